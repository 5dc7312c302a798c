package com.albefen.lcyg.czb;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static final int pickerview_dialog_scale_in = 0x7f010026;
        public static final int pickerview_dialog_scale_out = 0x7f010027;
        public static final int pickerview_slide_in_bottom = 0x7f010028;
        public static final int pickerview_slide_out_bottom = 0x7f010029;
    }

    public static final class array {
        private array() {}

        public static final int car_city = 0x7f030000;
        public static final int car_province = 0x7f030001;
        public static final int pay_mode = 0x7f030002;
        public static final int status = 0x7f030003;
    }

    public static final class attr {
        private attr() {}

        public static final int backgroundColor = 0x7f040042;
        public static final int byBackBtnIcon = 0x7f040080;
        public static final int byBackBtnVisible = 0x7f040081;
        public static final int byDebug = 0x7f040082;
        public static final int bySubBtnIcon = 0x7f040083;
        public static final int bySubBtnVisible = 0x7f040084;
        public static final int byTitleEndTvText = 0x7f040085;
        public static final int byTitleEndTvVisible = 0x7f040086;
        public static final int byTitleGravity = 0x7f040087;
        public static final int byTitleImageIcon = 0x7f040088;
        public static final int byTitleImageShowNumber = 0x7f040089;
        public static final int byTitleImageTintColor = 0x7f04008a;
        public static final int byTitleImageVisible = 0x7f04008b;
        public static final int byTitlePopupTvText = 0x7f04008c;
        public static final int byTitlePopupTvVisible = 0x7f04008d;
        public static final int byTitleSecondImageIcon = 0x7f04008e;
        public static final int byTitleSecondImageShowNumber = 0x7f04008f;
        public static final int byTitleSecondImageTintColor = 0x7f040090;
        public static final int byTitleSecondImageVisible = 0x7f040091;
        public static final int byTitleSpinnerVisible = 0x7f040092;
        public static final int byTitleSubText = 0x7f040093;
        public static final int byTitleSubTextVisible = 0x7f040094;
        public static final int byTitleText = 0x7f040095;
        public static final int corner = 0x7f040113;
        public static final int dctv_drawableHeight = 0x7f040136;
        public static final int dctv_drawableWidth = 0x7f040137;
        public static final int drawableHeight = 0x7f04014c;
        public static final int drawableWidth = 0x7f040154;
        public static final int etClearBtnPosition = 0x7f040170;
        public static final int etClearDrawableColor = 0x7f040171;
        public static final int etClearDrawableSize = 0x7f040172;
        public static final int etHintGravity = 0x7f040173;
        public static final int etHintSize = 0x7f040174;
        public static final int etShowClearBtn = 0x7f040175;
        public static final int indicatorColor = 0x7f0401dd;
        public static final int indicatorName = 0x7f0401e1;
        public static final int labelBottomPadding = 0x7f04020d;
        public static final int labelCenterPadding = 0x7f04020e;
        public static final int labelTopPadding = 0x7f040210;
        public static final int lineNumBackgroundColor = 0x7f04025f;
        public static final int lineNumMinWidth = 0x7f040260;
        public static final int lineNumPaddingRight = 0x7f040261;
        public static final int lineNumTextColor = 0x7f040262;
        public static final int lineNumTextSize = 0x7f040263;
        public static final int maxHeight = 0x7f040297;
        public static final int maxWidth = 0x7f04029b;
        public static final int minHeight = 0x7f0402bd;
        public static final int minWidth = 0x7f0402c1;
        public static final int pickerview_dividerColor = 0x7f04031e;
        public static final int pickerview_gravity = 0x7f04031f;
        public static final int pickerview_lineSpacingMultiplier = 0x7f040320;
        public static final int pickerview_textColorCenter = 0x7f040321;
        public static final int pickerview_textColorOut = 0x7f040322;
        public static final int pickerview_textSize = 0x7f040323;
        public static final int primaryText = 0x7f040333;
        public static final int primaryTextColor = 0x7f040334;
        public static final int primaryTextSize = 0x7f040335;
        public static final int primaryTextStyle = 0x7f040336;
        public static final int radius = 0x7f040340;
        public static final int secondaryText = 0x7f04035b;
        public static final int secondaryTextColor = 0x7f04035c;
        public static final int secondaryTextSize = 0x7f04035d;
        public static final int secondaryTextStyle = 0x7f04035e;
        public static final int text = 0x7f0403c7;
        public static final int textColor = 0x7f0403e4;
        public static final int textGravity = 0x7f0403e9;
        public static final int textSize = 0x7f0403f1;
        public static final int tipsDrawableHeight = 0x7f04040c;
        public static final int tipsDrawablePosition = 0x7f04040d;
        public static final int tipsDrawableWidth = 0x7f04040e;
        public static final int tvClearBtnPosition = 0x7f040439;
        public static final int tvClearDrawableColor = 0x7f04043a;
        public static final int tvClearDrawableSize = 0x7f04043b;
        public static final int tvHintGravity = 0x7f04043c;
        public static final int tvHintSize = 0x7f04043d;
        public static final int tvShowClearBtn = 0x7f04043e;
        public static final int type = 0x7f04043f;
    }

    public static final class color {
        private color() {}

        public static final int account_enable_change_color = 0x7f060022;
        public static final int black_80 = 0x7f060029;
        public static final int color666 = 0x7f060038;
        public static final int colorBackground = 0x7f060039;
        public static final int colorBlue = 0x7f06003a;
        public static final int colorBlueDeep = 0x7f06003b;
        public static final int colorGray = 0x7f06003c;
        public static final int colorGreen = 0x7f06003d;
        public static final int colorHint = 0x7f06003e;
        public static final int colorOrange = 0x7f06003f;
        public static final int colorPrimary = 0x7f060040;
        public static final int colorPrimaryDark = 0x7f060041;
        public static final int colorRed = 0x7f060042;
        public static final int colorRedDeep = 0x7f060043;
        public static final int colorTxt = 0x7f060044;
        public static final int colorWhite = 0x7f060045;
        public static final int colorYellow = 0x7f060046;
        public static final int color_b2 = 0x7f060047;
        public static final int color_bottom_layout = 0x7f060048;
        public static final int color_e5e5e5 = 0x7f060049;
        public static final int color_f5 = 0x7f06004a;
        public static final int color_sale_doc_bg = 0x7f06004b;
        public static final int color_share = 0x7f06004c;
        public static final int color_submit_enable = 0x7f06004d;
        public static final int enable_000_999 = 0x7f060078;
        public static final int enable_000_red = 0x7f060079;
        public static final int enable_change_color = 0x7f06007a;
        public static final int enable_change_color_999 = 0x7f06007b;
        public static final int garthe_check = 0x7f060080;
        public static final int keyboard_bg = 0x7f060084;
        public static final int keyboard_key_bg = 0x7f060085;
        public static final int logo_btn = 0x7f060086;
        public static final int nav_item = 0x7f0600e3;
        public static final int pay_type_color = 0x7f0600e7;
        public static final int pickerview_bgColor_overlay = 0x7f0600e8;
        public static final int pickerview_bg_topbar = 0x7f0600e9;
        public static final int pickerview_timebtn_nor = 0x7f0600ea;
        public static final int pickerview_timebtn_pre = 0x7f0600eb;
        public static final int pickerview_topbar_title = 0x7f0600ec;
        public static final int popup_bg = 0x7f0600ed;
        public static final int popup_line = 0x7f0600ee;
        public static final int popup_opr_enable_change_color = 0x7f0600ef;
        public static final int product_adv_enable_change_color = 0x7f0600f9;
        public static final int product_adv_et_enable_change_color = 0x7f0600fa;
        public static final int product_dialog = 0x7f0600fb;
        public static final int sale_mode_enable_change_color = 0x7f060100;
        public static final int split_line_757575 = 0x7f060105;
        public static final int split_line_b6b6b6 = 0x7f060106;
        public static final int split_line_ccc = 0x7f060107;
        public static final int split_line_ddd = 0x7f060108;
        public static final int split_line_eee = 0x7f060109;
        public static final int supply_submit_enable_change_color = 0x7f06010a;
        public static final int textColor = 0x7f060113;
        public static final int textColor_666 = 0x7f060114;
        public static final int textColor_777 = 0x7f060115;
        public static final int textColor_999 = 0x7f060116;
        public static final int textColor_bcbcbc = 0x7f060117;
        public static final int textColor_ccc = 0x7f060118;
        public static final int textColor_cdcdcd = 0x7f060119;
        public static final int transparent = 0x7f06011c;
        public static final int verify_code_color = 0x7f060136;
    }

    public static final class dimen {
        private dimen() {}

        public static final int actionBarSize = 0x7f070051;
        public static final int design_bottom_navigation_active_text_size = 0x7f070065;
        public static final int design_bottom_navigation_height = 0x7f070067;
        public static final int design_bottom_navigation_margin = 0x7f07006c;
        public static final int design_bottom_navigation_shadow_height = 0x7f07006d;
        public static final int design_bottom_navigation_text_size = 0x7f07006e;
        public static final int size_dp_0 = 0x7f0701cc;
        public static final int size_dp_1 = 0x7f0701cd;
        public static final int size_dp_10 = 0x7f0701ce;
        public static final int size_dp_100 = 0x7f0701cf;
        public static final int size_dp_105 = 0x7f0701d0;
        public static final int size_dp_11 = 0x7f0701d1;
        public static final int size_dp_110 = 0x7f0701d2;
        public static final int size_dp_12 = 0x7f0701d3;
        public static final int size_dp_120 = 0x7f0701d4;
        public static final int size_dp_13 = 0x7f0701d5;
        public static final int size_dp_130 = 0x7f0701d6;
        public static final int size_dp_14 = 0x7f0701d7;
        public static final int size_dp_140 = 0x7f0701d8;
        public static final int size_dp_15 = 0x7f0701d9;
        public static final int size_dp_150 = 0x7f0701da;
        public static final int size_dp_16 = 0x7f0701db;
        public static final int size_dp_160 = 0x7f0701dc;
        public static final int size_dp_165 = 0x7f0701dd;
        public static final int size_dp_17 = 0x7f0701de;
        public static final int size_dp_170 = 0x7f0701df;
        public static final int size_dp_18 = 0x7f0701e0;
        public static final int size_dp_180 = 0x7f0701e1;
        public static final int size_dp_187 = 0x7f0701e2;
        public static final int size_dp_19 = 0x7f0701e3;
        public static final int size_dp_190 = 0x7f0701e4;
        public static final int size_dp_193 = 0x7f0701e5;
        public static final int size_dp_2 = 0x7f0701e6;
        public static final int size_dp_20 = 0x7f0701e7;
        public static final int size_dp_200 = 0x7f0701e8;
        public static final int size_dp_21 = 0x7f0701e9;
        public static final int size_dp_220 = 0x7f0701ea;
        public static final int size_dp_23 = 0x7f0701eb;
        public static final int size_dp_24 = 0x7f0701ec;
        public static final int size_dp_25 = 0x7f0701ed;
        public static final int size_dp_250 = 0x7f0701ee;
        public static final int size_dp_260 = 0x7f0701ef;
        public static final int size_dp_27 = 0x7f0701f0;
        public static final int size_dp_28 = 0x7f0701f1;
        public static final int size_dp_280 = 0x7f0701f2;
        public static final int size_dp_29 = 0x7f0701f3;
        public static final int size_dp_3 = 0x7f0701f4;
        public static final int size_dp_30 = 0x7f0701f5;
        public static final int size_dp_300 = 0x7f0701f6;
        public static final int size_dp_32 = 0x7f0701f7;
        public static final int size_dp_33 = 0x7f0701f8;
        public static final int size_dp_34 = 0x7f0701f9;
        public static final int size_dp_35 = 0x7f0701fa;
        public static final int size_dp_36 = 0x7f0701fb;
        public static final int size_dp_37 = 0x7f0701fc;
        public static final int size_dp_38 = 0x7f0701fd;
        public static final int size_dp_4 = 0x7f0701fe;
        public static final int size_dp_40 = 0x7f0701ff;
        public static final int size_dp_41 = 0x7f070200;
        public static final int size_dp_42 = 0x7f070201;
        public static final int size_dp_43 = 0x7f070202;
        public static final int size_dp_44 = 0x7f070203;
        public static final int size_dp_45 = 0x7f070204;
        public static final int size_dp_46 = 0x7f070205;
        public static final int size_dp_47 = 0x7f070206;
        public static final int size_dp_48 = 0x7f070207;
        public static final int size_dp_49 = 0x7f070208;
        public static final int size_dp_5 = 0x7f070209;
        public static final int size_dp_50 = 0x7f07020a;
        public static final int size_dp_51 = 0x7f07020b;
        public static final int size_dp_52 = 0x7f07020c;
        public static final int size_dp_53 = 0x7f07020d;
        public static final int size_dp_54 = 0x7f07020e;
        public static final int size_dp_55 = 0x7f07020f;
        public static final int size_dp_56 = 0x7f070210;
        public static final int size_dp_58 = 0x7f070211;
        public static final int size_dp_6 = 0x7f070212;
        public static final int size_dp_60 = 0x7f070213;
        public static final int size_dp_64 = 0x7f070214;
        public static final int size_dp_65 = 0x7f070215;
        public static final int size_dp_67 = 0x7f070216;
        public static final int size_dp_7 = 0x7f070217;
        public static final int size_dp_70 = 0x7f070218;
        public static final int size_dp_75 = 0x7f070219;
        public static final int size_dp_8 = 0x7f07021a;
        public static final int size_dp_80 = 0x7f07021b;
        public static final int size_dp_85 = 0x7f07021c;
        public static final int size_dp_90 = 0x7f07021d;
        public static final int size_sp_0 = 0x7f07021e;
        public static final int size_sp_1 = 0x7f07021f;
        public static final int size_sp_10 = 0x7f070220;
        public static final int size_sp_11 = 0x7f070221;
        public static final int size_sp_12 = 0x7f070222;
        public static final int size_sp_13 = 0x7f070223;
        public static final int size_sp_14 = 0x7f070224;
        public static final int size_sp_15 = 0x7f070225;
        public static final int size_sp_16 = 0x7f070226;
        public static final int size_sp_17 = 0x7f070227;
        public static final int size_sp_18 = 0x7f070228;
        public static final int size_sp_19 = 0x7f070229;
        public static final int size_sp_2 = 0x7f07022a;
        public static final int size_sp_20 = 0x7f07022b;
        public static final int size_sp_21 = 0x7f07022c;
        public static final int size_sp_22 = 0x7f07022d;
        public static final int size_sp_23 = 0x7f07022e;
        public static final int size_sp_24 = 0x7f07022f;
        public static final int size_sp_25 = 0x7f070230;
        public static final int size_sp_27 = 0x7f070231;
        public static final int size_sp_28 = 0x7f070232;
        public static final int size_sp_29 = 0x7f070233;
        public static final int size_sp_3 = 0x7f070234;
        public static final int size_sp_30 = 0x7f070235;
        public static final int size_sp_4 = 0x7f070236;
        public static final int size_sp_45 = 0x7f070237;
        public static final int size_sp_5 = 0x7f070238;
        public static final int size_sp_50 = 0x7f070239;
        public static final int size_sp_6 = 0x7f07023a;
        public static final int size_sp_60 = 0x7f07023b;
        public static final int size_sp_7 = 0x7f07023c;
        public static final int size_sp_8 = 0x7f07023d;
        public static final int size_sp_9 = 0x7f07023e;
    }
}
