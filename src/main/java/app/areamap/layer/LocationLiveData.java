/*
 * Exposes device locations as LiveData, running a LocationObserverImpl only while the LiveData has
 * active observers. onActive starts the observer when a location permission is held and posts each
 * received fix; onInactive and stopUpdates release it. Permissions are checked on every
 * activation, so a permission granted later takes effect the next time an observer becomes active.
 */
package app.areamap.layer;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.util.DebugKt;

import app.defaults.Defaults;

import app.location.LocationObserver;
import app.location.LocationObserverImpl;

/**
 * 位置情報LiveData
 */
public final class LocationLiveData extends androidx.lifecycle.MutableLiveData<Location> {

    private final String tag;

    private final Context context;

    private final LocationObserver locationSource;

    static {
        new Companion(null);
    }

    public LocationLiveData(final String tag, final Context context) {
        super();
        this.tag = tag;
        this.context = context;
        Boolean MOCK_LOCATION_ENABLE = Defaults.DEFAULT_FLAG_ALIAS;
        // The observer is built once and reused across activations. Its boolean third argument is
        // false, and the fourth comes from the shared default flag.
        this.locationSource = new LocationObserverImpl(context, tag, false, MOCK_LOCATION_ENABLE);
    }

    // アクティブになったとき、権限があれば位置情報の取得を開始する.
    @Override
    protected void onActive() {
        DebugKt.logMessage("LocationLiveData", Intrinsics.stringPlus(this.tag, ": onActive"));
        super.onActive();
        // Either fine or coarse permission is enough. Without one of them
        // nothing starts and no location is posted.
        if (this.context.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED ||
                this.context.checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            this.locationSource.start(this.context, new LocationObserver.LocationConsumer() {
                @Override
                public void accept(final Location location) {
                    // postValue may be called from any thread and hands the value over to the main
                    // thread, so the thread the consumer is called on does not matter.
                    LocationLiveData.this.postValue(location);
                }
            });
        }
    }

    // 非アクティブになったとき、位置情報の取得を停止する.
    @Override
    protected void onInactive() {
        DebugKt.logMessage("LocationLiveData", Intrinsics.stringPlus(this.tag, ": onInactive"));
        this.stopUpdates();
        super.onInactive();
    }

    /**
     * Public, so the source can be released even while observers are still active; the next
     * onActive starts it again.
     */
    public final void stopUpdates() {
        this.locationSource.release();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
