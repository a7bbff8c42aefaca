/*
 * Shows a geofence settings screen with a single slider for the boundary radius. On each build it
 * takes the slider range, edge labels and rounding from GeofenceUtils for the state's measurement
 * system, then shows the stored radius. Moving the slider hands the new value to the constructor
 * callback. The controller keeps no radius of its own, so the value shown changes only when the
 * owner updates the state and a rebuild runs.
 */
package com.jalrovik.hub.presentation.geofence;

import androidx.compose.runtime.internal.StabilityInferred;

import com.jalrovik.athenadesign.epoxy.BaseTypedEpoxyController;
import com.jalrovik.athenadesign.epoxy.settings.slider.SettingsSliderValueModel_;
import com.jalrovik.pro.R;

import kotlin.jvm.functions.Function1;
import unnamed.GeofenceGpsContract;
import unnamed.GeofenceUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.MeasurementSystem;
import kotlin.ranges.RangesKt;
import kotlin.Unit;

@StabilityInferred(parameters = 0)
public final class GeofenceGpsEpoxyController extends BaseTypedEpoxyController<GeofenceGpsContract.State> {
    public static final int $stable = 0;
    /**
     * Receives every radius the user picks on the slider; the slider callback reads it through
     * getOnRadiusChanged at the moment of each change.
     */
    private final Function1<Integer, Unit> onRadiusChanged;

    public GeofenceGpsEpoxyController(Function1<? super Integer, Unit> onRadiusChanged) {
        // Kotlin default-arguments constructor of the base controller
        super(null, null, 3, null);
        Intrinsics.checkNotNullParameter(onRadiusChanged, "onRadiusChanged");
        this.onRadiusChanged = (Function1<Integer, Unit>) onRadiusChanged;
    }

    @Override
    public void buildModels(GeofenceGpsContract.State data) {
        // With no state or no measurement system, no model is added and the list stays empty.
        MeasurementSystem measurementSystem = data != null ? data.getMeasurementSystem() : null;
        if (measurementSystem != null) {
            SettingsSliderValueModel_ settingsSliderValueModel_ = new SettingsSliderValueModel_();
            // A fixed id lets the one slider be matched to itself across rebuilds instead of being
            // treated as a new row.
            settingsSliderValueModel_.id("geofence boundary");
            settingsSliderValueModel_.title(R.string.geofence_boundary);
            settingsSliderValueModel_.min(GeofenceUtils.getGeofenceMinRadius(measurementSystem));
            settingsSliderValueModel_.max(GeofenceUtils.getGeofenceMaxRadius(measurementSystem));
            settingsSliderValueModel_.minText(GeofenceUtils.getGeofenceMinText(measurementSystem));
            settingsSliderValueModel_.maxText(GeofenceUtils.getGeofenceMaxText(measurementSystem));
            // The radius is kept in metres and shown in the units of the state's measurement system.
            settingsSliderValueModel_.formatter(radius -> GeofenceUtils.getRadiusText(measurementSystem, radius));
            // Forwards slider changes to the radius callback
            final class RadiusChangedCallback extends Lambda implements Function1 {
                public RadiusChangedCallback() {
                    super(1);
                }

                @Override
                public Object invoke(Object value) {
                    invoke((Integer) value);
                    return Unit.INSTANCE;
                }

                public final void invoke(Integer radius) {
                    Function1<Integer, Unit> onRadiusChanged = GeofenceGpsEpoxyController.this.getOnRadiusChanged();
                    // A null slider value fails this check, so the owner's callback only ever sees
                    // non-null radii.
                    Intrinsics.checkNotNullExpressionValue(radius, "it");
                    onRadiusChanged.invoke(radius);
                }
            }
            settingsSliderValueModel_.onChanged(new RadiusChangedCallback());
            // The slider is enabled only when the state allows editing common settings.
            settingsSliderValueModel_.itemEnabled(data.getCanEditCommons());
            // A stored radius below the minimum, such as 0, is raised to the minimum radius before
            // rounding, so the thumb never starts below the slider's lower bound; values above the
            // maximum are passed through unchanged.
            settingsSliderValueModel_.progress(GeofenceUtils.roundValue(measurementSystem, RangesKt.coerceAtLeast(data.getRadius(), GeofenceUtils.getGeofenceMinRadius(measurementSystem))));
            add(settingsSliderValueModel_);
        }
    }

    public final Function1<Integer, Unit> getOnRadiusChanged() {
        return onRadiusChanged;
    }
}
