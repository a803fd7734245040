/*
 * Turns the server's setting and send-log responses into the app's job settings. toDModuleSettings
 * is the entry point: for result code 0 it checks the general fields, then builds the download,
 * streaming, life-time and job-scheduler parts through bulkDLConfig, streamingConfig,
 * lifeTimeConfig and jobSchedulerConfig. Those builders validate through SettingValidator and
 * throw IllegalArgumentException at the first bad field. toDModuleSettings catches those throws,
 * logs them and falls back to a default ServerSetting, while sendLogTime lets its throws reach the
 * caller.
 */
package app.model2;

import app.job.Download;
import app.job.GeneralSettings;
import app.job.JobSetting;
import app.job.LifeTime;
import app.job.ServerSetting;
import app.job.Streaming;
import app.job.StreamingLowThroughput;
import app.util.DebugKt;
import kotlin.Pair;
import jp.co.ixvano.areainfo.server.dmodule.response.v1.getdmodulesetting.BulkDLSetting;
import jp.co.ixvano.areainfo.server.dmodule.response.v1.getdmodulesetting.LifeTimeSetting;
import jp.co.ixvano.areainfo.server.dmodule.response.v1.getdmodulesetting.StreamingSetting;
import jp.co.ixvano.areainfo.server.dmodule.response.v3.getdmodulesetting.GetDModuleSettingResponse;
import jp.co.ixvano.areainfo.server.dmodule.response.v3.getdmodulesetting.JobschedulerSetting;
import jp.co.ixvano.areainfo.server.module.response.v1.sendlogmodule.SendLogModuleResponse;
import kotlin.ranges.IntRange;
import kotlin.ranges.LongRange;

// Conversions from the server's setting responses. Each block checks its
// fields for null and range and names the failing field in the message.
public final class ResponseMappersKt {

    /**
     * Builds the three streaming run settings and the low-throughput thresholds from one
     * StreamingSetting, failing at the first null or out-of-range field.
     */
    public static final Pair<Streaming, StreamingLowThroughput> streamingConfig(StreamingSetting streamingSetting) {
        if (streamingSetting == null) {
            throw new IllegalArgumentException("streamingSetting is null.");
        }
        Streaming streaming = new Streaming();
        SettingValidator validator = SettingValidator.INSTANCE;
        Integer firstMeasurementTime;
        // Each run setting starts from a default sub-object whose own duration range bounds the
        // measurement time. The Integer is widened to Long for applyRunSetting, and a null stays
        // null so the validator reports it by name.
        streaming.setFirst(validator.applyRunSetting(
                streaming.getFirst(), streamingSetting.getFirstIsRun(),
                (firstMeasurementTime = streamingSetting.getFirstMeasurementTime()) == null
                        ? null : Long.valueOf(firstMeasurementTime.intValue()),
                "streamingSetting", "firstIsRun", "firstMeasurementTime"));
        Integer ratMeasurementTime;
        streaming.setNorneVan(validator.applyRunSetting(
                streaming.getNorneVan(), streamingSetting.getRatIsRun(),
                (ratMeasurementTime = streamingSetting.getRatMeasurementTime()) == null
                        ? null : Long.valueOf(ratMeasurementTime.intValue()),
                "streamingSetting", "ratIsRun", "ratMeasurementTime"));
        Integer lowMeasurementTime;
        streaming.setLow(validator.applyRunSetting(
                streaming.getLow(), streamingSetting.getLowIsRun(),
                (lowMeasurementTime = streamingSetting.getLowMeasurementTime()) == null
                        ? null : Long.valueOf(lowMeasurementTime.intValue()),
                "streamingSetting", "lowIsRun", "lowMeasurementTime"));

        StreamingLowThroughput lowThroughput = new StreamingLowThroughput();
        // Limits of 0..Integer.MAX_VALUE only reject negatives, e.g. a judgeThreshold of -1 throws
        // "streamingSetting judgeThreshold -1 not in range 0..2147483647.".
        lowThroughput.setJudgeThresholdBps(validator.requireIntInRange(
                streamingSetting.getJudgeThreshold(), new IntRange(0, Integer.MAX_VALUE),
                "streamingSetting judgeThreshold"));
        Integer judgeThresholdSection = streamingSetting.getJudgeThresholdSection();
        // Unlike the plain thresholds, this duration is capped at the default retry duration that
        // StreamingLowThroughput's companion reports, so a larger server value fails the whole
        // setting.
        lowThroughput.setJudgeThresholdDuration(validator.requireLongInRange(
                judgeThresholdSection == null ? null : Long.valueOf(judgeThresholdSection.intValue()),
                new LongRange(0L, StreamingLowThroughput.Companion.getDefaultRetryDuration()),
                "streamingSetting judgeThresholdSection"));
        lowThroughput.setAsNoCommunicationThresholdByte(validator.requireIntInRange(
                streamingSetting.getLowTrafficThreshold(), new IntRange(0, Integer.MAX_VALUE),
                "streamingSetting lowTrafficThreshold"));
        lowThroughput.setThresholdPercentage(validator.requireIntInRange(
                streamingSetting.getThresholdPercentage(), new IntRange(0, Integer.MAX_VALUE),
                "streamingSetting thresholdPercentage"));
        Integer connectSection = streamingSetting.getConnectSection();
        // The connect section is capped the same way, by the companion's default measure duration.
        lowThroughput.setConnectThresholdDuration(validator.requireLongInRange(
                connectSection == null ? null : Long.valueOf(connectSection.intValue()),
                new LongRange(0L, StreamingLowThroughput.Companion.getDefaultMeasureDuration()),
                "streamingSetting connectSection"));
        // streaming goes in first and lowThroughput second. toDModuleSettings reads them back
        // through getFirst() and getSecond() in that order.
        return new Pair<>(streaming, lowThroughput);
    }

    /**
     * Builds the bulk download setting. The record run flag and duration go through
     * applyRunSetting, bounded by the default record's duration range.
     */
    public static final Download bulkDLConfig(BulkDLSetting bulkDLSetting) {
        if (bulkDLSetting == null) {
            throw new IllegalArgumentException("bulkDLSetting is null.");
        }
        Download download = new Download();
        SettingValidator validator = SettingValidator.INSTANCE;
        Integer measurementTime;
        download.setRecord(validator.applyRunSetting(
                download.getRecord(), bulkDLSetting.getIsRun(),
                (measurementTime = bulkDLSetting.getMeasurementTime()) == null
                        ? null : Long.valueOf(measurementTime.intValue()),
                "bulkDLSetting", "isRun", "measurementTime"));
        // The file-size threshold is only checked for null. intValue then narrows whatever Number
        // type the response holds, dropping any fraction.
        Number thresholdFileSize = bulkDLSetting.getThresholdFileSize();
        if (thresholdFileSize == null) {
            throw new IllegalArgumentException("bulkDLSetting thresholdFileSize is null.");
        }
        download.setFileSizeThreshold(thresholdFileSize.intValue());
        return download;
    }

    public static final JobSetting jobSchedulerConfig(JobschedulerSetting jobSchedulerSetting) {
        if (jobSchedulerSetting == null) {
            throw new IllegalArgumentException("jobSchedulerSetting is null.");
        }
        JobSetting jobSetting = new JobSetting();
        SettingValidator validator = SettingValidator.INSTANCE;
        // Both intervals arrive as Long and pass straight to the validator. The range
        // 0..Long.MAX_VALUE rejects only negatives and null.
        jobSetting.setStreamingBootInterval(validator.requireLongInRange(
                jobSchedulerSetting.getStreamingBootInterval(), new LongRange(0L, Long.MAX_VALUE),
                "jobSchedulerSetting streamingBootInterval"));
        jobSetting.setStreamingContinuousMeasureTime(validator.requireLongInRange(
                jobSchedulerSetting.getStreamingContinuousMeasureTime(), new LongRange(0L, Long.MAX_VALUE),
                "jobSchedulerSetting streamingContinuousMeasureTime"));
        return jobSetting;
    }

    /**
     * Builds the life-time setting. The three int fields share the 0..Integer.MAX_VALUE check,
     * while judgeThresholdSection is only checked for null before intValue narrows it.
     */
    public static final LifeTime lifeTimeConfig(LifeTimeSetting lifeTimeSetting) {
        if (lifeTimeSetting == null) {
            throw new IllegalArgumentException("lifeTimeSetting is null.");
        }
        LifeTime lifeTime = new LifeTime();
        SettingValidator validator = SettingValidator.INSTANCE;
        lifeTime.setLifeTime(validator.requireIntInRange(
                lifeTimeSetting.getLifeTime(), new IntRange(0, Integer.MAX_VALUE), "lifeTimeSetting lifeTime"));
        lifeTime.setLowThroughputLifeTime(validator.requireIntInRange(
                lifeTimeSetting.getLowLifeTime(), new IntRange(0, Integer.MAX_VALUE), "lifeTimeSetting lowLifeTime"));
        lifeTime.setLowThroughputJudgeThresholdBps(validator.requireIntInRange(
                lifeTimeSetting.getJudgeThreshold(), new IntRange(0, Integer.MAX_VALUE), "lifeTimeSetting judgeThreshold"));
        Number judgeThresholdSection = lifeTimeSetting.getJudgeThresholdSection();
        if (judgeThresholdSection == null) {
            throw new IllegalArgumentException("lifetime judgeThresholdSection lifetime is null.");
        }
        lifeTime.setLowThroughputJudgeThresholdDuration(judgeThresholdSection.intValue());
        return lifeTime;
    }

    // Any missing or invalid field is logged and leaves the default, empty setting.
    public static final ServerSetting toDModuleSettings(GetDModuleSettingResponse response) {
        // Starts as the default setting so that every early exit, thrown or not, returns it.
        ServerSetting serverSetting = new ServerSetting();
        try {
            // A null response makes this call throw NullPointerException, which the catch below
            // also turns into the default setting.
            Number result = response.getResult();
            if (result == null) {
                throw new IllegalArgumentException("GetDModuleSettingResponse result is null.");
            }
            // Only result code 0 is read further. Any other code returns the default without an
            // exception or a log entry.
            if (result.intValue() == 0) {
                String[] apkPackageNameWhiteList = response.getApkPackageNameWhiteList();
                if (apkPackageNameWhiteList == null) {
                    throw new IllegalArgumentException("GetDModuleSettingResponse apkPackageNameWhiteList is null.");
                }
                // An empty whitelist is rejected as well as a missing one, so a setting built here
                // always names at least one package.
                if (apkPackageNameWhiteList.length == 0) {
                    throw new IllegalArgumentException("GetDModuleSettingResponse apkPackageNameWhiteList is empty.");
                }
                Boolean noLocationIsRun = response.getNoLocationIsRun();
                if (noLocationIsRun == null) {
                    throw new IllegalArgumentException("GetDModuleSettingResponse noLocationIsRun is null.");
                }
                Number sendLogMaxSize = response.getSendLogMaxSize();
                if (sendLogMaxSize == null) {
                    throw new IllegalArgumentException("GetDModuleSettingResponse sendLogMaxSize is null.");
                }
                Long lastModified = response.getLastModified();
                if (lastModified == null) {
                    throw new IllegalArgumentException("GetDModuleSettingResponse lastModified is null.");
                }
                Number locationAdoptTime = response.getLocationAdoptTime();
                if (locationAdoptTime == null) {
                    throw new IllegalArgumentException("GetDModuleSettingResponse locationAdoptTime is null.");
                }
                // locationAdoptTime goes through intValue before widening to long, so a fractional
                // value loses its fraction, e.g. 1.5 becomes 1L, while sendLogMaxSize keeps its
                // long value.
                GeneralSettings serverSettingGeneral = new GeneralSettings(
                        noLocationIsRun,
                        sendLogMaxSize.longValue(),
                        lastModified,
                        (long) locationAdoptTime.intValue(),
                        apkPackageNameWhiteList);
                // The four parts are built in this order, and serverSetting is replaced only after
                // all succeed, so a failure in any part discards the parts already built.
                Download download = bulkDLConfig(response.getBulkDLSetting());
                Pair<Streaming, StreamingLowThroughput> streaming = streamingConfig(response.getStreamingSetting());
                LifeTime lifeTime = lifeTimeConfig(response.getLifeTimeSetting());
                JobSetting jobScheduler = jobSchedulerConfig(response.getJobschedulerSetting());
                serverSetting = new ServerSetting(
                        serverSettingGeneral, download, streaming.getFirst(), streaming.getSecond(), lifeTime, jobScheduler);
            }
        } catch (Exception e) {
            // Catching Exception covers the validators' IllegalArgumentException and runtime
            // failures in the getters, so those do not reach the caller.
            DebugKt.logException(e);
        }
        return serverSetting;
    }

    /**
     * Reads the server time from a send-log response. It throws IllegalArgumentException when
     * result is missing or not 0, or when sendLogTime is missing. A null response throws
     * NullPointerException at the first getter, and nothing here is caught.
     */
    public static final long sendLogTime(SendLogModuleResponse response) {
        Number result = response.getResult();
        if (result == null) {
            throw new IllegalArgumentException("SendLogModuleResponse result was null.");
        }
        if (result.intValue() != 0) {
            throw new IllegalArgumentException("SendLogModuleResponse result NG.");
        }
        Number sendLogTime = response.getSendLogTime();
        if (sendLogTime == null) {
            throw new IllegalArgumentException("SendLogModuleResponse sendLogTime was null.");
        }
        return sendLogTime.longValue();
    }
}
