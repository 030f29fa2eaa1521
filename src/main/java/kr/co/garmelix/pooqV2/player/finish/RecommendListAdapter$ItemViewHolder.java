/*
 * Holds the views of one recommend list row and reports a tap on the row's button to an
 * ItemClickListener, passing the row's adapter position.
 */
package kr.co.garmelix.pooqV2.player.finish;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.listener.ItemClickListener;

public class RecommendListAdapter$ItemViewHolder extends RecyclerView.ViewHolder {
	private ItemClickListener listener;

	@BindView(R.id.iv_recommend_list_thumbnail) ImageView ivThumbnail;
	@BindView(R.id.iv_recommend_age_tag) ImageView ivAgeTag;
	@BindView(R.id.tv_recommend_list_text_1) TextView tvText1;
	@BindView(R.id.tv_recommend_list_text_2) TextView tvText2;

	/**
	 * listener must not be null, since onItemClicked calls it without a check.
	 */
	public RecommendListAdapter$ItemViewHolder(View view, PlayFinishManager.FinishType finishType,
					ItemClickListener listener) {
		super(view);

		ButterKnife.bind(this, view);
		this.listener = listener;
	}

	@OnClick({R.id.btn_recommend_item,})
	void onItemClicked() {
		// getAdapterPosition can return RecyclerView.NO_POSITION, -1, e.g. when the row was
		// removed before the click ran; that value is passed on unchanged.
		int pos = getAdapterPosition();
		listener.listItemClicked(pos);
	}
}
