/*
 * Builds the scenario list screen from one ScenarioList.Data snapshot. buildModels stores the
 * snapshot in currentData and then emits one of two layouts. An empty list gets an empty-state
 * block and possibly a warning. A non-empty list gets an optional warning, one row per scenario
 * and an optional add button. The click handlers, both the inner classes and
 * ScenarioItemClickAction, read currentData only when a click happens, so a click always resolves
 * its item against the most recently built data. They then report the scenario's object id through
 * the callbacks passed to the constructor.
 */
package com.jalrovik.devices.presentation.commons.scenario.list.epoxy;

import android.content.Context;
import android.view.View;

import com.jalrovik.athenadesign.epoxy.BaseTypedEpoxyController;
import com.jalrovik.athenadesign.epoxy.comment.CommentImportantModel_;
import com.jalrovik.athenadesign.epoxy.info.InfoContainerItemModel_;
import com.jalrovik.athenadesign.epoxy.settings.navigation.SettingsNavigationSwitchTitlePrimaryModel_;
import com.jalrovik.pro.R;

import java.util.List;

import com.jalrovik.athenadesign.epoxy.buttons.ButtonModels;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import unnamed.Icon;
import unnamed.InfoContainerGravity;
import unnamed.IconResExtKt;
import kotlin.NoWhenBranchMatchedException;
import unnamed.OnButtonClickListener;
import unnamed.ScenarioItem;
import unnamed.ScenarioList;
import com.jalrovik.athenadesign.epoxy.settings.SettingsNavigationTitleModels;
import unnamed.SpacingBuilder;
import kotlin.text.StringsKt;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ScenarioListEpoxyController extends BaseTypedEpoxyController<ScenarioList.Data> {

    private final Context context;
    private final Function1<Integer, Unit> onScenarioClick;
    private final Function2<Integer, Boolean, Unit> onScenarioToggleClick;
    private final Function0<Unit> onAddScenarioClick;
    /**
     * Replaced at the start of every buildModels call, including with null, and read later by
     * click handlers to find the tapped item.
     */
    private ScenarioList.Data currentData;

    public ScenarioListEpoxyController(final Context context,
                                       final Function1<? super Integer, Unit> onScenarioClick,
                                       final Function2<? super Integer, ? super Boolean, Unit> onScenarioToggleClick,
                                       final Function0<Unit> onAddScenarioClick) {
        super();
        this.context = context;
        // The wildcard-typed callbacks are narrowed by unchecked casts so they can be stored and
        // invoked with plain Integer and Boolean arguments.
        this.onScenarioClick = (Function1<Integer, Unit>) onScenarioClick;
        this.onScenarioToggleClick = (Function2<Integer, Boolean, Unit>) onScenarioToggleClick;
        this.onAddScenarioClick = onAddScenarioClick;
    }

    public Context getContext() {
        return context;
    }

    public ScenarioList.Data getCurrentData() {
        return currentData;
    }

    public Function0<Unit> getOnAddScenarioClick() {
        return onAddScenarioClick;
    }

    public Function1<Integer, Unit> getOnScenarioClick() {
        return onScenarioClick;
    }

    public Function2<Integer, Boolean, Unit> getOnScenarioToggleClick() {
        return onScenarioToggleClick;
    }

    public void setCurrentData(final ScenarioList.Data currentData) {
        this.currentData = currentData;
    }

    /**
     * Maps each supported scenario subtype to its own view id for automated lookup. Camera items
     * have no dedicated id and get View.NO_ID. Any subtype not listed here throws
     * NoWhenBranchMatchedException instead of returning a value.
     */
    private int automationId(final ScenarioItem scenarioItem) {
        if (scenarioItem instanceof ScenarioItem.Button) {
            return R.id.scenarioButton;
        } else if (scenarioItem instanceof ScenarioItem.Kpt) {
            return R.id.scenarioKpt;
        } else if (scenarioItem instanceof ScenarioItem.LightSwitchActuation) {
            return R.id.scenarioLightSwitchActuation;
        } else if (scenarioItem instanceof ScenarioItem.Alarm) {
            return R.id.scenarioAlarm;
        } else if (scenarioItem instanceof ScenarioItem.Reaction) {
            return R.id.scenarioReaction;
        } else if (scenarioItem instanceof ScenarioItem.Scheduling) {
            return R.id.scenarioScheduling;
        } else if (scenarioItem instanceof ScenarioItem.Threshold) {
            return R.id.scenarioThreshold;
        } else if (scenarioItem instanceof ScenarioItem.Camera) {
            return View.NO_ID;
        }
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public void buildModels(final ScenarioList.Data data) {
        // Stored before the null checks, so handlers created in an earlier build see null or the
        // new data rather than stale data.
        this.currentData = data;
        if (data == null) {
            return;
        }
        final List<ScenarioItem> scenarioList = data.getScenarioList();
        // A null list produces no models at all, not even the empty state, while an empty list
        // produces the empty state.
        if (scenarioList == null) {
            return;
        }
        // The empty-state branch returns early, so it never shows the add-scenario button.
        if (scenarioList.isEmpty()) {
            final SpacingBuilder emptySpacing = new SpacingBuilder();
            emptySpacing.setBottom(R.dimen.m);
            final InfoContainerItemModel_ infoContainer = new InfoContainerItemModel_()
                    .id("emptyScreen")
                    .iconValue(new Icon.Resource(data.getEmptyIcon(), null, 2, null))
                    .titleValue(data.getEmptyText())
                    .spacing(emptySpacing.build())
                    .titleStyleRes(R.style.Widget_AthenaDesign_Title_S)
                    .textGravity(InfoContainerGravity.CENTER);
            add(infoContainer);
            // In the empty state the warning uses the "not created" texts and a top margin, which
            // places it under the info block.
            if (data.getShowCamScenarioWarning()) {
                final SpacingBuilder warningSpacing = new SpacingBuilder();
                warningSpacing.horizontal(R.dimen.content_horizontal_margin);
                warningSpacing.setTop(R.dimen.custom_regular);
                add(new CommentImportantModel_()
                        .automationId(R.id.camScenarioComment)
                        .id("Enable cam scenario comment")
                        .title(R.string.photo_scenario_not_created_warning_title)
                        .subtitle(R.string.photo_scenario_not_created_warning_descr)
                        .icon(R.drawable.ic_info_m_attention)
                        .rounded(true)
                        .spacing(warningSpacing.build()));
            }
            return;
        }

        // With scenarios present, the warning uses the "not allowed" texts and a bottom margin,
        // and it is added before any row so it sits at the top of the list.
        if (data.getShowCamScenarioWarning()) {
            final SpacingBuilder warningSpacing = new SpacingBuilder();
            warningSpacing.horizontal(R.dimen.content_horizontal_margin);
            warningSpacing.setBottom(R.dimen.custom_regular);
            add(new CommentImportantModel_()
                    .automationId(R.id.camScenarioComment)
                    .id("Enable cam scenario comment")
                    .title(R.string.photo_scenario_not_allowed_created_warning_title)
                    .subtitle(R.string.photo_scenario_not_allowed_created_warning_descr)
                    .icon(R.drawable.ic_info_m_attention)
                    .rounded(true)
                    .spacing(warningSpacing.build()));
        }

        int position = 0;
        for (final ScenarioItem scenario : scenarioList) {
            // The index is the item's position in this data's list, and position-based handlers
            // use it to look the item up again when clicked.
            final int index = position++;
            final boolean isScenarioOn;
            // Reaction items become plain navigation rows with no switch, so their isScenarioOn
            // value is computed but never shown.
            final boolean isArmScenario = scenario instanceof ScenarioItem.Reaction;
            if (scenario instanceof ScenarioItem.Scheduling) {
                isScenarioOn = ((ScenarioItem.Scheduling) scenario).getEnabledScenario();
            } else if (scenario instanceof ScenarioItem.Alarm) {
                isScenarioOn = ((ScenarioItem.Alarm) scenario).getEnabledScenario();
            } else if (scenario instanceof ScenarioItem.Camera) {
                isScenarioOn = ((ScenarioItem.Camera) scenario).getEnabledScenario();
            } else if (scenario instanceof ScenarioItem.Threshold) {
                isScenarioOn = ((ScenarioItem.Threshold) scenario).getEnabledScenario();
            } else {
                // Subtypes without an enabled flag, such as Button or Kpt, always render their
                // switch unchecked.
                isScenarioOn = false;
            }

            if (isArmScenario) {
                SettingsNavigationTitleModels.settingsNavigationTitlePrimary
                        (this, settingsNavigationTitlePrimaryScope -> {
                            settingsNavigationTitlePrimaryScope.id("scenario arming");
                            settingsNavigationTitlePrimaryScope.automationId(automationId(scenario));
                            settingsNavigationTitlePrimaryScope.itemEnabled(data.isSettingsEnabled());
                            // A blank name falls back to the localized arming or disarming
                            // reaction label, so the row never shows an empty title.
                            final String title = StringsKt.isBlank(scenario.getName()) ?
                                    this.context.getString(R.string.scenario_reaction_when_arming_disarming_name) :
                                    scenario.getName();
                            settingsNavigationTitlePrimaryScope.title(title);
                            settingsNavigationTitlePrimaryScope.iconResId(scenario.iconRes());
                            // A tap on this row goes through ScenarioItemClickAction, which
                            // resolves the item by index and not by id.
                            settingsNavigationTitlePrimaryScope
                                    .onClicked(new ScenarioItemClickAction(this, index));
                            return Unit.INSTANCE;
                        });
            } else {
                // The model id joins the object id with the runtime class, so two scenarios of
                // different subtypes can share an object id without clashing. For example, object
                // id 5 on an Alarm gives "scenario 5-" followed by the Alarm class name.
                final SettingsNavigationSwitchTitlePrimaryModel_ ajaxSwitch =
                        new SettingsNavigationSwitchTitlePrimaryModel_()
                                .id("scenario " + scenario.getObjectId() + "-" + scenario.getClass())
                                .automationId(automationId(scenario))
                                .itemEnabled(data.isSettingsEnabled())
                                .title(scenario.getName())
                                .checked(isScenarioOn);
                IconResExtKt.iconResId(ajaxSwitch, scenario.iconRes());

                // Row taps and switch toggles resolve the item in different ways: the tap looks it
                // up by object id, and the toggle looks it up by index.
                ajaxSwitch.onClicked(new ItemClick(scenario));
                ajaxSwitch.onSwitchCheckedChanged(new ToggleChange(index));

                add(ajaxSwitch);
            }
        }

        // currentData is the same object as data at this point, since it was assigned at the top.
        // The button appears only when the list is non-empty and the data allows adding.
        if (currentData != null && currentData.getAddScenarioButtonAvailable()) {
            ButtonModels.buttonOutlined(this, buttonOutlined -> {
                buttonOutlined.id("add scenario");
                buttonOutlined.buttonTextRes(R.string.add_scenario);
                buttonOutlined.automationId(R.id.scenarioAdd);
                buttonOutlined.startDrawableResProp(R.drawable.ic_add_xs);
                // The Function0 action is wrapped in an OnButtonClickListener, which is the form
                // the button model accepts.
                buttonOutlined.onClicked(new OnButtonClickListener(new AddScenarioClickAction(this)));
                final SpacingBuilder spacingBuilder = new SpacingBuilder();
                spacingBuilder.setTop(R.dimen.custom_regular);
                spacingBuilder.setBottom(R.dimen.dp16);
                buttonOutlined.spacing(spacingBuilder.build());
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Reports a switch change for the scenario at a fixed list index. The index is resolved
     * against currentData only when the switch changes.
     */
    private final class ToggleChange extends Lambda<Unit> implements Function1<Boolean, Unit> {
        private final int position;

        public ToggleChange(final int position) {
            super(1);
            this.position = position;
        }

        @Override
        public Unit invoke(Boolean checked) {
            // The boxed Boolean from the Function1 interface is unboxed and passed to the
            // primitive overload, which does the work.
            invoke(checked.booleanValue());
            return Unit.INSTANCE;
        }

        public final void invoke(boolean isEnabled) {
            ScenarioList.Data data;
            List<ScenarioItem> scenarioList;
            ScenarioItem scenarioItem;
            // Any missing link stops the callback silently: no data, no list, or an index past the
            // end. For example, if position is 3 but the current list holds 2 items, getOrNull
            // returns null and nothing is reported.
            if ((data = ScenarioListEpoxyController.this.getCurrentData()) != null &&
                    (scenarioList = data.getScenarioList()) != null &&
                    (scenarioItem = CollectionsKt.getOrNull(scenarioList, position)) != null) {
                ScenarioListEpoxyController.this.getOnScenarioToggleClick().invoke(scenarioItem.getObjectId(), isEnabled);
            }
        }
    }

    /**
     * Holds the scenario as it was when the row was built, but only reports a click if an item
     * with the same object id still exists in currentData.
     */
    private final class ItemClick extends Lambda<Unit> implements Function0<Unit> {
        private final ScenarioItem scenario;

        public ItemClick(final ScenarioItem scenario) {
            super(0);
            this.scenario = scenario;
        }

        @Override
        public Unit invoke() {
            invokeInternal();
            return Unit.INSTANCE;
        }

        public final void invokeInternal() {
            ScenarioList.Data data;
            List<ScenarioItem> scenarioList;
            if ((data = ScenarioListEpoxyController.this.getCurrentData()) != null &&
                    (scenarioList = data.getScenarioList()) != null) {
                // Look the scenario up again by its id in the current data
                ScenarioItem scenarioItem = null;
                // This is a linear scan that stops at the first item whose object id matches. If
                // the id is no longer present, scenarioItem stays null and no click is reported.
                for (final ScenarioItem item : scenarioList) {
                    if (item.getObjectId() == scenario.getObjectId()) {
                        scenarioItem = item;
                        break;
                    }
                }
                if (scenarioItem != null) {
                    ScenarioListEpoxyController.this.getOnScenarioClick().invoke(scenarioItem.getObjectId());
                }
            }
        }
    }
}
