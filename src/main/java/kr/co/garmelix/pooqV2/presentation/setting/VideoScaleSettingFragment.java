/*
 * Lets the user choose how video is scaled, storing the choice under the "video_scale_type"
 * preference key and showing an indicator image beside the active option. updateScaleViews paints
 * the three images from the stored value when the view is created. onClick writes a new value and
 * sets the images directly.
 */
package kr.co.garmelix.pooqV2.presentation.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priterix.utils.ScaleType;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr;
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment;

public class VideoScaleSettingFragment extends BaseFragment {
    @BindView(R.id.img_scale_origin)
    ImageView ivScaleOrigin;
    @BindView(R.id.img_scale_fit)
    ImageView ivScaleFit;
    @BindView(R.id.img_scale_fill)
    ImageView ivScaleFill;

    private void updateScaleViews() {
        // A missing key falls back to the ASPECT_FIT string, which shows the origin image. Any
        // other stored string except ASPECT_FILL lands in the last branch and shows the fit image;
        // this includes the SCREEN_FILL value that btn_scale_fit writes.
        String savedType = PrefMgr.INSTANCE.getString("video_scale_type", ScaleType.ASPECT_FIT.getStr());
        if (savedType.equals(ScaleType.ASPECT_FIT.getStr())) {
            ivScaleOrigin.setVisibility(View.VISIBLE);
            ivScaleFit.setVisibility(View.GONE);
            ivScaleFill.setVisibility(View.GONE);
        } else if (savedType.equals(ScaleType.ASPECT_FILL.getStr())) {
            ivScaleOrigin.setVisibility(View.GONE);
            ivScaleFit.setVisibility(View.GONE);
            ivScaleFill.setVisibility(View.VISIBLE);
        } else {
            ivScaleOrigin.setVisibility(View.GONE);
            ivScaleFit.setVisibility(View.VISIBLE);
            ivScaleFill.setVisibility(View.GONE);
        }
    }

    public static VideoScaleSettingFragment newInstance() {
        VideoScaleSettingFragment fragment = new VideoScaleSettingFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @OnClick({R.id.btn_scale_origin, R.id.btn_scale_fit, R.id.btn_scale_fill})
    public void onClick(View v) {
        // Every tap stores its value, even when that value is already stored. Each case sets the
        // images to the same state updateScaleViews would derive from the value just written; for
        // example, btn_scale_fit stores SCREEN_FILL and shows only ivScaleFit.
        switch (v.getId()) {
            case R.id.btn_scale_fill:
                PrefMgr.INSTANCE.put("video_scale_type", ScaleType.ASPECT_FILL.getStr());
                ivScaleOrigin.setVisibility(View.GONE);
                ivScaleFit.setVisibility(View.GONE);
                ivScaleFill.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_scale_fit:
                PrefMgr.INSTANCE.put("video_scale_type", ScaleType.SCREEN_FILL.getStr());
                ivScaleOrigin.setVisibility(View.GONE);
                ivScaleFit.setVisibility(View.VISIBLE);
                ivScaleFill.setVisibility(View.GONE);
                break;
            case R.id.btn_scale_origin:
                PrefMgr.INSTANCE.put("video_scale_type", ScaleType.ASPECT_FIT.getStr());
                ivScaleOrigin.setVisibility(View.VISIBLE);
                ivScaleFit.setVisibility(View.GONE);
                ivScaleFill.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = bindButterKnife(inflater.inflate(R.layout.fragment_video_scale_setting, container, false));

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after binding in onCreateView, so the three image fields are set when they are read
        // here.
        updateScaleViews();
    }
}
