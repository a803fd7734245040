package throughput;

import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;

import app.measure.MeasureMode;
import app.model.ThroughputSettingData.Threshold;
import app.model.ThroughputSettingData.UploadUrlData;
import app.model.ThroughputSettingData.WarmUp;
import app.throughput.ThroughputDetail;

import throughput.Loader.LoaderResult;

/**
 * Uploads to the given URLs over the given number of sessions, first the warm-up, then the
 * measurement. Each sample goes to detailRecorder, each change of section to ratRecorder.
 */
public interface Uploader {

    Single<LoaderResult> upload(int session,
            WarmUp warmUp,
            Threshold threshold,
            UploadUrlData[] urls,
            PublishSubject<ThroughputDetail> detailRecorder,
            PublishSubject<MeasureMode> ratRecorder);

    /**
     * Stops a running upload.
     */
    void cancel();
}
