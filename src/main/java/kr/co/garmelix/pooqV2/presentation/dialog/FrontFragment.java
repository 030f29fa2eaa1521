/*
 * Shows one banner page: an ImageView loaded from the bound item's bottomImg with rounded top
 * corners, whose tap passes the item to the listener. bind may run before the view exists, so
 * updateImage returns until ButterKnife has set itemImage, and onResume calls it again to finish
 * the job.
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
import kr.co.garmelix.pooqV2.presentation.util.RoundedCornersTransformation;
import kr.co.garmelix.pooqV2.utils.ImageLoader;
import kr.co.garmelix.pooqV2.utils.Utils;

public class FrontFragment extends BaseFragment {

    @BindView(R.id.item_image)
    ImageView itemImage;

    private ResponseTemplateBottomList item;
    private EventDialog.ItemClickListener listener;

    public FrontFragment() {
    }

    public static FrontFragment newInstance() {
        FrontFragment fragment = new FrontFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    protected void updateImage() {

        // Either may be null: bind can come before onCreateView, and itemImage is null again after
        // unbinding.
        if (item == null || itemImage == null)
            return;

        itemImage.setBackgroundResource(0);
        itemImage.setClipToOutline(true);

        // A null or empty bottomImg loads nothing and leaves the background cleared.
        if (item.bottomImg != null && !"".equals(item.bottomImg)) {

            // 10dp radius, rounding only the top corners.
            int radius = Utils.dpToPx(getActivity(), 10);

            ImageLoader.getInstance().loadImageWithCallback(getActivity(), item.bottomImg, itemImage, radius, 0, RoundedCornersTransformation.CornerType.TOP);
        } else {
            itemImage.setBackgroundResource(0);
        }

        itemImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked on each tap, so items without a link are never reported.
                if (item != null && item.bottomLink != null && !"".equals(item.bottomLink) && listener != null) {
                    listener.onItemClicked(item);
                }
            }
        });


    }

    /**
     * Called by EventDialog's page provider right after newInstance, usually before this fragment
     * has a view.
     */
    public void bind(EventDialog.ItemClickListener listener, ResponseTemplateBottomList item) {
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
