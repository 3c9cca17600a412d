// Stand-in for AndroidX Activity's obfuscated picker selection setting of a visual media request.
package d;

public final class d_2 {
    public static final d_2 a = new d_2();
}
