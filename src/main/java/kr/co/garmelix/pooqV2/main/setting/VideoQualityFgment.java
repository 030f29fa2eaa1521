/*
 * Shows and changes the stored playback quality for three content types, VOD, LIVE and MOVIE. Each
 * type has four mutually exclusive marker icons, for FHD, HD, SD and MOBILE. After the layout is
 * inflated and bound in onCreateView, onViewCreated reads each type's setting from CommonUtils2
 * and makes only the matching icon visible. A tap on one of twelve buttons stores the new quality
 * for that type through CommonUtils2. It then refreshes that type's four icons from the stored
 * value, so the screen shows what was saved rather than what was tapped.
 */
package kr.co.garmelix.pooqV2.main.setting;

import static kr.co.garmelix.pooq.player.videoview.VideoView.ContentType.LIVE;
import static kr.co.garmelix.pooq.player.videoview.VideoView.ContentType.MOVIE;
import static kr.co.garmelix.pooq.player.videoview.VideoView.ContentType.VOD;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import kr.co.garmelix.pooq.player.videoview.VideoView.Quality;
import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment;
import kr.co.garmelix.pooqV2.utils.CommonUtils2;

public class VideoQualityFgment extends BaseFragment {

  /**
   * The img_void_* icons belong to the VOD type, matching the btn_void_* buttons that onClick
   * handles with VOD.
   */
  @BindView(R.id.img_void_sd)
  ImageView imgVoidSd;
  @BindView(R.id.img_void_hd)
  ImageView imgVoidHd;
  @BindView(R.id.img_void_fhd)
  ImageView imgVoidFhd;
  @BindView(R.id.img_void_mobile)
  ImageView imgVoidMobile;

  @BindView(R.id.img_movie_sd)
  ImageView imgMovieSd;
  @BindView(R.id.img_movie_hd)
  ImageView imgMovieHd;
  @BindView(R.id.img_movie_fhd)
  ImageView imgMovieFhd;
  @BindView(R.id.img_movie_mobile)
  ImageView imgMovieMobile;

  @BindView(R.id.img_live_sd)
  ImageView imgLiveSd;
  @BindView(R.id.img_live_hd)
  ImageView imgLiveHd;
  @BindView(R.id.img_live_fhd)
  ImageView imgLiveFhd;
  @BindView(R.id.img_live_mobile)
  ImageView imgLiveMobile;

  public VideoQualityFgment() {
  }

  /**
   * The arguments are an empty Bundle; the fragment reads nothing from them.
   */
  public static VideoQualityFgment newInstance() {
    VideoQualityFgment fragment = new VideoQualityFgment();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_video_quality, container, false);
    // Binding happens here, before onViewCreated, so the icon fields are already set when
    // initLayout uses them.
    bindButterKnife(view);

    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    initLayout();
  }

  /**
   * Each call passes its type's icons in FHD, HD, SD, MOBILE order, and updateQualityIcons depends
   * on that order.
   */
  private void initLayout() {
    updateQualityIcons(CommonUtils2.getSettingQuality(VOD), imgVoidFhd, imgVoidHd, imgVoidSd, imgVoidMobile);
    updateQualityIcons(CommonUtils2.getSettingQuality(LIVE), imgLiveFhd, imgLiveHd, imgLiveSd, imgLiveMobile);
    updateQualityIcons(CommonUtils2.getSettingQuality(MOVIE), imgMovieFhd, imgMovieHd, imgMovieSd, imgMovieMobile);
  }

  /**
   * Compares quality with each Quality constant's string form and makes one of the four views
   * VISIBLE, setting the other three to GONE. For example, a value equal to Quality.HD.toString()
   * shows only the second view. The parameters are positional despite their imgVoid names, and the
   * live and movie icons come through them too. If quality matches none of the four strings, no
   * visibility changes and the icons keep their previous state. quality is dereferenced, so null
   * throws.
   */
  private void updateQualityIcons(String quality, View imgVoidFhd, View imgVoidHd, View imgVoidSd, View imgVoidMobile) {
    if (quality.equals(Quality.FHD.toString())) {
      imgVoidFhd.setVisibility(View.VISIBLE);
      imgVoidHd.setVisibility(View.GONE);
      imgVoidSd.setVisibility(View.GONE);
      imgVoidMobile.setVisibility(View.GONE);
    } else if (quality.equals(Quality.HD.toString())) {
      imgVoidFhd.setVisibility(View.GONE);
      imgVoidHd.setVisibility(View.VISIBLE);
      imgVoidSd.setVisibility(View.GONE);
      imgVoidMobile.setVisibility(View.GONE);
    } else if (quality.equals(Quality.SD.toString())) {
      imgVoidFhd.setVisibility(View.GONE);
      imgVoidHd.setVisibility(View.GONE);
      imgVoidSd.setVisibility(View.VISIBLE);
      imgVoidMobile.setVisibility(View.GONE);
    } else if (quality.equals(Quality.MOBILE.toString())) {
      imgVoidFhd.setVisibility(View.GONE);
      imgVoidHd.setVisibility(View.GONE);
      imgVoidSd.setVisibility(View.GONE);
      imgVoidMobile.setVisibility(View.VISIBLE);
    }
  }

  @OnClick({R.id.btn_void_sd, R.id.btn_void_hd, R.id.btn_void_fhd, R.id.btn_void_mobile,
      R.id.btn_movie_sd, R.id.btn_movie_hd, R.id.btn_movie_fhd, R.id.btn_movie_mobile,
      R.id.btn_live_sd, R.id.btn_live_hd, R.id.btn_live_fhd, R.id.btn_live_mobile})
  public void onClick(View v) {
    // Each case maps one button id to one content type and one quality, then touches only that
    // type's icon set.
    switch (v.getId()) {
      case R.id.btn_void_sd:
        // Writes only when the stored quality differs, so tapping the option already selected
        // changes nothing. The icons are then refreshed from a fresh read rather than from the
        // tapped value. For example, with VOD stored as FHD, tapping btn_void_sd passes the check,
        // stores SD, reads SD back, and shows only imgVoidSd.
        if (!CommonUtils2.getSettingQuality(VOD).equals(Quality.SD.toString())) {
          CommonUtils2.setSettingQuality(VOD, Quality.SD.toString());
          updateQualityIcons(CommonUtils2.getSettingQuality(VOD), imgVoidFhd, imgVoidHd, imgVoidSd, imgVoidMobile);
        }
        break;
      case R.id.btn_void_hd:
        if (!CommonUtils2.getSettingQuality(VOD).equals(Quality.HD.toString())) {
          CommonUtils2.setSettingQuality(VOD, Quality.HD.toString());
          updateQualityIcons(CommonUtils2.getSettingQuality(VOD), imgVoidFhd, imgVoidHd, imgVoidSd, imgVoidMobile);
        }
        break;
      case R.id.btn_void_fhd:
        if (!CommonUtils2.getSettingQuality(VOD).equals(Quality.FHD.toString())) {
          CommonUtils2.setSettingQuality(VOD, Quality.FHD.toString());
          updateQualityIcons(CommonUtils2.getSettingQuality(VOD), imgVoidFhd, imgVoidHd, imgVoidSd, imgVoidMobile);
        }
        break;
      case R.id.btn_void_mobile:
        if (!CommonUtils2.getSettingQuality(VOD).equals(Quality.MOBILE.toString())) {
          CommonUtils2.setSettingQuality(VOD, Quality.MOBILE.toString());
          updateQualityIcons(CommonUtils2.getSettingQuality(VOD), imgVoidFhd, imgVoidHd, imgVoidSd, imgVoidMobile);
        }
        break;
      // The MOVIE cases pass the movie icons. Passing another type's views here would mark the
      // choice under the wrong heading.
      case R.id.btn_movie_sd:
        if (!CommonUtils2.getSettingQuality(MOVIE).equals(Quality.SD.toString())) {
          CommonUtils2.setSettingQuality(MOVIE, Quality.SD.toString());
          updateQualityIcons(CommonUtils2.getSettingQuality(MOVIE), imgMovieFhd, imgMovieHd, imgMovieSd, imgMovieMobile);
        }
        break;
      case R.id.btn_movie_hd:
        if (!CommonUtils2.getSettingQuality(MOVIE).equals(Quality.HD.toString())) {
          CommonUtils2.setSettingQuality(MOVIE, Quality.HD.toString());
          updateQualityIcons(CommonUtils2.getSettingQuality(MOVIE), imgMovieFhd, imgMovieHd, imgMovieSd, imgMovieMobile);
        }
        break;
      case R.id.btn_movie_fhd:
        if (!CommonUtils2.getSettingQuality(MOVIE).equals(Quality.FHD.toString())) {
          CommonUtils2.setSettingQuality(MOVIE, Quality.FHD.toString());
          updateQualityIcons(CommonUtils2.getSettingQuality(MOVIE), imgMovieFhd, imgMovieHd, imgMovieSd, imgMovieMobile);
        }
        break;
      case R.id.btn_movie_mobile:
        if (!CommonUtils2.getSettingQuality(MOVIE).equals(Quality.MOBILE.toString())) {
          CommonUtils2.setSettingQuality(MOVIE, Quality.MOBILE.toString());
          updateQualityIcons(CommonUtils2.getSettingQuality(MOVIE), imgMovieFhd, imgMovieHd, imgMovieSd, imgMovieMobile);
        }
        break;
      // The LIVE cases follow the same compare, store, re-read and refresh steps, using the live
      // icon set.
      case R.id.btn_live_sd:
        if (!CommonUtils2.getSettingQuality(LIVE).equals(Quality.SD.toString())) {
          CommonUtils2.setSettingQuality(LIVE, Quality.SD.toString());
          updateQualityIcons(CommonUtils2.getSettingQuality(LIVE), imgLiveFhd, imgLiveHd, imgLiveSd, imgLiveMobile);
        }
        break;
      case R.id.btn_live_hd:
        if (!CommonUtils2.getSettingQuality(LIVE).equals(Quality.HD.toString())) {
          CommonUtils2.setSettingQuality(LIVE, Quality.HD.toString());
          updateQualityIcons(CommonUtils2.getSettingQuality(LIVE), imgLiveFhd, imgLiveHd, imgLiveSd, imgLiveMobile);
        }
        break;
      case R.id.btn_live_fhd:
        if (!CommonUtils2.getSettingQuality(LIVE).equals(Quality.FHD.toString())) {
          CommonUtils2.setSettingQuality(LIVE, Quality.FHD.toString());
          updateQualityIcons(CommonUtils2.getSettingQuality(LIVE), imgLiveFhd, imgLiveHd, imgLiveSd, imgLiveMobile);
        }
        break;
      case R.id.btn_live_mobile:
        if (!CommonUtils2.getSettingQuality(LIVE).equals(Quality.MOBILE.toString())) {
          CommonUtils2.setSettingQuality(LIVE, Quality.MOBILE.toString());
          updateQualityIcons(CommonUtils2.getSettingQuality(LIVE), imgLiveFhd, imgLiveHd, imgLiveSd, imgLiveMobile);
        }
        // There is no default case, so an id not matched above leaves both the stored settings and
        // the icons unchanged.
        break;
    }
  }
}
