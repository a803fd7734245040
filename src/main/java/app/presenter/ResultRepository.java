package app.presenter;

import app.map.data.MigrationOutputData;

import io.reactivex.z_2;

import java.io.File;
import java.util.List;

/**
 * Built as ImportRepoImpl. The output of loadResult has the type that importResult takes.
 */
public interface ResultRepository {

    z_2<cc.m_2<List<Long>, Integer>> importResult(File file, MigrationOutputData migrationOutputData);

    z_2<MigrationOutputData> loadResult(File file);
}
