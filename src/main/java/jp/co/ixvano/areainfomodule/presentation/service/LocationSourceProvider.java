/*
 * Lazy supplier of LocationJob's DeviceStatus: the injected one if given, otherwise one created
 * through a ViewModelFactory bound to the job.
 */
package jp.co.ixvano.areainfomodule.presentation.service;

import app.api.DeviceStatus;
import app.api.ViewModelFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LocationSourceProvider extends Lambda<DeviceStatus> implements Function0<DeviceStatus> {
    final LocationJob job;
    final DeviceStatus deviceStatus;
    LocationSourceProvider(DeviceStatus deviceStatus, LocationJob job) {
        super(0);
        this.deviceStatus = deviceStatus;
        this.job = job;
    }

    @Override
    public final DeviceStatus invoke() {
        DeviceStatus source = deviceStatus;
        // Reached only when the job's constructor got a null DeviceStatus, as the no-argument
        // constructor passes.
        if (source == null) {
            source = new ViewModelFactory(job).create(DeviceStatus.class);
        }

        return source;
    }
}
