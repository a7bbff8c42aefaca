/*
 * Shows the installer company's hub settings as a list built by an Epoxy controller and hands
 * every user action to the injected MVI model as an intent. Each state from the model is bound to
 * the controller and drives the loader. One-off events from the model close the screen, show a
 * snackbar or open error and locked-hub dialogs, and confirming either dialog sends
 * ConfirmLockedDialog back to the model.
 */
package com.jalrovik.b2b.installercompany.presentation.settings

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.coroutineScope
import androidx.navigation.fragment.findNavController
import com.jalrovik.b2b.installercompany.R
import com.jalrovik.b2b.installercompany.presentation.settings.epoxy.InstallerCompanySettingsController
import com.jalrovik.ui.base.BaseFragment
import unnamed.HubPermissions
import unnamed.whenEventFrom
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
internal class InstallerCompanySettingsFragment : BaseFragment() {

    @Inject
    lateinit var settingsMviModel: InstallerCompanySettingsMviModel

    /**
     * Built lazily, on first use in onViewCreated; its two callbacks turn list interactions into
     * model intents.
     */
    private val controller by lazy {
        InstallerCompanySettingsController(this::onSettingsChanged, this::onCancelAccessClicked)
    }

    /**
     * Assigned in onCreateView and null before the view is inflated, so uses go through safe
     * calls.
     */
    var binding: InstallerCompanySettingsBinding? = null
        private set

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return InstallerCompanySettingsBinding
            .inflate(inflater)
            .also { binding = it }
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // System back and the toolbar button both send BackPressed, so the model decides when to
        // emit Close instead of the fragment popping directly.
        addBackPressCallBack { settingsMviModel.process(BackPressed) }

        binding?.apply {
            toolbar.title.setText(R.string.installation_company)
            toolbar.backButton.setOnClickListener { settingsMviModel.process(BackPressed) }
            recycler.adapter = controller.adapter
        }

        // Tied to the view lifecycle, so collection pauses while the view is below STARTED and
        // stops when the view is destroyed.
        viewLifecycleOwner.lifecycle.coroutineScope.launchWhenStarted {
            settingsMviModel.states.collect {
                controller.setData(it)
                binding?.loader?.run {
                    if (it.loading) startForce() else stopForce()
                }
            }
        }

        whenEventFrom(settingsMviModel) { event ->
            when (event) {
                Close -> findNavController().popBackStack()
                is ShowMessage -> showSnackBar(event.message)
                is ShowError -> requireActivity().showSettingsError(message = event.message) {
                    settingsMviModel.process(ConfirmLockedDialog)
                }
                is ShowLockedDialog -> showAlertDialog(
                    title = getString(R.string.cancel_update_permissions_hub_locked_for_company_title),
                    message = getString(R.string.cancel_update_permissions_hub_locked_for_company_descr),
                    positiveButtonText = getString(if (event.rollBack) R.string.rollback_changes else R.string.ok),
                    positiveClickListener = { settingsMviModel.process(ConfirmLockedDialog) }
                ).getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        if (event.rollBack) getThemeColorResId(requireContext(), R.attr.colorAttention) else getThemeColorResId(requireContext(), R.attr.figureInteractive),
                        requireActivity().theme
                    )
                )
            }
        }
    }

    override fun onDestroyView() {
        binding?.recycler?.adapter = null
        binding = null
        super.onDestroyView()
    }

    private fun onSettingsChanged(permissions: HubPermissions) {
        settingsMviModel.process(SettingsChanged(permissions))
    }

    private fun onCancelAccessClicked() {
        settingsMviModel.process(CancelAccess)
    }
}
