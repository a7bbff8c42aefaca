/*
 * Builds the add-room form as an Epoxy list from the contract state: a square image button, a
 * single-line name input and a description comment. Image taps and limit overruns go straight to
 * the constructor callbacks. Each name edit sends a copy of the room cached at the last build,
 * with only its name replaced. Models must be built before the input can fire, because its handler
 * reads that cache.
 */
package com.jalrovik.hub.presentation.rooms.add.epoxy

import com.jalrovik.athenadesign.epoxy.BaseTypedEpoxyController
import com.jalrovik.athenadesign.epoxy.comment.CommentModel_
import com.jalrovik.athenadesign.epoxy.input.InputSingleLineModel_
import com.jalrovik.pro.R
import unnamed.AddRoomContract
import unnamed.HubRoom
import unnamed.ImageSource
import unnamed.InputLimit
import unnamed.StringProvider
import unnamed.SpacingBuilder
import unnamed.plugImageButtonSquare

class AddRoomController(
    val onAddImageClick: () -> Unit,
    private val onNameChanged: (hubRoom: HubRoom) -> Unit,
    private val onNameLimitExceeded: () -> Unit,
) : BaseTypedEpoxyController<AddRoomContract.State>() {

    /**
     * Set on every build. The name lambda reads it when an edit happens, so it copies the latest
     * rendered room.
     */
    private lateinit var currentData: HubRoom

    override fun buildModels(data: AddRoomContract.State) {
        currentData = data.room

        plugImageButtonSquare {
            id("room image")
            srcImage(
                data.room.imageUrl?.let {
                    ImageSource.Remote(src = it, defaultImage = R.drawable.ic_rooms)
                } ?: ImageSource.Resource(R.drawable.ic_rooms)
            )
            onClicked { onAddImageClick() }
            spacing(
                SpacingBuilder().apply {
                    setBottom(R.dimen.custom_regular)
                }.build()
            )
        }

        // Edits are trimmed before copying, so " Kitchen " becomes "Kitchen". Input is capped at
        // 24 characters, and going past the cap calls onNameLimitExceeded.
        InputSingleLineModel_()
            .id("add room name edit")
            .automationId(R.id.deviсeRegistrationNameEdit)
            .labelText(R.string.name)
            .hint(R.string.living_room)
            .onFieldChanged { newName ->
                onNameChanged(currentData.copy(name = newName.trim()))
            }
            .onLimitExceeded { onNameLimitExceeded() }
            .limit(InputLimit.MaxLength(24))
            .also { add(it) }

        // Two resource strings joined by one space into a single label.
        val comment = StringProvider.getString(R.string.name_this_room_and_assign_a_photo_to_it_this_will_let_you_find_it_quicker_among_other_rooms) + " " +
                StringProvider.getString(R.string.name_and_photo_can_be_changed_anytime_from_room_settings_screen)
        CommentModel_()
            .id("add room name description")
            .label(comment)
            .also { add(it) }
    }
}
