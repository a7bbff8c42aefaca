/*
 * Hosts DeviceBypassHelpFragment alone in a bare AppCompatActivity under a German default locale.
 * It checks the toolbar title and the page the WebView loads.
 */
package com.jalrovik.devices.presentation.commons.bypass

import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.jalrovik.pro.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class DeviceBypassHelpFragmentTest {

    @Test
    fun showsTheTitleAndLoadsTheHelpPageInTheUsersLanguage() {
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.GERMAN)
        try {
            val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
            // The theme is set before setup(), since AppCompat views such as Toolbar need an
            // AppCompat theme when they are inflated.
            controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            val activity = controller.setup().get()
            // commitNow adds the fragment at once, so its views exist for the lookups below.
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, DeviceBypassHelpFragment()).commitNow()

            assertEquals("Bypass mode", activity.findViewById<Toolbar>(R.id.help_toolbar).title)
            // The lang query parameter comes from the default locale, so German gives de.
            assertEquals("http://instructions.example/bypass?lang=de", shadowOf(activity.findViewById<WebView>(R.id.help_web_view)).lastLoadedUrl)
        } finally {
            // Restores the process-wide locale for later tests.
            Locale.setDefault(locale)
        }
    }
}
