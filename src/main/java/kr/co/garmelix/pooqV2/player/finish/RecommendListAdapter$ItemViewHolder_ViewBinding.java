/*
 * Fills a RecommendListAdapter$ItemViewHolder's thumbnail, age tag and two text fields from the
 * row view, sends clicks on btn_recommend_item to onItemClicked, and clears all of it in unbind.
 */
package kr.co.garmelix.pooqV2.player.finish;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class RecommendListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private RecommendListAdapter$ItemViewHolder target;

  private View itemButtonView;

  /**
   * Takes the source explicitly, as the holder is not a View; ButterKnife.bind(this, view) in the
   * holder passes the row view here.
   */
  public RecommendListAdapter$ItemViewHolder_ViewBinding(final RecommendListAdapter$ItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_recommend_list_thumbnail, "field 'ivThumbnail'", ImageView.class);
    target.ivAgeTag = Utils.findRequiredViewAsType(source, R.id.iv_recommend_age_tag, "field 'ivAgeTag'", ImageView.class);
    target.tvText1 = Utils.findRequiredViewAsType(source, R.id.tv_recommend_list_text_1, "field 'tvText1'", TextView.class);
    target.tvText2 = Utils.findRequiredViewAsType(source, R.id.tv_recommend_list_text_2, "field 'tvText2'", TextView.class);
    // Throws if btn_recommend_item is missing; the text names onItemClicked in that error.
    view = Utils.findRequiredView(source, R.id.btn_recommend_item, "method 'onItemClicked'");
    itemButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RecommendListAdapter$ItemViewHolder target = this.target;
    // A second unbind throws, as target is nulled right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivThumbnail = null;
    target.ivAgeTag = null;
    target.tvText1 = null;
    target.tvText2 = null;

    // Removing the listener drops the holder reference that the anonymous listener captured.
    itemButtonView.setOnClickListener(null);
    itemButtonView = null;
  }
}
