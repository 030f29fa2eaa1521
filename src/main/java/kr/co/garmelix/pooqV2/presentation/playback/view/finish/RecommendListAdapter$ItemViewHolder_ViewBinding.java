/*
 * ButterKnife binder for one recommendation list row. It assigns the thumbnail, the age tag and
 * both text views to the holder, and sends debounced clicks on the row button to onItemClicked.
 * unbind nulls those fields, detaches the listener, and throws if the binding was already cleared.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.finish;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class RecommendListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private RecommendListAdapter.ItemViewHolder target;

    /**
     * Kept only so unbind can remove its listener; the holder has no field for it.
     */
    private View recommendItemView;

    @UiThread
    public RecommendListAdapter$ItemViewHolder_ViewBinding(final RecommendListAdapter.ItemViewHolder target, View source) {
        this.target = target;

        target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_recommend_list_thumbnail, "field 'ivThumbnail'", ImageView.class);
        target.ivAgeTag = Utils.findRequiredViewAsType(source, R.id.iv_recommend_age_tag, "field 'ivAgeTag'", ImageView.class);
        target.tvText1 = Utils.findRequiredViewAsType(source, R.id.tv_recommend_list_text_1, "field 'tvText1'", TextView.class);
        target.tvText2 = Utils.findRequiredViewAsType(source, R.id.tv_recommend_list_text_2, "field 'tvText2'", TextView.class);
        // A fast double tap on the row button calls onItemClicked only once, because
        // DebouncingOnClickListener ignores clicks until the main thread re-enables it.
        View view = Utils.findRequiredView(source, R.id.btn_recommend_item, "method 'onItemClicked'");
        recommendItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onItemClicked();
            }
        });
    }

    @Override
    public void unbind() {
        RecommendListAdapter.ItemViewHolder target = this.target;
        // Throws on a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivThumbnail = null;
        target.ivAgeTag = null;
        target.tvText1 = null;
        target.tvText2 = null;

        // Dropping the listener releases the captured holder from the view.
        recommendItemView.setOnClickListener(null);
        recommendItemView = null;
    }
}
