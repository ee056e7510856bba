package com.fendevik.evolv;

public final class R {

    private R() {}

    public static final class drawable {
        public static int ic_checkmark = 2131231773;
        public static int ic_checkmark_circle_filled = 2131231774;
        public static int ic_chevron_down = 2131231775;
        public static int ic_exclamation_mark_triangle_filled = 2131231810;
        public static int ic_info_filled = 2131231873;
        public static int ic_minus = 2131231916;
        public static int ic_plus = 2131232085;
        public static int ic_question_mark_diamond_fill = 2131232107;
        public static int ic_search = 2131232138;
        public static int ic_stepper_plus = 2131232146;
        public static int ic_trash = 2131232157;
        public static int ic_x_mark = 2131232190;
        public static int ic_xmark_circle_fill = 2131232191;
        public static int ic_xmark_octagon_fill = 2131232192;

        private drawable() {}
    }

    public static final class font {
        public static int ibm_plex_sans_arabic_bold = 2131296278;
        public static int ibm_plex_sans_arabic_extra_light = 2131296279;
        public static int ibm_plex_sans_arabic_light = 2131296280;
        public static int ibm_plex_sans_arabic_medium = 2131296281;
        public static int ibm_plex_sans_arabic_regular = 2131296282;
        public static int ibm_plex_sans_arabic_semi_bold = 2131296283;
        public static int ibm_plex_sans_arabic_thin = 2131296284;

        private font() {}
    }
}
