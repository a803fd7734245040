package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Firebase Analytics (an analytics service that can't be had here): it records the events that
 * the app logs, in order, and sends nothing.
 */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private final List<String> events = Collections.synchronizedList(new ArrayList<>());

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        events.add(name);
    }

    /** The names of the events logged so far. */
    public List<String> getLoggedEvents() {
        return new ArrayList<>(events);
    }
}
