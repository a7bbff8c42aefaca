/*
 * The installer's country picker: the countries (the current one marked), the search text, and
 * whether they are loading, failed or refreshing. Intents search, pick a country or reload; the
 * processor's results are reduced into the state, and a failure is published once as an event.
 */
package unnamed

import com.jalrovik.b2b.installer.domain.entity.Country
import io.grpc.StatusRuntimeException
import kotlinx.coroutines.flow.flowOf
import unnamed.CountryListContract.CountryListIntent
import unnamed.CountryListContract.CountryListState
import kotlin.jvm.internal.DefaultConstructorMarker

interface CountryListContract : MviModel<CountryListContract.CountryListIntent, CountryListContract.Event, CountryListContract.CountryListState> {

    class CountryListState(
        val countryList: List<CountryItem>,
        val current: Country?,
        val searchText: String,
        val isLoading: Boolean,
        val isError: Boolean,
        val isRefreshing: Boolean,
    ) {
        /** The decompiled callers' form: each bit of mask set leaves that parameter at its default. */
        constructor(
            countryList: List<CountryItem>, current: Country?, searchText: String?, isLoading: Boolean, isError: Boolean,
            isRefreshing: Boolean, mask: Int, marker: DefaultConstructorMarker?,
        ) : this(
            countryList, current, if (mask and 4 != 0) "" else searchText.orEmpty(), mask and 8 == 0 && isLoading,
            mask and 16 == 0 && isError, mask and 32 == 0 && isRefreshing,
        )

        val visibleCountries: List<CountryItem>
            get() = countryList.filter {
                searchText.isBlank() || it.country.name.contains(searchText, true) || it.country.code.contains(searchText, true)
            }

        val isEmpty: Boolean get() = visibleCountries.isEmpty()

        fun copy(
            countryList: List<CountryItem> = this.countryList, current: Country? = this.current, searchText: String = this.searchText,
            isLoading: Boolean = this.isLoading, isError: Boolean = this.isError, isRefreshing: Boolean = this.isRefreshing,
        ) = CountryListState(countryList, current, searchText, isLoading, isError, isRefreshing)
    }

    sealed class CountryListIntent {
        data class Search(val input: String?) : CountryListIntent()
        data class SelectCountry(val country: Country) : CountryListIntent()
        data class Refresh(val isRefreshing: Boolean) : CountryListIntent()
    }

    sealed class Event {
        data class Failure(val failure: ErrorCodes) : Event()
    }
}

/** A country in the list and whether it is the current one. */
data class CountryItem(val country: Country, val isSelected: Boolean)

/** What the processor emits for one intent. */
sealed class CountryListViewStateType : BaseMviViewModel.MviResult {
    data class Content(val list: List<CountryItem>, val searchText: String) : CountryListViewStateType()
    data class CountrySelected(val country: Country) : CountryListViewStateType()
    object ShowLoading : CountryListViewStateType()
    object HideLoading : CountryListViewStateType()
    data class Error(val value: ErrorCodes) : CountryListViewStateType()
}

class CountryMapper {
    fun map(country: Country, currentCode: String) = CountryItem(country, country.code == currentCode)
}

/** The countries the cloud serves installers in, from the gateway; a failed call is a MessageError with its status. */
class GetCountryListUseCase(private val api: ResourcesGrpcApi) {
    suspend operator fun invoke(): Result<List<Country>> = try {
        Result.Success(api.getCountryList().countriesList.map { Country(it.code, it.name) })
    } catch (e: StatusRuntimeException) {
        Result.Error(ErrorCodes.MessageError(e.status.description ?: e.status.code.name))
    }
}

class CountryListReducer : (CountryListState, CountryListViewStateType) -> CountryListState {
    override fun invoke(state: CountryListState, result: CountryListViewStateType): CountryListState = when (result) {
        is CountryListViewStateType.Content -> state.copy(countryList = result.list, searchText = result.searchText, isError = false)
        is CountryListViewStateType.CountrySelected -> state.copy(
            current = result.country,
            countryList = state.countryList.map { it.copy(isSelected = it.country.code == result.country.code) },
        )
        CountryListViewStateType.ShowLoading -> state.copy(isLoading = true, isRefreshing = true)
        CountryListViewStateType.HideLoading -> state.copy(isLoading = false, isRefreshing = false)
        is CountryListViewStateType.Error -> state.copy(isError = true)
    }
}

class CountryListEventPublisher : (CountryListState, CountryListViewStateType) -> CountryListContract.Event? {
    override fun invoke(state: CountryListState, result: CountryListViewStateType): CountryListContract.Event? =
        (result as? CountryListViewStateType.Error)?.let { CountryListContract.Event.Failure(it.value) }
}

/** Starts by loading the countries. */
class CountryListViewModel(
    intentProcessor: CountryListIntentProcessor,
    reducer: CountryListReducer,
    publisher: CountryListEventPublisher,
    state: CountryListState,
) : BaseMviViewModel<CountryListIntent, CountryListViewStateType, CountryListState, CountryListContract.Event>(
    flowOf(CountryListIntent.Refresh(true)), state, intentProcessor, reducer, publisher,
), CountryListContract
