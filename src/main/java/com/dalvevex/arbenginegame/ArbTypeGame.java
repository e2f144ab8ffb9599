package com.dalvevex.arbenginegame;

import android.graphics.Color;

import arb.mhm.arbadmob.ArbTypeGameAdmob;
import arb.mhm.arbstandard.ArbDeveloper;

/**
 * Engine settings held as mutable statics; a change anywhere is seen by every reader for the rest
 * of the process.
 */
public class ArbTypeGame extends ArbTypeGameAdmob {
    //======================================================= <<< Make Symbol >>>
    public static boolean isNumLevel = false;      //This if for GameOver Level is Number
    public static int typeGames = 4;        //Type of game
    public static boolean isInfoScore = true;     //If show In the Up Layer Score for Game
    public static boolean isShowMenuStore = false;               //Show For if Menu is Store
    public static ArbClassGame.TypeKeyboard typeKeyboard = ArbClassGame.TypeKeyboard.None;           //Default Keyboard
    //================================================ <<< Main (Any) Symbol >>>
    public static int pageCountlevel = 5;  //This For Level is Page
    public static int levelBackground = Color.BLACK; //Background color in level
    /**
     * Starts as null; readers must handle that until something assigns it.
     */
    public static ArbClassGame.TypeScoreLevel[] scoreLevel;        //Score For Level
    //================================================ <<< AudioGame (Sound) >>>
    public static boolean isSoundArray = false;      //If Sound IN Array
    public static boolean isThreadSound = false;
    //================================================= <<< LevelGames Symbol >>>
    public static boolean isLevelGames = false;    //Enable For Show Level In Array
    //================================================ <<< LoadingGame Symbol >>>
    public static boolean isLoadSD = false;
    public static boolean isLoadAsset = false;
    //================================================ <<< Part Games Symbol >>>
    public static boolean isPartGames = true;
    /**
     * Together with partCol this gives 2 rows by 3 columns, six slots.
     */
    public static int partRow = 2;      //Num of ROW Games
    public static int partCol = 3;        //Num of Colum Games
    //================================================= <<< People Symbol >>>
    public static boolean isMenuPlay2 = false;               //This if you choose in menu to be 2 or one person
    //Path For File Self
    public static String pathFile = "";
    //----------------------------------------------------- <<< Point Symbol >>>
    public static int scoreLevel3 = 4000;               //Score For Level 3
    public static int scoreLevel2 = 2500;               //Score FOr Level 2
    public static int timeLevel3 = 250;
    public static int timeLevel2 = 500;
    //----------------------------------------------------- <<< Size Symbol >>>
    public static boolean isFontBold = true;
    //------------------------------------------------- <<< BannerGame Symbol >>>
    public static boolean isMenuADS = true;

    //================================================================ <<< Settings >>>
    //Setting Data In Game
    public static void startSetting(ArbActivityGame game) {
        // The result of adsTest is ignored here.
        adsTest(game);
    }

    /**
     * Returns true only when ArbDeveloper.isAds is set; otherwise both IDs keep whatever they held
     * before and false is returned.
     */
    public static boolean adsTest(ArbActivityGame game) {
        if (ArbDeveloper.isAds) {
            // Both IDs are assigned together, so they are never set from different branches.
            ArbTypeGameAdmob.adsBannerID = "ca-app-pub-3940256099942544/6300978111";
            ArbTypeGameAdmob.adsInterstitialID = "ca-app-pub-3940256099942544/1033173712";
        } else {
            return false;
        }
        return true;
    }
    //================================================================ <<< End Settings >>>
}
