package app.state;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/*
 * 削除用
 */
public final class FileInput {
    /**
     * Clause handed to the repository's deleteSentLogs for this log kind.
     */
    @NotNull
    private final Bundle deleteClause;

    public FileInput(@NotNull Bundle deleteClause) {
        Intrinsics.checkNotNullParameter(deleteClause, "deleteClause");
        this.deleteClause = deleteClause;
    }

    @NotNull
    public final Bundle getDeleteClause() {
        return this.deleteClause;
    }
}
