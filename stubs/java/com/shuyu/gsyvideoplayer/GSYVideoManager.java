// Stand-in for GSYVideoPlayer's GSYVideoManager (com.shuyu.gsyvideoplayer): the players in use, released together.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public final class GSYVideoManager {

    /**
     * Every constructed player stays listed here until releaseAllVideos, unlike the real manager,
     * which holds one shared player.
     */
    static final List<StandardGSYVideoPlayer> PLAYERS = new ArrayList<>();

    private GSYVideoManager() {}

    public static void add(StandardGSYVideoPlayer player) {
        PLAYERS.add(player);
    }

    public static void releaseAllVideos() {
        for (StandardGSYVideoPlayer player : new ArrayList<>(PLAYERS)) {
            player.release();
        }
        PLAYERS.clear();
    }
}
