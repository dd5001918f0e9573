/*
 * Answers ConfigProvider queries: page name, app id, the text fields, extras and the four flags
 * come straight from private fields, while the app, device, user, locale, package, install and
 * version getters return fixed null or 0.
 */
package unnamed;

/**
 * This class implements {@link ConfigProvider} for getting config data.
 */

public class ConfigData implements ConfigProvider {

	/**
	 * Backing fields for the matching getters below, which return them as stored without defaults.
	 */
	private String appId;
	private String title;
	private String description;
	private String label;
	private String tag;
	private String category;
	private String source;
	private String scene;
	private String refer;
	private String extraJson;
	private Object extraObject;
	private boolean toastCategory;
	private boolean enabled;
	private boolean visible;
	private boolean debug;
	private String pageName;

	@Override
	public String getPageName() {
		return this.pageName;
	}

	@Override
	public String getAppId() {
		return this.appId;
	}

	/**
	 * This and each getter through getAbVersion return null whatever the fields hold, so callers
	 * must treat app name, channel, version name, device, user, language, region, package, install
	 * id and AB version as absent.
	 */
	@Override
	public String getAppName() {
		return null;
	}

	@Override
	public String getChannel() {
		return null;
	}

	@Override
	public String getVersionName() {
		return null;
	}

	@Override
	public String getDeviceId() {
		return null;
	}

	@Override
	public String getUserId() {
		return null;
	}

	@Override
	public String getLanguage() {
		return null;
	}

	@Override
	public String getRegion() {
		return null;
	}

	@Override
	public String getPackageName() {
		return null;
	}

	@Override
	public String getInstallId() {
		return null;
	}

	@Override
	public String getAbVersion() {
		return null;
	}

	@Override
	public String getTitle() {
		return this.title;
	}

	@Override
	public String getDescription() {
		return this.description;
	}

	@Override
	public String getLabel() {
		return this.label;
	}

	@Override
	public String getTag() {
		return this.tag;
	}

	@Override
	public String getCategory() {
		return this.category;
	}

	@Override
	public String getSource() {
		return this.source;
	}

	@Override
	public String getScene() {
		return this.scene;
	}

	@Override
	public String getRefer() {
		return this.refer;
	}

	@Override
	public String getExtraJson() {
		return this.extraJson;
	}

	@Override
	public Object getExtraObject() {
		return this.extraObject;
	}

	@Override
	public int getVersionCode() {
		// Fixed at 0; no field backs the version code.
		return 0;
	}

	/**
	 * Like the other flags, reads false unless the field has been set, since boolean fields
	 * default to false.
	 */
	@Override
	public boolean isToastCategory() {
		return this.toastCategory;
	}

	@Override
	public boolean isVisible() {
		return this.visible;
	}

	@Override
	public boolean isDebug() {
		return this.debug;
	}

	@Override
	public boolean isEnabled() {
		return this.enabled;
	}

}
