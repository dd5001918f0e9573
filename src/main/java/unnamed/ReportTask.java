/*
 * Uploads stored event packs on a schedule: flush saves a cloud pack at most once per batch
 * interval, packs new events, sends each queried pack to the report URLs and records successes and
 * failures. getInterval times the next run from the last fully successful flush.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONObject;

class ReportTask extends BaseTask {

	private static final long[] INTERVALS = {60 * 1000L};

	private final EventStore eventStore;
	private final ReportConfig config;
	private final DataSource dataSource;
	private long lastUploadTime;
	private long lastSuccessTime;

	ReportTask(Context context, EventStore eventStore, ReportConfig config, DataSource dataSource) {
		super(context);
		this.eventStore = eventStore;
		this.config = config;
		this.dataSource = dataSource;
	}

	@Override
	long getInterval() {
		long batchInterval = this.config.getBatchInterval();
		// Clamps to 60 seconds: 0, negative or above 60000 ms all become 60000, so 90000 becomes
		// 60000 while 30000 stays.
		if (batchInterval > 60 * 1000 || batchInterval <= 0) {
			batchInterval = 60 * 1000;
		}
		INTERVALS[0] = batchInterval;
		return this.lastSuccessTime + batchInterval;
	}

	@Override
	long[] getIntervals() {
		return INTERVALS;
	}

	@Override
	public boolean flush() {
		if (System.currentTimeMillis() > this.lastUploadTime + this.config.getBatchInterval()) {
			JSONObject app = this.dataSource.getAppInfo();
			CloudConfig cloudConfig = ReportManager.getCloudConfig();
			if (cloudConfig != null && app != null) {
				Reporter cloudPackReporter = cloudConfig.getReporter();
				if (cloudPackReporter != null) {
					this.eventStore.saveCloudPack(app, cloudPackReporter, cloudConfig.getOptions());
					this.lastUploadTime = System.currentTimeMillis();
				}
			}
		}

		// Packs are queried before packEvents and packPending run, so packs they create are sent
		// on a later flush.
		ArrayList<EventPack> items = this.eventStore.queryPacks();
		ArrayList<EventPack> successItemList = new ArrayList<EventPack>(items.size());
		ArrayList<EventPack> errorItemList = new ArrayList<EventPack>(items.size());
		this.eventStore.packEvents(this.context, this.dataSource.getParams());
		this.eventStore.packPending(this.context);

		String[] urls = ReportUrls.getUrls(this.context, this.dataSource.getParams());
		for (EventPack item : items) {
			int status = ReportSender.send(urls, item.data, this.config);
			// Only HTTP 200 counts as success; any other status is stored on the pack, which goes
			// to the error list.
			if (status == 200) {
				successItemList.add(item);
			} else {
				item.status = status;
				errorItemList.add(item);
			}
		}
		if (successItemList.size() > 0 || errorItemList.size() > 0) {
			this.eventStore.updatePacks(successItemList, errorItemList);
		}
		com.bytedance.embedapplog.util.h.d(getTag() + successItemList.size() + " " + items.size(), null);
		// Success and a new lastSuccessTime need every queried pack sent; with no packs, 0 equals
		// 0, so it also succeeds.
		if (successItemList.size() == items.size()) {
			this.lastSuccessTime = System.currentTimeMillis();
			return true;
		} else {
			return false;
		}
	}

	@Override
	boolean isEnabled() {
		return true;
	}

	@Override
	String getTag() {
		return "";
	}
}
