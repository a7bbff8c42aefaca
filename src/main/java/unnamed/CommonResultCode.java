/* Result codes every hub command can end with: carried out, or not. */
package unnamed;

public enum CommonResultCode {
    COMMON_EXECUTED(0),
    COMMON_NOT_EXECUTED(1);

    private final int code;

    CommonResultCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
