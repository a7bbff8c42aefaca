/*
 * Declares the chainable setters that configure one DeviceButtonIcon row model: each takes a
 * single property or listener and returns the builder, so a whole row can be set up in one
 * expression. Boxed parameters such as Integer and Boolean also accept null, unlike the int-based
 * title overloads.
 */
package unnamed;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.jalrovik.athenadesign.epoxy.device.DeviceButtonIcon;
import com.jalrovik.athenadesign.epoxy.device.DeviceButtonIconModel_;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The chainable setters of DeviceButtonIconModel_. */
public interface DeviceButtonIconModelBuilder {
    /**
     * Integer rather than int, so null can be passed.
     */
    DeviceButtonIconModelBuilder automationId(Integer automationId);
    DeviceButtonIconModelBuilder badge(Badge badge);
    DeviceButtonIconModelBuilder cameraSnapshot(String cameraSnapshot);
    DeviceButtonIconModelBuilder cropBottom(Boolean cropBottom);
    DeviceButtonIconModelBuilder cropTop(Boolean cropTop);
    /**
     * Function0<Unit> is a no-argument Kotlin lambda, which Java callers can also supply.
     */
    DeviceButtonIconModelBuilder fadeOut(Function0<Unit> fadeOut);
    DeviceButtonIconModelBuilder icon(Integer iconRes);
    DeviceButtonIconModelBuilder image(String image);
    DeviceButtonIconModelBuilder itemEnabled(Boolean itemEnabled);
    /**
     * Epoxy calls these listeners with both the DeviceButtonIconModel_ and its bound
     * DeviceButtonIcon view.
     */
    DeviceButtonIconModelBuilder onBind(OnModelBoundListener<DeviceButtonIconModel_, DeviceButtonIcon> listener);
    /**
     * Both this setter and onItemClick take an OnButtonClickListener: one for the row's button,
     * one for taps on the whole item.
     */
    DeviceButtonIconModelBuilder onButtonClicked(OnButtonClickListener buttonClickListener);
    DeviceButtonIconModelBuilder onItemClick(OnButtonClickListener itemClickListener);
    DeviceButtonIconModelBuilder onUnbind(OnModelUnboundListener<DeviceButtonIconModel_, DeviceButtonIcon> listener);
    DeviceButtonIconModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<DeviceButtonIconModel_, DeviceButtonIcon> listener);
    DeviceButtonIconModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<DeviceButtonIconModel_, DeviceButtonIcon> listener);
    DeviceButtonIconModelBuilder online(Boolean online);
    DeviceButtonIconModelBuilder operatorBehavior(OperatorBehavior operatorBehavior);
    DeviceButtonIconModelBuilder radius(Integer radius);
    DeviceButtonIconModelBuilder sectionPaddingHorizontal(Integer sectionPaddingHorizontal);
    DeviceButtonIconModelBuilder showBottomBorder(Boolean showBottomBorder);
    DeviceButtonIconModelBuilder showTopBorder(Boolean showTopBorder);
    /**
     * The wildcard accepts a set of DeviceStatus or any subtype, for example the Set<DeviceStatus>
     * that StatusMapper builds.
     */
    DeviceButtonIconModelBuilder statuses(Set<? extends DeviceStatus> statuses);
    DeviceButtonIconModelBuilder subtitle(CharSequence subtitle);
    /**
     * The title can come from a string resource, a formatted string resource, plain text, or a
     * plural resource chosen by quantity.
     */
    DeviceButtonIconModelBuilder title(int stringRes);
    DeviceButtonIconModelBuilder title(int stringRes, Object... formatArgs);
    DeviceButtonIconModelBuilder title(CharSequence title);
    DeviceButtonIconModelBuilder titleQuantityRes(int pluralRes, int quantity, Object... formatArgs);
}
