/*
 * Contract for choosing which measurements to run next (select2) and for recording which requested
 * ones completed (applyResult), both given the current time.
 */
package app.sendlog;

import androidx.annotation.NonNull;

import app.model.CounterResultData;
import app.model.CounterSettingData;

public interface CounterSelector {

    boolean applyResult(@NonNull CounterSettingData setting,
                        @NonNull CounterResultData result,
                        long currentTime);

    @NonNull
    CounterSettingData select2(boolean isLteOrNr, boolean isResearcher, boolean useClientSetting,
                               long currentTime, boolean enableThroughput, boolean enabledWebLoad);
}
