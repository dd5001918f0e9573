package unnamed;

/**
 * A reward ad's display options; the SDK keeps the defaults (any orientation, sound on).
 */
public class AdObject {
    /**
     * Neither field is set here, so both read 0.
     */
    private int videoOrientation;
    private int autoMute;

    public int getVideoOrientation() {
        return videoOrientation;
    }

    public int getAutoMute() {
        return autoMute;
    }
}
