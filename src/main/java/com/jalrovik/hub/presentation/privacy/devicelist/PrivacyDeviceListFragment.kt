/*
 * The devices a user (or security company) of the hub may take photos with, one switch each,
 * rendered from its MVI model; a refused change shows its message.
 */
package com.jalrovik.hub.presentation.privacy.devicelist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.jalrovik.athenadesign.epoxy.BaseTypedEpoxyController
import com.jalrovik.athenadesign.epoxy.settings.SettingsSwitchModel_
import com.jalrovik.athenadesign.epoxy.settings.onSwitchCheckedChanged
import com.jalrovik.athenadesign.epoxy.title.TitleLeftAlignModel_
import com.jalrovik.devices.presentation.commons.device.settings.settingsList
import com.jalrovik.pro.R
import com.jalrovik.ui.base.BaseFragment
import com.jalrovik.utils.AndroidUtils
import kotlinx.coroutines.launch
import unnamed.PrivacyDeviceListMviModel
import unnamed.PrivacyDeviceListMviModel.Intent

/**
 * Unlike the Realm-backed privacy screens, this one owns no queries. It draws each state the MVI
 * model hands to renderState, sends every switch change to the model as an intent, and listens to
 * the model's events for failures.
 */
class PrivacyDeviceListFragment : BaseFragment() {
    /**
     * Nothing here assigns it; it must hold a model before onViewCreated runs.
     */
    lateinit var mviModel: PrivacyDeviceListMviModel

    private val controller = object : BaseTypedEpoxyController<PrivacyDeviceListMviModel.State>() {
        override fun buildModels(data: PrivacyDeviceListMviModel.State) {
            add(TitleLeftAlignModel_().apply {
                id("privacy devices title")
                headerText(R.string.shared_devices_phod)
            })
            data.items.forEach { item ->
                add(SettingsSwitchModel_().apply {
                    // The row id is keyed on deviceId, so each switch keeps its identity when the
                    // list changes.
                    id("privacy device ${item.deviceId}")
                    title(item.name)
                    checked(item.allowed)
                    showBottomBorder(true)
                    // Reports the new checked value for that device; on each rebuild the switch's
                    // checked state comes from item.allowed.
                    onSwitchCheckedChanged { mviModel.process(Intent.SetAllowed(item.deviceId, it)) }
                })
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        settingsList(inflater, controller)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mviModel.renderState { controller.setData(it) }
        viewLifecycleOwner.lifecycleScope.launch {
            // The collection is tied to the view lifecycle. Only Failure events act, showing the
            // message for their code; any other event is ignored.
            mviModel.events.collect { event ->
                if (event is PrivacyDeviceListMviModel.Event.Failure) {
                    Toast.makeText(requireContext(), AndroidUtils.codeToMessage(event.code), Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    companion object {
        /**
         * Holds a user id, or a company id when the screen is opened from a company's permissions.
         */
        const val ARG_USER_ID = "userId"
    }
}
