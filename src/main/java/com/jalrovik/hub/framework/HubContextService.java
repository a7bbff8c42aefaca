/*
 * Bound service that keeps the view model of one hub alive for its clients. Every client gets the
 * same HubBinder and calls bindHub with a hub id. The binder clears the injected view model store,
 * then creates a HubViewModel through HubViewModelFactory and starts it observing. clearStore and
 * onDestroy empty the store. Both injected fields must be set before any binder call, or their
 * getters throw.
 */
package com.jalrovik.hub.framework;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModelProvider;

import dagger.android.DaggerService;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.HubViewModel;
import unnamed.HubViewModelStore;
import unnamed.Log;
import kotlin.jvm.internal.Intrinsics;
import unnamed.HexUtils;
import unnamed.StreamVideoWithHubObject;

@StabilityInferred(parameters = 0)
public final class HubContextService extends DaggerService {

    public static final Companion Companion = new Companion(null);
    public static final int $stable = 8;
    public HubViewModelStore hubViewModelOwner;
    public StreamVideoWithHubObject streamVideoWithHubObject;
    public final HubBinder binder = new HubBinder();
    public final Map<Integer, HubBinder> binders = new LinkedHashMap<>();

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final class HubBinder extends Binder {

        public int hubId;

        public final void bindHub(final int hubId) {
            // Binding the same hub again, or passing 0, does nothing, so repeated binds keep the
            // running view model. The value 0 also marks the unbound state that clearStore sets.
            if (this.hubId == hubId || hubId == 0) return;
            // Clearing first removes the previous hub's view model. Without it, the provider below
            // would return that cached instance instead of building one for the new hub.
            getHubViewModelOwner().clear();
            this.hubId = hubId;
            Log.i("Bind to hub " + HexUtils.intToHexString(hubId));
            new ViewModelProvider(getHubViewModelOwner(), new HubViewModelFactory(HubContextService.this, hubId)).get(HubViewModel.class).startObserving();
        }

        public final void clearStore() {
            // Resetting to 0 lets a later bindHub with the former id rebuild the view model
            // instead of returning early.
            hubId = 0;
            Log.i("Clear vm owner");
            getHubViewModelOwner().clear();
        }
    }

    @Override
    public IBinder onBind(final Intent intent) {
        Log.i("Bind to service");
        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("Destroying service");
        getHubViewModelOwner().clear();
    }

    public final HubViewModelStore getHubViewModelOwner() {
        HubViewModelStore hubViewModelStore = hubViewModelOwner;
        if (hubViewModelStore != null) {
            return hubViewModelStore;
        }
        Intrinsics.throwUninitializedPropertyAccessException("hubViewModelOwner");
        return null;
    }

    public final StreamVideoWithHubObject getStreamVideoWithHubObject() {
        StreamVideoWithHubObject streamVideoWithHubObject = this.streamVideoWithHubObject;
        if (streamVideoWithHubObject != null) {
            return streamVideoWithHubObject;
        }
        Intrinsics.throwUninitializedPropertyAccessException("streamVideoWithHubObject");
        return null;
    }
}
