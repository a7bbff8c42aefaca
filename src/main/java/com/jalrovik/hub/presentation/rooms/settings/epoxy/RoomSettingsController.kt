/*
 * Builds the room settings list from the contract state: an image picker, a name field prefilled
 * with the room's name, and a delete row. When the state has no room, nothing is added. Name edits
 * send a copy of the room cached at the last build, with the trimmed text as its name. Delete
 * passes the name from the state of the build that made the row. The name field is enabled only
 * while the hub is online.
 */
package com.jalrovik.hub.presentation.rooms.settings.epoxy

import android.view.Gravity
import com.jalrovik.athenadesign.epoxy.BaseTypedEpoxyController
import com.jalrovik.athenadesign.epoxy.buttons.RowButtonModel_
import com.jalrovik.athenadesign.epoxy.input.InputSingleLineModel_
import com.jalrovik.pro.R
import unnamed.HubRoom
import unnamed.ImageSource
import unnamed.InputLimit
import unnamed.RoomSettingsContract
import com.jalrovik.athenadesign.epoxy.buttons.ButtonType as RowItemType
import unnamed.SpacingBuilder
import unnamed.plugImageButtonSquare

class RoomSettingsController(
    private val onSettingsChanged: (hubRoom: HubRoom) -> Unit,
    private val onLimitExceeded: () -> Unit,
    val onAddImageClick: () -> Unit,
    private val onDelete: (name: String?) -> Unit,
) : BaseTypedEpoxyController<RoomSettingsContract.State>() {

    /**
     * Public lateinit, set only by builds that have a room. Reading it before such a build throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentData: HubRoom

    override fun buildModels(data: RoomSettingsContract.State) {
        // A null room leaves the list empty and keeps the previously cached room.
        data.room?.let { room ->
            currentData = room

            plugImageButtonSquare {
                id("image picker room")
                onClicked { onAddImageClick() }
                srcImage(
                    data.room!!.imageUrl?.let {
                        ImageSource.Remote(src = it, defaultImage = R.drawable.ic_rooms)
                    } ?: ImageSource.Resource(R.drawable.ic_rooms)
                )

                spacing(
                    SpacingBuilder().apply {
                        setTop(R.dimen.custom_regular)
                        setBottom(R.dimen.custom_regular)
                    }.build()
                )
            }

            // Text is trimmed before onSettingsChanged, so stray spaces never reach the room. The
            // cap is 24 characters, and overruns call onLimitExceeded directly.
            InputSingleLineModel_()
                .id("idNameEdit")
                .inputText(data.room!!.name)
                .itemEnabled(data.isHubOnline)
                .labelText(R.string.name)
                .hint(R.string.living_room)
                .automationId(R.id.roomName)
                .onFieldChanged { newName ->
                    onSettingsChanged(currentData.copy(name = newName.trim()))
                }
                .limit(InputLimit.MaxLength(24))
                .onLimitExceeded(onLimitExceeded)
                .also { add(it) }

            // Shown as an attention row with centered text. Its click reads data.room from the
            // state captured in this build, not from currentData.
            RowButtonModel_()
                .id("delete room")
                .automationId(R.id.roomDelete)
                .textTitle(R.string.delete_room)
                .textGravity(Gravity.CENTER)
                .itemType(RowItemType.ATTENTION)
                .onClick { onDelete(data.room!!.name) }
                .spacing(SpacingBuilder().apply { setTop(R.dimen.custom_regular) }.build())
                .also { add(it) }
        }
    }
}
