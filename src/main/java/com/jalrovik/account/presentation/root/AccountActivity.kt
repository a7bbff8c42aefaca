/*
 * The account screen: the signed-in user and the account's sessions (application, system, phone
 * and last address of each), live from Realm; its Country row opens the country list, which hands
 * back the chosen country.
 */
package com.jalrovik.account.presentation.root

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.navigation.fragment.NavHostFragment
import com.jalrovik.App
import com.jalrovik.b2b.installer.domain.entity.Country
import com.jalrovik.b2b.installer.presentation.country.CountryListFragment
import com.jalrovik.pro.R
import com.jalrovik.realm.model.AXAccount
import com.jalrovik.realm.model.AXSession
import com.jalrovik.ui.activity.BaseActivity
import io.realm.RealmChangeListener
import io.realm.RealmResults
import java.util.Locale

/**
 * Shows the signed-in user's name and renders the Realm sessions as text rows, rebuilt on each
 * change through a Realm change listener. The Country row adds a NavHostFragment for the country
 * list on the back stack and hides the account content while it is shown. The chosen country comes
 * back as a fragment result and is kept across recreation in the saved state.
 */
class AccountActivity : BaseActivity() {

    private lateinit var sessions: RealmResults<AXSession>
    private val listener = RealmChangeListener<RealmResults<AXSession>> { render() }
    /**
     * Starts from the device locale, for example code FR with its display name, until a saved or
     * chosen country replaces it.
     */
    private var country = Country(Locale.getDefault().country, Locale.getDefault().displayCountry)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account)
        (savedInstanceState?.getSerializable(KEY_COUNTRY) as Country?)?.let { country = it }
        (supportFragmentManager.primaryNavigationFragment as? NavHostFragment)?.let { listen(it) }
        // findFirst returns null when Realm has no account, and the name view is then cleared.
        val account = App.getRealm().where(AXAccount::class.java).findFirst()
        findViewById<TextView>(R.id.accountName).text = account?.userName
        sessions = App.getRealm().where(AXSession::class.java).findAll()
        // The results are live, so the listener keeps the rows current until onDestroy removes it.
        sessions.addChangeListener(listener)
        render()
        findViewById<TextView>(R.id.countryName).text = country.name
        findViewById<View>(R.id.countryRow).setOnClickListener { openCountryList() }
        // the account shows again when the list is closed
        supportFragmentManager.addOnBackStackChangedListener {
            // The account content is hidden while the list's transaction is on the back stack and
            // shown again when the count returns to 0.
            findViewById<View>(R.id.account).isVisible = supportFragmentManager.backStackEntryCount == 0
        }
    }

    private fun openCountryList() {
        val host = NavHostFragment.create(R.navigation.nav_country_list)
        supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host)
            .addToBackStack(null).commit()
        // Runs the add at once so that the host has created its NavController before navigate is
        // called; without it, navController throws.
        supportFragmentManager.executePendingTransactions()
        host.navController.navigate(R.id.countryList, CountryListFragment.getBundle(country))
        listen(host)
    }

    /**
     * Also called from onCreate for a host that is restored after recreation and found as the
     * primary navigation fragment, so both listeners come back.
     */
    private fun listen(host: NavHostFragment) {
        // the list's Up and the phone's back return to the graph's start: the list closes
        host.navController.addOnDestinationChangedListener { _, destination, _ ->
            if (destination.id == R.id.countryListCaller) supportFragmentManager.popBackStack()
        }
        // Tied to this activity's lifecycle; a missing result leaves the country unchanged.
        host.childFragmentManager.setFragmentResultListener(CountryListFragment.COUNTRY_RESULT, this) { _, result ->
            (result.getSerializable(CountryListFragment.COUNTRY_RESULT) as Country?)?.let {
                country = it
                findViewById<TextView>(R.id.countryName).text = it.name
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // onCreate reads the country back under the same key.
        outState.putSerializable(KEY_COUNTRY, country)
    }

    override fun onDestroy() {
        // Without this, Realm would keep calling render on a destroyed activity.
        sessions.removeChangeListener(listener)
        super.onDestroy()
    }

    private fun render() {
        val list = findViewById<LinearLayout>(R.id.sessions)
        // Rebuilds every row on each call; a row joins the session's non-blank fields with spaces,
        // so app, null OS, model and IP give "app model IP".
        list.removeAllViews()
        sessions.forEach { session ->
            list.addView(TextView(this).apply {
                text = listOf(session.application, session.clientOs, session.clientDeviceModel, session.lastConnectionIp)
                    .filterNot { it.isNullOrBlank() }.joinToString(" ")
            })
        }
    }

    private companion object {
        const val KEY_COUNTRY = "country"
    }
}
