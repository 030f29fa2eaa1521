/*
 * Fills the view fields of a BaseDetailFragment from its layout and clears them again, in Butter
 * Knife's Unbinder form. The constructor looks up each id under the given root view and casts it
 * to the field's type. unbind nulls the same fields and the stored target, so each binding can be
 * released only once.
 */
package kr.co.garmelix.pooqV2.player;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.player.flex.FlexControllerView;

public class BaseDetailFragment_ViewBinding implements Unbinder {
    /**
     * Kept until unbind; a null value marks the bindings as already cleared.
     */
    private BaseDetailFragment target;

    /**
     * Precondition: source must contain every id below with a matching view type; otherwise Butter
     * Knife throws IllegalStateException naming the field, and later fields stay unset.
     */
    public BaseDetailFragment_ViewBinding(BaseDetailFragment target, View source) {
        this.target = target;

        // The quoted field text is used only in the error message when the view is missing or of
        // the wrong type.
        target.layoutDetailPlayer = Utils.findRequiredViewAsType(source, R.id.layout_detail_player, "field 'layoutDetailPlayer'", LinearLayout.class);
        target.layoutDetailLeft = Utils.findRequiredViewAsType(source, R.id.layout_detail_left_container, "field 'layoutDetailLeft'", RelativeLayout.class);
        target.layoutDetailRight = Utils.findRequiredViewAsType(source, R.id.layout_detail_right_container, "field 'layoutDetailRight'", RelativeLayout.class);
        target.rvLeft = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'rvLeft'", RecyclerView.class);
        target.rvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'rvRight'", RecyclerView.class);
        target.layoutFooterLeft = Utils.findRequiredViewAsType(source, R.id.layout_footer_left, "field 'layoutFooterLeft'", FrameLayout.class);
        target.layoutFooterRight = Utils.findRequiredViewAsType(source, R.id.layout_footer_right, "field 'layoutFooterRight'", FrameLayout.class);
        target.layoutProgressLeftCenter = Utils.findRequiredViewAsType(source, R.id.layout_progress_left_center, "field 'layoutProgressLeftCenter'", FrameLayout.class);
        target.layoutTab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'layoutTab'", FrameLayout.class);
        target.layoutFilter = Utils.findRequiredViewAsType(source, R.id.layout_filter, "field 'layoutFilter'", FrameLayout.class);
        target.layoutPlayer = Utils.findRequiredViewAsType(source, R.id.layout_player, "field 'layoutPlayer'", FrameLayout.class);
        target.layoutPlayerContainer = Utils.findRequiredViewAsType(source, R.id.layout_player_container, "field 'layoutPlayerContainer'", FrameLayout.class);
        target.layoutFakeTabFilter = Utils.findRequiredViewAsType(source, R.id.layout_fake_tab_filter, "field 'layoutFakeTabFilter'", LinearLayout.class);
        target.layoutFakeTab = Utils.findRequiredViewAsType(source, R.id.layout_fake_tab, "field 'layoutFakeTab'", FrameLayout.class);
        target.layoutFakeFilter = Utils.findRequiredViewAsType(source, R.id.layout_fake_filter, "field 'layoutFakeFilter'", FrameLayout.class);
        target.noAdBtn = Utils.findRequiredViewAsType(source, R.id.button_no_ad, "field 'noAdBtn'", ImageButton.class);
        // The cast goes to the app's own FlexControllerView, so the layout must declare that exact
        // class for this id.
        target.flexControllerView = Utils.findRequiredViewAsType(source, R.id.view_flex_controller_view, "field 'flexControllerView'", FlexControllerView.class);
    }

    @Override
    public void unbind() {
        // A local copy keeps the fragment reachable for clearing its fields after this.target is
        // nulled.
        BaseDetailFragment target = this.target;
        // A second unbind on the same binding fails here rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every bound field drops the fragment's references to the view hierarchy, so the
        // views can be collected while the fragment lives on.
        target.layoutDetailPlayer = null;
        target.layoutDetailLeft = null;
        target.layoutDetailRight = null;
        target.rvLeft = null;
        target.rvRight = null;
        target.layoutFooterLeft = null;
        target.layoutFooterRight = null;
        target.layoutProgressLeftCenter = null;
        target.layoutTab = null;
        target.layoutFilter = null;
        target.layoutPlayer = null;
        target.layoutPlayerContainer = null;
        target.layoutFakeTabFilter = null;
        target.layoutFakeTab = null;
        target.layoutFakeFilter = null;
        target.noAdBtn = null;
        target.flexControllerView = null;
    }
}
