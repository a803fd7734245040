/*
 * Declares log writers whose operations return RxJava Singles: listing log ids at a timestamp,
 * listing integer pairs between two times, and writing into a log directory up to an end time.
 */
package app.crypto2;

import kotlin.Pair;

import io.reactivex.Single;

import java.io.File;
import java.util.List;

/**
 * ログファイルを書き込むクラス。
 */
@SuppressWarnings("WeakerAccess")
public interface LogWriter {

    Single<List<Integer>> listLogIds(long timestamp);

    Single<List<Pair<Integer, Integer>>> listSendRanges(long since, long until);

    Single<Pair<Boolean, File[]>> writeArchive(File logDirectory, long endTimeStamp);

}
