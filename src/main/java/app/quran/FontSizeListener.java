/*
 * Seek bar listener that turns the progress value into a text size, applies it to the translation
 * and Arabic samples, and stores it.
 */
package app.quran;

import android.widget.SeekBar;

/**
 * The settings font size bar: resizes both samples and stores the size. Progress 0 is size
 * AppConstants.minTextSize; the Arabic sample is AppConstants.arabicTextSizeExtra larger.
 */
final class FontSizeListener implements SeekBar.OnSeekBarChangeListener {
    private SettingsActivity owner;

    FontSizeListener(SettingsActivity settingsActivity) {
        this.owner = settingsActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress p gives size p + minTextSize for the translation sample and p + minTextSize +
        // arabicTextSizeExtra for the Arabic one. Progress 0 gives exactly minTextSize.
        this.owner.sampleText.setTextSize(progress + AppConstants.minTextSize);
        this.owner.sampleText2.setTextSize(progress + AppConstants.minTextSize + AppConstants.arabicTextSizeExtra);
        // Only the base size is stored, without the Arabic extra. It is stored on every change,
        // whether made by the user or from code, since fromUser is not checked.
        FontSizeHelper.setTextSize(this.owner, progress + AppConstants.minTextSize);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
