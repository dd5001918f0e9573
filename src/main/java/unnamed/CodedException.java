/*
 * An Exception that carries a caller-supplied integer code alongside its message.
 */
package unnamed;

public class CodedException extends Exception {
    private int code;

    public CodedException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }
}
