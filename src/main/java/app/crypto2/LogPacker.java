/*
 * Packs logs: block receives a directory and returns a written-all flag with files; the result
 * pairs a flag with one File.
 */
package app.crypto2;

import androidx.annotation.NonNull;

import kotlin.Pair;

import io.reactivex.Single;

import java.io.File;

import kotlin.jvm.functions.Function1;

public interface LogPacker {

    @NonNull
    Single<Pair<Boolean, File>> packLogs(@NonNull File directory,
                                         @NonNull Function1<? super File, ? extends Single<Pair<Boolean, File[]>>> block);
}
