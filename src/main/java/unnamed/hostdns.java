/*
 * Holds six public static, non-final String fields with fixed starting values; this class itself
 * reads none of them.
 */
package unnamed;

public class hostdns {
    public static String panel = "bmV3dHYubGl2ZS94dHJlYW0vYXBp";

    public static String appname1 = "VW5pcGxheQ==";
    public static String appname2 = "WHRyZWFt";

    public static String package_ = "Y29tLnVuaXBsYXkueHRyZWFt";
    public static String package2 = "dW5pcGxheQ==";
    public static String package3 = "eHRyZWFt";
}
