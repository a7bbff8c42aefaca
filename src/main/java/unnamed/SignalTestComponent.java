/*
 * Dependency injector for SignalTestFragment, with a nested factory type that creates one injector
 * per fragment.
 */
package unnamed;

import com.jalrovik.devices.presentation.commons.signaltest.SignalTestFragment;

import dagger.android.AndroidInjector;

public interface SignalTestComponent extends AndroidInjector<SignalTestFragment> {

    interface SignalTestComponentBuilder extends AndroidInjector.Factory<SignalTestFragment> {
    }
}
