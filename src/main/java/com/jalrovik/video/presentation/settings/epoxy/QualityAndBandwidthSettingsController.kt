/*
 * The rows of a channel's quality and bandwidth settings: the quality, picked among those the
 * camera can give, the main and sub streams' bitrates, typed, with the range the camera takes, a
 * note while the camera sets up, and Save once the settings differ from those loaded.
 */
package com.jalrovik.video.presentation.settings.epoxy

import android.text.InputType
import androidx.annotation.StringRes
import com.jalrovik.athenadesign.epoxy.BaseTypedEpoxyController
import com.jalrovik.athenadesign.epoxy.buttons.buttonContained
import com.jalrovik.athenadesign.epoxy.comment.CommentModel_
import com.jalrovik.athenadesign.epoxy.input.InputSingleLineModel_
import com.jalrovik.athenadesign.epoxy.settings.SettingsPickerTitleSecondaryModel_
import com.jalrovik.athenadesign.epoxy.title.TitleLeftAlignModel_
import com.jalrovik.pro.R
import unnamed.Bitrate
import unnamed.BitrateRange
import unnamed.OnButtonClickListener
import unnamed.QualityAndBandwidthSettingsState
import unnamed.SelectionItem
import unnamed.SelectionModel
import unnamed.StringProvider
import unnamed.VideoSettings

class QualityAndBandwidthSettingsController(
    private val onVideoSettingsChanged: (VideoSettings) -> Unit,
    private val onSaveClicked: () -> Unit,
) : BaseTypedEpoxyController<QualityAndBandwidthSettingsState>() {

    override fun buildModels(data: QualityAndBandwidthSettingsState) {
        val settings = data.videoSettings ?: return
        TitleLeftAlignModel_().id("title").headerText(R.string.quality_and_bandwidth).addTo(this)
        SettingsPickerTitleSecondaryModel_()
            .id("quality")
            .title(R.string.video_quality)
            .selectionModel(SelectionModel.Options(data.capabilities?.qualities.orEmpty().map { SelectionItem(id = it, name = it) }, settings.quality) {
                change { copy(quality = it.id) }
            })
            .addTo(this)
        bitrate("main bitrate", R.string.video_main_stream_bitrate, settings.mainBitrate, data.mainBitrateRange) {
            change { copy(mainBitrate = it) }
        }
        bitrate("sub bitrate", R.string.video_sub_stream_bitrate, settings.subBitrate, data.subBitrateRange) {
            change { copy(subBitrate = it) }
        }
        if (data.isSettingUp) {
            CommentModel_().id("setting up").label(R.string.video_setting_up).addTo(this)
        }
        if (data.isChanged) {
            buttonContained {
                id("save")
                buttonTextRes(R.string.save)
                onClicked(OnButtonClickListener { onSaveClicked() })
            }
        }
    }

    /** Hands on the settings last set with the edit: a row keeps the listener of its first build. */
    private fun change(edit: VideoSettings.() -> VideoSettings) {
        lastSetData?.videoSettings?.let { onVideoSettingsChanged(it.edit()) }
    }

    /** A bitrate's field; what is not a number is no bitrate (0). */
    private fun bitrate(id: String, @StringRes label: Int, value: Bitrate, range: BitrateRange, onChanged: (Bitrate) -> Unit) {
        InputSingleLineModel_()
            .id(id)
            .labelText(StringProvider.getString(label, range.start.kbps, range.endInclusive.kbps))
            .inputText(value.kbps.toString())
            .inputType(InputType.TYPE_CLASS_NUMBER)
            .onFieldChanged { onChanged(Bitrate(it.toIntOrNull() ?: 0)) }
            .addTo(this)
    }
}
