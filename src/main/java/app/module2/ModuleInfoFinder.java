/*
 * Finds installed packages that publish a module-info content provider and reads each one's
 * version and agreed date. moduleInfos lists installed packages with their providers and meta-data
 * on the computation scheduler. For each package it takes the first exported, enabled provider
 * whose meta-data carries the marker, queries it, and keeps the packages whose query returned a
 * row. getSortedModuleInfos collects that stream, optionally ordered by compare, and hasModuleInfo
 * checks one package's providers against the same marker. Both public methods stop after nine
 * seconds and turn any error into an empty list or false.
 */
package app.module2;

import android.content.ContentResolver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;

import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;
import app.util.DebugKt;
import app.util.Wrapper;

import kotlin.Triple;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class ModuleInfoFinder {
    /**
     * Meta-data key that a provider must map to this same string to count as a module-info
     * provider.
     */
    private static final String FILTER = "jp.co.ixvano.areainfomodule.moduleinfo.filter";
    public static final Companion Companion = new Companion();

    private final PackageManager packageManager;
    private final ContentResolver resolver;
    private final SchedulerProvider scheduler;

    /** Available modules as (version, date, package name). */
    private final Observable<Triple<Integer, Long, String>> moduleInfos;

    public ModuleInfoFinder(PackageManager pm, ContentResolver resolver) {
        this(pm, resolver, new DefaultSchedulerProvider());
    }

    public ModuleInfoFinder(PackageManager pm, ContentResolver resolver, SchedulerProvider scheduler) {
        packageManager = pm;
        this.resolver = resolver;
        this.scheduler = scheduler;
        // Each subscription runs getInstalledPackages again, so every getSortedModuleInfos call
        // rescans. Packages with no matching provider, or whose provider returns no row, come back
        // unavailable and are dropped by the filter.
        moduleInfos = Single.fromCallable(() -> packageManager.getInstalledPackages(
                        PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA))
                .subscribeOn(scheduler.computation())
                .observeOn(scheduler.computation())
                .flattenAsObservable(list -> list)
                .map(info -> readModuleInfo(info))
                .filter(info -> info.getAvailability())
                .map(info -> new Triple<>(info.getVersion(), info.getDate(), info.getName()));
    }

    public final Single<List<Triple<Integer, Long, String>>> getSortedModuleInfos(boolean sorted) {
        // The boolean picks toSortedList or toList at subscription time. A timeout, or an error
        // thrown while querying any one package, yields an empty list rather than a partial one.
        return Single.just(sorted)
                .flatMap(sort -> sort
                        ? moduleInfos.toSortedList((left, right) -> compare(left, right))
                        : moduleInfos.toList())
                .timeout(9L, TimeUnit.SECONDS)
                .doOnError(e -> DebugKt.logThrowable(e))
                .onErrorReturnItem(Collections.emptyList());
    }

    public final Maybe<Boolean> hasModuleInfo(String packageName) {
        // A null or empty name is filtered out here, leaving the Maybe empty so that
        // defaultIfEmpty at the end emits false.
        return Single.just(new Wrapper<>(packageName))
                .filter(wrapper -> {
                    CharSequence name = wrapper.getValue();
                    return !(name == null || name.length() == 0);
                })
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.io())
                .flattenAsObservable(wrapper -> {
                    String name = wrapper.getValue();
                    if (name == null) {
                        throw new IllegalArgumentException("Required value was null.");
                    }
                    // getPackageInfo throws for a package that is not installed; the error reaches
                    // onErrorReturnItem and becomes false.
                    ProviderInfo[] providers = packageManager.getPackageInfo(name,
                            PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
                    // Reduce yields true if any provider carries the marker; an empty provider
                    // array leaves reduce empty, which also ends as false.
                    return Arrays.asList(providers);
                })
                .map(info -> hasModuleInfoFilter(info))
                .reduce((left, right) -> left || right)
                .timeout(9L, TimeUnit.SECONDS)
                .doOnError(e -> DebugKt.logThrowable(e))
                .onErrorReturnItem(Boolean.FALSE)
                .defaultIfEmpty(Boolean.FALSE);
    }

    /**
     * Modules with a positive date come first; otherwise higher versions first,
     * then earlier dates first.
     */
    private final int compare(Triple<Integer, Long, String> left, Triple<Integer, Long, String> right) {
        // Left (2, 0, a) against right (1, 50, b) returns 1, so the dated right sorts first. Left
        // (3, 10, a) against right (2, 5, b) returns -1, because the higher version wins before
        // dates are compared.
        boolean leftHasDate = 0L < left.getSecond();
        boolean rightHasDate = 0L < right.getSecond();
        int result = 1;
        if (leftHasDate && !rightHasDate) {
            result = -1;
        } else if (leftHasDate || !rightHasDate) {
            result = Integer.compare(right.getFirst(), left.getFirst());
            if (result == 0) {
                result = Long.compare(left.getSecond(), right.getSecond());
            }
        }
        return result;
    }

    private final ModuleInfo readModuleInfo(PackageInfo info) {
        ProviderInfo[] providers = info.providers;
        Pair<String, Uri> pair = null;
        if (providers != null) {
            List<ProviderInfo> filtered = new ArrayList<>();
            for (ProviderInfo provider : providers) {
                if (hasModuleInfoFilter(provider)) {
                    filtered.add(provider);
                }
            }
            List<Pair<String, Uri>> pairs = new ArrayList<>(filtered.size());
            for (ProviderInfo provider : filtered) {
                Uri uri = Uri.parse("content://" + provider.authority + "/moduleinfo");
                pairs.add(Pair.create(provider.packageName, uri));
            }
            pair = pairs.isEmpty() ? null : pairs.get(0);
        }
        if (pair == null) {
            return new ModuleInfo(false, -1, -1L, "");
        }
        return queryModuleInfo(pair.first, pair.second);
    }

    private final ModuleInfo queryModuleInfo(String packageName, Uri authority) {
        ModuleInfo result = new ModuleInfo(false, -1, -1L, "");
        // A null cursor, or one with no rows, leaves the default unavailable result.
        try (Cursor cursor = resolver.query(authority, null, null, null, null)) {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // Both columns, module_version_code and agreed_date, must exist;
                    // getColumnIndexOrThrow throws if either is missing, and the exception
                    // propagates to the caller's stream.
                    int versionIndex = cursor.getColumnIndexOrThrow("module_version_code");
                    int dateIndex = cursor.getColumnIndexOrThrow("agreed_date");
                    int version = cursor.getInt(versionIndex);
                    long date = cursor.getLong(dateIndex);
                    result = new ModuleInfo(true, version, date, packageName);
                }
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
        }
        DebugKt.logMessage("ModuleInfoFinder", result.toString());
        return result;
    }

    private final boolean hasModuleInfoFilter(ProviderInfo info) {
        if (info.exported && info.enabled) {
            Bundle metaData = info.metaData;
            if (metaData != null) {
                // Matches only when the meta-data value under the filter key equals the key
                // itself; providers that are not exported or not enabled never match.
                return FILTER.equals(metaData.getString(FILTER));
            }
        }
        return false;
    }

    /**
     * Result of one provider query: availability true means a row was read, and the other fields
     * then hold its version, date and package name.
     */
    private static final class ModuleInfo {
        private final boolean availability;
        private final int version;
        private final long date;
        private final String name;

        public ModuleInfo() {
            this(false, -1, -1L, "");
        }

        public ModuleInfo(boolean availability, int version, long date, String name) {
            this.availability = availability;
            this.version = version;
            this.date = date;
            this.name = name;
        }

        public final boolean getAvailability() {
            return availability;
        }

        public final long getDate() {
            return date;
        }

        public final String getName() {
            return name;
        }

        public final int getVersion() {
            return version;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ModuleInfo)) {
                return false;
            }
            ModuleInfo other = (ModuleInfo) o;
            if (availability != other.availability) {
                return false;
            }
            if (version != other.version) {
                return false;
            }
            if (date != other.date) {
                return false;
            }
            return Objects.equals(name, other.name);
        }

        @Override
        public int hashCode() {
            return (((availability ? 1 : 0) * 31 + Integer.hashCode(version)) * 31 + Long.hashCode(date)) * 31
                    + name.hashCode();
        }

        @Override
        public String toString() {
            return "Parameter(availability=" + availability + ", version=" + version + ", date=" + date + ", name="
                    + name + ")";
        }
    }

    public static final class Companion {

        private Companion() {
        }
    }
}
