/*
 * Converts a throughput-setting server response into the app's setting models: meter scale
 * settings, automatic and manual download/upload session settings with transfer maxima, the server
 * time, and a TelveVo server and packet setting. The two session converters first check the
 * response's result code and a status or run flag. They then build each direction from its URL
 * list, which the UrlInfo converters check entry by entry. A direction with no URL entries becomes
 * a disabled setting. Missing fields raise IllegalArgumentException, while nonzero codes, false
 * run flags and oversized maxima raise ThresholdException or NetworkException.
 */
package app.areainfo.convert

import app.areainfo.convert2.NetworkException
import app.areainfo.convert2.ThresholdException
import app.areainfo.convert2.ThresholdFactory
import app.model.ThroughputSettingData
import app.model.ThroughputSettingDataBuilder
import app.model.ThroughputSettingDataDownloadBuilder
import app.model.ThroughputSettingDataUploadBuilder
import app.model.TelveVoSettingData
import app.model.TelveVoSettingDataBuilder
import app.state.TransferData
import jp.co.ixvano.areainfo.server.ui.response.v4.getthroughputsetting.UrlInfo
import jp.co.ixvano.areainfo.server.ui.response.v8.getthroughputsetting.GetThroughputSettingResponse
import jp.co.ixvano.areainfo.server.ui.response.v8.getthroughputsetting.GetThroughputSettingTelveVoResponse

/**
 * Pairs the download meter, built from nine scale values (0 to 8), with the upload meter, built
 * from seven (0 to 6). Each direction gets its own label and its own fling flag.
 */
fun GetThroughputSettingResponse.toMeterSettings() =
    ThroughputSettingConverter.INSTANCE.createThroughputSetting(
        "download",
        dlMeterIsFling,
        dlMeterScale0,
        dlMeterScale1,
        dlMeterScale2,
        dlMeterScale3,
        dlMeterScale4,
        dlMeterScale5,
        dlMeterScale6,
        dlMeterScale7,
        dlMeterScale8,
    ) to
        ThroughputSettingConverter.INSTANCE.createThroughputSetting(
            "upload",
            ulMeterIsFling,
            ulMeterScale0,
            ulMeterScale1,
            ulMeterScale2,
            ulMeterScale3,
            ulMeterScale4,
            ulMeterScale5,
            ulMeterScale6,
        )

/**
 * Returns the automatic-test settings together with the download and upload maxima. Checks run in
 * this order: result code, stStatus, download URLs and fields, upload URLs and fields, then
 * maxima. The first failing check therefore decides which exception the caller sees.
 */
fun GetThroughputSettingResponse.toThroughputSetting(
    accessPointName: String,
): Pair<ThroughputSettingData, TransferData<Long>> {
    // A null result is treated as a malformed response and raises IllegalArgumentException; any
    // nonzero value, for example 3, raises ThresholdException instead.
    val resultCode = result ?: throw IllegalArgumentException("result is null.")
    if (resultCode.toInt() != 0) throw ThresholdException("${javaClass.simpleName} $code")
    val status = stStatus ?: throw IllegalArgumentException("GetThroughputSettingResponse stStatus was null.")
    // stStatus is read only after the result code has passed; a nonzero status such as 1 raises
    // NetworkException, while a null one raises IllegalArgumentException.
    if (status.toLong() != 0L) throw NetworkException("GetThroughputSettingResponse stStatus=$stStatus.")

    // If dlUrlInfo is null or empty, the chain yields null and the elvis at its end builds a
    // disabled download setting. In that case stDlSessionCount and the other download fields are
    // never read or checked.
    val download: ThroughputSettingData.Download = dlUrlInfo
        ?.takeIf { it.isNotEmpty() }
        ?.map { it.toDownloadUrl() }
        ?.takeIf { it.isNotEmpty() }
        ?.let {
            val builder = ThroughputSettingDataDownloadBuilder(true)
            // The session count is required only when URLs exist. It sets the builder's count and
            // is also the target length passed to padWithLast along with the URL list.
            val count = (
                stDlSessionCount
                    ?: throw IllegalArgumentException("GetThroughputSettingResponse stDlSessionCount is null.")
                ).toInt()
            builder.withCount(count)
            builder.withThreshold(
                ThresholdFactory.INSTANCE.createThreshold(
                    "GetThroughputSettingResponse download",
                    stDlThresholdTraffic,
                    stDlThresholdTime,
                ),
            )
            builder.withUrls(*EntityMapper.INSTANCE.padWithLast(it, count).toTypedArray())
            // Warm-up reads its own mode, traffic and time fields, separate from the threshold
            // above; the final argument is true in every createWarmUp call in this file.
            builder.withWarmUp(
                ThresholdFactory.INSTANCE.createWarmUp(
                    "GetThroughputSettingResponse st",
                    stDlWarmUpOperatingMode,
                    stDlWarmUpThresholdTraffic,
                    stDlWarmUpThresholdTime,
                    true,
                ),
            )
            builder.build()
        } ?: ThroughputSettingDataDownloadBuilder(false).build()
    // Mirrors the download branch using the upload fields. Each UrlInfo must carry every field
    // that toUploadUrl checks, or it throws before the upload builder is created.
    val upload: ThroughputSettingData.Upload = ulUrlInfo
        ?.takeIf { it.isNotEmpty() }
        ?.map { it.toUploadUrl() }
        ?.takeIf { it.isNotEmpty() }
        ?.let {
            val builder = ThroughputSettingDataUploadBuilder(true)
            val count = (
                stUlSessionCount
                    ?: throw IllegalArgumentException("GetThroughputSettingResponse stUlSessionCount is null.")
                ).toInt()
            builder.withCount(count)
            builder.withUrls(*EntityMapper.INSTANCE.padWithLast(it, count).toTypedArray())
            builder.withThreshold(
                ThresholdFactory.INSTANCE.createThreshold(
                    "ModuleThroughputSetting upload",
                    stUlThresholdTraffic,
                    stUlThresholdTime,
                ),
            )
            builder.withWarmUp(
                ThresholdFactory.INSTANCE.createWarmUp(
                    "GetThroughputSettingResponse st",
                    stUlWarmUpOperatingMode,
                    stUlWarmUpThresholdTraffic,
                    stUlWarmUpThresholdTime,
                    true,
                ),
            )
            builder.build()
        } ?: ThroughputSettingDataUploadBuilder(false).build()
    // The maxima are read only after both directions are built, so a URL or session-count error is
    // reported before a missing stDlMax or stUlMax.
    val dlMax = stDlMax ?: throw IllegalArgumentException("GetThroughputSettingResponse stDlMax is null.")
    val ulMax = stUlMax ?: throw IllegalArgumentException("GetThroughputSettingResponse stUlMax is null.")
    val tmpTransferData = TransferData(dlMax, ulMax)
    // Maxima above 999000000 are rejected.
    if (999000000L < tmpTransferData.download) {
        throw ThresholdException(
            "GetThroughputSettingResponse stDlMax 999000000<${tmpTransferData.download}.",
        )
    }
    if (999000000L < tmpTransferData.upload) {
        throw ThresholdException(
            "GetThroughputSettingResponse stUlMax 999000000<${tmpTransferData.upload}.",
        )
    }
    // Both directions are attached to a settings object created for accessPointName; the maxima
    // are returned separately as the second element of the pair.
    return ThroughputSettingDataBuilder(accessPointName)
        .setDownload(download)
        .setUpload(upload)
        .build() to tmpTransferData
}

/**
 * Builds the same settings shape as toThroughputSetting but from the manual fields (those without
 * the st prefix). It is gated by manualThroughputIsRun instead of stStatus, has no maxima check,
 * and returns no TransferData.
 */
fun GetThroughputSettingResponse.toManualThroughputSetting(
    accessPointName: String,
): ThroughputSettingData {
    val resultCode = result ?: throw IllegalArgumentException("result is null.")
    if (resultCode.toInt() != 0) throw ThresholdException("${javaClass.simpleName} $code")
    // Null and false are told apart here: null means the field is missing and raises
    // IllegalArgumentException, while false means the manual run is off and raises
    // NetworkException.
    if (manualThroughputIsRun == null) {
        throw IllegalArgumentException(
            "GetThroughputSettingResponse manualThroughputIsRun was null.",
        )
    }
    if (manualThroughputIsRun != true) {
        throw NetworkException(
            "GetThroughputSettingResponse manualThroughputIsRun=$manualThroughputIsRun.",
        )
    }
    // As in the automatic path, an absent or empty URL list yields a disabled direction without
    // ever reading dlSessionCount.
    val download = dlUrlInfo
        ?.takeIf { it.isNotEmpty() }
        ?.map { it.toDownloadUrl() }
        ?.takeIf { it.isNotEmpty() }
        ?.let {
            val builder = ThroughputSettingDataDownloadBuilder(true)
            val count = (
                dlSessionCount
                    ?: throw IllegalArgumentException("GetThroughputSettingResponse dlSessionCount is null.")
                ).toInt()
            builder.withCount(count)
            builder.withThreshold(
                ThresholdFactory.INSTANCE.createThreshold(
                    "GetThroughputSettingResponse download",
                    dlThresholdTraffic,
                    dlThresholdTime,
                ),
            )
            builder.withUrls(*EntityMapper.INSTANCE.padWithLast(it, count).toTypedArray())
            builder.withWarmUp(
                ThresholdFactory.INSTANCE.createWarmUp(
                    "GetThroughputSettingResponse",
                    dlWarmUpOperatingMode,
                    dlWarmUpThresholdTraffic,
                    dlWarmUpThresholdTime,
                    true,
                ),
            )
            builder.build()
        } ?: ThroughputSettingDataDownloadBuilder(false).build()
    // The upload branch sets the count and URLs before the threshold, in the same order as the
    // automatic upload branch; an absent or empty ulUrlInfo skips the ulSessionCount check.
    val upload = ulUrlInfo
        ?.takeIf { it.isNotEmpty() }
        ?.map { it.toUploadUrl() }
        ?.takeIf { it.isNotEmpty() }
        ?.let {
            val builder = ThroughputSettingDataUploadBuilder(true)
            val count = (
                ulSessionCount
                    ?: throw IllegalArgumentException("GetThroughputSettingResponse ulSessionCount is null.")
                ).toInt()
            builder.withCount(count)
            builder.withUrls(*EntityMapper.INSTANCE.padWithLast(it, count).toTypedArray())
            builder.withThreshold(
                ThresholdFactory.INSTANCE.createThreshold(
                    "GetThroughputSettingResponse upload",
                    ulThresholdTraffic,
                    ulThresholdTime,
                ),
            )
            builder.withWarmUp(
                ThresholdFactory.INSTANCE.createWarmUp(
                    "GetThroughputSettingResponse",
                    ulWarmUpOperatingMode,
                    ulWarmUpThresholdTraffic,
                    ulWarmUpThresholdTime,
                    true,
                ),
            )
            builder.build()
        } ?: ThroughputSettingDataUploadBuilder(false).build()
    return ThroughputSettingDataBuilder(accessPointName)
        .setDownload(download)
        .setUpload(upload)
        .build()
}

/**
 * Throws IllegalArgumentException when serverTime is absent; otherwise it returns the value
 * converted with toLong.
 */
fun GetThroughputSettingResponse.extractServerTime(): Long {
    return (
        serverTime
            ?: throw IllegalArgumentException("GetThroughputSettingResponse serverTime is null.")
        ).toLong()
}

/**
 * Checks the TelveVo block in this order: block present, isRun present, isRun true, serverUrl
 * non-empty, serverPort present. Only then are the server and packet values assembled.
 */
fun GetThroughputSettingResponse.toTelveVoSetting(): TelveVoSettingData {
    val rtt: GetThroughputSettingTelveVoResponse = telveVoSetting
        ?: throw IllegalArgumentException("GetThroughputSettingResponse telveVoSetting is null.")
    if (rtt.isRun == null) {
        throw IllegalArgumentException("GetThroughputSettingResponse isRun is null")
    }
    if (rtt.isRun != true) {
        throw NetworkException("GetThroughputSettingResponse isRun=${rtt.isRun}")
    }
    val serverUrl = rtt.serverUrl
    if (serverUrl.isNullOrEmpty()) {
        throw IllegalArgumentException(
            "GetThroughputSettingResponse serverUrl was null or empty.",
        )
    }
    val serverPort = rtt.serverPort
        ?: throw IllegalArgumentException("GetThroughputSettingResponse serverPort was null.")
    val server = TelveVoSettingData.Server(
        serverUrl,
        serverPort.toInt(),
    )
    // Packet values are converted straight from the response: the send count becomes Int, and the
    // data size and wait time become Long.
    val packet = TelveVoSettingData.Packet(
        rtt.packetSendCount.toInt(),
        rtt.packetSendDataSize.toLong(),
        rtt.packetWaitTime.toLong(),
    )
    return TelveVoSettingDataBuilder("").setServer(server).setPacket(packet).build()
}

/**
 * A download entry needs only its url, and an empty string is rejected the same way as null.
 */
fun UrlInfo.toDownloadUrl(): ThroughputSettingData.DownloadUrlData {
    if (url.isNullOrEmpty()) {
        throw IllegalArgumentException(
            "v4.getthroughputsetting.UrlInfo(download) url was null or empty.",
        )
    }
    return ThroughputSettingData.DownloadUrlData(url!!)
}

/**
 * An upload entry needs six non-empty fields, checked in this order: url, keyName, awsAccessKeyId,
 * acl, policy, signature. The first one that is missing determines the exception message.
 */
fun UrlInfo.toUploadUrl(): ThroughputSettingData.UploadUrlData {
    if (url.isNullOrEmpty()) {
        throw IllegalArgumentException("v4.getthroughputsetting.UrlInfo(upload) url was null or empty.")
    }
    if (keyName.isNullOrEmpty()) {
        throw IllegalArgumentException(
            "v4.getthroughputsetting.UrlInfo(upload) keyName was null or empty.",
        )
    }
    if (awsAccessKeyId.isNullOrEmpty()) {
        throw IllegalArgumentException(
            "v4.getthroughputsetting.UrlInfo(upload) awsAccessKeyId was null or empty.",
        )
    }
    if (acl.isNullOrEmpty()) {
        throw IllegalArgumentException(
            "v4.getthroughputsetting.UrlInfo(upload) acl was null or empty.",
        )
    }
    if (policy.isNullOrEmpty()) {
        throw IllegalArgumentException(
            "v4.getthroughputsetting.UrlInfo(upload) policy was null or empty.",
        )
    }
    if (signature.isNullOrEmpty()) {
        throw IllegalArgumentException(
            "v4.getthroughputsetting.UrlInfo(upload) signature was null or empty.",
        )
    }
    return ThroughputSettingData.UploadUrlData(
        url = url!!,
        keyName = keyName!!,
        awsAccessKeyId = awsAccessKeyId!!,
        acl = acl!!,
        policy = policy!!,
        signature = signature!!,
    )
}
