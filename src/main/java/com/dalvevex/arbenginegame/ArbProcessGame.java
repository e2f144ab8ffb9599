/*
 * Extends ArbProcessMes to dump a snapshot of global engine state to the message log: the user
 * flag, level, page, key state, the two thread counters and the non-empty heaped bitmap names. It
 * labels its extra action "Developer Save" and saves the game settings on request. execute(String)
 * keeps the given text in message before running the inherited execute().
 */
package com.dalvevex.arbenginegame;

import arb.mhm.arbactivity.ArbCompatActivity;
import arb.mhm.arbstandard.ArbProcessMes;

public class ArbProcessGame extends ArbProcessMes {
    String message;

    public ArbProcessGame(ArbCompatActivity activity) {
        super(activity);
    }

    public void execute(String msg) {
        this.message = msg;
        execute();
    }

    @Override
    public void addMes() {
        try {
            if (ArbGlobalGame.isUseUser)
                ArbGlobalGame.addMes("True : isUseUser");
            else
                ArbGlobalGame.addMes("False : isUseUser");
            ArbGlobalGame.addMes("levelID: " + Integer.toString(ArbGlobalGame.levelID));
            // Only Menu, Level and Game get their own names; any other value, null included, is
            // logged as "Page : None".
            if (ArbGlobalGame.typePage == ArbClassGame.TypePage.Menu)
                ArbGlobalGame.addMes("Page : Menu");
            else if (ArbGlobalGame.typePage == ArbClassGame.TypePage.Level)
                ArbGlobalGame.addMes("Page : Level");
            else if (ArbGlobalGame.typePage == ArbClassGame.TypePage.Game)
                ArbGlobalGame.addMes("Page : Game");
            else
                ArbGlobalGame.addMes("Page : None");
            // Same pattern for the key state: the four directions are named and everything else
            // logs "StateKey : None".
            if (ArbGlobalGame.stateKey == ArbClassGame.StateKey.Up)
                ArbGlobalGame.addMes("StateKey : Up");
            else if (ArbGlobalGame.stateKey == ArbClassGame.StateKey.Down)
                ArbGlobalGame.addMes("StateKey : Down");
            else if (ArbGlobalGame.stateKey == ArbClassGame.StateKey.Left)
                ArbGlobalGame.addMes("StateKey : Left");
            else if (ArbGlobalGame.stateKey == ArbClassGame.StateKey.Right)
                ArbGlobalGame.addMes("StateKey : Right");
            else
                ArbGlobalGame.addMes("StateKey : None");

            ArbGlobalGame.addMes("indexThreadAdd : " + Integer.toString(ArbGlobalGame.indexThreadAdd));
            ArbGlobalGame.addMes("indexThreadDisc : " + Integer.toString(ArbGlobalGame.indexThreadDisc));


            // Empty slots are skipped. A null slot would make equals throw; the catch logs that as
            // Engine068 and ends the dump at that point.
            for (int i = 0; i < ArbGlobalGame.heapedBitmap.length; i++)
                if (!ArbGlobalGame.heapedBitmap[i].equals(""))
                    ArbGlobalGame.addMes(ArbGlobalGame.heapedBitmap[i]);


        } catch (Exception ex) {
            ArbGlobalGame.addError("Engine068", ex);
        }
    }

    @Override
    public String getTextOther() {
        return "Developer Save";
    }

    /**
     * Uses a fresh ArbSettingGame instance; saveSetting reads only static fields, so no loaded
     * instance is needed.
     */
    public void saveSetting() {
        new ArbSettingGame().saveSetting();
    }
}
