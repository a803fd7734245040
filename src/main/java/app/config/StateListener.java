/*
 * Receives each new CnnData snapshot through onChanged, which takes a non-null state.
 */
package app.config;

import app.signal.CnnData;
import org.jetbrains.annotations.NotNull;

public interface StateListener {

    void onChanged(@NotNull final CnnData state);

}
