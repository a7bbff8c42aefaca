/*
 * Hears from the app's screens when they go to the background and come back: a screen reports
 * itself when it pauses and resumes, and each report is logged.
 */
package com.jalrovik.realm;

import unnamed.Log;

public final class RealmManager {
    private RealmManager() {
    }

    public static void setBackground(String tag, boolean background) {
        Log.i(tag + (background ? " in background" : " in foreground"));
    }
}
