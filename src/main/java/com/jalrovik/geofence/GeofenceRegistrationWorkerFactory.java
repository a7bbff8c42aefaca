/*
 * Supplies GeofenceRegistrationWorker.Factory instances for injection. Each get() call builds a
 * new factory around the single GeofenceRegistrar provider held here, so all of the factories
 * share that provider.
 */
package com.jalrovik.geofence;

import com.jalrovik.geofence.Factory;
import unnamed.GeofenceRegistrar;
import unnamed.RealmProvider;

public final class GeofenceRegistrationWorkerFactory implements Factory<GeofenceRegistrationWorker.Factory> {
  public final RealmProvider<GeofenceRegistrar> provider;

  public GeofenceRegistrationWorkerFactory(RealmProvider<GeofenceRegistrar> provider) {
    this.provider = provider;
  }

  @Override
  public GeofenceRegistrationWorker.Factory get() {
    return new GeofenceRegistrationWorker.Factory(provider);
  }

  public static GeofenceRegistrationWorkerFactory create(
      RealmProvider<GeofenceRegistrar> provider) {
    return new GeofenceRegistrationWorkerFactory(provider);
  }
}
