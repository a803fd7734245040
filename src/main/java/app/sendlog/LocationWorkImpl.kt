/*
 * Periodically samples the device's last known location while the screen is on, decides whether
 * the current connection allows measuring, asks a counter selector which measurements are due,
 * fetches settings for them, runs web load time, throughput and UDP-RTT measurements, and feeds
 * the outcome back to the counter. Control starts in the listener returned by connect: screen-on
 * subscribes the pipeline from buildObservable, and screen-off calls stop. Each tick flows through
 * detectLocation, checkNetwork, counter.select2, getSettings, the four measure steps, and
 * counter.applyResult. Shared state is the listeners list, the two progress subjects and the base
 * class's disposables.
 */
package app.sendlog

import android.content.Context
import android.location.Location
import android.os.Bundle
import app.api.DeviceStatus
import app.areainfo.convert2.TrafficDirection
import io.reactivex.functions.Consumer
import app.callback.ThrowingFunction
import app.config.ConnectivityImpl
import app.config.NetworkType
import app.config.StateListener
import app.data.ScreenStateMonitor
import app.model.Arguments
import app.model.CounterResultData
import app.model.CounterSettingData
import app.model.TelecomData
import app.model.ThroughputApi
import app.model.ThroughputError
import app.model.ThroughputLocationApi
import app.model.ThroughputSettingData
import app.model.TelveVoError
import app.model.TelveVoSettingData
import app.model.TelveVoSettingDataBuilder
import app.model.TelveVoUrlError
import app.model.UuidApi
import app.model.MiraRaSettingData
import app.model.WorkerNext
import app.model.toTelecomData
import app.network.ConnectivityGuard
import app.network.NetworkConnectivityGuard
import app.rx2.DefaultSchedulerProvider
import app.rx2.SchedulerProvider
import app.signal.CnnData
import app.signal.FreshLocationFilter
import app.signal.LocationData
import app.signal.LocationFilter
import app.signal.toLocationData
import app.state.TransferData
import app.telvevo.RttRunner
import app.util.Clock
import app.util.CollectionUtils
import app.util.ContextUtils
import app.util.PermissionUtils
import app.util.SystemClockSource
import app.util.Wrapper
import app.util.logMessage
import app.util.logThrowable
import app.mirara.LoadTimeExecutor
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.Observer
import java.util.ArrayList
import java.util.UUID
import java.util.concurrent.TimeUnit
import jp.co.ixvano.areainfomodule.presentation.worker.RescheduleWorker
import throughput.IntegerSubject
import throughput.LongSubject
import throughput.ThroughputMeasurer

/**
 * Location取得用の定期実行の実装
 * <p/>
 * 位置情報取得 ==> 通信要否判断 ==> カウンタ制御 ==> 設定取得 ==> 計測
 */
class LocationWorkImpl(
    private val checker: ConnectivityGuard,
    private val intervalMillis: Long,
    private val adjuster: LocationFilter,
    to: Clock,
    scheduler: SchedulerProvider
) : AbstractWorkImpl(checker.connectivity, to, scheduler), WorkNotifier {

    /**
     * Wires production defaults: a polling interval of defaultTimeoutMillis (30 000 ms), a
     * fresh-location filter, and the system clock and default schedulers, all tagged
     * "LocationWorkImpl".
     */
    constructor(context: Context) : this(
        checker = NetworkConnectivityGuard("LocationWorkImpl", ConnectivityImpl(context)),
        intervalMillis = defaultTimeoutMillis,
        adjuster = FreshLocationFilter("LocationWorkImpl"),
        to = SystemClockSource(),
        scheduler = DefaultSchedulerProvider()
    )

    /** 設定に必要な構造 */
    sealed interface SettingData {
        // The counter setting this tick was selected with; pairWithRequired hands it back so
        // counter.applyResult can book the result against the same selection.
        val required: CounterSettingData
    }

    /**
     * 何れの設定もなし
     **/
    data class SettingDataNone(
        override val required: CounterSettingData
    ) : SettingData

    /**
     * UDP-RTT の 設定のみ
     */
    data class SettingDataUpdRtt(
        override val required: CounterSettingData,
        var telveVo: TelveVoSettingData
    ) : SettingData

    /**
     * Mirara + UDP-RTT の場合用
     */
    data class SettingDataMiraRa(
        override val required: CounterSettingData,
        var telveVo: TelveVoSettingData,
        override var miraRa: MiraRaSettingData
    ) : SettingData, MiraRaSource

    /**
     * Download + Upload + Udp-RTT の場合用
     */
    data class SettingDataThroughput(
        override val required: CounterSettingData,
        var telveVo: TelveVoSettingData,
        override var throughput: ThroughputSettingData
    ) : SettingData, ThroughputSource

    /**
     * Mirara + Download + Upload + UDP-RTT の場合用
     */
    data class SettingDataFull(
        override val required: CounterSettingData,
        var miraRaTelveVo: TelveVoSettingData,
        override var miraRa: MiraRaSettingData,
        var throughputTelveVo: TelveVoSettingData,
        override var throughput: ThroughputSettingData
    ) : SettingData, MiraRaSource, ThroughputSource

    /**
     * Only SettingDataMiraRa and SettingDataFull implement this sealed interface, so the when over
     * it in measureMiraRa is exhaustive without an else branch.
     */
    sealed interface MiraRaSource {
        val miraRa: MiraRaSettingData
    }

    /**
     * Only SettingDataThroughput and SettingDataFull implement this sealed interface, which lets
     * both throughput steps pick the matching UDP-RTT setting with an exhaustive when.
     */
    sealed interface ThroughputSource {
        val throughput: ThroughputSettingData
    }

    /**
     * Both subjects are registered with the base class's disposables and passed as the last two
     * arguments of every measureDownload and measureUpload call.
     */
    private val integerSubject: Observer<Int> = IntegerSubject(disposables)
    private val longSubject: Observer<Long> = LongSubject(disposables)
    /**
     * Refilled on each screen-on with the throughput and web load listeners and cleared on every
     * screen change, so screen-off leaves no one to receive connection changes from onChanged.
     */
    private val listeners = ArrayList<StateListener>()

    /**
     * Reads the measurement names that onCounted stored under "key_a_target" and schedules
     * one-time send-log work with them; a missing key becomes an empty array.
     */
    override fun postEvent(workerName: String, targets: Bundle) {
        val context = checker.connectivity.context
        val startMeasureName = targets.getStringArray("key_a_target") ?: arrayOf()
        RescheduleWorker.companion.enqueueSendLogOneTime(context, startMeasureName)
    }

    /**
     * Nothing runs until the returned listener receives a screen state change; all arguments are
     * captured and reused for every screen-on subscription.
     */
    override fun connect(
        repo: DeviceStatus,
        counter: CounterSelector,
        rtt: RttRunner<UuidApi, TelveVoError, Int>,
        th: ThroughputMeasurer<ThroughputApi, ThroughputError, TelveVoSettingData>,
        web: LoadTimeExecutor<ThroughputLocationApi, TelveVoUrlError, TelveVoSettingData>,
        threshold: Long,
        success: WorkerNext,
        failed: WorkerNext,
        consumer: Consumer<WorkerNext>
    ): ScreenStateMonitor.ScreenStateListener = object : ScreenStateMonitor.ScreenStateListener {

        // Listeners are cleared before the branch so repeated screen-on events do not register
        // duplicates. A pipeline error is logged and then replaced by the failed value, so the
        // consumer gets one failed item and the stream completes instead of reaching
        // errorConsumer.
        override fun onScreenStateChanged(isScreenOn: Boolean) {
            logMessage("LocationWorkImpl", "OnScreenStateChangedListener.onChanged() isScreenOn=${isScreenOn}")
            listeners.clear()
            if (isScreenOn) {
                observe()
                listeners.add(th.stateListener)
                listeners.add(web.cnnDataCallback)
                disposables.add(
                    buildObservable(
                        repo = repo,
                        counter = counter,
                        rtt = rtt,
                        th = th,
                        web = web,
                        threshold = threshold
                    )
                        .map { onCounted(success, it) }
                        .doOnError { logFailure(it) }
                        .onErrorReturn { fallbackTo(failed, it) }
                        .subscribe(consumer, errorConsumer("LocationWorkImpl"), completionAction("LocationWorkImpl"))
                )
            } else {
                // Screen-off halts work through the base class; the listeners were already cleared
                // above.
                stop()
            }
        }

        // Turns one counted tick into the next worker step. Example: counterUp true with download
        // and telveVo set gives ["udp_rtt", "download"] under "key_a_target" and returns success.
        // With only telveVo set, condition is false and None is returned. The same success bundle
        // is written on every qualifying tick, so its key holds the latest list.
        private fun onCounted(
            success: WorkerNext,
            result: Pair<Boolean, CounterResultData>
        ): WorkerNext {
            val (counterUp, data) = result
            logMessage("LocationWorkImpl", "counterUp=${counterUp} result=${data}")
            // A UDP-RTT result alone never triggers the next step; at least one of web load,
            // download or upload must have succeeded.
            val condition = (data.webLoad || data.download || data.upload)
            return if (counterUp && condition && success is WorkerNext.NextMethod) {
                ArrayList<String>().also { measureList ->
                    if (data.telveVo) measureList.add("udp_rtt")
                    if (data.download) measureList.add("download")
                    if (data.upload) measureList.add("upload")
                    if (data.webLoad) measureList.add("web_load_time")
                }.let { measureList ->
                    success.bundle.apply {
                        putStringArray(
                            "key_a_target",
                            measureList.toTypedArray()
                        )
                    }
                    success
                }
            } else {
                WorkerNext.None.instance
            }
        }

        // Used only in doOnError, so the throwable is recorded before onErrorReturn swallows it.
        private fun logFailure(th: Throwable) {
            logMessage(
                "LocationWorkImpl",
                "listen: onChanged: observable: doOnError: th = ${th}"
            )
            logThrowable(th)
        }

        // The throwable is ignored; every error maps to the same failed step.
        private fun fallbackTo(failed: WorkerNext, it: Throwable): WorkerNext = failed
    }

    /**
     * Ticks start immediately and repeat every intervalMillis on the io scheduler, and take stops
     * the stream once threshold milliseconds have passed. With a 30 000 ms interval and a 60 000
     * ms threshold, the ticks at 0 and 30 000 ms run. Ticks without an accepted location or an
     * allowed network are dropped. concat operators keep ticks in order, and each tick finishes
     * before the next starts. The last map records each result with counter.applyResult at the
     * current time.
     */
    private fun buildObservable(
        repo: DeviceStatus,
        counter: CounterSelector,
        rtt: RttRunner<UuidApi, TelveVoError, Int>,
        th: ThroughputMeasurer<ThroughputApi, ThroughputError, TelveVoSettingData>,
        web: LoadTimeExecutor<ThroughputLocationApi, TelveVoUrlError, TelveVoSettingData>,
        threshold: Long
    ): Observable<Pair<Boolean, CounterResultData>> =
        Observable.interval(0L, intervalMillis, TimeUnit.MILLISECONDS, scheduler.io())
            .take(threshold, TimeUnit.MILLISECONDS)
            .map { detectLocation(repo) }
            .filter { hasLocation(it) }
            .concatMapMaybe { wrapper ->
                val location = wrapper.value!!
                // The value is non-null here because hasLocation removed empty wrappers; if the
                // network check yields nothing, the tick is dropped.
                checkNetwork(repo.isFreeMeasure, repo.whiteListedApns)
                    .map { toLocatedTriple(location, it) }
            }
            .map { (location, isLteOrNr, cnn) ->
                val required = counter.select2(
                    isLteOrNr,
                    repo.isResearcher,
                    repo.isThroughputUse,
                    target.now(),
                    th.isRunning,
                    web.isReady
                )
                // required decides which settings getSettings fetches. Busy executors
                // (th.isRunning, web.isReady) are passed in, so the selector can account for them.
                logMessage("LocationWorkImpl", "observable: required = ${required}")
                // The connection data rides along so getSettings can build telecom data from the
                // state that was checked, not a later one.
                Triple(location, required, cnn)
            }
            .observeOn(scheduler.computation())
            .concatMap { (location, required, cnn) ->
                getSettings(
                    location,
                    required,
                    Pair(UUID.randomUUID().toString(), UUID.randomUUID().toString()),
                    cnn.toTelecomData(),
                    repo.isFreeMeasure,
                    rtt,
                    th,
                    web
                ).flatMapObservable { pairWithLocation(location, it) }
            }
            .observeOn(scheduler.io())
            .concatMap { (setting, loc) ->
                logMessage("LocationWorkImpl", "observable: setting = ${setting}, loc = ${loc}")
                // loc is the location the settings were fetched for; it is converted once and
                // shared by both throughput steps.
                val locationData = loc.toLocationData()
                // One CounterResultData per tick is mutated in turn by each step, in a fixed
                // order: web load time, throughput, throughput upload with UDP-RTT, then
                // standalone UDP-RTT. A later step overwrites telveVo, so for SettingDataFull the
                // throughput-side RTT result replaces the web-side one.
                Single.just(CounterResultData())
                    .flatMap { result ->
                        measureMiraRa(web, rtt, result, setting, createTelecomData(repo))
                    }
                    .flatMap { result ->
                        measureThroughput(
                            th, rtt, result,
                            repo.isResearcher, repo.isThroughputUse,
                            setting, locationData
                        )
                    }
                    .flatMap { result ->
                        measureThroughputTelveVo(
                            th, rtt, result,
                            repo.isResearcher, repo.isThroughputUse,
                            setting, createTelecomData(repo), locationData
                        )
                    }
                    .flatMap { result ->
                        measureTelveVo(rtt, result, setting, createTelecomData(repo))
                    }
                    .flatMapObservable { measured -> pairWithRequired(setting, measured) }
            }
            .map { (required, result) ->
                Pair(counter.applyResult(required, result, target.now()), result)
            }

    /**
     * Emits nothing when roaming or when a free measurement is required on an APN outside the
     * white list. Example: isFreeMeasure true with an empty APN gives allowMeasure false, and the
     * tick ends. Otherwise it emits whether the connection is LTE or 5G, together with the
     * connection data.
     */
    private fun checkNetwork(
        isFreeMeasure: Boolean,
        whiteListedApn: Array<String>
    ): Maybe<Pair<Boolean, CnnData>> =
        checker.checkRoaming(false)
            .filter { notRoaming(it) }
            .map {
                // current is the base class's connection data, read when the roaming check emits.
                val cnn = current
                // 無料計測が必要な場合はAPNがホワイトリストに含まれる時のみ計測する
                val allowMeasure = !isFreeMeasure ||
                    (cnn.accessPointName.isNotEmpty() && whiteListedApn.contains(cnn.accessPointName))
                // Only logs the refusal; the filter on extractAllow below drops the pair.
                if (!allowMeasure) {
                    logMessage(
                        "LocationWorkImpl",
                        "required free measure but accessPointName '${cnn.accessPointName}' is not in white list."
                    )
                }
                Pair(allowMeasure, cnn)
            }
            .filter { extractAllow(it) }
            .map { (_, cnn) -> Pair(cnn.isHighSpeedNetwork(), cnn) }

    /**
     * Reads current at call time, and each measure step calls it separately, so each step reports
     * the operator and APN present when it starts.
     */
    private fun createTelecomData(repo: DeviceStatus): TelecomData =
        repo.createTelecomData(current.simOperator, current.operator, current.accessPointName)

    /**
     * Runs only when the RTT runner is ready, the throughput measurer is running and the setting
     * carries throughput data; otherwise result passes through unchanged. TransferData gets 1 or 0
     * per direction from the counter setting. The mode argument is 3 when both flags are true, 2
     * when only primaryEnabled is true, and 0 otherwise; for example researcher true with
     * throughput use false gives 2.
     */
    private fun measureThroughput(
        th: ThroughputMeasurer<ThroughputApi, ThroughputError, TelveVoSettingData>,
        rtt: RttRunner<UuidApi, TelveVoError, Int>,
        result: CounterResultData,
        primaryEnabled: Boolean,
        secondaryEnabled: Boolean,
        setting: SettingData,
        location: LocationData
    ): Single<CounterResultData> =
        if (rtt.isReady && th.isRunning && setting is ThroughputSource) {
            val transfer = TransferData(
                if (setting.required.download) 1 else 0,
                if (setting.required.upload) 1 else 0
            )
            // SettingDataFull keeps separate UUIDs for web load and throughput, so the
            // throughput-side one is taken here.
            val telveVo = when (val source: ThroughputSource = setting) {
                is SettingDataThroughput -> source.telveVo
                is SettingDataFull -> source.throughputTelveVo
            }
            th.measureDownload(
                transfer,
                telveVo.uuid,
                if (primaryEnabled && secondaryEnabled) 3 else if (primaryEnabled) 2 else 0,
                3,
                setting.throughput,
                location,
                longSubject,
                integerSubject
            ).map { applyDownload(result, it) }
        } else {
            // Skipped steps leave the download flag as it was (the CounterResultData default).
            Single.just(result)
        }

    /**
     * isUploadMeasurable is evaluated inside fromCallable, so it runs at subscription time, not
     * when this Single is built. The upload runs whenever the RTT runner is ready and the measurer
     * is running. The UDP-RTT check additionally needs doUpload. Both outcomes are zipped into
     * result, overwriting upload and telveVo.
     */
    private fun measureThroughputTelveVo(
        th: ThroughputMeasurer<ThroughputApi, ThroughputError, TelveVoSettingData>,
        rtt: RttRunner<UuidApi, TelveVoError, Int>,
        result: CounterResultData,
        primaryEnabled: Boolean,
        secondaryEnabled: Boolean,
        setting: SettingData,
        telecomData: TelecomData,
        location: LocationData
    ): Single<CounterResultData> =
        if (setting is ThroughputSource) {
            val rttSetting = when (val source: ThroughputSource = setting) {
                is SettingDataThroughput -> source.telveVo
                is SettingDataFull -> source.throughputTelveVo
            }
            Single.fromCallable {
                val transfer = TransferData(
                    if (setting.required.download) 1 else 0,
                    if (setting.required.upload) 1 else 0
                )
                Pair(th.isUploadMeasurable(transfer, setting.throughput), transfer)
            }.flatMap { (doUpload, transfer) ->
                val upload = if (rtt.isReady && th.isRunning) {
                    th.measureUpload(
                        transfer,
                        rttSetting.uuid,
                        if (primaryEnabled && secondaryEnabled) 3 else if (primaryEnabled) 2 else 0,
                        3,
                        setting.throughput,
                        location,
                        longSubject,
                        integerSubject
                    )
                } else {
                    Single.just(false)
                }
                val rt = if (rtt.isReady && doUpload) {
                    // verify receives a copy with every field passed back unchanged except
                    // telecomData, which is replaced by the value read for this step.
                    rtt.verify(current, rttSetting.copy(rttSetting.uuid, rttSetting.server, rttSetting.packet, telecomData, rttSetting.location, rttSetting.foreground))
                } else {
                    Single.just(false)
                }
                // zip waits for both Singles; an error in either fails this tick's result and,
                // through the pipeline, reaches onErrorReturn.
                Single.zip(upload, rt) { u: Boolean, r: Boolean -> applyResultUpdate(result, u, r) }
            }
        } else {
            Single.just(result)
        }

    /**
     * Runs only for a UDP-RTT-only setting whose counter setting asks for it, so web load and
     * throughput settings never reach here; their RTT was handled in their own steps.
     */
    private fun measureTelveVo(
        rtt: RttRunner<UuidApi, TelveVoError, Int>,
        result: CounterResultData,
        setting: SettingData,
        telecomData: TelecomData
    ): Single<CounterResultData> =
        if (rtt.isReady && setting is SettingDataUpdRtt && setting.required.telveVo) {
            // As in the throughput step, only the telecom data of the copy is replaced before
            // verify.
            rtt.verify(current, setting.telveVo.copy(setting.telveVo.uuid, setting.telveVo.server, setting.telveVo.packet, telecomData, setting.telveVo.location, setting.telveVo.foreground))
                .map { applySucceed(result, it) }
        } else {
            Single.just(result)
        }

    /**
     * URLs are checked and timed one after another through concatMapSingle, and reduce ORs the
     * outcomes. Example: results false, true, false give true, and an empty URL list gives the
     * seed false. The web part needs both the RTT runner and the web executor ready, while the
     * UDP-RTT check needs only the runner. Both outcomes set webLoad and telveVo on result.
     */
    private fun measureMiraRa(
        web: LoadTimeExecutor<ThroughputLocationApi, TelveVoUrlError, TelveVoSettingData>,
        rtt: RttRunner<UuidApi, TelveVoError, Int>,
        result: CounterResultData,
        setting: SettingData,
        telecomData: TelecomData
    ): Single<CounterResultData> =
        if (setting is MiraRaSource) {
            val telveVo = when (val source: MiraRaSource = setting) {
                is SettingDataMiraRa -> source.telveVo
                is SettingDataFull -> source.miraRaTelveVo
            }
            val webLoad = if (rtt.isReady && web.isReady) {
                Observable.fromIterable(setting.miraRa.urls.toList())
                    .concatMapSingle { url -> web.checkUrl(url).flatMap { validation ->
                        web.measureLoadTime(
                            setting.miraRa.timeout,
                            url,
                            telveVo.uuid,
                            validation
                        )
                    } }.reduce(false) { measured, loaded -> measured || loaded }
            } else {
                Single.just(false)
            }
            val rt = if (rtt.isReady) {
                rtt.verify(current, telveVo.copy(telveVo.uuid, telveVo.server, telveVo.packet, telecomData, telveVo.location, telveVo.foreground))
            } else {
                Single.just(false)
            }
            Single.zip(webLoad, rt) { w: Boolean, r: Boolean -> mergeUdpResult(result, w, r) }
        } else {
            Single.just(result)
        }

    /**
     * Returns an empty wrapper when the previous accepted fix is no older than
     * minIntervalThreshold. Example: threshold 60 000, last 1 000, now 50 000 gives differ 49 000,
     * so it is skipped. lastUpdate is written only when the filter accepts a fix, so rejected
     * fixes do not push the next attempt back.
     */
    private fun detectLocation(repo: DeviceStatus): Wrapper<Location> {
        val threshold = repo.minIntervalThreshold
        val now = target.now()
        val last = repo.lastUpdate
        // 前回の取得から閾値以内であれば取得しない
        if (last != null) {
            val differ = now - last.toLong()
            if (differ <= threshold) {
                logMessage("LocationWorkImpl", "do not detect location. differ=${differ} <= threshold=${threshold}.")
                return Wrapper(null)
            }
        }
        // Size 2 means both location permissions are missing; either one granted is enough to read
        // the passive provider.
        return if (PermissionUtils.getMissingPermissions(
                checker.connectivity.context,
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION"
            ).size == 2
        ) {
            Wrapper(null)
        } else {
            val lastKnownLocation = ContextUtils.getLocationManager(checker.connectivity.context)
                .getLastKnownLocation("passive")
            // The filter judges the fix against now and the configured accuracy in meters;
            // getLastKnownLocation may return null, which is passed to the filter as is.
            if (adjuster.isAcceptable(lastKnownLocation, now, repo.accuracyMeterThreshold)) {
                repo.lastUpdate = now
                Wrapper(lastKnownLocation)
            } else {
                Wrapper(null)
            }
        }
    }

    /**
     * Builds one request per requested kind: web load, throughput, and UDP-RTT alone. The first
     * UUID goes to web load and UDP-RTT; throughput uses the second only when web load is also
     * fetched, so the two never share one. A failed web load or throughput request first submits a
     * TelveVoError for its UUID when its executor is ready or running, then fails with the
     * original error. With no request it returns SettingDataNone.
     */
    private fun getSettings(
        location: Location,
        required: CounterSettingData,
        uuids: Pair<String, String>,
        telecomData: TelecomData,
        isFreeMeasure: Boolean,
        rtt: RttRunner<UuidApi, TelveVoError, Int>,
        th: ThroughputMeasurer<ThroughputApi, ThroughputError, TelveVoSettingData>,
        web: LoadTimeExecutor<ThroughputLocationApi, TelveVoUrlError, TelveVoSettingData>
    ): Single<SettingData> {
        val mutable = ArrayList<Single<SettingData>>()
        if (required.webLoad) {
            // The RTT packet settings come from the runner's config, so the setting returned by
            // the server carries the same packet definition.
            val builder = TelveVoSettingDataBuilder(uuids.first).setPacket(rtt.config)
            // The last two flags state whether the counter setting is not the general kind and
            // whether it is the researcher-client kind; throughput uses the same pair.
            val arguments = ThroughputLocationApi(
                builder,
                location.latitude,
                location.longitude,
                telecomData.operator,
                telecomData.accessPointName,
                isFreeMeasure,
                required !is CounterSettingData.GeneralCounterSettingData,
                required is CounterSettingData.ResearcherClientCounterSettingData
            )
            mutable.add(
                web.loadUrlData(Arguments(arguments, null))
                    .onErrorResumeNext { t: Throwable ->
                        if (web.isReady) {
                            rtt.submit(TelveVoError(uuids.first, telecomData, location.toLocationData()))
                                .andThen(Single.error(t))
                        } else {
                            Single.error(t)
                        }
                    }
                    .map<SettingData> { (u, w) -> SettingDataMiraRa(required, u, w) }
            )
        }
        if (required.hasDownloadOrUpload()) {
            val builder = TelveVoSettingDataBuilder(if (required.webLoad) uuids.second else uuids.first)
                .setPacket(rtt.config)
            // requireNotNull throws IllegalArgumentException when none of the three flags is set.
            // Because getSettings runs inside concatMap, that exception ends the whole stream as
            // an error.
            val direction = requireNotNull(
                when {
                    required.isDownloadAndUpload -> TrafficDirection.BOTH
                    required.download -> TrafficDirection.DOWNLOAD
                    required.upload -> TrafficDirection.UPLOAD
                    else -> null
                }
            )
            val model = ThroughputApi(
                builder,
                telecomData.operator,
                telecomData.accessPointName,
                direction,
                location.latitude,
                location.longitude,
                isFreeMeasure,
                required !is CounterSettingData.GeneralCounterSettingData,
                required is CounterSettingData.ResearcherClientCounterSettingData
            )
            mutable.add(
                th.getSetting(Arguments(model, null))
                    .onErrorResumeNext { t: Throwable ->
                        if (th.isRunning) {
                            rtt.submit(TelveVoError(builder.uuid, telecomData, location.toLocationData()))
                                .andThen(Single.error(t))
                        } else {
                            Single.error(t)
                        }
                    }
                    .map<SettingData> { (u, t) -> SettingDataThroughput(required, u, t) }
            )
        }
        if (required.telveVo) {
            // The TelveVoError is passed next to the request in Arguments, so the runner has error
            // data for this UUID and location.
            val model = UuidApi(uuids.first, isFreeMeasure)
            val error = TelveVoError(uuids.first, telecomData, location.toLocationData())
            mutable.add(
                rtt.execute(Arguments(model, error))
                    .map<SettingData> { (_, setting) ->
                        setting.setLocation(location)
                        SettingDataUpdRtt(required, setting)
                    }
            )
        }
        // When nothing is requested, the measure steps all pass result through and only
        // counter.applyResult sees the tick.
        if (mutable.isEmpty()) {
            return Single.just<SettingData>(SettingDataNone(required))
        }
        // zip subscribes every request and fails as soon as any one fails; zipSettings then merges
        // the results.
        return Single.zip(
            mutable,
            io.reactivex.functions.Function<Array<Any?>, SettingData> { array -> zipSettings(required, array) }
        )
    }

    /**
     * The base class is updated first, so listeners notified afterwards see the same connection
     * data as current.
     */
    override fun onChanged(previous: CnnData, current: CnnData) {
        super.onChanged(previous, current)
        listeners.forEach {
            it.onChanged(current)
        }
    }

    companion object {
        /**
         * 30 seconds, used as the default polling interval, not as a timeout of any call here.
         */
        private val defaultTimeoutMillis = TimeUnit.SECONDS.toMillis(30)

        private fun pairWithLocation(
            location: Location,
            it: SettingData
        ): Observable<Pair<SettingData, Location>> {
            return Observable.just(Pair(it, location))
        }

        /**
         * Gives the isLteOrNr flag used by the counter: LTE and both 5G modes are true, while
         * pre-LTE, Wi-Fi and unknown are false.
         */
        private fun CnnData.isHighSpeedNetwork() =
            when (activeCustomType) {
                NetworkType.LTE,
                NetworkType.FIVE_G_NSA,
                NetworkType.FIVE_G_SA -> true

                NetworkType.PRE_LTE,
                NetworkType.WIFI,
                NetworkType.UNKNOWN -> false
            }

        /**
         * Flattens the pair from checkNetwork so later stages can destructure location, network
         * speed flag and connection data.
         */
        private fun toLocatedTriple(
            location: Location,
            pair: Pair<Boolean, CnnData>
        ): Triple<Location, Boolean, CnnData> =
            Triple(location, pair.first, pair.second)

        private fun hasLocation(it: Wrapper<Location>) = it.value != null

        /**
         * Keeps only false values from checkRoaming, that is non-roaming connections.
         */
        private fun notRoaming(it: Boolean): Boolean = (!it)

        private fun extractAllow(it: Pair<Boolean, CnnData>) = it.first

        /**
         * UDP-RTT alone is asked for when nothing else is and the day limit is not reached; web
         * load and throughput fetch their own UDP-RTT setting.
         */
        private val CounterSettingData.telveVo: Boolean
            get() = isAllDisabled && !when (this) {
                is CounterSettingData.GeneralCounterSettingData -> exceedDayLimit
                is CounterSettingData.ResearcherServerCounterSettingData -> exceedDayLimit
                is CounterSettingData.ResearcherClientCounterSettingData -> exceedDayLimit
                else -> false
            }

        /**
         * Carries the counter setting of this tick next to its result for counter.applyResult.
         */
        private fun pairWithRequired(
            setting: SettingData,
            measured: CounterResultData
        ): Observable<Pair<CounterSettingData, CounterResultData>> =
            Observable.just(Pair(setting.required, measured))

        /**
         * Each apply helper mutates and returns the same instance, so all four measure steps share
         * one CounterResultData per tick.
         */
        private fun applyDownload(
            result: CounterResultData,
            d: Boolean
        ): CounterResultData = result.also { it.download = d }

        /**
         * Overwrites any earlier telveVo value set in this tick.
         */
        private fun applySucceed(
            result: CounterResultData,
            succeed: Boolean
        ): CounterResultData = result.also { it.telveVo = succeed }

        /**
         * Sets both flags at once from the zipped web load and UDP-RTT outcomes.
         */
        private fun mergeUdpResult(
            result: CounterResultData,
            w: Boolean,
            r: Boolean
        ): CounterResultData {
            return result.also {
                it.webLoad = w
                it.telveVo = r
            }
        }

        /**
         * Sets upload and overwrites telveVo, so in SettingDataFull the throughput-side RTT
         * outcome wins.
         */
        private fun applyResultUpdate(
            result: CounterResultData,
            upload: Boolean,
            rt: Boolean
        ): CounterResultData {
            return result.also {
                it.upload = upload
                it.telveVo = rt
            }
        }

        /**
         * getSettings never zips an empty list, and each source is mapped to SettingData, so
         * collection has at least one element. With several, the last web load and last throughput
         * settings are merged into SettingDataFull. If pairOf yields no pair, for example when web
         * load is combined with UDP-RTT only, the result is SettingDataNone and no measurement
         * runs.
         */
        private fun zipSettings(
            required: CounterSettingData,
            array: Array<Any?>
        ): SettingData {
            return ArrayList<SettingData>().apply {
                array.forEach {
                    if (it is SettingData) {
                        add(it)
                    }
                }
            }.let { collection ->
                if (1 < collection.size) {
                    val webLoadSetting = collection.lastOrNull {
                        it is SettingDataMiraRa
                    }?.let { it as SettingDataMiraRa }
                    val throughputSetting = collection.lastOrNull {
                        it is SettingDataThroughput
                    }?.let { it as SettingDataThroughput }
                    CollectionUtils.pairOf<SettingDataMiraRa, SettingDataThroughput>(webLoadSetting, throughputSetting)?.let { (w, t) ->
                        SettingDataFull(
                            required = required,
                            miraRaTelveVo = w.telveVo,
                            miraRa = w.miraRa,
                            throughputTelveVo = t.telveVo,
                            throughput = t.throughput
                        )
                    } ?: SettingDataNone(required)
                } else {
                    // With exactly one setting fetched, that setting is used as it is.
                    collection.first()
                }
            }
        }
    }
}
