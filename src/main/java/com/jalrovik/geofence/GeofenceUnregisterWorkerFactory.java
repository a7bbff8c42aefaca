/*
 * Supplies GeofenceUnregisterWorker.Factory instances for injection. Each get() call builds a new
 * factory around the single GeofenceUnregistrar provider held here, so all of the factories share
 * that provider.
 */
package com.jalrovik.geofence;

import dagger.internal.Factory;
import unnamed.GeofenceUnregistrar;
import javax.inject.Provider;

public final class GeofenceUnregisterWorkerFactory implements Factory<GeofenceUnregisterWorker.Factory> {
  public final Provider<GeofenceUnregistrar> provider;

  public GeofenceUnregisterWorkerFactory(Provider<GeofenceUnregistrar> provider) {
    this.provider = provider;
  }

  @Override
  public GeofenceUnregisterWorker.Factory get() {
    return new GeofenceUnregisterWorker.Factory(provider);
  }

  public static GeofenceUnregisterWorkerFactory create(
      Provider<GeofenceUnregistrar> provider) {
    return new GeofenceUnregisterWorkerFactory(provider);
  }
}
