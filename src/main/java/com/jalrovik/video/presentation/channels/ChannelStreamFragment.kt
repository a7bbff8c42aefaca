/*
 * A video edge's channels (a camera's or an NVR's), reached from the devices tab: the player area
 * names the source it would play (the stream comes from a media server the app does not reach
 * here), and each channel a camera streams on is listed as a source; a channel opens its quality
 * and bandwidth settings.
 */
package com.jalrovik.video.presentation.channels

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrovik.devices.presentation.commons.device.DeviceActivity
import com.jalrovik.pro.R
import com.jalrovik.ui.base.BaseFragment
import com.jalrovik.video.presentation.channels.epoxy.ChannelListController
import com.jalrovik.video.presentation.settings.QualityAndBandwidthSettingsFragment
import com.jalrovik.video.rtc.player.entity.PlayerState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import unnamed.ChannelStreamMvi
import unnamed.VideoEdgeListUpdates
import unnamed.onResultErrorReturn

class ChannelStreamFragment : BaseFragment() {

    lateinit var mviModel: ChannelStreamMvi

    private lateinit var player: TextView
    private val controller by lazy(LazyThreadSafetyMode.NONE) { ChannelListController(::openSettings) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            player = TextView(context).apply {
                gravity = Gravity.CENTER
                setBackgroundColor(Color.BLACK)
                setTextColor(Color.WHITE)
                minHeight = (PLAYER_HEIGHT_DP * resources.displayMetrics.density).toInt()
            }
            addView(player, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = controller.adapter
            }, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mviModel.renderState { state ->
            player.text = getString(R.string.video_player_placeholder, (state.webRtcSource as? PlayerState.WebRtcSource.Channel)?.channelGuid.orEmpty().ifEmpty { "—" })
            controller.setData(state)
        }
    }

    /** Opens the settings of the channel's camera, as the edge's list names it. */
    private fun openSettings(source: PlayerState.WebRtcSource.Channel) {
        viewLifecycleOwner.lifecycleScope.launch {
            val edges = VideoEdgeListUpdates((requireActivity() as DeviceActivity).hubId)().first().onResultErrorReturn(null)?.lightWeightEdges
            val edge = edges?.firstOrNull { it.deviceId == source.videoEdgeId } ?: return@launch
            val camera = edge.lightWeightChannels.firstOrNull { it.guid == source.channelGuid }?.mediaDeviceInfo ?: return@launch
            findNavController().navigate(R.id.to_quality_and_bandwidth, QualityAndBandwidthSettingsFragment.args(edge.guid, camera.mediaDeviceGuid))
        }
    }

    private companion object {
        const val PLAYER_HEIGHT_DP = 160
    }
}
