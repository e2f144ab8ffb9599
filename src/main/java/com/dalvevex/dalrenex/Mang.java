/*
 * Game manager that closes the shared server and client sockets whenever the menu is shown, and
 * supplies the options screen and the settings save.
 */
package com.dalvevex.dalrenex;

import android.content.Context;
import android.graphics.Canvas;

import com.dalvevex.arbenginegame.ArbManagerGame;

public class Mang extends ArbManagerGame {
    public Mang(Context context) {
        super(context);
    }

    @Override
    public void showMenu() {
        super.showMenu();
        // These fields are assigned in Main.startGames, which must run before the menu is shown.
        AnimBase.serverGames.closeServer();
        AnimBase.clientGames.closeClient();
    }

    @Override
    public OptionsGame getOptionsGame(Canvas canvas) {
        return new OptionsGame(canvas);
    }

    @Override
    public void saveSetingGame() {
        new Setting().saveSetting();
    }

}
