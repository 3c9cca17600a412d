// Stand-in for the Play Billing result constants (obfuscated as b1.t_2).
package b1;

public final class t_2 {
    public static final d_2 OK = new d_2(0, "");
    public static final d_2 USER_CANCELED = new d_2(1, "User canceled.");
    public static final d_2 SERVICE_TIMEOUT = new d_2(-3, "Timeout communicating with service.");
    /** Feature not supported. */
    public static final d_2 b = new d_2(-2, "Client does not support acknowledging purchases.");
    /** Developer error. */
    public static final d_2 f = new d_2(5, "Invalid purchase token.");
    /** Service disconnected. */
    public static final d_2 i = new d_2(-1, "Service connection is disconnected.");
}
