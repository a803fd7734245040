package app.crypto2;

import cc.m_2;

import io.reactivex.z_2;

import java.io.File;
import java.util.List;

/**
 * ログファイルを書き込むクラス。
 */
@SuppressWarnings("WeakerAccess")
public interface LogWriter {

    z_2<List<Integer>> listLogIds(long timestamp);

    z_2<List<m_2<Integer, Integer>>> listSendRanges(long since, long until);

    /**
     * Same result shape packLogs expects from its writer; there an empty File array means no zip.
     */
    z_2<m_2<Boolean, File[]>> writeArchive(File logDirectory, long endTimeStamp);

}
