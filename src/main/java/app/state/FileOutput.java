/*
 * Pairs a file name with a Bundle in an immutable holder and rejects null for either argument at
 * construction. Equality, hashing and the text form all use both fields.
 */
package app.state;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/*
 * 出力用
 */
public final class FileOutput {
    @NotNull
    private final String fileName;
    @NotNull
    private final Bundle clause;

    public FileOutput(@NotNull String fileName, @NotNull Bundle clause) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(clause, "clause");
        this.fileName = fileName;
        this.clause = clause;
    }

    @NotNull
    public final Bundle getClause() {
        return this.clause;
    }

    @NotNull
    public final String getFileName() {
        return this.fileName;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FileOutput)) return false;
        FileOutput that = (FileOutput) other;
        if (!Intrinsics.areEqual(this.fileName, that.fileName)) return false;
        // Android's Bundle does not override equals, so two outputs match only when their names
        // are equal and they hold the same Bundle instance.
        if (!Intrinsics.areEqual(this.clause, that.clause)) return false;
        return true;
    }

    public int hashCode() {
        return (this.fileName.hashCode() * 31) + this.clause.hashCode();
    }

    public String toString() {
        return "Output(fileName=" + this.fileName + ", clause=" + this.clause + ')';
    }
}
