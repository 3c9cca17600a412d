// Stand-in for an obfuscated AndroidX menu helper (here androidx.emoji2.text.b_2): dividers
// between the menu's groups (API 28).
package androidx.emoji2.text;

import android.view.Menu;

public final class b_2 {
    public static void o(Menu menu) {
        menu.setGroupDividerEnabled(true);
    }
}
