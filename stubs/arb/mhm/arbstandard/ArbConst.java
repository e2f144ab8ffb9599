package arb.mhm.arbstandard;

public class ArbConst {
    /**
     * Size limit in chars of each message buffer in ArbGlobal. The app may change it.
     */
    public static int maxMessage = 10000;
}
