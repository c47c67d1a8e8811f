/*
 * Rewinds the player to its start when playback completes; it does not call start, so nothing
 * replays by itself.
 */
package marketplace.selberex;

import android.media.MediaPlayer;

class ReplayCompletionListener implements MediaPlayer.OnCompletionListener {
	final MipcaActivityCapture activity;

	ReplayCompletionListener(MipcaActivityCapture capture) {
		activity = capture;
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		mediaPlayer.seekTo(0);
	}
}
