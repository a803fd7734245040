/*
 * Pairs a file with the name it is to be added under; both are required non-null and fixed at
 * construction, and two instances are equal when both file and name are equal.
 */
package app.signal;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;

public final class FilesToAdd {
    private final File file;
    private final String name;

    public FilesToAdd(File file, String name) {
        Intrinsics.checkNotNullParameter(file, "file");
        Intrinsics.checkNotNullParameter(name, "name");
        this.file = file;
        this.name = name;
    }

    public final File getFile() {
        return this.file;
    }

    public final String getName() {
        return this.name;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FilesToAdd)) {
            return false;
        } else if (!Intrinsics.areEqual(this.file, ((FilesToAdd)other).file)) {
            return false;
        } else {
            return Intrinsics.areEqual(this.name, ((FilesToAdd)other).name);
        }
    }

    public int hashCode() {
        // No null checks are needed because the constructor rejects null for both fields; the
        // result is fileHash*31 + nameHash.
        return this.file.hashCode() * 31 + this.name.hashCode();
    }

    public String toString() {
        return "FilesToAdd(file=" + this.file + ", name=" + this.name + ")";
    }
}
