/*
 * Creates sendlog work objects by requested interface (CounterSelector, WorkScheduler,
 * WorkNotifier or SettingsStore), each built from the stored context. The branches are tested in
 * that order with isAssignableFrom, so a supertype of several, such as Object, gets the first
 * match, CounterWorkImpl. Any other class throws IllegalArgumentException.
 */
package app.sendlog;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import app.api.MeasurementState;
import app.api.ViewModelFactory;

public final class WorkViewModelFactory {

    private final Context context;

    @SuppressLint("MissingPermission")
    @SuppressWarnings("unchecked")
    public final <T> T create(@NonNull final Class<T> modelClass) {
        final Object viewModel;
        if (modelClass.isAssignableFrom(CounterSelector.class)) {
            // The counter path gets its MeasurementState from the app.api ViewModelFactory built
            // on the same context.
            final ViewModelFactory testFactory = new ViewModelFactory(context);
            final MeasurementState repo = testFactory.create(MeasurementState.class);
            viewModel = new CounterWorkImpl(repo);
        } else if (modelClass.isAssignableFrom(WorkScheduler.class)) {
            viewModel = new GetSettingWorkImpl(context);

        } else if (modelClass.isAssignableFrom(WorkNotifier.class)) {
            viewModel = new LocationWorkImpl(context);

        } else if (modelClass.isAssignableFrom(SettingsStore.class)) {
            viewModel = new SendLogWorker(context);
        } else {
            final String detailMessage = "unknown class=" + modelClass.getName();
            throw new IllegalArgumentException(detailMessage);
        }

        return (T) viewModel;
    }

    public WorkViewModelFactory(@NonNull Context context) {
        this.context = context;
    }
}
