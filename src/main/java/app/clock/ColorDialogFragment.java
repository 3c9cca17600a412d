/*
 * Builds the dialog's view in code: a 120 px tall swatch above three 0..255 bars, seeded from the
 * red, green and blue of the "color" argument. Each bar change recolours the swatch from all three
 * bars. OK sends that same colour to the hosting activity, which must implement
 * ColorChangeListener or the cast fails. Cancel only closes the dialog.
 */
package app.clock;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Colour picker: red, green and blue bars over a swatch of the colour. OK hands the colour to the
 * activity (a ColorChangeListener) with the request code. Arguments: "title", "color",
 * "request_code".
 */
public final class ColorDialogFragment extends DialogFragment implements SeekBar.OnSeekBarChangeListener {
    public final SeekBar[] bars = new SeekBar[3];
    public View swatch;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        int color = args.getInt("color");
        // The alpha of the given colour is dropped, because the picker only edits the three
        // channels.
        int[] channels = { Color.red(color), Color.green(color), Color.blue(color) };

        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        swatch = new View(getActivity());
        layout.addView(swatch, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 120));
        for (int i = 0; i < bars.length; i++) {
            bars[i] = new SeekBar(getActivity());
            bars[i].setMax(255);
            // setProgress runs before the listener is attached, so seeding the bars sends no
            // change callbacks.
            bars[i].setProgress(channels[i]);
            bars[i].setOnSeekBarChangeListener(this);
            layout.addView(bars[i]);
        }
        // Gives the swatch its first colour once all three bars exist, since pickedColor reads
        // each of them.
        swatch.setBackgroundColor(pickedColor());

        return new AlertDialog.Builder(getActivity())
                .setTitle(args.getString("title"))
                .setView(layout)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    // The activity is looked up at click time, not when the dialog is built.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((ColorChangeListener) getActivity()).onColorChanged(args.getInt("request_code"), pickedColor());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public int pickedColor() {
        // The result is always opaque, because Color.rgb sets alpha to 255. For example,
        // progresses 255, 128, 0 give 0xFFFF8000.
        return Color.rgb(bars[0].getProgress(), bars[1].getProgress(), bars[2].getProgress());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        swatch.setBackgroundColor(pickedColor());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
