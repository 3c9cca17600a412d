// Stand-in for AndroidX Activity's obfuscated visual media request; a is the media type, b the
// selection.
package c;

public final class n_2 {
    public d.c_2 a;
    public d.d_2 b;
}
