/*
 * A security company's privacy permissions on the hub: when it may take photos on request and with
 * which devices (the devices row opens them), and whether it may watch the cameras and which (the
 * shared cameras row opens them). Each change
 * goes to the cloud; its answer, written into Realm, re-renders the screen.
 */
package com.jalrovik.hub.presentation.privacy.companies.permissions

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.jalrovik.hub.presentation.privacy.PrivacyScreenFragment
import com.jalrovik.hub.presentation.privacy.companies.permissions.epoxy.CompanyPrivacySettingsController
import com.jalrovik.hub.presentation.privacy.devicelist.PrivacyDeviceListFragment
import com.jalrovik.hub.presentation.privacy.settings.PrivacySettingsFragment
import com.jalrovik.pro.R
import com.jalrovik.realm.model.AXCompany
import com.jalrovik.realm.model.AXHub
import io.realm.RealmResults
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.CompanyPrivacy
import unnamed.PodAccessType
import unnamed.Result
import unnamed.StreamCameraAccessType
import unnamed.navigateSafe

/**
 * Mixes two sources. The hub and company rows come from observed Realm results, while the ids of
 * devices allowed to take photos come from the repository's accessUpdates flow and are kept in
 * podDevices. render joins both into CompanyPrivacy.Data. save turns the controller's Access back
 * into a JSON change for the company.
 */
class CompanyPrivacySettingsFragment : PrivacyScreenFragment() {
    private lateinit var hub: RealmResults<AXHub>
    private lateinit var companies: RealmResults<AXCompany>
    /**
     * Stays empty until the first successful access update, so no pod devices are passed before
     * then.
     */
    private var podDevices: List<Int> = emptyList()

    private val companyId: Int get() = requireArguments().getInt(PrivacySettingsFragment.ARG_COMPANY_ID)

    override val controller by lazy(LazyThreadSafetyMode.NONE) {
        // The photo devices row passes the company id under the device list's user-id key, the
        // same key that list reads for users.
        CompanyPrivacySettingsController(
            requireContext(),
            onPodDevicesClicked = {
                findNavController().navigateSafe(R.id.to_privacy_devices, bundleOf(PrivacyDeviceListFragment.ARG_USER_ID to companyId))
            },
            onStreamDevicesClicked = {
                findNavController().navigateSafe(R.id.to_company_cameras, bundleOf(PrivacySettingsFragment.ARG_COMPANY_ID to companyId))
            },
            onSettingsChanged = ::save,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // super runs first because it calls observe, which sets hub and companies; the flow below
        // calls render, which needs both.
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Only successful results are used; any other result keeps the previous podDevices and
            // skips rendering. The collection ends with the view's lifecycle.
            repository.accessUpdates(privacyHubId, companyId).collect { result ->
                if (result is Result.Success) {
                    // Keeps the ids of allowed entries only: entries for device 4 (allowed) and
                    // device 6 (not allowed) give [4].
                    podDevices = result.value.filter { it.isAllowed }.map { it.deviceId }
                    render()
                }
            }
        }
    }

    override fun observe() {
        hub = observe(repository.hub(privacyHubId))
        companies = observe(repository.companies(privacyHubId))
    }

    override fun render() {
        // With no hub row nothing renders; a company missing from Realm gives null access rather
        // than a default one.
        val hub = hub.firstOrNull() ?: return
        val company = companies.firstOrNull { it.objectId == companyId }
        controller.setData(
            CompanyPrivacy.Data(
                company?.let {
                    CompanyPrivacy.Data.Access(
                        CompanyPrivacy.Data.Access.PodDeviceAccess(accessTypeOf(it), podDevices),
                        CompanyPrivacy.Data.Access.StreamCameraAccess(
                            if (it.isStreamCameraAccess) StreamCameraAccessType.Enabled else StreamCameraAccessType.Disabled,
                            CompanyCamerasFragment.streamCameraIds(it),
                        ),
                    )
                },
                hub.isMarkedAsEmptyHouse,
                hub.isPhotoOnDemandSupported,
                hub.isPhotoOnDemandEnabled,
            )
        )
    }

    private fun save(access: CompanyPrivacy.Data.Access) {
        val type = access.podDeviceAccess.accessType
        // Every change sends objectId, the access type as its stored string and the stream flag
        // together; the device and camera lists are not part of it.
        val changes = JSONObject().put("objectId", companyId)
            .put("podAccessType", when (type) {
                PodAccessType.Always -> "ALWAYS"
                PodAccessType.WhenArmed -> "WHEN_ARMED"
                is PodAccessType.AfterAlarm -> "AFTER_ALARM"
                PodAccessType.Disabled -> "DISABLED"
            })
            .put("streamCameraAccess", access.streamCameraAccess.streamCameraAccessType.isEnabled)
        // Only the after-alarm type carries a time: AfterAlarm with availabilityTime t adds
        // "availabilityTime": t to the object.
        if (type is PodAccessType.AfterAlarm) changes.put("availabilityTime", type.availabilityTime)
        repository.setPrivacyObject(privacyHubId, "companies", changes, callback)
    }

    /**
     * The reverse of save's mapping; any other string, including null, reads as Disabled.
     */
    private fun accessTypeOf(company: AXCompany): PodAccessType = when (company.podAccessType) {
        "ALWAYS" -> PodAccessType.Always
        "WHEN_ARMED" -> PodAccessType.WhenArmed
        "AFTER_ALARM" -> PodAccessType.AfterAlarm(company.availabilityTime)
        else -> PodAccessType.Disabled
    }
}
