// Stand-in for an AndroidX Activity obfuscated visual media type.
package d;

public final class c_2 {
    public static final c_2 a = new c_2();
}
