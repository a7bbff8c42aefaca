/*
 * Turns a country-list intent and the current state into a flow of view states. Search reuses the
 * list already in state with the new text. Select emits a single CountrySelected. Refresh reloads
 * through the use case and brackets the result with loading markers only when isRefreshing is
 * true.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import unnamed.CountryListContract.CountryListIntent
import unnamed.CountryListContract.CountryListState
import kotlin.comparisons.compareValues

class CountryListIntentProcessor(
    private val getCountryListUseCase: GetCountryListUseCase,
    private val countryMapper: CountryMapper
) : (CountryListState, CountryListIntent) -> Flow<CountryListViewStateType> {

    override fun invoke(
            currentState: CountryListState,
            intent: CountryListIntent
    ): Flow<CountryListViewStateType> {
        return when (intent) {
            is CountryListIntent.Search -> flow {
                // A null search input is emitted as empty text, and no reload happens.
                emit(CountryListViewStateType.Content(currentState.countryList, intent.input ?: ""))
            }
            is CountryListIntent.SelectCountry -> {
                flowOf(CountryListViewStateType.CountrySelected(intent.country))
            }
            is CountryListIntent.Refresh -> flow {
                if (intent.isRefreshing) emit(CountryListViewStateType.ShowLoading)

                // The loading markers wrap this single suspend call, so HideLoading follows the
                // content or error emission.
                emit(loadCountryList(currentState))

                if (intent.isRefreshing) emit(CountryListViewStateType.HideLoading)
            }
        }
    }

    suspend fun loadCountryList(state: CountryListState): CountryListViewStateType {
        // The comparator reverses the arguments to compareValues, and since false orders before
        // true, this puts selected items first. sortedWith is stable, so [A unselected, B
        // selected, C unselected] becomes [B, A, C].
        return when (val result = getCountryListUseCase()) {
            is Result.Success -> {
                // Selected countries come first
                val mappedList = result.value.map { countryMapper.map(it, state.current?.code ?: "") }
                        .sortedWith(Comparator { o1, o2 -> compareValues(o2.isSelected, o1.isSelected) })

                // The previous search text is carried over, so an active filter survives a
                // refresh.
                CountryListViewStateType.Content(mappedList, state.searchText)
            }
            is Result.Error -> {
                // The use case's error value is passed to the view state unchanged.
                CountryListViewStateType.Error(result.value)
            }
        }
    }

}
