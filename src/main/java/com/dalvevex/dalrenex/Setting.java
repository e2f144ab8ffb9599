/*
 * Keeps the game's options in static fields so any code can read them. startSetting loads each one
 * from stored key-value pairs, using the field's current value as the fallback, and saveSetting
 * writes them back. Player names and single options such as speed, level or solitaire level have
 * their own static savers.
 */
package com.dalvevex.dalrenex;

import dalrenex.general.BaseCards;
import dalrenex.socket.SettingSocket;

public class Setting extends SettingSocket {
    /**
     * These initial values are the defaults used when no stored value exists for a key.
     */
    public static boolean isClassic = false;
    public static boolean isAnimation = true;
    public static boolean isPassAuto = true;
    public static boolean isVibrator = true;
    public static boolean isShowCut = false;
    public static boolean isInteractionCard = false;
    public static int levelSolitaire = 0;
    public static int speedGames = 8;

    @Override
    public void reloadHold() {
        super.reloadHold();
    }

    @Override
    public void startSetting() {
        super.startSetting();
        // Localized names are set first so the getStr calls below fall back to them; a stored
        // name, if present, replaces them.
        BaseCards.textPlayer0 = Global.act.getString(dalrenex.general.R.string.player0);
        BaseCards.textPlayer1 = Global.act.getString(dalrenex.general.R.string.player1);
        BaseCards.textPlayer2 = Global.act.getString(dalrenex.general.R.string.player2);
        BaseCards.textPlayer3 = Global.act.getString(dalrenex.general.R.string.player3);

        Global.addMes("Setting: startSetting");

        // Each read passes the current field as its default, so a missing key keeps the initial
        // value; levelGames and ip are inherited, not declared here.
        speedGames = getInt("speedGames", speedGames);
        levelGames = getInt("levelGames", levelGames);
        ip = getStr("ip", ip);
        isShowCut = getBool("isShowCut", isShowCut);
        isPassAuto = getBool("isPassAuto", isPassAuto);
        isVibrator = getBool("isVibrator", isVibrator);
        isClassic = getBool("isClassic", isClassic);
        isAnimation = getBool("isAnimation", isAnimation);
        isInteractionCard = getBool("isInteractionCard", isInteractionCard);
        levelSolitaire = getInt("levelSolitaire", levelSolitaire);
        BaseCards.textPlayer0 = getStr("textPlayer0", BaseCards.textPlayer0);
        BaseCards.textPlayer1 = getStr("textPlayer1", BaseCards.textPlayer1);
        BaseCards.textPlayer2 = getStr("textPlayer2", BaseCards.textPlayer2);
        BaseCards.textPlayer3 = getStr("textPlayer3", BaseCards.textPlayer3);
    }

    @Override
    public void saveSetting() {
        super.saveSetting();
        Global.addMes("Setting: saveSetting");

        // Player names are not written here; saveSettingText stores them separately.
        setInt("speedGames", speedGames);
        setInt("levelGames", levelGames);
        setStr("ip", ip);
        setBool("isShowCut", isShowCut);
        setBool("isPassAuto", isPassAuto);
        setBool("isVibrator", isVibrator);
        setBool("isClassic", isClassic);
        setBool("isAnimation", isAnimation);
        setBool("isInteractionCard", isInteractionCard);
        setInt("levelSolitaire", levelSolitaire);
    }

    public static void saveSettingText() {
        setStr("textPlayer0", BaseCards.textPlayer0);
        setStr("textPlayer1", BaseCards.textPlayer1);
        setStr("textPlayer2", BaseCards.textPlayer2);
        setStr("textPlayer3", BaseCards.textPlayer3);
    }

    /**
     * Stores only the speed key and logs it, leaving the other stored options untouched.
     */
    public static void saveSpeed() {
        Global.addMes("speedGames: " + speedGames);
        setInt("speedGames", speedGames);
    }

    public static void saveLevel() {
        Global.addMes("levelGames: " + levelGames);
        setInt("levelGames", levelGames);
    }

    public static void setLevelSolitaire() {
        // The pre-increment makes the stored value the new one: with levelSolitaire at 0, the
        // field becomes 1 and 1 is saved.
        setInt("levelSolitaire", ++levelSolitaire);
    }
}
