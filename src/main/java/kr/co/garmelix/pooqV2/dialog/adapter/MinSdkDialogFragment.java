/*
 * Shows a fixed rounded-corner warning image in the banner layout and forwards taps to a
 * MinSdkSelectListener. The template does not choose the picture; it only enables rendering and is
 * what the listener receives. The template and listener arrive through setFrontFragment, and both
 * that method and onResume call onShowToUser, which waits for the template and the bound image
 * view.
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
import kr.co.garmelix.pooqV2.dialog.MinSdkDialogs;
import kr.co.garmelix.pooqV2.utils.ImageLoader;
import kr.co.garmelix.pooqV2.remote.model.ResponseTemplateBottomList;
import kr.co.garmelix.pooqV2.utils.Utils;

public class MinSdkDialogFragment extends BaseFragment {
	@BindView(R.id.item_image)
	ImageView itemImage;

	private ResponseTemplateBottomList template;
	private MinSdkDialogs.MinSdkSelectListener listener;

	public static MinSdkDialogFragment newInstance() {
		MinSdkDialogFragment fragment = new MinSdkDialogFragment();
		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tab_template_banner_front, container, false);
		// itemImage has to be bound here, because onShowToUser does nothing while it is null.
		bindViews(view);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Covers the case where setFrontFragment was called before the view existed.
		onShowToUser();

	}

	protected void onShowToUser() {
		// Even though the template's image is never used, a null template still prevents anything
		// from being drawn.
		if (template == null || itemImage == null) return;
		itemImage.setBackgroundResource(0);
		if (Build.VERSION.SDK_INT >= 21) {
			itemImage.setClipToOutline(true);
		}
		// Always shows the bundled warning image, not the template's image
		int cornerRadius = Utils.dpToPx(getActivity(), 10);
		ImageLoader.getInstance().displayRoundedCornerImage(getActivity(), R.drawable.min_sdk_warnning_popup, itemImage, cornerRadius);
		itemImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty or missing bottomLink makes the tap do nothing, so the listener is
				// never called.
				if (template == null || template.bottomLink == null || "".equals(template.bottomLink)) return;
				if (listener != null) listener.onSelected(template);
			}
		});
	}

	/**
	 * Can be called before the view exists; onResume will then do the drawing.
	 */
	public void setFrontFragment(MinSdkDialogs.MinSdkSelectListener listener, ResponseTemplateBottomList template) {
		this.template = template;
		this.listener = listener;
		onShowToUser();
	}
}
