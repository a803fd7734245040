/*
 * Work-state record for location work; it passes its superclass the tag "LocationWorkerRepoImpl",
 * the preferences and the string "location.", and it always reports itself active. It also keeps
 * the FlagStore objects it was built with.
 */
package app.measure2;

import android.content.SharedPreferences;

import app.api.FlagStore;
import kotlin.collections.ArraysKt;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LocationWorkerRepo extends PrefWorkState {
    private final List<FlagStore> measures;

    static {
        new Companion(null);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public LocationWorkerRepo(SharedPreferences pref, FlagStore... measures) {
        // The varargs form turns the array into a list and hands it to the list constructor.
        this(pref, (List) ArraysKt.toList(measures));
    }

    public LocationWorkerRepo(SharedPreferences pref, List<? extends FlagStore> measures) {
        super("LocationWorkerRepoImpl", pref, "location.");
        // The list reference is stored as given, cast to List<FlagStore>.
        this.measures = (List<FlagStore>) measures;
    }

    @Override
    public boolean isActive() {
        return true;
    }
}
