/*
 * Shows the hub's reset-after-alarm settings as a list that an Epoxy controller builds, and feeds
 * each switch change back to the injected MVI model as a SettingsChanged intent. The model's state
 * flow then comes back through setData, so the list is rebuilt from model state rather than from
 * the switch widgets. The loop runs only while the view lifecycle is started.
 */
package com.jalrovik.presentation.hub.settings.resetafteralarm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.coroutineScope
import com.jalrovik.databinding.FragmentResetAfterAlarmBinding
import com.jalrovik.pro.R
import com.jalrovik.presentation.hub.settings.resetafteralarm.epoxy.ResetAfterAlarmController
import com.jalrovik.ui.base.BaseFragment
import com.jalrovik.ui.util.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collect

@AndroidEntryPoint
class ResetAfterAlarmFragment : BaseFragment() {

    @Inject
    lateinit var resetAfterMviModel: ResetAfterAlarmMviModel

    private val binding: FragmentResetAfterAlarmBinding? by viewBinding(FragmentResetAfterAlarmBinding::bind)

    /**
     * Lazy, so the controller and its callback exist only once the view first needs the adapter;
     * after that, every toggle goes through the model.
     */
    private val controller by lazy {
        ResetAfterAlarmController {
            resetAfterMviModel.process(ResetAfterAlarmMviModel.Intent.SettingsChanged(it))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_reset_after_alarm, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.let { it.recyclerView.setAdapter(controller.adapter) }
        // Tied to the view lifecycle, not the fragment's. Collection pauses below STARTED and ends
        // when the view is destroyed, so setData never touches a destroyed view.
        viewLifecycleOwner.lifecycle.coroutineScope.launchWhenStarted {
            resetAfterMviModel.states.collect {
                // The initial default state is not rendered
                if (it.default.not()) {
                    controller.setData(it)
                }
            }
        }
    }

}
