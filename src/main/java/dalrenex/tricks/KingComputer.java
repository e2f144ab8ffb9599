/*
 * Chooses which card a computer-controlled player plays, returned as an index into the inherited
 * cardPlay array, with special rules for hearts and for the hearts cards numbered 11 and 12. The
 * public method KingComputer(StatePlayer, boolean) fills the per-call fields first: orderCenter,
 * cardInfo, vKindPlay, the heart count and the two heart flags. It then dispatches on
 * orderCenter.order to one of playKing0 to playKing3. Each of these tries an ordered chain of
 * rules, logs the first hit through addMesKing with a Ki tag and returns it. The scratch fields K,
 * vIndex, vHold and vHoldKind are shared by every rule and helper, so a helper's result is only
 * valid until the next rule runs.
 */
package dalrenex.tricks;

import dalrenex.general.GlobalCards;

import com.dalvevex.arbenginegame.ArbSettingGame;

/**
 * Builds on DiamondsComputer's cardPlay array, isMulti flag and query helpers. It adds private
 * rule chains and the public KingComputer method, which is the only entry point.
 */
public class KingComputer extends DiamondsComputer {
    /**
     * Kind of the card at orderCenter.play0, or KindCard.none when play0 is -1. It is set at the
     * start of every call and drives the branches of playKing1 to playKing3.
     */
    private KindCard vKindPlay;
    /**
     * True when isCardPlay reports that uStateKing holds the hearts card with num 11. It is reset
     * to false and recomputed on every call to KingComputer(StatePlayer, boolean).
     */
    private boolean vEnableKing;
    /**
     * Same as vEnableKing, but for the hearts card with num 12.
     */
    private boolean vEnable12;
    /**
     * Number of hearts that isCardPlay counts for uStateKing in the per-call scan. When vEnable12
     * is true it is at least 1.
     */
    private int vCountHeart;
    /**
     * Count of vKindPlay taken from cardInfo; only playKing1 sets and reads it.
     */
    private int vCount;
    /**
     * Starting kind of some other seat. It is written and read only inside playKing0.
     */
    private KindCard vHoldKind;
    /**
     * Result of getCountSmallCard for vKindPlay against the play0 card; only playKing1 uses it.
     */
    private int vMin;
    /**
     * Candidate index into cardPlay, where -1 means the rule found nothing. Every rule overwrites
     * it, so it holds no value across rules.
     */
    private int vIndex;
    /**
     * Index into cardPlay of the center card that getMaxCenter returns, or -1.
     */
    private int vHold;
    /**
     * Position of hearts in cardInfo, cached from ord(KindCard.hearts) at the start of each call.
     */
    private int heartsOrd;
    /**
     * Seat the card is chosen for. The public method sets it and all helpers read it.
     */
    private StatePlayer uStateKing;
    /**
     * Scratch kind shared by all methods. getNotHaveCardEnemy and getMathRandomCard both overwrite
     * it, so a rule cannot rely on K after calling either of them.
     */
    private KindCard K;
    /**
     * Trick state fetched by getOrderCenter on each call. order selects the play method, and play0
     * and play1 are cardPlay indices of cards already on the table.
     */
    private OrderCenter orderCenter;
    /**
     * Four per-kind entries indexed by ord(kind), rebuilt on every call and filled by getCardInfo
     * for uStateKing.
     */
    private CardInfo[] cardInfo;
    /**
     * Tag strings in the same Ki-plus-four-digit form that addMesKing appends to each log line.
     */
    private final String sMesKi0001 = "Ki0001";
    private final String sMesKi0002 = "Ki0002";
    private final String sMesKi0003 = "Ki0003";
    private final String sMesKi0004 = "Ki0004";
    private final String sMesKi0006 = "Ki0006";
    private final String sMesKi0007 = "Ki0007";
    private final String sMesKi0008 = "Ki0008";
    private final String sMesKi0009 = "Ki0009";
    private final String sMesKi0010 = "Ki0010";
    private final String sMesKi0011 = "Ki0011";
    private final String sMesKi0012 = "Ki0012";
    private final String sMesKi0013 = "Ki0013";
    private final String sMesKi0014 = "Ki0014";
    private final String sMesKi0015 = "Ki0015";
    private final String sMesKi0016 = "Ki0016";
    private final String sMesKi0017 = "Ki0017";
    private final String sMesKi0018 = "Ki0018";
    private final String sMesKi0019 = "Ki0019";
    private final String sMesKi0020 = "Ki0020";
    private final String sMesKi0021 = "Ki0021";
    private final String sMesKi0023 = "Ki0023";
    private final String sMesKi0024 = "Ki0024";
    private final String sMesKi0025 = "Ki0025";
    private final String sMesKi0026 = "Ki0026";
    private final String sMesKi0027 = "Ki0027";
    private final String sMesKi0028 = "Ki0028";
    private final String sMesKi0029 = "Ki0029";
    private final String sMesKi0030 = "Ki0030";
    private final String sMesKi0031 = "Ki0031";
    private final String sMesKi0033 = "Ki0033";
    private final String sMesKi0034 = "Ki0034";
    private final String sMesKi0035 = "Ki0035";
    private final String sMesKi0036 = "Ki0036";
    private final String sMesKi0037 = "Ki0037";
    private final String sMesKi0038 = "Ki0038";
    private final String sMesKi0039 = "Ki0039";
    private final String sMesKi0040 = "Ki0040";
    private final String sMesKi0041 = "Ki0041";
    private final String sMesKi0043 = "Ki0043";
    private final String sMesKi0044 = "Ki0044";
    private final String sMesKi0047 = "Ki0047";
    private final String sMesKi0048 = "Ki0048";
    private final String sMesKi0049 = "Ki0049";
    private final String sMesKi0050 = "Ki0050";
    private final String sMesKi0051 = "Ki0051";
    private final String sMesKi0052 = "Ki0052";
    private final String sMesKi0053 = "Ki0053";
    private final String sMesKi0054 = "Ki0054";
    private final String sMesKi0055 = "Ki0055";
    private final String sMesKi0056 = "Ki0056";
    private final String sMesKi0057 = "Ki0057";
    private final String sMesKi0058 = "Ki0058";
    private final String sMesKi0059 = "Ki0059";
    private final String sMesKi0060 = "Ki0060";
    private final String sMesKi0061 = "Ki0061";
    private final String sMesKi0062 = "Ki0062";
    private final String sMesKi0063 = "Ki0063";
    private final String sMesKi0064 = "Ki0064";
    private final String sMesKi0065 = "Ki0065";
    private final String sMesKi0066 = "Ki0066";
    private final String sMesKi0067 = "Ki0067";
    private final String sMesKi0072 = "Ki0072";
    private final String sMesKi0073 = "Ki0073";
    private final String sMesKi0074 = "Ki0074";
    private final String sMesKi0075 = "Ki0075";
    private final String sMesKi0076 = "Ki0076";
    private final String sMesKi0077 = "Ki0077";
    private final String sMesKi0078 = "Ki0078";
    private final String sMesKi0079 = "Ki0079";
    private final String sMesKi0080 = "Ki0080";
    private final String sMesKi0081 = "Ki0081";
    private final String sMesKi0082 = "Ki0082";
    private final String sMesKi0083 = "Ki0083";
    private final String sMesKi0085 = "Ki0085";
    private final String sMesKi0086 = "Ki0086";
    private final String sMesKi0087 = "Ki0087";
    private final String sMesKi0088 = "Ki0088";
    private final String sMesKi0089 = "Ki0089";
    private final String sMesKi0090 = "Ki0090";
    private final String sMesKi0092 = "Ki0092";
    private final String sMesKi0093 = "Ki0093";
    private final String sMesKi0094 = "Ki0094";
    private final String sMesKi0095 = "Ki0095";
    private final String sMesKi0096 = "Ki0096";
    private final String sMesKi0097 = "Ki0097";
    private final String sMesKi0098 = "Ki0098";
    private final String sMesKi0099 = "Ki0099";
    private final String sMesKi0100 = "Ki0100";
    private final String sMesKi0101 = "Ki0101";
    private final String sMesKi0102 = "Ki0102";
    private final String sMesKi0104 = "Ki0104";
    private final String sMesKi0105 = "Ki0105";
    private final String sMesKi0106 = "Ki0106";
    private final String sMesKi0107 = "Ki0107";
    private final String sMesKi0108 = "Ki0108";
    private final String sMesKi0109 = "Ki0109";

    /**
     * Does nothing; all state is filled per call, so the helpers depend on
     * KingComputer(StatePlayer, boolean) having run first.
     */
    public KingComputer() {

    }

    /**
     * Walks through up to three kinds chosen by the inherited getNotHaveCardEnemy overloads. Each
     * lookup after the first passes the previous K to get the next kind. It returns the highest
     * card that uStateKing holds in the first kind where getMaxCard finds one. K is left at the
     * last kind tried, which the caller sees as a side effect.
     */
    private int getNotHaveCardEnemy() {
        K = getNotHaveCardEnemy(cardInfo, uStateKing);
        int r = -1;
        // A none kind stops the walk at once; later kinds are only reached when the earlier kind
        // had no card to play.
        if (K != KindCard.none) {
            r = getMaxCard(uStateKing, K);
            if (r != -1) {
                return r;
            }
            K = getNotHaveCardEnemy(cardInfo, uStateKing, K);
            if (K != KindCard.none) {
                r = getMaxCard(uStateKing, K);
                if (r != -1) {
                    return r;
                }
                K = getNotHaveCardEnemy(cardInfo, uStateKing, K);
                if (K != KindCard.none) {
                    r = getMaxCard(uStateKing, K);
                    if (r != -1) {
                        return r;
                    }
                }
            }
        }
        // This is -1 when no tried kind gave a card, or when the first lookup already returned
        // none.
        return r;
    }

    /**
     * Fallback chain, with no random draw made in this method itself. Each step runs only while r
     * is still -1: first the lowest card of getMinCountNotStartEnemy's kind, then
     * getNotHaveCardEnemy, then the lowest card of getCountSmartMin's kind, then a held non-hearts
     * kind, and last the lowest heart.
     */
    private int getMathRandomCard() {
        int r = -1;
        K = getMinCountNotStartEnemy(uStateKing);
        // A kind is used only when isKindPlay allows uStateKing to play it; otherwise the chain
        // moves on with r still -1.
        if (K != KindCard.none && isKindPlay(uStateKing, K)) {
            r = getMinCard(uStateKing, K);
        }
        if (r == -1) {
            r = getNotHaveCardEnemy();
        }
        if (r == -1) {
            K = getCountSmartMin(cardInfo, false);
            if (K != KindCard.none && isKindPlay(uStateKing, K)) {
                r = getMinCard(uStateKing, K);
            }
        }
        if (r == -1) {
            KindCard kind = KindCard.none;
            // Every matching card overwrites kind, so the match with the highest index decides.
            // Hearts are left out here and kept for the final step.
            for (int i = 0; i < 52; i++) {
                if (cardPlay[i].statePlayer == uStateKing
                        && cardPlay[i].kind != KindCard.hearts
                        && isKindPlay(uStateKing, cardPlay[i].kind)) {
                    kind = cardPlay[i].kind;
                }
            }
            if (kind != KindCard.none) {
                r = getMinCard(uStateKing, kind);
            }
        }
        // This is the last resort, so the method returns -1 only when no heart can be found
        // either.
        if (r == -1) {
            r = getMinCard(uStateKing, KindCard.hearts);
        }
        return r;
    }

    /**
     * Compares the partner of uStateKing, as given by copartnerState, with the given seat. This is
     * only meaningful when isMulti is true, and the callers check isMulti first.
     */
    private boolean isCopartnerState(StatePlayer playerPart) {
        return copartnerState(uStateKing) == playerPart;
    }

    /**
     * Scans all 52 cards without stopping early. It is true when any card in the center is the
     * hearts card with num 11.
     */
    private boolean checkKingCenter() {
        boolean r = false;
        for (int i = 0; i < 52; i++) {
            if (cardPlay[i].stateCard == StateCard.center) {
                if (cardPlay[i].kind == KindCard.hearts) {
                    if (cardPlay[i].num == 11) {
                        r = true;
                    }
                }
            }
        }
        return r;
    }

    /**
     * Rules for orderCenter.order 0. They are tried top to bottom and the first rule producing a
     * card wins, so reordering blocks changes play. levelPlayAll enables the final fallbacks; with
     * it false the method may return -1.
     */
    private int playKing0(boolean levelPlayAll) {
        // The first group of rules runs only while indexHistory() is 0. Later rules can still
        // repeat some of these calls when indexHistory() is not 0.
        if (indexHistory() == 0) {
            if (vEnableKing) {
                K = getCountSmartMin(cardInfo, false);
                if (K != KindCard.none) {
                    if (isKindPlay(uStateKing, K)) {
                        // Holding the num 11 heart here leads the highest card, with the true
                        // flag, of the kind that getCountSmartMin picks.
                        vIndex = getMaxCard(uStateKing, K, true);
                        if (vIndex != -1) {
                            addMesKing("Ki0001");
                            return vIndex;
                        }
                    }
                }
            }
            if (!vEnableKing) {
                // This needs the num 12 heart and at least three hearts. vIndex is computed before
                // the level check, so on lower levels the value is simply overwritten by the next
                // rule.
                if (vEnable12 && isKindPlay(uStateKing, KindCard.hearts) && vCountHeart >= 3) {
                    vIndex = getMinCard(uStateKing, KindCard.hearts);
                    if (ArbSettingGame.isLevelHigh() && vIndex != -1) {
                        addMesKing("Ki0002");
                        return vIndex;
                    }
                }
                // Without either special heart, this leads the lowest heart at any level.
                if (!vEnable12 && isKindPlay(uStateKing, KindCard.hearts)) {
                    vIndex = getMinCard(uStateKing, KindCard.hearts);
                    if (vIndex != -1) {
                        addMesKing("Ki0003");
                        return vIndex;
                    }
                }
                // This rule is used only on medium level or above; vIndex is discarded otherwise.
                K = getCountSmartMin(cardInfo, false);
                if (K != KindCard.none) {
                    if (isKindPlay(uStateKing, K)) {
                        vIndex = getMaxCard(uStateKing, K, true);
                        if (ArbSettingGame.isLevelMedium() && vIndex != -1) {
                            addMesKing("Ki0004");
                            return vIndex;
                        }
                    }
                }
            }
        }
        // These rules apply when not holding the 11 and playerPart, the seat whose start is read,
        // began with hearts and is our partner in a multi-seat game.
        if (!vEnableKing) {
            K = getStartCardKind(GlobalCards.playerPart);
            if (K == KindCard.hearts) {
                if (isKindPlay(uStateKing, K)) {
                    if (isMulti && isCopartnerState(GlobalCards.playerPart)) {
                        // Holding the 12 plays the lowest card, with the true flag, of the
                        // smart-min kind. Holding neither special heart plays the highest heart
                        // instead.
                        if (vEnable12) {
                            K = getCountSmartMin(cardInfo, false);
                            if (K != KindCard.none) {
                                vIndex = getMinCard(uStateKing, K, true);
                                if (vIndex != -1) {
                                    addMesKing("Ki0086");
                                    return vIndex;
                                }
                            }
                        }
                        if (!vEnable12) {
                            vIndex = getMaxCard(uStateKing, KindCard.hearts);
                            if (vIndex != -1) {
                                addMesKing("Ki0087");
                                return vIndex;
                            }
                        }
                        K = getMinCountNotStartEnemy(uStateKing);
                        if (K != KindCard.none) {
                            vIndex = getMinCard(uStateKing, K);
                            if (vIndex != -1) {
                                addMesKing("Ki0088");
                                return vIndex;
                            }
                        }
                    }
                }
            }
        }
        // From indexHistory() 8 onward, getAdvicePlay's pick is taken only when it is not a heart
        // and its kind is playable.
        if (indexHistory() >= 8) {
            vIndex = getAdvicePlay(cardInfo, uStateKing);
            if (vIndex != -1) {
                if (cardPlay[vIndex].kind != KindCard.hearts) {
                    if (isKindPlay(uStateKing, cardPlay[vIndex].kind)) {
                        addMesKing("Ki0096");
                        return vIndex;
                    }
                }
            }
        }
        // This chain needs playerPart to have started a non-hearts kind that we may play.
        // playerPart must not be our partner or ourselves, and we must hold neither special heart.
        K = getStartCardKind(GlobalCards.playerPart);
        if (K != KindCard.none) {
            if (K != KindCard.hearts) {
                if (isKindPlay(uStateKing, K)) {
                    if (!isMulti || !isCopartnerState(GlobalCards.playerPart)) {
                        if (GlobalCards.playerPart != uStateKing) {
                            if (!vEnable12 && !vEnableKing) {
                                vIndex = getMaxCard(uStateKing, KindCard.hearts);
                                // Both heart picks are accepted only when the card's num is below
                                // 11. The highest heart is tried on medium level or above, and the
                                // lowest heart with the true flag at any level.
                                if (ArbSettingGame.isLevelMedium() && vIndex != -1) {
                                    if (cardPlay[vIndex].num < 11) {
                                        addMesKing("Ki0089");
                                        return vIndex;
                                    }
                                }
                                vIndex = getMinCard(uStateKing, KindCard.hearts, true);
                                if (vIndex != -1) {
                                    if (cardPlay[vIndex].num < 11) {
                                        addMesKing("Ki0090");
                                        return vIndex;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The same call as the Ki0001 rule, reached here mainly when indexHistory() is not 0.
        if (vEnableKing) {
            K = getCountSmartMin(cardInfo, false);
            if (K != KindCard.none) {
                if (isKindPlay(uStateKing, K)) {
                    vIndex = getMaxCard(uStateKing, K, true);
                    if (vIndex != -1) {
                        addMesKing("Ki0006");
                        return vIndex;
                    }
                }
            }
        }
        // This section covers multi-seat games when not holding the 11. Rules first look at the
        // neighbour seats from dec and inc, then at the partner's starting kind.
        if (isMulti && !vEnableKing) {
            K = getStartCardKind(dec(uStateKing));
            if (K != KindCard.none && K != KindCard.hearts) {
                if (isKindPlay(uStateKing, K)) {
                    // Both neighbours must have started a non-hearts kind, and the dec neighbour's
                    // kind must be playable for us.
                    K = getStartCardKind(inc(uStateKing));
                    if (K != KindCard.none && K != KindCard.hearts) {
                        vIndex = getMaxCard(uStateKing, KindCard.hearts);
                        if (vIndex != -1) {
                            if (cardPlay[vIndex].num < 11) {
                                addMesKing("Ki0098");
                                return vIndex;
                            }
                            // This is tried only when a highest heart exists but its num is 11 or
                            // more. It then falls back to the lowest heart, but only with the 12
                            // held and more than two hearts.
                            if (vEnable12) {
                                if (vCountHeart > 2) {
                                    vIndex = getMinCard(uStateKing, KindCard.hearts);
                                    if (vIndex != -1) {
                                        if (cardPlay[vIndex].num < 11) {
                                            addMesKing("Ki0099");
                                            return vIndex;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The partner started with vHoldKind. The hearts and non-hearts cases have separate
            // chains that end in getMathRandomCard, so a playable kind here usually ends the
            // method.
            vHoldKind = getStartCardKind(copartnerState(uStateKing));
            if (vHoldKind != KindCard.none) {
                if (isKindPlay(uStateKing, vHoldKind)) {
                    if (vHoldKind == KindCard.hearts) {
                        if (!vEnable12) {
                            vIndex = getMaxCard(uStateKing, KindCard.hearts);
                            if (vIndex != -1) {
                                addMesKing("Ki0007");
                                return vIndex;
                            }
                        }
                        // Short-circuit evaluation means vIndex is assigned only when the count
                        // test passes. Example: vCountHeart 1 with GetCountKind 3 gives 3 % 2 = 1,
                        // and 1 < 1 is false, so the rule is skipped. vCountHeart 2 always passes,
                        // because n % 2 is 0 or 1 for a non-negative n.
                        if (vEnable12
                                && (vCountHeart >= 3 || GetCountKind(uStateKing, KindCard.hearts) % 2 < vCountHeart)
                                && (vIndex = getMaxCard(uStateKing, KindCard.hearts, false, 10)) != -1) {
                            addMesKing("Ki0008");
                            return vIndex;
                        }
                        K = getCountSmartMin(cardInfo, false);
                        if (K != KindCard.none) {
                            // This needs an enemy to hold the smart-min kind while
                            // checkStartKindEnemy is false for that kind.
                            if (checkHaveKindEnemy(cardInfo, uStateKing, K)) {
                                if (!checkStartKindEnemy(uStateKing, K)) {
                                    vIndex = getMaxCard(uStateKing, K);
                                    if (vIndex != -1) {
                                        addMesKing("Ki0009");
                                        return vIndex;
                                    }
                                }
                            }
                        }
                        K = getNotStartKindEnemy(cardInfo, uStateKing);
                        if (K != KindCard.none) {
                            vIndex = getMaxCard(uStateKing, K);
                            if (vIndex != -1) {
                                // The not-started kind's highest card is rejected only when it is
                                // a heart with num 11 or more.
                                if (cardPlay[vIndex].kind != KindCard.hearts
                                        || cardPlay[vIndex].num < 11) {
                                    addMesKing("Ki0107");
                                    return vIndex;
                                }
                            }
                        }
                        K = getHaveKindEnemy(cardInfo, uStateKing, KindCard.hearts);
                        if (K != KindCard.none) {
                            if (isKindPlay(uStateKing, K)) {
                                vIndex = getMaxCard(uStateKing, K);
                                if (vIndex != -1) {
                                    addMesKing("Ki0010");
                                    return vIndex;
                                }
                            }
                        }
                        vIndex = getMathRandomCard();
                        if (vIndex != -1) {
                            addMesKing("Ki0011");
                            return vIndex;
                        }
                    }
                    // When the partner started a non-hearts kind, we support it if the partner
                    // holds that kind. Otherwise we use historyPlayCount to choose between the low
                    // and the high card.
                    if (vHoldKind != KindCard.hearts) {
                        if (isKindPlay(uStateKing, vHoldKind)) {
                            if (checkHaveKindCopartner(cardInfo, uStateKing, vHoldKind)) {
                                vIndex = getMaxCard(uStateKing, vHoldKind);
                                if (vIndex != -1) {
                                    if (cardPlay[vIndex].kind != KindCard.hearts) {
                                        addMesKing("Ki0012");
                                        return vIndex;
                                    }
                                }
                            }
                            if (!checkHaveKindCopartner(cardInfo, uStateKing, vHoldKind)) {
                                // Example: if the kind has been played in two or more earlier
                                // tricks, the lowest card is used; with 0 or 1, the highest is
                                // used.
                                if (cardInfo[ord(vHoldKind)].historyPlayCount >= 2) {
                                    vIndex = getMinCard(uStateKing, vHoldKind);
                                    if (vIndex != -1) {
                                        addMesKing("Ki0013");
                                        return vIndex;
                                    }
                                } else {
                                    vIndex = getMaxCard(uStateKing, vHoldKind);
                                    if (vIndex != -1) {
                                        addMesKing("Ki0104");
                                        return vIndex;
                                    }
                                }
                                // Reached only if vHoldKind gave no card. It then tries the
                                // highest card of getCountMax's kind.
                                K = getCountMax(cardInfo);
                                if (K != KindCard.none) {
                                    vIndex = getMaxCard(uStateKing, K);
                                    if (vIndex != -1) {
                                        addMesKing("Ki0085");
                                        return vIndex;
                                    }
                                }
                            }
                            // A kind the partner lacks is led low. Ki0015 is also the tag of the
                            // next rule, so the log alone does not separate the two.
                            K = getNotHaveCardCopartner(cardInfo, uStateKing, vHoldKind);
                            if (K != KindCard.none) {
                                vIndex = getMinCard(uStateKing, K);
                                if (vIndex != -1) {
                                    addMesKing("Ki0015");
                                    return vIndex;
                                }
                            }
                            K = getStartCardKind(copartnerState(uStateKing));
                            if (K != KindCard.none) {
                                if (cardInfo[ord(K)].historyPlayCount >= 2) {
                                    vIndex = getMinCard(uStateKing, K);
                                    if (vIndex != -1) {
                                        addMesKing("Ki0015");
                                        return vIndex;
                                    }
                                } else {
                                    vIndex = getMaxCard(uStateKing, K);
                                    if (vIndex != -1) {
                                        addMesKing("Ki0100");
                                        return vIndex;
                                    }
                                }
                            }
                            vIndex = getMathRandomCard();
                            if (vIndex != -1) {
                                addMesKing("Ki0014");
                                return vIndex;
                            }
                        }
                    }
                }
            }
            // Second pass over the partner's starting kind, split by whether playerPart is
            // uStateKing itself.
            vHoldKind = getStartCardKind(copartnerState(uStateKing));
            if (vHoldKind != KindCard.none) {
                if (isKindPlay(uStateKing, vHoldKind)) {
                    if (GlobalCards.playerPart == uStateKing) {
                        if (vEnableKing) {
                            vIndex = getNotHaveCardEnemy();
                            if (vIndex != -1) {
                                addMesKing("Ki0076");
                                return vIndex;
                            }
                        }
                        K = getNotHaveCardCopartner(cardInfo, uStateKing);
                        if (K != KindCard.none) {
                            if (checkHaveKindEnemy(cardInfo, uStateKing, K)) {
                                vIndex = getMinCard(uStateKing, K);
                                // This is taken only on medium level or above, and only for a kind
                                // the partner lacks and some enemy holds.
                                if (ArbSettingGame.isLevelMedium() && vIndex != -1) {
                                    addMesKing("Ki0077");
                                    return vIndex;
                                }
                            }
                        }
                        vIndex = getNotHaveCardEnemy();
                        if (vIndex != -1) {
                            addMesKing("Ki0078");
                            return vIndex;
                        }
                    }
                    if (GlobalCards.playerPart != uStateKing) {
                        vHoldKind = getStartCardKind(GlobalCards.playerPart);
                        if (vHoldKind != KindCard.none) {
                            // Both playerPart and playerPart's partner must have started with
                            // hearts before these rules run.
                            if (vHoldKind == KindCard.hearts) {
                                vHoldKind = getStartCardKind(copartnerState(GlobalCards.playerPart));
                                if (vHoldKind != KindCard.none) {
                                    if (vHoldKind == KindCard.hearts) {
                                        if (vEnableKing) {
                                            K = getCountSmartMin(cardInfo, false);
                                            if (K != KindCard.none) {
                                                vIndex = getMaxCard(uStateKing, K);
                                                if (vIndex != -1) {
                                                    addMesKing("Ki0079");
                                                    return vIndex;
                                                }
                                            }
                                        }
                                        if (vEnable12) {
                                            // Same count test as the one before Ki0008, but it
                                            // reads cardInfo[heartsOrd].count instead of GetCountKind.
                                            if ((vCountHeart >= 3 || cardInfo[heartsOrd].count % 2 < vCountHeart)
                                                    && (vIndex = getMaxCard(uStateKing, KindCard.hearts, false, 10)) != -1) {
                                                addMesKing("Ki0080");
                                                return vIndex;
                                            }
                                        }
                                        K = getNotHaveCardCopartner(cardInfo, uStateKing);
                                        if (K != KindCard.none) {
                                            vIndex = getMinCard(uStateKing, K);
                                            if (vIndex != -1) {
                                                addMesKing("Ki0081");
                                                return vIndex;
                                            }
                                        }
                                        K = getCountMax(cardInfo);
                                        if (K != KindCard.none) {
                                            vIndex = getMaxCard(uStateKing, K);
                                            if (vIndex != -1) {
                                                addMesKing("Ki0082");
                                                return vIndex;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // In a multi-player game, fallbacks are reached only with levelPlayAll set.
            if (levelPlayAll) {
                // Same advice rule as Ki0096, logged under its own tag.
                if (indexHistory() >= 8) {
                    vIndex = getAdvicePlay(cardInfo, uStateKing);
                    if (vIndex != -1) {
                        if (cardPlay[vIndex].kind != KindCard.hearts) {
                            if (isKindPlay(uStateKing, cardPlay[vIndex].kind)) {
                                addMesKing("Ki0109");
                                return vIndex;
                            }
                        }
                    }
                }
                vIndex = getMathRandomCard();
                if (vIndex != -1) {
                    addMesKing("Ki0083");
                    return vIndex;
                }
            }
        }
        // Two-seat game without the 11: this plays the highest heart, or with the 12 held, the
        // four-argument getMaxCard with 10.
        if (!isMulti && !vEnableKing) {
            if (!vEnable12) {
                vIndex = getMaxCard(uStateKing, KindCard.hearts);
                if (vIndex != -1) {
                    if (isKindPlay(uStateKing, cardPlay[vIndex].kind)) {
                        addMesKing("Ki0016");
                        return vIndex;
                    }
                }
            }
            if (vEnable12) {
                // Same count test as the one before Ki0008. It fails only when vCountHeart is 1
                // and cardInfo[heartsOrd].count is odd.
                if ((vCountHeart >= 3 || cardInfo[heartsOrd].count % 2 < vCountHeart)) {
                    // The isKindPlay check uses the chosen card's own kind, which is hearts for
                    // these calls.
                    vIndex = getMaxCard(uStateKing, KindCard.hearts, false, 10);
                    if (vIndex != -1) {
                        if (isKindPlay(uStateKing, cardPlay[vIndex].kind)) {
                            addMesKing("Ki0017");
                            return vIndex;
                        }
                    }
                }
            }
        }
        // Last fallbacks. This is the only place getCountSmartMin is called with just cardInfo,
        // and a hearts result is rejected.
        if (levelPlayAll) {
            K = getCountSmartMin(cardInfo);
            if (K != KindCard.hearts && isKindPlay(uStateKing, K)) {
                vIndex = getMaxCard(uStateKing, K);
                if (vIndex != -1) {
                    addMesKing("Ki0092");
                    return vIndex;
                }
                // The lowest card of the same kind is tried only when getMaxCard found nothing.
                vIndex = getMinCard(uStateKing, K);
                if (vIndex != -1) {
                    addMesKing("Ki0093");
                    return vIndex;
                }
            }
            vIndex = getMathRandomCard();
            if (vIndex != -1) {
                addMesKing("Ki0094");
                return vIndex;
            }
        }
        // Without levelPlayAll, or when every fallback fails, -1 is returned and the caller gets
        // no card.
        return -1;
    }

    /**
     * Rules for orderCenter.order 1. The card to answer is cardPlay[orderCenter.play0], so play0
     * must be a valid index. Any exception, including a bad index, is caught and logged as
     * Tricks060 with the step markers, and -1 is returned.
     */
    private int playKing1(boolean levelPlayAll) {
        // Each sData += marks the step reached, so the error log shows how far the rules got
        // before failing.
        String sData = "";
        try {
            sData = "\n00:" + Integer.toString(orderCenter.play0);
            if (vKindPlay == KindCard.hearts) {
                sData += "\n01";
                if (vEnableKing) {
                    // With the 11 held and the play0 card's num at 12, the 11 heart is played by
                    // exact lookup through getIndexCard.
                    if (cardPlay[orderCenter.play0].num == 12) {
                        vIndex = getIndexCard(uStateKing, KindCard.hearts, 11);
                        if (vIndex != -1) {
                            addMesKing("Ki0020");
                            return vIndex;
                        }
                    }
                }
                sData += "\n02";
                // When hearts were led, the first choice is the four-argument getMaxCard with 10.
                vIndex = getMaxCard(uStateKing, KindCard.hearts, false, 10);
                if (vIndex != -1) {
                    addMesKing("Ki0018");
                    return vIndex;
                }
                sData += "\n03";
                vIndex = getMinCard(uStateKing, KindCard.hearts);
                if (vIndex != -1) {
                    // The lowest heart is used unless it is the 11 itself.
                    if (cardPlay[vIndex].num != 11) {
                        addMesKing("Ki0021");
                        return vIndex;
                    }
                }
                sData += "\n04";
                vIndex = getMaxCard(uStateKing, KindCard.hearts);
                // The highest heart is taken on high level only, and getNotHaveCardEnemy only on
                // medium level or above. Otherwise the general rules below also run for hearts.
                if (ArbSettingGame.isLevelHigh() && vIndex != -1) {
                    addMesKing("Ki0019");
                    return vIndex;
                }
                sData += "\n05";
                vIndex = getNotHaveCardEnemy();
                if (ArbSettingGame.isLevelMedium() && vIndex != -1) {
                    addMesKing("Ki0023");
                    return vIndex;
                }
            }
            sData += "\n06";
            // If an enemy still holds vKindPlay, the rule depends on whether the inc seat has
            // started that kind. If it has, we play under the play0 card with getMinOrderCard; if
            // not, we play our highest card of the kind.
            if (checkHaveKindEnemy(cardInfo, uStateKing, vKindPlay)) {
                sData += "\n07";
                if (checkStartKindPlay(inc(uStateKing), vKindPlay)) {
                    sData += "\n08";
                    vIndex = getMinOrderCard(uStateKing, vKindPlay, cardPlay[orderCenter.play0].num);
                    if (vIndex != -1) {
                        addMesKing("Ki0105");
                        return vIndex;
                    }
                } else {
                    sData += "\n09";
                    vIndex = getMaxCard(uStateKing, vKindPlay);
                    if (vIndex != -1) {
                        addMesKing("Ki0024");
                        return vIndex;
                    }
                }
            }
            sData += "\n10";
            // getAdvicePlayKind is given the num of the play0 card as a reference.
            vIndex = getAdvicePlayKind(uStateKing, vKindPlay, cardPlay[orderCenter.play0].num);
            if (vIndex != -1) {
                addMesKing("Ki0097");
                return vIndex;
            }
            sData += "\n11";
            vIndex = getMinOrderCard(uStateKing, vKindPlay, cardPlay[orderCenter.play0].num);
            if (vIndex != -1) {
                addMesKing("Ki0029");
                return vIndex;
            }
            sData += "\n12";
            vIndex = getMaxCard(uStateKing, vKindPlay);
            if (vIndex != -1) {
                addMesKing("Ki0030");
                return vIndex;
            }
            sData += "\n13";
            vIndex = getMinCard(uStateKing, vKindPlay);
            if (vIndex != -1) {
                addMesKing("Ki0031");
                return vIndex;
            }
            sData += "\n14";
            // Reached when no card of vKindPlay was found. The heart plays below need the 11 or 12
            // in hand.
            if (vEnableKing || vEnable12) {
                sData += "\n15";
                vMin = getCountSmallCard(vKindPlay, cardPlay[orderCenter.play0].num);
                vCount = cardInfo[ord(vKindPlay)].count;
                // Example: in a multi-seat game with vCount 1, the first rule applies. With vCount
                // 4 and vMin 3, the second applies because vMin equals vCount - 1. In a two-seat
                // game the second rule repeats the call the first one just made.
                if (!isMulti || vCount == 1) {
                    vIndex = getMaxCard(uStateKing, KindCard.hearts, false, 11);
                    if (vIndex != -1) {
                        addMesKing("Ki0025");
                        return vIndex;
                    }
                }
                sData += "\n16";
                if ((!isMulti || vMin == vCount - 1)) {
                    vIndex = getMaxCard(uStateKing, KindCard.hearts, false, 11);
                    if (vIndex != -1) {
                        addMesKing("Ki0026");
                        return vIndex;
                    }
                }
                sData += "\n17";
                // The limit of 12 for the four-argument getMaxCard, and the smart-min fallback
                // while holding the 11, are used only when levelPlayAll is set.
                if (levelPlayAll) {
                    sData += "\n18";
                    vIndex = getMaxCard(uStateKing, KindCard.hearts, false, 12);
                    if (vIndex != -1) {
                        addMesKing("Ki0027");
                        return vIndex;
                    }
                    sData += "\n19";
                    if (vEnableKing) {
                        K = getCountSmartMin(cardInfo, false);
                        if (K != KindCard.none) {
                            vIndex = getMaxCard(uStateKing, K);
                            if (vIndex != -1) {
                                addMesKing("Ki0028");
                                return vIndex;
                            }
                        }
                    }
                }
            }
            sData += "\n20";
            if (levelPlayAll) {
                sData += "\n21";
                vIndex = getMathRandomCard();
                if (vIndex != -1) {
                    addMesKing("Ki0033");
                    return vIndex;
                }
            }
        } catch (Exception e) {
            this.addErrorData("Tricks060", e, sData);
        }
        return -1;
    }

    /**
     * Rules for orderCenter.order 2. The hearts block is tried first, then a block for when the
     * inc seat has no hearts by checkHaveKindPlay, then levelPlayAll fallbacks. Unlike playKing1
     * it has no catch of its own, so exceptions go to the public method's handler.
     */
    private int playKing2(boolean levelPlayAll) {
        if (vKindPlay == KindCard.hearts) {
            // Holding both special hearts on a hearts trick plays the 12 at once.
            if (vEnableKing && vEnable12) {
                vIndex = getIndexCard(uStateKing, KindCard.hearts, 12);
                if (vIndex != -1) {
                    addMesKing("Ki0041");
                    return vIndex;
                }
            }
        }
        if (vKindPlay == KindCard.hearts) {
            // vHold is the center card picked by getMaxCenter for hearts. Its num and owner choose
            // the following rules.
            vHold = getMaxCenter(vKindPlay);
            if (vHold != -1) {
                if (vEnableKing) {
                    if (cardPlay[vHold].num == 12) {
                        // The center 12 counts only when it was not played by our partner in a
                        // multi-seat game.
                        if (!isMulti || !isCopartnerState(cardPlay[vHold].statePlayer)) {
                            vIndex = getIndexCard(uStateKing, KindCard.hearts, 11);
                            // The 11 is played on high level. The lowest heart is played on medium
                            // level, under the same tag. Otherwise the random chain decides.
                            if (ArbSettingGame.isLevelHigh() && vIndex != -1) {
                                addMesKing("Ki0034");
                                return vIndex;
                            }
                            vIndex = getMinCard(uStateKing, KindCard.hearts);
                            if (ArbSettingGame.isLevelMedium() && vIndex != -1) {
                                addMesKing("Ki0034");
                                return vIndex;
                            }
                            vIndex = getMathRandomCard();
                            if (vIndex != -1) {
                                addMesKing("Ki0043");
                                return vIndex;
                            }
                        }
                    }
                }
            }
            if (cardPlay[vHold].num == 11) {
                // With the 11 in the center, a partner's 11 lets us play our highest heart.
                // Otherwise the lowest heart is played.
                if (isMulti && isCopartnerState(cardPlay[vHold].statePlayer)) {
                    vIndex = getMaxCard(uStateKing, KindCard.hearts);
                    if (vIndex != -1) {
                        addMesKing("Ki0044");
                        return vIndex;
                    }
                }
                vIndex = getMinCard(uStateKing, KindCard.hearts);
                if (vIndex != -1) {
                    addMesKing("Ki0035");
                    return vIndex;
                }
            }
            // If checkCardKindPlay is false for the inc seat and hearts, the four-argument
            // getMaxCard with 12 is tried before the one with 10.
            if (!checkCardKindPlay(cardInfo, inc(uStateKing), KindCard.hearts)) {
                vIndex = getMaxCard(uStateKing, KindCard.hearts, false, 12);
                if (vIndex != -1) {
                    addMesKing("Ki0040");
                    return vIndex;
                }
            }
            vIndex = getMaxCard(uStateKing, KindCard.hearts, false, 10);
            if (vIndex != -1) {
                addMesKing("Ki0036");
                return vIndex;
            }
            vIndex = getMinCard(uStateKing, KindCard.hearts);
            if (vIndex != -1) {
                addMesKing("Ki0037");
                return vIndex;
            }
            vIndex = getMaxCard(uStateKing, KindCard.hearts);
            if (vIndex != -1) {
                addMesKing("Ki0038");
                return vIndex;
            }
            vIndex = getNotHaveCardEnemy();
            if (vIndex != -1) {
                addMesKing("Ki0039");
                return vIndex;
            }
        }
        // This runs for any led kind. Hearts reach it only after every hearts rule above has found
        // nothing.
        if (!checkHaveKindPlay(cardInfo, inc(uStateKing), KindCard.hearts)) {
            vIndex = getMaxCard(uStateKing, vKindPlay);
            if (vIndex != -1) {
                addMesKing("Ki0047");
                return vIndex;
            }
            vIndex = getMinCard(uStateKing, vKindPlay);
            if (vIndex != -1) {
                addMesKing("Ki0048");
                return vIndex;
            }
            // After the highest and lowest of vKindPlay both failed, the 11 is considered. If a
            // multi-seat partner holds the top center card, extra conditions apply; otherwise the
            // 11 is played directly.
            if (vEnableKing) {
                vHold = getMaxCenter(vKindPlay);
                if (vHold != -1 && isMulti && isCopartnerState(cardPlay[vHold].statePlayer)) {
                    // This needs getCountSmallCard to return -1 for the partner's center card and
                    // uStateKing to still count cards of vKindPlay. It also needs play1 to be of
                    // another kind, or the inc seat to hold the kind from indexHistory() 6 onward.
                    if (getCountSmallCard(vKindPlay, cardPlay[vHold].num) == -1
                            && GetCountKind(uStateKing, vKindPlay) > 0) {
                        if (cardPlay[orderCenter.play1].kind != vKindPlay
                                || (checkHaveKindPlay(cardInfo, inc(uStateKing), vKindPlay) && indexHistory() >= 6)) {
                            vIndex = getIndexCard(uStateKing, KindCard.hearts, 11);
                            if (vIndex != -1) {
                                addMesKing("Ki0108");
                                return vIndex;
                            }
                        }
                    }
                } else {
                    vIndex = getIndexCard(uStateKing, KindCard.hearts, 11);
                    if (vIndex != -1) {
                        addMesKing("Ki0095");
                        return vIndex;
                    }
                }
            }

            // Both calls share the same smart-min kind and the tag Ki0101; the highest card is
            // tried only when the lowest is -1.
            K = getCountSmartMin(cardInfo, false);
            vIndex = getMinCard(uStateKing, K);
            if (vIndex != -1) {
                addMesKing("Ki0101");
                return vIndex;
            }
            vIndex = getMaxCard(uStateKing, K);
            if (vIndex != -1) {
                addMesKing("Ki0101");
                return vIndex;
            }
            // With the 12 held, it is played when none of the smart-min kind could be.
            if (vEnable12) {
                vIndex = getIndexCard(uStateKing, KindCard.hearts, 12);
                if (vIndex != -1) {
                    addMesKing("Ki0102");
                    return vIndex;
                }
            }
            vIndex = getMathRandomCard();
            if (vIndex != -1) {
                addMesKing("Ki0049");
                return vIndex;
            }
        }
        // Fallbacks reached only with levelPlayAll set.
        if (levelPlayAll) {
            // getMinOrderCard compares against the num of the play0 card, as in playKing1.
            vIndex = getMinOrderCard(uStateKing, vKindPlay, cardPlay[orderCenter.play0].num);
            if (vIndex != -1) {
                addMesKing("Ki0053");
                return vIndex;
            }

            vIndex = getMaxCard(uStateKing, vKindPlay);
            if (vIndex != -1) {
                addMesKing("Ki0054");
                return vIndex;
            }
            vIndex = getMinCard(uStateKing, vKindPlay);
            if (vIndex != -1) {
                addMesKing("Ki0055");
                return vIndex;
            }
            // The special heart cards are used only when the top center card of vKindPlay is not
            // the partner's in a multi-seat game.
            vHold = getMaxCenter(vKindPlay);
            if (vHold != -1) {
                if (!isMulti || !isCopartnerState(cardPlay[vHold].statePlayer)) {
                    vIndex = getMaxCard(uStateKing, KindCard.hearts, false, 11);
                    if (vIndex != -1) {
                        addMesKing("Ki0050");
                        return vIndex;
                    }
                    vIndex = getMaxCard(uStateKing, KindCard.hearts, false, 12);
                    if (vIndex != -1) {
                        addMesKing("Ki0051");
                        return vIndex;
                    }
                }
            }
            vIndex = getMathRandomCard();
            if (vIndex != -1) {
                addMesKing("Ki0052");
                return vIndex;
            }
        }
        return -1;
    }

    /**
     * Rules for orderCenter.order 3, which mirror playKing2. The differences are the 12-heart
     * rules, checkKingCenter in place of the inc-seat hearts test, and a different set of level
     * gates.
     */
    private int playKing3(boolean levelPlayAll) {
        if (vKindPlay == KindCard.hearts) {
            if (vEnableKing) {
                if (vEnable12) {
                    vIndex = getIndexCard(uStateKing, KindCard.hearts, 12);
                    if (vIndex != -1) {
                        addMesKing("Ki0056");
                        return vIndex;
                    }
                }
            }
            // If the 11 of hearts is not in the center, this plays the 12 under the same tag as
            // the rule above, whether or not the 11 is held.
            if (!checkKingCenter()) {
                vIndex = getIndexCard(uStateKing, KindCard.hearts, 12);
                if (vIndex != -1) {
                    addMesKing("Ki0056");
                    return vIndex;
                }
            }
        }
        if (vKindPlay == KindCard.hearts) {
            vHold = getMaxCenter(vKindPlay);
            if (vHold != -1) {
                if (vEnableKing) {
                    if (cardPlay[vHold].num == 12) {
                        // As in playKing2, a center 12 played by our partner in a multi-seat game
                        // does not trigger these three rules.
                        if (!isMulti || !isCopartnerState(cardPlay[vHold].statePlayer)) {
                            vIndex = getIndexCard(uStateKing, KindCard.hearts, 11);
                            if (vIndex != -1) {
                                addMesKing("Ki0057");
                                return vIndex;
                            }
                            vIndex = getMinCard(uStateKing, KindCard.hearts);
                            if (vIndex != -1) {
                                addMesKing("Ki0058");
                                return vIndex;
                            }
                            vIndex = getMathRandomCard();
                            if (vIndex != -1) {
                                addMesKing("Ki0059");
                                return vIndex;
                            }
                        }
                    }
                }
            }
            if (cardPlay[vHold].num == 11) {
                if (isMulti && isCopartnerState(cardPlay[vHold].statePlayer)) {
                    vIndex = getMaxCard(uStateKing, KindCard.hearts);
                    // The partner's 11 gives the highest heart only on medium level or above;
                    // otherwise the lowest heart is played.
                    if (ArbSettingGame.isLevelMedium() && vIndex != -1) {
                        addMesKing("Ki0060");
                        return vIndex;
                    }
                }
                vIndex = getMinCard(uStateKing, KindCard.hearts);
                if (vIndex != -1) {
                    addMesKing("Ki0061");
                    return vIndex;
                }
            }
            vIndex = getMaxCard(uStateKing, KindCard.hearts, false, 10);
            // The four-argument getMaxCard with 10 is used on high level only.
            if (ArbSettingGame.isLevelHigh() && vIndex != -1) {
                addMesKing("Ki0062");
                return vIndex;
            }
            // vKindPlay is hearts inside this block, so this makes the same call as the Ki0063
            // rule that follows.
            vIndex = getMinCard(uStateKing, vKindPlay);
            if (vIndex != -1) {
                addMesKing("Ki0106");
                return vIndex;
            }
            vIndex = getMinCard(uStateKing, KindCard.hearts);
            if (vIndex != -1) {
                addMesKing("Ki0063");
                return vIndex;
            }
            vIndex = getMaxCard(uStateKing, KindCard.hearts);
            if (vIndex != -1) {
                addMesKing("Ki0064");
                return vIndex;
            }
            vIndex = getNotHaveCardEnemy();
            if (vIndex != -1) {
                addMesKing("Ki0065");
                return vIndex;
            }
        }
        // With the 11 of hearts in the center, this plays the lowest card of the led kind, or the
        // random chain.
        if (checkKingCenter()) {
            vIndex = getMinCard(uStateKing, vKindPlay);
            if (vIndex != -1) {
                addMesKing("Ki0066");
                return vIndex;
            }
            vIndex = getMathRandomCard();
            if (vIndex != -1) {
                addMesKing("Ki0067");
                return vIndex;
            }
        }
        if (levelPlayAll) {
            vIndex = getMaxCard(uStateKing, vKindPlay);
            if (vIndex != -1) {
                addMesKing("Ki0072");
                return vIndex;
            }
            vIndex = getMinCard(uStateKing, vKindPlay);
            if (vIndex != -1) {
                addMesKing("Ki0073");
                return vIndex;
            }
            vHold = getMaxCenter(vKindPlay);
            if (vHold != -1) {
                if (!isMulti || !isCopartnerState(cardPlay[vHold].statePlayer)) {
                    vIndex = getMaxCard(uStateKing, KindCard.hearts, false, 11);
                    if (vIndex != -1) {
                        addMesKing("Ki0074");
                        return vIndex;
                    }
                    vIndex = getMaxCard(uStateKing, KindCard.hearts, false, 12);
                    if (vIndex != -1) {
                        addMesKing("Ki0075");
                        return vIndex;
                    }
                }
            }
            vIndex = getMathRandomCard();
            if (vIndex != -1) {
                // The same tag as the last fallback of playKing2, so the log does not show which
                // order produced it.
                addMesKing("Ki0052");
                return vIndex;
            }
        }
        return -1;
    }

    /**
     * Shortcut that logs the tag with isMes true.
     */
    private void addMesKing(String sMes) {
        addMesKing(sMes, true);
    }

    /**
     * The log line joins "King", text1 of uStateKing, the order number, ": " and the tag. For
     * example, order 2 with tag Ki0036 ends in "2: Ki0036".
     */
    private void addMesKing(String sMes, boolean isMes) {
        addMesProcess("King" + text1(uStateKing) + Integer.toString(orderCenter.order) + ": " + sMes, isMes);
    }

    /**
     * Public entry point. It has a return type, so it is an ordinary method despite sharing the
     * class name; the empty constructor above is the only constructor. It resets per-call state,
     * then dispatches on orderCenter.order 0 to 3; any other order returns -1. levelPlayAll is passed
     * on unchanged. Exceptions are logged as Tricks057 with the sData markers, and -1 is returned.
     */
    public int KingComputer(StatePlayer pStateKing, boolean levelPlayAll) {
        // Set before the try, so later helpers and the error path all see this seat.
        this.uStateKing = pStateKing;
        String sData = null;
        try {
            sData = "00" + "\n01";
            // orderCenter is fetched on every call, and the play methods read order, play0 and
            // play1 from it.
            orderCenter = getOrderCenter();
            // Four fresh CardInfo slots, one per kind position returned by ord. getCardInfo fills
            // them for uStateKing.
            cardInfo = new CardInfo[4];
            for (int i = 0; i < cardInfo.length; i++) {
                cardInfo[i] = new CardInfo();
            }
            getCardInfo(cardInfo, uStateKing);

            sData += "\n02";
            // Without a play0 card there is no kind to follow, so vKindPlay becomes none.
            if (orderCenter.play0 != -1) {
                vKindPlay = cardPlay[orderCenter.play0].kind;
            } else {
                vKindPlay = KindCard.none;
            }
            heartsOrd = ord(KindCard.hearts);
            sData += "\n03";
            // The heart count and both flags are reset before the scan. Otherwise values from a
            // previous call would stay.
            vCountHeart = 0;
            vEnableKing = false;
            vEnable12 = false;
            // Only cards that isCardPlay counts for uStateKing are included. Example: holding
            // hearts with nums 3, 11 and 12 gives vCountHeart 3 with both flags true.
            for (int i = 0; i < 52; i++) {
                if (isCardPlay(cardPlay[i], uStateKing)) {
                    if (cardPlay[i].kind == KindCard.hearts) {
                        vCountHeart++;
                        if (cardPlay[i].num == 12) {
                            vEnable12 = true;
                        }
                        if (cardPlay[i].num == 11) {
                            vEnableKing = true;
                        }
                    }
                }
            }
            sData += "\n04:" + Integer.toString(orderCenter.order);
            // Orders 0 to 3 each have a method; any other value falls through to -1.
            if (orderCenter.order == 0) {
                return playKing0(levelPlayAll);
            }
            if (orderCenter.order == 1) {
                return playKing1(levelPlayAll);
            }
            if (orderCenter.order == 2) {
                return playKing2(levelPlayAll);
            }
            if (orderCenter.order == 3) {
                return playKing3(levelPlayAll);
            }
        } catch (Exception e) {
            // Any exception during setup, or thrown from playKing0, playKing2 or playKing3, is
            // logged as Tricks057 with the sData markers, and -1 is returned.
            this.addError("Tricks057", e, sData);
        }
        return -1;
    }

}
