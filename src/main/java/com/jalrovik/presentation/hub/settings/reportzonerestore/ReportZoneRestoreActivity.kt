/*
 * The zone restore report screen of the monitoring station settings: one switch, fed by its model.
 */
package com.jalrovik.presentation.hub.settings.reportzonerestore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrovik.AppGraph
import com.jalrovik.athenadesign.epoxy.BaseTypedEpoxyController
import com.jalrovik.athenadesign.epoxy.comment.comment
import com.jalrovik.athenadesign.epoxy.settings.onSwitchCheckedChanged
import com.jalrovik.athenadesign.epoxy.settings.settingsSwitch
import com.jalrovik.devices.presentation.commons.hub.InHubContextActivity
import com.jalrovik.pro.R
import unnamed.ReportZoneRestoreMviModel

/**
 * Shows one switch and its description. The state comes from reportZoneRestoreMviModel's flow, and
 * each switch change goes back to the model as a Changed intent.
 */
class ReportZoneRestoreActivity : InHubContextActivity() {

    /**
     * Set by AppGraph injection in onCreate; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var reportZoneRestoreMviModel: ReportZoneRestoreMviModel

    private val controller = object : BaseTypedEpoxyController<ReportZoneRestoreMviModel.State>() {
        // The models are built only after setData gets a state, so the switch listener can only
        // run once the model is injected.
        override fun buildModels(data: ReportZoneRestoreMviModel.State) {
            settingsSwitch {
                id("reportZoneRestore")
                title(R.string.report_zone_restore)
                checked(data.enabled)
                // The switch does not keep its own value: it shows data.enabled, and a change
                // takes effect once the model emits a new state.
                onSwitchCheckedChanged { reportZoneRestoreMviModel.process(ReportZoneRestoreMviModel.Intent.Changed(it)) }
            }
            comment {
                id("reportZoneRestoreDescription")
                label(R.string.report_zone_restore_descr)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the collection below, which reads the model.
        AppGraph.of(this).inject(this)
        // The whole screen is one RecyclerView driven by the controller's adapter.
        setContentView(RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@ReportZoneRestoreActivity)
            adapter = controller.adapter
        })
        // The states are collected only while the activity is started, and collection pauses while
        // it is stopped.
        lifecycleScope.launchWhenStarted { reportZoneRestoreMviModel.states.collect { controller.setData(it) } }
    }

    companion object {
        /**
         * The hub id is passed as the "hubId" extra.
         */
        fun intent(context: Context, hubId: Int): Intent = Intent(context, ReportZoneRestoreActivity::class.java).putExtra("hubId", hubId)
    }
}
