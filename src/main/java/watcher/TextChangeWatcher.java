/*
 * Copies the logo text field's content into the preview clock's settings after every change; the
 * other two watcher callbacks do nothing.
 */
package watcher;

import android.text.Editable;
import android.text.TextWatcher;

import style_7.onehandanalogclock_7.SetShow;

/** Kind 1: the typed logo text goes to the preview's settings. */
public final class TextChangeWatcher implements TextWatcher {
    public final SetShow owner;
    public final int kind;

    public TextChangeWatcher(SetShow owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The write sits between beginEdit and endEdit on the owner; keep that pair around any
        // further settings written here.
        owner.beginEdit();
        owner.clockView.settings.logoText = s.toString();
        owner.endEdit();
    }
}
