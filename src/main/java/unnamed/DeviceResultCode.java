/* Result codes of the hub commands that act on a device. */
package unnamed;

public enum DeviceResultCode {
    /** A wired input's resistance was measured, but the multi-transmitter read no value. */
    MEASURE_MTR_NO_RESULT(0x101);

    private final int code;

    DeviceResultCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
