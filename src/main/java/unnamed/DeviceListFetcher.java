/*
 * Adapts a suspending function of one int to device fetching. invoke forwards the int and the
 * continuation through a static helper to getDevices, which subclasses implement and which yields
 * an Outcome that wraps the device list. Subclasses override only getDevices, and invoke stays
 * fixed.
 */
package unnamed;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.List;

import kotlin.coroutines.Continuation;

@StabilityInferred(parameters = 0)
public abstract class DeviceListFetcher implements SuspendIntFunction {

    public abstract Object getDevices(int hubId, Continuation<? super Outcome<? extends List<? extends Device>>> continuation);

    @Override
    public Object invoke(int hubId, Continuation<? super Outcome<? extends List<? extends Device>>> continuation) {
        return fetchDevices$suspendImpl(this, hubId, continuation);
    }

    public static Object fetchDevices$suspendImpl(DeviceListFetcher $this, int hubId, Continuation<? super Outcome<? extends List<? extends Device>>> continuation) {
        return $this.getDevices(hubId, continuation);
    }
}
