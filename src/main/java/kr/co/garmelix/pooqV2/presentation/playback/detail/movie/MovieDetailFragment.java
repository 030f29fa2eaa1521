/*
 * Drives a movie detail screen that hosts a player and fills a meta header and two item lists
 * around it. onViewCreated reads the arguments and builds the presenter, meta view, tabs and
 * lists. onResume fetches the movie while movieInfo is null, and onMovieInfoLoaded either starts
 * playback through startMoviePlayback or first routes through adult-restriction checks, keeping
 * isReady true and the controls locked while held. startMoviePlayback binds the loaded movie to
 * the player, meta view, detail views and adapters, then requests the banner and notices. A group
 * filter dialog reports back through a fragment result listener that exists only between onStart
 * and onStop, and its choice refetches through applyFilter. Most user actions also send a UI event
 * log built from movieInfo.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail.movie;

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

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.priterix.utils.PlaybackSpeed;
import com.priterix.utils.Resolution;
import com.quarania.wvbusiness.data.datasource.DataResponse;
import com.quarania.wvbusiness.definition.ContentType;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.datasource.remote.APIConstants;
import kr.co.garmelix.pooqV2.data.datasource.remote.NetworkManager;
import kr.co.garmelix.pooqV2.data.datasource.remote.Service.RestfulService;
import kr.co.garmelix.pooqV2.data.model.CommonResponse;
import kr.co.garmelix.pooqV2.data.model.ResponseChannelsID;
import kr.co.garmelix.pooqV2.data.model.ResponseContentNotices;
import kr.co.garmelix.pooqV2.data.model.ResponseEventMovieBanner;
import kr.co.garmelix.pooqV2.data.model.ResponseListQualities;
import kr.co.garmelix.pooqV2.data.model.ResponseListTextValue;
import kr.co.garmelix.pooqV2.data.model.ResponseMovieID;
import kr.co.garmelix.pooqV2.data.model.ResponsePlayerDetailEvent;
import kr.co.garmelix.pooqV2.data.model.ResponseSubtitle;
import kr.co.garmelix.pooqV2.data.model.ResponseTextItem;
import kr.co.garmelix.pooqV2.data.model.ResponseZzimDelete;
import kr.co.garmelix.pooqV2.data.model.ResponseZzimReg;
import kr.co.garmelix.pooqV2.data.model.list.FilterItemListDto;
import kr.co.garmelix.pooqV2.data.repository.detail.DetailRepository;
import kr.co.garmelix.pooqV2.data.repository.download.DownloadMgr;
import kr.co.garmelix.pooqV2.domain.model.log.UIEventData;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;
import kr.co.garmelix.pooqV2.presentation.base.FilterDialog;
import kr.co.garmelix.pooqV2.presentation.dialog.NetworkFailDialog;
import kr.co.garmelix.pooqV2.presentation.dialog.helper.DialogInterfaceHelper;
import kr.co.garmelix.pooqV2.presentation.playback.PlayerActivity;
import kr.co.garmelix.pooqV2.presentation.playback.detail.BaseDetailFragment;
import kr.co.garmelix.pooqV2.presentation.playback.detail.DetailButton;
import kr.co.garmelix.pooqV2.presentation.playback.detail.DetailMetaView;
import kr.co.garmelix.pooqV2.presentation.playback.detail.DetailReservationButton;
import kr.co.garmelix.pooqV2.presentation.playback.detail.DetailTabView;
import kr.co.garmelix.pooqV2.presentation.playback.detail.DetailItem;
import kr.co.garmelix.pooqV2.presentation.playback.detail.DetailItem.ItemType;
import kr.co.garmelix.pooqV2.presentation.playback.detail.ContentDetailInfo;
import kr.co.garmelix.pooqV2.presentation.playback.detail.vod.ProgramContentNoticeFragment;
import kr.co.garmelix.pooqV2.presentation.playback.playerview.BasePlayerFragment;
import kr.co.garmelix.pooqV2.presentation.playback.playerview.BasePlayerPresenter;
import kr.co.garmelix.pooqV2.presentation.playback.playerview.movie.MoviePlayerFragment;
import kr.co.garmelix.pooqV2.presentation.setting.AdultPasswordDialog;
import kr.co.garmelix.pooqV2.presentation.user.UserViewModel;
import kr.co.garmelix.pooqV2.presentation.user.login.LoginActivity;
import kr.co.garmelix.pooqV2.presentation.util.AdultRestrictManager;
import kr.co.garmelix.pooqV2.presentation.util.FragmentTransactions;
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils;
import kr.co.garmelix.pooqV2.presentation.util.UserSessionManager;
import kr.co.garmelix.pooqV2.presentation.util.AppFlags;
import kr.co.garmelix.pooqV2.presentation.util.UiEventUtil;
import kr.co.garmelix.pooqV2.utils.Errors;
import kr.co.garmelix.pooqV2.utils.Utils;
import kr.co.garmelix.pooqV2.utils.PermissionHelper;
import com.quarania.wvbusiness.domain.storage.DeviceCodecStorage;
import kr.co.garmelix.pooqV2.utils.BundleCompat;
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler;
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventType;
import kr.co.garmelix.pooqV2.utils.log.uievent.LandingPage;
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventAction;
import kr.co.garmelix.pooqV2.utils.log.uievent.CurrentPage;
import kr.co.garmelix.pooqV2.utils.log.uievent.EventSource;
import kr.co.garmelix.pooqV2.utils.DebugLogger;

/**
 * Holds one loaded ResponseMovieID at a time in movieInfo; the event senders, share and several
 * meta callbacks dereference it without a null check, so they rely on a completed load.
 */
public class MovieDetailFragment extends BaseDetailFragment {
    /**
     * Tab indexes used by selectTab; setupTabs builds two tabs, the recommend label at index 0 and
     * an empty label at index 1.
     */
    private static int TAB_PRODUCT = 1;
    private static int TAB_RECOMMEND = 0;
    /**
     * Passed to the download permission and downloadable checks, and cleared through
     * clearAllDialog when picture-in-picture mode starts.
     */
    private final DialogInterfaceHelper dialogHelper = new DialogInterfaceHelper();
    /**
     * Built in the constructor from the simple class name plus a fixed suffix; the same key goes
     * to FilterDialog.newInstance and to the activity-level result listener, so both sides must
     * agree on it.
     */
    private final String filterResultKey;
    private final String logTag;
    /**
     * share appends movieInfo.movieId to this prefix to build the link it sends.
     */
    private final String playerUrlPrefix = "https://m.video-service.example/player/movie.html?movieid=";
    /**
     * Holds the last dialog created by onChangeContentClick so onPipModeEntered can dismiss it;
     * null until the group picker is first opened.
     */
    private FilterDialog filterDialog = null;
    @BindView(R.id.layout_content_notice_detail)
    protected FrameLayout layoutContentNoticeDetail;
    @BindView(R.id.layout_content_notice_detail_right)
    protected FrameLayout layoutContentNoticeDetailRight;
    /**
     * Both adapters are built with the same detailMetaView and tabDetail; leftItems and rightItems
     * are the lists they draw, which this class edits in place and then refreshes.
     */
    private MovieDetailAdapter leftAdapter;
    /**
     * Null until onMovieInfoLoaded accepts a successful response; onCreateView resets it to null,
     * which makes onResume fetch again.
     */
    private ResponseMovieID movieInfo;
    /**
     * Identifier sent to requestMovieContents. Comes from the "id" argument, from a filter choice
     * in applyFilter, or is overwritten with movieInfo.movieId when playback starts; onViewCreated
     * reads arguments only while it is empty.
     */
    private String movieParam;
    /**
     * Three tab strips share the same labels: tabLeft sits in layoutTab, fakeTabView in
     * layoutFakeTab, and tabDetail is only handed to the adapters. selectTab keeps all three on
     * one index.
     */
    private DetailTabView fakeTabView;
    private DetailTabView tabLeft;
    private DetailTabView tabDetail;
    private MovieDetailAdapter rightAdapter;
    /**
     * Replaced by the "videoSpeed" argument in onViewCreated before setupPlayerPresenter reads it.
     */
    private float playbackSpeed = PlaybackSpeed.SPEED1.getSpeed();
    private String credential;
    /**
     * Set in onDestroy; the movie load callback and both restrict-status callbacks check it before
     * touching the fragment.
     */
    private boolean isDestroyed = false;
    /**
     * Given to the presenter only when non-empty, and always passed to playContentNow.
     */
    private String quality;
    /**
     * Read by the scroll, fling and recommend-row logic, which act only while it equals
     * TAB_RECOMMEND.
     */
    private int selectedTab = TAB_RECOMMEND;
    /**
     * -1 means no start position: setupPlayerPresenter skips setPauseTime for it, and applyFilter
     * resets to it when switching movies.
     */
    private long startPosition = -1L;
    /**
     * viewMovieDetail serves the single-pane layout and viewMovieDetailRight the right pane;
     * onConfigurationChanged moves the visible state between them.
     */
    @BindView(R.id.view_movie_detail)
    MovieDetailView viewMovieDetail;
    @BindView(R.id.view_movie_detail_right)
    MovieDetailView viewMovieDetailRight;

    /**
     * Registers on the activity's fragment manager with this fragment as lifecycle owner, so a
     * FilterDialog result with filterResultKey reaches onFilterResult. Called from onStart and
     * paired with the clear in onStop; does nothing while detached.
     */
    private void registerFilterResultListener() {
        if (getActivity() == null) {
            return;
        }

        getActivity().getSupportFragmentManager().setFragmentResultListener(filterResultKey, this, (requestKey, bundle) -> onFilterResult(requestKey, bundle));
    }

    /**
     * All three tab views and selectedTab are updated before the lists are rebuilt, because
     * showRecommendEmpty reads selectedTab and returns without change unless it is TAB_RECOMMEND.
     */
    private void selectTab(int which) {
        this.tabDetail.selectTab(which);
        this.tabLeft.selectTab(which);
        this.fakeTabView.selectTab(which);
        this.selectedTab = which;
        if (which == TAB_RECOMMEND) {
            showRecommendEmpty();
        } else if (which == TAB_PRODUCT) {
            // In right-pane mode the product row replaces the whole right list; otherwise the left
            // list keeps only its META and TAB rows and the product row is appended after them.
            if (isRightPane) {
                rightItems.clear();
                rightItems.add(new DetailItem(ItemType.PRODUCT));
                rightAdapter.refresh();
            } else {
                removeNonMetaItems();
                leftItems.add(new DetailItem(ItemType.PRODUCT));
                leftAdapter.refresh();
            }
        }
    }

    private void sendZzimEvent(boolean isSet) {
        // Every sender below builds a CURRENT_CONTENT_DETAIL click event with the movie id and
        // content type as required parameters and passes it to sendUiEvent. Here status is the
        // requested state, "on" for registration, and is sent right after the request is issued,
        // before the server answers.
        sendUiEvent(new UIEventData.Builder(CurrentPage.CURRENT_CONTENT_DETAIL)
                .actionType(UiEventType.ACTION_TYPE_BUTTON_CLICK)
                .actionItem(UiEventAction.ACTION_ITEM_CONTENT_ZZIM)
                .addRequiredActionParam("id", movieInfo.movieId)
                .addRequiredActionParam("type", contentType.getType())
                .addOptionalActionParam("id", movieInfo.movieGroupId)
                .addOptionalActionParam("type", contentType.getType())
                .addOptionalActionParam("status", isSet ? "on" : "off"));
    }

    private void sendChangeContentEvent() {
        // Sent from onChangeContentClick only after the dialog is shown, so a detached fragment
        // logs nothing.
        sendUiEvent(new UIEventData.Builder(CurrentPage.CURRENT_CONTENT_DETAIL)
                .actionType(UiEventType.ACTION_TYPE_BUTTON_CLICK)
                .actionItem(UiEventAction.ACTION_ITEM_CHANGE_CONTENT)
                .addRequiredActionParam("id", movieInfo.movieId)
                .addRequiredActionParam("type", contentType.getType())
                .addOptionalActionParam("id", movieInfo.movieGroupId)
                .addOptionalActionParam("type", contentType.getType())
                .landing(LandingPage.LANDING_CONTENT_DETAIL));
    }

    private void sendDetailMoreEvent() {
        sendUiEvent(new UIEventData.Builder(CurrentPage.CURRENT_CONTENT_DETAIL)
                .actionType(UiEventType.ACTION_TYPE_BUTTON_CLICK)
                .actionItem(UiEventAction.ACTION_ITEM_DETAIL_MORE)
                .addRequiredActionParam("id", movieInfo.movieId)
                .addRequiredActionParam("type", contentType.getType())
                .landing(LandingPage.LANDING_CONTENT_DETAIL_MORE));
    }

    private void sendEventDetailEvent() {
        sendUiEvent(new UIEventData.Builder(CurrentPage.CURRENT_CONTENT_DETAIL)
                .actionType(UiEventType.ACTION_TYPE_BUTTON_CLICK)
                .actionItem(UiEventAction.ACTION_ITEM_EVENT)
                .addRequiredActionParam("id", movieInfo.movieId)
                .addRequiredActionParam("type", contentType.getType())
                .landing(LandingPage.LANDING_EVENT_DETAIL));
    }

    private void sendMovieMEvent() {
        // The landing parameters carry originalmovieid, the id that onOriginalMovieClick opens in
        // the player.
        sendUiEvent(new UIEventData.Builder(CurrentPage.CURRENT_CONTENT_DETAIL)
                .actionType(UiEventType.ACTION_TYPE_BUTTON_CLICK)
                .actionItem(UiEventAction.ACTION_ITEM_MOVIE_M)
                .addRequiredActionParam("id", movieInfo.movieId)
                .addRequiredActionParam("type", contentType.getType())
                .landing(LandingPage.LANDING_CONTENT_DETAIL)
                .addOptionalLandingParam("id", movieInfo.originalmovieid)
                .addOptionalLandingParam("type", contentType.getType()));
    }

    private void sendNoticeEvent() {
        sendUiEvent(new UIEventData.Builder(CurrentPage.CURRENT_CONTENT_DETAIL)
                .actionType(UiEventType.ACTION_TYPE_BUTTON_CLICK)
                .actionItem(UiEventAction.ACTION_ITEM_NOTICE)
                .addRequiredActionParam("id", movieInfo.movieId)
                .addRequiredActionParam("type", contentType.getType())
                .landing(LandingPage.LANDING_NOTICE_DETAIL));
    }

    private void sendShareEvent(String shareApp) {
        // facebook, twitter and kakao map to the SNS share item with that name as share_type;
        // copylink maps to the copy item with share_type "copy". Any other string falls through
        // the switch and the event goes out without an action item, and a null shareApp throws
        // NullPointerException at the switch.
        UIEventData.Builder builder = new UIEventData.Builder(CurrentPage.CURRENT_CONTENT_DETAIL)
                .actionType(UiEventType.ACTION_TYPE_BUTTON_CLICK)
                .addRequiredActionParam("id", movieInfo.movieId)
                .addRequiredActionParam("type", contentType.getType());
        switch (shareApp) {
            case "facebook":
            case "twitter":
            case "kakao":
                builder.actionItem(UiEventAction.ACTION_ITEM_SNS_SHARE)
                        .addOptionalActionParam("share_type", shareApp);
                break;
            case "copylink":
                builder.actionItem(UiEventAction.ACTION_ITEM_COPY)
                        .addOptionalActionParam("share_type", "copy");
                break;
        }
        sendUiEvent(builder);
    }

    private void sendPlayEvent() {
        sendUiEvent(new UIEventData.Builder(CurrentPage.CURRENT_CONTENT_DETAIL)
                .actionType(UiEventType.ACTION_TYPE_BUTTON_CLICK)
                .actionItem(UiEventAction.ACTION_ITEM_PLAY)
                .addRequiredActionParam("id", movieInfo.movieId)
                .addRequiredActionParam("type", contentType.getType())
                .landing(LandingPage.LANDING_EVENT_HALF_PLAYER));
    }

    /**
     * Converts each ResponseTextItem into a FilterItemListDto with text as title and value as API
     * parameters, keeping list order; an empty list gives an empty result, and any other element
     * type fails the cast.
     */
    private List toFilterItems(List list) {
        List result = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            FilterItemListDto dto = new FilterItemListDto();
            ResponseTextItem item = (ResponseTextItem) it.next();
            dto.setTitle(item.text);
            dto.setApiParameters(item.value);
            result.add(dto);
        }
        return result;
    }

    private ContentDetailInfo toMetaInfo(ResponseMovieID data) {
        // Each setter receives exactly the response field on its line, for example movieId goes to
        // setTitle and the unescaped title to setReleaseYear; keep these pairs as written when
        // changing the mapping, since ContentDetailInfo's consumers read them that way.
        ContentDetailInfo meta = new ContentDetailInfo();
        meta.setPremium(application.isQuaraniaOn());
        meta.setContentType(ContentType.MOVIE);
        meta.setTitle(data.movieId);
        meta.setSubtitle(data.targetAge);
        meta.setPosterUrl(data.cpName);
        ArrayList<String> tags = new ArrayList<>();
        String[] s = data.moviemarks;
        // Tags are set only when moviemarks is non-null; otherwise setTags is never called and
        // ContentDetailInfo keeps its own default.
        if (s != null) {
            Collections.addAll(tags, s);
            meta.setTags(tags);
        }
        meta.setReleaseYear(Utils.unescapeAngleBrackets(data.title));
        meta.setSeriesId(data.rating);
        String category = "";
        ResponseListTextValue responseListTextValue = data.genre;
        // Only the first genre's text starts the category; a null genre or an empty list leaves
        // category empty.
        if (responseListTextValue != null && responseListTextValue.list.size() > 0) {
            category = data.genre.list.get(0).text + "";
        }
        // playtime is parsed as an integer and divided by 60 with integer division, so "125" gives
        // 2 and "59" gives 0; a non-numeric value throws NumberFormatException. With no genre the
        // number starts the string; otherwise, for a genre text G, category becomes G, a space,
        // the separator, a space, 2 and the minute string.
        if (!TextUtils.isEmpty(data.playtime)) {
            int hour = Integer.parseInt(data.playtime) / 60;
            if (TextUtils.isEmpty(category)) {
                category = category + hour + getString(R.string.str_minute);
            } else {
                category = category + " " + getContext().getString(R.string.str_dot_change) + " " + hour + getString(R.string.str_minute);
            }
        }
        // "0" appends the all-ages string, "21" appends the age-limit string, and any other
        // non-empty value appends itself followed by the age string, e.g. "15" then str_age. Every
        // branch starts with the separator, even when category is still empty.
        if (!TextUtils.isEmpty(data.targetAge)) {
            if (data.targetAge.equals("0")) {
                category = category + " " + getContext().getString(R.string.str_dot_change) + " " + getContext().getString(R.string.str_all);
            } else if (data.targetAge.equals("21")) {
                category = category + " " + getContext().getString(R.string.str_dot_change) + " " + getContext().getString(R.string.str_age_limit);
            } else {
                category = category + " " + getContext().getString(R.string.str_dot_change) + " " + data.targetAge + getContext().getString(R.string.str_age);
            }
        }
        meta.setCategory(category);
        // With the application flag on, adult is always false; otherwise it is true only for
        // downloadable equal to "y" in any case. downloadable and zzim must be non-null, since
        // equalsIgnoreCase is called on them.
        if (application.isQuaraniaOn()) {
            meta.setAdult(false);
        } else {
            meta.setAdult(data.downloadable.equalsIgnoreCase("y"));
        }
        if (data.zzim.equalsIgnoreCase("y")) {
            meta.setHd(true);
        } else {
            meta.setHd(false);
        }
        meta.setThumbnailUrl(data.comment);
        meta.setMovieGroup(data.moviegroup);
        meta.setTypeTag(data.tags);
        meta.setTagValue(data.directors);
        meta.setGenreTag(data.actors);
        meta.setActors(data.synopsis);
        // A non-empty originalmovieid sets both the share URL to that id and, below, the live
        // flag; when it is empty neither setter is called.
        if (!TextUtils.isEmpty(data.originalmovieid)) {
            meta.setShareUrl(data.originalmovieid);
        }
        meta.setVersion(data.releaseDate);
        meta.setTimeInfo(data.country);
        meta.setRuntime(data.deliverationInfo);
        if (!TextUtils.isEmpty(data.originalmovieid)) {
            meta.setLive(true);
        }
        // qualities must be non-null here, since its mediatypes field is read directly.
        meta.setSubtitleLanguages(data.qualities.mediatypes);
        return meta;
    }

    /**
     * Picks the group entry whose value equals the current movieId, which FilterDialog receives as
     * the preselected item; with no match or an empty list it returns a new DTO with nothing set,
     * never null.
     */
    private FilterItemListDto findFilterItem(List list) {
        FilterItemListDto filterItem = new FilterItemListDto();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ResponseTextItem item = (ResponseTextItem) it.next();
            if (item.value.equals(movieInfo.movieId)) {
                filterItem.setTitle(item.text);
                filterItem.setApiParameters(item.value);
                return filterItem;
            }
        }
        return filterItem;
    }

    private void setupMetaView() {
        // Creates the meta header and wires its callbacks to this fragment. It must run before
        // setupRecyclerViews, because both adapters are constructed with detailMetaView.
        detailMetaView = new DetailMetaView(getContext(), ContentType.MOVIE, new DetailMetaView.DetailMetaListener() {
            @Override
            public void onPermissionNoticeClick(String permissionNoticeText) {
            }

            @Override
            public void onGroupClick() {
                // The group control opens the same picker as the change-content action.
                onChangeContentClick();
            }

            @Override
            public void onScheduleClick() {
            }

            @Override
            public void onOriginalMovieClick() {
                // Opens a new player for originalmovieid through moveToPlayer, then logs the
                // click.
                MovieDetailFragment.this.moveToPlayer(MovieDetailFragment.this.movieInfo.originalmovieid);
                MovieDetailFragment.this.sendMovieMEvent();
            }

            @Override
            public void onStreamClick() {
                // Without a player fragment or player nothing happens, not even the event.
                // Playback starts only when not already playing; otherwise a now-playing toast
                // appears, and the play event is sent in both cases.
                if (MovieDetailFragment.this.playerFragment != null && MovieDetailFragment.this.playerFragment.getPlayer() != null) {
                    if (!MovieDetailFragment.this.playerFragment.getPlayer().isPlaying()) {
                        MovieDetailFragment.this.playerFragment.onClickStreamingPlay();
                    } else {
                        Toast.makeText(MovieDetailFragment.this.getContext().getApplicationContext(), MovieDetailFragment.this.getString(R.string.now_playing), Toast.LENGTH_SHORT).show();
                    }
                    MovieDetailFragment.this.sendPlayEvent();
                }
            }

            @Override
            public void onWatchVodClick() {
            }

            @Override
            public void onDownloadClick() {
                // A logged-out user goes to LoginActivity started by the activity with request
                // code 101, which onActivityResult handles by reopening the player.
                if (!UserSessionManager.getInstance().isLoggedIn()) {
                    Intent i = new Intent();
                    i.setClass(MovieDetailFragment.this.getContext(), LoginActivity.class);
                    i.setAction(DeepLinkHandler.intentActionStart);
                    MovieDetailFragment.this.getActivity().startActivityForResult(i, 101);
                    return;
                }
                ResponseListQualities qualities = MovieDetailFragment.this.movieInfo.qualities;
                // Audio-only entries are not offered for download
                Iterator<ResponseListQualities.Item> qualityIterator = qualities.list.iterator();
                // Removing through the iterator drops entries during the loop without
                // ConcurrentModificationException; it changes movieInfo.qualities.list itself, so
                // the audio entry is also gone for the download info stored below.
                while (qualityIterator.hasNext()) {
                    ResponseListQualities.Item item = qualityIterator.next();
                    if (item.id.equalsIgnoreCase(Resolution.AUDIO.getStr())) {
                        qualityIterator.remove();
                    }
                }
                // A nonzero code means a permission check is needed; it is set only on API level
                // 28 or lower, so newer devices go straight to checkDownloadable.
                int permissionCode = 0;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    permissionCode = 100;
                }
                // Download info is stored before the permission check, and
                // onRequestPermissionsResult stores the same values again after a permission
                // answer.
                DownloadMgr.getInstance().setDownloadInfo(ContentType.MOVIE, MovieDetailFragment.this.movieInfo.movieId, MovieDetailFragment.this.movieInfo.title, MovieDetailFragment.this.movieInfo.image, "n", MovieDetailFragment.this.movieInfo.qualities);
                if (permissionCode != 0) {
                    PermissionHelper permissionHelper = PermissionHelper.instance;
                    FragmentActivity activity = MovieDetailFragment.this.getActivity();
                    // Without the permission the activity is cast to BaseActivity to request it
                    // and this click ends; checkDownloadable is not called on that path.
                    if (!permissionHelper.hasPermission(activity, permissionCode)) {
                        ((BaseActivity) MovieDetailFragment.this.getActivity()).checkPermission(MovieDetailFragment.this.dialogHelper);
                        return;
                    }
                }
                DownloadMgr.getInstance().checkDownloadable(MovieDetailFragment.this.getActivity(), "", "", "", MovieDetailFragment.this.dialogHelper);
            }

            @Override
            public void onShareClick() {
                MovieDetailFragment.this.refreshPlayer();
            }

            @Override
            public void onFavorChanged(final DetailButton zzim) {
                // Gates in order: a logged-out user goes to login with code 101, the application
                // flag only shows a toast, and otherwise movieInfo.zzim decides. Exactly "n" in
                // any case registers; any other value deletes.
                if (!UserSessionManager.getInstance().isLoggedIn()) {
                    Intent i = new Intent();
                    i.setClass(MovieDetailFragment.this.getActivity(), LoginActivity.class);
                    i.setAction(DeepLinkHandler.intentActionStart);
                    MovieDetailFragment.this.getActivity().startActivityForResult(i, 101);
                } else if (MovieDetailFragment.this.application.isQuaraniaOn()) {
                    Toast.makeText(MovieDetailFragment.this.getContext(), MovieDetailFragment.this.getString(R.string.not_support_wavveon), Toast.LENGTH_SHORT).show();
                } else if (MovieDetailFragment.this.movieInfo.zzim.equalsIgnoreCase("n")) {
                    // The button shows loading until the result handler calls showButton; the
                    // lambda passes zzim along so the same button is reset.
                    zzim.showLoading();
                    NetworkManager.getInstance().requestZzimReg(MovieDetailFragment.this.movieInfo.movieId, "movie", "y", (url, responseBase) -> onZzimRegResult(zzim, url, responseBase));
                    MovieDetailFragment.this.sendZzimEvent(true);
                } else {
                    zzim.showLoading();
                    NetworkManager.getInstance().requestZzimDelete("movie", MovieDetailFragment.this.movieInfo.movieId, "y", (url, responseBase) -> onZzimDeleteResult(zzim, url, responseBase));
                    MovieDetailFragment.this.sendZzimEvent(false);
                }
            }

            // On success both zzim and alarm become "y", so the next click takes the delete
            // branch; on failure the flags stay unchanged and the shared error dialog appears. A
            // null response throws at isSuccess.
            private void onZzimRegResult(DetailButton zzim, APIConstants.URL url, Object responseBase) {
                ResponseZzimReg res = (ResponseZzimReg) responseBase;
                zzim.showButton();
                if (res.isSuccess()) {
                    Toast.makeText(MovieDetailFragment.this.getContext(), MovieDetailFragment.this.getString(R.string.instant_movie_zzim_reg_completion), Toast.LENGTH_SHORT).show();
                    MovieDetailFragment.this.movieInfo.zzim = "y";
                    MovieDetailFragment.this.movieInfo.alarm = "y";
                    zzim.setActive();
                    return;
                }
                Errors.showErrorDialog(MovieDetailFragment.this.getActivity(), res, false);
            }

            // Mirror of the registration handler: success sets zzim and alarm to "n" so the next
            // click registers again.
            private void onZzimDeleteResult(DetailButton zzim, APIConstants.URL url, Object responseBase) {
                ResponseZzimDelete res = (ResponseZzimDelete) responseBase;
                zzim.showButton();
                if (res.isSuccess()) {
                    Toast.makeText(MovieDetailFragment.this.getContext(), MovieDetailFragment.this.getString(R.string.instant_movie_zzim_delete_completion), Toast.LENGTH_SHORT).show();
                    MovieDetailFragment.this.movieInfo.zzim = "n";
                    MovieDetailFragment.this.movieInfo.alarm = "n";
                    zzim.setInactive();
                    return;
                }
                Errors.showErrorDialog(MovieDetailFragment.this.getActivity(), res, false);
            }

            @Override
            public void onEventClick(ResponsePlayerDetailEvent event) {
                // Opens the event detail screen for the banner's event id, then logs the click.
                MoveActivityUtils.moveToEventDetail(MovieDetailFragment.this.getActivity(), event.getEventid());
                MovieDetailFragment.this.sendEventDetailEvent();
            }

            public void onChangeContentClick() {
                // Builds the dialog from movieInfo.moviegroup.list with the current movie
                // preselected and index 0, and stores it in filterDialog even if the activity is
                // null; only then does it return without showing or logging. moviegroup and its
                // list must be non-null.
                MovieDetailFragment.this.filterDialog = FilterDialog.newInstance(MovieDetailFragment.this.filterResultKey, MovieDetailFragment.this.findFilterItem(MovieDetailFragment.this.movieInfo.moviegroup.list), MovieDetailFragment.this.toFilterItems(MovieDetailFragment.this.movieInfo.moviegroup.list), 0);
                if (MovieDetailFragment.this.getActivity() == null) {
                    return;
                }
                MovieDetailFragment.this.filterDialog.showDialog(MovieDetailFragment.this.getActivity());
                MovieDetailFragment.this.sendChangeContentEvent();
            }

            @Override
            public void onHomeShoppingDetailClick(String link) {
            }

            @Override
            public void onGenreSelected(int position) {
            }

            @Override
            public void onNoticeItemClick(ResponseContentNotices.ResponsePlayerNoticeDetail item) {
                // In right-pane mode the notice fragment takes the right container and the right
                // detail view is hidden; in single-pane mode viewMovieDetail is left as is and
                // only the notice container is shown.
                ProgramContentNoticeFragment fragment = ProgramContentNoticeFragment.newInstance(item);
                if (MovieDetailFragment.this.isRightPane) {
                    FragmentTransactions.addFragment(MovieDetailFragment.this.getChildFragmentManager(), fragment, R.id.layout_content_notice_detail_right, ProgramContentNoticeFragment.class.getSimpleName());
                    MovieDetailFragment.this.layoutContentNoticeDetailRight.setVisibility(View.VISIBLE);
                    MovieDetailFragment.this.viewMovieDetailRight.setVisibility(View.GONE);
                } else {
                    FragmentTransactions.addFragment(MovieDetailFragment.this.getChildFragmentManager(), fragment, R.id.layout_content_notice_detail, ProgramContentNoticeFragment.class.getSimpleName());
                    MovieDetailFragment.this.layoutContentNoticeDetail.setVisibility(View.VISIBLE);
                }
                MovieDetailFragment.this.sendNoticeEvent();
            }

            @Override
            public void onActionClick(String action) {
                MovieDetailFragment.this.onButtonAction(action);
            }

            @Override
            public void onMoreInfoClick() {
                // Shows the detail view only when it is not already visible; in right-pane mode
                // the notice container is hidden at the same time, because the two take turns on
                // the right side. The event is sent whether or not anything changed.
                if (MovieDetailFragment.this.isRightPane) {
                    if (MovieDetailFragment.this.viewMovieDetailRight.getVisibility() != View.VISIBLE) {
                        MovieDetailFragment.this.viewMovieDetailRight.show();
                        MovieDetailFragment.this.layoutContentNoticeDetailRight.setVisibility(View.GONE);
                    }
                } else if (MovieDetailFragment.this.viewMovieDetail.getVisibility() != View.VISIBLE) {
                    MovieDetailFragment.this.viewMovieDetail.show();
                }
                MovieDetailFragment.this.sendDetailMoreEvent();
            }

            @Override
            public void onAlarmOn(ResponseChannelsID.Item live, DetailReservationButton alarm) {
            }

            @Override
            public void onAlarmOff(ResponseChannelsID.Item live, DetailReservationButton alarm) {
            }

            @Override
            public boolean isHdrSupported() {
                // Asks the device codec storage about HDR support for the current activity.
                return DeviceCodecStorage.INSTANCE.isSupportHDR(MovieDetailFragment.this.getActivity());
            }
        });
    }

    private void setupPlayerPresenter() {
        // Configures a presenter on playerFragment: quality only when non-empty and pause time
        // only when startPosition is above -1. setMediaCode receives contentId and
        // setSubtitleLanguage receives programId, which onViewCreated took from the "audioLang"
        // and "subtitleLang" arguments.
        BasePlayerPresenter playerPresenter = new BasePlayerPresenter(this.playerFragment);
        playerPresenter.setContentType(ContentType.MOVIE);
        if (!TextUtils.isEmpty(this.quality)) {
            playerPresenter.setPlayQuality(this.quality);
        }
        long startPosition = this.startPosition;
        if (startPosition > -1) {
            playerPresenter.setPauseTime(startPosition);
        }
        playerPresenter.setPlaybackSpeed(this.playbackSpeed);
        playerPresenter.setMediaCode(this.contentId);
        playerPresenter.setSubtitleLanguage(this.programId);
    }

    private void setupRecyclerViews() {
        // movieInfo is still null when onViewCreated calls this, because onCreateView cleared it;
        // the adapters receive the movie later through setMovie in startMoviePlayback.
        leftAdapter = new MovieDetailAdapter(getContext(), leftItems, detailMetaView, tabDetail, movieInfo, multiSectionListener);
        rightAdapter = new MovieDetailAdapter(getContext(), rightItems, detailMetaView, tabDetail, movieInfo, multiSectionListener);
        rvLeft.setHasFixedSize(true);
        rvLeft.setAdapter(leftAdapter);
        rvLeft.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Cells refresh only on the recommend tab.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && selectedTab == TAB_RECOMMEND) {
                    MovieDetailFragment.this.refreshVisibleCells();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // scrollDistance keeps only the latest step's absolute dy. Visible cells refresh
                // on steps of at most 300 pixels or when the scroll state is 0; larger steps skip
                // the refresh until the list settles.
                MovieDetailFragment.this.scrollDistance = Math.abs(dy);
                if (Math.abs(dy) <= 300 || recyclerView.getScrollState() == 0) {
                    MovieDetailFragment.this.refreshVisibleCells();
                }
                // The fake tab bar is only shown in portrait once the tabs scroll out of view
                if (Utils.getOrientation(MovieDetailFragment.this.getContext()) == 1) {
                    // The reference height is the player placeholder's height, or the player's own
                    // height when the placeholder has none; with neither available the method
                    // returns early and skips super.onScrolled. The fake bar shows past meta
                    // height minus that height, e.g. meta 900 and player 600 show it once the
                    // offset exceeds 300.
                    int scrollY = rvLeft.computeVerticalScrollOffset();
                    int screenHeight;
                    if (MovieDetailFragment.this.detailMetaView.layoutPlayerDummy.getHeight() > 0) {
                        screenHeight = MovieDetailFragment.this.detailMetaView.layoutPlayerDummy.getHeight();
                    } else {
                        if (MovieDetailFragment.this.playerFragment == null || MovieDetailFragment.this.playerFragment.getPlayer() == null) {
                            return;
                        }
                        screenHeight = MovieDetailFragment.this.playerFragment.getPlayer().getHeight();
                    }
                    if (scrollY > MovieDetailFragment.this.detailMetaView.getHeight() - screenHeight) {
                        MovieDetailFragment.this.layoutFakeTabFilter.setVisibility(View.VISIBLE);
                    } else if (rvLeft.getLayoutManager() instanceof LinearLayoutManager) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) rvLeft.getLayoutManager();
                        // Below that offset, the view types of the first and last visible rows
                        // decide: 100 first or 101 last hides the fake bar, anything else shows
                        // it. A null holder returns early and leaves the visibility unchanged.
                        int firstItem = layoutManager.findFirstVisibleItemPosition();
                        int lastItem = layoutManager.findLastVisibleItemPosition();
                        RecyclerView.ViewHolder firstHolder = rvLeft.findViewHolderForAdapterPosition(firstItem);
                        RecyclerView.ViewHolder lastHolder = rvLeft.findViewHolderForAdapterPosition(lastItem);
                        if (firstHolder == null || lastHolder == null) {
                            return;
                        }
                        int firstItemViewType = firstHolder.getItemViewType();
                        int lastItemViewType = lastHolder.getItemViewType();
                        if (firstItemViewType == 100 || lastItemViewType == 101) {
                            MovieDetailFragment.this.layoutFakeTabFilter.setVisibility(View.GONE);
                        } else {
                            MovieDetailFragment.this.layoutFakeTabFilter.setVisibility(View.VISIBLE);
                        }
                    } else {
                        MovieDetailFragment.this.layoutFakeTabFilter.setVisibility(View.GONE);
                    }
                } else {
                    MovieDetailFragment.this.layoutFakeTabFilter.setVisibility(View.GONE);
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        rvLeft.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                // Only on the recommend tab and above 13000 pixels per second is the fling
                // replaced by one capped at 13000 with the same sign, e.g. -20000 becomes -13000;
                // returning true consumes the original. The cap equals the threshold, so the
                // capped fling itself is never capped again by this check.
                if (selectedTab != TAB_RECOMMEND || Math.abs(velocityY) <= 13000) {
                    return false;
                }
                int cappedVelocityY = ((int) Math.signum((double) velocityY)) * 13000;
                rvLeft.fling(velocityX, cappedVelocityY);
                return true;
            }
        });
        rvLeft.setLayoutManager(new LinearLayoutManager(getContext()));
        rvRight.setHasFixedSize(true);
        rvRight.setAdapter(rightAdapter);
        rvRight.setLayoutManager(new LinearLayoutManager(getContext()));
        // Must come after the adapters exist, since refreshMetaItems calls notifyDataSetChanged on
        // leftAdapter.
        refreshMetaItems();
    }

    private void setupTabs() {
        // Clearing layoutTab first keeps a recreated view from holding two strips. Must run before
        // setupRecyclerViews, which passes tabDetail to both adapters, and before any selectTab
        // call.
        layoutTab.removeAllViews();
        String[] tabs = {getString(R.string.tab_recommend), ""};
        tabDetail = new DetailTabView(getContext(), which -> onMainTabSelected(which));
        this.tabDetail.setTabs(tabs);
        tabLeft = new DetailTabView(getContext(), which -> onLeftTabSelected(which));
        this.tabLeft.setTabs(tabs);
        layoutTab.addView(this.tabLeft);
        fakeTabView = new DetailTabView(getContext(), which -> onFakeTabSelected(which));
        this.fakeTabView.setTabs(tabs);
        layoutFakeTab.addView(this.fakeTabView);
    }

    private void onFilterResult(String requestKey, Bundle result) {
        // Reads the chosen FilterItemListDto under "selected_item" and the list index under
        // "selected_filter_list_idx" from the result bundle.
        applyFilter((FilterItemListDto) BundleCompat.instance.getParcelableCompat(result, "selected_item", FilterItemListDto.class), result.getInt("selected_filter_list_idx"));
    }

    /**
     * All three strips route to selectTab, so a tap on any one moves the other two to the same
     * tab.
     */
    private void onMainTabSelected(int which) {
        selectTab(which);
    }

    private void onLeftTabSelected(int which) {
        selectTab(which);
    }

    private void onFakeTabSelected(int which) {
        selectTab(which);
    }

    private void moveToMovieAndFinish() {
        // Retry path of NetworkFailDialog: opens the movie content again with movieParam and
        // finishes the current activity, so the reload happens in a new screen.
        MoveActivityUtils.moveToContent(getActivity(), ContentType.MOVIE.getType(), this.movieParam);
        getActivity().finish();
    }

    private void onMovieInfoLoaded(APIConstants.URL url, Object responseBase) {
        // Ignored entirely after onDestroy. On success movieInfo is replaced and the rating goes
        // to the player before the age check. An empty targetAge or one below 18 plays directly,
        // e.g. "15" plays and "18" goes on to the restriction setting; a non-numeric value throws
        // NumberFormatException.
        ResponseMovieID res = (ResponseMovieID) responseBase;
        if (!this.isDestroyed) {
            hideProgress();
            if (res != null && res.isSuccess()) {
                this.movieInfo = res;
                this.playerFragment.setMovieRating(this.movieInfo);
                if (TextUtils.isEmpty(this.movieInfo.targetAge) || Integer.parseInt(this.movieInfo.targetAge) < 18) {
                    startMoviePlayback();
                    return;
                }
                DebugLogger.INSTANCE.logDebug(logTag, "getAdultOption = " + AdultRestrictManager.getInstance().getRestrictSetting());
                // The hash test and equals together set branch to 0 only for exactly "L" and to 1
                // only for exactly "N"; any other value keeps 65535. A null setting throws at
                // hashCode.
                String restrictSetting = AdultRestrictManager.getInstance().getRestrictSetting();
                char branch = 65535;
                int hashCode = restrictSetting.hashCode();
                if (hashCode != 76) {
                    if (hashCode == 78 && restrictSetting.equals("N")) {
                        branch = 1;
                    }
                } else if (restrictSetting.equals("L")) {
                    branch = 0;
                }
                // Setting "L": when the pop-up is due, isReady is set and checkAdultAndPlay
                // decides; otherwise orientation is refreshed and playback starts. Every other
                // setting, "N" included, goes through startPlayback.
                if (branch == 0) {
                    if (AdultRestrictManager.getInstance().shouldShowPopUp()) {
                        isReady = true;
                        checkAdultAndPlay();
                    } else {
                        ((PlayerActivity) getActivity()).refreshOrientation();
                        startMoviePlayback();
                    }
                } else if (branch != 1) {
                    startPlayback();
                } else {
                    startPlayback();
                }
                // isReady still true here means playback is held for the adult checks, so fast
                // seek is disabled and the controls locked; startMoviePlayback clears isReady and
                // undoes both.
                if (isReady) {
                    this.playerFragment.getControllerView().setFastSeekEnable(false);
                    this.playerFragment.getControllerView().lockControls();
                    return;
                }
                return;
            }
            // A null response or result code 999 offers a retry dialog, which reopens the movie
            // screen and finishes this activity. Any other failure shows the shared error dialog.
            if (res == null || res.getResultCode() == 999) {
                NetworkFailDialog.show(getActivity(), false, () -> moveToMovieAndFinish());
            } else {
                Errors.showErrorDialog(getActivity(), res, true);
            }
        }
    }

    private void onBannerLoaded(CommonResponse response) {
        // getResult is cast to ResponseEventMovieBanner; a null result or an empty list leaves the
        // meta view's event data as it was.
        ResponseEventMovieBanner res = (ResponseEventMovieBanner) response.getResult();
        // Only the first banner is used. Its size is adjusted right away on a
        // tablet.
        if (res != null && res.getList() != null && res.getList().size() > 0) {
            detailMetaView.setEventData((ResponsePlayerDetailEvent) res.getList().get(0));
            if (AppFlags.isTablet) {
                detailMetaView.adjustEventBannerSize();
            }
        }
    }

    private void onNoticesLoaded(CommonResponse response) {
        // Only the first notice is considered, and only when its status is non-empty and equals
        // "Y" ignoring case, so "y" passes as well; otherwise content notices are left unset.
        ResponseContentNotices res = (ResponseContentNotices) response.getResult();
        if (res != null && res.getList() != null && res.getList().size() > 0 && !TextUtils.isEmpty(((ResponseContentNotices.ResponsePlayerNoticeDetail) res.getList().get(0)).getStatus()) && ((ResponseContentNotices.ResponsePlayerNoticeDetail) res.getList().get(0)).getStatus().equalsIgnoreCase("y".toUpperCase())) {
            detailMetaView.setContentNotices((ResponseContentNotices.ResponsePlayerNoticeDetail) res.getList().get(0));
        }
    }

    /**
     * Passed to bindData as the close action of the single-pane detail view; the right-pane twin
     * below does the same for viewMovieDetailRight.
     */
    private void hideMovieDetail() {
        viewMovieDetail.setVisibility(View.GONE);
    }

    private void hideMovieDetailRight() {
        viewMovieDetailRight.setVisibility(View.GONE);
    }

    private void moveToPlayer(String movieId) {
        // Starts a new player for the given id with autoplay "n" and the requestKey of the hosting
        // PlayerActivity; the host must be a PlayerActivity, or the cast throws
        // ClassCastException.
        Bundle b = new Bundle();
        b.putString("contentType", ContentType.MOVIE.getType());
        b.putString("contentId", movieId);
        b.putString("autoplay", "n");
        b.putString("streoscopic", "n");
        b.putString("requestKey", ((PlayerActivity) getActivity()).requestKey);
        MoveActivityUtils.startPlayer(requireActivity(), b);
    }

    /**
     * playbackSpeed is unboxed, so it must not be null.
     */
    public static MovieDetailFragment newInstance(String id, long startPosition, String resolution, String credential, String mode, Float playbackSpeed, String audioOrFLanguage, String subtitleOrPosLanguage) {
        // Keys must match those read in onViewCreated; audioOrFLanguage and subtitleOrPosLanguage
        // become contentId and programId there, and a position of -1 means no start position.
        MovieDetailFragment fragment = new MovieDetailFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("quality", resolution);
        args.putLong("position", startPosition);
        args.putString("credential", credential);
        args.putString("steroscopic", mode);
        args.putString("audioLang", audioOrFLanguage);
        args.putString("subtitleLang", subtitleOrPosLanguage);
        args.putFloat("videoSpeed", playbackSpeed.floatValue());
        fragment.setArguments(args);
        return fragment;
    }

    private void applyFilter(FilterItemListDto filter, int index) {
        // Switches to another movie of the group: stops the current player, sets both the
        // presenter's pause time and startPosition to -1 so no earlier position carries over, then
        // refetches; the answer arrives in onMovieInfoLoaded. Needs a player to exist.
        movieParam = filter.getApiParameters();
        this.playerFragment.getPlayer().stop();
        this.playerFragment.getPlaybackPresenter().setPauseTime(-1L);
        this.startPosition = -1L;
        requestMovieContents2();
    }

    private void checkAdultAndPlay() {
        // Without a password, or when not adult-verified, falls through to startPlayback. With a
        // password and verification the password dialog decides: closing finishes the activity,
        // and confirming saves the pop-up time and reopens the player through moveToPlayer rather
        // than playing in place.
        if (!AdultRestrictManager.getInstance().isPasswordEnabled()) {
            startPlayback();
        } else if (AdultRestrictManager.getInstance().isAdultVerified()) {
            new AdultPasswordDialog(requireActivity(), false, "", new AdultPasswordDialog.OnPasswordListener() {
                @Override
                public void onClose() {
                    requireActivity().finish();
                }

                @Override
                public void onClickOk() {
                    AdultRestrictManager.getInstance().savePopUpTime();
                    moveToPlayer(movieInfo.movieId);
                }
            }).show(getChildFragmentManager(), "AdultPasswordDialog");
        } else {
            startPlayback();
        }
    }

    private void startPlayback() {
        // isReady becomes the negation of Utils.checkAdultAndPlay's return value, so a false
        // return keeps the controls locked in onMovieInfoLoaded until onPlay reaches
        // startMoviePlayback. onFinish closes the activity when a password is set or the user is
        // not adult-verified.
        isReady = !Utils.checkAdultAndPlay(getActivity(), false, new Utils.PlaybackAuthListener() {
            @Override
            public void onPlay() {
                ((PlayerActivity) getActivity()).refreshOrientation();
                startMoviePlayback();
            }

            @Override
            public void onFinish() {
                if (AdultRestrictManager.getInstance().isPasswordEnabled() || !AdultRestrictManager.getInstance().isAdultVerified()) {
                    getActivity().finish();
                }
            }

            @Override
            public void onAuthConfirmed() {
            }
        });
    }

    private void unregisterFilterResultListener() {
        if (getActivity() == null) {
            return;
        }

        // Called from onStop; skipped while detached, in which case the listener registered in
        // onStart is not cleared here.
        getActivity().getSupportFragmentManager().clearFragmentResultListener(filterResultKey);
    }

    private void removeNonMetaItems() {
        // Walks backwards so each removal does not shift indexes still to be visited; e.g. META,
        // TAB, PRODUCT, EMPTY loses EMPTY and then PRODUCT. Callers refresh the adapter
        // themselves.
        for (int i = leftItems.size() - 1; i > -1; i--) {
            if (!leftItems.get(i).getType().equals(ItemType.META) && !leftItems.get(i).getType().equals(ItemType.TAB)) {
                leftItems.remove(i);
            }
        }
    }

    private void requestMovieContents2() {
        // Progress shows before the request; onMovieInfoLoaded hides it unless the fragment was
        // destroyed, in which case the callback returns before hideProgress.
        showProgress();
        NetworkManager.getInstance().requestMovieContents(movieParam, (url, o) -> onMovieInfoLoaded(url, o));
    }

    private void sendUiEvent(UIEventData.Builder builder) {
        // Every event of this screen is sent with the DETAIL source.
        UiEventUtil.sendUiEventLog(EventSource.DETAIL, builder);
    }

    private void showRecommendEmpty() {
        // No-op unless the recommend tab is selected, so callers must assign selectedTab before
        // calling it.
        if (selectedTab == TAB_RECOMMEND) {
            if (!isRightPane && Utils.getOrientation(getContext()) == 1) {
                removeNonMetaItems();
            }
            // The recommend-empty row goes to the right list in right-pane mode, or in landscape
            // (orientation 2) on a tablet. Otherwise it is appended to the left list. In
            // portrait (orientation 1) the left list is first trimmed to META and TAB rows so the
            // row is not duplicated.
            if (isRightPane || (AppFlags.isTablet && Utils.getOrientation(getContext()) == 2)) {
                rightItems.clear();
                DetailItem item = new DetailItem(ItemType.RECOMMEND_EMPTY);
                item.setData(null);
                rightItems.add(item);
                rightAdapter.refresh();
                return;
            }
            DetailItem item = new DetailItem(ItemType.RECOMMEND_EMPTY);
            item.setData(null);
            leftItems.add(item);
            leftAdapter.refresh();
        }
    }

    private void refreshMetaItems() {
        // Rebuilds the left list from scratch: META always, plus TAB only in single-pane mode with
        // orientation value 1; the right list is untouched.
        leftItems.clear();
        if (isRightPane) {
            leftItems.add(new DetailItem(ItemType.META));
        } else {
            leftItems.add(new DetailItem(ItemType.META));
            if (Utils.getOrientation(getContext()) == 1) {
                leftItems.add(new DetailItem(ItemType.TAB));
            }
        }
        leftAdapter.notifyDataSetChanged();
    }

    private void startMoviePlayback() {
        // Controls are unlocked and isReady cleared first. movieParam is set to the loaded id
        // before openContentInActivity, so later refetches use that id. The player then starts,
        // and the meta view, both detail views, both adapters, banner and notices are filled from
        // movieInfo.
        isReady = false;
        playerFragment.getControllerView().setFastSeekEnable(true);
        playerFragment.getControllerView().unlockControls();
        openContentInActivity(movieParam = movieInfo.movieId);
        playerFragment.playContentNow(ContentType.MOVIE, movieInfo, startPosition, quality);
        rvLeft.setVisibility(View.VISIBLE);
        rvRight.setVisibility(View.VISIBLE);
        detailMetaView.setMetaInfo(toMetaInfo(movieInfo));
        viewMovieDetail.bindData(movieInfo, () -> hideMovieDetail());
        viewMovieDetailRight.bindData(movieInfo, () -> hideMovieDetailRight());
        leftAdapter.setMovie(movieInfo);
        rightAdapter.setMovie(movieInfo);
        DetailRepository.getInstance().requestMovieBanner(RestfulService.getInstance(), movieInfo.movieId).observe(this, response -> this.onBannerLoaded(response));
        DetailRepository.getInstance().requestNotices(RestfulService.getInstance(), movieInfo.movieId).observe(this, responseCommon -> this.onNoticesLoaded(responseCommon));
        // A non-empty movieseriesid turns on the player's series feature; an empty or null one
        // turns it off.
        if (!TextUtils.isEmpty(movieInfo.movieseriesid)) {
            playerFragment.setMovieSeriesEnable(true);
        } else {
            playerFragment.setMovieSeriesEnable(false);
        }
        // Adds the recommend-empty row only when the recommend tab is selected.
        showRecommendEmpty();
        ContentType contentType = ContentType.MOVIE;
        requestPermission(contentType.getType(), movieParam);
        // subtitleList must be non-null; when it has entries, a "none" entry with the turn-off
        // label goes to index 0 of the list held by movieInfo, the object passed to playContentNow
        // above. An empty list gets no entry.
        if (movieInfo.subtitleList.size() > 0) {
            ResponseSubtitle sub = new ResponseSubtitle();
            sub.setSubtitleLang("none");
            sub.setDesc(getString(R.string.settings_player_subtitle_turnoff));
            sub.setMediaType("none");
            movieInfo.subtitleList.add(0, sub);
        }
    }

    @Override
    protected void onPipModeEntered() {
        // Clears overlay UI for picture-in-picture: hides both detail views, pops the child back
        // stack only when state is not saved (popping after a save throws IllegalStateException),
        // hides both notice containers, and dismisses the filter dialog, the helper's dialogs and
        // every DialogFragment in the activity with state loss allowed.
        super.onPipModeEntered();
        MovieDetailView rightDetailView = viewMovieDetailRight;
        if (rightDetailView != null) {
            rightDetailView.hide();
        }
        MovieDetailView detailView = viewMovieDetail;
        if (detailView != null) {
            detailView.hide();
        }
        if (!getChildFragmentManager().isStateSaved()) {
            getChildFragmentManager().popBackStack();
        }
        View noticeDetail = layoutContentNoticeDetail;
        if (noticeDetail != null) {
            noticeDetail.setVisibility(View.GONE);
        }
        View rightNoticeDetail = layoutContentNoticeDetailRight;
        if (rightNoticeDetail != null) {
            rightNoticeDetail.setVisibility(View.GONE);
        }
        FilterDialog dialog = filterDialog;
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
        DialogInterfaceHelper dialogInterfaceHelper = dialogHelper;
        if (dialogInterfaceHelper != null) {
            dialogInterfaceHelper.clearAllDialog();
        }
        for (Fragment fragment : requireActivity().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).dismissAllowingStateLoss();
            }
        }
    }

    public String getMovieId() {
        // Returns null both before a load and when the loaded id is empty, so callers see one
        // value for no movie; a null movieId field would throw at isEmpty.
        ResponseMovieID responseMovieID = this.movieInfo;
        if (responseMovieID == null) {
            return null;
        }
        if (responseMovieID.movieId.isEmpty()) {
            return null;
        }
        return this.movieInfo.movieId;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        DebugLogger logger = DebugLogger.INSTANCE;
        logger.logInfo(logTag, "onActivityResult === " + requestCode + " , " + resultCode);
        // The player fragment receives every result first, whatever the request code.
        BasePlayerFragment basePlayerFragment = this.playerFragment;
        if (basePlayerFragment != null) {
            basePlayerFragment.onActivityResult(requestCode, resultCode, data);
        }
        // Request codes decide the follow-up. 100 handles an activity result. 101, 1005 and 1002
        // all fall through to reopening the player. 105 reopens the player after login, or
        // finishes if the user is still logged out. 1101 and 1001 handle adult verification.
        if (requestCode != 100) {
            if (requestCode != 101) {
                if (requestCode == 105) {
                    if (UserSessionManager.getInstance().isLoggedIn()) {
                        moveToPlayer(this.movieInfo.movieId);
                    } else {
                        getActivity().finish();
                    }
                    return;
                }
                if (requestCode != 1005) {
                    if (requestCode == 1101) {
                        // A canceled result finishes the activity. An OK result reopens the player
                        // only when the ADULT_VERIFYAGE_RESULT extra is true and the restrict
                        // status comes back as Success while the fragment is alive; data and its
                        // extras must be non-null then.
                        if (resultCode != Activity.RESULT_OK) {
                            getActivity().finish();
                        } else if (data.getExtras().getBoolean("ADULT_VERIFYAGE_RESULT", false)) {
                            AdultRestrictManager.getInstance().requestRestrictStatus(new AdultRestrictManager.ResultCallback2() {
                                @Override
                                public void onResult(DataResponse response) {
                                    if ((response instanceof DataResponse.Success) && !isDestroyed) {
                                        moveToPlayer(MovieDetailFragment.this.movieInfo.movieId);
                                    }
                                }
                            });
                        }
                        return;
                    }
                    if (requestCode == 1001) {
                        logger.logInfo(logTag, "onActivityResult 성인인증 결과 === ");
                        if (resultCode != Activity.RESULT_OK) {
                            getActivity().finish();
                        } else if (data.getExtras().getBoolean("ADULT_VERIFYAGE_RESULT", false)) {
                            // Unlike the 1101 path, this one also refetches the user before
                            // checking restrict status. It also checks isDestroyed.
                            new UserViewModel().fetchUser();
                            AdultRestrictManager.getInstance().requestRestrictStatus(new AdultRestrictManager.ResultCallback2() {
                                @Override
                                public void onResult(DataResponse response) {
                                    if ((response instanceof DataResponse.Success) && !isDestroyed) {
                                        moveToPlayer(MovieDetailFragment.this.movieInfo.movieId);
                                    }
                                }
                            });
                        }
                        return;
                    }
                    // Unlisted request codes end here without action.
                    if (requestCode != 1002) {
                        return;
                    }
                }
            }
            // Reached for codes 101, 1005 and 1002 with any result code; movieInfo must already be
            // loaded, since its movieId is read.
            logger.logInfo(logTag, "RESULT_CODE_PURCHASE_COMPLETE === ");
            moveToPlayer(this.movieInfo.movieId);
        } else if (resultCode == Activity.RESULT_OK) {
            // Code 100 with RESULT_OK: a non-empty EXTRA_NEXT_ACTION releases the player and
            // finishes with RESULT_OK carrying "NEXT_LIVE_ACTION" and the credential; without it
            // the player reopens. Any other result code for 100 does nothing here.
            Bundle origData = data.getExtras();
            String nextAction = origData.getString("EXTRA_NEXT_ACTION");
            String credentialVal = origData.getString("CREDENTIAL");
            if (!TextUtils.isEmpty(nextAction)) {
                this.playerFragment.releaseResources();
                Bundle mBundle = new Bundle();
                mBundle.putString("EXTRA_NEXT_ACTION", "NEXT_LIVE_ACTION");
                mBundle.putString("CREDENTIAL", credentialVal);
                Intent intent = new Intent();
                intent.putExtras(mBundle);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
                return;
            }
            moveToPlayer(this.movieInfo.movieId);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Skipped when detached or without a view. While isReady holds playback the lists and
        // detail views are left alone, but the recommend tab is still reselected at the end.
        if (getActivity() != null && getView() != null) {
            if (!isReady) {
                leftItems.clear();
                rightItems.clear();
                // An open detail view moves to the side that fits the new layout: into the right
                // view in right-pane mode, into the left view in single-pane portrait, and
                // otherwise stays as it was.
                if (isRightPane) {
                    if (viewMovieDetail.getVisibility() == View.VISIBLE) {
                        viewMovieDetailRight.show();
                        viewMovieDetail.hide();
                    } else {
                        viewMovieDetailRight.hide();
                    }
                } else if (Utils.getOrientation(getContext()) == 1) {
                    if (viewMovieDetailRight.getVisibility() == View.VISIBLE) {
                        viewMovieDetail.show();
                        viewMovieDetailRight.hide();
                    } else {
                        viewMovieDetail.hide();
                    }
                }
                if (layoutContentNoticeDetailRight.getVisibility() == View.VISIBLE) {
                    layoutContentNoticeDetailRight.setVisibility(View.GONE);
                }
                MovieDetailAdapter left = leftAdapter;
                if (left != null) {
                    left.refresh();
                }
                MovieDetailAdapter right = rightAdapter;
                if (right != null) {
                    right.refresh();
                }
                // Runs after both lists were cleared and refreshed, so the left list restarts with
                // only its meta rows before selectTab below adds the recommend row.
                refreshMetaItems();
                detailMetaView.adjustEventBannerSize();
            }
            selectTab(TAB_RECOMMEND);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // contentType is set before the base class builds the view; clearing movieInfo makes
        // onResume refetch whenever the view is recreated.
        this.contentType = ContentType.MOVIE;
        this.movieInfo = null;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Flag read by the load and restrict-status callbacks, which can arrive after this point.
        this.isDestroyed = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Stores the download info again after any permission answer, granted or not, once a movie
        // is loaded.
        ResponseMovieID responseMovieID = this.movieInfo;
        if (responseMovieID != null && responseMovieID != null) {
            DownloadMgr.getInstance().setDownloadInfo(ContentType.MOVIE, this.movieInfo.movieId, this.movieInfo.title, this.movieInfo.image, "n", this.movieInfo.qualities);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches only while nothing is loaded, with both lists hidden until startMoviePlayback
        // shows them again.
        if (this.movieInfo == null) {
            this.rvLeft.setVisibility(View.GONE);
            this.rvRight.setVisibility(View.GONE);
            requestMovieContents2();
        }
        // A logged-in user triggers onDismiss on every resume.
        if (UserSessionManager.getInstance().isLoggedIn()) {
            onDismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // With the listener registered here and cleared in onStop, filter results are handled only
        // while the fragment is started.
        registerFilterResultListener();
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterFilterResultListener();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read only while movieParam is empty; on a recreated view only a position
        // above -1 is taken again, so a filter choice kept in movieParam survives.
        if (TextUtils.isEmpty(this.movieParam)) {
            this.movieParam = getArguments().getString("id");
            this.quality = getArguments().getString("quality");
            this.startPosition = getArguments().getLong("position");
            this.credential = getArguments().getString("credential");
            this.mode = getArguments().getString("steroscopic");
            this.playbackSpeed = getArguments().getFloat("videoSpeed");
            // audioLang becomes contentId and subtitleLang becomes programId;
            // setupPlayerPresenter, called below, reads both.
            this.contentId = getArguments().getString("audioLang");
            this.programId = getArguments().getString("subtitleLang");
            // An empty mode defaults to "n"; the value is later passed to
            // playerFragment.setContentId.
            if (TextUtils.isEmpty(this.mode)) {
                this.mode = "n";
            }
        } else if (getArguments().getLong("position") > -1) {
            this.startPosition = getArguments().getLong("position");
        }
        if (!TextUtils.isEmpty(this.credential)) {
            // The one-argument decode uses the platform default charset.
            this.credential = URLDecoder.decode(this.credential);
        }
        // Order matters: presenter first, then the meta view and tabs that setupRecyclerViews
        // hands to both adapters.
        setupPlayerPresenter();
        setupMetaView();
        setupTabs();
        setupRecyclerViews();
        // The player fragment must be a MoviePlayerFragment for the cast below; both callbacks are
        // built with this fragment.
        this.playerFragment.setEventListener(new MovieDetailPlayerCallback(this));
        this.playerFragment.setContentId(this.mode);
        ((MoviePlayerFragment) this.playerFragment).setFinishListener(new MovieDetailMoviePlayerCallback(this));
    }

    public MovieDetailFragment() {
        // logTag and filterResultKey are final, so they are set here once per instance from the
        // runtime class name.
        String simpleName = getClass().getSimpleName();
        this.logTag = simpleName;
        this.filterResultKey = simpleName + "_Filter_Dialog_Key";
    }

    public void share(String shareTo) {
        // Pauses playback first, then shares with a 115 by 162 dp image size converted to pixels
        // and a link made from playerUrlPrefix and movieId, and finally logs the share target.
        this.playerFragment.pausePlayback();
        int imgWidth = Utils.dpToPx(getContext(), 115.0f);
        int imgHeight = Utils.dpToPx(getContext(), 162.0f);
        share(shareTo, this.movieInfo.title, "", this.movieInfo.image, imgWidth, imgHeight, this.playerUrlPrefix + this.movieInfo.movieId);
        sendShareEvent(shareTo);
    }
}
