/*
 * Carries the single optional path argument for the import screen. The argument is read back from
 * a Bundle by fromBundle, and a missing key becomes a null path. Equality, hash and toString
 * depend only on that path.
 */
package app.navigation.args;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ImportFragmentArgs implements NavArgs {
    public static final Companion Companion = new Companion(null);
    private final String path;

    public ImportFragmentArgs() {
        // Mask 1 selects the default for path, so the no-argument constructor yields a null path.
        this(null, 1, null);
    }

    public ImportFragmentArgs(String path) {
        this.path = path;
    }

    // Uses the default path when bit 1 of mask is set.
    public ImportFragmentArgs(String path, int mask, DefaultConstructorMarker marker) {
        // The marker is ignored and only the mask decides whether the given path or null is kept.
        this((mask & 1) != 0 ? null : path);
    }

    public static final ImportFragmentArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    public final String getPath() {
        return this.path;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ImportFragmentArgs)) {
            return false;
        } else {
            ImportFragmentArgs that = (ImportFragmentArgs) other;
            return Intrinsics.areEqual(this.path, that.path);
        }
    }

    @Override
    public int hashCode() {
        // A null path hashes to 0, which matches equals treating two null paths as equal.
        String path = this.path;
        int result;
        if (path == null) {
            result = 0;
        } else {
            result = path.hashCode();
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ImportFragmentArgs(path=");
        builder.append(this.path);
        builder.append(')');
        return builder.toString();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final ImportFragmentArgs fromBundle(Bundle bundle) {
            // The class loader is set before any value is read from the Bundle.
            bundle.setClassLoader(ImportFragmentArgs.class.getClassLoader());
            String path;
            // The key is optional, so a missing "path" gives null instead of an exception; a key
            // that is present but holds null also gives null.
            if (bundle.containsKey("path")) {
                path = bundle.getString("path");
            } else {
                path = null;
            }

            return new ImportFragmentArgs(path);
        }
    }
}
