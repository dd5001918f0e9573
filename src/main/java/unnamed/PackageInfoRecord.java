/*
 * Holds a package name and version and converts them to and from a JSONObject. fromJson reads the
 * same keys that toJson writes, so a record survives a round trip; JSON errors are printed rather
 * than thrown.
 */
package unnamed;

import org.json.JSONObject;

public class PackageInfoRecord {

    private Long   packageVersion;
    private String packageName;

    public PackageInfoRecord() {
        this.packageVersion = 0L;
        this.packageName = "";
    }

    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("", packageVersion);
            object.put("mPackageName", packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    public String getPackageName() {
        return packageName;
    }

    public Long getVersion() {
        return packageVersion;
    }

    public PackageInfoRecord(Long version, String name) {
        this.packageVersion = version;
        this.packageName = name;
    }

    public void fromJson(JSONObject obj) {
        try {
            // optLong and optString fall back to 0 and an empty string when a key is missing, so a
            // partial object still fills the record.
            this.packageVersion = obj.optLong("");
            this.packageName = obj.optString("mPackageName");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPackageName(String name) {
        this.packageName = name;
    }
}
