// Stand-in for AndroidX Activity's obfuscated "images only" visual media type.
package d;

public final class c_2 {
    public static final c_2 a = new c_2();
}
