/*
 * Picks and plays the computer's card for the current contract. The constructor registers
 * tricksComputer as the mangCard next-trex callback. Each call dispatches on BaseCards.stateTricks
 * to the matching contract strategy. When that strategy yields -1, fixed fallbacks apply before
 * moveToCenter moves the card.
 */
package dalrenex.tricks;

import dalrenex.general.BaseCards;
import dalrenex.general.MangCard;

public class TricksComputer extends ComplexComputer {
	private BaseCards.StatePlayer uStateAll;
	private BaseCards.OrderCenter orderCenter;

	private final String sMesPc0001 = "Pc0001";
	private final String sMesPc0002 = "Pc0002";
	private final String sMesPc0003 = "Pc0003";
	private final String sMesPc0004 = "Pc0004";
	private final String sMesPc0005 = "Pc0005";
	private final String sMesPc0006 = "Pc0006";

	public TricksComputer() {
		super();
		mangCard.setOnNextTrex(new MangCard.OnNextTrex() {
			@Override
			public boolean onNextTrex(BaseCards.StatePlayer uState) {
				return tricksComputer(uState);
			}
		});
	}

	/**
	 * Prefix joins the contract text, seat text and center order; it needs uStateAll and
	 * orderCenter set first.
	 */
	private void addMesAll(String sText) {
		addMesProcess(textE(BaseCards.stateTricks) + text1(uStateAll)
				+ Integer.toString(orderCenter.order) + ": " + sText);
	}

	public boolean tricksComputer(BaseCards.StatePlayer uState) {
		try {
			uStateAll = uState;

			orderCenter = getOrderCenter();

			int vIndex = -1; // vị trí sẽ đánh
			BaseCards.KindCard kindPlay = BaseCards.KindCard.none;
			// Suit of the first center card; it stays none when nobody has played yet.
			if (orderCenter.play0 != -1) {// chưa có người đánh thì bỏ qua
				kindPlay = cardPlay[orderCenter.play0].kind;
			}

			// Complex is tested first, so collection with isComplex set never reaches
			// CollectionComputer.
			if ((BaseCards.stateTricks == BaseCards.StateTricks.collection) && BaseCards.isComplex) {
				vIndex = ComplexComputer(uState);
			} else if (BaseCards.stateTricks == BaseCards.StateTricks.king) {
				vIndex = KingComputer(uState, true);
			} else if (BaseCards.stateTricks == BaseCards.StateTricks.diamonds) {
				vIndex = DiamondsComputer(uState, true);
			} else if (BaseCards.stateTricks == BaseCards.StateTricks.queen) {
				vIndex = QueenComputer(uState, true);
			} else if (BaseCards.stateTricks == BaseCards.StateTricks.collection) {
				vIndex = CollectionComputer(uState, true);
			} else if (BaseCards.stateTricks == BaseCards.StateTricks.trex) {
				vIndex = TrexComputer(uState);
			}
			if (vIndex == -1) {
				if (BaseCards.stateTricks == BaseCards.StateTricks.trex) {
					// Each fallback loop checks vIndex == -1, so the first matching card in index
					// order wins and later loops do nothing. The order is: a held card one below a
					// recycled card of the same suit (a recycled 7 allows a held 6), then one
					// above, then any num 9.
					for (int a = 0; a < 52; a++) {
						if (cardPlay[a].stateCard == BaseCards.StateCard.recycle) {
							for (int b = 0; b < 52; b++) {
								if (vIndex == -1 && b != a && isCardPlay(cardPlay[b], uState)) {
									if ((cardPlay[b].kind == cardPlay[a].kind)
											&& ((cardPlay[b].num + 1) == cardPlay[a].num)) {
										vIndex = b;// đánh xuôi
										addMesAll(sMesPc0004);
									}
								}
							}
						}
					}
					for (int a = 0; a < 52; a++) {
						if (cardPlay[a].stateCard == BaseCards.StateCard.recycle) {
							for (int b = 0; b < 52; b++) {
								if (vIndex == -1 && b != a && isCardPlay(cardPlay[b], uState)) {
									if ((cardPlay[b].kind == cardPlay[a].kind)
											&& ((cardPlay[b].num - 1) == cardPlay[a].num)) {
										vIndex = b;// đánh ngược
										addMesAll(sMesPc0005);
									}
								}
							}
						}
					}
					for (int a = 0; a < 52; a++) {
						if (vIndex == -1 && isCardPlay(cardPlay[a], uState)) {
							if (cardPlay[a].num == 9) {
								vIndex = a;
								addMesAll(sMesPc0006);
							}
						}
					}
				} else {// END TREX
					// Other contracts follow the led suit with the lowest-index card, or otherwise
					// play the first held card.
					for (int a = 0; a < 52; a++) {
						if (vIndex == -1 && isCardPlay(cardPlay[a], uState)) {
							if (cardPlay[a].kind == kindPlay) {
								vIndex = a;
								addMesAll(sMesPc0003);
							}
						}
					}
					for (int a = 0; a < 52; a++) {
						if (vIndex == -1 && isCardPlay(cardPlay[a], uState)) {
							vIndex = a;
							addMesAll(sMesPc0002);
						}
					}
				}
			}
			if (BaseCards.stateTricks == BaseCards.StateTricks.trex) {
				// The seat passes: the round counter increases and no card moves.
				if (vIndex == -1) { // ko có bài đánh thì bỏ qua lượt
					BaseCards.indexMoveToLast++;// vòng đánh
					return true;
				}
				/* MOVE */
				return moveToCenter(vIndex);
			}

			/* MOVE */
			if (vIndex != -1) {
				return moveToCenter(vIndex);
			}
		} catch (Exception e) {
			// Errors are logged as Tricks058; true is returned, just as when a non-trex contract
			// finds no card.
			addError("Tricks058", e);
		}
		return true;
	}
}
