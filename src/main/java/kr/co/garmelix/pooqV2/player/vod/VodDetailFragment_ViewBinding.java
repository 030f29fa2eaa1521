/*
 * Binds four views from the VodDetailFragment layout into the fragment's fields, and clears them
 * again on unbind. The constructor lets the base binding bind its own views first, then looks up
 * each id in source. unbind nulls this class's fields before the base unbind runs.
 */
package kr.co.garmelix.pooqV2.player.vod;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.player.BaseDetailFragment_ViewBinding;

public class VodDetailFragment_ViewBinding extends BaseDetailFragment_ViewBinding {
    private VodDetailFragment target;

    public VodDetailFragment_ViewBinding(VodDetailFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not of the given
        // class. The quoted string names the field in that error.
        target.layoutContentNoticeDetail = Utils.findRequiredViewAsType(source, R.id.layout_content_notice_detail, "field 'layoutContentNoticeDetail'", FrameLayout.class);
        target.layoutContentNoticeDetailRight = Utils.findRequiredViewAsType(source, R.id.layout_content_notice_detail_right, "field 'layoutContentNoticeDetailRight'", FrameLayout.class);
        target.viewVodEpisodeDetail = Utils.findRequiredViewAsType(source, R.id.view_vod_episode_detail, "field 'viewVodEpisodeDetail'", VodEpisodeDetailView.class);
        target.viewVodEpisodeDetailRight = Utils.findRequiredViewAsType(source, R.id.view_vod_episode_detail_right, "field 'viewVodEpisodeDetailRight'", VodEpisodeDetailView.class);
    }

    @Override
    public void unbind() {
        VodDetailFragment target = this.target;
        // A second unbind on the same binding throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutContentNoticeDetail = null;
        target.layoutContentNoticeDetailRight = null;
        target.viewVodEpisodeDetail = null;
        target.viewVodEpisodeDetailRight = null;

        // Base views are cleared after this class's own, the reverse of the binding order.
        super.unbind();
    }
}
