/*
 * Loads MigrationOutputData from a file and imports it, emitting a list of ids with an Integer. It
 * is distinct from app.api.ResultRepository, which the factories resolve to MeterRepoImpl; this
 * one gets ImportRepoImpl.
 */
package app.presenter;

import app.map.data.MigrationOutputData;

import io.reactivex.Single;

import java.io.File;
import java.util.List;

public interface ResultRepository {

    Single<kotlin.Pair<List<Long>, Integer>> importResult(File file, MigrationOutputData migrationOutputData);

    Single<MigrationOutputData> loadResult(File file);
}
