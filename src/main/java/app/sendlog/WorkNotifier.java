/*
 * Contract for measurement work. postEvent sends a named event with a Bundle. connect wires device
 * status, a CounterSelector and the RTT, throughput and web-load runners into a screen-state
 * listener for the given time. It also takes WorkerNext values for normal and debounced outcomes
 * and a completion consumer. WorkViewModelFactory supplies it as LocationWorkImpl.
 */
package app.sendlog;

import android.os.Bundle;

import app.api.DeviceStatus;
import app.data.ScreenStateMonitor;
import app.model.ThroughputApi;
import app.model.ThroughputError;
import app.model.ThroughputLocationApi;
import app.model.TelveVoError;
import app.model.TelveVoSettingData;
import app.model.TelveVoUrlError;
import app.model.UuidApi;
import app.model.WorkerNext;
import app.telvevo.RttRunner;
import app.mirara.LoadTimeExecutor;

import io.reactivex.functions.Consumer;

import throughput.ThroughputMeasurer;

public interface WorkNotifier {
    void postEvent(String name, Bundle bundle);

    ScreenStateMonitor.ScreenStateListener connect(
            DeviceStatus status,
            CounterSelector selector,
            RttRunner<UuidApi, TelveVoError, Integer> rtt,
            ThroughputMeasurer<ThroughputApi, ThroughputError, TelveVoSettingData> btt,
            LoadTimeExecutor<ThroughputLocationApi, TelveVoUrlError, TelveVoSettingData> web,
            long currentTime,WorkerNext next,WorkerNext onDebounce,
            Consumer<WorkerNext> onComplete);
}
