/*
 * The cameras a security company may watch ("Shared cameras" of its permissions): the hub's
 * cameras, one switch each, saved as the company's streamCameraIds through the cloud, whose answer
 * comes back through Realm.
 */
package com.jalrovik.hub.presentation.privacy.companies.permissions

import com.jalrovik.athenadesign.epoxy.BaseTypedEpoxyController
import com.jalrovik.athenadesign.epoxy.title.TitleLeftAlignModel_
import com.jalrovik.hub.presentation.privacy.PrivacyScreenFragment
import com.jalrovik.hub.presentation.privacy.settings.PrivacySettingsFragment
import com.jalrovik.presentation.hub.settings.devices.deviceSwitch
import com.jalrovik.presentation.hub.settings.devices.idsOf
import com.jalrovik.pro.R
import com.jalrovik.realm.model.AXCompany
import com.jalrovik.realm.model.AXDevice
import io.realm.RealmResults
import org.json.JSONArray
import org.json.JSONObject
import unnamed.DeviceRepository
import unnamed.VideoEdgeDevice

/**
 * Observes all of the hub's companies and devices, keeps the chosen company's camera ids in
 * shared, and lists only devices whose object type matches VideoEdgeDevice's. A toggle sends the
 * full new list to the cloud.
 */
class CompanyCamerasFragment : PrivacyScreenFragment() {
    private lateinit var companies: RealmResults<AXCompany>
    private lateinit var devices: RealmResults<AXDevice>
    /**
     * Reset from Realm on each render and set at once on each toggle, so a second toggle made
     * before the cloud answers starts from the first toggle's list.
     */
    private var shared: List<Int> = emptyList()

    private val companyId: Int get() = requireArguments().getInt(PrivacySettingsFragment.ARG_COMPANY_ID)

    /**
     * Each switch reads the current list through { shared } and reports the new full list, which
     * replaces the company's streamCameraIds as a whole: ids [3, 5] go out as
     * "streamCameraIds":[3,5].
     */
    override val controller = object : BaseTypedEpoxyController<List<AXDevice>>() {
        override fun buildModels(data: List<AXDevice>) {
            add(TitleLeftAlignModel_().id("shared cameras title").headerText(R.string.shared_cameras_title))
            data.forEach { camera ->
                add(deviceSwitch(camera, { shared }) { ids ->
                    shared = ids
                    repository.setPrivacyObject(privacyHubId, "companies", JSONObject().put("objectId", companyId).put("streamCameraIds", JSONArray(ids)), callback)
                })
            }
        }
    }

    override fun observe() {
        companies = observe(repository.companies(privacyHubId))
        // Devices come from DeviceRepository, not the privacy repository, but are observed the
        // same way, so a camera added or removed re-renders the list.
        devices = observe(DeviceRepository().devices(privacyHubId))
    }

    override fun render() {
        // shared is refreshed before setData so the models built next read the stored list.
        shared = streamCameraIds(companies.firstOrNull { it.objectId == companyId })
        controller.setData(devices.filter { it.objectType.toInt() == VideoEdgeDevice.OBJECT_TYPE })
    }

    companion object {
        /** The company's cameras, as the ids it holds. */
        fun streamCameraIds(company: AXCompany?): List<Int> =
            idsOf(company?.streamCameraIds)
    }
}
