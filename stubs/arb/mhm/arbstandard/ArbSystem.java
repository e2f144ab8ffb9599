package arb.mhm.arbstandard;

import android.os.StrictMode;

public class ArbSystem {

    /**
     * Allows network access on the UI thread: game code there can reach the LAN sockets.
     */
    public static void enableWeb4() {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
    }
}
