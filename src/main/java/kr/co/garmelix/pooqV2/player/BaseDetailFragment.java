/*
 * Hosts a player fragment above one or two scrolling detail lists, and keeps their sizes and
 * visibility in step with orientation, tablet status, fold posture and full-screen requests. When
 * the view is created, the dual-mode flag is decided and initLayout installs a player chosen by
 * content type. initLayout also wires listeners whose full-screen callbacks flip dualMode and post
 * the relayout to the main looper. updatePlayerLayout sizes the player from the left panel's
 * measured size, while changeDeviceState and onConfigurationChanged choose between that sized
 * layout and setPlayerFullScreenMode. Band sections are fetched by requestBand2, stored on the
 * list item at their section index, and drawn into that index's visible view holder. The dualMode
 * flag is shared state that selects rvRight and rightItems, or rvLeft and leftItems, for every
 * band operation.
 */
package kr.co.garmelix.pooqV2.player;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import kr.co.garmelix.pooq.player.videoview.VideoView;
import kr.co.garmelix.pooq.remote.model.EventListDto;
import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment;
import kr.co.garmelix.pooqV2.cloverfield.api.data.BandResponse;
import kr.co.garmelix.pooqV2.cloverfield.api.data.MultiSectionDto;
import kr.co.garmelix.pooqV2.cloverfield.api.data.MultiSectionListDto;
import kr.co.garmelix.pooqV2.cloverfield.api.data.band.BandJsonDto;
import kr.co.garmelix.pooqV2.cloverfield.api.data.band.CelllistDto;
import kr.co.garmelix.pooqV2.cloverfield.list.DetailListActivity;
import kr.co.garmelix.pooqV2.presentation.navigation.adapter.MultiSectionAdapter;
import kr.co.garmelix.pooqV2.cloverfield.multisection.callback.MultiSectionCallback;
import kr.co.garmelix.pooqV2.data.url.UrlHelper;
import kr.co.garmelix.pooqV2.databinding.BandItemBinding;
import kr.co.garmelix.pooqV2.databinding.BannerItemBinding;
import kr.co.garmelix.pooqV2.databinding.MultiBannerItemBinding;
import kr.co.garmelix.pooqV2.device.DeviceInfo2;
import kr.co.garmelix.pooqV2.manager.DownloadViewManager;
import kr.co.garmelix.pooqV2.player.baseplayer.BasePlayerFragment;
import kr.co.garmelix.pooqV2.player.controller.GestureControllerView;
import kr.co.garmelix.pooqV2.player.detail.DetailDataApi;
import kr.co.garmelix.pooqV2.presentation.playback.detail.DetailItem;
import kr.co.garmelix.pooqV2.player.detail.DetailMetaView;
import kr.co.garmelix.pooqV2.player.flex.FlexControllerView;
import kr.co.garmelix.pooqV2.remote.Service.RestfulService;
import kr.co.garmelix.pooqV2.data.model.ContentPermissionDto;
import kr.co.garmelix.pooqV2.remote.model.ResponseContentID;
import kr.co.garmelix.pooqV2.remote.model.ResponseHomeShopping;
import kr.co.garmelix.pooqV2.tracking.ApiClient;
import kr.co.garmelix.pooqV2.tracking.ApiResponse;
import kr.co.garmelix.pooqV2.tracking.ApiService;
import kr.co.garmelix.pooqV2.tracking.EventTracker;
import kr.co.garmelix.pooqV2.utils.Utils;
import kr.co.garmelix.pooqV2.utils.DeepLinkUtils;
import kr.co.garmelix.pooqV2.presentation.util.FragmentTransactions;
import kr.co.garmelix.pooqV2.utils.Logger;

import lib.app.common.util.log.LogTagHelper;

/**
 * Receives preview and ad callbacks from the player fragment. startAdPlay, endAdPlay and
 * hidePreviewLayout have empty bodies here, so those events have no effect unless a subclass
 * overrides them.
 */
public class BaseDetailFragment extends BaseFragment
    implements BasePlayerFragment.PreviewLayoutListener, BasePlayerFragment.AdPlayListener {
  public static final String TAG = LogTagHelper.INSTANCE.makeLogTag(BaseDetailFragment.class);
  @BindView(R.id.layout_player_container) FrameLayout layoutPlayerContainer;
  @BindView(R.id.layout_player) FrameLayout layoutPlayer;
  @BindView(R.id.flexControllerView) FlexControllerView flexControllerView;
  @BindView(R.id.layout_detail_player) protected LinearLayout layoutDetailPlayer;
  @BindView(R.id.layout_detail_left) protected RelativeLayout layoutDetailLeft;
  @BindView(R.id.layout_detail_right) protected RelativeLayout layoutDetailRight;
  @BindView(R.id.rv_left) protected RecyclerView rvLeft;
  @BindView(R.id.rv_right) protected RecyclerView rvRight;
  @BindView(R.id.layout_tab) protected FrameLayout layoutTab;
  @BindView(R.id.layout_fake_tab) protected FrameLayout layoutFakeTab;
  @BindView(R.id.layout_fake_tab_filter) protected LinearLayout layoutFakeTabFilter;
  @BindView(R.id.layout_filter) protected FrameLayout layoutFilter;
  @BindView(R.id.layout_fake_filter) protected FrameLayout layoutFakeFilter;
  @BindView(R.id.layout_progress_left_center) protected FrameLayout layoutProgressLeftCenter;
  @BindView(R.id.btn_no_ad) ImageButton noAdBtn;
  @BindView(R.id.layout_footer_left) protected FrameLayout layoutFooterLeft;
  @BindView(R.id.layout_footer_right) protected FrameLayout layoutFooterRight;


  protected BasePlayerFragment playerFragment;
  protected DetailMetaView detailMetaView;

  /**
   * Set to true when a configuration change lands in landscape without dual mode. While true,
   * every tablet landscape check keeps dualMode false. A later change to portrait sets it back to
   * false.
   */
  private boolean dualModeSuppressed = false;

  /**
   * When true, the right panel is shown and band loading, hiding and refreshing work on rvRight
   * and rightItems instead of the left pair.
   */
  protected boolean dualMode = false;
  protected VideoView.ContentType videoType;

  /**
   * Each list is indexed by section index, which must match the adapter position of the same
   * section in the matching RecyclerView.
   */
  protected ArrayList<DetailItem> leftItems = new ArrayList<>();
  protected ArrayList<DetailItem> rightItems = new ArrayList<>();

  protected String contentType;
  /**
   * Reset to 0 in onResume. applyBandData compares it against 500 to decide whether to draw band
   * cells while the list is still scrolling.
   */
  protected int scrollCount = 0;

  protected boolean playerReady = false;

  protected String pendingAction;

  protected String shopOrderState = "n";
  /**
   * When non-null, updateHomeShopping hands this to the activity in the layouts that show the
   * shopping banner. When null, those layouts remove the banner data instead.
   */
  protected ResponseHomeShopping homeShopping;

  protected MultiSectionDto multiSectionDto;

  /**
   * Band callbacks for multi-section lists. Loading a band routes to requestBand2 with the band's
   * own URL, credential flag and common-params flag. Taps are handed to DeepLinkUtils.
   */
  protected MultiSectionCallback bandClickListener = new MultiSectionCallback() {
    @Override
    public void requestBand(EventListDto bandInfo, int sectionIndex) {
      requestBand2(bandInfo.getUrl(), bandInfo.isAddCredential(), bandInfo.isAddCommonParams(), sectionIndex);
    }

    @Override
    public void onClickBand(EventListDto bandInfo, EventListDto eventData, String url) {
      // The tap opens bandInfo's URL rather than the url argument. The event is tracked only when
      // that URL is non-empty and an activity is attached.
      if (getActivity() != null && bandInfo != null && bandInfo.getUrl() != null && !TextUtils.isEmpty(bandInfo.getUrl())) {
        DeepLinkUtils.handleDeepLink(getActivity(), bandInfo.getUrl(), false);
        EventTracker.getInstance().send(eventData);
      }
    }

    @Override
    public void onClickViewMore(EventListDto bandInfo) {
      if (getActivity() != null && bandInfo != null) {
        // When handleDeepLink returns false, the list screen is opened instead, with bandInfo
        // passed under the "view_more_event" extra.
        if(!DeepLinkUtils.handleDeepLink(getActivity(), bandInfo.getUrl(), false)) {
          Intent intent = new Intent(getActivity(), DetailListActivity.class);
          intent.putExtra("view_more_event", bandInfo);
          getActivity().startActivity(intent);
        }
      }
    }

    @Override
    public void onClickAlarm(View view, CelllistDto celllistDto) {

    }

    @Override
    public boolean onLongClick(View view, EventListDto bandInfo, int position, int sectionIndex) {
      return false;
    }

  };

  /**
   * Three cases count as an expired band and collapse the section: a null result, a null band, and
   * a null or empty cell list. The response is dropped without hiding anything when the index lies
   * past the list or when the item there does not hold a MultiSectionListDto.
   */
  private void onBandResponse(int sectionIndex, BandResponse response) {
    if (response.getResult() == null) {
      // 밴드 만료로 처리
      hideBandItem(sectionIndex);
      return;
    }

    BandJsonDto bandJsonDto = response.getResult();
    if (bandJsonDto.getBand() == null) {
      // 밴드 만료로 처리
      hideBandItem(sectionIndex);
      return;
    }


    // The list is picked when the response arrives, using dualMode as it is at that moment.
    ArrayList<DetailItem> items = dualMode ? rightItems : leftItems;

    if (items.size() <= sectionIndex) return;
    List<CelllistDto> cellList = bandJsonDto.getBand().getCellList();

    if ((items.get(sectionIndex).getData() instanceof MultiSectionListDto)) {
      MultiSectionListDto multiSectionListDto = (MultiSectionListDto) items.get(sectionIndex).getData();

      if (cellList == null || cellList.size() <= 0) {
        // 밴드 만료로 처리
        hideBandItem(sectionIndex);

        return;
      }

      // New data is applied if nothing was stored before. Otherwise it is applied only when the
      // new genTime is empty or differs from the stored one. For example, stored "A" with new "A"
      // is skipped, while stored "A" with new "B" or new "" is redrawn.
      if (multiSectionListDto.mBandJsonDto == null) {
        applyBandData(multiSectionListDto, bandJsonDto, sectionIndex);
      } else {
        String oldGenTime = multiSectionListDto.mBandJsonDto.getGenTime();
        String newGenTime = bandJsonDto.getGenTime();
        if (TextUtils.isEmpty(newGenTime) || !TextUtils.equals(oldGenTime, newGenTime)) {
          applyBandData(multiSectionListDto, bandJsonDto, sectionIndex);
        }
      }

    }
  }

  /**
   * Undoes hideVideoView. The left list returns to the top, the player is resized with no panel
   * offset, and the video view becomes visible again.
   */
  private void scrollLeftListToTop() {
    if (rvLeft != null) {
      rvLeft.scrollToPosition(0);
      updatePlayerLayout(0);
      playerFragment.getVideoView().setVisibility(View.VISIBLE);
    }
  }

  /**
   * Shrinks the video view to 2x2 pixels, centred, and makes it invisible rather than removing it
   * from layout. scrollLeftListToTop and setPlayerFullScreenMode restore its size and visibility.
   */
  private void hideVideoView() {
    final FrameLayout.LayoutParams lp =
        new FrameLayout.LayoutParams(2, 2);
    lp.gravity = Gravity.CENTER;
    playerFragment.getVideoView().setLayoutParams(lp);
    playerFragment.getVideoView().invalidate();
    playerFragment.getVideoView().setVisibility(View.INVISIBLE);
  }

  /**
   * The error argument is ignored. A result that is not a ContentPermissionDto throws inside the
   * try, so the meta view's action info is left unchanged.
   */
  private void onPermissionResult(ApiResponse.NetworkError error, Object result) {
    if (detailMetaView != null) {
      try {
        detailMetaView.setActionInfo((ContentPermissionDto) result);
      } catch (Exception e) {
        // 잘못된 데이터 타입인 경우, ClassCastException 방어
      }
    }
  }

  /**
   * Sizes the player and its container from the left panel's measured size, minus panelHeight. The
   * result is also pushed into the meta view's placeholder and the flex controller. Every caller
   * in this class passes 0.
   */
  private void updatePlayerLayout(int panelHeight) {
    if(layoutDetailLeft == null)
      return;

    // On a tablet in landscape, panelHeight is ignored, so the player keeps its full computed
    // height.
    boolean isHorizontal = Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE;
    if (DeviceInfo2.isTablet && isHorizontal) {
      panelHeight = 0;
    }
    // 플레이어 영역 설정하기.
    int width = layoutDetailLeft.getMeasuredWidth();
    int measuredHeight = layoutDetailLeft.getMeasuredHeight();

    // The measured width is 0 before the first layout pass, so the screen width stands in for it.
    if(width == 0) width = Utils.getScreenWidth(getContext());
    int height = (int) Utils.getRatioLength(width, 16f, 9f);

    // Requires the host activity to be a PlayerActivity. For posture value 3 the height is the
    // same 16:9-based value as the default. For posture value 2 it is half the panel's measured
    // height, so a panel measuring 1600 gives 800.
    switch(((PlayerActivity)getActivity()).getDevicePosture()) {
      case 3:
        height = (int) Utils.getRatioLength(width, 16f, 9f);
        break;

      case 2:
        height = measuredHeight / 2;
        break;

      default:
        break;
    }

    // 플레이어 영역의 크기를 변경한다.
    height -= panelHeight;

    // The placeholder is resized only when no panel offset was taken. That includes the tablet
    // landscape case where panelHeight was forced to 0.
    if(panelHeight == 0) {
      detailMetaView.resizePlayerDummyLayout(height);
    }

    // Width is derived back from the final height. Posture value 2 instead uses the full panel
    // width, which is not tied to the 16:9 ratio.
    int playerWidth = (int) Utils.getRatioLength(height, 9f, 16f);
    switch(((PlayerActivity)getActivity()).getDevicePosture()) {
      case 3:
        playerWidth = (int) Utils.getRatioLength(height, 9f, 16f);
        break;

      case 2:
        playerWidth = width;
        break;

      default:
        break;
    }

    // A width short by a single pixel snaps to the full width.
    if(width - playerWidth == 1) {
      playerWidth = width;
    }
    final FrameLayout.LayoutParams lp2 =
        new FrameLayout.LayoutParams(playerWidth, height);
    lp2.gravity = Gravity.CENTER;

    if(playerFragment.getVideoView() != null) {
      playerFragment.getVideoView().setLayoutParams(lp2);
      playerFragment.getVideoView().invalidate();
    }
    layoutPlayer.setLayoutParams(lp2);
    layoutPlayer.invalidate();

    // 컨트롤러 영역의 크기를 변경한다.
    if(flexControllerView != null) {
      // The controller always gets the full width and half the measured panel height, pinned to
      // the bottom. With a measured height of 1600 it is 800 tall, whatever the posture.
      RelativeLayout.LayoutParams FlexControllerParams = new RelativeLayout.LayoutParams(width, measuredHeight / 2);
      FlexControllerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
      flexControllerView.setLayoutParams(FlexControllerParams);
      flexControllerView.invalidate();
    }

  }

  /**
   * Draws stored cells only into the view holder currently laid out at sectionIndex. It does
   * nothing if that holder is off-screen, if the cells were already drawn, or if no cells are
   * stored.
   */
  private void displayCellList(MultiSectionListDto msListDto, int sectionIndex) {
    RecyclerView rv = dualMode ? rvRight : rvLeft;
    RecyclerView.ViewHolder holderFound = rv.findViewHolderForLayoutPosition(sectionIndex);
    if (holderFound == null || !(holderFound instanceof MultiSectionAdapter.BindingHolder) || msListDto.isDisplayedCellList || msListDto.mCellList == null) {
      return;
    }

    // The flag is set before dispatch, so repeated refreshes do not redraw. A cell type matching
    // none of the branches is also marked drawn, with nothing shown.
    msListDto.isDisplayedCellList = true;
    // "banner_1" gets the whole list as a multi banner, "banner_2" shows only the first cell, and
    // any "band_" prefix passes the full type on to the band view. The casts assume the holder's
    // binding matches the cell type.
    if (msListDto.getCellType().equals("banner_1")) {
      MultiSectionAdapter.BindingHolder<MultiBannerItemBinding> holder = (MultiSectionAdapter.BindingHolder<MultiBannerItemBinding>) holderFound;
      holder.getBinding().multiBannerView.displayMultiBanner(msListDto.mCellList);
    } else if (msListDto.getCellType().equals("banner_2")) {
      if (msListDto.mCellList.size() > 0) {
        MultiSectionAdapter.BindingHolder<BannerItemBinding> holder = (MultiSectionAdapter.BindingHolder<BannerItemBinding>) holderFound;
        holder.getBinding().setItem(msListDto.mCellList.get(0));
        holder.getBinding().executePendingBindings();
      }
    } else if (msListDto.getCellType().startsWith("band_")) {
      MultiSectionAdapter.BindingHolder<BandItemBinding> holder = (MultiSectionAdapter.BindingHolder<BandItemBinding>) holderFound;
      holder.getBinding().bandView.displayListView(msListDto.getCellType(), msListDto.mCellList, sectionIndex);
    }
  }

  /**
   * Collapses the section's view in place and leaves the adapter data untouched. It acts only on a
   * holder that is laid out and still visible, so repeat calls are no-ops, and an off-screen
   * section is not hidden.
   */
  private void hideBandItem(int sectionIndex) {
    // 밴드 만료, 결과가 없어서 아이템을 제거해야 하는 경우
    RecyclerView rv = dualMode ? rvRight : rvLeft;
    RecyclerView.ViewHolder holderFound = rv.findViewHolderForLayoutPosition(sectionIndex);
    if (holderFound == null || !(holderFound instanceof MultiSectionAdapter.BindingHolder)) {
      return;
    }

    if(holderFound.itemView.getVisibility() == View.VISIBLE) {
      holderFound.itemView.setVisibility(View.GONE);
      ViewGroup.LayoutParams layoutParams = holderFound.itemView.getLayoutParams();
      layoutParams.height = 0;
    }
  }

  /**
   * Each content type handled here maps to one player fragment class. tag is that class's simple
   * name, used to register the fragment in layout_player.
   */
  private void initLayout() {
    String tag = "";
    switch (videoType) {
      case VOD:
      case QVOD: {
        playerFragment = VodPlayerFragment.newInstance();
        tag = VodPlayerFragment.class.getSimpleName();
        break;
      }
      case LIVE:
      case TIMEMACHINE: {
        playerFragment = InstantPlayerFragment.newInstance();
        tag = InstantPlayerFragment.class.getSimpleName();
        // Only live and time-machine players get a resize listener. A resize goes back to the
        // sized layout in dual mode or portrait, and to full screen otherwise.
        playerFragment.setPlayerSizeListener(new BasePlayerFragment.PlayerResizeListener() {
          @Override
          public void playerResize() {
            LogTagHelper.INSTANCE.d("SMRMETA", "playerResize");
            if(dualMode || Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
              scrollLeftListToTop();
            }else {
              setPlayerFullScreenMode();
            }
          }

          @Override
          public void playerSizeInvisible() {
            LogTagHelper.INSTANCE.d("SMRMETA", "playerSizeInvisible");
            hideVideoView();
          }
        });

        break;

      }
      case MOVIE: {
        playerFragment = TabFocusablePlayer.newInstance();
        tag = TabFocusablePlayer.class.getSimpleName();
        break;
      }
      case BBHL: {
        playerFragment = BbhlPlayerFragment.newInstance();
        tag = BbhlPlayerFragment.class.getSimpleName();
        break;
      }
      case VR: {
        playerFragment = VrPlayerFragment.newInstance();
        tag = VrPlayerFragment.class.getSimpleName();
        break;
      }
    }

    FragmentTransactions.replaceFragment(getActivity().getSupportFragmentManager(), playerFragment, R.id.layout_player, tag);

    // dualMode must already be decided, as onViewCreated does before calling here, because it sets
    // the right panel's visibility and the player's own mode.
    layoutDetailRight.setVisibility(dualMode ? View.VISIBLE : View.GONE);
    playerFragment.setPreviewListener(this);
    playerFragment.setAdPlayListener(this);
    playerFragment.setDualMode(dualMode);
    // Entering full screen forces single-panel mode, tells the activity, and hides both lists. The
    // resize, banner update and posture pass are posted, so they run after this callback returns.
    playerFragment.setFullScreenModeListener(new BasePlayerFragment.FullScreenListener() {
      @Override
      public void fullScreenOn() {
        dualMode = false;
        playerFragment.setDualMode(dualMode);
        ((PlayerActivity)getActivity()).dualModeChanged(dualMode);

        ((PlayerActivity)getActivity()).setFullScreenModeRequest(true);

        layoutDetailRight.setVisibility(View.GONE);
        rvLeft.setVisibility(View.GONE);

        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
          setPlayerFullScreenMode();
          updateHomeShopping();
          changeDeviceState(((PlayerActivity)getActivity()).getDevicePosture());
        });
      }


      @Override
      public void fullScreenOff() {
        // Leaving full screen takes dualMode from the controller view, so the panels restore to
        // whatever mode the controller reports. It returns early if there is no controller.
        if(playerFragment == null || playerFragment.getControllerView() == null)
          return;
        dualMode = playerFragment.getControllerView().isDualMode();

        if(dualMode) {
          layoutDetailRight.setVisibility(View.VISIBLE);
          rvRight.setVisibility(View.VISIBLE);
        }
        playerFragment.setDualMode(dualMode);
        ((PlayerActivity)getActivity()).dualModeChanged(dualMode);

        layoutDetailRight.setVisibility(dualMode ? View.VISIBLE : View.GONE);
        rvLeft.setVisibility(View.VISIBLE);

        ((PlayerActivity)getActivity()).setFullScreenModeRequest(true);

        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
          scrollLeftListToTop();
          updateHomeShopping();
          changeDeviceState(((PlayerActivity)getActivity()).getDevicePosture());
        });
      }
    });

    // A one-shot listener that runs after the first layout pass, when measured sizes exist. It
    // re-decides dualMode and sizes the player in dual mode or portrait. It then removes itself
    // and clears the activity's full-screen request, which it reads before clearing.
    layoutDetailLeft.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        if(DeviceInfo2.isTablet && !dualModeSuppressed && !((PlayerActivity)getActivity()).isFullScreenModeRequest() && Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
          dualMode = true;
        } else {
          dualMode = false;
        }

        if(dualMode || Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
          updatePlayerLayout(0);
        }


        layoutDetailLeft.getViewTreeObserver().removeGlobalOnLayoutListener(this);

        ((PlayerActivity)getActivity()).setFullScreenModeRequest(false);
      }
    });

    // A tablet in landscape that starts without dual mode hides both lists after 200 ms and clears
    // the full-screen request, leaving only the player.
    if(DeviceInfo2.isTablet && !dualMode && Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
      final Handler handler2 = new Handler(Looper.getMainLooper());
      handler2.postDelayed(()->{
        playerFragment.setDualMode(false);

        ((PlayerActivity)getActivity()).setFullScreenModeRequest(false);

        layoutDetailRight.setVisibility(View.GONE);
        rvLeft.setVisibility(View.GONE);
      }, 200);

    }
    // VR is the one type created above that is not linked to the flex controller.
    switch (videoType) {
      case VOD:
      case QVOD:
      case LIVE:
      case TIMEMACHINE:
      case MOVIE:
      case BBHL:
        // 컨트롤러 비디오 플레이어 연결
        playerFragment.setFlexControllerView(flexControllerView);
        break;
    }
  }

  protected void showSocialSettings() {
    playerFragment.showSocialSettingLayout();
  }

  protected void requestBand2(String url, boolean isAddCredential, boolean isAddCommonParams, int sectionIndex) {
    if (!TextUtils.isEmpty(url)) {
      if (url.contains("https://")) url = url.replace("https://","");
      if (url.contains("http://")) url = url.replace("http://","");

      try {
        String host = UrlHelper.getHostUrl(url);
        ApiService service = RestfulService.provideApiService(host, isAddCredential, isAddCommonParams);
        // Observed with this fragment as owner, and the section index is captured for the
        // callback. Any exception while building the request is printed, and the band stays
        // unloaded.
        DetailDataApi.DetailRepository.getInstance()
            .requestBand(service, UrlHelper.getApiUrl(url))
            .observe(this, bandResponse -> onBandResponse(sectionIndex, bandResponse));
      } catch (Exception e) {
        e.printStackTrace();
      }

    }
  }

  protected void requestContentPermission(String contentId, String drm) {
    // Uses the application context held by the base fragment. The callback's error and result both
    // go to onPermissionResult.
    ApiClient.getInstance(application).requestPermissionForContent(contentId, drm, (error, result) -> onPermissionResult(error, result));
  }

  protected void requestProgramContentId(String programId) {
    ApiClient.getInstance(getActivity()).requestProgramsContentId(programId, new ApiClient.ApiCallback<ResponseContentID>() {

      @Override
      public void OnNetworkResult(ApiResponse.NetworkError error, ResponseContentID response) {
        Logger.error("requestProgramsContentId res ", response.isSuccess());
        if (response.isSuccess()) {
          detailMetaView.addWatchVodButton();
        }
      }
    });
  }

  /**
   * Re-decides dualMode with the same rule as onViewCreated and the one-shot layout listener. Dual
   * mode gives the two panels different backgrounds. Afterwards one of three branches runs: dual,
   * portrait, or single-panel landscape.
   */
  @Override
  public void onConfigurationChanged(@NonNull Configuration newConfig) {
    super.onConfigurationChanged(newConfig);

    // Returns early when the views are not bound yet, such as before onCreateView or after
    // unbinding.
    if(layoutDetailLeft==null || layoutDetailRight==null) return;

    if(DeviceInfo2.isTablet && !dualModeSuppressed && !((PlayerActivity)getActivity()).isFullScreenModeRequest() && Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
      dualMode = true;
      layoutDetailLeft.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.dp_background));
      layoutDetailRight.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.dp_player_detail_bg));
    }
    else {
      dualMode = false;
      layoutDetailLeft.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.dp_player_detail_bg));
      layoutDetailRight.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.dp_player_detail_bg));
    }
    ((PlayerActivity)getActivity()).dualModeChanged(dualMode);
    playerFragment.setDualMode(dualMode);

    if(dualMode) {
      dualModeSuppressed = false;
      layoutFakeTabFilter.setVisibility(View.GONE);
      layoutDetailRight.setVisibility(View.VISIBLE);

      rvRight.setVisibility(View.VISIBLE);

      // In dual mode, suppression is cleared, the right list is shown, and the left list is reset
      // to the top after 200 ms.
      final Handler handler = new Handler(Looper.getMainLooper());
      handler.postDelayed(() -> {
        scrollLeftListAfterDual();
      }, 200);
    }
    else {
      layoutDetailRight.setVisibility(View.GONE);

      if(Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT){
        dualModeSuppressed = false;
        rvLeft.setVisibility(View.VISIBLE);
        layoutFakeTabFilter.setVisibility(View.GONE);
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> {
          scrollLeftAndHideTab();
        }, 300);
      } else {
        // Landscape without dual mode sets suppression. Later tablet landscape checks then stay
        // single-panel until a portrait change clears it. The left list is hidden and full screen
        // is entered after 300 ms.
        dualModeSuppressed = true;

        rvLeft.setVisibility(View.GONE);
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> {
          enterFullScreenDelayed();
        }, 300);
      }
    }

    // This runs at 200 ms, before the 300 ms tasks posted in the non-dual branches, so the posture
    // pass runs first.
    final Handler handler = new Handler(Looper.getMainLooper());
    handler.postDelayed(() -> {
      changeDeviceStateIfActivity();
    }, 200);
  }



  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Keeps this fragment instance across activity recreation, so fields such as playerFragment,
    // the item lists and dualModeSuppressed survive.
    setRetainInstance(true);
    LogTagHelper.INSTANCE.d(TAG, "onCreate");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_player_detail_mobile, container, false);
    // bindViews must run before any @BindView field is read, including in onViewCreated.
    bindViews(view);

    return view;
  }


  @Override
  public void onDestroy() {
    // Bindings are released here rather than in onDestroyView. The DetailRepository singleton is
    // then told to clear.
    super.onDestroy();
    if (unbinder != null) {
      unbinder.unbind();
      unbinder = null;
    }


    DetailDataApi.DetailRepository.getInstance().clear();
  }

  @Override
  public void onPause() {
    super.onPause();
    LogTagHelper.INSTANCE.d(TAG, "onPause");
  }

  @Override
  public void onResume() {
    super.onResume();
    LogTagHelper.INSTANCE.d(TAG, "onResume");

    // Resetting the counter lets applyBandData draw immediately again after the screen returns.
    scrollCount = 0;

    // Re-applies the posture 100 ms after resuming. The helper checks that an activity is still
    // attached.
    final Handler handler = new Handler(Looper.getMainLooper());
    handler.postDelayed(() -> {
      changeDeviceStateDelayed();
    }, 100);
  }


  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // dualMode is settled here before initLayout, which passes it to the player and uses it for
    // the right panel's visibility.
    if(DeviceInfo2.isTablet && !dualModeSuppressed && !((PlayerActivity)getActivity()).isFullScreenModeRequest() && Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
      dualMode = true;
      layoutDetailLeft.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.dp_background));
      layoutDetailRight.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.dp_player_detail_bg));
    }
    else {
      dualMode = false;
      layoutDetailLeft.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.dp_player_detail_bg));
      layoutDetailRight.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.dp_player_detail_bg));
    }
    ((PlayerActivity)getActivity()).dualModeChanged(dualMode);

    initLayout();
  }

  /**
   * Shows the shopping banner in portrait, in landscape dual mode, and in landscape with posture
   * value 2. In each of these cases, a null homeShopping removes the data instead. Every other
   * case removes the banner. Returns if the fragment is detached.
   */
  protected void updateHomeShopping() {
    if(getActivity() == null) {
      return;
    }
    if(Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
      if(homeShopping != null ) {
        DownloadViewManager.getInstance().setHomeShopingOrder();
        ((BaseActivity) getActivity()).setHomeShopping(getActivity(), homeShopping);
      } else {
        ((BaseActivity) getActivity()).removeHomeShoppingData();
        DownloadViewManager.getInstance().removeHomeShopingOrder();
      }

    }
    // 가로 모드지만 듀얼 모드와 풀스크린 모드에서 쇼핑배너 처리
    else if(Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE && dualMode) {
      if(homeShopping != null ) {
        DownloadViewManager.getInstance().setHomeShopingOrder();
        ((BaseActivity) getActivity()).setHomeShopping(getActivity(), homeShopping);
      } else {
        ((BaseActivity) getActivity()).removeHomeShoppingData();
        DownloadViewManager.getInstance().removeHomeShopingOrder();
      }
    } else if(Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE && (((PlayerActivity)getActivity()).getDevicePosture() == 2)) {
      if(homeShopping != null ) {
        DownloadViewManager.getInstance().setHomeShopingOrder();
        ((BaseActivity) getActivity()).setHomeShopping(getActivity(), homeShopping);
      } else {
        ((BaseActivity) getActivity()).removeHomeShoppingData();
        DownloadViewManager.getInstance().removeHomeShopingOrder();
      }
    } else {
      ((BaseActivity) getActivity()).removeHomeShoppingData();
      DownloadViewManager.getInstance().removeHomeShopingOrder();
    }
  }

  /**
   * Branches are tried in order. Phone landscape goes to full screen, and tablet portrait only
   * hides the controller. Tablet dual mode notifies the player and relayouts after 100 ms. Posture
   * values 2 and 3 are handled last, and any other case changes nothing.
   */
  public void changeDeviceState(int devicePosture) {
    LogTagHelper.INSTANCE.d(TAG, "changeDeviceState devicePosture = " + devicePosture);

    if((!DeviceInfo2.isTablet && Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE)) {
      if (flexControllerView != null)
        flexControllerView.setVisibility(View.GONE);

      setPlayerFullScreenMode();
      updateHomeShopping();

    }
    else if(DeviceInfo2.isTablet && Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
      if(flexControllerView != null)
        flexControllerView.setVisibility(View.GONE);
    }
    else if(DeviceInfo2.isTablet && dualMode) {
      if(flexControllerView != null)
        flexControllerView.setVisibility(View.GONE);

      if(playerFragment != null) {
        playerFragment.changeDeviceState(devicePosture);
      }


      final Handler handler = new Handler(Looper.getMainLooper());
      handler.postDelayed(() -> {
        relayoutPlayer();
      }, 100);

    }
    else if((devicePosture == 2)) {
      if(videoType != VideoView.ContentType.VR && videoType != VideoView.ContentType.FIVEGX
          && videoType != VideoView.ContentType.LM && videoType != VideoView.ContentType.VMV
          && videoType != VideoView.ContentType.LMV) {
        if(DeviceInfo2.isTablet) {

          if(getActivity() != null) {
            ((PlayerActivity)getActivity()).dualModeChanged(dualMode);
            ((PlayerActivity) getActivity()).setFullScreenModeRequest(true);
            dualMode = false;
            playerFragment.changeDeviceState(devicePosture);
            playerFragment.setDualMode(dualMode);
            layoutDetailRight.setVisibility(View.GONE);
            rvLeft.setVisibility(View.GONE);


            final Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> {
              relayoutPlayerAndShop();
            }, 100);
          }
        } else {
          updatePlayerLayout(0);
        }
        if (flexControllerView != null)
          flexControllerView.setVisibility(View.VISIBLE);
      }
    } else if(devicePosture == 3) {
      if(DeviceInfo2.isTablet) {
        if(getActivity() != null) {
          dualMode = false;
          playerFragment.setDualMode(false);
          ((PlayerActivity)getActivity()).dualModeChanged(dualMode);

          ((PlayerActivity) getActivity()).setFullScreenModeRequest(true);
          playerFragment.changeDeviceState(devicePosture);
          layoutDetailRight.setVisibility(View.GONE);
          rvLeft.setVisibility(View.GONE);

          final Handler handler2 = new Handler(Looper.getMainLooper());
          handler2.postDelayed(()-> {
            enterFullScreenAndShop();
          }, 100);
        }
      }
      else {
        updatePlayerLayout(0);
      }

      if (flexControllerView != null)
        flexControllerView.setVisibility(View.GONE);
    }
  }

  /**
   * Small named steps that the delayed Runnables posted by this class run.
   */
  private void relayoutPlayer() {
    updatePlayerLayout(0);
  }

  private void relayoutPlayerAndShop() {
    updatePlayerLayout(0);
    updateHomeShopping();
  }

  private void enterFullScreenAndShop() {
    setPlayerFullScreenMode();
    updateHomeShopping();
  }

  private void enterFullScreenDelayed() {
    setPlayerFullScreenMode();
  }

  private void scrollLeftListAfterDual() {
    scrollLeftListToTop();
  }

  private void scrollLeftAndHideTab() {
    scrollLeftListToTop();
    if(layoutFakeTabFilter != null) {
      layoutFakeTabFilter.setVisibility(View.GONE);
    }
  }

  /**
   * Checks for an activity because it runs after a delay, when the fragment may have been
   * detached.
   */
  private void changeDeviceStateIfActivity() {
    if(getActivity() != null)
      changeDeviceState(((PlayerActivity)getActivity()).getDevicePosture());
  }

  private void changeDeviceStateDelayed() {
    if(getActivity() != null)
      changeDeviceState(((PlayerActivity)getActivity()).getDevicePosture());
  }

  /**
   * Fills the container, anchors the video to the right, and makes it visible again. Focus moves
   * to the player's root view, which must exist whenever a video view does.
   */
  public void setPlayerFullScreenMode() {
    final FrameLayout.LayoutParams lp =
            new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    lp.gravity = Gravity.RIGHT;
    if(playerFragment != null && playerFragment.getVideoView()!=null) {
      playerFragment.getVideoView().setLayoutParams(lp);
      playerFragment.getVideoView().invalidate();

      playerFragment.getView().requestFocus();
      playerFragment.getVideoView().setVisibility(View.VISIBLE);
    }

    if(layoutPlayer != null) {
      layoutPlayer.setLayoutParams(lp);
      layoutPlayer.invalidate();
    }
  }

  @Override
  public void startAdPlay() {

  }

  @Override
  public void endAdPlay() {

  }

  public boolean isDualMode() {
    return dualMode;
  }

  protected boolean isDualModeSuppressed() {
    return dualModeSuppressed;
  }

  protected void processPreviewButtonAction(String action) {
    playerFragment.processPreviewButtonAction(action);
  }

  @Override
  public void hidePreviewLayout() {

  }

  /**
   * In dual mode the spinner is shown inside the left panel. Otherwise the activity shows its own
   * loading view, but only when attached.
   */
  public void showLoading() {
    if(dualMode) {
      layoutProgressLeftCenter.setVisibility(View.VISIBLE);
    }
    else if(getActivity()!=null)
      ((PlayerActivity)getActivity()).showLoading();
  }

  public void hideLoading() {
    // Clears both the activity's spinner and the panel spinner, and does nothing when detached.
    if(getActivity()!=null) {
      ((PlayerActivity) getActivity()).hideLoading();
      layoutProgressLeftCenter.setVisibility(View.GONE);
    }
  }

  /**
   * Draws stored band cells for every visible section, from the first to the last visible position
   * inclusive. For example, positions 2 to 4 check 2, 3 and 4. A position of -1, meaning nothing
   * is visible, skips the loop. The layout manager must be a LinearLayoutManager.
   */
  protected void refreshVisibleBands() {
    RecyclerView recyclerView = dualMode ? rvRight : rvLeft;
    ArrayList<DetailItem> dataList = dualMode ? rightItems : leftItems;
    if (recyclerView == null || dataList == null || dataList.size() <= 0) {
      return;
    }

    int firstVisibleSectionIndex = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
    int lastVisibleSectionIndex = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
    if (firstVisibleSectionIndex > -1) {
      for (int sectionIndex = firstVisibleSectionIndex; sectionIndex < lastVisibleSectionIndex + 1; sectionIndex++) {
        if (dataList.size() > sectionIndex) {
          if (dataList.get(sectionIndex).getData() != null && (dataList.get(sectionIndex).getData() instanceof MultiSectionListDto)) {
            MultiSectionListDto msListDto = (MultiSectionListDto)dataList.get(sectionIndex).getData();
            displayCellList(msListDto, sectionIndex);
          }
        }
      }
    }
  }

  /**
   * Stores the new band, resets its saved scroll state, and clears the drawn flag so
   * displayCellList will draw the new cells. Cells are drawn at once when the list is idle or
   * scrollCount is below 500. Otherwise they stay stored with the flag false, so a later
   * refreshVisibleBands call draws them.
   */
  protected void applyBandData(MultiSectionListDto multiSectionListDto, BandJsonDto bandJsonDto, int sectionIndex) {
    multiSectionListDto.mBandScrollState = null;
    multiSectionListDto.mBandJsonDto = bandJsonDto;
    multiSectionListDto.mCellList = multiSectionListDto.mBandJsonDto.getBand().getCellList();
    multiSectionListDto.isDisplayedCellList = false;

    RecyclerView rv = dualMode ? rvRight : rvLeft;
    if (rv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || scrollCount < 500) {
      displayCellList(multiSectionListDto, sectionIndex);
    }
  }

  /**
   * Media-key events go straight to the player. The null checks make them no-ops until initLayout
   * has created a player.
   */
  public void mediaEventPlayPause() {
    if(playerFragment != null) {
      playerFragment.togglePlayPause();
    }
  }

  public void mediaEventPrev() {
    if(playerFragment != null && playerFragment.getPresenter() != null) {
      playerFragment.getPresenter().playPrevEpisode(true);
    }
  }

  public void mediaEventNext() {
    if(playerFragment != null && playerFragment.getPresenter() != null) {
      playerFragment.getPresenter().playNextEpisode(true);
    }
  }

  public void mediaEventSeekForward() {
    if(playerFragment != null) {
      playerFragment.seekVideoForward();
    }
  }

  public void mediaEventSeekPrev() {
    if(playerFragment != null) {
      playerFragment.seekVideoPrev();
    }
  }

  /**
   * Ignored when the player has no controller view.
   */
  public void requestDoubleTap(GestureControllerView.SeekDirection seekDirection) {
    if(playerFragment != null && playerFragment.getControllerView() != null) {
      playerFragment.getControllerView().requestDoubleTap(seekDirection);
    }
  }

}
