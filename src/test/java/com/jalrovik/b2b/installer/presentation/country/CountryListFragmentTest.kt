package com.jalrovik.b2b.installer.presentation.country

import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.jalrovik.App
import com.jalrovik.TestAccounts
import com.jalrovik.ViewTree
import com.jalrovik.b2b.installer.domain.entity.Country
import com.jalrovik.pro.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class CountryListFragmentTest {

    @Before
    fun account() {
        TestAccounts.use("{'user': {'objectId': 7, 'sessionUserId': 7}, 'hubs': [],"
            + " 'countries': [{'code': 'UA', 'name': 'Ukraine'}, {'code': 'PL', 'name': 'Poland'}, {'code': 'DE', 'name': 'Germany'}]}")
        App.getConnectionManager().connect()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theCountriesComeFromTheCloudCurrentFirstAndAPickedOneIsTheResult() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val host = NavHostFragment.create(R.navigation.nav_country_list, CountryListFragment.getBundle(Country("PL", "Poland")))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        var picked: Country? = null
        host.childFragmentManager.setFragmentResultListener(CountryListFragment.COUNTRY_RESULT, activity) { _, bundle ->
            picked = bundle.getSerializable(CountryListFragment.COUNTRY_RESULT) as Country?
        }
        idle()
        val texts = { ViewTree.visibleTexts(activity.window.decorView).map { it.text.toString() }.filter { it.isNotEmpty() } }
        assertEquals(listOf("Poland", "Ukraine", "Germany"), texts().dropWhile { it != "Poland" })

        ViewTree.allOfType(activity.window.decorView, EditText::class.java).single().setText("ger")
        idle()
        assertEquals(listOf("Germany"), texts().dropWhile { it != "Germany" })

        ViewTree.clickTarget(ViewTree.findText(activity.window.decorView, "Germany")).performClick()
        idle()
        assertEquals(Country("DE", "Germany"), picked)
    }
}
