/*
 * Chooses which card the computer seat plays in the trex contract, or returns -1 when no rule
 * applies. TrexComputer stores the seat and the center order and fills four CardInfo records, then
 * runs Play. Play tries a fixed sequence of suit choices and logs a message code for whichever
 * rule yields a card. Suits are chosen by counting the seat's or the partner's cards with num 1,
 * or with num at most 4. The fields kindMove and vIndex are shared by these steps.
 */
package dalrenex.tricks;

import dalrenex.general.BaseCards;
import dalrenex.general.BasePlay;

public class TrexComputer extends TricksStatistics {
	/**
	 * Suit chosen by the latest rule in Play; a follow-up GetCard2 call starts its search after
	 * this value.
	 */
	private BaseCards.KindCard kindMove;
	/**
	 * Card index produced by the latest rule; -1 means that rule found nothing.
	 */
	private int vIndex;
	private BasePlay.CardInfo[] cardInfo;
	private BaseCards.OrderCenter orderCenter;
	/**
	 * Seat being played; TrexComputer sets it before Play, and most helpers and the log prefix
	 * read it.
	 */
	private BaseCards.StatePlayer uStateTricks;
	private final String sMesTc0001 = "Tc0001";
	private final String sMesTc0002 = "Tc0002";
	private final String sMesTc0003 = "Tc0003";
	private final String sMesTc0004 = "Tc0004";
	private final String sMesTc0005 = "Tc0005";
	private final String sMesTc0006 = "Tc0006";
	private final String sMesTc0007 = "Tc0007";
	private final String sMesTc0008 = "Tc0008";
	private final String sMesTc0009 = "Tc0009";
	private final String sMesTc0010 = "Tc0010";
	private final String sMesTc0011 = "Tc0011";
	private final String sMesTc0012 = "Tc0012";
	private final String sMesTc0013 = "Tc0013";

	// chỉ duyệt bài, luôn trả về -1
	private int playKind(BaseCards.KindCard kind) {
		for (int a = 0; a < 52; a++) {
			if (cardPlay[a].stateCard == BaseCards.StateCard.recycle) {
				for (int b = 0; b < 52; b++) {
				}
			}
		}

		for (int a = 0; a < 52; a++) {
		}

		return -1;
	}

	/**
	 * Scans recycled cards in index order and returns the first held card of the same suit whose
	 * num is exactly one higher. For example, a recycled 5 allows a held 6 of that suit. Returns
	 * -1 if there is no such card.
	 */
	private int playKindMax() {
		for (int a = 0; a < 52; a++) {
			if (cardPlay[a].stateCard == BaseCards.StateCard.recycle) {
				for (int b = 0; b < 52; b++) {
					if (b != a && isCardPlay(cardPlay[b], uStateTricks)) {
						if ((cardPlay[b].kind == cardPlay[a].kind)
								&& ((cardPlay[b].num - 1) == cardPlay[a].num))
						
						return b;
					}
				}
			}
		}
		return -1;
	}

	/**
	 * True when the given seat holds a card of this suit with num 1; the loop keeps scanning after
	 * a match, but the result cannot change.
	 */
	private boolean CheckKind2(BaseCards.StatePlayer state, BaseCards.KindCard kind) {
		boolean bCheck = false;
		for (int a = 0; a < 52; a++) {
			if (isCardPlay(cardPlay[a], state)) {
				if (cardPlay[a].kind == kind) {
					if (cardPlay[a].num == 1) {
						bCheck = true;
					}
				}
			}
		}
		return bCheck;
	}

	private BaseCards.KindCard GetCard2(BaseCards.StatePlayer state) {
		return GetCard2(state, BaseCards.KindCard.none);
	}

	/**
	 * Scans suit indices from ord(kind)+1 through 4 and returns the first suit where the seat
	 * holds a num-1 card, or none. Passing in the suit found by an earlier call continues the
	 * search past it, which is how Play reaches a second such suit.
	 */
	private BaseCards.KindCard GetCard2(BaseCards.StatePlayer state, BaseCards.KindCard kind) {
		BaseCards.KindCard kindCard2 = BaseCards.KindCard.none;
		int a = ord(kind);
		while (true) {
			a++;
			if (a > 4)
				break;
			if (CheckKind2(state, indexKindCard(a))) {
				kindCard2 = indexKindCard(a);
				break;
			}
		}
		return kindCard2;
	}

	/**
	 * Counts the seat's num-1 cards across all suits.
	 */
	private int GetCountCard1(BaseCards.StatePlayer state) {
		int counter = 0;
		for (int a = 0; a < 52; a++) {
			if (isCardPlay(cardPlay[a], state)) {
				if (cardPlay[a].num == 1)
					counter++;
			}
		}
		return counter;
	}

	/**
	 * Counts this seat's cards of the given suit with num at most 4.
	 */
	private int GetCount4(BaseCards.KindCard kind) {
		int counter = 0;
		for (int a = 0; a < 52; a++) {
			if (isCardPlay(cardPlay[a], uStateTricks)) {
				if (cardPlay[a].kind == kind) {
					if (cardPlay[a].num <= 4)
						counter++;
				}
			}
		}
		return counter;
	}

	/**
	 * Picks, among suit indices 0 to 3, the suit with the most low cards. The strict comparison
	 * keeps the earlier index on a tie, so counts 2, 3, 3, 0 give index 1, and all zeros give
	 * none.
	 */
	private BaseCards.KindCard GetCountKindMax4() {
		BaseCards.KindCard kindMax = BaseCards.KindCard.none;
		int maxCount = 0;
		for (int a = 0; a < 4; a++) {
			if (maxCount < GetCount4(indexKindCard(a))) {
				maxCount = GetCount4(indexKindCard(a));
				kindMax = indexKindCard(a);
			}
		}
		return kindMax;
	}

	/**
	 * No rule is tried until indexMoveToLast exceeds 4. Rules run in a fixed order and the first
	 * one yielding an index wins, so reordering the blocks changes both the card and the logged
	 * code.
	 */
	private int Play() {
		if (indexMoveToLast > 4) {
			if (GetCountCard1(uStateTricks) == 0) {
				kindMove = GetCountKindMax4();
				if (kindMove != BaseCards.KindCard.none) {
					vIndex = playKind(kindMove);
					if (vIndex != -1) {
						addMesTrex(sMesTc0001);
						return vIndex;
					}
				}
			}
			if (GetCountCard1(uStateTricks) > 0) {
				kindMove = GetCard2(uStateTricks);
				if (kindMove != BaseCards.KindCard.none) {
					vIndex = playKind(kindMove);
					if (vIndex != -1) {
						addMesTrex(sMesTc0002);
						return vIndex;
					}
				}
				kindMove = GetCard2(uStateTricks, kindMove);
				if (kindMove != BaseCards.KindCard.none) {
					vIndex = playKind(kindMove);
					if (vIndex != -1) {
						addMesTrex(sMesTc0003);
						return vIndex;
					}
				}
				kindMove = GetCountKindMax4();
				if (kindMove != BaseCards.KindCard.none) {
					vIndex = playKind(kindMove);
					if (vIndex != -1) {
						addMesTrex(sMesTc0004);
						return vIndex;
					}
				}
			}
		}
		// The second stage weighs the partner's num-1 cards, taken from copartnerState, against
		// this seat's; the partner-only rules run just when isMulti is set.
		if (indexMoveToLast > 4) {
			if (isMulti == true) {// có chung
				if (GetCountCard1(uStateTricks) == 0) {
					if (GetCountCard1(copartnerState(uStateTricks)) == 1) {
						kindMove = GetCard2(copartnerState(uStateTricks));
						if (kindMove != BaseCards.KindCard.none) {
							vIndex = playKind(kindMove);
							if (vIndex != -1) {
								addMesTrex(sMesTc0012);
								return vIndex;
							}
						}
					}
				}
			}
			if (GetCountCard1(uStateTricks) <= GetCountCard1(copartnerState(uStateTricks))) {
				if (GetCountCard1(uStateTricks) == 0) {
					kindMove = GetCountKindMax4();
					if (kindMove != BaseCards.KindCard.none) {
						vIndex = playKind(kindMove);
						if (vIndex != -1) {
							addMesTrex(sMesTc0005);
							return vIndex;
						}
					}
				}

				if (GetCountCard1(uStateTricks) > 0) {
					kindMove = GetCard2(uStateTricks);
					if (kindMove != BaseCards.KindCard.none) {
						vIndex = playKind(kindMove);
						if (vIndex != -1) {
							addMesTrex(sMesTc0006);
							return vIndex;
						}
					}
					kindMove = GetCard2(uStateTricks, kindMove);
					if (kindMove != BaseCards.KindCard.none) {
						vIndex = playKind(kindMove);
						if (vIndex != -1) {
							addMesTrex(sMesTc0007);
							return vIndex;
						}
					}
					kindMove = GetCountKindMax4();
					if (kindMove != BaseCards.KindCard.none) {
						vIndex = playKind(kindMove);
						if (vIndex != -1) {
							addMesTrex(sMesTc0008);
							return vIndex;
						}
					}
				}
			}
			// When the partner holds no num-1 card, fall back to the held card one above a
			// recycled card.
			if (GetCountCard1(copartnerState(uStateTricks)) == 0)
				if ((vIndex = playKindMax()) != -1) {
					addMesTrex(sMesTc0013);
					return vIndex;
				}
			if (isMulti == true) {// có chung
				if (GetCountCard1(copartnerState(uStateTricks)) > 0) {
					kindMove = GetCard2(copartnerState(uStateTricks));
					if (kindMove != BaseCards.KindCard.none) {
						vIndex = playKind(kindMove);
						if (vIndex != -1) {
							addMesTrex(sMesTc0009);
							return vIndex;
						}
					}
					kindMove = GetCard2(copartnerState(uStateTricks), kindMove);
					if (kindMove != BaseCards.KindCard.none) {
						vIndex = playKind(kindMove);
						if (vIndex != -1) {
							addMesTrex(sMesTc0010);
							return vIndex;
						}
					}
					kindMove = GetCountKindMax4();
					if (kindMove != BaseCards.KindCard.none) {
						vIndex = playKind(kindMove);
						if (vIndex != -1) {
							addMesTrex(sMesTc0011);
							return vIndex;
						}
					}
				}
			}

		}
		return -1;
	}

	private void addMesTrex(String sText) {
		addMesTrex(sText, true);
	}

	/**
	 * The prefix reads orderCenter, so TrexComputer must set it before Play logs anything.
	 */
	private void addMesTrex(String sText, boolean isProcess) {
		addMesProcess(
				"Trex" + text1(uStateTricks) + Integer.toString(orderCenter.order) + ": " + sText,
				isProcess);
	}

	/**
	 * A method, despite sharing the class name. Any exception is logged as Tricks043 and gives -1.
	 */
	public int TrexComputer(BaseCards.StatePlayer uStateTricks) {
		try {
			this.uStateTricks = uStateTricks;
			orderCenter = getOrderCenter();

			/* XỬ LÝ */
			cardInfo = new BasePlay.CardInfo[4];
			for (int i = 0; i < cardInfo.length; i++) {
				cardInfo[i] = new BasePlay.CardInfo();
			}
			getCardInfo(cardInfo, uStateTricks);

			return Play();
		} catch (Exception e) {
			addError("Tricks043", e);
		}
		return -1;
	}
}
