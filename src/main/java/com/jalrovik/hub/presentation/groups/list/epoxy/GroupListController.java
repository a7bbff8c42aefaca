/*
 * Builds the groups list screen from the contract state and sends every user action back through
 * the callbacks given to the constructor. Once the state is loaded, an empty group list yields a
 * single empty-state block. Otherwise an optional group-mode switch with a warning comes first,
 * then one navigation row per group, then an optional add-group button. The controller holds no
 * mutable state of its own, so switch positions and row contents change only when a new state is
 * built.
 */
package com.jalrovik.hub.presentation.groups.list.epoxy;

import android.content.Context;

import androidx.compose.runtime.internal.StabilityInferred;

import com.jalrovik.athenadesign.epoxy.BaseTypedEpoxyController;
import com.jalrovik.athenadesign.epoxy.comment.CommentModel_;
import com.jalrovik.athenadesign.epoxy.comment.CommentStatus;
import com.jalrovik.athenadesign.epoxy.group.GroupNavigationModel_;
import com.jalrovik.athenadesign.epoxy.info.InfoContainerItemModel_;
import com.jalrovik.athenadesign.epoxy.settings.SettingsSwitchModel_;
import com.jalrovik.pro.R;

import java.util.Iterator;

import unnamed.BetterSpacingBuilder;
import com.jalrovik.athenadesign.epoxy.buttons.ButtonModels;
import com.jalrovik.athenadesign.epoxy.buttons.ButtonModelBuilder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import unnamed.GroupItem;
import unnamed.GroupListContract;
import unnamed.Icon;
import unnamed.InfoContainerGravity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.OnButtonClickListener;
import unnamed.OperatorBehavior;
import com.jalrovik.athenadesign.epoxy.settings.SwitchModelExtensions;
import kotlin.Unit;

@StabilityInferred(parameters = 0)
public final class GroupListController extends BaseTypedEpoxyController<GroupListContract.State> {
    public static final int $stable = 8;
    /**
     * Used only to look up the plural and plain strings for each row's device count.
     */
    private final Context context;
    private final Function1<GroupItem, Unit> onGroupClicked;
    private final Function1<GroupItem, Unit> onGroupSettingsClicked;
    final Function0<Unit> onAddNewGroupClicked;
    private final Function0<Unit> onGroupActivateClicked;

    public GroupListController(Context context, Function1<? super GroupItem, Unit> onGroupClicked, Function1<? super GroupItem, Unit> onGroupSettingsClicked, Function0<Unit> onAddNewGroupClicked, Function0<Unit> onGroupActivateClicked) {
        // Kotlin default-arguments constructor of the base controller
        super(null, null, 3, null);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onGroupClicked, "onGroupClicked");
        Intrinsics.checkNotNullParameter(onGroupSettingsClicked, "onGroupSettingsClicked");
        Intrinsics.checkNotNullParameter(onAddNewGroupClicked, "onAddNewGroupClicked");
        Intrinsics.checkNotNullParameter(onGroupActivateClicked, "onGroupActivateClicked");
        this.context = context;
        this.onGroupClicked = (Function1<GroupItem, Unit>) onGroupClicked;
        this.onGroupSettingsClicked = (Function1<GroupItem, Unit>) onGroupSettingsClicked;
        this.onAddNewGroupClicked = onAddNewGroupClicked;
        this.onGroupActivateClicked = onGroupActivateClicked;
    }

    @Override
    public void buildModels(GroupListContract.State data) {
        boolean groupsEmpty;
        // Until the state is present and loaded nothing is added, so the list shows no rows at all
        // rather than an empty-state message.
        if (data == null || !data.isLoaded()) {
            return;
        }
        // A null group list is treated the same as an empty one and leads to the empty-state block
        // at the end instead of the list.
        if (data.getGroups() == null || data.getGroups().isEmpty()) {
            groupsEmpty = true;
        } else {
            groupsEmpty = false;
        }
        if (!groupsEmpty) {
            // The group-mode switch and its warning appear only when the hub supports switching
            // group mode; the group rows below are built either way.
            if (data.isGroupModeSwitchSupported()) {
                SettingsSwitchModel_ settingsSwitchModel_ = new SettingsSwitchModel_();
                settingsSwitchModel_.id("activate group");
                settingsSwitchModel_.checked(data.getGroupsModeEnabled());
                settingsSwitchModel_.automationId(R.id.groupSetupActivateGroupMode);
                // Any switch change triggers group mode activation
                final class GroupModeSwitchCallback extends Lambda implements Function1 {
                    public GroupModeSwitchCallback() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object value) {
                        invoke(((Boolean) value).booleanValue());
                        return Unit.INSTANCE;
                    }

                    public final void invoke(boolean checked) {
                        GroupListController.this.onGroupActivateClicked.invoke();
                    }
                }
                SwitchModelExtensions.onSwitchCheckedChanged(settingsSwitchModel_, new GroupModeSwitchCallback());
                settingsSwitchModel_.title(R.string.activate_group_mode);
                // With every device bound to a group the switch is always enabled; otherwise it is
                // always disabled and the warning below explains why.
                settingsSwitchModel_.operatorBehavior(data.getAllDevicesToGroupsBound() ? OperatorBehavior.ALWAYS_ENABLED : OperatorBehavior.ALWAYS_DISABLED);
                BetterSpacingBuilder betterSpacingBuilder = new BetterSpacingBuilder();
                betterSpacingBuilder.setTop(R.dimen.custom_regular);
                // When the warning follows, the switch gets no bottom spacing so the warning sits
                // directly under it and supplies the gap itself; otherwise the switch keeps the
                // regular gap.
                betterSpacingBuilder.setBottom(data.getAllDevicesToGroupsBound() ? R.dimen.custom_regular : R.dimen.dp0);
                settingsSwitchModel_.spacing(betterSpacingBuilder.build());
                add(settingsSwitchModel_);
                // Shown only together with the switch, and only while some devices are not yet
                // distributed among groups.
                if (!data.getAllDevicesToGroupsBound()) {
                    CommentModel_ commentModel_ = new CommentModel_();
                    commentModel_.id("add all devices warning");
                    BetterSpacingBuilder warningSpacing = new BetterSpacingBuilder();
                    warningSpacing.setBottom(R.dimen.custom_regular);
                    commentModel_.spacing(warningSpacing.build());
                    commentModel_.label(R.string.to_activate_group_mode_you_must_distribute_all_devices_between_groups);
                    commentModel_.status(new CommentStatus.Highlighted(false, 0, 3, null));
                    add(commentModel_);
                }
            }
            // One navigation row is added per group in list order; once the iterator is exhausted
            // the else branch adds the optional footer and leaves the method, which is the only
            // way out of this loop.
            Iterator it = data.getGroups().iterator();
            while (true) {
                if (it.hasNext()) {
                    GroupItem group = (GroupItem) it.next();
                    GroupNavigationModel_ groupNavigationModel_ = new GroupNavigationModel_();
                    // The group id doubles as the model id, so each row keeps its identity across
                    // rebuilds; two groups sharing an id would give two rows the same id.
                    groupNavigationModel_.id((Number) Integer.valueOf(group.getGroupId()));
                    groupNavigationModel_.groupName(group.getGroupName());
                    groupNavigationModel_.groupId(group.getGroupId());
                    groupNavigationModel_.image(group.getImageUrl());
                    // Rows are disabled while the hub is offline.
                    groupNavigationModel_.itemEnabled(data.isHubOnline());
                    groupNavigationModel_.numDevicesBound(group.getNumDevicesBound());
                    // With 3 bound devices this formats the devices_count plural with 3; with 0 or
                    // fewer it falls back to the no_devices_lable string.
                    groupNavigationModel_.devicesCount(group.getNumDevicesBound() > 0 ? this.context.getResources().getQuantityString(R.plurals.devices_count, group.getNumDevicesBound(), group.getNumDevicesBound()) : this.context.getString(R.string.no_devices_lable));
                    // Captures this iteration's group, so a tap on any row reports that row's own
                    // item to onGroupClicked.
                    final class GroupClickedCallback extends Lambda implements Function0 {
                        public GroupClickedCallback() {
                            super(0);
                        }

                        @Override
                        public Object invoke() {
                            handle();
                            return Unit.INSTANCE;
                        }

                        public final void handle() {
                            GroupListController.this.onGroupClicked.invoke(group);
                        }
                    }
                    groupNavigationModel_.onGroupClicked(new GroupClickedCallback());
                    // Same capture as above, routing the row's settings action to
                    // onGroupSettingsClicked.
                    final class GroupSettingsClickedCallback extends Lambda implements Function0 {
                        public GroupSettingsClickedCallback() {
                            super(0);
                        }

                        @Override
                        public Object invoke() {
                            handle();
                            return Unit.INSTANCE;
                        }

                        public final void handle() {
                            GroupListController.this.onGroupSettingsClicked.invoke(group);
                        }
                    }
                    groupNavigationModel_.onSettingsClicked(new GroupSettingsClickedCallback());
                    add(groupNavigationModel_);
                } else {
                    // The add button is offered only when the state allows adding a group and the
                    // hub is online, and it always comes after the last row; with no groups at all
                    // it is never shown.
                    if (data.getCanAddGroup() && data.isHubOnline()) {
                        // Configures the "add group" footer button
                        final class AddGroupButtonBuilder extends Lambda implements Function1 {
                            public AddGroupButtonBuilder() {
                                super(1);
                            }

                            @Override
                            public Object invoke(Object value) {
                                invoke((ButtonModelBuilder) value);
                                return Unit.INSTANCE;
                            }

                            public final void invoke(ButtonModelBuilder builder) {
                                // The builder is the receiver of the button configuration and must
                                // not be null.
                                Intrinsics.checkNotNullParameter(builder, "$this$buttonOutlined");
                                // A fixed id keeps the footer button stable across rebuilds.
                                builder.id("footer");
                                builder.automationId(R.id.groupSetupListButtonAddGroup);
                                builder.startDrawableResProp(R.drawable.ic_add_xs);
                                builder.buttonTextRes(R.string.add_group);
                                BetterSpacingBuilder betterSpacingBuilder = new BetterSpacingBuilder();
                                betterSpacingBuilder.setTop(R.dimen.row_athena_button_top);
                                builder.spacing(betterSpacingBuilder.build());
                                final class AddGroupClickedCallback extends Lambda implements Function0 {
                                    public AddGroupClickedCallback() {
                                        super(0);
                                    }

                                    @Override
                                    public Object invoke() {
                                        handle();
                                        return Unit.INSTANCE;
                                    }

                                    public final void handle() {
                                        GroupListController.this.onAddNewGroupClicked.invoke();
                                    }
                                }
                                // Each click is routed through OnButtonClickListener to
                                // onAddNewGroupClicked.
                                builder.onClicked(new OnButtonClickListener(new AddGroupClickedCallback()));
                            }
                        }
                        // Passes the configuration to buttonOutlined with this controller as the
                        // target, then returns because nothing follows the footer.
                        ButtonModels.buttonOutlined(this, new AddGroupButtonBuilder());
                        return;
                    }
                    return;
                }
            }
        } else {
            // Empty state: a centered icon, title and explanation with regular spacing above and
            // below; no switch, rows or add button are built in this branch.
            InfoContainerItemModel_ infoContainerItemModel_ = new InfoContainerItemModel_();
            infoContainerItemModel_.id("emptyScreen");
            infoContainerItemModel_.iconValue(new Icon.Resource(R.drawable.ic_no_groups, null, 2, null));
            infoContainerItemModel_.titleValue(R.string.groups_hub_settings);
            infoContainerItemModel_.subtitleValue(R.string.groups_explanation);
            BetterSpacingBuilder emptySpacing = new BetterSpacingBuilder();
            emptySpacing.setTop(R.dimen.custom_regular);
            emptySpacing.setBottom(R.dimen.custom_regular);
            infoContainerItemModel_.spacing(emptySpacing.build());
            infoContainerItemModel_.titleStyleRes(R.style.Widget_AthenaDesign_Title_S);
            infoContainerItemModel_.textGravity(InfoContainerGravity.CENTER);
            add(infoContainerItemModel_);
        }
    }
}
