// Stands in for the vendor push channel of Umeng push (a push service this machine cannot reach):
// it keeps each registration in RECORDS.
package org.android.agoo.huawei;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HuaWeiRegister {
    public static final List<String> RECORDS = Collections.synchronizedList(new ArrayList<String>());

    public static void register(Application application) {
        RECORDS.add("register " + application.getPackageName());
    }
}
