/*
 * Hears how a hub command ended: its state (2: done, with a value; 0: ended without one), the
 * value or null, and the result code (CommonResultCode, DeviceResultCode, or the hub's error code).
 */
package unnamed;

public interface CommandListener {
    void onCommandResult(int state, Integer value, int code);
}
