// Stand-in for the Kakao AdFit SDK (com.kakao.adfit.ads), which Maven Central does not serve: called members
// only; every load answers "no fill" (AdFit error 302, NO_AD) on the main looper.
package com.kakao.adfit.ads;

public interface AdListener {
    void onAdLoaded();

    void onAdFailed(int errorCode);

    void onAdClicked();
}
