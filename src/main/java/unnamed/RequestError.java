/*
 * A failed request: the cloud's error code, which is also the name of its message string, and an
 * optional object. For Security_troubled_devices0 the object is an ArrayDeque whose first element
 * is the ArrayList of TroubledDevices.Device.
 */
package unnamed;

public class RequestError extends Exception {
    private final String code;
    private final Object object;

    public RequestError(String code, Object object) {
        super(code);
        this.code = code;
        this.object = object;
    }

    public String getCode() {
        return code;
    }

    public Object getObject() {
        return object;
    }
}
