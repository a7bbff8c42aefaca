/*
 * The country picker's navigation arguments (as Safe Args writes them): the current country.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs
import com.jalrovik.b2b.installer.domain.entity.Country

data class CountryListArgs(val country: Country) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putSerializable("country", country) }

    companion object {
        /** NavArgsLazy (CountryListModule's state) looks this up by name to read the arguments. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): CountryListArgs = CountryListArgs(bundle.getSerializable("country") as Country)
    }
}
