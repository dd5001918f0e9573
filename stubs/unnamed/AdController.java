/*
 * Stand-in for TMSDK's ad controller (that SDK is not in this copy): finds the style ad an
 * interstitial shows, and records each ad event in RECORDS ("event package extra").
 */
package unnamed;

import com.tmsdk.module.ad.StyleAdEntity;

import java.util.ArrayList;
import java.util.List;

public class AdController {
    public static final List<String> RECORDS = new ArrayList<>();
    private static final AdController INSTANCE = new AdController();

    public static AdController getInstance() {
        return INSTANCE;
    }

    /** The style ad of the params' package and icon, or null. */
    public StyleAdEntity findEntity(StyleAdData data, AdParams params) {
        for (StyleAdEntity entity : data.styleAds) {
            if (entity.mPkgName.equals(params.getPackageName()) && entity.mIconUrl.equals(params.getIconUrl())) {
                return entity;
            }
        }
        return null;
    }

    public void dispatchAdEvent(int event, StyleAdEntity entity, String extra, StyleAdData data) {
        synchronized (RECORDS) {
            RECORDS.add(event + " " + (entity == null ? null : entity.mPkgName) + " " + extra);
        }
    }
}
