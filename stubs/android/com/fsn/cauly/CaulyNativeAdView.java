// Stand-in for the Cauly ad SDK (com.fsn.cauly), which Maven Central does not serve: called members only;
// every request answers "no fill" (Cauly code 200, "No Ad") on the main looper.
package com.fsn.cauly;

public class CaulyNativeAdView {
    public void destroy() {
    }
}
