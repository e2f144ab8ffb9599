package dalrenex.tricks;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import dalrenex.general.BaseCards;
import dalrenex.general.GlobalCards;
import dalrenex.general.MangCard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Trex's contract penalties, the early ends, the ranks of the trex contract and the winner after the last hand. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TricksStatisticsTest {
    static final BaseCards.StatePlayer P0 = BaseCards.StatePlayer.player0, P1 = BaseCards.StatePlayer.player1,
            P2 = BaseCards.StatePlayer.player2, P3 = BaseCards.StatePlayer.player3;

    @Before
    public void setUp() {
        BaseCards.isComplex = false;
        BaseCards.isMulti = false;
        BaseCards.startSetting();
        BaseCards.mangCard = new MangCard();
        new TricksStatistics();
        BaseCards.typePlay = BaseCards.TypePlay.trex;
    }

    /** Ends a hand of the contract with these counts taken; down tells whether every card has been played. */
    static MangCard.CheckEnd hand(BaseCards.StateTricks contract, boolean down, int... taken) {
        BaseCards.stateTricks = contract;
        for (BaseCards.CardPlay c : BaseCards.cardPlay) c.stateCard = down ? BaseCards.StateCard.recycle : BaseCards.StateCard.play;
        for (int i = 0; i < 4; i++) BaseCards.resultNow[i].all = taken[i];
        return BaseCards.setCheckEnd();
    }

    @Test
    public void penaltiesAndEarlyEnds() {
        assertEquals(MangCard.CheckEnd.none, hand(BaseCards.StateTricks.king, false, 0, 0, 0, 0));
        assertEquals(MangCard.CheckEnd.end, hand(BaseCards.StateTricks.king, false, 0, 0, 1, 0));
        assertArrayEquals(new int[]{0, 0, -75, 0}, BaseCards.resultFinal);
        assertEquals(MangCard.CheckEnd.none, hand(BaseCards.StateTricks.queen, false, 1, 1, 1, 0));
        assertEquals(MangCard.CheckEnd.end, hand(BaseCards.StateTricks.queen, false, 2, 1, 1, 0));
        assertArrayEquals(new int[]{-50, -25, -25, 0}, BaseCards.resultHistory[1].result);
        assertEquals(MangCard.CheckEnd.end, hand(BaseCards.StateTricks.diamonds, false, 5, 0, 4, 4));
        assertArrayEquals(new int[]{-50, 0, -40, -40}, BaseCards.resultHistory[2].result);
        assertEquals(MangCard.CheckEnd.none, hand(BaseCards.StateTricks.collection, false, 5, 0, 4, 3));
        assertEquals(MangCard.CheckEnd.end, hand(BaseCards.StateTricks.collection, true, 5, 0, 4, 4));
        assertArrayEquals(new int[]{-75, 0, -60, -60}, BaseCards.resultHistory[3].result);
        assertArrayEquals(new int[]{-175, -25, -200, -100}, BaseCards.resultFinal);
    }

    @Test
    public void complexCollectionCountsEveryPenalty() {
        BaseCards.isComplex = true;
        BaseCards.resultNow[1].queen = 2;
        BaseCards.resultNow[1].king = 1;
        BaseCards.resultNow[1].diamonds = 3;
        BaseCards.resultNow[1].collection = 4;
        hand(BaseCards.StateTricks.collection, true, 0, 10, 0, 0);
        assertArrayEquals(new int[]{0, -215, 0, 0}, BaseCards.resultFinal);
    }

    @Test
    public void trexRanksTheFinishers() {
        BaseCards.orderTricks[0] = P2;
        BaseCards.orderTricks[1] = P0;
        BaseCards.orderTricks[2] = P3;
        BaseCards.orderTricks[3] = P1;
        assertEquals(MangCard.CheckEnd.end, hand(BaseCards.StateTricks.trex, true, 0, 0, 0, 0));
        assertArrayEquals(new int[]{150, 50, 200, 100}, BaseCards.resultFinal);
        assertEquals(BaseCards.StatePlayer.none, BaseCards.orderTricks[0]);
    }

    @Test
    public void theLastHandNamesTheWinner() {
        // 20 hands (8 in complex); the highest total wins, a tie has no winner, partners count together.
        BaseCards.indexResultHistory = 17;
        BaseCards.resultFinal[0] = 100;
        assertEquals(MangCard.CheckEnd.end, hand(BaseCards.StateTricks.king, false, 0, 1, 0, 0));
        assertEquals(MangCard.CheckEnd.win, hand(BaseCards.StateTricks.king, false, 0, 1, 0, 0));
        assertEquals(P0, BaseCards.winnerPlayer);
        BaseCards.indexResultHistory = 18;
        BaseCards.resultFinal[1] = 100;
        assertEquals(MangCard.CheckEnd.win, hand(BaseCards.StateTricks.collection, true, 0, 0, 0, 0));
        assertEquals(BaseCards.StatePlayer.none, BaseCards.winnerPlayer);
        BaseCards.isMulti = true;
        BaseCards.isComplex = true;
        BaseCards.indexResultHistory = 6;
        int[] totals = {-100, 50, 120, -70};
        System.arraycopy(totals, 0, BaseCards.resultFinal, 0, 4);
        assertEquals(MangCard.CheckEnd.win, hand(BaseCards.StateTricks.collection, true, 0, 0, 0, 0));
        assertEquals(P0, BaseCards.winnerPlayer);
    }

    @Test
    public void theHighestOfTheLedSuitTakesTheTrick() {
        Object[][] cards = {{P0, BaseCards.KindCard.spades, 3}, {P1, BaseCards.KindCard.spades, 10},
                {P2, BaseCards.KindCard.hearts, 12}, {P3, BaseCards.KindCard.diamond, 10}};
        for (BaseCards.CardPlay c : BaseCards.cardPlay) c.stateCard = BaseCards.StateCard.none;
        for (int i = 0; i < 4; i++) {
            BaseCards.CardPlay c = BaseCards.cardPlay[i];
            c.statePlayer = (BaseCards.StatePlayer) cards[i][0];
            c.kind = (BaseCards.KindCard) cards[i][1];
            c.num = (Integer) cards[i][2];
            c.stateCard = BaseCards.StateCard.center;
            c.ordHistory = i;
        }
        BaseCards.stateTricks = BaseCards.StateTricks.queen;
        BaseCards.setResultPlayer();
        assertEquals(P1, GlobalCards.playerNow);
        assertEquals(2, BaseCards.resultNow[1].queen);
        assertEquals(2, BaseCards.resultNow[1].all);
    }
}
