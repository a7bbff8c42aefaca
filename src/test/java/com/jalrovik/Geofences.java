package com.jalrovik;

import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.Geofence;
import com.jalrovik.geofence.GeofenceBroadcastReceiver;
import com.jalrovik.geofence.GeofenceTransitionsJobIntentService;
import com.jalrovik.realm.model.AXHub;

import org.robolectric.Robolectric;

import java.util.ArrayList;

/**
 * The location service's part for the phone stand-in and the tests: it reports that the phone
 * entered or left a hub's geofence, as the service reports a transition to the app's receiver,
 * and then runs the job the app queued for it, as the phone's job scheduler would.
 */
public final class Geofences {
    private Geofences() {}

    /** The id of the hub with this name, null when the account has none. */
    public static Integer hubId(String name) {
        AXHub hub = App.getRealm().where(AXHub.class).equalTo("hubName", name).findFirst();
        return hub == null ? null : hub.getObjectId();
    }

    /** Sends the transition to the app's receiver; answers the intent sent. */
    public static Intent transition(Context context, boolean enter, int hubId) {
        Geofence geofence = new Geofence.Builder().setRequestId(String.valueOf(hubId))
                .setCircularRegion(0, 0, 100).setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT).build();
        Parcel parcel = Parcel.obtain();
        ((Parcelable) geofence).writeToParcel(parcel, 0);
        ArrayList<byte[]> triggering = new ArrayList<>();
        triggering.add(parcel.marshall());
        parcel.recycle();
        Intent intent = new Intent(context, GeofenceBroadcastReceiver.class)
                .putExtra("com.google.android.location.intent.extra.transition",
                        enter ? Geofence.GEOFENCE_TRANSITION_ENTER : Geofence.GEOFENCE_TRANSITION_EXIT)
                .putExtra("com.google.android.location.intent.extra.geofence_list", triggering);
        context.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        return intent;
    }

    /** Runs the job the app queued for the transition, if it queued one. */
    public static void runJob(Context context, Intent transition) {
        JobScheduler jobs = context.getSystemService(JobScheduler.class);
        if (!jobs.getAllPendingJobs().isEmpty()) {
            jobs.cancelAll();
            Robolectric.buildService(GeofenceTransitionsJobIntentService.class).create().get().onHandleWork(transition);
        }
    }
}
