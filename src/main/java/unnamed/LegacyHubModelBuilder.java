/*
 * Declares setters that each return the builder, so a legacy hub's list row can be configured in
 * one chain: title, subtitle, badge, image, camera snapshot and device state, plus its click and
 * visibility listeners.
 */
package unnamed;

import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.jalrovik.athenadesign.epoxy.device.DeviceState;
import com.jalrovik.athenadesign.epoxy.device.LegacyHub;
import com.jalrovik.athenadesign.epoxy.device.LegacyHubModel_;

/** The chainable setters of LegacyHubModel_. */
public interface LegacyHubModelBuilder {
    LegacyHubModelBuilder deviceState(DeviceState deviceState);
    LegacyHubModelBuilder image(String image);
    LegacyHubModelBuilder cameraSnapshot(String cameraSnapshot);
    LegacyHubModelBuilder onItemClick(OnButtonClickListener onButtonClickListener);
    LegacyHubModelBuilder subtitle(CharSequence charSequence);
    LegacyHubModelBuilder badge(Badge badge);
    LegacyHubModelBuilder title(CharSequence charSequence);
    /**
     * The listener's type parameters tie it to LegacyHubModel_ and its LegacyHub view, which Epoxy
     * passes back on each visibility change.
     */
    LegacyHubModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<LegacyHubModel_, LegacyHub> onVisibilityStateChangedListener);
}
