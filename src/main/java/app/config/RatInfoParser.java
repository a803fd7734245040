/*
 * Reduces a list of network registration records to one data connection state by scanning each
 * record's text form. Each record is parsed on its own: its toString output is logged, then
 * searched from the "nrState" marker onwards for the name of a DataConnectionState constant. The
 * first result other than NONE, in list order, is returned, and NONE is returned when the list is
 * empty or nothing matches.
 */
package app.config;

import android.telephony.NetworkRegistrationInfo;

import app.util.DebugKt;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class RatInfoParser implements Transformer {

    /**
     * Null records, and records whose text has no "nrState", map to NONE.
     */
    private final DataConnectionState parseInfo(NetworkRegistrationInfo info) {
        if(info == null) {
            return DataConnectionState.NONE;
        }

        String text = info.toString();
        Intrinsics.checkNotNullExpressionValue(text, "info.toString()");
        DebugKt.logMessage("RatRegistrationInfoParser", text);
        int index = StringsKt.indexOf(text, "nrState", 0, false);
        if(index >= 0) {
            // state names are only looked for from "nrState" on
            String rest = text.substring(index);
            ArrayList<DataConnectionState> found = new ArrayList<>();
            // Constants are tried in declaration order and the search is case-sensitive. The text
            // can also match the name NONE, and parseInfoList discards that result.
            for(DataConnectionState state : DataConnectionState.values()) {
                if(StringsKt.indexOf(rest, state.name(), 0, false) >= 0) {
                    found.add(state);
                }
            }
            // If several names occur after the marker, the constant declared first wins.
            DataConnectionState match = CollectionsKt.firstOrNull(found);
            if(match != null) {
                return match;
            }
        }

        return DataConnectionState.NONE;
    }

    /**
     * Maps every record and keeps the first result that is not NONE; for example, per-record
     * results [NONE, A, B] give A, and an empty list gives NONE.
     */
    private final DataConnectionState parseInfoList(List<NetworkRegistrationInfo> list) {
        ArrayList states = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator iterator = list.iterator();
        while(iterator.hasNext()) {
            states.add(this.parseInfo((NetworkRegistrationInfo)iterator.next()));
        }

        DataConnectionState none = DataConnectionState.NONE;
        ArrayList known = new ArrayList();
        Iterator stateIterator = states.iterator();
        while(stateIterator.hasNext()) {
            Object state = stateIterator.next();
            if(((DataConnectionState)state) != none) {
                known.add(state);
            }
        }

        return !known.isEmpty() ? (DataConnectionState)CollectionsKt.first(((Iterable)known)) : DataConnectionState.NONE;
    }

    static {
        new Companion(null);
    }

    /**
     * Untyped bridge for the raw Transformer interface; the argument must be a List of
     * registration records.
     */
    @Override
    public Object transform(Object before) {
        return transform((List) before);
    }

    /**
     * Rejects a null list, then logs the chosen state with a "fiveG=" prefix before returning it.
     */
    public DataConnectionState transform(List<NetworkRegistrationInfo> before) {
        Intrinsics.checkNotNullParameter(before, "before");
        final String log = "RatRegistrationInfoParser";

        DataConnectionState fiveG = parseInfoList(before);
        DebugKt.logMessage(log , "fiveG=" + fiveG);
        return fiveG;
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
