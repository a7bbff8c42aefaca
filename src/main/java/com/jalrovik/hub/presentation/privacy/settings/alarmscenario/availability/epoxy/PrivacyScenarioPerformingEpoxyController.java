/*
 * Builds the screen for choosing when an alarm scenario is performed: a header, one selectable row
 * for each PerformCondition value, and a closing description. buildModels stores its argument in
 * currentData, then returns with no models when the data or its scenario is null. Which row looks
 * selected comes only from the scenario in the data, and tapping a row does not change it here.
 * The tapped condition goes to the constructor callback, and the caller must push new data for the
 * selection to move.
 */
package com.jalrovik.hub.presentation.privacy.settings.alarmscenario.availability.epoxy;

import androidx.compose.runtime.internal.StabilityInferred;

import com.jalrovik.athenadesign.epoxy.BaseTypedEpoxyController;
import com.jalrovik.athenadesign.epoxy.comment.CommentModel_;
import com.jalrovik.athenadesign.epoxy.settings.selection.single.SettingsSelectionSingleItemModel_;
import com.jalrovik.athenadesign.epoxy.title.TitleLeftAlignModel_;
import com.jalrovik.pro.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ItemClickListeners;
import kotlin.jvm.internal.Lambda;
import unnamed.PerformCondition;
import unnamed.PerformConditionTexts;
import unnamed.Scenario;
import unnamed.ScenarioPerformingScreen;
import unnamed.SpacingBuilder;
import kotlin.Unit;

@StabilityInferred(parameters = 0)
public final class PrivacyScenarioPerformingEpoxyController extends BaseTypedEpoxyController<ScenarioPerformingScreen.Data> {
    /**
     * Callback that receives the condition of the tapped row, kept for the controller's whole
     * life.
     */
    private final Function1<PerformCondition, Unit> onPerformConditionChanged;
    /**
     * Last value passed to buildModels, null included; click handlers read it when the click
     * happens, not when the row was built.
     */
    private ScenarioPerformingScreen.Data currentData;
    public static final int $stable = 8;

    public PrivacyScenarioPerformingEpoxyController(Function1<? super PerformCondition, Unit> onPerformConditionChanged) {
        Intrinsics.checkNotNullParameter(onPerformConditionChanged, "onPerformConditionChanged");
        this.onPerformConditionChanged = (Function1<PerformCondition, Unit>) onPerformConditionChanged;
    }

    @Override
    public void buildModels(ScenarioPerformingScreen.Data data) {
        getAdapter();
        // Stored before the null checks, so after a build with null data any row still bound from
        // an earlier build stops firing the callback, because invokeClick sees a null currentData.
        this.currentData = data;

        Scenario.Alarm scenario;
        // Without data or a scenario nothing is added, so the list is empty rather than showing a
        // header with no options.
        if (data != null) {
            scenario = data.getScenario();
            if (scenario == null) {
                return;
            }
        } else {
            return;
        }

        TitleLeftAlignModel_ alarmTitleModel = new TitleLeftAlignModel_();
        alarmTitleModel.id("condition for performing");
        alarmTitleModel.headerText(R.string.condition_perform_alarm_scenario);
        this.add(alarmTitleModel);
        // Rows follow the enum's declaration order, and a new constant gets a row automatically as
        // long as PerformConditionTexts.getTextRes can give it a text.
        PerformCondition[] conditions = PerformCondition.values();
        int count = conditions.length;
        int position = 0;

        // One selectable row per condition; the current one is marked as selected
        for (int index = 0; position < count; ++index) {
            PerformCondition perform = conditions[position];
            SettingsSelectionSingleItemModel_ conditionModel = new SettingsSelectionSingleItemModel_();
            conditionModel.id("performCondition" + index);
            conditionModel.titleValue(PerformConditionTexts.getTextRes(perform));
            // Enum identity comparison; if the scenario's condition is null, no row is marked
            // selected.
            conditionModel.selected(scenario.getPerformCondition() == perform);
            // Rows are always enabled and bordered, whatever the data says.
            conditionModel.itemEnabled(true);
            conditionModel.showTopBorder(true);
            // Each instance captures the condition of its own loop pass, so every row reports its
            // own condition and not the last one iterated.
            final class PerformConditionClickAction extends Lambda implements Function0 {
                final PerformCondition performCondition;

                PerformConditionClickAction(PerformCondition performCondition) {
                    super(0);
                    this.performCondition = performCondition;
                }

                @Override
                public Object invoke() {
                    this.invokeClick();
                    return Unit.INSTANCE;
                }

                public final void invokeClick() {
                    // Checks the current data, not the data the row was built from.
                    if (PrivacyScenarioPerformingEpoxyController.this.getCurrentData() != null) {
                        PrivacyScenarioPerformingEpoxyController.this.getOnPerformConditionChanged().invoke(this.performCondition);
                    }
                }
            }

            ItemClickListeners.onItemClickedListener(conditionModel, new PerformConditionClickAction(perform));
            this.add(conditionModel);
            ++position;
        }

        CommentModel_ descriptionModel = new CommentModel_();
        descriptionModel.id("perform cond desc");
        // Adds bottom spacing only, so the description has room below it.
        SpacingBuilder spacing = new SpacingBuilder();
        spacing.setBottom(R.dimen.custom_regular);
        descriptionModel.spacing(spacing.build());
        descriptionModel.label(R.string.condition_perform_alarm_scenario_desc);
        this.add(descriptionModel);
    }

    public final Function1<PerformCondition, Unit> getOnPerformConditionChanged() {
        return this.onPerformConditionChanged;
    }

    public final ScenarioPerformingScreen.Data getCurrentData() {
        return this.currentData;
    }

    public final void setCurrentData(ScenarioPerformingScreen.Data currentData) {
        this.currentData = currentData;
    }
}
