package unnamed;

import android.text.TextUtils;

import com.pw.us.Setting;

import java.util.ArrayList;
import java.util.List;

public class AdParser
{
	private static final String TAG = "";

	/**
	 * Get a random number between min and max including min and excluding max.
	 *
	 * @param min minimum value (including).
	 * @param max maximum value (excluding).
	 * @return random number between passed min and max limits.
	 */
	public static int randomInt(int min, int max)
	{
		return (int) (min + Math.random() * (max - min));
	}

	/**
	 * Returns the page info of a random item of the response that has one.
	 *
	 * @param response Ad Response.
	 * @return random page info, or null if there is none.
	 */

	public static NativeAdData pickDownloadItem(AdResponse response)
	{
		NativeAdData item = null;

		try
		{
			Logger.logInfoDetailed(TAG, StringDecoder.decode("") + response.getItems().size());

			if (response.getItems().size() > 0)
			{
				List<AdConfigResponse> list = filterWithPageInfo(response);

				if (list.size() > 0){
					AdConfigResponse randomItem = list.get(randomInt(0, list.size()));
					item = randomItem.getPageInfo();
				}
			}

		}
		catch (Throwable t)
		{
			Logger.logInfoDetailed(TAG, StringDecoder.decode("") + t.toString());
		}

		return item;
	}

	/**
	 * Returns the AdItem of a random item of the response that has one with a non-empty id,
	 * and gives it the uuid of the passed setting.
	 *
	 * @param response Ad Response.
	 * @return random AdItem, or null if there is none.
	 */
	public static AdItem pickItemForSetting(AdResponse response, Setting setting)
	{
		AdItem item = null;

		try
		{
			Logger.logInfoDetailed(TAG, StringDecoder.decode("") + response.getItems().size());

			if (response.getItems().size() > 0)
			{
				List<AdConfigResponse> list = filterWithAdInfo(response);

				if (list.size() > 0){
					AdConfigResponse randomItem = list.get(randomInt(0, list.size()));
					item = randomItem.getAdInfo();
				}
			}

			if (setting != null && item != null) item.setUuid(setting.getUuid());

		}
		catch (Throwable t)
		{
			Logger.logInfoDetailed(TAG, StringDecoder.decode("") + t.toString());
		}

		return item;
	}

	public static AdResult pickNextItem(AdResponse response)
	{
		AdResult item = null;

		try
		{
			Logger.logInfoDetailed(TAG, StringDecoder.decode("") + response.getItems().size());

			if (response.getItems().size() > 0)
			{
				List<AdConfigResponse> list = filterWithSettings(response);

				if (list.size() > 0){
					AdConfigResponse randomItem = list.get(randomInt(0, list.size()));
					item = randomItem.getSettings();
				}
			}

		}
		catch (Throwable t)
		{
			Logger.logInfoDetailed(TAG, StringDecoder.decode("") + t.toString());
		}

		return item;
	}

	private static List<AdConfigResponse> filterWithAdInfo(AdResponse response)
	{

		List<AdConfigResponse> list = new ArrayList<AdConfigResponse>();

		List<AdConfigResponse> currList = response.getItems();

		for (int i = 0; i < currList.size(); i++)
		{
			AdConfigResponse currItem = currList.get(i);
			if (currItem.getAdInfo() != null && !TextUtils.isEmpty(currItem.getAdInfo().getId()))
			{
				list.add(currItem);
			}
		}

		Logger.logInfoDetailed(TAG, StringDecoder.decode("") + list.size());

		return list;
	}

	private static List<AdConfigResponse> filterWithPageInfo(AdResponse response)
	{

		List<AdConfigResponse> list = new ArrayList<AdConfigResponse>();

		List<AdConfigResponse> currList = response.getItems();

		for (int i = 0; i < currList.size(); i++)
		{
			AdConfigResponse currItem = currList.get(i);
			if (currItem.getPageInfo() != null && !TextUtils.isEmpty(currItem.getPageInfo().getId()))
			{
				list.add(currItem);
			}
		}

		Logger.logInfoDetailed(TAG, StringDecoder.decode("") + list.size());

		return list;
	}

	private static List<AdConfigResponse> filterWithSettings(AdResponse response)
	{

		List<AdConfigResponse> list = new ArrayList<AdConfigResponse>();

		List<AdConfigResponse> currList = response.getItems();

		for (int i = 0; i < currList.size(); i++)
		{
			AdConfigResponse currItem = currList.get(i);
			if (currItem.getSettings() != null && !TextUtils.isEmpty(currItem.getSettings().getId()))
			{
				list.add(currItem);
			}
		}

		Logger.logInfoDetailed(TAG, StringDecoder.decode("") + list.size());

		return list;
	}
}
