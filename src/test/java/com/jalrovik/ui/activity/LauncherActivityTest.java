package com.jalrovik.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jalrovik.App;
import com.jalrovik.TestAccounts;
import com.jalrovik.hub.presentation.registration.wizard.HubWizardActivity;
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
    public void opensTheHubWizardForAddHubOrWithoutHubs() {
        LauncherActivity addHub = Robolectric.buildActivity(LauncherActivity.class, new Intent("addHub")).setup().get();
        assertEquals(HubWizardActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(addHub.isFinishing());

        App.getRealm().executeTransaction(realm -> realm.delete(AXHub.class));
        Robolectric.buildActivity(LauncherActivity.class).setup();
        assertEquals(HubWizardActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
