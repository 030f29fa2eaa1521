/*
 * Connects the annotated fields and click handler of BaseballStadiumView to views in its inflated
 * layout, and undoes that on unbind. The constructor looks up each required view, casts it and
 * stores it on the target; unbind nulls those fields, detaches the click listener and may run only
 * once.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail.baseball;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class BaseballStadiumView_ViewBinding implements Unbinder {
    private BaseballStadiumView target;

    private View viewWatchOtherStadium;

    @UiThread
    public BaseballStadiumView_ViewBinding(final BaseballStadiumView target, View source) {
        this.target = target;

        View view;
        // findRequiredView and castView fail with the quoted description if the id is missing or
        // the view has another type.
        view = Utils.findRequiredView(source, R.id.layout_btn_watch_other_stadium, "field 'layoutBtnWatchOtherStadium' and method 'onClickWatchOtherStadium'");
        target.layoutBtnWatchOtherStadium = (FrameLayout) Utils.castView(view, R.id.layout_btn_watch_other_stadium, "field 'layoutBtnWatchOtherStadium'", FrameLayout.class);
        // Kept so unbind can remove the click listener from this view.
        viewWatchOtherStadium = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks before passing one on to the
        // target's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickWatchOtherStadium();
            }
        });
        target.layoutStadiumGameList = Utils.findRequiredViewAsType(source, R.id.layout_stadium_game_list, "field 'layoutStadiumGameList'", LinearLayout.class);
        target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        BaseballStadiumView target = this.target;
        // Clearing target here makes a second unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutBtnWatchOtherStadium = null;
        target.layoutStadiumGameList = null;
        target.layoutEmpty = null;

        viewWatchOtherStadium.setOnClickListener(null);
        viewWatchOtherStadium = null;
    }
}
