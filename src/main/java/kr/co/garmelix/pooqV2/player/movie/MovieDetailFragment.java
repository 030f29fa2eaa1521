/*
 * Runs the movie detail screen beside the player. It loads one movie by id, checks the age rating
 * and then fills a meta header, expandable detail panels and two recycler lists with meta, tab,
 * recommendation, product, loading or empty rows. onViewCreated reads the arguments and builds the
 * player presenter, meta view, tabs and adapters, in that order, because the adapters take the
 * meta view and main tabs. onResume runs any pending credential login and loads the contents while
 * movieInfo is null. onMovieLoaded then gates adult titles and calls showMovieContent, which
 * starts the banner, notice and recommendation requests. The shared state is movieInfo, movieId,
 * currentTab and the leftItems and rightItems lists. Click callbacks and onActivityResult handle
 * saving (zzim), downloads, group switching and login or verification returns.
 */
package kr.co.garmelix.pooqV2.player.movie;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;

import kr.co.garmelix.pooq.player.videoview.VideoView;
import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.cloverfield.api.data.CommonResponse;
import kr.co.garmelix.pooqV2.cloverfield.api.data.MultiSectionListDto;
import kr.co.garmelix.pooqV2.cloverfield.api.data.MultiSectionResponse;
import kr.co.garmelix.pooqV2.cloverfield.api.data.list.FilterItemListDto;
import kr.co.garmelix.pooqV2.cloverfield.list.FilterDialog;
import kr.co.garmelix.pooqV2.main.login.LoginActivity;
import kr.co.garmelix.pooqV2.main.setting.AdultPopup;
import kr.co.garmelix.pooqV2.manager.AdultManager;
import kr.co.garmelix.pooqV2.manager.DownloadManager;
import kr.co.garmelix.pooqV2.manager.PermissionManager;
import kr.co.garmelix.pooqV2.manager.UserManager;
import kr.co.garmelix.pooqV2.network.ApiClient;
import kr.co.garmelix.pooqV2.network.ApiResponse;
import kr.co.garmelix.pooqV2.network.ApiService;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;
import kr.co.garmelix.pooqV2.device.DeviceInfo2;
import kr.co.garmelix.pooqV2.dialog.ConfirmDialog;
import kr.co.garmelix.pooqV2.player.BaseDetailFragment;
import kr.co.garmelix.pooqV2.player.PlayerActivity;
import kr.co.garmelix.pooqV2.player.TabFocusablePlayer;
import kr.co.garmelix.pooqV2.player.baseplayer.DefaultPlayerPresenter;
import kr.co.garmelix.pooqV2.player.detail.DetailButton;
import kr.co.garmelix.pooqV2.player.detail.DetailDataApi;
import kr.co.garmelix.pooqV2.player.detail.DetailInfo;
import kr.co.garmelix.pooqV2.presentation.playback.detail.DetailItem;
import kr.co.garmelix.pooqV2.player.detail.DetailMetaView;
import kr.co.garmelix.pooqV2.player.detail.DetailReservationButton;
import kr.co.garmelix.pooqV2.presentation.playback.detail.DetailTabView;
import kr.co.garmelix.pooqV2.player.vod.ProgramContentNoticeFragment;
import kr.co.garmelix.pooqV2.remote.Service.RestfulService;
import kr.co.garmelix.pooqV2.remote.model.ResponseChannelsID;
import kr.co.garmelix.pooqV2.remote.model.ResponseContentNotices;
import kr.co.garmelix.pooqV2.remote.model.ResponseEventMovieBanner;
import kr.co.garmelix.pooqV2.remote.model.ResponseListQualities;
import kr.co.garmelix.pooqV2.remote.model.ResponseLogin;
import kr.co.garmelix.pooqV2.remote.model.ResponseMovieID;
import kr.co.garmelix.pooqV2.remote.model.ResponsePlayerDetailEvent;
import kr.co.garmelix.pooqV2.remote.model.ResponseSubtitle;
import kr.co.garmelix.pooqV2.data.model.ResponseTextItem;
import kr.co.garmelix.pooqV2.remote.model.ResponseUserInfo;
import kr.co.garmelix.pooqV2.remote.model.ResponseZzimDelete;
import kr.co.garmelix.pooqV2.remote.model.ResponseZzimReg;
import kr.co.garmelix.pooqV2.utils.CommonUtils2;
import kr.co.garmelix.pooqV2.utils.Utils;
import kr.co.garmelix.pooqV2.utils.ErrorDialogUtils;
import kr.co.garmelix.pooqV2.presentation.util.FragmentTransactions;
import kr.co.garmelix.pooqV2.utils.NavigationUtils;

import lib.media.player.common.util.HdrUtils;
import lib.app.common.util.log.LogTagHelper;

public class MovieDetailFragment extends BaseDetailFragment {

    /**
     * Tab index 0 shows recommendation rows and index 1 a single product row. selectTab and
     * applyRecommendations compare against these values, and all three DetailTabView instances use
     * the same positions.
     */
    private static int RECOMMEND_TAB = 0;
    private static int PRODUCT_TAB = 1;

    /**
     * Expandable full-detail panel used in the single-pane layout. onConfigurationChanged moves
     * its open state to the right panel when the layout turns dual.
     */
    @BindView
    MovieDetailView viewMovieDetail;
    /**
     * Right-pane copy of the detail panel, used when dualMode is set. It shares screen space with
     * layoutContentNoticeDetailRight, so showing one hides the other.
     */
    @BindView
    MovieDetailView viewMovieDetailRight;
    /**
     * Container that receives a ProgramContentNoticeFragment in the single-pane layout.
     */
    @BindView
    protected FrameLayout layoutContentNoticeDetail;
    /**
     * Dual-mode container for the notice fragment. It is hidden again on configuration change or
     * when the right detail panel is opened.
     */
    @BindView
    protected FrameLayout layoutContentNoticeDetailRight;

    /**
     * Id sent with every contents and recommendation request. It starts from the "id" argument, is
     * replaced when a movie group entry is chosen, and is reset to movieInfo.movieId in
     * showMovieContent.
     */
    private String movieId;
    /**
     * Last successful contents response, or null before one arrives. onResume reloads while it is
     * null, and most click handlers dereference it without a check.
     */
    private ResponseMovieID movieInfo;
    /**
     * Quality from the "quality" argument. It is handed to the presenter only when non-empty and
     * is passed to the player in showMovieContent.
     */
    private String playerQuality ;

    /**
     * Created on the first group click and reused afterwards, so its callback is attached only
     * once.
     */
    private FilterDialog filterDialog = null;

    /**
     * Selected tab. applyRecommendations returns early unless this is RECOMMEND_TAB, so a late
     * recommendation response cannot replace a product row.
     */
    private int currentTab = RECOMMEND_TAB;
    /**
     * mainTabs is handed to the adapters, tabs is placed in layoutTab and fakeTabs in the floating
     * layoutFakeTab. selectTab keeps all three on the same position.
     */
    private DetailTabView tabs, mainTabs, fakeTabs;
    private MovieDetailAdapter leftAdapter, rightAdapter;


    /**
     * Resume position; -1 means none. applyPlayerSettings sets a pause time only when the value is
     * above -1, and a group switch resets it to -1 so the new movie starts from the start.
     */
    private int startPosition = -1;

    /**
     * Credential from the arguments, URL-decoded in onViewCreated and used once in onResume, which
     * clears it after starting the login.
     */
    private String pendingCredential;

    /**
     * Starts at the normal speed of the VideoView enum and is replaced by the "videoSpeed"
     * argument on first creation.
     */
    private float playbackSpeed = VideoView.PlaySpeed.SPEED1.getSpeed();
    /**
     * Set in onDestroy. Async callbacks check it so that responses arriving after destruction do
     * not touch views or start activities.
     */
    private boolean destroyed = false;


    /**
     * Sets the content type and clears movieInfo before the base class builds the view, so a
     * recreated view always triggers a fresh contents load in onResume.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        videoType = VideoView.ContentType.MOVIE;
        movieInfo = null;
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    /**
     * After the permission result, registers the current movie with DownloadManager again,
     * including its qualities list. It does nothing until a movie has loaded.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (movieInfo == null) {
            return;
        }
        if (movieInfo != null) {
            DownloadManager.getInstance(appData).setDownloadInfo(VideoView.ContentType.MOVIE, movieInfo.movieId, movieInfo.title, movieInfo.image, "n", movieInfo.qualities);
        }
    }

    /**
     * Login runs before the contents check. onLoginResult also calls loadMovieContents, so a
     * pending login is followed by another contents load once the login answers.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Cleared right after use so that later resumes do not repeat the login.
        if (!TextUtils.isEmpty(pendingCredential)) {
            loginWithCredential(pendingCredential);
            pendingCredential = null;
        }

        // Lists stay hidden until showMovieContent makes them visible with real data.
        if (movieInfo == null) {
            rvLeft.setVisibility(View.GONE);
            rvRight.setVisibility(View.GONE);
            loadMovieContents();
        }

        // Logged-in users never see the preview layout.
        if (UserManager.getInstance().isLoginState()) {
            hidePreviewLayout();
        }
    }

    /**
     * Builds the DetailInfo for the meta header from a contents response. The third title joins
     * the first genre, the run time and the age label with the str_dot_change separator. For
     * example, genre "Drama", playtime "6000" and targetAge "15" give "Drama", separator, "100"
     * plus the minute suffix, separator, "15" plus the age suffix.
     */
    private DetailInfo createMetaInfo(ResponseMovieID movieInfo){
        DetailInfo info = new DetailInfo();
        info.setPooqZone(appData.isPooqZone());
        info.setContentType(VideoView.ContentType.MOVIE);
        info.setContentId(movieInfo.movieId);
        info.setTargetAge(movieInfo.targetAge);
        info.setChannelName(movieInfo.cpName);
        ArrayList<String> tageImages = new ArrayList<>();

        // Tag images are set only when moviemarks is present; otherwise the info keeps its
        // default.
        if (movieInfo.moviemarks != null) {
            Collections.addAll(tageImages, movieInfo.moviemarks);
            info.setTagImages(tageImages);
        }

        info.setTitle(Utils.unescapeAngleBrackets(movieInfo.title));
        info.setRatings(movieInfo.rating);

        String thirdTitle = "";
        // Only the first genre entry is shown.
        if (movieInfo.genre != null && movieInfo.genre.list.size() > 0) {
            thirdTitle += movieInfo.genre.list.get(0).text;
        }
        // playtime is in seconds and uses integer division, so "5999" shows as 99 minutes. A
        // non-numeric value makes Integer.parseInt throw NumberFormatException.
        if (!TextUtils.isEmpty(movieInfo.playtime)) {
            int time = Integer.parseInt(movieInfo.playtime) / 60;
            if (TextUtils.isEmpty(thirdTitle)) {
                thirdTitle += time + getString(R.string.str_minute);
            } else {
                thirdTitle += " " + getContext().getString(R.string.str_dot_change) + " " + time + getString(R.string.str_minute);
            }
        }

        // targetAge "0" shows the all-ages label, "21" shows the age-limit label, and any other
        // value shows the number followed by the age suffix.
        if (!TextUtils.isEmpty(movieInfo.targetAge)) {
            if (movieInfo.targetAge.equals("0")) {
                thirdTitle += " " + getContext().getString(R.string.str_dot_change) + " " + getContext().getString(R.string.str_all);
            } else if (movieInfo.targetAge.equals("21")) {
                thirdTitle += " " + getContext().getString(R.string.str_dot_change) + " " + getContext().getString(R.string.str_age_limit);
            } else {
                thirdTitle += " " + getContext().getString(R.string.str_dot_change) + " " + movieInfo.targetAge + getContext().getString(R.string.str_age);
            }
        }
        info.setThirdTitle(thirdTitle);


        // Downloads are turned off whenever appData reports its zone flag. Otherwise downloadable
        // must equal "y", ignoring case.
        if (appData.isPooqZone()) {
            info.setDownloadable(false);
        } else {
            info.setDownloadable(movieInfo.downloadable.equalsIgnoreCase("y"));
        }

        // zzim is compared with "y" ignoring case; any other value counts as not saved.
        if (movieInfo.zzim.equalsIgnoreCase("y")) {
            info.setZzimed(true);
        } else {
            info.setZzimed(false);
        }
        info.setComment(movieInfo.comment);
        info.setMovieGroup(movieInfo.moviegroup);
        info.setTags(movieInfo.tags);
        info.setDirectors(movieInfo.directors);
        info.setActors(movieInfo.actors);
        info.setSynopsis(movieInfo.synopsis);
        // A non-empty originalmovieid sets both the related id and the move flag. onClickMove
        // navigates to that id.
        if(!TextUtils.isEmpty(movieInfo.originalmovieid)) info.setRelatedContentId(movieInfo.originalmovieid);

        info.setReleaseDate(movieInfo.releaseDate);
        info.setCountry(movieInfo.country);
        info.setDeliverationInfo(movieInfo.deliverationInfo);

        if (!TextUtils.isEmpty(movieInfo.originalmovieid)) {
            info.setExistMoveOriginalMovie(true);
        }

        // Media types come from the same qualities object that onClickDownload trims.
        info.setMediaTypes(movieInfo.qualities.mediatypes);

        return info;
    }

    /**
     * Creates the meta header and its listener. The reservation, program, schedule, product-more
     * and watch-VOD callbacks have empty bodies for movies. This must run before
     * setupRecyclerViews, because both adapters receive detailMetaView.
     */
    private void setupMetaView() {
        detailMetaView = new DetailMetaView(getContext(), VideoView.ContentType.MOVIE, new DetailMetaView.DetailMetaListener() {
            @Override
            public void onClickCancelNextProgramReservation(ResponseChannelsID.Item item, DetailReservationButton button) {

            }

            @Override
            public void onClickDownload() {
                // Logged-in users go through the download flow. Others are sent to login with
                // request code 101, which onActivityResult answers by reopening the detail screen.
                if (UserManager.getInstance().isLoginState()) {
                    // This is the same object as movieInfo.qualities, not a copy, so removing the
                    // audio entry changes movieInfo's list too. The loop runs backwards so that
                    // each removal does not shift entries it has not checked yet.
                    ResponseListQualities download_quality = movieInfo.qualities;
                    // audio-only quality is not offered for download
                    for (int i = download_quality.list.size() - 1; i > -1; i--) {
                        if (download_quality.list.get(i).id.equalsIgnoreCase(VideoView.Quality.AUDIO.toString())) {
                            download_quality.list.remove(i);
                        }
                    }

                    // PermissionManager checks with code 100 on API 28 and below and code 101
                    // above it.
                    int permission_code = 101;
                    if (Build.VERSION.SDK_INT <= 28) {
                        permission_code = 100;
                    }

                    // Registered before the permission check, so the download info is already set
                    // whether the check passes now or the permission result re-registers it later.
                    DownloadManager.getInstance(appData).setDownloadInfo(VideoView.ContentType.MOVIE, movieInfo.movieId, movieInfo.title, movieInfo.image, "n", download_quality);

                    // If permission is granted, DownloadManager checks whether the movie can be
                    // downloaded. Otherwise the hosting BaseActivity is asked to request the
                    // permission.
                    if (PermissionManager.checkSelfPermission(getActivity(), permission_code)) {
                        DownloadManager.getInstance(appData).checkDownloadable(getActivity(), "", "", "");
                    } else {
                        ((BaseActivity) getActivity()).checkPermission();
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), LoginActivity.class);
                    getActivity().startActivityForResult(intent, 101);
                }
            }

            @Override
            public void onClickGroup() {
                // Built once and reused; the callback routes each selection to onFilterSelected.
                if (filterDialog == null) {
                    filterDialog = new FilterDialog();
                    filterDialog.setCallBack(movieData -> onFilterSelected(movieData));
                }

                // Preselects the group entry whose value equals the current movieId. If none
                // matches, select_item stays an empty FilterItemListDto.
                FilterItemListDto select_item = new FilterItemListDto();
                for (ResponseTextItem responseTextItem : movieInfo.moviegroup.list) {
                    if (responseTextItem.value.equals(movieInfo.movieId)) {
                        select_item.setTitle(responseTextItem.text);
                        select_item.setApiParameters(responseTextItem.value);
                        break;
                    }
                }

                // Every group entry becomes a dialog option, with its text as the title and its
                // value as the API parameter that later becomes movieId.
                ArrayList<FilterItemListDto> listData = new ArrayList<>();
                for (ResponseTextItem responseTextItem : movieInfo.moviegroup.list) {
                    FilterItemListDto movieData = new FilterItemListDto();
                    movieData.setTitle(responseTextItem.text);
                    movieData.setApiParameters(responseTextItem.value);

                    listData.add(movieData);

                }
                filterDialog.init(select_item, listData);
                filterDialog.show(getActivity());
            }

            // Switches to another movie of the same group. It clears the cached recommendations so
            // loadRecommendations fetches them again, and pauses the player with its pause time
            // and startPosition set to -1 so the new title starts from the beginning. Then it
            // reloads the contents.
            private void onFilterSelected(FilterItemListDto item) {

                movieId = item.getApiParameters();
                multiSectionDto = null;
                playerFragment.getVideoView().pause();
                playerFragment.getPresenter().setPauseTime(-1);
                startPosition = -1;
                loadMovieContents();
            }

            @Override
            public void onClickMove() {
                // Opens the detail screen of the related original movie, using the id that
                // createMetaInfo checked for emptiness.
                NavigationUtils.moveDetailActivity(getActivity(), VideoView.ContentType.MOVIE.name(), movieInfo.originalmovieid);

            }

            @Override
            public void onClickNextProgramReservation(ResponseChannelsID.Item item, DetailReservationButton button) {

            }

            @Override
            public void onClickProgram() {

            }

            @Override
            public void onClickPreviewButton(String url) {
                processPreviewButtonAction(url);
            }

            @Override
            public void onClickContentDetail() {
                // In dual mode the right panel is opened and the notice container is hidden,
                // because both share the right side. Otherwise the left panel is shown. A panel
                // that is already visible is left alone.
                if (dualMode) {
                    if (viewMovieDetailRight.getVisibility() != View.VISIBLE) {
                        viewMovieDetailRight.show();
                        layoutContentNoticeDetailRight.setVisibility(View.GONE);
                    }
                } else {
                    if (viewMovieDetail.getVisibility() != View.VISIBLE) {
                        viewMovieDetail.show();
                    }
                }
            }

            @Override
            public void onClickSchedule() {

            }

            @Override
            public void onClickShare() {
                showSocialSettings();

            }

            @Override
            public void onClickStreaming() {
                // Returns quietly while the player or its video view is not ready yet.
                if (playerFragment == null) return;
                if (playerFragment.getVideoView() == null) {
                    return;
                }

                // Starts playback only when nothing is playing; otherwise it shows a short "now
                // playing" toast.
                if (playerFragment.getVideoView().isPlaying() == false) {
                    playerFragment.onClickStreamingPlay();
                } else {
                    Toast.makeText(getContext(), getString(R.string.now_playing), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onClickTags(int selectPosition) {
                // Reorders the tag list around the selected position before opening tag search.
                NavigationUtils.moveTagSearch(getActivity(), CommonUtils2.sortTagList(movieInfo.tags.list, selectPosition), 1);
            }

            @Override
            public void onClickViewMoreProduct(String url) {

            }

            @Override
            public void onClickWatchVod() {

            }

            // Toggles the saved (zzim) state for logged-in users; other users are sent to login
            // with request code 101. Saving is refused under appData's zone flag.
            @Override
            public void onClickZzim(DetailButton button) {
                if (UserManager.getInstance().isLoginState()) {
                    if (appData.isPooqZone()) {
                        Toast.makeText(getContext(), getString(R.string.not_support_wavveon), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // "n" means the movie is not saved yet, so a registration is sent; any other
                    // value sends a delete.
                    if (movieInfo.zzim.equalsIgnoreCase("n")) {
                        // Progress stays on the button until the callback, which hides it before
                        // any other check, even when the result is null.
                        button.showProgress();


                        ApiClient.getInstance(getActivity()).requestZzimReg(movieInfo.movieId, "movie", "y", (status, result) -> {
                            ResponseZzimReg reg = (ResponseZzimReg) result;
                            button.hideProgress();
                            if (reg == null) return;
                            if (reg.isSuccess()) {
                                Toast.makeText(getContext(), getString(R.string.instant_movie_zzim_reg_completion), Toast.LENGTH_SHORT).show();
                                // zzim and alarm are updated locally on success, so the next click
                                // takes the opposite branch without reloading the contents.
                                movieInfo.zzim = "y";
                                movieInfo.alarm = "y";
                                button.setSelected();
                            } else {
                                ErrorDialogUtils.show(getActivity(), reg, false);
                            }
                        });
                    } else {

                        button.showProgress();
                        ApiClient.getInstance(getActivity()).requestZzimDelete("movie", movieInfo.movieId, "y", (status, result) -> {
                            ResponseZzimDelete deleteResult = (ResponseZzimDelete) result;
                            button.hideProgress();
                            if (deleteResult == null) return;
                            if (deleteResult.isSuccess()) {
                                Toast.makeText(getContext(), getString(R.string.instant_movie_zzim_delete_completion), Toast.LENGTH_SHORT).show();
                                // Mirrors the registration branch: local state goes back to "n" so
                                // the next click registers again.
                                movieInfo.zzim = "n";
                                movieInfo.alarm = "n";
                                button.setUnselected();
                            } else {
                                ErrorDialogUtils.show(getActivity(), deleteResult, false);
                            }
                        });
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    getActivity().startActivityForResult(intent, 101);
                }
            }

            @Override
            public boolean isSupportHDR() {
                // HDR counts as supported only when both the display and a decoder support it.
                return HdrUtils.isSupportHDRDisplay(getActivity()) && HdrUtils.isSupportHDRDecoder();

            }

            @Override
            public void onClickDetailEvent(ResponsePlayerDetailEvent eventData) {
                NavigationUtils.moveEventActivity(getActivity(), eventData.getEventid());
            }

            @Override
            public void onClickContentNoticeDetail(ResponseContentNotices.ResponsePlayerNoticeDetail noticeDetailInfo) {
                // The notice fragment goes into the right container in dual mode, replacing the
                // right detail panel there. Otherwise it goes into the left container.
                ProgramContentNoticeFragment fragment = ProgramContentNoticeFragment.newInstance(noticeDetailInfo);
                if (dualMode) {
                    FragmentTransactions.addFragment(getChildFragmentManager(), fragment, R.id.layout_content_notice_detail_right, ProgramContentNoticeFragment.class.getSimpleName());
                    layoutContentNoticeDetailRight.setVisibility(View.VISIBLE);
                    viewMovieDetailRight.setVisibility(View.GONE);
                } else {
                    FragmentTransactions.addFragment(getChildFragmentManager(), fragment, R.id.layout_content_notice_detail, ProgramContentNoticeFragment.class.getSimpleName());
                    layoutContentNoticeDetail.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Pushes the launch settings into a new DefaultPlayerPresenter over playerFragment. It must
     * run after onViewCreated has read the arguments. contentType carries the audio-language
     * argument and pendingAction the subtitle-language argument. A missing "position" argument
     * reads as 0, which does set a pause time of 0.
     */
    private void applyPlayerSettings() {
        DefaultPlayerPresenter playerPresenter = new DefaultPlayerPresenter(playerFragment);

        if (!TextUtils.isEmpty(playerQuality)) playerPresenter.setPlayerQuality(playerQuality);
        if (startPosition > -1) playerPresenter.setPauseTime(startPosition);
        playerPresenter.setVideoSpeed(playbackSpeed);

        playerPresenter.setAudioLang(contentType);
        playerPresenter.setSubtitleLang(pendingAction);

    }

    /**
     * Both adapters share detailMetaView, mainTabs and the current movieInfo, which is usually
     * still null here; showMovieContent later hands them the data through setMovieDetailData.
     * resetMetaItems at the end needs leftAdapter to be set already.
     */
    private void setupRecyclerViews() {
        leftAdapter = new MovieDetailAdapter(getContext(), leftItems, detailMetaView, mainTabs, movieInfo, adapterListener);
        rightAdapter = new MovieDetailAdapter(getContext(), rightItems, detailMetaView, mainTabs, movieInfo, adapterListener);

        rvLeft.setHasFixedSize(true);
        rvLeft.setAdapter(leftAdapter);
        rvLeft.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops on the recommendation tab, the visible bands are refreshed.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (currentTab == RECOMMEND_TAB) {
                        refreshVisibleBands();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Keeps the size of the last scroll step. A step over 500 px refreshes bands only
                // if the list is already idle, while smaller steps always refresh. For example, dy
                // 620 during a fling skips the refresh, but dy 40 refreshes.
                scrollCount = Math.abs(dy);
                if (Math.abs(dy) > 500) {
                    if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                        refreshVisibleBands();
                    }
                } else {
                    refreshVisibleBands();
                }
                // The floating tab bar is used only in portrait. It appears once the scroll offset
                // passes the meta height minus the player height. For example, a meta height of
                // 1500 and a player height of 600 show it once the offset is above 900.
                if (Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
                    int rvTop = rvLeft.computeVerticalScrollOffset();
                    int playerHeigth = 0;

                    // Uses the player placeholder height when it has been laid out. Otherwise it
                    // uses the video view height, and returns early, skipping super.onScrolled,
                    // when neither is available.
                    if (detailMetaView.layoutPlayerDummy.getHeight() > 0) {
                        playerHeigth = detailMetaView.layoutPlayerDummy.getHeight();
                    } else {
                        if (playerFragment == null) return;
                        if (playerFragment.getVideoView() == null) return;
                        playerHeigth = playerFragment.getVideoView().getHeight();
                    }

                    if (rvTop > detailMetaView.getHeight() - playerHeigth) {
                        layoutFakeTabFilter.setVisibility(View.VISIBLE);
                    } else {
                        // Before that threshold, the floating bar is hidden while the first
                        // visible row is view type 100 or the last is 101, and shown otherwise. It
                        // returns early if either holder is not bound.
                        if (rvLeft.getLayoutManager() instanceof LinearLayoutManager) {
                            LinearLayoutManager linearLayoutManager = ((LinearLayoutManager) rvLeft.getLayoutManager());
                            int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
                            int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();

                            RecyclerView.ViewHolder firstHolder = rvLeft.findViewHolderForAdapterPosition(firstVisiblePosition);
                            RecyclerView.ViewHolder lastHolder = rvLeft.findViewHolderForAdapterPosition(lastVisiblePosition);
                            if (firstHolder == null || lastHolder == null) return;
                            int viewTypeOfFirst = firstHolder.getItemViewType();
                            int viewTypeOfLast = lastHolder.getItemViewType();
                            // view types 100 and 101 are the adapter's tab row and product row
                            if (viewTypeOfFirst == 100 || viewTypeOfLast == 101) {
                                layoutFakeTabFilter.setVisibility(View.GONE);
                            } else {
                                layoutFakeTabFilter.setVisibility(View.VISIBLE);
                            }
                        } else {
                            layoutFakeTabFilter.setVisibility(View.GONE);
                        }
                    }
                } else {
                    layoutFakeTabFilter.setVisibility(View.GONE);
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Returning true consumes the original fling after starting a new one at the capped speed.
        // Returning false leaves other flings to the default handling.
        rvLeft.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                // caps the vertical fling speed on the recommendation tab
                if (currentTab == RECOMMEND_TAB && Math.abs(velocityY) > MAX_FLING_VELOCITY_THRESHOLD) {
                    // Keeps the direction and clamps the size. For example, -20000 gives (int)
                    // signum = -1, times 13000, so the list flings at -13000.
                    velocityY = (int) Math.signum((double) velocityY) * MAX_FLING_VELOCITY_THRESHOLD;
                    rvLeft.fling(velocityX, velocityY);
                    return true;
                }

                return false;
            }
        });
        rvLeft.setLayoutManager(new LinearLayoutManager(getContext()));

        rvRight.setHasFixedSize(true);
        rvRight.setAdapter(rightAdapter);
        rvRight.setLayoutManager(new LinearLayoutManager(getContext()));

        // Seeds the left list with its META row, plus a TAB row in single-pane portrait.
        resetMetaItems();
    }

    /**
     * layoutTab is cleared first so that calling this again does not stack tab views. The second
     * tab label is an empty string. mainTabs is not added to a layout here; the adapters receive
     * it.
     */
    private void setupTabs() {
        layoutTab.removeAllViews();
        String[] tabs = new String[]{getString(R.string.tab_recommend), ""};
        mainTabs = new DetailTabView(getContext(), position -> onLeftTabSelected(position));
        mainTabs.setTabs(tabs);
        this.tabs = new DetailTabView(getContext(), position -> onRightTabSelected(position));
        this.tabs.setTabs(tabs);
        layoutTab.addView(this.tabs);
        fakeTabs = new DetailTabView(getContext(), position -> onFakeTabSelected(position));
        fakeTabs.setTabs(tabs);
        layoutFakeTab.addView(fakeTabs);
    }

    /**
     * The left, right and floating tab callbacks all lead to selectTab, so every tab view ends on
     * the same position.
     */
    private void onLeftTabSelected(int selectTab) {
        selectTab(selectTab);
    }

    private void onRightTabSelected(int selectTab) {
        selectTab(selectTab);
    }

    private void onFakeTabSelected(int selectTab) {
        selectTab(selectTab);
    }

    /**
     * Handles the user info fetched after a successful adult verification (result code 1001).
     * Verification counts as valid when doDiffOfDate returns under 365, for example 200 gives true
     * and 400 gives false. The PIN info is requested even when the fetch failed, and its callback
     * reopens the detail screen for this movie.
     */
    private void onUserInfoLoaded(ApiResponse.NetworkError errorCode, Object result) {
        if (destroyed) {
            return;
        }

        ResponseUserInfo enityData = (ResponseUserInfo) result;
        if (enityData != null && enityData.isSuccess()) {
            UserManager.getInstance().setUserInfo(enityData);
            if (CommonUtils2.doDiffOfDate(UserManager.getInstance().getUserInfo().getAdultverification()) < 365) {
                AdultManager.getInstance().setAdultVerification(true);
            } else {
                AdultManager.getInstance().setAdultVerification(false);
            }
        }
        AdultManager.getInstance().requestUserPinInfo(getActivity(), new AdultManager.PinInfoCallback() {
            @Override
            public void onResult() {
                NavigationUtils.moveDetailActivity(getActivity(), VideoView.ContentType.MOVIE.name(), movieInfo.movieId);
            }
        });
    }

    private void onShareRequested() {
        showSocialSettings();
    }

    /**
     * Focusing the recommendation tab from the player stops any scroll and jumps the left list to
     * position 3 before the tab is selected.
     */
    private void onTabFocused(int index) {
        if (index == RECOMMEND_TAB) {
            rvLeft.stopScroll();
            rvLeft.scrollToPosition(3);
        }
        selectTab(index);
    }

    /**
     * On success, stores the credential, uno and movie UI code, marks the user as logged in and
     * refreshes the user info. On failure, puts back the credential saved before the request. Both
     * paths reload the contents.
     */
    private void onLoginResult(String previousCredential, ApiResponse.NetworkError errorCode, Object result) {
        ResponseLogin response = (ResponseLogin) result;
        if (response != null && response.isSuccess()) {
            UserManager.getInstance().setLoginState(true);
            UserManager.getInstance().setCredential(response.credential);
            UserManager.getInstance().setLoginInfoUno(response.uno);
            UserManager.getInstance().setMovieUiCode(response.movieuicode);
            refreshUserInfo();

        } else {
            UserManager.getInstance().setCredential(previousCredential);
        }

        loadMovieContents();
    }

    private void refreshUserInfo() {
        // Only a non-null successful response replaces the stored user info; failures are ignored.
        ApiClient.getInstance(appData).requestUserInfo((errorCode, result) -> {
            ResponseUserInfo enityData = (ResponseUserInfo) result;
            if (result != null && enityData.isSuccess()) {
                UserManager.getInstance().setUserInfo(enityData);
            }
        });
    }


    /**
     * Used by the dialog shown for result code 999: it reopens the detail screen for movieId and
     * closes this activity.
     */
    private void redirectToDetailAndFinish() {
        NavigationUtils.moveDetailActivity(getActivity(), VideoView.ContentType.MOVIE.name(), movieId);
        getActivity().finish();
    }

    /**
     * Entry point for the contents response. A success is stored and passed to the player's rating
     * display, then the age check runs. An empty targetAge, or any age below 18, shows the content
     * directly. From 18 up, option "L" either shows the adult popup or shows the content, and
     * every other option goes through checkAdultVerification.
     */
    private void onMovieLoaded(ApiResponse.NetworkError errorCode, Object result) {
        ResponseMovieID movieInfo = (ResponseMovieID) result;
        if (destroyed) {
            return;
        }

        // Pairs with showLoading in loadMovieContents and runs for both success and failure.
        hideLoading();

        if (movieInfo != null && movieInfo.isSuccess()) {
            this.movieInfo = movieInfo;

            if (this.movieInfo != null) {
                playerFragment.changeRatingInfoForMovie(this.movieInfo);

                if (TextUtils.isEmpty(this.movieInfo.targetAge)) {
                    showMovieContent();
                    return;
                }

                // For example, targetAge "19" with option "L" and a needed popup sets playerReady,
                // shows the popup and locks the controls. targetAge "12" shows the content at
                // once. A non-numeric age makes parseInt throw.
                if (Integer.parseInt(this.movieInfo.targetAge) >= 18) {
                    LogTagHelper.INSTANCE.d(TAG, "getAdultOption = " + AdultManager.getInstance().getAdultOption());
                    switch (AdultManager.getInstance().getAdultOption()) {
                        case "L":
                            if (AdultManager.getInstance().isNeedAdultPopup()) {
                                playerReady = true;
                                showAdultPopup();
                            } else {
                                ((PlayerActivity) getActivity()).setOrientation();
                                showMovieContent();
                            }
                            break;
                        default:
                            checkAdultVerification();
                            break;
                    }
                    // While playerReady is true the content is held back, so fast seek and
                    // gestures are turned off until showMovieContent turns them on again.
                    if (playerReady) {
                        playerFragment.getControllerView().setFastSeekEnable(false);
                        playerFragment.getControllerView().disableGestureController();
                    }

                } else {
                    showMovieContent();
                }
            } else {
                showToast(getString(R.string.videoview_error_unknown));
            }
        } else {
            // A null result gives a generic toast. Code 999 shows a confirm dialog that reopens
            // the detail screen and finishes. Any other failure goes to the error dialog, with its
            // third argument set to true.
            if (movieInfo == null) {
                showToast(getString(R.string.videoview_error_unknown));
            } else if (movieInfo.getResultCode() == 999) {
                ConfirmDialog.show(getActivity(), false, () -> redirectToDetailAndFinish());
            } else {
                ErrorDialogUtils.show(getActivity(), movieInfo, true);
            }
        }
    }

    /**
     * When the result is null or anything throws, including inside applyRecommendations, the
     * recommendation rows of the list that applyRecommendations fills, including any loading row,
     * are replaced by an empty marker.
     */
    private void onRecommendationLoaded(MultiSectionResponse multiSectionResponse) {
        try {
            if (multiSectionResponse.getResult() != null) {
                // The result is cached, so switching back to the recommendation tab reuses it
                // without a new request.
                multiSectionDto = multiSectionResponse.getResult();
                applyRecommendations();
            } else {
                showRecommendEmpty();
            }
        } catch (Exception e) {
            showRecommendEmpty();
        }
    }

    /**
     * Puts a single RECOMMEND_EMPTY row in the right list in dual mode or on a tablet in
     * landscape. Otherwise it goes into the left list after the recommendation rows are cleared,
     * leaving the META and TAB rows in place.
     */
    private void showRecommendEmpty() {
        DetailItem item = new DetailItem(DetailItem.DetailItemType.RECOMMEND_EMPTY);
        item.setData(null);
        if (dualMode || (DeviceInfo2.isTablet && Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE)) {
            rightItems.clear();
            rightItems.add(item);
            rightAdapter.notifyDataChanged();
        } else {
            clearRecommendItems();
            leftItems.add(item);
            leftAdapter.notifyDataChanged();
        }
    }

    /**
     * Only the first notice is used, and only when its status equals "Y" ignoring case; otherwise
     * the header gets no notice.
     */
    private void onNoticesLoaded(CommonResponse noticeResponse) {
        ResponseContentNotices notices = (ResponseContentNotices) noticeResponse.getResult();
        if (notices != null && notices.getList() != null && notices.getList().size() > 0) {
            if (!TextUtils.isEmpty(notices.getList().get(0).getStatus()) && notices.getList().get(0).getStatus().equalsIgnoreCase("y".toUpperCase())) {
                detailMetaView.setContentNotices(notices.getList().get(0));
            }
        }
    }

    /**
     * Close callback passed to the left detail panel in showMovieContent; hideRightDetail does the
     * same for the right one.
     */
    private void hideLeftDetail() {
        viewMovieDetail.setVisibility(View.GONE);
    }

    private void hideRightDetail() {
        viewMovieDetailRight.setVisibility(View.GONE);
    }

    /**
     * Only the first banner is shown. On tablets the banner is resized after it is set.
     */
    private void onEventBannerLoaded(CommonResponse eventResponse) {
        ResponseEventMovieBanner eventData = (ResponseEventMovieBanner) eventResponse.getResult();
        if (eventData != null && eventData.getList() != null && eventData.getList().size() > 0) {
            detailMetaView.setEventData(eventData.getList().get(0));
            if (DeviceInfo2.isTablet) {
                detailMetaView.changeEventBannerSize();
            }
        }
    }

    /**
     * A verification 365 or more days old needs a full verification again. Otherwise the popup's
     * cancel finishes the activity, and OK records the popup value and reopens the detail screen
     * for this movie.
     */
    private void showAdultPopup() {
        if (CommonUtils2.doDiffOfDate(UserManager.getInstance().getUserInfo().getAdultverification()) >= 365) {
            checkAdultVerification();
        } else {
            AdultPopup.show(getActivity(), false, "",
                    new AdultPopup.AdultPopupListener() {
                        @Override
                        public void onClickCancel() {
                            getActivity().finish();
                        }

                        @Override
                        public void onClickOk() {
                            AdultManager.getInstance().setAdultPopValue();
                            NavigationUtils.moveDetailActivity(getActivity(), VideoView.ContentType.MOVIE.name(), movieInfo.movieId);
                        }
                    });
        }
    }

    /**
     * playerReady becomes true exactly when checkAdultVerifyage returns false. The callbacks
     * finish the activity, show the content after fixing the orientation, or reopen the detail
     * screen; onPopUp does nothing.
     */
    private void checkAdultVerification() {
        playerReady = !CommonUtils2.checkAdultVerifyage(getActivity(), false, new CommonUtils2.AdultVerifyCallback() {
            @Override
            public void onFinish() {
                getActivity().finish();
            }

            @Override
            public void onPlay() {
                ((PlayerActivity) getActivity()).setOrientation();
                showMovieContent();
            }

            @Override
            public void onPopUpPlay() {
                NavigationUtils.moveDetailActivity(getActivity(), VideoView.ContentType.MOVIE.name(), movieInfo.movieId);
            }

            @Override
            public void onPopUp() {

            }
        });
    }


    /**
     * Removes every left row except META and TAB, walking backwards so that removals keep the
     * indices valid. For example, [META, TAB, RECOMMEND, RECOMMEND] becomes [META, TAB].
     */
    private void clearRecommendItems() {
        for (int i = leftItems.size() - 1; i > -1; i--) {
            if (!leftItems.get(i).getItemType().equals(DetailItem.DetailItemType.META) && !leftItems.get(i).getItemType().equals(DetailItem.DetailItemType.TAB)) {
                leftItems.remove(i);
            }
        }
    }

    /**
     * Saves the current credential and stores "none" while the login is in flight. onLoginResult
     * puts back the saved value if the login fails.
     */
    private void loginWithCredential(String credential) {
        String currentCredential = UserManager.getInstance().getCredential();
        UserManager.getInstance().setCredential("none");

        ApiClient.getInstance(appData).requestLogin("credential", credential, null, null, "0", (errorCode, result) -> {
            onLoginResult(currentCredential, errorCode, result);
        });

    }

    /**
     * Shows the loading state; onMovieLoaded hides it and then handles the response.
     */
    private void loadMovieContents() {
        showLoading();
        ApiClient.getInstance(getActivity()).requestMovieContents(movieId, (errorCode, result) -> {
            onMovieLoaded(errorCode, result);
        });
    }

    /**
     * A cached result is applied at once. Otherwise a LOADING row is placed in the right list in
     * dual mode, or in the left list only in portrait, before the request. The response is
     * observed with the view lifecycle owner, so it stops being delivered once the view is
     * destroyed.
     */
    private void loadRecommendations() {
        if (multiSectionDto != null) {
            applyRecommendations();
        } else {
            if (dualMode) {
                rightItems.clear();
                rightItems.add(new DetailItem(DetailItem.DetailItemType.LOADING));
                rightAdapter.notifyDataSetChanged();
            } else {
                if (Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
                    clearRecommendItems();
                    leftItems.add(new DetailItem(DetailItem.DetailItemType.LOADING));
                    leftAdapter.notifyDataSetChanged();
                }
            }
            ApiService apiService = RestfulService.provideApiService(true, true);
            DetailDataApi.DetailRepository.getInstance().requestMovieRecommendation(apiService, "cf/supermultisections/DN2", movieId).observe(getViewLifecycleOwner(), responseData -> {
                onRecommendationLoaded(responseData);
            });
        }
    }

    /**
     * Packs the launch values under the keys onViewCreated reads back, including the "steroscopic"
     * spelling. videoSpeed is unboxed by putFloat, so it must not be null.
     */
    public static MovieDetailFragment newInstance(String movieId, int pausePosition, String quality, String credential, String stereoscopic, Float videoSpeed, String audioLang, String subtitleLang) {
        MovieDetailFragment fragment = new MovieDetailFragment();
        Bundle args = new Bundle();
        args.putString("id", movieId);
        args.putString("quality", quality);
        args.putInt("position", pausePosition);
        args.putString("credential", credential);
        args.putString("steroscopic", stereoscopic);
        args.putString("audioLang", audioLang);
        args.putString("subtitleLang", subtitleLang);
        args.putFloat("videoSpeed", videoSpeed);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Dual mode keeps only a META row on the left. The single pane adds a TAB row in portrait, for
     * example [META, TAB]; in landscape it is just [META].
     */
    private void resetMetaItems() {
        leftItems.clear();
        if (dualMode) {
            leftItems.add(new DetailItem(DetailItem.DetailItemType.META));
        } else {
            leftItems.add(new DetailItem(DetailItem.DetailItemType.META));
            if (Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
                leftItems.add(new DetailItem(DetailItem.DetailItemType.TAB));
            }
        }
        leftAdapter.notifyDataSetChanged();
    }

    /**
     * Releases the adult gate by clearing playerReady and turning fast seek and gestures back on.
     * It syncs movieId with the loaded movie and hands the player the start position and quality.
     * Then it fills the header, both detail panels and both adapters before starting the banner
     * and notice requests, which are observed with the fragment as lifecycle owner.
     */
    private void showMovieContent() {
        playerReady = false;

        playerFragment.getControllerView().setFastSeekEnable(true);
        playerFragment.getControllerView().enableGestureController();

        movieId = movieInfo.movieId;
        playerFragment.setContentDetailInfo(VideoView.ContentType.MOVIE, movieInfo, startPosition, playerQuality);

        rvLeft.setVisibility(View.VISIBLE);
        rvRight.setVisibility(View.VISIBLE);

        detailMetaView.setMetaInfo(createMetaInfo(movieInfo));
        viewMovieDetail.setMovieDetailInfo(movieInfo, () -> hideLeftDetail());
        viewMovieDetailRight.setMovieDetailInfo(movieInfo, () -> hideRightDetail());

        leftAdapter.setMovieDetailData(movieInfo);
        rightAdapter.setMovieDetailData(movieInfo);

        DetailDataApi.DetailRepository.getInstance().requestMovieBanner(RestfulService.getInstance(), movieInfo.movieId).observe(this, responseData -> onEventBannerLoaded(responseData));
        DetailDataApi.DetailRepository.getInstance().requestNotices(RestfulService.getInstance(), movieInfo.movieId).observe(this, responseData -> onNoticesLoaded(responseData));

        // The player shows its movie-series button only when movieseriesid is non-empty.
        if (!TextUtils.isEmpty(movieInfo.movieseriesid)) {
            playerFragment.setMovieSeriesButton(true);
        } else {
            playerFragment.setMovieSeriesButton(false);
        }

        loadRecommendations();

        requestContentPermission(VideoView.ContentType.MOVIE.toString(), movieId);

        // When any subtitle exists, a "none" entry labelled as subtitles off is put at index 0 of
        // the list.
        if (movieInfo.subtitleList.size() > 0) {
            ResponseSubtitle responseSubtitle = new ResponseSubtitle();
            responseSubtitle.setSubtitleLang("none");
            responseSubtitle.setDesc(getString(R.string.settings_player_subtitle_turnoff));
            responseSubtitle.setMediaType("none");
            movieInfo.subtitleList.add(0, responseSubtitle);
        }
    }

    /**
     * Runs only on the recommendation tab. The right list, cleared first, is used in dual mode or
     * on a tablet in landscape; otherwise rows are appended to the left list, which is trimmed to
     * META and TAB first in single-pane portrait. Each section becomes a RECOMMEND row, and no
     * sections give one RECOMMEND_EMPTY row. For example, three sections in portrait give [META,
     * TAB, R, R, R].
     */
    private void applyRecommendations() {
        if (currentTab != RECOMMEND_TAB) {
            return;
        }

        if (!dualMode && Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
            clearRecommendItems();
        }

        if (dualMode || (DeviceInfo2.isTablet && Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE)) {
            rightItems.clear();
            if (multiSectionDto.getMultiSectionList() != null && multiSectionDto.getMultiSectionList().size() > 0) {
                for (MultiSectionListDto dto : multiSectionDto.getMultiSectionList()) {
                    DetailItem item = new DetailItem(DetailItem.DetailItemType.RECOMMEND);
                    item.setData(dto);
                    rightItems.add(item);
                }
            } else {
                DetailItem item = new DetailItem(DetailItem.DetailItemType.RECOMMEND_EMPTY);
                item.setData(null);
                rightItems.add(item);
            }
            rightAdapter.notifyDataChanged();
        } else {
            if (multiSectionDto.getMultiSectionList() != null && multiSectionDto.getMultiSectionList().size() > 0) {
                for (MultiSectionListDto dto : multiSectionDto.getMultiSectionList()) {
                    DetailItem item = new DetailItem(DetailItem.DetailItemType.RECOMMEND);
                    item.setData(dto);
                    leftItems.add(item);
                }
            } else {
                DetailItem item = new DetailItem(DetailItem.DetailItemType.RECOMMEND_EMPTY);
                item.setData(null);
                leftItems.add(item);
            }
            leftAdapter.notifyDataChanged();
        }
    }

    /**
     * currentTab is set before any loading, so applyRecommendations passes its tab check. The
     * product tab replaces the recommendation area with a single PRODUCT row.
     */
    private void selectTab(int position) {
        mainTabs.tabSelected(position);
        tabs.tabSelected(position);
        fakeTabs.tabSelected(position);
        currentTab = position;

        if (position == RECOMMEND_TAB) {
            loadRecommendations();
        } else if (position == PRODUCT_TAB) {
            if (dualMode) {
                rightItems.clear();
                rightItems.add(new DetailItem(DetailItem.DetailItemType.PRODUCT));
                rightAdapter.notifyDataChanged();
            } else {
                clearRecommendItems();
                leftItems.add(new DetailItem(DetailItem.DetailItemType.PRODUCT));
                leftAdapter.notifyDataChanged();
            }
        }
    }

    /**
     * Arguments are read only while movieId is empty, which is the first view creation. A later
     * view creation keeps the earlier values and only takes a new "position" when it is 0 or
     * above. shopOrderState defaults to "n" and goes to the player's stereoscopic setting.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        if (TextUtils.isEmpty(movieId)) {
            movieId = getArguments().getString("id");
            playerQuality = getArguments().getString("quality");
            startPosition = getArguments().getInt("position");
            pendingCredential = getArguments().getString("credential");
            shopOrderState = getArguments().getString("steroscopic");

            playbackSpeed = getArguments().getFloat("videoSpeed");
            contentType = getArguments().getString("audioLang");
            pendingAction = getArguments().getString("subtitleLang");

            if (TextUtils.isEmpty(shopOrderState)) {
                shopOrderState = "n";
            }
        } else {
            if (getArguments().getInt("position") > -1) {
                startPosition = getArguments().getInt("position");
            }
        }


        if (!TextUtils.isEmpty(pendingCredential)) {
            // Uses the single-argument URLDecoder.decode, which decodes with the platform default
            // charset.
            pendingCredential = URLDecoder.decode(pendingCredential);
        }

        // The order matters: the meta view and tabs must exist before setupRecyclerViews builds
        // the adapters that take them.
        applyPlayerSettings();
        setupMetaView();
        setupTabs();
        setupRecyclerViews();
        playerFragment.setShareClickListener(() -> onShareRequested());
        playerFragment.setSupportStereoScopic(shopOrderState);

        ((TabFocusablePlayer) playerFragment).setTabFocusListener((index) -> onTabFocused(index));

    }

    /**
     * Returns early while detached or before the root view exists. When content is not held behind
     * the adult gate, it clears both lists, moves any open detail panel to the side that fits the
     * new layout, hides the right notice container, rebuilds the meta rows and resizes the banner.
     * For example, in dual mode with the left panel open, the right one is shown and the left
     * hidden.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getActivity() == null || rootView == null) {
            return;
        }

        if (!playerReady) {
            leftItems.clear();
            rightItems.clear();
            if (dualMode) {
                if (viewMovieDetail.getVisibility() == View.VISIBLE) {
                    viewMovieDetailRight.show();
                    viewMovieDetail.hide();
                } else {
                    viewMovieDetailRight.hide();
                }
            } else {
                if (Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
                    if (viewMovieDetailRight.getVisibility() == View.VISIBLE) {
                        viewMovieDetail.show();
                        viewMovieDetailRight.hide();
                    } else {
                        viewMovieDetail.hide();
                    }
                }
            }
            if (layoutContentNoticeDetailRight.getVisibility() == View.VISIBLE) {
                layoutContentNoticeDetailRight.setVisibility(View.GONE);
            }

            if (leftAdapter != null) {
                leftAdapter.notifyDataChanged();
            }
            if (rightAdapter != null) {
                rightAdapter.notifyDataChanged();
            }
            resetMetaItems();
            detailMetaView.changeEventBannerSize();
        }

        // Always ends on the recommendation tab, which refills the recommendation rows from the
        // cache or the network.
        selectTab(RECOMMEND_TAB);
    }

    @Override
    public void onDestroy() {
        // Marks the fragment as destroyed for pending async callbacks.
        super.onDestroy();
        destroyed = true;
    }

    /**
     * Forwards every result to the player first, then handles the codes below. Most of them reopen
     * the detail screen for this movie; some finish the activity when the user cancels.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogTagHelper.INSTANCE.e(TAG, "onActivityResult === " + requestCode + " , " + resultCode);

        if (playerFragment != null) {
            playerFragment.onActivityResult(requestCode, resultCode, data);
        }
        switch (requestCode) {
            // With RESULT_OK and a next action, the player is torn down and NEXT_LIVE_ACTION is
            // returned to the caller together with the credential before finishing. Without a next
            // action, the detail screen is reopened.
            case 100: {
                if (resultCode == Activity.RESULT_OK) {
                    Bundle args = data.getExtras();
                    String nextAction = args.getString("EXTRA_NEXT_ACTION");
                    String credential = args.getString("CREDENTIAL");

                    // hand the pending action back to the caller instead of reloading this screen
                    if (!TextUtils.isEmpty(nextAction)) {
                        playerFragment.destroyVideoView();
                        args = new Bundle();
                        args.putString("EXTRA_NEXT_ACTION", "NEXT_LIVE_ACTION");
                        args.putString("CREDENTIAL", credential);
                        Intent intent = new Intent();
                        intent.putExtras(args);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    } else {
                        NavigationUtils.moveDetailActivity(getActivity(), VideoView.ContentType.MOVIE.name(), movieInfo.movieId);
                    }
                }
            }
            break;

            // After this result, a logged-in user gets the detail screen again; otherwise the
            // activity closes.
            case 105: {
                if (UserManager.getInstance().isLoginState()) {
                    NavigationUtils.moveDetailActivity(getActivity(), VideoView.ContentType.MOVIE.name(), movieInfo.movieId);
                } else {
                    getActivity().finish();
                }
            }
            break;

            // A verified result fetches the PIN info and then reopens the detail screen. An
            // unverified OK does nothing, and any other result code finishes the activity.
            case 1101: {
                if (resultCode == Activity.RESULT_OK) {
                    boolean reuslt = data.getExtras().getBoolean("ADULT_VERIFYAGE_REUSLT", false);
                    if (reuslt) {
                        AdultManager.getInstance().requestUserPinInfo(getActivity(), new AdultManager.PinInfoCallback() {
                            @Override
                            public void onResult() {
                                if (destroyed) return;
                                NavigationUtils.moveDetailActivity(getActivity(), VideoView.ContentType.MOVIE.name(), movieInfo.movieId);
                            }
                        });
                    }
                } else {
                    getActivity().finish();
                }
            }
            break;

            // A verified result fetches the user info and continues in onUserInfoLoaded; a non-OK
            // result finishes the activity.
            case 1001: {
                LogTagHelper.INSTANCE.e(TAG, "onActivityResult 성인인증 결과 === ");
                if (resultCode == Activity.RESULT_OK) {
                    boolean reuslt = data.getExtras().getBoolean("ADULT_VERIFYAGE_REUSLT", false);
                    if (reuslt) {
                        ApiClient.getInstance(appData).requestUserInfo((errorCode, result) -> {
                            onUserInfoLoaded(errorCode, result);
                        });
                    }
                } else {
                    getActivity().finish();
                }
                break;
            }

            // Codes 101, 1002 and 1005 all reopen the detail screen for the current movie,
            // whatever the resultCode.
            case 101:
            case 1002:
            case 1005: {
                LogTagHelper.INSTANCE.e(TAG, "RESULT_CODE_PURCHASE_COMPLETE === ");
                NavigationUtils.moveDetailActivity(getActivity(), VideoView.ContentType.MOVIE.name(), movieInfo.movieId);
            }
            break;

            default:
                break;

        }
    }


    /**
     * Pauses playback and shares the movie with a 115 by 162 dp thumbnail size, converted to
     * pixels, plus a player link built from movieId.
     */
    public void sharedSocial(String url) {
        playerFragment.pauseVideo();

        int w = Utils.dpToPx(getContext(), 115.0F);
        int h = Utils.dpToPx(getContext(), 162.0F);
        String homepage = "https://m.video.example" + "/player/movie.html?movieid=" + movieInfo.movieId;
        shareLink(url, movieInfo.title, "", movieInfo.image, w, h, homepage);
    }


    /**
     * Upper bound in pixels per second for vertical flings on the recommendation tab, applied by
     * the fling listener in setupRecyclerViews.
     */
    private static final int MAX_FLING_VELOCITY_THRESHOLD = 13000;
}
