package dalrenex.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

import java.io.File;
import java.util.function.BooleanSupplier;

/**
 * This program hosts a Tarneeb 41 partnership game (job 25) that a second program on this machine joins as a
 * guest: the guest's bid and cards reach the host, its seat is no computer's, and its Logout frees the seat.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ServerGamesTest {
    static final BaseCards.StatePlayer GUEST = BaseCards.StatePlayer.player1;

    /** Frames until the condition holds, at most ms, while the host bids 7 (once its guest is in) and plays its turns. */
    static boolean play(BooleanSupplier condition, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            if (GlobalCards.playerNow != GlobalCards.playerShow || AnimBase.serverGames.getClientCount() == 0)
                Phone.frame();
            else if (BaseCards.levelDraw == BaseCards.LevelDraw.surmise)
                Phone.tap(432, 239);
            else if (BaseCards.levelDraw == BaseCards.LevelDraw.play)
                for (int x = 85; x <= 680 && GlobalCards.playerNow == GlobalCards.playerShow; x += 45)
                    Phone.drag(x, 420, 560, 190);
            else
                Phone.frame();
        }
        return true;
    }

    @Test
    public void hostAGuest() throws Exception {
        // The guest joins by the typed address, takes seat 1, bids 9 and plays, then leaves for the menu.
        String guest = "wait 14000;" + ClientGamesTest.GAME + "tap 587 220;wait 3000;type 127.0.0.1;press OK;wait 4000;"
                + "tap 211 220;wait 2000;" + ClientGamesTest.play(6).replace("tap 432 239", "tap 272 302")
                + "back;back;wait 1500;tap 315 393;wait 30000";
        Process other = Phone.other(guest, new File("target/ServerGamesTest-guest.log"));
        try {
            ClientGamesTest.startPanel();
            GlobalCards.con.execSQL("insert into State (ID) values (2)");
            GlobalCards.con.execSQL("insert into Network (ID) values (1)");

            // Host: the server opens with State and Network cleared
            Phone.tap(212, 220);
            assertTrue(Phone.waitFor(() -> AnimBase.serverGames.isContact, 10000));
            assertTrue(ClientGamesTest.hostListens());
            assertEquals(0, GlobalCards.con.getCount("State", "1 = 1"));
            assertEquals(0, GlobalCards.con.getCount("Network", "1 = 1"));
            assertEquals(0, AnimBase.serverGames.getClientCount());

            // The guest logs into seat 1, which no computer plays from then on
            assertTrue(Phone.waitFor(() -> AnimBase.serverGames.getClientCount() == 1, 90000));
            assertEquals(1, GlobalCards.con.getCount("State", "ID = 1"));
            assertFalse(ClientGamesTest.anim().isAutoPlay(GUEST));

            // Its bid and its card reach the host
            assertTrue(play(() -> BaseCards.levelDraw == BaseCards.LevelDraw.play, 60000));
            assertEquals(9, BaseCards.surmise[1].value1);
            assertTrue(play(() -> ClientGamesTest.hand(GUEST) < 13, 30000));

            // Its Logout frees the seat
            assertTrue(play(() -> AnimBase.serverGames.getClientCount() == 0, 60000));
            assertEquals(0, GlobalCards.con.getCount("State", "1 = 1"));
            assertTrue(ClientGamesTest.anim().isAutoPlay(GUEST));

            // The host's own Logout: on its turn in play, the network icon, then the connect icon, closes the server
            assertTrue(play(() -> BaseCards.levelDraw == BaseCards.LevelDraw.play && GlobalCards.playerNow == GlobalCards.playerShow
                    && ArbGlobalGame.isUseUser, 30000));
            Phone.tap(16, 16);
            assertEquals(AnimNetwork.TypeSocket.start, ClientGamesTest.anim().visibleSocket);
            Phone.tap(400, 220);
            assertTrue(Phone.waitFor(() -> !AnimBase.serverGames.isContact, 10000));
            assertFalse(ClientGamesTest.hostListens());
        } finally {
            other.destroy();
            other.waitFor();
        }
    }
}
