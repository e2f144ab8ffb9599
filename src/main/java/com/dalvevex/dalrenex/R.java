package com.dalvevex.dalrenex;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static int arb_box_pressed = 2131099680;
        public static int arb_style_app = 2131099697;
        public static int colorAccent = 2131099724;
        public static int colorPrimary = 2131099725;
        public static int colorPrimaryDark = 2131099726;
        public static int edit_text = 2131099780;
    }

    public static final class dimen {
        private dimen() {}

        public static int activity_horizontal_margin = 2131165273;
        public static int activity_vertical_margin = 2131165274;
        public static int edit_height = 2131165370;
        public static int edit_margin = 2131165371;
        public static int edit_padding = 2131165372;
    }

    public static final class drawable {
        private drawable() {}

        public static int a_arb_background = 2131230760;
        public static int a_arb_but_menu = 2131230761;
        public static int a_arb_button = 2131230762;
        public static int a_arb_logo = 2131230763;
        public static int a_arb_parts = 2131230764;
        public static int a_arb_splash = 2131230765;
        public static int a_arb_top_ads = 2131230766;
        public static int a_auto_complete = 2131230767;
        public static int a_back_card = 2131230768;
        public static int a_back_gray = 2131230769;
        public static int a_back_master = 2131230770;
        public static int a_back_null = 2131230771;
        public static int a_back_result = 2131230772;
        public static int a_back_select = 2131230773;
        public static int a_club = 2131230774;
        public static int a_connect = 2131230775;
        public static int a_continued_play = 2131230776;
        public static int a_crown = 2131230777;
        public static int a_diamond = 2131230778;
        public static int a_heart = 2131230779;
        public static int a_index_border = 2131230780;
        public static int a_light = 2131230781;
        public static int a_network_connection_settings = 2131230782;
        public static int a_pass = 2131230783;
        public static int a_pick_games = 2131230784;
        public static int a_pick_num_00 = 2131230785;
        public static int a_pick_num_41 = 2131230786;
        public static int a_pick_num_63 = 2131230787;
        public static int a_pick_tarneeb = 2131230788;
        public static int a_pick_trex = 2131230789;
        public static int a_players_00 = 2131230790;
        public static int a_players_01 = 2131230791;
        public static int a_please_pick_your_game = 2131230792;
        public static int a_please_select_cutting_card = 2131230793;
        public static int a_please_select_the_player = 2131230794;
        public static int a_results = 2131230795;
        public static int a_results_show_players = 2131230796;
        public static int a_scroll_select = 2131230797;
        public static int a_scroll_value = 2131230798;
        public static int a_show_last = 2131230799;
        public static int a_socket_type = 2131230800;
        public static int a_socket_type_text = 2131230801;
        public static int a_spade = 2131230802;
        public static int a_state_play_00 = 2131230803;
        public static int a_state_play_01 = 2131230804;
        public static int a_the_last_paper_to_play = 2131230805;
        public static int arb_back_part = 2131230897;
        public static int arb_background = 2131230899;
        public static int arb_but_menu = 2131230900;
        public static int arb_button = 2131230902;
        public static int arb_character_00 = 2131230906;
        public static int arb_character_01 = 2131230907;
        public static int arb_character_02 = 2131230908;
        public static int arb_character_03 = 2131230909;
        public static int arb_logo = 2131230929;
        public static int arb_parts = 2131230945;
        public static int arb_splash = 2131230948;
        public static int arb_top_ads = 2131230949;
        public static int arb_type_games = 2131230950;
        public static int auto_complete = 2131230954;
        public static int b_arb_back_part = 2131230957;
        public static int b_arb_background = 2131230958;
        public static int b_arb_but_menu = 2131230959;
        public static int b_arb_button = 2131230960;
        public static int b_arb_logo = 2131230961;
        public static int b_arb_parts = 2131230962;
        public static int b_arb_splash = 2131230963;
        public static int b_auto_complete = 2131230964;
        public static int b_back_card = 2131230965;
        public static int b_back_gray = 2131230966;
        public static int b_back_result = 2131230967;
        public static int b_back_statistics = 2131230968;
        public static int b_background = 2131230969;
        public static int b_continued_play = 2131230970;
        public static int b_crown = 2131230971;
        public static int b_light = 2131230972;
        public static int b_network_connection_settings = 2131230973;
        public static int b_pass = 2131230974;
        public static int b_pick_games = 2131230975;
        public static int b_pick_num_41 = 2131230976;
        public static int b_pick_num_63 = 2131230977;
        public static int b_pick_tarneeb = 2131230978;
        public static int b_pick_trex = 2131230979;
        public static int b_please_pick_your_game = 2131230980;
        public static int b_please_select_the_player = 2131230981;
        public static int b_results = 2131230982;
        public static int b_results_show_players = 2131230983;
        public static int b_scroll_select = 2131230984;
        public static int b_scroll_value = 2131230985;
        public static int b_select = 2131230986;
        public static int b_show_last = 2131230987;
        public static int b_socket_type = 2131230988;
        public static int b_socket_type_text = 2131230989;
        public static int b_source_h = 2131230990;
        public static int b_source_v = 2131230991;
        public static int b_state_play_00 = 2131230992;
        public static int b_state_play_01 = 2131230993;
        public static int b_the_last_paper_to_play = 2131230994;
        public static int back_card = 2131230995;
        public static int back_gray = 2131230996;
        public static int back_master = 2131230997;
        public static int back_null = 2131230998;
        public static int back_result = 2131230999;
        public static int back_select = 2131231000;
        public static int back_statistics = 2131231001;
        public static int c_arb_button = 2131231011;
        public static int c_arb_logo = 2131231012;
        public static int c_arb_parts = 2131231013;
        public static int c_arb_splash = 2131231014;
        public static int c_auto_complete = 2131231015;
        public static int c_back_card = 2131231016;
        public static int c_back_gray = 2131231017;
        public static int c_back_result = 2131231018;
        public static int c_back_select = 2131231019;
        public static int c_background = 2131231020;
        public static int c_club = 2131231021;
        public static int c_continued_play = 2131231022;
        public static int c_crown = 2131231023;
        public static int c_diamond = 2131231024;
        public static int c_heart = 2131231025;
        public static int c_light = 2131231026;
        public static int c_network_connection_settings = 2131231027;
        public static int c_pass = 2131231028;
        public static int c_pick_games = 2131231029;
        public static int c_pick_num_41 = 2131231030;
        public static int c_pick_num_63 = 2131231031;
        public static int c_please_pick_your_game = 2131231032;
        public static int c_please_select_the_player = 2131231033;
        public static int c_results = 2131231034;
        public static int c_results_show_players = 2131231035;
        public static int c_scroll_select = 2131231036;
        public static int c_scroll_value = 2131231037;
        public static int c_select = 2131231038;
        public static int c_show_last = 2131231039;
        public static int c_socket_type = 2131231040;
        public static int c_source_h = 2131231041;
        public static int c_source_v = 2131231042;
        public static int c_spade = 2131231043;
        public static int c_state_play_00 = 2131231044;
        public static int c_state_play_01 = 2131231045;
        public static int c_the_last_paper_to_play = 2131231046;
        public static int club = 2131231047;
        public static int connect = 2131231067;
        public static int continued_play = 2131231068;
        public static int crown = 2131231069;
        public static int diamond = 2131231075;
        public static int eye_false = 2131231076;
        public static int eye_true = 2131231077;
        public static int heart = 2131231080;
        public static int history_show_players = 2131231081;
        public static int index_border = 2131231102;
        public static int last_games = 2131231103;
        public static int light = 2131231104;
        public static int network_connection_settings = 2131231164;
        public static int network_playing = 2131231165;
        public static int pass = 2131231181;
        public static int pick_games = 2131231182;
        public static int pick_num_00 = 2131231183;
        public static int pick_num_41 = 2131231184;
        public static int pick_num_63 = 2131231185;
        public static int pick_tarneeb = 2131231186;
        public static int pick_trex = 2131231187;
        public static int pick_trex_complex = 2131231188;
        public static int players_00 = 2131231189;
        public static int players_01 = 2131231190;
        public static int players_name = 2131231191;
        public static int please_pick_your_game = 2131231192;
        public static int please_select_cutting_card = 2131231193;
        public static int please_select_the_player = 2131231194;
        public static int results = 2131231195;
        public static int results_show_players = 2131231196;
        public static int scroll_select = 2131231197;
        public static int scroll_value = 2131231198;
        public static int select = 2131231199;
        public static int show_last = 2131231200;
        public static int socket_type = 2131231201;
        public static int socket_type_text = 2131231202;
        public static int source_h = 2131231203;
        public static int source_v = 2131231204;
        public static int spade = 2131231205;
        public static int state_play_00 = 2131231206;
        public static int state_play_01 = 2131231207;
        public static int the_last_paper_to_play = 2131231209;
    }

    public static final class id {
        private id() {}

        public static int buttonCancel = 2131361897;
        public static int buttonOK = 2131361901;
        public static int editPlayer0 = 2131361991;
        public static int editPlayer1 = 2131361992;
        public static int editPlayer2 = 2131361993;
        public static int editPlayer3 = 2131361994;
        public static int layout_main = 2131362079;
        public static int main = 2131362093;
        public static int textPlayer0 = 2131362317;
        public static int textPlayer1 = 2131362318;
        public static int textPlayer2 = 2131362319;
        public static int textPlayer3 = 2131362320;
    }

    public static final class layout {
        private layout() {}

        public static int main = 2131558471;
        public static int players_name = 2131558525;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 2131689472;
        public static int ic_launcher_round = 2131689473;
    }

    public static final class raw {
        private raw() {}

        public static int card_deal = 2131820550;
        public static int card_pick_up = 2131820551;
        public static int card_place = 2131820552;
        public static int error = 2131820554;
        public static int error_card = 2131820555;
        public static int interaction = 2131820556;
        public static int music_back = 2131820557;
        public static int pass = 2131820558;
        public static int popupclose = 2131820559;
        public static int popupopen = 2131820560;
        public static int winner = 2131820561;
    }

    public static final class string {
        private string() {}

        public static int ads_id = 2131886107;
        public static int app_name = 2131886109;
        public static int arb_name_repeater = 2131886304;
        public static int interaction_playing_cards = 2131886556;
    }

    public static final class style {
        private style() {}

        public static int AppTheme = 2131951627;
        public static int AppThemeFullGame = 2131951628;
    }
}
