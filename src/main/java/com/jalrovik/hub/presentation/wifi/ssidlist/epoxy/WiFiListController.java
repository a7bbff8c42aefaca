/*
 * Builds the hub Wi-Fi settings list from WiFiListScreen.State. The list holds an enable switch
 * and, only when the hub itself reports Wi-Fi enabled, a current-network section and an
 * available-networks section that ends with an "Other" row. buildModels stores the state in
 * currentData first. buildWifiItems reads the scanned list back from currentData, while the hub's
 * configured network is passed down as a parameter. All user actions leave only through the four
 * constructor callbacks: toggling the switch, tapping the active network, picking a listed
 * network, and tapping Other.
 */
package com.jalrovik.hub.presentation.wifi.ssidlist.epoxy;

import androidx.compose.runtime.internal.StabilityInferred;

import com.jalrovik.athenadesign.epoxy.BaseTypedEpoxyController;
import com.jalrovik.athenadesign.epoxy.settings.SettingsSwitchModel_;
import com.jalrovik.athenadesign.epoxy.settings.navigation.SettingsNavigationModel_;
import com.jalrovik.athenadesign.epoxy.settings.navigation.SettingsNavigationWiFiModel_;
import com.jalrovik.athenadesign.epoxy.settings.navigation.SettingsWiFiModel_;
import com.jalrovik.athenadesign.epoxy.title.TitleLeftAlignModel_;
import com.jalrovik.pro.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import unnamed.Hub;
import unnamed.Hub.Settings.Wifi.Network;
import unnamed.Hub.Settings.Wifi.Security;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.jalrovik.athenadesign.epoxy.settings.SwitchModelExtensions;
import unnamed.SpacingBuilder;
import kotlin.Unit;
import unnamed.WiFiListScreen;

@StabilityInferred(parameters = 0)
public final class WiFiListController extends BaseTypedEpoxyController<WiFiListScreen.State> {
    public static final int $stable = 8;

    /**
     * Receives the switch's new checked value.
     */
    private final Function1<Boolean, Unit> onEnabledChanged;

    /**
     * Fires when the current-network row is tapped.
     */
    private final Function0<Unit> onActiveClick;

    /**
     * Receives the SSID and security of the tapped available network, whether open or secured.
     */
    private final Function2<String, Security, Unit> onItemClick;

    /**
     * Fires when the "Other" row is tapped.
     */
    private final Function0<Unit> onOtherClick;
    public WiFiListScreen.State currentData;

    public WiFiListController(Function1<? super Boolean, Unit> onEnabledChanged, Function0<Unit> onActiveClick, Function2<? super String, ? super Security, Unit> onItemClick, Function0<Unit> onOtherClick) {
        // base controller with its default arguments
        super(null, null, 3, null);
        Intrinsics.checkNotNullParameter(onEnabledChanged, "onEnabledChanged");
        Intrinsics.checkNotNullParameter(onActiveClick, "onActiveClick");
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        Intrinsics.checkNotNullParameter(onOtherClick, "onOtherClick");
        this.onEnabledChanged = (Function1<Boolean, Unit>) onEnabledChanged;
        this.onActiveClick = onActiveClick;
        this.onItemClick = (Function2<String, Security, Unit>) onItemClick;
        this.onOtherClick = onOtherClick;
    }

    /**
     * Returns the state from the last buildModels call. Before the first build it reports
     * currentData as uninitialized rather than returning null.
     */
    public final WiFiListScreen.State getCurrentData() {
        WiFiListScreen.State state = this.currentData;
        if (state != null) {
            return state;
        }
        Intrinsics.throwUninitializedPropertyAccessException("currentData");
        return null;
    }

    public final void setCurrentData(WiFiListScreen.State state) {
        Intrinsics.checkNotNullParameter(state, "<set-?>");
        this.currentData = state;
    }

    /**
     * Adds a "current network" header and one row for the given network. The security flag is
     * derived as anything other than OPEN.
     */
    private final void buildActiveItem(Network activeNetwork) {
        TitleLeftAlignModel_ titleLeftAlignModel_ = new TitleLeftAlignModel_();
        titleLeftAlignModel_.id("active network");
        titleLeftAlignModel_.automationId(R.id.hubWifiActiveNetwork);
        titleLeftAlignModel_.headerText(R.string.current_wifi_network);
        SpacingBuilder spacingBuilder = new SpacingBuilder();
        spacingBuilder.setTop(R.dimen.custom_regular);
        spacingBuilder.setBottom(R.dimen.xxxs);
        titleLeftAlignModel_.spacing(spacingBuilder.build());
        add(titleLeftAlignModel_);
        SettingsNavigationWiFiModel_ settingsNavigationWiFiModel_ = new SettingsNavigationWiFiModel_();
        // The id combines the SSID with the online flag, for example "HomeNet" and "true". When
        // the adapter's online state flips, the row gets a new identity rather than being treated
        // as the same row.
        settingsNavigationWiFiModel_.id(activeNetwork.getSsid(), String.valueOf(activeNetwork.isAdapterOnline().booleanValue()));
        settingsNavigationWiFiModel_.text(activeNetwork.getSsid());
        settingsNavigationWiFiModel_.networkSecured(activeNetwork.getSecurity() != Security.OPEN);
        // The signal enum's numeric value drives the strength indicator.
        settingsNavigationWiFiModel_.signalStrength(activeNetwork.getSignal().getValue());
        // Forwards a tap on the current-network row to onActiveClick. The generic invoke returns
        // Unit as Function0 requires.
        final class ActiveClickListener extends Lambda implements Function0 {
            ActiveClickListener() {
                super(0);
            }

            public final void invokeClick() {
                WiFiListController.this.onActiveClick.invoke();
            }

            @Override
            public Object invoke() {
                invokeClick();
                return Unit.INSTANCE;
            }
        }
        settingsNavigationWiFiModel_.onItemClickListener(new ActiveClickListener());
        add(settingsNavigationWiFiModel_);
    }

    /**
     * Adds nothing at all when the state's wifiList is null, not even the header or the Other row.
     * Otherwise it filters the list and adds the header, one row per remaining network, then
     * Other.
     */
    private final void buildWifiItems(Network activeNetwork) {
        List<Network> wifiList = getCurrentData().getWifiList();
        if (wifiList != null) {
            // every listed network except the active one
            List<Network> availableNetworks = new ArrayList<>();
            // Filtering goes by SSID only, so every entry sharing the active SSID is dropped. For
            // example, the list [HomeNet, Guest, HomeNet] with active HomeNet leaves [Guest]. The
            // filter runs even when buildActiveItem was skipped because the adapter is offline. In
            // that case the configured network appears in neither section.
            for (Network network : wifiList) {
                if (!Intrinsics.areEqual(network.getSsid(), activeNetwork.getSsid())) {
                    availableNetworks.add(network);
                }
            }
            TitleLeftAlignModel_ availableHeader = new TitleLeftAlignModel_();
            availableHeader.id("available networks");
            availableHeader.automationId(R.id.hubWifiAvailableNetworks);
            availableHeader.headerText(R.string.available_networks);
            SpacingBuilder spacingBuilder = new SpacingBuilder();
            spacingBuilder.setTop(R.dimen.custom_regular);
            spacingBuilder.setBottom(R.dimen.xxxs);
            availableHeader.spacing(spacingBuilder.build());
            add(availableHeader);
            // An empty filtered list still yields the header followed directly by Other.
            for (final Network network : availableNetworks) {
                // Holds whichever model the branch built, so a single add call covers both kinds
                // of row.
                com.airbnb.epoxy.EpoxyModel wifiModel;
                // Open networks get a plain Wi-Fi row marked unsecured. Every other security value
                // gets a navigation row marked secured. Both report SSID and security through
                // onItemClick.
                if (network.getSecurity() == Security.OPEN) {
                    SettingsWiFiModel_ settingsWiFiModel_ = new SettingsWiFiModel_();
                    wifiModel = settingsWiFiModel_;
                    settingsWiFiModel_.id(network.getSsid(), String.valueOf(network.isAdapterOnline().booleanValue()));
                    settingsWiFiModel_.text(network.getSsid());
                    settingsWiFiModel_.showBottomBorder(true);
                    settingsWiFiModel_.networkSecured(false);
                    settingsWiFiModel_.signalStrength(network.getSignal().getValue());
                    // Captures this loop's network. A tap therefore reports that network's
                    // SSID and security, not the last one iterated.
                    final class OpenNetworkClickListener extends Lambda implements Function0 {
                        OpenNetworkClickListener() {
                            super(0);
                        }

                        public final void invokeClick() {
                            Function2 function2;
                            function2 = WiFiListController.this.onItemClick;
                            function2.invoke(network.getSsid(), network.getSecurity());
                        }

                        @Override
                        public Object invoke() {
                            invokeClick();
                            return Unit.INSTANCE;
                        }
                    }
                    settingsWiFiModel_.onItemClickListener(new OpenNetworkClickListener());
                } else {
                    SettingsNavigationWiFiModel_ securedRow = new SettingsNavigationWiFiModel_();
                    wifiModel = securedRow;
                    securedRow.id(network.getSsid(), String.valueOf(network.isAdapterOnline().booleanValue()));
                    securedRow.text(network.getSsid());
                    securedRow.showBottomBorder(true);
                    securedRow.networkSecured(true);
                    securedRow.signalStrength(network.getSignal().getValue());
                    // Same forwarding as the open-network case, attached to the secured navigation
                    // row.
                    final class SecuredNetworkClickListener extends Lambda implements Function0 {
                        SecuredNetworkClickListener() {
                            super(0);
                        }

                        public final void invokeClick() {
                            Function2 function2;
                            function2 = WiFiListController.this.onItemClick;
                            function2.invoke(network.getSsid(), network.getSecurity());
                        }

                        @Override
                        public Object invoke() {
                            invokeClick();
                            return Unit.INSTANCE;
                        }
                    }
                    securedRow.onItemClickListener(new SecuredNetworkClickListener());
                }
                add(wifiModel);
            }
            // Always the final row whenever wifiList is non-null.
            SettingsNavigationModel_ otherRow = new SettingsNavigationModel_();
            otherRow.id("other");
            otherRow.automationId(R.id.hubWifiOther);
            otherRow.title(R.string.other);
            // Forwards a tap on the Other row to onOtherClick.
            final class OtherClickListener extends Lambda implements Function0 {
                OtherClickListener() {
                    super(0);
                }

                public final void invokeClick() {
                    WiFiListController.this.onOtherClick.invoke();
                }

                @Override
                public Object invoke() {
                    invokeClick();
                    return Unit.INSTANCE;
                }
            }
            otherRow.onClicked(new OtherClickListener());
            add(otherRow);
        }
    }

    @Override
    public void buildModels(WiFiListScreen.State data) {
        Intrinsics.checkNotNullParameter(data, "data");
        setCurrentData(data);
        SettingsSwitchModel_ settingsSwitchModel_ = new SettingsSwitchModel_();
        settingsSwitchModel_.id("enable wifi");
        settingsSwitchModel_.automationId(R.id.hubWifiEnabled);
        settingsSwitchModel_.title(R.string.wi_fi);
        settingsSwitchModel_.checked(getCurrentData().isWiFiEnabled());
        settingsSwitchModel_.showTopBorder(true);
        // The typed invoke forwards the switch value boxed to onEnabledChanged. The generic invoke
        // unboxes the incoming Boolean and returns Unit.
        final class EnabledChangedListener extends Lambda implements Function1 {
            EnabledChangedListener() {
                super(1);
            }

            public final void invoke(boolean isChecked) {
                Function1 function1;
                function1 = WiFiListController.this.onEnabledChanged;
                function1.invoke(Boolean.valueOf(isChecked));
            }

            @Override
            public Object invoke(Object value) {
                invoke(((Boolean) value).booleanValue());
                return Unit.INSTANCE;
            }
        }
        SwitchModelExtensions.onSwitchCheckedChanged(settingsSwitchModel_, new EnabledChangedListener());
        add(settingsSwitchModel_);
        Hub hub = getCurrentData().getHub();
        // With no hub, or with Wi-Fi disabled in the hub settings, the list stops after the
        // switch.
        if (hub == null || !hub.getSettings().getWifi().isEnabled()) {
            return;
        }
        // The current-network section appears only while the adapter reports online. The available
        // list is built regardless, using the same network to filter.
        if (hub.getSettings().getWifi().getNetwork().isAdapterOnline()) {
            buildActiveItem(hub.getSettings().getWifi().getNetwork());
        }
        buildWifiItems(hub.getSettings().getWifi().getNetwork());
    }
}
