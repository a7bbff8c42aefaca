/*
 * Immutable value pairing a media device GUID string with a channel ID string. Its equals,
 * hashCode and toString are value-based, so two parts holding the same pair compare equal and can
 * serve as map keys or set members.
 */
package unnamed;

import androidx.compose.runtime.internal.StabilityInferred;
import kotlin.jvm.internal.Intrinsics;

@StabilityInferred(parameters = 0)
public final class ChannelMediaDeviceInfoPart {
    public final String mediaDeviceGuid;
    public final String channelId;
    
    /**
     * Both arguments are checked first, so a null for either one throws before any field is set.
     */
    public ChannelMediaDeviceInfoPart(final String mediaDeviceGuid, final String channelId) {
        Intrinsics.checkNotNullParameter(mediaDeviceGuid, "mediaDeviceGuid");
        Intrinsics.checkNotNullParameter(channelId, "channelId");
        this.mediaDeviceGuid = mediaDeviceGuid;
        this.channelId = channelId;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChannelMediaDeviceInfoPart)) {
            return false;
        }
        final ChannelMediaDeviceInfoPart channelMediaDeviceInfoPart = (ChannelMediaDeviceInfoPart)o;
        return Intrinsics.areEqual(this.mediaDeviceGuid, channelMediaDeviceInfoPart.mediaDeviceGuid) && Intrinsics.areEqual(this.channelId, channelMediaDeviceInfoPart.channelId);
    }
    
    public final String getChannelId() {
        return this.channelId;
    }
    
    public final String getMediaDeviceGuid() {
        return this.mediaDeviceGuid;
    }
    
    @Override
    public int hashCode() {
        // Combines the two string hashes as guidHash * 31 + channelHash, using the same two fields
        // that equals compares.
        return this.mediaDeviceGuid.hashCode() * 31 + this.channelId.hashCode();
    }
    
    @Override
    public String toString() {
        return "ChannelMediaDeviceInfoPart(mediaDeviceGuid=" + this.mediaDeviceGuid + ", channelId=" + this.channelId + ')';
    }
}
