/*
 * Applies each operation to an array of LogWriters one writer at a time, in array order. The two
 * delete methods turn a time and a day count into a threshold, pass it to each writer, and report
 * how many writers produced a result, or 0 on any error. writeAndPack names a work directory after
 * now, lets the packer run every writer's writeArchive, and returns the combined outcome.
 */
package app.crypto2;

import androidx.annotation.NonNull;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import io.reactivex.Observable;
import io.reactivex.Single;
import app.util.DebugKt;
import app.util.Quadruple;
import app.util.TimeUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

public final class LogCleanerImpl implements LogCleaner {

    public LogCleanerImpl() {
    }

    /**
     * Subtracts whole days before TimeUtils.alignTime; for example time 1,000,000,000 and days 1
     * pass 913,600,000 to alignTime.
     */
    private long beforeTimeMillis(long time, int days) {
        final long threshold = TimeUtils.alignTime(time - TimeUnit.DAYS.toMillis(days));
        return threshold;
    }

    @NonNull
    @Override
    public Single<Integer> deleteSent(long time, @NonNull LogWriter[] writers, int days) {
        return Single
                .fromCallable(() -> beforeTimeMillis(time, days))
                .flatMapObservable(before -> {
                    return Observable
                            .fromArray(writers)
                            .map(e -> new Pair<>(e, before));
                })
                .concatMapSingle(e -> e.component1().listLogIds(e.component2()))
                .doOnError(error -> {
                    // Logs the error before onErrorReturnItem replaces the whole result with 0, so
                    // one failing writer yields 0 for the call.
                    DebugKt.logThrowable(error);
                })
                .toList()
                .map(e -> e.size())
                .onErrorReturnItem(0);
    }

    @NonNull
    @Override
    public Single<Integer> deleteUnsent(long time, @NonNull LogWriter[] writers, int days) {
        return Single
                .fromCallable(() -> beforeTimeMillis(time, days))
                .flatMapObservable(before -> {
                    return Observable
                            .fromArray(writers)
                            .map(e -> new Pair<>(e, before));
                })
                .concatMapSingle(e -> e.component1().listSendRanges(time, e.component2()))
                .doOnError(error -> {
                    DebugKt.logThrowable(error);
                })
                .toList()
                .map(e -> e.size())
                .onErrorReturnItem(0);
    }

    @NonNull
    @Override
    public Single<Quadruple<Boolean, File, File, Long>> writeAndPack(@NonNull File filesDir,
                                                                     long now,
                                                                     @NonNull LogWriter[] writers,
                                                                     @NonNull LogPacker packer) {
        // The work directory is filesDir plus the decimal form of now; now 42 gives a child named
        // 42.
        return Single
                .fromCallable(() -> new File(filesDir, String.valueOf(now)))
                .flatMap(workDirectory -> {
                    // The block gets its directory from the packer and writes every writer's
                    // archive into it, one writer at a time through concatMap.
                    return packer
                            .packLogs(workDirectory, directory -> {
                                return Observable
                                        .fromIterable(ArraysKt.asIterable(writers))
                                        .concatMap(writer -> {
                                            // Results are folded like writeArchive's: flags ANDed,
                                            // file arrays joined in writer order, and (true,
                                            // empty) when writers is empty.
                                            return writer
                                                    .writeArchive(directory, now)
                                                    .doOnSuccess(e -> {
                                                        final boolean writtenAll = e.component1();
                                                        final File[] files = e.component2();
                                                        DebugKt.logMessage(
                                                                "MeasureLogCommonCreatorImpl",
                                                                "writer=" + writer.getClass().getSimpleName() + " " +
                                                                        "file=" + ArraysKt.joinToString(files, ",", "", "", -1, "", f -> f.getAbsolutePath()) + " " +
                                                                        "writtenAll=" + writtenAll
                                                        );
                                                    })
                                                    .flatMapObservable(e -> {
                                                        // Turns the Single's value into a one-item
                                                        // Observable, as concatMap needs.
                                                        return Observable.just(e);
                                                    });
                                        })
                                        .reduce((x1, x2) -> new Pair<Boolean, File[]>(x1.getFirst() && x2.getFirst(), ArraysKt.plus(x1.getSecond(), x2.getSecond())))
                                        .switchIfEmpty(Single.just(new Pair<Boolean, File[]>(true, new File[0])));
                            })
                            .map(e -> {
                                // Adds the work directory and now to the packer's flag and file.
                                final boolean writtenAll = e.component1();
                                final File file = e.component2();
                                return new Quadruple<Boolean, File, File, Long>(writtenAll, workDirectory, file, now);
                            });
                });
    }
}
