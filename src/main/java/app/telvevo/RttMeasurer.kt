/*
 * Runs one RTT test as Rx chains over a result repository. startTest saves the initial record.
 * execute loads records, and when an error argument is given and loading fails, it saves a
 * network-error record first. verify fetches items, saves them as an intermediate record, measures
 * RTT through a session from the factory, then saves the full result. A mutable ResultData travels
 * through verify's chain: measureWithManager fills it in on success and returns it unchanged on
 * failure, so its defaults describe a failed measurement. The injected clock supplies every
 * timestamp.
 */
package app.telvevo

import app.areainfo.convert2.NetworkResult
import app.areainfo.convert2.TransferEvent
import io.reactivex.Completable
import io.reactivex.Single
import java.net.InetAddress
import java.net.UnknownHostException
import app.util.Clock
import app.util.SystemClockSource
import app.util.logMessage
import app.util.logThrowable
import app.model.Arguments
import app.model.ClientData
import app.model.TelveVoSettingData
import app.signal.CnnData
import app.signal.LocationData
import app.api.ResultRepositoryV2
import app.crypto2.ItemProvider

/**
 * すべてのRTT用テストタスクのベースクラス.
 */
abstract class RttMeasurer<I1, I2, O>(
    private val tag: String,
    protected val repo: ResultRepositoryV2<I1, I2, O>,
    protected val clientData: ClientData,
    private val factory: RttSessionFactory,
    protected val collector: ItemProvider,
    private val to: Clock
) : RttRunner<I1, I2, O> {

    /**
     * Wires in the default session factory and the system clock source.
     */
    constructor(
        tag: String,
        repo: ResultRepositoryV2<I1, I2, O>,
        collector: ItemProvider,
        clientData: ClientData
    ): this(tag, repo, clientData, RttSessionFactoryImpl(), collector, SystemClockSource())

    /**
     * Defaults stand for a failed run: NETWORK_ERROR, zero packets received, null average and an
     * empty array.
     */
    private data class ResultData(
        val startDate: Long,
        var result: NetworkResult = NetworkResult.NETWORK_ERROR,
        var packetReceivedCount: Int = 0,
        var rttAvg: Double? = null,
        var rttArray: Array<Double> = arrayOf()
    )

    /**
     * 測定IDと位置情報で記録を更新する.
     */
    override fun startTest(telveVoId: String, location: LocationData?): Completable =
        repo.saveWebLoadRecord(telveVoId, location)
        .doOnSuccess { logMessage(tag, "update: updated = $it") }
        .ignoreElement()

    /**
     * 記録を読み込む. エラー引数がある場合は, 読み込み失敗時にエラーを記録してから通知する.
     */
    override fun execute(arguments: Arguments<I1, I2>): Single<Pair<O, TelveVoSettingData>> =
        if (arguments.error == null) {
            repo.loadRecords(arguments.api)
        } else {
            repo.loadRecords(arguments.api)
                .onErrorResumeNext {
                    // The network-error record is saved first, and then the original load error is
                    // re-emitted. If submit itself fails, its error is what reaches the
                    // subscriber.
                    submit(arguments.error!!).andThen(Single.error<Pair<O, TelveVoSettingData>>(it))
                }
        }

    override fun verify(cnnData: CnnData, setting: TelveVoSettingData): Single<Boolean> {
        // The start time is read when verify is called, because Single.just evaluates its argument
        // at assembly rather than on subscription.
        return Single.just(ResultData(to.wallTimeMillis()))
            .flatMap { data ->
                collector.fetchItems(cnnData, 1000).map { data to it }
            }
            .flatMap {
                // Carries the ResultData together with the items that fetchItems returned.
                val data = it.first
                val collections = it.second

                // Stores the collected items under the setting's uuid with the current time. The
                // map then passes the untouched ResultData on to the measurement step.
                repo.saveRecord(setting.uuid,
                                               99,
                                               TransferEvent.NONE,
                                               collections,
                                               to.wallTimeMillis())
                    .map { data }
            }
            .flatMap { data ->
                measureWithManager(data, setting.server, setting.packet)
            }
            .flatMap { data ->
                repo.saveFullRecord(setting.uuid,
                                           data.startDate,
                                           data.result,
                                           setting.packet.count,
                                           setting.packet.dataSize,
                                           data.packetReceivedCount,
                                           data.rttAvg,
                                           data.rttArray,
                                           setting.location,
                                           setting.telecom,
                                           clientData)
            }
    }

    // region 各種取得メソッド
    override fun getConfig(): TelveVoSettingData.Packet = repo.callback

    /**
     * Readiness is just the repository's isActive flag.
     */
    override fun isReady(): Boolean = repo.isActive
    // endregion

    /**
     * ネットワークエラーとして結果を保存する.
     */
    override fun submit(arguments: I2): Completable =
        Single.fromCallable { repo.getFilter(arguments) }
        .flatMap { data ->
            repo.saveFullRecord(data.telveVoId,
                                to.wallTimeMillis(),
                                NetworkResult.NETWORK_ERROR,
                                0,
                                null,
                                0,
                                null,
                                arrayOf(),
                                data.location,
                                data.telecom,
                                clientData)
        }.ignoreElement()

    /**
     * RTT測定
     */
    private fun measureWithManager(data: ResultData, server: TelveVoSettingData.Server, packet: TelveVoSettingData.Packet): Single<ResultData> =
        Single.using(
            {
                logMessage(tag, "measure: server=$server")
                // A new session is opened for each measurement, and Single.using closes it in the
                // disposer once the inner Single ends or is disposed.
                factory.createSession()
            },
            {
                // resolveHost runs inside the chain, so an empty or unresolvable address reaches
                // onErrorReturnItem and NETWORK_ERROR is saved.
                // getByName may block on DNS on the subscribing thread.
                Single.fromCallable { resolveHost(server.address) }
                    .flatMap { host -> it.measure(host, server.port, packet.count, packet.dataSize, packet.waitTime) }
                    .map { rttArray ->
                        val filtered = rttArray.filter { it != -1.0 }.toTypedArray()
                        // Logs the raw array, including the -1.0 markers for lost or failed
                        // packets.
                        logMessage(tag, "rttArray=${rttArray.joinToString(",")}")
                        // 計算後、設定
                        data.apply {
                            result = NetworkResult.SUCCESS
                            // Counts only real samples. For example, [12.0, -1.0, 15.0] gives 2
                            // received packets and an average of 13.5.
                            packetReceivedCount = filtered.size
                            // If every entry is -1.0, filtered is empty and average() returns NaN.
                            // In that case rttAvg is NaN rather than null, while result is still
                            // SUCCESS.
                            rttAvg = filtered.average()
                            // The unfiltered array is stored, so saved records keep the -1.0
                            // entries in send order.
                            this.rttArray = rttArray
                        }
                    }
                    .doOnError { throwable ->
                        logMessage(tag, "doOnError: data = $data, th = $throwable")
                        // onErrorReturnItem then emits data. Because apply is the last step of
                        // map, any earlier failure leaves data with its NETWORK_ERROR defaults.
                        throwable.logThrowable()
                    }
                    .onErrorReturnItem(data)
            },
            { it.close() }
        )

    /**
     * UDPサーバーのドメイン名からIPアドレスを取得する.
     * @return IPアドレスを返す. 取得できない場合は UnknownHostException をスローする.
     */
    private fun resolveHost(address: String): InetAddress =
        when {
            // An empty address fails with the same exception type that getByName throws for
            // unknown hosts.
            address.isEmpty() ->
                throw UnknownHostException("server is empty.")

            else ->
                InetAddress.getByName(address)
        }
}
