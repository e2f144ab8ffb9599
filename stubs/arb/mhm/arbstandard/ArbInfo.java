package arb.mhm.arbstandard;

import android.content.Context;

public class ArbInfo {

    /**
     * True when the device language is Arabic.
     */
    public static boolean isAutoArabic(Context context) {
        return "ar".equals(context.getResources().getConfiguration().locale.getLanguage());
    }
}
