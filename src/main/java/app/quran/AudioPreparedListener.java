/*
 * Starts a MediaPlayer the moment it reports it is prepared, so playback begins without a separate
 * start call once preparation completes.
 */
package app.quran;

import android.media.MediaPlayer;

import com.dalbevex.android.kuranturkce.VersiculosCapituloActivity;

public final class AudioPreparedListener implements MediaPlayer.OnPreparedListener {

	private VersiculosCapituloActivity activity;
	
	public AudioPreparedListener(VersiculosCapituloActivity activity) {
          this.activity = activity;
	}
	@Override
	public void onPrepared(MediaPlayer mediaPlayer) {
		mediaPlayer.start();
	}
}
