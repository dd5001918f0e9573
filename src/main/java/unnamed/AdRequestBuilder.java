/*
 * Fluent builder that collects the uuid, placement id and ad type for an AdRequest; each setter
 * returns the same builder, so calls can be chained before build.
 */
package unnamed;

import android.content.Context;

public class AdRequestBuilder {
	
	private Context context;
	private boolean enabled = true;
	private int adType;
	private String uuid;
	private String placementId;
	private AdListenerHolder listener;

	public AdRequestBuilder(Context context) {
		this.context = context;
	}
	
	public static AdRequestBuilder create(Context context) {
		AdRequestBuilder builder = new AdRequestBuilder(context);
		return builder;
	}
	
	public AdRequestBuilder setUuid(String uuid) {
		this.uuid = uuid;
		return this;
	}
	
	public AdRequestBuilder setPlacementId(String placementId) {
		this.placementId = placementId;
		return this;
	}
	
	public AdRequestBuilder setAdType(int adType) {
		this.adType = adType;
		return this;
	}
	
	/**
	 * The enabled flag stays true and listener stays null, because no setter here assigns them;
	 * unset strings pass as null and an unset ad type as 0.
	 */
	public AdRequest build() {
		AdRequest request = new AdRequest(context, enabled, placementId, uuid, adType, listener);
		return request;
	}
}
