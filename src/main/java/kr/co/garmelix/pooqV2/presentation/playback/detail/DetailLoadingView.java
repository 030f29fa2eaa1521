/*
 * Fills this RelativeLayout with the view_player_detail_loading layout at construction, attaching
 * it to this view as root, then runs ButterKnife binding over that tree.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import kr.co.garmelix.pooqV2.R;

public class DetailLoadingView extends RelativeLayout {

    public DetailLoadingView(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View baseLayout = inflater.inflate(R.layout.view_player_detail_loading, this);
        ButterKnife.bind(this, baseLayout);
    }
}
