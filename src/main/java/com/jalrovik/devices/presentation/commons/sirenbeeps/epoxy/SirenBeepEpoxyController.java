/*
 * Builds the beep settings screen for a BeepSettingsDevice as a list of Epoxy models: a header and
 * switches for beeps on arming and disarming, an optional block of delay-beep switches, an
 * optional chimes block and an optional events-volume picker. buildDevice overrides the base class
 * method, receives the device to show, adds the models in a fixed order and hands the delay and
 * chimes blocks to two private helpers. Every switch and the picker take their shown value from
 * the device. User changes are only reported, by passing a small update object to changeBeepParts;
 * listeners never modify the models themselves. Whether rows are enabled comes from the shared
 * state returned by getState, read through isSettingsEnabled.
 */
package com.jalrovik.devices.presentation.commons.sirenbeeps.epoxy;

import androidx.compose.runtime.internal.StabilityInferred;

import com.jalrovik.athenadesign.epoxy.comment.CommentModel_;
import com.jalrovik.athenadesign.epoxy.note.NoteTitleSubtitleModel_;
import com.jalrovik.athenadesign.epoxy.settings.SettingsPickerTitleSecondaryModel_;
import com.jalrovik.athenadesign.epoxy.settings.SettingsSwitchModel_;
import com.jalrovik.athenadesign.epoxy.title.TitleLeftAlignModel_;
import com.jalrovik.devices.presentation.commons.device.settings.epoxy.DeviceSettingsEpoxyController;
import com.jalrovik.pro.R;

import unnamed.BeepSettingsDevice;
import unnamed.DropDownEntry;
import unnamed.DropDownItemsFactory;
import unnamed.DropDownValue;
import unnamed.EventsVolumeTexts;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.SelectionModel;
import unnamed.SpacingBuilder;
import unnamed.StateDelegate;
import com.jalrovik.athenadesign.epoxy.settings.SwitchModelExtensions;
import kotlin.Unit;

/**
 * Controller specialised to BeepSettingsDevice; it keeps no instance state of its own, so every
 * build derives its rows only from the device passed in and from getState.
 */
@StabilityInferred(parameters = 0)
public final class SirenBeepEpoxyController extends DeviceSettingsEpoxyController<BeepSettingsDevice> {
    public static final int $stable = 0;

    /**
     * Takes the onDeviceSettingsChanged callback and forwards it to the base class as the first
     * argument; every other base-class argument is fixed here.
     */
    public SirenBeepEpoxyController(Function1<? super BeepSettingsDevice, Unit> onDeviceSettingsChanged) {
        super(onDeviceSettingsChanged, null, null, null, null, null, false, 60, null);
        // Fails on a null callback once the base class holds it.
        Intrinsics.checkNotNullParameter(onDeviceSettingsChanged, "onDeviceSettingsChanged");
    }

    /**
     * Adds the "beep when disarmed" block: a header, the chimes switch, an explanatory comment and
     * a note on chime activation. Nothing at all is added when the device reports chimes as
     * unavailable, which is why buildDevice can call it without checking first.
     */
    private final void buildChimesPart(BeepSettingsDevice device) {
        if (device.isChimesAvailable()) {
            TitleLeftAlignModel_ titleLeftAlignModel_ = new TitleLeftAlignModel_();
            titleLeftAlignModel_.id("beep when disarmed header");
            titleLeftAlignModel_.automationId(R.id.beepWhenDisarmedHeader);
            titleLeftAlignModel_.headerText(R.string.beep_when_disarmed_title);
            // Top spacing separates this header from the rows of the section before it.
            SpacingBuilder customSpacing = new SpacingBuilder();
            customSpacing.setTop(R.dimen.custom_regular);
            titleLeftAlignModel_.spacing(customSpacing.build());
            add(titleLeftAlignModel_);
            SettingsSwitchModel_ settingsSwitchModel_ = new SettingsSwitchModel_();
            settingsSwitchModel_.id("chimes toggle");
            settingsSwitchModel_.automationId(R.id.deviceBeepWhenDisarmed);
            settingsSwitchModel_.title(R.string.chime_play);
            // Enabled state comes from the shared screen state, not from the device; it can be
            // null before any content state exists (see isSettingsEnabled).
            settingsSwitchModel_.itemEnabled(isSettingsEnabled());
            // The switch only mirrors the device's current value; the listener below reports a
            // toggle but does not change this model.
            settingsSwitchModel_.checked(device.isChimesEnabled());
            settingsSwitchModel_.showBottomBorder(true);
            // One-argument function object: super(1) declares arity 1, the Object overload unboxes
            // the Boolean the switch passes and returns Unit.INSTANCE, and the typed overload
            // forwards a ChimesEnabledUpdate to changeBeepParts. Every switch listener below has
            // this same shape and differs only in the update class it creates.
            final class ChimesCheckedChangeListener extends Lambda implements Function1 {
                public ChimesCheckedChangeListener() {
                    super(1);
                }

                @Override
                public Object invoke(Object o) {
                    // A non-Boolean argument throws ClassCastException, and a null one throws
                    // NullPointerException on unboxing.
                    invoke(((Boolean) o).booleanValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(boolean isEnabled) {
                    // When applied to a BeepParts.Builder, the update sets only the chimes flag.
                    SirenBeepEpoxyController.this.changeBeepParts(new ChimesEnabledUpdate(isEnabled));
                }
            }
            // The listener is set before add, so all configuration of the model is done before it
            // is added.
            SwitchModelExtensions.onSwitchCheckedChanged(settingsSwitchModel_, new ChimesCheckedChangeListener());
            add(settingsSwitchModel_);
            CommentModel_ commentModel_ = new CommentModel_();
            commentModel_.id("chimes info");
            // Keypads get their own explanatory text; every other device gets the generic chime
            // text.
            commentModel_.label(device.isKeypad() ? R.string.keypad_chime_beeps : R.string.chime_play_info);
            add(commentModel_);
            NoteTitleSubtitleModel_ noteTitleSubtitleModel_ = new NoteTitleSubtitleModel_();
            noteTitleSubtitleModel_.id("chimes activation info");
            noteTitleSubtitleModel_.automationId(R.id.deviceBeepChimesActivationInfo);
            noteTitleSubtitleModel_.titleValue(R.string.chime_activation_settings);
            noteTitleSubtitleModel_.subtitleValue(R.string.chime_activation_siren_info);
            // The note gets a small top gap and is inset by the row content margin on both sides,
            // whereas the header's spacing sets only the top.
            SpacingBuilder noteSpacing = new SpacingBuilder();
            noteSpacing.setTop(R.dimen.xs);
            noteSpacing.setStart(R.dimen.row_content_horizontal_margin);
            noteSpacing.setEnd(R.dimen.row_content_horizontal_margin);
            noteTitleSubtitleModel_.spacing(noteSpacing.build());
            add(noteTitleSubtitleModel_);
        }
    }

    /**
     * Adds the beep-on-delay block: a header, then either four separate switches (entry and exit
     * delay, each in normal and night mode, going by their titles) or one combined switch, then a
     * comment. buildDevice calls it only when isDelayBeepFeatureSupported is true, so unlike
     * buildChimesPart it has no availability check of its own.
     */
    private final void buildDelayBeepSection(BeepSettingsDevice device) {
        // Declared outside the branch because each branch ends by putting its last switch and that
        // switch's listener into these two variables. The shared code after the if/else then wires
        // and adds that switch, so it always lands just before the comment.
        SettingsSwitchModel_ settingsSwitchModel_;
        Function1<Boolean, Unit> onSwitchCheckedChanged;
        TitleLeftAlignModel_ titleLeftAlignModel_ = new TitleLeftAlignModel_();
        titleLeftAlignModel_.id("beep delays header");
        titleLeftAlignModel_.automationId(R.id.beepDelaysHeader);
        titleLeftAlignModel_.headerText(R.string.beep_on_delay_title);
        SpacingBuilder customSpacing = new SpacingBuilder();
        customSpacing.setTop(R.dimen.custom_regular);
        titleLeftAlignModel_.spacing(customSpacing.build());
        add(titleLeftAlignModel_);
        // With separate settings the device gets four rows, bound to getBeepOnAlarm, getBeepOnArm,
        // getBeepOnPerimeterAlarm and getBeepOnPerimeterArm in that order; without them a single
        // switch reads and writes isAlarmDelayBeep.
        if (device.getAreSeparateBeepSettingsSupported()) {
            SettingsSwitchModel_ entryDelaySwitch = new SettingsSwitchModel_();
            entryDelaySwitch.id("beep on arm delay");
            entryDelaySwitch.automationId(R.id.deviceBeepOnAlarmDelay);
            entryDelaySwitch.title(R.string.beep_on_entry_delay);
            entryDelaySwitch.itemEnabled(isSettingsEnabled());
            entryDelaySwitch.checked(device.getBeepOnAlarm());
            entryDelaySwitch.showBottomBorder(true);
            // Same listener shape as in buildChimesPart; it sends a BeepOnAlarmUpdate.
            final class BeepOnAlarmCheckedChangeListener extends Lambda implements Function1 {
                public BeepOnAlarmCheckedChangeListener() {
                    super(1);
                }

                @Override
                public Object invoke(Object o) {
                    invoke(((Boolean) o).booleanValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(boolean isEnabled) {
                    SirenBeepEpoxyController.this.changeBeepParts(new BeepOnAlarmUpdate(isEnabled));
                }
            }
            SwitchModelExtensions.onSwitchCheckedChanged(entryDelaySwitch, new BeepOnAlarmCheckedChangeListener());
            add(entryDelaySwitch);
            // Second row, bound to getBeepOnArm and the exit-delay title; like the first, it is
            // fully configured and added inside the branch.
            SettingsSwitchModel_ exitDelaySwitch = new SettingsSwitchModel_();
            exitDelaySwitch.id("beep on alarm delay");
            exitDelaySwitch.automationId(R.id.deviceBeepOnArmDelay);
            exitDelaySwitch.title(R.string.beep_on_exit_delay);
            exitDelaySwitch.checked(device.getBeepOnArm());
            exitDelaySwitch.showBottomBorder(true);
            exitDelaySwitch.itemEnabled(isSettingsEnabled());
            // Same listener shape; it sends a BeepOnArmUpdate.
            final class BeepOnArmCheckedChangeListener extends Lambda implements Function1 {
                public BeepOnArmCheckedChangeListener() {
                    super(1);
                }

                @Override
                public Object invoke(Object o) {
                    invoke(((Boolean) o).booleanValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(boolean isEnabled) {
                    SirenBeepEpoxyController.this.changeBeepParts(new BeepOnArmUpdate(isEnabled));
                }
            }
            SwitchModelExtensions.onSwitchCheckedChanged(exitDelaySwitch, new BeepOnArmCheckedChangeListener());
            add(exitDelaySwitch);
            // Third row, for the night-mode entry delay, read from getBeepOnPerimeterAlarm.
            SettingsSwitchModel_ nightEntryDelaySwitch = new SettingsSwitchModel_();
            nightEntryDelaySwitch.id("beep on perimeter alarm delay");
            nightEntryDelaySwitch.automationId(R.id.deviceBeepOnPerimeterAlarmDelay);
            nightEntryDelaySwitch.title(R.string.beep_on_entry_delay_in_night_mode);
            nightEntryDelaySwitch.checked(device.getBeepOnPerimeterAlarm());
            nightEntryDelaySwitch.showBottomBorder(true);
            nightEntryDelaySwitch.itemEnabled(isSettingsEnabled());
            // Same listener shape; it sends a BeepOnPerimeterAlarmUpdate.
            final class BeepOnPerimeterAlarmCheckedChangeListener extends Lambda implements Function1 {
                public BeepOnPerimeterAlarmCheckedChangeListener() {
                    super(1);
                }

                @Override
                public Object invoke(Object o) {
                    invoke(((Boolean) o).booleanValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(boolean isEnabled) {
                    SirenBeepEpoxyController.this.changeBeepParts(new BeepOnPerimeterAlarmUpdate(isEnabled));
                }
            }
            SwitchModelExtensions.onSwitchCheckedChanged(nightEntryDelaySwitch, new BeepOnPerimeterAlarmCheckedChangeListener());
            add(nightEntryDelaySwitch);
            // The fourth row is left in the shared variable instead of being added here; the code
            // after the if/else adds it.
            settingsSwitchModel_ = new SettingsSwitchModel_();
            settingsSwitchModel_.id("beep on perimeter arm delay");
            settingsSwitchModel_.automationId(R.id.deviceBeepOnPerimeterArmDelay);
            settingsSwitchModel_.title(R.string.beep_on_exit_delay_in_night_mode);
            settingsSwitchModel_.checked(device.getBeepOnPerimeterArm());
            settingsSwitchModel_.itemEnabled(isSettingsEnabled());
            settingsSwitchModel_.showBottomBorder(true);
            // Same listener shape; it sends a BeepOnPerimeterArmUpdate.
            final class BeepOnPerimeterArmCheckedChangeListener extends Lambda implements Function1 {
                public BeepOnPerimeterArmCheckedChangeListener() {
                    super(1);
                }

                @Override
                public Object invoke(Object o) {
                    invoke(((Boolean) o).booleanValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(boolean isEnabled) {
                    SirenBeepEpoxyController.this.changeBeepParts(new BeepOnPerimeterArmUpdate(isEnabled));
                }
            }
            // Pairs the fourth row with its listener for the shared wiring below.
            onSwitchCheckedChanged = new BeepOnPerimeterArmCheckedChangeListener();
        } else {
            // Single combined switch, used when separate beep settings are not supported; it reads
            // and writes only the alarm-delay flag.
            settingsSwitchModel_ = new SettingsSwitchModel_();
            settingsSwitchModel_.id("beep on delay");
            settingsSwitchModel_.automationId(R.id.deviceBeepOnAlarmDelayEvent);
            settingsSwitchModel_.title(R.string.beep_on_delay);
            settingsSwitchModel_.itemEnabled(isSettingsEnabled());
            settingsSwitchModel_.checked(device.isAlarmDelayBeep());
            settingsSwitchModel_.showBottomBorder(true);
            // Same listener shape; it sends an AlarmDelayBeepUpdate.
            final class AlarmDelayBeepCheckedChangeListener extends Lambda implements Function1 {
                public AlarmDelayBeepCheckedChangeListener() {
                    super(1);
                }

                @Override
                public Object invoke(Object o) {
                    invoke(((Boolean) o).booleanValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(boolean isEnabled) {
                    SirenBeepEpoxyController.this.changeBeepParts(new AlarmDelayBeepUpdate(isEnabled));
                }
            }
            onSwitchCheckedChanged = new AlarmDelayBeepCheckedChangeListener();
        }
        // Runs for both branches: with separate settings it adds the fourth switch, otherwise the
        // only switch.
        SwitchModelExtensions.onSwitchCheckedChanged(settingsSwitchModel_, onSwitchCheckedChanged);
        add(settingsSwitchModel_);
        CommentModel_ commentModel_ = new CommentModel_();
        commentModel_.id("delay beep text label");
        // Keypads get keypad-specific delay text; other devices get the generic delay info.
        commentModel_.label(device.isKeypad() ? R.string.keypad_delay_beeps : R.string.beep_on_delay_info);
        add(commentModel_);
    }

    /**
     * Adds the whole screen in a fixed order: the arming/disarming header, one or two
     * arming/disarming switches and their comment, the delay block when
     * isDelayBeepFeatureSupported, the chimes block (which checks availability itself), and the
     * events-volume picker. Example: a device with separate settings, delay support, chimes, beeps
     * enabled and volume support yields header, 2 switches, comment, delay header, 4 switches,
     * comment, chimes header, switch, comment, note and picker.
     */
    @Override
    public void buildDevice(BeepSettingsDevice deviceToBuild) {
        SettingsSwitchModel_ settingsSwitchModel_;
        Function1<Boolean, Unit> onSwitchCheckedChanged;
        // A null device fails here, before any model is added.
        Intrinsics.checkNotNullParameter(deviceToBuild, "deviceToBuild");
        TitleLeftAlignModel_ titleLeftAlignModel_ = new TitleLeftAlignModel_();
        titleLeftAlignModel_.id("beep delays arming disarming");
        titleLeftAlignModel_.automationId(R.id.beepDelaysArmingDisarmingHeader);
        titleLeftAlignModel_.headerText(R.string.beep_when_arming_disarming_title);
        add(titleLeftAlignModel_);
        // With separate settings, arming/disarming is split into a normal-mode and a night-mode
        // switch; otherwise one switch covers it.
        if (deviceToBuild.getAreSeparateBeepSettingsSupported()) {
            SettingsSwitchModel_ armingDisarmingSwitch = new SettingsSwitchModel_();
            armingDisarmingSwitch.id("beep when arming disarming");
            armingDisarmingSwitch.automationId(R.id.deviceBeepOnArmDisarm);
            armingDisarmingSwitch.title(R.string.beep_when_arming_disarming);
            armingDisarmingSwitch.checked(deviceToBuild.isActOnArmingDisarming());
            armingDisarmingSwitch.itemEnabled(isSettingsEnabled());
            armingDisarmingSwitch.showBottomBorder(true);
            // Same listener shape as in buildChimesPart; it sends an ActOnArmingDisarmingUpdate.
            final class ActOnArmingDisarmingCheckedChangeListener extends Lambda implements Function1 {
                public ActOnArmingDisarmingCheckedChangeListener() {
                    super(1);
                }

                @Override
                public Object invoke(Object o) {
                    invoke(((Boolean) o).booleanValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(boolean isEnabled) {
                    SirenBeepEpoxyController.this.changeBeepParts(new ActOnArmingDisarmingUpdate(isEnabled));
                }
            }
            SwitchModelExtensions.onSwitchCheckedChanged(armingDisarmingSwitch, new ActOnArmingDisarmingCheckedChangeListener());
            add(armingDisarmingSwitch);
            // The night-mode row is kept in the shared variable and added after the if/else, so it
            // follows the normal-mode row.
            settingsSwitchModel_ = new SettingsSwitchModel_();
            settingsSwitchModel_.id("beep when arming disarming night mode");
            settingsSwitchModel_.automationId(R.id.deviceBeepOnArmDisarmNightMode);
            settingsSwitchModel_.title(R.string.beep_when_arming_disarming_in_night_mode);
            settingsSwitchModel_.checked(deviceToBuild.isActOnPerimeterArmingDisarming());
            settingsSwitchModel_.itemEnabled(isSettingsEnabled());
            settingsSwitchModel_.showBottomBorder(true);
            final class ActOnPerimeterArmingDisarmingCheckedChangeListener extends Lambda implements Function1 {
                public ActOnPerimeterArmingDisarmingCheckedChangeListener() {
                    super(1);
                }

                @Override
                public Object invoke(Object o) {
                    invoke(((Boolean) o).booleanValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(boolean isEnabled) {
                    SirenBeepEpoxyController.this.changeBeepParts(new ActOnPerimeterArmingDisarmingUpdate(isEnabled));
                }
            }
            // Pairs the night-mode row with its listener for the shared wiring below.
            onSwitchCheckedChanged = new ActOnPerimeterArmingDisarmingCheckedChangeListener();
        } else {
            // Uses the same title, id and device flag as the normal-mode row above, but its
            // listener sends an ActOnArmingDisarmingOnlyUpdate.
            settingsSwitchModel_ = new SettingsSwitchModel_();
            settingsSwitchModel_.id("beep when arming disarming");
            settingsSwitchModel_.automationId(R.id.deviceBeepOnArmDisarm);
            settingsSwitchModel_.title(R.string.beep_when_arming_disarming);
            settingsSwitchModel_.checked(deviceToBuild.isActOnArmingDisarming());
            settingsSwitchModel_.itemEnabled(isSettingsEnabled());
            settingsSwitchModel_.showBottomBorder(true);
            final class ActOnArmingDisarmingOnlyCheckedChangeListener extends Lambda implements Function1 {
                public ActOnArmingDisarmingOnlyCheckedChangeListener() {
                    super(1);
                }

                @Override
                public Object invoke(Object o) {
                    invoke(((Boolean) o).booleanValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(boolean isEnabled) {
                    SirenBeepEpoxyController.this.changeBeepParts(new ActOnArmingDisarmingOnlyUpdate(isEnabled));
                }
            }
            onSwitchCheckedChanged = new ActOnArmingDisarmingOnlyCheckedChangeListener();
        }
        // Adds the last switch of whichever branch ran, so the comment below always follows all
        // the switches.
        SwitchModelExtensions.onSwitchCheckedChanged(settingsSwitchModel_, onSwitchCheckedChanged);
        add(settingsSwitchModel_);
        CommentModel_ commentModel_ = new CommentModel_();
        commentModel_.id("arming beep text label");
        commentModel_.automationId(R.id.beepWhenArmingDisarmingLabel);
        // Keypads get keypad-specific arming text; other devices get the generic text.
        commentModel_.label(deviceToBuild.isKeypad() ? R.string.keypad_arm_disarm_beeps : R.string.beep_when_arming_disarming_info);
        add(commentModel_);
        // Devices without the delay-beep feature skip the whole delay block, header included.
        if (deviceToBuild.isDelayBeepFeatureSupported()) {
            buildDelayBeepSection(deviceToBuild);
        }
        // Called every time; buildChimesPart returns without adding anything when chimes are
        // unavailable.
        buildChimesPart(deviceToBuild);
        // Both conditions must hold: a device that supports volume but has beeps turned off shows
        // no picker.
        if (deviceToBuild.getAreBeepsEnabled() && deviceToBuild.getBeepsVolumeSupported()) {
            SettingsPickerTitleSecondaryModel_ settingsPickerTitleSecondaryModel_ = new SettingsPickerTitleSecondaryModel_();
            settingsPickerTitleSecondaryModel_.id("event volume");
            SpacingBuilder customSpacing = new SpacingBuilder();
            customSpacing.setTop(R.dimen.custom_regular);
            settingsPickerTitleSecondaryModel_.spacing(customSpacing.build());
            settingsPickerTitleSecondaryModel_.automationId(R.id.beepVolumePicker);
            settingsPickerTitleSecondaryModel_.showBottomBorder(true);
            settingsPickerTitleSecondaryModel_.title(R.string.event_volume);
            // Enabled from the shared state, the same way as the switches.
            settingsPickerTitleSecondaryModel_.itemEnabled(isSettingsEnabled());
            settingsPickerTitleSecondaryModel_.automationId(R.id.deviceBeepVolume);
            // Drop-down listener: it receives the chosen DropDownEntry and passes that entry's
            // value, wrapped in an EventsVolumeUpdate, to changeBeepParts. The text shown in the
            // picker comes from deviceToBuild's current volume, not from this listener.
            final class EventsVolumeSelectionListener extends Lambda implements Function1 {
                public EventsVolumeSelectionListener() {
                    super(1);
                }

                @Override
                public Object invoke(Object o) {
                    // The cast throws ClassCastException if the picker passes anything other than
                    // a DropDownEntry.
                    invoke((DropDownEntry) o);
                    return Unit.INSTANCE;
                }

                public final void invoke(DropDownEntry entry) {
                    // Rejects a null entry; only the entry's first component, the DropDownValue,
                    // is used.
                    Intrinsics.checkNotNullParameter(entry, "<name for destructuring parameter 0>");
                    DropDownValue volume = entry.component1();
                    SirenBeepEpoxyController.this.changeBeepParts(new EventsVolumeUpdate(volume));
                }
            }
            // Mask 9 leaves the first and fourth arguments at their defaults
            settingsPickerTitleSecondaryModel_.selectionModel(new SelectionModel.DropDown(null,
                    DropDownItemsFactory.getEventsVolumeDropDownItems(),
                    EventsVolumeTexts.getTextRes(deviceToBuild.getEventsVolume()), null,
                    new EventsVolumeSelectionListener(), 9, null));
            // The picker is the last model added, so when it appears it always closes the screen.
            add(settingsPickerTitleSecondaryModel_);
        }
    }

    /**
     * Reads the enabled flag from the base class's current content state. It returns null, not
     * false, when getState has no content yet, and every row then receives that null through
     * itemEnabled.
     */
    public final Boolean isSettingsEnabled() {
        StateDelegate.Content<BeepSettingsDevice> state = getState();
        if (state != null) {
            return Boolean.valueOf(state.isSettingsEnabled());
        }
        return null;
    }
}
