package com.lorratix.adfactory;

public final class R {
    private R() {}

    public static final class color {
        public static int colorAccent = 2131099718;
        public static int colorPrimary = 2131099719;
        public static int colorPrimaryDark = 2131099720;

        private color() {}
    }

    public static final class drawable {
        public static int btn_template_install = 2131230863;
        public static int ic_adfit_interstitial_close = 2131230977;

        private drawable() {}
    }

    public static final class id {
        public static int Interstital_Fl = 2131361797;
        public static int adfit_interstitial_close_ll = 2131361878;
        public static int adfit_interstitial_root = 2131361879;
        public static int ca_call_to_action = 2131361938;
        public static int native_ad_cta = 2131362254;
        public static int native_ad_description = 2131362255;
        public static int native_ad_icon = 2131362256;
        public static int native_ad_main = 2131362257;
        public static int native_ad_title = 2131362258;
        public static int native_optout = 2131362260;
        public static int text = 2131362450;
        public static int v_btnXwAdVisit = 2131362516;
        public static int v_clXwPopupContainer = 2131362517;
        public static int v_conAdsContainer = 2131362518;
        public static int v_ivXwAd = 2131362521;
        public static int v_ivXwPopup = 2131362522;
        public static int v_tvXwAdAdIcon = 2131362523;
        public static int v_tvXwAdDescription = 2131362524;
        public static int v_tvXwAdIcon = 2131362525;
        public static int v_tvXwAdTitle = 2131362526;
        public static int v_tvXwPopupClose = 2131362527;
        public static int view = 2131362531;

        private id() {}
    }

    public static final class layout {
        public static int activity_popup = 2131558435;
        public static int ad_list_native_container = 2131558444;
        public static int adfit_interstitial = 2131558455;
        public static int banner_native = 2131558462;
        public static int banner_normal = 2131558463;
        public static int native_ad_template = 2131558572;

        private layout() {}
    }

    public static final class string {
        public static int app_name = 2131886125;

        private string() {}
    }

    public static final class style {
        public static int AppTheme = 2131951624;
        public static int AppTheme_AdAttribution = 2131951625;

        private style() {}
    }

    public static final class xml {
        public static int backup_rules = 2132082688;
        public static int data_extraction_rules = 2132082689;

        private xml() {}
    }
}
