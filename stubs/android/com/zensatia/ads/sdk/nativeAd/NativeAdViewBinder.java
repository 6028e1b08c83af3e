// Stand-in for the Zensatia ad SDK (com.zensatia.ads.sdk; WSdk and WErrorCode are in the sources), which is
// not served: called members only; every load answers WErrorCode.NO_FILL on the main looper.
package com.zensatia.ads.sdk.nativeAd;

public class NativeAdViewBinder {
    public final int layoutId;
    public final int titleId, descId, mainImageId, iconImageId, ctaId, optoutId;

    private NativeAdViewBinder(Builder b) {
        layoutId = b.layoutId;
        titleId = b.titleId;
        descId = b.descId;
        mainImageId = b.mainImageId;
        iconImageId = b.iconImageId;
        ctaId = b.ctaId;
        optoutId = b.optoutId;
    }

    public static class Builder {
        private final int layoutId;
        private int titleId, descId, mainImageId, iconImageId, ctaId, optoutId;

        public Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        public Builder titleResId(int id) { titleId = id; return this; }
        public Builder descResId(int id) { descId = id; return this; }
        public Builder mainImageResId(int id) { mainImageId = id; return this; }
        public Builder iconImageResId(int id) { iconImageId = id; return this; }
        public Builder ctaResId(int id) { ctaId = id; return this; }
        public Builder optoutResId(int id) { optoutId = id; return this; }

        public NativeAdViewBinder build() {
            return new NativeAdViewBinder(this);
        }
    }
}
