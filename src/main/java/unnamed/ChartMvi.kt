/*
 * The history chart of an air monitor's readings: its state (the device, the reading shown, the
 * loaded points and how they are paged), the intents of its screen, the partial results that
 * ChartIntentProcessor turns them into, and the reducer that folds each result into the state.
 */
package unnamed

import java.time.Instant

object ChartMvi {

    /** One tab per reading. */
    enum class Tab { TEMPERATURE, HUMIDITY, CO2 }

    /** The points loaded so far, oldest first. */
    data class Data(val fullChart: List<ChartPoint>)

    data class State(
        val hubId: Int,
        val deviceId: Int,
        val currentTab: Tab = Tab.TEMPERATURE,
        val measurementSystem: MeasurementSystem = MeasurementSystem.METRIC,
        val device: Device? = null,
        val timestamp: Instant? = null,
        val accuracy: Accuracy? = null,
        val period: Accuracy? = null,
        val data: Data? = null,
        val isChartLoading: Boolean = false,
        val failure: ErrorCodes? = null,
    )

    sealed class Intent {
        object Init : Intent()

        /** Loads the pages around initialTimestamp afresh: pageSize periods of accuracy each side. */
        data class Load(val initialTimestamp: Instant, val accuracy: Accuracy, val pageSize: Int) : Intent()

        /** The chart now shows newTimestamp; with no pageSize the default one applies. */
        data class Scroll(val newTimestamp: Instant, val pageSize: Int? = null) : Intent()

        data class SelectTab(val tab: Tab) : Intent()

        data class SelectPeriod(val period: Accuracy) : Intent()

        data class Update(val data: Data) : Intent()

        object Close : Intent()
    }
}

sealed class ChartPartialResult {
    object Idle : ChartPartialResult()

    data class Error(val failure: ErrorCodes) : ChartPartialResult()

    data class Loaded(val payload: List<ChartPoint>) : ChartPartialResult()

    data class Items(val items: List<ChartPoint>) : ChartPartialResult()

    data class Content(val content: Device) : ChartPartialResult()

    data class Failed(val error: ErrorCodes) : ChartPartialResult()

    data class Info(val measurementSystem: MeasurementSystem) : ChartPartialResult()

    data class Timestamp(val timestamp: Instant) : ChartPartialResult()

    data class Accuracy(val accuracy: unnamed.Accuracy) : ChartPartialResult()

    data class Tab(val tab: ChartMvi.Tab) : ChartPartialResult()

    data class Period(val period: unnamed.Accuracy) : ChartPartialResult()

    data class Data(val data: ChartMvi.Data) : ChartPartialResult()

    object Reset : ChartPartialResult()
}

/**
 * A new accuracy starts a load: the old points go and the chart is loading until the first page,
 * or a failure, comes back.
 */
fun ChartMvi.State.reduce(result: ChartPartialResult): ChartMvi.State = when (result) {
    ChartPartialResult.Idle -> copy(isChartLoading = false)
    is ChartPartialResult.Error -> copy(isChartLoading = false, failure = result.failure)
    is ChartPartialResult.Loaded -> copy(isChartLoading = false, data = ChartMvi.Data(result.payload), failure = null)
    is ChartPartialResult.Items -> copy(isChartLoading = false, data = ChartMvi.Data(result.items), failure = null)
    is ChartPartialResult.Content -> copy(device = result.content)
    is ChartPartialResult.Failed -> copy(failure = result.error)
    is ChartPartialResult.Info -> copy(measurementSystem = result.measurementSystem)
    is ChartPartialResult.Timestamp -> copy(timestamp = result.timestamp)
    is ChartPartialResult.Accuracy -> copy(accuracy = result.accuracy, data = null, isChartLoading = true)
    is ChartPartialResult.Tab -> copy(currentTab = result.tab)
    is ChartPartialResult.Period -> copy(period = result.period)
    is ChartPartialResult.Data -> copy(data = result.data)
    ChartPartialResult.Reset -> ChartMvi.State(hubId, deviceId)
}
