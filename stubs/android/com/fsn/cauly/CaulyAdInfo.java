// Stand-in for the Cauly ad SDK (com.fsn.cauly), which Maven Central does not serve: called members only;
// every request answers "no fill" (Cauly code 200, "No Ad") on the main looper.
package com.fsn.cauly;

public class CaulyAdInfo {
    final String appCode;
    final boolean bannerInterval;
    final String effect;
    final String bannerHeight;
    final boolean statusbarHide;

    CaulyAdInfo(String appCode, boolean bannerInterval, String effect, String bannerHeight, boolean statusbarHide) {
        this.appCode = appCode;
        this.bannerInterval = bannerInterval;
        this.effect = effect;
        this.bannerHeight = bannerHeight;
        this.statusbarHide = statusbarHide;
    }
}
