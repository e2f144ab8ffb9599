/*
 * Starts Main, waits up to 30 s for the menu, then checks the first-run toast and the database
 * that start made: the Options table's Version row and a sqlite_master entry for each of the four
 * tables.
 */
package com.dalvevex.arbenginegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalvevex.dalrenex.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    /** Main goes through the logo and the splash to the menu, on a database that its script made. */
    @Test
    public void startsToTheMenu() throws Exception {
        Phone.start();
        assertTrue(Phone.waitFor(() -> ArbGlobalGame.typePage == ArbClassGame.TypePage.Menu, 30000));
        // The latest toast must be the start-setting string from the standard library's resources.
        assertEquals(Phone.main.getString(arb.mhm.arbstandard.R.string.arb_start_setting), ShadowToast.getTextOfLatestToast());
        assertEquals("data09", ArbGlobalGame.con.getValueStr("Options", "Name", "key = 'Version'", ""));
        // A missing table makes the lookup return its default "", which never equals the table
        // name, so the test fails.
        for (String table : new String[]{"Options", "History", "State", "Network"})
            assertEquals(table, ArbGlobalGame.con.getValueStr("sqlite_master", "name", "type = 'table' and name = '" + table + "'", ""));
    }
}
