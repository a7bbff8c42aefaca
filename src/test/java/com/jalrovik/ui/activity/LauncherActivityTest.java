package com.jalrovik.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.jalrovik.App;
import com.jalrovik.TestAccounts;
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
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("hubId", 0));
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void staysOnTheAddHubMessageForAddHubOrWithoutHubs() {
        LauncherActivity addHub = Robolectric.buildActivity(LauncherActivity.class, new Intent("addHub")).setup().get();
        assertFalse(addHub.isFinishing());
        assertEquals("Add a hub to this account to start.", textOf(addHub));

        App.getRealm().executeTransaction(realm -> realm.delete(AXHub.class));
        LauncherActivity noHub = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertFalse(noHub.isFinishing());
        assertEquals("Add a hub to this account to start.", textOf(noHub));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static String textOf(LauncherActivity activity) {
        return ((TextView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }
}
