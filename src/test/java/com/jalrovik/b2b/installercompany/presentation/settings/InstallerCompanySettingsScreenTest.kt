/*
 * Exercises the hub settings' installation-company rows and their permission page under
 * Robolectric. Each test loads a one-hub account, connects, and opens the settings through
 * HubScreens. Taps and switches change the page, and leaving it through back() is what sends the
 * change. After that, permissions() reads the hub's companies as the CloudServer account now holds
 * them. Refused saves show an AlertDialog whose positive button restores the stored permissions on
 * screen.
 */
package com.jalrovik.b2b.installercompany.presentation.settings

import android.content.DialogInterface
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import cloud.CloudServer
import com.jalrovik.App
import com.jalrovik.TestAccounts
import com.jalrovik.ViewTree
import com.jalrovik.ViewTree.idle
import com.jalrovik.ViewTree.tap
import com.jalrovik.hub.presentation.devicescreens.HubActivity
import com.jalrovik.hub.presentation.devicescreens.HubScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class InstallerCompanySettingsScreenTest {

    private lateinit var activity: HubActivity

    private fun texts() = ViewTree.visibleTexts(activity.window.decorView).map { it.text.toString() }

    /**
     * Finds a row's switch from its label: the first CompoundButton that ViewTree.nextOfType
     * yields after the label's text view.
     */
    private fun switchAfter(label: String) =
        ViewTree.nextOfType(activity.window.decorView, ViewTree.findText(activity.window.decorView, label), CompoundButton::class.java)

    /**
     * Goes through the back dispatcher, then idles so the save triggered by leaving has run before
     * any check reads the cloud account.
     */
    private fun back() {
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
    }

    /**
     * optJSONObject yields null when the company has no installationPermissions, which the
     * cancel-access check relies on. The index follows the order of the companies array in the
     * account.
     */
    private fun permissions(index: Int) = CloudServer.get().account.getJSONArray("hubs").getJSONObject(0)
        .getJSONArray("companies").getJSONObject(index).optJSONObject("installationPermissions")

    @Test
    fun anAdminSetsACompanysPermissionsCancelsItsAccessAndMeetsALockedHub() {
        // There are three companies: the first without permissions, the second with
        // systemSettings, and the third with armDisarm on a locked hub. The user is the hub's
        // master.
        TestAccounts.use("{'user': {'objectId': 7, 'sessionUserId': 7}, 'hubs': [{'objectId': 1, 'hubName': 'Home', 'serverConnection': 1,"
            + " 'users': [{'objectId': 7, 'userName': 'Ann', 'master': true}],"
            + " 'companies': [{'objectId': 50, 'companyName': 'Guard'},"
            + " {'objectId': 51, 'companyName': 'brightline', 'installationPermissions': {'systemSettings': true}},"
            + " {'objectId': 52, 'companyName': 'Nordwatch', 'hubLocked': true, 'installationPermissions': {'armDisarm': true}}]}]}")
        App.getConnectionManager().connect()
        activity = HubScreens.openSettings()

        // Only the two companies holding installationPermissions get a row; the one without them
        // is not listed.
        assertEquals(2, texts().count { it == "Installation company" })
        assertFalse("Guard" in texts())
        assertTrue("B" in texts())

        tap(activity.window.decorView, "brightline")
        assertNotNull(permissions(1))
        assertTrue(switchAfter("System settings").isChecked)
        assertFalse(switchAfter("View cameras").isChecked)
        switchAfter("View cameras").performClick()
        back()
        // After back(), the second company's permissions in the account carry viewCameras true.
        assertTrue(permissions(1).getBoolean("viewCameras"))

        tap(activity.window.decorView, "brightline")
        assertTrue(switchAfter("View cameras").isChecked)
        // Cancelling access drops the whole permissions object and removes the company's row from
        // the list.
        tap(activity.window.decorView, "Cancel access")
        assertNull(permissions(1))
        assertFalse("brightline" in texts())

        tap(activity.window.decorView, "Nordwatch")
        switchAfter("Arm and disarm").performClick()
        back()
        // Saving for the company on the locked hub is refused. The dialog offers a roll back as
        // its positive button, and pressing it puts the switch back on and leaves armDisarm true
        // in the account.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Roll back changes", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(switchAfter("Arm and disarm").isChecked)
        assertTrue(permissions(2).getBoolean("armDisarm"))
    }

    @Test
    fun aRefusedSaveShowsItsMessageAndThenTheStoredPermissions() {
        // The user here is not marked as master, and the save is expected to be refused.
        TestAccounts.use("{'user': {'objectId': 7, 'sessionUserId': 7}, 'hubs': [{'objectId': 1, 'hubName': 'Home', 'serverConnection': 1,"
            + " 'users': [{'objectId': 7, 'userName': 'Ann'}],"
            + " 'companies': [{'objectId': 51, 'companyName': 'Brightline', 'installationPermissions': {'systemSettings': true}}]}]}")
        App.getConnectionManager().connect()
        activity = HubScreens.openSettings()

        tap(activity.window.decorView, "Brightline")
        switchAfter("System settings").performClick()
        back()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The refusal message is looked up in the dialog's own view tree, not the activity's.
        assertNotNull(ViewTree.findText(dialog.window!!.decorView, "You have no access to do this"))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // After the dialog is dismissed, the switch shows the stored value again instead of the
        // unsaved toggle.
        assertTrue(switchAfter("System settings").isChecked)
        assertTrue(permissions(0).getBoolean("systemSettings"))
    }
}
