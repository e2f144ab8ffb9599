/*
 * Constant error-code strings; the Tarnneb statistics class logs caught exceptions through
 * addError under Error021 and Error022.
 */
package dalrenex.tarnneb;

public class Meg {
    public static final String Error020 = "Tarnneb020";
    public static final String Error021 = "Tarnneb021";
    public static final String Error022 = "Tarnneb022";
    public static final String Error023 = "Tarnneb023";
    public static final String Error024 = "Tarnneb024";
    public static final String Error025 = "Tarnneb025";

    public Meg() {
    }
}
