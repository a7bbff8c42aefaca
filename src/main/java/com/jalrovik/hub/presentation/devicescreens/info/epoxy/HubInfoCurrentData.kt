/*
 * The hub info controller reads the data last set on it as its currentData.
 */
package com.jalrovik.hub.presentation.devicescreens.info.epoxy

import unnamed.HubInfoContract.HubInfoData

internal val HubInfoController.currentData: HubInfoData?
    get() = lastSetData
