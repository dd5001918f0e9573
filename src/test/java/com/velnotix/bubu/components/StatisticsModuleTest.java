/*
 * Checks that each statistics call is handed on to the analytics recorders with its values, by
 * reading the newest entry in each recorder's RECORDS list. A user id goes to UserIdStore, an
 * event name and its parameter map are logged as JSON through StatisticsLogger, and purchases and
 * registrations go to PurchaseTracker. A purchase map with a wrongly typed value rejects its
 * promise and adds no record.
 */
package com.velnotix.bubu.components;

import com.velnotix.bubu.AppRun;
import com.velnotix.bubu.MainApplication;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.velnotix.bubu.AppRun.TestPromise;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import unnamed.PurchaseTracker;
import unnamed.StatisticsLogger;
import unnamed.UserIdStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class StatisticsModuleTest {

  /**
   * Returns the newest entry of a recorder list; it throws on an empty list, so the call under
   * test must have recorded something.
   */
  private static String last(List<String> list) {
    return list.get(list.size() - 1);
  }

  @Test
  public void eachCallReachesTheAnalyticsWithItsValues() throws Exception {
    AppRun.start();
    StatisticsModule module = AppRun.context().getNativeModule(StatisticsModule.class);

    module.setUserUniqueId("u-42", new TestPromise());
    assertEquals("setUserId u-42", last(UserIdStore.RECORDS));

    WritableMap params = new WritableNativeMap();
    params.putString("page", "home");
    WritableNativeArray tags = new WritableNativeArray();
    tags.pushString("new");
    params.putArray("tags", tags);
    module.statistics("open", params, new TestPromise());
    // The logged line is "log open " followed by the parameters as JSON, with the nested tags
    // array kept as a JSON array.
    String logged = last(StatisticsLogger.RECORDS);
    assertTrue(logged.startsWith("log open "));
    // Parsing the rest as JSON makes the check independent of key order.
    JSONObject json = new JSONObject(logged.substring("log open ".length()));
    assertEquals("home", json.getString("page"));
    assertEquals("new", json.getJSONArray("tags").getString(0));

    WritableMap purchase = new WritableNativeMap();
    purchase.putBoolean("success", true);
    purchase.putInt("currencyAmount", 600);
    purchase.putString("contentName", "coins");
    purchase.putString("currency", "CNY");
    TestPromise bought = new TestPromise();
    module.statisticsPurchase(purchase, bought);
    assertTrue(bought.settled);
    // The tracker gets eight arguments: the given contentName, currency, success and
    // currencyAmount in their places, 1 in the fourth place, and null for the keys the map leaves
    // out.
    assertEquals("trackPurchase [null, coins, null, 1, null, CNY, true, 600]", last(PurchaseTracker.RECORDS));

    module.statisticsRegister("phone", false, new TestPromise());
    assertEquals("trackRegister [phone, false]", last(PurchaseTracker.RECORDS));
  }

  @Test
  public void aPurchaseWithoutItsRequiredKeysRejects() {
    AppRun.start();
    StatisticsModule module = AppRun.context().getNativeModule(StatisticsModule.class);
    // The size before the call lets the test show that the rejected purchase adds no record.
    int tracked = PurchaseTracker.RECORDS.size();

    WritableMap purchase = new WritableNativeMap();
    purchase.putBoolean("success", true);
    // currencyAmount is put as a string, so reading it as a number throws ClassCastException, and
    // the module passes that exception to the promise before tracking anything.
    purchase.putString("currencyAmount", "600");
    TestPromise bought = new TestPromise();
    module.statisticsPurchase(purchase, bought);
    assertTrue(bought.error instanceof ClassCastException);
    assertEquals(tracked, PurchaseTracker.RECORDS.size());
  }
}
