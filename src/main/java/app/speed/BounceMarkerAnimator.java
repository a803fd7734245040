/*
 * Adds a marker to a GoogleMap and animates it falling onto its point. addMarkerData lifts the
 * marker's vertical anchor by the drop height and passes it to animateMarker. animateMarker hides
 * the marker and drives the frames through a ReplaySubject of delays: each value is waited out on
 * the scheduler's mainThread2(), then one frame turns elapsed time into a new anchor and either
 * feeds the next delay back into the same subject or completes it. Each animation's subscription
 * is added to the instance's disposables, and its completion and errors go only to the two logging
 * callbacks.
 */
package app.speed;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import android.os.SystemClock;
import android.view.animation.Interpolator;

import kotlin.Unit;

import io.reactivex.rxkotlin.SubscribersKt;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

import io.reactivex.subjects.ReplaySubject;

import kotlin.jvm.functions.Function0;

import app.rx.CompositeDisposable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.ranges.RangesKt;

import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;

import app.util.DebugKt;
import app.util.NumberUtils;

import com.google.android.gms.maps.GoogleMap;

public class BounceMarkerAnimator implements MarkerAdder {
    /**
     * Numerator of the division in frameDelayMillis.
     */
    private static final long THOUSAND = 1000;
    /**
     * Maps the elapsed fraction of the duration to progress; output of 1 or more means the marker
     * has landed.
     */
    private final Interpolator interpolator;
    /**
     * Supplies the mainThread2() scheduler used for subscribing, observing and delaying, so every
     * frame updates the marker on that one scheduler.
     */
    private final SchedulerProvider scheduler;

    public CompositeDisposable getDisposables() {
        return this.disposables;
    }

    /**
     * Receives the subscription of every animation this instance starts; callers reach it through
     * getDisposables.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    static {
        new Companion(null);
    }

    /**
     * Same as the two-argument constructor, with a DefaultSchedulerProvider.
     */
    public BounceMarkerAnimator(Interpolator interpolator2) {
        this(interpolator2, new DefaultSchedulerProvider());
    }

    @Override
    public Marker addMarkerData(GoogleMap googleMap, MarkerOptions markerOptions, MarkerAnimationData markerAnimationData, boolean callMarkerOnEnd, Function0<Unit> onComplete) {
        Intrinsics.checkNotNullParameter(googleMap, "googleMap");
        DebugKt.logThreadInfo("MarkerResourceUtilityImpl", "addMarkerData");
        // Both values absent means a plain addMarker(null) with no animation; exactly one absent
        // is rejected below with IllegalArgumentException. A null marker back from the map fails
        // the check that follows.
        if (markerOptions == null && markerAnimationData == null) {
            Marker addMarker = googleMap.addMarker((MarkerOptions) null);
            Intrinsics.checkNotNullExpressionValue(addMarker, "{\n            //marker\u3092\u5358\u2026addMarker(null)\n        }");
            return addMarker;
        }
        if (markerOptions == null) {
            throw new IllegalArgumentException("Required value was null.");
        } else if (markerAnimationData == null) {
            throw new IllegalArgumentException("Required value was null.");
        } else {
            // The marker starts raised by the drop height and bounces down to its anchor.
            Marker addMarker2 = googleMap.addMarker(markerOptions.anchor(markerOptions.getAnchorU(), markerOptions.getAnchorV() + markerAnimationData.getDropHeight()));
            Intrinsics.checkNotNullExpressionValue(addMarker2, "googleMap.addMarker(opti\u2026 + animation.dropHeight))");
            // Anchor values are fractions of the icon size, so a dropHeight of 9 starts the icon
            // nine icon heights above its point. animateMarker returns the same marker at once
            // while the frames run later.
            return animateMarker(addMarker2, markerAnimationData, callMarkerOnEnd, onComplete);
        }
    }

    @Override
    public void removeMarker(Marker marker) {
        Intrinsics.checkNotNullParameter(marker, "marker");
        marker.hideInfoWindow();
        marker.remove();
    }

    /**
     * Both arguments must be non-null, or checkNotNullParameter throws.
     */
    public BounceMarkerAnimator(Interpolator interpolator2, SchedulerProvider schedulerProvider) {
        Intrinsics.checkNotNullParameter(interpolator2, "interpolator");
        Intrinsics.checkNotNullParameter(schedulerProvider, "scheduler");
        this.interpolator = interpolator2;
        this.scheduler = schedulerProvider;
    }

    private final Marker animateMarker(Marker marker, MarkerAnimationData markerAnimationData, boolean callMarkerOnEnd, Function0<Unit> onComplete) {
        // One subject per animation: it carries frame delays, receives each next delay from the
        // frame itself, and its completion ends the stream.
        ReplaySubject<Long> create = ReplaySubject.create();
        Intrinsics.checkNotNullExpressionValue(create, "create<Long>()");
        // The start time includes the offset because the first frame is itself delayed by offset
        // ms, so elapsed time is close to 0 on the first frame.
        long uptimeMillis = SystemClock.uptimeMillis() + markerAnimationData.getOffset();
        // Stays hidden until the first frame, so the raised marker is not seen during the offset
        // wait.
        marker.setVisible(false);
        marker.hideInfoWindow();
        // Each emitted value is the delay before the next animation frame.
        Completable flatMapCompletable = create.subscribeOn(this.scheduler.mainThread2()).observeOn(this.scheduler.mainThread2()).flatMapCompletable(delay -> animateMarker$lambda15(this, marker, uptimeMillis, markerAnimationData, create, callMarkerOnEnd, onComplete, delay));
        Intrinsics.checkNotNullExpressionValue(flatMapCompletable, "replay\n                .\u2026     })\n                }");
        // An error in any frame goes to ErrorLogAction and ends the animation. A zero duration is
        // one case: it makes the BigDecimal division throw. Normal completion fires
        // CompletionLogAction once the subject has completed.
        getDisposables().add(SubscribersKt.subscribeBy(flatMapCompletable, ErrorLogAction.INSTANCE, CompletionLogAction.INSTANCE));
        // The first value is the offset, so the first frame runs offset ms after this call.
        create.onNext(Long.valueOf(markerAnimationData.getOffset()));
        return marker;
    }

    /**
     * Turns each delay into a timer on mainThread2() followed by one frame. Each frame emits at
     * most one new delay, so only one frame is ever pending, even though flatMapCompletable could
     * merge several.
     */
    private static final CompletableSource animateMarker$lambda15(BounceMarkerAnimator bounceMarkerAnimator, Marker marker, long startTime, MarkerAnimationData markerAnimationData, ReplaySubject replaySubject, boolean callMarkerOnEnd, Function0 onComplete, Long delay) {
        Intrinsics.checkNotNullParameter(bounceMarkerAnimator, "this$0");
        Intrinsics.checkNotNullParameter(marker, "$marker");
        Intrinsics.checkNotNullParameter(markerAnimationData, "$animation");
        Intrinsics.checkNotNullParameter(replaySubject, "$replay");
        Intrinsics.checkNotNullParameter(delay, "delay");
        return Completable.complete().delay(delay.longValue(), TimeUnit.MILLISECONDS, bounceMarkerAnimator.scheduler.mainThread2()).andThen(Completable.fromAction(() -> animateMarker$lambda15$lambda14(marker, bounceMarkerAnimator, startTime, markerAnimationData, replaySubject, callMarkerOnEnd, onComplete)));
    }

    private static final void animateMarker$lambda15$lambda14(Marker marker, BounceMarkerAnimator bounceMarkerAnimator, long startTime, MarkerAnimationData markerAnimationData, ReplaySubject replaySubject, boolean callMarkerOnEnd, Function0 onComplete) {
        Intrinsics.checkNotNullParameter(marker, "$marker");
        Intrinsics.checkNotNullParameter(bounceMarkerAnimator, "this$0");
        Intrinsics.checkNotNullParameter(markerAnimationData, "$animation");
        Intrinsics.checkNotNullParameter(replaySubject, "$replay");
        marker.setVisible(true);
        // Also used as the frame start in frameDelayMillis, which measures how long this frame's
        // own work took.
        long uptimeMillis = SystemClock.uptimeMillis();
        BounceY computeBounce = bounceMarkerAnimator.computeBounce(uptimeMillis, startTime, markerAnimationData.getDuration(), markerAnimationData.getDropHeight());
        // U is fixed at 0.5 and V settles at 1.0 on the last frame, whatever anchor the options
        // carried.
        marker.setAnchor(0.5f, computeBounce.getY());
        // While the remaining fraction is above 0, another frame is queued. Otherwise the marker
        // has landed: showInfoWindow() runs if requested, then onComplete.
        if (computeBounce.getHasExtraTime()) {
            replaySubject.onNext(Long.valueOf(bounceMarkerAnimator.frameDelayMillis(SystemClock.uptimeMillis(), uptimeMillis)));
            return;
        }
        // Completing the subject lets flatMapCompletable finish once this frame's completable
        // does.
        replaySubject.onComplete();
        if (callMarkerOnEnd) {
            marker.showInfoWindow();
        }
        if (onComplete != null) {
            onComplete.invoke();
        }
    }

    /**
     * y = dropHeight × fraction + 1, and hasExtraTime is true while fraction > 0. Example:
     * dropHeight 9 and fraction 0.25 give y 3.25 and another frame; fraction 0 gives y 1.0 and
     * ends the animation.
     */
    private final BounceY computeBounce(long now, long startTime, long duration, float dropHeight) {
        float computeInterpolation = computeInterpolation(now, startTime, duration, dropHeight);
        return new BounceY((dropHeight * computeInterpolation) + 1.0f, new BigDecimal(0).compareTo(NumberUtils.toBigDecimal(Float.valueOf(computeInterpolation))) < 0);
    }

    /**
     * Fraction = 1 − interpolator(elapsed / duration), floored at 0. The division keeps 7 decimals
     * with rounding mode 3 (floor). Example: duration 1200 ms and elapsed 600 ms give 0.5; an
     * interpolator output of 0.75 then leaves a fraction of 0.25. Any output of 1 or more clamps
     * the fraction to 0.
     */
    private final float computeInterpolation(long now, long startTime, long duration, float dropHeight) {
        return RangesKt.coerceAtLeast(1.0f - this.interpolator.getInterpolation(new BigDecimal(now - startTime).divide(NumberUtils.toBigDecimal(Long.valueOf(duration)), 7, 3).floatValue()), 0.0f);
    }

    /**
     * 1000 divided by (60 minus the milliseconds this frame took), then truncated. With no time
     * spent the delay is 16 ms, about 60 frames per second. A frame taking 60 ms or more gives no
     * delay.
     */
    private final long frameDelayMillis(long now, long frameStart) {
        // Example: a frame whose work took 10 ms leaves 50, giving 1000 / 50 = a 20 ms delay.
        long remaining = 60 - (now - frameStart);
        if (remaining <= 0) {
            return 0;
        }
        // Divides to 7 decimals rounding down, then longValue drops the fractional part.
        return new BigDecimal(THOUSAND).divide(new BigDecimal(remaining), 7, 3).longValue();
    }

    /**
     * Result of one frame: y is the vertical anchor to set, and hasExtraTime says whether another
     * frame follows. Equality and hash use both fields.
     */
    private static final class BounceY {
        private final boolean hasExtraTime;
        private final float y;

        public String toString() {
            return "BounceY(y=" + this.y + ", hasExtraTime=" + this.hasExtraTime + ')';
        }

        public BounceY(float y, boolean hasExtraTime) {
            this.y = y;
            this.hasExtraTime = hasExtraTime;
        }

        public final boolean getHasExtraTime() {
            return this.hasExtraTime;
        }

        public final float getY() {
            return this.y;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof BounceY)) {
                return false;
            }
            BounceY bounceY = (BounceY) obj;
            if (!Intrinsics.areEqual(Float.valueOf(this.y), Float.valueOf(bounceY.y))) {
                return false;
            }
            return this.hasExtraTime == bounceY.hasExtraTime;
        }

        public int hashCode() {
            // Hash is 31 × hash(y), plus 1 when hasExtraTime is set.
            int hashCode = Float.hashCode(this.y) * 31;
            boolean hasExtra = this.hasExtraTime;
            if (hasExtra) {
                hasExtra = true;
            }
            return hashCode + (hasExtra ? 1 : 0);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
