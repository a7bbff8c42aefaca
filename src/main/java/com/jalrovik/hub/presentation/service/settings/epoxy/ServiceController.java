/*
 * Builds the list rows of a hub's service settings screen from a ServiceSettings.Data snapshot and
 * routes user actions back out through the callbacks given to the constructor. buildModels keeps
 * the snapshot as currentData, then adds optional rows for time zone, LED brightness and firmware
 * auto update, always adds the logs picker, its hint and the advanced settings header, and finally
 * one navigation row per hub menu item. Menu rows are built by toMenuItem and buildItem, which
 * hand their values to PrimaryTitleConfigurer or PdWizardConfigurer; their click actions call this
 * controller's onMenuClicked, and the time zone click reads requireCurrentData when tapped.
 */
package com.jalrovik.hub.presentation.service.settings.epoxy;

import android.content.Context;

import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.compose.runtime.internal.StabilityInferred;

import com.jalrovik.athenadesign.epoxy.BaseTypedEpoxyController;
import com.jalrovik.athenadesign.epoxy.comment.CommentModel_;
import com.jalrovik.athenadesign.epoxy.settings.SettingsPickerTitleSecondaryModel_;
import com.jalrovik.athenadesign.epoxy.settings.SettingsSwitchModel_;
import com.jalrovik.athenadesign.epoxy.settings.slider.SettingsSliderIconModel_;
import com.jalrovik.athenadesign.epoxy.title.TitleLeftAlignModel_;
import com.jalrovik.pro.R;

import java.util.List;

import kotlin.collections.CollectionsKt;
import unnamed.DropDownItem;
import unnamed.DropDownSelection;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import unnamed.HubModel;
import unnamed.HubServiceMenuItem;
import unnamed.HubServiceSettingsInfo;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.LogsStateUtils;
import unnamed.SelectionModel;
import unnamed.ServiceSettings;
import com.jalrovik.athenadesign.epoxy.settings.SettingsNavigationTitleModelBuilder;
import com.jalrovik.athenadesign.epoxy.settings.SettingsNavigationTitleModels;
import com.jalrovik.athenadesign.epoxy.settings.SwitchModelExtensions;
import unnamed.SpacingBuilder;
import unnamed.TimeZoneUtils;
import kotlin.Unit;

@StabilityInferred(parameters = 0)
public final class ServiceController extends BaseTypedEpoxyController<ServiceSettings.Data> {
    /**
     * Used only to read the default time zone label when the hub reports an empty time zone.
     */
    private final Context context;
    /**
     * Receives the current time zone id when the time zone row is tapped; package-visible so
     * TimeZoneClickAction can call it.
     */
    final Function1<? super String, Unit> onTimeZoneClicked;
    /**
     * Receives the tapped menu item and the hub id; package-visible because MenuItemClickAction
     * and PdWizardClickAction invoke it directly.
     */
    final Function2<? super HubServiceMenuItem, ? super Integer, Unit> onMenuClicked;
    /**
     * Receives each slider value, within the 1 to 10 range set on the slider.
     */
    private final Function1<? super Integer, Unit> onBrightnessChanged;
    /**
     * Receives the new checked state of the firmware auto update switch.
     */
    private final Function1<? super Boolean, Unit> onAutoUpdateChanged;
    /**
     * Receives the logs state chosen from the logs dropdown.
     */
    private final Function1<? super HubModel.Settings.Logs.State, Unit> onLogsStateChanged;
    /**
     * Latest snapshot passed to buildModels; null until the first build, and read through
     * requireCurrentData by click handlers so a click always sees the data of the most recent
     * build.
     */
    public ServiceSettings.Data currentData;
    public static final int $stable = 8;

    /**
     * All six arguments are checked for null up front, so a missing callback fails at construction
     * rather than at the first user action.
     */
    public ServiceController(Context context, Function1<? super String, Unit> onTimeZoneClicked,
            Function2<? super HubServiceMenuItem, ? super Integer, Unit> onMenuClicked,
            Function1<? super Integer, Unit> onBrightnessChanged,
            Function1<? super Boolean, Unit> onAutoUpdateChanged,
            Function1<? super HubModel.Settings.Logs.State, Unit> onLogsStateChanged) {
        super(null, null, 3, null);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onTimeZoneClicked, "onTimeZoneClicked");
        Intrinsics.checkNotNullParameter(onMenuClicked, "onMenuClicked");
        Intrinsics.checkNotNullParameter(onBrightnessChanged, "onBrightnessChanged");
        Intrinsics.checkNotNullParameter(onAutoUpdateChanged, "onAutoUpdateChanged");
        Intrinsics.checkNotNullParameter(onLogsStateChanged, "onLogsStateChanged");
        this.context = context;
        this.onTimeZoneClicked = onTimeZoneClicked;
        this.onMenuClicked = onMenuClicked;
        this.onBrightnessChanged = onBrightnessChanged;
        this.onAutoUpdateChanged = onAutoUpdateChanged;
        this.onLogsStateChanged = onLogsStateChanged;
    }

    /**
     * Rows are added in a fixed order, so their on-screen order is this code's order; each row
     * gets a constant string id, or one derived from its view id, which stays the same between
     * builds for the same kind of row.
     */
    @Override
    public void buildModels(ServiceSettings.Data data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Stored first so that click handlers created below can read this snapshot through
        // requireCurrentData.
        setCurrentData(data);
        // Hubs without time zone support get no time zone row at all, not a disabled one.
        if (data.isTimeZoneSupported()) {
            final class TimeZoneItemBuilder extends Lambda implements Function1 {
                TimeZoneItemBuilder() {
                    super(1);
                }

                @Override
                public Object invoke(Object o) {
                    invoke((SettingsNavigationTitleModelBuilder) o);
                    return Unit.INSTANCE;
                }

                public final void invoke(SettingsNavigationTitleModelBuilder settingsNavigationTitleSecondary) {
                    Intrinsics.checkNotNullParameter(settingsNavigationTitleSecondary, "$this$settingsNavigationTitleSecondary");
                    settingsNavigationTitleSecondary.id("time zone");
                    settingsNavigationTitleSecondary.automationId(R.id.serviceTimeZone);
                    settingsNavigationTitleSecondary.title(R.string.hub_time_zone);
                    // Subtitle shows the formatted zone, or the default label when the hub reports
                    // an empty zone.
                    settingsNavigationTitleSecondary.subtitle(ServiceController.this.getTimeZoneText(data));
                    // Like every row here, enabled only while the hub is online, so an offline hub
                    // shows its settings read only.
                    settingsNavigationTitleSecondary.itemEnabled(data.isHubOnline());
                    settingsNavigationTitleSecondary.showTopBorder(true);
                    // The click action holds the controller, not this data, and reads the time
                    // zone id from currentData at the moment of the tap.
                    settingsNavigationTitleSecondary.onClicked(new TimeZoneClickAction(ServiceController.this));
                    SpacingBuilder spacing = new SpacingBuilder();
                    spacing.setTop(R.dimen.custom_regular);
                    settingsNavigationTitleSecondary.spacing(spacing.build());
                }
            }
            SettingsNavigationTitleModels.settingsNavigationTitleSecondary(this, new TimeZoneItemBuilder());
        }
        if (data.isBrightnessSupported()) {
            SettingsSliderIconModel_ settingsSliderIconModel_ = new SettingsSliderIconModel_();
            settingsSliderIconModel_.id("brightness");
            settingsSliderIconModel_.automationId(R.id.serviceLedBrightness);
            settingsSliderIconModel_.title(R.string.led_brightness);
            settingsSliderIconModel_.itemEnabled(data.isHubOnline());
            // Slider runs from 1 to 10; the stored brightness is handed to the slider as is, with
            // no clamping here.
            settingsSliderIconModel_.min(1);
            settingsSliderIconModel_.max(10);
            settingsSliderIconModel_.progress(data.getBrightness());
            final class BrightnessChangeListener extends Lambda implements Function1 {
                BrightnessChangeListener() {
                    super(1);
                }

                @Override
                public Object invoke(Object o) {
                    invoke((Integer) o);
                    return Unit.INSTANCE;
                }

                /**
                 * Slider values arrive boxed; the not-null check fails fast on a null value before
                 * it reaches onBrightnessChanged.
                 */
                public final void invoke(Integer brightness) {
                    Intrinsics.checkNotNullExpressionValue(brightness, "brightness");
                    ServiceController.this.onBrightnessChanged.invoke(brightness);
                }
            }
            settingsSliderIconModel_.onChanged(new BrightnessChangeListener());
            settingsSliderIconModel_.drawableStart(R.drawable.ic_brightness_low_highest);
            settingsSliderIconModel_.drawableEnd(R.drawable.ic_brightness_high_highest);
            settingsSliderIconModel_.showTopBorder(true);
            SpacingBuilder spacing = new SpacingBuilder();
            spacing.setTop(R.dimen.custom_regular);
            settingsSliderIconModel_.spacing(spacing.build());
            add(settingsSliderIconModel_);
            // Hint text under the slider, added only together with it.
            CommentModel_ commentModel_ = new CommentModel_();
            commentModel_.id("brightness info");
            commentModel_.automationId(R.id.serviceLedBrightnessInfo);
            commentModel_.label(R.string.led_brightness_hint);
            add(commentModel_);
        }
        if (data.isFirmwareUpdateSupported()) {
            SettingsSwitchModel_ settingsSwitchModel_ = new SettingsSwitchModel_();
            settingsSwitchModel_.id("firmware update");
            settingsSwitchModel_.automationId(R.id.serviceFirmwareUpdate);
            settingsSwitchModel_.title(R.string.firmware_auto_update);
            settingsSwitchModel_.itemEnabled(data.isHubOnline());
            // Switch state mirrors the data; toggling only forwards the new value through
            // onAutoUpdateChanged, and nothing here writes it into the data.
            settingsSwitchModel_.checked(data.isFirmwareUpdate());
            settingsSwitchModel_.showTopBorder(true);
            final class AutoUpdateChangeListener extends Lambda implements Function1 {
                AutoUpdateChangeListener() {
                    super(1);
                }

                @Override
                public Object invoke(Object o) {
                    invoke(((Boolean) o).booleanValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(boolean checked) {
                    ServiceController.this.onAutoUpdateChanged.invoke(Boolean.valueOf(checked));
                }
            }
            SwitchModelExtensions.onSwitchCheckedChanged(settingsSwitchModel_, new AutoUpdateChangeListener());
            SpacingBuilder spacing = new SpacingBuilder();
            spacing.setTop(R.dimen.custom_regular);
            settingsSwitchModel_.spacing(spacing.build());
            add(settingsSwitchModel_);
        }
        // The logs picker, its hint and the advanced settings header are added for every hub,
        // whatever features it supports.
        SettingsPickerTitleSecondaryModel_ settingsPickerTitleSecondaryModel_ = new SettingsPickerTitleSecondaryModel_();
        settingsPickerTitleSecondaryModel_.id("logs");
        settingsPickerTitleSecondaryModel_.automationId(R.id.serviceLogs);
        settingsPickerTitleSecondaryModel_.title(R.string.hub_logs);
        settingsPickerTitleSecondaryModel_.itemEnabled(data.isHubOnline());
        settingsPickerTitleSecondaryModel_.showTopBorder(true);
        // The picker's displayed text comes from the current logs state, while its options come
        // from the data's dropdown items.
        int textRes = LogsStateUtils.getTextRes(data.getLogsState());
        List<DropDownItem> logsDropDownItems = data.getLogsDropDownItems();
        final class LogsStateSelectionListener extends Lambda implements Function1 {
            LogsStateSelectionListener() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                invoke((DropDownSelection) o);
                return Unit.INSTANCE;
            }

            public final void invoke(DropDownSelection selection) {
                Intrinsics.checkNotNullParameter(selection, "<name for destructuring parameter 0>");
                DropDownItem item = selection.component1();
                // The chosen item's id is converted with State.valueOf, so every dropdown item id
                // must match a State name exactly.
                ServiceController.this.onLogsStateChanged.invoke(HubModel.Settings.Logs.State.valueOf(item.getId()));
            }
        }
        settingsPickerTitleSecondaryModel_.selectionModel(new SelectionModel.DropDown(null, logsDropDownItems, textRes, null, new LogsStateSelectionListener(), 9, null));
        SpacingBuilder logsSpacing = new SpacingBuilder();
        logsSpacing.setTop(R.dimen.custom_regular);
        settingsPickerTitleSecondaryModel_.spacing(logsSpacing.build());
        add(settingsPickerTitleSecondaryModel_);
        CommentModel_ commentModel_ = new CommentModel_();
        commentModel_.id("logs info");
        commentModel_.automationId(R.id.serviceLogsInfo);
        commentModel_.label(R.string.hub_logs_hint);
        add(commentModel_);
        // Header placed after the logs hint and before the menu rows; it is added even when the
        // hub has no menu.
        TitleLeftAlignModel_ titleLeftAlignModel_ = new TitleLeftAlignModel_();
        titleLeftAlignModel_.id("advanced settings");
        titleLeftAlignModel_.automationId(R.id.serviceAdvancedSettings);
        titleLeftAlignModel_.headerText(R.string.advanced_settings);
        SpacingBuilder titleSpacing = new SpacingBuilder();
        titleSpacing.setTop(R.dimen.custom_regular);
        titleLeftAlignModel_.spacing(titleSpacing.build());
        add(titleLeftAlignModel_);
        // Without settings info or a menu, building ends here with no menu rows.
        HubServiceSettingsInfo hubServiceSettingsInfo = data.getHubServiceSettingsInfo();
        if (hubServiceSettingsInfo == null) {
            return;
        }
        List<HubServiceMenuItem> menu = hubServiceSettingsInfo.getMenu();
        if (menu == null) {
            return;
        }
        // i is the item's index in the menu, and toMenuItem uses it to give only the first menu
        // item a top border.
        int i = 0;
        for (HubServiceMenuItem menuItem : menu) {
            int next = i + 1;
            // The index can only go negative if it wraps past Integer.MAX_VALUE, in which case the
            // build throws instead of passing a negative position.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            // Each item is passed with its raw index, counting items that toMenuItem later skips;
            // so if the first menu item is of an unrecognized kind, no menu row gets a top border.
            toMenuItem(menuItem, data, i);
            i = next;
        }
    }

    // Throws when no data has been set by buildModels yet.
    public final ServiceSettings.Data requireCurrentData() {
        ServiceSettings.Data currentData = this.currentData;
        if (currentData != null) {
            return currentData;
        }
        Intrinsics.throwUninitializedPropertyAccessException("currentData");
        return null;
    }

    /**
     * Rejects null, so once any value is set requireCurrentData returns a non-null snapshot.
     */
    public final void setCurrentData(ServiceSettings.Data currentData) {
        Intrinsics.checkNotNullParameter(currentData, "<set-?>");
        this.currentData = currentData;
    }

    /**
     * A time zone that TimeZoneUtils.isEmpty reports as empty gets the localized default label
     * from resources; any other zone is formatted by TimeZoneUtils.getText.
     */
    private final String getTimeZoneText(ServiceSettings.Data data) {
        if (TimeZoneUtils.isEmpty(data.getTimeZone())) {
            String defaultLabel = this.context.getString(R.string.hub_time_zone_default);
            Intrinsics.checkNotNullExpressionValue(defaultLabel, "{\n            context.ge\u2026e_zone_default)\n        }");
            return defaultLabel;
        }
        return TimeZoneUtils.getText(data.getTimeZone());
    }

    /**
     * Maps one menu item to a navigation row: the compliance wizard gets its own configurer with
     * icon and subtitle, the nine other known kinds each get a view id and title and go through
     * buildItem, and any other kind adds no row.
     */
    private final void toMenuItem(final HubServiceMenuItem item, final ServiceSettings.Data data, int position) {
        int viewId;
        int titleRes;
        boolean itemEnabled;
        int hubId;
        // The wizard row is built and returned here, so it never reaches buildItem.
        if (item instanceof HubServiceMenuItem.PdComplianceWizard) {
            SettingsNavigationTitleModels.settingsNavigationTitlePrimary(this, new PdWizardConfigurer(data, position, this, item));
            return;
        }
        // Every known kind takes its hub id and enabled state from the same data, and only
        // position 0 keeps the border; for a menu of Sirens then AutoBypass, Sirens gets a top
        // border and AutoBypass, at position 1, gets none.
        boolean showTopBorder = true;
        if (item instanceof HubServiceMenuItem.ServerConnection) {
            viewId = R.id.serviceServerConnection;
            titleRes = R.string.server_connection;
            hubId = data.getHubId();
            itemEnabled = data.isHubOnline();
            if (position != 0) {
                showTopBorder = false;
            }
        } else if (item instanceof HubServiceMenuItem.Sirens) {
            viewId = R.id.serviceSirens;
            titleRes = R.string.sirens;
            hubId = data.getHubId();
            itemEnabled = data.isHubOnline();
            if (position != 0) {
                showTopBorder = false;
            }
        } else if (item instanceof HubServiceMenuItem.FireDetectors) {
            viewId = R.id.serviceFireDetectors;
            titleRes = R.string.fire_detectors;
            hubId = data.getHubId();
            itemEnabled = data.isHubOnline();
            if (position != 0) {
                showTopBorder = false;
            }
        } else if (item instanceof HubServiceMenuItem.SystemIntegrityCheck) {
            viewId = R.id.serviceSystemIntegrityCheck;
            titleRes = R.string.prevention_of_arming;
            hubId = data.getHubId();
            itemEnabled = data.isHubOnline();
            if (position != 0) {
                showTopBorder = false;
            }
        } else if (item instanceof HubServiceMenuItem.AlarmConfirmation) {
            viewId = R.id.serviceAlarmConfirmation;
            titleRes = R.string.british_standard_setting_updated;
            hubId = data.getHubId();
            itemEnabled = data.isHubOnline();
            if (position != 0) {
                showTopBorder = false;
            }
        } else if (item instanceof HubServiceMenuItem.RestoreAfterAlarm) {
            viewId = R.id.serviceRestoreAfterAlarm;
            titleRes = R.string.reset_after_alarm;
            hubId = data.getHubId();
            itemEnabled = data.isHubOnline();
            if (position != 0) {
                showTopBorder = false;
            }
        } else if (item instanceof HubServiceMenuItem.ArmingDisarming) {
            viewId = R.id.serviceArmingDisarming;
            titleRes = R.string.arming_disarming;
            hubId = data.getHubId();
            itemEnabled = data.isHubOnline();
            if (position != 0) {
                showTopBorder = false;
            }
        } else if (item instanceof HubServiceMenuItem.AutoBypass) {
            viewId = R.id.serviceAutoBypass;
            titleRes = R.string.auto_bypass;
            hubId = data.getHubId();
            itemEnabled = data.isHubOnline();
            if (position != 0) {
                showTopBorder = false;
            }
        } else if (!(item instanceof HubServiceMenuItem.LedIndication)) {
            return;
        } else {
            viewId = R.id.serviceLedIndication;
            titleRes = R.string.light_indication;
            hubId = data.getHubId();
            itemEnabled = data.isHubOnline();
            if (position != 0) {
                showTopBorder = false;
            }
        }
        // The values picked above are captured into a PrimaryTitleConfigurer by buildItem.
        buildItem(hubId, item, itemEnabled, showTopBorder, viewId, titleRes);
    }

    /**
     * viewId serves as both the row's automation id and, as a string, its model id, so two menu
     * items of the same kind would share one id.
     */
    private final void buildItem(final int hubId, final HubServiceMenuItem item, final boolean itemEnabled, final boolean showTopBorder, @IdRes final int viewId, @StringRes final int titleRes) {
        SettingsNavigationTitleModels.settingsNavigationTitlePrimary(this, new PrimaryTitleConfigurer(viewId, titleRes, itemEnabled, showTopBorder, this, item, hubId));
    }
}
