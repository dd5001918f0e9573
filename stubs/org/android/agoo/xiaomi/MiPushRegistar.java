// Stands in for the vendor push channel of Umeng push (a push service this machine cannot reach):
// it keeps each registration in RECORDS.
package org.android.agoo.xiaomi;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MiPushRegistar {
    public static final List<String> RECORDS = Collections.synchronizedList(new ArrayList<String>());

    public static void register(Context context, String appId, String appKey) {
        RECORDS.add("register " + context.getPackageName() + " " + appId + " " + appKey);
    }
}
