/*
 * Builds Kotlin read-only property delegates that read values from a PersistableBundle.
 * bundleProperty looks a key up in a bundle. mappedProperty adapts a delegate so it reads from
 * whatever bundle a mapper derives from the owning object. extrasDelegate combines both to read a
 * key from a job's extras.
 */
package app.prefs2;

import android.app.job.JobParameters;
import android.os.PersistableBundle;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.properties.ReadOnlyProperty;

public final class BundleDelegates {

    public static final <T> ReadOnlyProperty<PersistableBundle, T> bundleProperty(String key, T defaultValue) {
        return new BundleProperty<>(key, defaultValue);
    }

    public static final <I, O, T> ReadOnlyProperty<O, T> mappedProperty(
            ReadOnlyProperty<? super I, T> property,
            Function2<? super O, ? super I, Unit> setProperty,
            Function1<? super O, ? extends I> mapper) {
        Intrinsics.checkNotNullParameter(property, "<this>");
        Intrinsics.checkNotNullParameter(mapper, "mapper");
        return new MappedProperty<>(property, setProperty, mapper);
    }

    // Bit 0 of mask means setProperty was left out and defaults to null.
    public static ReadOnlyProperty mappedPropertyWithDefaults(
            ReadOnlyProperty property,
            Function2 setProperty,
            Function1 mapper,
            int mask,
            Object marker) {
        // marker is not consulted.
        return mappedProperty(property, (mask & 1) != 0 ? null : setProperty, mapper);
    }

    public static final <T> ReadOnlyProperty<Object, T> extrasDelegate(
            JobParameters parameters,
            String key,
            T defaultValue) {
        // Each read fetches the extras afresh through ExtrasGetter, then looks up the key, falling
        // back to defaultValue.
        return mappedPropertyWithDefaults(
                bundleProperty(key, defaultValue),
                null,
                new ExtrasGetter(parameters),
                1,
                null);
    }

    static final class ExtrasGetter extends Lambda<PersistableBundle> implements Function1<Object, PersistableBundle> {
        private final JobParameters parameters;

        ExtrasGetter(JobParameters parameters) {
            // Lambda arity 1: the getter takes one argument, the owner object, which it ignores.
            super(1);
            this.parameters = parameters;
        }

        @Override
        public final PersistableBundle invoke(Object noname) {
            JobParameters parameters = this.parameters;
            // A null JobParameters or missing extras falls back to PersistableBundle.EMPTY, so the
            // lookup then yields the default value rather than failing.
            PersistableBundle extras = parameters == null ? null : parameters.getExtras();
            if (extras == null) {
                extras = PersistableBundle.EMPTY;
            }
            return extras;
        }
    }
}
