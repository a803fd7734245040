/*
 * Runs per-setting work against a SpeedTestGateway for the log settings a subclass supplies. The
 * position of each setting in getDeleteSettings() or getOutputSettings() becomes the index passed
 * to every repo call. listSendRanges and listLogIds collect counts per delete setting, while
 * writeArchive fetches lines per output setting and writes each batch to a file through the
 * FileLineWriter. Each pipeline runs on scheduler.io2() and handles one setting at a time with
 * concat operators, so results keep array order.
 */
package app.crypto2;

import androidx.annotation.NonNull;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.collections.ArraysKt;

import io.reactivex.Observable;
import io.reactivex.Single;

import app.util.DebugKt;

import app.config.DefaultFileLineWriter;
import app.config.FileLineWriter;

import app.state.FileOutput;
import app.state.FileInput;

import app.speedtest.api.SpeedTestGateway;

import app.rx2.SchedulerProvider;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Deletes old logs and writes log files.
 */
public abstract class AbstractLogWriter implements LogWriter {

    @NonNull
    private final String tag;
    /**
     * Supplies every count and line batch; each call carries the setting's array index.
     */
    @NonNull
    private final SpeedTestGateway repo;
    @NonNull
    private final SchedulerProvider scheduler;
    @NonNull
    private final FileLineWriter utility;

    /**
     * Array order matters: position i is sent to the repo as index i.
     */
    protected abstract FileInput[] getDeleteSettings();

    protected abstract FileOutput[] getOutputSettings();

    public AbstractLogWriter(@NonNull String tag,
                             @NonNull SpeedTestGateway repo,
                             @NonNull FileLineWriter utility,
                             @NonNull SchedulerProvider scheduler) {
        this.tag = tag;
        this.repo = repo;
        this.utility = utility;
        this.scheduler = scheduler;
    }

    public AbstractLogWriter(@NonNull String tag,
                             @NonNull SpeedTestGateway repo,
                             @NonNull SchedulerProvider scheduler) {
        this(tag, repo, new DefaultFileLineWriter(), scheduler);
    }

    // Rethrows a checked exception unchanged from a lambda that cannot declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Type erasure makes this cast unchecked at runtime, so the original exception object is
        // thrown as is; the RuntimeException return type lets callers write throw rethrow(e) to
        // end their flow.
        throw (T) thrown;
    }

    /**
     * For each delete setting in order, calls submitTest with sendStartTime and the delete clause,
     * then queryStatus with sendEndTime, and emits one Pair per setting: the first count, and the
     * second count or null. Settings are read at subscription, not when this method is called. For
     * example, counts 4 and 0 give Pair(4, null).
     */
    @Override
    @NonNull
    public final Single<List<Pair<Integer, Integer>>> listSendRanges(long sendStartTime, long sendEndTime) {
        return Single
                // index and setting
                .fromCallable(() -> {
                    final FileInput[] settings = getDeleteSettings();
                    final List<Pair<Integer, FileInput>> result = new ArrayList<>(settings.length);
                    // Positions start at 0 and follow array order, matching the indices listLogIds
                    // uses.
                    int index = 0;
                    for (final FileInput setting : settings) {
                        result.add(new Pair<>(index, setting));
                        index = index + 1;
                    }
                    return result;
                })
                .subscribeOn(scheduler.io2())
                .observeOn(scheduler.io2())
                // emit all items
                .flatMapObservable(Observable::fromIterable)
                // index and count of deleted sent items
                .concatMapSingle(e -> {
                    final int index = e.component1();
                    final FileInput setting = e.component2();
                    return repo.submitTest(index, sendStartTime, setting.getDeleteClause())
                            .map(e2 -> new Pair<>(index, e2));
                })
                // count of deleted old items
                .concatMapSingle(e -> {
                    final int index = e.component1();
                    final int deletedSent = e.component2();
                    // A zero or negative sendEndTime skips queryStatus and substitutes -1 as the
                    // second count.
                    return (0 < sendEndTime ?
                            repo.queryStatus(index, sendEndTime)
                                    .map(deletedUnsent -> new Pair<>(deletedSent, deletedUnsent)) :
                            Single.just(new Pair<>(deletedSent, -1)))
                            .map(e2 -> new Triple<>(index, e2.getFirst(), e2.getSecond()));
                })
                .map(e -> {
                    final int index = e.component1();
                    final int deletedSent = e.component2();
                    final int deletedUnsent = e.component3();
                    // Any count of 0 or less becomes null, so a zero result and a skipped query
                    // look the same to callers.
                    final Integer unsent = deletedUnsent > 0 ? deletedUnsent : null;
                    DebugKt.logMessage(tag, "index=" + index + " deleted sent=" + deletedSent + " old=" + deletedUnsent);
                    return new Pair<>(deletedSent, unsent);
                })
                .toList();
    }

    /**
     * Emits, in index order, the queryStatus count for each delete setting, or -1 for each when
     * sendEndTime is not positive. Unlike listSendRanges, the number of settings is read when this
     * method is called.
     */
    @NonNull
    @Override
    public final Single<List<Integer>> listLogIds(long sendEndTime) {
        return Observable
                // index of each delete setting
                .range(0, getDeleteSettings().length)
                .subscribeOn(scheduler.io2())
                .observeOn(scheduler.io2())
                .concatMapSingle(index -> {
                    return (0 < sendEndTime ? repo.queryStatus(index, sendEndTime) :
                            Single.just(-1))
                            .map(unsent -> new Pair<>(index, unsent));
                })
                .map(unsent -> {
                    final int index = unsent.component1();
                    final int deleted = unsent.component2();
                    DebugKt.logMessage(tag, "index=" + index + " deleted old=" + deleted);
                    return deleted;
                })
                .toList();
    }

    /**
     * Writes one file per output setting into directory and folds the results: the Boolean is true
     * only if every fetch reported nothing remaining, and the array holds each non-null file in
     * setting order. With no output settings the result is (true, empty array).
     */
    @NonNull
    @Override
    public final Single<Pair<Boolean, File[]>> writeArchive(@NonNull File directory, long now) {
        // Created once per call; getAndIncrement inside the sequential concatMapSingle hands out
        // 0, 1, 2 in the order of getOutputSettings().
        final AtomicInteger outputIndex = new AtomicInteger();
        return Observable
                // output settings
                .fromIterable(ArraysKt.asIterable(getOutputSettings()))
                .subscribeOn(scheduler.io2())
                .observeOn(scheduler.io2())
                // read logs for each output
                .concatMapSingle(setting -> {
                    return repo
                            .fetchResults(
                                    outputIndex.getAndIncrement(),
                                    now,
                                    setting.getClause()
                            )
                            .map(e -> new Triple<Integer, List<String>, String>(e.getFirst(), e.getSecond(), setting.getFileName()));
                })
                // write outputs to files
                .map(e -> {
                    final int remains = e.component1();
                    final List<String> list = e.component2();
                    final String fileName = e.component3();
                    // The block writes each line with the writer's newline appended and returns
                    // the line count; a null file from writeFile is handled below.
                    final File file = utility.writeFile(new File(directory, fileName), out -> {
                        try {
                            for (String line : list) {
                                final String item = utility.appendNewline(line);
                                out.write(item);
                            }
                        } catch (IOException error) {
                            // Lets the IOException leave the block unwrapped, since the lambda
                            // cannot declare it.
                            throw rethrow(error);
                        }
                        return list.size();
                    });
                    // remains of 0 or less counts as fully written; for example remains 3 gives
                    // false.
                    return new Pair<Boolean, File>(remains <= 0, file);
                })
                // wrap as array for concat
                .map(e -> {
                    final boolean writtenAll = e.component1();
                    final File file = e.component2();
                    // A null file becomes an empty array so the reduce step can concatenate arrays
                    // without null checks.
                    return new Pair<Boolean, File[]>(writtenAll, file == null ? new File[0] : new File[]{file});
                })
                // concat all results
                .reduce((x1, x2) -> new Pair<Boolean, File[]>(x1.getFirst() && x2.getFirst(), ArraysKt.plus(x1.getSecond(), x2.getSecond())))
                .switchIfEmpty(Single.just(new Pair<Boolean, File[]>(true, new File[0])));
    }
}
