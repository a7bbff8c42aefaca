/*
 * Builds one page of the bus device help wizard: an info card whose icon, title and description
 * depend on data.getPage(), plus a switch for prioritizing scanned devices on page 2 only. Each
 * build stores the incoming Data in currentData and reads it back through requireCurrentData.
 * Switch changes are not applied here. They go to the constructor's callback, and the checked
 * state shown comes from Data on the next build.
 */
package com.jalrovik.hub.presentation.bus.help.epoxy;

import androidx.compose.runtime.internal.StabilityInferred;

import com.airbnb.epoxy.TypedEpoxyController;
import com.jalrovik.athenadesign.epoxy.info.InfoContainerItemModel_;
import com.jalrovik.athenadesign.epoxy.settings.SettingsSwitchModel_;

import unnamed.HelpState;
import kotlin.jvm.functions.Function1;
import unnamed.Icon;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.SpacingBuilder;
import com.jalrovik.athenadesign.epoxy.settings.SwitchModelExtensions;
import kotlin.Unit;

@StabilityInferred(parameters = 0)
public final class HelpController extends TypedEpoxyController<HelpState.Data> {
    public static final int $stable = 8;
    public HelpState.Data currentData;
    private final Function1<Boolean, Unit> onPrioritizeScanDevicesChanged;

    public HelpController(Function1<? super Boolean, Unit> onPrioritizeScanDevicesChanged) {
        super();
        Intrinsics.checkNotNullParameter(onPrioritizeScanDevicesChanged, "onPrioritizeScanDevicesChanged");
        // Narrowing the wildcard is sound, since every Boolean passed in fits a function that
        // takes a supertype of Boolean.
        this.onPrioritizeScanDevicesChanged = (Function1<Boolean, Unit>) onPrioritizeScanDevicesChanged;
    }

    /**
     * Maps pages 0 to 3 to wizard descriptions 1 to 4. Any other page, negatives included, falls
     * through to the none string. For example, page 2 yields add_bus_device_wizard_descr3.
     */
    private final int getDescription(HelpState.Data data) {
        int page = data.getPage();
        return (page != 0) ? (page != 1) ? (page != 2) ? (page != 3) ? com.jalrovik.pro.R.string.none : com.jalrovik.pro.R.string.add_bus_device_wizard_descr4 : com.jalrovik.pro.R.string.add_bus_device_wizard_descr3 : com.jalrovik.pro.R.string.add_bus_device_wizard_descr2 : com.jalrovik.pro.R.string.add_bus_device_wizard_descr1;
    }

    /**
     * Follows the same page order as getTitle and getDescription, so all three must change
     * together. Pages outside 0 to 3 get ic_empty.
     */
    private final int getIcon(HelpState.Data data) {
        int page = data.getPage();
        return (page != 0) ? (page != 1) ? (page != 2) ? (page != 3) ? com.jalrovik.pro.R.drawable.ic_empty : com.jalrovik.pro.R.drawable.ic_additional_opportunities_xl : com.jalrovik.pro.R.drawable.ic_alarm_xl : com.jalrovik.pro.R.drawable.ic_motion_protect_indication_xl : com.jalrovik.pro.R.drawable.ic_help_xl;
    }

    /**
     * Page 2 is the only page that adds the prioritize switch, which matches its descr3 text and
     * the descr3_toggle title.
     */
    private final boolean getPrioritizePage(HelpState.Data data) {
        return data.getPage() == 2;
    }

    private final int getTitle(HelpState.Data data) {
        int page = data.getPage();
        return (page != 0) ? (page != 1) ? (page != 2) ? (page != 3) ? com.jalrovik.pro.R.string.none : com.jalrovik.pro.R.string.add_bus_device_wizard_title4 : com.jalrovik.pro.R.string.add_bus_device_wizard_title3 : com.jalrovik.pro.R.string.add_bus_device_wizard_title2 : com.jalrovik.pro.R.string.add_bus_device_wizard_title1;
    }

    @Override
    public void buildModels(final HelpState.Data data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Stored before any read, so requireCurrentData never throws during this build.
        setCurrentData(data);

        InfoContainerItemModel_ infoContainerItemModel_ = new InfoContainerItemModel_();
        infoContainerItemModel_.id("info");
        infoContainerItemModel_.iconValue(new Icon.Drawable(getIcon(requireCurrentData()), null, 2, null));
        infoContainerItemModel_.titleValue(getTitle(requireCurrentData()));
        infoContainerItemModel_.subtitleValue(getDescription(requireCurrentData()));

        SpacingBuilder spacingBuilder = new SpacingBuilder();
        spacingBuilder.setTop(com.jalrovik.pro.R.dimen.dp28);
        spacingBuilder.setBottom(com.jalrovik.pro.R.dimen.custom_regular);

        infoContainerItemModel_.spacing(spacingBuilder.build());

        add(infoContainerItemModel_);

        if (getPrioritizePage(requireCurrentData())) {
            SettingsSwitchModel_ settingsSwitchModel_ = new SettingsSwitchModel_();
            settingsSwitchModel_.id("prioritize triggered devices");
            settingsSwitchModel_.title(com.jalrovik.pro.R.string.add_bus_device_wizard_descr3_toggle);
            // Set from Data on every build, so a toggle the caller does not store in state is
            // reverted when the models are next rebuilt.
            settingsSwitchModel_.checked(requireCurrentData().isPrioritizeScanDevicesEnabled());
            settingsSwitchModel_.showBottomBorder(true);
            SwitchModelExtensions.onSwitchCheckedChanged(settingsSwitchModel_, new OnPrioritizeChanged());

            add(settingsSwitchModel_);
        }
    }

    /**
     * Throws an uninitialized-property exception if called before the first buildModels, because
     * currentData is null until then.
     */
    public final HelpState.Data requireCurrentData() {
        HelpState.Data data = this.currentData;
        if (data != null) {
            return data;
        }
        Intrinsics.throwUninitializedPropertyAccessException("currentData");
        return null;
    }

    public final void setCurrentData(HelpState.Data data) {
        Intrinsics.checkNotNullParameter(data, "<set-?>");
        this.currentData = data;
    }

    /**
     * Unboxes the switch's Boolean argument, forwards it to onPrioritizeScanDevicesChanged and
     * returns Unit.INSTANCE.
     */
    private final class OnPrioritizeChanged extends Lambda implements Function1 {

        public OnPrioritizeChanged() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            invoke(((Boolean) o).booleanValue());
            return Unit.INSTANCE;
        }

        public final void invoke(boolean enabled) {
            onPrioritizeScanDevicesChanged.invoke(enabled);
        }
    }
}
