/*
 * Checks BuildConfigModule's getFlavor and getChannel after a full app start, reading the results
 * from a TestPromise.
 */
package com.velnotix.bubu.components;

import com.velnotix.bubu.AppRun;
import com.velnotix.bubu.MainApplication;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velnotix.bubu.AppRun.TestPromise;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class BuildConfigModuleTest {

  @Test
  public void flavorAndChannelComeFromTheBuild() {
    AppRun.start();
    BuildConfigModule module = AppRun.context().getNativeModule(BuildConfigModule.class);

    TestPromise base = new TestPromise();
    // An empty flavor name resolves with the base flavor, poem.
    module.getFlavor("", base);
    assertEquals("poem", base.value);

    // PreventObfuscation holds no FLAVOR_ field in this build, so every named flavor is rejected.
    TestPromise named = new TestPromise();
    module.getFlavor("beta", named);
    // The rejection carries the reflection exception itself rather than a wrapped message.
    assertTrue(named.error instanceof NoSuchFieldException);

    TestPromise channel = new TestPromise();
    // The channel comes back as official, the same value SdkInitializerTest finds in ad requests.
    module.getChannel(channel);
    assertEquals("official", channel.value);
  }
}
