// Stand-in for the Play Billing error reporter type (obfuscated as b1.s_2).
package b1;

public interface s_2 {
}
