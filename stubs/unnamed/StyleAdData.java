/*
 * Stand-in for TMSDK's answer of style ads (that SDK is not in this copy).
 */
package unnamed;

import com.tmsdk.module.ad.StyleAdEntity;

import java.util.ArrayList;
import java.util.List;

public class StyleAdData {
    public List<StyleAdEntity> styleAds = new ArrayList<>();
}
