/*
 * Empty-house marks of a hub: the companies that marked the hub as an empty house, and the
 * devices marked so, as the company side reports them.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

/** A security company of the hub's account. */
class CompanyEntity

/** A device of the hub. */
class DeviceEntity

/** The companies and devices that mark the hub as an empty house, as they change. */
fun interface GetCompaniesThatMarkedHubAsEmptyHouse {
    operator fun invoke(hubId: Int): Flow<Pair<List<CompanyEntity>, List<DeviceEntity>>>
}

/** Whether the hub is marked as an empty house, as it changes. */
fun interface IsHubMarkedAsEmptyHouse {
    operator fun invoke(hubId: Int): Flow<Boolean>
}
