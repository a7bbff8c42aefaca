@file:JvmName("ZoneTestUtils")

package unnamed

/** A new test can start. */
fun zoneTestReady(state: ZoneTestingState?): Boolean = state == null || state == ZoneTestingState.STOP

/** A test runs or is stopping. */
fun zoneTestExecuting(state: ZoneTestingState?): Boolean = !zoneTestReady(state)

/** A test runs. */
fun zoneTestInProgress(state: ZoneTestingState?): Boolean = state == ZoneTestingState.ZONE_TESTING
