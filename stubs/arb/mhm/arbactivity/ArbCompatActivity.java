package arb.mhm.arbactivity;

import android.app.Activity;

/**
 * Base activity of the engine. It adds nothing to android.app.Activity; the project only needs
 * the Activity API through it.
 */
public class ArbCompatActivity extends Activity {
}
