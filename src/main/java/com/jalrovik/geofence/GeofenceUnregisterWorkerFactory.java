/*
 * Supplies GeofenceUnregisterWorker.Factory instances for injection. Each get() call builds a new
 * factory around the single GeofenceUnregistrar provider held here, so all of the factories share
 * that provider.
 */
package com.jalrovik.geofence;

import com.jalrovik.geofence.Factory;
import unnamed.GeofenceUnregistrar;
import unnamed.RealmProvider;

public final class GeofenceUnregisterWorkerFactory implements Factory<GeofenceUnregisterWorker.Factory> {
  public final RealmProvider<GeofenceUnregistrar> provider;

  public GeofenceUnregisterWorkerFactory(RealmProvider<GeofenceUnregistrar> provider) {
    this.provider = provider;
  }

  @Override
  public GeofenceUnregisterWorker.Factory get() {
    return new GeofenceUnregisterWorker.Factory(provider);
  }

  public static GeofenceUnregisterWorkerFactory create(
      RealmProvider<GeofenceUnregistrar> provider) {
    return new GeofenceUnregisterWorkerFactory(provider);
  }
}
