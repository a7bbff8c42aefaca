/*
 * Reports, as a flow, whether a hub is marked as an empty house by mapping each company and device
 * pair from the source to one Boolean.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsHubMarkedAsEmptyHouseUseCase(
    private val getCompaniesThatMarkedHubAsEmptyHouse: GetCompaniesThatMarkedHubAsEmptyHouse
) : IsHubMarkedAsEmptyHouse {

    private class HasEmptyHouseMarkersFlow(
        private val source: Flow<Pair<List<CompanyEntity>, List<DeviceEntity>>>
    ) : Flow<Boolean> {

        private class HasEmptyHouseMarkersCollector(
            private val collector: FlowCollector<Boolean>
        ) : FlowCollector<Pair<List<CompanyEntity>, List<DeviceEntity>>> {

            /**
             * The value is true when either list is non-empty. Two empty lists give false, and a
             * single company or device gives true. Repeated equal values are passed on, not
             * filtered.
             */
            override suspend fun emit(value: Pair<List<CompanyEntity>, List<DeviceEntity>>) {
                collector.emit(value.first.isNotEmpty() || value.second.isNotEmpty())
            }
        }

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(HasEmptyHouseMarkersCollector(collector))
        }
    }

    override fun invoke(hubId: Int): Flow<Boolean> = HasEmptyHouseMarkersFlow(
        getCompaniesThatMarkedHubAsEmptyHouse(hubId),
    )
}
