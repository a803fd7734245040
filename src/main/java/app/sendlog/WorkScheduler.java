/*
 * Contract for settings work: restart reschedules through a context, and fetchSetting hands a
 * success or failure WorkerNext to a consumer.
 */
package app.sendlog;

import android.content.Context;

import app.api.SettingRepository;
import app.model.WorkerNext;

import io.reactivex.functions.Consumer;

public interface WorkScheduler {
    void restart(Context context);

    void fetchSetting(SettingRepository repo,
                      WorkerNext success,
                      WorkerNext failed,
                      Consumer<WorkerNext> next);
}
