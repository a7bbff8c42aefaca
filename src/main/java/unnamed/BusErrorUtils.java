/*
 * Tells the hub's "bus busy" refusals apart: it is scanning for or testing its wired devices.
 */
package unnamed;

public final class BusErrorUtils {

    public static boolean isBusScanning(RequestError error) {
        return "Security_bus_scanning0".equals(error.getCode());
    }

    public static boolean isBusTesting(RequestError error) {
        return "Security_bus_testing0".equals(error.getCode());
    }
}
