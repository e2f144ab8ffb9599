/*
 * Chooses the index into cardPlay of the card one player should play in a trick, avoiding the
 * queen (num 10) unless a rule deliberately plays it. The int-returning QueenComputer method
 * stores the player and builds four per-kind CardInfo summaries. It reads the led kind and the
 * trick position from getOrderCenter(), then hands control to one of playQueen0 to playQueen3.
 * Each of those tries rules in a fixed order and returns the first card found, logging a Qu code.
 * The levelPlayAll flag unlocks last-resort fallbacks that end in getMathRandomCard, and all
 * working state is kept in fields shared by these methods.
 */
package dalrenex.tricks;

import dalrenex.general.BaseCards;
import dalrenex.general.BasePlay;

import com.dalvevex.arbenginegame.ArbSettingGame;

/**
 * The fields below are overwritten on each call of the int-returning QueenComputer method, so
 * every helper reads the state of the latest call only.
 */
public class QueenComputer extends CollectionComputer{
	/**
	 * The player whose card is being chosen; checkQueen, checkBigQueen, isCopartnerState and
	 * addMesQueen all compare against it.
	 */
	private BaseCards.StatePlayer uStateQueen;
	/**
	 * Four per-kind summaries, where slot i belongs to indexKindCard(i) and ord(kind) maps back;
	 * rebuilt by getCardInfo on every entry call.
	 */
	private BasePlay.CardInfo[] cardInfo;
	/**
	 * Trick state from getOrderCenter(): order selects the playQueen method, and play0 to play3
	 * hold cardPlay indexes of the center cards, with -1 for an empty slot.
	 */
	private BaseCards.OrderCenter orderCenter;
	/**
	 * vIndex is the candidate card that each rule tests against -1 before returning it; vHold is
	 * the getMaxCenter result for the led kind, used to read the top center card's num and owner.
	 */
	private int vIndex, vHold;
	/**
	 * vKindPlay is the led kind, or none on the lead; kindCard, kindCard1 and vHoldKind are
	 * scratch kinds that rules and getMathRandomCard overwrite.
	 */
	private BaseCards.KindCard vKindPlay, kindCard1, kindCard, vHoldKind;

	/**
	 * Only runs the CollectionComputer constructor; none of the fields are ready until the
	 * int-returning QueenComputer method has run.
	 */
	public QueenComputer() {
		super();
	}
	
	/**
	 * Entry point; it declares a return type, so Java treats it as a method, not a constructor. It
	 * returns a cardPlay index or -1. sStepStrings records how far setup got, and any exception is
	 * logged as Tricks049 with that trail. In that case the method returns -1, because nIndex is
	 * only set by the dispatch.
	 */
	public int QueenComputer(BaseCards.StatePlayer uSend, boolean levelPlayAll) {
		int nIndex = -1;
		String sStepStrings = null;
		try {
			uStateQueen = uSend;
			sStepStrings = "\n00";
			orderCenter = getOrderCenter();
			// A new array of four fresh CardInfo objects is made on every call, so getCardInfo
			// never sees summaries left from an earlier player.
			cardInfo = new BasePlay.CardInfo[4];
			for (int i = 0; i < cardInfo.length; i++) cardInfo[i] = new BasePlay.CardInfo();
			getCardInfo(cardInfo, uSend);
			sStepStrings += "\n01";
			vKindPlay = BaseCards.KindCard.none;
			// play0 is -1 when nothing has been led, and reading cardPlay[-1] would throw, so
			// vKindPlay stays none on the lead.
			if (-1 != orderCenter.play0) vKindPlay = cardPlay[orderCenter.play0].kind;
			sStepStrings += "\n02" + ':' + Integer.toString(orderCenter.order);
			// Order 0 is the lead and order N goes to playQueenN; any value outside 0 to 3 leaves
			// nIndex at -1.
			if (0 == orderCenter.order) nIndex = playQueen0(levelPlayAll);
			else if (1 == orderCenter.order) nIndex = playQueen1(levelPlayAll);
			else if (2 == orderCenter.order) nIndex = playQueen2(levelPlayAll);
			else if (3 == orderCenter.order) nIndex = playQueen3(levelPlayAll);
		} catch (Exception e) {addError("Tricks049", e, sStepStrings);}
		return nIndex;
	}
	
	/**
	 * Picks the kind with the card12 or card11 flag and the smallest count. The strict less-than
	 * keeps the earliest kind on ties, and the start value 14 accepts any count up to 13. Example:
	 * flagged kinds with counts 5 and 3 give the count-3 kind. It returns none when no kind is
	 * flagged. The local vHoldKind shadows the field, so the field is left unchanged.
	 */
	private BaseCards.KindCard getBigQueen() {
		BaseCards.KindCard vHoldKind = BaseCards.KindCard.none;
		int vHoldCount = 14;
		for (int i = 0; i < cardInfo.length; i++)
			if ((cardInfo[i].card12 || cardInfo[i].card11) && (cardInfo[i].count < vHoldCount)) {
				vHoldKind = indexKindCard(i);
				vHoldCount = cardInfo[i].count;
			}
		return vHoldKind;
	}

	/**
	 * Same search as getBigQueen, but it tests only the card10 flag. Example: card10 kinds with
	 * counts 4 and 2 give the count-2 kind, and no card10 kind gives none.
	 */
	private BaseCards.KindCard getQueen() {
		BaseCards.KindCard vHoldKind = BaseCards.KindCard.none;
		int vHoldCount = 14;
		for (int i = 0; i < cardInfo.length; i++)
			if (cardInfo[i].card10 && (cardInfo[i].count < vHoldCount)) {
				vHoldKind = indexKindCard(i);
				vHoldCount = cardInfo[i].count;
			}
		return vHoldKind;
	}

	/**
	 * Scans all 52 cards without stopping early and returns true if the player holds any card of
	 * that kind with num above 10.
	 */
	private boolean checkBigQueen(BaseCards.KindCard KingInfo) {
		boolean rBoolean = false;
		for (int i = 0; i < 52; i++)
			if ((cardPlay[i].statePlayer == uStateQueen) && (cardPlay[i].kind == KingInfo))
				if (cardPlay[i].num > 10)
					rBoolean = true;
		return rBoolean;
	}

	/**
	 * Same scan as checkBigQueen, but it matches num exactly 10, so it tells whether the player
	 * still holds the queen of that kind.
	 */
	private boolean checkQueen(BaseCards.KindCard QueenInfo) {
		boolean rBoolean = false;
		for (int i = 0; i < 52; i++)
			if ((cardPlay[i].statePlayer == uStateQueen) && (cardPlay[i].kind == QueenInfo))
				if (cardPlay[i].num == 10)
					rBoolean = true;
		return rBoolean;
	}

	/**
	 * Each slot is checked for -1 before cardPlay is indexed. The last pair has no outer
	 * parentheses, but && binds tighter than ||, so it groups the same way as the other three.
	 */
	private boolean checkQueenInCenter() {
		boolean rBoolean = false;
		if (((-1 != orderCenter.play0) && (cardPlay[orderCenter.play0].num == 10))
			|| ((-1 != orderCenter.play1) && (cardPlay[orderCenter.play1].num == 10))
			|| ((-1 != orderCenter.play2) && (cardPlay[orderCenter.play2].num == 10))
			|| (-1 != orderCenter.play3) && (cardPlay[orderCenter.play3].num == 10))
			rBoolean = true;
		return rBoolean;
	}
	
	/**
	 * These overloads pass none as the kind to skip, so only a kind equal to none is excluded from
	 * the search.
	 */
	private BaseCards.KindCard checkNotBigQueen() {return checkNotBigQueen(BaseCards.KindCard.none);}
	private BaseCards.KindCard checkNotQueen() {return checkNotQueen(BaseCards.KindCard.none);}
	
	// Last kind, other than the given one, without any card above the queen
	private BaseCards.KindCard checkNotBigQueen(BaseCards.KindCard KingInfo) {
		BaseCards.KindCard rKind = BaseCards.KindCard.none;
		for (int i = 0; i < cardInfo.length; i++)
			if ((indexKindCard(i) != KingInfo) && (0 == cardInfo[i].bigNum))
				rKind = indexKindCard(i);
		
		return rKind;
	}
	
	// Last kind, other than the given one, without the queen
	private BaseCards.KindCard checkNotQueen(BaseCards.KindCard QueenInfo) {
		BaseCards.KindCard rKind = BaseCards.KindCard.none;
		for (int i = 0; i < cardInfo.length; i++)
			if ((indexKindCard(i) != QueenInfo) && (!cardInfo[i].card10))
				rKind = indexKindCard(i);
		return rKind;
	}
	
	
	private boolean isCopartnerState(BaseCards.StatePlayer uStateCard) {
		// The result is true only when uStateCard equals copartnerState(uStateQueen).
		boolean rBoolean = true;
		if (!(copartnerState(uStateQueen) == uStateCard))
			if (!(copartnerState(uStateQueen) == uStateCard))
				rBoolean = false;
		return rBoolean;
	}

	/**
	 * Short form that logs as a main message (isMain true).
	 */
	private void addMesQueen(String sMessage) {addMesQueen(sMessage, true);}

	private void addMesQueen(String sMessage, boolean isMain) {
		// Reads orderCenter.order, so it needs the entry method to have set orderCenter first.
		// Example: at order 2 the text is "Queen", then text1 of the player, then "2: Qu0019".
		addMesProcess("Queen" + this.text1(uStateQueen) + Integer.toString(orderCenter.order) + ": " + sMessage, isMain);
	}
	
	/**
	 * Tags passed to addMesQueen so the process log shows which rule picked the card; the tags
	 * never affect the choice.
	 */
	private final String sMesQu0001 = "Qu0001";

	private final String sMesQu0002 = "Qu0002";

	private final String sMesQu0003 = "Qu0003";

	private final String sMesQu0005 = "Qu0005";

	private final String sMesQu0006 = "Qu0006";

	private final String sMesQu0007 = "Qu0007";

	private final String sMesQu0008 = "Qu0008";

	private final String sMesQu0009 = "Qu0009";

	private final String sMesQu0010 = "Qu0010";

	private final String sMesQu0011 = "Qu0011";

	private final String sMesQu0012 = "Qu0012";

	private final String sMesQu0013 = "Qu0013";

	private final String sMesQu0014 = "Qu0014";

	private final String sMesQu0015 = "Qu0015";

	private final String sMesQu0016 = "Qu0016";

	private final String sMesQu0017 = "Qu0017";

	private final String sMesQu0018 = "Qu0018";

	private final String sMesQu0019 = "Qu0019";

	private final String sMesQu0020 = "Qu0020";

	private final String sMesQu0021 = "Qu0021";

	private final String sMesQu0022 = "Qu0022";

	private final String sMesQu0023 = "Qu0023";

	private final String sMesQu0024 = "Qu0024";

	private final String sMesQu0025 = "Qu0025";

	private final String sMesQu0026 = "Qu0026";

	private final String sMesQu0027 = "Qu0027";

	private final String sMesQu0028 = "Qu0028";

	private final String sMesQu0030 = "Qu0030";

	private final String sMesQu0031 = "Qu0031";

	private final String sMesQu0032 = "Qu0032";

	private final String sMesQu0033 = "Qu0033";

	private final String sMesQu0034 = "Qu0034";

	private final String sMesQu0035 = "Qu0035";

	private final String sMesQu0039 = "Qu0039";

	private final String sMesQu0040 = "Qu0040";

	private final String sMesQu0041 = "Qu0041";

	private final String sMesQu0042 = "Qu0042";

	private final String sMesQu0043 = "Qu0043";

	private final String sMesQu0044 = "Qu0044";

	private final String sMesQu0045 = "Qu0045";

	private final String sMesQu0046 = "Qu0046";

	private final String sMesQu0047 = "Qu0047";

	private final String sMesQu0048 = "Qu0048";

	private final String sMesQu0049 = "Qu0049";

	private final String sMesQu0050 = "Qu0050";

	private final String sMesQu0051 = "Qu0051";

	private final String sMesQu0052 = "Qu0052";

	private final String sMesQu0053 = "Qu0053";

	private final String sMesQu0054 = "Qu0054";

	private final String sMesQu0055 = "Qu0055";

	private final String sMesQu0056 = "Qu0056";

	private final String sMesQu0057 = "Qu0057";

	private final String sMesQu0058 = "Qu0058";

	private final String sMesQu0059 = "Qu0059";

	private final String sMesQu0060 = "Qu0060";

	private final String sMesQu0061 = "Qu0061";

	private final String sMesQu0062 = "Qu0062";

	private final String sMesQu0063 = "Qu0063";

	private final String sMesQu0064 = "Qu0064";

	private final String sMesQu0065 = "Qu0065";

	private final String sMesQu0066 = "Qu0066";

	private final String sMesQu0067 = "Qu0067";

	private final String sMesQu0068 = "Qu0068";

	private final String sMesQu0069 = "Qu0069";

	private final String sMesQu0070 = "Qu0070";

	private final String sMesQu0071 = "Qu0071";

	private final String sMesQu0072 = "Qu0072";

	private final String sMesQu0073 = "Qu0073";

	private final String sMesQu0074 = "Qu0074";

	private final String sMesQu0075 = "Qu0075";

	private final String sMesQu0076 = "Qu0076";

	private final String sMesQu0077 = "Qu0077";

	private final String sMesQu0078 = "Qu0078";

	private final String sMesQu0079 = "Qu0079";

	private final String sMesQu0080 = "Qu0080";

	private final String sMesQu0081 = "Qu0081";

	private final String sMesQu0082 = "Qu0082";

	private final String sMesQu0083 = "Qu0083";

	private final String sMesQu0084 = "Qu0084";

	private final String sMesQu0085 = "Qu0085";

	private final String sMesQu0086 = "Qu0086";

	private final String sMesQu0087 = "Qu0087";

	private final String sMesQu0088 = "Qu0088";

	private final String sMesQu0089 = "Qu0089";

	private final String sMesQu0090 = "Qu0090";

	private final String sMesQu0091 = "Qu0091";

	private final String sMesQu0092 = "Qu0092";

	private final String sMesQu0093 = "Qu0093";

	// Fallback card choice; the first steps reject the queen (num 10)
	private int getMathRandomCard() {
		// Last-resort picker whose result depends only on the current state. It runs up to ten
		// stages, logged RandomCard00 to RandomCard09, and each stage runs only while the result
		// is still -1. Stages 00 to 04 throw away a pick with num 10. Stages 05 to 09 repeat the
		// same searches without that check, so the queen is returned only when nothing else was
		// found. The method overwrites the shared kindCard field.
		int rCardPlay = -1;
		// Stage 00 uses the getMinCountNotStartEnemy kind, which must be playable (isKindPlay) and
		// held before getMinCard is asked for a card.
		if ((BaseCards.KindCard.none != (kindCard
				= getMinCountNotStartEnemy(uStateQueen)))
				&& isKindPlay(uStateQueen, kindCard) && checkKindInPlayer(
						cardInfo, uStateQueen, kindCard))
			rCardPlay = getMinCard(uStateQueen, kindCard);
		if ((-1 != rCardPlay) && (10 == cardPlay[rCardPlay].num))
			rCardPlay = -1;
		addMesQueen("RandomCard00: " + rCardPlay, false);
		if (-1 == rCardPlay) {
			// Stage 01 uses the getCountSmartMin kind; it needs checkKindInPlayer but, unlike
			// stage 00, has no isKindPlay test.
			if ((BaseCards.KindCard.none != (kindCard = getCountSmartMin(
					cardInfo, false)))
					&& checkKindInPlayer(cardInfo, uStateQueen, kindCard))
				rCardPlay = getMinCard(uStateQueen, kindCard);
			if ((-1 != rCardPlay) && (10 == cardPlay[rCardPlay].num))
				rCardPlay = -1;
		}
		addMesQueen("RandomCard01: " + rCardPlay, false);
		if (-1 == rCardPlay) {
			// There is no break, so each matching card overwrites rCardPlay, and the kind of the
			// last qualifying card in index order 0 to 51 decides the pick. A card qualifies when
			// getCountBigCard for its kind and num is positive.
			for (int i = 0; i < 52; i++)
				if (cardPlay[i].statePlayer == uStateQueen)
					if (checkKindInPlayer(cardInfo, uStateQueen,
							cardPlay[i].kind))
						if (getCountBigCard(cardPlay[i].kind,
								cardPlay[i].num) > 0)
							rCardPlay = getMinCard(uStateQueen, cardPlay[i].kind);
			if ((-1 != rCardPlay) && (10 == cardPlay[rCardPlay].num))
				rCardPlay = -1;
		}
		addMesQueen("RandomCard02: " + rCardPlay, false);
		if (-1 == rCardPlay) {
			// Same loop without the getCountBigCard test, so the last held kind in index order is
			// used.
			for (int i = 0; i < 52; i++)
				if (cardPlay[i].statePlayer == uStateQueen)
					if (checkKindInPlayer(cardInfo, uStateQueen,
							cardPlay[i].kind))
						rCardPlay = getMinCard(uStateQueen, cardPlay[i].kind);
			if ((-1 != rCardPlay) && (10 == cardPlay[rCardPlay].num))
				rCardPlay = -1;
		}
		addMesQueen("RandomCard03: " + rCardPlay, false);
		if (-1 == rCardPlay) {
			// Stage 04 drops even the checkKindInPlayer test and relies on getMinCard of the
			// getCountSmartMin kind.
			if ((BaseCards.KindCard.none != (kindCard = getCountSmartMin(
					cardInfo, false))))
				rCardPlay = getMinCard(uStateQueen, kindCard);
			if ((-1 != rCardPlay) && (10 == cardPlay[rCardPlay].num))
				rCardPlay = -1;
		}
		addMesQueen("RandomCard04: " + rCardPlay, false);
		if (-1 == rCardPlay) {
			// From stage 05 on, a num 10 result is kept, so these stages can return the queen.
			if ((BaseCards.KindCard.none != (kindCard
					= getMinCountNotStartEnemy(uStateQueen)))
					&& checkKindInPlayer(cardInfo, uStateQueen, kindCard))
				rCardPlay = getMinCard(uStateQueen, kindCard);
		}
		addMesQueen("RandomCard05: " + rCardPlay, false);
		if (-1 == rCardPlay) {
			if ((BaseCards.KindCard.none != (kindCard = getCountSmartMin(
					cardInfo, false)))
					&& checkKindInPlayer(cardInfo, uStateQueen, kindCard))
				rCardPlay = getMinCard(uStateQueen, kindCard);
		}
		addMesQueen("RandomCard06: " + rCardPlay, false);
		if (-1 == rCardPlay) {
			for (int i = 0; i < 52; i++)
				if (cardPlay[i].statePlayer == uStateQueen)
					if (checkKindInPlayer(cardInfo, uStateQueen,
							cardPlay[i].kind))
						if (getCountBigCard(cardPlay[i].kind,
								cardPlay[i].num) > 0)
							rCardPlay = getMinCard(uStateQueen, cardPlay[i].kind);
		}
		addMesQueen("RandomCard07: " + rCardPlay, false);
		if (-1 == rCardPlay) {
			for (int i = 0; i < 52; i++)
				if (cardPlay[i].statePlayer == uStateQueen)
					if (checkKindInPlayer(cardInfo, uStateQueen,
							cardPlay[i].kind))
						rCardPlay = getMinCard(uStateQueen, cardPlay[i].kind);
		}
		addMesQueen("RandomCard08: " + rCardPlay, false);
		if (-1 == rCardPlay) {
			if ((BaseCards.KindCard.none != (kindCard = getCountSmartMin(
					cardInfo, false))))
				rCardPlay = getMinCard(uStateQueen, kindCard);
		}
		addMesQueen("RandomCard09: " + rCardPlay, false);
		return rCardPlay;
	}


	/**
	 * Chooses the lead card, when nobody has played to the trick yet. Returns -1 when levelPlayAll
	 * is false and no rule applied.
	 */
	private int playQueen0(boolean levelPlayAll) {
		// First lead rule: a kind the copartner lacks (getNotHaveCardCopartner) that the player
		// holds and may play. Its getMinCard card is led only when the player has neither the
		// queen nor anything higher in that kind.
		kindCard = getNotHaveCardCopartner(cardInfo, uStateQueen);
		if ((BaseCards.KindCard.none != kindCard) && (checkKindInPlayer(cardInfo, uStateQueen, kindCard)) && (isKindPlay(uStateQueen, kindCard))) {
			if (!checkQueen(kindCard) && !checkBigQueen(kindCard)) {
				vIndex = getMinCard(uStateQueen, kindCard);
				if (-1 != vIndex) {
					addMesQueen(sMesQu0006);
					return vIndex;
				}
			}
			// Second copartner-lacking kind, skipping the first. Unlike the first, it is not
			// rechecked with checkKindInPlayer, so a -1 from getMinCard simply moves on.
			kindCard = getNotHaveCardCopartner(cardInfo, uStateQueen, kindCard);
			if ((BaseCards.KindCard.none != kindCard) && (isKindPlay(uStateQueen, kindCard))) {
				if (!checkQueen(kindCard) && !checkBigQueen(kindCard)) {
					vIndex = getMinCard(uStateQueen, kindCard);
					if (-1 != vIndex) {
						addMesQueen(sMesQu0005);
						return vIndex;
					}
				}
			}
		}
		// Next, a kind the copartner started (getStartCardKind) in which an enemy still holds
		// cards and which no enemy started.
		vHoldKind = getStartCardKind(copartnerState(uStateQueen));
		if ((BaseCards.KindCard.none != vHoldKind)
			&& (checkHaveKindEnemy(cardInfo, uStateQueen, vHoldKind))
			&& !checkStartKindEnemy(uStateQueen, vHoldKind)) {
			kindCard = vHoldKind;
			if (!checkQueen(kindCard) && !checkBigQueen(kindCard)
				&& checkKindInPlayer(cardInfo, uStateQueen, kindCard)
				&& checkHaveKindEnemy(cardInfo, uStateQueen, kindCard)
				&& ( isKindPlay(uStateQueen, kindCard) )) {
				vIndex = getMaxCard(uStateQueen, kindCard);
				// The getMaxCard card of that kind is led only at high level; at lower levels
				// control moves to the second started kind.
				if (ArbSettingGame.isLevelHigh() && (-1 != vIndex)) {
					addMesQueen(sMesQu0007);
					return vIndex;
				}
			}
			// Second copartner-started kind, skipping the first. It has no level gate and no
			// checkHaveKindEnemy test.
			vHoldKind = getStartCardKind(copartnerState(uStateQueen), kindCard);
			if (BaseCards.KindCard.none != (kindCard = vHoldKind))
				if (!checkQueen(kindCard) && !checkBigQueen(kindCard)
					&& checkKindInPlayer(cardInfo, uStateQueen, kindCard)
					&& (isKindPlay(uStateQueen, kindCard))) {
					vIndex = getMaxCard(uStateQueen, kindCard);
					if (-1 != vIndex) {
						addMesQueen(sMesQu0008);
						return vIndex;
					}
				}
		}
		kindCard = getCountSmartMin(cardInfo, false);
		// If an enemy started the shortest smart kind, the rule switches to getCountMin with that
		// kind excluded.
		if (checkStartKindEnemy(uStateQueen, kindCard)) {
			kindCard = getCountMin(cardInfo, kindCard, false);
			if ((BaseCards.KindCard.none != kindCard)
				&& (isKindPlay(uStateQueen, kindCard))) {
				if (!checkQueen(kindCard) && !checkBigQueen(kindCard)) {
					vIndex = getMaxCard(uStateQueen, kindCard);
					// A kind without the queen or higher gets its getMaxCard card, but only at
					// medium level.
					if (ArbSettingGame.isLevelMedium()  && (-1 != vIndex)) {
						addMesQueen(sMesQu0051);
						return vIndex;
					}
				}
				// If the kind holds the queen or higher, the lead moves to another kind. First it
				// tries a kind with bigNum 0 that no enemy started, leading getMaxCard. Then it
				// tries a kind without the queen, leading getMinOrderCard bounded by 10, or else
				// getMinCard.
				if (checkQueen(kindCard) || checkBigQueen(kindCard)) {
					kindCard1 = checkNotBigQueen();
					if ((BaseCards.KindCard.none != kindCard1)
						&& checkKindInPlayer(cardInfo, uStateQueen, kindCard1)
						&& !checkStartKindEnemy(uStateQueen, kindCard1)
						&& isKindPlay(uStateQueen, kindCard1)
						&& (-1 != (vIndex = getMaxCard(uStateQueen, kindCard1)))) {
						addMesQueen(sMesQu0052);
						return vIndex;
					}
					kindCard1 = checkNotQueen();
					if ((BaseCards.KindCard.none != kindCard1)
						&& checkKindInPlayer(cardInfo, uStateQueen, kindCard1)
						&& (isKindPlay(uStateQueen, kindCard1))) {
						if (-1 != (vIndex = getMinOrderCard(uStateQueen, kindCard1, 10))) {
							addMesQueen(sMesQu0053);
							return vIndex;
						} else if (-1 != (vIndex = getMinCard(uStateQueen, kindCard1))) {
							addMesQueen(sMesQu0054);
							return vIndex;
						}
					}
				}
			}
		}
		// Starts again from getCountSmartMin without the enemy-started swap, so this step can use
		// the kind skipped above.
		kindCard = getCountSmartMin(cardInfo, false);
		if ((BaseCards.KindCard.none != kindCard) && (isKindPlay(uStateQueen, kindCard))) {
			if (!checkQueen(kindCard) && !checkBigQueen(kindCard)) {
				if (checkHaveKindEnemy(cardInfo, uStateQueen, kindCard)) {
					vIndex = getMaxCard(uStateQueen, kindCard);
					if (-1 != vIndex) {
						addMesQueen(sMesQu0001);
						return vIndex;
					}
				}
			}
			// Java reads this as checkQueen || (checkBigQueen && isKindPlay); the enclosing test
			// already required isKindPlay, so the grouping does not change the result.
			if (checkQueen(kindCard) || checkBigQueen(kindCard) && (isKindPlay(uStateQueen, kindCard))) {
				kindCard1 = checkNotBigQueen();
				// Unlike the similar step above, kindCard1 must itself contain the player's queen
				// or higher, and an enemy must still hold that kind.
				if ((BaseCards.KindCard.none != kindCard1) && (checkQueen(kindCard1) || checkBigQueen(kindCard1))
					&& checkHaveKindEnemy(cardInfo, uStateQueen, kindCard1)
					&& !checkStartKindEnemy(uStateQueen, kindCard1)
					&& isKindPlay(uStateQueen, kindCard1)
					&& (-1 != (vIndex = getMaxCard(uStateQueen, kindCard1)))) {
					addMesQueen(sMesQu0002);
					return vIndex;
				}
				kindCard1 = checkNotQueen();
				if ((BaseCards.KindCard.none != kindCard1)
					&& checkHaveKindEnemy(cardInfo, uStateQueen, kindCard1)
					&& (isKindPlay(uStateQueen, kindCard1))) {
					if (-1 != (vIndex = getMinOrderCard(uStateQueen, kindCard1, 10))) {
						addMesQueen(sMesQu0003);
						return vIndex;
					} else if (-1 != (vIndex = getMinCard(uStateQueen, kindCard1))) {
						addMesQueen(sMesQu0046);
						return vIndex;
					}
				}
			}
		}
		// For the getCountSmartMax kind, the getMaxCard card is led only if its num is below 10.
		// Otherwise getMinOrderCard bounded by 10 is tried. Example: if the highest card is num
		// 12, step Qu0087 is skipped and Qu0088 is tried.
		kindCard = getCountSmartMax(cardInfo, uStateQueen);
		if ((BaseCards.KindCard.none != (kindCard)) && (checkKindInPlayer(cardInfo, uStateQueen, kindCard))
			&& isKindPlay(uStateQueen, kindCard) ) {
			vIndex = getMaxCard(uStateQueen, kindCard);
			if ((-1 != vIndex) && (cardPlay[vIndex].num < 10)) {
				addMesQueen(sMesQu0087);
				return vIndex;
			}
			vIndex = getMinOrderCard(uStateQueen, kindCard, 10);
			if ((-1 != vIndex)) {
				addMesQueen(sMesQu0088);
				return vIndex;
			}
		}
		// Excludes the kind from the step before; if that kind was none, only none is excluded.
		kindCard = getCountMin(cardInfo, kindCard);
		if ((BaseCards.KindCard.none != (kindCard)) && (checkKindInPlayer(cardInfo, uStateQueen, kindCard))
			&& isKindPlay(uStateQueen, kindCard)) {
			vIndex = getMaxCard(uStateQueen, kindCard);
			if ((-1 != vIndex) && (cardPlay[vIndex].num < 10)) {
				addMesQueen(sMesQu0089);
				return vIndex;
			}
			vIndex = getMinOrderCard(uStateQueen, kindCard, 10);
			if ((-1 != vIndex)) {
				addMesQueen(sMesQu0090);
				return vIndex;
			}
		}
		// Same kind source as two steps up, but without checkKindInPlayer, using the same below-10
		// rule.
		kindCard = getCountSmartMax(cardInfo, uStateQueen);
		if (BaseCards.KindCard.none != (kindCard) && isKindPlay(uStateQueen, kindCard)) {
			vIndex = getMaxCard(uStateQueen, kindCard);
			if ((-1 != vIndex) && (cardPlay[vIndex].num < 10)) {
				addMesQueen(sMesQu0047);
				return vIndex;
			}
			vIndex = getMinOrderCard(uStateQueen, kindCard, 10);
			if ((-1 != vIndex)) {
				addMesQueen(sMesQu0048);
				return vIndex;
			}
		}
		// Advice is used only once indexHistory() is at least 5, and the advised card is rejected
		// if it is the queen or its kind is not playable.
		if (indexHistory() >= 5) {
			vIndex = getAdvicePlay(cardInfo, uStateQueen);
			if ((-1 != vIndex) && (10 != cardPlay[vIndex].num) && isKindPlay(uStateQueen, cardPlay[vIndex].kind)) {
				addMesQueen(sMesQu0049);
				return vIndex;
			}
		}
		// Shortest kind, then the next shortest with it excluded, both using the below-10 rule for
		// getMaxCard and getMinOrderCard bounded by 10.
		kindCard = getCountMin(cardInfo);
		if ((BaseCards.KindCard.none != kindCard) && isKindPlay(uStateQueen, kindCard)) {
			vIndex = getMaxCard(uStateQueen, kindCard);
			if ((-1 != vIndex) && (cardPlay[vIndex].num < 10)) {
				addMesQueen(sMesQu0075);
				return vIndex;
			}
			vIndex = getMinOrderCard(uStateQueen, kindCard, 10);
			if ((-1 != vIndex)) {
				addMesQueen(sMesQu0076);
				return vIndex;
			}
		}
		kindCard = getCountMin(cardInfo, kindCard);
		if ((BaseCards.KindCard.none != kindCard) && isKindPlay(uStateQueen, kindCard)) {
			vIndex = getMaxCard(uStateQueen, kindCard);
			if ((-1 != vIndex) && (cardPlay[vIndex].num < 10)) {
				addMesQueen(sMesQu0077);
				return vIndex;
			}
			vIndex = getMinOrderCard(uStateQueen, kindCard, 10);
			if ((-1 != vIndex)) {
				addMesQueen(sMesQu0078);
				return vIndex;
			}
		}
		// Without levelPlayAll every rule above has failed, and -1 is returned.
		if (levelPlayAll) {
			// Only with levelPlayAll: the longest kind (getCountMax) under the same below-10 rule.
			kindCard = getCountMax(cardInfo);
			if ((BaseCards.KindCard.none != kindCard) && isKindPlay(uStateQueen, kindCard)) {
				vIndex = getMaxCard(uStateQueen, kindCard);
				if ((-1 != vIndex) && (cardPlay[vIndex].num < 10)) {
					addMesQueen(sMesQu0079);
					return vIndex;
				}
				vIndex = getMinOrderCard(uStateQueen, kindCard, 10);
				if ((-1 != vIndex)) {
					addMesQueen(sMesQu0080);
					return vIndex;
				}
			}
			// The fallback is taken first only if its kind is playable; the second call accepts
			// any card it returns.
			vIndex = getMathRandomCard();
			if ((-1 != vIndex) && isKindPlay(uStateQueen, cardPlay[vIndex].kind)) {
				addMesQueen(sMesQu0093);
				return vIndex;
			}
			if (-1 != (vIndex = getMathRandomCard())) {
				addMesQueen(sMesQu0039);
				return vIndex;
			}
			return -1;
		}
		return -1;
	}
	
	private int playQueen1(boolean levelPlayAll) {
		// Second seat: exactly one card is in the center. Code below reads
		// cardPlay[orderCenter.play0] without a -1 check. Any exception is logged as Tricks048
		// with the step trail, and the method returns -1.
		String sStepStrings = null;
		try {
			sStepStrings = "\n00";
			// When the led card is num 10 or higher, a high-level player plays their own queen of
			// the led kind. Otherwise the player tries getMinOrderCard bounded by the led num,
			// then getMinCard.
			if (cardPlay[orderCenter.play0].num >= 10) {
				vIndex = getIndexCard(uStateQueen, vKindPlay, 10);
				if ((ArbSettingGame.isLevelHigh()) && (-1 != vIndex)) {
					addMesQueen(sMesQu0009);
					return vIndex;
				}
				vIndex = getMinOrderCard(uStateQueen, vKindPlay, cardPlay[orderCenter.play0].num);
				if (-1 != vIndex) {
					addMesQueen(sMesQu0010);
					return vIndex;
				} else {
					vIndex = getMinCard(uStateQueen, vKindPlay);
					if (-1 != vIndex) {
						addMesQueen(sMesQu0011);
						return vIndex;
					}
				}
			}
			sStepStrings = "\n00" + "\n01";
			// Asks for advice bounded by the num of the top center card in the led kind; with no
			// such card, vIndex is set to -1 and this step is skipped.
			if (-1 != (vHold = getMaxCenter(vKindPlay)))
				vIndex = getAdvicePlayKind(uStateQueen, vKindPlay, cardPlay[vHold].num);
			else vIndex = -1;
			if (-1 != vIndex) {
				// An advised card of num 10 or more is replaced by the first hit from
				// getMinOrderCard bounded by the top num, then getMinOrderCard bounded by 10, then
				// getMaxOrderCard bounded by 10, then getMaxCard.
				if (cardPlay[vIndex].num >= 10) {
					vIndex = getMinOrderCard(uStateQueen, vKindPlay, cardPlay[vHold].num);
					if (-1 != vIndex) {
						addMesQueen(sMesQu0058);
						return vIndex;
					}
					vIndex = getMinOrderCard(uStateQueen, vKindPlay, 10);
					if (-1 != vIndex) {
						addMesQueen(sMesQu0062);
						return vIndex;
					}
					vIndex = getMaxOrderCard(uStateQueen, vKindPlay, 10);
					if (-1 != vIndex) {
						addMesQueen(sMesQu0063);
						return vIndex;
					}
					vIndex = getMaxCard(uStateQueen, vKindPlay);
					if (-1 != vIndex) {
						addMesQueen(sMesQu0060);
						return vIndex;
					}
				}
				// An advised card below 10 reaches this return unchanged.
				addMesQueen(sMesQu0059);
				return vIndex;
			}
			sStepStrings = "\n00" + "\n01" + "\n02";
			vIndex = getMinCard(uStateQueen, vKindPlay);
			// At medium level the getMinCard card is played, unless it is the queen, in which case
			// getMaxCard is played instead.
			if (ArbSettingGame.isLevelMedium() && (-1 != vIndex)) {
				if (cardPlay[vIndex].num == 10) {
					if (-1 != (vIndex = getMaxCard(uStateQueen, vKindPlay))) {
						addMesQueen(sMesQu0013);
						return vIndex;
					}
				}
				addMesQueen(sMesQu0012);
				return vIndex;
			}
			sStepStrings = "\n00" + "\n01" + "\n02" + "\n03";
			if (-1 != (vIndex = getAdvicePlayKind(uStateQueen, vKindPlay, cardPlay[orderCenter.play0].num))) {
				addMesQueen(sMesQu0050);
				return vIndex;
			}
			sStepStrings += "\n04";
			vIndex = getMinCard(uStateQueen, vKindPlay);
			if (-1 != vIndex) {
				addMesQueen(sMesQu0014);
				return vIndex;
			}
			sStepStrings += "\n05";
			// When cardInfo counts 1 for the led kind and getQueen finds a kind holding a queen,
			// that queen is played.
			if (1 == cardInfo[ord(vKindPlay)].count)
				if (BaseCards.KindCard.none != (kindCard = getQueen())) {
					vIndex = getIndexCard(uStateQueen, kindCard, 10);
					if (-1 != vIndex) {
						addMesQueen(sMesQu0015);
						return vIndex;
					}
				}
			sStepStrings += "\n06";
			vIndex = getCountSmallCard(vKindPlay, cardPlay[orderCenter.play0].num);
			// Without levelPlayAll the method ends here with -1.
			if (levelPlayAll) {
				// With levelPlayAll, the player plays the queen from the shortest card10 kind. If
				// none, getMaxCard of the getBigQueen kind. Last, getMathRandomCard.
				if (BaseCards.KindCard.none != (kindCard = getQueen())) {
					vIndex = getIndexCard(uStateQueen, kindCard, 10);
					if (-1 != vIndex) {
						addMesQueen(sMesQu0016);
						return vIndex;
					}
				}
				if (BaseCards.KindCard.none != (kindCard = getBigQueen())) {
					vIndex = getMaxCard(uStateQueen, kindCard);
					if (-1 != vIndex) {
						addMesQueen(sMesQu0017);
						return vIndex;
					}
				}
				if (-1 != (vIndex = getMathRandomCard())) {
					addMesQueen(sMesQu0018);
					return vIndex;
				}
			}
			return -1;
		} catch (Exception e) {addErrorData("Tricks048", e, sStepStrings);return -1;}
	}
	
	private int playQueen2(boolean levelPlayAll) {
		// Third seat: if a queen already lies in the center and the top card of the led kind is
		// not the copartner's (or isMulti is false), getMinOrderCard bounded by that top num is
		// tried. At high level getMinCard follows.
		if ((checkQueenInCenter())  && (-1 != (vHold = getMaxCenter(vKindPlay)))) {
			if (!isMulti || !isCopartnerState(cardPlay[vHold].statePlayer)) {
				vIndex = getMinOrderCard(uStateQueen, vKindPlay, cardPlay[vHold].num);
				if (-1 != vIndex) {
					addMesQueen(sMesQu0084);
					return vIndex;
				}
				vIndex = getMinCard(uStateQueen, vKindPlay);
				if (ArbSettingGame.isLevelHigh() && (-1 != vIndex) ) {
					addMesQueen(sMesQu0085);
					return vIndex;
				}
			}
		}
		// When the top led-kind card is num 10 or higher and belongs to an opponent, the player's
		// own queen of that kind is played.
		if ((-1 != (vHold = getMaxCenter(vKindPlay))) && (cardPlay[vHold].num >= 10) ) {
			if (!isMulti || !isCopartnerState(cardPlay[vHold].statePlayer)) {
				vIndex = getIndexCard(uStateQueen, vKindPlay, 10);
				if (-1 != vIndex) {
					addMesQueen(sMesQu0019);
					return vIndex;
				}
			} else if (isMulti && isCopartnerState(cardPlay[vHold].statePlayer)) {
				vIndex = getMaxCard(uStateQueen, vKindPlay);
				if (ArbSettingGame.isLevelMedium()  && (-1 != vIndex) ) {
					if (cardPlay[vIndex].num != 10) {
						addMesQueen(sMesQu0045);
						return vIndex;
					}
				}
				vIndex = getMinOrderCard(uStateQueen, vKindPlay, cardPlay[vHold].num);
				if ((-1 != vIndex) && (cardPlay[vIndex].num != 10) ) {
					addMesQueen(sMesQu0042);
					return vIndex;
				}
				vIndex = getMinOrderCard(uStateQueen, vKindPlay, 10);
				if ((-1 != vIndex) && (cardPlay[vIndex].num != 10) ) {
					addMesQueen(sMesQu0043);
					return vIndex;
				}
				vIndex = getMinCard(uStateQueen, vKindPlay);
				if (-1 != vIndex) {
					addMesQueen(sMesQu0044);
					return vIndex;
				}
			}
			// Both branches fall through to here when they returned nothing.
			vIndex = getMinOrderCard(uStateQueen, vKindPlay, cardPlay[vHold].num);
			if (-1 != vIndex) {
				addMesQueen(sMesQu0020);
				return vIndex;
			}
			vIndex = getMinCard(uStateQueen, vKindPlay);
			if (-1 != vIndex) {
				addMesQueen(sMesQu0021);
				return vIndex;
			}
		}
		if ((-1 != (vHold = getMaxCenter(vKindPlay))) )
			vIndex = getMinOrderCard(uStateQueen, vKindPlay, cardPlay[vHold].num);
		else
			vIndex = -1;
		// If the getMinOrderCard pick is the queen, getMaxCard is played instead; a non-queen pick
		// is not returned here but falls through.
		if ( (-1 != vIndex) && (cardPlay[vIndex].num == 10)  ) {
			vIndex = getMaxCard(uStateQueen, vKindPlay);
			if (-1 != vIndex) {
				addMesQueen(sMesQu0022);
				return vIndex;
			}
		}
		// Next, getMinCard is played if it is not the queen; otherwise getMaxCard is played
		// whatever its num.
		vIndex = getMinCard(uStateQueen, vKindPlay);
		if ((-1 != vIndex) && (cardPlay[vIndex].num != 10) ) {
			addMesQueen(sMesQu0024);
			return vIndex;
		}
		vIndex = getMaxCard(uStateQueen, vKindPlay);
		if (-1 != vIndex) {
			addMesQueen(sMesQu0091);
			return vIndex;
		}
		// Reached when getMaxCard found no card in the led kind; the queen from the shortest
		// card10 kind is played only if the top card is not the copartner's.
		if ((-1 != (vHold = getMaxCenter(vKindPlay))) ) {
			if (!isMulti || !isCopartnerState(cardPlay[vHold].statePlayer)) {
				if (BaseCards.KindCard.none != (kindCard = getQueen())) {
					vIndex = getIndexCard(uStateQueen, kindCard, 10);
					if (-1 != vIndex) {
						addMesQueen(sMesQu0025);
						return vIndex;
					}
				}
			}
		}
		// Fallbacks used only when levelPlayAll is set. Otherwise -1 is returned.
		if (levelPlayAll) {
			vIndex = getMinCard(uStateQueen, vKindPlay);
			if (-1 != vIndex) {
				if (vIndex != 10) {
					addMesQueen(sMesQu0074);
					return vIndex;
				}
				vIndex = getMaxCard(uStateQueen, vKindPlay);
				if (-1 != vIndex) {
					addMesQueen(sMesQu0086);
					return vIndex;
				}
			}
			// Fallbacks with levelPlayAll: getMaxCard of the getBigQueen kind, then
			// getMathRandomCard.
			if (BaseCards.KindCard.none != (kindCard = getBigQueen())) {
				vIndex = getMaxCard(uStateQueen, kindCard);
				if (-1 != vIndex) {
					addMesQueen(sMesQu0026);
					return vIndex;
				}
			}
			if (-1 != (vIndex = getMathRandomCard())) {
				addMesQueen(sMesQu0027);
				return vIndex;
			}
		}
		return -1;
	}

	private int playQueen3(boolean levelPlayAll) {
		// Fourth seat, with a queen already in the center. Against an opponent's top card, the
		// player's own queen is played only under a top card above 10. Then the player tries
		// getMinOrderCard bounded by the top num (high level only), then getMinCard.
		if (checkQueenInCenter()) {
			if (-1 != (vHold = getMaxCenter(vKindPlay))) {
				if (!isMulti || !isCopartnerState(cardPlay[vHold].statePlayer)) {
					if (cardPlay[vHold].num > 10) {
						vIndex = getIndexCard(uStateQueen, vKindPlay, 10);
						if (-1 != vIndex) {
							addMesQueen(sMesQu0092);
							return vIndex;
						}
					}
					vIndex = getMinOrderCard(uStateQueen, vKindPlay, cardPlay[vHold].num);
					if (ArbSettingGame.isLevelHigh() && (-1 != vIndex)) {
						addMesQueen(sMesQu0081);
						return vIndex;
					}
					vIndex = getMinCard(uStateQueen, vKindPlay);
					if (-1 != vIndex) {
						addMesQueen(sMesQu0083);
						return vIndex;
					}
				}
			}
			// With isMulti and a top card held by the copartner, getMaxCard of the led kind is
			// played.
			if (isMulti && isCopartnerState(cardPlay[vHold].statePlayer)) {
				vIndex = getMaxCard(uStateQueen, vKindPlay);
				if (-1 != vIndex) {
					addMesQueen(sMesQu0082);
					return vIndex;
				}
			}
		}
		// When the top led-kind card is num 10 or higher, an opponent's top card draws the
		// player's queen. If the top card is exactly 10, getMinOrderCard bounded by 10 is tried
		// next.
		if ((-1 != (vHold = getMaxCenter(vKindPlay))) && (cardPlay[vHold].num >= 10) ) {
			if (!isMulti || !isCopartnerState(cardPlay[vHold].statePlayer)) {
				vIndex = getIndexCard(uStateQueen, vKindPlay, 10);
				if (-1 != vIndex) {
					addMesQueen(sMesQu0028);
					return vIndex;
				}
				if (cardPlay[vHold].num == 10) {
					vIndex = getMinOrderCard(uStateQueen, vKindPlay, 10);
					if (-1 != vIndex) {
						addMesQueen(sMesQu0073);
						return vIndex;
					}
				}
			}
			// With isMulti, a getMaxCard card above 10 is played. Otherwise a medium-level player
			// tries getMinOrderCard bounded by 10.
			vIndex = getMaxCard(uStateQueen, vKindPlay);
			if (-1 != vIndex) {
				if (isMulti && cardPlay[vIndex].num > 10) {
					addMesQueen(sMesQu0064);
					return vIndex;
				}
				vIndex = getMinOrderCard(uStateQueen, vKindPlay, 10);
				if (ArbSettingGame.isLevelMedium() && (-1 != vIndex)) {
					addMesQueen(sMesQu0065);
					return vIndex;
				}
			}
			// With isMulti, a queen pick is replaced by getMinOrderCard bounded by 10, and if that
			// finds nothing the method moves on. Without isMulti the pick is returned as it is.
			vIndex = getMinOrderCard(uStateQueen, vKindPlay, cardPlay[vHold].num);
			if (-1 != vIndex) {
				if (isMulti && (cardPlay[vIndex].num == 10)) {
					vIndex = getMinOrderCard(uStateQueen, vKindPlay, 10);
					if (-1 != vIndex) {
						addMesQueen(sMesQu0041);
						return vIndex;
					}
				} else {
					addMesQueen(sMesQu0040);
					return vIndex;
				}
			}
			vIndex = getMinCard(uStateQueen, vKindPlay);
			if (-1 != vIndex) {
				addMesQueen(sMesQu0030);
				return vIndex;
			}
			// Discards from other kinds, never the queen: shortest kind, then the next shortest
			// excluding it, then the longest. Each uses getMaxCard first, then getMinOrderCard
			// bounded by 10.
			if (BaseCards.KindCard.none != (kindCard = getCountMin(cardInfo))) {
				vIndex = getMaxCard(uStateQueen, kindCard);
				if ((-1 != vIndex) && (cardPlay[vIndex].num != 10)) {
					addMesQueen(sMesQu0067);
					return vIndex;
				}
				vIndex = getMinOrderCard(uStateQueen, kindCard, 10);
				if ((-1 != vIndex) && (cardPlay[vIndex].num != 10)) {
					addMesQueen(sMesQu0068);
					return vIndex;
				}
			}
			if (BaseCards.KindCard.none != (kindCard = getCountMin(cardInfo, kindCard))) {
				vIndex = getMaxCard(uStateQueen, kindCard);
				if ((-1 != vIndex) && (cardPlay[vIndex].num != 10)) {
					addMesQueen(sMesQu0071);
					return vIndex;
				}
				vIndex = getMinOrderCard(uStateQueen, kindCard, 10);
				if ((-1 != vIndex) && (cardPlay[vIndex].num != 10)) {
					addMesQueen(sMesQu0072);
					return vIndex;
				}
			}
			if (BaseCards.KindCard.none != (kindCard = getCountMax(cardInfo))) {
				vIndex = getMaxCard(uStateQueen, kindCard);
				if ((-1 != vIndex) && (cardPlay[vIndex].num != 10)) {
					addMesQueen(sMesQu0069);
					return vIndex;
				}
				vIndex = getMinOrderCard(uStateQueen, kindCard, 10);
				if ((-1 != vIndex)  && (cardPlay[vIndex].num != 10)) {
					addMesQueen(sMesQu0070);
					return vIndex;
				}
			}
		}
		// Advice bounded by the top center num. An advised queen is swapped for getMinOrderCard
		// bounded by the top num, then a non-queen getMaxCard, then getMinCard.
		if (-1 != (vHold = getMaxCenter(vKindPlay))) {
			vIndex = getAdvicePlayKind(uStateQueen, vKindPlay, cardPlay[vHold].num);
		} else
			vIndex = -1;
		if (-1 != vIndex) {
			if (cardPlay[vIndex].num == 10) {
				vIndex = getMinOrderCard(uStateQueen, vKindPlay, cardPlay[vHold].num);
				if (-1 != vIndex) {
					addMesQueen(sMesQu0061);
					return vIndex;
				}
				vIndex = getMaxCard(uStateQueen, vKindPlay);
				if ((-1 != vIndex) && (cardPlay[vIndex].num != 10)) {
					addMesQueen(sMesQu0056);
					return vIndex;
				}
				vIndex = getMinCard(uStateQueen, vKindPlay);
				if (-1 != vIndex) {
					addMesQueen(sMesQu0066);
					return vIndex;
				}
			}
			addMesQueen(sMesQu0057);
			return vIndex;
		}
		// Fallbacks used only when levelPlayAll is set. Otherwise -1 is returned.
		if (levelPlayAll) {
			// With levelPlayAll, getMinCard of the led kind is played, unless it is the queen, in
			// which case getMaxCard is played.
			vIndex = getMinCard(uStateQueen, vKindPlay);
			if (-1 != vIndex) {
				if (cardPlay[vIndex].num == 10) {
					if (-1 != (vIndex = getMaxCard(uStateQueen, vKindPlay))) {
						addMesQueen(sMesQu0031);
						return vIndex;
					}
				}
				addMesQueen(sMesQu0055);
				return vIndex;
			}
			vIndex = getMinCard(uStateQueen, vKindPlay);
			if (-1 != vIndex) {
				addMesQueen(sMesQu0032);
				return vIndex;
			}
			// Against an opponent's top card, the queen from the shortest card10 kind is played,
			// then getMaxCard of the getBigQueen kind, then getMathRandomCard.
			if (-1 != (vHold = getMaxCenter(vKindPlay))) {
				if (!isMulti || !isCopartnerState(cardPlay[vHold].statePlayer)) {
					if (BaseCards.KindCard.none != (kindCard = getQueen())) {
						vIndex = getIndexCard(uStateQueen, kindCard, 10);
						if (-1 != vIndex) {
							addMesQueen(sMesQu0033);
							return vIndex;
						}
					}
				}
			}
			if (BaseCards.KindCard.none != (kindCard = getBigQueen())) {
				vIndex = getMaxCard(uStateQueen, kindCard);
				if (-1 != vIndex) {
					addMesQueen(sMesQu0034);
					return vIndex;
				}
			}
			if (-1 != (vIndex = getMathRandomCard())) {
				addMesQueen(sMesQu0035);
				return vIndex;
			}
		}
		return -1;
	}
}
