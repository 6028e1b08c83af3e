// Stand-in for the Zensatia ad SDK (com.zensatia.ads.sdk; WSdk and WErrorCode are in the sources), which is
// not served: called members only; every load answers WErrorCode.NO_FILL on the main looper.
package com.zensatia.ads.sdk.common;

import com.zensatia.ads.sdk.WErrorCode;

public interface Callback<T> {
    void onResult(T value, WErrorCode errorCode);
}
