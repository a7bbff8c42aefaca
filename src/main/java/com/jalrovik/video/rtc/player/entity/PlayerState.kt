/*
 * What the video player plays. The stream itself comes over WebRTC from a media server that the
 * app here does not reach, so a screen only names the source.
 */
package com.jalrovik.video.rtc.player.entity

sealed class PlayerState {
    /** A stream of a video edge (a camera or an NVR). */
    sealed class WebRtcSource : PlayerState() {
        abstract val videoEdgeId: Int

        /** One channel of the edge, by its guid. */
        data class Channel(override val videoEdgeId: Int, val channelGuid: String) : WebRtcSource()
    }
}
