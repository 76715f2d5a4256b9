package app.quran;

import android.widget.SeekBar;

/**
 * The settings font size bar: resizes both samples and stores the size. Progress 0 is size
 * AppConstants.keyLength; the Arabic sample is AppConstants.ivLength larger.
 */
final class FontSizeListener implements SeekBar.OnSeekBarChangeListener {
    private SettingsActivity owner;

    FontSizeListener(SettingsActivity settingsActivity) {
        this.owner = settingsActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.owner.sampleText.setTextSize(progress + AppConstants.keyLength);
        this.owner.sampleText2.setTextSize(progress + AppConstants.keyLength + AppConstants.ivLength);
        FontSizeHelper.setStoredPosition(this.owner, progress + AppConstants.keyLength);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
