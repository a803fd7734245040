/*
 * Carries a destination file, a source directory and an optional password for an extraction; both
 * files are checked non-null when constructed and the password may be null. No equals or hashCode
 * is defined, so instances compare by identity.
 */
package app.signal;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;

public final class ExtractSpec {
    private final File destination;
    private final File directorySource;
    private final String password;

    public ExtractSpec(File destination, File directorySource, String password) {
        Intrinsics.checkNotNullParameter(destination, "destination");
        Intrinsics.checkNotNullParameter(directorySource, "directorySource");
        this.destination = destination;
        this.directorySource = directorySource;
        this.password = password;
    }

    public final File getDestination() {
        return this.destination;
    }

    public final File getDirectorySource() {
        return this.directorySource;
    }

    public final String getPassword() {
        return this.password;
    }
}
