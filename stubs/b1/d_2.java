// Stand-in for the Play Billing result (obfuscated as b1.d_2): a is the response code, 0 is OK.
package b1;

public final class d_2 {
    public final int a;
    public final String b;

    public d_2(int code, String message) {
        a = code;
        b = message;
    }
}
