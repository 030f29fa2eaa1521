/*
 * Runs one offline download from an availability check through to queuing. checkDownloadable asks
 * the streaming API whether the current content may be downloaded. On "y", startDownload shows a
 * confirmation dialog, and setQuality then fetches rating details for vod or movie content and
 * opens a quality picker. The chosen quality passes network, login, duplicate and storage checks
 * before insertDownloadInfoToDB hands it to a DownloadViewModel. Every step reads content fields
 * kept on one shared instance, so setDownloadInfo must run for the same content before
 * checkDownloadable. Preview responses become dialogs whose buttons route to
 * Utils.moveToPurchasePage.
 */
package kr.co.garmelix.pooqV2.data.repository.download;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.OptIn;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.media3.common.util.UnstableApi;

import com.priterix.offline.domain.model.download.RatingModel;
import com.priterix.utils.AudioCodec;
import com.priterix.utils.PlaybackType;
import com.priterix.utils.Resolution;
import com.priterix.utils.VideoCodec;
import com.quarania.wvbusiness.definition.ContentType;

import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr;
import kr.co.garmelix.pooqV2.data.datasource.remote.APIConstants;
import kr.co.garmelix.pooqV2.data.datasource.remote.NetworkManager;
import kr.co.garmelix.pooqV2.data.datasource.remote.Service.RestfulService;
import kr.co.garmelix.pooqV2.data.datasource.remote.model.PlayerStreamingApiPath;
import kr.co.garmelix.pooqV2.data.model.ResponseListQualities;
import kr.co.garmelix.pooqV2.data.model.ResponseMovieID;
import kr.co.garmelix.pooqV2.data.model.ResponseStreaming;
import kr.co.garmelix.pooqV2.data.model.ResponseStreamingVideo;
import kr.co.garmelix.pooqV2.data.model.ResponseVodContents;
import kr.co.garmelix.pooqV2.domain.download.DownloadItemModel;
import kr.co.garmelix.pooqV2.domain.model.log.UIEventData;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.presentation.base.BaseBottomSheetFragment;
import kr.co.garmelix.pooqV2.presentation.customview.QualitySelectionDialog;
import kr.co.garmelix.pooqV2.presentation.detail.DetailMovieBottomSheetFragment;
import kr.co.garmelix.pooqV2.presentation.detail.DetailVodBottomSheetFragment;
import kr.co.garmelix.pooqV2.presentation.dialog.ServiceDialogActivity;
import kr.co.garmelix.pooqV2.presentation.dialog.helper.DialogInterfaceHelper;
import kr.co.garmelix.pooqV2.presentation.download.DownloadContentsActivity;
import kr.co.garmelix.pooqV2.presentation.navigation.NavigationHomeActivity;
import kr.co.garmelix.pooqV2.presentation.offline.DownloadListener;
import kr.co.garmelix.pooqV2.presentation.offline.DownloadViewModel;
import kr.co.garmelix.pooqV2.presentation.offline.OfflineDownloadQueueController;
import kr.co.garmelix.pooqV2.presentation.playback.PlayerActivity;
import kr.co.garmelix.pooqV2.presentation.playback.detail.movie.MovieDetailFragment;
import kr.co.garmelix.pooqV2.presentation.playback.detail.vod.VodDetailFragment;
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils;
import kr.co.garmelix.pooqV2.presentation.util.UserSessionManager;
import kr.co.garmelix.pooqV2.presentation.util.UiEventUtil;
import kr.co.garmelix.pooqV2.utils.DebugLogger;
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler;
import kr.co.garmelix.pooqV2.utils.Logger;
import kr.co.garmelix.pooqV2.utils.StorageUtils;
import kr.co.garmelix.pooqV2.utils.Utils;
import kr.co.garmelix.pooqV2.utils.log.uievent.CurrentPage;
import kr.co.garmelix.pooqV2.utils.log.uievent.EventSource;
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventParam;
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Process-wide holder reached through getInstance. It keeps the content currently offered for
 * download, plus the dialog state of the last availability response, so it handles one content at
 * a time.
 */
public class DownloadMgr {
    private final String TAG = DownloadMgr.class.getSimpleName();
    /**
     * Built lazily by getInstance and cleared by onDestroy; nulling it drops every field below,
     * and the next getInstance call starts again from constructor defaults.
     */
    private static DownloadMgr mInstance;
    private PooqApplication appData;
    /**
     * cpId, channelId and programId are set to empty strings in the constructor, and the movie
     * overload of setDownloadInfo resets them to empty, so a movie download never carries ids from
     * an earlier vod.
     */
    @NonNull
    private String cpId;
    @NonNull
    private String channelId;
    @NonNull
    private String programId;
    private String contentId;
    private String title;
    private String episodenumber; // VOD 회자 정보
    private String image;
    private String horizontalImage; // 가로 사이즈
    private String isDRM;
    /**
     * Defaults to "none" and is replaced in the constructor by the stored analytics_guid
     * preference when that preference is non-empty.
     */
    private String guid;

    /**
     * Chooses the type string sent to the server, the vod or movie branch in setQuality, the title
     * wording in startDownload and the playback type given to the view model; it must be set
     * before checkDownloadable or setQuality, because both call getType() on it.
     */
    private ContentType contentType;
    /**
     * Fixed parameter values sent with each streaming request made by this class; they are plain
     * strings, so the flags are sent as "y" and "n" rather than booleans.
     */
    private final String ACTION = "download";
    private final String AUTH_TYPE = "cookie";
    private final String LAST_PLAY_ID = "none";
    private final String IS_ABR = "y";
    private final String IS_HEVC = "n";
    /**
     * Only the lowercase name of this value is sent, so DASH goes out as "dash"; nothing in this
     * class reassigns it.
     */
    private DownloadProtocol protocol = DownloadProtocol.DASH;
    private DownloadItemModel downloadItem;

    /**
     * Dialog state written while a preview response is turned into a dialog. The click listener
     * reads oneButton and the two button types when a button is pressed, not when the dialog is
     * built, so these values must describe the dialog currently on screen.
     */
    String dialogOkBtn, dialogCancleBtn, dialogOkBtnType, dialogCancleBtnType;
    /**
     * Holds the comma-split exit button types; only the first two entries are used.
     */
    String[] btnName;
    boolean oneButton = true;
    /**
     * Filled by the vod or movie detail request in setQuality and passed on to
     * DownloadViewModel.startDownload. For other content types it keeps whatever an earlier
     * request left on this instance, or null on a fresh one.
     */
    private RatingModel ratingModel;

    /**
     * Streaming protocol whose getValue gives the request value, for example HLS gives "hls".
     */
    enum DownloadProtocol {
        DASH,
        HLS;

        public String getValue() {
            return name().toLowerCase();
        }
    }

    /**
     * Returns the shared instance, building it on first use or after onDestroy has cleared it.
     */
    public static DownloadMgr getInstance() {
        if (mInstance == null) {
            mInstance = new DownloadMgr();
        }
        return mInstance;
    }

    private DownloadMgr() {
        appData = PooqApplication.getInstance();
        cpId = "";
        channelId = "";
        programId = "";
        guid = "none";
        // An empty or missing preference keeps the "none" default set just above.
        String sGuid = PrefMgr.INSTANCE.getString("analytics_guid", "");
        if (!TextUtils.isEmpty(sGuid)) {
            guid = sGuid;
        }

    }

    /**
     * Clearing the static reference makes the next getInstance build a fresh object: content
     * fields, ratingModel and dialog state all reset, and guid is read from preferences again.
     */
    public void onDestroy() {
        mInstance = null;
    }

    /**
     * Overwrites every content field used by the download flow for a vod-style item. It does not
     * touch ratingModel, protocol or the dialog state, and it must be called before
     * checkDownloadable so that the request and the later dialogs describe this content.
     */
    public void setDownloadInfo(ContentType contentType, @NonNull String cpId, @NonNull String channelId, @NonNull String programId, String contentId, String title, String episodenumber, String image, String horizontalImage, String isDRM, ResponseListQualities qualities) {
        this.contentType = contentType;
        this.cpId = cpId;
        this.channelId = channelId;
        this.programId = programId;
        this.contentId = contentId;
        this.title = title;
        this.episodenumber = episodenumber;
        this.image = image;
        this.horizontalImage = horizontalImage;
        this.isDRM = isDRM;
    }

    /**
     * This overload resets cpId, channelId, programId and horizontalImage to empty strings, so
     * nothing from a previous call is carried over on the shared instance.
     */
    public void setDownloadInfo(ContentType contentType, String movieId, String title, String image, String isDRM, ResponseListQualities qualities) {
        this.contentType = contentType;
        this.cpId = "";
        this.channelId = "";
        this.programId = "";
        this.horizontalImage = "";
        this.contentId = movieId;
        this.title = title;
        this.episodenumber = "";
        this.image = image;
        this.isDRM = isDRM;
    }

    /**
     * Returns "vod" or "movie" for the visible detail screen, or null when no detail fragment is
     * visible or the visible one is a bottom sheet of another kind.
     */
    private String checkContentType(Activity activity) {

        String type = null;

        Fragment fragment = checkVisibleFragmentType(activity);
        if (fragment == null) {
            return type;
        }

        // The two detail fragments are matched by tag, so they count only when they were added
        // with their simple class name as tag; the bottom sheets are matched by type instead.
        if (VodDetailFragment.class.getSimpleName().equals(fragment.getTag())) {
            if (fragment.isVisible()) {
                type = "vod";
            }
        } else if (MovieDetailFragment.class.getSimpleName().equals(fragment.getTag())) {
            if (fragment.isVisible()) {
                type = "movie";
            }
        }  else if (fragment instanceof DetailVodBottomSheetFragment) {
            if (fragment.isVisible()) {
                type = "vod";
            }
        }else if (fragment instanceof DetailMovieBottomSheetFragment) {
            if (fragment.isVisible()) {
                type = "movie";
            }
        }

        return type;
    }

    /**
     * Maps any visible vod detail, movie detail or bottom sheet fragment to the content detail
     * page; with no such fragment the instanceof tests all fail and null is returned.
     */
    private CurrentPage checkCurrent(Activity activity) {

        CurrentPage current = null;

        Fragment fragment = checkVisibleFragmentType(activity);

        if (fragment instanceof VodDetailFragment) {
            if (fragment.isVisible()) {
                current = CurrentPage.CURRENT_CONTENT_DETAIL;
            }
        } else if (fragment instanceof MovieDetailFragment) {
            if (fragment.isVisible()) {
                current = CurrentPage.CURRENT_CONTENT_DETAIL;
            }
        } else if (fragment instanceof BaseBottomSheetFragment) {
            if (fragment.isVisible()) {
                current = CurrentPage.CURRENT_CONTENT_DETAIL;
            }
        }

        return current;
    }

    /**
     * 다운로드 하기
     */
    public void startDownload(final Activity activity, ResponseListQualities qualities, DialogInterfaceHelper interfaceHelper) {
        // Shows a two-button confirmation dialog. Only a confirm press continues to setQuality
        // with the qualities passed in; any other press ends the flow here.
        Logger.debug("startDownload == ");

        // The title depends on the queue. With downloads already queued and an episode number on
        // non-movie content, title "Show" and episode "3" give more_title + " Show 3회 " + more.
        // With an empty queue the same values give "Show 3회 " + popup_title.
        Utils.buildAndShowDialog(false, activity
                , (OfflineDownloadQueueController.INSTANCE.getDownloadCount() != 0) ? (!TextUtils.isEmpty(episodenumber) && !contentType.getType().equalsIgnoreCase("movie")
                        ? appData.getString(R.string.download_popup_more_title) + " " + title + " " + episodenumber + "회 " + appData.getString(R.string.download_popup_more)
                        : appData.getString(R.string.download_popup_more_title) + " " + title + appData.getString(R.string.download_popup_more))
                        : (TextUtils.isEmpty(episodenumber)
                        ? title + appData.getString(R.string.download_popup_title)
                        : title + " " + episodenumber + "회 " + appData.getString(R.string.download_popup_title))
                , (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) ? appData.getString(R.string.download_popup_warning_content_scoped_storage) : appData.getString(R.string.download_popup_warning_content)
                , appData.getString(R.string.str_ok), appData.getString(R.string.str_cancel), interfaceHelper, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A which of 11 is the only value that proceeds; the same value selects
                        // the first button type in checkDownloadable's preview dialog.
                        if (which == 11) {
                            setQuality(activity, qualities);
                        }
                    }
                });
    }

    /**
     * Same check with no dialog helper, so the dialogs are shown without one.
     */
    public void checkDownloadable(final Activity activity, final String cpId, final String channelId, final String programId) {
        checkDownloadable(activity, cpId, channelId, programId, null);
    }

    /**
     * Asks the server, at SD resolution, whether the stored contentId may be downloaded, and
     * branches on the play value. "y" continues to startDownload with the qualities from the
     * response. "n" or "p" may show a preview or purchase dialog. A failed response with result
     * code 550 shows the server message. Every other outcome shows nothing. The cpId, channelId
     * and programId parameters, not the fields, are what the purchase buttons use.
     */
    public void checkDownloadable(final Activity activity, final String cpId, final String channelId, final String programId, DialogInterfaceHelper interfaceHelper) {
        DebugLogger.INSTANCE.logDebug(TAG, "checkDownloadable");
        NetworkManager.getInstance().requestDownloadStreaming(contentType.getType(), this.contentId, Resolution.SD.getStr()
                , ACTION, AUTH_TYPE, LAST_PLAY_ID, IS_ABR, IS_HEVC, new NetworkManager.OnNetworkListener<ResponseStreaming>() {
                    @Override
                    public void OnNetworkResult(APIConstants.URL requestUrl, ResponseStreaming res) {
                        if (res.isSuccess()) {
                            if ("y".equalsIgnoreCase(res.getPlay())) {
                                startDownload(activity, res.getQualities(), interfaceHelper);
                            } else if ("n".equalsIgnoreCase(res.getPlay()) || "p".equalsIgnoreCase(res.getPlay())) {
                                // Resets the button defaults before reading the preview, so values
                                // left from an earlier response do not leak into this dialog.
                                dialogOkBtn = appData.getString(R.string.str_ok);
                                dialogCancleBtn = appData.getString(R.string.str_close);
                                oneButton = true;
                                if (res.getPreview() != null) {

                                    // No dialog is shown unless the exit title, message and button
                                    // value are all non-empty; a "n" or "p" response without a
                                    // preview also ends silently.
                                    if (!TextUtils.isEmpty(res.getPreview().getExittitle()) && !TextUtils.isEmpty(res.getPreview().getExitmsg()) && !TextUtils.isEmpty(res.getPreview().getExitbtn())) {

                                        final String exittitle = res.getPreview().getExittitle();
                                        final String exitmsg = res.getPreview().getExitmsg();

                                        // A button value "buy,close" gives a two-button dialog
                                        // with first type "buy" and second type "close". A value
                                        // without a comma, such as "buy", gives one button whose
                                        // type is the whole string.
                                        if (!TextUtils.isEmpty(res.getPreview().getExitbtn()) && res.getPreview().getExitbtn().contains(",")) {
                                            oneButton = false;
                                            btnName = res.getPreview().getExitbtn().split(",");
                                            dialogOkBtnType = btnName[0];
                                            dialogOkBtn = Utils.getButtonText(appData, dialogOkBtnType);

                                            dialogCancleBtnType = btnName[1];
                                            dialogCancleBtn = Utils.getButtonText(appData, dialogCancleBtnType);
                                        } else {
                                            oneButton = true;
                                            dialogOkBtn = Utils.getButtonText(appData, res.getPreview().getExitbtn());
                                        }

                                        Utils.buildAndShowDialog(oneButton, activity, exittitle, exitmsg, dialogOkBtn, dialogCancleBtn, interfaceHelper, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // In one-button mode any press goes to the purchase
                                                // page with the raw exit button value. In two-button
                                                // mode a press of 11 uses the first type and any
                                                // other press uses the second.
                                                if (oneButton) {
                                                    Utils.moveToPurchasePage(activity, res.getPreview().getExitbtn(), contentType, contentId, cpId, channelId, programId);
                                                } else {
                                                    if (which == 11) {
                                                        Utils.moveToPurchasePage(activity, dialogOkBtnType, contentType, contentId, cpId, channelId, programId);
                                                    } else {
                                                        Utils.moveToPurchasePage(activity, dialogCancleBtnType, contentType, contentId, cpId, channelId, programId);
                                                    }
                                                }
                                            }
                                        });
                                    }

                                }
                            }

                        } else if (res.getResultCode() == 550) {
                            // The notice dialog has a single OK button whose listener does
                            // nothing; it only displays the server's result message.
                            Utils.buildAndShowDialog(true, activity
                                    , appData.getString(R.string.str_popup_notice), res.getResultMessage()
                                    , appData.getString(R.string.str_ok), null, interfaceHelper, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    });
                        }
                    }
                });

    }

    @Deprecated
    private void startChunkDownload(final Activity activity, final ResponseListQualities.Item quality) {
        Call<ResponseStreamingVideo> streamingCall;
        PlayerStreamingApiPath contentTypePath = getStreamingApiPath(contentType);
        if (contentTypePath != null) {
            streamingCall = RestfulService.providePlayerStreamingApi(true, true, true)
                    .requestStreamingPlayForDownload(
                            contentTypePath.getValue()
                            , contentType.getType()
                            , contentId
                            , ACTION
                            , protocol.getValue()
                            , quality.id
                            , AUTH_TYPE
                            , IS_ABR
                            , IS_HEVC
                            , VideoCodec.AVC.getStr()
                            , AudioCodec.AAC.getStr()
                    );
        } else {
            DebugLogger.INSTANCE.logError("스트리밍 도메인 변경작업으로 인해 접근되어서는 안되는 state지만 예상치 못한 ContentType으로 인해 접근하게 됨.");
            streamingCall = RestfulService.provideApiService(true, true, true)
                    .requestStreamingPlayForDownload(
                            contentType.getType()
                            , contentId
                            , ACTION
                            , protocol.getValue()
                            , quality.id
                            , AUTH_TYPE
                            , IS_ABR
                            , IS_HEVC
                            , VideoCodec.AVC.getStr()
                            , AudioCodec.AAC.getStr()
                    );
        }

        streamingCall.enqueue(new Callback<ResponseStreamingVideo>() {
            @OptIn(markerClass = UnstableApi.class)
            @Override
            public void onResponse(Call<ResponseStreamingVideo> call, Response<ResponseStreamingVideo> response) {
                if (response.isSuccessful()) {
                    ResponseStreamingVideo content = response.body();
                    if (content != null) {
                        if (content.getPlay().equals("y")) {
                            clickEventContentDownload(activity, contentId, quality.id);
                            insertDownloadInfoToDB(activity, quality);
                        } else {
                            displayPreviewIfDownloadUnavailable(activity, content);
                        }
                    }
                } else if (response.code() == 550) {
                    Utils.showDialog(true, activity, appData.getString(R.string.str_popup_notice), response.message(), appData.getString(R.string.str_ok), null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<ResponseStreamingVideo> call, Throwable t) {

            }
        });
    }

    /**
     * Sends a download UI event tagged with the content id and quality id, but only from a
     * recognised detail screen.
     */
    private void clickEventContentDownload(Activity activity, String id, String qualityType) {
        CurrentPage currentPage = checkCurrent(activity);
        String type = checkContentType(activity);

        // Both lookups scan the same fragments; a null from either means the screen cannot be
        // classified, so no event is sent.
        if (currentPage == null || type == null) {
            return;
        }

        UIEventData.Builder eventDataBuilder =
                new UIEventData.Builder(currentPage)
                        .actionType(UiEventType.ACTION_TYPE_DOWNLOAD)
                        .addRequiredActionParam("id", id)
                        .addRequiredActionParam("type", type)
                        .addOptionalActionParam(UiEventParam.ACTION_PARAM_QUALITY_TYPE.getValue(), qualityType);

        UiEventUtil.sendUiEventLog(EventSource.DETAIL, eventDataBuilder);
    }

    /**
     * Scopes the view model to the activity, so repeated calls on the same activity return the
     * same DownloadViewModel and the factory runs only when none exists yet. The activity must be
     * an AppCompatActivity, or the cast throws.
     */
    private DownloadViewModel createDownloadViewModel(Activity activity) {
        return new ViewModelProvider((AppCompatActivity) activity, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new DownloadViewModel();
            }
        }).get(DownloadViewModel.class);
    }

    /**
     * Only NavigationHomeActivity and PlayerActivity are searched; any other activity yields null,
     * which makes both checkContentType and checkCurrent return null.
     */
    private Fragment checkVisibleFragmentType(Activity activity) {
        FragmentManager fragmentManager = null;

        if (activity instanceof NavigationHomeActivity) {
            fragmentManager = ((NavigationHomeActivity) activity).getSupportFragmentManager();
        } else if (activity instanceof PlayerActivity) {
            fragmentManager = ((PlayerActivity) activity).getSupportFragmentManager();
        }

        if (fragmentManager == null) {
            return null;
        }

        // Fragments are scanned in the manager's order, and the first visible vod detail, movie
        // detail or bottom sheet wins. Only fragments of this manager are seen, not their child
        // fragments.
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof VodDetailFragment) {
                if (fragment.isVisible()) {
                    return fragment;
                }
            } else if (fragment instanceof MovieDetailFragment) {
                if (fragment.isVisible()) {
                    return fragment;
                }
            } else if (fragment instanceof BaseBottomSheetFragment) {
                if (fragment.isVisible()) {
                    return fragment;
                }
            }
        }

        return null;
    }

    /**
     * Groups content types by streaming path: QVOD, VOD and MOVIE map to the VOD path, LIVE and
     * TIMEMACHINE to the LIVE path, and any other type gives null.
     */
    private PlayerStreamingApiPath getStreamingApiPath(ContentType contentType) {
        switch (contentType) {
            case QVOD:
            case VOD:
            case MOVIE:
                return PlayerStreamingApiPath.VOD;
            case LIVE:
            case TIMEMACHINE:
                return PlayerStreamingApiPath.LIVE;
            default:
                return null;
        }
    }


    /**
     * Last gate before queuing. With enough internal storage the item goes to
     * insertDownloadInfoToDB; otherwise a short toast reports the shortage and the flow stops.
     */
    private void hasEnoughStorageForDownload(final Activity activity, final ResponseListQualities.Item quality) {
        boolean hasEnoughInternalStorage = StorageUtils.instance.hasEnoughInternalStorage();
        if (hasEnoughInternalStorage) {
            insertDownloadInfoToDB(activity, quality);
        } else {
            String error = activity.getString(R.string.download_not_enough_capacity);
            showToast(error);
        }
    }

    /**
     * Uses the application context, so the toast does not depend on any activity being alive.
     */
    public void showToast(String msg) {
        Toast.makeText(appData, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds a notice dialog for a refused download. Without preview data it shows a generic
     * notice with the default OK and close labels. With preview data it uses the exit title,
     * message and buttons, splitting a comma-separated button value the same way checkDownloadable
     * does.
     */
    private void displayPreviewIfDownloadUnavailable(Activity activity, @NonNull ResponseStreamingVideo responseStreaming) {

        String title = appData.getString(R.string.str_popup_notice);
        String message = "다운로드 실패";
        // Defaults are reset on every call because these button fields are shared with
        // checkDownloadable.
        dialogOkBtn = appData.getString(R.string.str_ok);
        dialogCancleBtn = appData.getString(R.string.str_close);
        oneButton = true;

        if (responseStreaming.getPreview() != null) {
            title = responseStreaming.getPreview().getExitTitle();
            message = responseStreaming.getPreview().getExitMessage();

            if (!TextUtils.isEmpty(responseStreaming.getPreview().getExitBtn()) && responseStreaming.getPreview().getExitBtn().contains(",")) {
                oneButton = false;
                btnName = responseStreaming.getPreview().getExitBtn().split(",");
                dialogOkBtnType = btnName[0];
                dialogOkBtn = Utils.getButtonText(appData, dialogOkBtnType);

                dialogCancleBtnType = btnName[1];
                dialogCancleBtn = Utils.getButtonText(appData, dialogCancleBtnType);
            } else {
                oneButton = true;
                dialogOkBtn = Utils.getButtonText(appData, responseStreaming.getPreview().getExitBtn());
            }
        }


        Utils.showDialog(oneButton, activity, title, message
                , dialogOkBtn, dialogCancleBtn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // without preview data the dialog only reports the failure
                        if (responseStreaming.getPreview() == null) {
                            return;
                        }
                        // The purchase page gets the cp, channel and program ids from the
                        // response's preroll data, not from this instance's fields.
                        if (oneButton) {
                            Utils.moveToPurchasePage(activity, responseStreaming.getPreview().getExitBtn(), contentType, contentId, responseStreaming.getPrerollad().getCpid(), responseStreaming.getPrerollad().getChannelid(), responseStreaming.getPrerollad().getProgramid());
                        } else {
                            if (which == 11) {
                                Utils.moveToPurchasePage(activity, dialogOkBtnType, contentType, contentId, responseStreaming.getPrerollad().getCpid(), responseStreaming.getPrerollad().getChannelid(), responseStreaming.getPrerollad().getProgramid());
                            } else {
                                Utils.moveToPurchasePage(activity, dialogCancleBtnType, contentType, contentId, responseStreaming.getPrerollad().getCpid(), responseStreaming.getPrerollad().getChannelid(), responseStreaming.getPrerollad().getProgramid());
                            }
                        }
                    }
                });
    }

    private void insertDownloadInfoToDB(Activity activity, final ResponseListQualities.Item quality) {
        // Queues the download through the activity's DownloadViewModel with the stored content
        // fields, the quality's resolution and file size, and ratingModel. The saved title puts
        // the episode first, so episode "3" and title "Show" give "3회 Show", and an empty episode
        // keeps just "Show". The listener turns a duplicate found at this stage into the matching
        // notice dialog.
        createDownloadViewModel(activity)
                .startDownload(
                        PlaybackType.Companion.fromString(contentType.getType()),
                        cpId,
                        channelId,
                        programId,
                        contentId,
                        TextUtils.isEmpty(episodenumber) ? title : (episodenumber + "회 " + title),
                        com.priterix.offline.definition.Resolution.Companion.fromTitle(quality.id),
                        quality.filesize,
                        horizontalImage,
                        ratingModel,
                        new DownloadListener() {
                            @Override
                            public void onDownloadAlreadyExist() {
                                openAlreadyDownloadCompleteDialog(activity);
                            }

                            @Override
                            public void onDownloading() {
                                openAlreadyDownloadingDialog(activity);
                            }
                        });
    }

    /**
     * Reports that this content is already downloaded and offers to open the download list.
     */
    private void openAlreadyDownloadCompleteDialog(Activity activity) {
        // Posted to the UI thread so the dialog is shown on the main thread whichever thread the
        // listener or check calls from.
        activity.runOnUiThread(() -> {
            Utils.showDialog(false, activity
                    , appData.getString(R.string.str_popup_notice)
                    , appData.getString(R.string.download_complete_download), appData.getString(R.string.str_ok), appData.getString(R.string.str_cancel)
                    , new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 11) {
                                // Opens the download list with tab value 100, the same value every
                                // dialog in this class uses.
                                moveDownloadContentsView(activity, 100);
                            }
                        }
                    });
        });

    }

    /**
     * Reports that this content is already downloading, with the same offer to open the download
     * list.
     */
    private void openAlreadyDownloadingDialog(Activity activity) {
        activity.runOnUiThread(() -> {
            Utils.showDialog(false, activity
                    , appData.getString(R.string.str_popup_notice)
                    , appData.getString(R.string.player_download_ing_description)
                    , appData.getString(R.string.str_ok), appData.getString(R.string.str_cancel)
                    , new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 11) {
                                moveDownloadContentsView(activity, 100);
                            }
                        }
                    });
        });
    }

    /**
     * Decides from connectivity whether the chosen quality may go on. Wi-Fi or ethernet continues
     * to the login check. A mobile-only connection continues only when the app allows downloads
     * over LTE; otherwise a settings prompt is raised. With no connection, a dialog offers the
     * download list instead.
     */
    private void checkNetwork(final Activity activity, final ResponseListQualities.Item quality) {
        boolean isConnnected = Utils.isNetworkConnected(appData);
        boolean isWifi = Utils.isEthernetOrWifi(appData);
        boolean isDownloadLTE = appData.isDownloadOverLte();

        if (isConnnected || isWifi) {
            // For example, connected true, Wi-Fi false and LTE downloads off lead to the prompt,
            // while Wi-Fi true continues whatever the LTE setting is.
            if (!isWifi && isConnnected && !isDownloadLTE) {
                // LTE 모바일 설정 전환 알림
                showPopUp(101, appData.getString(R.string.download_network_lte_title), appData.getString(R.string.lte_download_off_and_set_on));
            } else {
                // 로그인 체크 및 다운로드 진행
                checkLogIn(activity, quality);
            }
        } else {
            // 미확인 네트워크 -> 다운로드 관리 모듈로 유도
            Utils.showDialog(false, activity
                    , appData.getString(R.string.download_network_error_title)
                    , appData.getString(R.string.download_network_error_move_downloadmanager)
                    , appData.getString(R.string.str_ok), appData.getString(R.string.str_cancel)
                    , new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 11) {
                                moveDownloadContentsView(activity, 100);
                            }
                        }
                    });
        }
    }

    /**
     * A logged-out user is sent to login and the chosen quality is dropped, so the whole flow has
     * to start again after logging in.
     */
    private void checkLogIn(final Activity activity, final ResponseListQualities.Item quality) {
        boolean LoggedIn = UserSessionManager.getInstance().isLoggedIn();
        if (LoggedIn) {
            checkDuplicatedContent(activity, quality);
        } else {
            MoveActivityUtils.openLogin(activity);
        }
    }

    /**
     * Checks the stored contentId with this quality id, so the same content at another quality is
     * not treated as a duplicate here; only a state that is neither existing nor downloading
     * reaches the storage check.
     */
    private void checkDuplicatedContent(final Activity activity, final ResponseListQualities.Item quality) {
        DuplicateCheckState state = new DownloadDuplicateChecker().checkExistence(contentId, quality.id);
        if (state == DuplicateCheckState.ALREADY_EXISTED) {
            openAlreadyDownloadCompleteDialog(activity);
        } else if (state == DuplicateCheckState.ON_DOWNLOADING) {
            openAlreadyDownloadingDialog(activity);
        } else {
            hasEnoughStorageForDownload(activity, quality);
        }
    }

    /**
     * Starts the download list screen with the tab value in "TYPE" and NETWORK_ERROR set to false,
     * using the deep-link start action.
     */
    private void moveDownloadContentsView(Activity activity, int tabIdx) {
        Intent intent = new Intent(appData, DownloadContentsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", tabIdx);
        bundle.putBoolean("NETWORK_ERROR", false);
        intent.putExtras(bundle);
        intent.setAction(DeepLinkHandler.INTENT_ACTION_START);
        activity.startActivity(intent);
    }

    /**
     * Shows a service dialog activity of the given type by sending a PendingIntent built from the
     * application context instead of calling startActivity on an activity.
     */
    private void showPopUp(int dialogType, String title, String message) {
        Bundle arge = new Bundle();
        arge.putInt("DIALOG_TYPE", dialogType);
        arge.putString("DIALOG_TITLE", title);
        arge.putString("DIALOG_MESSAGE", message);

        Intent dialogIntent = new Intent(appData, ServiceDialogActivity.class);
        dialogIntent.setAction(DeepLinkHandler.INTENT_ACTION_START);

        dialogIntent.putExtras(arge);

        // Request code 0 with FLAG_IMMUTABLE; the intent carries its extras as built above and is
        // sent immediately.
        PendingIntent dialogPendingIntent = PendingIntent.getActivity(appData, 0, dialogIntent, PendingIntent.FLAG_IMMUTABLE);

        try {
            dialogPendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            // A cancelled intent is only printed, so the prompt may silently not appear.
            e.printStackTrace();
        }
    }

    /**
     * Gatekeeper before quality selection. A null qualities object, a null list and an empty list
     * all log and then fall through to the same toast. For a usable list, vod and movie content
     * first fetch rating details, and any other type opens the quality picker directly.
     */
    public void setQuality(final Activity activity, final ResponseListQualities qualities) {
        if (qualities == null) {
            Logger.debug("DialogShow setQuality qualities null== ");
        } else {
            if (qualities.list == null) {
                Logger.debug("다운로드 화질 데이터가 없습니다");
            } else {
                if (qualities.list.isEmpty()) {
                    Logger.debug("다운로드 가능한 화질이 없습니다");
                } else {
                    if (contentType.getType().equalsIgnoreCase("vod")) {
                        requestVodContentsDetail(activity, qualities);
                    } else if (contentType.getType().equalsIgnoreCase("movie")) {
                        requestMovieContentsDetail(activity, qualities);
                    } else {
                        QualitySelectionDialog.newInstance((AppCompatActivity) activity, contentType, qualities, new QualitySelectionDialog.SelectionListener() {
                            @Override
                            public void onSelected(ResponseListQualities.Item item) {
                                checkNetwork(activity, item);
                            }
                        });
                    }
                    // Returning here keeps the toast below for the three empty cases only.
                    return;
                }
            }
        }
        Toast.makeText(appData, "다운로드 가능한 화질이 없습니다", Toast.LENGTH_SHORT).show();
    }

    /**
     * Fetches vod details to build ratingModel before the picker opens, so the queued item carries
     * rating data; a failed or null response only logs, and the user sees no picker.
     */
    private void requestVodContentsDetail(final Activity activity, final ResponseListQualities qualities) {
        NetworkManager.getInstance().requestVodContents(contentId, new NetworkManager.OnNetworkListener<ResponseVodContents>() {
            @Override
            public void OnNetworkResult(APIConstants.URL requestUrl, ResponseVodContents res) {
                if (res != null && res.isSuccess()) {
                    // Rating fields are copied in the order the RatingModel constructor takes
                    // them, with the vod's channel name and release date as the last two.
                    ratingModel = new RatingModel(res.kmrbcode, res.targetage, res.subjectgrade, res.sexgrade, res.horrorgrade, res.violencegrade, res.druggrade, res.dialoguegrade, res.imitationgrade, res.channelname, res.releasedate);

                    QualitySelectionDialog.newInstance((AppCompatActivity) activity, contentType, qualities, new QualitySelectionDialog.SelectionListener() {
                        @Override
                        public void onSelected(ResponseListQualities.Item item) {
                            checkNetwork(activity, item);
                        }
                    });
                } else {
                    DebugLogger.INSTANCE.logError("DownloadMgr", "다운로드 콘텐츠 - vod 상세 호출 실패");
                }
            }
        });
    }

    /**
     * Movie counterpart of requestVodContentsDetail. On success it builds ratingModel and opens
     * the picker; on failure it only logs.
     */
    private void requestMovieContentsDetail(final Activity activity, final ResponseListQualities qualities) {
        NetworkManager.getInstance().requestMovieContents(contentId, new NetworkManager.OnNetworkListener<ResponseMovieID>() {
            @Override
            public void OnNetworkResult(APIConstants.URL requestUrl, ResponseMovieID res) {
                if (res != null && res.isSuccess()) {
                    // Movie responses supply no channel name or release date here, so empty
                    // strings fill those two rating fields.
                    ratingModel = new RatingModel(res.kmrbcode, res.targetAge, res.subjectgrade, res.sexgrade, res.horrorgrade, res.violencegrade, res.druggrade, res.dialoguegrade, res.imitationgrade, "", "");

                    QualitySelectionDialog.newInstance((AppCompatActivity) activity, contentType, qualities, new QualitySelectionDialog.SelectionListener() {
                        @Override
                        public void onSelected(ResponseListQualities.Item item) {
                            checkNetwork(activity, item);
                        }
                    });
                } else {
                    DebugLogger.INSTANCE.logError("DownloadMgr", "다운로드 콘텐츠 - movie 상세 호출 실패");
                }
            }
        });
    }

    // Check available Storage
    private Long getAvailableStorage() {
        Long availableStorage = 0L;

        try {
            var stat = new StatFs(Environment.getDataDirectory().getPath());
            availableStorage = stat.getAvailableBytes();
        } catch (Exception e) {
            Logger.debug(TAG,"Failed to get available internal storage", e);
        }

        return availableStorage;
    }
}
