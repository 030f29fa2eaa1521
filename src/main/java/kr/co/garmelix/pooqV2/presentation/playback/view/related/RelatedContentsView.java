/*
 * Related-contents panel with title, list and empty-state text fields plus a close handler that
 * hides the panel, all filled in by its ButterKnife binding.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.related;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import kr.co.garmelix.pooqV2.R;

public class RelatedContentsView extends FrameLayout {

    @BindView(R.id.tv_related_title)
    TextView tvTitle;

    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Sets visibility to GONE rather than removing the view.
     */
    @OnClick(R.id.btn_related_close)
    void onClickClose() {
        this.setVisibility(GONE);
    }

    protected RelatedContentsView() {
        super(null);
    }
}
