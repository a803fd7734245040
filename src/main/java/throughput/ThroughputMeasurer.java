package throughput;

import io.reactivex.Completable;
import io.reactivex.Observer;
import io.reactivex.Single;

import app.config.StateListener;
import app.model.Arguments;
import app.model.ThroughputSettingData;
import app.signal.LocationData;
import app.state.TransferData;

/**
 * The throughput measurement facade: settings, download, upload and the session bookkeeping of
 * one measurer. I1 are the setting request arguments, I2 the error arguments and O the extra
 * setting that comes with the throughput setting.
 */
public interface ThroughputMeasurer<I1, I2, O> {

    boolean isRunning();

    Completable updateLocation(String throughputId, LocationData location);

    Single<kotlin.Pair<O, ThroughputSettingData>> getSetting(Arguments<I1, I2> arguments);

    void cancel();

    StateListener getStateListener();

    Single<Boolean> measureUpload(TransferData<Integer> required,
            String throughputId,
            int regionId,
            int repeats,
            ThroughputSettingData setting,
            LocationData location,
            Observer<Long> detailObserver,
            Observer<Integer> ratObserver);

    boolean isUploadMeasurable(TransferData<Integer> required, ThroughputSettingData setting);

    Single<Boolean> measureDownload(TransferData<Integer> required,
            String throughputId,
            int regionId,
            int repeats,
            ThroughputSettingData setting,
            LocationData location,
            Observer<Long> detailObserver,
            Observer<Integer> ratObserver);
}
