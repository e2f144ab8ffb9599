// The library's string ids, pinned in src/main/res/values/public.xml.
package arb.mhm.arbstandard;

public final class R {
    public static final class string {
        public static int arb_arabic = 0x7f1200d1;
        public static int arb_auto = 0x7f1200d2;
        public static int arb_big_keyboard = 0x7f1200d3;
        public static int arb_cancel = 0x7f1200d4;
        public static int arb_database = 0x7f1200d5;
        public static int arb_date = 0x7f1200d6;
        public static int arb_display_animations = 0x7f1200d7;
        public static int arb_horizontal = 0x7f1200d8;
        public static int arb_level = 0x7f1200d9;
        public static int arb_level_cleared = 0x7f1200da;
        public static int arb_level_pause = 0x7f1200db;
        public static int arb_level_tied = 0x7f1200dc;
        public static int arb_level_you_lose = 0x7f1200dd;
        public static int arb_move_keyboard = 0x7f1200de;
        public static int arb_music = 0x7f1200df;
        public static int arb_new_highscore = 0x7f1200e1;
        public static int arb_ok = 0x7f1200e2;
        public static int arb_order = 0x7f1200e3;
        public static int arb_partnership = 0x7f1200e4;
        public static int arb_pause = 0x7f1200e5;
        public static int arb_player = 0x7f1200e6;
        public static int arb_players_name = 0x7f1200e7;
        public static int arb_score = 0x7f1200e8;
        public static int arb_server = 0x7f1200e9;
        public static int arb_single = 0x7f1200ea;
        public static int arb_solitaire = 0x7f1200eb;
        public static int arb_sound = 0x7f1200ec;
        public static int arb_start_setting = 0x7f1200ed;
        public static int arb_tarneeb_41 = 0x7f1200ee;
        public static int arb_tarneeb_63 = 0x7f1200ef;
        public static int arb_time = 0x7f1200f0;
        public static int arb_trex = 0x7f1200f1;
        public static int arb_type = 0x7f1200f2;
        public static int arb_update_history = 0x7f1200f3;
        public static int arb_vertical = 0x7f1200f4;
        public static int arb_winner = 0x7f1200f5;
    }
}
