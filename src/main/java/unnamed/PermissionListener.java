package unnamed;

/**
 * Hears whether a permission was granted.
 */
public interface PermissionListener {
    void onGranted();

    /**
     * Names the permission that was refused.
     */
    void onDenied(String permission);
}
