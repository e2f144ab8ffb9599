/*
 * Holds the shared state of a four-player card game as static fields: a 52-slot card table,
 * scores, bids and per-hand counters, plus helpers that read and change that state. startSetting
 * must run first because it allocates every array the other methods index. The usual flow is
 * shuffle (randomCard), deal (cutCards1), sort each hand (setOrderViewCard), then repeated plays
 * through moveToCenter and moveToLast. Game-specific decisions are handed to the static mangCard
 * object according to typePlay. Every ord/index pair converts enums to small integers and back,
 * and those integers index the per-player and per-trick arrays.
 */
package dalrenex.general;

import android.graphics.Bitmap;

import java.util.Random;

public class BaseCards {
	/**
	 * Must be assigned before any autoSurmise, autoPlayer, moveToCenter or moveToLast call; those
	 * call it without a null check.
	 */
	public static MangCard mangCard = null;
	public static String textPlayer0 = "Hassan";
	public static String textPlayer1 = "Nancy";
	public static String textPlayer2 = "Anas";
	public static String textPlayer3 = "Samer";
	public static LevelDraw levelDraw = LevelDraw.none;
	public static TypePlay typePlay = TypePlay.none;
	/**
	 * One entry per physical card (52 after startSetting); the slot position changes when hands
	 * are sorted, and statePlayer and stateCard on each entry record owner and whereabouts.
	 */
	public static CardPlay[] cardPlay = null;
	/**
	 * Indexed by ord(StateTricks), so five flags for king, queen, diamonds, collection and trex;
	 * moveToLast treats a round as finished when every flag is true.
	 */
	public static boolean[] isPlayTricks = null;
	public static TSurmise[] surmise = null;
	public static TResult[] resultNow = null;
	public static int[] resultFinal = null;
	public static ResultHistory[] resultHistory = null;
	/**
	 * Filled by addOrderTricks with players in the order their hands run out of playable cards;
	 * unused entries stay none.
	 */
	public static StatePlayer[] orderTricks = null;
	public static KindCard[] holdKindPlayers = null;
	public static StateTricks stateTricks = StateTricks.none;
	public static boolean isMulti = false;
	public static boolean isComplex = false;
	public static KindCard masterCard = KindCard.none;
	/**
	 * Position of the next card within the current trick: -1 before the first card, 0 for the
	 * lead, up to 3; moveToLast resets it to -1.
	 */
	public static int indexMoveToCenter = -1;
	/**
	 * Index of the last written resultHistory entry, so -1 means empty and addResultHistory
	 * pre-increments.
	 */
	public static int indexResultHistory = -1;
	/**
	 * Counts moveToLast calls since the hand started; -1 marks a fresh hand and triggers a refresh
	 * on the first move.
	 */
	public static int indexMoveToLast = -1;
	public static StatePlayer winnerPlayer = StatePlayer.none;
	public static Random random = new Random();
	/**
	 * minPlay and maxPlay bound the seat rotation used by inc and dec.
	 */
	private static final StatePlayer minPlay = StatePlayer.player0;
	private static final StatePlayer maxPlay = StatePlayer.player3;

	public enum LevelDraw {
		none,// 0
		network,// 1
		cut,// 2
		apportions,// 3
		surmise,// 4
		play,// 5
	}

	public enum TypePlay {
		none, solitaire,
		tarneeb41,
		tarneeb63,
		trex,
	}

	public enum KindCard {
		none, club,// 1
		diamond,// 2
		spades,// 3
		hearts,// 4
	}

	public enum StatePlayer {
		none, player0, player1, player2, player3
	}

	public enum StateTricks {
		none, king, queen, diamonds, collection, trex
	}

	public enum StateCard {
		none, null1, anim, play, center, recycle
	}

	/**
	 * Each ord switch sits in a try because switching on a null enum throws NullPointerException;
	 * that case is logged and -1 returned.
	 */
	public static int ord(LevelDraw m) {
		try {
			switch (m) {
			case none:
				return 0;
			case network:
				return 1;
			case cut:
				return 2;
			case apportions:
				return 3;
			case surmise:
				return 4;
			case play:
				return 5;
			}
			return -1;
		} catch (Exception err) {
			GlobalCards.addError("Card084", err);
		}
		return -1;
	}

	public static int ord(TypePlay m) {
		try {
			switch (m) {
			case none:
				return 0;
			case solitaire:
				return 1;
			case tarneeb41:
				return 2;
			case tarneeb63:
				return 3;
			case trex:
				return 4;
			}
			return -1;
		} catch (Exception err) {
			GlobalCards.addError("Card085", err);
		}
		return -1;
	}

	/**
	 * Only the four suits have cases, so none and null both give -1; callers such as getBitmap
	 * test for -1 before using it as a row index.
	 */
	public static int ord(KindCard k) {
		try {
			switch (k) {
			case club:
				return 0;
			case diamond:
				return 1;
			case spades:
				return 2;
			case hearts:
				return 3;
			}
		} catch (Exception err) {
			GlobalCards.addError("Card086", err);
		}
		return -1;
	}

	public static int ord(StateTricks d) {
		try {
			switch (d) {
			case king:
				return 0;
			case queen:
				return 1;
			case diamonds:
				return 2;
			case collection:
				return 3;
			case trex:
				return 4;
			}
			return -1;
		} catch (Exception err) {
			GlobalCards.addError("Card035", err);
		}
		return -1;
	}

	/**
	 * none maps to -1, so in setOrderViewCard unowned cards sort ahead of player0.
	 */
	public static int ord(StatePlayer m) {
		try {
			switch (m) {
			case player0:
				return 0;
			case player1:
				return 1;
			case player2:
				return 2;
			case player3:
				return 3;
			}
			return -1;
		} catch (Exception err) {
			GlobalCards.addError("Card036", err);
		}
		return -1;
	}

	public static int ord(StateCard m) {
		try {
			switch (m) {
			case none:
				return 0;
			case null1:
				return 1;
			case anim:
				return 2;
			case play:
				return 3;
			case center:
				return 4;
			case recycle:
				return 5;
			}
			return -1;
		} catch (Exception err) {
			GlobalCards.addError("Card037", err);
		}
		return -1;
	}

	/**
	 * Inverse of ord(StateTricks); any value outside 0..4 gives none.
	 */
	public static StateTricks indexStateTricks(int m) {
		try {
			switch (m) {
			case 0:
				return StateTricks.king;
			case 1:
				return StateTricks.queen;
			case 2:
				return StateTricks.diamonds;
			case 3:
				return StateTricks.collection;
			case 4:
				return StateTricks.trex;
			}
			return StateTricks.none;
		} catch (Exception err) {
			GlobalCards.addError("Card038", err);
		}
		return StateTricks.none;
	}

	public static TypePlay indexTypePlay(int m) {
		try {
			switch (m) {
			case 0:
				return TypePlay.none;
			case 1:
				return TypePlay.solitaire;
			case 2:
				return TypePlay.tarneeb41;
			case 3:
				return TypePlay.tarneeb63;
			case 4:
				return TypePlay.trex;
			}
			return TypePlay.none;
		} catch (Exception err) {
			GlobalCards.addError("Card039", err);
		}
		return TypePlay.none;
	}

	/**
	 * Inverse of ord(KindCard); randomCard and randomCardDefault use it to turn a computed suit
	 * number into a KindCard.
	 */
	public static KindCard indexKindCard(int m) {
		try {
			switch (m) {
			case 0:
				return KindCard.club;
			case 1:
				return KindCard.diamond;
			case 2:
				return KindCard.spades;
			case 3:
				return KindCard.hearts;
			}
			return KindCard.none;
		} catch (Exception err) {
			GlobalCards.addError("Card039", err);
		}
		return KindCard.none;
	}

	public static LevelDraw indexLevelDraw(int m) {
		try {
			switch (m) {
			case 0:
				return LevelDraw.none;
			case 1:
				return LevelDraw.network;
			case 2:
				return LevelDraw.cut;
			case 3:
				return LevelDraw.apportions;
			case 4:
				return LevelDraw.surmise;
			case 5:
				return LevelDraw.play;
			}
			return LevelDraw.none;
		} catch (Exception err) {
			GlobalCards.addError("Card040", err);
		}
		return LevelDraw.none;
	}

	/**
	 * Any value outside 0..3 gives none; inc and dec rely on this for their arithmetic.
	 */
	public static StatePlayer indexStatePlayer(int m) {
		try {
			switch (m) {
			case 0:
				return StatePlayer.player0;
			case 1:
				return StatePlayer.player1;
			case 2:
				return StatePlayer.player2;
			case 3:
				return StatePlayer.player3;
			}
			return StatePlayer.none;
		} catch (Exception err) {
			GlobalCards.addError("Card040", err);
		}
		return StatePlayer.none;
	}

	public static StateCard indexStateCard(int m) {
		try {
			switch (m) {
			case 0:
				return StateCard.none;
			case 1:
				return StateCard.null1;
			case 2:
				return StateCard.anim;
			case 3:
				return StateCard.play;
			case 4:
				return StateCard.center;
			case 5:
				return StateCard.recycle;
			}
			return StateCard.none;
		} catch (Exception err) {
			GlobalCards.addError("Card040", err);
		}
		return StateCard.none;
	}

	/**
	 * Per-player score for the current hand, split by trick type plus a total; clear is called for
	 * every player when a hand ends or the game is won.
	 */
	public static class TResult {
		public int all = 0;
		public int king = 0;
		public int queen = 0;
		public int diamonds = 0;
		public int collection = 0;
		public int trex = 0;

		public void clear() {
			all = 0;
			king = 0;
			queen = 0;
			diamonds = 0;
			collection = 0;
			trex = 0;
		}
	}

	public static class TSurmise {
		public int value1 = 0;
		public int show = 0;

		public void clear() {
			value1 = 0;
			show = 0;
		}
	}

	public static class ResultHistory {
		/**
		 * Field initializers run before the constructor body, so result is already a four-element
		 * array when this loop zeroes it.
		 */
		public ResultHistory() {
			for (int i = 0; i < result.length; i++) {
				result[i] = 0;
			}
		}

		public KindCard kind = KindCard.none;
		public StateTricks stateTricks = StateTricks.none;
		public StatePlayer statePlayer = StatePlayer.none;
		public int result[] = new int[4];
	}

	/**
	 * history stamps which completed trick a recycled card belonged to (see indexHistory), and
	 * ordHistory is its play position inside that trick.
	 */
	public static class CardPlay {
		public int num = 0;
		public int ord = 0;
		public int history = -1;
		public int ordHistory = -1;
		public KindCard kind = KindCard.none;
		public StatePlayer statePlayer = StatePlayer.none;
		public StateCard stateCard = StateCard.none;
		public boolean isView = false;
	}

	/**
	 * Result of getOrderCenter: order is how many cards are in the center and playN is the
	 * cardPlay slot that was played Nth, or -1.
	 */
	public static class OrderCenter {
		public int order = 0;
		public int play0 = -1;
		public int play1 = -1;
		public int play2 = -1;
		public int play3 = -1;

	}

	public static class Statistics {
		public boolean isEnable = true;
		public StatePlayer playerNow = StatePlayer.none;
		public StatePlayer statePlayer = StatePlayer.none;
		public int player0 = 0;
		public int player1 = 0;
		public int player2 = 0;
		public int player3 = 0;
	}

	/**
	 * Declared without static, so an instance can only be created through an enclosing BaseCards
	 * object.
	 */
	public class CardResult {
		public KindCard kind;
		public int num;
		public StatePlayer statePlayer;
	}

	/**
	 * Allocation comes before randomCard and resetSetting because both walk cardPlay, and
	 * resetSetting also walks isPlayTricks and orderTricks.
	 */
	public static void startSetting() {
		try {
			typePlay = TypePlay.none;
			levelDraw = LevelDraw.none;
			holdKindPlayers = new KindCard[4];
			for (int i = 0; i < holdKindPlayers.length; i++) {
				holdKindPlayers[i] = KindCard.none;
			}
			cardPlay = new CardPlay[52];
			for (int i = 0; i < cardPlay.length; i++) {
				cardPlay[i] = new CardPlay();
			}
			surmise = new TSurmise[4];
			for (int i = 0; i < surmise.length; i++) {
				surmise[i] = new TSurmise();
			}
			resultNow = new TResult[4];
			for (int i = 0; i < resultNow.length; i++) {
				resultNow[i] = new TResult();
			}
			resultFinal = new int[4];
			isPlayTricks = new boolean[5];
			resultHistory = new ResultHistory[200];
			for (int i = 0; i < resultHistory.length; i++) {
				resultHistory[i] = new ResultHistory();
			}
			orderTricks = new StatePlayer[4];
			for (int i = 0; i < orderTricks.length; i++) {
				orderTricks[i] = StatePlayer.none;
			}
			BaseCards.randomCard();
			BaseCards.resetSetting();
		} catch (Exception err) {
			GlobalCards.addError("Card030", err);
		}
	}

	/**
	 * Clears per-hand counters and history stamps while leaving card identities and ownership
	 * untouched.
	 */
	public static void resetSetting() {
		try {
			masterCard = KindCard.none;
			stateTricks = StateTricks.none;
			indexMoveToCenter = -1;
			indexResultHistory = -1;
			indexMoveToLast = -1;
			for (int i = 0; i < isPlayTricks.length; i++) {
				isPlayTricks[i] = false;
			}
			// In complex mode king, diamonds and queen start marked, so only collection and trex
			// remain before moveToLast sees every flag set.
			if (isComplex) {
				isPlayTricks[ord(StateTricks.king)] = true;
				isPlayTricks[ord(StateTricks.diamonds)] = true;
				isPlayTricks[ord(StateTricks.queen)] = true;
			}

			for (int i = 0; i < orderTricks.length; i++) {
				orderTricks[i] = StatePlayer.none;
			}
			for (int i = 0; i < cardPlay.length; i++) {
				cardPlay[i].history = -1;
				cardPlay[i].ordHistory = -1;
			}
		} catch (Exception err) {
			GlobalCards.addError("Card087", err);
		}
	}

	/**
	 * Exchanges num, ord, kind, statePlayer and stateCard between slot m1 and slot m1 + 1;
	 * history, ordHistory and isView stay with their slots. m1 must be at most 50 or the exception
	 * is logged.
	 */
	public static void moveCard(int m1, int m2) {
		try {
			int num1 = cardPlay[m1].num;
			int ord1 = cardPlay[m1].ord;
			KindCard kind1 = cardPlay[m1].kind;
			StatePlayer statePlayer1 = cardPlay[m1].statePlayer;
			StateCard stateCard1 = cardPlay[m1].stateCard;
			cardPlay[m1].num = cardPlay[m1 + 1].num;
			cardPlay[m1].ord = cardPlay[m1 + 1].ord;
			cardPlay[m1].kind = cardPlay[m1 + 1].kind;
			cardPlay[m1].statePlayer = cardPlay[m1 + 1].statePlayer;
			cardPlay[m1].stateCard = cardPlay[m1 + 1].stateCard;
			cardPlay[m1 + 1].num = num1;
			cardPlay[m1 + 1].ord = ord1;
			cardPlay[m1 + 1].kind = kind1;
			cardPlay[m1 + 1].statePlayer = statePlayer1;
			cardPlay[m1 + 1].stateCard = stateCard1;
		} catch (Exception err) {
			GlobalCards.addError("Card032", err);
		}
	}

	/**
	 * resultHistory holds 200 entries; once indexResultHistory passes 199 the write throws and is
	 * logged, while the counter has still moved on.
	 */
	public static void addResultHistory(StatePlayer statePlayer, KindCard kind, StateTricks stateTricks, int result0,
			int result1, int result2, int result3) {
		try {
			indexResultHistory++;
			resultHistory[indexResultHistory].statePlayer = statePlayer;
			resultHistory[indexResultHistory].kind = kind;
			resultHistory[indexResultHistory].stateTricks = stateTricks;
			resultHistory[indexResultHistory].result[0] = result0;
			resultHistory[indexResultHistory].result[1] = result1;
			resultHistory[indexResultHistory].result[2] = result2;
			resultHistory[indexResultHistory].result[3] = result3;
		} catch (Exception err) {
			GlobalCards.addError("Card100", err);
		}
	}

	/**
	 * Marks every card as held in hand (play) and face-down, ready for play.
	 */
	public static void setDefaultViewCard() {
		try {
			for (int i = 0; i < cardPlay.length; i++) {
				cardPlay[i].stateCard = StateCard.play;
				cardPlay[i].isView = false;
			}
		} catch (Exception err) {
			GlobalCards.addError("Card005", err);
		}
	}

	/**
	 * Cyclic next seat: player3 wraps to player0, others go up by one. For none, ord gives -1, so
	 * the result is indexStatePlayer(0) = player0.
	 */
	public static StatePlayer inc(StatePlayer statePlayer) {
		try {
			if (statePlayer == maxPlay)
				return minPlay;
			else
				return BaseCards.indexStatePlayer(BaseCards.ord(statePlayer) + 1);
		} catch (Exception err) {
			GlobalCards.addError("Card041", err);
		}
		return maxPlay;
	}

	/**
	 * Cyclic previous seat: player0 wraps to player3. For none, ord gives -1 and
	 * indexStatePlayer(-2) returns none.
	 */
	public static StatePlayer dec(StatePlayer statePlayer) {
		try {
			if (statePlayer == minPlay)
				return maxPlay;
			else
				return BaseCards.indexStatePlayer(BaseCards.ord(statePlayer) - 1);
		} catch (Exception err) {
			GlobalCards.addError("Card042", err);
		}
		return minPlay;
	}

	/**
	 * Fills slots 0..51 in draw order with a random permutation by redrawing numbers until an
	 * unused one turns up. The drawn value is split into suit and rank by repeated subtraction of
	 * 13: for 40, three subtractions leave num 1 with kindOrd 3, which is hearts.
	 */
	public static void randomCard() {
		try {
			boolean isset[] = new boolean[52];
			for (int i = 0; i < isset.length; i++) {
				isset[i] = false;
			}
			int slot = -1;
			int kindOrd = -1;
			int num = 0;
			boolean bOk = true;
			while (bOk) {
				num = random.nextInt(52);
				if (!isset[num]) {
					isset[num] = true;
					kindOrd = BaseCards.ord(KindCard.club);
					while (num > 12) {
						num -= 13;
						kindOrd++;
					}
					// slot advances only when a new card is taken, so exactly 52 assignments
					// happen and each slot gets one card.
					slot++;
					if (cardPlay[slot] == null) {
						cardPlay[slot] = new CardPlay();
					}
					cardPlay[slot].statePlayer = StatePlayer.none;
					cardPlay[slot].kind = BaseCards.indexKindCard(kindOrd);
					cardPlay[slot].num = num;
					cardPlay[slot].stateCard = StateCard.none;
					cardPlay[slot].ord = 0;
					cardPlay[slot].isView = false;
				}

				// The loop continues while any card is still unset, which also makes duplicates
				// impossible.
				bOk = false;
				for (int i = 0; i < 52; i++) {
					if (!isset[i]) {
						bOk = true;
					}
				}
			}
		} catch (Exception err) {
			GlobalCards.addError("Card003", err);
		}
	}

	/**
	 * Ordered deck with slot = suit * 13 + num, for example slot 15 is diamond num 2, and ord
	 * records that slot.
	 */
	public static void randomCardDefault() {
		try {
			int index = 0;
			for (int ys = 0; ys < 4; ys++) {
				for (int xs = 0; xs < 13; xs++) {
					cardPlay[index].num = xs;
					cardPlay[index].kind = BaseCards.indexKindCard(ys);
					cardPlay[index].statePlayer = StatePlayer.none;
					cardPlay[index].stateCard = StateCard.none;
					cardPlay[index].ord = index;
					index++;
				}
			}
		} catch (Exception err) {
			GlobalCards.addError("Card043", err);
		}
	}

	/**
	 * m_index is the slot before the first one to deal; it advances first and wraps from 51 to 0.
	 * The last slot dealt is returned so the next player's call continues from there.
	 */
	public static int cutCardsPlayer(int m_index, int m_count, StatePlayer statePlayer) {
		try {
			for (int i = 0; i < m_count; i++) {
				m_index++;
				if (m_index >= 52) {
					m_index = 0;
				}
				cardPlay[m_index].statePlayer = statePlayer;
				cardPlay[m_index].stateCard = StateCard.null1;
			}
		} catch (Exception err) {
			GlobalCards.addError("Card044", err);
		}
		return m_index;
	}

	/**
	 * Clears all ownership, makes ten random pairwise swaps of num and kind (a pair may pick the
	 * same slot), then deals round-robin from m_index in batches of m_count per player.
	 */
	public static void cutCards1(int m_index, int m_count) {
		int countDealt = 0;
		try {
			for (int i = 0; i < cardPlay.length; i++) {
				cardPlay[i].statePlayer = StatePlayer.none;
				cardPlay[i].stateCard = StateCard.none;
				cardPlay[i].isView = false;
			}
			for (int i = 0; i < 10; i++) {
				int index1 = random.nextInt(52);
				int index2 = random.nextInt(52);
				int num = cardPlay[index1].num;
				KindCard kind = cardPlay[index1].kind;
				cardPlay[index1].num = cardPlay[index2].num;
				cardPlay[index1].kind = cardPlay[index2].kind;
				cardPlay[index2].num = num;
				cardPlay[index2].kind = kind;
			}
			bExit: while (true) {
				// The last round shrinks so the total lands on exactly 52, e.g. m_count 5 gives
				// rounds of 20, 20 and then 12 (3 each). Since 52 is a multiple of 4 the remainder
				// always divides evenly; m_count must be at least 1 for countDealt to reach 52.
				if (countDealt + m_count * 4 > 52) {
					m_count = (52 - countDealt) / 4;
				}
				m_index = cutCardsPlayer(m_index, m_count, StatePlayer.player0);
				m_index = cutCardsPlayer(m_index, m_count, StatePlayer.player1);
				m_index = cutCardsPlayer(m_index, m_count, StatePlayer.player2);
				m_index = cutCardsPlayer(m_index, m_count, StatePlayer.player3);
				countDealt += m_count * 4;
				if (countDealt == 52)
					break bExit;
			}
		} catch (Exception err) {
			GlobalCards.addError("Card001", err);
		}
	}

	/**
	 * Gives each suit to one player: slots 0-12 (clubs) to player0 up to slots 39-51 (hearts) to
	 * player3, all marked null1.
	 */
	private static void setCardsDefault() {
		int yindex = 0;
		for (int ys = 0; ys < 4; ys++) {
			for (int xs = 0; xs < 13; xs++) {
				try {
					cardPlay[yindex].num = xs;
					cardPlay[yindex].kind = BaseCards.indexKindCard(ys);
					if (ys == 0) {
						cardPlay[yindex].statePlayer = StatePlayer.player0;
					} else if (ys == 1) {
						cardPlay[yindex].statePlayer = StatePlayer.player1;
					} else if (ys == 2) {
						cardPlay[yindex].statePlayer = StatePlayer.player2;
					} else if (ys == 3) {
						cardPlay[yindex].statePlayer = StatePlayer.player3;
					}
					cardPlay[yindex].stateCard = StateCard.null1;
					cardPlay[yindex].ord = yindex;
					yindex++;
				} catch (Exception err) {
					GlobalCards.addError("Card002", err);
					return;
				}
			}
		}
	}

	/**
	 * Three bubble passes: group by owner, then sort by num within an owner, then by suit within
	 * an owner. The later passes only swap neighbours with the same owner, so the groups stay
	 * intact. Because bubble sort never swaps equal keys, the num order survives the suit pass,
	 * which leaves each hand ordered by suit and by num inside each suit.
	 */
	public static void setOrderViewCard() {
		try {
			// sort player
			boolean isok = true;
			while (isok) {
				isok = false;
				for (int i = 0; i < cardPlay.length - 1; i++) {
					if (ord(cardPlay[i].statePlayer) > ord(cardPlay[i + 1].statePlayer)) {
						moveCard(i, i + 1);
						isok = true;
					}
				}
			}
			// sort number
			isok = true;
			while (isok) {
				isok = false;
				for (int i = 0; i < cardPlay.length - 1; i++) {
					if (cardPlay[i].statePlayer == cardPlay[i + 1].statePlayer) {
						if (cardPlay[i].num > cardPlay[i + 1].num) {
							moveCard(i, i + 1);
							isok = true;
						}
					}
				}
			}
			// sort kind
			isok = true;
			while (isok) {
				isok = false;
				for (int i = 0; i < cardPlay.length - 1; i++) {
					if (cardPlay[i].statePlayer == cardPlay[i + 1].statePlayer) {
						if (ord(cardPlay[i].kind) > ord(cardPlay[i + 1].kind)) {
							moveCard(i, i + 1);
							isok = true;
						}
					}
				}
			}
		} catch (Exception err) {
			GlobalCards.addError("Card004", err);
		}
	}

	/**
	 * m_index is a player number and m_count the card's position in that player's hand; the bitmap
	 * table is indexed [suit ord][num].
	 */
	public static Bitmap getBitmap(Bitmap xBit[][], int m_index, int m_count) {
		try {
			CardPlay card = getCardPlay(m_index, m_count);
			if (card != null) {
				int x = card.num;
				int y = ord(card.kind);
				if (y == -1)
					return null;
				return xBit[y][x];
			}
		} catch (Exception err) {
			GlobalCards.addError("Card006", err);
		}
		return null;
	}

	public static Bitmap getBitmap(Bitmap xBit[][], int m_index) {
		try {
			CardPlay card = cardPlay[m_index];
			if (card != null) {
				int x = card.num;
				int y = ord(cardPlay[m_index].kind);
				if (y == -1)
					return null;
				return xBit[y][x];
			}
		} catch (Exception err) {
			GlobalCards.addError("Card006", err);
		}
		return null;
	}

	/**
	 * Returns the owner of slot m_index as 0..3, or -1 when unowned.
	 */
	public static int getStatePlayer(int m_index) {
		return ord(cardPlay[m_index].statePlayer);
	}

	/**
	 * Position of slot stateCard within its owner's hand: the number of earlier slots with the
	 * same owner. If the owner also holds slots 1 and 3, slot 5 gives 2.
	 */
	public static int getIndexPlayer(int stateCard) {
		int index = -1;
		for (int i = 0; i <= stateCard; i++) {
			try {
				if (cardPlay[i].statePlayer == cardPlay[stateCard].statePlayer) {
					index++;
				}
			} catch (Exception err) {
				GlobalCards.addError("Card045", err);
				return -1;
			}
		}
		return index;
	}

	/**
	 * Chooses the bidding routine by game type: trex or otherwise the tarneeb variants.
	 */
	public static boolean autoSurmise(StatePlayer currectPlayer) {
		if (typePlay == TypePlay.trex) {
			return mangCard.setSurmiseTrex(currectPlayer);
		}
		return mangCard.setSurmiseTarneeb(currectPlayer);
	}

	public static boolean autoPlayer(StatePlayer statePlayer) {
		// The player at playerShow is never moved automatically, so the method reports false
		// without consulting mangCard.
		if (statePlayer == GlobalCards.playerShow) {
			return false;
		}
		if (typePlay == TypePlay.trex) {
			return mangCard.setNextTrex(statePlayer);
		}
		return mangCard.setNextTarneeb(statePlayer);
	}

	public static void setResultPlayer() {
		if (typePlay == TypePlay.trex) {
			mangCard.setResultTrex();
		} else {
			mangCard.setResultTarneeb();
		}
	}

	public static MangCard.CheckEnd setCheckEnd() {
		if (typePlay == TypePlay.trex) {
			return mangCard.setCheckEndTrex();
		}
		return mangCard.setCheckEndTarneeb();
	}

	/**
	 * True only when exactly four cards are in the center, that is one complete trick in the
	 * non-trex flow.
	 */
	public static boolean isFullCenter() {
		try {
			int count = 0;
			for (int i = 0; i < cardPlay.length; i++) {
				if (cardPlay[i].stateCard == StateCard.center) {
					count++;
				}
			}
			if (count == 4) {
				return true;
			}
		} catch (Exception err) {
			GlobalCards.addError("Card046", err);
		}
		return false;
	}

	/**
	 * Finds the m_count-th card held by statePlayer and plays it through moveToCenter(int); false
	 * if the player has fewer cards.
	 */
	public static boolean moveToCenter(StatePlayer statePlayer, int m_count) {
		try {
			int index = -1;
			for (int i = 0; i < cardPlay.length; i++) {
				if (cardPlay[i].statePlayer == statePlayer) {
					index++;
					if (index == m_count) {
						return moveToCenter(i);
					}
				}
			}
		} catch (Exception err) {
			GlobalCards.addError("Card047", err);
		}
		return false;
	}

	/**
	 * Only records a player once none of their cards is in play state; each player is then
	 * appended at most once, in the first free slot.
	 */
	private static void addOrderTricks(StatePlayer statePlayer) {
		try {
			for (int i = 0; i < cardPlay.length; i++) {
				if (cardPlay[i].statePlayer == statePlayer) {
					if (isCardPlay(cardPlay[i])) {
						return;
					}
				}
			}
			boolean isset = false;
			for (int i = 0; i < orderTricks.length; i++) {
				if (orderTricks[i] == statePlayer) {
					isset = true;
				}
			}
			if (!isset) {
				int index = 0;
				while (orderTricks[index] != StatePlayer.none) {
					index++;
				}
				orderTricks[index] = statePlayer;
			}
		} catch (Exception err) {
			GlobalCards.addError("Card048", err);
		}
	}

	/**
	 * m_count is a cardPlay slot here, not a hand position. The return value is true while play
	 * continues; false means the card was refused or the hand or game ended inside moveToLast.
	 */
	public static boolean moveToCenter(int m_count) {
		if (m_count == -1) {
			return false;
		}
		try {
			boolean bOk = true;
			indexMoveToCenter++;
			// Runs only for the very first card of a fresh hand: no trick finished yet and this is
			// the lead.
			if (indexMoveToLast == -1 && indexMoveToCenter == 0) {
				mangCard.setRefreshCardPlayer();
			}
			// Outside the trex round a player may have only one card in the center at a time; a
			// second one is refused and does not count.
			if (stateTricks != StateTricks.trex) {
				for (int i = 0; i < cardPlay.length; i++) {
					if (cardPlay[i].statePlayer == cardPlay[m_count].statePlayer) {
						if (cardPlay[i].stateCard == StateCard.center) {
							indexMoveToCenter--;
							return false;
						}
					}
				}
				// Cards of playerShow are not passed to setMoveToCenter.
				if (cardPlay[m_count].statePlayer != GlobalCards.playerShow) {
					mangCard.setMoveToCenter(m_count);
				}
				cardPlay[m_count].stateCard = StateCard.center;
			} else {
				if (cardPlay[m_count].statePlayer != GlobalCards.playerShow) {
					mangCard.setMoveToCenter(m_count);
				}
				// In trex a played card goes straight to recycle and every single card goes
				// through moveToLast, so no center trick forms.
				cardPlay[m_count].stateCard = StateCard.recycle;
				addOrderTricks(GlobalCards.playerNow);
				bOk = BaseCards.moveToLast();
			}
			// In the trex branch moveToLast has already reset indexMoveToCenter to -1, so the
			// stored ordHistory there is -1; otherwise it is the card's 0..3 position in the
			// trick.
			cardPlay[m_count].ordHistory = indexMoveToCenter;
			mangCard.setSoundCardPlace(m_count);
			return bOk;
		} catch (Exception err) {
			GlobalCards.addError("Card021", err);
		}
		return false;
	}

	/**
	 * Highest history stamp among recycled cards, or 0 when none exist; moveToLast adds one to it,
	 * so the first completed trick is stamped 1.
	 */
	public static int indexHistory() {
		try {
			int history = 0;
			for (int i = 0; i < cardPlay.length; i++) {
				if (cardPlay[i].stateCard == StateCard.recycle) {
					if (cardPlay[i].history > history) {
						history = cardPlay[i].history;
					}
				}
			}
			return history;
		} catch (Exception err) {
			GlobalCards.addError("Card049", err);
		}
		return 0;
	}

	/**
	 * Returns the card played at position m_count in the latest completed trick. When no card
	 * matches, it logs every card of that trick with its ordHistory and returns null.
	 */
	public static Bitmap getCardHistory(Bitmap xBit[][], int m_count) {
		try {
			int history = BaseCards.indexHistory();
			for (int i = 0; i < cardPlay.length; i++) {
				if (cardPlay[i].stateCard == StateCard.recycle) {
					if (cardPlay[i].history == history) {
						if (cardPlay[i].ordHistory == m_count) {
							return xBit[BaseCards.ord(cardPlay[i].kind)][cardPlay[i].num];
						}
					}
				}
			}

			for (int i = 0; i < cardPlay.length; i++) {
				if (cardPlay[i].stateCard == StateCard.recycle) {
					if (cardPlay[i].history == history) {
						GlobalCards.addMes("getCardHistory: " + i + "______" + cardPlay[i].ordHistory);
					}
				}
			}

			return null;
		} catch (Exception err) {
			GlobalCards.addError("Card019", err);
		}
		return null;
	}

	/**
	 * Same lookup as getCardHistory but matched by owner, giving what statePlayer contributed to
	 * the latest completed trick.
	 */
	public static Bitmap getCardHistory2(Bitmap xBit[][], StatePlayer statePlayer) {
		try {
			int history = BaseCards.indexHistory();
			for (int i = 0; i < cardPlay.length; i++) {
				if (cardPlay[i].stateCard == StateCard.recycle) {
					if (cardPlay[i].history == history) {
						if (cardPlay[i].statePlayer == statePlayer) {
							return xBit[BaseCards.ord(cardPlay[i].kind)][cardPlay[i].num];
						}
					}
				}
			}

			return null;
		} catch (Exception err) {
			GlobalCards.addError("Card019", err);
		}
		return null;
	}

	/**
	 * Looks only at cards still in the center, matching both owner and play position.
	 */
	public static Bitmap getCardCenter(Bitmap xBit[][], StatePlayer statePlayer, int ordHistory) {
		try {
			for (int i = 0; i < cardPlay.length; i++) {
				if (cardPlay[i].stateCard == StateCard.center) {
					if (cardPlay[i].statePlayer == statePlayer) {
						if (cardPlay[i].ordHistory == ordHistory) {
							return xBit[BaseCards.ord(cardPlay[i].kind)][cardPlay[i].num];
						}
					}
				}
			}

			return null;
		} catch (Exception err) {
			GlobalCards.addError("Card019", err);
		}
		return null;
	}

	/**
	 * Name of the player who played position m_count in the latest trick, or an empty string.
	 */
	public static String getPlayerHistory(int m_count) {
		try {
			int history = BaseCards.indexHistory();
			for (int i = 0; i < cardPlay.length; i++) {
				if (cardPlay[i].stateCard == StateCard.recycle) {
					if (cardPlay[i].history == history) {
						if (cardPlay[i].ordHistory == m_count) {
							return text1(cardPlay[i].statePlayer);
						}
					}
				}
			}
			return "";
		} catch (Exception err) {
			GlobalCards.addError("Card020", err);
		}
		return "";
	}

	/**
	 * Closes a move. For non-trex it scores and archives the four center cards as one trick; in
	 * every game it then asks mangCard whether the hand or game is over. Returns true while the
	 * hand goes on.
	 */
	public static boolean moveToLast() {
		indexMoveToLast++;
		if (indexMoveToLast == 0) {
			mangCard.setRefreshCardPlayer();
		}
		// The next card played starts a new trick at position 0.
		indexMoveToCenter = -1;

		try {
			if (stateTricks != StateTricks.trex) {
				// Scoring runs before the loop below, so at that moment the trick's cards are
				// still in center state.
				BaseCards.setResultPlayer();
				int history = BaseCards.indexHistory();
				history++;
				for (int i = 0; i < cardPlay.length; i++) {
					if (cardPlay[i].stateCard == StateCard.center) {
						cardPlay[i].history = history;
						cardPlay[i].stateCard = StateCard.recycle;
					}
				}
				mangCard.setStartAnimCenter(GlobalCards.playerNow);
				GlobalCards.addProcess("-------moveCenter: " + text1(GlobalCards.playerNow));
			}

			// none keeps the hand going, end starts the next deal, and win hands over to
			// WinnerEnd; in both of the last two cases false is returned.
			MangCard.CheckEnd ck = BaseCards.setCheckEnd();
			if (ck == MangCard.CheckEnd.none) {
				if (stateTricks != StateTricks.trex) {
					BaseCards.mangCard.setThreadPlay(BaseCards.dec(GlobalCards.playerNow), false);
				}
			} else if (ck == MangCard.CheckEnd.end) {
					mangCard.setDrawLevel("General500");
					indexMoveToLast = -1;
					if (typePlay == TypePlay.trex) {
						// In trex, playerPart moves on only after every trick type has been
						// played; the flags are then cleared, and the complex presets restored,
						// for the next round.
						boolean isEnd = true;
						for (int i = 0; i < isPlayTricks.length; i++) {
							if (isPlayTricks[i] == false) {
								isEnd = false;
							}
						}
						if (isEnd) {
							for (int i = 0; i < isPlayTricks.length; i++) {
								isPlayTricks[i] = false;
							}
							if (isComplex) {
								isPlayTricks[ord(StateTricks.king)] = true;
								isPlayTricks[ord(StateTricks.diamonds)] = true;
								isPlayTricks[ord(StateTricks.queen)] = true;
							}
							GlobalCards.playerPart = BaseCards.inc(GlobalCards.playerPart);
						}
					} else {
						// In the other games playerPart moves one seat on after every hand.
						GlobalCards.playerPart = BaseCards.inc(GlobalCards.playerPart);
					}
					GlobalCards.sleepThread(200);
					// The next hand is led by the new playerPart, and per-hand scores and bids are
					// cleared before the cut level begins.
					GlobalCards.playerNow = GlobalCards.playerPart;
					for (int i = 0; i < resultNow.length; i++) {
						resultNow[i].clear();
						surmise[i].clear();
					}
					mangCard.setLevelCut();
					return false;
			} else if (ck == MangCard.CheckEnd.win) {
				indexMoveToLast = -1;
				for (int i = 0; i < resultNow.length; i++) {
					resultNow[i].clear();
					surmise[i].clear();
				}

				BaseCards.WinnerEnd(winnerPlayer);
				return false;
			}

		} catch (Exception err) {
			GlobalCards.addError("Card050", err);
		}
		return true;
	}

	public static void WinnerEnd(StatePlayer statePlayer) {
		mangCard.setWinner(statePlayer);
	}

	/**
	 * Returns the xcard-th card (0-based, in slot order) owned by player m_index, or null when the
	 * player has fewer cards or m_index is outside 0..3.
	 */
	public static CardPlay getCardPlay(int m_index, int xcard) {
		try {
			StatePlayer statePlayer = indexStatePlayer(m_index);
			int index = -1;
			for (int i = 0; i < cardPlay.length; i++) {
				if (cardPlay[i].statePlayer == statePlayer) {
					index++;
					if (xcard == index) {
						return cardPlay[i];
					}
				}
			}
		} catch (Exception err) {
			GlobalCards.addError("Card007", err);
		}
		return null;
	}

	public static StateCard getStateCard(int playerIndex, int cardIndex) {
		try {
			CardPlay card = BaseCards.getCardPlay(playerIndex, cardIndex);
			if (card != null) {
				return card.stateCard;
			}
		} catch (Exception err) {
			GlobalCards.addError("Card051", err);
		}
		// null1 is also what a missing card reports, so callers cannot tell it apart from a card
		// in that state.
		return StateCard.null1;
	}

	/**
	 * A card counts as in hand only in play state; a null card throws inside the try, is logged,
	 * and gives false.
	 */
	public static boolean isCardPlay(CardPlay card) {
		try {
			if (card.stateCard == StateCard.play) {
				return true;
			}
		} catch (Exception err) {
			GlobalCards.addError("Card052", err);
		}
		return false;
	}

	public static boolean isCardPlay(CardPlay card, StatePlayer statePlayer) {
		try {
			if (card.statePlayer == statePlayer) {
				if (isCardPlay(card)) {
					return true;
				}
			}
		} catch (Exception err) {
			GlobalCards.addError("Card053", err);
		}
		return false;
	}

	/**
	 * Also normalises a lone center card recorded at position 1 with nothing at 0: it is moved to
	 * position 0 in both the result and the card itself, so play0 always names the led card.
	 */
	public static OrderCenter getOrderCenter() {
		try {
			OrderCenter m_center = new OrderCenter();
			for (int i = 0; i < cardPlay.length; i++) {
				if (cardPlay[i].stateCard == StateCard.center) {
					m_center.order++;
					if (cardPlay[i].ordHistory == 0) {
						m_center.play0 = i;
					}
					if (cardPlay[i].ordHistory == 1) {
						m_center.play1 = i;
					}
					if (cardPlay[i].ordHistory == 2) {
						m_center.play2 = i;
					}
					if (cardPlay[i].ordHistory == 3) {
						m_center.play3 = i;
					}
				}
			}
			if (m_center.order == 1) {
				if (m_center.play0 == -1 && m_center.play1 != -1) {
					GlobalCards.addMes("*****Currect Error");
					m_center.play0 = m_center.play1;
					m_center.play1 = -1;

					for (int i = 0; i < cardPlay.length; i++) {
						if (cardPlay[i].stateCard == StateCard.center) {
							if (cardPlay[i].ordHistory == 1) {
								cardPlay[i].ordHistory = 0;
							}
						}
					}
				}
			}
			return m_center;
		} catch (Exception err) {
			GlobalCards.addError("Card054", err);
		}
		return new OrderCenter();
	}

	/**
	 * Plain labels for log output; any level without a case, network included, gives an empty
	 * string.
	 */
	public static String text(LevelDraw m_level) {
		try {
			switch (m_level) {
			case none:
				return "none";
			case cut:
				return "cut";
			case apportions:
				return "apportions";
			case surmise:
				return "surmise";
			case play:
				return "play";
			}
		} catch (Exception err) {
			GlobalCards.addError("Card055", err);
		}
		return "";
	}

	/**
	 * Uses the editable textPlayerN fields; none gives an empty string.
	 */
	public static String text1(StatePlayer m_player) {
		try {
			switch (m_player) {
			case player0:
				return textPlayer0;
			case player1:
				return textPlayer1;
			case player2:
				return textPlayer2;
			case player3:
				return textPlayer3;
			}
		} catch (Exception err) {
			GlobalCards.addError("Card055", err);
		}
		return "";
	}

	/**
	 * Reads localized names from the app's string resources through GlobalCards.act; none gives an
	 * empty string.
	 */
	public static String text(TypePlay m_typePlay) {
		try {
			switch (m_typePlay) {
			case trex:
				return GlobalCards.act.getString(arb.mhm.arbstandard.R.string.arb_trex);
			case solitaire:
				return GlobalCards.act.getString(arb.mhm.arbstandard.R.string.arb_solitaire);
			case tarneeb41:
				return GlobalCards.act.getString(arb.mhm.arbstandard.R.string.arb_tarneeb_41);
			case tarneeb63:
				return GlobalCards.act.getString(arb.mhm.arbstandard.R.string.arb_tarneeb_63);
			}
		} catch (Exception err) {
			GlobalCards.addError("Card055", err);
		}
		return "";
	}

	/**
	 * The collection round is labelled as complex when isComplex is set, both here and in textE.
	 */
	public static String text(StateTricks m_level) {
		try {
			switch (m_level) {
			case none:
				return "";
			case trex:
				return GlobalCards.act.getString(R.string.trex);
			case king:
				return GlobalCards.act.getString(R.string.heart_king);
			case queen:
				return GlobalCards.act.getString(R.string.queen);
			case collection:
				if (BaseCards.isComplex) {
					return GlobalCards.act.getString(R.string.complex);
				} else {
					return GlobalCards.act.getString(R.string.collection);
				}
			case diamonds:
				return GlobalCards.act.getString(R.string.diamonds);
			}
		} catch (Exception err) {
			GlobalCards.addError("Card056", err);
		}
		return "";
	}
	/**
	 * Fixed English counterpart of text(StateTricks), needing no activity or resources.
	 */
	public static String textE(StateTricks m_level) {
		try {
			switch (m_level) {
			case none:
				return "";
			case trex:
				return "Trex";
			case king:
				return "Heart King";
			case queen:
				return "Queen";
			case collection:
				if (BaseCards.isComplex) {
					return "Complex";
				} else {
					return "Collection";
				}
			case diamonds:
				return "Diamonds";
			}
		} catch (Exception err) {
			GlobalCards.addError("Card056", err);
		}
		return "";
	}

	public static String text(KindCard kind) {
		try {
			switch (kind) {
			case none:
				return "None";
			case club:
				return GlobalCards.act.getString(R.string.club);
			case diamond:
				return GlobalCards.act.getString(R.string.diamond);
			case hearts:
				return GlobalCards.act.getString(R.string.hearts);
			case spades:
				return GlobalCards.act.getString(R.string.spades);
			}
		} catch (Exception err) {
			GlobalCards.addError("Card057", err);
		}
		return "";
	}

	/**
	 * Tells the user that a card of the led suit kind must be followed; checkPlayerCard shows it
	 * before refusing a move.
	 */
	public static void showWarningPlay(KindCard kind) {
		String tkind = BaseCards.text(kind);
		String mes = GlobalCards.act.getString(R.string.mes_play_a) + " " + tkind + "\n";
		mes += GlobalCards.act.getString(R.string.mes_you_must_play_led) + " " + tkind;
		GlobalCards.showMes(mes);
		GlobalCards.showMes(mes);
	}

	public static void showWarningCards() {
		String mes = GlobalCards.act.getString(R.string.mes_please_sure_cards);
		GlobalCards.showMes(mes);
		GlobalCards.showMes(mes);
	}

	/**
	 * True when statePlayer has no card left in play state.
	 */
	public static boolean checkCardEnd(StatePlayer statePlayer) {
		for (int i = 0; i < 52; i++) {
			if (BaseCards.isCardPlay(cardPlay[i], statePlayer)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * True when no player has any card left in play state.
	 */
	public static boolean checkCardEndFull() {
		for (int i = 0; i < 52; i++) {
			if (BaseCards.isCardPlay(cardPlay[i])) {
				return false;
			}
		}
		return true;
	}

	/**
	 * True only when at least one card remains in play, all remaining cards share one suit and
	 * each has num below 9. Remaining nums 2 and 5, both clubs, give true; a single num 9 card, or
	 * a second suit, gives false.
	 */
	public static boolean checkCardOne() {
		KindCard onlyKind = KindCard.none;
		for (int i = 0; i < 52; i++) {
			if (BaseCards.isCardPlay(cardPlay[i])) {
				if (cardPlay[i].num >= 9) {
					return false;
				}
				if (onlyKind == KindCard.none || onlyKind == cardPlay[i].kind) {
					if (onlyKind == KindCard.none) {
						onlyKind = cardPlay[i].kind;
					}
				} else {
					return false;
				}
			}
		}
		if (onlyKind != KindCard.none) {
			return true;
		}
		return false;
	}

	/**
	 * Trex move check. With indexMove -1 it tests the whole hand: false as soon as the player
	 * holds a num 9 card or a card one below or one above a recycled card of the same suit, true
	 * when none of those exists. With a slot, that card passes when its num is 9 or it sits next
	 * to a recycled card of its suit while still in hand.
	 */
	public static boolean checkTricksCenter(StatePlayer statePlayer, int indexMove) {
		try {
			if (indexMove == -1) {
				for (int i = 0; i < 52; i++) {
					if (cardPlay[i].stateCard == StateCard.recycle) {
						for (int i2 = 0; i2 < 52; i2++) {
							if (i2 != i) {
								if (BaseCards.isCardPlay(cardPlay[i2], statePlayer)) {
									if (cardPlay[i2].kind == cardPlay[i].kind
											&& cardPlay[i2].num + 1 == cardPlay[i].num) {
										return false;
									}
								}
							}
						}
					}
				}
				// Unlike the loop above, this one does not skip i2 == i, but a recycled card is
				// never also in play state, so the result is the same.
				for (int i = 0; i < 52; i++) {
					if (cardPlay[i].stateCard == StateCard.recycle) {
						for (int i2 = 0; i2 < 52; i2++) {
							if (BaseCards.isCardPlay(cardPlay[i2], statePlayer)) {
								if (cardPlay[i2].kind == cardPlay[i].kind && cardPlay[i2].num - 1 == cardPlay[i].num) {
									return false;
								}
							}
						}
					}
				}
				for (int i = 0; i < 52; i++) {
					if (BaseCards.isCardPlay(cardPlay[i], statePlayer)) {
						if (cardPlay[i].num == 9) {
							return false;
						}
					}
				}
				return true;
			} else {
				// A num 9 card is accepted at once, without the in-hand check the later loops
				// apply.
				if (cardPlay[indexMove].num == 9) {
					return true;
				}
				for (int i = 0; i < 52; i++) {
					if (cardPlay[i].stateCard == StateCard.recycle) {
						if (indexMove != i) {
							if (BaseCards.isCardPlay(cardPlay[indexMove], statePlayer)) {
								if (cardPlay[indexMove].kind == cardPlay[i].kind
										&& cardPlay[indexMove].num + 1 == cardPlay[i].num) {
									return true;
								}
							}
						}
					}
				}
				for (int i = 0; i < 52; i++) {
					if (cardPlay[i].stateCard == StateCard.recycle) {
						if (indexMove != i) {
							if (BaseCards.isCardPlay(cardPlay[indexMove], statePlayer)) {
								if (cardPlay[indexMove].kind == cardPlay[i].kind
										&& cardPlay[indexMove].num - 1 == cardPlay[i].num) {
									return true;
								}
							}
						}
					}
				}
			}
		} catch (Exception err) {
			GlobalCards.addError("Card058", err);
		}
		return false;
	}

	/**
	 * Validates a user move before it is made. indexMove arrives as a position within the current
	 * player's hand and is turned into a slot by adding ord(playerNow) * 13, which assumes each
	 * hand fills a block of 13 slots in player order, as sorting leaves a full deal. cTxtErr
	 * records how far the checks got so the error log can show it.
	 */
	public static boolean checkPlayerCard(StatePlayer playerMove, int indexMove) {
		String cTxtErr = "";
		try {

			indexMove = indexMove + BaseCards.ord(GlobalCards.playerNow) * 13;
			if (BaseCards.typePlay == BaseCards.TypePlay.trex && BaseCards.stateTricks == BaseCards.StateTricks.trex) {
				cTxtErr = "\n00";
				if (indexMove != -1) {
					playerMove = cardPlay[indexMove].statePlayer;
				}
				// Only playerShow's trex moves are checked here; every other case falls through to
				// false at the end.
				if (playerMove == GlobalCards.playerShow) {
					if (checkTricksCenter(playerMove, indexMove)) {
						return true;
					} else {
						return false;
					}
				}
			} else {
				cTxtErr = "\n01";
				if (indexMove != -1) {
					if (cardPlay[indexMove].statePlayer == GlobalCards.playerShow) {
						BaseCards.OrderCenter m_center = BaseCards.getOrderCenter();
						// An empty center means this card leads, so any card is allowed.
						if (m_center.order == 0) {
							return true;
						} else {
							cTxtErr ="\n01\n02";
							cTxtErr ="\n01\n02\n03:" + Integer.toString(m_center.order);
							cTxtErr += "\n04:" + Integer.toString(m_center.play0);
							// play0 is the led card, fixed up by getOrderCenter, so its suit must
							// be followed whenever the player still holds one in hand.
							KindCard ledKind = cardPlay[m_center.play0].kind;
							if (ledKind != cardPlay[indexMove].kind) {
								for (int i = 0; i < cardPlay.length; i++) {
									if (BaseCards.isCardPlay(cardPlay[i], cardPlay[indexMove].statePlayer)) {
										if (ledKind == cardPlay[i].kind) {
											BaseCards.showWarningPlay(ledKind);
											return false;
										}
									}
								}
							}
							return true;
						}
					}
				}
			}
		} catch (Exception err) {
			GlobalCards.addErrorData("Card099", err, cTxtErr);
		}
		return false;
	}
}
