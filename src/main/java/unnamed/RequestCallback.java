/*
 * Result of one request to the cloud: progress first, then either success or failure.
 */
package unnamed;

public interface RequestCallback {
    void onSuccess(RequestResponse response);

    void onFail(RequestError error);

    void onProgress(String message);
}
