package kr.co.garmelix.pooqV2.player;

import com.evtavik.symbiote.media.SymMediaActivity;

/**
 * Media activity that keeps the base class's progress handling unchanged.
 */
public class UWVPlayerActivity extends SymMediaActivity {

    @Override
    public void onProgress(int position, int duration) {
        super.onProgress(position, duration);
    }

}
