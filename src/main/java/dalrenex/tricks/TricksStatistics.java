/*
 * Scores the tricks of one contract round and decides when the round, and the whole game, ends.
 * The constructor registers two callbacks on the inherited mangCard. After each trick, mathResult
 * finds the trick's winner and adds to that seat's counters in resultNow. When mangCard checks for
 * the end, isEndPlay turns those counters, or the finishing order in orderTricks, into points. It
 * records the points in the result history and adds them to resultFinal. After the last round it
 * picks the player or team with the strictly highest total. GlobalCards.playerNow carries the last
 * trick winner between the two methods.
 */
package dalrenex.tricks;

import arb.mhm.arbstandard.ArbGlobal;

import dalrenex.general.BaseCards;
import dalrenex.general.BasePlay;
import dalrenex.general.GlobalCards;
import dalrenex.general.MangCard;

/**
 * Works only on state inherited from BasePlay, such as cardPlay, resultNow, resultFinal,
 * orderTricks and stateTricks; it declares no fields of its own.
 */
public class TricksStatistics extends BasePlay {

    /**
     * Both listeners are set here, so building this object is what connects the scoring to
     * mangCard; the listeners call the private methods below.
     */
    public TricksStatistics()
    {
        // mangCard fires this after a trick is complete; the boolean that mathResult returns is
        // dropped here.
        mangCard.setOnResultTrex( new MangCard.OnResultTrex()
        {
            @Override
            public void onResultTrex() {
                mathResult();
            }
        });

        // The CheckEnd value returned here tells mangCard whether to carry on (none), close the
        // round (end) or close the game (win).
        mangCard.setOnCheckEndTrex(new MangCard.OnCheckEndTrex() {
            @Override
            public MangCard.CheckEnd onCheckEndTrex() {
                return isEndPlay();
            }
        });
    }

    /**
     * Returns true once it has found a trick winner and updated the counters, and false if the
     * trick is incomplete or an exception is caught. Only the winner's resultNow entry changes. In
     * every scoring mode, each counted card adds 1 both to its own category and to all, which is
     * the total that isEndPlay reads.
     */
    private boolean mathResult()
    {
        try {
            // The four played cards are copied into local records in the order they reached the
            // centre, so that index 0 is the card that was led.
            BaseCards.CardResult[] cardR = new BaseCards.CardResult[4];
            for(int i=0;i<4;i++)
            {
                cardR[i] = new BaseCards.CardResult();
            }

            BaseCards.OrderCenter orderC = this.getOrderCenter();
            // A -1 slot means that a card has not yet reached the centre; the method then returns
            // before any counter or playerNow changes.
            if (orderC.play0==-1 || orderC.play1==-1 || orderC.play2==-1 || orderC.play3==-1)
                return false;
            // Each copy keeps its owner in statePlayer, which is the only place the winner's seat
            // is read from later.
            cardR[0].num = cardPlay[orderC.play0].num;
            cardR[0].statePlayer = cardPlay[orderC.play0].statePlayer;
            cardR[0].kind = cardPlay[orderC.play0].kind;

            cardR[1].num = cardPlay[orderC.play1].num;
            cardR[1].statePlayer = cardPlay[orderC.play1].statePlayer;
            cardR[1].kind = cardPlay[orderC.play1].kind;

            cardR[2].num = cardPlay[orderC.play2].num;
            cardR[2].statePlayer = cardPlay[orderC.play2].statePlayer;
            cardR[2].kind = cardPlay[orderC.play2].kind;

            cardR[3].num = cardPlay[orderC.play3].num;
            cardR[3].statePlayer = cardPlay[orderC.play3].statePlayer;
            cardR[3].kind = cardPlay[orderC.play3].kind;

            // the highest card of the led suit takes the trick
            BaseCards.KindCard kindLead = cardR[0].kind;
            // max starts at -1, so the first card of the led suit always sets indexMax. Example:
            // led suit hearts with nums 5, 9, a spade 12 and hearts 10 in play order. The spade is
            // skipped, and the max goes 5, then 9, then 10, so indexMax is 3.
            int max = -1;
            int indexMax = -1;
            for(int i=0;i<4;i++)
            {
                if (cardR[i].kind == kindLead)
                {
                    if (cardR[i].num > max)
                    {
                        max = cardR[i].num;
                        indexMax = i;
                    }
                }
            }

            // cardR[0] always has the led suit, so indexMax is -1 only if no led-suit num is above
            // -1.
            if (indexMax != -1)
            {
                // In the complex collection round a single trick can score in several categories.
                // Example: a trick holding one num-10 card and two diamonds, one of them the
                // num-11 heart-free case aside, adds 1 queen and 2 diamonds, plus 1 collection, so
                // the winner's all rises by 4.
                if (stateTricks == BaseCards.StateTricks.collection && BaseCards.isComplex)
                {
                    // queens
                    for(int i=0;i<4;i++)
                    {
                        // The led suit plays no part here; every card with num 10 is counted,
                        // whatever its suit.
                        if (cardR[i].num == 10)
                        {
                            if (cardR[indexMax].statePlayer == BaseCards.StatePlayer.player0)
                            {
                                resultNow[0].all = resultNow[0].all+1;
                                resultNow[0].queen = resultNow[0].queen+1;
                            }
                            else if (cardR[indexMax].statePlayer == BaseCards.StatePlayer.player1)
                            {
                                resultNow[1].all = resultNow[1].all+1;
                                resultNow[1].queen = resultNow[1].queen+1;
                            }
                            else if (cardR[indexMax].statePlayer == BaseCards.StatePlayer.player2)
                            {
                                resultNow[2].all = resultNow[2].all+1;
                                resultNow[2].queen = resultNow[2].queen+1;
                            }
                            else if (cardR[indexMax].statePlayer == BaseCards.StatePlayer.player3)
                            {
                                resultNow[3].all = resultNow[3].all+1;
                                resultNow[3].queen = resultNow[3].queen+1;
                            }
                        }
                    }
                    // diamonds
                    for(int i=0;i<4;i++)
                    {
                        if (cardR[i].kind == BaseCards.KindCard.diamond)
                        {
                            if (cardR[indexMax].statePlayer == BaseCards.StatePlayer.player0)
                            {
                                resultNow[0].all = resultNow[0].all+1;
                                resultNow[0].diamonds = resultNow[0].diamonds+1;
                            }
                            else if (cardR[indexMax].statePlayer == BaseCards.StatePlayer.player1)
                            {
                                resultNow[1].all = resultNow[1].all+1;
                                resultNow[1].diamonds = resultNow[1].diamonds+1;
                            }
                            else if (cardR[indexMax].statePlayer == BaseCards.StatePlayer.player2)
                            {
                                resultNow[2].all = resultNow[2].all+1;
                                resultNow[2].diamonds = resultNow[2].diamonds+1;
                            }
                            else if (cardR[indexMax].statePlayer == BaseCards.StatePlayer.player3)
                            {
                                resultNow[3].all = resultNow[3].all+1;
                                resultNow[3].diamonds = resultNow[3].diamonds+1;
                            }
                        }
                    }

                    // king of hearts
                    for(int i=0;i<4;i++)
                    {
                        // A card is counted only when both its suit and its num match, so a num-11
                        // card of another suit adds nothing.
                        if (cardR[i].kind == BaseCards.KindCard.hearts && cardR[i].num == 11)
                        {
                            if (cardR[indexMax].statePlayer == BaseCards.StatePlayer.player0)
                            {
                                resultNow[0].all = resultNow[0].all+1;
                                resultNow[0].king = resultNow[0].king+1;
                            }
                            else if (cardR[indexMax].statePlayer == BaseCards.StatePlayer.player1)
                            {
                                resultNow[1].all = resultNow[1].all+1;
                                resultNow[1].king = resultNow[1].king+1;
                            }
                            else if (cardR[indexMax].statePlayer == BaseCards.StatePlayer.player2)
                            {
                                resultNow[2].all = resultNow[2].all+1;
                                resultNow[2].king = resultNow[2].king+1;
                            }
                            else if (cardR[indexMax].statePlayer == BaseCards.StatePlayer.player3)
                            {
                                resultNow[3].all = resultNow[3].all+1;
                                resultNow[3].king = resultNow[3].king+1;
                            }
                        }
                    }

                    // tricks taken
                    {
                        // This adds exactly one per trick, with no loop over the cards, so
                        // collection ends up counting the tricks the seat won.
                        if (cardR[indexMax].statePlayer == BaseCards.StatePlayer.player0)
                        {
                            resultNow[0].all = resultNow[0].all+1;
                            resultNow[0].collection = resultNow[0].collection+1;
                        }
                        else if (cardR[indexMax].statePlayer == BaseCards.StatePlayer.player1)
                        {
                            resultNow[1].all = resultNow[1].all+1;
                            resultNow[1].collection = resultNow[1].collection+1;
                        }
                        else if (cardR[indexMax].statePlayer == BaseCards.StatePlayer.player2)
                        {
                            resultNow[2].all = resultNow[2].all+1;
                            resultNow[2].collection = resultNow[2].collection+1;
                        }
                        else if (cardR[indexMax].statePlayer == BaseCards.StatePlayer.player3)
                        {
                            resultNow[3].all = resultNow[3].all+1;
                            resultNow[3].collection = resultNow[3].collection+1;
                        }
                    }
                } //end complex
                else if (stateTricks == BaseCards.StateTricks.queen)
                {
                    // In the queen round only num-10 cards are counted. isEndPlay ends the round
                    // early once four of them have been taken in total.
                    for(int i=0;i<4;i++)
                    {
                        if (cardR[i].num == 10)
                        {
                            if (cardR[indexMax].statePlayer == BaseCards.StatePlayer.player0)
                            {
                                resultNow[0].all = resultNow[0].all+1;
                                resultNow[0].queen = resultNow[0].queen+1;
                            }
                            else if (cardR[indexMax].statePlayer == BaseCards.StatePlayer.player1)
                            {
                                resultNow[1].all = resultNow[1].all+1;
                                resultNow[1].queen = resultNow[1].queen+1;
                            }
                            else if (cardR[indexMax].statePlayer == BaseCards.StatePlayer.player2)
                            {
                                resultNow[2].all = resultNow[2].all+1;
                                resultNow[2].queen = resultNow[2].queen+1;
                            }
                            else if (cardR[indexMax].statePlayer == BaseCards.StatePlayer.player3)
                            {
                                resultNow[3].all = resultNow[3].all+1;
                                resultNow[3].queen = resultNow[3].queen+1;
                            }
                        }
                    }
                }
                else if (stateTricks == BaseCards.StateTricks.diamonds)
                {
                    // In the diamonds round each diamond in the trick adds 1 for the winner, so a
                    // trick with three diamonds adds 3 to all.
                    for(int i=0;i<4;i++)
                    {
                        if (cardR[i].kind == BaseCards.KindCard.diamond)
                        {
                            if (cardR[indexMax].statePlayer == BaseCards.StatePlayer.player0)
                            {
                                resultNow[0].all = resultNow[0].all+1;
                                resultNow[0].diamonds = resultNow[0].diamonds+1;
                            }
                            else if (cardR[indexMax].statePlayer == BaseCards.StatePlayer.player1)
                            {
                                resultNow[1].all = resultNow[1].all+1;
                                resultNow[1].diamonds = resultNow[1].diamonds+1;
                            }
                            else if (cardR[indexMax].statePlayer == BaseCards.StatePlayer.player2)
                            {
                                resultNow[2].all = resultNow[2].all+1;
                                resultNow[2].diamonds = resultNow[2].diamonds+1;
                            }
                            else if (cardR[indexMax].statePlayer == BaseCards.StatePlayer.player3)
                            {
                                resultNow[3].all = resultNow[3].all+1;
                                resultNow[3].diamonds = resultNow[3].diamonds+1;
                            }
                        }
                    }
                }
                else if (stateTricks == BaseCards.StateTricks.king)
                {
                    // The king round looks only for the num-11 heart. Since one such card exists,
                    // the first time it is taken all sums to 1 and isEndPlay ends the round.
                    for(int i=0;i<4;i++)
                    {
                        if (cardR[i].kind == BaseCards.KindCard.hearts && cardR[i].num == 11)
                        {
                            if (cardR[indexMax].statePlayer == BaseCards.StatePlayer.player0)
                            {
                                resultNow[0].all = resultNow[0].all+1;
                                resultNow[0].king = resultNow[0].king+1;
                            }
                            else if (cardR[indexMax].statePlayer == BaseCards.StatePlayer.player1)
                            {
                                resultNow[1].all = resultNow[1].all+1;
                                resultNow[1].king = resultNow[1].king+1;
                            }
                            else if (cardR[indexMax].statePlayer == BaseCards.StatePlayer.player2)
                            {
                                resultNow[2].all = resultNow[2].all+1;
                                resultNow[2].king = resultNow[2].king+1;
                            }
                            else if (cardR[indexMax].statePlayer == BaseCards.StatePlayer.player3)
                            {
                                resultNow[3].all = resultNow[3].all+1;
                                resultNow[3].king = resultNow[3].king+1;
                            }
                        }
                    }
                }
                else if (stateTricks == BaseCards.StateTricks.collection)
                {
                    // Plain collection round: one point per trick won, with no check of what the
                    // cards are.
                    if (cardR[indexMax].statePlayer == BaseCards.StatePlayer.player0)
                    {
                        resultNow[0].all = resultNow[0].all+1;
                        resultNow[0].collection = resultNow[0].collection+1;
                    }
                    else if (cardR[indexMax].statePlayer == BaseCards.StatePlayer.player1)
                    {
                        resultNow[1].all = resultNow[1].all+1;
                        resultNow[1].collection = resultNow[1].collection+1;
                    }
                    else if (cardR[indexMax].statePlayer == BaseCards.StatePlayer.player2)
                    {
                        resultNow[2].all = resultNow[2].all+1;
                        resultNow[2].collection = resultNow[2].collection+1;
                    }
                    else if (cardR[indexMax].statePlayer == BaseCards.StatePlayer.player3)
                    {
                        resultNow[3].all = resultNow[3].all+1;
                        resultNow[3].collection = resultNow[3].collection+1;
                    }
                }
                // The winner is saved for every mode, the trex mode included, which counts nothing
                // here. isEndPlay later copies this value into the round's Statistics.
                GlobalCards.playerNow = cardR[indexMax].statePlayer;
                return true;
            }
        }
        catch (Exception e)
        {
            // Any exception, such as an index outside cardPlay, is logged under this code, and the
            // method then returns false.
            this.addError("Tricks041", e);
        }

        // Reached when no led-suit winner was found or an exception was caught.
        return false;
    }

    /**
     * Gives none while the round should go on. It gives end when a round is scored but the game
     * continues, and win after the final round, with the winner stored in BaseCards.winnerPlayer.
     */
    private MangCard.CheckEnd isEndPlay()
    {
        try {
            // These rounds can stop before the cards run out, once every penalty card has been
            // taken: four num-10 cards, the one king card or all thirteen diamonds, summed over
            // all four seats.
            if ((stateTricks== BaseCards.StateTricks.queen && resultNow[0].all+resultNow[1].all+resultNow[2].all+resultNow[3].all == 4) ||
                    (stateTricks== BaseCards.StateTricks.king && resultNow[0].all + resultNow[1].all + resultNow[2].all + resultNow[3].all == 1) ||
                    (stateTricks== BaseCards.StateTricks.diamonds && resultNow[0].all + resultNow[1].all + resultNow[2].all + resultNow[3].all == 13))
            {
                // The empty statement just lets the early-end cases fall through to scoring.
                ;
            }
            else {
                // otherwise the round ends only when every card has been played
                boolean isEnd = true;
                // In every other case the round ends only when each entry of cardPlay is in the
                // recycle state. A single card in any other state returns none.
                for (int i = 0; i < cardPlay.length; i++) {
                    if (cardPlay[i].stateCard != BaseCards.StateCard.recycle)
                        isEnd = false;
                }

                if (!isEnd)
                    return MangCard.CheckEnd.none;
            }
            // The seat fields start at zero. A mode not matched below, or a seat left out of the
            // trex order, therefore scores 0.
            BaseCards.Statistics statis = new BaseCards.Statistics();
            statis.isEnable = true;
            statis.statePlayer = GlobalCards.playerNow;
            statis.playerNow = GlobalCards.playerNow;
            statis.player0 = 0;
            statis.player1 = 0;
            statis.player2 = 0;
            statis.player3 = 0;

            // The points are summed category by category. Example: 1 queen, 0 kings, 3 diamonds
            // and 2 tricks gives -25 + 0 - 30 - 30 = -85.
            if (stateTricks== BaseCards.StateTricks.collection && BaseCards.isComplex)
            {
                ArbGlobal.addMes("stateTricks:collection");
                statis.player0 = resultNow[0].queen * -25;
                statis.player1 = resultNow[1].queen * -25;
                statis.player2 = resultNow[2].queen * -25;
                statis.player3 = resultNow[3].queen * -25;

                statis.player0 = statis.player0 + resultNow[0].king * -75;
                statis.player1 = statis.player1 + resultNow[1].king * -75;
                statis.player2 = statis.player2 + resultNow[2].king * -75;
                statis.player3 = statis.player3 + resultNow[3].king * -75;

                statis.player0 = statis.player0 + resultNow[0].diamonds * -10;
                statis.player1 = statis.player1 + resultNow[1].diamonds * -10;
                statis.player2 = statis.player2 + resultNow[2].diamonds * -10;
                statis.player3 = statis.player3 + resultNow[3].diamonds * -10;

                statis.player0 = statis.player0 + resultNow[0].collection * -15;
                statis.player1 = statis.player1 + resultNow[1].collection * -15;
                statis.player2 = statis.player2 + resultNow[2].collection * -15;
                statis.player3 = statis.player3 + resultNow[3].collection * -15;
            }
            else if (stateTricks== BaseCards.StateTricks.queen)
            {
                // In the single-category rounds all holds only that category's count, so it is
                // multiplied by the category's rate. Example: two queens taken give -50.
                statis.player0 = resultNow[0].all * -25;
                statis.player1 = resultNow[1].all * -25;
                statis.player2 = resultNow[2].all * -25;
                statis.player3 = resultNow[3].all * -25;
            }
            else if (stateTricks== BaseCards.StateTricks.king)
            {
                statis.player0 = resultNow[0].all * -75;
                statis.player1 = resultNow[1].all * -75;
                statis.player2 = resultNow[2].all * -75;
                statis.player3 = resultNow[3].all * -75;
            }
            else if (stateTricks== BaseCards.StateTricks.diamonds)
            {
                statis.player0 = resultNow[0].all * -10;
                statis.player1 = resultNow[1].all * -10;
                statis.player2 = resultNow[2].all * -10;
                statis.player3 = resultNow[3].all * -10;
            }
            else if (stateTricks== BaseCards.StateTricks.collection)
            {
                statis.player0 = resultNow[0].all * -15;
                statis.player1 = resultNow[1].all * -15;
                statis.player2 = resultNow[2].all * -15;
                statis.player3 = resultNow[3].all * -15;
            }
            else if (stateTricks== BaseCards.StateTricks.trex)
            {
                // ranking: later finishers get fewer points
                int plus = 0;
                // The loop walks orderTricks from the end and adds 50 at each step. Index 3 gets
                // 50, index 2 gets 100, index 1 gets 150 and index 0 gets 200. A seat listed twice
                // keeps the last, lower value.
                for (int i=3;i>=0;i--)
                {
                    plus = plus + 50;
                    if (orderTricks[i] == BaseCards.StatePlayer.player0)
                        statis.player0 = plus;
                    if (orderTricks[i] == BaseCards.StatePlayer.player1)
                        statis.player1 = plus;
                    if (orderTricks[i] == BaseCards.StatePlayer.player2)
                        statis.player2 = plus;
                    if (orderTricks[i] == BaseCards.StatePlayer.player3)
                        statis.player3 = plus;
                }
                // orderTricks is cleared only after the trex round is scored, so the next trex
                // round starts from none in every slot.
                for (int i=0;i<orderTricks.length;i++) orderTricks[i] = BaseCards.StatePlayer.none;//reset order
            }

            // Each finished round is logged with its four point values before they are added to
            // the running totals.
            addResultHistory(GlobalCards.playerPart, BaseCards.KindCard.none, stateTricks, statis.player0, statis.player1, statis.player2, statis.player3);

            // resultFinal holds the totals across rounds; this method only ever adds to it.
            resultFinal[0] = resultFinal[0] + statis.player0;
            resultFinal[1] = resultFinal[1] + statis.player1;
            resultFinal[2] = resultFinal[2] + statis.player2;
            resultFinal[3] = resultFinal[3] + statis.player3;

            // decide the winner once the last round has been played
            GlobalCards.addProcess("++++++++++indexResultHistory: " + Integer.toString(indexResultHistory));
            // The game is over only when the history index is 19, or 7 in complex mode. Any other
            // value returns end, and the winner search is skipped.
            if (BaseCards.indexResultHistory != 19 && !(BaseCards.indexResultHistory == 7 && BaseCards.isComplex)) {
                return MangCard.CheckEnd.end;
            }

            int[] allPlayer = new int[4];
            for(int i=0;i<4;i++)
            {
                allPlayer[i] = 0;
            }

            // In multi mode the seats are paired as 0 with 2 and 1 with 3. The two team totals are
            // stored at the slots that ord gives for player0 and player1, and the other slots stay
            // 0.
            if (isMulti)
            {
                allPlayer[ord(BaseCards.StatePlayer.player0)] = resultFinal[0]+ resultFinal[2];
                allPlayer[ord(BaseCards.StatePlayer.player1)] = resultFinal[1]+ resultFinal[3];
            }
            else
            {
                allPlayer[ord(BaseCards.StatePlayer.player0)] = resultFinal[0];
                allPlayer[ord(BaseCards.StatePlayer.player1)] = resultFinal[1];
                allPlayer[ord(BaseCards.StatePlayer.player2)] = resultFinal[2];
                allPlayer[ord(BaseCards.StatePlayer.player3)] = resultFinal[3];
            }

            int indexWiner = -1;
            // A slot wins only if every other slot is strictly lower. Any tie at the top leaves
            // indexWiner at -1. Example: totals -100, -250, -100 and -300 give no winner, since
            // slots 0 and 2 are equal.
            for(int i=0;i<4 && indexWiner == -1;i++)
            {
                indexWiner = i;
                for(int j=0;j<4;j++)
                {
                    if ((i != j) && allPlayer[j] >= allPlayer[i])
                        indexWiner = -1;
                }
            }

            if (indexWiner!=-1)
            {
                // The winning slot index is turned back into a player value by indexStatePlayer.
                BaseCards.winnerPlayer = BaseCards.indexStatePlayer(indexWiner);
                return MangCard.CheckEnd.win;
            }
            else
            {
                // A tie still returns win, so the game ends with winnerPlayer set to none.
                BaseCards.winnerPlayer = BaseCards.StatePlayer.none;
                return MangCard.CheckEnd.win;
            }
        }
        catch (Exception e)
        {
            // Any exception during scoring logs this code and returns none, so no end or win is
            // reported for that check.
            this.addError("Tricks042", e);
            return MangCard.CheckEnd.none;
        }
    }
}
