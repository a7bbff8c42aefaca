/*
 * Tests where the launcher sends the user, using the two-hub fixture. A plain MAIN start goes to
 * the active hub's dashboard. From that dashboard the drawer lists the hubs and opens the account
 * screen, while back leads to a hub list where a tap marks that hub active in Realm and opens its
 * dashboard. An "addHub" action or an empty hub table goes to the hub wizard. Started intents are
 * read from the application shadow in the order they were started, and a screen is built from one
 * only when the test must look inside it.
 */
package com.jalrovik.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.jalrovik.App;
import com.jalrovik.TestAccounts;
import com.jalrovik.account.presentation.root.AccountActivity;
import com.jalrovik.hub.presentation.registration.wizard.HubWizardActivity;
import com.jalrovik.pro.R;
import com.jalrovik.realm.model.AXHub;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @BeforeClass
    public static void account() {
        TestAccounts.twoHubs();
    }

    @Test
    public void opensTheDashboardOfTheActiveHub() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), started.getComponent().getClassName());
        // The default of 0 makes a missing hubId extra fail the check.
        assertEquals(1, started.getIntExtra("hubId", 0));
        // The launcher finishes once it has handed off to the dashboard.
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void theDrawerAndBackListTheHubsAndTheHubTappedOpensAsTheActiveOne() {
        Intent home = new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class).putExtra("hubId", 1);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, home).setup().get();
        dashboard.findViewById(R.id.action_bar_menu).performClick();
        assertTrue(((DrawerLayout) dashboard.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
        // Child 1 of the drawer's hub list is the second hub.
        assertEquals("Cottage", ((TextView) ((ViewGroup) dashboard.findViewById(R.id.drawer_hubs)).getChildAt(1)).getText().toString());
        dashboard.findViewById(R.id.drawer_account).performClick();
        // Reading this intent consumes it, so the next read below returns the one started by back.
        assertEquals(AccountActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // Back in the action bar reaches the hubs list.
        dashboard.findViewById(R.id.action_bar_back).performClick();
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, back).setup().get();
        // The hub list is the first child of the launcher's content view.
        ViewGroup hubs = (ViewGroup) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
        // Three rows: the two hubs, then the "Add hub" row last, at index 2.
        assertEquals(3, hubs.getChildCount());
        assertEquals("Add hub", ((TextView) hubs.getChildAt(2)).getText().toString());
        // Child 1 is the second hub, objectId 2.
        hubs.getChildAt(1).performClick();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("hubId", 0));
        assertTrue(App.getRealm().where(AXHub.class).equalTo("objectId", 2).findFirst().isActive());
        // Picking hub 2 clears the active flag on hub 1.
        assertFalse(App.getRealm().where(AXHub.class).equalTo("objectId", 1).findFirst().isActive());
    }

    @Test
    public void opensTheHubWizardForAddHubOrWithoutHubs() {
        // The "addHub" action goes to the wizard even though the account has hubs.
        LauncherActivity addHub = Robolectric.buildActivity(LauncherActivity.class, new Intent("addHub")).setup().get();
        assertEquals(HubWizardActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(addHub.isFinishing());

        // Deleting every hub in a Realm transaction leaves the launcher with none to open.
        App.getRealm().executeTransaction(realm -> realm.delete(AXHub.class));
        // With no intent and no hubs the launcher also goes to the wizard.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        assertEquals(HubWizardActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
