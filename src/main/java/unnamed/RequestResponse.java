/*
 * A successful answer of the cloud: the object it answered with, already written into Realm.
 */
package unnamed;

import org.json.JSONObject;

public class RequestResponse {
    public final JSONObject answer;

    public RequestResponse(JSONObject answer) {
        this.answer = answer;
    }
}
