/*
 * Builds database entity objects from measurement, location, cell and settings data, and holds two
 * shared empty records. Each factory method checks its non-null parameters through Intrinsics,
 * then calls one entity constructor positionally with 0L in the first slot, so a field added to or
 * reordered in an entity must be matched here argument by argument.
 */
package app.model2;

import entity.ActionRecord;
import entity.JobRecord;
import entity.MeasureResult;
import entity.RecorderRatEntity;
import entity.ServiceRecord;
import entity.SignalSample;
import entity.TestLogEntity;
import app.job.BitrateDetail;
import app.job.CallerData;
import app.job.ClientData;
import app.job.ServerSetting;
import app.signal.CnnData;
import app.signal.LocationData;
import app.state.RatCollectionData;

import kotlin.jvm.internal.Intrinsics;

public final class RecordMapper {
    /**
     * The only instance; the private constructor keeps others from being made.
     */
    public static final RecordMapper INSTANCE = new RecordMapper();
    /**
     * Long.MIN_VALUE or Integer.MIN_VALUE in every numeric slot, with an empty package string,
     * NOT_ALLOW_PAUSE and a null last value; createConfig puts 0L in the first slot, so its output
     * never equals this.
     */
    private static final ActionRecord EMPTY_CONFIG = new ActionRecord(Long.MIN_VALUE, "", Long.MIN_VALUE, PauseMode.NOT_ALLOW_PAUSE, Long.MIN_VALUE, Long.MIN_VALUE, Integer.MIN_VALUE, null);
    /**
     * Long.MIN_VALUE in both numeric slots, two empty strings, ErrorCode.NOT_FOUND and a null last
     * value.
     */
    private static final JobRecord EMPTY_RECORD = new JobRecord(Long.MIN_VALUE, "", "", ErrorCode.NOT_FOUND, Long.MIN_VALUE, null);

    private RecordMapper() {
    }

    /**
     * true gives RUNNING (code 0) and false gives STOP (code 1).
     */
    private final RunState toRunState(boolean run) {
        return run ? RunState.RUNNING : RunState.STOP;
    }

    /**
     * Both getters return the same shared object on every call.
     */
    public final JobRecord getEmptyRecord() {
        return EMPTY_RECORD;
    }

    public final ActionRecord getEmptyConfig() {
        return EMPTY_CONFIG;
    }

    public final ServiceRecord toTransferRecord(BitrateDetail data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // The network type is read through data.getCnnData(), so a null there throws
        // NullPointerException.
        return new ServiceRecord(0L, data.getServiceId(), data.getRowId(), data.getTrafficByte(), data.getTimeMillis(), data.getBps(), data.getCnnData().getActiveCustomType());
    }

    /**
     * Only populate goes unchecked, so it may be null; the first and fifth slots get 0L and the
     * int slot 0, where EMPTY_CONFIG has MIN_VALUE.
     */
    public final ActionRecord createConfig(String packageName, long url, PauseMode pausedAndFollowingAction, long id, String populate) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intrinsics.checkNotNullParameter(pausedAndFollowingAction, "pausedAndFollowingAction");
        return new ActionRecord(0L, packageName, url, pausedAndFollowingAction, 0L, id, 0, populate);
    }

    /**
     * Copies provider type, latitude, longitude, altitude, accuracy, speed and bearing from
     * location, tagged with both ids.
     */
    public final SignalSample createThroughputRecord(String serviceId, String throughputId, LocationData location) {
        Intrinsics.checkNotNullParameter(serviceId, "serviceId");
        Intrinsics.checkNotNullParameter(throughputId, "throughputId");
        Intrinsics.checkNotNullParameter(location, "location");
        return new SignalSample(0L, serviceId, throughputId, location.getProviderType(), location.getLatitude(), location.getLongitude(), location.getAltitude(), location.getAccuracy(), location.getSpeed(), location.getBearing());
    }

    /**
     * The caller's id follows the cell number, then come the fixed 999 and this package's
     * ResultCode.NONE; the remaining arguments copy data's radio fields in order.
     */
    public final RecorderRatEntity createLocationList(String serviceId, String throughputId, long id, RatCollectionData data) {
        Intrinsics.checkNotNullParameter(serviceId, "serviceId");
        Intrinsics.checkNotNullParameter(throughputId, "throughputId");
        Intrinsics.checkNotNullParameter(data, "data");
        return new RecorderRatEntity(0L, serviceId, throughputId, data.getCellNumber(), id, 999, ResultCode.NONE, data.getCellNumber(), data.getNetworkType(), data.getNetworkTypeDetail(), data.getSsid(), data.getGsmLac(), data.getCdmaNetworkId(), data.getCdmaSystemId(), data.getCid(), data.getPsc(), data.getTac(), data.getArfcn(), data.getRsrp(), data.getRsrq(), data.getSinr(), data.getRssi(), data.getRssnr(), data.getCqi(), data.getTadv(), data.getBands(), data.getBandWidth(), data.getRsrpCsi(), data.getRsrqCsi(), data.getSinrCsi());
    }

    /**
     * Copies operator, SIM operator and access point name from cnnData, and passes the nullable
     * Long values on as given. MeasureResult receives additional and resultValue before
     * currentTime, an order that differs from this method's parameters, so edits on either side
     * must keep that mapping.
     */
    public final MeasureResult createResultRecord(String serviceId, String throughputId, Priority recordingType, long recordingTime, CnnData cnnData, app.measure.ResultCode result, Long numRxBytes, Long recordId, int constantBytes, Long currentTime, Long additional, Long resultValue, Long areas) {
        Intrinsics.checkNotNullParameter(serviceId, "serviceId");
        Intrinsics.checkNotNullParameter(throughputId, "throughputId");
        Intrinsics.checkNotNullParameter(recordingType, "recordingType");
        Intrinsics.checkNotNullParameter(cnnData, "cnnData");
        Intrinsics.checkNotNullParameter(result, "result");
        return new MeasureResult(0L, serviceId, throughputId, recordingType, recordingTime, cnnData.getOperator(), cnnData.getSimOperator(), cnnData.getAccessPointName(), result, numRxBytes, recordId, constantBytes, additional, resultValue, currentTime, areas);
    }

    /**
     * Flattens caller data, grouped server settings and client info into one TestLogEntity, with
     * callerApkVersion turned to text by String.valueOf and the stop reason starting at INTENT.
     * The download record flag and the first, NorneVan and low streaming flags each go through
     * toRunState. The getter chains require the download, streaming, low, general and lifeTime
     * groups of ss to be non-null.
     */
    public final TestLogEntity createSessionRecord(String serviceId, long id, CallerData cd, ServerSetting ss, ClientData client) {
        Intrinsics.checkNotNullParameter(serviceId, "serviceId");
        Intrinsics.checkNotNullParameter(cd, "cd");
        Intrinsics.checkNotNullParameter(ss, "ss");
        Intrinsics.checkNotNullParameter(client, "client");
        return new TestLogEntity(0L, serviceId, id, cd.getDownloadType(), cd.getAppContentsVersion(), cd.getFileSize(), cd.getShortCallerPackageName(), String.valueOf(cd.getCallerApkVersion()), cd.getAppContentsJson(), id, 0L, StopReason.INTENT, toRunState(ss.getDownload().getRecord().isEnabled()), ss.getDownload().getRecord().getDuration(), toRunState(ss.getStreaming().getFirst().isEnabled()), toRunState(ss.getStreaming().getNorneVan().isEnabled()), toRunState(ss.getStreaming().getLow().isEnabled()), ss.getStreaming().getFirst().getDuration(), ss.getStreaming().getNorneVan().getDuration(), ss.getStreaming().getLow().getDuration(), ss.getLow().getJudgeThresholdBps(), ss.getLow().getJudgeThresholdDuration(), ss.getLow().getAsNoCommunicationThresholdByte(), ss.getLow().getThresholdPercentage(), ss.getLow().getConnectThresholdDuration(), ss.getGeneral().getLocationAdoptTime(), ss.getLifeTime().getLifeTime(), ss.getLifeTime().getLowThroughputLifeTime(), ss.getLifeTime().getLowThroughputJudgeThresholdBps(), ss.getLifeTime().getLowThroughputJudgeThresholdDuration(), client.getLibVersion(), client.getAppPackageName(), client.getAppVersion(), client.getDeviceVersion(), client.getDeviceModel());
    }
}
