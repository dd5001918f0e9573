/*
 * Handles taps on push notifications through UmengNotifyClickActivity: each message brings
 * MainActivity forward and logs an on_push_message statistics event. A failed launch is retried
 * once. Errors in onMessage are sent to crash reporting and logged rather than thrown.
 */
package com.velnotix.bubu;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.message.UmengNotifyClickActivity;

import org.json.JSONObject;

import unnamed.StatisticsLogger;

public class PushActivity extends UmengNotifyClickActivity {

  private static final String TAG = "PushActivity";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onMessage(Intent intent) {
    try {
      super.onMessage(intent);
      intent.getStringExtra("body");
      startMainActivity(true);
      this.reportPushMessage();

    } catch (Exception e) {
      CrashReport.postCatchedException(e);
      Log.e(TAG, e.getMessage(), e);
    }
  }



  /**
   * reCall true allows one retry; the retry passes false, so a second failure only logs.
   */
  private void startMainActivity(boolean reCall) {
    try {
      Intent intent = new Intent(PushActivity.this, MainActivity.class);
      //设置activity启动类型
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      // CLEAR_TOP finishes any activities above an existing MainActivity in its task.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

      startActivity(intent);
    } catch (Exception e) {
      Log.e(TAG, e.getMessage(), e);
      if(reCall){
        startMainActivity(false);
      }
    }
  }

  private void reportPushMessage() {
    try {
      // The event is sent with an empty params object.
      JSONObject params = new JSONObject();
      StatisticsLogger.log("on_push_message", params);
    } catch (Exception err) {
    }
  }
}
