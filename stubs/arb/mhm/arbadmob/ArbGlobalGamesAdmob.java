package arb.mhm.arbadmob;

import arb.mhm.arbstandard.ArbGlobal;

/**
 * Static ad and licence state shared by the engine.
 */
public class ArbGlobalGamesAdmob extends ArbGlobal {
    public static int heightAds = 0;            //Banner height in px
    /**
     * Licence flag: true means not paid for. Only a purchase may set it false.
     */
    public static boolean isFree = true;
    public static boolean isStartBannerAds = false;
}
