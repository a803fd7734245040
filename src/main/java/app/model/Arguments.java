/*
 * Immutable pair holding a required api value and an optional error, with value equality over
 * both.
 */
package app.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class Arguments<I, E>
{
    @NonNull private final I api;
    @Nullable private final E error;

    public Arguments(@NonNull I api, @Nullable E error)
    {
        this.api = api;
        this.error = error;
    }

    public final @NonNull I getApi() { return api; }

    public final @Nullable E getError() { return error; }

    @NonNull
    @Override
    public final String toString()
    {
        return "Arguments(api=" + api + ", error=" + error + ")";
    }

    @Override
    public final int hashCode()
    {
        int result = api.hashCode();
        // The error term adds 0 when absent, so an api hash of 7 with no error gives 7*31 + 0 =
        // 217.
        result = result * 31 + (error != null ? error.hashCode() : 0);
        return result;
    }

    @Override
    public final boolean equals(@Nullable Object other)
    {
        if(this == other) { return true; }

        if(!(other instanceof Arguments)) { return false; }

        Arguments<?, ?> that = (Arguments<?, ?>) other;
        return Intrinsics.areEqual(api, that.api) && Intrinsics.areEqual(error, that.error);
    }
}
