package com.dalvevex.arbenginegame;

/**
 * Wrapper class for the resources.
 */
public final class R {
    // This class shouldn't be instantiated
    private R() {
    }

    public static final class drawable {
        public static int arb_back_part = 2131230897;
        public static int arb_background = 2131230899;
        public static int arb_but_menu = 2131230900;
        public static int arb_button = 2131230902;
        public static int arb_character_00 = 2131230906;
        public static int arb_character_01 = 2131230907;
        public static int arb_character_02 = 2131230908;
        public static int arb_character_03 = 2131230909;
        public static int arb_joystick = 2131230927;
        public static int arb_light_rays = 2131230928;
        public static int arb_logo = 2131230929;
        public static int arb_logo_company = 2131230930;
        public static int arb_logo_level = 2131230931;
        public static int arb_logo_setting = 2131230932;
        public static int arb_mouse_circuit = 2131230936;
        public static int arb_mouse_circuit_ico = 2131230937;
        public static int arb_mouse_classic = 2131230938;
        public static int arb_parts = 2131230945;
        public static int arb_splash = 2131230948;
        public static int arb_top_ads = 2131230949;
        public static int arb_type_games = 2131230950;
        public static int arb_wait = 2131230951;
        public static int arb_winner = 2131230952;

        // This class shouldn't be instantiated
        private drawable() {
        }
    }
    public static final class font {
    	public static int game_ar = 2131296256;
    	public static int game_en = 2131296257;

        // This class shouldn't be instantiated
        private font() {
        }

    }
    public static final class raw {
        public static int arb_tables_game = 2131820549;
        public static int click = 2131820553;

        // This class shouldn't be instantiated
        private raw() {
        }
    }
    public static final class string {
        public static int app_name = 2131886109;

        // This class shouldn't be instantiated
        private string() {
        }
    }
}
