// Stands in for Umeng push (a push service this machine cannot reach): registration answers at once
// with a device token made from the app's package, and each call is kept in RECORDS.
package com.umeng.message;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PushAgent {
    public static final List<String> RECORDS = Collections.synchronizedList(new ArrayList<String>());
    private static PushAgent instance;
    private final Context context;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    /**
     * Calls back before returning, whereas Umeng's register answers later, from its server.
     */
    public void register(IUmengRegisterCallback callback) {
        String token = Integer.toHexString(context.getPackageName().hashCode());
        RECORDS.add("register " + token);
        callback.onSuccess(token);
    }

    public void onAppStart() {
        RECORDS.add("onAppStart");
    }
}
