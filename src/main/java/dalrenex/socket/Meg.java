/*
 * Error codes passed with the caught exception to GlobalCards.addError. Each code tags the place
 * in the socket client where a failure was caught, so a logged code leads back to one catch block
 * or a small group of them.
 */
package dalrenex.socket;

public class Meg {
    public final static String Error001 = "Soc001";
    public final static String Error002 = "Soc002";
    public final static String Error003 = "Soc003";
    public final static String Error004 = "Soc004";
    public final static String Error005 = "Soc005";
    public final static String Error006 = "Soc006";
    public final static String Error007 = "Soc007";
    public final static String Error008 = "Soc008";
    public final static String Error009 = "Soc009";
    /**
     * Tags failures inside openClient's connection thread, from opening the link through the seat
     * choice.
     */
    public final static String Error010 = "Soc010";
    public final static String Error011 = "Soc011";
    public final static String Error012 = "Soc012";
    public final static String Error013 = "Soc013";
    public final static String Error014 = "Soc014";
    public final static String Error015 = "Soc015";
    public final static String Error016 = "Soc016";
    public final static String Error017 = "Soc017";
    /**
     * Used when dispatching a server operation fails outside the handlers' own catch blocks.
     */
    public final static String Error018 = "Soc018";
    public final static String Error019 = "Soc019";
    public final static String Error020 = "Soc020";
    /**
     * Shared by every receive handler, so this code alone does not tell which server operation
     * failed.
     */
    public final static String Error021 = "Soc021";
    public final static String Error022 = "Soc022";
    public final static String Error024 = "Soc024";
    public final static String Error026 = "Soc026";
    public final static String Error027 = "Soc027";
    public final static String Error028 = "Soc028";
    public final static String Error029 = "Soc029";
    /**
     * Tags a reconnect that failed before its thread started, such as when the progress dialog
     * could not be shown.
     */
    public final static String Error030 = "Soc030";
    public final static String Error031 = "Soc031";
    public final static String Error033 = "Soc033";
    public final static String Error034 = "Soc034";
    public final static String Error035 = "Soc035";
    public final static String Error036 = "Soc036";
    public final static String Error037 = "Soc037";
    public final static String Error038 = "Soc038";
    public final static String Error040 = "Soc040";
    public final static String Error041 = "Soc041";
    public final static String Error042 = "Soc042";
    public final static String Error043 = "Soc043";
    public final static String Error044 = "Soc044";
    public final static String Error045 = "Soc045";
    public final static String Error046 = "Soc046";
    public final static String Error047 = "Soc047";
    public final static String Error048 = "Soc048";
    public final static String Error049 = "Soc049";
}
