// Stand-in for AndroidX Activity's obfuscated visual media request; a is the media type.
package c;

public final class n_2 {
    public Object a;
}
