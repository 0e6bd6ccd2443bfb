package com.alratro.sdk;

public final class R {
    private R() {}

    public static final class color {
        public static final int black = 0x7f060024;
        public static final int ct_border = 0x7f060040;
        public static final int ct_brand = 0x7f060041;
        public static final int ct_brand_tint = 0x7f060042;
        public static final int ct_brand_tint_stronger = 0x7f060043;
        public static final int ct_disabled_bg = 0x7f060044;
        public static final int ct_disabled_text = 0x7f060045;
        public static final int ct_surface = 0x7f060046;
        public static final int ct_text_primary = 0x7f060047;
        public static final int ct_text_secondary = 0x7f060048;
        public static final int purple_200 = 0x7f0602b1;
        public static final int purple_500 = 0x7f0602b2;
        public static final int purple_700 = 0x7f0602b3;
        public static final int teal_200 = 0x7f0602c3;
        public static final int teal_700 = 0x7f0602c4;
        public static final int white = 0x7f0602ce;

        private color() {}
    }

    public static final class drawable {
        public static final int bg_clickterm_overlay = 0x7f08005e;
        public static final int bg_clickterm_sheet = 0x7f08005f;
        public static final int bg_icon_brand = 0x7f080060;
        public static final int bg_notification = 0x7f080061;
        public static final int bg_scroll_overlay = 0x7f080063;
        public static final int ic_chevron_down = 0x7f0800ab;
        public static final int ic_clickterm_logo = 0x7f0800ad;
        public static final int ic_document = 0x7f0800b6;
        public static final int scrollbar_thumb = 0x7f080126;
        public static final int scrollbar_track = 0x7f080127;

        private drawable() {}
    }

    public static final class id {
        public static final int brandContainer = 0x7f09006f;
        public static final int btnAccept = 0x7f090070;
        public static final int btnDecline = 0x7f090073;
        public static final int checkboxAgree = 0x7f0900aa;
        public static final int checkboxContainer = 0x7f0900ab;
        public static final int dialogContainer = 0x7f0900e5;
        public static final int dialogSubtitle = 0x7f0900e8;
        public static final int dialogTitle = 0x7f0900e9;
        public static final int infoContainer = 0x7f090153;
        public static final int infoText = 0x7f090155;
        public static final int progressBar = 0x7f0901eb;
        public static final int progressContainer = 0x7f0901ec;
        public static final int scrollHintContainer = 0x7f090208;
        public static final int scrollHintText = 0x7f090209;
        public static final int webView = 0x7f0902d3;
        public static final int webViewContainer = 0x7f0902d4;

        private id() {}
    }

    public static final class layout {
        public static final int dialog_agree_on = 0x7f0c004b;

        private layout() {}
    }

    public static final class string {
        public static final int clickterm_brand_name = 0x7f100053;
        public static final int clickterm_btn_accept = 0x7f100054;
        public static final int clickterm_btn_decline = 0x7f100055;
        public static final int clickterm_btn_ok = 0x7f100056;
        public static final int clickterm_checkbox_label = 0x7f100057;
        public static final int clickterm_loading_terms = 0x7f100058;
        public static final int clickterm_notification_body = 0x7f100059;
        public static final int clickterm_notification_icon_desc = 0x7f10005a;
        public static final int clickterm_powered_by = 0x7f10005b;
        public static final int clickterm_scroll = 0x7f10005c;
        public static final int clickterm_title_default = 0x7f10005d;

        private string() {}
    }

    public static final class style {
        public static final int Theme_SDK = 0x7f110277;
        public static final int ThemeOverlay_Clickterm_Dialog = 0x7f110281;

        private style() {}
    }
}
