/*
 * Holds one immutable location fix tied to a service and throughput id: a ProviderType plus
 * optional coordinates, altitude, accuracy, speed and bearing. Only the ids and the provider are
 * required. Every coordinate and motion value is boxed and may be null, so a sample can carry a
 * provider with no position at all. Comparison is by identity, since equals is not overridden.
 */
package entity;

import app.signal.ProviderType;

import kotlin.jvm.internal.Intrinsics;

public final class SignalSample {
    private final Float accuracy;
    private final Double altitude;
    private final Float bearing;
    private final long id;
    private final Double latitude;
    private final ProviderType locationProvider;
    private final Double longitude;
    private final String serviceId;
    private final Float speed;
    private final String throughputId;

    /**
     * A null serviceId, throughputId or locationProvider throws before any assignment. No range
     * checks are made on latitude, longitude or bearing, so any Double or Float, including NaN, is
     * stored as given.
     */
    public SignalSample(long id, String serviceId, String throughputId, ProviderType locationProvider, Double latitude, Double longitude, Double altitude, Float accuracy, Float speed, Float bearing) {
        Intrinsics.checkNotNullParameter(serviceId, "serviceId");
        Intrinsics.checkNotNullParameter(throughputId, "throughputId");
        Intrinsics.checkNotNullParameter(locationProvider, "locationProvider");
        this.id = id;
        this.serviceId = serviceId;
        this.throughputId = throughputId;
        this.locationProvider = locationProvider;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.accuracy = accuracy;
        this.speed = speed;
        this.bearing = bearing;
    }

    public final long getId() {
        return this.id;
    }

    public final String getServiceId() {
        return this.serviceId;
    }

    public final String getThroughputId() {
        return this.throughputId;
    }

    public final ProviderType getLocationProvider() {
        return this.locationProvider;
    }

    public final Double getLatitude() {
        return this.latitude;
    }

    public final Double getLongitude() {
        return this.longitude;
    }

    public final Double getAltitude() {
        return this.altitude;
    }

    public final Float getAccuracy() {
        return this.accuracy;
    }

    public final Float getSpeed() {
        return this.speed;
    }

    public final Float getBearing() {
        return this.bearing;
    }
}
