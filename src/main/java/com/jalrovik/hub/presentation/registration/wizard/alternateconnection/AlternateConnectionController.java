/*
 * Builds the alternate-connection step of the hub registration wizard from a WizardState.Content.
 * It adds an info header first, then a Wi-Fi navigation row only when the add-hub model has Wi-Fi
 * enabled, then an Ethernet navigation row that is always present. The two callbacks are fixed at
 * construction and shared by every rebuild. Each row's click lambda captures the data object its
 * buildModels call received, so a tap reports the hub id of the state that built that row.
 */
package com.jalrovik.hub.presentation.registration.wizard.alternateconnection;

import androidx.compose.runtime.internal.StabilityInferred;

import com.jalrovik.athenadesign.epoxy.BaseTypedEpoxyController;
import com.jalrovik.athenadesign.epoxy.info.InfoContainerItemModel_;
import com.jalrovik.pro.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import unnamed.Icon;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.jalrovik.athenadesign.epoxy.settings.SettingsNavigationTitleModelBuilder;
import com.jalrovik.athenadesign.epoxy.settings.SettingsNavigationTitleModels;
import unnamed.SpacingBuilder;
import kotlin.Unit;
import unnamed.WizardState;

@StabilityInferred(parameters = 0)
public final class AlternateConnectionController extends BaseTypedEpoxyController<WizardState.Content> {
    public static final int $stable = 0;
    /**
     * Receives the hub id when the Ethernet row is tapped; the constructor rejects null, so this
     * is never null.
     */
    private final Function1<Integer, Unit> onEthernetClicked;
    private final Function1<Integer, Unit> onWifiClicked;

    public final Function1<Integer, Unit> getOnEthernetClicked() {
        return this.onEthernetClicked;
    }

    /**
     * Both callbacks are checked for null, then narrowed from Function1<? super Integer, Unit> to
     * Function1<Integer, Unit>; the cast holds because a function that accepts any supertype of
     * Integer also accepts an Integer.
     */
    public AlternateConnectionController(Function1<? super Integer, Unit> onWifiClicked, Function1<? super Integer, Unit> onEthernetClicked) {
        super(null, null, 3, null);
        Intrinsics.checkNotNullParameter(onWifiClicked, "onWifiClicked");
        Intrinsics.checkNotNullParameter(onEthernetClicked, "onEthernetClicked");
        this.onWifiClicked = (Function1<Integer, Unit>) onWifiClicked;
        this.onEthernetClicked = (Function1<Integer, Unit>) onEthernetClicked;
    }

    public final Function1<Integer, Unit> getOnWifiClicked() {
        return this.onWifiClicked;
    }

    @Override
    public void buildModels(final WizardState.Content data) {
        Intrinsics.checkNotNullParameter(data, "data");
        InfoContainerItemModel_ infoContainerItemModel_ = new InfoContainerItemModel_();
        // A fixed id string gives the header the same identity on every rebuild, so the list
        // diffing treats it as one unchanged row rather than a new one.
        infoContainerItemModel_.id("AlternateConnection wizard");
        infoContainerItemModel_.automationId(R.id.wizardAlternateConnectionInfo);
        infoContainerItemModel_.iconValue(new Icon.Resource(R.drawable.ic_wizard_connection_plug, null, 2, null));
        infoContainerItemModel_.titleValue(R.string.setup_alternate_connection_methods);
        infoContainerItemModel_.subtitleValue(R.string.connect_hub_to_your_home_network_through_the_ethernet_cable_or_wirelessly);
        // Only bottom spacing is set, which separates the header from the first connection row
        // below it.
        SpacingBuilder spacingBuilder = new SpacingBuilder();
        spacingBuilder.setBottom(R.dimen.custom_regular);
        infoContainerItemModel_.spacing(spacingBuilder.build());
        // The header is added before either connection row, so it always sits at the top of the
        // list.
        add(infoContainerItemModel_);
        // When Wi-Fi is disabled the list holds just the header and the Ethernet row; the Wi-Fi
        // row is not created at all rather than hidden.
        if (data.getAddHubModel().isWifiEnabled()) {
            // Configures the Wi-Fi navigation row
            final class WifiItemConfig extends Lambda implements Function1 {
                public WifiItemConfig() {
                    super(1);
                }

                @Override
                public Object invoke(Object o) {
                    // The untyped invoke casts its argument and delegates to the typed overload,
                    // then returns Unit.INSTANCE as a Function1 must.
                    invoke((SettingsNavigationTitleModelBuilder) o);
                    return Unit.INSTANCE;
                }

                public final void invoke(SettingsNavigationTitleModelBuilder settingsNavigationTitlePrimary) {
                    Intrinsics.checkNotNullParameter(settingsNavigationTitlePrimary, "$this$settingsNavigationTitlePrimary");
                    settingsNavigationTitlePrimary.id("wizard alternate connection wifi");
                    settingsNavigationTitlePrimary.automationId(R.id.wizardAlternateConnectionWifi);
                    settingsNavigationTitlePrimary.title(R.string.wi_fi);
                    settingsNavigationTitlePrimary.iconResId(R.drawable.ic_wifi_settings_l);
                    // Reports the hub id to the Wi-Fi click callback
                    final class WifiClickAction extends Lambda implements Function0 {
                        public WifiClickAction() {
                            super(0);
                        }

                        @Override
                        public Object invoke() {
                            // The hub id is read when the row is tapped, from the data object
                            // captured when the row was built, not at build time.
                            AlternateConnectionController.this.getOnWifiClicked().invoke(data.getAddHubModel().getHubId());
                            return Unit.INSTANCE;
                        }
                    }
                    settingsNavigationTitlePrimary.onClicked(new WifiClickAction());
                }
            }
            // Hands the Wi-Fi configuration lambda to settingsNavigationTitlePrimary with this
            // controller as the target.
            SettingsNavigationTitleModels.settingsNavigationTitlePrimary(this, new WifiItemConfig());
        }
        // Configures the Ethernet navigation row
        final class EthernetItemConfig extends Lambda implements Function1 {
            public EthernetItemConfig() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                invoke((SettingsNavigationTitleModelBuilder) o);
                return Unit.INSTANCE;
            }

            public final void invoke(SettingsNavigationTitleModelBuilder settingsNavigationTitlePrimary) {
                Intrinsics.checkNotNullParameter(settingsNavigationTitlePrimary, "$this$settingsNavigationTitlePrimary");
                settingsNavigationTitlePrimary.id("wizard alternate connection ethernet");
                settingsNavigationTitlePrimary.automationId(R.id.wizardAlternateConnectionEthernet);
                settingsNavigationTitlePrimary.title(R.string.ethernet);
                settingsNavigationTitlePrimary.iconResId(R.drawable.ic_ethernet_settings_l);
                // Reports the hub id to the Ethernet click callback
                final class EthernetClickAction extends Lambda implements Function0 {
                    public EthernetClickAction() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        AlternateConnectionController.this.getOnEthernetClicked().invoke(data.getAddHubModel().getHubId());
                        return Unit.INSTANCE;
                    }
                }
                settingsNavigationTitlePrimary.onClicked(new EthernetClickAction());
            }
        }
        // Registered last, so the Ethernet row is always the final item in the list.
        SettingsNavigationTitleModels.settingsNavigationTitlePrimary(this, new EthernetItemConfig());
    }
}
