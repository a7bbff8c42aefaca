/*
 * Checks that a dashboard bound to HubContextService finds a HubViewModel for its hub in the
 * service's owner. The test registers the service's own binder for bind requests, then opens the
 * dashboard for hub 1 and then for hub 2. Each time it reads the view model from the owner's
 * store. After the switch the old model's hub must be cleared, and destroying the service must
 * empty the store and clear the current model.
 */
package com.jalrovik.hub.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.jalrovik.TestAccounts;
import com.jalrovik.ui.activity.DashboardActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import unnamed.HubViewModel;

@RunWith(RobolectricTestRunner.class)
public class HubContextServiceTest {

    /**
     * The account is set once for the whole class, before any test runs.
     */
    @BeforeClass
    public static void account() {
        TestAccounts.twoHubs();
    }

    private static void openDashboard(int hubId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class).putExtra("hubId", hubId);
        Robolectric.buildActivity(DashboardActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static HubViewModel viewModel(HubContextService service) {
        // The factory throws, so get() can only return a view model already in the store, and the
        // test fails if the service has not put one there.
        return new ViewModelProvider(service.getHubViewModelOwner(), new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                throw new AssertionError("no view model in the store");
            }
        }).get(HubViewModel.class);
    }

    @Test
    public void dashboardBindsItsHubRebindsOnAnotherHubAndDestroyClears() {
        ServiceController<HubContextService> controller = Robolectric.buildService(HubContextService.class).create();
        HubContextService service = controller.get();
        // A bind to HubContextService from the dashboard then receives the binder of this very
        // instance, so the view models read below come from it.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(RuntimeEnvironment.getApplication(), HubContextService.class),
                new ComponentName(RuntimeEnvironment.getApplication(), HubContextService.class), service.onBind(null));

        openDashboard(1);
        HubViewModel first = viewModel(service);
        assertEquals(1, first.getHubId().getValue());
        assertEquals("Home", first.getHub().getValue().getHubName());

        openDashboard(2);
        HubViewModel second = viewModel(service);
        assertEquals(2, second.getHubId().getValue());
        assertEquals("Cottage", second.getHub().getValue().getHubName());
        // first reads null while second holds Cottage, so switching hubs put a second, distinct
        // view model in the store.
        assertNull(first.getHub().getValue());

        controller.destroy();
        assertTrue(service.getHubViewModelOwner().keys().isEmpty());
        assertNull(second.getHub().getValue());
    }
}
