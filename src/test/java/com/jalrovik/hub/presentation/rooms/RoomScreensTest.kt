/*
 * Tests the room settings screen reached from the dashboard's Rooms tab: renaming, deleting,
 * setting a picture and adding a room, each checked against the cloud's stored rooms. The @Before
 * account has two rooms and one device bound to the second room. openFromRoomsPage drives the
 * dashboard, taps the Rooms tab and then a row, and builds RoomSettingsMviActivity from the intent
 * the dashboard started. Every test therefore runs on a screen opened the way a user reaches it.
 * rooms() reads the cloud's room array and field() finds the screen's first text field.
 */
package com.jalrovik.hub.presentation.rooms

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.EditText
import android.widget.TextView
import cloud.CloudServer
import com.jalrovik.App
import com.jalrovik.Launch
import com.jalrovik.TestAccounts
import com.jalrovik.ViewTree
import com.jalrovik.ViewTree.idle
import com.jalrovik.hub.presentation.rooms.root.RoomSettingsMviActivity
import com.jalrovik.pro.R
import com.jalrovik.realm.model.AXDevice
import com.jalrovik.ui.activity.DashboardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class RoomScreensTest {

    @Before
    fun account() {
        // Kitchen is room 2 at array index 1 and holds device 101. This lets the delete test check
        // that the device loses its room.
        TestAccounts.use("{'user': {'objectId': 7, 'sessionUserId': 7}, 'hubs': [{'objectId': 1, 'hubName': 'Home', 'serverConnection': 1,"
            + " 'users': [{'objectId': 7}], 'rooms': [{'objectId': 1, 'roomName': 'Hall'}, {'objectId': 2, 'roomName': 'Kitchen'}],"
            + " 'devices': [{'objectId': 101, 'deviceName': 'Kettle plug', 'objectType': 1, 'roomIdBound': 2}]}]}")
        App.getConnectionManager().connect()
    }

    /** The dashboard's rooms page, then a tap on the text: the room screen it opens. */
    private fun openFromRoomsPage(text: String): RoomSettingsMviActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), DashboardActivity::class.java).putExtra("hubId", 1)
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get()
        idle()
        // The tab is found by its tab_title text, not by its position. first() throws if no tab
        // reads Rooms.
        val tabs = dashboard.findViewById<android.view.ViewGroup>(R.id.bottom_navigation)
        (0 until tabs.childCount).map { tabs.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tab_title).text == "Rooms" }.performClick()
        idle()
        // The click goes to the view ViewTree.clickTarget returns for the text. It only starts an
        // intent, so the room activity is built by hand from nextStartedActivity.
        ViewTree.clickTarget(ViewTree.findText(dashboard.window.decorView, text)).performClick()
        val room = Robolectric.buildActivity(RoomSettingsMviActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
        idle()
        return room
    }

    private fun rooms() = CloudServer.get().account.getJSONArray("hubs").getJSONObject(0).getJSONArray("rooms")

    private fun field(activity: Activity) = ViewTree.allOfType(activity.window.decorView, EditText::class.java).first()

    @Test
    fun roomSettingsRenameTheRoomThroughTheCloudAndDeleteClosesTheScreen() {
        val activity = openFromRoomsPage("Kitchen")
        assertEquals("Kitchen", field(activity).text.toString())

        // The trailing space is typed on purpose: the stored name must come out trimmed.
        field(activity).setText("Pantry ")
        idle()
        assertEquals("Pantry", rooms().getJSONObject(1).getString("roomName"))

        ViewTree.tap(activity.window.decorView, "Delete room")
        // Deleting Kitchen leaves one room in the array and finishes the screen.
        assertEquals(1, rooms().length())
        assertTrue(activity.isFinishing)
        // Its device is in no room now.
        assertEquals("", App.getRealm().where(AXDevice::class.java).equalTo("objectId", 101).findFirst()!!.roomNameBound)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPickedPictureIsSavedAndShowsAsTheRooms() {
        val activity = openFromRoomsPage("Kitchen")
        ViewTree.tap(activity.window.decorView, "Photo")
        // The phone's gallery serves the picture at the address its picker hands back.
        val picture = Launch.gallery(File("stubs/hall-photo.png"))
        // receiveResult answers the picker's launch with RESULT_OK and the gallery address as the
        // data, as the picker would.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivity, Activity.RESULT_OK, Intent().setData(picture))
        ViewTree.idleWhilePicturesLoad()

        assertEquals(picture.toString(), rooms().getJSONObject(1).getString("imageUrl"))
        val image = ViewTree.findView(activity.window.decorView, "Photo") as ImageView
        // Reading a pixel of the shown bitmap and comparing it with a fixed color checks that the
        // picked picture's pixels reached the ImageView.
        assertEquals(0xff2e8b57.toInt(), (image.drawable as BitmapDrawable).bitmap.getPixel(48, 48))
    }

    @Test
    fun addRoomSendsTheTypedNameAndCloses() {
        val activity = openFromRoomsPage("Add room")
        field(activity).setText("Garage")
        // The button is held in a variable so both clicks below go to the same view.
        val add = ViewTree.allOfType(activity.window.decorView, android.widget.Button::class.java).first { it.text == "Add room" && it !is EditText }
        add.performClick()
        // A second tap before the cloud's answer adds no second room.
        add.performClick()
        idle()
        assertEquals(3, rooms().length())
        assertEquals("Garage", rooms().getJSONObject(2).getString("roomName"))
        // The new room is stored third, with objectId 3.
        assertEquals(3, rooms().getJSONObject(2).getInt("objectId"))
        assertTrue(activity.isFinishing)
    }
}
