/*
 * Builds the list for the screen that names and places a newly scanned bus device. The list holds
 * an info card with the device image, an editable name field, a hint, a read-only device id, a
 * room picker and, when allowed, a group picker. User actions are not written back here. They
 * leave through the three constructor callbacks, so the caller updates state, and new Data
 * triggers a rebuild.
 */
package com.jalrovik.hub.presentation.bus.add.epoxy;

import androidx.compose.runtime.internal.StabilityInferred;

import com.jalrovik.athenadesign.epoxy.BaseTypedEpoxyController;
import com.jalrovik.athenadesign.epoxy.comment.CommentModel_;
import com.jalrovik.athenadesign.epoxy.info.InfoContainerItemModel_;
import com.jalrovik.athenadesign.epoxy.input.InputSingleLineModel_;
import com.jalrovik.athenadesign.epoxy.settings.SettingsPickerTitleSecondaryModel_;
import com.jalrovik.pro.R;

import unnamed.AddBusFibraDeviceState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import unnamed.Icon;
import unnamed.InputLimit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.PickerSelection;
import unnamed.ScannedDevice;
import unnamed.SpacingBuilder;
import kotlin.Unit;

@StabilityInferred(parameters = 0)
public final class AddBusFibraDeviceController extends BaseTypedEpoxyController<AddBusFibraDeviceState.Data> {
    public static final int $stable = 0;
    /**
     * Called on each change of the name field. The field's text is set from
     * scannedDevice.getName() on every build, so an edit survives a rebuild only if the caller
     * stores it in state.
     */
    private final Function1<String, Unit> onNameChanged;
    private final Function0<Unit> onRoomClicked;
    private final Function0<Unit> onGroupClicked;

    public AddBusFibraDeviceController(Function1<? super String, Unit> onNameChanged, Function0<Unit> onRoomClicked, Function0<Unit> onGroupClicked) {
        super(null, null, 3, null);
        Intrinsics.checkNotNullParameter(onNameChanged, "onNameChanged");
        Intrinsics.checkNotNullParameter(onRoomClicked, "onRoomClicked");
        Intrinsics.checkNotNullParameter(onGroupClicked, "onGroupClicked");
        // The cast only narrows the wildcard: a function that accepts any supertype of String
        // still accepts every String passed to it.
        this.onNameChanged = (Function1<String, Unit>) onNameChanged;
        this.onRoomClicked = onRoomClicked;
        this.onGroupClicked = onGroupClicked;
    }

    @Override
    public void buildModels(AddBusFibraDeviceState.Data data) {
        // Nothing is built until both Data and its scanned device exist, so the list stays empty
        // instead of showing a partial form.
        if (data == null) return;
        ScannedDevice scannedDevice = data.getScannedDevice();
        if (scannedDevice == null) return;

        InfoContainerItemModel_ infoContainerItemModel_ = new InfoContainerItemModel_();
        // Fixed string ids let Epoxy match each row with itself across rebuilds. They must stay
        // unique within this controller.
        infoContainerItemModel_.id("container item");
        infoContainerItemModel_.subtitleValue(R.string.bus_devices_adding_descr);
        infoContainerItemModel_.iconValue(new Icon.Image(scannedDevice.getBlinkImage(), null, 2, null));
        SpacingBuilder spacingBuilder = new SpacingBuilder();
        spacingBuilder.setTop(R.dimen.custom_regular);
        spacingBuilder.setBottom(R.dimen.custom_regular);
        infoContainerItemModel_.spacing(spacingBuilder.build());
        // Rows appear in the order they are added, so the order of these blocks is the order on
        // screen.
        add(infoContainerItemModel_);

        InputSingleLineModel_ inputSingleLineModel_ = new InputSingleLineModel_();
        inputSingleLineModel_.id("device name");
        inputSingleLineModel_.automationId(R.id.deviceName);
        inputSingleLineModel_.labelText(R.string.name);
        inputSingleLineModel_.inputText(scannedDevice.getName());
        inputSingleLineModel_.limit(new InputLimit.MaxLength(24));
        inputSingleLineModel_.onFieldChanged(onNameChanged);
        add(inputSingleLineModel_);

        CommentModel_ commentModel_ = new CommentModel_();
        commentModel_.id("settings label");
        commentModel_.label(R.string.assigning_meaningful_device_name_allows_you_to_identify_it_easily_if_alarm_is_triggered);
        SpacingBuilder hintSpacing = new SpacingBuilder();
        hintSpacing.setBottom(R.dimen.dp28);
        commentModel_.spacing(hintSpacing.build());
        add(commentModel_);

        InputSingleLineModel_ deviceIdInput = new InputSingleLineModel_();
        deviceIdInput.id("device id");
        // Disabled, so the scanned hex id is shown but cannot be edited. No change callback is
        // attached.
        deviceIdInput.itemEnabled(false);
        deviceIdInput.labelText(R.string.device_id);
        deviceIdInput.inputText(scannedDevice.getFullHex());
        add(deviceIdInput);

        SettingsPickerTitleSecondaryModel_ roomPicker = new SettingsPickerTitleSecondaryModel_();
        roomPicker.id("rooms");
        roomPicker.automationId(R.id.deviceRoom);
        // A tap on the room row goes through OnRoomClicked to the constructor's onRoomClicked. The
        // text shown is data.getRoomName().
        roomPicker.selectionModel(new PickerSelection.Item(0, data.getRoomName(), new OnRoomClicked(), 1, null));
        roomPicker.title(R.string.room_);
        SpacingBuilder roomSpacing = new SpacingBuilder();
        roomSpacing.setTop(R.dimen.custom_regular);
        roomPicker.spacing(roomSpacing.build());
        add(roomPicker);

        // The group row is added only when the data allows group assignment. Otherwise the list
        // ends at the room picker.
        if (data.isGroupAssignable()) {
            SettingsPickerTitleSecondaryModel_ groupPicker = new SettingsPickerTitleSecondaryModel_();
            groupPicker.id("group");
            groupPicker.title(R.string.group);
            groupPicker.automationId(R.id.deviceGroup);
            // A tap goes through OnGroupClicked to the constructor's onGroupClicked. The text
            // shown is data.getGroupName().
            groupPicker.selectionModel(new PickerSelection.Item(0, data.getGroupName(), new OnGroupClicked(), 1, null));
            SpacingBuilder groupSpacing = new SpacingBuilder();
            groupSpacing.setTop(R.dimen.custom_regular);
            groupPicker.spacing(groupSpacing.build());
            add(groupPicker);
        }
    }

    /**
     * Adapts the picker's Function0 callback to the stored onRoomClicked and always returns
     * Unit.INSTANCE as the function's result.
     */
    private final class OnRoomClicked extends Lambda implements Function0 {

        public OnRoomClicked() {
            super(0);
        }

        @Override
        public Object invoke() {
            invokeAction();
            return Unit.INSTANCE;
        }

        public final void invokeAction() {
            onRoomClicked.invoke();
        }
    }

    /**
     * Same adapter as OnRoomClicked, but it forwards to onGroupClicked.
     */
    private final class OnGroupClicked extends Lambda implements Function0 {

        public OnGroupClicked() {
            super(0);
        }

        @Override
        public Object invoke() {
            invokeAction();
            return Unit.INSTANCE;
        }

        public final void invokeAction() {
            onGroupClicked.invoke();
        }
    }
}
