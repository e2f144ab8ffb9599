/*
 * Chooses which card a computer player plays under the collection rules, returning an index into
 * cardPlay or -1 when no rule picks one. The public method CollectionComputer fills the shared
 * fields (player state, order in the trick, per-kind card info, kind of the first card played) and
 * then hands off to one of four playCollection methods by orderCenter.order. Each of those tries
 * its rules in a fixed order, returns the first index that is not -1, and records a message id for
 * that rule through addMesCollection. Exceptions are caught and logged with a Meg error code, and
 * the result is then -1.
 */
package dalrenex.tricks;

import dalrenex.general.BaseCards;
import dalrenex.general.BasePlay;

import com.dalvevex.arbenginegame.ArbSettingGame;

public class CollectionComputer extends TrexComputer {

    /**
     * Set by each call to CollectionComputer and read by the private helpers, so those helpers
     * only work after that method has set them; vIndex, vHold and kindCard carry intermediate
     * results from one step to the next.
     */
    private BaseCards.StatePlayer uStateCollection;
    private BasePlay.CardInfo[] cardInfo;
    private BaseCards.OrderCenter orderCenter;
    private BaseCards.KindCard vKindPlay, kindCard;
    private int vIndex, vHold;

    /**
     * Message ids, one per rule, passed to addMesCollection so the log shows which branch picked
     * the card.
     */
    private final String sMesCo0001 = "Co0001";
    private final String sMesCo0002 = "Co0002";
    private final String sMesCo0003 = "Co0003";
    private final String sMesCo0004 = "Co0004";
    private final String sMesCo0005 = "Co0005";
    private final String sMesCo0009 = "Co0009";
    private final String sMesCo0010 = "Co0010";
    private final String sMesCo0012 = "Co0012";
    private final String sMesCo0013 = "Co0013";
    private final String sMesCo0014 = "Co0014";
    private final String sMesCo0016 = "Co0016";
    private final String sMesCo0018 = "Co0018";
    private final String sMesCo0019 = "Co0019";
    private final String sMesCo0020 = "Co0020";
    private final String sMesCo0021 = "Co0021";
    private final String sMesCo0022 = "Co0022";
    private final String sMesCo0024 = "Co0024";
    private final String sMesCo0025 = "Co0025";
    private final String sMesCo0026 = "Co0026";
    private final String sMesCo0027 = "Co0027";
    private final String sMesCo0028 = "Co0028";
    private final String sMesCo0029 = "Co0029";
    private final String sMesCo0030 = "Co0030";
    private final String sMesCo0031 = "Co0031";
    private final String sMesCo0032 = "Co0032";
    private final String sMesCo0033 = "Co0033";

    /**
     * No random source is used: the kind comes from getCountSmartMin(cardInfo, false) and the card
     * from getMaxCard for that kind, or -1 when the kind is none; it also overwrites kindCard.
     */
    private int getMathRandomCard() {
        kindCard = getCountSmartMin(cardInfo, false);
        if (kindCard != BaseCards.KindCard.none) {
            return getMaxCard(uStateCollection, kindCard);
        }
        return -1;
    }

    /**
     * True when uStateCheck equals copartnerState(uStateCollection).
     */
    private boolean isCopartnerState(BaseCards.StatePlayer uStateCheck) {
        return (copartnerState(uStateCollection) == uStateCheck) || (copartnerState(uStateCollection) == uStateCheck);
    }

    /**
     * Handles order 0 by choosing a kind first and then a card of it, trying in turn the advice
     * card, a kind the copartner lacks, the copartner's starting kind and the kind from
     * getCountSmartMin; the last fallbacks run only when levelPlayAll is true.
     */
    private int playCollection0(boolean levelPlayAll) {
        try {
            // Because && short-circuits, getAdvicePlay is not called until indexHistory() reaches
            // 7, and its card is used only if an enemy still holds that kind and the kind may be
            // played.
            if ((indexHistory() >= 7) && ((vIndex = getAdvicePlay(cardInfo, uStateCollection)) != -1)
                && checkHaveKindEnemy(cardInfo, uStateCollection, cardPlay[vIndex].kind) && isKindPlay(uStateCollection, cardPlay[vIndex].kind)) {
                addMesCollection(sMesCo0030);
                return vIndex;
            }
            // Chất bài mà đồng đội không có
            kindCard = getNotHaveCardCopartner(cardInfo, uStateCollection);
            // Each kind step needs the kind to be playable for this player and checkKindInPlayer
            // to pass before a card of it is looked up.
            if ((kindCard != BaseCards.KindCard.none) && isKindPlay(uStateCollection, kindCard) && checkKindInPlayer(cardInfo, uStateCollection, kindCard)) {
                if ((vIndex = getMinCard(uStateCollection, kindCard)) != -1) {
                    addMesCollection(sMesCo0001);
                    return vIndex;
                }
            }

            // A card found here is returned only at high level; at other levels the search moves
            // on even when vIndex is set.
            kindCard = getStartCardKind(copartnerState(uStateCollection));
            if ((kindCard != BaseCards.KindCard.none) && isKindPlay(uStateCollection, kindCard) && checkKindInPlayer(cardInfo, uStateCollection, kindCard)) {
                vIndex = getMinCard(uStateCollection, kindCard);
                if (ArbSettingGame.isLevelHigh() && (vIndex != -1)) {
                    addMesCollection(sMesCo0002);
                    return vIndex;
                }
            }

            // Trường hợp tìm được lá bài có số lá bài trong tay ít nhất
            kindCard = getCountSmartMin(cardInfo);
            if ((kindCard != BaseCards.KindCard.none) && isKindPlay(uStateCollection, kindCard)) {
                if (checkKindInPlayer(cardInfo, uStateCollection, kindCard)) {
                    vIndex = getMaxCard(uStateCollection, kindCard);
                    // Medium level takes getMaxCard's card; otherwise, or when that gave -1,
                    // getMinCard's card of the same kind is tried.
                    if (ArbSettingGame.isLevelMedium() && (vIndex != -1)) {
                        addMesCollection(sMesCo0026);
                        return vIndex;
                    }

                    if ((vIndex = getMinCard(uStateCollection, kindCard)) != -1) {
                        addMesCollection(sMesCo0027);
                        return vIndex;
                    }
                }

                // Reached when checkKindInPlayer fails or no card was found; this passes false to
                // getCountSmartMin and skips the isKindPlay test.
                kindCard = getCountSmartMin(cardInfo, false);
                if ((kindCard != BaseCards.KindCard.none) && ((vIndex = getMinCard(uStateCollection, kindCard)) != -1)) {
                    addMesCollection(sMesCo0028);
                    return vIndex;
                }
            }

            // Without levelPlayAll nothing further is tried and the method returns -1.
            if (levelPlayAll) {
                kindCard = getCountSmartMin(cardInfo, false);
                if ((kindCard != BaseCards.KindCard.none) && isKindPlay(uStateCollection, kindCard)) {
                    if ((vIndex = getMaxCard(uStateCollection, kindCard)) != -1) {
                        addMesCollection(sMesCo0003);
                        return vIndex;
                    } else if ((vIndex = getMinCard(uStateCollection, kindCard)) != -1) {
                        addMesCollection(sMesCo0004);
                        return vIndex;
                    }

                }

                // Last fallback; it repeats the getCountSmartMin(cardInfo, false) choice but
                // without the isKindPlay test used just above.
                if ((vIndex = getMathRandomCard()) != -1) {
                    addMesCollection(sMesCo0005);
                    return vIndex;
                }
            }
        } catch (Exception e) {
            // Any exception is logged under Error044 and the method falls through to -1.
            addError(Meg.Error044, e);
        }
        return -1;
    }

    /**
     * Handles order 1, with one card already at orderCenter.play0 whose num is the reference for
     * the first steps; every step after the first needs levelPlayAll, and a play0 that is not a
     * valid cardPlay index throws and is logged under Error051.
     */
    private int playCollection1(boolean levelPlayAll) {
        // Checkpoint markers are appended as steps pass, e.g. "\n00:2\n01\n02" when play0 is 2 and
        // the failure came after step 02, so the logged data shows how far the method got.
        String uError = "";
        try {
            // Đánh sau 1 người chơi
            uError = "\n00:" + Integer.toString(orderCenter.play0);
            // Only when checkKindSmall passes for the led kind and the first card's num is
            // getMinOrderCard's card, measured against that num, taken.
            if (checkKindSmall(cardInfo, uStateCollection, vKindPlay, cardPlay[orderCenter.play0].num)
                && ((vIndex = getMinOrderCard(uStateCollection, vKindPlay, cardPlay[orderCenter.play0].num)) != -1)) {
                addMesCollection(sMesCo0025);
                return vIndex;
            }
            uError += "\n01";
            if (levelPlayAll) {
                if ((vIndex = getAdvicePlayKind(uStateCollection, vKindPlay, cardPlay[orderCenter.play0].num)) != -1) {
                    addMesCollection(sMesCo0032);
                    return vIndex;
                }
                uError += "\n02";

                // Chất này đã được đánh hơn một lần
                if (cardInfo[ord(vKindPlay)].historyPlayCount > 1) {
                    vIndex = getMinOrderCard(uStateCollection, vKindPlay, cardPlay[orderCenter.play0].num);
                    if (ArbSettingGame.isLevelHigh() && (vIndex != -1)) {
                        addMesCollection(sMesCo0031);
                        return vIndex;
                    }
                }
                uError += "\n03";

                // Tìm lá bài lớn hơn trong tay người chơi
                vIndex = getMaxCard(uStateCollection, vKindPlay);
                // Used only at medium level; otherwise getMinCard of the led kind is tried next.
                if (ArbSettingGame.isLevelMedium() && (vIndex != -1)) {
                    addMesCollection(sMesCo0009);
                    return vIndex;
                }

                uError += "\n04";

                // Tìm lá bài bé hơn trong tay người chơi
                if ((vIndex = getMinCard(uStateCollection, vKindPlay)) != -1) {
                    addMesCollection(sMesCo0010);
                    return vIndex;
                }

                uError += "\n05";

                if ((vIndex = getMathRandomCard()) != -1) {
                    addMesCollection(sMesCo0012);
                    return vIndex;
                }
                uError += "\n06";
            }
        } catch (Exception e) {
            addErrorData(Meg.Error051, e, uError);
        }
        return -1;
    }

    /**
     * Handles order 2: it takes the centre card of the led kind from getMaxCenter and, unless in a
     * multi game that card belongs to the copartner, tries to answer it by its num; later steps
     * loosen the choice by level and levelPlayAll.
     */
    private int playCollection2(boolean levelPlayAll) {
        try {
            // Đánh sau 2 người chơi
            if (((vHold = getMaxCenter(vKindPlay)) != -1) && (!isMulti || !isCopartnerState(cardPlay[vHold].statePlayer))
                && ((vIndex = getMinOrderCard(uStateCollection, vKindPlay, cardPlay[vHold].num)) != -1)) {
                addMesCollection(sMesCo0013);
                return vIndex;
            }

            // The advice card for the held card is used only at high level.
            if ((vHold != -1) && (!isMulti || !isCopartnerState(cardPlay[vHold].statePlayer))) {
                vIndex = getAdvicePlayKind(uStateCollection, cardPlay[vHold].kind, cardPlay[vHold].num);
                if (ArbSettingGame.isLevelHigh() && (vIndex != -1)) {
                    addMesCollection(sMesCo0033);
                    return vIndex;
                }
            }

            // Tìm lá bài lớn hơn trong tay người chơi
            if (((vIndex = getMaxCard(uStateCollection, vKindPlay)) != -1) && ArbSettingGame.isLevelMedium()) {
                addMesCollection(sMesCo0014);
                return vIndex;
            }

            if (levelPlayAll) {
                // Tìm lá bài bé hơn trong tay người chơi
                if ((vIndex = getMinCard(uStateCollection, vKindPlay)) != -1) {
                    addMesCollection(sMesCo0016);
                    return vIndex;
                }

                // Here the one-argument getCountSmartMin picks the kind, and getMaxCard's card of
                // it is taken.
                kindCard = getCountSmartMin(cardInfo);
                if ((kindCard != BaseCards.KindCard.none) && ((vIndex = getMaxCard(uStateCollection, kindCard)) != -1)) {
                    addMesCollection(sMesCo0029);
                    return vIndex;
                }

                if ((vIndex = getMathRandomCard()) != -1) {
                    addMesCollection(sMesCo0018);
                    return vIndex;
                }

            }
        } catch (Exception e) {
            addError(Meg.Error045, e);
        }
        return -1;
    }

    /**
     * Handles order 3: the same first step as order 2, then the high-level max card, the
     * medium-level min card, and with levelPlayAll the highest diamond and the final fallback.
     */
    private int playCollection3(boolean levelPlayAll) {
        try {
            // Đánh sau 3 người chơi
            if (((vHold = getMaxCenter(vKindPlay)) != -1) && (!isMulti || !isCopartnerState(cardPlay[vHold].statePlayer))
                && ((vIndex = getMinOrderCard(uStateCollection, vKindPlay, cardPlay[vHold].num)) != -1)) {
                addMesCollection(sMesCo0019);
                return vIndex;
            }

            // Tìm lá bài lớn hơn trong tay người chơi
            if (((vIndex = getMaxCard(uStateCollection, vKindPlay)) != -1) && ArbSettingGame.isLevelHigh()) {
                addMesCollection(sMesCo0021);
                return vIndex;
            }

            if (levelPlayAll) {
                // Tìm lá bài bé hơn trong tay người chơi
                if (((vIndex = getMinCard(uStateCollection, vKindPlay)) != -1) && (ArbSettingGame.isLevelMedium())) {
                    addMesCollection(sMesCo0022);
                    return vIndex;
                }

                // Tìm con rô lớn nhất
                if ((vIndex = getMaxCard(uStateCollection, BaseCards.KindCard.diamond)) != -1) {
                    addMesCollection(sMesCo0020);
                    return vIndex;
                }

                if ((vIndex = getMathRandomCard()) != -1) {
                    addMesCollection(sMesCo0024);
                    return vIndex;
                }
            }
        } catch (Exception e) {
            addError(Meg.Error046, e);
        }
        return -1;
    }

    /**
     * Records the message with isForce set to true.
     */
    private void addMesCollection(String resID) {
        addMesCollection(resID, true);
    }

    private void addMesCollection(String resID, boolean isForce) {
        // The text is "Collection", text1 of the player, the order and the id; with order 2 and id
        // "Co0013" it ends in "2: Co0013".
        addMesProcess("Collection" + text1(uStateCollection) + Integer.toString(orderCenter.order) + ": " + resID, isForce);
    }

    /**
     * A method with an int result, not a constructor, though it shares the class name; each call
     * rebuilds cardInfo and resets the shared fields before dispatching.
     */
    public int CollectionComputer(BaseCards.StatePlayer uState, boolean levelPlayAll) {
        uStateCollection = uState;
        String uError = null;
        try {
            uError = "\n00";
            orderCenter = getOrderCenter();
            // Four fresh CardInfo entries filled by getCardInfo; playCollection1 indexes them with
            // ord(kind).
            cardInfo = new BasePlay.CardInfo[4];
            for (int i = 0; i < cardInfo.length; i++) {
                cardInfo[i] = new BasePlay.CardInfo();
            }
            getCardInfo(cardInfo, uState);

            uError = "\n00" + "\n01";
            // With no first card (play0 is -1) the led kind is none.
            if (orderCenter.play0 != -1) {
                vKindPlay = cardPlay[orderCenter.play0].kind;
            } else {
                vKindPlay = BaseCards.KindCard.none;
            }
            uError += "\n02:" + Integer.toString(orderCenter.order);
            // Orders 0 to 3 each go to their own method; any other order returns -1 without trying
            // a rule.
            if (orderCenter.order == 0) {
                return playCollection0(levelPlayAll);
            } else if (orderCenter.order == 1) {
                return playCollection1(levelPlayAll);
            } else if (orderCenter.order == 2) {
                return playCollection2(levelPlayAll);
            } else if (orderCenter.order == 3) {
                return playCollection3(levelPlayAll);
            } else {
                return -1;
            }
        } catch (Exception e) {
            // Logged with Error047 and the checkpoint text built in uError.
            addError(Meg.Error047, e, uError);
        }
        return -1;
    }
}
