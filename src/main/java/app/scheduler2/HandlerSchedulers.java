/*
 * Builds HandlerScheduler instances. It offers a lazily created main-looper scheduler passed
 * through the RxAndroidPlugins hooks, and per-looper schedulers whose async flag is turned off
 * where the platform lacks support.
 */
package app.scheduler2;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import io.reactivex.Scheduler;

import java.util.Objects;
import java.util.concurrent.Callable;

import io.reactivex.android.plugins.RxAndroidPlugins;

public final class HandlerSchedulers {

    public static Scheduler mainThread() {
        return RxAndroidPlugins.onMainThreadScheduler(MAIN_THREAD);
    }

    @SuppressLint("NewApi")
    public static Scheduler create(Looper looper, boolean async) {
        Objects.requireNonNull(looper, "looper == null");
        // Below API 16 asynchronous messages are unavailable. Between 16 and 21 the method is
        // probed on a throwaway message, which is recycled afterward, and a NoSuchMethodError
        // turns async off.
        if (Build.VERSION.SDK_INT < 16) {
            async = false;
        } else if (async && Build.VERSION.SDK_INT < 22) {
            Message message = Message.obtain();
            try {
                message.setAsynchronous(true);
            } catch (NoSuchMethodError e) {
                async = false;
            }
            message.recycle();
        }
        return new HandlerScheduler(new Handler(looper), async);
    }

    private static final Scheduler MAIN_THREAD = RxAndroidPlugins.initMainThreadScheduler(new Callable<Scheduler>() {
        @Override
        public Scheduler call() {
            return MainHolder.MAIN;
        }
    });

    /**
     * The holder class defers creating the main-looper Handler until the plugin callable first
     * asks for it.
     */
    private static final class MainHolder {
        static final Scheduler MAIN = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }

}
