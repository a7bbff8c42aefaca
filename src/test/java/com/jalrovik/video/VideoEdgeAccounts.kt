package com.jalrovik.video

import com.jalrovik.TestAccounts
import com.jalrovik.App

/** Video edges for test accounts: a camera with one channel, an NVR with two cameras and a free channel. */
object VideoEdgeAccounts {
    const val CAMERA_GUID = 0x0A11CA3E00000031L

    private const val CAPABILITIES = "'capabilities': {'qualities': ['1280x720', '1920x1080'], 'mainBitrate': [512, 8192], 'subBitrate': [128, 1024]}"

    fun camera(name: String) = "{'objectId': 31, 'deviceName': '$name', 'objectType': 90, 'roomIdBound': 1, 'online': 1, 'videoEdgeGuid': '0A11CA3E00000031'," +
        " 'channels': [{'guid': 'porch-main', 'mediaDeviceGuid': 'cam-porch', 'channelId': '1'," +
        "  'settings': {'quality': '1920x1080', 'mainBitrate': 4096, 'subBitrate': 512}, $CAPABILITIES}]}"

    fun nvr(name: String) = "{'objectId': 32, 'deviceName': '$name', 'objectType': 90, 'roomIdBound': 1, 'online': 1, 'videoEdgeGuid': '0A11CA3E00000032'," +
        " 'channels': [{'guid': 'nvr-gate', 'mediaDeviceGuid': 'cam-gate', 'channelId': '1'," +
        "  'settings': {'quality': '1280x720', 'mainBitrate': 2048, 'subBitrate': 256}, $CAPABILITIES}, {'guid': 'nvr-spare'}]}"

    /** Hub 1 of user 7 with the camera and the NVR, connected. */
    fun use() {
        TestAccounts.use("{'user': {'objectId': 7, 'sessionUserId': 7}, 'hubs': [{'objectId': 1, 'hubName': 'Home', 'users': [{'objectId': 7}],"
            + " 'devices': [${camera("Porch")}, ${nvr("Garage")}]}]}")
        App.getConnectionManager().connect()
    }
}
