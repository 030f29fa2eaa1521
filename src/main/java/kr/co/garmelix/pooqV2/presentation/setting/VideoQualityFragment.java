/*
 * Lets the user pick a playback quality separately for three content types (VOD, LIVE and MOVIE)
 * and shows an indicator image beside the chosen option. Each type has a row of four indicator
 * images. applyQualityVisibility turns on the one matching a stored quality string and hides the
 * rest. The stored values behind Utils.getSavedVideoQuality and Utils.saveVideoQuality are the
 * only shared state: onViewCreated paints all three rows from them, and onClick writes one new
 * choice and repaints only that row. The image fields must be bound before either path runs.
 */
package kr.co.garmelix.pooqV2.presentation.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priterix.utils.Resolution;
import com.quarania.wvbusiness.definition.ContentType;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment;
import kr.co.garmelix.pooqV2.utils.Utils;

public class VideoQualityFragment extends BaseFragment {
    /**
     * Indicator images, one per quality per content type. The generated binding class fills them
     * in when the view is bound and sets them back to null in its unbind, so they are usable only
     * between those two points.
     */
    @BindView(R.id.img_void_fhd)
    ImageView imgVoidFhd;
    @BindView(R.id.img_void_hd)
    ImageView imgVoidHd;
    @BindView(R.id.img_void_sd)
    ImageView imgVoidSd;
    @BindView(R.id.img_void_mobile)
    ImageView imgVoidMobile;
    @BindView(R.id.img_live_fhd)
    ImageView imgLiveFhd;
    @BindView(R.id.img_live_hd)
    ImageView imgLiveHd;
    @BindView(R.id.img_live_sd)
    ImageView imgLiveSd;
    @BindView(R.id.img_live_mobile)
    ImageView imgLiveMobile;
    @BindView(R.id.img_movie_fhd)
    ImageView imgMovieFhd;
    @BindView(R.id.img_movie_hd)
    ImageView imgMovieHd;
    @BindView(R.id.img_movie_sd)
    ImageView imgMovieSd;
    @BindView(R.id.img_movie_mobile)
    ImageView imgMovieMobile;

    /**
     * Makes exactly one of the four images visible when savePref equals one of the four Resolution
     * strings; for example, the HD string shows only imgHd and hides the other three. When
     * savePref matches none of them, no visibility is touched, and the row keeps whatever state
     * the layout or an earlier call left. savePref must not be null, because equals is called on
     * it.
     */
    private void applyQualityVisibility(String savePref, View imgFhd, View imgHd, View imgSd, View imgMobile) {
        if (savePref.equals(Resolution.FHD.getStr())) {
            imgFhd.setVisibility(View.VISIBLE);
            imgHd.setVisibility(View.GONE);
            imgSd.setVisibility(View.GONE);
            imgMobile.setVisibility(View.GONE);
        } else if (savePref.equals(Resolution.HD.getStr())) {
            imgFhd.setVisibility(View.GONE);
            imgHd.setVisibility(View.VISIBLE);
            imgSd.setVisibility(View.GONE);
            imgMobile.setVisibility(View.GONE);
        } else if (savePref.equals(Resolution.SD.getStr())) {
            imgFhd.setVisibility(View.GONE);
            imgHd.setVisibility(View.GONE);
            imgSd.setVisibility(View.VISIBLE);
            imgMobile.setVisibility(View.GONE);
        } else if (savePref.equals(Resolution.MOBILE.getStr())) {
            imgFhd.setVisibility(View.GONE);
            imgHd.setVisibility(View.GONE);
            imgSd.setVisibility(View.GONE);
            imgMobile.setVisibility(View.VISIBLE);
        }
    }

    private void updateQualityViews() {
        // Each content type is read and painted on its own, so an unrecognised stored value for
        // one type leaves only that type's row unchanged.
        applyQualityVisibility(Utils.getSavedVideoQuality(ContentType.VOD), imgVoidFhd, imgVoidHd, imgVoidSd, imgVoidMobile);
        applyQualityVisibility(Utils.getSavedVideoQuality(ContentType.LIVE), imgLiveFhd, imgLiveHd, imgLiveSd, imgLiveMobile);
        applyQualityVisibility(Utils.getSavedVideoQuality(ContentType.MOVIE), imgMovieFhd, imgMovieHd, imgMovieSd, imgMovieMobile);
    }

    /**
     * The arguments bundle is empty, so the fragment carries no parameters; all of its state comes
     * from the stored quality values.
     */
    public static VideoQualityFragment newInstance() {
        VideoQualityFragment fragment = new VideoQualityFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @OnClick({R.id.btn_void_fhd, R.id.btn_void_hd, R.id.btn_void_sd, R.id.btn_void_mobile, R.id.btn_live_fhd, R.id.btn_live_hd, R.id.btn_live_sd, R.id.btn_live_mobile, R.id.btn_movie_fhd, R.id.btn_movie_hd, R.id.btn_movie_sd, R.id.btn_movie_mobile})
    public void onClick(View v) {
        // Each case follows one pattern: compare the stored value for the button's content type
        // with the button's quality, and save and repaint only when they differ, so tapping the
        // option already selected writes nothing. For example, with VOD stored as SD, tapping
        // btn_void_hd saves the HD string, reads it back and shows only imgVoidHd. The repaint
        // uses the value read back after saving rather than the tapped constant, so the row shows
        // what is actually stored. An id outside these twelve cases does nothing.
        switch (v.getId()) {
            case R.id.btn_void_fhd:
                if (!Utils.getSavedVideoQuality(ContentType.VOD).equals(Resolution.FHD.getStr())) {
                    Utils.saveVideoQuality(ContentType.VOD, Resolution.FHD.getStr());
                    applyQualityVisibility(Utils.getSavedVideoQuality(ContentType.VOD), imgVoidFhd, imgVoidHd, imgVoidSd, imgVoidMobile);
                }
                break;
            case R.id.btn_void_hd:
                if (!Utils.getSavedVideoQuality(ContentType.VOD).equals(Resolution.HD.getStr())) {
                    Utils.saveVideoQuality(ContentType.VOD, Resolution.HD.getStr());
                    applyQualityVisibility(Utils.getSavedVideoQuality(ContentType.VOD), imgVoidFhd, imgVoidHd, imgVoidSd, imgVoidMobile);
                }
                break;
            case R.id.btn_void_sd:
                if (!Utils.getSavedVideoQuality(ContentType.VOD).equals(Resolution.SD.getStr())) {
                    Utils.saveVideoQuality(ContentType.VOD, Resolution.SD.getStr());
                    applyQualityVisibility(Utils.getSavedVideoQuality(ContentType.VOD), imgVoidFhd, imgVoidHd, imgVoidSd, imgVoidMobile);
                }
                break;
            case R.id.btn_void_mobile:
                if (!Utils.getSavedVideoQuality(ContentType.VOD).equals(Resolution.MOBILE.getStr())) {
                    Utils.saveVideoQuality(ContentType.VOD, Resolution.MOBILE.getStr());
                    applyQualityVisibility(Utils.getSavedVideoQuality(ContentType.VOD), imgVoidFhd, imgVoidHd, imgVoidSd, imgVoidMobile);
                }
                break;
            case R.id.btn_live_fhd:
                if (!Utils.getSavedVideoQuality(ContentType.LIVE).equals(Resolution.FHD.getStr())) {
                    Utils.saveVideoQuality(ContentType.LIVE, Resolution.FHD.getStr());
                    applyQualityVisibility(Utils.getSavedVideoQuality(ContentType.LIVE), imgLiveFhd, imgLiveHd, imgLiveSd, imgLiveMobile);
                }
                break;
            case R.id.btn_live_hd:
                if (!Utils.getSavedVideoQuality(ContentType.LIVE).equals(Resolution.HD.getStr())) {
                    Utils.saveVideoQuality(ContentType.LIVE, Resolution.HD.getStr());
                    applyQualityVisibility(Utils.getSavedVideoQuality(ContentType.LIVE), imgLiveFhd, imgLiveHd, imgLiveSd, imgLiveMobile);
                }
                break;
            case R.id.btn_live_sd:
                if (!Utils.getSavedVideoQuality(ContentType.LIVE).equals(Resolution.SD.getStr())) {
                    Utils.saveVideoQuality(ContentType.LIVE, Resolution.SD.getStr());
                    applyQualityVisibility(Utils.getSavedVideoQuality(ContentType.LIVE), imgLiveFhd, imgLiveHd, imgLiveSd, imgLiveMobile);
                }
                break;
            case R.id.btn_live_mobile:
                if (!Utils.getSavedVideoQuality(ContentType.LIVE).equals(Resolution.MOBILE.getStr())) {
                    Utils.saveVideoQuality(ContentType.LIVE, Resolution.MOBILE.getStr());
                    applyQualityVisibility(Utils.getSavedVideoQuality(ContentType.LIVE), imgLiveFhd, imgLiveHd, imgLiveSd, imgLiveMobile);
                }
                break;
            case R.id.btn_movie_fhd:
                if (!Utils.getSavedVideoQuality(ContentType.MOVIE).equals(Resolution.FHD.getStr())) {
                    Utils.saveVideoQuality(ContentType.MOVIE, Resolution.FHD.getStr());
                    applyQualityVisibility(Utils.getSavedVideoQuality(ContentType.MOVIE), imgMovieFhd, imgMovieHd, imgMovieSd, imgMovieMobile);
                }
                break;
            case R.id.btn_movie_hd:
                if (!Utils.getSavedVideoQuality(ContentType.MOVIE).equals(Resolution.HD.getStr())) {
                    Utils.saveVideoQuality(ContentType.MOVIE, Resolution.HD.getStr());
                    applyQualityVisibility(Utils.getSavedVideoQuality(ContentType.MOVIE), imgMovieFhd, imgMovieHd, imgMovieSd, imgMovieMobile);
                }
                break;
            case R.id.btn_movie_sd:
                if (!Utils.getSavedVideoQuality(ContentType.MOVIE).equals(Resolution.SD.getStr())) {
                    Utils.saveVideoQuality(ContentType.MOVIE, Resolution.SD.getStr());
                    applyQualityVisibility(Utils.getSavedVideoQuality(ContentType.MOVIE), imgMovieFhd, imgMovieHd, imgMovieSd, imgMovieMobile);
                }
                break;
            case R.id.btn_movie_mobile:
                if (!Utils.getSavedVideoQuality(ContentType.MOVIE).equals(Resolution.MOBILE.getStr())) {
                    Utils.saveVideoQuality(ContentType.MOVIE, Resolution.MOBILE.getStr());
                    applyQualityVisibility(Utils.getSavedVideoQuality(ContentType.MOVIE), imgMovieFhd, imgMovieHd, imgMovieSd, imgMovieMobile);
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is passed through bindButterKnife, and its result becomes the
        // fragment's view. attachToRoot is false because the fragment manager adds the view to the
        // container itself.
        View view = bindButterKnife(inflater.inflate(R.layout.fragment_video_quality, container, false));

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after onCreateView, so the indicator images are available here. This is the only
        // place the three rows are painted from storage when the screen opens.
        updateQualityViews();
    }
}
