/*
 * Immutable value holding an app's files, cache and optional external directory, with equality,
 * hashing and text built from all three.
 */
package app.util;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

/**
 * A container class for file directories.
 */
public final class Directories {
    private final File files;
    private final File cache;
    /**
     * May be null; it is the only field without a null check, and equals and hashCode handle its
     * null case.
     */
    private final File external;

    /**
     * @param files The directory for app-private files.
     * @param cache The directory for app-private cache.
     */
    public Directories(File files, File cache, File external) {
        super();
        // files and cache are checked for null up front, which lets hashCode call hashCode on them
        // directly.
        Intrinsics.checkNotNullParameter(files, "files");
        Intrinsics.checkNotNullParameter(cache, "cache");
        this.files = files;
        this.cache = cache;
        this.external = external;
    }


    /**
     * The directory for app-private cache.
     */
    public final File getCacheDir() {
        return this.cache;
    }

    public final File getExternalDir() {
        return external;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Directories)) {
            return false;
        } else {
            Directories that = (Directories) other;
            // Fields are compared with null-safe equality in files, cache, external order,
            // returning at the first mismatch.
            if (!Intrinsics.areEqual(this.files, that.files)) {
                return false;
            } else if (!Intrinsics.areEqual(this.cache, that.cache)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.external, that.external);
            }
        }
    }

    public int hashCode() {
        int result = this.files.hashCode();
        result = result * 31 + this.cache.hashCode();
        // Standard 31-multiplier combination; a null external contributes 0, so equal instances
        // always hash alike.
        result = result * 31 + (this.external == null ? 0 : this.external.hashCode());
        return result;
    }

    public String toString() {
        return "Directories(files=" + this.files + ", cache=" + this.cache + ", external=" + this.external + ')';
    }
}
