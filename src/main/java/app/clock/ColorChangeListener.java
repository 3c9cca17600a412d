package app.clock;

/** Receives the colour picked in ColorDialogFragment, with the request code it was opened with. */
public interface ColorChangeListener {
    void onColorChanged(int requestCode, int color);
}
