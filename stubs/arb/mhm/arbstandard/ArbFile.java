package arb.mhm.arbstandard;

import android.content.Context;

public class ArbFile {

    /**
     * Id of res/raw/name, or 0 when there is none.
     */
    public static int getRawID(Context context, String name) {
        try {
            return context.getResources().getIdentifier(name, "raw", context.getPackageName());
        } catch (Exception e) {
            return 0;
        }
    }
}
