/*
 * Renders the rooms step of the hub wizard: a header, then an outlined add-room button, then one
 * row per entry in data.getHubRooms(). The controller keeps no list state of its own, and each
 * build reads only the data passed in. The button reports the hub id through the callback given at
 * construction and does nothing else on tap.
 */
package com.jalrovik.hub.presentation.registration.wizard.rooms;

import androidx.compose.runtime.internal.StabilityInferred;

import com.jalrovik.athenadesign.epoxy.BaseTypedEpoxyController;
import com.jalrovik.athenadesign.epoxy.info.InfoContainerItemModel_;
import com.jalrovik.athenadesign.epoxy.room.RoomRegularSModel_;
import com.jalrovik.pro.R;

import com.jalrovik.athenadesign.epoxy.buttons.ButtonModelBuilder;
import com.jalrovik.athenadesign.epoxy.buttons.ButtonModels;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import unnamed.HubRoom;
import unnamed.HubWizard;
import unnamed.Icon;
import kotlin.jvm.internal.Intrinsics;
import unnamed.OnButtonClickListener;
import unnamed.SpacingBuilder;
import kotlin.Unit;

@StabilityInferred(parameters = 0)
public final class HubWizardRoomsController extends BaseTypedEpoxyController<HubWizard.Data> {
    public static final int $stable = 0;
    /**
     * Receives the hub id when the add-room button is tapped; the Unit it returns is ignored.
     */
    private final Function1<Integer, Unit> onAddRoomClicked;

    @SuppressWarnings("unchecked")
    public HubWizardRoomsController(Function1<? super Integer, Unit> onAddRoomClicked) {
        super(null, null, 3, null);
        Intrinsics.checkNotNullParameter(onAddRoomClicked, "onAddRoomClicked");
        // The cast narrows the declared wildcard type so the field can be invoked with an Integer
        // argument.
        this.onAddRoomClicked = (Function1<Integer, Unit>) onAddRoomClicked;
    }

    public final Function1<Integer, Unit> getOnAddRoomClicked() {
        return this.onAddRoomClicked;
    }

    @Override
    public void buildModels(final HubWizard.Data data) {
        Intrinsics.checkNotNullParameter(data, "data");
        InfoContainerItemModel_ headerModel = new InfoContainerItemModel_();
        headerModel.id("room list hub wizard");
        headerModel.automationId(R.id.wizardRoomsHub);
        headerModel.iconValue(new Icon.Resource(R.drawable.ic_no_rooms, null, 2, null));
        headerModel.titleValue(R.string.rooms);
        headerModel.subtitleValue(R.string.your_hub_is_all_set_up_now_its_time_to_add_some_rooms);
        add(headerModel);

        // The button is added to this controller at this point in the build, so it sits between
        // the header and the room rows.
        ButtonModels.buttonOutlined(this, new Function1<ButtonModelBuilder, Unit>() {
            @Override
            public Unit invoke(ButtonModelBuilder buttonBuilder) {
                Intrinsics.checkNotNullParameter(buttonBuilder, "$this$buttonOutlined");
                buttonBuilder.id("hub wizard add device");
                buttonBuilder.buttonTextRes(R.string.add_room);
                buttonBuilder.startDrawableResProp(R.drawable.ic_add_xs);
                SpacingBuilder spacing = new SpacingBuilder();
                spacing.setTop(R.dimen.row_athena_button_top);
                spacing.setBottom(R.dimen.content_horizontal_margin);
                buttonBuilder.spacing(spacing.build());
                buttonBuilder.onClicked(new OnButtonClickListener(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        // The hub id comes from the data captured when this build ran, so a tap
                        // reports the hub of the build that created this button rather than any
                        // later one.
                        HubWizardRoomsController.this.getOnAddRoomClicked().invoke(data.getAddHubModel().getHubId());
                        return Unit.INSTANCE;
                    }
                }));
                return Unit.INSTANCE;
            }
        });

        // Rows follow the list's order; an empty list leaves only the header and the button.
        for (HubRoom hubRoom : data.getHubRooms()) {
            RoomRegularSModel_ roomModel = new RoomRegularSModel_();
            // Each room row is keyed by its numeric id, so two rooms with the same id would
            // produce rows with the same key.
            roomModel.id(new Number[]{Integer.valueOf(hubRoom.getId())});
            roomModel.title(hubRoom.getName());
            roomModel.image(hubRoom.getImageUrl());
            add(roomModel);
        }
    }
}
