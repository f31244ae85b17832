// Stand-in for dkplayer's IjkPlayerFactory (xyz.doikki.videoplayer.ijk; the player-ijk artifact is refused
// because it is native ijkplayer). It hands on to the served dkplayer-java: the players it makes are
// AndroidMediaPlayer (android.media.MediaPlayer), which do the playing instead of ijkplayer.
package xyz.doikki.videoplayer.ijk;

import android.content.Context;

import xyz.doikki.videoplayer.player.AndroidMediaPlayer;
import xyz.doikki.videoplayer.player.PlayerFactory;

public class IjkPlayerFactory extends PlayerFactory<AndroidMediaPlayer> {

    public static IjkPlayerFactory create() {
        return new IjkPlayerFactory();
    }

    @Override
    public AndroidMediaPlayer createPlayer(Context context) {
        return new AndroidMediaPlayer(context);
    }
}
