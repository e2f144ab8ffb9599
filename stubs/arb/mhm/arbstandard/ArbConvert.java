package arb.mhm.arbstandard;

/**
 * Conversions that never throw.
 */
public class ArbConvert {

    /**
     * Bad or null text gives 0.
     */
    public static int StrToInt(String s) {
        return StrToInt(s, 0);
    }

    /**
     * Bad or null text gives def.
     */
    public static int StrToInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    public static int BoolToInt(boolean b) {
        return b ? 1 : 0;
    }

    public static String BoolToSql(boolean b) {
        return b ? "1" : "0";
    }

    /**
     * null gives "".
     */
    public static String GetStr(String s) {
        return s == null ? "" : s;
    }
}
