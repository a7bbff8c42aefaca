/*
 * Shows a cancellable bottom sheet where the user ticks chime groups and submits the choice.
 * Checkbox callbacks from the Epoxy controller and the action button become actions sent to
 * mviModel. Its state flow is rendered back into the controller and drives the loader, and its
 * one-off events either show a failure or close the sheet.
 */
package unnamed

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.coroutineScope
import com.jalrovik.App
import com.jalrovik.chimes.presentation.epoxy.ChimesGroupsSettingsEpoxyController
import com.jalrovik.pro.R
import com.jalrovik.ui.util.viewBinding

class ChimesGroupsSettingsBottomSheet : BaseBottomSheetDialogFragment() {
    companion object {

        fun getInstance(): ChimesGroupsSettingsBottomSheet {
            return ChimesGroupsSettingsBottomSheet()
        }
    }

    /**
     * Set by Injector.inject in onCreate; reading it before that throws.
     */
    lateinit var mviModel: ChimesGroupsSettingsMviModel

    /**
     * Built once on first use; its three callbacks forward list interactions to mviModel as
     * actions.
     */
    val epoxyController: ChimesGroupsSettingsEpoxyController by lazy {
        ChimesGroupsSettingsEpoxyController(
            ::onCheck,
            ::onCheckAll,
            ::onUncheckAll
        )
    }

    val binding by viewBinding(FragmentChimesGroupsSettingsBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so mviModel is set before any later callback reads it.
        Injector.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates through a context wrapping the activity in the app's current theme, so the
        // layout uses that theme.
        val themedInflater = inflater.cloneInContext(ContextThemeWrapper(activity, App.getCurrentTheme()))
        return themedInflater.inflate(R.layout.fragment_chimes_groups_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        isCancelable = true

        binding?.run {
            rvContent.adapter = epoxyController.adapter
            btnAction.setOnClickListener {
                mviModel.process(ChimesGroupsSettingsMviModel.Action.Submit)
            }
            // Collection follows the view lifecycle and is suspended below STARTED. Each state
            // replaces the list data and shows the loader only while loading is true.
            viewLifecycleOwner.lifecycle.coroutineScope.launchWhenStarted {
                mviModel.states.collect { viewState ->
                    epoxyController.setData(viewState)

                    if (viewState.loading) {
                        ajaxLoader.startForce()
                    } else {
                        ajaxLoader.stopForce()
                    }
                }
            }
        }

        // A Success event closes the sheet; a Failure goes to handleFailure and the sheet stays
        // open.
        whenEventFrom(mviModel) { event ->
            when (event) {
                is ChimesGroupsSettingsMviModel.Event.Failure -> handleFailure(failure = event.failure)
                is ChimesGroupsSettingsMviModel.Event.Success -> dismiss()
            }
        }
    }

    fun onCheck(chimesGroup: Group, checked: Boolean) {
        mviModel.process(ChimesGroupsSettingsMviModel.Action.GroupChecked(chimesGroup, checked))
    }

    fun onCheckAll() {
        mviModel.process(ChimesGroupsSettingsMviModel.Action.CheckAllClick)
    }

    fun onUncheckAll() {
        mviModel.process(ChimesGroupsSettingsMviModel.Action.UncheckAllClick)
    }
}
