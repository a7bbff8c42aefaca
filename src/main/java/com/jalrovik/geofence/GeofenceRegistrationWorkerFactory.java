/*
 * Supplies GeofenceRegistrationWorker.Factory instances for injection. Each get() call builds a
 * new factory around the single GeofenceRegistrar provider held here, so all of the factories
 * share that provider.
 */
package com.jalrovik.geofence;

import dagger.internal.Factory;
import unnamed.GeofenceRegistrar;
import javax.inject.Provider;

public final class GeofenceRegistrationWorkerFactory implements Factory<GeofenceRegistrationWorker.Factory> {
  public final Provider<GeofenceRegistrar> provider;

  public GeofenceRegistrationWorkerFactory(Provider<GeofenceRegistrar> provider) {
    this.provider = provider;
  }

  @Override
  public GeofenceRegistrationWorker.Factory get() {
    return new GeofenceRegistrationWorker.Factory(provider);
  }

  public static GeofenceRegistrationWorkerFactory create(
      Provider<GeofenceRegistrar> provider) {
    return new GeofenceRegistrationWorkerFactory(provider);
  }
}
