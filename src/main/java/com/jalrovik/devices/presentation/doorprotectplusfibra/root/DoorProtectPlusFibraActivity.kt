/* The screens of a DoorProtect Plus Fibra detector: its info, then the door detector's settings and chimes. */
package com.jalrovik.devices.presentation.doorprotectplusfibra.root

import com.jalrovik.devices.presentation.doorprotect.root.DoorProtectActivity

class DoorProtectPlusFibraActivity : DoorProtectActivity()
