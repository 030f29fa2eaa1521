/*
 * Shows the single page of MinSdkDialog: a bundled image with 10dp rounded corners that hands the
 * bound item to the listener when tapped. As in FrontFragment, bind can arrive before the view, so
 * updateImage returns until itemImage is set and onResume runs it again.
 */
package kr.co.garmelix.pooqV2.presentation.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.ResponseTemplateBottomList;
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment;
import kr.co.garmelix.pooqV2.utils.ImageLoader;
import kr.co.garmelix.pooqV2.utils.Utils;

public class MinSdkDialogFragment extends BaseFragment {

    @BindView(R.id.item_image)
    ImageView itemImage;

    private ResponseTemplateBottomList item;
    private MinSdkDialog.ItemClickListener listener;

    public MinSdkDialogFragment() {
    }

    public static MinSdkDialogFragment newInstance() {
        MinSdkDialogFragment fragment = new MinSdkDialogFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    protected void updateImage() {

        // Null before onCreateView and after unbind; the later call from onResume completes the
        // work.
        if (item == null || itemImage == null)
            return;

        itemImage.setBackgroundResource(0);
        itemImage.setClipToOutline(true);

        int radius = Utils.dpToPx(getActivity(), 10);

        // The picture is always this local resource; the item's own image fields are not read.
        ImageLoader.getInstance().loadImageResource(getActivity(), R.drawable.min_sdk_warnning_popup, itemImage, radius);

        itemImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap is reported only when the item has a non-empty bottomLink and a listener
                // was bound.
                if (item != null && item.bottomLink != null && !"".equals(item.bottomLink) && listener != null) {
                    listener.onItemClicked(item);
                }
            }
        });

    }


    public void bind(MinSdkDialog.ItemClickListener listener, ResponseTemplateBottomList item) {
        this.item = item;
        this.listener = listener;
        updateImage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_tab_template_banner_front, container, false);
        return bindButterKnife(layout);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateImage();
    }

}
