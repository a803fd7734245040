/*
 * Writes a bitmap as PNG to a given file and emits a URI for that file through an RxJava Single.
 * saveImageUri only builds the Single. The writing, the existence check and the URI creation run
 * in saveBitmap when the Single is subscribed, on the scheduler's io thread. The URI provider and
 * scheduler are constructor-injected, and the no-argument constructor supplies the default
 * implementations.
 */
package app.data.repo;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import app.params.FileUriProvider;
import app.params.UriProvider;
import app.presenter.ImageSharer;
import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;

import io.reactivex.Single;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

public final class BitmapSaver implements ImageSharer {
    private final UriProvider utility;
    private final SchedulerProvider scheduler;

    public BitmapSaver() {
        this(new FileUriProvider(), new DefaultSchedulerProvider());
    }

    public BitmapSaver(app.params.UriProvider utility, SchedulerProvider scheduler) {
        Intrinsics.checkNotNullParameter(utility, "utility");
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        this.utility = utility;
        this.scheduler = scheduler;
    }

    /**
     * Static helper called from the fromCallable lambda, so the instance arrives explicitly as
     * this$0. An IOException from opening the file, or the IllegalStateException below, becomes
     * the Single's error signal.
     */
    private static Uri saveBitmap(File path, BitmapSaver this$0, Context context, Bitmap bitmap) throws IOException {
        Intrinsics.checkNotNullParameter(path, "$path");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(bitmap, "$bitmap");
        FileOutputStream outputStream = new FileOutputStream(path);
        try {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.close();
            Unit unit = Unit.INSTANCE;
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                CloseableKt.closeFinally(outputStream, th);
            }
        }
        CloseableKt.closeFinally(outputStream, null);
        // The URI is created only if the file exists after writing. Otherwise the Single fails
        // with the path in the message.
        if (path.exists()) {
            return this$0.utility.createUri(context, path);
        }
        throw new IllegalStateException(path + " is not exists.");
    }

    @Override
    public Single<Uri> saveImageUri(Context context, Bitmap bitmap, File path) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        Intrinsics.checkNotNullParameter(path, "path");
        // fromCallable defers all file work until subscription, and subscribeOn moves it off the
        // subscribing thread.
        Single<Uri> J = Single.fromCallable(() -> BitmapSaver.saveBitmap(path, this, context, bitmap)).subscribeOn(this.scheduler.io());
        Intrinsics.checkNotNullExpressionValue(J, "fromCallable {\n         …bscribeOn(scheduler.io())");
        return J;
    }
}
