// Stand-in for JiaoZiVideoPlayer 4.8.3 (fm.jiecao.jcvideoplayer_lib): the served aar needs the
// native ijkplayer, which no registry serves. Only the static releaseAllVideos() is called.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class JCVideoPlayer extends FrameLayout {

    public JCVideoPlayer(Context context) {
        super(context);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Stops every player; no player of this library is ever created here, so there is none to stop. */
    public static void releaseAllVideos() {
    }
}
