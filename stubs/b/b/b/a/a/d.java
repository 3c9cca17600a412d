// Stand-in for Google Mobile Ads' obfuscated ad request and its builder (a_2, a() builds).
package b.b.b.a.a;

public final class d {
    public static final class a_2 {
        public d a() {
            return new d();
        }
    }
}
