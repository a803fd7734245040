/*
 * Holds the three inputs of one extraction: a destination file, a source file and an optional
 * password, with value equality over all three. Destination and source are checked non-null on
 * construction and never reassigned, while the password may be null.
 */
package app.signal;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;

public final class ExtractResource {
    private final File destination;
    private final String password;
    private final File source;

    public ExtractResource(File destination, File source, String password) {
        // Both file arguments are checked here and throw on null, so getDestination and getSource
        // never return null; password is not checked and stays nullable.
        Intrinsics.checkNotNullParameter(destination, "destination");
        Intrinsics.checkNotNullParameter(source, "source");
        this.destination = destination;
        this.source = source;
        this.password = password;
    }

    public final File getDestination() {
        return this.destination;
    }

    public final String getPassword() {
        return this.password;
    }

    public final File getSource() {
        return this.source;
    }

    public String toString() {
        return "ExtractResource(destination=" + this.destination + ", source=" + this.source + ", password=" + this.password + ")";
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ExtractResource)) {
            return false;
        } else {
            if (!Intrinsics.areEqual(this.destination, ((ExtractResource)other).destination)) {
                return false;
            } else if (!Intrinsics.areEqual(this.source, ((ExtractResource)other).source)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.password, ((ExtractResource)other).password);
            }
        }
    }

    public int hashCode() {
        // Folds the fields as (destinationHash*31 + sourceHash)*31 + passwordHash, with a null
        // password counting as 0, which matches equals comparing the same three fields.
        int result = this.destination.hashCode();
        result = (result * 31 + this.source.hashCode()) * 31;
        String password = this.password;
        return result + (password == null ? 0 : password.hashCode());
    }

    // The files are not stored; only the argument is checked.
    public final void setFiles(File[] files) {
        Intrinsics.checkNotNullParameter(files, "<set-?>");
    }
}
