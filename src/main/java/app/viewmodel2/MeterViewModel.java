/*
 * Adds no behavior to ThroughputViewModel and only supplies its dependencies. The one-argument
 * constructor takes the SpeedTestController from ServiceViewModelFactory. It also creates empty
 * LiveData for test progress, an Intent and an alert-dialog flag, plus a default scheduler
 * provider and a disposable container. The other constructor forwards whatever it receives
 * unchanged.
 */
package app.viewmodel2;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import app.meter.SpeedTestConfig;
import app.meter.SpeedTestController;
import io.reactivex.disposables.CompositeDisposable;
import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;
import app.viewmodel.ServiceViewModelFactory;

import org.jetbrains.annotations.NotNull;

public final class MeterViewModel extends ThroughputViewModel {
    /**
     * Suppresses the lint MissingPermission warning for this constructor only.
     */
    @SuppressLint({"MissingPermission"})
    public MeterViewModel(@NotNull final Application app) {
        this(
                app,
                new ServiceViewModelFactory(app).create(SpeedTestController.class),
                new MutableLiveData<SpeedTestConfig.TestState>(),
                new MutableLiveData<Intent>(),
                new MutableLiveData<Boolean>(),
                new DefaultSchedulerProvider(),
                new CompositeDisposable()
        );
    }

    /**
     * Accepts every collaborator directly; the one-argument constructor delegates here with fresh
     * instances.
     */
    public MeterViewModel(
            @NotNull final Application app,
            @NotNull final SpeedTestController useCase,
            @NotNull final MutableLiveData<SpeedTestConfig.TestState> _meterProgress,
            @NotNull final MutableLiveData<Intent> _intent,
            @NotNull final MutableLiveData<Boolean> _alertDialog,
            @NotNull final SchedulerProvider scheduler,
            @NotNull final CompositeDisposable disposables
    ) {
        super(
                app,
                useCase,
                _meterProgress,
                _intent,
                _alertDialog,
                scheduler,
                disposables
        );
    }
}
