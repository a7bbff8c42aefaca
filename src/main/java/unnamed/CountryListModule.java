/*
 * Wires the country-list screen's MVI pieces. provideState builds the initial state from the
 * fragment's navigation arguments. provideViewModelFactory captures that state with the intent
 * processor, reducer and event publisher in a factory. provideMviModel asks a ViewModelProvider
 * scoped to the fragment for a CountryListViewModel made by that factory. The state must exist
 * before the factory, and the factory before the model; because the provider is keyed to the
 * fragment, the captured state only seeds the first creation in that fragment's store.
 */
package unnamed;

import android.os.Bundle;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.navigation.NavArgsLazy;

import com.jalrovik.b2b.installer.presentation.country.CountryListFragment;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

@StabilityInferred(parameters = 0)
public final class CountryListModule {

    /**
     * Returns the view model as its contract type; the factory runs only when the fragment's store
     * has no CountryListViewModel yet.
     */
    public final CountryListContract provideMviModel(CountryListFragment countryListFragment, MviFactory mviFactory) {
        Intrinsics.checkNotNullParameter(countryListFragment, "countryListFragment");
        Intrinsics.checkNotNullParameter(mviFactory, "factory");
        return new ViewModelProvider(countryListFragment, mviFactory).get(CountryListViewModel.class);
    }

    /**
     * The state starts with an empty list and the country read from the arguments; the remaining
     * fields get the literal values passed after it.
     */
    public final CountryListContract.CountryListState provideState(final CountryListFragment countryListFragment) {
        Intrinsics.checkNotNullParameter(countryListFragment, "countryListFragment");
        // The navigation arguments are read from the fragment's argument bundle
        return new CountryListContract.CountryListState(CollectionsKt.emptyList(), ((CountryListArgs) new NavArgsLazy(Reflection.getOrCreateKotlinClass(CountryListArgs.class), new Function0<Bundle>() {
            @Override
            public final Bundle invoke() {
                Bundle arguments = countryListFragment.getArguments();
                // A fragment created without an argument bundle cannot supply the country, so
                // reading the arguments fails fast with IllegalStateException instead of producing
                // a state without it.
                if (arguments != null) {
                    return arguments;
                }
                throw new IllegalStateException("Fragment " + countryListFragment + " has null arguments");
            }
        }).getValue()).getCountry(), null, false, false, false, 60, null);
    }

    public final MviFactory provideViewModelFactory(final CountryListIntentProcessor countryListIntentProcessor, final CountryListReducer countryListReducer, final CountryListEventPublisher countryListEventPublisher, final CountryListContract.CountryListState countryListState) {
        Intrinsics.checkNotNullParameter(countryListIntentProcessor, "intentProcessor");
        Intrinsics.checkNotNullParameter(countryListReducer, "reducer");
        Intrinsics.checkNotNullParameter(countryListEventPublisher, "publisher");
        Intrinsics.checkNotNullParameter(countryListState, "state");
        return new MviFactory() {
            @Override
            public ViewModel create(Class cls, CreationExtras creationExtras) {
                // The extras-aware overload delegates to ViewModelFactoryDefaults, passing this
                // factory, the class and the extras.
                return ViewModelFactoryDefaults.create(this, cls, creationExtras);
            }

            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                // Every call builds a new CountryListViewModel from the four captured objects,
                // whatever class is asked for; the provider keeps the instance, so this normally
                // runs once per fragment store.
                return (T) new CountryListViewModel(countryListIntentProcessor, countryListReducer, countryListEventPublisher, countryListState);
            }
        };
    }
}
