/*
 * Chooses which trick a player announces by testing the player's hand against levels 0 to 4.
 * tricksSurmise fills mArInfo with per-suit summaries through getCardInfo and stores the player in
 * uStateSurmise. For each level it then tries trex, king, collection, diamonds and queen in that
 * order, skipping any trick already marked in isPlayTricks, and the first test that passes wins
 * and logs its message tag. The constructor hooks this choice into mangCard, so that picking a
 * trick also marks it played and moves play on. The helper tests read mArInfo and uStateSurmise,
 * so they only give valid results after tricksSurmise has set both.
 */
package dalrenex.tricks;

import dalrenex.general.BasePlay;
import dalrenex.general.GlobalCards;
import dalrenex.general.MangCard;

public class TricksSurmise extends BasePlay {
    /**
     * Four per-suit summaries (count, bigNum, bigSum) for the player being judged, rebuilt on
     * every tricksSurmise call; slot i is read as suit indexKindCard(i), and the diamond slot is
     * found with ord(KindCard.diamond).
     */
    private CardInfo[] mArInfo;
    /**
     * Player whose hand is being judged; tricksSurmise sets it and addMesSurmise reads it to name
     * the player in the log, while the tests use their own parameter of the same name.
     */
    private StatePlayer uStateSurmise;

    /**
     * Message tags logged through addMesSurmise to record which test picked a trick; some tags are
     * shared by more than one level.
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
    private final String sMesSur026 = "Sur026";
    private final String sMesSur027 = "Sur027";
    private final String sMesSur028 = "Sur028";
    private final String sMesSur029 = "Sur029";

    public TricksSurmise() {
        // The callback runs the choice, stores it in the inherited stateTricks and marks it played
        // so later choices skip it. It then sets GlobalCards.playerNow to GlobalCards.playerPart
        // and advances the draw and play level, returning true even when a step throws.
        mangCard.setOnSurmiseTrex(new MangCard.OnSurmiseTrex() {
            @Override
            public boolean onSurmiseTrex(StatePlayer uStateSurmise) {
                try {
                    stateTricks = tricksSurmise(uStateSurmise); 
                    // The guard keeps isPlayTricks from being indexed when ord gives -1, so such a
                    // result marks nothing.
                    int i = ord(stateTricks); 
                    if (i != -1)
                        isPlayTricks[i] = true; 
                    GlobalCards.playerNow = GlobalCards.playerPart; 
                    mangCard.setDrawLevel("General504"); 
                    mangCard.setLevelPlay(); 
                } catch (Exception ex) {
                    // A failure is logged under Tricks050 and swallowed, and the steps after the
                    // throwing one are left undone.
                    addError("Tricks050", ex); 
                }
                return true;
            }
        });
    }

    /**
     * Counts the player's cards of num 1, 2 and 3 and passes when few enough are held: level 0
     * wants none of the three, level 1 no 1s or 2s, level 2 no 1s and exactly one 2, and level 3
     * exactly one 1 and no 2s. Level 4 never passes. Example: a hand with one num-2 card and no
     * num-1 fails levels 0 and 1 and passes level 2 with tag Sur026.
     */
    private boolean isTricks(int intLevel, StatePlayer uStateSurmise) {
        int countNum1 = 0;
        int countNum2 = 0;
        int countNum3 = 0;
        // Scans the first 52 entries of cardPlay and counts only the cards held by the given
        // player.
        for (int k = 0; k < 52; k++)
            if (cardPlay[k].statePlayer == uStateSurmise) {
                if (cardPlay[k].num == 1)
                    countNum1 = countNum1 + 1;
                if (cardPlay[k].num == 2)
                    countNum2 = countNum2 + 1;
                if (cardPlay[k].num == 3)
                    countNum3 = countNum3 + 1;
            }

        if (intLevel == 0 && countNum1 == 0 && countNum2 == 0 && countNum3 == 0) {
            addMesSurmise(sMesSur001);
            return true;
        }

        if (intLevel == 1 && countNum1 == 0 && countNum2 == 0) {
            addMesSurmise(sMesSur002);
            return true;
        }

        if (intLevel == 2 && countNum1 == 0 && countNum2 == 1) {
            addMesSurmise(sMesSur026);
            return true;
        }

        if (intLevel == 3 && countNum1 == 1 && countNum2 == 0) {
            addMesSurmise(sMesSur003);
            return true;
        }
        return false;
    }

    /**
     * Needs hearts num 12 (hasHeart12 set to 1) plus enough hearts. Each level lowers the heart
     * count by one. A short other suit (1 card or fewer) lowers it by one more. Example: at level
     * 0, five hearts including num 12 and one void suit pass the second test.
     */
    private boolean isKing(int intLevel, StatePlayer uStateSurmise) {
        int i, hasHeart12, countHearts, minOtherCount;
        countHearts = 0;
        minOtherCount = 0;
        hasHeart12 = 0;
        for (int k = 0; k < 52; k++)
            if (cardPlay[k].statePlayer == uStateSurmise) {
                if (cardPlay[k].kind == KindCard.hearts)
                    countHearts++;
                if (cardPlay[k].kind == KindCard.hearts && cardPlay[k].num == 12)
                    hasHeart12 = 1;
            }
        // smallest card count among the suits other than hearts
        minOtherCount = 12;
        // Slot i of mArInfo is taken as suit indexKindCard(i), and the hearts slot is skipped so
        // that hearts cannot count as the short side suit. Example: side suits of 4, 4 and 0 cards
        // give minOtherCount 0.
        for (i = 0; i < 4; i++)
            if (indexKindCard(i) != KindCard.hearts)
                if (mArInfo[i].count < minOtherCount)
                    minOtherCount = mArInfo[i].count;

        // Only levels 0 to 2 have king tests, so king is never picked at levels 3 or 4. Example at
        // level 2: three hearts including num 12 plus a singleton side suit fail the four-heart
        // test and pass the second one with tag Sur009.
        if (intLevel == 0) {
            if (hasHeart12 != 0 && countHearts >= 6) {
                addMesSurmise(sMesSur004);
                return true;
            }
            if (hasHeart12 != 0 && countHearts >= 5 && minOtherCount <= 1) {
                addMesSurmise(sMesSur005);
                return true;
            }
        }

        if (intLevel == 1) {
            if (hasHeart12 != 0 && countHearts >= 5) {
                addMesSurmise(sMesSur006);
                return true;
            }
            if (hasHeart12 != 0 && countHearts >= 4 && minOtherCount <= 1) {
                addMesSurmise(sMesSur007);
                return true;
            }
        }
        if (intLevel == 2) {
            if (hasHeart12 != 0 && countHearts >= 4) {
                addMesSurmise(sMesSur008);
                return true;
            }
            if (hasHeart12 != 0 && countHearts >= 3 && minOtherCount <= 1) {
                addMesSurmise(sMesSur009);
                return true;
            }

        }
        return false;
    }

    /**
     * Judges the collection trick from suit shape, big cards and how many cards are low (num below
     * 8). Lower levels ask for voids and many low cards, and the higher levels look only at how
     * big cards are spread over the suits.
     */
    private boolean isCollection(int intLevel, StatePlayer uStateSurmise) {
        int i;
        int countLow;
        int minCount = 12;
        int countEmpty = 0;
        int countUpTo1 = 0;
        int countUpTo2 = 0;
        int countWithBig = 0;
        int countSmallSum = 0;
        // Per-suit tallies over all four suits: countEmpty counts empty suits, countUpTo1 suits of
        // 1 card or fewer, countUpTo2 suits of 2 or fewer. minCount is the shortest suit,
        // countWithBig counts suits with bigNum > 0, countSmallSum counts suits with bigSum <= 2.
        for (i = 0; i < mArInfo.length; i++) {
            if (mArInfo[i].count == 0)
                countEmpty = countEmpty + 1;
            // An empty suit is also counted in countUpTo1 and countUpTo2, so at level 0,
            // countEmpty >= 1 together with countUpTo1 >= 2 means one void plus one more suit of
            // at most one card.
            if (mArInfo[i].count <= 1)
                countUpTo1 = countUpTo1 + 1;
            if (mArInfo[i].count <= 2)
                countUpTo2 = countUpTo2 + 1;
            if (mArInfo[i].count < minCount)
                minCount = mArInfo[i].count;
            if (mArInfo[i].bigNum > 0)
                countWithBig = countWithBig + 1;
            if (mArInfo[i].bigSum <= 2)
                countSmallSum = countSmallSum + 1;
        }
        countLow = 0;
        // countLow counts the player's cards with num below 8.
        for (i = 0; i < cardPlay.length; i++) {
            if (cardPlay[i].statePlayer == uStateSurmise && cardPlay[i].num < 8)
                countLow++;
        }

        // Example: suits of 0, 1, 6 and 6 cards, with at least six cards below num 8, pass here
        // with tag Sur029.
        if (intLevel == 0 && countEmpty >= 1 && countUpTo1 >= 2 && countLow >= 6) {
            addMesSurmise(sMesSur029);
            return true;
        }

        if (intLevel == 1) {
            if (countUpTo1 >= 1 && countUpTo2 >= 2 && countLow >= 6) {
                addMesSurmise(sMesSur029);
                return true;
            }
            // With no suit holding bigNum > 0, the hand passes at levels 1 and 2 whatever its
            // shape.
            if (countWithBig == 0) {
                addMesSurmise(sMesSur010);
                return true;
            }
            if (minCount == 0 && countWithBig <= 0) {
                addMesSurmise(sMesSur011);
                return true;
            }
        }

        if (intLevel == 2) {
            if (countUpTo2 >= 2 && countLow >= 5) {
                addMesSurmise(sMesSur029);
                return true;
            }
            if (countWithBig == 0) {
                addMesSurmise(sMesSur010);
                return true;
            }
            if (minCount <= 1 && countWithBig <= 1) {
                addMesSurmise(sMesSur011);
                return true;
            }
        }
        // Example: big cards in exactly one suit pass with Sur027, while big cards in two suits
        // pass with Sur028 only if some suit has one card or fewer.
        if (intLevel == 3) {
            if (countWithBig == 1) {
                addMesSurmise(sMesSur027);
                return true;
            }
            if (minCount <= 1 && countWithBig <= 2) {
                addMesSurmise(sMesSur028);
                return true;
            }
        }

        if (intLevel == 4) {

            // countSmallSum == 4 means every suit meets the bigSum <= 2 test.
            if (countSmallSum == 4) {
                addMesSurmise(sMesSur012);
                return true;
            }
            // Example: three suits with bigSum <= 2 and big cards in at most one suit give Sur013.
            if (countSmallSum == 3 && countWithBig <= 1) {
                addMesSurmise(sMesSur013);
                return true;
            }
        }

        if (intLevel == 5) {
            if (countSmallSum == 3) {
                addMesSurmise(sMesSur014);
                return true;
            }
        }
        return false;
    }

    /**
     * Judges the diamonds trick from the diamond count, big diamonds and low diamonds (num 6 or
     * lower). The needed diamond count drops from 6 at level 0 to 5, then 4, and then 3 at level
     * 4, and level 3 has no test. Within a level the tests run in order and the first one that
     * passes sets the tag.
     */
    private boolean isDiamonds(int intLevel, StatePlayer uStateSurmise) {
        // minCount is the shortest suit length, so minCount >= 1 means the player has no void
        // suit.
        int minCount = 12;
        for (int j = 0; j < mArInfo.length; j++) {
            if (mArInfo[j].count < minCount)
                minCount = mArInfo[j].count;
        }
        // countLowDiamonds counts the player's diamonds with num 6 or lower.
        int countLowDiamonds = 0;
        for (int k = 0; k < 52; k++)

            if (cardPlay[k].statePlayer == uStateSurmise)
                if (cardPlay[k].kind == KindCard.diamond) {
                    if (cardPlay[k].num <= 6)
                        countLowDiamonds = countLowDiamonds + 1;
                }

        // Selects the diamond slot of mArInfo as filled by getCardInfo.
        int ordKindCard = ord(KindCard.diamond);

        // Level 0 tests bigSum, while the later levels test bigNum.
        if (intLevel == 0) {
            if (mArInfo[ordKindCard].count >= 6 && mArInfo[ordKindCard].bigSum <= 1) {
                addMesSurmise(sMesSur015);
                return true;
            }
            if (mArInfo[ordKindCard].count >= 6 && countLowDiamonds >= 3) {
                addMesSurmise(sMesSur016);
                return true;
            }

            if (mArInfo[ordKindCard].count >= 6 && minCount >= 1) {
                addMesSurmise(sMesSur017);
                return true;
            }
        }

        if (intLevel == 1) {
            if (mArInfo[ordKindCard].count >= 5 && mArInfo[ordKindCard].bigNum <= 1) {
                addMesSurmise(sMesSur018);
                return true;
            }
            // Example: five diamonds with bigNum 2, two of them num 6 or lower, fail the bigNum
            // test and pass here with Sur019.
            if (mArInfo[ordKindCard].count >= 5 && countLowDiamonds >= 2) {
                addMesSurmise(sMesSur019);
                return true;
            } else if (mArInfo[ordKindCard].count >= 5 && minCount >= 1) {
                addMesSurmise(sMesSur020);
                return true;
            }
        }

        if (intLevel == 2) {
            if (mArInfo[ordKindCard].count >= 4 && mArInfo[ordKindCard].bigNum == 0) {
                addMesSurmise(sMesSur018);
                return true;
            }
            if (mArInfo[ordKindCard].count >= 4 && countLowDiamonds >= 2) {
                addMesSurmise(sMesSur019);
                return true;
            } else if (mArInfo[ordKindCard].count >= 4 && minCount >= 1) {
                addMesSurmise(sMesSur020);
                return true;
            }
        }

        if (intLevel == 4) {
            if (mArInfo[ordKindCard].count >= 3 && mArInfo[ordKindCard].bigNum <= 1) {
                addMesSurmise(sMesSur021);
                return true;
            }
            if (mArInfo[ordKindCard].count >= 3 && mArInfo[ordKindCard].bigNum <= 1 && countLowDiamonds >= 2) {
                addMesSurmise(sMesSur022);
                return true;
            }
            if (mArInfo[ordKindCard].count >= 3 && mArInfo[ordKindCard].bigNum <= 1 && minCount >= 1) {
                addMesSurmise(sMesSur023);
                return true;
            }
        }

        if (intLevel == 5) {
            if (countLowDiamonds >= 3) {
                addMesSurmise(sMesSur024);
                return true;
            }
        }
        return false;
    }

    /**
     * Passes at level 3 and above whatever the hand holds. While queen is unplayed it is therefore
     * picked at level 3, unless trex, king, collection or diamonds pass first.
     */
    private boolean isQueen(int intLevel) {

        if (intLevel >= 3) {
            addMesSurmise(sMesSur025);
            return true;
        }

        return false;
    }

    /**
     * Logs the tag with the list flag set to true.
     */
    private void addMesSurmise(String s) {
        addMesSurmise(s, true);
    }

    /**
     * Joins "--Surmise", the text1 name of the uStateSurmise field, ": " and the tag, then hands
     * the result to addMesProcess. It reads the field, so it relies on tricksSurmise having set
     * it.
     */
    private void addMesSurmise(String s, boolean isList) {
        addMesProcess("--Surmise" + text1(uStateSurmise) + ": " + s, isList);
    }

    /**
     * Returns the first trick that passes a test, searched level by level. If none passes, it
     * returns the first unplayed trick, and otherwise StateTricks.none, which is also returned
     * after any exception.
     */
    public StateTricks tricksSurmise(StatePlayer uStateSurmise) {
        this.uStateSurmise = uStateSurmise; 
        try {
            // A fresh array per call keeps the counts from an earlier hand out of this one.
            mArInfo = new CardInfo[4]; 
            for (int i = 0; i < mArInfo.length; i++)
                mArInfo[i] = new CardInfo(); 
            getCardInfo(mArInfo, uStateSurmise);
            // Level is the outer loop, so a trick passing at a lower level always beats one
            // passing only at a higher level. Example: a hand that passes collection at level 0
            // and king only at level 1 gets collection, even though king is tried first within
            // each level.
            for (int i = 0; i < 5; i++) {
                if (!isPlayTricks[ord(StateTricks.trex)] && isTricks(i, uStateSurmise)) {
                    return StateTricks.trex;
                }

                if (!isPlayTricks[ord(StateTricks.king)] && isKing(i, uStateSurmise)) {
                    return StateTricks.king;
                }

                if (!isPlayTricks[ord(StateTricks.collection)] && isCollection(i, uStateSurmise)) {
                    return StateTricks.collection;
                }

                if (!isPlayTricks[ord(StateTricks.diamonds)] && isDiamonds(i, uStateSurmise)) {
                    return StateTricks.diamonds;
                }

                if (!isPlayTricks[ord(StateTricks.queen)] && isQueen(i)) {
                    return StateTricks.queen;
                }
            }
            // no guess matched: take the first trick not yet played
            for (int i = 0; i < isPlayTricks.length; i++) {
                // When no test passed at any level, the index order of isPlayTricks decides, and
                // the index is turned back into a trick through indexStateTricks.
                if (!isPlayTricks[i]) {
                    return indexStateTricks(i);
                }
            }
        } catch (Exception ex) {
            // Errors are logged under Tricks040, and the method then falls through to return none.
            addError("Tricks040", ex); 
        }
        return StateTricks.none; 
    }

}
