/*
 * Abstract base for light switch info screens. Subclasses call its two builders while building
 * their item list. buildLightSwitchButtonParts adds, for one channel, a title, an on/off state row
 * and, only when shutoff is enabled, a shutoff-time row. If there is no current data it adds
 * nothing. buildLightSwitchSettings adds a spacer and then rows for lock buttons, touch
 * sensitivity when supported, and backlight. The sensitivity label map is built lazily from the
 * context and reused across builds.
 */
package com.jalrovik.devices.presentation.lightswitchsingle.info.epoxy;

import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.compose.runtime.internal.StabilityInferred;

import com.jalrovik.athenadesign.epoxy.commons.SpacingItemModel_;
import com.jalrovik.athenadesign.epoxy.title.TitleLeftAlignModel_;
import com.jalrovik.devices.presentation.commons.device.info.epoxy.DeviceInfoController;
import com.jalrovik.pro.R;

import java.util.Map;

import unnamed.Device;
import unnamed.DeviceDataState;
import unnamed.SpacingSize;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import unnamed.InfoItems;
import com.jalrovik.athenadesign.epoxy.info.InfoTitleModelBuilder;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ItemState;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.LightSwitchButton;
import unnamed.LightSwitchDevice;
import kotlin.NoWhenBranchMatchedException;
import unnamed.TouchSensitivity;
import unnamed.SpacingBuilder;
import kotlin.Unit;

@StabilityInferred(parameters = 0)
public abstract class BaseLightSwitchDeviceInfoController<T extends Device> extends DeviceInfoController<T> {

    public static final int $stable = 8;
    /**
     * Holds the TouchSensitivity-to-label map, created by SensitivityOptionsProvider on the first
     * getValue, so the lookup runs at most once per controller and only if a sensitivity row is
     * built.
     */
    private final Lazy sensitivityOptionsDelegate;

    public BaseLightSwitchDeviceInfoController(Context context, Function0<Unit> onSettingsClicked) {
        super(context, onSettingsClicked);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onSettingsClicked, "onSettingsClicked");
        this.sensitivityOptionsDelegate = LazyKt.lazy(new SensitivityOptionsProvider(context));
    }

    private Map<TouchSensitivity, String> getSensitivityOptions() {
        return (Map) this.sensitivityOptionsDelegate.getValue();
    }

    /**
     * Item ids include the channel name, e.g. "light switch button SECOND parts title", so both
     * channels can be added to one list without clashing ids.
     */
    public final void buildLightSwitchButtonParts(final LightSwitchButton button,
                                                   @StringRes int titleRes,
                                                   @DrawableRes final int iconRes,
                                                   final LightSwitchButton.ButtonIndex buttonIndex) {
        int automationId;
        Intrinsics.checkNotNullParameter(button, "button");
        Intrinsics.checkNotNullParameter(buttonIndex, "buttonIndex");
        final DeviceDataState.CurrentState<T> currentState = getCurrentData();
        // With no current data state the method returns before adding anything, so a channel shows
        // all of its rows or none.
        if (currentState == null) {
            return;
        }
        TitleLeftAlignModel_ titleLeftAlignModel_ = new TitleLeftAlignModel_();
        titleLeftAlignModel_.id("light switch button " + buttonIndex.name() + " parts title");
        titleLeftAlignModel_.headerText(titleRes);
        // Maps the channel to the title's automation id; any channel other than FIRST or SECOND
        // throws instead of getting an id.
        switch (buttonIndex) {
            case FIRST:
                automationId = R.id.lightSwitchChannel1Title;
                break;
            case SECOND:
                automationId = R.id.lightSwitchChannel2Title;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        titleLeftAlignModel_.automationId(automationId);
        SpacingBuilder spacingBuilder = new SpacingBuilder();
        spacingBuilder.setTop(R.dimen.custom_regular);
        titleLeftAlignModel_.spacing(spacingBuilder.build());
        add(titleLeftAlignModel_);
        // The state row is always added once the title is in; the shutoff-time row below depends
        // on the button's own flag.
        InfoItems.infoTitleSecondary(this, new ButtonStateConfigurer(buttonIndex, currentState, iconRes, button));
        if (button.isShutoffEnabled()) {
            InfoItems.infoTitleSecondary(this, new ShutoffTimeConfigurer(buttonIndex, currentState, this, button));
        }
    }

    /**
     * Rows are added in a fixed order: spacer, lock buttons, optional sensitivity, then backlight.
     * Every row is disabled when the controller reports the device offline.
     */
    public final <D extends LightSwitchDevice> void buildLightSwitchSettings(final D device) {
        Intrinsics.checkNotNullParameter(device, "device");
        SpacingItemModel_ spacingItemModel_ = new SpacingItemModel_();
        spacingItemModel_.id("lightSwitchSettingsSpacing");
        SpacingSize sizeBuilder = new SpacingSize(null, null, 3, null);
        sizeBuilder.setHeight(R.dimen.custom_regular);
        spacingItemModel_.size(sizeBuilder);
        add(spacingItemModel_);
        final class LockButtonsConfigurer extends Lambda implements Function1 {
            public LockButtonsConfigurer() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                invoke((InfoTitleModelBuilder) o);
                return Unit.INSTANCE;
            }

            public final void invoke(InfoTitleModelBuilder builder) {
                Intrinsics.checkNotNullParameter(builder, "$this$infoTitleSecondary");
                builder.id("lightSwitchLockButtons");
                builder.itemEnabled(BaseLightSwitchDeviceInfoController.this.isOnline());
                builder.state(new ItemState.Icon(R.drawable.ic_lock_buttons));
                builder.title(R.string.lock_switch_buttons_title);
                builder.automationId(R.id.lightSwitchLockButtons);
                // Shows Yes when the buttons are locked and No otherwise.
                builder.value(device.getButtonsLocked() ? R.string.yes : R.string.no);
            }
        }
        InfoItems.infoTitleSecondary(this, new LockButtonsConfigurer());
        // The sensitivity row is skipped entirely for devices without touch-sensitivity support,
        // and the lazy map is then never built.
        if (device.getTouchSensSupported()) {
            final class SensitivityConfigurer extends Lambda implements Function1 {
                public SensitivityConfigurer() {
                    super(1);
                }

                @Override
                public Object invoke(Object o) {
                    invoke((InfoTitleModelBuilder) o);
                    return Unit.INSTANCE;
                }

                public final void invoke(InfoTitleModelBuilder builder) {
                    Intrinsics.checkNotNullParameter(builder, "$this$infoTitleSecondary");
                    builder.id("lightSwitchSensitivity");
                    builder.itemEnabled(BaseLightSwitchDeviceInfoController.this.isOnline());
                    builder.state(new ItemState.Icon(R.drawable.ic_sensitivity_m));
                    builder.title(R.string.ls_sensitivity_title);
                    builder.automationId(R.id.lightSwitchSensitivity);
                    // Reading the map here triggers the lazy build on first use.
                    String sensitivity = BaseLightSwitchDeviceInfoController.this.getSensitivityOptions().get(device.getTouchSens());
                    // If the device's touch-sensitivity value has no entry in the map, the row
                    // shows an empty value instead of failing.
                    if (sensitivity == null) {
                        sensitivity = "";
                    }
                    builder.value(sensitivity);
                }
            }
            InfoItems.infoTitleSecondary(this, new SensitivityConfigurer());
        }
        final class BacklightConfigurer extends Lambda implements Function1 {
            public BacklightConfigurer() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                invoke((InfoTitleModelBuilder) o);
                return Unit.INSTANCE;
            }

            public final void invoke(InfoTitleModelBuilder builder) {
                Intrinsics.checkNotNullParameter(builder, "$this$infoTitleSecondary");
                builder.id("lightSwitchBackLight");
                builder.itemEnabled(BaseLightSwitchDeviceInfoController.this.isOnline());
                builder.automationId(R.id.lightSwitchBacklight);
                builder.state(new ItemState.Icon(R.drawable.ic_light_switch_backlight));
                builder.title(R.string.backlight_lightswitch);
                // Shows On or Off depending on whether the backlight is enabled.
                builder.value(device.getBacklightEnabled() ? R.string.on : R.string.off);
            }
        }
        InfoItems.infoTitleSecondary(this, new BacklightConfigurer());
    }
}
