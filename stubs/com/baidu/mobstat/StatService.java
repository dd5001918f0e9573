// Stands in for Baidu's statistics SDK (an analytics service this machine cannot reach): it keeps
// each call it is given in RECORDS.
package com.baidu.mobstat;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StatService {
    public static final List<String> RECORDS = Collections.synchronizedList(new ArrayList<String>());

    public static void setAppChannel(Context context, String channel, boolean saveChannel) {
        RECORDS.add("setAppChannel " + channel + " " + saveChannel);
    }
}
