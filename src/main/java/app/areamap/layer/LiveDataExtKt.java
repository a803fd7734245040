package app.areamap.layer;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.m_2;
import androidx.lifecycle.v_2;

import nc.l_2;
import nc.y_2;

public final class LiveDataExtKt {

    // Forwards a value only when it differs from the previously observed one
    public static final <T> void observeDistinct(LiveData<T> liveData, m_2 owner, v_2<T> observer) {
        l_2.e(liveData, "<this>");
        l_2.e(owner, "owner");
        l_2.e(observer, "observer");
        // previous starts out null, so the first value is always forwarded.
        y_2<T> previous = new y_2<>();
        liveData.h(owner, next -> {
            l_2.e(previous, "$previous");
            l_2.e(observer, "$observer");
            // Equality uses equals, so an equal but distinct object is skipped. Two nulls in a row
            // are both forwarded, because a null previous never counts as a match.
            if (previous.m == null || !previous.m.equals(next)) {
                observer.a(next);
            }
            // Updated on every value, including values that were skipped.
            previous.m = next;
        });
    }
}
