package video

import android.media.MediaPlayer

/** Starts a video as soon as it is ready to play. */
class PreparedListener : MediaPlayer.OnPreparedListener {
    override fun onPrepared(player: MediaPlayer) {
        player.start()
    }
}
