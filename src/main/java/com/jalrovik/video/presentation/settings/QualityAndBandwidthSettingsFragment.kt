/*
 * A video channel's quality and bandwidth settings, reached from its edge's channel list: edits go
 * to the screen's model, Save sends them to the camera, which sets up and then has them; a refused
 * save or a failed request shows its message.
 */
package com.jalrovik.video.presentation.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalrovik.devices.presentation.commons.device.settings.settingsList
import com.jalrovik.ui.base.BaseFragment
import com.jalrovik.video.presentation.settings.epoxy.QualityAndBandwidthSettingsController
import unnamed.QualityAndBandwidthSettingsIntent
import unnamed.QualityAndBandwidthSettingsViewModel
import unnamed.StringProvider
import unnamed.showSnackBar
import unnamed.whenEventFrom

class QualityAndBandwidthSettingsFragment : BaseFragment() {

    lateinit var mviModel: QualityAndBandwidthSettingsViewModel

    val videoEdgeGuid: Long get() = requireArguments().getLong(ARG_VIDEO_EDGE_GUID)
    val mediaDeviceId: String get() = requireArguments().getString(ARG_MEDIA_DEVICE_ID).orEmpty()

    private val controller by lazy(LazyThreadSafetyMode.NONE) {
        QualityAndBandwidthSettingsController(
            onVideoSettingsChanged = { mviModel.process(QualityAndBandwidthSettingsIntent.ChangeVideoSettings(it)) },
            onSaveClicked = { mviModel.process(QualityAndBandwidthSettingsIntent.Save) },
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        settingsList(inflater, controller)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mviModel.renderState(controller::setData)
        whenEventFrom(mviModel) { (view as RecyclerView).showSnackBar(StringProvider.messageForFailure(it)) }
    }

    companion object {
        const val ARG_VIDEO_EDGE_GUID = "videoEdgeGuid"
        const val ARG_MEDIA_DEVICE_ID = "mediaDeviceId"

        fun args(videoEdgeGuid: Long, mediaDeviceId: String) = Bundle().apply {
            putLong(ARG_VIDEO_EDGE_GUID, videoEdgeGuid)
            putString(ARG_MEDIA_DEVICE_ID, mediaDeviceId)
        }
    }
}
