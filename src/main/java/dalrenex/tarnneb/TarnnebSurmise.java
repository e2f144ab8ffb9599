/*
 * Estimates a bid for one seat of a card game from its hand, then settles the bidding round. The
 * constructor registers tarnnebSurmise as mangCard's surmise callback. That method calls
 * surmiseTarnneb, stores the answer in the shared surmise array, and once every seat has a nonzero
 * value it either cuts the round or picks the highest bidder and moves to play. surmiseTarnneb
 * rebuilds the per-suit cardInfo table, picks a trump index (getKindPlay in tarneeb63, masterCard
 * otherwise), and sums trick estimates from getResultCard and its own rules. Half tricks are
 * carried between calls in the isHalf flag through addHalf, so that flag is reset before each
 * estimate.
 */
package dalrenex.tarnneb;

import dalrenex.general.BaseCards;
import dalrenex.general.BasePlay;
import dalrenex.general.GlobalCards;
import dalrenex.general.MangCard;

public class TarnnebSurmise extends BasePlay{

    /**
     * Per-suit summary (count, bigSum, bigNum, card9 to card12) of the hand being estimated.
     * surmiseTarnneb builds a fresh four-entry array on every call, and getKindPlay and
     * getResultCard read it, so they only work after that step.
     */
    private CardInfo[] cardInfo;
    /**
     * Message keys handed to addMesProcess to log which estimation rule fired.
     */
    private final String sMesSur001 = "Sur001";
    private final String sMesSur002 = "Sur002";
    private final String sMesSur003 = "Sur003";
    private final String sMesSur004 = "Sur004";
    private final String sMesSur005 = "Sur005";
    private final String sMesSur006 = "Sur006";
    private final String sMesSur007 = "Sur007";
    private final String sMesSur008 = "Sur008";
    private final String sMesSur009 = "Sur009";
    private final String sMesSur010 = "Sur010";
    private final String sMesSur011 = "Sur011";
    private final String sMesSur012 = "Sur012";
    private final String sMesSur013 = "Sur013";
    private final String sMesSur014 = "Sur014";
    private final String sMesSur015 = "Sur015";
    private final String sMesSur016 = "Sur016";
    private final String sMesSur017 = "Sur017";
    private final String sMesSur018 = "Sur018";
    private final String sMesSur019 = "Sur019";
    private final String sMesSur020 = "Sur020";
    private final String sMesSur021 = "Sur021";
    private final String sMesSur022 = "Sur022";
    private final String sMesSur023 = "Sur023";
    private final String sMesSur024 = "Sur024";
    private final String sMesSur025 = "Sur025";

    /**
     * Registers the estimate as mangCard's surmise callback, so the bidding flow reaches
     * tarnnebSurmise through that hook and uses its boolean answer.
     */
    public TarnnebSurmise()
    {
        isHalf = false;

        mangCard.setOnSurmiseTarneeb(new MangCard.OnSurmiseTarneeb() {
            @Override
            public boolean onSurmiseTarneeb(StatePlayer player) {
                return tarnnebSurmise(player);
            }
        });
    }

    /**
     * Returns false only when the round is cut for too low a total. It returns true while answers
     * are still pending, after a winner is set, and after any caught exception.
     */
    private boolean tarnnebSurmise(StatePlayer player)
    {
        try
        {
            int result = surmiseTarnneb(player);

            // In tarneeb63, and for a seat no computer plays (a LAN guest whose bid closes the
            // round), a player whose value1 is already nonzero keeps that answer, so a fresh
            // estimate only counts while value1 is 0. A pass stays -1.
            if ((typePlay == TypePlay.tarneeb63 || !mangCard.setIsAutoPlay(player)) && surmise[ord(player)].value1 != 0)
                result = surmise[ord(player)].value1;

            // Stored before the checks below so that the overbid loop and the total both see this
            // seat's new answer.
            surmise[ord(player)].value1 = result;

            // In tarneeb63 a bid above 7 knocks out lower bids of 7 or more: each one moves to
            // show and its value1 goes back to 0, which keeps isResultAll false so those seats are
            // asked again. For example, with an earlier 7 and a new 8, the 7 becomes show 7 and
            // value1 0.
            if (typePlay == TypePlay.tarneeb63 && result > 7)
            {
                for (int i = 0; i < surmise.length; i++)
                {
                    if (surmise[i].value1 >= 7 && surmise[i].value1 < result)
                    {
                        surmise[i].show = surmise[i].value1;
                        surmise[i].value1 = 0;
                    }
                }
            }

            addMesProcess(text1(player) + ": " + surmise[ord(player)]);

            // result is reused as the total of all non-pass answers; -1 marks a pass and is
            // skipped, and 0 marks a seat that has not answered yet.
            result = 0;
            boolean isResultAll = true;
            for (int i = 0; i < surmise.length; i++)
            {
                if (surmise[i].value1 == 0) {
                    isResultAll = false;
                }
                if (surmise[i].value1 != -1)
                {
                    result += surmise[i].value1;
                }
            }

            // The round is decided only when no seat holds 0; otherwise control falls through to
            // the final return true.
            if (isResultAll)
            {
                if ( typePlay == TypePlay.tarneeb41 )
                {
                    GlobalCards.addProcess("total" + Integer.toString( result ));
                    // In tarneeb41 a combined total under 11 cuts the round: the turn passes to
                    // the next seat, the cut level is drawn and false is returned. For example,
                    // 3+2+2+3=10 cuts, while 3+3+2+3=11 goes on to play.
                    if (result < 11)
                    {
                        GlobalCards.playerPart = inc( GlobalCards.playerPart );
                        mangCard.setDrawLevel("General501");
                        GlobalCards.addMes("------setLevelCut : Not Result");
                        mangCard.setLevelCut();
                        return false;
                    }
                }
                else
                {
                    // A total under 7, such as every seat passing (each -1 is skipped, giving 0),
                    // cuts the round the same way.
                    if (result < 7)
                    {
                        GlobalCards.playerPart = inc( GlobalCards.playerPart );
                        mangCard.setDrawLevel("General503");
                        mangCard.setLevelCut();
                        return false;
                    }
                    else
                    {
                        // Finds the highest value1; because the comparison is strict, the first
                        // index wins among equal highs.
                        int max = 0;
                        int indexMax = 0;
                        for (int i = 0; i < surmise.length; i++)
                        {
                            if (surmise[i].value1 > max)
                            {
                                max = surmise[i].value1;
                                indexMax = i;
                            }
                        }

                        // Every lower answer, passes included, is cleared so that only the winning
                        // bid remains.
                        for (int i = 0; i < surmise.length; i++)
                        {
                            if (surmise[i].value1 < max)
                                surmise[i].clear();
                        }

                        GlobalCards.playerPart = indexStatePlayer(indexMax);

                        // For a computer-played winner, the trump is taken from that winner's
                        // entry in holdKindPlayers.
                        if (BaseCards.mangCard.setIsAutoPlay(GlobalCards.playerPart))
                        {
                            masterCard = holdKindPlayers[ord(GlobalCards.playerPart)];
                        }

                        mangCard.setDrawLevel("General502");

                    }
                }

                mangCard.setLevelPlay();
                return true;
            }

        }
        catch (Exception ex)
        {
            addError("Tarnneb024", ex);
        }
        return true;
    }

    private boolean isHalf;
    /**
     * Counts half tricks: the flag toggles on each call, so calls alternate between returning 0
     * and 1, and two halves make one trick. For example, starting with isHalf false, three calls
     * return 0, 1, 0 and leave isHalf true.
     */
    private int addHalf()
    {
        int result;
        if (isHalf)
        {
            isHalf = false;
            result = 1;
        }
        else
        {
            result = 0;
            isHalf = true;
        }
        return result;
    }


    /**
     * Picks the suit with the most cards as trump and records it for the player through
     * setHoldKindPlay. On equal counts the larger bigSum wins, and on equal bigSum a suit without
     * card12 replaces one that holds it. Because maxCount starts at -1, the first suit is always
     * taken first, so kindCard is a real suit before any tie check indexes cardInfo with it.
     * Errors are logged, and the last suit chosen is returned.
     */
    private KindCard getKindPlay(StatePlayer player)
    {
        int maxCount = -1;
        KindCard kindCard = KindCard.none;
        try{

            for (int i = 0; i < cardInfo.length; i++)
            {
                if (maxCount < cardInfo[i].count)
                {
                    kindCard = indexKindCard(i);
                    maxCount = cardInfo[i].count;
                }
                else if (maxCount == cardInfo[i].count)
                {
                    if (cardInfo[ord(kindCard)].bigSum < cardInfo[i].bigSum)
                    {
                        kindCard = indexKindCard(i);
                        maxCount = cardInfo[i].count;
                    }
                    else if (cardInfo[ord(kindCard)].bigSum == cardInfo[i].bigSum)
                    {
                        if (cardInfo[ord(kindCard)].card12  && !cardInfo[i].card12)
                        {
                            kindCard = indexKindCard(i);
                            maxCount = cardInfo[i].count;
                        }
                    }
                }
            }
            setHoldKindPlay(player, kindCard);
        }
        catch (Exception ex){
            addError("Tarnneb025", ex);
        }
        return kindCard;
    }

    /**
     * Estimated tricks from every suit except index skipIndex. For example, a suit with bigNum 3 adds 5
     * when it has 6 cards and 3 when it has 4.
     */
    private int getResultCard(int skipIndex)
    {
        int result = 0;
        for (int i = 0; i < cardInfo.length; i++)
        {
            if (skipIndex != i) {
                // A bigSum of 5 counts every card in the suit as a trick.
                if (cardInfo[i].bigSum == 5)
                {
                    result += cardInfo[i].count;
                }
                else if (cardInfo[i].bigNum == 3)
                {
                    if (cardInfo[i].count > 5)
                        result += 5;
                    else
                        result += 3;
                }
                else if (cardInfo[i].bigNum == 2)
                {
                    // card12 gives one trick, plus one more for card11 or for card10 in a suit of
                    // at least 3 cards; && binds before ||, so card11 alone qualifies. Without
                    // card12, card11 with card10, or card11 with card9 in four or more cards,
                    // gives one trick, and card10 in two or more cards gives a half.
                    if (cardInfo[i].card12)
                    {
                        result++;
                        if (cardInfo[i].card11 || cardInfo[i].card10 && cardInfo[i].count >= 3)
                            result++;
                    }
                    else if (( cardInfo[i].card11 && cardInfo[i].card10) ||
                            (cardInfo[i].card11 && cardInfo[i].card9 && cardInfo[i].count >= 4))
                        result++;
                    else if (cardInfo[i].card10 && cardInfo[i].count >= 2)
                        result += addHalf();
                }
                else
                {
                    // Suits with any other bigNum add one trick only for card12.
                    if (cardInfo[i].card12)
                        result++;
                }
            }
        }
        return result;
    }

    /**
     * Returns this player's position in turn order, counting the seat after playerNow as 1; for
     * example, the seat two after playerNow gives 2. A player not reached within four steps gives
     * 5.
     */
    private int orderPlay(StatePlayer player)
    {
        int result = 1;
        StatePlayer stateNow = inc(GlobalCards.playerNow);
        for (int i = 0; i < 4; i++)
        {
            if (stateNow == player)
                break;
            result++;
            stateNow = inc(stateNow);
        }
        return result;
    }

    /**
     * Returns the estimate for one seat: -1 for a pass, otherwise the bid. errCode gathers step
     * markers so that a caught exception is logged with how far the estimate got; the result is
     * then -1.
     */
    private int surmiseTarnneb(StatePlayer player)
    {
        String errCode = null;
        int result;
        try
        {
            errCode = "\n00";

            addMesProcess("SurmiseResultTarnneb: " + text1(player));

            // The copartnerEnsure value is compared with the estimate near the end, in both the
            // isMulti rules and the tarneeb63 rules.
            int resultCopartner = copartnerEnsure(player);

            // Rebuilt on every call so that no suit data carries over from the previous seat.
            cardInfo = new CardInfo[4];
            for (int i = 0; i < cardInfo.length; i++)
            {
                cardInfo[i] = new CardInfo();
            }

            getCardInfo(cardInfo, player);

            int maxTarneeb = -1;
            if( typePlay == TypePlay.tarneeb63 )
            {
                KindCard kindCard = getKindPlay(player);
                maxTarneeb = ord( kindCard );
                addMesProcess("masterCard: " + text(kindCard));
                addMesProcess("masterCard tarneeb63: " + Integer.toString( maxTarneeb ));
            }
            else
            {
                maxTarneeb = ord(masterCard);
                addMesProcess("masterCard: " + text(masterCard));
                addMesProcess("masterCard tarneeb41: " + Integer.toString( maxTarneeb ));
            }

            errCode += "\n01";
            result = 0;
            // Cleared here so that a half trick left from the previous seat's estimate is not
            // completed in this one.
            isHalf = false;
            errCode += "\nmasterIndex" + maxTarneeb;

            // With five or more trumps the estimate starts from the trump suit; otherwise result
            // stays 0 and the honor-count block below runs.
            if (maxTarneeb != -1 && cardInfo[maxTarneeb].count >= 5)
            {
                errCode += "\n02";

                // ورقه تأمين دارم
                addMesProcess("Count Tarneeb > 5");

                if (cardInfo[maxTarneeb].bigSum >= 4 || cardInfo[maxTarneeb].bigNum == 3)
                {
                    addMesProcess(sMesSur001);
                    // A bigSum of 5 or more counts every trump. Otherwise the estimate starts with
                    // a pending half (0 on the first call), plus count-1 when bigNum is at least
                    // 3. For example, six trumps with bigNum 3 and bigSum 4 give 0+5, and then
                    // side suits are added.
                    if (cardInfo[maxTarneeb].bigSum >= 5)
                        result = cardInfo[maxTarneeb].count;
                    else
                    {

                        result = addHalf();
                        if (cardInfo[maxTarneeb].bigNum >= 3) {
                            result += cardInfo[maxTarneeb].count - 1;
                        }

                    }

                    result += getResultCard(maxTarneeb);
                }
                else if (cardInfo[maxTarneeb].bigNum == 2)
                {
                    // 2 ورقه تأمين در تاپ
                    addMesProcess(sMesSur002);
                    // Two top trumps count 2, plus one for each trump beyond four; for example,
                    // seven trumps give 2+3.
                    result = cardInfo[maxTarneeb].bigNum;

                    // چک می شود که بزرگتر هم نباشد
                    if (cardInfo[maxTarneeb].count - (cardInfo[maxTarneeb].bigNum + 2) > 0)
                        result += cardInfo[maxTarneeb].count - (cardInfo[maxTarneeb].bigNum + 2);

                    // محاسبه سایر ورقا
                    result += getResultCard(maxTarneeb);

                }
                else if (cardInfo[maxTarneeb].bigNum == 1 && cardInfo[maxTarneeb].card12)
                {
                    // یک آس و یک صاحب
                    if (cardInfo[maxTarneeb].card9)
                    {
                        // یخچال کند
                        addMesProcess(sMesSur003, true);
                        // For example, side suits worth 2 give 1+1+2=4, which is raised to 5.
                        result = cardInfo[maxTarneeb].bigNum + 1 + getResultCard(maxTarneeb);
                        if (result == 4)
                            result++;
                    }
                    else
                    {
                        addMesProcess(sMesSur004);
                        result = cardInfo[maxTarneeb].bigNum + getResultCard(maxTarneeb);
                        // A total of 3, or of 2 with a half pending, jumps to 5; any other total
                        // gains one.
                        if( result == 3 || (result == 2 && isHalf) )
                            result = 5;
                        else
                            result++;

                    }
                }
                else
                {
                    // نداشته هاش رو حساب کنه
                    addMesProcess(sMesSur005);
                    // The estimate is bigSum plus the side suits; a pending half is completed into
                    // a whole trick because addHalf then returns 1.
                    result = cardInfo[maxTarneeb].bigSum;
                    result += getResultCard(maxTarneeb);
                    if (isHalf)
                    {
                        result += addHalf();
                    }
                }

                errCode += "\n03";
                // Small totals get a further half trick.
                if (result != 0 && result <= 3)
                {
                    addMesProcess(sMesSur006);
                    result += addHalf();
                }

                errCode += "\n04";
                // Totals from 1 to 4 add ruffing value for short side suits. result is re-read for
                // each suit, so once it reaches 5 a void adds 1 instead of 2, unless there are
                // more than seven trumps. For example, 4 with two voids becomes 4+2=6, then 6+1=7,
                // and is capped to 5.
                if (result != 0 && result < 5)
                {
                    addMesProcess(sMesSur007);
                    addMesProcess("Before: " + Integer.toString(result));
                    for (int i = 0; i < cardInfo.length; i++)
                    {
                        if (maxTarneeb != i)
                        {
                            if (cardInfo[i].count == 0)
                            {
                                addMesProcess(sMesSur008);
                                if (cardInfo[maxTarneeb].count > 7 || result < 5)
                                {
                                    // سرتپ
                                    result += 2;
                                    addMesProcess(sMesSur013, true);
                                }
                                else
                                {
                                    // برسون
                                    result++;
                                    addMesProcess(sMesSur014, true);
                                }
                            }
                            else if (cardInfo[i].count == 1)
                            {
                                addMesProcess(sMesSur009);
                                if (cardInfo[maxTarneeb].count > 7 || result < 5)
                                {
                                    // اختلاف از رییس
                                    result++;
                                    addMesProcess(sMesSur015, true);
                                }
                                else
                                {
                                    // تقریباً سرتپ
                                    result += addHalf();
                                    addMesProcess(sMesSur016, true);
                                }
                            }
                            else if (cardInfo[i].count == 2)
                            {
                                addMesProcess(sMesSur010, true);
                                result += addHalf();
                            }
                        }
                    }
                    // The short-suit bonus never pushes the estimate above 5.
                    if (result > 5)
                        result = 5;
                    addMesProcess("After: " + Integer.toString(result));
                }
                errCode += "\n05";
            }

            // Reached with fewer than five trumps, or when the trump rules gave 0; trump honors
            // are counted instead. The loop only acts on the trump index.
            if (result == 0)
            {
                errCode += "\n06";
                addMesProcess("Not Play card", true);
                addMesProcess(sMesSur017, true);
                addMesProcess("Before: " + Integer.toString(result), true);
                result = 0;
                for (int i = 0; i < cardInfo.length; i++)
                {
                    if( maxTarneeb == i )
                    {
                        // For example, card12, card11 and card10 in trumps count 3, and card12
                        // with card11 counts 2.
                        if( cardInfo[i].card12 && cardInfo[i].card11 && cardInfo[i].card10)
                            result += 3;
                        else if(
                                (cardInfo[i].card12 && cardInfo[i].card11)
                                        || (cardInfo[i].card12 && cardInfo[i].card10)
                                        || (cardInfo[i].card11 && cardInfo[i].card9 && cardInfo[i].count >= 3)
                        )
                        {
                            result += 2;
                        }
                        else if( cardInfo[i].card12 )
                            result++;
                        else if( cardInfo[i].card11 && cardInfo[i].card10 && cardInfo[i].count >= 3 )
                            result += 2;
                        else if ( cardInfo[i].card11 || (cardInfo[i].card10 && cardInfo[i].count >= 3) || cardInfo[i].bigSum >= 3 || cardInfo[i].bigNum >= 2)
                            result += 1;
                    }
                }

                errCode += "\n07";
                // Two honor tricks with more than five trumps are raised to three.
                if( cardInfo[maxTarneeb].count > 5 && result == 2 ) {
                    result++;
                }

                errCode += "\n08";
                addMesProcess("Center: " + Integer.toString(result), true);
                for (int i = 0; i < cardInfo.length; i++)
                {
                    if( maxTarneeb == i )
                        continue;
                    // A side suit adds 2 when it has bigNum 3 with at most four cards, or card12
                    // with card11 when trumps are at least four or the suit has at most three
                    // cards. It adds 1 for card12 alone or card11 in a three-card suit, and a half
                    // for card11 in a four-card suit.
                    if( (cardInfo[i].bigNum == 3 && cardInfo[i].count <= 4) || (cardInfo[i].card12 && cardInfo[i].card11 && cardInfo[maxTarneeb].count >= 4) ||
                            (cardInfo[i].card12 && cardInfo[i].card11 && cardInfo[i].count <= 3))
                        result += 2;
                    else if( cardInfo[i].card12 || (cardInfo[i].card11 && cardInfo[i].count == 3) )
                        result++;
                    else if( cardInfo[i].card11 && cardInfo[i].count == 4 )
                        result += addHalf();
                }
                errCode += "\n09";
                addMesProcess("After: " + Integer.toString(result), true);
            }

            // Every mode other than tarneeb63 bids on the small scale below; tarneeb63 uses the
            // scale of 7 and up in the else branch.
            if( typePlay != TypePlay.tarneeb63 )
            {
                errCode += "\n13";
                if( result == 0 )
                {
                    addMesProcess(sMesSur011, true);
                    addMesProcess("Before: " + Integer.toString(result), true);
                    // If the estimate is still 0, the side suits are used, adjusted by trump
                    // length: each trump past four adds one, no trumps caps the estimate at 2, and
                    // three or fewer trumps caps it at 3.
                    result = getResultCard(maxTarneeb);

                    if (cardInfo[maxTarneeb].count >= 4) {
                        result += cardInfo[maxTarneeb].count - 4;
                        addMesProcess(sMesSur020, true);
                    } else if (cardInfo[maxTarneeb].count == 0 && result > 2) {
                        addMesProcess(sMesSur021, true);
                        result = 2;
                    } else if (cardInfo[maxTarneeb].count <= 3 && result > 3) {
                        addMesProcess(sMesSur022, true);
                        result = 3;
                    }

                    addMesProcess("After: " + Integer.toString(result), true);
                }
                errCode += "\n14";
                // A half left over at 4 or 8 is rounded up.
                if( result != 0 && (result == 4 || result == 8) && isHalf ) {
                    addMesProcess(sMesSur012, true);
                    result++;
                }
                errCode += "\n15";
                // With isMulti, the estimate bends to the copartnerEnsure value. A value above 5
                // drops a bid of 5 or less to 3. A value of exactly 5 lowers a bid above 5 by two,
                // but not below 5, and caps a bid of 4 or 5 at 3.
                if( isMulti )
                {
                    if( resultCopartner > 5 && result <= 5 )
                    {
                        addMesProcess(sMesSur023, true);
                        result = 3;
                    }
                    else if( resultCopartner == 5 && result > 5 )
                    {
                        result -= 2;
                        if( result < 5 )
                            result = 5;
                        addMesProcess(sMesSur024, true);
                    }
                    else if( resultCopartner == 5 && result > 3 )
                    {
                        addMesProcess(sMesSur025, true);
                        result = 3;
                    }
                }
                errCode += "\n16";
                // A floor of 2 applies; for example, 0 becomes 2.
                if (result <= 2) { result = 2; }

                // A getResultFinal score of 40 or more forces 4, and 30 or more forces 3,
                // overriding everything above.
                if (getResultFinal(player) >= 40) 
                    result = 4; 
                else if (getResultFinal(player) >= 30) { 
                    result = 3; 
                }
            }
            else
            {
                errCode += "\n10";
                // The estimate is scaled up to the tarneeb63 range: up to 7 adds 2, and 8 or 9
                // adds 1. For example, 5 becomes 7 and 9 becomes 10.
                if( result <= 7 )
                    result += 2;
                else if( result <= 9 )
                    result += 1;

                if( result < 7 )
                {
                    // Six or more trumps guarantee at least 7.
                    if( cardInfo[maxTarneeb].count >= 6 ) {
                        result = 7;
                    }
                }

                errCode += "\n11";

                // The getMaxEnsure value is weighed against the estimate and the copartner value.
                // Matching a max of 7 or 8 that differs from the copartner value raises the bid by
                // one. With the copartner at 7 or more but not equal to the max, the bid jumps to
                // max+1. If the copartner value equals a max of 7, the bid goes one above it
                // unless the seat is fourth in order, which gives 0. A copartner value of 7
                // otherwise drops a bid of up to 8 to 0.
                int resultMax = getMaxEnsure();
                if( resultMax >= 7 && resultMax <= 8 && ( resultCopartner != resultMax ) && resultMax == result )
                    result = result + 1;
                else if( resultMax >= 7 && resultMax <= 8 && resultCopartner >= 7 && resultCopartner != resultMax && result >= 7 )
                    result = resultMax + 1;
                else if( resultMax == 7 && resultCopartner == resultMax && result >= 7 )
                {
                    if( orderPlay( player ) != 4 )
                        result = resultCopartner + 1;
                    else
                        result = 0;
                }
                else if( resultCopartner == 7 && result <= 8 )
                {
                    addMesProcess(sMesSur018, true);
                    result = 0;
                }
                else if( resultCopartner == 7 && result > 8 )
                {
                    addMesProcess(sMesSur019, true);
                }

                errCode += "\n12";

                // A seat fourth in order facing a max of 0 bids only 7.
                if( result > 7 && resultMax == 0 && orderPlay( player ) == 4 ) {
                    result = 7;
                }

                // Anything below 7, or not above the current max, becomes a pass (-1); for
                // example, 8 against a max of 8 passes.
                if( result < 7 || result <= resultMax )
                {
                    result = -1;
                }

            }
        }
        catch (Exception ex)
        {
            addErrorData("Tarnneb020", ex, errCode);
            result = -1;
        }


        addMesProcess("SurmiseResult: " + Integer.toString(result));
        return result;
    }



}
