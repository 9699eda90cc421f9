/*
 * Stand-in for the app's REST backend (com.wb.sc): a test/start-time replacement that keeps its data
 * in memory (see Store) and computes every answer from that data and the request. No fixed answers.
 *
 * An error answer in the shape the app's CustomCallback reads: status 400/401/403/404 with
 * {"errorKey": "smartCommunity.errorCode....", "errorMessage": "..."}. Throw it from a handler (or from
 * Exchange helpers such as requireUser()); BackendServer turns it into the response.
 */
package standin.server;

public class ApiException extends RuntimeException {

    public static final String KEY_PREFIX = "smartCommunity.errorCode.";

    private final int status;
    private final String errorKey;

    /**
     * @param errorKey the full key ("smartCommunity.errorCode.user.notFound") or its tail after
     *                 "smartCommunity.errorCode." ("user.notFound")
     */
    public ApiException(int status, String errorKey, String errorMessage) {
        super(errorMessage);
        this.status = status;
        this.errorKey = fullKey(errorKey);
    }

    public static String fullKey(String key) {
        if (key == null || key.isEmpty()) {
            return KEY_PREFIX + "unknown";
        }
        return key.startsWith("smartCommunity.") ? key : KEY_PREFIX + key;
    }

    public int status() {
        return status;
    }

    public String errorKey() {
        return errorKey;
    }

    public String errorMessage() {
        return getMessage();
    }

    public static ApiException badRequest(String key, String message) {
        return new ApiException(400, key, message);
    }

    public static ApiException unauthorized(String key, String message) {
        return new ApiException(401, key, message);
    }

    public static ApiException forbidden(String key, String message) {
        return new ApiException(403, key, message);
    }

    public static ApiException notFound(String key, String message) {
        return new ApiException(404, key, message);
    }
}
