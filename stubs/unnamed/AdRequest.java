// Stands in for the analytics SDK's start-up settings (the SDK cannot run here): it keeps what it
// is given, for UserIdStore.init to record.
package unnamed;

import android.content.Context;

public class AdRequest {
    private final boolean enabled;
    private final String placementId;
    private final String uuid;
    private final int adType;

    public AdRequest(Context context, boolean enabled, String placementId, String uuid, int adType,
            AdListenerHolder listener) {
        this.enabled = enabled;
        this.placementId = placementId;
        this.uuid = uuid;
        this.adType = adType;
    }

    @Override
    public String toString() {
        return "AdRequest{enabled=" + enabled + ", placementId=" + placementId + ", uuid=" + uuid
                + ", adType=" + adType + "}";
    }
}
