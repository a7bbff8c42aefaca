/*
 * The countries whose name or code contains the search text, the current one marked; a tap on a
 * row hands its country to onCountryClicked.
 */
package com.jalrovik.b2b.installer.presentation.country.epoxy

import com.jalrovik.athenadesign.epoxy.BaseTypedEpoxyController
import com.jalrovik.athenadesign.epoxy.settings.selection.single.settingsSelectionSingleItem
import com.jalrovik.b2b.installer.domain.entity.Country
import unnamed.CountryListContract

class CountryListController(
    private val onCountryClicked: (Country) -> Unit,
) : BaseTypedEpoxyController<CountryListContract.CountryListState>() {

    override fun buildModels(data: CountryListContract.CountryListState) {
        data.visibleCountries.forEach { item ->
            settingsSelectionSingleItem {
                id(item.country.code)
                titleValue(item.country.name)
                selected(item.isSelected)
                showBottomBorder(true)
                clickListener { _ -> onCountryClicked(item.country) }
            }
        }
    }
}
