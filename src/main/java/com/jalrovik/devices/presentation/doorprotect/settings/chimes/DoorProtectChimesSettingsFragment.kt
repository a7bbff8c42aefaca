/* A door detector's chimes: the chimes screen, its model made by DoorProtectChimesSettingsModule. */
package com.jalrovik.devices.presentation.doorprotect.settings.chimes

import com.jalrovik.devices.presentation.commons.chimes.settings.triggers.ChimesTriggersSettingsFragment

class DoorProtectChimesSettingsFragment : ChimesTriggersSettingsFragment()
