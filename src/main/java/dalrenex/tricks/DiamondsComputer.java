/*
 * Chooses, as an index into cardPlay, the card a computer-controlled seat plays in a trick, with
 * diamonds handled apart from the other kinds. The public DiamondsComputer(uState, levelPlayAll)
 * method records the seat, reads the trick layout from getOrderCenter, fills four CardInfo entries
 * and dispatches on orderCenter.order to playDiamond0 through playDiamond3. Each of those tries a
 * fixed list of rules in priority order, logs the label of the rule that fired through
 * addMesDiamond, and returns the first index found. The generic fallback getMathRandomCard is
 * reached from the play methods only when levelPlayAll is true. The fields are per-call scratch
 * state shared by all these methods, so the entry method must set them before any rule runs, and
 * -1 means no card was chosen.
 */
package dalrenex.tricks;

import dalrenex.general.BaseCards;
import dalrenex.general.BasePlay;
import dalrenex.general.GlobalCards;

import com.dalvevex.arbenginegame.ArbSettingGame;

/**
 * Declares none of cardPlay, isMulti or the card queries (getMinCard, getMaxCard, isKindPlay,
 * getCountSmallCard and the rest); these come from the superclass chain, and only the per-call
 * choice state is declared here.
 */
public class DiamondsComputer extends QueenComputer {

    //-----------------------------------------------------------------------
    //                         Player Diamond
    //-----------------------------------------------------------------------
    private BaseCards.StatePlayer uStateDiamond;       // State of player
    /**
     * Trick layout for the current call. order selects the play method, and play0 to play2 hold
     * cardPlay indices of cards already in the center, with -1 for an empty slot.
     */
    private BaseCards.OrderCenter orderCenter;         // Order play
    /**
     * Rebuilt by each call of the entry method as four entries filled by getCardInfo for this
     * seat; playDiamond1 reads it with ord(kind).
     */
    private BasePlay.CardInfo[] cardInfo;              // massive of cards
    /**
     * Shared scratch kind, overwritten by getMathRandomCard and by most rules in playDiamond0, so
     * its value means nothing between rules.
     */
    private BaseCards.KindCard k;                      // current kind
    private BaseCards.KindCard vKindPlay;              // Kind of play
    /**
     * Each rule in playDiamond2 and playDiamond3 reloads this from getMaxCenter(vKindPlay) before
     * reading it.
     */
    private int vHold;                                 // index of max center card
    /**
     * Scratch result slot. Most rules store a cardPlay index here, but playDiamond1 briefly stores
     * a getCountSmallCard result in it.
     */
    private int vIndex;                                // play index

    // Messages
    private final String sMesDi0001 = "Di0001";
    /**
     * Rule labels passed to addMesDiamond so the process log shows which rule picked the card.
     * getMathRandomCard reuses sMesDi0005 with a " _ 00" to " _ 06" suffix to tell its steps
     * apart.
     */
    private final String sMesDi0002 = "Di0002";
    private final String sMesDi0003 = "Di0003";
    private final String sMesDi0004 = "Di0004";
    private final String sMesDi0005 = "Di0005";
    private final String sMesDi0006 = "Di0006";
    private final String sMesDi0007 = "Di0007";
    private final String sMesDi0008 = "Di0008";
    private final String sMesDi0009 = "Di0009";
    private final String sMesDi0010 = "Di0010";
    private final String sMesDi0011 = "Di0011";
    private final String sMesDi0012 = "Di0012";
    private final String sMesDi0013 = "Di0013";
    private final String sMesDi0014 = "Di0014";
    private final String sMesDi0015 = "Di0015";
    private final String sMesDi0016 = "Di0016";
    private final String sMesDi0017 = "Di0017";
    private final String sMesDi0018 = "Di0018";
    private final String sMesDi0019 = "Di0019";
    private final String sMesDi0020 = "Di0020";
    private final String sMesDi0021 = "Di0021";
    private final String sMesDi0022 = "Di0022";
    private final String sMesDi0023 = "Di0023";
    private final String sMesDi0024 = "Di0024";
    private final String sMesDi0025 = "Di0025";
    private final String sMesDi0026 = "Di0026";
    private final String sMesDi0027 = "Di0027";
    private final String sMesDi0028 = "Di0028";
    private final String sMesDi0029 = "Di0029";
    private final String sMesDi0030 = "Di0030";
    private final String sMesDi0031 = "Di0031";
    private final String sMesDi0032 = "Di0032";
    private final String sMesDi0033 = "Di0033";
    private final String sMesDi0034 = "Di0034";
    private final String sMesDi0035 = "Di0035";
    private final String sMesDi0036 = "Di0036";
    private final String sMesDi0037 = "Di0037";
    private final String sMesDi0038 = "Di0038";
    private final String sMesDi0039 = "Di0039";
    private final String sMesDi0040 = "Di0040";
    private final String sMesDi0041 = "Di0041";
    private final String sMesDi0042 = "Di0042";
    private final String sMesDi0043 = "Di0043";
    private final String sMesDi0044 = "Di0044";

    //=======================================================================
    //                     Constructor Diamond Computer
    //=======================================================================
    public DiamondsComputer() {
    }

    //=======================================================================
    //                    Get a fallback card
    //    return the index of the card to play, or -1
    //=======================================================================
    private int getMathRandomCard() {
        // Stays -1 until a step finds a card; steps 02 to 06 run only while it is still -1.
        int i = -1;
        // Breadcrumb trail that grows as each step is reached and goes to addError on an
        // exception. For example, a failure inside step 04 logs "\n00\n01\n02\n03\n04".
        String sData = "\n00";
        // Steps go from narrow to broad: 00 to 02 refuse diamonds, 03 and 04 allow any kind, 05
        // takes any non-diamond, and 06 gives up the lowest diamond. Every step returns the lowest
        // card of the kind it settles on.
        try {
            // Remove from kind Enemy not start and no cards, no diamond kind
            if ((k = getMinCountNotStartEnemy(uStateDiamond)) != BaseCards.KindCard.none && k != BaseCards.KindCard.diamond &&
                    checkKindInPlayer(cardInfo, uStateDiamond, k)) {
                // Only this step returns directly; the later ones store into i and fall through.
                addMesDiamond(sMesDi0005 + " _ 00");
                return getMinCard(uStateDiamond, k);
            }
            sData = "\n00\n01";
            // Remove from Min count kind Enemy, no cards, no diamond kind
            if ((k = getCountSmartMin(cardInfo, false)) != BaseCards.KindCard.none && k != BaseCards.KindCard.diamond &&
                    checkKindInPlayer(cardInfo, uStateDiamond, k)) {
                i = getMinCard(uStateDiamond, k);
                addMesDiamond(sMesDi0005 + " _ 01");
            } else {
                // Explicit reset so the i == -1 guard of step 02 passes when step 01 finds
                // nothing.
                i = -1;
            }
            sData = "\n00\n01\n02";
            // Remove from max count kind Player, no cards, no diamond kind
            if (i == -1 && (k = getCountSmartMax(cardInfo, uStateDiamond)) != BaseCards.KindCard.none && k != BaseCards.KindCard.diamond &&
                    checkKindInPlayer(cardInfo, uStateDiamond, k)) {
                i = getMinCard(uStateDiamond, k);
                addMesDiamond(sMesDi0005 + " _ 02");
            }
            sData = "\n00\n01\n02" + "\n03";
            // Remove from kind Enemy not start, any kind
            if (i == -1 && (k = getMinCountNotStartEnemy(uStateDiamond)) != BaseCards.KindCard.none &&
                    checkKindInPlayer(cardInfo, uStateDiamond, k)) {
                i = getMinCard(uStateDiamond, k);
                addMesDiamond(sMesDi0005 + " _ 03");
            }
            sData = sData + "\n04";
            // Remove from Min count kind Enemy, any kind
            if (i == -1 && (k = getCountSmartMin(cardInfo, false)) != BaseCards.KindCard.none &&
                    checkKindInPlayer(cardInfo, uStateDiamond, k)) {
                i = getMinCard(uStateDiamond, k);
                addMesDiamond(sMesDi0005 + " _ 04");
            }
            sData = sData + "\n05";
            // Remove from any kind, no diamond kind
            if (i == -1) {
                i = getMinAnyCard(uStateDiamond, BaseCards.KindCard.diamond);
                // Unlike the steps before it, this log line is written whether or not
                // getMinAnyCard found a card.
                addMesDiamond(sMesDi0005 + " _ 05");
            }
            sData = sData + "\n06";
            // Remove the min diamond
            if (i == -1) {
                // Last resort: if the seat holds no diamond either, i stays -1 and the caller gets
                // -1.
                i = getMinCard(uStateDiamond, BaseCards.KindCard.diamond);
                addMesDiamond(sMesDi0005 + " _ 06");
            }
        } catch (Exception e) {
            // i keeps whatever an earlier step stored, so a failure in a later step still returns
            // the card already found.
            addError("Card015", e, sData);
        }
        return i;

    }

    private boolean isCopartnerState(BaseCards.StatePlayer uStatePlayer) {
        // True when the given seat is this seat's copartner as reported by copartnerState.
        boolean i = copartnerState(uStateDiamond) == uStatePlayer;
        if (!i) {
            return copartnerState(uStateDiamond) == uStatePlayer;
        }
        return i;
    }

    // Check whether the player played a diamond on a trick led with the given kind
    private static boolean isPassDiamond(BaseCards.StatePlayer passState, BaseCards.KindCard bKind) {
        // A diamond on a diamond lead is ordinary following, so it never counts here.
        if (bKind == BaseCards.KindCard.diamond) {
            return false;
        }
        // Looks for a recycled diamond that passState played as a non-leading card of its trick
        // (ordHistory != 0), assuming cardPlay holds 52 entries.
        for (int i = 0; i < 52; i++) {
            if (cardPlay[i].stateCard == BaseCards.StateCard.recycle && cardPlay[i].kind == BaseCards.KindCard.diamond) {
                if (cardPlay[i].ordHistory != 0 && cardPlay[i].statePlayer == passState) {
                    // Finds the lead of that same trick (equal history, ordHistory 0) and checks
                    // its kind. Example: if passState put a diamond on a trick whose lead was a
                    // club, the call with bKind club returns true.
                    for (int c = 0; c < 52; c++) {
                        if (cardPlay[c].stateCard == BaseCards.StateCard.recycle && cardPlay[c].history == cardPlay[i].history &&
                                cardPlay[c].ordHistory == 0 && cardPlay[c].kind == bKind) {
                            return true;
                        }

                    }
                }
            }
        }
        return false;
    }

    private boolean isPassCopartner(BaseCards.KindCard bKind) {
        BaseCards.StatePlayer passState = copartnerState(uStateDiamond);
        return isPassDiamond(passState, bKind);
    }

    /**
     * True if either enemy has already put a diamond on a trick led with bKind. playDiamond0 uses
     * this to avoid leading such kinds.
     */
    private boolean isPassEnemy(BaseCards.KindCard bKind) {
        BaseCards.StatePlayer passState = enemy1State(uStateDiamond);
        if (isPassDiamond(passState, bKind)) {
            return true;
        }
        passState = enemy2State(uStateDiamond);
        if (isPassDiamond(passState, bKind)) {
            return true;
        }
        return false;
    }

    // Check whether a diamond was played on another led kind
    public boolean isCenterDiamond() {
        // Only a center led with a non-diamond counts, and only play1 and play2 are checked;
        // exceptions are logged and the result is false.
        try {
            if (orderCenter.play0 != -1 && cardPlay[orderCenter.play0].kind != BaseCards.KindCard.diamond) {
                if (orderCenter.play1 != -1 && cardPlay[orderCenter.play1].kind == BaseCards.KindCard.diamond) {
                    return true;
                }
                if (orderCenter.play2 != -1 && cardPlay[orderCenter.play2].kind == BaseCards.KindCard.diamond) {
                    return true;
                }
            }
        } catch (Exception e) {
            addError("Card015", e);
        }
        return false;
    }

    //=======================================================================
    //              The order of play: 0
    //=======================================================================
    private int playDiamond0(boolean levelPlayAll) {
        // Each rule is tried in priority order and the first one that yields a card wins. Most
        // rules require a non-diamond kind and isKindPlay. With levelPlayAll false the last-resort
        // steps at the end are skipped and -1 can be returned.
        try {
            // Play the min card of the kind the copartner has not started
            if (uStateDiamond == GlobalCards.playerPart && (vIndex = getStartNotCardIndex(copartnerState(uStateDiamond))) != -1) {
                // Applies only when this seat is GlobalCards.playerPart and getStartNotCardIndex
                // finds a card for the copartner.
                if (cardPlay[vIndex].kind != BaseCards.KindCard.diamond) {
                    if (isKindPlay(uStateDiamond, cardPlay[vIndex].kind)) {
                        vIndex = getMinCard(uStateDiamond, cardPlay[vIndex].kind);
                        if (vIndex != -1) {
                            // Leads the lowest card of that non-diamond kind only when
                            // getCountSmallCard for it gives at most 1; otherwise the rules below
                            // are tried.
                            if (getCountSmallCard(cardPlay[vIndex].kind, cardPlay[vIndex].num) <= 1) {
                                addMesDiamond(sMesDi0036);
                                return vIndex;
                            }
                        }
                    }
                }
            }
            // The advice rules wait for enough tricks in history: this one from indexHistory() 6,
            // and the high-level one below from 8.
            if (indexHistory() >= 6) {
                // Play the advised card
                vIndex = getAdvicePlay(cardInfo, uStateDiamond);
                if (vIndex != -1) {
                    if (cardPlay[vIndex].kind != BaseCards.KindCard.diamond) {
                        if (isKindPlay(uStateDiamond, cardPlay[vIndex].kind)) {
                            if (checkKindInPlayer(cardInfo, uStateDiamond, cardPlay[vIndex].kind)) {
                                addMesDiamond(sMesDi0037);
                                return vIndex;
                            }
                            // When checkKindInPlayer rejects the advised kind, it switches to the
                            // kind from getCountMin and leads that kind's lowest card, provided it
                            // is not a diamond.
                            if ((k = getCountMin(cardInfo, cardPlay[vIndex].kind, false)) != BaseCards.KindCard.none) {
                                vIndex = getMinCard(uStateDiamond, k);
                                if (vIndex != -1) {
                                    if (cardPlay[vIndex].kind != BaseCards.KindCard.diamond) {
                                        addMesDiamond(sMesDi0038);
                                        return vIndex;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // From 8 tricks on, a high level plays the advised card directly, without the
            // checkKindInPlayer test of the previous rule.
            if (indexHistory() >= 8) {
                // Play the advised card at the high level
                vIndex = getAdvicePlay(cardInfo, uStateDiamond);
                if (ArbSettingGame.isLevelHigh()) {
                    if (vIndex != -1 && cardPlay[vIndex].kind != BaseCards.KindCard.diamond) {
                        if (isKindPlay(uStateDiamond, cardPlay[vIndex].kind)) {
                            addMesDiamond(sMesDi0032);
                            return vIndex;
                        }
                    }
                }
            }
            //  Enemy still has diamonds: lead the min diamond
            if (isMulti && isCopartnerState(GlobalCards.playerPart) &&
                    checkHaveKindEnemy(cardInfo, uStateDiamond, BaseCards.KindCard.diamond) && isKindPlay(uStateDiamond, BaseCards.KindCard.diamond)) {
                // In a multi game, when the copartner is GlobalCards.playerPart and an enemy still
                // holds diamonds, this leads the lowest diamond.
                vIndex = getMinCard(uStateDiamond, BaseCards.KindCard.diamond);
                if (vIndex != -1) {
                    // Numbers up to 5 are led outright; a higher one is led only when
                    // getCountSmallCard gives at most 1. Example: a 4 is led, while a 9 with a
                    // count of 2 falls through.
                    if (cardPlay[vIndex].num <= 5) {
                        addMesDiamond(sMesDi0033);
                        return vIndex;
                    } else if (getCountSmallCard(BaseCards.KindCard.diamond, cardPlay[vIndex].num) <= 1) {
                        addMesDiamond(sMesDi0034);
                        return vIndex;
                    }
                }
            }
            //  Lead the max card of a kind the copartner does not have
            k = getNotHaveCardCopartner(cardInfo, uStateDiamond);
            // Skips kinds where an enemy has already put a diamond on the lead; the leading card
            // is the seat's highest of that kind, and only when ArbSettingGame.isLevelMedium()
            // holds.
            if (k != BaseCards.KindCard.none && k != BaseCards.KindCard.diamond &&
                    !isPassEnemy(k) &&
                    checkKindInPlayer(cardInfo, uStateDiamond, k)) {
                if (isKindPlay(uStateDiamond, k)) {
                    vIndex = getMaxCard(uStateDiamond, k);
                    if (ArbSettingGame.isLevelMedium() && vIndex != -1) {
                        addMesDiamond(sMesDi0001);
                        return vIndex;
                    }
                }
            }
            // Lead the max card of the min count kind not started by the enemy
            k = getMinCountNotStartEnemy(uStateDiamond);
            // Leads the highest card of the kind from getMinCountNotStartEnemy while an enemy
            // still holds that kind; unlike the similar rule at 322 it may be a diamond.
            if (k != BaseCards.KindCard.none && checkHaveKindEnemy(cardInfo, uStateDiamond, k) && isKindPlay(uStateDiamond, k)) {
                vIndex = getMaxCard(uStateDiamond, k);
                if (vIndex != -1) {
                    addMesDiamond(sMesDi0030);
                    return vIndex;
                }
            }
            // Follows up the kind the copartner started. For diamonds, only GlobalCards.playerPart
            // leads its lowest; for other kinds it leads its highest; if no enemy holds the kind,
            // it plays the advised card instead.
            k = getStartCardKind(copartnerState(uStateDiamond));
            if (k != BaseCards.KindCard.none && isKindPlay(uStateDiamond, k)) {
                if (checkHaveKindEnemy(cardInfo, uStateDiamond, k)) {
                    if (k == BaseCards.KindCard.diamond && uStateDiamond == GlobalCards.playerPart) {
                        vIndex = getMinCard(uStateDiamond, k);
                        if (vIndex != -1) {
                            // Non-high levels lead the low diamond at once; at high level it is
                            // led only when getMaxCardCount is non-zero for that number.
                            if (!ArbSettingGame.isLevelHigh() ||    // the lower level return earlier
                                        getMaxCardCount(uStateDiamond, k, cardPlay[vIndex].num) != 0) {     // not have maxCount
                                addMesDiamond(sMesDi0027);
                                return vIndex;
                            }
                        }
                    } else if (k != BaseCards.KindCard.diamond) {
                        vIndex = getMaxCard(uStateDiamond, k);
                        if (vIndex != -1 && checkKindInPlayer(cardInfo, uStateDiamond, k)) {
                            addMesDiamond(sMesDi0002);
                            return vIndex;
                        }
                    }
                } else {
                    // This advised card is not filtered by kind, so unlike the rule at 226 it may
                    // be a diamond.
                    vIndex = getAdvicePlay(cardInfo, uStateDiamond);
                    if (vIndex != -1) {
                        addMesDiamond(sMesDi0031);
                        return vIndex;
                    }
                }
            }
            // Remove from Min count kind Enemy and not have diamond kind
            k = getMinCountNotStartEnemy(uStateDiamond);
            if (k != BaseCards.KindCard.none && k != BaseCards.KindCard.diamond &&
                    !isPassEnemy(k) &&
                    checkKindInPlayer(cardInfo, uStateDiamond, k)) {
                if (isKindPlay(uStateDiamond, k)) {
                    vIndex = getMaxCard(uStateDiamond, k);
                    if (vIndex != -1) {
                        addMesDiamond(sMesDi0025);
                        return vIndex;
                    }
                    // Reached only when getMaxCard finds nothing, so it is the lowest card of the
                    // same kind.
                    vIndex = getMinCard(uStateDiamond, k);
                    if (vIndex != -1) {
                        addMesDiamond(sMesDi0026);
                        return vIndex;
                    }
                }
            }
            // Uses the kind from getCountSmartMin when no enemy started it and an enemy still
            // holds it. Medium level leads the highest card of that kind; otherwise, or when there
            // is none, it leads the lowest.
            k = getCountSmartMin(cardInfo, false);
            if (k != BaseCards.KindCard.none) {
                if (!checkStartKindEnemy(uStateDiamond, k) && isKindPlay(uStateDiamond, k) &&
                        checkHaveKindEnemy(cardInfo, uStateDiamond, k)) {
                    vIndex = getMaxCard(uStateDiamond, k);
                    if (ArbSettingGame.isLevelMedium() && vIndex != -1) {
                        addMesDiamond(sMesDi0003);
                        return vIndex;
                    }
                    vIndex = getMinCard(uStateDiamond, k);
                    if (vIndex != -1) {
                        addMesDiamond(sMesDi0004);
                        return vIndex;
                    }
                }
            }
            // Picks a non-diamond kind from getHaveKindEnemy, given diamond as its kind argument,
            // and leads this seat's highest card of that kind.
            k = getHaveKindEnemy(cardInfo, uStateDiamond, BaseCards.KindCard.diamond);
            if (k != BaseCards.KindCard.none && k != BaseCards.KindCard.diamond) {
                if (checkKindInPlayer(cardInfo, uStateDiamond, k) && isKindPlay(uStateDiamond, k)) {
                    vIndex = getMaxCard(uStateDiamond, k);
                    if (vIndex != -1) {
                        addMesDiamond(sMesDi0044);
                        return vIndex;
                    }
                }
            }
            // Repeats the rule at 274 without the isPassEnemy and level checks, so it catches
            // kinds those checks turned away.
            k = getNotHaveCardCopartner(cardInfo, uStateDiamond);
            if (k != BaseCards.KindCard.none && k != BaseCards.KindCard.diamond && checkKindInPlayer(cardInfo, uStateDiamond, k)) {
                if (isKindPlay(uStateDiamond, k)) {
                    vIndex = getMaxCard(uStateDiamond, k);
                    if (vIndex != -1) {
                        addMesDiamond(sMesDi0042);
                        return vIndex;
                    }
                }
            }
            // Repeats the rule at 286 without requiring an enemy to hold the kind.
            k = getMinCountNotStartEnemy(uStateDiamond);
            if (k != BaseCards.KindCard.none && isKindPlay(uStateDiamond, k)) {
                vIndex = getMaxCard(uStateDiamond, k);
                if (vIndex != -1) {
                    addMesDiamond(sMesDi0043);
                    return vIndex;
                }
            }
            // Last-resort block, skipped when levelPlayAll is false so that the caller gets -1.
            if (levelPlayAll) {
                // With a single diamond left, it is led only when getCountBigCard is positive for
                // its number and isKindPlay allows diamonds.
                if (getCountMyKind(uStateDiamond, BaseCards.KindCard.diamond) == 1) {
                    vIndex = getMinCard(uStateDiamond, BaseCards.KindCard.diamond);
                    if (vIndex != -1 && getCountBigCard(BaseCards.KindCard.diamond, cardPlay[vIndex].num) > 0 &&
                            isKindPlay(uStateDiamond, BaseCards.KindCard.diamond)) {
                        addMesDiamond(sMesDi0039);
                        return vIndex;
                    }
                }
                vIndex = getMathRandomCard();
                if (vIndex != -1) {
                    addMesDiamond(sMesDi0005);
                    return vIndex;
                }
            }
        } catch (Exception e) {
            // On an exception the rules are abandoned and -1 is returned.
            addError("Tricks052", e);
        }
        return -1;
    }

    //=======================================================================
    //              The order of play: 1
    //=======================================================================
    private int playDiamond1(boolean levelPlayAll) {
        String sData = "";
        try {
            // Trail of reached steps, starting with the lead index, passed to addErrorData on
            // failure. If play0 is -1, the array access below throws and is logged here.
            sData = "\n00:" + Integer.toString(orderCenter.play0);
            // Diamond lead, so vKindPlay is diamond. It tries getMinOrderCard against the led
            // number, then getMaxOrderCard at high level only, then the lowest diamond held.
            if (cardPlay[orderCenter.play0].kind == BaseCards.KindCard.diamond) {
                sData = sData + "\n01";
                vIndex = getMinOrderCard(uStateDiamond, vKindPlay, cardPlay[orderCenter.play0].num);
                if (vIndex != -1) {
                    addMesDiamond(sMesDi0006);
                    return vIndex;
                }

                sData = sData + "\n02";
                vIndex = getMaxOrderCard(uStateDiamond, vKindPlay, cardPlay[orderCenter.play0].num);
                if (ArbSettingGame.isLevelHigh() && vIndex != -1) {
                    addMesDiamond(sMesDi0008);
                    return vIndex;
                }

                sData = sData + "\n03";
                vIndex = getMinCard(uStateDiamond, vKindPlay);
                if (vIndex != -1) {
                    addMesDiamond(sMesDi0007);
                    return vIndex;
                }
            }

            sData = sData + "\n04";
            // Advice for the led kind, relative to the led card's number.
            vIndex = getAdvicePlayKind(uStateDiamond, vKindPlay, cardPlay[orderCenter.play0].num);
            if (vIndex != -1) {
                addMesDiamond(sMesDi0035);
                return vIndex;
            }

            sData = sData + "\n05";
            // Medium level plays the highest card of the led kind; otherwise the lowest card of
            // the led kind is played.
            vIndex = getMaxCard(uStateDiamond, vKindPlay);
            if (ArbSettingGame.isLevelMedium() && vIndex != -1) {
                addMesDiamond(sMesDi0009);
                return vIndex;
            }

            sData = sData + "\n06";
            vIndex = getMinCard(uStateDiamond, vKindPlay);
            if (vIndex != -1) {
                addMesDiamond(sMesDi0010);
                return vIndex;
            }
            // Reached only when neither getMaxCard nor getMinCard found a card of the led kind for
            // this seat.
            sData = sData + "\n07";
            // When the count that getCardInfo recorded for the led kind is 1, the highest diamond
            // is played.
            if (cardInfo[ord(vKindPlay)].count == 1) {
                vIndex = getMaxCard(uStateDiamond, BaseCards.KindCard.diamond);
                if (vIndex != -1) {
                    addMesDiamond(sMesDi0011);
                    return vIndex;
                }
            }

            sData = sData + "\n08";
            if (levelPlayAll) {
                sData = sData + "\n09";
                // vIndex holds a count here, not a card index.
                vIndex = getCountSmallCard(vKindPlay, cardPlay[orderCenter.play0].num);
                if (vIndex != -1) {
                    // Parity of the led kind's count against that small-card count. Example: count
                    // 3 gives 1, so a small count of 2 plays the highest diamond and 1 does not;
                    // with count 4 any positive small count does.
                    if (cardInfo[ord(vKindPlay)].count % 2 < vIndex) {
                        vIndex = getMaxCard(uStateDiamond, BaseCards.KindCard.diamond);
                        if (vIndex != -1) {
                            addMesDiamond(sMesDi0011);
                            return vIndex;
                        }
                    }
                }

                sData = sData + "\n10";
                vIndex = getMathRandomCard();
                if (vIndex != -1) {
                    addMesDiamond(sMesDi0012);
                    return vIndex;
                }
            }
        } catch (Exception e) {
            // Logs with the step trail and returns -1.
            addErrorData("Tricks053", e, sData);
        }

        return -1;
    }

    //=======================================================================
    //              The order of play: 2
    //=======================================================================
    private int playDiamond2(boolean levelPlayAll) {
        try {
            // Index of the max card in the center
            vHold = getMaxCenter(vKindPlay);
            // Rule for when the best center card is not the copartner's in a multi game. If that
            // card is a diamond, it plays getMinOrderCard against its number.
            if (vHold != -1 && !(isMulti && isCopartnerState(cardPlay[vHold].statePlayer))) {
                if (cardPlay[vHold].kind == BaseCards.KindCard.diamond) {
                    vIndex = getMinOrderCard(uStateDiamond, BaseCards.KindCard.diamond, cardPlay[vHold].num);
                    if (vIndex != -1) {
                        addMesDiamond(sMesDi0013);
                        return vIndex;
                    }
                }
            }
            // High level only, and regardless of who holds the trick: getMaxOrderCard against a
            // winning diamond.
            vHold = getMaxCenter(vKindPlay);
            if (vHold != -1 && cardPlay[vHold].kind == BaseCards.KindCard.diamond) {
                vIndex = getMaxOrderCard(uStateDiamond, BaseCards.KindCard.diamond, cardPlay[vHold].num);
                if (ArbSettingGame.isLevelHigh() && vIndex != -1) {
                    addMesDiamond(sMesDi0014);
                    return vIndex;
                }
            }
            // When a diamond sits on a non-diamond lead, medium level plays getMinOrderCard of the
            // led kind against the best center number.
            if (isCenterDiamond()) {
                vHold = getMaxCenter(vKindPlay);
                if (vHold != -1) {
                    vIndex = getMinOrderCard(uStateDiamond, vKindPlay, cardPlay[vHold].num);
                    if (ArbSettingGame.isLevelMedium() && vIndex != -1) {
                        addMesDiamond(sMesDi0041);
                        return vIndex;
                    }
                }
            }

            // Follows suit with the highest card of the led kind, or else the lowest.
            vIndex = getMaxCard(uStateDiamond, vKindPlay);
            if (vIndex != -1) {
                addMesDiamond(sMesDi0015);
                return vIndex;
            }

            vIndex = getMinCard(uStateDiamond, vKindPlay);
            if (vIndex != -1) {
                addMesDiamond(sMesDi0016);
                return vIndex;
            }
            // The seat cannot follow from here on, so the choice turns to diamonds.
            vHold = getMaxCenter(vKindPlay);
            // Play the max diamond unless the copartner holds the trick
            if (vHold != -1 && !(isMulti && isCopartnerState(cardPlay[vHold].statePlayer))) {
                vIndex = getMaxCard(uStateDiamond, BaseCards.KindCard.diamond);
                if (vIndex != -1) {
                    addMesDiamond(sMesDi0017);
                    return vIndex;
                }
            }

            vHold = getMaxCenter(vKindPlay);
            // Copartner holds the trick in a multi game. A getCountSmallCard result of -1 for the
            // center card plays the highest diamond; otherwise that diamond is played only when
            // getCountSmallCard for it exceeds 3.
            if (vHold != -1 && isMulti && isCopartnerState(cardPlay[vHold].statePlayer)) {
                if (getCountSmallCard(cardPlay[vHold].kind, cardPlay[vHold].num) == -1) {
                    vIndex = getMaxCard(uStateDiamond, BaseCards.KindCard.diamond);
                    if (vIndex != -1) {
                        addMesDiamond(sMesDi0028);
                        return vIndex;
                    }
                }
                vIndex = getMaxCard(uStateDiamond, BaseCards.KindCard.diamond);
                if (vIndex != -1 && getCountSmallCard(BaseCards.KindCard.diamond, cardPlay[vIndex].num) > 3) {
                    addMesDiamond(sMesDi0029);
                    return vIndex;
                }
            }
            // Generic fallback, only when levelPlayAll is true.
            if (levelPlayAll) {
                vIndex = getMathRandomCard();
                if (vIndex != -1) {
                    addMesDiamond(sMesDi0018);
                    return vIndex;
                }
            }
        } catch (Exception e) {
            // Any exception ends the rules and yields -1.
            addError("Tricks054", e);
        }

        return -1;
    }

    //=======================================================================
    //              This order of play: 3
    //=======================================================================
    private int playDiamond3(boolean levelPlayAll) {
        try {
            // Same opening rule as playDiamond2: while the best center card is not the copartner's
            // in a multi game and it is a diamond, getMinOrderCard is tried against its number.
            vHold = getMaxCenter(vKindPlay);
            if (vHold != -1 && !(isMulti && isCopartnerState(cardPlay[vHold].statePlayer))) {
                if (cardPlay[vHold].kind == BaseCards.KindCard.diamond) {
                    vIndex = getMinOrderCard(uStateDiamond, BaseCards.KindCard.diamond, cardPlay[vHold].num);
                    if (vIndex != -1) {
                        addMesDiamond(sMesDi0019);
                        return vIndex;
                    }
                }
            }

            vHold = getMaxCenter(vKindPlay);
            if (vHold != -1 && cardPlay[vHold].kind == BaseCards.KindCard.diamond) {
                // Unlike playDiamond2, the high-level step plays the seat's highest diamond
                // outright instead of getMaxOrderCard.
                vIndex = getMaxCard(uStateDiamond, BaseCards.KindCard.diamond);
                if (ArbSettingGame.isLevelHigh() && vIndex != -1) {
                    addMesDiamond(sMesDi0020);
                    return vIndex;
                }
            }
            // Medium level, with a diamond on a non-diamond lead: getMinOrderCard of the led kind
            // against the best center number.
            if (isCenterDiamond()) {
                vHold = getMaxCenter(vKindPlay);
                if (vHold != -1) {
                    vIndex = getMinOrderCard(uStateDiamond, vKindPlay, cardPlay[vHold].num);
                    if (ArbSettingGame.isLevelMedium() && vIndex != -1) {
                        addMesDiamond(sMesDi0040);
                        return vIndex;
                    }
                }
            }

            // Follows suit with the highest card of the led kind, or else the lowest.
            vIndex = getMaxCard(uStateDiamond, vKindPlay);
            if (vIndex != -1) {
                addMesDiamond(sMesDi0021);
                return vIndex;
            }

            vIndex = getMinCard(uStateDiamond, vKindPlay);
            if (vIndex != -1) {
                addMesDiamond(sMesDi0022);
                return vIndex;
            }

            // With levelPlayAll set, the highest diamond is played unless the copartner holds the
            // trick in a multi game; the generic fallback comes after that.
            if (levelPlayAll) {
                vHold = getMaxCenter(vKindPlay);
                if (vHold != -1 && !(isMulti && isCopartnerState(cardPlay[vHold].statePlayer))) {
                    vIndex = getMaxCard(uStateDiamond, BaseCards.KindCard.diamond);
                    if (vIndex != -1) {
                        addMesDiamond(sMesDi0023);
                        return vIndex;
                    }
                }

                vIndex = getMathRandomCard();
                if (vIndex != -1) {
                    addMesDiamond(sMesDi0024);
                    return vIndex;
                }
            }
        } catch (Exception e) {
            // Any exception ends the rules and yields -1.
            addError("Tricks055", e);
        }

        return -1;
    }

    //=======================================================================
    //                       Messages Diamond
    //=======================================================================
    private void addMesDiamond(String sData) {
        // Default form; the log line is always shown.
        addMesDiamond(sData, true);
    }

    private void addMesDiamond(String sData, boolean isShow) {
        // Prefixes the label with the seat and trick order. Example: at order 2 the label Di0015
        // becomes "Diamond" + text1(seat) + "2: Di0015".
        addMesProcess("Diamond" + text1(uStateDiamond) + Integer.toString(orderCenter.order) + ": " + sData, isShow);
    }

    //=======================================================================
    //                       Get card
    //=======================================================================
    public int DiamondsComputer(BaseCards.StatePlayer uState, boolean levelPlayAll) {
        // Stays null until the try block begins, and is logged through addMesProcess if a step
        // fails.
        String sData = null;

        // Set before the try block so that addMesDiamond and every rule see the seat of this call.
        uStateDiamond = uState;
        try {
            sData = "0:";
            // Must come first: every play method and addMesDiamond read orderCenter.
            orderCenter = getOrderCenter();
            // A fresh array on each call, so no kind counts carry over from an earlier seat or
            // trick.
            cardInfo = new BasePlay.CardInfo[4];
            for (int z = 0; z < cardInfo.length; z++) {
                cardInfo[z] = new BasePlay.CardInfo();
            }
            getCardInfo(cardInfo, uStateDiamond);
            // No lead yet (order 0) leaves vKindPlay as none; playDiamond0 does not read it.
            if (orderCenter.play0 != -1) {
                vKindPlay = cardPlay[orderCenter.play0].kind;
            } else {
                vKindPlay = BaseCards.KindCard.none;
            }
            sData = "0:" + "3:";
            // Any order outside 0 to 3 falls through and returns -1.
            if (orderCenter.order == 0) {
                return playDiamond0(levelPlayAll);
            } else if (orderCenter.order == 1) {
                return playDiamond1(levelPlayAll);
            } else if (orderCenter.order == 2) {
                return playDiamond2(levelPlayAll);
            } else if (orderCenter.order == 3) {
                return playDiamond3(levelPlayAll);
            }
        } catch (Exception e) {
            // Logs the trail before the error so the failing setup step can be seen.
            addMesProcess(sData);
            addError("Tricks059", e);
        }

        return -1;
    }
}
