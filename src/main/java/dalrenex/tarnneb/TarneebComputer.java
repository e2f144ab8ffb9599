/*
 * Chooses the card that a computer-controlled seat puts into the center and then plays it. The
 * constructor registers a callback, and that callback passes the seat to move to tarnnebComputer.
 * tarnnebComputer rebuilds the per-kind statistics in cardInfo, reads the seat's place in the
 * center from getOrderCenter, and calls play0, play1, play2 or play3 for orderCenter.order 0 to 3.
 * Each of those methods walks an ordered list of rules. Every rule asks an inherited helper for a
 * cardPlay index and returns it as soon as that index is not -1, so an earlier rule always wins
 * over a later one. All fields are scratch state shared by these methods, so the play methods and
 * helpers rely on tarnnebComputer having set statePlayer, cardInfo, orderCenter, vKindPlay and
 * masterOrd first.
 */
package dalrenex.tarnneb;

import dalrenex.general.BaseCards;
import dalrenex.general.BasePlay;
import dalrenex.general.MangCard;

import com.dalvevex.arbenginegame.ArbSettingGame;

public class TarneebComputer extends TarnnebStatistics {
    /**
     * Index into cardPlay of the card picked by the rule now running, or -1. Every rule overwrites
     * it, tarnnebComputer resets it to -1 before dispatching, and the final value is what goes to
     * moveToCenter.
     */
    private int vIndex;
    /**
     * Index into cardPlay of the center card that a reply is measured against. It is taken from
     * getMaxCenterTarneeb or getMaxCenter, and cardPlay[vHold].num is the bar that comparisons
     * such as "num > cardPlay[vHold].num" must pass.
     */
    private int vHold;
    /**
     * Only getMinCountEnemy writes and reads this field. It holds the smallest count accepted so
     * far during that scan and starts each scan at 14.
     */
    private int vHoldCount;
    /**
     * Per-kind statistics for the deciding seat, one entry per kind, indexed by ord(kind) or
     * masterOrd. It is replaced by a fresh array on every tarnnebComputer call, so it never
     * carries data from an earlier decision.
     */
    private BasePlay.CardInfo[] cardInfo;
    /**
     * Seat being decided for. Every helper call that asks about self, partner (copartnerState) or
     * neighbours (inc, dec) is made relative to this value.
     */
    private StatePlayer statePlayer;
    /**
     * Kind of the card at orderCenter.play0 when at least one card is in the center, and
     * KindCard.none when orderCenter.order is 0. The play1 to play3 rules use it as the kind to
     * follow or beat.
     */
    private KindCard vKindPlay;
    /**
     * ord(vKindPlay). Only play1 reads it, and only on a path where order is 1, so it always
     * refers to a real kind there.
     */
    private int vKindPlayIndex;
    /**
     * Result of getOrderCenter for this call. Its order field picks the play method, and its play0
     * and play1 fields are cardPlay indexes of center cards that play1 and play2 compare against.
     */
    private OrderCenter orderCenter;
    /**
     * ord(masterCard). It is the cardInfo index of the masterCard kind and is used by play0 and
     * getMinCountEnemy.
     */
    private int masterOrd;
    /**
     * Kind returned by getStartCardKind for the partner seat. A card of this kind is only led when
     * the result is not none; in the partner branch of play0 it must also differ from masterCard.
     */
    private KindCard vHoldKind;
    /**
     * Scratch kind shared by the rules in play0. Each rule overwrites it before use, so no value
     * is carried between rules.
     */
    private KindCard k;
    /**
     * Kind from getCountSmartMin(cardInfo, false). When it differs from vKind02, the rules lead
     * getMaxCard in it; when the two match, they lead getMediumCard.
     */
    private KindCard vKind01;
    /**
     * Kind from the one-argument getCountSmartMin(cardInfo). It is compared with vKind01 to choose
     * between the max and medium card of vKind01.
     */
    private KindCard vKind02;
    /*MessageKey*/
    private final String sMesCr0001 = "Cr0001";
    /**
     * Like sMesCr0001 above, each of these keys is only passed to addMesProcess right before a
     * rule returns its index, so the process log shows which rule chose the card. Reusing a key in
     * two rules, as happens with sMesCr0006, sMesCr0010 and sMesCr0020, makes those rules look the
     * same in the log.
     */
    private final String sMesCr0002 = "Cr0002";
    private final String sMesCr0003 = "Cr0003";
    private final String sMesCr0004 = "Cr0004";
    private final String sMesCr0005 = "Cr0005";
    private final String sMesCr0006 = "Cr0006";
    private final String sMesCr0007 = "Cr0007";
    private final String sMesCr0008 = "Cr0008";
    private final String sMesCr0009 = "Cr0009";
    private final String sMesCr0010 = "Cr0010";
    private final String sMesCr0011 = "Cr0011";
    private final String sMesCr0012 = "Cr0012";
    private final String sMesCr0013 = "Cr0013";
    private final String sMesCr0014 = "Cr0014";
    private final String sMesCr0015 = "Cr0015";
    private final String sMesCr0016 = "Cr0016";
    private final String sMesCr0017 = "Cr0017";
    private final String sMesCr0018 = "Cr0018";
    private final String sMesCr0019 = "Cr0019";
    private final String sMesCr0020 = "Cr0020";
    private final String sMesCr0021 = "Cr0021";
    private final String sMesCr0022 = "Cr0022";
    private final String sMesCr0023 = "Cr0023";
    private final String sMesCr0024 = "Cr0024";
    private final String sMesCr0025 = "Cr0025";
    private final String sMesCr0026 = "Cr0026";
    private final String sMesCr0027 = "Cr0027";
    private final String sMesCr0028 = "Cr0028";
    private final String sMesCr0029 = "Cr0029";
    private final String sMesCr0030 = "Cr0030";
    private final String sMesCr0031 = "Cr0031";
    private final String sMesCr0032 = "Cr0032";
    private final String sMesCr0033 = "Cr0033";
    private final String sMesCr0034 = "Cr0034";
    private final String sMesCr0035 = "Cr0035";
    private final String sMesCr0036 = "Cr0036";
    private final String sMesCr0038 = "Cr0038";
    private final String sMesCr0039 = "Cr0039";
    private final String sMesCr0040 = "Cr0040";
    private final String sMesCr0041 = "Cr0041";
    private final String sMesCr0042 = "Cr0042";
    private final String sMesCr0043 = "Cr0043";
    private final String sMesCr0044 = "Cr0044";
    private final String sMesCr0045 = "Cr0045";
    private final String sMesCr0046 = "Cr0046";
    private final String sMesCr0047 = "Cr0047";
    private final String sMesCr0048 = "Cr0048";
    private final String sMesCr0049 = "Cr0049";
    private final String sMesCr0050 = "Cr0050";
    private final String sMesCr0051 = "Cr0051";
    private final String sMesCr0052 = "Cr0052";
    private final String sMesCr0053 = "Cr0053";
    private final String sMesCr0054 = "Cr0054";
    private final String sMesCr0055 = "Cr0055";
    private final String sMesCr0056 = "Cr0056";
    private final String sMesCr0057 = "Cr0057";
    private final String sMesCr0058 = "Cr0058";
    private final String sMesCr0059 = "Cr0059";
    private final String sMesCr0060 = "Cr0060";
    private final String sMesCr0061 = "Cr0061";
    private final String sMesCr0062 = "Cr0062";
    private final String sMesCr0063 = "Cr0063";
    private final String sMesCr0064 = "Cr0064";
    private final String sMesCr0065 = "Cr0065";
    private final String sMesCr0066 = "Cr0066";
    private final String sMesCr0067 = "Cr0067";
    private final String sMesCr0068 = "Cr0068";
    private final String sMesCr0069 = "Cr0069";
    private final String sMesCr0070 = "Cr0070";
    private final String sMesCr0071 = "Cr0071";
    private final String sMesCr0072 = "Cr0072";
    private final String sMesCr0073 = "Cr0073";
    private final String sMesCr0074 = "Cr0074";
    private final String sMesCr0075 = "Cr0075";
    private final String sMesCr0076 = "Cr0076";
    private final String sMesCr0077 = "Cr0077";
    private final String sMesCr0078 = "Cr0078";
    private final String sMesCr0079 = "Cr0079";
    private final String sMesCr0080 = "Cr0080";
    private final String sMesCr0081 = "Cr0081";
    private final String sMesCr0082 = "Cr0082";
    private final String sMesCr0083 = "Cr0083";
    private final String sMesCr0084 = "Cr0084";
    private final String sMesCr0085 = "Cr0085";
    private final String sMesCr0086 = "Cr0086";
    private final String sMesCr0087 = "Cr0087";
    private final String sMesCr0088 = "Cr0088";
    private final String sMesCr0089 = "Cr0089";
    private final String sMesCr0090 = "Cr0090";
    private final String sMesCr0091 = "Cr0091";
    private final String sMesCr0092 = "Cr0092";
    private final String sMesCr0093 = "Cr0093";
    private final String sMesCr0094 = "Cr0094";
    private final String sMesCr0095 = "Cr0095";
    private final String sMesCr0096 = "Cr0096";
    private final String sMesCr0097 = "Cr0097";
    private final String sMesCr0098 = "Cr0098";
    private final String sMesCr0099 = "Cr0099";
    private final String sMesCr0100 = "Cr0100";
    private final String sMesCr0101 = "Cr0101";
    private final String sMesCr0102 = "Cr0102";
    private final String sMesCr0103 = "Cr0103";
    private final String sMesCr0104 = "Cr0104";
    private final String sMesCr0105 = "Cr0105";
    private final String sMesCr0106 = "Cr0106";
    private final String sMesCr0107 = "Cr0107";
    private final String sMesCr0108 = "Cr0108";
    private final String sMesCr0109 = "Cr0109";
    private final String sMesCr0110 = "Cr0110";
    private final String sMesCr0111 = "Cr0111";
    private final String sMesCr0112 = "Cr0112";
    private final String sMesCr0113 = "Cr0113";
    private final String sMesCr0114 = "Cr0114";
    private final String sMesCr0115 = "Cr0115";
    private final String sMesCr0116 = "Cr0116";
    private final String sMesCr0117 = "Cr0117";
    private final String sMesCr0118 = "Cr0118";
    private final String sMesCr0120 = "Cr0120";
    private final String sMesCr0121 = "Cr0121";
    private final String sMesCr0122 = "Cr0122";
    private final String sMesCr0123 = "Cr0123";
    private final String sMesCr0124 = "Cr0124";
    private final String sMesCr0125 = "Cr0125";
    private final String sMesCr0126 = "Cr0126";
    private final String sMesCr0127 = "Cr0127";
    private final String sMesCr0128 = "Cr0128";
    private final String sMesCr0129 = "Cr0129";
    private final String sMesCr0130 = "Cr0130";
    private final String sMesCr0131 = "Cr0131";
    private final String sMesCr0132 = "Cr0132";
    private final String sMesCr0133 = "Cr0133";
    private final String sMesCr0134 = "Cr0134";
    private final String sMesCr0135 = "Cr0135";
    private final String sMesCr0136 = "Cr0136";
    private final String sMesCr0137 = "Cr0137";
    private final String sMesCr0138 = "Cr0138";
    private final String sMesCr0139 = "Cr0139";
    private final String sMesCr0140 = "Cr0140";
    private final String sMesCr0141 = "Cr0141";
    private final String sMesCr0142 = "Cr0142";
    private final String sMesCr0143 = "Cr0143";
    private final String sMesCr0144 = "Cr0144";
    private final String sMesCr0145 = "Cr0145";
    /*MessageKey*/

    public TarneebComputer() {
        // Registers the decision hook on mangCard. Whenever mangCard asks for a seat's next move,
        // tarnnebComputer runs for that seat and its boolean is returned as the callback result.
        mangCard.setOnNextTarneeb(new MangCard.OnNextTarneeb() {
            @Override
            public boolean onNextTarneeb(StatePlayer nextTarneeb) {
                return tarnnebComputer(nextTarneeb);
            }
        });
    }

    /**
     * Same as getMinCountEnemy(true), so a kind with count 0 may be returned.
     */
    private KindCard getMinCountEnemy() {
        return getMinCountEnemy(true);
    }

    /**
     * Returns the non-masterCard kind with the lowest cardInfo count among kinds where at least
     * one seat that is neither statePlayer nor its partner still has its history flag false. It
     * returns KindCard.none when no kind qualifies. Example with isEmpty true, counts 3, 0, 2 for
     * indexes 0 to 2, masterOrd 3 and all three qualifying: index 0 is taken at 3, then index 1 at
     * 0, and index 2 is not below 0, so the kind at index 1 comes back.
     */
    private KindCard getMinCountEnemy(boolean isEmpty) {
        KindCard minKind = KindCard.none;
        // Starting at 14 lets the first qualifying kind through the strict less-than test below.
        vHoldCount = 14;
        for (int i = 0; i < cardInfo.length; i++) {
            // The masterCard kind is never a candidate, whatever its count.
            if (masterOrd != i) {
                // some enemy has not yet shown out of this kind
                if ((copartnerState(this.statePlayer) != StatePlayer.player0 && this.statePlayer != StatePlayer.player0 && !this.cardInfo[i].historyPlayer0)
                        || (copartnerState(this.statePlayer) != StatePlayer.player1 && this.statePlayer != StatePlayer.player1 && !this.cardInfo[i].historyPlayer1)
                        || (copartnerState(this.statePlayer) != StatePlayer.player2 && this.statePlayer != StatePlayer.player2 && !this.cardInfo[i].historyPlayer2)
                        || (copartnerState(this.statePlayer) != StatePlayer.player3 && this.statePlayer != StatePlayer.player3 && !this.cardInfo[i].historyPlayer3)) {
                    // Strict less-than means that on equal counts the kind with the lower index is
                    // kept.
                    if (this.cardInfo[i].count < this.vHoldCount) {
                        // With isEmpty false, a count of 0 is skipped before it can become the
                        // minimum. In the example of counts 3, 0, 2 the result becomes the kind at
                        // index 2 with count 2.
                        if (!isEmpty && this.cardInfo[i].count == 0) {
                            continue;
                        }
                        this.vHoldCount = this.cardInfo[i].count;
                        minKind = indexKindCard(i);
                    }
                }
            }
        }
        // vHoldCount is left at the accepted minimum, or at 14 when minKind is still none.
        return minKind;
    }

    /**
     * This counts how many of the two neighbouring seats, dec and inc of this seat, have the
     * history flag set for the given kind, so the result is 0, 1 or 2. The callers test it for == 0, > 0
     * and == 2.
     */
    private int getHaveNumber(KindCard kind) {
        // Callers pass masterCard or a kind already checked against KindCard.none, so type indexes
        // the four-entry cardInfo array.
        int type = ord(kind);
        int count = 0;
        if (this.cardInfo[type].historyPlayer0 && (dec(this.statePlayer) == StatePlayer.player0 || inc(this.statePlayer) == StatePlayer.player0))
            count++;
        if (this.cardInfo[type].historyPlayer1 && (dec(this.statePlayer) == StatePlayer.player1 || inc(this.statePlayer) == StatePlayer.player1))
            count++;
        if (this.cardInfo[type].historyPlayer2 && (dec(this.statePlayer) == StatePlayer.player2 || inc(this.statePlayer) == StatePlayer.player2))
            count++;
        if (this.cardInfo[type].historyPlayer3 && (dec(this.statePlayer) == StatePlayer.player3 || inc(this.statePlayer) == StatePlayer.player3))
            count++;
        return count;
    }

    /**
     * Finds the masterCard-kind card in the center with the highest num and returns its cardPlay
     * index, or -1 when no masterCard-kind card is in the center.
     */
    private int getMaxCenterTarneeb() {
        // Starting vCount at -1 lets the first masterCard-kind card in the center be accepted
        // whatever its num.
        int vCount = -1;
        // This local shadows the field vIndex, so the scan leaves the field untouched. Callers
        // copy the result into vHold or vIndex themselves.
        int vIndex = -1;
        // Walks cardPlay indexes 0 to 51.
        for (int i = 0; i < 52; i++) {
            if (cardPlay[i].stateCard == StateCard.center) {
                if (cardPlay[i].kind == masterCard) {
                    // Strict greater-than keeps the earlier index on equal num. Example: center
                    // masterCard cards with num 4 at index 10 and num 9 at index 30 give 30.
                    if (cardPlay[i].num > vCount) {
                        vCount = cardPlay[i].num;
                        vIndex = i;
                    }
                }
            }
        }
        return vIndex;
    }

    /**
     * A fallback pick that contains no random call. It chooses a kind from the statistics, takes
     * getMinCard in that kind, and otherwise takes the lowest-index playable card outside
     * masterCard. Many rules call it as their last resort.
     */
    private int getMathRandomCard() {
        // The count recorded for the masterCard kind decides which kind helper is asked.
        int vCount = cardInfo[ord(masterCard)].count;
        int tmpIndex = -1;
        KindCard kind;

        // With a positive masterCard count, the kind comes from getCountSmartMin(cardInfo, false).
        // With a count of 0, it comes from getCountMax(cardInfo).
        if (vCount > 0) {
            kind = getCountSmartMin(cardInfo, false);
        } else {
            kind = getCountMax(cardInfo);
        }

        // A none kind skips getMinCard, leaving tmpIndex at -1 so the scan below runs.
        if (kind != KindCard.none) {
            tmpIndex = getMinCard(statePlayer, kind);
        }

        // Takes the first playable card in cardPlay order whose kind is not masterCard. If every
        // playable card is masterCard kind, -1 comes back, and the caller moves on to its next
        // rule.
        if (tmpIndex == -1) {
            for (int i = 0; i < cardPlay.length; i++) {
                if (isCardPlay(cardPlay[i], statePlayer) && cardPlay[i].kind != masterCard) {
                    addMesProcess(sMesCr0140, true);
                    tmpIndex = i;
                    return tmpIndex;
                }
            }
        }

        return tmpIndex;
    }

    /**
     * Asks checkCardKindPlay whether the partner of statePlayer is marked for the masterCard kind
     * in cardInfo. play0 combines this with isCopartnerWin to choose its partner branch.
     */
    private boolean checkTarneebInCopartner() {
        return checkCardKindPlay(cardInfo, copartnerState(statePlayer), masterCard);
    }

    /**
     * True when stateTmp is the partner seat of statePlayer. Callers pass the statePlayer of a
     * center card to learn whether the partner put it there.
     */
    private boolean isCopartnerState(StatePlayer stateTmp) {
        return copartnerState(statePlayer) == stateTmp;
    }

    /**
     * Always false when typePlay is tarneeb63. Otherwise it is true when getResultSurmise for this
     * seat is at least 5 and exceeds getResultNow. Example: surmise 7 and now 4 give true; surmise
     * 5 and now 5 give false because the second test is strict.
     */
    private boolean isPlayMe() {
        if (typePlay == TypePlay.tarneeb63) {
            return false;
        } else {
            int vGoalNow = getResultSurmise(statePlayer);
            int vGoalCur = getResultNow(statePlayer);
            return vGoalNow >= 5 && vGoalNow > vGoalCur;
        }
    }

    /**
     * Same test for the seat after statePlayer (inc), but the comparison is reversed: true when
     * its surmise is at least 5 and below its getResultNow. Example: surmise 6 and now 8 give
     * true; surmise 6 and now 6 give false.
     */
    private boolean isPlayNext() {
        int vNow = getResultSurmise(inc(statePlayer));
        int vCurr = getResultNow(inc(statePlayer));
        return vNow >= 5 && vNow < vCurr;
    }

    /**
     * Mirror of isPlayNext for the seat before statePlayer (dec), with the same reversed
     * comparison.
     */
    private boolean isPlayPrior() {
        int vNow = getResultSurmise(dec(statePlayer));
        int vCurr = getResultNow(dec(statePlayer));
        return vNow >= 5 && vNow < vCurr;
    }


    /**
     * Picks a lead card when the center is empty. Four groups of rules run in order: the group for
     * getIndexRecycle() == 0, the group for a winning partner who holds masterCard, the isMulti
     * plus isPlayMe group, and the general isMulti group. Any group that finds nothing falls
     * through to the next. Returns -1 when no rule applies, for instance when isMulti is false and
     * the first two groups are skipped or empty.
     */
    private int play0() {
        addMesProcess("play0" + "---------------------------", true);
        // This whole group runs only when getIndexRecycle returns 0. If even getMathRandomCard
        // yields -1 at its end, control continues into the later groups.
        if (getIndexRecycle() == 0) {
            addMesProcess("play0", true);
            // When both isPlayMe and isCopartnerWin hold, the masterCard card from getMaxCard(...,
            // true) is led before any count test.
            if (isPlayMe() && isCopartnerWin(statePlayer)) {
                addMesProcess("Big 5 > ", true);
                vIndex = getMaxCard(statePlayer, masterCard, true);
                if (vIndex != -1) {
                    addMesProcess(sMesCr0001, true);
                    return vIndex;
                }
            }

            if (isPlayMe()) {
                addMesProcess("ضمان اكثر من خمسة", true);
                addMesProcess("play0: 0000");
                addMesProcess("tar: " + Integer.toString(masterOrd));
                // With a masterCard count of at least 5 and both card12 and card11 flags set,
                // getMaxCard(..., true) is led. Counts of exactly 5 are only handled here, because
                // the next three rules need more than 5.
                if (cardInfo[masterOrd].count >= 5) {
                    if (cardInfo[masterOrd].card12 && cardInfo[masterOrd].card11) {
                        addMesProcess("play0: 0001");
                        vIndex = getMaxCard(statePlayer, masterCard, true);
                        if (vIndex != -1) {
                            addMesProcess(sMesCr0001, true);
                            return vIndex;
                        }
                    }
                }
                addMesProcess("play0: 0002");

                // The index is computed even when isLevelHigh is false. In that case the value is
                // discarded, because the next rule overwrites vIndex.
                if (cardInfo[masterOrd].count > 5) {
                    if (cardInfo[masterOrd].card12 && cardInfo[masterOrd].card11) {
                        vIndex = getMaxCard(statePlayer, masterCard);
                        if (ArbSettingGame.isLevelHigh()) {
                            if (vIndex != -1) {
                                addMesProcess(sMesCr0002, true);
                                return vIndex;
                            }
                        }
                    }
                }
                addMesProcess("play0: 01");

                // Looser test than the previous rule, accepting card10 in place of card11, and it
                // is gated on isLevelMedium instead of isLevelHigh.
                if (cardInfo[masterOrd].count > 5) {
                    if (cardInfo[masterOrd].card12 && (cardInfo[masterOrd].card11 || cardInfo[masterOrd].card10)) {
                        vIndex = getMaxCard(statePlayer, masterCard);
                        if (ArbSettingGame.isLevelMedium()) {
                            if (vIndex != -1) {
                                addMesProcess(sMesCr0003, true);
                                return vIndex;
                            }
                        }
                    }
                }
                addMesProcess("play0: 02");


                // Covers counts above 5 that lack card12 or card11. Example: count 6 with card12
                // but not card11 skips both rules above and leads getMediumCard in masterCard.
                if (cardInfo[masterOrd].count > 5) {
                    if (!cardInfo[masterOrd].card12 || !cardInfo[masterOrd].card11) {
                        vIndex = getMediumCard(statePlayer, masterCard);
                        if (vIndex != -1) {
                            addMesProcess(sMesCr0004, true);
                            return vIndex;
                        }
                    }
                }
                addMesProcess("play0: 03");

                // Both kind helpers are asked so their results can be compared. When they agree, a
                // middle card of the kind is led; when they differ, the top card of vKind01 is
                // led.
                vKind02 = getCountSmartMin(cardInfo);
                vKind01 = getCountSmartMin(cardInfo, false);
                if (vKind01 != KindCard.none) {
                    k = vKind01;
                    // When the chosen kind has the card12 flag, its max card is led first, before
                    // the vKind01 versus vKind02 test.
                    if (cardInfo[ord(k)].card12) {
                        vIndex = getMaxCard(statePlayer, k);
                        if (vIndex != -1) {
                            addMesProcess(sMesCr0005, true);
                            return vIndex;
                        }
                    } else if ((vKind01 != vKind02)) {
                        vIndex = getMaxCard(statePlayer, k);
                        if (vIndex != -1) {
                            addMesProcess(sMesCr0006, true);
                            return vIndex;
                        }
                    } else {
                        vIndex = getMediumCard(statePlayer, k);
                        if (vIndex != -1) {
                            addMesProcess(sMesCr0006, true);
                            return vIndex;
                        }
                    }
                }
            }

            // واحد يلعب وخامس ما ليبة ضمان  الخمسة لة
            if (isCopartnerWin(statePlayer) && isPlayNext()) {
                // When the partner is winning and the next seat passes isPlayNext, the lowest
                // masterCard card is led through getMinCard(..., true).
                vIndex = getMinCard(statePlayer, masterCard, true);
                // A num of 12 is refused here, so the rule only leads a lower masterCard card and
                // otherwise falls through.
                if (vIndex != -1 && cardPlay[vIndex].num != 12) {
                    addMesProcess(sMesCr0007, true);
                    return vIndex;
                }
            }

            //واحد بلعب ما عندة اثنين
            addMesProcess("play0: 03");

            //جمطك ياجمطك
            //G With
            if (isMulti && isCopartnerWin(statePlayer)) {
                // In a multi game with a winning partner, the top card of the kind getCountMax
                // picks is led, using the three-argument getMaxCard.
                k = getCountMax(cardInfo);
                if (k != KindCard.none) {
                    vIndex = getMaxCard(statePlayer, k, true);
                    if (vIndex != -1) {
                        addMesProcess(sMesCr0008, true);
                        return vIndex;
                    }
                }
            }
            if (isMulti) {
                // Same max-or-medium choice as the general rule further down, but only when
                // isPlayNext holds. Every pick here is refused if its num is 12.
                if (isPlayNext()) {
                    vKind02 = getCountSmartMin(cardInfo);
                    vKind01 = getCountSmartMin(cardInfo, false);
                    if (vKind01 != KindCard.none) {
                        k = vKind01;

                        if (cardInfo[ord(k)].card12) {
                            vIndex = getMediumCard(statePlayer, k);
                            // The card12 flag leads getMediumCard here rather than getMaxCard as
                            // in the isPlayMe group. A num 12 result is still rejected.
                            if (vIndex != -1 && cardPlay[vIndex].num != 12) {
                                addMesProcess(sMesCr0009, true);
                                return vIndex;
                            }
                        }

                        if (vKind01 != vKind02) {
                            vIndex = getMaxCard(statePlayer, k);
                            if (vIndex != -1 && cardPlay[vIndex].num != 12) {
                                addMesProcess(sMesCr0010, true);
                                return vIndex;
                            }
                        } else {
                            vIndex = getMediumCard(statePlayer, k);
                            if (vIndex != -1 && cardPlay[vIndex].num != 12) {
                                addMesProcess(sMesCr0010, true);
                                return vIndex;
                            }
                        }
                    }
                }
            }
            //نعلب الأعلى ما عندة اثنين و نلعب وصلة 10 في الكبة وهو حلل الواحد 10
            // نلعب عالي في الأكوة ونلعب 12 في حلل الواحد 12

            addMesProcess("??? ??? ???", true);
            // General form of the lowest-kind rule, reached by every path through this group. It
            // has no num 12 restriction, so any card the helpers return is led.
            vKind02 = getCountSmartMin(cardInfo);
            vKind01 = getCountSmartMin(cardInfo, false);
            if (vKind01 != KindCard.none) {
                k = vKind01;
                if (cardInfo[ord(k)].card12) {
                    vIndex = getMediumCard(statePlayer, k);
                    if (vIndex != -1) {
                        addMesProcess(sMesCr0010, true);
                        return vIndex;
                    }
                }

                if (vKind01 != vKind02) {
                    vIndex = getMaxCard(statePlayer, k);
                    if (vIndex != -1) {
                        addMesProcess(sMesCr0011, true);
                        return vIndex;
                    }
                } else {
                    vIndex = getMediumCard(statePlayer, k);
                    if (vIndex != -1) {
                        addMesProcess(sMesCr0011, true);
                        return vIndex;
                    }
                }
            }
            //لعب  وسط في كل الحالات للأكوة

            vIndex = getMathRandomCard();
            if (vIndex != -1) {
                addMesProcess(sMesCr0012, true);
                return vIndex;
            }


        }
        //-----------------------------------------------------------------------//

        //يلعبز الأكوة عنده وصلة - ياخدها
        if (isCopartnerWin(statePlayer) && checkTarneebInCopartner()) {
            // Looks for a kind through getNotHaveCardCopartner. It is used only when
            // checkCardKindPlay is also true for the seat before statePlayer (dec).
            k = getNotHaveCardCopartner(cardInfo, statePlayer);
            addMesProcess("k0: " + Integer.toString(ord(k)), true);
            if (k != KindCard.none && checkCardKindPlay(cardInfo, dec(statePlayer), k)) {
                addMesProcess("k1: " + Integer.toString(ord(k)), true);
                vIndex = getMinCard(statePlayer, k);
                if (vIndex != -1) {
                    addMesProcess(sMesCr0077, true);
                    return vIndex;
                } else {
                    k = getNotHaveCardCopartner(cardInfo, statePlayer, k);
                    if (k != KindCard.none) {
                        addMesProcess("k2: " + Integer.toString(ord(k)), true);
                        vIndex = getMinCard(statePlayer, k);
                        if (vIndex != -1) {
                            addMesProcess(sMesCr0078, true);
                            return vIndex;
                        }
                    }
                }
            }

            // Asks getStartCardKind for the partner seat with masterCard as an argument. The kind
            // is used only when it is neither none nor masterCard.
            vHoldKind = getStartCardKind(copartnerState(statePlayer), masterCard);
            if (vHoldKind != KindCard.none && vHoldKind != masterCard) {
                k = vHoldKind;
                addMesProcess("k3: " + Integer.toString(ord(k)), true);
                if (k != KindCard.none) {
                    // A coin flip from random.nextInt(2) chooses between the max and medium card
                    // of that kind with equal odds. getMinCard is the fallback when the chosen
                    // helper gives -1.
                    if (random.nextInt(2) == 1) {
                        vIndex = getMaxCard(statePlayer, k);
                    } else {
                        vIndex = getMediumCard(statePlayer, k);
                    }
                    if (vIndex != -1) {
                        addMesProcess(sMesCr0079, true);
                        return vIndex;
                    }
                    vIndex = getMinCard(statePlayer, k);
                    if (vIndex != -1) {
                        addMesProcess(sMesCr0080, true);
                        return vIndex;
                    }
                }
            }
            //اقل نوع للجمطك
            k = getCountSmartMin(cardInfo, false);
            // Leads a middle card of the lowest kind from getCountSmartMin, or its lowest card
            // when the middle pick gives -1.
            if (k != KindCard.none) {
                vIndex = getMediumCard(statePlayer, k);
                if (vIndex != -1) {
                    addMesProcess(sMesCr0122, true);
                    return vIndex;
                }
                vIndex = getMinCard(statePlayer, k);
                if (vIndex != -1) {
                    addMesProcess(sMesCr0130, true);
                    return vIndex;
                }
            }

            // Both the max and the medium masterCard picks refuse num 12, so only the final
            // getMinCard may lead any masterCard card.
            vIndex = getMaxCard(statePlayer, masterCard);
            if (vIndex != -1 && cardPlay[vIndex].num != 12) {
                addMesProcess(sMesCr0088, true);
                return vIndex;
            }

            vIndex = getMediumCard(statePlayer, masterCard);
            if (vIndex != -1 && cardPlay[vIndex].num != 12) {
                addMesProcess(sMesCr0089, true);
                return vIndex;
            }

            vIndex = getMinCard(statePlayer, masterCard);
            if (vIndex != -1) {
                addMesProcess(sMesCr0090, true);
                return vIndex;
            }
        }




        // Group for multi games where isPlayMe holds. It is entered after the partner group
        // whenever that group returns nothing or is skipped.
        if (isMulti && isPlayMe()) {
            addMesProcess("????? ??? ??? ????", true);
            // Runs only while cardInfo shows a masterCard historyPlayCount of 0 and
            // checkTarneebPlay holds for this seat.
            if (cardInfo[masterOrd].historyPlayCount == 0 && checkTarneebPlay(statePlayer)) {
                vIndex = getMaxCard(statePlayer, masterCard);
                // The top masterCard card is led only when getCountBigCard reports 0 for its num;
                // otherwise a medium masterCard card is led.
                if (vIndex != -1 && getCountBigCard(masterCard, cardPlay[vIndex].num) == 0) {
                    addMesProcess(sMesCr0137, true);
                    return vIndex;
                }
                vIndex = getMediumCard(statePlayer, masterCard);
                if (vIndex != -1) {
                    addMesProcess(sMesCr0138, true);
                    return vIndex;
                }
            }

            // getMaxNumberCount for masterCard is computed once here and reused by the next two
            // tests.
            int vCountMax = getMaxNumberCount(statePlayer, masterCard);

            // More than 2 by that count plus at least one neighbour flagged for masterCard leads
            // the top masterCard card, but only under isLevelMedium.
            if (vCountMax > 2 && getHaveNumber(masterCard) > 0 ) {
                vIndex = getMaxCard(statePlayer, masterCard);
                if (ArbSettingGame.isLevelMedium()) {
                    if (vIndex != -1) {
                        addMesProcess(sMesCr0081, true);
                        return vIndex;
                    }
                }
            }

            // A lower bar of more than 1 is accepted when both neighbours are flagged for
            // masterCard. Example: a count of 2 with getHaveNumber 2 passes here after failing the
            // rule above.
            if (vCountMax > 1 && getHaveNumber(masterCard) == 2) {
                vIndex = getMaxCard(statePlayer, masterCard);
                if (vIndex != -1) {
                    addMesProcess(sMesCr0082, true);
                    return vIndex;
                }
            }
            // For the kind from getCountMaxKind, the max card is led when its getMaxNumberCount is
            // over 2 and getHaveNumber for masterCard, not for k, is 0.
            k = getCountMaxKind(statePlayer);
            if (k != KindCard.none) {
                vCountMax = getMaxNumberCount(statePlayer, k);
                if (vCountMax > 2 && getHaveNumber(masterCard) == 0) {
                    vIndex = getMaxCard(statePlayer, k);
                    if (vIndex != -1) {
                        addMesProcess(sMesCr0083, true);
                        return vIndex;
                    }
                }
            }

            //اقل نوع للخصم
            k = getMinCountEnemy();
            if (k != KindCard.none) {
                vIndex = getMaxCard(statePlayer, k);
                if (vIndex != -1) {
                    addMesProcess(sMesCr0118, true);
                    return vIndex;
                }
            }

            // Fallback for this group: the top card of the getCountSmartMin(cardInfo, false) kind.
            k = getCountSmartMin(cardInfo, false);
            if (k != KindCard.none) {
                vIndex = getMaxCard(statePlayer, k);
                if (vIndex != -1) {
                    addMesProcess(sMesCr0084, true);
                    return vIndex;
                }
            }
        }

        //-----------------------------------------------------------------------//

        if (isMulti) {
            //اللعب ينوع ما عنده حتى ما يجبر
            k = getNotHaveCardCopartner(cardInfo, statePlayer);
            addMesProcess("k0: " + Integer.toString(ord(k)), true);
            if (k != KindCard.none) {

                vIndex = getMinCard(statePlayer, k);
                if (vIndex != -1) {
                    addMesProcess(sMesCr0093, true);
                    return vIndex;
                }
                k = getNotHaveCardCopartner(cardInfo, statePlayer, k);
                if (k != KindCard.none) {
                    addMesProcess("k2: " + Integer.toString(ord(k)), true);
                    vIndex = getMinCard(statePlayer, k);
                    if (vIndex != -1) {
                        addMesProcess(sMesCr0094, true);
                        return vIndex;
                    }
                }
            }

            // The one-argument getStartCardKind is used here. The kind is led only when
            // checkHaveKindEnemy is true for it, with the same coin flip between max and medium,
            // falling back to min.
            vHoldKind = getStartCardKind(copartnerState(statePlayer));
            if (vHoldKind != KindCard.none) {
                if (checkHaveKindEnemy(cardInfo, statePlayer, vHoldKind)) {
                    addMesProcess("??? ???? ????? ??????", true);
                    k = vHoldKind;
                    addMesProcess("k3: " + Integer.toString(ord(k)), true);
                    if (k != KindCard.none) {
                        if (random.nextInt(2) == 1) {
                            vIndex = getMaxCard(statePlayer, k);
                        } else {
                            vIndex = getMediumCard(statePlayer, k);
                        }
                        if (vIndex != -1) {
                            addMesProcess(sMesCr0095, true);
                            return vIndex;
                        }
                        vIndex = getMinCard(statePlayer, k);
                        if (vIndex != -1) {
                            addMesProcess(sMesCr0096, true);
                            return vIndex;
                        }
                    }
                }
            }


            k = getCountMaxKind(statePlayer);
            if (k != KindCard.none) {
                int vCountMax = getMaxNumberCount(statePlayer, k);
                // Here getHaveNumber is asked about k itself. Both neighbours must be flagged for
                // it and getMaxNumberCount must exceed 2.
                if (vCountMax > 2 && getHaveNumber(k) == 2) {
                    vIndex = getMaxCard(statePlayer, k);
                    if (vIndex != -1) {
                        addMesProcess(sMesCr0085, true);
                        return vIndex;
                    }
                }
            }

            k = getCountSmartMin(cardInfo, false);
            if (k != KindCard.none) {
                //وية مسوات ويلعب حقتك
                if (!checkStartKindEnemy(statePlayer, k)) {
                    // A kind is led only when checkHaveKindEnemy is true for it and it is not
                    // masterCard.
                    if (checkHaveKindEnemy(cardInfo, statePlayer, k) && k != masterCard) {
                        vIndex = getMediumCard(statePlayer, k);
                        if (vIndex != -1) {
                            addMesProcess(sMesCr0086, true);
                            return vIndex;
                        }
                    }
                    // The kind from getCountMin with k passed in replaces k. It must pass the same
                    // two enemy checks before its middle card is led.
                    k = getCountMin(cardInfo, k, false);
                    if (checkHaveKindEnemy(cardInfo, statePlayer, k) && !checkStartKindEnemy(statePlayer, k) && k != masterCard) {
                        vIndex = getMediumCard(statePlayer, k);
                        if (vIndex != -1) {
                            addMesProcess(sMesCr0133, true);
                            return vIndex;
                        }

                    }


                    // Last try in this block: a middle card of the kind from getNotStartKindEnemy.
                    k = getNotStartKindEnemy(cardInfo, statePlayer);
                    if (k != KindCard.none) {
                        vIndex = getMediumCard(statePlayer, k);
                        if (vIndex != -1) {
                            addMesProcess(sMesCr0139, true);
                            return vIndex;
                        }
                    }

                }
            }
            // Leads the top card of the kind from getHaveKindEnemy, which is called with
            // masterCard.
            k = getHaveKindEnemy(cardInfo, statePlayer, masterCard);
            if (k != KindCard.none) {
                vIndex = getMaxCard(statePlayer, k);
                if (vIndex != -1) {
                    addMesProcess(sMesCr0136, true);
                    return vIndex;
                }
            }

            // Final fallback of the general group. Its -1 becomes play0's -1.
            vIndex = getMathRandomCard();
            if (vIndex != -1) {
                addMesProcess(sMesCr0087, true);
                return vIndex;
            }
        }

        // -1 lets tarnnebComputer pick a fallback card itself.
        return -1;
    }

    /**
     * Picks a reply when exactly one card is in the center, at orderCenter.play0, and its kind is
     * vKindPlay. The first block handles a kind whose historyCardCount is 0. After that, a
     * masterCard-kind card in the center is handled before the highest card of the led kind.
     */
    private int play1() {
        addMesProcess("play1" + "---------------------------", true);
        addMesProcess("---play1: " + Integer.toString(vKindPlayIndex));
        //أول يلعب----------------------------
        if (this.cardInfo[vKindPlayIndex].historyCardCount == 0) {
            addMesProcess("Not Play Card Never", true);

            if (isPlayMe()) {
                addMesProcess("Bif > 5", true);
                vIndex = getMaxCard(statePlayer, vKindPlay, true);
                if (vIndex != -1) {

                    addMesProcess("S : " + Integer.toString(cardPlay[vIndex].num), true);

                    // The top card is played at once only if it beats the led card and its num is
                    // 12.
                    if ((cardPlay[orderCenter.play0].num < cardPlay[vIndex].num) && cardPlay[vIndex].num == 12) {
                        // Example: the led card has num 7, cardInfo for the led kind shows card10
                        // and a count of 2, and the top card has num 12. getIndexCard is asked for
                        // num 11; a -1 from it falls through to play the 12.
                        if (cardPlay[orderCenter.play0].num < 11 && cardInfo[vKindPlayIndex].card10 && cardInfo[vKindPlayIndex].count == 2) {
                            int vIndex11 = getIndexCard(statePlayer, vKindPlay, 11);
                            if (vIndex11 != -1) {
                                addMesProcess(sMesCr0126, true);
                                return vIndex11;
                            }
                        }
                        addMesProcess(sMesCr0014, true);
                        return vIndex;
                    }

                    // If the num 12 rule does not apply, the lowest card of the led kind is
                    // played, but only under isLevelHigh.
                    vIndex = getMinCard(statePlayer, vKindPlay);
                    if (ArbSettingGame.isLevelHigh()) {
                        if (vIndex != -1) {
                            addMesProcess(sMesCr0015, true);
                            return vIndex;
                        }
                    }
                }
                // Asks again for the top card. Any num that beats the led card is accepted here,
                // so a non-12 winner skipped above is played now.
                vIndex = getMaxCard(statePlayer, vKindPlay, true);
                if (vIndex != -1) {
                    if (cardPlay[orderCenter.play0].num < cardPlay[vIndex].num) {
                        addMesProcess(sMesCr0013, true);
                        return vIndex;
                    }

                    // The isLevelMedium version of the low-card fallback.
                    vIndex = getMinCard(statePlayer, vKindPlay);
                    if (ArbSettingGame.isLevelMedium()) {
                        if (vIndex != -1) {
                            addMesProcess(sMesCr0114, true);
                            return vIndex;
                        }
                    }
                }
            }



            // Case where the partner is winning, this seat fails isPlayMe, and the previous seat
            // (dec) passes isPlayPrior.
            if (isCopartnerWin(statePlayer) && !isPlayMe() && isPlayPrior()) {
                addMesProcess("??? ??? ?? 5 ??? ?? ?????? ??????? 5", true);
                // getMaxOrderCard is asked with the led num. Its result is used only when the led
                // num is at least 11.
                vIndex = getMaxOrderCard(statePlayer, vKindPlay, cardPlay[orderCenter.play0].num);
                if (vIndex != -1 && cardPlay[orderCenter.play0].num >= 11) {
                    addMesProcess(sMesCr0016, true);
                    return vIndex;
                }
                // Plays the lowest card of the led kind. The masterCard rules below are reached
                // only when this returns -1.
                vIndex = getMinCard(statePlayer, vKindPlay);
                if (vIndex != -1) {
                    addMesProcess(sMesCr0017, true);
                    return vIndex;
                }
                //واحد بلعب ما عنده اثنين(نلعب بالب أكوه وسط!)
                if (cardPlay[orderCenter.play0].num >= 11) {
                    vIndex = getMinCard(statePlayer, masterCard);
                    if (vIndex != -1) {
                        addMesProcess(sMesCr0018, true);
                        return vIndex;
                    }
                    vIndex = getMathRandomCard();
                    if (vIndex != -1) {
                        addMesProcess(sMesCr0019, true);
                        return vIndex;
                    }
                }

                // Same chain for a led num below 11: getMaxOrderCard above the led num, then the
                // lowest card of the led kind, then the lowest masterCard card, then
                // getMathRandomCard.
                vIndex = getMaxOrderCard(statePlayer, vKindPlay, cardPlay[orderCenter.play0].num);
                if (vIndex != -1) {
                    addMesProcess(sMesCr0020, true);
                    return vIndex;
                }
                vIndex = getMinCard(statePlayer, vKindPlay);
                if (vIndex != -1) {
                    addMesProcess(sMesCr0020, true);
                    return vIndex;
                }
                vIndex = getMinCard(statePlayer, masterCard);
                if (vIndex != -1) {
                    addMesProcess(sMesCr0020, true);
                    return vIndex;
                }
                vIndex = getMathRandomCard();
                if (vIndex != -1) {
                    addMesProcess(sMesCr0021, true);
                    return vIndex;
                }
            }

            if (isCopartnerWin(statePlayer)) {
                //اللعب نخلي الشريك ياخذ  و كان استادل يلعب وله حيل نستادل
                vIndex = getMinCard(statePlayer, vKindPlay);
                if (vIndex != -1) {
                    addMesProcess(sMesCr0022, true);
                    return vIndex;
                }
            }
            /*أول يلعب-----------------------------*/
            addMesProcess("Big Card", true);

            // Plays the top card of the led kind only if its num exceeds the led num.
            vIndex = getMaxCard(statePlayer, vKindPlay);
            if (vIndex != -1 && cardPlay[vIndex].num > cardPlay[orderCenter.play0].num) {
                addMesProcess(sMesCr0023, true);
                return vIndex;
            }

            vIndex = getMinCard(statePlayer, vKindPlay);
            if (vIndex != -1) {
                addMesProcess(sMesCr0098, true);
                return vIndex;
            }

            // 2 +  1تركو الكبة مجبورة على الأكوة(تأخذناها)
            if (getMaxCardCount(statePlayer, vKindPlay, cardPlay[orderCenter.play0].num) > 0) {
                vIndex = getMinCard(statePlayer, masterCard);
                if (vIndex != -1) {
                    addMesProcess(sMesCr0099, true);
                    return vIndex;
                }
            }
        }

        // The next two messages only log and change nothing. Control always continues to the
        // masterCard check below.
        addMesProcess("Play 1", true);
//Capture-------------
        if (isCopartnerWin(statePlayer)) {
            addMesProcess("Play to play 1", true);
        }
//Capture-------------

        addMesProcess("Play Now", true);
//على ورقة كبة  يلعب----------------------
        vIndex = getMaxCenterTarneeb();
        if (vIndex != -1) {
            vHold = vIndex;
            if (isPlayMe()) {
                // Only when the led kind is masterCard itself and getCountBigCard reports 0 for
                // the center card is a higher masterCard card played over it.
                if (vKindPlay == masterCard) {
                    if (getCountBigCard(vKindPlay, cardPlay[vHold].num) == 0) {
                        vIndex = getMaxCard(statePlayer, vKindPlay);
                        if (vIndex != -1 && cardPlay[vIndex].num > cardPlay[vHold].num) {
                            addMesProcess(sMesCr0132, true);
                            return vIndex;
                        }
                    }
                }

                // Otherwise the lowest card of the led kind is played. If there is none,
                // getMaxOrderCard is asked for a masterCard card above vHold's num, and
                // getMathRandomCard is the last try.
                vIndex = getMinCard(statePlayer, vKindPlay);
                if (vIndex != -1) {
                    addMesProcess(sMesCr0063, true);
                    return vIndex;
                }
                vIndex = getMaxOrderCard(statePlayer, masterCard, cardPlay[vHold].num);
                if (vIndex != -1) {
                    addMesProcess(sMesCr0131, true);
                    return vIndex;
                }
                vIndex = getMathRandomCard();
                if (vIndex != -1) {
                    addMesProcess(sMesCr0064, true);
                    return vIndex;
                }
            }

            // Without isPlayMe, the lowest card of the led kind is played, or the
            // getMathRandomCard pick.
            vIndex = getMinCard(statePlayer, vKindPlay);
            if (vIndex != -1) {
                addMesProcess(sMesCr0065, true);
                return vIndex;
            }
            vIndex = getMathRandomCard();
            if (vIndex != -1) {
                addMesProcess(sMesCr0066, true);
                return vIndex;
            }
        }
//======================
// 10
//======================
        addMesProcess("-----10");
        // Reached when no masterCard-kind card is in the center. vHold becomes the center card
        // that getMaxCenter returns for the led kind.
        vIndex = getMaxCenter(vKindPlay);
        if (vIndex != -1) {
            vHold = vIndex;
            //ما عنده اثنين--------
            if (isPlayMe()) {
                // Under isPlayMe, the order is: the top card if it beats vHold, the lowest card of
                // the led kind, the lowest masterCard card, and then getMathRandomCard.
                vIndex = getMaxCard(statePlayer, vKindPlay);
                if (vIndex != -1 && cardPlay[vIndex].num > cardPlay[vHold].num) {
                    addMesProcess(sMesCr0067, true);
                    return vIndex;
                }
                vIndex = getMinCard(statePlayer, vKindPlay);
                if (vIndex != -1) {
                    addMesProcess(sMesCr0068, true);
                    return vIndex;
                }
                vIndex = getMinCard(statePlayer, masterCard);
                if (vIndex != -1) {
                    addMesProcess(sMesCr0069, true);
                    return vIndex;
                }

                vIndex = getMathRandomCard();
                if (vIndex != -1) {
                    addMesProcess(sMesCr0070, true);
                    return vIndex;
                }
            }


            // Used when getMaxCardCount above the led num is at most 1. Example: with one card
            // above the led card, it is played if its num is higher; otherwise the lowest card of
            // the led kind is played.
            if (getMaxCardCount(statePlayer, vKindPlay, cardPlay[orderCenter.play0].num) <= 1) {
                vIndex = getMaxCard(statePlayer, vKindPlay);
                if (vIndex != -1 && cardPlay[orderCenter.play0].num < cardPlay[vIndex].num) {
                    addMesProcess(sMesCr0102, true);
                    return vIndex;
                }

                vIndex = getMinCard(statePlayer, vKindPlay);
                if (vIndex != -1) {
                    addMesProcess(sMesCr0103, true);
                    return vIndex;
                }

                // كبة ويلعب على الكبة واحد وعنده كبة كثيرة
                vIndex = getMinCard(statePlayer, masterCard);
                if (vIndex != -1) {
                    // The lowest masterCard card is played only if getCountBigCard reports at
                    // least one card above its num. Otherwise the rules below continue.
                    if (getCountBigCard(masterCard, cardPlay[vIndex].num) > 0) {
                        addMesProcess(sMesCr0104, true);
                        return vIndex;
                    }
                }
            }

            //واحد بلعب ما عنده اثنين
            addMesProcess("-----20");

            vIndex = getMinCard(statePlayer, vKindPlay);
            if (vIndex != -1) {
                addMesProcess(sMesCr0071, true);
                return vIndex;
            }
            addMesProcess("-----30");
            // A masterCard card is played here only when the partner is not winning.
            if (!isCopartnerWin(statePlayer)) {
                vIndex = getMinCard(statePlayer, masterCard);
                if (vIndex != -1) {
                    addMesProcess(sMesCr0117, true);
                    return vIndex;
                }
            }
            addMesProcess("-----40");
            vIndex = getMathRandomCard();
            if (vIndex != -1) {
                addMesProcess(sMesCr0072, true);
                return vIndex;
            }


            //ما عنده اثنين يلعب أكبر وية للعدو


            addMesProcess("-----50");

            //ما عنده اثئنين
            vIndex = getMaxCard(statePlayer, vKindPlay);
            if (vIndex != -1 && cardPlay[vIndex].num > cardPlay[vHold].num) {
                addMesProcess(sMesCr0073, true);
                return vIndex;
            }

            //ما عنده اثئنين
            vIndex = getMinCard(statePlayer, vKindPlay);
            if (vIndex != -1) {
                addMesProcess(sMesCr0074, true);
                return vIndex;
            }

            vIndex = getMinCard(statePlayer, masterCard);
            if (vIndex != -1) {
                addMesProcess(sMesCr0075, true);
                return vIndex;
            }
            vIndex = getMathRandomCard();
            if (vIndex != -1) {
                addMesProcess(sMesCr0076, true);
                return vIndex;
            }
            addMesProcess("-----60");
        }
        // -1 also results when no card of the led kind is in the center, because the getMaxCenter
        // block is then skipped.
        return -1;
    }


    /**
     * Picks a reply when two cards are in the center, at orderCenter.play0 and orderCenter.play1.
     * When the partner is winning and masterCard was led, a masterCard winner may be played first.
     * Then a masterCard-kind card in the center is handled, and then the highest card of the led
     * kind, with the partner's position deciding whether to compete.
     */
    private int play2() {
        addMesProcess("play2" + "---------------------------", true);
//Capture-------------
        if (isCopartnerWin(statePlayer)) {
            addMesProcess("Play to Play", true);
            if (vKindPlay == masterCard) {

                vIndex = getMaxCard(statePlayer, vKindPlay);
                //كبة وعندة كبة تاخذ وهو فوق
                if (vIndex != -1 && cardPlay[orderCenter.play0].num > cardPlay[vIndex].num) {
                    addMesProcess(sMesCr0100, true);
                    return vIndex;
                }

                // كبة ويلعب الواحد حلل عن 12 ولعبنا الكبة ما عندة كبة
                if ((vIndex == -1 || cardPlay[vIndex].num < 11) || (cardPlay[orderCenter.play0].num + 1) >= cardPlay[vIndex].num || cardPlay[orderCenter.play1].num >= cardPlay[vIndex].num) {
                    //ما يفيد اللعب
                } else {
                    addMesProcess(sMesCr0101, true);
                    return vIndex;
                }
            }
        }
//Capture-------------

        addMesProcess("Play Now", true);
        vIndex = getMaxCenterTarneeb();
        if (vIndex != -1) {
            vHold = vIndex;
            // Case where the highest masterCard card in the center came from the partner.
            if (isMulti && isCopartnerState(cardPlay[vIndex].statePlayer)) {
                if (isPlayMe()) {
                    // When checkCardKindPlay is false for the next seat (inc) for both the led
                    // kind and masterCard, this seat's top card is played if it beats vHold.
                    if (!checkCardKindPlay(cardInfo, inc(statePlayer), vKindPlay) && !checkCardKindPlay(cardInfo, inc(statePlayer), masterCard)) {
                        vIndex = getMaxCard(statePlayer, vKindPlay);
                        if (vIndex != -1 && cardPlay[vHold].num < cardPlay[vIndex].num) {
                            addMesProcess(sMesCr0092, true);
                            return vIndex;
                        }
                    }
                    vIndex = getMaxCard(statePlayer, vKindPlay);
                    if (ArbSettingGame.isLevelHigh()) {
                        //يلعب الأكبر لشريك أكبر مرة
                        if (vIndex != -1 && cardPlay[vIndex].num > (cardPlay[vHold].num + 1)) {
                            addMesProcess(sMesCr0097, true);
                            return vIndex;
                        }
                    }

                    vIndex = getMinCard(statePlayer, vKindPlay);
                    if (ArbSettingGame.isLevelMedium()) {
                        if (vIndex != -1) {
                            addMesProcess(sMesCr0024, true);
                            return vIndex;
                        }
                    }

                    //Middle
                    vIndex = getMaxOrderCard(statePlayer, masterCard, cardPlay[vHold].num);
                    if (vIndex != -1) {
                        addMesProcess(sMesCr0025, true);
                        return vIndex;
                    }

                    vIndex = getMathRandomCard();
                    if (vIndex != -1) {
                        addMesProcess(sMesCr0026, true);
                        return vIndex;
                    }
                }
                // to Min
                vIndex = getMinCard(statePlayer, vKindPlay);
                if (vIndex != -1) {
                    addMesProcess(sMesCr0027, true);
                    return vIndex;
                }

                vIndex = getMathRandomCard();
                if (vIndex != -1) {
                    addMesProcess(sMesCr0028, true);
                    return vIndex;
                }
            }


            // With isPlayMe and masterCard as the led kind, the top card is played if it beats
            // vHold, and otherwise the lowest card.
            if (isPlayMe() && vKindPlay == masterCard) {
                vIndex = getMaxCard(statePlayer, vKindPlay);
                if (vIndex != -1 && cardPlay[vHold].num < cardPlay[vIndex].num) {
                    addMesProcess(sMesCr0105, true);
                    return vIndex;
                }
                vIndex = getMinCard(statePlayer, vKindPlay);
                if (vIndex != -1) {
                    addMesProcess(sMesCr0106, true);
                    return vIndex;
                }
            }


            // The empty branch skips both beat attempts when the partner holds the highest
            // masterCard card, so control goes straight to the low-card fallbacks.
            if (isMulti && isCopartnerState(cardPlay[vHold].statePlayer)) {
            } else {
                //يلعب الأكبر لشريك أكبر مرة
                vIndex = getMaxOrderCard(statePlayer, vKindPlay, cardPlay[vHold].num);
                // A card from getMaxOrderCard above vHold is played only when getCountBigCard
                // reports 0 for its num. Failing that, the top card is played if it beats vHold.
                if (vIndex != -1 && cardPlay[vIndex].num > cardPlay[vHold].num && getCountBigCard(vKindPlay, cardPlay[vIndex].num) == 0) {
                    addMesProcess(sMesCr0134, true);
                    return vIndex;
                }


                vIndex = getMaxCard(statePlayer, vKindPlay);
                if (vIndex != -1 && cardPlay[vIndex].num > cardPlay[vHold].num) {
                    addMesProcess(sMesCr0135, true);
                    return vIndex;
                }
            }


            // Fallback chain: the lowest card of the led kind, then a masterCard card above vHold,
            // then getMathRandomCard.
            vIndex = getMinCard(statePlayer, vKindPlay);
            if (vIndex != -1) {
                addMesProcess(sMesCr0029, true);
                return vIndex;
            }
            vIndex = getMaxOrderCard(statePlayer, masterCard, cardPlay[vHold].num);
            if (vIndex != -1) {
                addMesProcess(sMesCr0030, true);
                return vIndex;
            }
            vIndex = getMathRandomCard();
            if (vIndex != -1) {
                addMesProcess(sMesCr0031, true);
                return vIndex;
            }
        }
//======================
// 10
//======================

        vIndex = getMaxCenter(vKindPlay);
        if (vIndex != -1) {
            vHold = vIndex;

            // Case where the partner holds that highest card.
            if (isMulti && isCopartnerState(cardPlay[vIndex].statePlayer)) {
                if (isPlayMe()) {
                    vIndex = getMaxCard(statePlayer, vKindPlay);
                    if (vIndex != -1 && cardPlay[vIndex].num > cardPlay[vHold].num) {
                        addMesProcess(sMesCr0032, true);
                        return vIndex;
                    }

                    vIndex = getMinCard(statePlayer, vKindPlay);
                    if (vIndex != -1) {
                        addMesProcess(sMesCr0033, true);
                        return vIndex;
                    }

                    vIndex = getMinCard(statePlayer, masterCard);
                    if (vIndex != -1) {
                        addMesProcess(sMesCr0034, true);
                        return vIndex;
                    }
                    vIndex = getMathRandomCard();
                    if (vIndex != -1) {
                        addMesProcess(sMesCr0035, true);
                        return vIndex;
                    }
                }
                // Plays the top card over the partner only when getMaxCardCount reports at least 2
                // cards above vHold and the top card exceeds vHold by more than 2. Example: vHold
                // 6 with a top card of 9 is played; 8 is not.
                if (getMaxCardCount(statePlayer, vKindPlay, cardPlay[vHold].num) >= 2) {
                    vIndex = getMaxCard(statePlayer, vKindPlay);
                    if (vIndex != -1 && cardPlay[vIndex].num > (cardPlay[vHold].num + 2)) {
                        addMesProcess(sMesCr0091, true);
                        return vIndex;
                    }
                }
                //واحد بلعب ما عنده اثنين(لعب للكبة لا يخصم شيء - لأن الشريك واهبة والواحد ما عنده كبة
                vIndex = getMinCard(statePlayer, vKindPlay);
                if (vIndex != -1) {
                    addMesProcess(sMesCr0036, true);
                    return vIndex;
                }
                // When getCountBigCard reports at most 1 above the partner's card, the
                // getMathRandomCard pick is played, and the count itself is logged.
                int vBig = getCountBigCard(cardPlay[vHold].kind, cardPlay[vHold].num);
                if (vBig <= 1) {
                    addMesProcess(Integer.toString(vBig));
                    vIndex = getMathRandomCard();
                    if (vIndex != -1) {
                        addMesProcess(sMesCr0123, true);
                        return vIndex;
                    }
                }
                // Otherwise, a winning partner leads to the top masterCard card, and a partner who
                // is not winning leads to the lowest masterCard card.
                if (isCopartnerWin(statePlayer)) {
                    vIndex = getMaxCard(statePlayer, masterCard);
                    if (vIndex != -1) {
                        addMesProcess(sMesCr0124, true);
                        return vIndex;
                    }
                }

                //روح العب كبة
                vIndex = getMinCard(statePlayer, masterCard);
                if (vIndex != -1) {
                    addMesProcess(sMesCr0125, true);
                    return vIndex;
                }
                vIndex = getMathRandomCard();
                if (vIndex != -1) {
                    addMesProcess(sMesCr0038, true);
                    return vIndex;
                }
            }

            // When an opponent holds the highest card, the order is: the top card if it beats
            // vHold, the lowest card of the led kind, the lowest masterCard card, and then
            // getMathRandomCard.
            vIndex = getMaxCard(statePlayer, vKindPlay);
            if (vIndex != -1 && cardPlay[vIndex].num > cardPlay[vHold].num) {
                addMesProcess(sMesCr0061, true);
                return vIndex;
            }

            //ما عنده اثئنين
            vIndex = getMinCard(statePlayer, vKindPlay);
            if (vIndex != -1) {
                addMesProcess(sMesCr0039, true);
                return vIndex;
            }

            vIndex = getMinCard(statePlayer, masterCard);
            if (vIndex != -1) {
                addMesProcess(sMesCr0040, true);
                return vIndex;
            }

            vIndex = getMathRandomCard();
            if (vIndex != -1) {
                addMesProcess(sMesCr0041, true);
                return vIndex;
            }
        }
        // -1 results when neither a masterCard-kind card nor a card of the led kind is in the
        // center.
        return -1;
    }

    /**
     * Picks the last card for the center, which already holds three. A block for a winning partner
     * runs first; any path that finds nothing there continues into the general rules. Both parts
     * look first at the highest masterCard-kind card in the center and then at the highest card of
     * the led kind.
     */
    private int play3() {

        addMesProcess("play3" + "---------------------------", true);
//Capture-------------
        if (isCopartnerWin(statePlayer)) {
            addMesProcess("Play to Paly", true);
            //كبة وعندة كبة تاخذ وهو فوق
            if (vKindPlay == masterCard) {

                vHold = getMaxCenterTarneeb();
                if (vHold != -1) {
                    // When the partner holds the highest masterCard card, the lowest masterCard
                    // card is played.
                    if (isMulti && isCopartnerState(cardPlay[vHold].statePlayer)) {
                        addMesProcess("Min", true);
                        vIndex = getMinCard(statePlayer, vKindPlay);
                        if (vIndex != -1) {
                            addMesProcess(sMesCr0107, true);
                            return vIndex;
                        }
                    }

                    // This test is the same as vKindPlay == masterCard, because vKindPlay was read
                    // from cardPlay[orderCenter.play0], so the level-gated max and min rules
                    // always run here.
                    if (cardPlay[orderCenter.play0].kind == masterCard) {
                        vIndex = getMaxCard(statePlayer, vKindPlay);
                        if (ArbSettingGame.isLevelHigh()) {
                            // The top card is played only under isLevelHigh and only when it beats
                            // vHold. Then comes the isLevelMedium low card, then a plain low card.
                            if (vIndex != -1 && cardPlay[vHold].num < cardPlay[vIndex].num) {
                                addMesProcess(sMesCr0108, true);
                                return vIndex;
                            }
                        }

                        vIndex = getMinCard(statePlayer, vKindPlay);
                        if (ArbSettingGame.isLevelMedium()) {
                            if (vIndex != -1) {
                                addMesProcess(sMesCr0109, true);
                                return vIndex;
                            }
                        }
                    }
                    vIndex = getMinCard(statePlayer, vKindPlay);
                    if (vIndex != -1) {
                        addMesProcess(sMesCr0110, true);
                        return vIndex;
                    }
                }
            }


            // vHold is re-read here because the block above may have skipped it, or may have set
            // it without returning a card.
            vHold = getMaxCenterTarneeb();

            if (vHold != -1) {
                // With the partner holding the highest masterCard card, the lowest card of the led
                // kind is played, or the getMathRandomCard pick.
                if (isCopartnerWin(statePlayer) && isMulti && isCopartnerState(cardPlay[vHold].statePlayer)) {
                    vIndex = getMinCard(statePlayer, vKindPlay);
                    if (vIndex != -1) {
                        addMesProcess(sMesCr0115, true);
                        return vIndex;
                    }

                    vIndex = getMathRandomCard();
                    if (vIndex != -1) {
                        addMesProcess(sMesCr0116, true);
                        return vIndex;
                    }
                }

                // Against an opponent's masterCard card, the choices are level-gated: the lowest
                // card of the led kind under isLevelHigh, and a masterCard card above vHold under
                // isLevelMedium.
                vIndex = getMinCard(statePlayer, vKindPlay);
                if (ArbSettingGame.isLevelHigh()) {
                    if (vIndex != -1) {
                        addMesProcess(sMesCr0127, true);
                        return vIndex;
                    }
                }

                vIndex = getMaxOrderCard(statePlayer, masterCard, cardPlay[vHold].num);
                if (ArbSettingGame.isLevelMedium()) {
                    if (vIndex != -1) {
                        addMesProcess(sMesCr0128, true);
                        return vIndex;
                    }
                }

                vIndex = getMathRandomCard();
                if (vIndex != -1) {
                    addMesProcess(sMesCr0129, true);
                    return vIndex;
                }

            }

            // No masterCard-kind card is in the center at this point. vHold becomes the highest
            // card of the led kind.
            vHold = getMaxCenter(vKindPlay);

            if (vHold != -1) {
                if (isMulti && isCopartnerState(cardPlay[vHold].statePlayer)) {
                    vIndex = getMinCard(statePlayer, vKindPlay);
                    if (vIndex != -1) {
                        addMesProcess(sMesCr0120, true);
                        return vIndex;
                    }

                    vIndex = getMathRandomCard();
                    if (vIndex != -1) {
                        addMesProcess(sMesCr0121, true);
                        return vIndex;
                    }
                }

                // The three-argument getMinCard is given vHold's num, and its result is played
                // only if it is higher than vHold. Example: vHold num 8 with a returned 9 is
                // played; a returned 5 is not.
                vIndex = getMinCard(statePlayer, vKindPlay, cardPlay[vHold].num);
                if (vIndex != -1 && cardPlay[vHold].num < cardPlay[vIndex].num) {
                    addMesProcess(sMesCr0141, true);
                    return vIndex;
                }

                // Failing that, the top card is played if it beats vHold, then the lowest card of
                // the led kind, then the lowest masterCard card.
                vIndex = getMaxCard(statePlayer, vKindPlay);
                if (vIndex != -1 && cardPlay[vHold].num < cardPlay[vIndex].num) {
                    addMesProcess(sMesCr0111, true);
                    return vIndex;
                }

                vIndex = getMinCard(statePlayer, vKindPlay);
                if (vIndex != -1) {
                    addMesProcess(sMesCr0112, true);
                    return vIndex;
                }

                vIndex = getMinCard(statePlayer, masterCard);
                if (vIndex != -1) {
                    addMesProcess(sMesCr0113, true);
                    return vIndex;
                }
            }
        }
//Capture-------------

        //لعب الكبة
        addMesProcess("Play Only", true);
        // General rules, reached when the partner is not winning or when the block above found
        // nothing.
        vIndex = getMaxCenterTarneeb();
        if (vIndex != -1) {
            addMesProcess("CenterTarneeb:" + vIndex, true);
            vHold = vIndex;
            // Case where the partner holds the highest masterCard card in the center.
            if (isMulti && isCopartnerState(cardPlay[vIndex].statePlayer)) {
                //Can Return
                if (isPlayMe()) {
                    vIndex = getMinCard(statePlayer, vKindPlay);
                    if (vIndex != -1) {
                        addMesProcess(sMesCr0042, true);
                        return vIndex;
                    }

                    // Under isLevelHigh, any card from getAnyCardNotKind(..., masterCard) is
                    // played, so a masterCard card is not spent over the partner.
                    vIndex = getAnyCardNotKind(statePlayer, masterCard);
                    if (vIndex != -1) {
                        if (ArbSettingGame.isLevelHigh()) {
                            addMesProcess(sMesCr0145, true);
                            return vIndex;
                        }
                    }



                    // Without isLevelHigh, a masterCard card above vHold from getMaxOrderCard
                    // comes next, then getMathRandomCard.
                    vIndex = getMaxOrderCard(statePlayer, masterCard, cardPlay[vHold].num);
                    if (vIndex != -1) {
                        addMesProcess(sMesCr0043, true);
                        return vIndex;
                    }


                    vIndex = getMathRandomCard();
                    if (vIndex != -1) {
                        addMesProcess(sMesCr0044, true);
                        return vIndex;
                    }
                }
                // Without isPlayMe, the lowest card of the led kind is played, or the
                // getMathRandomCard pick.
                vIndex = getMinCard(statePlayer, vKindPlay);
                if (vIndex != -1) {
                    addMesProcess(sMesCr0045, true);
                    return vIndex;
                }
                vIndex = getMathRandomCard();
                if (vIndex != -1) {
                    addMesProcess(sMesCr0046, true);
                    return vIndex;
                }
            }
            // Against an opponent, the order is: a card of the led kind above vHold from
            // getMaxOrderCard, the lowest card of that kind, a masterCard card above vHold, and
            // then getMathRandomCard.
            vIndex = getMaxOrderCard(statePlayer, vKindPlay, cardPlay[vHold].num);
            if (vIndex != -1) {
                addMesProcess(sMesCr0060, true);
                return vIndex;
            }
            vIndex = getMinCard(statePlayer, vKindPlay);
            if (vIndex != -1) {
                addMesProcess(sMesCr0047, true);
                return vIndex;
            }
            vIndex = getMaxOrderCard(statePlayer, masterCard, cardPlay[vHold].num);
            if (vIndex != -1) {
                addMesProcess(sMesCr0048, true);
                return vIndex;
            }
            vIndex = getMathRandomCard();
            if (vIndex != -1) {
                addMesProcess(sMesCr0049, true);
                return vIndex;
            }
        }
//======================
// 10
//======================
        vIndex = getMaxCenter(vKindPlay);
        if (vIndex != -1) {
            vHold = vIndex;

            addMesProcess("Play for 1", true);
            // Case where the partner holds that highest card.
            if (isMulti && isCopartnerState(cardPlay[vIndex].statePlayer)) {
                addMesProcess("play1 > 5", true);
                if (isPlayMe()) {
                    // Under isPlayMe, the three-argument getMinCard with vHold's num is played
                    // only if it beats vHold. The top card follows under the same test.
                    vIndex = getMinCard(statePlayer, vKindPlay, cardPlay[vHold].num);
                    if (vIndex != -1 && cardPlay[vIndex].num > cardPlay[vHold].num) {
                        addMesProcess(sMesCr0142, true);
                        return vIndex;
                    }

                    vIndex = getMaxCard(statePlayer, vKindPlay);
                    if (vIndex != -1 && cardPlay[vIndex].num > cardPlay[vHold].num) {
                        addMesProcess(sMesCr0050, true);
                        return vIndex;
                    }

                    vIndex = getMinCard(statePlayer, vKindPlay);
                    if (vIndex != -1) {
                        addMesProcess(sMesCr0051, true);
                        return vIndex;
                    }
                    // vHold is reset to the highest masterCard-kind card in the center. If there
                    // is one, a masterCard card above it from getMaxOrderCard is played; if there
                    // is none, the lowest masterCard card is played.
                    vHold = getMaxCenterTarneeb();
                    if (vHold != -1) {
                        vIndex = getMaxOrderCard(statePlayer, masterCard, cardPlay[vHold].num);
                        if (vIndex != -1) {
                            addMesProcess(sMesCr0052, true);
                            return vIndex;
                        }
                    } else {
                        vIndex = getMinCard(statePlayer, masterCard);
                        if (vIndex != -1) {
                            addMesProcess(sMesCr0143, true);
                            return vIndex;
                        }
                    }
                    vIndex = getMathRandomCard();
                    if (vIndex != -1) {
                        addMesProcess(sMesCr0053, true);
                        return vIndex;
                    }

                }
                // Without isPlayMe, the lowest card of the led kind is played first. The
                // isLevelMedium pick from getAnyCardNotKind comes before the lowest masterCard
                // card.
                vIndex = getMinCard(statePlayer, vKindPlay);
                if (vIndex != -1) {
                    addMesProcess(sMesCr0054, true);
                    return vIndex;
                }

                vIndex = getAnyCardNotKind(statePlayer, masterCard);
                if (vIndex != -1) {
                    if (ArbSettingGame.isLevelMedium()) {
                        addMesProcess(sMesCr0144, true);
                        return vIndex;
                    }
                }

                vIndex = getMinCard(statePlayer, masterCard);
                if (vIndex != -1) {
                    addMesProcess(sMesCr0055, true);
                    return vIndex;
                }
                vIndex = getMathRandomCard();
                if (vIndex != -1) {
                    addMesProcess(sMesCr0056, true);
                    return vIndex;
                }
            }

            // Against an opponent, the order is: a card above vHold from getMaxOrderCard, the
            // lowest card of the led kind, the lowest masterCard card, and then getMathRandomCard.
            vIndex = getMaxOrderCard(statePlayer, vKindPlay, cardPlay[vHold].num);
            if (vIndex != -1) {
                addMesProcess(sMesCr0057, true);
                return vIndex;
            }

            vIndex = getMinCard(statePlayer, vKindPlay);
            if (vIndex != -1) {
                addMesProcess(sMesCr0062, true);
                return vIndex;
            }

            vIndex = getMinCard(statePlayer, masterCard);
            if (vIndex != -1) {
                addMesProcess(sMesCr0058, true);
                return vIndex;
            }

            vIndex = getMathRandomCard();
            if (vIndex != -1) {
                addMesProcess(sMesCr0059, true);
                return vIndex;
            }
        }
        // -1 results when neither a masterCard-kind card nor a card of the led kind is in the
        // center, or when every rule came back empty.
        return -1;
    }


    /**
     * Entry point for one decision. It sets up shared state, dispatches on orderCenter.order, and
     * falls back to any playable card before handing the index to moveToCenter. It returns
     * moveToCenter's result, or true when no card was found or an exception was caught.
     */
    public boolean tarnnebComputer(StatePlayer statePlayer) {
        addMesProcess("tarnnebComputer" + ": " + text1(statePlayer));

        this.statePlayer = statePlayer;
        // err grows with step markers, so a caught exception reports how far the method got.
        // Example: a failure inside play1 leaves "00,01,02,03A: 1,03B: <index>,04".
        String err = "00,01";
        try {
            vIndex = -1;
            // getOrderCenter is read before cardInfo is rebuilt. Its order and play0 fields drive
            // both vKindPlay and the dispatch below.
            orderCenter = getOrderCenter();

            // A fresh four-entry array is built on every call, so nothing carries over from the
            // previous decision. The play methods index it with ord(kind) and with masterOrd, so it is
            // handed to getCardInfo before any of them runs.
            this.cardInfo = new BasePlay.CardInfo[4];
            for (int i = 0; i < this.cardInfo.length; i++) {
                this.cardInfo[i] = new BasePlay.CardInfo();
            }


            err += ",02";
            // getCardInfo fills the new array for this seat.
            getCardInfo(this.cardInfo, this.statePlayer);
            err += ",03A: " + Integer.toString(orderCenter.order);
            err += ",03B: " + Integer.toString(orderCenter.play0);
            // With order 0 there is no center card to read, so vKindPlay is set to none and play0
            // never reads it.
            if (orderCenter.order == 0) {
                vKindPlay = KindCard.none;
                vKindPlayIndex = ord(vKindPlay);
            } else {
                addMesProcess("tarnnebComputer" + ": " + orderCenter.play0);
                // orderCenter.play0 is the cardPlay index of the first center card, and its kind
                // is the led kind that the other play methods respond to.
                vKindPlay = cardPlay[(orderCenter.play0)].kind;
                vKindPlayIndex = ord(vKindPlay);
            }

            err += ",04";
            // masterOrd must be set before the play methods run, since play0 and getMinCountEnemy index
            // cardInfo with it.
            masterOrd = ord(masterCard);
            // An order outside 0 to 3 calls no play method, and vIndex stays at -1 for the
            // fallbacks below.
            if (orderCenter.order == 0) {
                vIndex = play0();
            } else if (orderCenter.order == 1) {
                vIndex = play1();
            } else if (orderCenter.order == 2) {
                vIndex = play2();
            } else if (orderCenter.order == 3) {
                vIndex = play3();
            }

            err += ",05";
            // Fallback when the rules found nothing: a playable card of the led kind. The loop
            // does not break, so the highest matching index is chosen.
            if (vIndex == -1) {
                for (int h = 0; h < cardPlay.length; h++) {
                    if (cardPlay[h].kind == vKindPlay) {
                        if (isCardPlay(cardPlay[h], this.statePlayer)) {
                            vIndex = h;
                        }
                    }
                }
            }

            err += ",06";
            // Final fallback: any playable card, again keeping the highest matching index.
            if (vIndex == -1) {
                addMesProcess("Not Found: PlayComputerTarneeb", true);
                for (int h = 0; h < cardPlay.length; h++) {
                    if (isCardPlay(cardPlay[h], this.statePlayer)) {
                        vIndex = h;
                    }
                }
            }

            err += ",07";
            // Only a found index reaches moveToCenter. Otherwise the -1 is logged and the method
            // returns true.
            if (vIndex != -1) {
                return moveToCenter(vIndex);
            } else {
                addMesProcess(Integer.toString(vIndex), true);
            }
        } catch (Exception ex) {
            // Any exception from the helpers or play methods is caught and reported with the err
            // trail, and the method still returns true.
            addErrorData("Tarnneb023", ex, err);
        }
        // Reached after a failed search or a caught exception.
        return true;
    }


}
