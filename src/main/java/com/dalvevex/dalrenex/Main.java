/*
 * Android activity that applies the game settings and web mode before the base activity is
 * created, supplies the game view and settings loader, and, on each start of games, puts new
 * server and client socket objects into shared static fields.
 */
package com.dalvevex.dalrenex;

import android.os.Bundle;

import arb.mhm.arbstandard.ArbSystem;

import dalrenex.socket.ClientGames;
import dalrenex.socket.ServerGames;

public class Main extends BillingActivity {

    @Override
    public ViewGame getViewGame() {
        return new ViewGame(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so that the base activity's setup already sees these
        // settings.
        TypeGame.startSetting(this);
        ArbSystem.enableWeb4();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void startSettingGame() {
        new Setting().startSetting();
    }

    @Override
    public void startGames() {
        super.startGames();
        AnimBase.serverGames = new ServerGames();
        AnimBase.clientGames = new ClientGames();
    }

    @Override
    public void showStoreURL() {
        try {
            // In free builds the store link is skipped entirely, and any failure is logged instead
            // of being thrown.
            if (!Global.isFree)
                super.showStoreURL();
        } catch (Exception e) {
            Global.addError(Meg.Error084, e);
        }
    }

    @Override
    public boolean startAdsOther() {
        super.startAdsOther();
        return true;
    }
}
