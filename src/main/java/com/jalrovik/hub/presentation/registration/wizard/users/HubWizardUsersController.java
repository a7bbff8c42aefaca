/*
 * Renders the users step of the hub wizard in one of two layouts, chosen by data.getStep(). In the
 * UsersSendInvites step it shows a header, a multi-line email field that forwards every edit to
 * updateUsersToInvite, and an add-from-contacts button, then stops. In any other step it shows an
 * add-users button and splits getHubUsers() into an active section and a pending section; each
 * section gets a title only when it is non-empty. Every build first stores its data in currentData
 * and reads it back through requireCurrentData. The five constructor callbacks are the only way
 * user actions leave the controller.
 */
package com.jalrovik.hub.presentation.registration.wizard.users;

import androidx.compose.runtime.internal.StabilityInferred;

import com.jalrovik.athenadesign.epoxy.BaseTypedEpoxyController;
import com.jalrovik.athenadesign.epoxy.info.InfoContainerItemModel_;
import com.jalrovik.athenadesign.epoxy.input.InputMultiLineModel_;
import com.jalrovik.athenadesign.epoxy.title.TitleLeftAlignButtonModel_;
import com.jalrovik.athenadesign.epoxy.user.UserNavigationModel_;
import com.jalrovik.athenadesign.epoxy.user.UserRemoveModel_;
import com.jalrovik.pro.R;

import java.util.ArrayList;

import com.jalrovik.athenadesign.epoxy.buttons.ButtonModelBuilder;
import com.jalrovik.athenadesign.epoxy.buttons.ButtonModels;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import unnamed.HubUser;
import unnamed.HubWizard;
import unnamed.Icon;
import kotlin.jvm.internal.Intrinsics;
import unnamed.OnButtonClickListener;
import unnamed.ProUser;
import unnamed.SpacingBuilder;
import unnamed.StringProvider;
import kotlin.Unit;
import unnamed.UserRole;

@StabilityInferred(parameters = 0)
public final class HubWizardUsersController extends BaseTypedEpoxyController<HubWizard.Data> {
    public static final int $stable = 8;
    /**
     * Null until the first buildModels call; reading it through requireCurrentData before then
     * throws instead of returning null.
     */
    public HubWizard.Data currentData;
    private final Function0<Unit> onAddFromContacts;
    private final Function0<Unit> onAddUserClicked;
    private final Function1<HubUser, Unit> onRemoveUserClicked;
    /**
     * Receives the hub id, the user id, and a flag that is true only when the hub subtype is 3 or
     * 4.
     */
    private final Function3<Integer, Integer, Boolean, Unit> openUserClicked;
    private final Function1<String, Unit> updateUsersToInvite;

    @SuppressWarnings("unchecked")
    public HubWizardUsersController(Function0<Unit> onAddUserClicked, Function0<Unit> onAddFromContacts,
            Function3<? super Integer, ? super Integer, ? super Boolean, Unit> openUserClicked,
            Function1<? super String, Unit> updateUsersToInvite, Function1<? super HubUser, Unit> onRemoveUserClicked) {
        super(null, null, 3, null);
        Intrinsics.checkNotNullParameter(onAddUserClicked, "onAddUserClicked");
        Intrinsics.checkNotNullParameter(onAddFromContacts, "onAddFromContacts");
        Intrinsics.checkNotNullParameter(openUserClicked, "openUserClicked");
        Intrinsics.checkNotNullParameter(updateUsersToInvite, "updateUsersToInvite");
        Intrinsics.checkNotNullParameter(onRemoveUserClicked, "onRemoveUserClicked");
        this.onAddUserClicked = onAddUserClicked;
        this.onAddFromContacts = onAddFromContacts;
        this.openUserClicked = (Function3<Integer, Integer, Boolean, Unit>) openUserClicked;
        this.updateUsersToInvite = (Function1<String, Unit>) updateUsersToInvite;
        this.onRemoveUserClicked = (Function1<HubUser, Unit>) onRemoveUserClicked;
    }

    /** Returns the data of the last build; throws if no build has happened yet. */
    public final HubWizard.Data requireCurrentData() {
        HubWizard.Data data = this.currentData;
        if (data != null) {
            return data;
        }
        // The Kotlin intrinsic always throws, so the return after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("currentData");
        return null;
    }

    public final void setCurrentData(HubWizard.Data data) {
        Intrinsics.checkNotNullParameter(data, "<set-?>");
        this.currentData = data;
    }

    public final Function0<Unit> getOnAddUserClicked() {
        return this.onAddUserClicked;
    }

    public final Function0<Unit> getOnAddFromContacts() {
        return this.onAddFromContacts;
    }

    public final Function3<Integer, Integer, Boolean, Unit> getOpenUserClicked() {
        return this.openUserClicked;
    }

    public final Function1<String, Unit> getUpdateUsersToInvite() {
        return this.updateUsersToInvite;
    }

    public final Function1<HubUser, Unit> getOnRemoveUserClicked() {
        return this.onRemoveUserClicked;
    }

    @Override
    public void buildModels(final HubWizard.Data data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // This must run before any requireCurrentData call below; within one build,
        // requireCurrentData() and data are the same object.
        setCurrentData(data);
        InfoContainerItemModel_ headerModel = new InfoContainerItemModel_();
        headerModel.id("users hub wizard");
        headerModel.automationId(R.id.wizardUsersHub);
        headerModel.iconValue(new Icon.Resource(R.drawable.ic_wizard_no_users, null, 2, null));
        headerModel.titleValue(R.string.users);
        // The user limit is filled into the subtitle string, e.g. a limit of 50 yields the "up to
        // N users" text with N = 50.
        headerModel.subtitleValue(R.string.you_can_add_up_to_N_users_to_this_hub, requireCurrentData().getAddHubModel().getUserLimit());
        add(headerModel);
        // The invite step returns early after its button, so no user sections are built. Its
        // button and the outlined one below have ids of their own: a row that kept the other's id
        // would keep the other's click handler once the step changes.
        if (requireCurrentData().getStep() == HubWizard.Step.UsersSendInvites) {
            InputMultiLineModel_ inputMultiLineModel_ = new InputMultiLineModel_();
            inputMultiLineModel_.id("users to add");
            inputMultiLineModel_.inputText(requireCurrentData().getInvitesText());
            inputMultiLineModel_.automationId(R.id.accountSettingsPassword);
            inputMultiLineModel_.labelText(R.string.user_email);
            inputMultiLineModel_.hint(StringProvider.getString(R.string.few_emails_separate_by_comma));
            // Every edit is forwarded as the full current string. The text the field shows is set
            // from getInvitesText() on each build.
            inputMultiLineModel_.onFieldChanged(new Function1<String, Unit>() {
                @Override
                public Unit invoke(String invitesText) {
                    // The Kotlin intrinsic throws if the input model passes a null string, so the
                    // callback never receives null.
                    Intrinsics.checkNotNullExpressionValue(invitesText, "it");
                    HubWizardUsersController.this.getUpdateUsersToInvite().invoke(invitesText);
                    return Unit.INSTANCE;
                }
            });
            SpacingBuilder inputSpacing = new SpacingBuilder();
            inputSpacing.setTop(R.dimen.custom_regular);
            inputMultiLineModel_.spacing(inputSpacing.build());
            add(inputMultiLineModel_);
            ButtonModels.buttonText(this, new Function1<ButtonModelBuilder, Unit>() {
                @Override
                public Unit invoke(ButtonModelBuilder buttonBuilder) {
                    Intrinsics.checkNotNullParameter(buttonBuilder, "$this$buttonText");
                    buttonBuilder.id("hub wizard add from contacts");
                    buttonBuilder.buttonTextRes(R.string.add_from_contacts);
                    buttonBuilder.startDrawableResProp(R.drawable.ic_add_xs);
                    SpacingBuilder spacing = new SpacingBuilder();
                    spacing.setTop(R.dimen.row_athena_button_top);
                    spacing.setBottom(R.dimen.content_horizontal_margin);
                    buttonBuilder.spacing(spacing.build());
                    // The contacts callback is wrapped as it is, so it runs with no arguments and
                    // no data from this build.
                    buttonBuilder.onClicked(new OnButtonClickListener(HubWizardUsersController.this.getOnAddFromContacts()));
                    return Unit.INSTANCE;
                }
            });
            return;
        }
        ButtonModels.buttonOutlined(this, new Function1<ButtonModelBuilder, Unit>() {
            @Override
            public Unit invoke(ButtonModelBuilder buttonBuilder) {
                Intrinsics.checkNotNullParameter(buttonBuilder, "$this$buttonOutlined");
                buttonBuilder.id("hub wizard add users");
                buttonBuilder.buttonTextRes(R.string.add_users);
                buttonBuilder.startDrawableResProp(R.drawable.ic_add_xs);
                SpacingBuilder spacing = new SpacingBuilder();
                spacing.setTop(R.dimen.row_athena_button_top);
                spacing.setBottom(R.dimen.content_horizontal_margin);
                buttonBuilder.spacing(spacing.build());
                buttonBuilder.onClicked(new OnButtonClickListener(HubWizardUsersController.this.getOnAddUserClicked()));
                return Unit.INSTANCE;
            }
        });
        // Users who already accepted the invite
        ArrayList<HubUser> activeUsers = new ArrayList<>();
        // Two passes over getHubUsers() split the users by isPending(), and each group keeps its
        // original order. Every user lands in exactly one section.
        for (HubUser hubUser : requireCurrentData().getHubUsers()) {
            if (!hubUser.isPending()) {
                activeUsers.add(hubUser);
            }
        }
        if (!activeUsers.isEmpty()) {
            TitleLeftAlignButtonModel_ activeTitleModel = new TitleLeftAlignButtonModel_();
            activeTitleModel.id("section title confirmed");
            activeTitleModel.titleText(R.string.active_users);
            SpacingBuilder titleSpacing = new SpacingBuilder();
            titleSpacing.setTop(R.dimen.custom_navbar_bottom);
            activeTitleModel.spacing(titleSpacing.build());
            add(activeTitleModel);
            for (final HubUser user : activeUsers) {
                UserNavigationModel_ userModel = new UserNavigationModel_();
                userModel.id("user " + user.getUserId() + user.getEmail() + user.getUserName());
                userModel.title(user.getUserName());
                userModel.subtitle(user.getEmail());
                // The ProUser check comes first, so a ProUser that is also a master user shows as
                // PRO. Other master users show as ADMIN, and everyone else as USER.
                userModel.userRole(user instanceof ProUser ? UserRole.PRO : user.isMasterUser() ? UserRole.ADMIN : UserRole.USER);
                userModel.imageUrl(user.getImageUrl());
                userModel.onClicked(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        // Uses the captured data and user rather than currentData, so the ids are
                        // the ones shown when this row was built. The flag is true only for
                        // subtype 3 or 4.
                        HubWizardUsersController.this.getOpenUserClicked().invoke(data.getAddHubModel().getHubId(), user.getUserId(), data.getAddHubModel().getSubtype() == 3 || data.getAddHubModel().getSubtype() == 4);
                        return Unit.INSTANCE;
                    }
                });
                add(userModel);
            }
        }
        // Users whose invite is still pending
        ArrayList<HubUser> pendingUsers = new ArrayList<>();
        for (HubUser hubUser : requireCurrentData().getHubUsers()) {
            if (hubUser.isPending()) {
                pendingUsers.add(hubUser);
            }
        }
        // Pending users get a remove row instead of a navigation row, with no role, email, image
        // or open action.
        if (!pendingUsers.isEmpty()) {
            TitleLeftAlignButtonModel_ pendingTitleModel = new TitleLeftAlignButtonModel_();
            pendingTitleModel.id("section title pending");
            pendingTitleModel.titleText(R.string.pending_invites);
            SpacingBuilder titleSpacing = new SpacingBuilder();
            titleSpacing.setTop(R.dimen.custom_navbar_bottom);
            pendingTitleModel.spacing(titleSpacing.build());
            add(pendingTitleModel);
            for (final HubUser pendingUser : pendingUsers) {
                UserRemoveModel_ pendingUserModel = new UserRemoveModel_();
                pendingUserModel.id("user " + pendingUser.getUserId() + pendingUser.getEmail() + pendingUser.getUserName());
                pendingUserModel.title(pendingUser.getUserName());
                pendingUserModel.onButtonClicked(new OnButtonClickListener(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        // The remove callback receives the whole HubUser object, not just its id.
                        HubWizardUsersController.this.getOnRemoveUserClicked().invoke(pendingUser);
                        return Unit.INSTANCE;
                    }
                }));
                add(pendingUserModel);
            }
        }
    }
}
