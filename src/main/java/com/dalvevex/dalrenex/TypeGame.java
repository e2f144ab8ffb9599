/*
 * Fills the engine's static game configuration once at start: the message limit, ad identifiers
 * and placement, the file folder name, the menu layout, the game count and a flag marking older
 * Android versions.
 */
package com.dalvevex.dalrenex;

import android.os.Build;

import arb.mhm.arbadmob.ArbTypeGameAdmob;
import arb.mhm.arbstandard.ArbConst;
import arb.mhm.arbstandard.ArbDeveloper;

import com.dalvevex.arbenginegame.ArbActivityGame;
import com.dalvevex.arbenginegame.ArbClassGame;
import com.dalvevex.arbenginegame.ArbTypeGame;

public class TypeGame extends ArbTypeGame {
    public static String base64PublicKey = "";
    public static String unityAdsID = "";

    public static void startSetting(ArbActivityGame mag) {
        // The message limit is larger when ArbDeveloper.isApp is true: 25000 instead of 10000.
        if (ArbDeveloper.isApp)
            ArbConst.maxMessage = 25000;
        else
            ArbConst.maxMessage = 10000;

        adsBannerID = "YOUR_ADMOB_BANNER_ID";
        adsInterstitialID = "YOUR_ADMOB_INTERSTITIAL_ID";
        base64PublicKey = "YOUR_BASE64_PUBLIC_KEY";
        isInterstitialThread = true;
        typeAdmob = ArbTypeGameAdmob.TypeAdmob.InPlay;
        wayAdmob = ArbTypeGameAdmob.WayAdmob.Top;
        unityAdsID = "YOUR_UNITY_ADS_ID";
        pageCountlevel = 1;
        typeKeyboard = ArbClassGame.TypeKeyboard.None;
        pathFile = "Golden Card Games";
        isInfoScore = true;
        isMenuADS = true;
        isPartGames = true;
        partRow = 2;
        partCol = 4;
        typeGames = 4;
        // SDK level 22 or lower counts as low; for example, API 21 gives true and API 23 gives
        // false.
        Global.isAndroidLow = (Build.VERSION.SDK_INT <= 22);
        Global.addMes("isAndroidLow: " + Boolean.toString(Global.isAndroidLow));

        ArbTypeGame.adsTest(mag);
        // This is set after adsTest, so the earlier InPlay value is replaced by None from here on.
        ArbTypeGame.typeAdmob = ArbTypeGameAdmob.TypeAdmob.None;
    }
}
