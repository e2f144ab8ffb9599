package dalrenex.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import arb.mhm.arbsqlserver.ArbDbSQL;
import arb.mhm.arbsqlserver.ArbSQLClass;

import com.dalvevex.arbenginegame.ArbClassGame;
import com.dalvevex.arbenginegame.ArbGlobalGame;
import com.dalvevex.dalrenex.AnimBase;
import com.dalvevex.dalrenex.AnimNetwork;
import com.dalvevex.dalrenex.Phone;

import dalrenex.general.BaseCards;
import dalrenex.general.GlobalCards;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * This program joins, as a guest, a Tarneeb 41 partnership game that a second program on this machine hosts
 * (jobs 26 and 27): it bids and plays its seat, loses the host and takes the same seat again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClientGamesTest {
    /** Menu Play, then the Tarneeb 41 partnership tile: the start panel. */
    static final String GAME = "tap 600 105;wait 3000;tap 688 133;wait 4000;";

    /** A person at the host: bids 7 and tries each card of the hand, n times. */
    static String play(int n) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) {
            s.append("tap 432 239;");
            for (int x = 85; x <= 680; x += 45) s.append("drag ").append(x).append(" 420 560 190;");
            s.append("wait 1000;");
        }
        return s.toString();
    }

    static AnimNetwork anim() {
        return (AnimNetwork) ArbGlobalGame.animation;
    }

    /** Starts the program and goes, as a person would, to the start panel of Tarneeb 41 partnership. */
    static void startPanel() throws Exception {
        Phone.start();
        Phone.waitMs(9000);
        Phone.tap(600, 105);
        Phone.waitMs(3000);
        Phone.tap(688, 133);
        assertTrue(Phone.waitFor(() -> anim().visibleSocket == AnimNetwork.TypeSocket.start && ArbGlobalGame.isUseUser
                && ArbGlobalGame.typePage == ArbClassGame.TypePage.Game, 10000));
    }

    static boolean hostListens() {
        return new ArbAutoIP(SettingSocket.portServer).checkSocket("127.0.0.1", 100);
    }

    static int hand(BaseCards.StatePlayer player) {
        int n = 0;
        for (BaseCards.CardPlay c : BaseCards.cardPlay)
            if (BaseCards.isCardPlay(c, player)) n++;
        return n;
    }

    @Test
    public void joinPlayLoseAndReconnect() throws Exception {
        // The host hosts, waits for its guests before its bid, plays, leaves for the menu (closing its server) and hosts again.
        String host = "wait 9000;" + GAME + "tap 212 220;wait 25000;" + play(6)
                + "back;back;wait 1500;tap 315 393;wait 3000;" + GAME + "tap 212 220;wait 40000";
        Process other = Phone.other(host, new File("target/ClientGamesTest-host.log"));
        ArbDbSQL second = null;
        try {
            startPanel();
            assertTrue("the host opens its server", Phone.waitFor(ClientGamesTest::hostListens, 90000));
            // Seat 3 bids soon after the deal or after the host's held bid, so no bid waits on it while a second guest holds it
            Phone.waitMs(8000);

            // A second guest, on the link as ClientGames opens it, takes seat 3 for a while
            ArbSQLClass.TConnection cn = new ArbSQLClass.TConnection(11);
            cn.type = ArbSQLClass.TypeSQL.ClientSQL;
            cn.server = "127.0.0.1";
            cn.port = SettingSocket.portServer;
            second = new ArbDbSQL(Phone.main, cn, true);
            assertTrue(second.open());
            assertEquals("ok_games", second.sendOperation("login", "3;ok_games;"));

            // Join: no saved address and no LAN search on 127.0.0.1, so the address is asked for
            Phone.tap(587, 220);
            assertTrue(Phone.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog), 10000));
            assertEquals("Server not found", ShadowToast.getTextOfLatestToast());
            Phone.type("127.0.0.1");
            Phone.press("OK");
            assertTrue(Phone.waitFor(() -> anim().visibleSocket == AnimNetwork.TypeSocket.player, 15000));
            assertEquals("127.0.0.1", SettingSocket.ip);
            assertTrue(anim().isPlayerSocket(0));
            assertTrue(anim().isPlayerSocket(1));
            assertFalse("seat 3 is taken", anim().isPlayerSocket(2));
            Phone.tap(585, 220);
            Phone.waitMs(1000);
            assertEquals(AnimNetwork.TypeSocket.player, anim().visibleSocket);
            second.close();

            // Seat 1 (Player 2): the guest shows the host's game
            Phone.tap(211, 220);
            assertTrue(Phone.waitFor(() -> AnimBase.clientGames.isContact, 10000));
            assertEquals(BaseCards.StatePlayer.player1, GlobalCards.playerShow);
            assertTrue(Phone.waitFor(() -> BaseCards.levelDraw == BaseCards.LevelDraw.surmise, 10000));
            assertEquals(BaseCards.TypePlay.tarneeb41, BaseCards.typePlay);
            assertTrue(BaseCards.isMulti);

            // Bid 9 on each of the guest's turns; the host keeps it
            long end = System.currentTimeMillis() + 60000;
            while (BaseCards.levelDraw != BaseCards.LevelDraw.play && System.currentTimeMillis() < end) {
                if (BaseCards.levelDraw == BaseCards.LevelDraw.surmise && GlobalCards.playerNow == GlobalCards.playerShow) {
                    Phone.tap(272, 302);
                    // As a person, once: a sync the host sends while it takes the bid hands the turn back for a moment
                    Phone.waitMs(1000);
                }
                Phone.frame();
            }
            assertEquals(BaseCards.LevelDraw.play, BaseCards.levelDraw);
            assertTrue(Phone.waitFor(() -> BaseCards.surmise[1].value1 == 9, 3000));

            // The guest's turn: the host's vibrate reaches it, and no computer plays its seat
            Vibrator vibrator = (Vibrator) Phone.main.getSystemService(Context.VIBRATOR_SERVICE);
            assertTrue(Phone.waitFor(() -> GlobalCards.playerNow == GlobalCards.playerShow, 60000));
            assertTrue(Phone.waitFor(() -> shadowOf(vibrator).getMilliseconds() == 100, 3000));
            int cards = hand(GlobalCards.playerShow);
            Phone.waitMs(3000);
            assertEquals(GlobalCards.playerShow, GlobalCards.playerNow);
            assertEquals(cards, hand(GlobalCards.playerShow));
            for (int x = 85; x <= 680 && GlobalCards.playerNow == GlobalCards.playerShow; x += 45)
                Phone.drag(x, 420, 560, 190);
            assertTrue("the card reaches the host", Phone.waitFor(() -> hand(GlobalCards.playerShow) == cards - 1, 10000));

            // The host leaves: the reconnect/exit panel
            assertTrue(Phone.waitFor(() -> anim().visibleSocket == AnimNetwork.TypeSocket.error, 90000));
            assertFalse(AnimBase.clientGames.isContact);

            // It hosts again: reconnect takes the same seat
            assertTrue(Phone.waitFor(ClientGamesTest::hostListens, 60000));
            Phone.tap(212, 220);
            assertTrue(Phone.waitFor(() -> AnimBase.clientGames.isContact, 30000));
            assertEquals(BaseCards.StatePlayer.player1, GlobalCards.playerShow);
        } finally {
            if (second != null) second.close();
            other.destroy();
            other.waitFor();
        }
    }
}
