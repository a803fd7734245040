package throughput;

import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;

import app.measure.MeasureMode;
import app.model.ThroughputSettingData.DownloadUrlData;
import app.model.ThroughputSettingData.Threshold;
import app.model.ThroughputSettingData.WarmUp;
import app.throughput.ThroughputDetail;

import throughput.Loader.LoaderResult;

/**
 * Downloads from the given URLs over the given number of sessions, first the warm-up, then the
 * measurement. Each sample goes to detailRecorder, each change of section to ratRecorder.
 */
public interface Downloader {

    Single<LoaderResult> download(int session,
            WarmUp warmUp,
            Threshold threshold,
            DownloadUrlData[] urls,
            PublishSubject<ThroughputDetail> detailRecorder,
            PublishSubject<MeasureMode> ratRecorder);
}
