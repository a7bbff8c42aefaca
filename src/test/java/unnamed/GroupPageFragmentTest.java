/*
 * Drives the dashboard's Groups tab for a hub with two enabled groups and one disabled group. The
 * test checks that only enabled groups get tiles, in order. Tapping a tile arms its group on the
 * cloud server, and tapping it again disarms it, while the other groups stay as they were and the
 * tile's icon follows each change. The main looper is idled after each step so that the tab
 * switch, the server round trip and the redraw are finished before the checks.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;


import com.jalrovik.App;
import com.jalrovik.TestAccounts;
import com.jalrovik.pro.R;
import com.jalrovik.ui.activity.DashboardActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cloud.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class GroupPageFragmentTest {

    @Test
    public void tappingATileArmsOrDisarmsItsGroupAndTheTileFollows() throws Exception {
        // Attic, group 2, is disabled. The tiles should therefore hold Garage and Bedroom, and all
        // three groups start disarmed.
        TestAccounts.use("{'user': {'objectId': 7, 'sessionUserId': 7}, 'hubs': [{'objectId': 5, 'state': 0, 'groupsEnabled': true,"
                + " 'users': [{'objectId': 7}], 'groups': [{'objectId': 1, 'groupName': 'Garage', 'enable': true, 'state': 0},"
                + " {'objectId': 2, 'groupName': 'Attic', 'enable': false, 'state': 0}, {'objectId': 3, 'groupName': 'Bedroom', 'enable': true, 'state': 0}]}]}");
        App.getConnectionManager().connect();
        // the dashboard's groups tab holds the tiles
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class).putExtra("hubId", 5);
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup tabs = activity.findViewById(R.id.bottom_navigation);
        // Clicks whichever bottom tab has the title Groups, whatever its position.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            if (((TextView) tab.findViewById(R.id.tab_title)).getText().toString().equals("Groups")) tab.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Garage", ((TextView) activity.findViewById(R.id.groupName1)).getText().toString());
        assertEquals("Bedroom", ((TextView) activity.findViewById(R.id.groupName2)).getText().toString());
        // Only two enabled groups exist, so the third tile stays invisible.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.revealFrameLayout3).getVisibility());
        assertEquals(R.drawable.ic_hubstate_disarmed, icon(activity, R.id.groupState2));

        activity.findViewById(R.id.revealFrameLayout2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The second tile is Bedroom, the third stored group. Its state becomes 1 while Garage
        // stays at 0.
        assertEquals(1, groups().getJSONObject(2).getInt("state"));
        assertEquals(0, groups().getJSONObject(0).getInt("state"));
        assertEquals(R.drawable.ic_hubstate_armed, icon(activity, R.id.groupState2));

        activity.findViewById(R.id.revealFrameLayout2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A second tap on the same tile disarms Bedroom again.
        assertEquals(0, groups().getJSONObject(2).getInt("state"));
        assertEquals(R.drawable.ic_hubstate_disarmed, icon(activity, R.id.groupState2));
    }

    /**
     * The groups as the cloud server currently stores them for the only hub.
     */
    private static JSONArray groups() throws Exception {
        return CloudServer.get().getAccount().getJSONArray("hubs").getJSONObject(0).getJSONArray("groups");
    }

    private static int icon(DashboardActivity activity, int id) {
        // The resource id the tile's current drawable was created from.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
