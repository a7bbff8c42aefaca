/*
 * Shared base for chime trigger settings screens, offering building blocks that a subclass's model
 * building calls in the order the rows should appear. The blocks are the always-active warning,
 * the triggers header, the sound section, and an empty-state item for when no endpoints fit. Each
 * block appends models with fixed ids, so each should run at most once per build. Sound names come
 * from a list created once per controller; the sound row looks up the device's chime sound in that
 * list, and a click reports the latest device state through onChimesSoundSettingsClicked.
 */
package com.jalrovik.devices.presentation.commons.chimes.settings.triggers.epoxy;

import androidx.compose.runtime.internal.StabilityInferred;

import com.jalrovik.athenadesign.epoxy.comment.CommentModel_;
import com.jalrovik.athenadesign.epoxy.info.InfoContainerItemModel_;
import com.jalrovik.athenadesign.epoxy.note.NoteTitleSubtitleModel_;
import com.jalrovik.athenadesign.epoxy.title.TitleLeftAlignModel_;
import com.jalrovik.devices.presentation.commons.device.settings.epoxy.DeviceSettingsEpoxyController;
import com.jalrovik.pro.R;

import java.util.List;

import unnamed.ChimeSoundLists;
import unnamed.ChimeSounds;
import unnamed.ChimesDevice;
import unnamed.ExtraSensorDevice;
import unnamed.ExtraSensorAlarmMode;
import unnamed.ExternalDetectorDevice;
import unnamed.ExternalDetectorType;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import unnamed.Icon;
import kotlin.jvm.internal.Intrinsics;
import com.jalrovik.athenadesign.epoxy.settings.SettingsNavigationTitleModels;
import com.jalrovik.athenadesign.epoxy.settings.SettingsNavigationTitleModelBuilder;
import unnamed.SpacingBuilder;
import kotlin.Unit;

@StabilityInferred(parameters = 0)
public abstract class ChimesTriggersEpoxyController<T extends ChimesDevice> extends DeviceSettingsEpoxyController<T> {
    public static final int $stable = 8;
    /**
     * Receives the device and a flag saying whether the sound settings should open as enabled.
     */
    private final Function2<T, Boolean, Unit> onChimesSoundSettingsClicked;
    /**
     * Created once with the controller and reused on every rebuild, so the sound row only ever
     * names sounds from this list.
     */
    private final List<ChimeSounds.Sound> soundList = ChimeSoundLists.generateChimesSoundList();

    public ChimesTriggersEpoxyController(Function1<? super T, Unit> onDeviceSettingsChanged, Function2<? super T, ? super Boolean, Unit> onChimesSoundSettingsClicked) {
        super(onDeviceSettingsChanged, null, null, null, null, null, false, 124, null);
        Intrinsics.checkNotNullParameter(onDeviceSettingsChanged, "onDeviceSettingsChanged");
        Intrinsics.checkNotNullParameter(onChimesSoundSettingsClicked, "onChimesSoundSettingsClicked");
        this.onChimesSoundSettingsClicked = (Function2<T, Boolean, Unit>) onChimesSoundSettingsClicked;
    }

    public final void buildAlwaysActiveWarning() {
        CommentModel_ comment = new CommentModel_();
        comment.id("chime device settings info");
        comment.label(R.string.chime_device_settings_info);
        add(comment);
    }

    /**
     * Shown in place of the trigger rows. The message is chosen by getErrorText from the kind of
     * device, and empty-screen spacing is set above and below the plug image.
     */
    public final void buildEmptyPart(T device) {
        Intrinsics.checkNotNullParameter(device, "device");
        InfoContainerItemModel_ errorItem = new InfoContainerItemModel_();
        errorItem.id("errorItem");
        errorItem.subtitleValue(getErrorText(device));
        errorItem.iconValue(new Icon.Resource(R.drawable.ic_plugimage_v2, null, 2, null));
        SpacingBuilder spacing = new SpacingBuilder();
        spacing.setTop(Integer.valueOf(R.dimen.empty_screen_top));
        spacing.setBottom(Integer.valueOf(R.dimen.empty_screen_bottom));
        errorItem.spacing(spacing.build());
        add(errorItem);
    }

    /**
     * enabled may be null, in which case a click reports true. The row's subtitle reflects the
     * device passed in, while a click uses the controller's current device state.
     */
    public final void buildSoundPart(final T device, final Boolean enabled) {
        Intrinsics.checkNotNullParameter(device, "device");
        TitleLeftAlignModel_ soundHeader = new TitleLeftAlignModel_();
        soundHeader.id("soundHeader");
        soundHeader.headerText(R.string.sounds_title);
        SpacingBuilder spacing = new SpacingBuilder();
        spacing.setTop(Integer.valueOf(R.dimen.custom_regular));
        soundHeader.spacing(spacing.build());
        add(soundHeader);
        SettingsNavigationTitleModels.settingsNavigationTitleSecondary(this, new Function1<SettingsNavigationTitleModelBuilder, Unit>() {
            @Override
            public Unit invoke(SettingsNavigationTitleModelBuilder builder) {
                configure(builder);
                return Unit.INSTANCE;
            }

            public final void configure(SettingsNavigationTitleModelBuilder builder) {
                Intrinsics.checkNotNullParameter(builder, "$this$settingsNavigationTitleSecondary");
                builder.id("navigate to chimes sound");
                Iterable<ChimeSounds.Sound> soundList = ChimesTriggersEpoxyController.this.getSoundList();
                final T target = device;
                // Find the sound currently selected on the device
                ChimeSounds.Sound sound = null;
                for (ChimeSounds.Sound candidate : soundList) {
                    if (candidate.getSound() == target.getChimesSound()) {
                        sound = candidate;
                        break;
                    }
                }
                // When no listed sound matches the device's chime sound, no subtitle is set and
                // the row shows only its title.
                if (sound != null) {
                    builder.subtitle(sound.getName());
                }
                builder.automationId(R.id.deviceNavigateToChimesSound);
                builder.title(R.string.ringtone);
                builder.onClicked(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        openSoundSettings();
                        return Unit.INSTANCE;
                    }

                    public final void openSoundSettings() {
                        // Reads the state at click time, so a click after a rebuild reports the
                        // newest device; when there is no state, the click does nothing.
                        T chimesDevice = ChimesTriggersEpoxyController.this.getDeviceState();
                        if (chimesDevice != null) {
                            ChimesTriggersEpoxyController.this.getOnChimesSoundSettingsClicked().invoke(chimesDevice, enabled != null ? enabled.booleanValue() : true);
                        }
                    }
                });
            }
        });
        // A fixed note about activation settings, placed directly after the sound row, with
        // horizontal margins matching the row content.
        NoteTitleSubtitleModel_ activationInfo = new NoteTitleSubtitleModel_();
        activationInfo.id("chimes activation info");
        activationInfo.automationId(R.id.deviceBeepChimesActivationInfo);
        activationInfo.titleValue(R.string.chime_activation_settings);
        activationInfo.subtitleValue(R.string.chime_activation_device_info);
        SpacingBuilder noteSpacing = new SpacingBuilder();
        noteSpacing.setTop(Integer.valueOf(R.dimen.custom_regular));
        noteSpacing.setStart(R.dimen.row_content_horizontal_margin);
        noteSpacing.setEnd(R.dimen.row_content_horizontal_margin);
        activationInfo.spacing(noteSpacing.build());
        add(activationInfo);
    }

    public final void buildTriggersHeaderPart(T device) {
        Intrinsics.checkNotNullParameter(device, "device");
        TitleLeftAlignModel_ triggersHeader = new TitleLeftAlignModel_();
        triggersHeader.id("triggersHeader");
        triggersHeader.headerText(R.string.play_chimes_each_time);
        add(triggersHeader);
    }

    /**
     * Pulse-type external detectors and extra sensors in impulsive alarm mode get the
     * bistable-endpoints message. Every other device gets the generic no-endpoints message,
     * including an external detector of another type and an extra sensor in another mode.
     */
    public final int getErrorText(T device) {
        Intrinsics.checkNotNullParameter(device, "device");
        return (!(device instanceof ExternalDetectorDevice) ? !(device instanceof ExtraSensorDevice) || ((ExtraSensorDevice) device).getExtraSensorAlarmMode() != ExtraSensorAlarmMode.IMPULSIVE : ((ExternalDetectorDevice) device).getExternalDetectorType() != ExternalDetectorType.PULSE) ? R.string.no_endpoints_for_chimes : R.string.no_bistabile_endpoints_for_chimes;
    }

    public final Function2<T, Boolean, Unit> getOnChimesSoundSettingsClicked() {
        return this.onChimesSoundSettingsClicked;
    }

    public final List<ChimeSounds.Sound> getSoundList() {
        return this.soundList;
    }
}
