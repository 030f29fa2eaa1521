/*
 * Shows a three-way video scale choice and stores it under the preference key video_scale_type.
 * When the view is created, initLayout reads that key and makes exactly one of three check images
 * visible. Tapping one of the three buttons stores the matching VideoView.ScaleType name and
 * updates the images the same way. Buttons map to stored values as origin to ASPECT_FIT, fit to
 * SCREEN_FILL and fill to ASPECT_FILL, and initLayout reads them back with the same pairing.
 */
package kr.co.garmelix.pooqV2.main.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import kr.co.garmelix.pooq.player.videoview.VideoView;
import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment;

import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr;

public class VideoScaleSettingFragment extends BaseFragment {
    @BindView(R.id.img_scale_origin)
    ImageView ivScaleOrigin;
    @BindView(R.id.img_scale_fit)
    ImageView ivScaleFit;
    @BindView(R.id.img_scale_fill)
    ImageView ivScaleFill;

    /**
     * Chooses the visible image from the stored string. A missing key falls back to ASPECT_FIT and
     * so selects origin. Any value other than ASPECT_FIT or ASPECT_FILL, SCREEN_FILL included,
     * selects fit.
     */
    private void initLayout() {
        String scaleType = PrefMgr.INSTANCE.getString("video_scale_type", VideoView.ScaleType.ASPECT_FIT.toString());
        if (scaleType.equals(VideoView.ScaleType.ASPECT_FIT.toString())) {
            ivScaleOrigin.setVisibility(View.VISIBLE);
            ivScaleFit.setVisibility(View.GONE);
            ivScaleFill.setVisibility(View.GONE);
        } else if (scaleType.equals(VideoView.ScaleType.ASPECT_FILL.toString())) {
            ivScaleOrigin.setVisibility(View.GONE);
            ivScaleFit.setVisibility(View.GONE);
            ivScaleFill.setVisibility(View.VISIBLE);
        } else {
            ivScaleOrigin.setVisibility(View.GONE);
            ivScaleFit.setVisibility(View.VISIBLE);
            ivScaleFill.setVisibility(View.GONE);
        }
    }

    /**
     * The Bundle is empty because the fragment takes no arguments and reads its state from
     * PrefMgr.
     */
    public static VideoScaleSettingFragment newInstance() {
        VideoScaleSettingFragment fragment = new VideoScaleSettingFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Writes the preference before updating the images, so the stored value and the visible check
     * agree once the handler returns. An id outside the three cases changes nothing.
     */
    @OnClick({R.id.btn_scale_origin, R.id.btn_scale_fit, R.id.btn_scale_fill})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_scale_origin: {
                PrefMgr.INSTANCE.put("video_scale_type", VideoView.ScaleType.ASPECT_FIT.toString());
                ivScaleOrigin.setVisibility(View.VISIBLE);
                ivScaleFit.setVisibility(View.GONE);
                ivScaleFill.setVisibility(View.GONE);
                break;
            }
            case R.id.btn_scale_fit: {
                PrefMgr.INSTANCE.put("video_scale_type", VideoView.ScaleType.SCREEN_FILL.toString());
                ivScaleOrigin.setVisibility(View.GONE);
                ivScaleFit.setVisibility(View.VISIBLE);
                ivScaleFill.setVisibility(View.GONE);
                break;
            }
            case R.id.btn_scale_fill: {
                PrefMgr.INSTANCE.put("video_scale_type", VideoView.ScaleType.ASPECT_FILL.toString());
                ivScaleOrigin.setVisibility(View.GONE);
                ivScaleFit.setVisibility(View.GONE);
                ivScaleFill.setVisibility(View.VISIBLE);
                break;
            }
        }
    }


    /**
     * Binds the inflated tree before returning it, so the image fields are set by the time
     * onViewCreated calls initLayout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_video_scale_setting, container, false);
        bindViews(rootView);
        return rootView;
    }

    /**
     * initLayout runs for every new view, so the check marks reflect the preference as it stands
     * when the view is built.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initLayout();
    }
}
