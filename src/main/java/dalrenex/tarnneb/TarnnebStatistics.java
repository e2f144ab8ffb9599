/*
 * Scores card tricks and hands on top of BasePlay, working on inherited state: cardPlay,
 * resultNow, resultFinal, surmise, typePlay, isMulti and masterCard. The constructor hooks two
 * callbacks into the inherited mangCard. The first, mathResult, picks the winner of the four cards
 * on the table, adds one to that player's resultNow count and makes them playerNow. The second,
 * isEndPlay, waits until every card is recycled. It then turns trick counts and bids into hand
 * points through convertNumberTarneeb, records them in history and resultFinal, and checks the win
 * thresholds.
 */
package dalrenex.tarnneb;

import dalrenex.general.BaseCards;
import dalrenex.general.BasePlay;
import dalrenex.general.GlobalCards;
import dalrenex.general.MangCard;

public class TarnnebStatistics extends BasePlay {
    /**
     * Keys passed to addMesProcess to trace each scoring step.
     */
    private final String sMesStat00 = "Statistics00";
    private final String sMesStat01 = "Statistics01"; // Vysledok v mathResult
    private final String sMesStat02 = "Statistics02"; // Chyba v mathResult
    private final String sMesStat03 = "Statistics03";
    private final String sMesStat04 = "Statistics04";
    private final String sMesStat05 = "Statistics05";
    private final String sMesStat06 = "Statistics06";
    private final String sMesStat07 = "Statistics07";

    /**
     * Relies on super() having created mangCard, since both callbacks are registered on it right
     * after.
     */
    public TarnnebStatistics() {
        super();
        mangCard.setOnResultTarneeb( // zisti, kto vyhral na stole v zalozenom mangCard
            new MangCard.OnResultTarneeb() {
                @Override
                public void onResultTarneeb() {
                    // The boolean from mathResult is dropped here; only its changes to resultNow
                    // and playerNow reach the caller.
                    mathResult();
                }
            }
        );
        mangCard.setOnCheckEndTarneeb( // zisti, ci sa hra v zalozenom mangCard skoncila
            new MangCard.OnCheckEndTarneeb() {
                @Override
                public MangCard.CheckEnd onCheckEndTarneeb() {
                    // Gives mangCard none while the hand is still running, otherwise end or win.
                    return isEndPlay();
                }
            }
        );
    }

    //***********************************************************************************
    //************************  Funkcia mathResult  ********************************
    //***********************************************************************************
    private boolean mathResult() {
        // Resolves one trick: copies the four table cards in getOrderCenter order, then chooses
        // the winner. It returns true only when a winner was found and counted; an incomplete
        // table or a thrown exception gives false.
        try {
            addMesProcess("mathResult: " + ord(masterCard));
            //**** Zistim, ci nie je ktorakolvek karta v CardResult neplatna **************
            BaseCards.CardResult[] cardResultTmp = new BaseCards.CardResult[4]; // Matrix z karet na stole
            // Fresh CardResult objects get field copies, so nothing below writes back into
            // cardPlay.
            for (int i = 0; i < 4; i++) {
                cardResultTmp[i] = new BaseCards.CardResult();
            }
            BaseCards.OrderCenter orderCenter = getOrderCenter();
            // A -1 slot means that position has no card yet; the trick is left unscored and false
            // is returned.
            if (orderCenter.play0 != -1 && orderCenter.play1 != -1 && orderCenter.play2 != -1 && orderCenter.play3 != -1) {
                addMesProcess(sMesStat00);

                // Slot 0's kind is used below as the kind that must be followed, so play0 from
                // getOrderCenter has to be the card that opened the trick.
                cardResultTmp[0].num = cardPlay[orderCenter.play0].num;
                cardResultTmp[0].statePlayer = cardPlay[orderCenter.play0].statePlayer;
                cardResultTmp[0].kind = cardPlay[orderCenter.play0].kind;

                cardResultTmp[1].num = cardPlay[orderCenter.play1].num;
                cardResultTmp[1].statePlayer = cardPlay[orderCenter.play1].statePlayer;
                cardResultTmp[1].kind = cardPlay[orderCenter.play1].kind;

                cardResultTmp[2].num = cardPlay[orderCenter.play2].num;
                cardResultTmp[2].statePlayer = cardPlay[orderCenter.play2].statePlayer;
                cardResultTmp[2].kind = cardPlay[orderCenter.play2].kind;

                cardResultTmp[3].num = cardPlay[orderCenter.play3].num;
                cardResultTmp[3].statePlayer = cardPlay[orderCenter.play3].statePlayer;
                cardResultTmp[3].kind = cardPlay[orderCenter.play3].kind;

                //**** Zistim, kto vyhral *****************************************************
                BaseCards.KindCard iKindFirst = cardResultTmp[0].kind;

                //***** Najvyssia karta z masteru *****************************************
                int iResultUp = -1;
                // -1 in both means no card has matched yet; any card num above -1 replaces it.
                int iWinCard = -1;
                // Master-kind cards beat everything. The test is strictly greater, so on equal num
                // the earlier slot keeps the win. Example: master hearts, slots [spade 12, heart
                // 3, spade 14, heart 9] gives slot 3 with 9.
                for (int i = 0; i < 4; i++) {
                    if (cardResultTmp[i].kind == masterCard && cardResultTmp[i].num > iResultUp) {
                        iResultUp = cardResultTmp[i].num;
                        iWinCard = i;
                    }
                }

                //***** Najvyssia karta z tej farby, ktorou zacal *****************************************
                if (iWinCard == -1) {
                    // Reached only when no master-kind card was played, so iResultUp is still -1.
                    // Example: [spade 12, club 14, spade 5, diamond 13] gives slot 0, because club
                    // 14 is not the led kind.
                    for (int i = 0; i < 4; i++) {
                        if (cardResultTmp[i].kind == iKindFirst && cardResultTmp[i].num > iResultUp) {
                            iResultUp = cardResultTmp[i].num;
                            iWinCard = i;
                        }
                    }
                }

                if (iWinCard != -1) {
                    addMesProcess(sMesStat01);

                    // The winner's own seat gets one more trick in resultNow; a statePlayer
                    // outside player0..player3 adds to no count but still becomes playerNow.
                    if (cardResultTmp[iWinCard].statePlayer == BaseCards.StatePlayer.player0) {
                        resultNow[0].all++;
                    } else if (cardResultTmp[iWinCard].statePlayer == BaseCards.StatePlayer.player1) {
                        resultNow[1].all++;
                    } else if (cardResultTmp[iWinCard].statePlayer == BaseCards.StatePlayer.player2) {
                        resultNow[2].all++;
                    } else if (cardResultTmp[iWinCard].statePlayer == BaseCards.StatePlayer.player3) {
                        resultNow[3].all++;
                    }
                    // isEndPlay later copies this player into the hand's statistics record.
                    TarnnebGlobal.playerNow = cardResultTmp[iWinCard].statePlayer;

                    addMesProcess("mathResult: " + text1(TarnnebGlobal.playerNow));
                    return true;
                } else {
                    addMesProcess(sMesStat02);
                }
            }

        } catch (Exception e) {
            // Exceptions, such as a play index outside cardPlay, are logged under Error021 and
            // reported as false.
            addError(Meg.Error021, e);
        }
        return false;
    }

    //********************************************************************************
    //********************** Funkcia s  convertNumber  *******************************
    //********************************************************************************
    public int convertNumberTarneeb(BaseCards.StatePlayer statePlayer) {
        // Turns a player's bid into hand points. In tarneeb63, a bid of 13 is worth 26 and any
        // other bid its own value. Otherwise, when getResultFinal is below 30, bids 5 to 8 are
        // doubled and 9 to 13 tripled. Example: bid 9 gives 27 with a total of 25 and 9 with a
        // total of 31.
        int numSurmise = getResultSurmise(statePlayer);
        // Used only as the below-30 threshold in the non-tarneeb63 branch.
        int numResult = getResultFinal(statePlayer);

        if (typePlay == BaseCards.TypePlay.tarneeb63) {
            if (numSurmise == 13) return 26;
            else return numSurmise;
        } else {
            // Both arms are equal for bids 2 to 4, so those bids, and any bid outside 2 to 13,
            // come back unchanged whatever the total.
            if (numSurmise == 2) return (numResult < 30) ? 2 : 2;
            else if (numSurmise == 3) return (numResult < 30) ? 3 : 3;
            else if (numSurmise == 4) return (numResult < 30) ? 4 : 4;
            else if (numSurmise == 5) return (numResult < 30) ? 10 : 5;
            else if (numSurmise == 6) return (numResult < 30) ? 12 : 6;
            else if (numSurmise == 7) return (numResult < 30) ? 14 : 7;
            else if (numSurmise == 8) return (numResult < 30) ? 16 : 8;
            else if (numSurmise == 9) return (numResult < 30) ? 27 : 9;
            else if (numSurmise == 10) return (numResult < 30) ? 30 : 10;
            else if (numSurmise == 11) return (numResult < 30) ? 33 : 11;
            else if (numSurmise == 12) return (numResult < 30) ? 36 : 12;
            else if (numSurmise == 13) return (numResult < 30) ? 39 : 13;
            else return numSurmise;
        }
    }

    //********************************************************************************
    //***********************  Funkcia isEndPlay  ***********************************
    //********************************************************************************
    private MangCard.CheckEnd isEndPlay() {
        // Scores a finished hand and decides whether the game is over. It returns none while cards
        // remain, win when one seat clears the threshold without being matched, and end otherwise.
        try {
            // beScore marks seats past the winning threshold; rScore holds their totals and is
            // read only where beScore is true.
            boolean[] beScore = new boolean[4];
            int[] rScore = new int[4];

            BaseCards.Statistics statistics = new BaseCards.Statistics();
            addMesProcess(sMesStat03);

            // One card not in the recycle state means the hand is still running, so nothing is
            // scored or written to history. An empty cardPlay skips this loop and is scored.
            for (int i = 0; i < cardPlay.length; i++) {
                if (cardPlay[i].stateCard != BaseCards.StateCard.recycle) {
                    return MangCard.CheckEnd.none;
                }
            }

            // All four seats start at 0, so any seat not assigned below scores nothing this hand.
            statistics.isEnable = true;
            // Both fields take the winner of the last trick, as set by mathResult.
            statistics.statePlayer = GlobalCards.playerNow; // aktualny vstup
            statistics.playerNow = GlobalCards.playerNow; // posledny co je na zostave
            statistics.player0 = 0;
            statistics.player1 = 0;
            statistics.player2 = 0;
            statistics.player3 = 0;

            int iResult;
            // Only the first seat, in order 0 to 3, with a positive bid is scored, against its
            // team's tricks (seats 0+2 or 1+3). Example: surmise[0].value1 8 with 5+4 tricks gives
            // 9 >= 8, so seat 0 earns the converted bid. With 7 tricks, seat 0 gets -8 and seats 1
            // and 3 get their own trick counts. With no positive bid, all seats stay 0.
            if (typePlay == BaseCards.TypePlay.tarneeb63) {
                if (surmise[0].value1 > 0) {
                    iResult = resultNow[0].all + resultNow[2].all;
                    // The test is >=, so taking exactly the bid counts as making it.
                    if (iResult >= surmise[0].value1) { // prekonali
                        statistics.player0 = convertNumberTarneeb(BaseCards.StatePlayer.player0);
                    } else { // nedokazali vyhrat
                        statistics.player0 = surmise[0].value1 * -1;
                        statistics.player1 = resultNow[1].all;
                        statistics.player3 = resultNow[3].all;
                    }
                } else if (surmise[1].value1 > 0) {
                    iResult = resultNow[1].all + resultNow[3].all;
                    if (iResult >= surmise[1].value1) { // prekonali
                        statistics.player1 = convertNumberTarneeb(BaseCards.StatePlayer.player1);
                    } else { // nedokazali vyhrat
                        statistics.player1 = surmise[1].value1 * -1;
                        statistics.player0 = resultNow[0].all;
                        statistics.player2 = resultNow[2].all;
                    }
                } else if (surmise[2].value1 > 0) {
                    iResult = resultNow[0].all + resultNow[2].all;
                    if (iResult >= surmise[2].value1) { // prekonali
                        statistics.player2 = convertNumberTarneeb(BaseCards.StatePlayer.player2);
                    } else { // nedokazali vyhrat
                        statistics.player2 = surmise[2].value1 * -1;
                        statistics.player1 = resultNow[1].all;
                        statistics.player3 = resultNow[3].all;
                    }
                } else if (surmise[3].value1 > 0) {
                    iResult = resultNow[1].all + resultNow[3].all;
                    if (iResult >= surmise[3].value1) { // prekonali
                        statistics.player3 = convertNumberTarneeb(BaseCards.StatePlayer.player3);
                    } else { // nedokazali vyhrat
                        statistics.player3 = surmise[3].value1 * -1;
                        statistics.player0 = resultNow[0].all;
                        statistics.player2 = resultNow[2].all;
                    }
                }
            } else {
                // Each seat is scored alone on its own tricks against its own bid, gaining or
                // losing the converted value. Example: bid 5 with getResultFinal 20 gives +10 for
                // 5 tricks and -10 for 4.
                if (resultNow[0].all >= surmise[0].value1) { // prekonali
                    statistics.player0 = convertNumberTarneeb(BaseCards.StatePlayer.player0);
                } else { // nedokazali vyhrat
                    statistics.player0 = convertNumberTarneeb(BaseCards.StatePlayer.player0) * -1;
                }

                if (resultNow[1].all >= surmise[1].value1) { // prekonali
                    statistics.player1 = convertNumberTarneeb(BaseCards.StatePlayer.player1);
                } else { // nedokazali vyhrat
                    statistics.player1 = convertNumberTarneeb(BaseCards.StatePlayer.player1) * -1;
                }

                if (resultNow[2].all >= surmise[2].value1) { // prekonali
                    statistics.player2 = convertNumberTarneeb(BaseCards.StatePlayer.player2);
                } else { // nedokazali vyhrat
                    statistics.player2 = convertNumberTarneeb(BaseCards.StatePlayer.player2) * -1;
                }

                if (resultNow[3].all >= surmise[3].value1) { // prekonali
                    statistics.player3 = convertNumberTarneeb(BaseCards.StatePlayer.player3);
                } else { // nedokazali vyhrat
                    statistics.player3 = convertNumberTarneeb(BaseCards.StatePlayer.player3) * -1;
                }
            }

            // The hand's four point values go into history before they are added to the running
            // totals.
            addResultHistory(GlobalCards.playerPart, masterCard, BaseCards.StateTricks.none, statistics.player0, statistics.player1, statistics.player2,
                statistics.player3);

            //******************* Uloz si dosiahnute skore za danu ruku *************************
            resultFinal[0] += statistics.player0;
            resultFinal[1] += statistics.player1;
            resultFinal[2] += statistics.player2;
            resultFinal[3] += statistics.player3;

            // resultFinal now includes this hand, so the threshold checks below use the updated
            // totals.
            addMesProcess(sMesStat05);

            //**** Zistim, ci uz je niekto vo vitazstve ***********************************
            for (int i = 0; i < 4; i++) {
                // Clears every flag so that only this hand's checks decide who is past the
                // threshold.
                beScore[i] = false;
            }
            if (typePlay == BaseCards.TypePlay.tarneeb63) {
                // A team reaching 61 combined flags only its first seat, 0 or 1, with that seat's
                // own total. Example: [40, 10, 22, 30] gives 62 for seats 0+2, so seat 0 is
                // flagged with 40; seats 1+3 reach only 40.
                if (resultFinal[0] + resultFinal[2] >= 61) {
                    rScore[ord(BaseCards.StatePlayer.player0)] = resultFinal[0];
                    beScore[ord(BaseCards.StatePlayer.player0)] = true;
                }
                if (resultFinal[1] + resultFinal[3] >= 61) {
                    rScore[ord(BaseCards.StatePlayer.player1)] = resultFinal[1];
                    beScore[ord(BaseCards.StatePlayer.player1)] = true;
                }
            } else if (isMulti) {
                // In multi mode a seat needs 41 and a partner total, two seats on, that is not
                // negative.
                if (resultFinal[0] >= 41 && resultFinal[2] >= 0) {
                    rScore[ord(BaseCards.StatePlayer.player0)] = resultFinal[0];
                    beScore[ord(BaseCards.StatePlayer.player0)] = true;
                }
                if (resultFinal[1] >= 41 && resultFinal[3] >= 0) {
                    rScore[ord(BaseCards.StatePlayer.player1)] = resultFinal[1];
                    beScore[ord(BaseCards.StatePlayer.player1)] = true;
                }
                if (resultFinal[2] >= 41 && resultFinal[0] >= 0) {
                    rScore[ord(BaseCards.StatePlayer.player2)] = resultFinal[2];
                    beScore[ord(BaseCards.StatePlayer.player2)] = true;
                }
                if (resultFinal[3] >= 41 && resultFinal[1] >= 0) {
                    rScore[ord(BaseCards.StatePlayer.player3)] = resultFinal[3];
                    beScore[ord(BaseCards.StatePlayer.player3)] = true;
                }
            } else {
                // In other modes, 41 on the seat's own total is enough.
                if (resultFinal[0] >= 41) {
                    rScore[ord(BaseCards.StatePlayer.player0)] = resultFinal[0];
                    beScore[ord(BaseCards.StatePlayer.player0)] = true;
                }
                if (resultFinal[1] >= 41) {
                    rScore[ord(BaseCards.StatePlayer.player1)] = resultFinal[1];
                    beScore[ord(BaseCards.StatePlayer.player1)] = true;
                }
                if (resultFinal[2] >= 41) {
                    rScore[ord(BaseCards.StatePlayer.player2)] = resultFinal[2];
                    beScore[ord(BaseCards.StatePlayer.player2)] = true;
                }
                if (resultFinal[3] >= 41) {
                    rScore[ord(BaseCards.StatePlayer.player3)] = resultFinal[3];
                    beScore[ord(BaseCards.StatePlayer.player3)] = true;
                }
            }

            // vitaz je ten, koho skore neprekona ani nevyrovna nikto okrem spoluhraca
            int winnerWith = -1;
            // The first flagged seat in order wins unless another flagged seat has an equal or
            // higher total, and the loop stops at the first seat that survives. Example: seats 1
            // and 3 both at 45 knock each other out, giving end; seat 0 at 50 and seat 2 at 44
            // gives seat 0.
            for (int i = 0; winnerWith == -1 && i < 4; i++) {
                if (beScore[i] == true) {
                    winnerWith = i; // doposial maximum
                    for (int j = 0; j < 4; j++) {
                        if (i != j && beScore[j] == true && rScore[j] >= rScore[i]) {
                            // In multi mode a challenger is ignored when seat i is its copartner,
                            // so a partner's higher total does not cancel the win.
                            if (isMulti && indexStatePlayer(i) == copartnerState(indexStatePlayer(j))) {
                            } else {
                                winnerWith = -1;
                            }
                        }
                    }
                }
            }

            if (winnerWith != -1) {
                addMesProcess(sMesStat06);
                // The winner is published through the static BaseCards.winnerPlayer before win is
                // returned.
                BaseCards.winnerPlayer = BaseCards.indexStatePlayer(winnerWith);
                return MangCard.CheckEnd.win;
            } else {
                addMesProcess(sMesStat07);
                // The hand is scored, but no seat passed the threshold unmatched.
                return MangCard.CheckEnd.end;
            }

        } catch (Exception e) {
            // Exceptions are logged under Error022 and the method falls through to return none.
            addError(Meg.Error022, e);
        }
        return MangCard.CheckEnd.none;
    }
}
