/*
 * The model of an air monitor's chart screen: it runs ChartIntentProcessor, folding each result it
 * pushes into the state. It starts by reading the device and loading the pages around now.
 */
package com.jalrovik.devices.presentation.lifequality.chart

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emptyFlow
import unnamed.Accuracy
import unnamed.ChartIntentProcessor
import unnamed.ChartMappers
import unnamed.ChartMvi
import unnamed.DeviceRepository
import unnamed.GetDeviceInfoUpdates
import unnamed.GetMeasurementSystem
import unnamed.LoadPagedChartFactory
import unnamed.MviModel
import unnamed.reduce
import java.time.Instant

class LifeQualityChartViewModel(
    initialState: ChartMvi.State,
    private val processor: ChartIntentProcessor,
) : ViewModel(), MviModel<ChartMvi.Intent, Nothing, ChartMvi.State> {

    private val stateFlow = MutableStateFlow(initialState)
    override val states: StateFlow<ChartMvi.State> = stateFlow.asStateFlow()
    override val events: Flow<Nothing> = emptyFlow()

    init {
        processor.bind(viewModelScope) { stateFlow.value = stateFlow.value.reduce(it) }
        process(ChartMvi.Intent.Init)
        process(ChartMvi.Intent.Load(Instant.ofEpochMilli(System.currentTimeMillis()), Accuracy.HOUR, ChartMappers.PAGE_SIZE))
    }

    override fun process(intent: ChartMvi.Intent) = processor.processIntent(stateFlow.value, intent)

    /** Builds the model of the device's chart, opened at the tab. */
    class Factory(private val hubId: Int, private val deviceId: Int, private val tab: ChartMvi.Tab) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
            val repository = DeviceRepository()
            return LifeQualityChartViewModel(
                ChartMvi.State(hubId, deviceId, currentTab = tab),
                ChartIntentProcessor(GetDeviceInfoUpdates(repository), LoadPagedChartFactory(repository), GetMeasurementSystem()),
            ) as VM
        }
    }
}
