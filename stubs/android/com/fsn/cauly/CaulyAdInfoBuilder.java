// Stand-in for the Cauly ad SDK (com.fsn.cauly), which Maven Central does not serve: called members only;
// every request answers "no fill" (Cauly code 200, "No Ad") on the main looper.
package com.fsn.cauly;

public class CaulyAdInfoBuilder {
    private final String appCode;
    private boolean bannerInterval = true;
    private String effect = "RightSlide";
    private String bannerHeight = "Proportional";
    private boolean statusbarHide;

    public CaulyAdInfoBuilder(String appCode) {
        this.appCode = appCode;
    }

    public CaulyAdInfoBuilder banner_interval(boolean value) {
        bannerInterval = value;
        return this;
    }

    public CaulyAdInfoBuilder effect(String value) {
        effect = value;
        return this;
    }

    public CaulyAdInfoBuilder bannerHeight(String value) {
        bannerHeight = value;
        return this;
    }

    public CaulyAdInfoBuilder statusbarHide(boolean value) {
        statusbarHide = value;
        return this;
    }

    public CaulyAdInfo build() {
        return new CaulyAdInfo(appCode, bannerInterval, effect, bannerHeight, statusbarHide);
    }
}
