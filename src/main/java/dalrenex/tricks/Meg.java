/*
 * String error codes passed to addError and addErrorData, as Error044 to Error047 and Error051 are
 * in CollectionComputer, to tag where an exception was caught.
 */
package dalrenex.tricks;

/**
 * Each value is "Tricks" followed by the same three digits as the constant's name, so a logged
 * code maps straight back to its constant.
 */
public class Meg {
    public static final String Error040 = "Tricks040";
    public static final String Error041 = "Tricks041";
    public static final String Error042 = "Tricks042";
    public static final String Error043 = "Tricks043";
    public static final String Error044 = "Tricks044";
    public static final String Error045 = "Tricks045";
    public static final String Error046 = "Tricks046";
    public static final String Error047 = "Tricks047";
    public static final String Error048 = "Tricks048";
    public static final String Error049 = "Tricks049";
    public static final String Error050 = "Tricks050";
    public static final String Error051 = "Tricks051";
    public static final String Error052 = "Tricks052";
    public static final String Error053 = "Tricks053";
    public static final String Error054 = "Tricks054";
    public static final String Error055 = "Tricks055";
    public static final String Error057 = "Tricks057";
    public static final String Error058 = "Tricks058";
    public static final String Error059 = "Tricks059";
    public static final String Error060 = "Tricks060";
}
