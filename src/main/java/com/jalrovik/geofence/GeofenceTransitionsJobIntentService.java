/*
 * Hands geofence transition intents to a background job and passes each one to
 * GeofenceEventHandler for parsing, unless the app reports the Pro feature set.
 */
package com.jalrovik.geofence;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.jalrovik.utils.AppFeatures;

import unnamed.GeofenceEventHandler;

public class GeofenceTransitionsJobIntentService extends JobIntentService {

    public static void enqueueWork(Context context, Intent intent) {
        // JobIntentService needs the same job id for every enqueue of this service class.
        enqueueWork(context, GeofenceTransitionsJobIntentService.class, 573, intent);
    }

    @Override
    public void onHandleWork(@NonNull Intent intent) {
        if (!AppFeatures.INSTANCE.isPro()) {
            GeofenceEventHandler.INSTANCE.parseGeofenceEvent(intent);
        }
    }
}
