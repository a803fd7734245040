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

import cc.Pair2;

import io.reactivex.a0_2;
import io.reactivex.d0_2;
import io.reactivex.z_2;

import java.io.File;

import nc.DefaultConstructorMarker;
import nc.Intrinsics;

public final class ShareIntentCreator implements ShareIntentFactory {
    static {
        new Companion(null);
    }
    private final ImageSharer repo;
    private final SchedulerProvider scheduler;

    public ShareIntentCreator(ImageSharer repo) {
        this(repo, new DefaultSchedulerProvider());
    }

    public ShareIntentCreator(ImageSharer repo, SchedulerProvider scheduler) {
        Intrinsics.e(repo, "repo");
        Intrinsics.e(scheduler, "scheduler");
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

    /**
     * Steps run in order: build the rect and an empty bitmap, copy the window pixels into it, save
     * it to measure_capture.png, then wrap the returned Uri in a share Intent.
     */
    @Override
    public z_2<Intent> create(final Context context, final Window window, final Size bitmapSize, final Point topLeftPoint) {
        Intrinsics.e(context, "context");
        Intrinsics.e(window, "window");
        Intrinsics.e(bitmapSize, "bitmapSize");
        Intrinsics.e(topLeftPoint, "topLeftPoint");
        z_2<Intent> v = z_2.w(() -> createCaptureArea(topLeftPoint, bitmapSize))
                .r(rectAndBitmap -> requestCapture(window, rectAndBitmap))
                .r(bitmap -> saveBitmap(context, this, bitmap))
                .z(uri -> buildShareIntent(uri));
        Intrinsics.d(v, "fromCallable {\n        /…          }\n            }");
        return v;
    }

    /**
     * The rect has the same size as the bitmap so the copy fills it 1:1; top-left (10, 20) with
     * size 100x50 gives Rect(10, 20, 110, 70).
     */
    private static final Pair2<Rect, Bitmap> createCaptureArea(Point topLeftPoint, Size bitmapSize) {
        Intrinsics.e(topLeftPoint, "$topLeftPoint");
        Intrinsics.e(bitmapSize, "$bitmapSize");
        Rect rect = new Rect(topLeftPoint.x, topLeftPoint.y, topLeftPoint.x + bitmapSize.getWidth(), topLeftPoint.y + bitmapSize.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(bitmapSize.getWidth(), bitmapSize.getHeight(), Bitmap.Config.ARGB_8888);
        return new Pair2<>(rect, bitmap);
    }

    private static final d0_2 requestCapture(Window window, Pair2 $dstr$rect$bitmap) {
        Intrinsics.e(window, "$window");
        Intrinsics.e($dstr$rect$bitmap, "$dstr$rect$bitmap");
        Rect rect = (Rect) $dstr$rect$bitmap.a();
        Bitmap bitmap = (Bitmap) $dstr$rect$bitmap.b();
        return z_2.h(emitter -> copyPixels(window, rect, bitmap, emitter));
    }

    private static final void copyPixels(Window window, Rect rect, final Bitmap bitmap, a0_2 emitter) {
        Intrinsics.e(window, "$window");
        Intrinsics.e(rect, "$rect");
        Intrinsics.e(emitter, "emitter");
        // The result callback is delivered on the main looper, whatever thread subscribed.
        PixelCopy.request(window, rect, bitmap, result -> onPixelCopyResult(emitter, bitmap, result), new Handler(Looper.getMainLooper()));
    }

    /**
     * Any non-zero result is a failed copy; when the emitter is already disposed the error is only
     * logged.
     */
    private static final void onPixelCopyResult(a0_2 emitter, Bitmap bitmap, int result) {
        Intrinsics.e(emitter, "$emitter");
        if (result != 0) {
            IllegalStateException e = new IllegalStateException(Intrinsics.m("BitmapCreatorImpl PixelCopy.result=", result));
            if (!emitter.isDisposed()) {
                emitter.onError(e);
            } else {
                DebugKt.logException(e);
            }
        }
        emitter.d(bitmap);
    }

    /**
     * The file name is fixed, so every capture overwrites the previous one; a directory that
     * cannot be created ends the chain with an exception.
     */
    private static final d0_2 saveBitmap(Context context, ShareIntentCreator this$0, Bitmap bitmap) {
        Intrinsics.e(context, "$context");
        Intrinsics.e(this$0, "this$0");
        Intrinsics.e(bitmap, "bitmap");
        File dir = new File(context.getFilesDir(), "document");
        if (!FileUtils.ensureDirectory(dir)) {
            throw new IllegalStateException(Intrinsics.m("failed to create ", dir));
        }
        return this$0.repo.saveImageUri(context, bitmap, new File(dir, "measure_capture.png"));
    }

    private static final Intent buildShareIntent(Uri uri) {
        Intrinsics.e(uri, "uri");
        // Plain send with the image as the stream extra; the type matches the saved PNG.
        Intent shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.setType("image/png");
        shareIntent.putExtra("android.intent.extra.STREAM", uri);
        return shareIntent;
    }
}
