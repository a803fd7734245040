/*
 * Decides which measurements to run from monthly quotas and a per-day count kept in
 * MeasurementState, and records finished measurements back into it. select2 routes to one of three
 * paths. A general user on LTE/NR gets a quota-weighted pick driven by the clock, a researcher
 * gets an all-or-nothing rule against one counter, and anyone else gets an all-false setting. Each
 * counting path first calls resolveCounter, which runs a repo callback when the stored timestamp
 * is on another day and then reads today's count. applyResult dispatches on the setting's type to
 * update the matching counters and timestamps.
 */
package app.sendlog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.api.MeasurementState;
import app.model.CounterResultData;
import app.model.CounterSettingData;
import app.util.TimeUtils;

import kotlin.Pair;
import kotlin.Unit;

import java.util.Calendar;
import java.util.List;

import kotlin.jvm.functions.Function0;

import static app.util.DebugKt.logMessage;

public final class CounterWorkImpl implements CounterSelector {

    /**
     * Pairs a used count with its limit, and neither field is reassigned after construction.
     * getRemains goes negative once the count passes the limit, which selectByGeneralSetting
     * clamps to 0.
     */
    public static final class Counter {
        private int counter;
        private int threshold;

        public final int getCounter() {
            return counter;
        }

        public final int getRemains() {
            return threshold - counter;
        }

        public final int getThreshold() {
            return threshold;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Counter)) {
                return false;
            }
            Counter o = (Counter) other;
            if (counter != o.counter) {
                return false;
            }
            if (threshold != o.threshold) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int r0 = ((Integer) counter).hashCode();
            return (r0 * 31) + ((Integer) threshold).hashCode();
        }

        @Override
        @NonNull
        public String toString() {
            return "Counter(counter=" + counter + ", threshold=" + threshold + ')';
        }

        /**
         * The pair's getFirst() gives the count and getSecond() gives the limit.
         */
        public Counter(@NonNull Pair<Integer, Integer> pair) {
            this(pair.getFirst(), pair.getSecond());
        }

        public Counter(int count, int limit) {
            this.counter = count;
            this.threshold = limit;
        }
    }

    /**
     * Spreads a monthly limit over the month, rounding up. For example, 100 over 30 days gives
     * ceil(3.33) = 4. A limit of 0 gives 0, which a count of 0 already meets.
     */
    private final int calculateTodayCountThreshold(int allMonthLimit, int daysInMonth) {
        logMessage("CounterWorkImpl", "calculateTodayCountThreshold: threshold = " +
                allMonthLimit + ", maxDayInMonth = " + daysInMonth);
        return (int) Math.ceil(allMonthLimit * 1.0 / daysInMonth);
    }

    /**
     * The general daily cap comes from the sum of the three monthly thresholds, not from each one
     * separately.
     */
    private final int calculateDayThreshold(int dlTh, int ulTh, int brTh, int maxDay) {
        return calculateTodayCountThreshold(dlTh + ulTh + brTh, maxDay);
    }

    private final CounterSettingData selectByGeneralSetting(Pair<Integer, Integer> downloadSetting,
                                                            Pair<Integer, Integer> uploadSetting,
                                                            Pair<Integer, Integer> webLoadSetting,
                                                            boolean enableThroughput,
                                                            boolean enabledWebLoad,
                                                            Calendar calendar,
                                                            int todayCounter) {
        Counter download = newCounter(downloadSetting);
        Counter upload = newCounter(uploadSetting);
        Counter webLoad = newCounter(webLoadSetting);

        // A kind's remaining quota counts only when that kind is enabled, and never below 0.
        int dlCount = enableThroughput ? Math.max(0, download.getRemains()) : 0;
        int ulCount = enableThroughput ? Math.max(0, upload.getRemains()) : 0;
        int blCount = enabledWebLoad ? Math.max(0, webLoad.getRemains()) : 0;

        // The number of days in the current month.
        int todayCounterThreshold =
                calculateDayThreshold(download.getThreshold(), upload.getThreshold(), webLoad.getThreshold(), calendar.getActualMaximum(Calendar.DAY_OF_MONTH));

        logMessage("CounterWorkImpl",("selectByGeneralSetting: " +
                "todayCounterThreshold = " + todayCounterThreshold + ", todayCounter = " + todayCounter));

        final CounterSettingData setting;
        // Example: thresholds of 30, 30 and 30 in a 30-day month give a cap of ceil(90 / 30) = 3.
        // A todayCounter of 3 then hits the day limit, which turns every measurement off and sets
        // exceedDayLimit.
        if (todayCounterThreshold <= todayCounter) {
            logMessage("CounterWorkImpl",("selectByGeneralSetting: exceedDayLimit = true, " +
                    "todayCounterThreshold(" + todayCounterThreshold + ") <= todayCounter(" + todayCounter + ")"));
            setting = new CounterSettingData.GeneralCounterSettingData(false, false, false, true);
        } else {
            int dayCount = 0;

            // dayCount adds slots that select nothing: 2 on days 1 to 10, 1 on days 11 to 20 and
            // none later. Early in the month a run is therefore more often skipped.
            int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            if (dayOfMonth <= 10) {
                dayCount = 2;
            } else if (dayOfMonth <= 20) {
                dayCount = 1;
            }

            int allCount = dlCount + ulCount + blCount + dayCount;
            logMessage("CounterWorkImpl",  ("selectByGeneralSetting: allRemains = " + allCount + ", " +
                    "dlRemains = " + dlCount + ", ulRemains = " + ulCount +
                    ", blRemains = " + blCount + ", dayCount = " + dayCount));
            // A zero total selects nothing, and this check also keeps the modulo below from
            // dividing by zero.
            if (allCount == 0) {
                logMessage("CounterWorkImpl",("selectByGeneralSetting: allRemains = 0, Only UDP RTT"));
                setting = new CounterSettingData.GeneralCounterSettingData(false, false, false, false);
            } else {
                // The clock value modulo allCount picks a slot, so each kind is weighted by its
                // remaining quota. Example: dl 3, ul 2, bl 4 and dayCount 2 give 11 slots. Then a
                // = 0 to 4 takes the first branch, 5 to 8 the second, and 9 to 10 selects nothing.
                int a = (int) (calendar.getTimeInMillis() % allCount);
                logMessage("CounterWorkImpl",("selectByGeneralSetting: a = " + a));
                if (a < dlCount + ulCount) {
                    // Only the throughput kinds that still have quota are flagged, so with dl 0
                    // and ul 2 only the upload flag is set.
                    setting = new CounterSettingData.GeneralCounterSettingData(false, dlCount > 0, ulCount > 0, false);
                    logMessage("CounterWorkImpl", ("selectByGeneralSetting: a < (dlRemains + ulRemains), result = " + setting));
                } else if (a < dlCount + ulCount + blCount) {
                    setting = new CounterSettingData.GeneralCounterSettingData(true, false, false, false);
                    logMessage("CounterWorkImpl", ("selectByGeneralSetting: a < (dlRemains + ulRemains + blRemains), result = " + setting));
                } else {
                    setting = new CounterSettingData.GeneralCounterSettingData(false, false, false, false);
                    logMessage("CounterWorkImpl", ("selectByGeneralSetting: else, result = " + setting));
                }
            }
        }
        return setting;
    }

    /**
     * Sets the flags on the caller's setting object and returns it, so the researcher type chosen
     * in select2 is kept. The daily cap is checked before the monthly total, so a day where both
     * are reached reports exceedDayLimit true. Example: a threshold of 60 in a 30-day month gives
     * a daily cap of 2.
     */
    private final CounterSettingData selectByResearcherSetting(Pair<Integer, Integer> counterSetting,
                                                               Calendar calendar,
                                                               int todayCounter,
                                                               CounterSettingData setting) {
        Counter counter = newCounter(counterSetting);

        int todayCounterThreshold = calculateTodayCountThreshold(counter.getThreshold(), calendar.getActualMaximum(Calendar.DAY_OF_MONTH));

        logMessage("CounterWorkImpl", ("selectByResearcherSetting: counter = " +
                counter + ", todayCountThreshold = " + todayCounterThreshold));
        if (todayCounterThreshold <= todayCounter) {
            //１日回数到達
            setting.setDownload(false);
            setting.setUpload(false);
            setting.setWebLoad(false);
            setting.setExceedDayLimit(true);
            logMessage("CounterWorkImpl", ("selectByResearcherSetting: todayCountThreshold(" +
                    todayCounterThreshold + ") <= todayCounter(" + todayCounter + "), result = " + setting));
        } else if (counter.getThreshold() <= counter.getCounter()) {
            //全計測到達
            setting.setDownload(false);
            setting.setUpload(false);
            setting.setWebLoad(false);
            setting.setExceedDayLimit(false);
            logMessage("CounterWorkImpl", ("selectByResearcherSetting: counter.threshold(" +
                    counter.getThreshold() + ") <= counter.counter(" + counter.getCounter() + "), result = " + setting));
        } else {
            setting.setDownload(true);
            setting.setUpload(true);
            setting.setWebLoad(true);
            setting.setExceedDayLimit(false);
            logMessage("CounterWorkImpl", ("selectByResearcherSetting: else, result = " + setting));
        }
        return setting;
    }

    private final Counter newCounter(Pair<Integer, Integer> setting) {
        return new Counter(setting);
    }

    public static final class Companion {
        private Companion() {
        }
    }

    static {
        new Companion();
    }

    /**
     * Shared store of counts, day timestamps and quota models; select2 reads it and applyResult
     * writes back to it.
     */
    private final MeasurementState repo;

    /**
     * The three counter readers differ only in three things: which timestamp marks the day, which
     * repo call runs once that day has passed, and which repo value serves as today's count. The
     * general and server-researcher readers key off the start time, and the client reader keys off
     * the end time.
     */
    private final Pair<Calendar, Integer> getDailyCounter(long currentTime) {
        return resolveCounter(currentTime,
                repo.getStartTime(),
                () -> {
                    repo.save();
                    return Unit.INSTANCE;
                },
                () -> repo.getPauseCount());
    }

    private final Pair<Calendar, Integer> getClientCounter(long currentTime) {
        return resolveCounter(
                currentTime,
                repo.getEndTime(),
                () -> {
                    repo.cancel();
                    return Unit.INSTANCE;
                },
                () -> repo.getState()
        );
    }

    private final Pair<Calendar, Integer> getDefaultCounter(long currentTime) {
        return resolveCounter(
                currentTime,
                repo.getStartTime(),
                () -> {
                    repo.markRetry();
                    return Unit.INSTANCE;
                },
                () -> repo.getRetryCount()
        );
    }

    /**
     * Builds a Calendar for currentTime, and checkNotNull throws if TimeUtils returns null. With a
     * null dayMark the day-change callback is skipped.
     */
    private final Pair<Calendar, Integer> resolveCounter(long currentTime,
                                               Long dayMark,
                                               final Function0<Unit> onDayChange,
                                               final Function0<Integer> provideCount) {
        Calendar day = TimeUtils.toCalendar(currentTime, null, 1, null);
        kotlin.jvm.internal.Intrinsics.checkNotNull(day);

        if (dayMark != null) {
            long mark = dayMark;
            if (!TimeUtils.isSameDay(mark, day.getTimeInMillis(), null, 2, null)) {
                onDayChange.invoke();
            }
        }

        // Read after onDayChange so that whatever the callback changes is reflected in the
        // returned count.
        int count = provideCount.invoke();

        return new Pair<>(day, Integer.valueOf(count));
    }


    /**
     * General settings go to applyGeneral, and every other setting type, including both researcher
     * types, goes to applyPairs. The result tells whether anything was recorded.
     */
    @Override
    public boolean applyResult(@NonNull CounterSettingData required,
                               @NonNull CounterResultData measured,
                               long currentTime) {
        boolean applied;
        if (required instanceof CounterSettingData.GeneralCounterSettingData) {
            applied = applyGeneral(required, measured, currentTime);
        } else {
            applied = applyPairs(required, measured, currentTime);
        }
        return applied;
    }

    /**
     * Only the first matching branch records anything, except in the download-and-upload case,
     * where both may be recorded. Any recording then calls start() and stamps the start time.
     */
    private final boolean applyGeneral(CounterSettingData setting, CounterResultData result, long currentTime) {
        boolean applied = false;
        // Checked first, so when a setting asks for both download and upload, the web-load branch
        // is never reached even if web load is also flagged.
        if (setting.isDownloadAndUpload()) {
            if (result.getDownload()) {
                repo.pause();
            }
            if (result.getUpload()) {
                repo.stop();
            }
            applied = result.getDownload() || result.getUpload();
        } else if (setting.getWebLoad() && result.getWebLoad()) {
            repo.finish();
            applied = true;
        } else if (setting.getDownload() && result.getDownload()) {
            repo.pause();
            applied = true;
        } else if (setting.getUpload() && result.getUpload()) {
            repo.stop();
            applied = true;
        }

        if (applied) {
            repo.start();
            repo.setStartTime(currentTime);
        }
        return applied;
    }

    private final boolean applyPairs(CounterSettingData setting, CounterResultData result, long currentTime) {
        List<Pair<Boolean, Boolean>> checks = kotlin.collections.CollectionsKt.listOf(
                new Pair<>(setting.getWebLoad(), result.getWebLoad()),
                new Pair<>(setting.getDownload(), result.getDownload()),
                new Pair<>(setting.getUpload(), result.getUpload()));

        // Example: web load and download are requested but only download was measured. Web load
        // leaves applied false, download sets it true, and the unrequested upload leaves it
        // unchanged, so the result is true. If nothing was requested, applied stays false.
        boolean applied = false;

        // 要求された計測のうち一つでも計測済みなら反映する
        for (Pair<Boolean, Boolean> p : checks) {
            boolean v1 = p.component1();
            boolean r2 = p.component2();

            if (v1) {
                if (applied || r2) {
                    applied = true;
                } else {
                    applied = false;
                }
            }
        }

        if (applied) {
            // A client setting stamps the end time, and any other setting stamps the start time.
            if (setting instanceof CounterSettingData.ResearcherClientCounterSettingData) {
                repo.resume();
                repo.load();
                repo.setEndTime(currentTime);
            } else {
                repo.reset();
                repo.clearPause();
                repo.setStartTime(currentTime);
            }
        }
        return applied;
    }

    /**
     * Researchers take the researcher path on any network. A non-researcher on LTE/NR takes the
     * general quota path, and one on another network gets an all-false setting with no repo reads.
     * For a researcher, useClientSetting picks the rat model, the end-time counter and the client
     * setting type. Otherwise the location model, the start-time counter and the server setting
     * type are used.
     */
    @NonNull
    @Override
    public CounterSettingData select2(boolean isLteOrNr, boolean isResearcher,
                                      boolean useClientSetting, long currentTime,
                                      boolean enableThroughput, boolean enabledWebLoad) {
        logMessage("CounterWorkImpl", "select: isLteOrNr = " + isLteOrNr +
                ", isResearcher = " + isResearcher + ", useClientSetting = " + useClientSetting +
                ", currentTime = " + currentTime + ", enableThroughput = " + enableThroughput +
                ", enabledWeb = " + enabledWebLoad);
        final CounterSettingData result;
        // The outer test fails only for a non-researcher on LTE/NR, and the inner test fails only
        // for a non-researcher off LTE/NR.
        if (isResearcher || !isLteOrNr) {
            if (isResearcher || isLteOrNr) {
                final Calendar calendar;
                final int todayCounter;
                final Pair<Integer, Integer> counterSetting;
                final CounterSettingData setting;
                if (useClientSetting) {
                    logMessage("CounterWorkImpl", "select(useClientSetting)");
                    Pair<Calendar, Integer> values = getClientCounter(currentTime);
                    calendar = values.component1();
                    todayCounter = values.component2();
                    counterSetting = repo.getRatModel();
                    setting = new CounterSettingData.ResearcherClientCounterSettingData();
                } else {
                    logMessage("CounterWorkImpl", "select(else)");
                    Pair<Calendar, Integer> values = getDefaultCounter(currentTime);
                    calendar = values.component1();
                    todayCounter = values.component2();
                    counterSetting = repo.getLocationModel();
                    setting = new CounterSettingData.ResearcherServerCounterSettingData();
                }

                result = selectByResearcherSetting(counterSetting, calendar, todayCounter, setting);
            } else {
                logMessage("CounterWorkImpl", "select(!isResearcher && !isLteOrNr)");
                result = new CounterSettingData.GeneralCounterSettingData(false, false, false, false);
            }
        } else {
            logMessage("CounterWorkImpl", "select(!isResearcher && isLteOrNr)");
            Pair<Calendar, Integer> values = getDailyCounter(currentTime);

            result = selectByGeneralSetting(
                    repo.getThroughputModel(),
                    repo.getWebLoadModel(),
                    repo.getTelveVoModel(),
                    enableThroughput,
                    enabledWebLoad,
                    values.getFirst(), values.getSecond());
        }
        return result;
    }

    public CounterWorkImpl(@NonNull MeasurementState repo) {
        this.repo = repo;
    }
}
