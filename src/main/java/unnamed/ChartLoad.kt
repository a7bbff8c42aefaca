/*
 * The paged history behind an air monitor's chart: its points, the periods they are paged by, the
 * page requests a chart screen sends (ChartEvent) and what a paged load answers (ChartLoad).
 * LoadPagedChartFactory builds the load: the first request fetches pageSize periods each side of
 * the shown time, each later one the next pageSize periods before or after what it holds, from the
 * cloud; every page answers all the points held so far, oldest first.
 */
package unnamed

import com.jalrovik.utils.AndroidUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import kotlin.coroutines.resume

/** The readings of an air monitor at one time; a reading it did not report is null. */
data class ChartPoint(val timestamp: Instant, val temperature: Double?, val humidity: Double?, val co2: Double?) {
    companion object {
        fun from(json: JSONObject) = ChartPoint(
            Instant.ofEpochMilli(json.getLong("time")),
            json.optDouble("temperature").takeUnless { it.isNaN() },
            json.optDouble("humidity").takeUnless { it.isNaN() },
            json.optDouble("co2").takeUnless { it.isNaN() },
        )
    }
}

/** One tab's value of a point, over the time the point covers. */
data class ChartEntry(val timestamp: ClosedRange<Instant>, val value: Double?)

object ChartMappers {
    /** The periods loaded each side of the shown time when a screen names no page size. */
    const val PAGE_SIZE = 12

    fun pageSizeOf(pageSize: Int?): Int = pageSize ?: PAGE_SIZE

    fun entryOf(point: ChartPoint, tab: ChartMvi.Tab): ChartEntry = ChartEntry(
        point.timestamp..point.timestamp,
        when (tab) {
            ChartMvi.Tab.TEMPERATURE -> point.temperature
            ChartMvi.Tab.HUMIDITY -> point.humidity
            ChartMvi.Tab.CO2 -> point.co2
        },
    )
}

/** The periods a chart is paged by. */
enum class Accuracy(val temporalUnit: ChronoUnit) {
    HOUR(ChronoUnit.HOURS);

    /** The start of the period, in the phone's time zone, that holds the instant. */
    fun getStartOfPeriod(instant: Instant): ZonedDateTime = instant.atZone(ZoneId.systemDefault()).truncatedTo(temporalUnit)
}

/** Which side of the loaded points a page is asked for. */
enum class PeriodPosition { Before, After }

sealed class ChartEvent {
    abstract val pageSize: Int

    /** The first request of a load: the pages each side of its timestamp. */
    data class Start(override val pageSize: Int) : ChartEvent()

    data class Emit(override val pageSize: Int, val position: PeriodPosition) : ChartEvent()
}

sealed class ChartLoad {
    data class Success(val items: List<ChartPoint>) : ChartLoad()

    sealed class Error : ChartLoad() {
        object Stopped : Error()
        object Refreshing : Error()
        object Loading : Error()
        data class Failed(val failure: ErrorCodes) : Error()
        data class Network(val failure: ErrorCodes) : Error()
        data class Timeout(val failure: ErrorCodes) : Error()
        data class Cached(val payload: List<ChartPoint>) : Error()
        data class Partial(val payload: List<ChartPoint>) : Error()
        data class Stale(val payload: List<ChartPoint>) : Error()
    }
}

class LoadPagedChartFactory(private val repository: DeviceRepository) {

    /** A load of the device's history that fetches a page for each request it collects. */
    fun create(hubId: Int, deviceId: Int, accuracy: Accuracy, initialTimestamp: Instant): (Flow<ChartEvent>) -> Flow<ChartLoad> = { events ->
        flow {
            val origin = accuracy.getStartOfPeriod(initialTimestamp)
            val unit = accuracy.temporalUnit
            // What is held: the points of [from, to).
            var from = origin
            var to = origin
            val points = ArrayList<ChartPoint>()
            events.collect { event ->
                val size = event.pageSize.toLong()
                val page = when {
                    event is ChartEvent.Start -> origin.minus(size, unit)..origin.plus(size, unit)
                    (event as ChartEvent.Emit).position == PeriodPosition.Before -> from.minus(size, unit)..from
                    else -> to..to.plus(size, unit)
                }
                from = minOf(from, page.start)
                to = maxOf(to, page.endInclusive)
                when (val answer = page(hubId, deviceId, page.start.toInstant(), page.endInclusive.toInstant())) {
                    is Result.Success -> {
                        points += answer.value
                        points.sortBy { it.timestamp }
                        emit(ChartLoad.Success(points.toList()))
                    }
                    is Result.Error -> emit(ChartLoad.Error.Failed(answer.value))
                }
            }
        }
    }

    private suspend fun page(hubId: Int, deviceId: Int, from: Instant, to: Instant): Result<List<ChartPoint>> =
        suspendCancellableCoroutine { continuation ->
            repository.history(hubId, deviceId, from, to, object : RequestCallback {
                override fun onSuccess(response: RequestResponse) {
                    val points = response.answer.getJSONArray("points")
                    continuation.resume(Result.Success((0 until points.length()).map { ChartPoint.from(points.getJSONObject(it)) }))
                }

                override fun onFail(error: RequestError) {
                    continuation.resume(Result.Error(ErrorCodes.MessageError(AndroidUtils.codeToMessage(error.code))))
                }

                override fun onProgress(state: String) {}
            })
        }
}
