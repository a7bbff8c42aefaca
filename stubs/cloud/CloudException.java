/* Part of the stand-in for the cloud and the hubs: a refused command, with the error code the cloud answers and its details. */
package cloud;

import org.json.JSONArray;

public class CloudException extends Exception {
    public final String code;
    /** For Security_troubled_devices0: the devices, each with code, objName and objRoom. */
    public final JSONArray details;

    public CloudException(String code, JSONArray details) {
        super(code);
        this.code = code;
        this.details = details;
    }
}
