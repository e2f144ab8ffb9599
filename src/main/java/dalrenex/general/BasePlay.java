/*
 * Supplies helpers for a four-seat trick-taking card game (tarneeb and trex modes), most of which
 * scan the inherited cardPlay array of 52 card records. They answer questions about one seat's
 * hand, such as its lowest or highest card of a kind, how long a kind is, or which kind to lead.
 * getCardInfo builds a per-kind summary array that the kind-choosing methods then read. Its
 * historyPlayerN flags come from finished tricks and mark seats that answered a lead with another
 * kind. Partner and opponent seats are derived with inc and dec. Most methods catch exceptions,
 * log them under a code through GlobalCards or addError, and return a neutral value such as -1, 0,
 * false or none.
 */
package dalrenex.general;

import arb.mhm.arbstandard.ArbConvert;
import arb.mhm.arbstandard.ArbDeveloper;

public class BasePlay extends BaseCards {
	/**
	 * Summary of one kind for one seat, filled by getCardInfo; entry i of the array describes the
	 * kind indexKindCard(i). count, bigSum and bigNum count that seat's cards of the kind; the
	 * historyPlayerN flags and history counters come from recycled cards of all seats.
	 */
	public class CardInfo {
		public BaseCards.StatePlayer state;
		public int count;
		public int bigSum;
		public int bigNum;
		public boolean card12;
		public boolean card11;
		public boolean card10;
		public boolean card9;
		public boolean card8;
		public boolean historyPlayer0;
		public boolean historyPlayer1;
		public boolean historyPlayer2;
		public boolean historyPlayer3;
		public int historyCardCount;
		public int historyPlayCount;

		/**
		 * Starts from the same neutral values that getCardInfo writes before every recount.
		 */
		public CardInfo() {
			this.state = BaseCards.StatePlayer.none;
			this.count = 0;
			this.bigSum = 0;
			this.bigNum = 0;
			this.card12 = false;
			this.card11 = false;
			this.card10 = false;
			this.card9 = false;
			this.card8 = false;
			this.historyPlayer0 = false;
			this.historyPlayer1 = false;
			this.historyPlayer2 = false;
			this.historyPlayer3 = false;
			this.historyCardCount = 0;
			this.historyPlayCount = 0;
		}
	}

	/**
	 * Rank thresholds and count limits: getCardInfo counts a card as big from rank 8 and into
	 * bigNum from rank 10, using literals with the same values as these fields.
	 */
	public final int bigCardNum = 10;
	public final int bigCardSum = 8;
	public final int countBigNum = 3;
	public final int countBigSum = 5;

	public BasePlay() {
	}

	/**
	 * Resets and refills every entry of cardInfo for the seat state; entries must be non-null and
	 * each index must be valid for indexKindCard. On an exception the array is left partly filled
	 * and only the log records it.
	 */
	public void getCardInfo(BasePlay.CardInfo[] cardInfo, BaseCards.StatePlayer state) {
		try {
			int i;
			for (i = 0; i < cardInfo.length; ++i) {
				// The reset comes first because callers reuse the same CardInfo objects, so counts
				// would otherwise pile up across calls.
				cardInfo[i].state = state;
				cardInfo[i].count = 0;
				cardInfo[i].bigSum = 0;
				cardInfo[i].bigNum = 0;
				cardInfo[i].card12 = false;
				cardInfo[i].card11 = false;
				cardInfo[i].card10 = false;
				cardInfo[i].card9 = false;
				cardInfo[i].card8 = false;
				cardInfo[i].historyPlayer0 = false;
				cardInfo[i].historyPlayer1 = false;
				cardInfo[i].historyPlayer2 = false;
				cardInfo[i].historyPlayer3 = false;
				cardInfo[i].historyCardCount = 0;
				cardInfo[i].historyPlayCount = 0;
			}

			for (i = 0; i < cardInfo.length; ++i) {
				BaseCards.KindCard cardKind = this.indexKindCard(i);

				int ix;
				for (ix = 0; ix < 52; ++ix) {
					// Example: if the seat holds ranks 12, 10, 8 and 3 of this kind, count becomes
					// 4, bigSum 3 (ranks 12, 10 and 8), bigNum 2 (ranks 12 and 10), and card12,
					// card10 and card8 are set.
					if (this.isCardPlay(this.cardPlay[ix], state) && cardKind == this.cardPlay[ix].kind) {
						++cardInfo[i].count;
						if (this.cardPlay[ix].num >= 8) {
							++cardInfo[i].bigSum;
							if (this.cardPlay[ix].num >= 10) {
								++cardInfo[i].bigNum;
							}

							if (this.cardPlay[ix].num == 12) {
								cardInfo[i].card12 = true;
							} else if (this.cardPlay[ix].num == 11) {
								cardInfo[i].card11 = true;
							} else if (this.cardPlay[ix].num == 10) {
								cardInfo[i].card10 = true;
							} else if (this.cardPlay[ix].num == 9) {
								cardInfo[i].card9 = true;
							} else if (this.cardPlay[ix].num == 8) {
								cardInfo[i].card8 = true;
							}
						}
					}
				}

				// historyCardCount counts every recycled card of the kind. historyPlayCount counts
				// only those that led their trick (ordHistory 0).
				for (ix = 0; ix < 52; ++ix) {
					if (this.cardPlay[ix].stateCard == BaseCards.StateCard.recycle) {
						if (this.cardPlay[ix].kind == cardKind) {
							++cardInfo[i].historyCardCount;
						}

						if (this.cardPlay[ix].ordHistory == 0 && this.cardPlay[ix].kind == cardKind) {
							++cardInfo[i].historyPlayCount;

							// players who answered this lead with another kind
							for (int r = 0; r < 52; ++r) {
								// Cards sharing a history value are read as one trick; any seat in
								// it that played a different kind from the lead gets its flag set.
								// The leader is never flagged here because its card has the led
								// kind.
								if (this.cardPlay[r].stateCard == BaseCards.StateCard.recycle
										&& this.cardPlay[ix].history == this.cardPlay[r].history
										&& this.cardPlay[r].kind != cardKind) {
									if (this.cardPlay[r].statePlayer == BaseCards.StatePlayer.player0) {
										cardInfo[i].historyPlayer0 = true;
									} else if (this.cardPlay[r].statePlayer == BaseCards.StatePlayer.player1) {
										cardInfo[i].historyPlayer1 = true;
									} else if (this.cardPlay[r].statePlayer == BaseCards.StatePlayer.player2) {
										cardInfo[i].historyPlayer2 = true;
									} else if (this.cardPlay[r].statePlayer == BaseCards.StatePlayer.player3) {
										cardInfo[i].historyPlayer3 = true;
									}
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			GlobalCards.addError("Card060", e);
		}

	}

	/**
	 * Counts recycled cards and divides by four with integer division, so a part-filled group is
	 * dropped: 10 recycled cards give 2.
	 */
	public int getIndexRecycle() {
		int count = 0;

		try {
			for (int i = 0; i < 52; ++i) {
				if (this.cardPlay[i].stateCard == BaseCards.StateCard.recycle) {
					++count;
				}
			}

			return count / 4;
		} catch (Exception e) {
			GlobalCards.addError("Card061", e);
			return 0;
		}
	}

	public void setHoldKindPlay(BaseCards.StatePlayer statePlayer, BaseCards.KindCard kindPlay) {
		try {
			// holdKindPlayers is indexed by ord of the seat; an index outside the array throws, is
			// logged and the write is skipped.
			this.holdKindPlayers[ord(statePlayer)] = kindPlay;
		} catch (Exception e) {
			GlobalCards.addError("Card062", e);
		}

	}

	/**
	 * Highest value1 over all surmise entries; starts at 0, so an empty array or all values at or
	 * below zero give 0.
	 */
	public int getMaxEnsure() {
		int result = 0;

		try {
			for (int i = 0; i < this.surmise.length; ++i) {
				if (result < this.surmise[i].value1) {
					result = this.surmise[i].value1;
				}
			}
		} catch (Exception e) {
			GlobalCards.addError("Card063", e);
			return 0;
		}

		return result;
	}

	/**
	 * Maps seat player0 to player3 onto slots 0 to 3 of resultFinal; none or any other state
	 * yields 0.
	 */
	public int getResultFinal(BaseCards.StatePlayer statePlayer) {
		try {
			if (statePlayer == BaseCards.StatePlayer.player0) {
				return this.resultFinal[0];
			} else if (statePlayer == BaseCards.StatePlayer.player1) {
				return this.resultFinal[1];
			} else if (statePlayer == BaseCards.StatePlayer.player2) {
				return this.resultFinal[2];
			} else {
				return statePlayer == BaseCards.StatePlayer.player3 ? this.resultFinal[3] : 0;
			}
		} catch (Exception e) {
			GlobalCards.addError("Card064", e);
			return 0;
		}
	}

	/**
	 * Same seat mapping as getResultFinal, reading value1 of the seat's surmise entry.
	 */
	public int getResultSurmise(BaseCards.StatePlayer statePlayer) {
		try {
			if (statePlayer == BaseCards.StatePlayer.player0) {
				return this.surmise[0].value1;
			} else if (statePlayer == BaseCards.StatePlayer.player1) {
				return this.surmise[1].value1;
			} else if (statePlayer == BaseCards.StatePlayer.player2) {
				return this.surmise[2].value1;
			} else {
				return statePlayer == BaseCards.StatePlayer.player3 ? this.surmise[3].value1 : 0;
			}
		} catch (Exception e) {
			GlobalCards.addError("Card065", e);
			return 0;
		}
	}

	/**
	 * Same seat mapping, reading the all field of the seat's resultNow entry.
	 */
	public int getResultNow(BaseCards.StatePlayer statePlayer) {
		try {
			if (statePlayer == BaseCards.StatePlayer.player0) {
				return this.resultNow[0].all;
			} else if (statePlayer == BaseCards.StatePlayer.player1) {
				return this.resultNow[1].all;
			} else if (statePlayer == BaseCards.StatePlayer.player2) {
				return this.resultNow[2].all;
			} else {
				return statePlayer == BaseCards.StatePlayer.player3 ? this.resultNow[3].all : 0;
			}
		} catch (Exception e) {
			GlobalCards.addError("Card066", e);
			return 0;
		}
	}

	public void addMesProcess(String value) {
		GlobalCards.addProcess(value);
	}

	/**
	 * Forwards only when bold is set or developer messages are on, so routine trace lines vanish
	 * in normal play.
	 */
	public void addMesProcess(String value, boolean bold) {
		if (bold || ArbDeveloper.isMes) {
			GlobalCards.addProcess(value);
		}

	}

	public void addError(String var, Exception ex) {
		this.addError(var, ex, "");
	}

	/**
	 * Writes a readable block to the process log and then records the error in GlobalCards.
	 * Anything thrown inside is swallowed, so reporting an error never raises another one.
	 */
	public void addError(String var, Exception ex, String value) {
		try {
			this.addMesProcess("Error: " + var);
			this.addMesProcess(ex.getMessage());
			this.addMesProcess("-------------------------------");
			// value must be non-null; a null throws here, which is swallowed, so the lines already
			// written stay but GlobalCards.addError is not reached.
			if (!value.equals("")) {
				this.addMesProcess(value);
				this.addMesProcess("-------------------------------");
			}

			GlobalCards.addError(var, ex, value);
		} catch (Exception e) {
		}

	}

	public void addErrorData(String var, Exception ex, String value) {
		GlobalCards.addErrorData(var, ex, value);
	}

	/**
	 * The partner sits two steps on (inc applied twice); outside multi play there is no partner
	 * and 0 is returned.
	 */
	public int copartnerEnsure(BaseCards.StatePlayer statePlayer) {
		try {
			return this.isMulti ? this.surmise[this.ord(this.inc(this.inc(statePlayer)))].value1 : 0;
		} catch (Exception e) {
			this.addError("Card083", e);
			return 0;
		}
	}

	/**
	 * A card counts as in play only while its state is play and it has an owner; a null record
	 * throws, is logged and reads as false.
	 */
	public boolean checkInPlay(BaseCards.CardPlay cardPlay) {
		try {
			return cardPlay.stateCard == BaseCards.StateCard.play && cardPlay.statePlayer != BaseCards.StatePlayer.none;
		} catch (Exception e) {
			this.addError("Card029", e);
			return false;
		}
	}

	/**
	 * Counts in-play cards of the kind held by any seat except statePlayer. The private
	 * getCountKind below differs only in case and counts every holder.
	 */
	public int GetCountKind(BaseCards.StatePlayer statePlayer, BaseCards.KindCard kindCard) {
		int result = 0;

		for (int i = 0; i < 52; ++i) {
			try {
				if (this.checkInPlay(this.cardPlay[i]) && this.cardPlay[i].statePlayer != statePlayer
						&& this.cardPlay[i].kind == kindCard) {
					++result;
				}
			} catch (Exception e) {
				GlobalCards.addError("Card067", e);
				return 0;
			}
		}

		return result;
	}

	/**
	 * Two inc steps reach the partner; enemy1State and enemy2State below use one inc or one dec,
	 * giving the two neighbouring seats.
	 */
	public BaseCards.StatePlayer copartnerState(BaseCards.StatePlayer statePlayer) {
		return this.inc(this.inc(statePlayer));
	}

	public BaseCards.StatePlayer enemy1State(BaseCards.StatePlayer statePlayer) {
		return this.inc(statePlayer);
	}

	public BaseCards.StatePlayer enemy2State(BaseCards.StatePlayer statePlayer) {
		return this.dec(statePlayer);
	}

	public BaseCards.KindCard getCountSmartMin(BasePlay.CardInfo[] cardInfo) {
		return this.getCountSmartMin(cardInfo, true);
	}

	public BaseCards.KindCard getCountMin(BasePlay.CardInfo[] cardInfo) {
		return this.getCountMin(cardInfo, BaseCards.KindCard.none);
	}

	public BaseCards.KindCard getCountMin(BasePlay.CardInfo[] cardInfo, BaseCards.KindCard notInKind) {
		return this.getCountMin(cardInfo, notInKind, true);
	}

	/**
	 * Total of in-play cards of the kind across all seats; getCountMin compares each CardInfo
	 * count with it.
	 */
	private int getCountKind(BaseCards.KindCard kindCard) {
		int count = 0;

		for (int i = 0; i < 52; ++i) {
			try {
				if (this.checkInPlay(this.cardPlay[i]) && this.cardPlay[i].kind == kindCard) {
					++count;
				}
			} catch (Exception e) {
				GlobalCards.addError("Card068", e);
				return 0;
			}
		}

		return count;
	}

	/**
	 * Picks the shortest kind. count starts at 14, above any possible length, and the test is <=,
	 * so on a plain tie the later kind wins. A kind is skipped if it is notInKind, if its count
	 * equals the in-play total from getCountKind, or if it is empty while thisCount is false.
	 * Example, thisCount false, not collecting, counts [3,0,3,5] with other seats holding each
	 * kind: index 0 gives 3, index 1 is skipped as empty, index 2 ties at 3 and replaces it, and
	 * index 3 is longer, so the result is kind 2.
	 */
	public BaseCards.KindCard getCountMin(BasePlay.CardInfo[] cardInfo, BaseCards.KindCard notInKind,
			boolean thisCount) {
		BaseCards.KindCard result = BaseCards.KindCard.none;
		int count = 14;

		try {
			for (int i = 0; i < cardInfo.length; ++i) {
				if (this.ord(notInKind) != i && cardInfo[i].count <= count
						&& cardInfo[i].count != this.getCountKind(this.indexKindCard(i))
						&& (thisCount || cardInfo[i].count != 0)) {
					// on a tie while collecting, prefer the kind with fewer big cards
					if (cardInfo[i].count == count
							&& this.stateTricks == BaseCards.StateTricks.collection
							&& result != BaseCards.KindCard.none) {
						// Equal bigSum keeps the earlier kind; only a strictly smaller bigSum
						// replaces it.
						if (cardInfo[i].bigSum < cardInfo[this.ord(result)].bigSum) {
							count = cardInfo[i].count;
							result = this.indexKindCard(i);
						}
					} else {
						count = cardInfo[i].count;
						result = this.indexKindCard(i);
					}
				}
			}
		} catch (Exception e) {
			// On an exception, whatever kind had been chosen so far is returned.
			this.addError("Card010", e);
		}

		return result;
	}

	/**
	 * Longest kind by count; the strict > keeps the earliest index on ties. Because maxCount
	 * starts at -1, an all-empty summary still yields the first index looked at. Outside tarneeb
	 * the loop reads exactly four entries, so cardInfo must have at least four.
	 */
	public BaseCards.KindCard getCountMax(BasePlay.CardInfo[] cardInfo) {
		try {
			int indexKind;
			int maxCount;
			if (this.typePlay != BaseCards.TypePlay.tarneeb41 && this.typePlay != BaseCards.TypePlay.tarneeb63) {
				indexKind = -1;
				maxCount = -1;

				for (int i = 0; i < 4; ++i) {
					if (cardInfo[i].count > maxCount) {
						maxCount = cardInfo[i].count;
						indexKind = i;
					}
				}

				if (indexKind != -1) {
					return this.indexKindCard(indexKind);
				} else {
					return BaseCards.KindCard.none;
				}
			} else {
				indexKind = -1;
				maxCount = -1;

				for (int i = 0; i < cardInfo.length; ++i) {
					// In tarneeb the trump kind (masterCard) is left out of the search.
					if (this.ord(masterCard) != i && cardInfo[i].count > maxCount) {
						maxCount = cardInfo[i].count;
						indexKind = i;
					}
				}

				if (indexKind != -1) {
					return this.indexKindCard(indexKind);
				} else {
					return BaseCards.KindCard.none;
				}
			}
		} catch (Exception e) {
			this.addError("Card011", e);
			return BaseCards.KindCard.none;
		}
	}

	/**
	 * Chooses a kind to lead by game type. In trex, king mode excludes hearts and diamonds mode
	 * excludes diamond; other non-tarneeb types leave the result none. In tarneeb it takes the
	 * shortest non-trump kind while other seats still hold trump, otherwise the longest non-trump
	 * kind.
	 */
	public BaseCards.KindCard getCountSmartMin(BasePlay.CardInfo[] cardInfo, boolean thisCount) {
		BaseCards.KindCard result = BaseCards.KindCard.none;

		try {
			if (this.typePlay != BaseCards.TypePlay.tarneeb41 && this.typePlay != BaseCards.TypePlay.tarneeb63) {
				if (this.typePlay == BaseCards.TypePlay.trex) {
					if (this.stateTricks == BaseCards.StateTricks.king) {
						result = this.getCountMin(cardInfo, BaseCards.KindCard.hearts, thisCount);
					} else if (this.stateTricks == BaseCards.StateTricks.diamonds) {
						result = this.getCountMin(cardInfo, BaseCards.KindCard.diamond, thisCount);
					} else {
						result = this.getCountMin(cardInfo, BaseCards.KindCard.none, thisCount);
					}
				}
			} else if (this.GetCountKind(cardInfo[1].state, this.masterCard) > 0) {
				result = this.getCountMin(cardInfo, this.masterCard, thisCount);
			} else {
				result = this.getCountMax(cardInfo);
			}
		} catch (Exception e) {
			this.addError("Card009", e);
		}

		return result;
	}

	public int getMinCard(BaseCards.StatePlayer statePlayer, BaseCards.KindCard kindCard) {
		return this.getMinCard(statePlayer, kindCard, false);
	}

	/**
	 * Scans in array order, accepting a card only if it ranks below the last accepted one, so
	 * result ends on the lowest card reached through that descending chain. Example with thisCard
	 * true and a hand of ranks 12 then 11: 12 fails 12 < 12 and 11 fails 11 < 11, so the result is
	 * -1. With thisCard false the result is the index of the 11.
	 */
	public int getMinCard(BaseCards.StatePlayer statePlayer, BaseCards.KindCard kindCard, boolean thisCard) {
		int result = -1;
		int lastNum = 13;

		try {
			for (int i = 0; i < 52; ++i) {
				if (this.isCardPlay(this.cardPlay[i], statePlayer) && this.cardPlay[i].kind == kindCard
						&& this.cardPlay[i].num < lastNum) {
					// with thisCard, a card directly below the last one found is skipped
					--lastNum;
					if (this.cardPlay[i].num < lastNum || !thisCard) {
						result = i;
					}

					lastNum = this.cardPlay[i].num;
				}
			}
		} catch (Exception e) {
			this.addError("Card012", e);
		}

		return result;
	}

	/**
	 * Same as the lowest-card search, but with no thisCard skip and counting only cards above
	 * notMinNum.
	 */
	public int getMinCard(BaseCards.StatePlayer statePlayer, BaseCards.KindCard kindCard, int notMinNum) {
		return this.getMinCard(statePlayer, kindCard, false, notMinNum);
	}

	public int getMinCard(BaseCards.StatePlayer statePlayer, BaseCards.KindCard kindCard, boolean thisCard,
			int notMinNum) {
		int result = -1;
		int lastNum = 13;

		try {
			for (int i = 0; i < 52; ++i) {
				// The notMinNum bound lets callers look for the lowest card still above a given
				// rank.
				if (this.isCardPlay(this.cardPlay[i], statePlayer) && this.cardPlay[i].kind == kindCard
						&& this.cardPlay[i].num < lastNum && this.cardPlay[i].num > notMinNum) {
					--lastNum;
					if (this.cardPlay[i].num < lastNum || !thisCard) {
						result = i;
					}

					lastNum = this.cardPlay[i].num;
				}
			}
		} catch (Exception e) {
			this.addError("Card016", e);
		}

		return result;
	}

	/**
	 * True when the seat has not been flagged as answering a lead of kindPlay with another kind.
	 * none, an unknown seat, or an index that throws all give false.
	 */
	public boolean checkCardKindPlay(BasePlay.CardInfo[] cardInfo, BaseCards.StatePlayer statePlayer,
			BaseCards.KindCard kindPlay) {
		boolean result = false;

		try {
			int index = this.ord(kindPlay);
			if (statePlayer == BaseCards.StatePlayer.player0 && !cardInfo[index].historyPlayer0) {
				return true;
			}

			if (statePlayer == BaseCards.StatePlayer.player1 && !cardInfo[index].historyPlayer1) {
				return true;
			}

			if (statePlayer == BaseCards.StatePlayer.player2 && !cardInfo[index].historyPlayer2) {
				return true;
			}

			if (statePlayer == BaseCards.StatePlayer.player3 && !cardInfo[index].historyPlayer3) {
				return true;
			}

			result = false;
		} catch (Exception e) {
			GlobalCards.addError("Card068", e);
			return false;
		}

		return result;
	}

	/**
	 * Turns a seat's bid into points. In tarneeb63 a bid of 13 scores 26 and any other bid scores
	 * itself. In tarneeb41 bids are scaled, but a seat with 30 or more final points scores the
	 * plain bid. Example: a bid of 5 gives 10 at a final score of 20, and 5 at a final score of
	 * 32.
	 */
	public int convertSurmiseTarneeb(BaseCards.StatePlayer statePlayer) {
		try {
			int sur = this.getResultSurmise(statePlayer);
			int result = this.getResultFinal(statePlayer);
			if (this.typePlay == BaseCards.TypePlay.tarneeb63) {
				if (sur == 13) {
					return 26;
				}

				return sur;
			}

			// points a bid is worth in tarneeb 41
			int convSur = 2;
			// Bids from 5 upward step up sharply; values outside 2 to 13 pass through unchanged.
			if (sur == 2) {
				convSur = 2;
			} else if (sur == 3) {
				convSur = 3;
			} else if (sur == 4) {
				convSur = 4;
			} else if (sur == 5) {
				convSur = 10;
			} else if (sur == 6) {
				convSur = 12;
			} else if (sur == 7) {
				convSur = 14;
			} else if (sur == 8) {
				convSur = 16;
			} else if (sur == 9) {
				convSur = 27;
			} else if (sur == 10) {
				convSur = 30;
			} else if (sur == 11) {
				convSur = 33;
			} else if (sur == 12) {
				convSur = 36;
			} else if (sur == 13) {
				convSur = 39;
			} else {
				convSur = sur;
			}

			if (result >= 30) {
				return sur;
			}

			return convSur;
		} catch (Exception e) {
			GlobalCards.addError("Card069", e);
			return 0;
		}
	}

	/**
	 * Decides whether the partner is carrying the hand, in multi play only. It is true at once if
	 * the partner's converted bid plus final score reaches 41. Otherwise it is true when the
	 * partner bid at least 5 and has not yet reached it, unless this seat also bid 5 or more.
	 * Example: partner bid 6 and has 3 while this seat bid 4 gives true; if this seat bid 5 it
	 * gives false.
	 */
	public boolean isCopartnerWin(BaseCards.StatePlayer inPlayer) {
		boolean result = false;

		int mySur;
		try {
			if (!this.isMulti) {
				return result;
			}

			mySur = this.convertSurmiseTarneeb(this.copartnerState(inPlayer)) + this.getResultFinal(this.copartnerState(inPlayer));
			if (mySur >= 41) {
				return true;
			}

			// mySur is reused here for the partner's raw bid, no longer the converted sum.
			mySur = this.getResultSurmise(this.copartnerState(inPlayer));
			int mySurNow = this.getResultNow(this.copartnerState(inPlayer));
			this.addMesProcess("Copartner: " + Integer.toString(mySur), true);
			this.addMesProcess("Now: " + Integer.toString(mySurNow));
			result = mySur >= 5 && mySur > mySurNow;
			mySur = this.getResultSurmise(inPlayer);
			if (result && mySur >= 5) {
				return false;
			}
		} catch (Exception e) {
			this.addError("Card013", e);
			return result;
		}

		return result;
	}

	/**
	 * Counts other seats' in-play cards of the kind ranking above noNum, for example how many can
	 * beat a given card.
	 */
	public int getMaxCardCount(BaseCards.StatePlayer statePlayer, BaseCards.KindCard kindCard, int noNum) {
		int result = 0;

		try {
			for (int i = 0; i < this.cardPlay.length; ++i) {
				if (this.checkInPlay(this.cardPlay[i]) && this.cardPlay[i].statePlayer != statePlayer
						&& this.cardPlay[i].kind == kindCard && this.cardPlay[i].num > noNum) {
					++result;
				}
			}
		} catch (Exception e) {
			GlobalCards.addError("Card070", e);
			return 0;
		}

		return result;
	}

	public int getMaxCard(BaseCards.StatePlayer statePlayer, BaseCards.KindCard kindCard) {
		return this.getMaxCard(statePlayer, kindCard, false);
	}

	/**
	 * 12 is the top rank, so no upper bound applies.
	 */
	public int getMaxCard(BaseCards.StatePlayer statePlayer, BaseCards.KindCard kindCard, Boolean thisCard) {
		return this.getMaxCard(statePlayer, kindCard, thisCard, 12);
	}

	/**
	 * Mirror of getMinCard: lastNum starts at -1 and rises, and only cards at or below notMaxNum
	 * count. Example with thisCard true and ranks 0 then 1: 0 fails 0 > 0 and 1 fails 1 > 1, so
	 * the result is -1.
	 */
	public int getMaxCard(BaseCards.StatePlayer statePlayer, BaseCards.KindCard kindCard, Boolean thisCard,
			int notMaxNum) {
		int result = -1;

		try {
			int lastNum = -1;

			for (int i = 0; i < this.cardPlay.length; ++i) {
				if (this.isCardPlay(this.cardPlay[i], statePlayer) && this.cardPlay[i].kind == kindCard
						&& this.cardPlay[i].num > lastNum && this.cardPlay[i].num <= notMaxNum) {
					// with thisCard, a card directly above the last one found is skipped
					++lastNum;
					if (this.cardPlay[i].num > lastNum || !thisCard) {
						result = i;
					}

					lastNum = this.cardPlay[i].num;
				}
			}
		} catch (Exception e) {
			this.addError("Card014", e);
		}

		return result;
	}

	/**
	 * First gets the top card via getMaxCard with thisCard true, then looks for the highest card
	 * below it, again in array order. Example with ranks 2, 7 and 11 in that order: the top card
	 * is 11, the second pass keeps 2 and then 7, so the 7 is returned. If nothing ranks lower, the
	 * top card is returned; if the seat holds none of the kind, -1.
	 */
	public int getMediumCard(BaseCards.StatePlayer statePlayer, BaseCards.KindCard kindCard) {
		try {
			int resultMax = this.getMaxCard(statePlayer, kindCard, true);
			int result;
			if (resultMax != -1) {
				result = resultMax;
				int resultMin = this.cardPlay[resultMax].num;
				int lastNum = -1;

				for (int i = 0; i < this.cardPlay.length; ++i) {
					if (this.isCardPlay(this.cardPlay[i], statePlayer) && this.cardPlay[i].kind == kindCard
							&& this.cardPlay[i].num > lastNum && this.cardPlay[i].num < resultMin) {
						lastNum = this.cardPlay[i].num;
						result = i;
					}
				}

				return result;
			}

			result = -1;
			return result;
		} catch (Exception e) {
			GlobalCards.addError("Card071", e);
			return -1;
		}
	}

	public BaseCards.KindCard getNotHaveCardCopartner(BasePlay.CardInfo[] cardInfo,
			BaseCards.StatePlayer statePlayer) {
		return this.getNotHaveCardCopartner(cardInfo, statePlayer, BaseCards.KindCard.none);
	}

	/**
	 * Returns the first kind by index, other than minKind and trump, in which the partner has been
	 * flagged as answering a lead with another kind; none when there is none.
	 */
	public BaseCards.KindCard getNotHaveCardCopartner(BasePlay.CardInfo[] cardInfo,
			BaseCards.StatePlayer statePlayer, BaseCards.KindCard minKind) {
		try {
			for (int i = 0; i < 4; ++i) {
				if (this.copartnerState(statePlayer) == BaseCards.StatePlayer.player0 && this.ord(minKind) != i
						&& this.indexKindCard(i) != this.masterCard && cardInfo[i].historyPlayer0) {
					return this.indexKindCard(i);
				}

				if (this.copartnerState(statePlayer) == BaseCards.StatePlayer.player1 && this.ord(minKind) != i
						&& this.indexKindCard(i) != this.masterCard && cardInfo[i].historyPlayer1) {
					return this.indexKindCard(i);
				}

				if (this.copartnerState(statePlayer) == BaseCards.StatePlayer.player2 && this.ord(minKind) != i
						&& this.indexKindCard(i) != this.masterCard && cardInfo[i].historyPlayer2) {
					return this.indexKindCard(i);
				}

				if (this.copartnerState(statePlayer) == BaseCards.StatePlayer.player3 && this.ord(minKind) != i
						&& this.indexKindCard(i) != this.masterCard && cardInfo[i].historyPlayer3) {
					return this.indexKindCard(i);
				}
			}

			return BaseCards.KindCard.none;
		} catch (Exception e) {
			GlobalCards.addError("Card072", e);
			return BaseCards.KindCard.none;
		}
	}

	public BaseCards.KindCard getStartCardKind(BaseCards.StatePlayer statePlayer) {
		return this.getStartCardKind(statePlayer, BaseCards.KindCard.none);
	}

	/**
	 * Kind of the earliest trick this seat led, taken as the leading card with the smallest
	 * history, skipping lastKind. num starts at 1000, so larger history values are never chosen.
	 */
	public BaseCards.KindCard getStartCardKind(BaseCards.StatePlayer statePlayer, BaseCards.KindCard lastKind) {
		try {
			BaseCards.KindCard result = BaseCards.KindCard.none;
			int num = 1000;

			for (int i = 0; i < this.cardPlay.length; ++i) {
				if (this.cardPlay[i].stateCard == BaseCards.StateCard.recycle && this.cardPlay[i].ordHistory == 0
						&& this.cardPlay[i].statePlayer == statePlayer && this.cardPlay[i].kind != lastKind
						&& this.cardPlay[i].history < num) {
					num = this.cardPlay[i].history;
					result = this.cardPlay[i].kind;
				}
			}

			return result;
		} catch (Exception e) {
			GlobalCards.addError("Card073", e);
			return BaseCards.KindCard.none;
		}
	}

	/**
	 * Looks for a non-trump card with history 1 belonging to this seat, then checks the next up to
	 * three array positions, also capped by getIndexRecycle(), for a trump card. The result is
	 * true only if such a card is found and the partner is not judged to be winning.
	 */
	public boolean checkTarneebPlay(BaseCards.StatePlayer statePlayer) {
		boolean result = false;

		try {
			for (int ix = 0; ix < this.cardPlay.length; ++ix) {
				if (this.cardPlay[ix].stateCard == BaseCards.StateCard.recycle && !result
						&& this.cardPlay[ix].history == 1 && this.isCardPlay(this.cardPlay[ix], statePlayer)
						&& this.cardPlay[ix].kind != this.masterCard) {
					for (int i = ix + 1; i <= ix + 3 && i <= this.getIndexRecycle() && !result; ++i) {
						// isCopartnerWin logs on every call, so this check can write several
						// process lines.
						if (this.cardPlay[i].kind == this.masterCard && !this.isCopartnerWin(statePlayer)) {
							result = true;
						}
					}
				}
			}

			return result;
		} catch (Exception e) {
			GlobalCards.addError("Card074", e);
			return false;
		}
	}

	/**
	 * Counts in-play cards of the kind above noNum across all seats, including this one.
	 */
	public int getCountBigCard(BaseCards.KindCard kindCard, int noNum) {
		int result = 0;

		try {
			for (int ix = 0; ix < this.cardPlay.length; ++ix) {
				if (this.checkInPlay(this.cardPlay[ix]) && this.cardPlay[ix].kind == kindCard
						&& this.cardPlay[ix].num > noNum) {
					++result;
				}
			}
		} catch (Exception e) {
			GlobalCards.addError("Card075", e);
			return 0;
		}

		return result;
	}

	/**
	 * Despite its name, returns this seat's lowest card of the kind that still ranks above noNum.
	 * Example: holding 3, 6 and 9 with noNum 5 gives the 6. The result is -1 if no card qualifies.
	 */
	public int getMaxOrderCard(BaseCards.StatePlayer statePlayer, BaseCards.KindCard kindCard, int noNum) {
		int num = 13;
		int result = -1;

		try {
			for (int ix = 0; ix < this.cardPlay.length; ++ix) {
				if (this.isCardPlay(this.cardPlay[ix], statePlayer) && this.cardPlay[ix].kind == kindCard
						&& this.cardPlay[ix].num < num && this.cardPlay[ix].num > noNum) {
					num = this.cardPlay[ix].num;
					result = ix;
				}
			}

			return result;
		} catch (Exception e) {
			GlobalCards.addError("Card076", e);
			return -1;
		}
	}

	/**
	 * Highest card of the kind in center state, or -1 if the center holds none of it.
	 */
	public int getMaxCenter(BaseCards.KindCard kindCard) {
		int result = -1;
		int lastNum = -1;

		try {
			for (int i = 0; i < this.cardPlay.length; ++i) {
				if (this.cardPlay[i].stateCard == BaseCards.StateCard.center && this.cardPlay[i].kind == kindCard
						&& this.cardPlay[i].num > lastNum) {
					lastNum = this.cardPlay[i].num;
					result = i;
				}
			}
		} catch (Exception e) {
			this.addError("Card015", e);
		}

		return result;
	}

	/**
	 * Counts this seat's cards of the kind that no other seat's card of that kind outranks.
	 * Example: holding 12, 11 and 4 while others hold 10 and 8 counts the 12 and the 11, giving 2.
	 */
	public int getMaxNumberCount(BaseCards.StatePlayer statePlayer, BaseCards.KindCard kindCard) {
		try {
			int result = 0;

			for (int ix = 0; ix < this.cardPlay.length; ++ix) {
				if (this.isCardPlay(this.cardPlay[ix], statePlayer) && this.cardPlay[ix].kind == kindCard) {
					int resultThis = 1;

					for (int i = 0; i < this.cardPlay.length; ++i) {
						if (this.isCardPlay(this.cardPlay[i]) && this.cardPlay[i].statePlayer != statePlayer
								&& this.cardPlay[i].kind == kindCard
								&& this.cardPlay[i].num > this.cardPlay[ix].num) {
							resultThis = 0;
						}
					}

					if (resultThis != 0) {
						++result;
					}
				}
			}

			return result;
		} catch (Exception e) {
			GlobalCards.addError("Card077", e);
			return 0;
		}
	}

	/**
	 * Non-trump kind with the most of those top cards; ties keep the earlier kind, and all zeros
	 * give none.
	 */
	public BaseCards.KindCard getCountMaxKind(BaseCards.StatePlayer statePlayer) {
		try {
			BaseCards.KindCard result = BaseCards.KindCard.none;
			int count = 0;

			for (int i = 0; i < 4; ++i) {
				if (this.ord(this.masterCard) != i) {
					int thisCount = this.getMaxNumberCount(statePlayer, this.indexKindCard(i));
					if (thisCount > count) {
						result = this.indexKindCard(i);
						count = thisCount;
					}
				}
			}

			return result;
		} catch (Exception e) {
			GlobalCards.addError("Card078", e);
			return BaseCards.KindCard.none;
		}
	}

	/**
	 * Looks only at the two seats that are neither this seat nor its partner, and counts those not
	 * flagged as answering this kind with another.
	 */
	public boolean checkHaveKindEnemy(BasePlay.CardInfo[] cardInfo, BaseCards.StatePlayer statePlayer,
			BaseCards.KindCard kindCard) {
		boolean result = false;
		if (kindCard == BaseCards.KindCard.none) {
			return false;
		} else {
			int count = 0;

			try {
				int index = this.ord(kindCard);
				if (this.copartnerState(statePlayer) != BaseCards.StatePlayer.player0
						&& statePlayer != BaseCards.StatePlayer.player0 && !cardInfo[index].historyPlayer0) {
					++count;
				}

				if (this.copartnerState(statePlayer) != BaseCards.StatePlayer.player1
						&& statePlayer != BaseCards.StatePlayer.player1 && !cardInfo[index].historyPlayer1) {
					++count;
				}

				if (this.copartnerState(statePlayer) != BaseCards.StatePlayer.player2
						&& statePlayer != BaseCards.StatePlayer.player2 && !cardInfo[index].historyPlayer2) {
					++count;
				}

				if (this.copartnerState(statePlayer) != BaseCards.StatePlayer.player3
						&& statePlayer != BaseCards.StatePlayer.player3 && !cardInfo[index].historyPlayer3) {
					++count;
				}
			} catch (Exception e) {
				this.addError("Card017", e);
			}

			// both enemies still hold the kind
			if (count == 2) {
				result = true;
			}

			return result;
		}
	}

	/**
	 * True if a recycled card of kindPlay with history 1 was played by a seat one step either side
	 * of statePlayer.
	 */
	public boolean checkStartKindEnemy(BaseCards.StatePlayer statePlayer, BaseCards.KindCard kindPlay) {
		try {
			for (int i = 0; i < this.cardPlay.length; ++i) {
				if (this.cardPlay[i].stateCard == BaseCards.StateCard.recycle && this.cardPlay[i].history == 1
						&& (this.inc(this.cardPlay[i].statePlayer) == statePlayer
								|| this.dec(this.cardPlay[i].statePlayer) == statePlayer)
						&& this.cardPlay[i].kind == kindPlay) {
					return true;
				}
			}
		} catch (Exception e) {
			GlobalCards.addError("Card079", e);
		}

		return false;
	}

	/**
	 * Gathers kinds that enemy seats played with history 1. Each later test overwrites result, so
	 * among unplayed non-trump kinds hearts wins over spades, then diamond, then club.
	 */
	public BaseCards.KindCard getNotStartKindEnemy(BasePlay.CardInfo[] cardInfo, BaseCards.StatePlayer statePlayer) {
		try {
			BaseCards.KindCard result = BaseCards.KindCard.none;
			boolean haveClub = false;
			boolean haveDiamond = false;
			boolean haveSpades = false;
			boolean haveHearts = false;

			for (int ix = 0; ix < this.cardPlay.length; ++ix) {
				if (this.cardPlay[ix].stateCard == BaseCards.StateCard.recycle && this.cardPlay[ix].history == 1
						&& this.copartnerState(this.cardPlay[ix].statePlayer) != statePlayer
						&& this.cardPlay[ix].statePlayer != statePlayer) {
					if (this.cardPlay[ix].kind == BaseCards.KindCard.club) {
						haveClub = true;
					}

					if (this.cardPlay[ix].kind == BaseCards.KindCard.diamond) {
						haveDiamond = true;
					}

					if (this.cardPlay[ix].kind == BaseCards.KindCard.spades) {
						haveSpades = true;
					}

					if (this.cardPlay[ix].kind == BaseCards.KindCard.hearts) {
						haveHearts = true;
					}
				}
			}

			if (!haveClub && this.masterCard != BaseCards.KindCard.club) {
				result = BaseCards.KindCard.club;
			}

			if (!haveDiamond && this.masterCard != BaseCards.KindCard.diamond) {
				result = BaseCards.KindCard.diamond;
			}

			if (!haveSpades && this.masterCard != BaseCards.KindCard.spades) {
				result = BaseCards.KindCard.spades;
			}

			if (!haveHearts && this.masterCard != BaseCards.KindCard.hearts) {
				result = BaseCards.KindCard.hearts;
			}

			return result;
		} catch (Exception e) {
			GlobalCards.addError("Card080", e);
			return BaseCards.KindCard.none;
		}
	}

	/**
	 * Index of this seat's card with that kind and rank, or -1; a later match in the array would
	 * overwrite an earlier one.
	 */
	public int getIndexCard(BaseCards.StatePlayer statePlayer, BaseCards.KindCard kindCard, int num) {
		int result = -1;

		try {
			for (int i = 0; i < this.cardPlay.length; ++i) {
				if (this.isCardPlay(this.cardPlay[i], statePlayer) && this.cardPlay[i].kind == kindCard
						&& this.cardPlay[i].num == num) {
					result = i;
				}
			}
		} catch (Exception e) {
			GlobalCards.addError("Card081", e);
			return -1;
		}

		return result;
	}

	/**
	 * First kind by index, other than notKind, that both enemies still seem to hold by
	 * checkHaveKindEnemy; none otherwise.
	 */
	public BaseCards.KindCard getHaveKindEnemy(BasePlay.CardInfo[] cardInfo, BaseCards.StatePlayer statePlayer,
			BaseCards.KindCard notKind) {
		BaseCards.KindCard result = BaseCards.KindCard.none;

		try {
			for (int ix = 0; ix < 4; ++ix) {
				if (this.indexKindCard(ix) != notKind) {
					if (this.checkHaveKindEnemy(cardInfo, statePlayer, this.indexKindCard(ix))) {
						return this.indexKindCard(ix);
					}
				}
			}
		} catch (Exception e) {
			GlobalCards.addError("Card082", e);
			return BaseCards.KindCard.none;
		}

		return result;
	}

	/**
	 * The single-element arrays serve as out parameters. The first gets the earliest lead kind of
	 * the dec seat, and the second gets that of the inc seat, skipping the first seat's kind.
	 * Either one is left unchanged when no lead is found.
	 */
	private void getStartGroupEnemy(BaseCards.StatePlayer statePlayer, BaseCards.KindCard[] KindNotStartEnemy1,
			BaseCards.KindCard[] KindNotStartEnemy2) {
		BaseCards.KindCard indexKindEnemy = this.getStartCardKind(this.dec(statePlayer));
		if (indexKindEnemy != BaseCards.KindCard.none) {
			KindNotStartEnemy1[0] = indexKindEnemy;
		}

		indexKindEnemy = this.getStartCardKind(this.inc(statePlayer), KindNotStartEnemy1[0]);
		if (indexKindEnemy != BaseCards.KindCard.none) {
			KindNotStartEnemy2[0] = indexKindEnemy;
		}

	}

	/**
	 * Returns the first kind, in the order club, diamond, spades, hearts, that is neither the
	 * master kind nor the first kind led by either enemy. The result is none when all four are
	 * excluded, or when neither enemy has led yet.
	 */
	public BaseCards.KindCard getMinCountNotStartEnemy(BaseCards.StatePlayer statePlayer) {
		BaseCards.KindCard[] KindNotStartEnemy1 = {BaseCards.KindCard.none};
		BaseCards.KindCard[] KindNotStartEnemy2 = {BaseCards.KindCard.none};
		BaseCards.KindCard masterKind = BaseCards.KindCard.none;
		// Trump-like kind to skip: fixed by trex mode (hearts for king, diamond for diamonds), or
		// the trump in tarneeb.
		if (this.typePlay != BaseCards.TypePlay.tarneeb41 && this.typePlay != BaseCards.TypePlay.tarneeb63) {
			if (this.typePlay == BaseCards.TypePlay.trex) {
				if (this.stateTricks == BaseCards.StateTricks.king) {
					masterKind = BaseCards.KindCard.hearts;
				} else if (this.stateTricks == BaseCards.StateTricks.diamonds) {
					masterKind = BaseCards.KindCard.diamond;
				} else {
					masterKind = BaseCards.KindCard.none;
				}
			}
		} else {
			masterKind = this.masterCard;
		}

		this.getStartGroupEnemy(statePlayer, KindNotStartEnemy1, KindNotStartEnemy2);
		if (BaseCards.KindCard.none == KindNotStartEnemy1[0] && BaseCards.KindCard.none == KindNotStartEnemy2[0]) {
			return BaseCards.KindCard.none;
		} else if (BaseCards.KindCard.club == KindNotStartEnemy1[0]
				|| BaseCards.KindCard.club == KindNotStartEnemy2[0]
				|| BaseCards.KindCard.club == masterKind) {
			if (BaseCards.KindCard.diamond == KindNotStartEnemy1[0]
					|| BaseCards.KindCard.diamond == KindNotStartEnemy2[0]
					|| BaseCards.KindCard.diamond == masterKind) {
				if (BaseCards.KindCard.spades == KindNotStartEnemy1[0]
						|| BaseCards.KindCard.spades == KindNotStartEnemy2[0]
						|| BaseCards.KindCard.spades == masterKind) {
					if (BaseCards.KindCard.hearts == KindNotStartEnemy1[0]
							|| BaseCards.KindCard.hearts == KindNotStartEnemy2[0]
							|| BaseCards.KindCard.hearts == masterKind) {
						return BaseCards.KindCard.none;
					} else {
						masterKind = BaseCards.KindCard.hearts;
						return masterKind;
					}
				} else {
					masterKind = BaseCards.KindCard.spades;
					return masterKind;
				}
			} else {
				masterKind = BaseCards.KindCard.diamond;
				return masterKind;
			}
		} else {
			masterKind = BaseCards.KindCard.club;
			return masterKind;
		}
	}

	/**
	 * Default form with no kind excluded.
	 */
	public BaseCards.KindCard getNotHaveCardEnemy(BasePlay.CardInfo[] cardInfo, BaseCards.StatePlayer statePlayer) {
		return this.getNotHaveCardEnemy(cardInfo, statePlayer, BaseCards.KindCard.none);
	}

	/**
	 * Finds a kind, other than minKind and the mode's trump-like kind, that an enemy seat has
	 * answered with another kind. Kinds are checked in index order and seats from player0 upward
	 * within each. Unlike most methods here it has no catch, so exceptions reach the caller.
	 */
	public BaseCards.KindCard getNotHaveCardEnemy(BasePlay.CardInfo[] cardInfo, BaseCards.StatePlayer statePlayer,
			BaseCards.KindCard minKind) {
		BaseCards.KindCard masterKind = BaseCards.KindCard.none;
		if (this.typePlay != BaseCards.TypePlay.tarneeb41 && this.typePlay != BaseCards.TypePlay.tarneeb63) {
			if (this.typePlay == BaseCards.TypePlay.trex) {
				// Only king mode excludes hearts here; trex diamonds mode excludes no kind.
				if (this.stateTricks == BaseCards.StateTricks.king) {
					masterKind = BaseCards.KindCard.hearts;
				} else {
					masterKind = BaseCards.KindCard.none;
				}
			}
		} else {
			masterKind = this.masterCard;
		}

		BaseCards.KindCard result = BaseCards.KindCard.none;

		for (int i = 0; i < cardInfo.length; ++i) {
			if (this.copartnerState(statePlayer) != BaseCards.StatePlayer.player0
					&& statePlayer != BaseCards.StatePlayer.player0 && this.ord(minKind) != i
					&& this.indexKindCard(i) != masterKind && cardInfo[i].historyPlayer0) {
				return this.indexKindCard(i);
			}

			if (this.copartnerState(statePlayer) != BaseCards.StatePlayer.player1
					&& statePlayer != BaseCards.StatePlayer.player1 && this.ord(minKind) != i
					&& this.indexKindCard(i) != masterKind && cardInfo[i].historyPlayer1) {
				return this.indexKindCard(i);
			}

			if (this.copartnerState(statePlayer) != BaseCards.StatePlayer.player2
					&& statePlayer != BaseCards.StatePlayer.player2 && this.ord(minKind) != i
					&& this.indexKindCard(i) != masterKind && cardInfo[i].historyPlayer2) {
				return this.indexKindCard(i);
			}

			if (this.copartnerState(statePlayer) != BaseCards.StatePlayer.player3
					&& statePlayer != BaseCards.StatePlayer.player3 && this.ord(minKind) != i
					&& this.indexKindCard(i) != masterKind && cardInfo[i].historyPlayer3) {
				return this.indexKindCard(i);
			}
		}

		return result;
	}

	/**
	 * Starts at -1, so it returns one less than the number of in-play cards of the kind below
	 * noNum in any hand. Example: three lower cards give 2, none gives -1. A result above 0
	 * therefore needs at least two lower cards.
	 */
	public int getCountSmallCard(BaseCards.KindCard kindCard, int noNum) {
		int result = -1;

		try {
			for (int i = 0; i < 52; ++i) {
				if (this.checkInPlay(this.cardPlay[i]) && this.cardPlay[i].kind == kindCard
						&& this.cardPlay[i].num < noNum) {
					++result;
				}
			}
		} catch (Exception e) {
			this.addError("Card023", e);
		}

		return result;
	}

	/**
	 * Counts this seat and its partner where not flagged as answering the kind with another; true
	 * only when both are unflagged. It has no catch.
	 */
	public boolean checkHaveKindCopartner(BasePlay.CardInfo[] cardInfo, BaseCards.StatePlayer statePlayer,
			BaseCards.KindCard kindCard) {
		int index = this.ord(kindCard);
		int count = 0;
		if ((this.copartnerState(statePlayer) == BaseCards.StatePlayer.player0
				|| statePlayer == BaseCards.StatePlayer.player0) && !cardInfo[index].historyPlayer0) {
			++count;
		}

		if ((this.copartnerState(statePlayer) == BaseCards.StatePlayer.player1
				|| statePlayer == BaseCards.StatePlayer.player1) && !cardInfo[index].historyPlayer1) {
			++count;
		}

		if ((this.copartnerState(statePlayer) == BaseCards.StatePlayer.player2
				|| statePlayer == BaseCards.StatePlayer.player2) && !cardInfo[index].historyPlayer2) {
			++count;
		}

		if ((this.copartnerState(statePlayer) == BaseCards.StatePlayer.player3
				|| statePlayer == BaseCards.StatePlayer.player3) && !cardInfo[index].historyPlayer3) {
			++count;
		}

		return count == 2;
	}

	/**
	 * Picks a card to lead, returning its index or -1. trail gathers progress markers that are
	 * sent with the error log when something throws.
	 */
	public int getAdvicePlay(BasePlay.CardInfo[] cardInfo, BaseCards.StatePlayer statePlayer) {
		String trail = "";

		try {
			trail = "\n00";
			BaseCards.KindCard[] minCard = new BaseCards.KindCard[4];
			int[] maxCard = new int[14];
			int countMax = 0;

			for (int i = 0; i < 4; ++i) {
				int countEnsure = 0;
				int countEnemy = 0;
				int countBig = 0;

				// Walks ranks 0 to 11 upward. The first five in-play cards found are split into
				// ours (countEnsure) and others' (countEnemy), and other seats' later cards add to
				// countBig.
				for (int n = 0; n < 12; ++n) {
					for (int j = 0; j < 52; ++j) {
						if (this.checkInPlay(this.cardPlay[j]) && this.cardPlay[j].kind == this.indexKindCard(i)
								&& this.cardPlay[j].num == n) {
							if (countEnsure + countEnemy <= 4) {
								if (this.isCardPlay(this.cardPlay[j], statePlayer)) {
									++countEnsure;
								} else {
									++countEnemy;
								}
							} else if (this.isCardPlay(this.cardPlay[j])
									&& this.cardPlay[j].statePlayer != statePlayer) {
								++countBig;
							}
						}
					}
				}

				// If we hold most of those low cards and others hold any of the kind, our lowest
				// card becomes a candidate. If we still lead after giving one up and others hold
				// more than four, the next card above it is added too. Entries start at index 1.
				if (countEnsure > countEnemy && countBig + countEnemy > 0) {
					++countMax;
					maxCard[countMax] = this.getMinCard(statePlayer, this.indexKindCard(i));
					--countEnsure;
					if (countEnsure > countEnemy && countBig + countEnemy > 4) {
						++countMax;
						maxCard[countMax] = this.getMaxOrderCard(statePlayer, this.indexKindCard(i),
								this.cardPlay[maxCard[countMax - 1]].num);
					}
				}
			}

			trail = trail + "\n01";
			int countCard = 0;

			// Collects up to three kinds whose lowest card in this hand has at least two lower
			// in-play cards below it, stored from index 1.
			for (int i = 0; i < 4; ++i) {
				int cardIndex = this.getMinCard(statePlayer, this.indexKindCard(i));
				if (cardIndex != -1) {
					int numberSmaller = this.getCountSmallCard(this.indexKindCard(i), this.cardPlay[cardIndex].num);
					if (numberSmaller > 0 && countCard < 3) {
						++countCard;
						minCard[countCard] = this.indexKindCard(i);
					}
				}
			}

			trail = trail + "\n02";
			int index;
			if (countCard == 0 && countMax > 0) {
				trail = trail + "\n03";

				// First prefers a candidate in a kind where this seat or its partner is flagged as
				// answering with another kind, then one in the partner's first led kind, then the
				// first candidate.
				for (index = 1; index <= countMax; ++index) {
					if (!this.checkHaveKindCopartner(cardInfo, statePlayer, this.cardPlay[maxCard[index]].kind)) {
						return maxCard[index];
					}
				}

				trail = trail + "\n04";

				for (index = 1; index <= countMax; ++index) {
					BaseCards.KindCard kindNotStart = this.getStartCardKind(this.copartnerState(statePlayer));
					if (kindNotStart != BaseCards.KindCard.none && kindNotStart == this.cardPlay[maxCard[index]].kind) {
						return maxCard[index];
					}
				}

				trail = trail + "\n05";
				if (1 <= countMax) {
					return maxCard[1];
				}
			}

			trail = trail + "\n06";
			// With one or two low-risk kinds, plays this seat's highest card of the only one or
			// the middle card of the second, but only when some candidate exists.
			if (countCard == 1 && countMax > 0) {
				return this.getMaxCard(statePlayer, minCard[1]);
			}

			trail = trail + "\n07";
			if (countCard == 2 && countMax > 0) {
				return this.getMediumCard(statePlayer, minCard[2]);
			}

			return -1;
		} catch (Exception e) {
			GlobalCards.addError("Card096", e, trail);
			return -1;
		}
	}

	/**
	 * Takes the in-play total of the kind modulo 4, then walks ranks 0 to 11 through at most that
	 * many plus one of the lowest in-play cards, returning how many are ours. Example: 7 in play
	 * gives 3, so up to four low cards are examined.
	 */
	private int getCountSmallMyKindCard(BaseCards.StatePlayer statePlayer, BaseCards.KindCard kindCard) {
		int countSmall = 0;

		for (int i = 0; i < 52; ++i) {
			if (this.checkInPlay(this.cardPlay[i]) && this.cardPlay[i].kind == kindCard) {
				++countSmall;
			}
		}

		int resultCount = countSmall % 4;
		int countEnsure = 0;
		int countEnemy = 0;

		for (int n = 0; n < 12; ++n) {
			for (int j = 0; j < 52; ++j) {
				if (this.checkInPlay(this.cardPlay[j]) && this.cardPlay[j].kind == kindCard
						&& this.cardPlay[j].num == n && countEnsure + countEnemy <= resultCount) {
					if (this.isCardPlay(this.cardPlay[j], statePlayer)) {
						++countEnsure;
					} else {
						++countEnemy;
					}
				}
			}
		}

		return countEnsure;
	}

	/**
	 * resultCount equals the whole in-play total, so all ranks 0 to 12 are walked and the return
	 * is simply how many in-play cards of the kind are not ours.
	 */
	private int getCountSmallNotKindCard(BaseCards.StatePlayer statePlayer, BaseCards.KindCard kindCard) {
		int countSmall = 0;

		for (int i = 0; i < 52; ++i) {
			if (this.checkInPlay(this.cardPlay[i]) && this.cardPlay[i].kind == kindCard) {
				++countSmall;
			}
		}

		int resultCount = countSmall;
		int countEnemy = 0;
		int countEnsure = 0;

		for (int n = 0; n <= 12; ++n) {
			for (int j = 0; j < 52; ++j) {
				if (this.checkInPlay(this.cardPlay[j]) && this.cardPlay[j].kind == kindCard
						&& this.cardPlay[j].num == n && countEnsure + countEnemy <= resultCount) {
					if (this.isCardPlay(this.cardPlay[j], statePlayer)) {
						++countEnsure;
					} else {
						++countEnemy;
					}
				}
			}
		}

		return countEnemy;
	}

	/**
	 * Searches downward from notMinNum-1 and returns this seat's highest card below notMinNum;
	 * rank 0 is never checked. Example: notMinNum 6 with ranks 0, 2 and 4 gives the 4, while
	 * holding only the 0 gives -1.
	 */
	public int getMinOrderCard(BaseCards.StatePlayer statePlayer, BaseCards.KindCard kindCard, int notMinNum) {
		for (int x = notMinNum - 1; x > 0; --x) {
			try {
				for (int i = 0; i < 52; ++i) {
					if (this.isCardPlay(this.cardPlay[i], statePlayer) && this.cardPlay[i].kind == kindCard
							&& this.cardPlay[i].num == x) {
						return i;
					}
				}
			} catch (Exception e) {
				this.addError("Card024", e);
				return -1;
			}
		}

		return -1;
	}

	/**
	 * Compares our low cards with others' in the kind. With more, or with equal counts but more
	 * below notMinNum, it plays our highest card under notMinNum. With fewer it plays our top
	 * card; an equal count without that lead gives -1.
	 */
	public int getAdvicePlayKind(BaseCards.StatePlayer statePlayer, BaseCards.KindCard kindCard, int notMinNum) {
		int countEnsure = 0;
		int countEnemy = 0;

		try {
			for (int ix = 0; ix < 52; ++ix) {
				if (this.checkInPlay(this.cardPlay[ix]) && this.cardPlay[ix].kind == kindCard
						&& this.cardPlay[ix].num < notMinNum) {
					if (this.isCardPlay(this.cardPlay[ix], statePlayer)) {
						++countEnsure;
					} else {
						++countEnemy;
					}
				}
			}

			int countKindEnsure = this.getCountSmallMyKindCard(statePlayer, kindCard);
			int countKindEnemy = this.getCountSmallNotKindCard(statePlayer, kindCard);
			if (countKindEnsure > countKindEnemy) {
				return this.getMinOrderCard(statePlayer, kindCard, notMinNum);
			} else if (countKindEnsure == countKindEnemy && countEnsure > countEnemy) {
				return this.getMinOrderCard(statePlayer, kindCard, notMinNum);
			} else {
				return countKindEnsure < countKindEnemy ? this.getMaxCard(statePlayer, kindCard) : -1;
			}
		} catch (Exception e) {
			this.addError("Card025", e);
			return -1;
		}
	}

	/**
	 * True if this seat played a recycled card of kindPlay whose ordHistory is 1.
	 */
	public boolean checkStartKindPlay(BaseCards.StatePlayer statePlayer, BaseCards.KindCard kindPlay) {
		for (int i = 0; i < this.cardPlay.length; ++i) {
			if (this.cardPlay[i].stateCard == BaseCards.StateCard.recycle && this.cardPlay[i].ordHistory == 1
					&& this.cardPlay[i].statePlayer == statePlayer && this.cardPlay[i].kind == kindPlay) {
				return true;
			}
		}

		return false;
	}

	/**
	 * True as soon as the seat's flag is set in any entry of cardInfo.
	 */
	public boolean checkHaveKindPlay(BasePlay.CardInfo[] cardInfo, BaseCards.StatePlayer statePlayer,
			BaseCards.KindCard kindPlay) {
		for (int i = 0; i < cardInfo.length; ++i) {
			if (statePlayer == BaseCards.StatePlayer.player0 && cardInfo[i].historyPlayer0) {
				return true;
			}

			if (statePlayer == BaseCards.StatePlayer.player1 && cardInfo[i].historyPlayer1) {
				return true;
			}

			if (statePlayer == BaseCards.StatePlayer.player2 && cardInfo[i].historyPlayer2) {
				return true;
			}

			if (statePlayer == BaseCards.StatePlayer.player3 && cardInfo[i].historyPlayer3) {
				return true;
			}
		}

		return false;
	}

	/**
	 * True if any other seat holds a card of the kind that passes isCardPlay.
	 */
	public boolean isKindPlay(BaseCards.StatePlayer statePlayer, BaseCards.KindCard kind) {
		try {
			for (int i = 0; i < this.cardPlay.length; ++i) {
				if (this.isCardPlay(this.cardPlay[i]) && this.cardPlay[i].statePlayer != statePlayer
						&& this.cardPlay[i].kind == kind) {
					return true;
				}
			}

			return false;
		} catch (Exception e) {
			this.addError("Card059", e);
			return false;
		}
	}

	public boolean checkKindInPlayer(BasePlay.CardInfo[] cardInfo, BaseCards.StatePlayer statePlayer,
			BaseCards.KindCard kind) {
		int i = 0;
		boolean result = false;

		try {
			// The while loop runs as a plain scan over cardPlay and then a single final step that
			// returns.
			while (true) {
				if (i < this.cardPlay.length) {
					if (this.cardPlay[i].kind == kind && this.isCardPlay(this.cardPlay[i], statePlayer)
							&& this.checkInPlay(this.cardPlay[i])) {
						result = true;
					}

					++i;
					continue;
				}

				this.addMesProcess("checkKindInPlayer00: " + ArbConvert.BoolToSql(result), false);
				// A kind we hold is dropped when both neighbouring seats have been flagged as
				// answering it with another kind.
				if (result && !this.checkCardKindPlay(cardInfo, this.dec(statePlayer), kind)
						&& !this.checkCardKindPlay(cardInfo, this.inc(statePlayer), kind)) {
					result = false;
				}

				this.addMesProcess("checkKindInPlayer01: " + ArbConvert.BoolToSql(result), false);
				return result;
			}
		} catch (Exception e) {
			this.addError("Card026", e);
			return false;
		}
	}

	/**
	 * Tries the longest kind, then the shortest, keeping the first that another seat still holds.
	 * Failing both, it returns the kind of our first card, in array order, that another seat also
	 * holds, or else the shortest kind.
	 */
	public BaseCards.KindCard getCountSmartMax(BasePlay.CardInfo[] cardInfo, BaseCards.StatePlayer statePlayer) {
		try {
			BaseCards.KindCard kindCard = this.getCountMax(cardInfo);
			if (this.isKindPlay(statePlayer, kindCard)) {
				return kindCard;
			} else {
				kindCard = this.getCountMin(cardInfo);
				if (this.isKindPlay(statePlayer, kindCard)) {
					return kindCard;
				} else {
					int i = 0;

					while (true) {
						if (i >= this.cardPlay.length) {
							return kindCard;
						}

						if (this.isCardPlay(this.cardPlay[i], statePlayer)) {
							for (int j = 0; j < this.cardPlay.length; ++j) {
								if (this.isCardPlay(this.cardPlay[j])
										&& this.cardPlay[i].statePlayer != this.cardPlay[j].statePlayer
										&& this.cardPlay[i].kind == this.cardPlay[j].kind) {
									return this.cardPlay[i].kind;
								}
							}
						}

						++i;
					}
				}
			}
		} catch (Exception e) {
			this.addError("Card026", e);
			return BaseCards.KindCard.none;
		}
	}

	public int getMinAnyCard(BaseCards.StatePlayer statePlayer, BaseCards.KindCard kindCard) {
		return this.getMinAnyCard(statePlayer, kindCard, false);
	}

	/**
	 * Like getMinCard, but over every kind except kindCard and only for kinds another seat still
	 * holds.
	 */
	public int getMinAnyCard(BaseCards.StatePlayer statePlayer, BaseCards.KindCard kindCard, boolean thisCard) {
		int result = -1;
		int lastNum = 13;

		try {
			for (int i = 0; i < this.cardPlay.length; ++i) {
				if (this.isCardPlay(this.cardPlay[i], statePlayer) && this.cardPlay[i].kind != kindCard
						&& this.cardPlay[i].num < lastNum && this.isKindPlay(statePlayer, this.cardPlay[i].kind)) {
					--lastNum;
					if (this.cardPlay[i].num < lastNum || !thisCard) {
						result = i;
					}

					lastNum = this.cardPlay[i].num;
				}
			}
		} catch (Exception e) {
			this.addError("Card027", e);
		}

		return result;
	}

	/**
	 * This seat's lowest card outside kindCard; the strict < keeps the first found among equal
	 * ranks, and -1 means none.
	 */
	public int getAnyCardNotKind(BaseCards.StatePlayer statePlayer, BaseCards.KindCard kindCard) {
		int result = -1;
		int lastNum = 13;

		try {
			for (int ix = 0; ix < this.cardPlay.length; ++ix) {
				if (this.isCardPlay(this.cardPlay[ix], statePlayer) && this.cardPlay[ix].kind != kindCard
						&& this.cardPlay[ix].num < lastNum) {
					lastNum = this.cardPlay[ix].num;
					result = ix;
				}
			}
		} catch (Exception e) {
			this.addError("Card027", e);
		}

		return result;
	}

	public int getCountMyKind(BaseCards.StatePlayer statePlayer, BaseCards.KindCard kindCard) {
		int result = 0;

		for (int i = 0; i < this.cardPlay.length; ++i) {
			if (this.isCardPlay(this.cardPlay[i], statePlayer) && this.cardPlay[i].kind == kindCard) {
				++result;
			}
		}

		return result;
	}

	/**
	 * Finds a leading card (ordHistory 1) from another seat, then within the next four array
	 * positions, up to indexHistory(), a recycled card of ours in a different kind. Returns that
	 * card's index, or 0 when none is found.
	 */
	public int getStartNotCardIndex(BaseCards.StatePlayer statePlayer) {
		try {
			for (int i = 0; i < this.cardPlay.length; ++i) {
				if (this.cardPlay[i].stateCard == BaseCards.StateCard.recycle && this.cardPlay[i].ordHistory == 1
						&& this.cardPlay[i].statePlayer != statePlayer) {
					for (int n = i + 1; n <= i + 4; ++n) {
						if (n <= this.indexHistory() && this.cardPlay[n].stateCard == BaseCards.StateCard.recycle
								&& this.cardPlay[n].statePlayer == statePlayer
								&& this.cardPlay[i].kind != this.cardPlay[n].kind) {
							return n;
						}
					}
				}
			}
		} catch (Exception e) {
			this.addError("Card028", e);
		}

		return 0;
	}

	/**
	 * True when at least two of the seat's cards of the kind rank at or below 2+avrage. cardInfo
	 * must describe the same seat. Example with avrage 3: a hand of 1, 4, 7 and 9 has two cards
	 * above 5, and 4-2=2 gives true.
	 */
	public boolean checkKindSmall(BasePlay.CardInfo[] cardInfo, BaseCards.StatePlayer statePlayer,
			BaseCards.KindCard kindCard, int avrage) {
		boolean result = false;
		int countBig = 0;

		for (int i = 0; i < this.cardPlay.length; ++i) {
			if (this.isCardPlay(this.cardPlay[i], statePlayer) && this.cardPlay[i].kind == kindCard
					&& this.cardPlay[i].num > 2 + avrage) {
				++countBig;
			}
		}

		if (cardInfo[this.ord(kindCard)].count - countBig >= 2) {
			return true;
		} else {
			return result;
		}
	}
}
