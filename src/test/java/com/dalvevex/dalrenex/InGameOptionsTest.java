package com.dalvevex.dalrenex;

import static com.dalvevex.dalrenex.ContinueTest.*;
import static com.dalvevex.dalrenex.Phone.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.Rect;

import com.dalvevex.arbenginegame.ArbClassGame;
import com.dalvevex.arbenginegame.ArbGlobalGame;
import com.dalvevex.arbenginegame.ArbSettingGame;

import dalrenex.general.BaseCards;
import dalrenex.general.PlayInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The options panel of a card game: speed and level sliders, players' names, network help, last games. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InGameOptionsTest {
    static void tapRect(String name) throws Exception {
        Rect r = rect(name);
        tap(r.centerX(), r.centerY());
        waitMs(300);
    }

    static void openOptions() throws Exception {
        tapRect("rectKeyInfoButton");
        assertTrue(ArbGlobalGame.isShowInfo);
    }

    @Test
    public void slidersNamesHelpAndHistory() throws Exception {
        start();
        assertTrue(waitFor(() -> ArbGlobalGame.typePage == ArbClassGame.TypePage.Menu, 30000));
        waitMs(8000);
        openTarneeb41();
        tap(400, 220);
        myTurn();
        openOptions();

        // Each bar has 11 steps from its top; the value is saved to Options at once.
        Rect speed = rect("rectSpeedValue"), level = rect("rectLevelValue");
        tap(speed.centerX(), speed.top + speed.height() / 11 * 9 + 2);
        assertEquals(9, Setting.speedGames);
        assertEquals(9, ArbSettingGame.getInt("speedGames", 0));
        drag(level.centerX(), level.bottom - 2, level.centerX(), level.top + level.height() / 11 * 3 + 2);
        assertEquals(3, Setting.levelGames);
        assertEquals(3, ArbSettingGame.getInt("levelGames", 0));

        // Players' names: a repeat, also one made by cutting to 8 letters, is refused; a blank
        // name takes its default; OK saves the names and the seat plates show them.
        tapRect("rectRenameButton");
        String player0 = BaseCards.textPlayer0, repeated = main.getString(R.string.arb_name_repeater);
        for (String[] names : new String[][]{{"Ann", "Ann", "", ""}, {"Alexander1", "Alexander2", "", ""}}) {
            int toasts = ShadowToast.shownToastCount();
            type(names);
            press("OK");
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            assertEquals(repeated, ShadowToast.getTextOfLatestToast());
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertEquals(player0, BaseCards.textPlayer0);
        }
        type("Ann", "Bob", " ", "Dan");
        press("OK");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        String player2 = main.getString(dalrenex.general.R.string.player2);
        assertEquals(Arrays.asList("Ann", "Bob", player2, "Dan"), Arrays.asList(BaseCards.textPlayer0,
                BaseCards.textPlayer1, BaseCards.textPlayer2, BaseCards.textPlayer3));
        assertEquals("Bob", ArbSettingGame.getStr("textPlayer1", ""));
        String plates = "";
        for (AnimPlayer.SourceDraw seat : ((Animation) ArbGlobalGame.animation).sourceDraw) plates += seat.name + ",";
        assertTrue(plates, plates.contains("Ann,") && plates.contains("Bob,") && plates.contains("Dan,"));

        // Network help opens its address in a view Intent.
        tapRect("rectNetworkPlayingButton");
        Intent intent = intents.get(intents.size() - 1);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Const.networkPlayingHelp, intent.getDataString());

        // Last games lists the saved turns, newest first; a tap on an older one rewinds to it.
        openOptions();
        tapRect("rectHistoryButton");
        Object list = get(ArbGlobalGame.animation, "historyDraw");
        int[] ids = (int[]) get(list, "id");
        // The rows are filled as the list is drawn
        waitFor(() -> ids[2] != 0, 5000);
        assertEquals(Global.con.getValueMax("History", "ID", "PartID = 2"), ids[1]);
        assertTrue(ids[2] > 0 && ids[2] < ids[1]);
        String older = Global.con.getValueStr("History", "Data", "ID = " + ids[2], "");
        assertNotEquals(older, PlayInfo.exportGames());
        Rect row = ((Rect[][]) get(list, "rectRow"))[2][1];
        tap(row.centerX(), row.centerY());
        waitMs(1000);
        assertEquals(false, get(ArbGlobalGame.animation, "isVisibleHistory"));
        assertEquals(older, PlayInfo.exportGames());
    }
}
