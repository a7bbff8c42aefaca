/*
 * Builds HubViewModel instances for HubContextService from the service's stream object and the hub
 * id fixed at construction. The requested class is only null-checked and otherwise ignored, so it
 * must be HubViewModel for the unchecked cast to hold.
 */
package com.jalrovik.hub.framework;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import unnamed.HubId;
import unnamed.HubViewModel;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ViewModelFactoryDefaults;

public final class HubViewModelFactory implements ViewModelProvider.Factory {

    public final HubContextService service;
    public final int hubId;

    public HubViewModelFactory(final HubContextService service, final int hubId) {
        this.service = service;
        this.hubId = hubId;
    }

    @Override
    public <T extends ViewModel> T create(final Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // getStreamVideoWithHubObject throws if that field of the service has not been injected
        // yet.
        return (T) new HubViewModel(service.getStreamVideoWithHubObject(), new HubId(hubId));
    }

    @Override
    public ViewModel create(final Class modelClass, final CreationExtras extras) {
        return ViewModelFactoryDefaults.createWithExtras(this, modelClass, extras);
    }
}
