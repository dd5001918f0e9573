package unnamed;

/**
 * Where an ad was tapped (an area of the view) and, once something fails, the error's code; both go
 * with the ad's error tracking.
 */
public class ErrorInfo {
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    /**
     * Zero until withCode sets it.
     */
    private int code;

    private ErrorInfo(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * All-zero area, for when no tap position is known.
     */
    public static ErrorInfo create() {
        return new ErrorInfo(0, 0, 0, 0);
    }

    public static ErrorInfo empty() {
        return create();
    }

    public static ErrorInfo ofArea(int x, int y, int width, int height) {
        return new ErrorInfo(x, y, width, height);
    }

    /**
     * Changes this instance and returns it for chaining, so every holder of it sees the new code.
     */
    public ErrorInfo withCode(int code) {
        this.code = code;
        return this;
    }

    public int getCode() {
        return code;
    }

    /** The area as "x,y,width,height". */
    public String getArea() {
        // E.g. "10,20,300,250" for ofArea(10, 20, 300, 250).
        return x + "," + y + "," + width + "," + height;
    }
}
