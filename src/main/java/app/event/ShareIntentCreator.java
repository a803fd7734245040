/*
 * Produces a share Intent for a screenshot of part of a window as a lazy RxJava Single. Nothing
 * runs until subscription. Then a blank bitmap and rect are made from the top-left point and size,
 * PixelCopy fills the bitmap from the window, the repo saves it as a PNG in app storage, and the
 * resulting Uri is wrapped in an ACTION_SEND intent.
 */
package app.event;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.PixelCopy;
import android.view.Window;

import app.presenter.ImageSharer;
import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;
import app.util.DebugKt;
import app.util.FileUtils;

import kotlin.Pair;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleSource;
import io.reactivex.Single;

import java.io.File;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ShareIntentCreator implements ShareIntentFactory {
    static {
        new Companion(null);
    }
    private final ImageSharer repo;
    private final SchedulerProvider scheduler;

    /**
     * Uses a DefaultSchedulerProvider when no scheduler is supplied.
     */
    public ShareIntentCreator(ImageSharer repo) {
        this(repo, new DefaultSchedulerProvider());
    }

    public ShareIntentCreator(ImageSharer repo, SchedulerProvider scheduler) {
        Intrinsics.checkNotNullParameter(repo, "repo");
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        this.repo = repo;
        this.scheduler = scheduler;
    }

    public static final class Companion {
        private Companion() {
        }
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    @Override
    public Single<Intent> create(final Context context, final Window window, final Size bitmapSize, final Point topLeftPoint) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(window, "window");
        Intrinsics.checkNotNullParameter(bitmapSize, "bitmapSize");
        Intrinsics.checkNotNullParameter(topLeftPoint, "topLeftPoint");
        // Each stage depends on the previous one's output, so the order is fixed: area, copy,
        // save, intent. An error at any stage ends the Single with that error.
        Single<Intent> single = Single.fromCallable(() -> createCaptureArea(topLeftPoint, bitmapSize))
                .flatMap(rectAndBitmap -> requestCapture(window, rectAndBitmap))
                .flatMap(bitmap -> saveBitmap(context, this, bitmap))
                .map(uri -> buildShareIntent(uri));
        Intrinsics.checkNotNullExpressionValue(single, "fromCallable {\n        /…          }\n            }");
        return single;
    }

    private static final Pair<Rect, Bitmap> createCaptureArea(Point topLeftPoint, Size bitmapSize) {
        Intrinsics.checkNotNullParameter(topLeftPoint, "$topLeftPoint");
        Intrinsics.checkNotNullParameter(bitmapSize, "$bitmapSize");
        // The rect spans the requested size from the point: topLeft (10, 20) with size 100x50
        // gives Rect(10, 20, 110, 70).
        Rect rect = new Rect(topLeftPoint.x, topLeftPoint.y, topLeftPoint.x + bitmapSize.getWidth(), topLeftPoint.y + bitmapSize.getHeight());
        // The destination bitmap must match the rect's size, because PixelCopy writes the region
        // into it.
        Bitmap bitmap = Bitmap.createBitmap(bitmapSize.getWidth(), bitmapSize.getHeight(), Bitmap.Config.ARGB_8888);
        return new Pair<>(rect, bitmap);
    }

    private static final SingleSource<Bitmap> requestCapture(Window window, Pair $dstr$rect$bitmap) {
        Intrinsics.checkNotNullParameter(window, "$window");
        Intrinsics.checkNotNullParameter($dstr$rect$bitmap, "$dstr$rect$bitmap");
        Rect rect = (Rect) $dstr$rect$bitmap.component1();
        Bitmap bitmap = (Bitmap) $dstr$rect$bitmap.component2();
        // PixelCopy reports asynchronously, so the result is bridged into a Single through an
        // emitter.
        return Single.create(emitter -> copyPixels(window, rect, bitmap, emitter));
    }

    private static final void copyPixels(Window window, Rect rect, final Bitmap bitmap, SingleEmitter emitter) {
        Intrinsics.checkNotNullParameter(window, "$window");
        Intrinsics.checkNotNullParameter(rect, "$rect");
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        // The result callback is posted to the main looper's Handler.
        PixelCopy.request(window, rect, bitmap, result -> onPixelCopyResult(emitter, bitmap, result), new Handler(Looper.getMainLooper()));
    }

    private static final void onPixelCopyResult(SingleEmitter emitter, Bitmap bitmap, int result) {
        Intrinsics.checkNotNullParameter(emitter, "$emitter");
        // 0 is PixelCopy.SUCCESS. Any other code becomes an IllegalStateException carrying the
        // code; it goes to the emitter while it is live, and is only logged once the subscriber
        // has disposed.
        if (result != 0) {
            IllegalStateException e = new IllegalStateException(Intrinsics.stringPlus("BitmapCreatorImpl PixelCopy.result=", result));
            if (!emitter.isDisposed()) {
                emitter.onError(e);
            } else {
                DebugKt.logException(e);
            }
        }
        emitter.onSuccess(bitmap);
    }

    private static final SingleSource<Uri> saveBitmap(Context context, ShareIntentCreator this$0, Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        // The files go under filesDir/document, created if needed. Failure to create it throws,
        // which surfaces as an error of the Single.
        File dir = new File(context.getFilesDir(), "document");
        if (!FileUtils.ensureDirectory(dir)) {
            throw new IllegalStateException(Intrinsics.stringPlus("failed to create ", dir));
        }
        // The file name is fixed, so each capture replaces the previous image.
        return this$0.repo.saveImageUri(context, bitmap, new File(dir, "measure_capture.png"));
    }

    private static final Intent buildShareIntent(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        // The receiver finds the image through EXTRA_STREAM; the MIME type matches the PNG saved
        // above.
        Intent shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.setType("image/png");
        shareIntent.putExtra("android.intent.extra.STREAM", uri);
        return shareIntent;
    }
}
