/*
 * The history of an air monitor's readings: the device's name, a tab per reading (opened at the
 * one the intent names), and the chart of the tab's loaded points; scrolling the chart asks its
 * model for the pages beyond either end. A device with no points in the loaded pages shows that
 * there is no data.
 */
package com.jalrovik.devices.presentation.lifequality.chart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.jalrovik.devices.presentation.commons.device.DeviceActivity
import com.jalrovik.pro.R
import com.jalrovik.ui.base.BaseFragment
import unnamed.ChartMappers
import unnamed.ChartMvi
import unnamed.getTemperatureDisplayStringRaw
import kotlin.math.roundToInt

/**
 * Builds a title, a row of radio tabs, a status line and a ChartView in code, and drives them all
 * from LifeQualityChartViewModel's state. Tab clicks and chart scrolling reach the model as
 * intents. render takes each state, fills the title, checks the current tab, turns the loaded
 * points into chart entries for that tab and sets the status. The chart is rebuilt only when the
 * entries, tab or measurement system differ from those last charted, so a change that touches only
 * loading or failure leaves the chart's scroll where it is.
 */
class LifeQualityChartFragment : BaseFragment() {
    /**
     * Built on first use, once the activity is attached. A missing tab argument opens TEMPERATURE;
     * a name that is no Tab makes valueOf throw IllegalArgumentException, and an activity that is
     * not a DeviceActivity throws ClassCastException.
     */
    private val model by lazy(LazyThreadSafetyMode.NONE) {
        val activity = requireActivity() as DeviceActivity
        val tab = arguments?.getString(DeviceActivity.EXTRA_CHART_TAB)?.let { ChartMvi.Tab.valueOf(it) } ?: ChartMvi.Tab.TEMPERATURE
        ViewModelProvider(this, LifeQualityChartViewModel.Factory(activity.hubId, activity.objectId, tab))[LifeQualityChartViewModel::class.java]
    }
    private lateinit var title: TextView
    private lateinit var tabs: RadioGroup
    private lateinit var status: TextView
    private lateinit var chart: ChartView
    /**
     * Holds the entries, tab and measurement system last handed to chart.show; null means this
     * view has drawn nothing yet.
     */
    private var charted: Triple<Any, Any, Any>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        title = TextView(context)
        tabs = RadioGroup(context).apply { orientation = RadioGroup.HORIZONTAL }
        // Each button gets a generated id so the RadioGroup can track which one is checked, and
        // its Tab as tag so the listener and render can find it.
        TAB_TITLES.forEach { (tab, text) -> tabs.addView(RadioButton(context).apply { id = View.generateViewId(); tag = tab; setText(text) }) }
        status = TextView(context)
        chart = ChartView(context)
        // A new view holds a new, empty ChartView, so the first render must draw even if its state
        // equals the one charted before.
        charted = null
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(title)
            addView(tabs)
            addView(status)
            addView(chart, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (200 * resources.displayMetrics.density).toInt()))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This listener also fires when render checks a tab, so the comparison with currentTab
        // keeps it from sending SelectTab back to the model.
        tabs.setOnCheckedChangeListener { group, id ->
            val tab = group.findViewById<View>(id).tag as ChartMvi.Tab
            if (tab != model.states.value.currentTab) model.process(ChartMvi.Intent.SelectTab(tab))
        }
        // The chart reports the time in its middle once scrolling settles; the model decides which
        // pages that needs.
        chart.onScrolledTo = { model.process(ChartMvi.Intent.Scroll(it)) }
        model.renderState(::render)
    }

    private fun render(state: ChartMvi.State) {
        title.text = state.device?.name
        // Relies on TAB_TITLES having a button for every Tab the state can hold.
        tabs.findViewWithTag<RadioButton>(state.currentTab).isChecked = true
        // Points with no value for this tab are dropped, so both the chart and the no-data status
        // count only real readings.
        val entries = state.data?.fullChart.orEmpty().map { ChartMappers.entryOf(it, state.currentTab) }.filter { it.value != null }
        // Failure wins over loading, and loading over no data; a failed load with no entries shows
        // the error message.
        status.text = when {
            state.failure != null -> state.failure.errorMessage
            state.isChartLoading -> getString(R.string.chart_loading)
            entries.isEmpty() -> getString(R.string.chart_no_data)
            else -> null
        }
        status.isVisible = !status.text.isNullOrEmpty()
        // Triple compares with equals, so a state that only flips isChartLoading with the same
        // entries returns here and the chart keeps its scroll.
        if (charted == Triple(entries, state.currentTab, state.measurementSystem)) return
        charted = Triple(entries, state.currentTab, state.measurementSystem)
        chart.show(entries) { value ->
            when (state.currentTab) {
                // Temperature goes through the measurement system with a degree sign; humidity and
                // CO2 are rounded, so 45.6 shows as "46%".
                ChartMvi.Tab.TEMPERATURE -> getTemperatureDisplayStringRaw(state.measurementSystem, value) + "°"
                ChartMvi.Tab.HUMIDITY -> "${value.roundToInt()}%"
                ChartMvi.Tab.CO2 -> "${value.roundToInt()} ${getString(R.string.ppm_co_level_value)}"
            }
        }
    }

    private companion object {
        /**
         * The list order sets the order of the tab buttons.
         */
        val TAB_TITLES = listOf(
            ChartMvi.Tab.TEMPERATURE to R.string.temperature,
            ChartMvi.Tab.HUMIDITY to R.string.humidity_lq_value,
            ChartMvi.Tab.CO2 to R.string.co_level_lq_value,
        )
    }
}
