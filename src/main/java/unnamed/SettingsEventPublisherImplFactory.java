/*
 * Creates a new SettingsEventPublisherImpl on every get and resolves its AnalyticsTracker from the
 * provider at that moment, so the tracker's own scoping decides whether publishers share one
 * tracker.
 */
package unnamed;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SettingsEventPublisherImplFactory implements Factory<SettingsEventPublisherImpl> {
    public final Provider<AnalyticsTracker> trackerProvider;

    public SettingsEventPublisherImplFactory(Provider<AnalyticsTracker> trackerProvider) {
        this.trackerProvider = trackerProvider;
    }

    public static SettingsEventPublisherImplFactory create(Provider<AnalyticsTracker> trackerProvider) {
        return new SettingsEventPublisherImplFactory(trackerProvider);
    }

    @Override
    public SettingsEventPublisherImpl get() {
        return new SettingsEventPublisherImpl(this.trackerProvider.get());
    }
}
