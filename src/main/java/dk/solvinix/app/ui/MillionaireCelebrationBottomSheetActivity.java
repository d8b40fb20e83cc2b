/*
 * Plays a looping celebration video with a close button and finishes when that button is tapped.
 * View lookups go through findViewCached, which remembers each view it finds by id.
 */
package dk.solvinix.app.ui;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import dk.solvinix.app.R;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MillionaireCelebrationBottomSheetActivity extends AppCompatActivity {

    private void configureVideoLoop(MediaPlayer mp) {
        mp.setLooping(true);
    }

    private void onCloseClicked(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.million_celebration_activity);

       ((VideoView) findViewCached(R.id.videoView))
               .setOnPreparedListener(mp -> {
                   // Called once the player has prepared the video; looping keeps it replaying
                   // until the activity finishes.
                   configureVideoLoop(mp);
               });

        // The number is the resource id of the celebration video
        String uri = "android.resource://" + getPackageName() + "/2131689473";
        ((VideoView) findViewCached(R.id.videoView))
                .setVideoPath(uri);
        ((VideoView) findViewCached(R.id.videoView)).start();

        ((ImageView) findViewCached(R.id.closeButton))
                .setOnClickListener(v -> {
                    onCloseClicked(v);
                });
    }

    /**
     * Returns the cached view when there is one and otherwise calls findViewById. A null result is
     * not cached, so a later call for that id looks it up again.
     */
    public View findViewCached(int viewId) {
        Map<Integer, View> viewCache = this.viewCache;
        View result = viewCache.get(viewId);
        if (result == null) {
            result = findViewById(viewId);
            if (result != null) {
                viewCache.put(viewId, result);
            }
        }
        return result;
    }

    /**
     * Created by the field initialiser at construction, so it exists before onCreate first calls
     * findViewCached.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
}
