/*
 * Builds the rows of the hub Wi-Fi password screen: a title that names the hub and the chosen
 * network, then a password field. Each edit of the field goes to the callback given at
 * construction, and the controller keeps no copy of the password. buildModels stores the incoming
 * state in currentData before building, because buildConnectItems reads the hub name and SSID back
 * through getCurrentData.
 */
package com.jalrovik.hub.presentation.wifi.connect.epoxy;

import android.text.InputType;

import androidx.compose.runtime.internal.StabilityInferred;

import com.jalrovik.athenadesign.epoxy.BaseTypedEpoxyController;
import com.jalrovik.athenadesign.epoxy.info.InfoContainerItemModel_;
import com.jalrovik.athenadesign.epoxy.input.InputPasswordModel_;
import com.jalrovik.pro.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.SpacingBuilder;
import kotlin.Unit;
import unnamed.WiFiConnectScreen;

@StabilityInferred(parameters = 0)
public final class WiFiConnectController extends BaseTypedEpoxyController<WiFiConnectScreen.State> {
    public static final int $stable = 8;

    /**
     * Receives the full current text of the password field on every change. The wildcard-typed
     * constructor argument is stored under this narrowed type.
     */
    private final Function1<String, Unit> onPasswordChanged;
    public WiFiConnectScreen.State currentData;

    public WiFiConnectController(Function1<? super String, Unit> onPasswordChanged) {
        // base controller with its default arguments
        super(null, null, 3, null);
        Intrinsics.checkNotNullParameter(onPasswordChanged, "onPasswordChanged");
        this.onPasswordChanged = (Function1<String, Unit>) onPasswordChanged;
    }

    /**
     * Returns the state stored by the last buildModels call. Before any build it reports
     * currentData as uninitialized instead of returning null, so item building must always follow
     * setCurrentData.
     */
    public final WiFiConnectScreen.State getCurrentData() {
        WiFiConnectScreen.State state = this.currentData;
        if (state != null) {
            return state;
        }
        Intrinsics.throwUninitializedPropertyAccessException("currentData");
        return null;
    }

    public final void setCurrentData(WiFiConnectScreen.State state) {
        Intrinsics.checkNotNullParameter(state, "<set-?>");
        this.currentData = state;
    }

    private final void buildConnectItems() {
        InfoContainerItemModel_ infoContainerItemModel_ = new InfoContainerItemModel_();
        // The fixed ids "title" and "password" let Epoxy match these two rows between rebuilds,
        // because only the state's content changes.
        infoContainerItemModel_.id("title");
        infoContainerItemModel_.automationId(R.id.hubWifiSettingsConnectTitle);
        infoContainerItemModel_.hideIcon(Boolean.TRUE);
        // The format resource takes two arguments: the hub name first, then the SSID.
        infoContainerItemModel_.titleValue(R.string.enter_password_for_connect_hub_to_a_wifi_network, getCurrentData().getHubName(), getCurrentData().getSsid());
        add(infoContainerItemModel_);
        InputPasswordModel_ inputPasswordModel_ = new InputPasswordModel_();
        inputPasswordModel_.id("password");
        inputPasswordModel_.automationId(R.id.hubWifiSettingsConnectPassword);
        inputPasswordModel_.hint(R.string.password);
        // Text class combined with the password variation, so typed characters are masked.
        inputPasswordModel_.inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Adapts the field's change event to the stored callback. The generic invoke casts the
        // value to String, and invoke2 forwards it to onPasswordChanged. Unit is returned because
        // Function1 requires a result.
        final class PasswordChangedListener extends Lambda implements Function1 {
            PasswordChangedListener() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                invoke2((String) value);
                return Unit.INSTANCE;
            }

            public final void invoke2(String password) {
                Intrinsics.checkNotNullExpressionValue(password, "it");
                WiFiConnectController.this.onPasswordChanged.invoke(password);
            }
        }
        inputPasswordModel_.onFieldChanged(new PasswordChangedListener());
        SpacingBuilder spacingBuilder = new SpacingBuilder();
        // The row_unrelated top gap separates the input from the title above it.
        spacingBuilder.setTop(R.dimen.row_unrelated);
        inputPasswordModel_.spacing(spacingBuilder.build());
        add(inputPasswordModel_);
    }

    @Override
    public void buildModels(WiFiConnectScreen.State data) {
        Intrinsics.checkNotNullParameter(data, "data");
        setCurrentData(data);
        buildConnectItems();
    }
}
