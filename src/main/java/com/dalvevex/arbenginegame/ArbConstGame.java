/*
 * Holds engine constants: ad placement ids, the save version, image folder names, the level limit,
 * and grid sizes for the level and character screens.
 */
package com.dalvevex.arbenginegame;

public class ArbConstGame {

    public static final String showAdsMenuID = "Menu";
    public static final String showAdsPlayID = "Play";
    public static final String showAdsWinID = "Win";
    public static final String showAdsNextID = "Next";
    public static final String showAdsTestID = "Test";

    public static final int checkErrorSpeed = 100000;
    public static final String versionSave = "1.0.0.1";
    public static final String dirImageLow = "images-low";
    public static final String dirImageBig = "images-big";
    public static final int maxLevelCount = 225;

    /**
     * These four are not final, so other code may change the level grid at run time; as set,
     * vertical gives 5 by 4 = 20 cells and horizontal gives 3 by 7 = 21.
     */
    public static int rowCountLevelVertical = 5;
    public static int colCountLevelVertical = 4;
    public static int rowCountLevelHorizontal = 3;
    public static int colCountLevelHorizontal = 7;
    public static final int loadCharacter = 4;
    public static final int rowCharacters = 7;
    public static final int colCharacters = 6;
    public static final int waitCount = 8;
    public static final int animationLevel = 10;
}
