/*
 * Shows a banner image from a template with its top corners rounded, and forwards taps on it to a
 * selection listener. The template and listener arrive through setFrontFragment, which can run
 * before or after the view exists. Both setFrontFragment and onResume call onShowToUser, which
 * does nothing until the template and the bound image view are both present. A tap reaches the
 * listener only when the template has a non-empty bottomLink.
 */
package kr.co.garmelix.pooqV2.dialog.adapter;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment;
import kr.co.garmelix.pooqV2.dialog.BannerDialogs;
import kr.co.garmelix.pooqV2.utils.ImageLoader;
import kr.co.garmelix.pooqV2.remote.model.ResponseTemplateBottomList;
import kr.co.garmelix.pooqV2.utils.Utils;
import kr.co.garmelix.pooqV2.utils.ImageCorners;

public class FrontFragment extends BaseFragment {
	@BindView(R.id.item_image)
	ImageView itemImage;

	/**
	 * Null until setFrontFragment runs; while it is null, onShowToUser and the click handler both
	 * return without doing anything.
	 */
	private ResponseTemplateBottomList template;
	private BannerDialogs.SelectListener listener;

	public static FrontFragment newInstance() {
		FrontFragment fragment = new FrontFragment();
		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tab_template_banner_front, container, false);
		// itemImage has to be bound here, because onShowToUser skips all work while it is null.
		bindViews(view);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Rendering again on resume covers the case where setFrontFragment ran before the view was
		// created.
		onShowToUser();

	}

	protected void onShowToUser() {
		if (template == null || itemImage == null) return;
		itemImage.setBackgroundResource(0);
		// setClipToOutline only exists from API 21 onwards.
		if (Build.VERSION.SDK_INT >= 21) {
			itemImage.setClipToOutline(true);
		}
		if (template.bottomImg != null && !"".equals(template.bottomImg)) {
			int cornerRadius = Utils.dpToPx(getActivity(), 10);
			ImageLoader.getInstance().displayRoundedCornerImage(getActivity(), template.bottomImg, itemImage, cornerRadius, 0, ImageCorners.CornerPosition.TOP);
		} else {
			itemImage.setBackgroundResource(0);
		}
		// Each call replaces the previous listener; the handler reads the fields at click time, so
		// it uses the latest values.
		itemImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (template == null || template.bottomLink == null || "".equals(template.bottomLink)) return;
				if (listener != null) listener.onSelected(template);
			}
		});
	}


	/**
	 * If this runs before onCreateView, onShowToUser returns early and onResume does the drawing
	 * later.
	 */
	public void setFrontFragment(BannerDialogs.SelectListener listener, ResponseTemplateBottomList template) {
		this.template = template;
		this.listener = listener;
		onShowToUser();
	}
}
