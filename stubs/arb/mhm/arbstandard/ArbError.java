package arb.mhm.arbstandard;

import android.content.Context;

/**
 * Plain stand-in for error reporting: nothing is set up and nothing is uploaded. Errors stay in
 * ArbGlobal.messageError and the log.
 */
public class ArbError {

    public static void startSetting(Context context) {
    }

    public void uploadInfo(String name, String data) {
    }
}
