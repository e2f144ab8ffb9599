package dalrenex.general;

/**
 * The type R.
 */
public final class R {
	/**
	 * Instantiates a new R.
	 */
	private R() {}

	/**
	 * The type String.
	 */
	public static final class string {
		/**
		 * The constant app_name.
		 */
		public static int app_name=2131886109;
		/**
		 * The constant choose_game_ensure.
		 */
		public static int choose_game_ensure=2131886513;
		/**
		 * The constant club.
		 */
		public static int club=2131886515;
		/**
		 * The constant collection.
		 */
		public static int collection=2131886516;
		/**
		 * The constant complex.
		 */
		public static int complex=2131886535;
		/**
		 * The constant continued_play.
		 */
		public static int continued_play=2131886536;
		/**
		 * The constant data_out_date_continue.
		 */
		public static int data_out_date_continue=2131886538;
		/**
		 * The constant diamond.
		 */
		public static int diamond=2131886539;
		/**
		 * The constant diamonds.
		 */
		public static int diamonds=2131886540;
		/**
		 * The constant equality.
		 */
		public static int equality=2131886541;
		/**
		 * The constant exit_network_game.
		 */
		public static int exit_network_game=2131886544;
		/**
		 * The constant general_options.
		 */
		public static int general_options=2131886551;
		/**
		 * The constant heart_king.
		 */
		public static int heart_king=2131886552;
		/**
		 * The constant hearts.
		 */
		public static int hearts=2131886553;
		/**
		 * The constant last_games.
		 */
		public static int last_games=2131886558;
		/**
		 * The constant meg_connect_again.
		 */
		public static int meg_connect_again=2131886597;
		/**
		 * The constant meg_disconnect_server.
		 */
		public static int meg_disconnect_server=2131886598;
		/**
		 * The constant meg_log_off_user.
		 */
		public static int meg_log_off_user=2131886599;
		/**
		 * The constant meg_not_found_server.
		 */
		public static int meg_not_found_server=2131886600;
		/**
		 * The constant meg_please_enter_manager_address.
		 */
		public static int meg_please_enter_manager_address=2131886601;
		/**
		 * The constant meg_search_manager_machine.
		 */
		public static int meg_search_manager_machine=2131886602;
		/**
		 * The constant meg_search_server.
		 */
		public static int meg_search_server=2131886603;
		/**
		 * The constant meg_try_reconnect.
		 */
		public static int meg_try_reconnect=2131886604;
		/**
		 * The constant mes_play_a.
		 */
		public static int mes_play_a=2131886605;
		/**
		 * The constant mes_please_sure_cards.
		 */
		public static int mes_please_sure_cards=2131886606;
		/**
		 * The constant mes_you_must_play_led.
		 */
		public static int mes_you_must_play_led=2131886607;
		/**
		 * The constant network_connection_error.
		 */
		public static int network_connection_error=2131886673;
		/**
		 * The constant network_playing.
		 */
		public static int network_playing=2131886674;
		/**
		 * The constant pass_auto.
		 */
		public static int pass_auto=2131886686;
		/**
		 * The constant player0.
		 */
		public static int player0=2131886692;
		/**
		 * The constant player1.
		 */
		public static int player1=2131886693;
		/**
		 * The constant player2.
		 */
		public static int player2=2131886694;
		/**
		 * The constant player3.
		 */
		public static int player3=2131886695;
		/**
		 * The constant please_make_sure_card.
		 */
		public static int please_make_sure_card=2131886696;
		/**
		 * The constant please_sure_playing_cards.
		 */
		public static int please_sure_playing_cards=2131886697;
		/**
		 * The constant queen.
		 */
		public static int queen=2131886698;
		/**
		 * The constant show_classic.
		 */
		public static int show_classic=2131886710;
		/**
		 * The constant show_cut.
		 */
		public static int show_cut=2131886711;
		/**
		 * The constant spades.
		 */
		public static int spades=2131886714;
		/**
		 * The constant speed.
		 */
		public static int speed=2131886715;
		/**
		 * The constant total.
		 */
		public static int total=2131886717;
		/**
		 * The constant trex.
		 */
		public static int trex=2131886718;
		/**
		 * The constant vibrator.
		 */
		public static int vibrator=2131886719;
		
		/**
		 * Instantiates a new String.
		 */
		private string() {}
	}
}
