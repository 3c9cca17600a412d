package common;

public final class Strings {
    public static String concat(String s, int i) {
        return s + i;
    }
}
