/*
 * When started, the game view installs a new Mang and Animation as the engine's shared globals and
 * then hides the system navigation.
 */
package com.dalvevex.dalrenex;

import android.content.Context;

import com.dalvevex.arbenginegame.ArbGlobalGame;
import com.dalvevex.arbenginegame.ArbViewGame;

public class ViewGame extends ArbViewGame {
    public ViewGame(Context context) {
        super(context);
    }

    @Override
    public void startViewGame(Context context) {
        ArbGlobalGame.mag = new Mang(context);
        ArbGlobalGame.animation = new Animation();
        ArbGlobalGame.addMes("***startViewGame***");
        hideNavigation();
    }
}
