/*
 * Only declares getters, so each implementation decides every value a report carries, from names
 * and ids to the visible, debug and enabled switches. Nothing here gives defaults or says which
 * values may be null.
 */
package unnamed;

/**
 * The app and page values a report carries.
 */
public interface ConfigProvider {
    String getPageName();

    String getAppId();

    String getAppName();

    String getChannel();

    String getVersionName();

    int getVersionCode();

    String getDeviceId();

    String getUserId();

    String getInstallId();

    String getAbVersion();

    String getLanguage();

    String getRegion();

    String getPackageName();

    String getTitle();

    String getDescription();

    String getLabel();

    String getTag();

    String getCategory();

    String getSource();

    String getScene();

    String getRefer();

    String getExtraJson();

    Object getExtraObject();

    boolean isToastCategory();

    boolean isVisible();

    boolean isDebug();

    boolean isEnabled();
}
