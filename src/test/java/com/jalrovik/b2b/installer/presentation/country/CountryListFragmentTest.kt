/*
 * Drives the account screen's country row, and the gateway call behind it, under Robolectric. A
 * shared @Before loads a test account with three countries, one of them carrying a Ukrainian name,
 * and then connects. Each UI test opens AccountActivity, reads the visible texts, taps the row,
 * filters and picks from the list, and goes back to see the pick. The last test calls
 * ResourcesGrpcApi directly under a changed default locale. It then calls GetCountryListUseCase
 * after the account property has been cleared.
 */
package com.jalrovik.b2b.installer.presentation.country

import android.content.Intent
import android.widget.EditText
import com.jalrovik.App
import com.jalrovik.TestAccounts
import com.jalrovik.ViewTree
import com.jalrovik.ViewTree.idle
import com.jalrovik.account.presentation.root.AccountActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.ErrorCodes
import unnamed.GetCountryListUseCase
import unnamed.ResourcesGrpcApi
import unnamed.Result
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class CountryListFragmentTest {

    @Before
    fun account() {
        TestAccounts.use("{'user': {'objectId': 7, 'sessionUserId': 7}, 'hubs': [], 'countries': [{'code': 'UA', 'name': 'Ukraine',"
            + " 'names': {'uk': 'Україна'}}, {'code': 'US', 'name': 'United States'}, {'code': 'DE', 'name': 'Germany'}]}")
        // Connecting comes after TestAccounts.use, so the connection starts with this account.
        App.getConnectionManager().connect()
    }

    @Test
    fun theAccountsCountryRowListsTheGatewaysCountriesCurrentFirstAndShowsThePick() {
        val intent = Intent(RuntimeEnvironment.getApplication(), AccountActivity::class.java).putExtra("sessionId", 0)
        val activity = Robolectric.buildActivity(AccountActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        // This is a function, not a list, so every call rereads the screen after the latest
        // change. Empty texts are dropped so that takeLast and dropWhile see only labels.
        val texts = { ViewTree.visibleTexts(root).map { it.text.toString() }.filter { it.isNotEmpty() } }
        assertEquals(listOf("Country", "United States"), texts().takeLast(2))

        ViewTree.tap(root, "Country")
        // The current country comes first, then the rest in account order. The account lists UA,
        // US, DE, so with US current the list reads United States, Ukraine, Germany.
        assertEquals(listOf("United States", "Ukraine", "Germany"), texts().dropWhile { it != "United States" })
        val search = ViewTree.allOfType(root, EditText::class.java).single()
        search.setText("xyz")
        idle()
        // The joined texts serve as the failure message.
        assertTrue(texts().toString(), texts().contains("Nothing found"))
        search.setText("ger")
        idle()
        // The lower-case "ger" still matches Germany, and Germany must be the last visible text,
        // with nothing after it.
        assertEquals(listOf("Germany"), texts().dropWhile { it != "Germany" })

        ViewTree.clickTarget(ViewTree.findText(root, "Germany")).performClick()
        activity.onBackPressed()
        idle()
        assertEquals(listOf("Country", "Germany"), texts().takeLast(2))
    }

    @Test
    fun aCountryPickedAfterThePhoneTurnsIsShown() {
        val intent = Intent(RuntimeEnvironment.getApplication(), AccountActivity::class.java).putExtra("sessionId", 0)
        val controller = Robolectric.buildActivity(AccountActivity::class.java, intent).setup()
        ViewTree.tap(controller.get().window.decorView, "Country")
        // recreate() replaces the activity while the list is open, as a rotation would. The root
        // is read from controller.get() afterwards because the old instance's views are no longer
        // the shown ones.
        controller.recreate()
        idle()
        val root = controller.get().window.decorView
        ViewTree.clickTarget(ViewTree.findText(root, "Germany")).performClick()
        controller.get().onBackPressed()
        idle()
        assertEquals(listOf("Country", "Germany"), ViewTree.visibleTexts(root).map { it.text.toString() }.filter { it.isNotEmpty() }.takeLast(2))
    }

    @Test
    fun theGatewayNamesCountriesInThePhonesLanguageAndARefusedCallIsAnError() = runBlocking {
        val locale = Locale.getDefault()
        // The default locale is process-wide, so the finally block restores the previous one for
        // later tests.
        Locale.setDefault(Locale("uk"))
        val api = ResourcesGrpcApi(App.getMobileGatewayClient())
        try {
            // Ukraine takes its 'uk' entry from names. The other countries have no such entry and
            // keep their plain name.
            assertEquals(listOf("Україна", "United States", "Germany"), api.getCountryList().countriesList.map { it.name })
        } finally {
            Locale.setDefault(locale)
        }
        // With the account system property cleared, the use case is expected to return
        // Result.Error wrapping a MessageError rather than throw.
        System.clearProperty("account")
        assertEquals(Result.Error(ErrorCodes.MessageError("Com_no_account0")), GetCountryListUseCase(api)())
    }
}
