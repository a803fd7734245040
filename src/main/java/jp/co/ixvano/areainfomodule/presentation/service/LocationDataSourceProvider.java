/*
 * Lazy supplier of LocationJob's CounterSelector: it returns the selector given to the job, or
 * builds a CounterWorkImpl around a MeasurementState created by a ViewModelFactory bound to the
 * job.
 */
package jp.co.ixvano.areainfomodule.presentation.service;

import app.api.MeasurementState;
import app.api.ViewModelFactory;
import app.sendlog.CounterSelector;
import app.sendlog.CounterWorkImpl;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LocationDataSourceProvider extends Lambda<CounterSelector> implements Function0<CounterSelector> {
    final LocationJob job;
    final CounterSelector dataSource;
    LocationDataSourceProvider(CounterSelector dataSource, LocationJob job) {
        super(0);
        this.dataSource = dataSource;
        this.job = job;
    }

    @Override
    public final CounterSelector invoke() {
        CounterSelector selector = dataSource;
        // Wrapped in LazyKt.lazy by LocationJob, so this fallback is built at most once per job.
        if (selector == null) {
            ViewModelFactory viewModelFactory = new ViewModelFactory(job);
            Class<MeasurementState> measurementState = MeasurementState.class;
            selector = new CounterWorkImpl(viewModelFactory.create(measurementState));
        }

        return selector;
    }
}
