package unnamed;

import com.qq.e.ads.splash.SplashAD;

/**
 * Holds a GDT splash ad.
 */
public class SplashHolder extends AdHolder<SplashAD> {
}
