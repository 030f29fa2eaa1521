/*
 * Binds and releases the four VOD detail views on a VodDetailFragment, ButterKnife style, on top
 * of the base detail binding. The constructor lets the superclass bind its views first, then looks
 * up each view by id and assigns it to the matching fragment field. unbind nulls those fields
 * before the superclass unbinds.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail.vod;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.playback.detail.BaseDetailFragment_ViewBinding;

public class VodDetailFragment_ViewBinding extends BaseDetailFragment_ViewBinding {
    private VodDetailFragment fragment;

    @UiThread
    public VodDetailFragment_ViewBinding(VodDetailFragment fragment, View source) {
        super(fragment, source);
        this.fragment = fragment;

        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class. The quoted text names the field in that error message.
        fragment.layoutContentNoticeDetail = Utils.findRequiredViewAsType(source, R.id.layout_content_notice_detail, "field 'layoutContentNoticeDetail'", FrameLayout.class);
        fragment.layoutContentNoticeDetailRight = Utils.findRequiredViewAsType(source, R.id.layout_content_notice_detail_right, "field 'layoutContentNoticeDetailRight'", FrameLayout.class);
        fragment.viewVodEpisodeDetail = Utils.findRequiredViewAsType(source, R.id.view_vod_episode_detail, "field 'viewVodEpisodeDetail'", VodEpisodeDetailView.class);
        fragment.viewVodEpisodeDetailRight = Utils.findRequiredViewAsType(source, R.id.view_vod_episode_detail_right, "field 'viewVodEpisodeDetailRight'", VodEpisodeDetailView.class);
    }

    @Override
    public void unbind() {
        VodDetailFragment vodDetailFragment = this.fragment;
        if (vodDetailFragment != null) {
            this.fragment = null;

            vodDetailFragment.layoutContentNoticeDetail = null;
            vodDetailFragment.layoutContentNoticeDetailRight = null;
            vodDetailFragment.viewVodEpisodeDetail = null;
            vodDetailFragment.viewVodEpisodeDetailRight = null;

            super.unbind();
            return;
        }
        // A second unbind finds fragment already null and throws.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
