/*
 * Turns chart screen intents into partial results. Init reads the measurement system and then
 * follows device info updates. Load starts a paged chart load that listens to the shared
 * chartEvents flow. Scroll checks whether the shown timestamp nears either end of the loaded chart
 * and, if it does, sends a page request into that flow. The other intents each map directly to one
 * result. loadJob and chartEvents are the state that links Load and Scroll.
 */
package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onSubscription
import java.time.Instant

/**
 * Processes Chart intents, orchestrating paginated chart loading and device info updates.
 */
class ChartIntentProcessor(
    private val getDeviceInfoUpdates: GetDeviceInfoUpdates,
    private val loadPagedChartFactory: LoadPagedChartFactory,
    private val getMeasurementSystem: GetMeasurementSystem
) : MviProcessor<ChartMvi.State, ChartMvi.Intent, ChartPartialResult>() {

    /**
     * The job of the running chart load, kept so the next Load can cancel it before starting
     * another.
     */
    private var loadJob: Job? = null

    /**
     * Carries page requests from Scroll to the running load. The one-slot extra buffer lets
     * tryEmit succeed without suspending while a subscriber lags by one event. With no subscriber,
     * an emitted event is dropped.
     */
    private val chartEvents = MutableSharedFlow<ChartEvent>(extraBufferCapacity = 1)

    /**
     * Stop, refresh and loading states become Idle. The three failure kinds become Error. Cached,
     * partial and stale errors still carry a payload, so they become Loaded. Any other error
     * yields null, which mapNotNull in loadChart drops.
     */
    private fun toResult(error: ChartLoad.Error): ChartPartialResult? =
        when (error) {
            ChartLoad.Error.Stopped, ChartLoad.Error.Refreshing, ChartLoad.Error.Loading -> ChartPartialResult.Idle
            is ChartLoad.Error.Failed -> ChartPartialResult.Error(error.failure)
            is ChartLoad.Error.Network -> ChartPartialResult.Error(error.failure)
            is ChartLoad.Error.Timeout -> ChartPartialResult.Error(error.failure)
            is ChartLoad.Error.Cached -> ChartPartialResult.Loaded(error.payload)
            is ChartLoad.Error.Partial -> ChartPartialResult.Loaded(error.payload)
            is ChartLoad.Error.Stale -> ChartPartialResult.Loaded(error.payload)
            else -> null
        }

    private fun positionOf(
        list: List<ChartPoint>,
        tab: ChartMvi.Tab,
        accuracy: Accuracy,
        instant: Instant,
        pageSize: Int
    ): PeriodPosition? {
        // Builds a window of pageSize units on each side of the period start. For example, with
        // day accuracy and pageSize 30, an instant on day D gives boundaries at D−30 and D+30
        // days.
        val start = accuracy.getStartOfPeriod(instant)
        val leftBoundary = start.minus(pageSize.toLong(), accuracy.temporalUnit).toInstant()
        val rightBoundary = start.plus(pageSize.toLong(), accuracy.temporalUnit).toInstant()

        // The first point gives the loaded start and the last point gives the loaded end, so the
        // list must be in time order. An empty list, or a point without a timestamp, returns null,
        // and no page is requested.
        val firstEntryStart = list.firstOrNull()?.let {
            ChartMappers.entryOf(it, tab)
        }?.timestamp?.start ?: return null
        val lastEntryEnd = list.lastOrNull()?.let {
            ChartMappers.entryOf(it, tab)
        }?.timestamp?.endInclusive ?: return null

        // Before is checked first, so it wins when the window passes both ends. A window that fits
        // inside the loaded range needs no page.
        return when {
            leftBoundary < firstEntryStart -> PeriodPosition.Before
            rightBoundary > lastEntryEnd -> PeriodPosition.After
            else -> null
        }
    }

    private fun loadChart(
        hubId: Int,
        deviceId: Int,
        initialTimestamp: Instant,
        pageSize: Int,
        accuracy: Accuracy,
        events: SharedFlow<ChartEvent>
    ): Flow<ChartPartialResult> {

        val load = loadPagedChartFactory.create(
            hubId = hubId,
            deviceId = deviceId,
            accuracy = accuracy,
            initialTimestamp = initialTimestamp,
        )
        // Start(pageSize) is sent only once the load has subscribed to events, so it is always the
        // first event the load sees. Later Scroll requests arrive on the same subscription.
        return load(events.onSubscription { emitAll(flowOf(ChartEvent.Start(pageSize))) })
            .mapNotNull { incoming ->
                when (incoming) {
                    is ChartLoad.Success -> ChartPartialResult.Items(items = incoming.items)
                    is ChartLoad.Error -> toResult(incoming)
                }
            }
    }

    private fun observe(
        hubId: Int,
        deviceId: Int
    ): Flow<ChartPartialResult> {

        return getDeviceInfoUpdates(
            hubId = hubId,
            deviceId = deviceId
        ).map {
            when (it) {
                is Result.Success -> ChartPartialResult.Content(content = it.value)
                is Result.Error -> ChartPartialResult.Failed(error = it.value)
            }
        }
    }

    override fun processIntent(
        currentState: ChartMvi.State,
        intent: ChartMvi.Intent
    ) {
        when (intent) {
            ChartMvi.Intent.Init -> runAsync {
                flow {
                    // The measurement system is read once, inside the flow, when the result stream
                    // is collected.
                    emit(ChartPartialResult.Info(getMeasurementSystem()))
                } + observe(
                    hubId = currentState.hubId,
                    deviceId = currentState.deviceId
                )
            }

            is ChartMvi.Intent.Load -> {
                // Stops the old load so it no longer collects chartEvents alongside the new one.
                loadJob?.cancel()
                // Stores the timestamp and accuracy in state, because Scroll reads the accuracy
                // back from there.
                runUniDirectional {
                    flowOf(
                        ChartPartialResult.Timestamp(
                            timestamp = intent.initialTimestamp
                        ),
                        ChartPartialResult.Accuracy(
                            accuracy = intent.accuracy
                        ),
                    )
                }
                loadJob = runAsync {
                    loadChart(
                        hubId = currentState.hubId,
                        deviceId = currentState.deviceId,
                        initialTimestamp = intent.initialTimestamp,
                        pageSize = intent.pageSize,
                        accuracy = intent.accuracy,
                        events = chartEvents
                    )
                }
            }

            is ChartMvi.Intent.Scroll -> {
                runUniDirectional {
                    flowOf(
                        ChartPartialResult.Timestamp(
                            timestamp = intent.newTimestamp
                        )
                    )
                }
                // The timestamp still updates while a load is in progress, but no further page is
                // requested until it finishes.
                if (currentState.isChartLoading) return
                val pageSize = ChartMappers.pageSizeOf(intent.pageSize)
                // Missing chart data or accuracy means there is nothing to measure against yet, so
                // the scroll ends here.
                val chart = currentState.data?.fullChart ?: return
                val tab = currentState.currentTab
                val accuracy = currentState.accuracy ?: return
                val position = positionOf(
                    list = chart,
                    tab = tab,
                    accuracy = accuracy,
                    instant = intent.newTimestamp,
                    pageSize = pageSize
                ) ?: return
                // tryEmit does not suspend, and its result is not checked, so a request that finds
                // the buffer full is lost.
                chartEvents.tryEmit(
                    ChartEvent.Emit(
                        pageSize = pageSize,
                        position = position
                    )
                )
            }

            is ChartMvi.Intent.SelectTab -> runUniDirectional {
                flowOf(
                    ChartPartialResult.Tab(
                        tab = intent.tab
                    )
                )
            }

            is ChartMvi.Intent.SelectPeriod -> runUniDirectional {
                flowOf(
                    ChartPartialResult.Period(
                        period = intent.period
                    )
                )
            }

            is ChartMvi.Intent.Update -> runUniDirectional {
                flowOf(
                    ChartPartialResult.Data(
                        data = intent.data
                    )
                )
            }

            // Reset returns the screen state to its starting values.
            ChartMvi.Intent.Close -> runUniDirectional {
                flowOf(ChartPartialResult.Reset)
            }

            else -> {}
        }
    }
}
