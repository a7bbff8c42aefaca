/*
 * The rows of a video edge's channel list: why it could not be loaded, else one row per stream
 * source, which opens that channel's settings.
 */
package com.jalrovik.video.presentation.channels.epoxy

import com.jalrovik.athenadesign.epoxy.BaseTypedEpoxyController
import com.jalrovik.athenadesign.epoxy.comment.CommentModel_
import com.jalrovik.athenadesign.epoxy.settings.navigation.SettingsNavigationModel_
import com.jalrovik.video.rtc.player.entity.PlayerState
import unnamed.ChannelStreamMvi
import unnamed.StringProvider

class ChannelListController(
    private val onChannelClicked: (PlayerState.WebRtcSource.Channel) -> Unit,
) : BaseTypedEpoxyController<ChannelStreamMvi.State>() {

    override fun buildModels(data: ChannelStreamMvi.State) {
        data.failure?.let { CommentModel_().id("failure").label(StringProvider.messageForFailure(it)).addTo(this) }
        data.audioSources.filterIsInstance<PlayerState.WebRtcSource.Channel>().forEach { source ->
            SettingsNavigationModel_()
                .id(source.channelGuid)
                .title(source.channelGuid)
                .onClicked { onChannelClicked(source) }
                .addTo(this)
        }
    }
}
