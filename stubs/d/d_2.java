// Stand-in for AndroidX Activity's obfuscated "images only" visual media type.
package d;

public final class d_2 {
    public static final d_2 a = new d_2();
}
