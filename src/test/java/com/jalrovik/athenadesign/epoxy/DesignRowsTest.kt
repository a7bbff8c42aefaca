package com.jalrovik.athenadesign.epoxy

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import com.jalrovik.athenadesign.epoxy.agreement.AgreementModel_
import com.jalrovik.athenadesign.epoxy.commons.SpacingItemModel_
import com.jalrovik.athenadesign.epoxy.info.InfoSignalModel_
import com.jalrovik.athenadesign.epoxy.settings.navigation.SettingsNavigationSwitchTitlePrimary
import com.jalrovik.athenadesign.epoxy.settings.navigation.SettingsNavigationSwitchTitlePrimaryModel_
import com.jalrovik.athenadesign.epoxy.settings.SettingsPickerTitleSecondary
import com.jalrovik.athenadesign.epoxy.settings.SettingsPickerTitleSecondaryModel_
import com.jalrovik.athenadesign.epoxy.settings.selection.multi.SettingsMultiSelectionModel_
import android.widget.CheckBox
import com.jalrovik.pro.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import unnamed.SelectionItem
import unnamed.SelectionModel
import unnamed.SelectionOption
import unnamed.SpacingSize

@RunWith(RobolectricTestRunner::class)
class DesignRowsTest {
    private val clicks = mutableListOf<String>()

    private inner class Controller(private val enabled: Boolean) : EpoxyController() {
        override fun buildModels() {
            SpacingItemModel_().id("top").size(SpacingSize(null, R.dimen.custom_regular)).addTo(this)
            SettingsNavigationSwitchTitlePrimaryModel_().id("scenario")
                .title("Night mode").checked(false).itemEnabled(enabled)
                .onClicked { clicks += "open"; Unit }
                .onSwitchCheckedChanged { clicks += "switch $it"; Unit }
                .addTo(this)
            InfoSignalModel_().id("gsm").title(R.string.design_on).value(R.string.design_off).addTo(this)
        }
    }

    private fun show(controller: EpoxyController): RecyclerView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val recycler = RecyclerView(activity)
        recycler.layoutManager = LinearLayoutManager(activity)
        recycler.adapter = controller.adapter
        activity.setContentView(recycler, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        controller.requestModelBuild()
        shadowOf(Looper.getMainLooper()).idle()
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 480, 800)
        return recycler
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() && view.visibility == View.VISIBLE }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    @Test
    fun rowsShowTheirTextsAndReportTapsAndToggles() {
        val recycler = show(Controller(enabled = true))

        assertEquals(3, recycler.childCount)
        assertEquals(recycler.resources.getDimensionPixelOffset(R.dimen.custom_regular), recycler.getChildAt(0).height)
        assertEquals(listOf("Night mode", "On", "Off"), texts(recycler))

        val row = find(recycler, SettingsNavigationSwitchTitlePrimary::class.java)!!
        row.performClick()
        find(row, Switch::class.java)!!.performClick()
        assertEquals(listOf("open", "switch true"), clicks)
    }

    @Test
    fun disabledRowDisablesItsSwitch() {
        val recycler = show(Controller(enabled = false))

        assertFalse(find(recycler, Switch::class.java)!!.isEnabled)
    }

    @Test(expected = IllegalStateException::class)
    fun modelWithoutItsRequiredTextIsRefused() {
        object : EpoxyController() {
            override fun buildModels() {
                AgreementModel_().id("terms").checked(false).addTo(this)
            }
        }.also { show(it) }
    }

    @Test
    fun pickerShowsItsValueAndReportsTheChosenOptionAndSelectionsReportToggles() {
        val recycler = show(object : EpoxyController() {
            override fun buildModels() {
                SettingsPickerTitleSecondaryModel_().id("period").title("Shutoff")
                    .selectionModel(SelectionModel.DropDown(
                        items = listOf(SelectionItem("1 min", "1 min", payload = 60), SelectionItem("5 min", "5 min", payload = 300)),
                        selectedTitle = "1 min",
                        onSelect = { clicks += "picked ${it.item.payload}" },
                    ))
                    .addTo(this)
                SettingsMultiSelectionModel_().id("buttons")
                    .options(listOf("First", "Second").mapIndexed { i, t -> SelectionOption(SelectionOption.Title.Text(t), isChecked = i == 0, index = i) })
                    .onSelected { checked, index -> clicks += "button $index $checked" }
                    .addTo(this)
            }
        })
        assertEquals(listOf("Shutoff", "1 min", "First", "Second"), texts(recycler))

        find(recycler, SettingsPickerTitleSecondary::class.java)!!.performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        (find(recycler.getChildAt(1), CheckBox::class.java)!!).performClick()
        assertEquals(listOf("picked 300", "button 0 false"), clicks)
    }
}
