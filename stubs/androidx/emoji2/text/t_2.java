// Stand-in for an obfuscated Play Billing params builder (here androidx.emoji2.text.t_2):
// b is the product type or the purchase token, c() builds.
package androidx.emoji2.text;

public final class t_2 {
    public final int kind;
    public String b;

    public t_2(int kind) {
        this.kind = kind;
    }

    public t_2 c() {
        return this;
    }
}
