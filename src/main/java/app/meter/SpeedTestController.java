/*
 * Contract for driving a speed test. Setters feed in configuration, location, mode and foreground
 * state; start, cancel and stop control the run. observeState streams SpeedTestConfig.TestState
 * values, while observeResults streams the mode with two scale data objects. It also covers screen
 * capture into an Intent, panel id lookup, and creating and cancelling jobs.
 */
package app.meter;

import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.areainfo.convert.EntityMapper;
import app.areainfo.convert2.ShareState;
import app.map.data.AverageViewData;
import app.map.data.ManualThroughputScaleData;
import app.signal.CnnData;
import app.signal.LocationData;

import io.reactivex.Single;
import io.reactivex.Observable;

import kotlin.jvm.functions.Function0;

public interface SpeedTestController {

    /**
     * Takes a Function0<Boolean> callback along with the mode and a nullable panel id. The states
     * it emits are the TestState subclasses in SpeedTestConfig.
     */
    @NonNull
    Observable<SpeedTestConfig.TestState> observeState(@NonNull EntityMapper.ModeLevel mode, @Nullable Integer panelId, @NonNull Function0<Boolean> notifyConfigFinished);

    void setConfig(@NonNull AverageViewData config);

    void setLocation(@NonNull LocationData location);

    void setMode(@NonNull EntityMapper.ModeLevel mode);

    void setForeground(boolean isForeground);

    void notifyState(@NonNull CnnData cnnData);

    void start();

    boolean isRunning();

    @NonNull
    Observable<kotlin.Triple<EntityMapper.ModeLevel, ManualThroughputScaleData, ManualThroughputScaleData>> observeResults();

    @NonNull
    Single<Intent> captureScreen(@NonNull Context context, @NonNull Window window, int[] loc, int top, int bottom, int statusBarHeight);

    @NonNull
    Single<Integer> requestPanelId(@Nullable String previousId, @NonNull ShareState share);

    @NonNull
    Intent createTestIntent(@NonNull String requestId);

    @NonNull
    Intent createJobIntent(@NonNull String requestId, @NonNull String location);

    void cancelJob(@NonNull JobScheduler jobScheduler, @NonNull String timestampName);

    void cancel();

    void stop();

}
