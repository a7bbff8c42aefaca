/*
 * Keeps track of which of the app's screens are in the background: a screen reports itself when it
 * pauses and resumes, and the app is in the background while none of its screens is in front.
 */
package com.jalrovik.realm;

import java.util.HashSet;
import java.util.Set;

import unnamed.Log;

public final class RealmManager {
    private static final Set<String> FOREGROUND = new HashSet<>();

    private RealmManager() {
    }

    public static synchronized void setBackground(String tag, boolean background) {
        if (background) {
            FOREGROUND.remove(tag);
        } else {
            FOREGROUND.add(tag);
        }
        Log.i(tag + (background ? " in background" : " in foreground"));
    }

    public static synchronized boolean isInBackground() {
        return FOREGROUND.isEmpty();
    }
}
