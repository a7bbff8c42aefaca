/*
 * Builds the bypass settings list: a single-choice picker for the device's bypass mode, followed
 * by an explanatory note. The picker's options come from generateBypassList, and the label shown
 * as selected comes from the device's current bypass code. When the user picks an option, it is
 * turned back into a BypassMode and reported through updateBypass together with the device type.
 * The controller keeps no selection state, so a new choice appears only after the owner applies it
 * and rebuilds with fresh data.
 */
package com.jalrovik.devices.presentation.commons.bypass.epoxy;

import androidx.compose.runtime.internal.StabilityInferred;

import com.jalrovik.athenadesign.epoxy.BaseTypedEpoxyController;
import com.jalrovik.athenadesign.epoxy.comment.CommentModel_;
import com.jalrovik.athenadesign.epoxy.settings.SettingsPickerTitleSecondaryModel_;
import com.jalrovik.pro.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BypassDevice;
import unnamed.BypassMode;
import unnamed.BypassStates;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import unnamed.PickerOption;
import unnamed.SelectionItem;
import unnamed.SelectionModels;
import kotlin.Unit;

@StabilityInferred(parameters = 0)
public final class DeviceBypassEpoxyController extends BaseTypedEpoxyController<BypassStates.Data> {
    public static final int $stable = 0;
    /**
     * Called with the device type and the chosen mode each time the user picks an option.
     */
    private final Function2<Integer, BypassMode, Unit> updateBypass;

    public DeviceBypassEpoxyController(Function2<? super Integer, ? super BypassMode, Unit> updateBypass) {
        super(null, null, 3, null);
        Intrinsics.checkNotNullParameter(updateBypass, "updateBypass");
        this.updateBypass = (Function2<Integer, BypassMode, Unit>) updateBypass;
    }

    /**
     * Option ids are the modes' numeric values written as strings, which selectBypass parses back.
     * OFF and FULL are always offered and TAMPER only when the device reports tamper bypass
     * support, so such a device shows three options and the rest show two.
     */
    private final List<PickerOption> generateBypassList(BypassDevice device) {
        ArrayList<PickerOption> list = new ArrayList<>();
        list.add(new PickerOption(String.valueOf(BypassMode.OFF.getValue()), null, 0, R.string.no, null, null, 54, null));
        list.add(new PickerOption(String.valueOf(BypassMode.FULL.getValue()), null, 0, R.string.bypass_on, null, null, 54, null));
        if (device.isTamperBypassSupported()) {
            list.add(new PickerOption(String.valueOf(BypassMode.TAMPER.getValue()), null, 0, R.string.bypass_tamper_on, null, null, 54, null));
        }
        return list;
    }

    @Override
    public void buildModels(BypassStates.Data data) {
        int selectedLabelRes;
        Intrinsics.checkNotNullParameter(data, "data");
        BypassDevice device = data.getDevice();
        // When the state has no device, neither the picker nor the note is added.
        if (device != null) {
            SettingsPickerTitleSecondaryModel_ bypassSelector = new SettingsPickerTitleSecondaryModel_();
            bypassSelector.id("bypass options selector");
            bypassSelector.automationId(R.id.bypassSelection);
            bypassSelector.title(R.string.bypass_mode);
            List<PickerOption> bypassList = generateBypassList(device);
            // Maps the device's bypass code to the label shown as selected: -1 and any unlisted
            // code give no, 0 gives bypass on, 1 tamper on, 2 on automatically by numbers and 3 on
            // automatically. For example, a code of 7 shows no.
            int bypass = device.getBypass();
            if (bypass != -1) {
                if (bypass != 0) {
                    if (bypass != 1) {
                        if (bypass != 2) {
                            if (bypass != 3) {
                                selectedLabelRes = R.string.no;
                            } else {
                                selectedLabelRes = R.string.bypass_on_automatically;
                            }
                        } else {
                            selectedLabelRes = R.string.bypass_on_automatically_by_numbers;
                        }
                    } else {
                        selectedLabelRes = R.string.bypass_tamper_on;
                    }
                } else {
                    selectedLabelRes = R.string.bypass_on;
                }
            } else {
                selectedLabelRes = R.string.no;
            }
            bypassSelector.selectionModel(new SelectionModels.Single(null, bypassList, selectedLabelRes, null, new Function1<SelectionItem, Unit>() {
                @Override
                public Unit invoke(SelectionItem selectionItem) {
                    selectBypass(selectionItem);
                    return Unit.INSTANCE;
                }

                public final void selectBypass(SelectionItem selectionItem) {
                    Intrinsics.checkNotNullParameter(selectionItem, "<name for destructuring parameter 0>");
                    PickerOption option = selectionItem.component1();
                    Function2<Integer, BypassMode, Unit> updateBypass = DeviceBypassEpoxyController.this.getUpdateBypass();
                    Integer deviceType = device.getDeviceType();
                    // The picked option's id holds the mode value; unmatched ids fall back to OFF
                    BypassMode selected = null;
                    for (BypassMode mode : BypassMode.values()) {
                        // The option id is parsed again for each mode compared. Ids made by
                        // generateBypassList are always numeric, so parsing them succeeds.
                        if (mode.getValue() == Byte.parseByte(option.getId())) {
                            selected = mode;
                            break;
                        }
                    }
                    // The device type comes from the device captured in this build, not from any
                    // later state.
                    updateBypass.invoke(deviceType, selected == null ? BypassMode.OFF : selected);
                }
            }, 9, null));
            add(bypassSelector);
            CommentModel_ bypassInfo = new CommentModel_();
            bypassInfo.id("bypass test description");
            bypassInfo.label(R.string.bypass_info);
            add(bypassInfo);
        }
    }

    public final Function2<Integer, BypassMode, Unit> getUpdateBypass() {
        return this.updateBypass;
    }
}
