/*
 * Lists alarm scenarios as navigation rows under a "scenarios" header. Null data or a null list
 * shows nothing, and an empty list shows an empty-state block. Only Scenario.Alarm entries with a
 * non-null perform condition get a row, and ScenarioRowConfigurer fills each one.
 * ScenarioClickAction reports a tap by passing the scenario's object id to onScenarioClick.
 */
package com.jalrovik.hub.presentation.privacy.settings.alarmscenario.scenarios.epoxy;

import androidx.compose.runtime.internal.StabilityInferred;

import com.jalrovik.athenadesign.epoxy.BaseTypedEpoxyController;
import com.jalrovik.athenadesign.epoxy.info.InfoContainerItemModel_;
import com.jalrovik.athenadesign.epoxy.title.TitleLeftAlignModel_;
import com.jalrovik.pro.R;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import unnamed.Icon;
import unnamed.InfoContainerGravity;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Scenario;
import unnamed.ScenarioListScreen;
import com.jalrovik.athenadesign.epoxy.settings.SettingsNavigationTitleModels;
import unnamed.SpacingBuilder;
import kotlin.Unit;

@StabilityInferred(parameters = 0)
public final class PrivacyScenarioListEpoxyController extends BaseTypedEpoxyController<ScenarioListScreen.Data> {
    /**
     * Receives the object id of the tapped scenario.
     */
    private final Function1<Integer, Unit> onScenarioClick;
    /**
     * Written on every build; the click path here does not read it.
     */
    private ScenarioListScreen.Data currentData;
    public static final int $stable = 8;

    public PrivacyScenarioListEpoxyController(Function1<? super Integer, Unit> onScenarioClick) {
        Intrinsics.checkNotNullParameter(onScenarioClick, "onScenarioClick");
        this.onScenarioClick = (Function1<Integer, Unit>) onScenarioClick;
    }

    @Override
    public void buildModels(ScenarioListScreen.Data data) {
        this.currentData = data;
        ScenarioListScreen.Data state = this.currentData;
        List scenarios = state != null ? state.getScenarioList() : null;
        if (scenarios == null) {
            return;
        }

        // The empty test covers the whole list, so a list with no qualifying alarm scenarios still
        // shows the header and no rows instead of the empty state.
        if (!scenarios.isEmpty()) {
            TitleLeftAlignModel_ alarmTitleModel = new TitleLeftAlignModel_();
            alarmTitleModel.id("scenarios header");
            alarmTitleModel.headerText(R.string.scenarios);
            this.add(alarmTitleModel);
            // Same list as scenarios above, because currentData was just set to data.
            Iterator iterator = data.getScenarioList().iterator();
            int position = 0;
            while (iterator.hasNext()) {
                Object item = iterator.next();
                // Counts every scenario, including skipped ones, so row ids can have gaps: [alarm,
                // other, alarm] gives "scenario0" and "scenario2".
                int index = position++;
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }

                Scenario scenario = (Scenario) item;
                // Only alarm scenarios with a set perform condition get a row
                if (scenario instanceof Scenario.Alarm && ((Scenario.Alarm) scenario).getPerformCondition() != null) {
                    // The configurer gets this controller so the row's click can reach
                    // onScenarioClick.
                    SettingsNavigationTitleModels.settingsNavigationTitleSecondary(this, new ScenarioRowConfigurer(index, data, scenario, this));
                }
            }
        } else {
            InfoContainerItemModel_ emptyModel = new InfoContainerItemModel_();
            emptyModel.id("emptyScreen");
            emptyModel.iconValue(new Icon.Resource(R.drawable.ic_scenarios_xl, null, 2, null));
            emptyModel.titleValue(R.string.create_one_scenario_title);
            emptyModel.subtitleValue(R.string.create_one_scenario_desc);
            SpacingBuilder spacing = new SpacingBuilder();
            spacing.setTop(R.dimen.m);
            spacing.setBottom(R.dimen.m);
            emptyModel.spacing(spacing.build());
            emptyModel.titleStyleRes(R.style.Widget_AthenaDesign_Title_S);
            emptyModel.textGravity(InfoContainerGravity.CENTER);
            this.add(emptyModel);
        }

    }

    public final Function1<Integer, Unit> getOnScenarioClick() {
        return this.onScenarioClick;
    }

    public final ScenarioListScreen.Data getCurrentData() {
        return this.currentData;
    }

    public final void setCurrentData(ScenarioListScreen.Data currentData) {
        this.currentData = currentData;
    }
}
