@file:JvmName("ResponseMappersKt")
package app.areainfo.convert2

import app.model.TelecomData
import app.model.ThroughputSettingData
import app.model.ThroughputSettingDataBuilder
import app.model.ThroughputSettingDataDownloadBuilder
import app.model.ThroughputSettingDataUploadBuilder
import app.model.TelveVoSettingData
import app.model.MiraRaSettingData
import app.state.TransferData
import app.util.CollectionUtils
import app.util.logMessage
import jp.co.ixvano.areainfo.server.module.response.base.BaseResponse
import jp.co.ixvano.areainfo.server.module.response.v1.getbrowserloadsetting.BrowserLoadSettingResponse
import jp.co.ixvano.areainfo.server.module.response.v1.getbrowserloadsetting.GetBrowserLoadSettingResponse
import jp.co.ixvano.areainfo.server.module.response.v1.getmodulethroughputsetting.UrlInfo
import jp.co.ixvano.areainfo.server.module.response.v1.getsendlogtime.GetSendLogTimeResponse
import jp.co.ixvano.areainfo.server.module.response.v2.getmodulethroughputsetting.GetModuleThroughputSettingResponse
import jp.co.ixvano.areainfo.server.module.response.v2.getudprttsetting.GetTelveVoSettingResponse
import jp.co.ixvano.areainfo.server.module.response.v5.getsetting.GetSettingResponse
import java.util.concurrent.TimeUnit
import jp.co.ixvano.areainfo.server.module.response.v1.getbrowserloadsetting.UrlInfo as BrowserLoadUrlInfo

/**
 * Returns true only when result is 0 and allMeasureIsRun is true, false when result is any other
 * number (result=1 with the flag true gives false), and null when either field is missing, because
 * the throws land straight in the catch below.
 */
fun GetSettingResponse.isAllMeasureRun(): Boolean? {
    return try {
        val result = result ?: throw IllegalArgumentException("GetSettingResponse result was null.")
        val allMeasureIsRun = allMeasureIsRun ?: throw IllegalArgumentException("GetSettingResponse allMeasureIsRun was null.")
        ((result == 0) && allMeasureIsRun)
    } catch (error: Exception) {
        null
    }
}

/**
 * Only the presence of result is checked, not its value, so result=5 with a sendLogTime present
 * still returns that time; a missing result or sendLogTime yields null.
 */
fun GetSettingResponse.toSendLogTimeOrNull(): Long? {
    return try {
        val _result = result ?: throw IllegalArgumentException("GetSettingResponse result was null.")
        sendLogTime ?: throw IllegalArgumentException("GetSettingResponse sendLogTime was null.")
    } catch (error: Exception) {
        null
    }
}

/**
 * The pair is (continuous measure time, boot interval), in that order, each widened with toLong;
 * any missing level of the nested setting gives null instead of a partial pair.
 */
fun GetSettingResponse.toLocationIntervals(): Pair<Long, Long>? {
    return try {
        val _result = result ?: throw IllegalArgumentException("GetSettingResponse result was null.")
        val _jobschedulerSetting = jobschedulerSetting ?: throw IllegalArgumentException("GetSettingResponse jobschedulerSetting was null.")
        val _locationContinuousMeasureTime = _jobschedulerSetting.locationContinuousMeasureTime ?: throw IllegalArgumentException("GetSettingResponse jobschedulerSetting locationContinuousMeasureTime was null.")
        val _locationBootInterval = _jobschedulerSetting.locationBootInterval ?: throw IllegalArgumentException("GetSettingResponse jobschedulerSetting locationBootInterval was null.")
        val intervals = Pair(_locationContinuousMeasureTime.toLong(), _locationBootInterval.toLong())
        intervals
    } catch (error: Exception) {
        null
    }
}

/**
 * Shape is (telveVoMeasureIsRun, Packet(count, data size, wait time), (accuracy, high accuracy
 * detect time, measure interval)). A single missing field turns the whole result into null.
 */
fun GetSettingResponse.toTelveVoTuple(): Triple<Boolean, TelveVoSettingData.Packet, Triple<Float, Int, Long>>? {
    // The catch takes every Exception, so the messages built in the throws below are discarded and
    // only the null return reaches the caller.
    return try {
        // result is read only to require that it is present; a non-zero value does not stop the
        // conversion.
        val _result = result ?: throw IllegalArgumentException("GetSettingResponse result was null.")
        val _telveVoSetting = telveVoSetting ?: throw IllegalArgumentException("GetSettingResponse telveVoSetting was null.")
        val _isRun = _telveVoSetting.telveVoMeasureIsRun ?: throw IllegalArgumentException("GetSettingResponse telveVoSetting telveVoMeasureIsRun.")
        val _packetSendCount = _telveVoSetting.packetSendCount ?: throw java.lang.IllegalArgumentException("GetSettingResponse telveVoSetting packetSendCount.")
        val _packetSendDataSize = _telveVoSetting.packetSendDataSize ?: throw java.lang.IllegalArgumentException("GetSettingResponse telveVoSetting packetSendDataSize.")
        val _packetWaitTime = _telveVoSetting.packetWaitTime ?: throw java.lang.IllegalArgumentException("GetSettingResponse telveVoSetting packetWaitTime.")
        // Count is narrowed to Int while data size and wait time become Long, matching the Packet
        // constructor.
        val _packet = TelveVoSettingData.Packet(
            _packetSendCount.toInt(),
            _packetSendDataSize.toLong(),
            _packetWaitTime.toLong()
        )
        val _packetAccuracy = _telveVoSetting.packetAccuracy ?: throw IllegalArgumentException("GetSettingResponse telveVoSetting packetAccuracy.")
        val _packetHighAccuracyDetectTime = _telveVoSetting.packetHighAccuracyDetectTime ?: throw IllegalArgumentException("GetSettingResponse telveVoSetting packetHighAccuracyDetectTime.")
        val _packetMeasureInterval = _telveVoSetting.packetMeasureInterval ?: throw IllegalArgumentException("GetSettingResponse telveVoSetting packetMeasureInterval.")
        // Accuracy, detect time and interval are passed on without conversion, so they must
        // already have the Float, Int and Long types the return type declares.
        val _p = Triple(_packetAccuracy, _packetHighAccuracyDetectTime, _packetMeasureInterval)

        val telveVoSetting = Triple(_isRun, _packet, _p)
        telveVoSetting
    } catch (error: Exception) {
        null
    }
}

/**
 * 取得したレスポンスからUDP/RTT測定先サーバのデータに変換する
 */
fun GetTelveVoSettingResponse.toTelveVoServer(): TelveVoSettingData.Server {
    // Unlike the GetSettingResponse readers, this mapper has no try, so a missing field reaches
    // the caller as an exception; an empty URL is rejected just like a null one.
    val _serverUrl = serverUrl
    if (_serverUrl.isNullOrEmpty()) throw IllegalArgumentException("GetTelveVoSettingResponse serverUrl was null or empty.")
    val _serverPort = serverPort ?: throw IllegalArgumentException("GetTelveVoSettingResponse serverPort was null.")
    val server = TelveVoSettingData.Server(_serverUrl, _serverPort.toInt())
    return server
}

/**
 * Same checks as toTelveVoServer, but the URL and port sit one level down inside telveVoSetting,
 * which must itself be present.
 */
fun GetBrowserLoadSettingResponse.toBrowserLoadTelveVoServer(): TelveVoSettingData.Server {
    val _telveVoSetting = telveVoSetting ?: throw IllegalArgumentException("GetBrowserLoadSettingResponse TelveVoSetting was null.")
    val _serverUrl = _telveVoSetting.serverUrl
    if (_serverUrl.isNullOrEmpty()) throw IllegalArgumentException("GetBrowserLoadSettingResponse serverUrl was null or empty.")
    val _serverPort = _telveVoSetting.serverPort ?: throw IllegalArgumentException("GetBrowserLoadSettingResponse serverPort was null.")
    val server = TelveVoSettingData.Server(_serverUrl, _serverPort.toInt())
    return server
}

/**
 * 取得したレスポンスからUDP/RTT測定先サーバのデータに変換する
 */
fun GetModuleThroughputSettingResponse.toModuleTelveVoServer(): TelveVoSettingData.Server {
    // Mirrors toBrowserLoadTelveVoServer for the module throughput response; the port is narrowed
    // with toInt before building the server.
    val _telveVoSetting = telveVoSetting ?: throw IllegalArgumentException("GetModuleThroughputSettingResponse TelveVoSetting was null.")
    val _serverUrl = _telveVoSetting.serverUrl
    if (_serverUrl.isNullOrEmpty()) throw IllegalArgumentException("GetModuleThroughputSettingResponse serverUrl was null or empty.")
    val _serverPort = _telveVoSetting.serverPort ?: throw IllegalArgumentException("GetModuleThroughputSettingResponse serverPort was null.")
    val server = TelveVoSettingData.Server(_serverUrl, _serverPort.toInt())
    return server
}

/**
 * 取得したレスポンスから無条件にネットワークAPNデータに変換する
 */
fun GetTelveVoSettingResponse.toApnInfo(): TelecomData {
    // 先頭2つの引数はデフォルト値を使う
    return TelecomData("", "", apnName ?: "")
}

/**
 * Every one of the six fields must be non-empty, checked in the order url, keyName,
 * awsAccessKeyId, acl, policy, signature, and the first failure names the field; since
 * toThroughputConfig maps every upload entry, one bad entry aborts the whole config.
 */
internal fun UrlInfo.toUploadUrl(): ThroughputSettingData.UploadUrlData {
    val _url = url
    if (_url.isNullOrEmpty()) {
        throw IllegalArgumentException("ThroughputUrlInfo(upload) url was null or empty.")
    }
    val _keyName = keyName
    if (_keyName.isNullOrEmpty()) {
        throw IllegalArgumentException("ThroughputUrlInfo(upload) keyName was null or empty.")
    }
    val _awsAccessKeyId = awsAccessKeyId
    if (_awsAccessKeyId.isNullOrEmpty()) {
        throw IllegalArgumentException("ThroughputUrlInfo(upload) awsAccessKeyId was null or empty.")
    }
    val _acl = acl
    if (_acl.isNullOrEmpty()) {
        throw IllegalArgumentException("ThroughputUrlInfo(upload) acl was null or empty.")
    }
    val _policy = policy
    if (_policy.isNullOrEmpty()) {
        throw IllegalArgumentException("ThroughputUrlInfo(upload) policy was null or empty.")
    }
    val _signature = signature
    if (_signature.isNullOrEmpty()) {
        throw IllegalArgumentException("ThroughputUrlInfo(upload) signature was null or empty.")
    }
    return ThroughputSettingData.UploadUrlData(_url, _keyName, _awsAccessKeyId, _acl, _policy, _signature)
}

/**
 * A download entry needs only a non-empty url; its other fields are ignored.
 */
internal fun UrlInfo.toDownloadUrl(): ThroughputSettingData.DownloadUrlData {
    val _url = url
    if (_url.isNullOrEmpty()) {
        throw IllegalArgumentException("ThroughputUrlInfo(download) url was null or empty.")
    }
    return ThroughputSettingData.DownloadUrlData(_url)
}

/**
 * Builds the download and upload halves independently, then joins them under the caller's access
 * point name; a missing setting or run flag throws IllegalArgumentException, while a run flag of
 * false throws ThresholdException.
 */
fun GetModuleThroughputSettingResponse.toThroughputConfig(accessPointName: String): ThroughputSettingData {
    val _setting = this.moduleThroughputSetting ?: throw IllegalArgumentException("GetModuleThroughputSettingResponse ModuleThroughputSetting was null.")
    val _isRun = _setting.moduleThroughputIsRun ?: throw IllegalArgumentException("GetModuleThroughputSettingResponse moduleThroughputIsRun was null.")
    if (!_isRun) throw ThresholdException("ModuleThroughputSetting moduleThroughputIsRun=false.")

    // The download half starts as a disabled builder result and is replaced with an enabled one
    // only when dlUrlInfo is non-null and non-empty, so a missing or empty list leaves download
    // off without an error.
    val dlData = _setting.let { setting ->
        var data: ThroughputSettingData.Download = ThroughputSettingDataDownloadBuilder(false).build()
        setting.dlUrlInfo?.takeIf { it.isNotEmpty() }?.let {
            val urls = it.map { url -> url.toDownloadUrl() }

            // The threshold is made from dlTraffic and dlThresholdTime as received, so the factory
            // sees them even when they are null.
            if (urls.isNotEmpty()) {
                data = ThroughputSettingDataDownloadBuilder(true)
                    .withUrls(*urls.toTypedArray())
                    .withThreshold(
                        ThresholdFactory.INSTANCE.createThreshold(
                            "ModuleThroughputSetting download",
                            setting.dlTraffic, setting.dlThresholdTime
                        )
                    )
                    .build()
            }
        }
        data
    }

    // Same pattern as the download half, using ulUrlInfo, ulTraffic and ulThresholdTime and the
    // stricter toUploadUrl checks.
    val ulData = _setting.let { setting ->
        var data: ThroughputSettingData.Upload = ThroughputSettingDataUploadBuilder(false).build()
        setting.ulUrlInfo?.takeIf { it.isNotEmpty() }?.let {
            val urls = it.map { url -> url.toUploadUrl() }

            if (urls.isNotEmpty()) {
                data = ThroughputSettingDataUploadBuilder(true)
                    .withUrls(*urls.toTypedArray())
                    .withThreshold(
                        ThresholdFactory.INSTANCE.createThreshold(
                            "ModuleThroughputSetting upload",
                            setting.ulTraffic, setting.ulThresholdTime
                        )
                    )
                    .build()
            }
        }
        data
    }

    // Both halves are always set, each either enabled with URLs and a threshold or the disabled
    // default.
    val throughputSetting = ThroughputSettingDataBuilder(accessPointName)
        .setDownload(dlData)
        .setUpload(ulData)
        .build()
    return throughputSetting
}

/**
 * Passes the response through unchanged for chaining when result is exactly 0; otherwise the
 * message joins caller and code, so caller "setting" with code 7 gives "setting 7".
 */
@Throws(ThresholdException::class)
fun <T : BaseResponse> T.checkResult(caller: String): T {
    if (this.result == null || this.result != 0) {
        throw ThresholdException("$caller ${this.code}")
    }
    return this
}

/**
 * A missing moduleThroughputSetting or field does not throw: the flag becomes null, the counts
 * Int.MIN_VALUE and serverTime Long.MIN_VALUE, so callers must treat those minimums as absent
 * values.
 */
fun GetSettingResponse.toModuleThroughputTriple(): Triple<Boolean?, TransferData<Int>, Long> {
    val _moduleThroughputSetting = moduleThroughputSetting
    return Triple(
            _moduleThroughputSetting?.moduleThroughputIsRun,
            TransferData(
                    _moduleThroughputSetting?.dlThresholdMeasurementCount ?: Int.MIN_VALUE,
                    _moduleThroughputSetting?.ulThresholdMeasurementCount ?: Int.MIN_VALUE
            ),
            _moduleThroughputSetting?.serverTime ?: Long.MIN_VALUE
    )
}

/**
 * Follows the same sentinel rule as toModuleThroughputTriple: no browserLoadSetting gives (null,
 * Int.MIN_VALUE).
 */
fun GetSettingResponse.toBrowserLoadPair(): Pair<Boolean?, Int> {
    val _browserLoadSetting = browserLoadSetting
    return Pair(
            _browserLoadSetting?.browserLoadIsRun,
            _browserLoadSetting?.thresholdMeasurementCount ?: Int.MIN_VALUE
    )
}

/**
 * Throwing counterpart of toSendLogTimeOrNull: a missing sendLogTime raises
 * IllegalArgumentException instead of returning null.
 */
fun GetSendLogTimeResponse.toSendLogTime(): Long {
    return sendLogTime?.toLong() ?: throw IllegalArgumentException("GetSendLogTimeResponse sendLogTime was null.")
}

/**
 * Each target starts as NO_AUTHENTICATED with both boolean flags true; a null name makes
 * requireNotNull throw IllegalArgumentException.
 */
internal fun BrowserLoadUrlInfo.toWebLoadTarget(index: Int, uuid: String) = MiraRaSettingData.WebUrlData(
    index,
    CollectionUtils.requireNotEmpty(url),
    requireNotNull(name),
    uuid,
    AuthState.NO_AUTHENTICATED,
    true,
    true
)

@Throws(ThresholdException::class)
internal fun BrowserLoadSettingResponse.toMiraRaData(telveVoId: String): MiraRaSettingData {
    // Checks run in order: run flag present, run flag true, declared size present, URL list
    // present, then the count rules below.
    val _isRun = browserLoadIsRun ?: throw IllegalArgumentException("BrowserLoadSettingResponse browserLoadIsRun was null.")
    if (!_isRun) throw ThresholdException("BrowserLoadSettingResponse browserLoadIsRun is false.")

    val _urlInfoSize = urlInfoSize ?: throw IllegalArgumentException("BrowserLoadSettingResponse urlInfoSize was null.")
    val size = _urlInfoSize.toInt()
    val urls = urlInfo ?: throw IllegalArgumentException("BrowserLoadSettingResponse urlInfo was null.")

    // With urlInfoSize=2 and one URL entry, 1 < 2 throws here, before the positive-size check.
    if (urls.size < size) {
        throw ThresholdException("BrowserLoadSettingResponse urls=${urls.size} < size={$size} is incorrect.")
    }

    // Zero or negative declared sizes are rejected even when URL entries exist.
    if (size <= 0) {
        throw ThresholdException("BrowserLoadSettingResponse size={$size} is incorrect.")
    }

    if (urls.size <= 0) {
        throw ThresholdException("BrowserLoadSettingResponse urls=${urls.size} is incorrect.")
    }

    // More than one URL, or a declared size above one, is tolerated and only logged; the mapping
    // below still proceeds.
    if (size != 1 || urls.size != 1) {
        logMessage("toMiraRaData", "size=$size, urls.size=${urls.size}.")
    }

    // 先頭のURLのみを測定対象とする
    val data = MiraRaSettingData(_isRun, arrayOf(urls.first().toWebLoadTarget(0, telveVoId)), TimeUnit.MINUTES.toMillis(1))

    // The third constructor argument is one minute converted to milliseconds, 60000.
    return data
}

/**
 * A missing browserLoadSetting fails in requireNotNull with IllegalArgumentException before
 * toMiraRaData can raise any ThresholdException.
 */
@Throws(ThresholdException::class)
fun GetBrowserLoadSettingResponse.toMiraRaDataFromResponse(telveVoId: String): MiraRaSettingData = requireNotNull(browserLoadSetting).toMiraRaData(telveVoId)
