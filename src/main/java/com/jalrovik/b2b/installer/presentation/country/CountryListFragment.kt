/*
 * Shows a searchable, refreshable list of countries and reports the selected country back to the
 * screen that opened it. User actions (typing, pull-to-refresh, tapping a row) become intents sent
 * to the injected CountryListMvi model. Its state stream feeds the list controller, picks whether
 * the list pane or the empty pane is visible, drives the progress and refresh indicators, and
 * publishes the current country as a fragment result. Failures arrive separately as one-off
 * events.
 */
package com.jalrovik.b2b.installer.presentation.country

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.coroutineScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalrovik.b2b.R
import com.jalrovik.b2b.databinding.FragmentCountryListBinding
import com.jalrovik.b2b.installer.domain.entity.Country
import com.jalrovik.b2b.installer.presentation.country.epoxy.CountryListController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.CountryListArgs
import unnamed.CountryListContract as CountryListMvi
import unnamed.handleFailure
import unnamed.updateEndPaddingRelative
import com.jalrovik.ui.util.viewBinding
import unnamed.whenEventFrom

@AndroidEntryPoint
class CountryListFragment : Fragment() {

    companion object {

        /**
         * One string serves as both the fragment-result request key and the key of the bundle
         * entry, so a listener reads the country under the same name it registered.
         */
        val COUNTRY_RESULT = "country"

        /**
         * Builds the navigation arguments for opening this screen, wrapping the country that
         * should start out as current.
         */
        fun getBundle(currentCountry: Country): Bundle {
            return CountryListArgs(currentCountry).toBundle()
        }
    }

    /**
     * Nullable because the view binding exists only while the view does, so every access below is
     * guarded.
     */
    private val binding: FragmentCountryListBinding? by viewBinding(FragmentCountryListBinding::bind)

    /**
     * Built on first use from the main thread; each row tap in the controller is routed to
     * onCountryClicked.
     */
    private val controller: CountryListController by lazy(LazyThreadSafetyMode.NONE) {
        CountryListController(::onCountryClicked)
    }

    @Inject
    lateinit var countryListMviModel: CountryListMvi

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_country_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            includeToolbar.title.text = getString(R.string.country)
            includeSearch.search.hint = getString(R.string.empty_search)
            includeSearch.search.updateEndPaddingRelative(R.dimen.xl)
            includeToolbar.backButton.setOnClickListener { findNavController().navigateUp() }
        }

        // The binding is captured once here, so the collector keeps using the binding from this
        // view creation; the error branch instead re-reads the fragment's current binding.
        binding.let { binding ->
            viewLifecycleOwner.lifecycle.coroutineScope.launchWhenStarted {
                // Each state is applied in order: list data first, then one pane chosen (loading
                // wins over error, error over an empty result), then refresh flags and progress.
                countryListMviModel.states.collect {
                    if (binding != null) {
                        controller.setData(it)
                        if (it.isLoading) {
                            binding.progress.startForce()
                        } else if (it.isError) {
                            this@CountryListFragment.binding?.let { showEmpty(R.string.country_empty_list, R.drawable.ic_reload) }
                        } else if (it.isEmpty.not()) showList() else showEmpty(R.string.empty_search, R.drawable.ic_search)
                        binding.swipeRefresh.isRefreshing = it.isRefreshing
                        binding.swipeRefreshEmpty.isRefreshing = it.isRefreshing
                        // Progress is stopped on every non-loading state, so an error or empty
                        // result never leaves the spinner running.
                        if (it.isLoading.not()) binding.progress.stopForce()

                        // Hands the currently selected country back to the caller
                        setFragmentResult(COUNTRY_RESULT, bundleOf(COUNTRY_RESULT to it.current))
                    }
                }
            }
        }

        // Failures come as events rather than state, so they are handled once and not replayed by
        // later state emissions.
        whenEventFrom(countryListMviModel) { event ->
            when (event) {
                is CountryListMvi.Event.Failure -> handleFailure(event.failure)
            }
        }

        setupViews()
    }

    private fun setupViews() {
        binding?.run {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = controller.adapter

            // Both swipe containers trigger the same reload, so pull-to-refresh works from the
            // empty pane too.
            swipeRefreshEmpty.setOnRefreshListener(::reloadCountries)
            swipeRefresh.setOnRefreshListener(::reloadCountries)

            // The clear button shows only for non-blank text, and every change, including
            // clearing, is sent to the model as a search.
            includeSearch.search.doOnTextChanged { text, _, _, _ ->
                includeSearch.clearText.isVisible = text?.isNotBlank() ?: false
                onSearchQueryChanged(text?.toString())
            }
            // This runs after onViewCreated sets its own hint, so this hint is the one shown.
            includeSearch.search.hint = getString(R.string.search_location)
            // Setting the text to null fires the text listener above, which hides the button and
            // sends a search for an empty query.
            includeSearch.clearText.setOnClickListener { includeSearch.search.text = null }
            includeToolbar.title.setText(R.string.country)
        }
    }

    private fun onSearchQueryChanged(query: String?) {
        countryListMviModel.process(CountryListMvi.CountryListIntent.Search(query))
    }

    /**
     * Exactly one of the two swipe containers is visible at a time; showEmpty does the reverse.
     */
    fun showList() {
        binding?.apply {
            swipeRefreshEmpty.isVisible = false
            swipeRefresh.isVisible = true
        }
    }

    fun showEmpty(@StringRes message: Int, @DrawableRes icon: Int) {
        binding?.apply {
            emptyTitle.text = getString(message)
            emptyIcon.setImageResource(icon)

            swipeRefreshEmpty.isVisible = true
            swipeRefresh.isVisible = false
        }
    }

    private fun reloadCountries() {
        countryListMviModel.process(CountryListMvi.CountryListIntent.Refresh(true))
    }

    /**
     * A tap only sends an intent; the caller learns of the new selection through the next state's
     * fragment result.
     */
    private fun onCountryClicked(country: Country) {
        countryListMviModel.process(CountryListMvi.CountryListIntent.SelectCountry(country))
    }
}
