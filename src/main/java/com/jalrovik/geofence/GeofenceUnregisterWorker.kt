/*
 * Background work that removes the hubs' geofences from the location service (at sign-out, or
 * when the user turns geofencing off).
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
import unnamed.GeofenceUnregistrar

class GeofenceUnregisterWorker(
    context: Context,
    params: WorkerParameters,
    private val unregistrar: GeofenceUnregistrar,
) : Worker(context, params) {

    override fun doWork(): Result {
        unregistrar.unregister()
        return Result.success()
    }

    /** Makes the worker with an unregistrar from the provider. */
    class Factory(private val unregistrar: Provider<GeofenceUnregistrar>) {
        fun create(context: Context, params: WorkerParameters): ListenableWorker =
            GeofenceUnregisterWorker(context, params, unregistrar.get())
    }

    companion object {
        @JvmStatic
        fun enqueue(context: Context) {
            WorkManager.getInstance(context).enqueueUniqueWork(
                GeofenceRegistrationWorker.WORK, ExistingWorkPolicy.APPEND_OR_REPLACE, OneTimeWorkRequest.from(GeofenceUnregisterWorker::class.java),
            )
        }
    }
}
