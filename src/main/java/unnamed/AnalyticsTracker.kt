/*
 * Records the app's analytics events. There is no analytics service here: each event goes to the
 * app's log.
 */
package unnamed

class AnalyticsTracker {
    fun track(event: String, params: Map<String, Any?> = emptyMap()) {
        Log.i("Analytics event %s %s", event, params)
    }
}
