/*
 * Builds the device step of the hub wizard: an info header, an outlined add-device button, and one
 * status row per device in WizardState.Content.getHubDevices(). The button's click lambda passes
 * the hub id from the state that built it to the callback given at construction. Every buildModels
 * call rebuilds the device rows from the current list. A device removed from the state therefore
 * drops out on the next build.
 */
package com.jalrovik.hub.presentation.registration.wizard.devices;

import androidx.compose.runtime.internal.StabilityInferred;

import com.jalrovik.athenadesign.epoxy.BaseTypedEpoxyController;
import com.jalrovik.athenadesign.epoxy.device.InfoStatusModel_;
import com.jalrovik.athenadesign.epoxy.info.InfoContainerItemModel_;
import com.jalrovik.pro.R;

import com.jalrovik.athenadesign.epoxy.buttons.ButtonModelBuilder;
import com.jalrovik.athenadesign.epoxy.buttons.ButtonModels;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import unnamed.HubDevice;
import unnamed.Icon;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.OnButtonClickListener;
import unnamed.SpacingBuilder;
import kotlin.Unit;
import unnamed.WizardState;

@StabilityInferred(parameters = 0)
public final class HubWizardDevicesController extends BaseTypedEpoxyController<WizardState.Content> {
    public static final int $stable = 0;
    /**
     * Receives the hub id when the add-device button is tapped; the constructor rejects null.
     */
    private final Function1<Integer, Unit> onAddDeviceClicked;

    public final Function1<Integer, Unit> getOnAddDeviceClicked() {
        return this.onAddDeviceClicked;
    }

    /**
     * The callback is checked for null and narrowed from a consumer of any Integer supertype to
     * Function1<Integer, Unit>, which is sound since such a consumer accepts an Integer.
     */
    public HubWizardDevicesController(Function1<? super Integer, Unit> onAddDeviceClicked) {
        super(null, null, 3, null);
        Intrinsics.checkNotNullParameter(onAddDeviceClicked, "onAddDeviceClicked");
        this.onAddDeviceClicked = (Function1<Integer, Unit>) onAddDeviceClicked;
    }

    @Override
    public void buildModels(final WizardState.Content data) {
        Intrinsics.checkNotNullParameter(data, "data");
        InfoContainerItemModel_ infoContainerItemModel_ = new InfoContainerItemModel_();
        infoContainerItemModel_.id("devices info hub wizard");
        infoContainerItemModel_.automationId(R.id.wizardDevicesHub);
        infoContainerItemModel_.iconValue(new Icon.Resource(R.drawable.ic_no_devices, null, 2, null));
        infoContainerItemModel_.titleValue(R.string.devices);
        infoContainerItemModel_.subtitleValue(R.string.if_youve_purchased_additional_devices_you_can_register_them_now);
        // The header has no spacing of its own; the gap below it comes from the button's top
        // spacing.
        add(infoContainerItemModel_);
        // Configures the "add device" button
        final class AddDeviceButtonConfig extends Lambda implements Function1 {
            public AddDeviceButtonConfig() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                invoke((ButtonModelBuilder) o);
                return Unit.INSTANCE;
            }

            public final void invoke(ButtonModelBuilder buttonOutlined) {
                Intrinsics.checkNotNullParameter(buttonOutlined, "$this$buttonOutlined");
                buttonOutlined.id("hub wizard add device");
                buttonOutlined.buttonTextRes(R.string.add_device);
                buttonOutlined.startDrawableResProp(R.drawable.ic_add_xs);
                // Top and bottom spacing separate the button from the header above and the first
                // device row below.
                SpacingBuilder spacingBuilder = new SpacingBuilder();
                spacingBuilder.setTop(R.dimen.row_athena_button_top);
                spacingBuilder.setBottom(R.dimen.content_horizontal_margin);
                buttonOutlined.spacing(spacingBuilder.build());
                // Reports the hub id to the add-device callback
                final class AddDeviceClickAction extends Lambda implements Function0 {
                    public AddDeviceClickAction() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        // The hub id comes from the captured data when the button is tapped, so it
                        // matches the state this model list was built from.
                        HubWizardDevicesController.this.getOnAddDeviceClicked().invoke(data.getAddHubModel().getHubId());
                        return Unit.INSTANCE;
                    }
                }
                // The click lambda is wrapped in an OnButtonClickListener because onClicked takes
                // that listener type here, not a bare function.
                buttonOutlined.onClicked(new OnButtonClickListener(new AddDeviceClickAction()));
            }
        }
        ButtonModels.buttonOutlined(this, new AddDeviceButtonConfig());
        // Device rows follow the order of getHubDevices(); with an empty list only the header and
        // the button are shown.
        for (HubDevice device : data.getHubDevices()) {
            InfoStatusModel_ infoStatusModel_ = new InfoStatusModel_();
            // The row's id is the device id, so device ids must be unique within the list for each
            // row to keep a distinct identity across rebuilds.
            infoStatusModel_.id(new Number[]{Integer.valueOf(device.getDeviceId())});
            infoStatusModel_.title(device.getName());
            infoStatusModel_.imageUrl(device.getImageUri());
            infoStatusModel_.subtitle(device.getRoomName());
            add(infoStatusModel_);
        }
    }
}
