package arb.mhm.arbstandard;

import android.content.Context;

/**
 * Developer and debug switches. All are off in this release.
 */
public class ArbDeveloper {
    public static boolean isApp = false;        //Developer mode
    public static boolean isViewMes = false;    //Message view
    public static boolean isDraw = false;       //Draw log overlay and key boxes
    public static boolean isAds = false;        //Test ad ids
    public static boolean isOther = false;      //Keep all history
    public static boolean isMes = false;        //Verbose process log

    /**
     * Nothing to load: the flags stay false in this release.
     */
    public static void reloadDeveloperOption(Context context) {
    }
}
