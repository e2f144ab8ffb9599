package arb.mhm.arbadmob;

/**
 * Static ad configuration; the values are only stored, since no ads are shown.
 */
public class ArbTypeGameAdmob {
    public enum TypeAdmob {None, InPlay}

    public enum WayAdmob {Top, Bottom}

    public static TypeAdmob typeAdmob = TypeAdmob.None;
    public static WayAdmob wayAdmob = WayAdmob.Top;
    public static String adsBannerID = "";
    public static String adsInterstitialID = "";
    public static boolean isInterstitialThread = false;
    /**
     * When true, closing the app also ends the process.
     */
    public static boolean isCloseAppFinish = false;
}
