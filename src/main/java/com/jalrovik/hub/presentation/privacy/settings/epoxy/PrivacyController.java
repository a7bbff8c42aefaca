/*
 * Builds the rows of a privacy settings list from one PrivacyState.Data snapshot each time
 * buildModels runs, and passes user actions out through six callbacks given to the constructor.
 * Switch toggles reach the two Boolean callbacks through PhotoOnDemandSwitchListener and
 * PhotoOnScenarioSwitchListener. Navigation rows are configured by inner builder lambdas passed to
 * settingsNavigationTitlePrimary. Their click handlers are the separate *ClickListener classes,
 * which read this controller's package-visible Function0 fields. Which sections appear depends on
 * isPodSupported, isPrivacyOfficer, isHubMarkedAsEmptyHouse and the photo-on-scenario setting in
 * the data.
 */
package com.jalrovik.hub.presentation.privacy.settings.epoxy;

import androidx.compose.runtime.internal.StabilityInferred;

import com.jalrovik.athenadesign.epoxy.BaseTypedEpoxyController;
import com.jalrovik.athenadesign.epoxy.comment.CommentImportantModel_;
import com.jalrovik.athenadesign.epoxy.comment.CommentModel_;
import com.jalrovik.athenadesign.epoxy.settings.SettingsSwitchModel_;
import com.jalrovik.athenadesign.epoxy.title.TitleLeftAlignModel_;
import com.jalrovik.pro.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.PrivacyState;
import com.jalrovik.athenadesign.epoxy.settings.SettingsNavigationTitleModels;
import com.jalrovik.athenadesign.epoxy.settings.SettingsNavigationTitleModelBuilder;
import unnamed.SpacingBuilder;
import com.jalrovik.athenadesign.epoxy.settings.SwitchModelExtensions;
import kotlin.Unit;

@StabilityInferred(parameters = 0)
public final class PrivacyController extends BaseTypedEpoxyController<PrivacyState.Data> {

    /**
     * Receives the switch's new state. The checked value shown on the row comes only from the data
     * passed to buildModels, so the row reflects a change only after a later build with updated
     * data.
     */
    private final Function1<Boolean, Unit> onPhotoOnDemandChanged;
    private final Function1<Boolean, Unit> onPhotoOnScenarioChanged;
    /**
     * These four fields are package-private rather than private because the top-level click
     * listener classes in this package read them through a controller reference when a row is
     * tapped.
     */
    final Function0<Unit> onUsersClicked;
    final Function0<Unit> onInstallersClicked;
    final Function0<Unit> onCompaniesClicked;
    final Function0<Unit> onAlarmByScenariosClicked;
    /**
     * Holds the last data given to buildModels. It is written at the start of each build, so the
     * switch states read from it later in that build always match the data parameter.
     */
    private PrivacyState.Data currentData;
    public PrivacyController(
            Function1<? super Boolean, Unit> onPhotoOnDemandChanged,
            Function1<? super Boolean, Unit> onPhotoOnScenarioChanged,
            Function0<Unit> onUsersClicked,
            Function0<Unit> onInstallersClicked,
            Function0<Unit> onCompaniesClicked,
            Function0<Unit> onAlarmByScenariosClicked
    ) {
        // A null callback is rejected here, at construction, instead of failing later on the first
        // toggle or click.
        Intrinsics.checkNotNullParameter(onPhotoOnDemandChanged, "onPhotoOnDemandChanged");
        Intrinsics.checkNotNullParameter(onPhotoOnScenarioChanged, "onPhotoOnScenarioChanged");
        Intrinsics.checkNotNullParameter(onUsersClicked, "onUsersClicked");
        Intrinsics.checkNotNullParameter(onInstallersClicked, "onInstallersClicked");
        Intrinsics.checkNotNullParameter(onCompaniesClicked, "onCompaniesClicked");
        Intrinsics.checkNotNullParameter(onAlarmByScenariosClicked, "onAlarmByScenariosClicked");
        // The unchecked cast only drops the wildcard. The stored function is only ever called with
        // Boolean values, and a function accepting a supertype of Boolean can take those.
        this.onPhotoOnDemandChanged = (Function1<Boolean, Unit>) onPhotoOnDemandChanged;
        this.onPhotoOnScenarioChanged = (Function1<Boolean, Unit>) onPhotoOnScenarioChanged;
        this.onUsersClicked = onUsersClicked;
        this.onInstallersClicked = onInstallersClicked;
        this.onCompaniesClicked = onCompaniesClicked;
        this.onAlarmByScenariosClicked = onAlarmByScenariosClicked;
    }

    @Override
    public void buildModels(PrivacyState.Data data) {
        Intrinsics.checkNotNullParameter(data, "data");
        currentData = data;
        // When isPodSupported is false, the whole photo-on-request section is skipped and the list
        // starts with the user permissions title.
        if (data.isPodSupported()) {
            // The notice appears above the section title only for an empty-house hub. In that case
            // the switch below is disabled but still shows the stored value.
            if (data.isHubMarkedAsEmptyHouse()) {
                final CommentImportantModel_ emptyHouseNotice = new CommentImportantModel_();
                // Epoxy matches rows between builds by id, so each id string in this method must
                // stay unique within a build and unchanged across builds.
                emptyHouseNotice.id("hub marked as empty house comment");
                emptyHouseNotice.title(R.string.object_vacant_privacy_title);
                emptyHouseNotice.rounded(true);
                emptyHouseNotice.subtitle(R.string.object_vacant_privacy_descr);
                emptyHouseNotice.icon(R.drawable.ic_emptyhouse_m);
                SpacingBuilder spacing = new SpacingBuilder();
                spacing.setTop(R.dimen.dp24);
                spacing.setStart(R.dimen.content_horizontal_margin);
                spacing.setEnd(R.dimen.content_horizontal_margin);
                emptyHouseNotice.spacing(spacing.build());
                add(emptyHouseNotice);
            }

            final TitleLeftAlignModel_ privacyTitle = new TitleLeftAlignModel_();
            privacyTitle.id("privacy settings title");
            privacyTitle.automationId(R.id.privacySettingsTitle);
            privacyTitle.headerText(R.string.hub_privacy_settings_title);
            SpacingBuilder spacing = new SpacingBuilder();
            spacing.setTop(R.dimen.custom_regular);
            spacing.setBottom(R.dimen.xxxs);
            privacyTitle.spacing(spacing.build());
            add(privacyTitle);

            final SettingsSwitchModel_ photoOnRequestSwitch = new SettingsSwitchModel_();
            photoOnRequestSwitch.id("photo on request");
            photoOnRequestSwitch.automationId(R.id.privacyPhotoOnRequest);
            photoOnRequestSwitch.title(R.string.photo_request_privacy_settings_title);
            photoOnRequestSwitch.checked(currentData.getSettings().isPhotoOnDemandEnabled());
            photoOnRequestSwitch.showBottomBorder(true);
            // Both photo switches follow the same rule: they are disabled while the hub is marked
            // as an empty house, so the user cannot toggle them.
            photoOnRequestSwitch.itemEnabled(!data.isHubMarkedAsEmptyHouse());

            // The listener only forwards the new Boolean to onPhotoOnDemandChanged. The row itself
            // does not change the data.
            SwitchModelExtensions.onSwitchCheckedChanged(photoOnRequestSwitch, new PhotoOnDemandSwitchListener());

            add(photoOnRequestSwitch);

            final CommentModel_ photoOnRequestDesc = new CommentModel_();
            photoOnRequestDesc.id("photo on request description");
            photoOnRequestDesc.automationId(R.id.privacyPhotoOnRequestDesc);
            photoOnRequestDesc.label(R.string.photo_request_privacy_settings_desc);
            add(photoOnRequestDesc);
        }

        //User permissions
        final TitleLeftAlignModel_ permissionsTitle = new TitleLeftAlignModel_();
        permissionsTitle.id("privacy user permissions");
        permissionsTitle.automationId(R.id.privacyUserPermissions);
        permissionsTitle.headerText(R.string.users_permis_title);
        SpacingBuilder permissionsSpacing = new SpacingBuilder();
        permissionsSpacing.setTop(R.dimen.custom_regular);
        permissionsSpacing.setBottom(R.dimen.xxxs);
        permissionsTitle.spacing(permissionsSpacing.build());
        add(permissionsTitle);


        // Each call adds one navigation row configured by the given builder lambda. The call order
        // here is the order of the rows on screen: users, installers, companies.
        SettingsNavigationTitleModels.settingsNavigationTitlePrimary(this, new UsersNavigationModel());

        SettingsNavigationTitleModels.settingsNavigationTitlePrimary(this, new InstallersNavigationModel());

        SettingsNavigationTitleModels.settingsNavigationTitlePrimary(this, new CompaniesNavigationModel());

        final CommentModel_ permissionsDesc = new CommentModel_();
        permissionsDesc.id("users permissions description");
        permissionsDesc.automationId(R.id.privacyUserPermissionsDesc);
        permissionsDesc.label(R.string.users_permis_desc);
        add(permissionsDesc);
        // Unlike the first section, this one also requires isPrivacyOfficer, so a supported hub
        // alone is not enough to show it.
        if (data.isPodSupported() && data.isPrivacyOfficer()) {
            final TitleLeftAlignModel_ photosByAlarmTitle = new TitleLeftAlignModel_();
            photosByAlarmTitle.id("photos by alarm");
            photosByAlarmTitle.automationId(R.id.privacyPhotosByAlarm);
            photosByAlarmTitle.headerText(R.string.photos_by_alarm_title);
            SpacingBuilder alarmSpacing = new SpacingBuilder();
            alarmSpacing.setTop(R.dimen.custom_regular);
            photosByAlarmTitle.spacing(alarmSpacing.build());
            add(photosByAlarmTitle);

            final SettingsSwitchModel_ photoOnScenarioSwitch = new SettingsSwitchModel_();
            photoOnScenarioSwitch.id("photo on scenario");
            photoOnScenarioSwitch.automationId(R.id.privacyPhotoOnScenario);
            photoOnScenarioSwitch.title(R.string.allow_photo_by_scenario_title);
            photoOnScenarioSwitch.itemEnabled(!data.isHubMarkedAsEmptyHouse());
            photoOnScenarioSwitch.checked(currentData.getSettings().isPhotoOnScenarioEnabled());
            photoOnScenarioSwitch.showBottomBorder(true);

            SwitchModelExtensions.onSwitchCheckedChanged(photoOnScenarioSwitch, new PhotoOnScenarioSwitchListener());
            add(photoOnScenarioSwitch);


            final CommentModel_ photoOnScenarioDesc = new CommentModel_();
            photoOnScenarioDesc.id("photo on scenario description");
            photoOnScenarioDesc.automationId(R.id.privacyPhotoOnScenarioDescription);
            photoOnScenarioDesc.label(R.string.allow_photo_by_scenario_descr);
            add(photoOnScenarioDesc);

            // The alarm-scenario navigation row and its description are shown only while the
            // stored scenario setting is on. After the switch is turned on, they appear once new
            // data with the setting enabled is built.
            if (currentData.getSettings().isPhotoOnScenarioEnabled()) {

                SettingsNavigationTitleModels.settingsNavigationTitlePrimary(this, new AlarmScenariosNavigationModel());

                final CommentModel_ alarmScenarioDesc = new CommentModel_();
                alarmScenarioDesc.id("privacy alarm scenario settings description");
                alarmScenarioDesc.automationId(R.id.privacyAlarmScenarioSettingsDesc);
                alarmScenarioDesc.label(R.string.photos_by_alarm_desc);
                add(alarmScenarioDesc);
            }
        }
    }

    /**
     * Adapts the generic Function1 call from the switch to the Boolean callback. The value is cast
     * and unboxed, so a null or non-Boolean argument would throw before reaching the callback.
     */
    private final class PhotoOnDemandSwitchListener extends Lambda implements Function1 {
        PhotoOnDemandSwitchListener() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            // Unit.INSTANCE is returned because the generic Function1 contract needs an Object
            // result.
            invoke(((Boolean) value).booleanValue());
            return Unit.INSTANCE;
        }

        public final void invoke(boolean checked) {
            onPhotoOnDemandChanged.invoke(checked);
        }
    }

    private final class PhotoOnScenarioSwitchListener extends Lambda implements Function1 {
        PhotoOnScenarioSwitchListener() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            invoke(((Boolean) value).booleanValue());
            return Unit.INSTANCE;
        }

        public final void invoke(boolean checked) {
            onPhotoOnScenarioChanged.invoke(checked);
        }
    }

    /**
     * Runs against the navigation builder supplied by settingsNavigationTitlePrimary and sets the
     * users row's id, automation id, icon, title and click handler. The installers and companies
     * lambdas below follow the same pattern.
     */
    private final class UsersNavigationModel extends Lambda implements Function1 {
        UsersNavigationModel() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            invoke((SettingsNavigationTitleModelBuilder) value);
            return Unit.INSTANCE;
        }

        public final void invoke(SettingsNavigationTitleModelBuilder builder) {
            Intrinsics.checkNotNullParameter(builder, "$this$settingsNavigationTitlePrimary");
            builder.id("privacy users");
            builder.automationId(R.id.privacyUsers);
            builder.iconResId(R.drawable.ic_user_settings_l);
            builder.title(R.string.users);
            // A new listener is created on each build. It keeps a reference to this controller and
            // reads onUsersClicked only when the row is tapped.
            builder.onClicked(new UsersClickListener(PrivacyController.this));
        }
    }

    private final class InstallersNavigationModel extends Lambda implements Function1 {
        InstallersNavigationModel() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            invoke((SettingsNavigationTitleModelBuilder) value);
            return Unit.INSTANCE;
        }

        public final void invoke(SettingsNavigationTitleModelBuilder builder) {
            Intrinsics.checkNotNullParameter(builder, "$this$settingsNavigationTitlePrimary");
            builder.id("privacy installers");
            builder.automationId(R.id.privacyInstallers);
            builder.iconResId(R.drawable.ic_installer_settings_l);
            builder.title(R.string.installers);
            builder.onClicked(new InstallersClickListener(PrivacyController.this));
        }
    }

    private final class CompaniesNavigationModel extends Lambda implements Function1 {
        CompaniesNavigationModel() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            invoke((SettingsNavigationTitleModelBuilder) value);
            return Unit.INSTANCE;
        }

        public final void invoke(SettingsNavigationTitleModelBuilder builder) {
            Intrinsics.checkNotNullParameter(builder, "$this$settingsNavigationTitlePrimary");
            builder.id("privacy companies");
            builder.automationId(R.id.privacyCompanies);
            builder.iconResId(R.drawable.ic_securitycompanies_settings_l);
            builder.title(R.string.companies_permis_title);
            builder.onClicked(new CompaniesClickListener(PrivacyController.this));
        }
    }

    /**
     * This lambda differs from the other navigation lambdas only by adding top spacing, which
     * separates the row from the scenario switch description above it.
     */
    private final class AlarmScenariosNavigationModel extends Lambda implements Function1 {
        AlarmScenariosNavigationModel() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            invoke((SettingsNavigationTitleModelBuilder) value);
            return Unit.INSTANCE;
        }

        public final void invoke(SettingsNavigationTitleModelBuilder builder) {
            Intrinsics.checkNotNullParameter(builder, "$this$settingsNavigationTitlePrimary");
            builder.id("privacy alarm scenario settings");
            builder.automationId(R.id.privacyAlarmScenarioSettings);
            builder.iconResId(R.drawable.ic_alarm_scenarios_settings_l);
            builder.title(R.string.alarm_scenarios_settings);
            builder.onClicked(new AlarmScenariosClickListener(PrivacyController.this));
            SpacingBuilder spacing = new SpacingBuilder();
            spacing.setTop(R.dimen.custom_regular);
            builder.spacing(spacing.build());
        }
    }

    public static final int $stable = 8;
}
