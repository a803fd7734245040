/*
 * Contract for clearing old logs across a set of LogWriters and for writing their archives into a
 * directory that a LogPacker packs; each call returns a Single to subscribe to.
 */
package app.crypto2;

import androidx.annotation.NonNull;

import io.reactivex.Single;

import java.io.File;

import app.util.Quadruple;

public interface LogCleaner {

    @NonNull
    Single<Integer> deleteSent(long time, @NonNull LogWriter[] writers, int days);

    @NonNull
    Single<Integer> deleteUnsent(long time, @NonNull LogWriter[] writers, int days);

    @NonNull
    Single<Quadruple<Boolean, File, File, Long>> writeAndPack(@NonNull File filesDir,
                                                              long now,
                                                              @NonNull LogWriter[] writers,
                                                              @NonNull LogPacker packer);

}
