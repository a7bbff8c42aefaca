/*
 * Renders the devices used in scenarios, grouped under room headers, with each device row showing
 * how many scenarios it belongs to. The data's devicesTable maps a Room to a list of (Device,
 * scenario list) pairs, and each entry adds one header followed by its device rows. An empty map
 * shows an empty-state block, while null data or a null map shows nothing at all. The Context is
 * used only to format the plural subtitle, and tapping a device hands its id, type and name to the
 * constructor callback.
 */
package com.jalrovik.hub.presentation.privacy.settings.alarmscenario.devicelist.epoxy;

import android.content.Context;

import androidx.compose.runtime.internal.StabilityInferred;

import com.jalrovik.athenadesign.epoxy.BaseTypedEpoxyController;
import com.jalrovik.athenadesign.epoxy.device.DeviceNavigationSmallModel_;
import com.jalrovik.athenadesign.epoxy.info.InfoContainerItemModel_;
import com.jalrovik.athenadesign.epoxy.title.TitleLeftAlignButtonModel_;
import com.jalrovik.pro.R;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import unnamed.Device;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import unnamed.Icon;
import unnamed.InfoContainerGravity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;
import unnamed.ScenarioDeviceListScreen;
import unnamed.SpacingBuilder;
import kotlin.Unit;

@StabilityInferred(parameters = 0)
public final class PrivacyScenarioDeviceListEpoxyController extends BaseTypedEpoxyController<ScenarioDeviceListScreen.Data> {
    /**
     * Used only to reach resources for the quantity string in each device subtitle.
     */
    private final Context context;
    /**
     * Called with device id, device type and device name, in that order.
     */
    private final Function3<Integer, Integer, String, Unit> onDeviceClick;
    /**
     * Written on every build; the click handlers here do not read it.
     */
    private ScenarioDeviceListScreen.Data currentData;
    public static final int $stable = 8;

    public PrivacyScenarioDeviceListEpoxyController(Context context, Function3<? super Integer, ? super Integer, ? super String, Unit> onDeviceClick) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onDeviceClick, "onDeviceClick");
        this.context = context;
        this.onDeviceClick = (Function3<Integer, Integer, String, Unit>) onDeviceClick;
    }

    @Override
    public void buildModels(ScenarioDeviceListScreen.Data data) {
        this.currentData = data;
        // Null data or a null table returns before anything is added, not even the empty state.
        Map devicesTable = data != null ? data.getDevicesTable() : null;
        if (devicesTable == null) {
            return;
        }

        // An empty but present map means there are no devices, and it takes the empty-state branch
        // instead.
        if (!devicesTable.isEmpty()) {
            Iterator entries = devicesTable.entrySet().iterator();

            // Rooms appear in the map's iteration order, so group order depends on the Map
            // implementation the data supplies; the loop exits by return once entries run out.
            while (true) {
                if (!entries.hasNext()) {
                    return;
                }

                Map.Entry entry = (Map.Entry) entries.next();
                TitleLeftAlignButtonModel_ groupModel = new TitleLeftAlignButtonModel_();
                // Header id is "group" plus the room id, e.g. room 3 gives "group3", so each room
                // id must appear only once per build.
                groupModel.id("group" + ((ScenarioDeviceListScreen.Room) entry.getKey()).getRoomId());
                groupModel.titleText(((ScenarioDeviceListScreen.Room) entry.getKey()).getRoomName());
                groupModel.showBottomBorder(true);
                this.add(groupModel);
                int index = 0;
                Iterator pairs = ((Iterable) entry.getValue()).iterator();
                while (pairs.hasNext()) {
                    Object item = pairs.next();
                    int itemIndex = index++;
                    if (itemIndex < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }

                    Pair pair = (Pair) item;
                    Device device = (Device) pair.component1();
                    List scenarios = (List) pair.component2();
                    DeviceNavigationSmallModel_ deviceModel = new DeviceNavigationSmallModel_();
                    // Keyed by hex device id rather than position, so a row keeps its identity
                    // when devices are reordered.
                    deviceModel.id(device.getHexDeviceId());
                    deviceModel.title(device.getName());
                    deviceModel.icon(new Icon.Image(device.getImageUri(), null, 2, null));
                    // Captures this pass's device, so each row reports its own id, type and name.
                    final class DeviceClickAction extends Lambda implements Function0 {
                        final Device device;

                        DeviceClickAction(Device device) {
                            super(0);
                            this.device = device;
                        }

                        @Override
                        public Object invoke() {
                            this.invokeClick();
                            return Unit.INSTANCE;
                        }

                        public final void invokeClick() {
                            PrivacyScenarioDeviceListEpoxyController.this.onDeviceClick.invoke(this.device.getDeviceId(), this.device.getDeviceType(), this.device.getName());
                        }
                    }

                    deviceModel.onClicked(new DeviceClickAction(device));
                    // The count picks the plural form and is also substituted into it, e.g. 1
                    // gives the singular text and 3 gives the plural text with 3.
                    deviceModel.subtitle(this.context.getResources().getQuantityString(R.plurals.number_of_scenarios, scenarios.size(), new Object[]{scenarios.size()}));
                    deviceModel.showBottomBorder(true);
                    this.add(deviceModel);
                }
            }
        } else {
            // Same empty-state block as the scenario list screen: large scenarios icon, centred
            // title and description.
            InfoContainerItemModel_ emptyModel = new InfoContainerItemModel_();
            emptyModel.id("emptyScreen");
            emptyModel.iconValue(new Icon.Resource(R.drawable.ic_scenarios_xl, null, 2, null));
            emptyModel.titleValue(R.string.create_one_scenario_title);
            emptyModel.subtitleValue(R.string.create_one_scenario_desc);
            SpacingBuilder spacing = new SpacingBuilder();
            spacing.setTop(R.dimen.m);
            spacing.setBottom(R.dimen.m);
            emptyModel.spacing(spacing.build());
            emptyModel.titleStyleRes(R.style.Widget_AthenaDesign_Title_S);
            emptyModel.textGravity(InfoContainerGravity.CENTER);
            this.add(emptyModel);
        }

    }

    public final ScenarioDeviceListScreen.Data getCurrentData() {
        return this.currentData;
    }

    public final void setCurrentData(ScenarioDeviceListScreen.Data currentData) {
        this.currentData = currentData;
    }
}
