/*
 * Dependency injector for AttenuationTestFragment, plus the nested factory type that creates one
 * injector per fragment.
 */
package unnamed;

import com.jalrovik.devices.presentation.commons.attenuationtest.AttenuationTestFragment;

import dagger.android.AndroidInjector;

public interface AttenuationTestComponent extends AndroidInjector<AttenuationTestFragment> {

    public interface AttenuationTestComponentBuilder extends AndroidInjector.Factory<AttenuationTestFragment> {
    }
}
