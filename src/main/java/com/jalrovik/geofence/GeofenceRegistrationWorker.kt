/*
 * Background work that registers the hubs' geofences with the location service (after sign-in,
 * a reboot or a geofence change); it is tried again later when nothing could be registered yet.
 */
package com.jalrovik.geofence

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import javax.inject.Provider
import unnamed.GeofenceRegistrar

class GeofenceRegistrationWorker(
    context: Context,
    params: WorkerParameters,
    private val registrar: GeofenceRegistrar,
) : Worker(context, params) {

    override fun doWork(): Result = if (registrar.register()) Result.success() else Result.retry()

    /** Makes the worker with a registrar from the provider. */
    class Factory(private val registrar: Provider<GeofenceRegistrar>) {
        fun create(context: Context, params: WorkerParameters): ListenableWorker =
            GeofenceRegistrationWorker(context, params, registrar.get())
    }

    companion object {
        /** The geofence work runs in the order it was queued, registering and removing in turn. */
        const val WORK = "geofences"

        @JvmStatic
        fun enqueue(context: Context) {
            WorkManager.getInstance(context).enqueueUniqueWork(
                WORK, ExistingWorkPolicy.APPEND_OR_REPLACE, OneTimeWorkRequest.from(GeofenceRegistrationWorker::class.java),
            )
        }
    }
}
