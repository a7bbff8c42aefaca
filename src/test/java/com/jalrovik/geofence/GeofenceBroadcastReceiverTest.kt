/*
 * Checks what a geofence transition schedules. With a two-hub account connected, the transition
 * must leave exactly one pending job, with id 573. Running that job must post no notification.
 */
package com.jalrovik.geofence

import android.app.NotificationManager
import android.app.job.JobScheduler
import com.jalrovik.App
import com.jalrovik.Geofences
import com.jalrovik.TestAccounts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GeofenceBroadcastReceiverTest {

    @Test
    fun aTransitionReachesTheTransitionsJobWhichThisProBuildLeavesWithoutReminder() {
        TestAccounts.twoHubs()
        App.getConnectionManager().connect()
        val app = RuntimeEnvironment.getApplication()

        val transition = Geofences.transition(app, false, 1)

        // The job ids are compared as a whole list, so an extra pending job or a different id
        // fails the test.
        assertEquals(listOf(573), app.getSystemService(JobScheduler::class.java).allPendingJobs.map { it.id })
        Geofences.runJob(app, transition)
        // The job hands transitions to the reminders only in the app that is not the Pro one.
        assertTrue(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.isEmpty())
    }
}
