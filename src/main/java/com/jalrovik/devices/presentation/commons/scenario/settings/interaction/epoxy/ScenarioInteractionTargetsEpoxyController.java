/*
 * Builds the Epoxy list for choosing which devices a scenario interaction targets, grouped by
 * room. setData stores the room list and requests a rebuild. buildModels then emits one header per
 * room, followed by one selection row per item, with the row layout chosen by the item's subtype.
 * Rows never change the list themselves: every click ends in onTargetsAdded or onTargetsRemoved
 * with a list of ScenarioTarget, through RoomToggleAction and the per-line listener classes, which
 * reach the callbacks through the public getters. New state must come back through another setData
 * call before the checkmarks change.
 */
package com.jalrovik.devices.presentation.commons.scenario.settings.interaction.epoxy;

import android.content.Context;

import androidx.compose.runtime.internal.StabilityInferred;

import com.jalrovik.athenadesign.epoxy.BaseEpoxyController;
import com.jalrovik.athenadesign.epoxy.device.selection.DeviceOneLineSelectionMultiModel_;
import com.jalrovik.athenadesign.epoxy.device.selection.DeviceSelectionMultiModel_;
import com.jalrovik.athenadesign.epoxy.device.selection.DeviceTwoLinesSelectionMultiModel_;
import com.jalrovik.athenadesign.epoxy.info.InfoContainerItemModel_;
import com.jalrovik.athenadesign.epoxy.title.TitleLeftAlignButtonModel_;
import com.jalrovik.pro.R;

import java.util.List;

import kotlin.collections.CollectionsKt;
import unnamed.DeviceInfo;
import unnamed.DeviceOneLineSelectionExt;
import unnamed.DeviceTwoLinesSelectionExt;
import kotlin.jvm.functions.Function1;
import unnamed.Icon;
import unnamed.InteractionTargets;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.OperatorBehavior;
import unnamed.ScenarioTarget;
import unnamed.SpacingBuilder;
import kotlin.Unit;

@StabilityInferred(parameters = 0)
public final class ScenarioInteractionTargetsEpoxyController extends BaseEpoxyController {

    /**
     * Held only to be exposed through getContext; buildModels uses resource ids and does not read
     * it.
     */
    private final Context context;
    /**
     * Called with the targets to add when a row or a whole room is selected; RoomToggleAction and
     * the selection listeners reach it through the getter.
     */
    private final Function1<List<ScenarioTarget>, Unit> onTargetsAdded;
    private final Function1<List<ScenarioTarget>, Unit> onTargetsRemoved;

    /**
     * Null until the first setData; while it is null, buildModels adds no models at all.
     */
    private List<InteractionTargets.Room> data;

    public ScenarioInteractionTargetsEpoxyController(
            Context context,
            Function1<? super List<ScenarioTarget>, Unit> onTargetsAdded,
            Function1<? super List<ScenarioTarget>, Unit> onTargetsRemoved
    ) {
        super(null, null, 3, null);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onTargetsAdded, "onTargetsAdded");
        Intrinsics.checkNotNullParameter(onTargetsRemoved, "onTargetsRemoved");

        this.context = context;
        // The double cast narrows the wildcard parameter type to the exact field type; it is
        // unchecked, and holds because this code only ever passes List<ScenarioTarget> to the
        // callbacks.
        this.onTargetsAdded = (Function1<List<ScenarioTarget>, Unit>) (Function1) onTargetsAdded;
        this.onTargetsRemoved = (Function1<List<ScenarioTarget>, Unit>) (Function1) onTargetsRemoved;
    }

    /**
     * Replaces the whole room list and asks Epoxy for a new model pass, so a change in checked
     * state reaches the screen only through a new call here.
     */
    public final void setData(List<InteractionTargets.Room> data) {
        this.data = data;
        requestModelBuild();
    }

    @Override
    public void buildModels() {
        List<InteractionTargets.Room> rooms = this.data;
        // No data yet, so nothing is rendered, not even the empty-state block.
        if (rooms == null) return;

        // An empty room list shows a single info block instead of headers, pushed down by a top
        // spacing.
        if (rooms.isEmpty()) {
            InfoContainerItemModel_ infoContainerItemModel_ = new InfoContainerItemModel_();
            infoContainerItemModel_
                    .id("empty siren devices")
                    .iconValue(new Icon.Resource(R.drawable.ic_no_devices, null, 2, null))
                    .titleValue(R.string.no_automation_devices_scenario_title)
                    .subtitleValue(R.string.no_automation_devices_scenario_descr);
            SpacingBuilder spacingBuilder = new SpacingBuilder();
            spacingBuilder.setTop(R.dimen.custom_navbar_bottom);
            infoContainerItemModel_.spacing(spacingBuilder.build());
            add(infoContainerItemModel_);
            return;
        }

        // Counts rooms, not rows, and is appended to the header id, so two rooms both named Hall
        // at positions 0 and 2 get the distinct ids Hall0 and Hall2.
        int position = 0;
        for (InteractionTargets.Room room : rooms) {
            TitleLeftAlignButtonModel_ titleLeftAlignButtonModel_ = new TitleLeftAlignButtonModel_();
            // The button label follows the room's checked flag, and RoomToggleAction branches on
            // the same flag, so a checked room offers uncheck all and its click removes all of the
            // room's targets.
            titleLeftAlignButtonModel_
                    .id(room.getRoomName() + position)
                    .automationId(R.id.deviceSelectionListHeader)
                    .titleText(room.getRoomName())
                    .buttonText(room.isChecked() ? R.string.uncheck_all : R.string.check_all)
                    .buttonOnClick(new RoomToggleAction(room,  this));
            add(titleLeftAlignButtonModel_);
            for (InteractionTargets.Item item : room.getItems()) {
                DeviceInfo device = item.getDevice();

                // Holds whichever row model the subtype branch built, so the one add call below
                // covers all three layouts.
                com.airbnb.epoxy.EpoxyModel model;
                // Single items get a plain multi-select row whose checked state comes from the
                // item and whose click forwards only that item's scenario target.
                if (item instanceof InteractionTargets.Item.Single) {
                    // Adds or removes the item's target depending on the new selection state
                    final class SelectClickListener extends Lambda implements Function1 {
                        public SelectClickListener() {
                            super(1);
                        }

                        @Override
                        public Object invoke(Object obj) {
                            invoke((Boolean) obj);
                            return Unit.INSTANCE;
                        }

                        /**
                         * Throws on a null selection value; otherwise true adds and false removes
                         * a one-element list, and the cast to Single holds because this class is
                         * declared only inside the Single branch.
                         */
                        public final void invoke(Boolean isSelected) {
                            Intrinsics.checkNotNullExpressionValue(isSelected, "isSelected");
                            Function1 action = isSelected ? getOnTargetsAdded() : getOnTargetsRemoved();
                            action.invoke(CollectionsKt.listOf(((InteractionTargets.Item.Single) item).getScenarioTarget()));
                        }
                    }
                    DeviceSelectionMultiModel_ deviceSelectionMultiModel_ = new DeviceSelectionMultiModel_();
                    // Row ids are built from the device id alone, so Epoxy keys these rows by
                    // device.
                    deviceSelectionMultiModel_
                            .id(new Number[]{device.getDeviceId()})
                            .image(device.getImageUri())
                            .title(device.getName())
                            .subtitle(device.getRoomName())
                            .operatorBehavior(OperatorBehavior.ALWAYS_ENABLED)
                            .showBottomBorder(true)
                            .showTopBorder(false)
                            .checked(item.isChecked())
                            .onSelectClicked(new SelectClickListener());
                    model = deviceSelectionMultiModel_;
                } else if (item instanceof InteractionTargets.Item.OneLine) {
                    DeviceOneLineSelectionMultiModel_ deviceOneLineSelectionMultiModel_ = new DeviceOneLineSelectionMultiModel_();
                    deviceOneLineSelectionMultiModel_
                            .id(new Number[]{device.getDeviceId()})
                            .image(device.getImageUri())
                            .title(device.getName())
                            .subtitle(device.getRoomName())
                            .showBottomBorder(true);

                    // The one-line row's single selection gets its title, checked flag and
                    // listener from OneLineSelectionConfig.
                    DeviceOneLineSelectionExt.firstSelection(deviceOneLineSelectionMultiModel_, new OneLineSelectionConfig(item, this));

                    model = deviceOneLineSelectionMultiModel_;
                } else if (item instanceof InteractionTargets.Item.TwoLines) {

                    DeviceTwoLinesSelectionMultiModel_ deviceTwoLinesSelectionMultiModel_ = new DeviceTwoLinesSelectionMultiModel_();

                    deviceTwoLinesSelectionMultiModel_
                            .id(new Number[]{device.getDeviceId()})
                            .image(device.getImageUri())
                            .subtitle(device.getRoomName())
                            .title(device.getName())
                            .showBottomBorder(true);
                    // The two selections are configured separately, from the item's first and
                    // second target, so each line is checked, enabled and forwarded on its own.
                    DeviceTwoLinesSelectionExt.firstSelection(deviceTwoLinesSelectionMultiModel_, new TwoLinesFirstSelectionConfig(item, this));

                    DeviceTwoLinesSelectionExt.secondSelection(deviceTwoLinesSelectionMultiModel_, new TwoLinesSecondSelectionConfig(item, this));

                    model = deviceTwoLinesSelectionMultiModel_;
                } else {
                    // Items of any other subtype produce no row and are skipped.
                    continue;
                }
                add(model);
            }
            // Incremented once per room after its rows, including rooms whose items were all
            // skipped.
            position++;
        }
    }

    public final Context getContext() {
        return this.context;
    }

    /**
     * Read by RoomToggleAction and the selection listeners at click time, not at build time.
     */
    public final Function1<List<ScenarioTarget>, Unit> getOnTargetsAdded() {
        return this.onTargetsAdded;
    }

    public final Function1<List<ScenarioTarget>, Unit> getOnTargetsRemoved() {
        return this.onTargetsRemoved;
    }

    public final List<InteractionTargets.Room> getData() {
        return this.data;
    }
}
