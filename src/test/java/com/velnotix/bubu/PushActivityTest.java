/*
 * Starts PushActivity with a push message in its body extra and checks that it opens MainActivity
 * with clear-top and new-task flags and logs an on_push_message event.
 */
package com.velnotix.bubu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.StatisticsLogger;

@RunWith(RobolectricTestRunner.class)
public class PushActivityTest {
  @Test
  public void aPushMessageOpensTheAppAndIsLogged() {
    // The body is JSON with a title, yet the logged payload is {}, so the log carries none of the
    // message's fields.
    Intent message = new Intent().putExtra("body", "{\"title\":\"hi\"}");
    PushActivity push = Robolectric.buildActivity(PushActivity.class, message).setup().get();

    Intent opened = shadowOf(push).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
    assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, opened.getFlags());
    assertEquals("log on_push_message {}", StatisticsLogger.RECORDS.get(StatisticsLogger.RECORDS.size() - 1));
  }
}
