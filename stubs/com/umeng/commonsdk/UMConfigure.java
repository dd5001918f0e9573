// Stands in for Umeng's common SDK (an analytics and push service this machine cannot reach): it
// keeps each init call it is given in RECORDS.
package com.umeng.commonsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final List<String> RECORDS = Collections.synchronizedList(new ArrayList<String>());

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        RECORDS.add("init " + appKey + " " + channel + " " + deviceType + " " + pushSecret);
    }
}
