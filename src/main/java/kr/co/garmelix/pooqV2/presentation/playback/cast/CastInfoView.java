/*
 * Bottom-sheet panel that mirrors and controls playback on a cast receiver through the shared
 * CastManager singleton. A collapsed strip (partLayout) and an expanded page (fullLayout) are
 * cross-faded as the sheet slides, and a separate finish page replaces both when the manager calls
 * one of its finish callbacks. show() and updateView() rebuild the screen through initLayout(),
 * which registers the manager callbacks and then calls initProgress(), so the seek bars, volume
 * bar and time labels follow the manager's progress and volume events. While a command is pending,
 * showProgressBar() disables the controls, and dismissProgresBar() enables them again when the
 * manager reports play, pause or end of load. castManager.getType() chooses which controls and
 * which progress calculation apply, with separate paths for types 1 and 2 and movie-sized posters
 * for type 4.
 */
package kr.co.garmelix.pooqV2.presentation.playback.cast;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.mediarouter.app.MediaRouteButton;

import com.priterix.utils.PlaybackSpeed;
import com.priterix.utils.Resolution;
import com.priterix.utils.ScaleType;
import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.quarania.mediaplayer.model.SubtitleStyle;
import com.quarania.wvbusiness.definition.ContentType;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.ResponseAudio;
import kr.co.garmelix.pooqV2.data.model.ResponseStreamingVideo;
import kr.co.garmelix.pooqV2.data.model.ResponseSubtitle;
import kr.co.garmelix.pooqV2.domain.model.log.UIEventData;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;
import kr.co.garmelix.pooqV2.presentation.playback.PlayerActivity;
import kr.co.garmelix.pooqV2.presentation.playback.view.finish.PlayFinishPreviewView;
import kr.co.garmelix.pooqV2.presentation.playback.view.setting.SettingView;
import kr.co.garmelix.pooqV2.presentation.user.login.LoginActivity;
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils;
import kr.co.garmelix.pooqV2.presentation.util.UiEventUtil;
import kr.co.garmelix.pooqV2.presentation.util.WebUrlBuilder;
import kr.co.garmelix.pooqV2.remote.model.EventListDto;
import kr.co.garmelix.pooqV2.utils.DateFormatUtils;
import kr.co.garmelix.pooqV2.utils.DebugLogger;
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler;
import kr.co.garmelix.pooqV2.utils.ImageLoader;
import kr.co.garmelix.pooqV2.utils.TextFormatUtils;
import kr.co.garmelix.pooqV2.utils.Utils;
import kr.co.garmelix.pooqV2.utils.log.uievent.CurrentPage;
import kr.co.garmelix.pooqV2.utils.log.uievent.EventSource;
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventAction;
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventType2;
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventType;

public class CastInfoView extends RelativeLayout implements View.OnClickListener {

    private final String TAG = DebugLogger.INSTANCE.tagFor(CastInfoView.class);

    /**
     * Main poster size in dp, converted with Utils.dpToPx in initLayout; the VOD pair is the
     * default for fullPosterImageView.
     */
    private final int MAIN_THUMBMAIL_VOD_WIDTH = 290;
    private final int MAIN_THUMBMAIL_VOD_HEIGHT = 163;

    /**
     * Taller main poster size in dp, used in place of the VOD pair only when the manager's type is
     * 4.
     */
    private final int MAIN_THUMBMAIL_MOVIE_WIDTH = 144;
    private final int MAIN_THUMBMAIL_MOVIE_HEIGHT = 216;

    /**
     * Finish-page poster size in dp, applied to both finish posters in each initFinishLayout
     * variant unless the type is 4.
     */
    private final int FINISH_THUMBNAIL_VOD_WIDTH = 150;
    private final int FINISH_THUMBNAIL_VOD_HEIGHT = 83;

    /**
     * Finish-page poster size in dp for type 4, replacing the VOD pair on both the played and the
     * recommended poster.
     */
    private final int FINISH_THUMBNAIL_MOVIE_WIDTH = 88;
    private final int FINISH_THUMBNAIL_MOVIE_HEIGHT = 132;

    private RelativeLayout partLayout;
    private RelativeLayout fullLayout;
    private RelativeLayout finishLayout;

    private RelativeLayout homeshoppingLayout;
    private TextView autoOrderTextView;
    private TextView counselTextView;

    private LinearLayout previewLayout;
    private TextView purchaseTextView;
    private TextView changeQualityTextView;
    private TextView mTvPreviewMsg;

    private TextView mobileOrderTextView;

    private SettingView viewSetting;

    private TextView partTitleTextView;
    private TextView partSubTitleTextView;
    private TextView fullTitleTextView;
    private TextView fullSubTitleTextView;
    private TextView startTimeTextView;
    private TextView endTimeTextView;
    private TextView finishTitleTextView;
    private TextView finishRouteNameTextView;
    private TextView finishReplayTextView;
    private TextView finishRecommendTextView;
    private TextView finishRecommendTitleTextView;

    private ImageView partPosterImageView;
    private ImageView fullPosterImageView;
    private ImageView finishPosterImageView;
    private ImageView finishRecommendPosterImageView;
    private ImageView fullBackgroundImageView;

    private SeekBar volumeSeekbar;
    private SeekBar progressSeekbar;
    private SeekBar qvodProgressSeekbar;

    private MediaRouteButton routeButton;
    private ProgressBar progressBar;

    private ImageButton openButton;
    private ImageButton closeButton;

    private ImageButton playPauseButton;
    private ImageButton partPlayPauseButton;
    private ImageButton seekPreviousButton;
    private ImageButton seekForwardButton;
    private ImageButton settingButton;
    private ImageButton finishCloseButton;
    private ImageButton finishReplayButton;

    /**
     * Stays null until initBehavior runs; initFinishLayout, collapse, show, dismiss and isExpanded
     * test it before use, while onClick and the seek-bar listeners assume it is set.
     */
    private BottomSheetBehavior bottomSheetBehavior;

    /**
     * Hears expanded() and collapsed() from setStatusBarColor, but only while the manager's type
     * is 2.
     */
    private CastInfoViewStateListener castInfoViewStateListener;
    private CastBehaviorStateListener castBehaviorStateListener;
    private CastInfoViewDissmissListener castInfoViewDissmissListener;

    private CastContext castContext;
    private CastManager castManager;

    /**
     * True while the user drags a progress bar; the receiver's progress callback skips all updates
     * meanwhile, so the thumb and start label are not pulled back under the finger.
     */
    private boolean isProgressSeekbarDragging = false;
    /**
     * Bottom margin given to the parent CoordinatorLayout in initBehavior; only the (Context, int)
     * constructor sets it, so the other constructors leave it at 0.
     */
    private int softKeyHeight = 0;

    /**
     * Scheduled start time as milliseconds since midnight, filled by onShowStartEndTime; for type
     * 2 the progress shown is the current time of day minus this value.
     */
    private int liveStartTime = 0;
    /**
     * Point, in the same millisecond scale as the type 2 progress, at which the start and end
     * times are requested again; -1 means no request is pending.
     */
    private int epgUpdateTime = -1;
    /**
     * Point, in the same scale, at which getQvodDurationEndTime is called for type 1; -1 means no
     * request is pending.
     */
    private int qvodUpdateTime = -1;

    /**
     * Code-built constructor; the soft key height must be stored before initView and is later used
     * by initBehavior as the sheet's bottom margin.
     */
    public CastInfoView(Context context, int softkeyHeight) {
        super(context);
        this.softKeyHeight = softkeyHeight;
        initView();
    }

    /**
     * XML constructors leave softKeyHeight at 0, so the sheet sits flush with the bottom of its
     * parent.
     */
    public CastInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CastInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CastInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Inflates the sheet, caches every child view and reads the current cast state once; listeners
     * and texts are set later, by initLayout, initFinishLayout and initSettingLayout.
     */
    private void initView() {
        View view = inflate(getContext(), R.layout.bottom_sheet_cast, null);
        addView(view);

        partLayout = (RelativeLayout) view.findViewById(R.id.layout_part);
        fullLayout = (RelativeLayout) view.findViewById(R.id.layout_full);
        finishLayout = (RelativeLayout) view.findViewById(R.id.layout_finish);
        homeshoppingLayout = (RelativeLayout) view.findViewById(R.id.layout_homeshopping);
        previewLayout = (LinearLayout) view.findViewById(R.id.layout_preview);

        viewSetting = (SettingView) view.findViewById(R.id.layout_setting);

        openButton = (ImageButton) view.findViewById(R.id.btn_open);
        closeButton = (ImageButton) view.findViewById(R.id.btn_close);

        playPauseButton = (ImageButton) view.findViewById(R.id.btn_play_pause);
        partPlayPauseButton = (ImageButton) view.findViewById(R.id.btn_p_play_pause);

        seekPreviousButton = (ImageButton) view.findViewById(R.id.btn_seek_previous);
        seekForwardButton = (ImageButton) view.findViewById(R.id.btn_seek_forward);

        settingButton = (ImageButton) view.findViewById(R.id.btn_setting);

        finishCloseButton = (ImageButton) view.findViewById(R.id.btn_f_close);
        finishReplayButton = (ImageButton) view.findViewById(R.id.btn_f_replay);

        partTitleTextView = (TextView) view.findViewById(R.id.tv_p_title);
        partSubTitleTextView = (TextView) view.findViewById(R.id.tv_p_sub_title);

        fullTitleTextView = (TextView) view.findViewById(R.id.tv_title);
        fullSubTitleTextView = (TextView) view.findViewById(R.id.tv_sub_title);

        startTimeTextView = (TextView) view.findViewById(R.id.tv_start_time);
        endTimeTextView = (TextView) view.findViewById(R.id.tv_end_time);

        finishTitleTextView = (TextView) view.findViewById(R.id.tv_f_title);
        finishRouteNameTextView = (TextView) view.findViewById(R.id.tv_f_route_name);
        finishReplayTextView = (TextView) view.findViewById(R.id.tv_f_replay);
        finishRecommendTextView = (TextView) view.findViewById(R.id.tv_f_recommend);
        finishRecommendTitleTextView = (TextView) view.findViewById(R.id.tv_f_recommend_title);

        autoOrderTextView = (TextView) view.findViewById(R.id.tv_auto_order);
        counselTextView = (TextView) view.findViewById(R.id.tv_counsel);

        purchaseTextView = (TextView) view.findViewById(R.id.tv_purchase);
        changeQualityTextView = (TextView) view.findViewById(R.id.tv_change_quality);

        mobileOrderTextView = (TextView) view.findViewById(R.id.tv_mobile_order);

        partPosterImageView = view.findViewById(R.id.iv_p_poster);
        fullPosterImageView = view.findViewById(R.id.iv_poster);
        finishPosterImageView = view.findViewById(R.id.iv_f_poster);
        finishRecommendPosterImageView = view.findViewById(R.id.iv_f_recommend_poster);
        fullBackgroundImageView = view.findViewById(R.id.iv_full);

        volumeSeekbar = view.findViewById(R.id.seekbar_volume);
        progressSeekbar = view.findViewById(R.id.seekbar_progress);
        qvodProgressSeekbar = view.findViewById(R.id.seekbar_qvod_progress);
        routeButton = view.findViewById(R.id.btn_media_route);
        progressBar = view.findViewById(R.id.progressbar);

        mTvPreviewMsg = view.findViewById(R.id.tv_preview_msg);

        // Both are shared instances, so every CastInfoView reads and drives the same cast session;
        // castContext is used only to end the session when the audio-only quality is chosen.
        castContext = CastContext.getSharedInstance(getContext());
        castManager = CastManager.getInstance();
        castManager.setButton(view.getContext(), routeButton);

        // With no quality list the setting button is hidden; no code here shows it again, so it
        // stays gone for this view's lifetime.
        if (castManager.getQualities() == null) {
            settingButton.setVisibility(GONE);
        }

        routeButton.setRemoteIndicatorDrawable(getContext().getDrawable(R.drawable.ic_cast_player_media_route));

        // Starting icons follow the receiver: pause while connected and playing, play otherwise;
        // onPlay, onPause and onClick update them afterwards.
        if (castManager.isConnected() && castManager.isPlaying()) {
            playPauseButton.setImageResource(R.drawable.ic_player_purse);
            partPlayPauseButton.setImageResource(R.drawable.ic_pause);
        } else {
            playPauseButton.setImageResource(R.drawable.ic_player_play);
            partPlayPauseButton.setImageResource(R.drawable.ic_play);
        }
    }

    /**
     * Must run after attachment: it casts getParent() to CoordinatorLayout and that layout's own
     * params to FrameLayout.LayoutParams, and BottomSheetBehavior.from needs this view to be a
     * direct child of a CoordinatorLayout with a bottom-sheet behavior. It is called from
     * onAttachedToWindow and from show().
     */
    public void initBehavior() {
        ViewGroup.LayoutParams viewGroupParams = ((CoordinatorLayout) getParent()).getLayoutParams();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewGroupParams;
        params.bottomMargin = softKeyHeight;

        ((CoordinatorLayout) getParent()).setLayoutParams(params);

        bottomSheetBehavior = BottomSheetBehavior.from(this);

        // The collapsed sheet leaves a 66 dp strip; with hideable false a downward drag stops
        // there instead of hiding the sheet.
        bottomSheetBehavior.setPeekHeight(Utils.dpToPx(getContext(), 66));
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        bottomSheetBehavior.setHideable(false);

        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Status bar colour, close button, setting panel and the type 2 callbacks are
                // updated before the outer behavior listener hears the new state.
                setStatusBarColor(newState);

                if (castBehaviorStateListener != null) {
                    castBehaviorStateListener.onStateChanged(bottomSheet, newState);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // slideOffset runs from 0 when collapsed to 1 when expanded, so at 0.25 the strip
                // has alpha 0.75 and the full page 0.25, and the two layouts cross-fade.
                partLayout.animate().alpha(1 - slideOffset).start();
                fullLayout.animate().alpha(slideOffset).start();
            }
        });
    }

    /**
     * Drops whatever listener the manager holds and installs one bound to this view; initLayout
     * calls this on every rebuild, so the manager keeps a single listener, the latest one.
     */
    private void initCastManagerListener() {
        castManager.removeCastInfoViewListener();
        castManager.setCastInfoViewListener(new CastManager.CastInfoViewListener() {
            @Override
            public void onStartLoad() {
                // A load locks the controls; onPause, onPlay and onEndLoad unlock them through
                // dismissProgresBar.
                showProgressBar(true);
            }

            @Override
            public void onUpdateView() {
                updateView();
            }

            @Override
            public void onPause() {
                playPauseButton.setImageResource(R.drawable.ic_player_play);
                partPlayPauseButton.setImageResource(R.drawable.ic_play);
                dismissProgresBar();
            }

            @Override
            public void onPlay() {
                playPauseButton.setImageResource(R.drawable.ic_player_purse_l);
                partPlayPauseButton.setImageResource(R.drawable.ic_pause);
                dismissProgresBar();
            }

            @Override
            public void onEndLoad() {
                dismissProgresBar();
            }

            @Override
            public void onError() {
                // A receiver error tears the panel down through dismiss, which also clears the
                // manager's repository.
                dismiss();
            }

            @Override
            public void onShowHomeshopping(String orderUrl, String autoOrderNumber, String counselNumber) {
                // The shopping row appears only when there is no preview message. The phone
                // numbers and order address are stored as view tags, which onClick reads back, and
                // the click listeners are attached only here, so those taps always find a tag.
                if (TextUtils.isEmpty(castManager.getPreviewMsg())) {
                    homeshoppingLayout.setVisibility(VISIBLE);
                    autoOrderTextView.setTag(autoOrderNumber);
                    counselTextView.setTag(counselNumber);
                    mobileOrderTextView.setTag(orderUrl);
                    autoOrderTextView.setOnClickListener(CastInfoView.this);
                    counselTextView.setOnClickListener(CastInfoView.this);
                    mobileOrderTextView.setOnClickListener(CastInfoView.this);
                }
            }

            @Override
            public void onShowStartEndTime(String startTime, String endTime) {
                // Switches the type 2 display to the regular bar with both clock labels visible,
                // replacing the hidden state set up by initProgress.
                progressSeekbar.setVisibility(VISIBLE);
                qvodProgressSeekbar.setVisibility(GONE);
                startTimeTextView.setVisibility(VISIBLE);
                endTimeTextView.setVisibility(VISIBLE);

                startTimeTextView.setText(startTime);
                endTimeTextView.setText(endTime);

                // Both strings must contain a colon; with none, reading index 1 below throws.
                String[] startTimes = startTime.split(":");
                String[] endTimes = endTime.split(":");

                String startHour = startTimes[0];
                String startMin = startTimes[1];
                String endHour = endTimes[0];
                String endMin = endTimes[1];

                // A missing part gives -1 and a non-numeric one gives 0, both taken as they are in
                // the sums below.
                int startHourInt = safeConvertStringToInt(startHour);
                int startMinInt = safeConvertStringToInt(startMin);
                int endHourInt = safeConvertStringToInt(endHour);
                int endMinInt = safeConvertStringToInt(endMin);

                // For "21:00" to "22:10": liveStartTime is 21 × 3,600,000 = 75,600,000 ms;
                // lastTime is (1330 − 1260) × 60 = 4,200 s, so the bar's max becomes 4,200,000 ms.
                liveStartTime = (startHourInt * 3600000) + (startMinInt * 60000);
                int lastTime = (((endHourInt * 60) + endMinInt) - ((startHourInt * 60) + startMinInt)) * 60;
                progressSeekbar.setMax(lastTime * 1000);
            }

            @Override
            public void onFinishNextContent(String contentId, String title, String imageUrl) {
                // The three finish callbacks share initFinishLayout; isNext only picks the label
                // of the recommendation button, and a null id hides the recommendation.
                initFinishLayout(true, contentId, title, imageUrl);
            }

            @Override
            public void onFinishRecommendContent(String contentId, String title, String imageUrl) {
                initFinishLayout(false, contentId, title, imageUrl);
            }

            @Override
            public void onFinishNoContent() {
                initFinishLayout(false, null, null, null);
            }

            @Override
            public void onFinishRecommendContent(EventListDto eventListDto, String title, String imageUrl) {
                // Event recommendations use their own finish layout, which opens the event's link
                // instead of starting the player.
                initFinishLayout(eventListDto, title, imageUrl);
            }
        });
    }

    /**
     * Rebuilds both playing layouts from the manager's current metadata and type, then hooks the
     * manager callbacks and the progress bars. isCollapsed true also forces the sheet to collapse,
     * as show() requires; updateView passes false so an expanded sheet stays open.
     */
    private void initLayout(boolean isCollapsed) {
        partLayout.setVisibility(VISIBLE);
        fullLayout.setVisibility(VISIBLE);
        finishLayout.setVisibility(GONE);

        if (isCollapsed)
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        partTitleTextView.setText(castManager.getTitle());
        // getImageUri() must not return null, since toString() is called on it here and for the
        // two full-page images below.
        ImageLoader.getInstance().loadImageSimple(getContext(), castManager.getImageUri().toString(), partPosterImageView);

        fullTitleTextView.setText(castManager.getTitle());
        // The strip subtitle is hidden by default; the switch below shows it again for types 0, 1
        // and 2.
        partSubTitleTextView.setVisibility(GONE);

        homeshoppingLayout.setVisibility(GONE);
        startTimeTextView.setVisibility(VISIBLE);
        endTimeTextView.setVisibility(VISIBLE);

        // Visibility and listeners of the seek buttons are restored on every call because the type
        // 2 case removes them; without this, a type change would leave the buttons dead.
        seekPreviousButton.setVisibility(VISIBLE);
        seekForwardButton.setVisibility(VISIBLE);
        playPauseButton.setVisibility(VISIBLE);
        partPlayPauseButton.setVisibility(VISIBLE);
        seekPreviousButton.setOnClickListener(this);
        seekForwardButton.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        partPlayPauseButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        openButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // Labels start at the current position and total duration in ms; the type cases below and
        // the progress listener may overwrite them.
        startTimeTextView.setText(TextFormatUtils.formatDuration(Long.valueOf(castManager.getCurrentPosition()).intValue()));
        endTimeTextView.setText(TextFormatUtils.formatDuration(Long.valueOf(castManager.getDuration()).intValue()));

        ImageLoader.getInstance().loadImageSimple(getContext(), castManager.getImageUri().toString(), fullPosterImageView);
        ImageLoader.getInstance().loadBlurredImage(getContext(), castManager.getImageUri().toString(), fullBackgroundImageView);

        // These are fullPosterImageView's params; the size and margins set on them take effect
        // through setLayoutParams near the end of this method.
        RelativeLayout.LayoutParams partPosterImageViewParams = (LayoutParams) fullPosterImageView.getLayoutParams();
        partPosterImageViewParams.width = Utils.dpToPx(fullPosterImageView.getContext(), MAIN_THUMBMAIL_VOD_WIDTH);
        partPosterImageViewParams.height = Utils.dpToPx(fullPosterImageView.getContext(), MAIN_THUMBMAIL_VOD_HEIGHT);
        partPosterImageViewParams.setMargins(partPosterImageViewParams.leftMargin, Utils.dpToPx(fullPosterImageView.getContext(), 103f),
                partPosterImageViewParams.rightMargin, partPosterImageViewParams.bottomMargin);

        // The manager listener is in place before the type 2 case below asks the manager for start
        // and end times.
        initCastManagerListener();

        // This 77 dp top margin is the one kept for all types except 4, whose case sets 53 dp.
        partPosterImageViewParams.setMargins(partPosterImageViewParams.leftMargin, Utils.dpToPx(fullPosterImageView.getContext(), 77f),
                partPosterImageViewParams.rightMargin, partPosterImageViewParams.bottomMargin);

        // The white thumb is restored on each rebuild because the type 2 case removes it.
        progressSeekbar.setThumb(getResources().getDrawable(R.drawable.iv_seekbar_cast_progress_thumb_white));

        // Only types 0, 1, 2 and 4 have cases; any other type keeps the defaults above, including
        // hidden subtitles.
        switch (castManager.getType()) {
            case 0:
                partSubTitleTextView.setText(castManager.getSubTitle());
                partSubTitleTextView.setVisibility(VISIBLE);

                fullSubTitleTextView.setText(castManager.getSubTitle());
                fullSubTitleTextView.setVisibility(VISIBLE);

                break;
            case 1:
                partSubTitleTextView.setText(castManager.getSubTitle());
                partSubTitleTextView.setVisibility(VISIBLE);

                fullSubTitleTextView.setText(castManager.getSubTitle());
                fullSubTitleTextView.setVisibility(VISIBLE);

                // A preview time of zero or more takes the place of the end duration; both are
                // seconds. With preview "180" the label shows formatDuration(180,000); with
                // neither value, both are -1 and the duration label stays unchanged.
                int endduration = safeConvertStringToInt(castManager.getEndtimeduration());
                int previewtime = safeConvertStringToInt(castManager.getPreviewTime());

                if (previewtime >= 0)
                    endduration = previewtime;

                if (endduration >= 0) {
                    String endtime = TextFormatUtils.formatDuration(endduration * 1000);
                    endTimeTextView.setText(endtime);
                }

                break;
            case 2:
                partSubTitleTextView.setText(castManager.getSubTitle());
                partSubTitleTextView.setVisibility(VISIBLE);

                fullSubTitleTextView.setText(castManager.getSubTitle());
                fullSubTitleTextView.setVisibility(View.VISIBLE);

                // Type 2 shows neither clock label nor seek buttons, and the buttons lose their
                // listeners so taps do nothing.
                startTimeTextView.setVisibility(INVISIBLE);
                endTimeTextView.setVisibility(INVISIBLE);

                seekPreviousButton.setVisibility(INVISIBLE);
                seekForwardButton.setVisibility(INVISIBLE);
                seekPreviousButton.setOnClickListener(null);
                seekForwardButton.setOnClickListener(null);

                progressSeekbar.setThumb(null);

                // liveStartTime stays 0 until onShowStartEndTime supplies the start time requested
                // on the next line.
                liveStartTime = 0;

                castManager.getStartEndTime();
                break;
            case 4:
                partSubTitleTextView.setVisibility(GONE);
                fullSubTitleTextView.setVisibility(GONE);
                // Type 4 uses the taller poster with a 53 dp top margin and no subtitles.
                partPosterImageViewParams.width = Utils.dpToPx(fullPosterImageView.getContext(), MAIN_THUMBMAIL_MOVIE_WIDTH);
                partPosterImageViewParams.height = Utils.dpToPx(fullPosterImageView.getContext(), MAIN_THUMBMAIL_MOVIE_HEIGHT);
                partPosterImageViewParams.setMargins(partPosterImageViewParams.leftMargin, Utils.dpToPx(fullPosterImageView.getContext(), 53f),
                        partPosterImageViewParams.rightMargin, partPosterImageViewParams.bottomMargin);
                break;
        }

        // A non-empty preview message shows the preview row and, through onShowHomeshopping's
        // check, keeps the shopping row hidden.
        String previewMsg = castManager.getPreviewMsg();
        if (!TextUtils.isEmpty(previewMsg)) {
            previewLayout.setVisibility(VISIBLE);
            mTvPreviewMsg.setText(previewMsg);
            mTvPreviewMsg.setVisibility(VISIBLE);
        } else {
            previewLayout.setVisibility(INVISIBLE);
            mTvPreviewMsg.setVisibility(GONE);

            if (castManager.getType() == 0) {
                fullSubTitleTextView.setText(castManager.getSubTitle());
            }

            // Without a preview, the purchase label's text, tag and listener and the quality
            // label's listener are cleared, so leftover values from an earlier rebuild do not act
            // on a tap.
            purchaseTextView.setText("");
            purchaseTextView.setTag(null);
            purchaseTextView.setOnClickListener(null);
            changeQualityTextView.setOnClickListener(null);
        }

        fullPosterImageView.setLayoutParams(partPosterImageViewParams);

        // initProgress runs last so it reads the same type and duration that set up the layouts
        // above.
        initProgress();
    }

    /**
     * Wires volume and progress: receiver volume and progress events update the bars, and user
     * drags send volume changes and seeks back through the manager. Which bar is used and how its
     * max is found depends on the type.
     */
    private void initProgress() {
        // Receiver volume changes move the bar; the line after this block sets the starting value
        // once.
        castManager.setCastSessionListener(new Cast.Listener() {
            @Override
            public void onVolumeChanged() {
                volumeSeekbar.setProgress((int) (castManager.getVolmue() * (double) volumeSeekbar.getMax()));
            }
        });

        // getVolmue() is scaled to the bar: 0.5 with a max of 100 gives progress 50.
        volumeSeekbar.setProgress((int) (castManager.getVolmue() * (double) volumeSeekbar.getMax()));

        volumeSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Programmatic setProgress calls arrive with fromUser false, so a volume change
                // from the receiver is not sent back to it.
                if (fromUser == false)
                    return;

                // The drag is sent as a fraction of the bar: 30 out of a max of 100 sends 0.3.
                castManager.setVolume((double) progress / (double) seekBar.getMax());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // skipCollapsed is true only for the length of a drag and is cleared again on
                // release.
                bottomSheetBehavior.setSkipCollapsed(true);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                bottomSheetBehavior.setSkipCollapsed(false);
            }
        });

        // Skipped entirely while a progress bar is being dragged. Type 2 is driven by the time of
        // day rather than progressMs; other types use progressMs until the manager reports the
        // content finished.
        castManager.setProgressListener(new RemoteMediaClient.ProgressListener() {
            @Override
            public void onProgressUpdated(long progressMs, long durationMs) {
                if (isProgressSeekbarDragging == false) {
                    // Time of day in ms minus the scheduled start; used by type 2 for progress and
                    // by type 1 for the refresh check.
                    int current_time = DateFormatUtils.getTimeOfDayMillis() - liveStartTime;
                    if(castManager.getType() == 2) {
                        progressSeekbar.setProgress(current_time);
                        // The refresh point is two minutes past the scheduled end. With max
                        // 4,200,000 ms, endTime is 4,320,000; at current 4,330,000 with t = 45 the
                        // request is set for 4,375,000 and fires on the first update at or after
                        // it.
                        int endTime = progressSeekbar.getMax() + 120000;
                        if (epgUpdateTime < 0 && endTime < current_time) {
                            Random generator = new Random();
                            int t = generator.nextInt(120);
                            epgUpdateTime = current_time + t * 1000;
                        }

                        // Once the start and end times are requested the slot is reset to -1, so
                        // the next refresh can be scheduled only after the end passes again.
                        if (epgUpdateTime >= 0 && epgUpdateTime <= current_time) {
                            castManager.getStartEndTime();
                            epgUpdateTime = -1;
                        }
                    } else {
                        // After the manager reports the content finished, neither the bar nor the
                        // start label changes.
                        if(castManager.isFinish() == false) {
                            if (castManager.getType() == 1) {
                                String previewTime = castManager.getPreviewTime();

                                // With no preview time, the bar follows playback and the available
                                // duration is stepped towards the end duration.
                                if (previewTime == null || previewTime.isEmpty()) {

                                    qvodProgressSeekbar.setProgress((int)progressMs);

                                    int qvodDuration = safeConvertStringToInt(castManager.getQvodDuration());
                                    int endDuration = safeConvertStringToInt(castManager.getEndtimeduration());

                                    // A missing duration gives -1 here and leaves through return,
                                    // which also skips the start label update below.
                                    if (qvodDuration < 0 || endDuration < 0) {
                                        return;
                                    }

                                    // Each progress callback raises the stored available duration
                                    // by one second until it reaches the end duration: stored
                                    // "3600" with end "3700" becomes "3601".
                                    if (qvodDuration != endDuration) {
                                        qvodDuration++;
                                        castManager.setQvodDuration(Integer.toString(qvodDuration));

                                        // The refresh point is progressSeekbar's max plus five
                                        // minutes, compared with the time-of-day based
                                        // current_time; a request is then set up to 299 s later
                                        // and fires on the first update at or after it, resetting
                                        // the slot to -1.
                                        int endTime = progressSeekbar.getMax() + 300000;
                                        if (qvodUpdateTime < 0 && endTime < current_time) {
                                            Random generator = new Random();
                                            int t = generator.nextInt(300);
                                            qvodUpdateTime = current_time + t * 1000;
                                        }

                                        if (qvodUpdateTime >= 0 && qvodUpdateTime <= current_time) {
                                            castManager.getQvodDurationEndTime();

                                            qvodUpdateTime = -1;
                                        }
                                    }
                                } else {
                                    // In preview mode only the bar moves; its max was set to the
                                    // preview length in the type 1 case of initProgress.
                                    qvodProgressSeekbar.setProgress((int)progressMs);
                                }
                            } else {
                                progressSeekbar.setProgress((int)progressMs);
                            }

                            // The start label shows the receiver position for every non-finished
                            // type except 2.
                            String formatedCurrentTime = TextFormatUtils.formatDuration((int) progressMs);
                            startTimeTextView.setText(formatedCurrentTime);
                        }
                    }
                }
            }
        });

        // The default case covers every type except 1 and 2, including 0 and 4.
        switch (castManager.getType()) {
            default:
                progressSeekbar.setVisibility(VISIBLE);
                qvodProgressSeekbar.setVisibility(GONE);

                // Max and progress come straight from the manager in ms, cast to int.
                progressSeekbar.setMax((int)castManager.getDuration());
                progressSeekbar.setProgress((int)castManager.getCurrentPosition());

                // During a drag only the start label changes; the seek is sent once, on release.
                progressSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        if (fromUser == false)
                            return;

                        String currentTime = TextFormatUtils.formatDuration(progress);
                        startTimeTextView.setText(currentTime);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        bottomSheetBehavior.setSkipCollapsed(true);
                        isProgressSeekbarDragging = true;
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // Release locks the controls until the manager reports back, sends one
                        // seek, then clears the drag flag so progress updates resume.
                        showProgressBar(true);
                        bottomSheetBehavior.setSkipCollapsed(false);
                        castManager.seekVideo(seekBar.getProgress());
                        isProgressSeekbarDragging = false;

                        // UI EVENT LOG
                        UiEventUtil.sendUiEventLog(EventSource.PLAYER, makeEventLog(UiEventAction.ACTION_ITEM_BUTTON_SEEK));
                    }
                });

                break;
            case 1:
                progressSeekbar.setVisibility(GONE);
                qvodProgressSeekbar.setVisibility(VISIBLE);

                // Type 1 uses the second bar, whose max depends on which of the preview time,
                // available duration and end duration are known.
                int duration = (int)castManager.getDuration();

                String qvdDuration_a ;
                qvdDuration_a = castManager.getQvodDuration();
                int qvdDuration = safeConvertStringToInt(qvdDuration_a);
                // A missing value is -1 and stays negative after × 1000, so it still fails the >=
                // 0 checks below.
                qvdDuration *= 1000;
                int endtimeduration_a = safeConvertStringToInt(castManager.getEndtimeduration());
                endtimeduration_a *= 1000;
                int endtimeduration  = endtimeduration_a ;
                int previewtime_a =safeConvertStringToInt(castManager.getPreviewTime());
                previewtime_a *= 1000;
                int previewtime = previewtime_a ;
                // Preview time wins; otherwise both durations are needed. With qvod "3600" and end
                // "5400" the max is 5,400,000 and the secondary progress 3,600,000; if either is
                // missing the manager's duration is the max.
                if (previewtime >= 0)
                    qvodProgressSeekbar.setMax(previewtime);
                else if (qvdDuration >= 0 && endtimeduration >= 0){
                    qvodProgressSeekbar.setMax(endtimeduration);
                    qvodProgressSeekbar.setSecondaryProgress(qvdDuration);
                } else
                    qvodProgressSeekbar.setMax(duration);

                qvodProgressSeekbar.setProgress((int)castManager.getCurrentPosition());
                qvodProgressSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        if (fromUser == false)
                            return;

                        String qvodDuration_a ;
                        qvodDuration_a = castManager.getQvodDuration();
                        int qvodDuration = safeConvertStringToInt(qvodDuration_a);
                        qvodDuration *= 1000;

                        // A drag past the available duration snaps back to it: at 3,700,000 with
                        // qvod "3600" the bar and label return to 3,600,000. A missing qvod value
                        // gives -1000 and lifts the limit.
                        if(qvodDuration >= 0 && progress >= qvodDuration) {
                            progress = qvodDuration;
                            seekBar.setProgress(progress);
                            String currentTime = TextFormatUtils.formatDuration(progress);
                            startTimeTextView.setText(currentTime);
                        } else {
                            String currentTime = TextFormatUtils.formatDuration(progress);
                            startTimeTextView.setText(currentTime);
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        bottomSheetBehavior.setSkipCollapsed(true);
                        isProgressSeekbarDragging = true;
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        showProgressBar(true);
                        bottomSheetBehavior.setSkipCollapsed(false);
                        // The same limit is applied again before seeking, so the receiver never
                        // gets a position past the available duration.
                        int progress = seekBar.getProgress();
                        String quodDuration_a = castManager.getQvodDuration();
                        int qvodDuration = safeConvertStringToInt(quodDuration_a);
                        qvodDuration *= 1000;
                        if(qvodDuration >= 0 && progress >= qvodDuration) {
                            seekBar.setProgress(qvodDuration);
                            progress = qvodDuration;
                        }

                        castManager.seekVideo(progress);
                        isProgressSeekbarDragging = false;
                    }
                });
                break;
            case 2:
                // Type 2 hides both bars and disables the regular one; dismissProgresBar does not
                // enable it again for this type.
                qvodProgressSeekbar.setVisibility(INVISIBLE);
                progressSeekbar.setVisibility(INVISIBLE);
                progressSeekbar.setOnSeekBarChangeListener(null);
                progressSeekbar.setEnabled(false);
                break;
        }
    }

    /**
     * Replaces the playing layouts with the finish page and expands the sheet. A non-null videoId
     * shows a recommendation whose tap starts that id in the player; null hides the
     * recommendation. It does nothing until initBehavior has run.
     */
    private void initFinishLayout(boolean isNext, String videoId, String videoTitle, String videoThumbnail) {
        if (bottomSheetBehavior == null)
            return;

        DebugLogger.INSTANCE.logDebug(TAG,  "initFinishLayout");

        partLayout.setVisibility(GONE);
        fullLayout.setVisibility(GONE);
        finishLayout.setVisibility(VISIBLE);
        viewSetting.setVisibility(GONE);
        // The setting panel and spinner are hidden too, so neither stays on top of the finish
        // page.
        progressBar.setVisibility(GONE);

        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        // Both posters first get the played content's image; the recommended one is replaced with
        // videoThumbnail further down when there is a recommendation.
        ImageLoader.getInstance().loadImageSimple(getContext(), castManager.getImageUri().toString(), finishPosterImageView);
        ImageLoader.getInstance().loadImageSimple(getContext(), castManager.getImageUri().toString(), finishRecommendPosterImageView);

        finishRouteNameTextView.setText(castManager.getRouterName());
        finishCloseButton.setOnClickListener(this);
        finishReplayButton.setOnClickListener(this);
        finishReplayTextView.setOnClickListener(this);

        finishRecommendTextView.setOnClickListener(this);
        // onClick reads this tag back as the id to play when the recommendation label is tapped.
        finishRecommendTextView.setTag(videoId);

        // The finish title is the info_finish_title format with the played title filled in.
        finishTitleTextView.setText(String.format(getResources().getString(R.string.info_finish_title), castManager.getTitle()));

        // default setting
        RelativeLayout.LayoutParams finishPosterImageViewParams = (LayoutParams) finishPosterImageView.getLayoutParams();
        finishPosterImageViewParams.width = Utils.dpToPx(fullPosterImageView.getContext(), FINISH_THUMBNAIL_VOD_WIDTH);
        finishPosterImageViewParams.height = Utils.dpToPx(fullPosterImageView.getContext(), FINISH_THUMBNAIL_VOD_HEIGHT);
        finishPosterImageViewParams.setMargins(finishPosterImageViewParams.leftMargin, Utils.dpToPx(finishPosterImageView.getContext(), 119f),
                finishPosterImageViewParams.rightMargin, finishPosterImageViewParams.bottomMargin);

        // Only with a recommendation are both posters resized and their params set again; type 4
        // switches both to the taller size with an 85 dp top margin.
        if (videoId != null) {
            finishRecommendPosterImageView.setVisibility(VISIBLE);
            finishRecommendTextView.setVisibility(VISIBLE);
            finishRecommendTitleTextView.setVisibility(VISIBLE);

            RelativeLayout.LayoutParams finishRecommendPosterImageViewParams = (LayoutParams) finishRecommendPosterImageView.getLayoutParams();
            finishRecommendPosterImageViewParams.width = Utils.dpToPx(fullPosterImageView.getContext(), FINISH_THUMBNAIL_VOD_WIDTH);
            finishRecommendPosterImageViewParams.height = Utils.dpToPx(fullPosterImageView.getContext(), FINISH_THUMBNAIL_VOD_HEIGHT);
            finishRecommendPosterImageViewParams.setMargins(finishRecommendPosterImageViewParams.leftMargin, Utils.dpToPx(finishRecommendPosterImageView.getContext(), 119f),
                    finishRecommendPosterImageViewParams.rightMargin, finishRecommendPosterImageViewParams.bottomMargin);

            if (castManager.getType() == 4) {
                finishPosterImageViewParams.width = Utils.dpToPx(fullPosterImageView.getContext(), FINISH_THUMBNAIL_MOVIE_WIDTH);
                finishPosterImageViewParams.height = Utils.dpToPx(fullPosterImageView.getContext(), FINISH_THUMBNAIL_MOVIE_HEIGHT);
                finishPosterImageViewParams.setMargins(finishPosterImageViewParams.leftMargin, Utils.dpToPx(fullPosterImageView.getContext(), 85f),
                        finishPosterImageViewParams.rightMargin, finishPosterImageViewParams.bottomMargin);

                finishRecommendPosterImageViewParams.width = Utils.dpToPx(fullPosterImageView.getContext(), FINISH_THUMBNAIL_MOVIE_WIDTH);
                finishRecommendPosterImageViewParams.height = Utils.dpToPx(fullPosterImageView.getContext(), FINISH_THUMBNAIL_MOVIE_HEIGHT);
                finishRecommendPosterImageViewParams.setMargins(finishRecommendPosterImageViewParams.leftMargin, Utils.dpToPx(fullPosterImageView.getContext(), 85f),
                        finishRecommendPosterImageViewParams.rightMargin, finishRecommendPosterImageViewParams.bottomMargin);
            }

            finishPosterImageView.setLayoutParams(finishPosterImageViewParams);
            finishRecommendPosterImageView.setLayoutParams(finishRecommendPosterImageViewParams);
            finishRecommendTitleTextView.setText(videoTitle);

            ImageLoader.getInstance().loadImageSimple(getContext(), videoThumbnail, finishRecommendPosterImageView);

            // The label reads as next video or recommendation depending on which finish callback
            // made the call.
            if (isNext)
                finishRecommendTextView.setText(getResources().getString(R.string.see_next_video));
            else
                finishRecommendTextView.setText(getResources().getString(R.string.see_recommendation_video));
        } else {
            // INVISIBLE rather than GONE keeps the space the recommendation takes, and invisible
            // views get no taps, so the null tag is never read.
            finishRecommendPosterImageView.setVisibility(View.INVISIBLE);
            finishRecommendTextView.setVisibility(View.INVISIBLE);
            finishRecommendTitleTextView.setVisibility(View.INVISIBLE);
        }
    }


    // Finish layout whose recommendation opens the event's link.
    private void initFinishLayout(EventListDto eventListDto, String videoTitle, String videoThumbnail) {
        // Does nothing until initBehavior has run; otherwise mirrors the video variant, except for
        // the recommendation's click handling.
        if (bottomSheetBehavior == null)
            return;

        DebugLogger.INSTANCE.logDebug(TAG,  "initFinishLayout");

        partLayout.setVisibility(GONE);
        fullLayout.setVisibility(GONE);
        finishLayout.setVisibility(VISIBLE);
        viewSetting.setVisibility(GONE);
        progressBar.setVisibility(GONE);

        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        ImageLoader.getInstance().loadImageSimple(getContext(), castManager.getImageUri().toString(), finishPosterImageView);
        ImageLoader.getInstance().loadImageSimple(getContext(), castManager.getImageUri().toString(), finishRecommendPosterImageView);

        finishRouteNameTextView.setText(castManager.getRouterName());
        finishCloseButton.setOnClickListener(this);
        finishReplayButton.setOnClickListener(this);
        finishReplayTextView.setOnClickListener(this);

        // The lambda replaces this view as the label's click listener, so onClick's tv_f_recommend
        // case is not reached from this layout; getContext() must be a FragmentActivity.
        finishRecommendTextView.setOnClickListener(view -> {
            DeepLinkHandler.handleLandingUrl((FragmentActivity) getContext(), eventListDto.getUrl(), false);
        });

        finishTitleTextView.setText(String.format(getResources().getString(R.string.info_finish_title), castManager.getTitle()));

        // default setting
        RelativeLayout.LayoutParams finishPosterImageViewParams = (LayoutParams) finishPosterImageView.getLayoutParams();
        finishPosterImageViewParams.width = Utils.dpToPx(fullPosterImageView.getContext(), FINISH_THUMBNAIL_VOD_WIDTH);
        finishPosterImageViewParams.height = Utils.dpToPx(fullPosterImageView.getContext(), FINISH_THUMBNAIL_VOD_HEIGHT);
        finishPosterImageViewParams.setMargins(finishPosterImageViewParams.leftMargin, Utils.dpToPx(finishPosterImageView.getContext(), 119f),
                finishPosterImageViewParams.rightMargin, finishPosterImageViewParams.bottomMargin);

        // This variant always has a recommendation, so its views are always shown and both posters
        // always get their params set.
        finishRecommendPosterImageView.setVisibility(VISIBLE);
        finishRecommendTextView.setVisibility(VISIBLE);
        finishRecommendTitleTextView.setVisibility(VISIBLE);

        RelativeLayout.LayoutParams finishRecommendPosterImageViewParams = (LayoutParams) finishRecommendPosterImageView.getLayoutParams();
        finishRecommendPosterImageViewParams.width = Utils.dpToPx(fullPosterImageView.getContext(), FINISH_THUMBNAIL_VOD_WIDTH);
        finishRecommendPosterImageViewParams.height = Utils.dpToPx(fullPosterImageView.getContext(), FINISH_THUMBNAIL_VOD_HEIGHT);
        finishRecommendPosterImageViewParams.setMargins(finishRecommendPosterImageViewParams.leftMargin, Utils.dpToPx(finishRecommendPosterImageView.getContext(), 119f),
                finishRecommendPosterImageViewParams.rightMargin, finishRecommendPosterImageViewParams.bottomMargin);

        if (castManager.getType() == 4) {
            finishPosterImageViewParams.width = Utils.dpToPx(fullPosterImageView.getContext(), FINISH_THUMBNAIL_MOVIE_WIDTH);
            finishPosterImageViewParams.height = Utils.dpToPx(fullPosterImageView.getContext(), FINISH_THUMBNAIL_MOVIE_HEIGHT);
            finishPosterImageViewParams.setMargins(finishPosterImageViewParams.leftMargin, Utils.dpToPx(fullPosterImageView.getContext(), 85f),
                    finishPosterImageViewParams.rightMargin, finishPosterImageViewParams.bottomMargin);

            finishRecommendPosterImageViewParams.width = Utils.dpToPx(fullPosterImageView.getContext(), FINISH_THUMBNAIL_MOVIE_WIDTH);
            finishRecommendPosterImageViewParams.height = Utils.dpToPx(fullPosterImageView.getContext(), FINISH_THUMBNAIL_MOVIE_HEIGHT);
            finishRecommendPosterImageViewParams.setMargins(finishRecommendPosterImageViewParams.leftMargin, Utils.dpToPx(fullPosterImageView.getContext(), 85f),
                    finishRecommendPosterImageViewParams.rightMargin, finishRecommendPosterImageViewParams.bottomMargin);
        }

        finishPosterImageView.setLayoutParams(finishPosterImageViewParams);
        finishRecommendPosterImageView.setLayoutParams(finishRecommendPosterImageViewParams);
        finishRecommendTitleTextView.setText(videoTitle);

        ImageLoader.getInstance().loadImageSimple(getContext(), videoThumbnail, finishRecommendPosterImageView);

    }

    /**
     * Counterpart of showProgressBar: hides the spinner and enables the controls again.
     */
    private void dismissProgresBar() {
        progressBar.setVisibility(GONE);

        playPauseButton.setEnabled(true);
        seekForwardButton.setEnabled(true);
        seekPreviousButton.setEnabled(true);

        // For type 2 both progress bars stay disabled.
        if(castManager.getType() != 2) {
            progressSeekbar.setEnabled(true);
            qvodProgressSeekbar.setEnabled(true);
        }

        settingButton.setEnabled(true);
    }

    /**
     * Applies the sheet state to the window and controls: expanded gives a transparent status bar
     * and shows the close button; every other state restores the dp_background colour, hides the
     * close button and closes the setting panel.
     */
    private void setStatusBarColor(int newState) {
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            if (castInfoViewStateListener != null && castManager.getType() == 2)
                castInfoViewStateListener.expanded();

            // The status bar is changed only when the view sits directly in a BaseActivity.
            if (getContext() instanceof BaseActivity)
                ((BaseActivity) getContext()).getWindow().setStatusBarColor(Color.TRANSPARENT);

            closeButton.setVisibility(VISIBLE);
        } else {
            if (castInfoViewStateListener != null && castManager.getType() == 2)
                castInfoViewStateListener.collapsed();

            if (getContext() instanceof BaseActivity)
                ((BaseActivity) getContext()).getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), R.color.dp_background));

            closeButton.setVisibility(INVISIBLE);

            viewSetting.setVisibility(GONE);
        }
    }

    /**
     * true shows the spinner and false hides it; in both cases every playback control and both
     * bars are disabled until dismissProgresBar runs.
     */
    private void showProgressBar(boolean invisible) {
        progressBar.setVisibility((invisible ? VISIBLE : INVISIBLE));
        playPauseButton.setEnabled(false);
        seekForwardButton.setEnabled(false);
        seekPreviousButton.setEnabled(false);
        progressSeekbar.setEnabled(false);
        qvodProgressSeekbar.setEnabled(false);
        settingButton.setEnabled(false);
    }

    /**
     * Restarts playback on the device at the receiver's current position, with play_direct set.
     * CLEAR_TOP brings back an existing PlayerActivity instead of stacking a new one.
     */
    private void startPlayerActivity(String videoId, String currentQuality) {
        // false locks the controls without showing the spinner while the activity opens.
        showProgressBar(false);

        String contentType = castManager.getContentType();

        Intent intent = new Intent(getContext(), PlayerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("contentType", contentType);
        intent.putExtra("contentId", videoId);
        intent.putExtra("quality", currentQuality);
        intent.putExtra("videoPosition", (int) castManager.getCurrentPosition());
        intent.putExtra("play_direct", true);
        intent.putExtra("subtitleLang", castManager.getSubTitleLanguage());

        intent.setAction(DeepLinkHandler.intentActionStart);
        getContext().startActivity(intent);
    }

    /**
     * Variant with an explicit start position and no play_direct extra; replay passes 0 to start
     * from the beginning.
     */
    private void startPlayerActivity(String videoId, String currentQuality, int startPosition) {
        showProgressBar(false);

        String contentType = castManager.getContentType();

        Intent intent = new Intent(getContext(), PlayerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("contentType", contentType);
        intent.putExtra("contentId", videoId);
        intent.putExtra("quality", currentQuality);
        intent.putExtra("videoPosition", startPosition);
        intent.putExtra("subtitleLang", castManager.getSubTitleLanguage());

        intent.setAction(DeepLinkHandler.intentActionStart);
        getContext().startActivity(intent);
    }

    /**
     * Fills the setting panel with quality, audio and subtitle choices from the manager, marks the
     * current ones and wires each choice back to the manager or the player. It runs on each tap of
     * the setting button and the quality label.
     */
    private void initSettingLayout() {
        DebugLogger.INSTANCE.logDebug(TAG,  "initSettingLayout");

        if (castManager == null) {
            return;
        }

        String currentAudio = "";

        // qualityList is a copy, so removing "100p" below leaves the manager's list unchanged; it
        // stays null when the manager has none.
        List<ResponseStreamingVideo.List> qualityList = null;
        String currentQualityLavel = "";

        if (castManager.getQualities() != null)
            qualityList = new ArrayList<>(castManager.getQualities());
        String subTitle = castManager.getSubTitleLanguage();
        ArrayList<ResponseAudio> audioArrayList = castManager.getAudiosFromCustomData();
        ArrayList<ResponseSubtitle> subTitleList = castManager.getSubtitlesFromCurrentPlay();

        String multiYn = castManager.getMultiAudioTrack();

        // The list is trimmed and the current quality's name looked up only while connected;
        // otherwise the panel gets the untrimmed copy and an empty name.
        if (CastManager.getInstance().isConnected()) {
            int pos = -1;
            if(qualityList != null && qualityList.size() > 0) {
                for (int i = 0; i < qualityList.size(); i++) {
                    // Only the first "100p" entry is removed.
                    if (qualityList.get(i).getId().equalsIgnoreCase("100p")) {
                        pos = i;
                        break;
                    }
                }
                if (pos > -1 && pos < qualityList.size()) {
                    qualityList.remove(pos);
                }

                // Matching is by id, ignoring case, and gives the display name; with no match
                // currentQualityLavel stays "".
                for (ResponseStreamingVideo.List quality : qualityList) {
                    if (quality.getId().equalsIgnoreCase(castManager.getQuality())) {
                        currentQualityLavel = quality.getName();
                        break;
                    }
                }
            }
        }

        // currentAudio becomes the language of the last track marked "y". A track is selected when
        // it matches the receiver's current language, or, when that is null, the mother language
        // found so far; tracks listed before the mother track are then compared with "".
        if (audioArrayList != null) {
            for (ResponseAudio audio : audioArrayList) {
                if (audio.isMotherLang().equalsIgnoreCase("y")) {
                    currentAudio = audio.getAudioLang();
                }
                if (castManager.getCurrentAudioTrackLanguage() != null) {
                    audio.setSelected(castManager.getCurrentAudioTrackLanguage().equalsIgnoreCase(audio.getAudioLang()));
                } else {
                    audio.setSelected(currentAudio.equalsIgnoreCase(audio.getAudioLang()));
                }
            }

            if (castManager.getCurrentAudioTrackLanguage() != null && audioArrayList.size() > 1) {
                for (ResponseAudio audio : audioArrayList) {
                    if (audio.isMotherLang().equalsIgnoreCase("y")) {
                        currentAudio = audio.getAudioLang();
                    }

                    audio.setSelected(castManager.getCurrentAudioTrackLanguage().equalsIgnoreCase(audio.getAudioLang()));
                }
            }
        }

        // A chosen subtitle language selects its match. With none chosen, "none" is selected when
        // the audio is "ko" and "ko" otherwise; if nothing matched, "none" is selected. With audio
        // "en", no choice and no "ko" entry, the fallback selects "none".
        if (subTitleList != null) {
            boolean isSubTitleSelected = false;

            for (ResponseSubtitle sub : subTitleList) {
                if (!TextUtils.isEmpty(subTitle)) {
                    if (!subTitle.equalsIgnoreCase(sub.getSubtitleLang())){
                        sub.setSelected(false);
                        continue;
                    } else {
                        isSubTitleSelected = true;
                        sub.setSelected(true);
                    }
                } else {
                    if (currentAudio.equalsIgnoreCase("ko")) {
                        if (!"none".equalsIgnoreCase(sub.getSubtitleLang())) {
                            sub.setSelected(false);
                            continue;
                        } else {
                            isSubTitleSelected = true;
                            sub.setSelected(true);
                        }
                    } else {
                        if (!"ko".equalsIgnoreCase(sub.getSubtitleLang())) {
                            sub.setSelected(false);
                            continue;
                        } else {
                            isSubTitleSelected = true;
                            sub.setSelected(true);
                        }
                    }
                }
            }

            if (!isSubTitleSelected) {
                for (ResponseSubtitle sub : subTitleList) {
                    if ("none".equalsIgnoreCase(sub.getSubtitleLang()))
                        sub.setSelected(true);
                    else
                        sub.setSelected(false);
                }
            }
        }

        // The quality item is added even when qualityList is null; SettingView receives the id and
        // name found above.
        viewSetting.addQualityItem(qualityList, castManager.getQuality(), currentQualityLavel);

        // getMultiAudioTrack() must not return null; audio choices appear only for "y" with at
        // least two tracks, and subtitles only with at least two entries.
        if (multiYn.equalsIgnoreCase("y") && audioArrayList != null && audioArrayList.size() > 1) {
            viewSetting.addAudioItem(audioArrayList);
        }

        if (subTitleList != null && subTitleList.size() > 1) {
            viewSetting.addSubtitleItem(subTitleList);
        }

        viewSetting.setSettingViewListener(new SettingView.PlayerCallback() {
            @Override
            public void setQuality(Resolution value) {
                if (value != null) {
                    // Choosing "100p" shows a notice, restarts on the device at the current
                    // position and ends the cast session with stopCasting false. Any other quality
                    // is stored in the manager first, then the device player is restarted with it.
                    if (value.getStr().equalsIgnoreCase("100p")) {
                        Toast.makeText(getContext(), R.string.audio_mode_message, Toast.LENGTH_SHORT).show();
                        startPlayerActivity(castManager.getContentId(), value.getStr());
                        if (castContext != null) {
                            castContext.getSessionManager().endCurrentSession(false);
                        }
                    } else {
                        castManager.setQuality(value.getStr());

                        startPlayerActivity(castManager.getContentId(), value.getStr());
                    }
                }

                // UI EVENT LOG
                UiEventUtil.sendUiEventLog(EventSource.PLAYER, makeEventLog(UiEventAction.ACTION_ITEM_QUALITY));
            }

            @Override
            public void copyLink() {

            }

            public void setSubtitleStyle(SubtitleStyle subtitleStyle) {

            }

            @Override
            public void setScaleType(ScaleType valueType) {

            }

            @Override
            public void setSpeed(PlaybackSpeed value) {

            }

            @Override
            public void setTextTrack(String lang) {
                // Subtitle and audio choices go straight to the manager and stay on the receiver;
                // no activity is started.
                castManager.changeSubtitle(lang);
            }

            @Override
            public void setAudioTrack(String value) {
                castManager.changeAudio(value);
            }

            @Override
            public void settingViewShow() {

            }

            @Override
            public void shareKakao() {

            }

            @Override
            public void shareFacebook() {

            }

            @Override
            public void shareTwitter() {

            }

            @Override
            public void settingViewHide() {

            }

            public void setLockMode() {

            }

            public void doLogin() {

            }

            @Override
            public int getDevicePosture() {
                return 3;
            }
        });

        viewSetting.showDual();
    }

    // UI EVENT LOG
    private UIEventData.Builder makeEventLog(final UiEventAction actionItem) {
        // Returns null when the manager, content type or content id is missing, or, for quality
        // events, when no quality is set; callers pass the result to UiEventUtil.sendUiEventLog as
        // it is.
        if (castManager == null) {
            return null;
        }

        String contentType = castManager.getContentType();
        String contentId = castManager.getContentId();

        if (contentType == null || contentId == null) {
            return null;
        }

        UIEventData.Builder uiEventDataBuilder = new UIEventData.Builder(CurrentPage.CURRENT_CHROMECAST);
        uiEventDataBuilder.actionItem(actionItem);
        uiEventDataBuilder.actionType(UiEventType.ACTION_TYPE_BUTTON_CLICK);
        uiEventDataBuilder.addRequiredActionParam("id", contentId);
        uiEventDataBuilder.addRequiredActionParam("type", contentType);
        uiEventDataBuilder.eventType(UiEventType2.CLICK);

        // The skip events carry the 10 seconds that each skip button moves.
        if (actionItem == UiEventAction.ACTION_ITEM_BUTTON_PREV_SKIP || actionItem == UiEventAction.ACTION_ITEM_BUTTON_NEXT_SKIP) {
            uiEventDataBuilder.addOptionalActionParam("sec", 10);
        }

        if (actionItem == UiEventAction.ACTION_ITEM_QUALITY) {
            String quality = castManager.getQuality();
            if (quality == null) {
                return null;
            }
            uiEventDataBuilder.addOptionalActionParam("quality_type", quality);
        }
        return uiEventDataBuilder;
    }

    /**
     * Returns the first comma-separated token: "a,b" gives "a", "" gives "" and null gives null.
     */
    private String getLeftButtonType(String purchaseType) {
        String leftBtnType = null;

        if (purchaseType != null) {
            String[] purchaseTypes = purchaseType.split(",");
            if (purchaseTypes != null && purchaseTypes.length >= 1) {
                leftBtnType = purchaseTypes[0];
            }
        }
        return leftBtnType;
    }

    /**
     * Compares the action with each PreviewAction name; LOGIN, JOIN, PURCHASE and VERIFY open
     * screens, while QUALITY, EVENT_PURCHASE, CONFIRM, CANCEL and unknown actions do nothing. JOIN
     * and VERIFY need getContext() to be a BaseActivity.
     */
    private void processPreviewButtonAction(String action) {
        if (PlayFinishPreviewView.PreviewAction.LOGIN.toString().equals(action)) {
            Intent intent = new Intent(getContext(), LoginActivity.class);
            intent.setAction(DeepLinkHandler.intentActionStart);
            getContext().startActivity(intent);
        } else if (PlayFinishPreviewView.PreviewAction.JOIN.toString().equals(action)) {
            MoveActivityUtils.openSignInWebForResult((BaseActivity) getContext(), 100);
        } else if (PlayFinishPreviewView.PreviewAction.QUALITY.toString().equals(action)) {
            // do nothing.
        } else if (PlayFinishPreviewView.PreviewAction.PURCHASE.toString().equals(action)) {
            moviePurchaseActivity();
        } else if (PlayFinishPreviewView.PreviewAction.EVENT_PURCHASE.toString().equals(action)) {
            // do nothing.
        } else if (PlayFinishPreviewView.PreviewAction.VERIFY.toString().equals(action)) {
            MoveActivityUtils.openPreviewEndAuth((BaseActivity) getContext(), 102);
        } else if (PlayFinishPreviewView.PreviewAction.CONFIRM.toString().equals(action)) {
            // do nothing.
        } else if (PlayFinishPreviewView.PreviewAction.CANCEL.toString().equals(action)) {
            // do nothing.
        }
    }

    /**
     * Type 4 opens the product list for this content id as a movie; other types open the voucher
     * page from WebUrlBuilder. Both need getContext() to be a BaseActivity.
     */
    private void moviePurchaseActivity() {
        if (castManager.getType() == 4) {
            MoveActivityUtils.openProductList((BaseActivity) getContext(),
                    getResources().getString(R.string.purchase_title),
                    "", "", "", castManager.getContentId(), ContentType.MOVIE.getType(), "n");
        } else {
            WebUrlBuilder webUrlBuilder = WebUrlBuilder.getInstance((PooqApplication) getContext().getApplicationContext());
            String voucherIndexUrl = webUrlBuilder.getVoucherIndexUrl();

            MoveActivityUtils.openPurchase((BaseActivity) getContext(), getResources().getString(R.string.menu_voucher_promotion), voucherIndexUrl);
        }
    }

    /**
     * Closes the setting panel and collapses the sheet, keeping the finish page when it is showing
     * and otherwise restoring both playing layouts. It does nothing before initBehavior.
     */
    public void collapse() {
        if (bottomSheetBehavior != null) {
            viewSetting.setVisibility(GONE);

            if (finishLayout.getVisibility() == VISIBLE) {
                finishLayout.setVisibility(VISIBLE);
            } else {
                partLayout.setVisibility(VISIBLE);
                fullLayout.setVisibility(VISIBLE);
            }

            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /**
     * Detaches the panel from the manager and hides it. STATE_HIDDEN falls into
     * setStatusBarColor's non-expanded branch, which restores the status bar and closes the
     * setting panel.
     */
    public void dismiss() {
        setCastInfoViewStateListener(null);
        setCastBehaviorStateListener(null);

        setStatusBarColor(BottomSheetBehavior.STATE_HIDDEN);

        castManager.clearRepositry();
        castManager.removeCastInfoViewListener();

        // Visibility changes only once a behavior exists; before initBehavior the view stays as it
        // is.
        if (bottomSheetBehavior != null)
            setVisibility(GONE);
    }

    /**
     * Makes the panel visible and, unless the manager reports the content finished, rebuilds it
     * collapsed. If no behavior exists yet, initBehavior creates it or throws, so the recursive
     * call runs at most once.
     */
    public void show() {
        if (bottomSheetBehavior != null) {
            setVisibility(VISIBLE);

            if (castManager.isFinish()) {
                dismiss();
            } else {
                initLayout(true);
            }

            // collapse runs after dismiss as well; it also closes the setting panel and sets the
            // behavior state.
            collapse();
        } else {
            initBehavior();
            show();
        }
    }

    /**
     * Rebuilds the layouts without changing the sheet state; the spinner is shown and hidden
     * around the rebuild, which leaves the controls enabled afterwards.
     */
    public void updateView() {
        showProgressBar(true);
        initLayout(false);
        dismissProgresBar();
    }

    /**
     * False before initBehavior and in every state other than STATE_EXPANDED.
     */
    public boolean isExpanded() {
        if (bottomSheetBehavior == null)
            return false;

        return (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * setImageResource(0) removes the current image from each poster; the finish posters are left
     * unchanged.
     */
    public void resetImageView() {
        if (partPosterImageView != null)
            partPosterImageView.setImageResource(0);

        if (fullPosterImageView != null)
            fullPosterImageView.setImageResource(0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The behavior needs the CoordinatorLayout parent, which exists only once the view is
        // attached.
        initBehavior();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_p_play_pause:
            case R.id.btn_play_pause:
                // Every tap locks the controls until the manager's onPlay, onPause or onEndLoad
                // callback unlocks them.
                showProgressBar(true);

                // The icons switch at once, before the receiver confirms the change.
                if (castManager.isPlaying()) {
                    castManager.pauseVideo();
                    playPauseButton.setImageResource(R.drawable.ic_player_play);
                    partPlayPauseButton.setImageResource(R.drawable.ic_play);
                } else {
                    castManager.playVideo();
                    playPauseButton.setImageResource(R.drawable.ic_player_purse);
                    partPlayPauseButton.setImageResource(R.drawable.ic_pause);
                }

                // UI EVENT LOG
                UiEventUtil.sendUiEventLog(EventSource.PLAYER, makeEventLog(UiEventAction.ACTION_ITEM_PLAY));

                break;
            case R.id.btn_seek_previous:
                showProgressBar(true);

                // The start label shows the position that skipTenSecondsBefore returns.
                int afterTime = (int) castManager.skipTenSecondsBefore();
                String currentTime = TextFormatUtils.formatDuration(afterTime);
                startTimeTextView.setText(currentTime);

                // UI EVENT LOG
                UiEventUtil.sendUiEventLog(EventSource.PLAYER, makeEventLog(UiEventAction.ACTION_ITEM_BUTTON_PREV_SKIP));

                break;
            case R.id.btn_seek_forward:
                showProgressBar(true);

                // The label shows a predicted position 10 s ahead, capped at the end. For type 1
                // the cap is the available duration when known: position 3,595,000 with qvod
                // "3600" becomes 3,605,000, capped to 3,600,000. Otherwise the cap is the
                // manager's duration. The skip itself is always left to skipTenSecondsAfter.
                int afterForTime = (int) castManager.getCurrentPosition();
                afterForTime += 10000;

                if(castManager.getType() == 1) {
                    String qvodDuration_a;
                    qvodDuration_a = castManager.getQvodDuration();
                    int qvodDuration = safeConvertStringToInt(qvodDuration_a);
                    if(qvodDuration < 0) {
                        if(afterForTime > (int) castManager.getDuration())
                            afterForTime = (int) castManager.getDuration();
                        castManager.skipTenSecondsAfter();
                    } else {
                        qvodDuration *=1000;
                        if (afterForTime > qvodDuration)
                            afterForTime = qvodDuration;

                        castManager.skipTenSecondsAfter();
                    }
                } else {
                    if(afterForTime > (int) castManager.getDuration()) {
                        afterForTime = (int) castManager.getDuration();
                    }
                    castManager.skipTenSecondsAfter();
                }

                String timeText = TextFormatUtils.formatDuration(afterForTime);
                startTimeTextView.setText(timeText);

                // UI EVENT LOG
                UiEventUtil.sendUiEventLog(EventSource.PLAYER, makeEventLog(UiEventAction.ACTION_ITEM_BUTTON_NEXT_SKIP));

                break;
            case R.id.btn_setting:
                initSettingLayout();
                break;
            case R.id.btn_f_close:
                // Closing the finish page collapses and hides the sheet, then tells the dismiss
                // listener; the manager listener stays registered.
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

                setVisibility(GONE);
                if(castInfoViewDissmissListener != null)
                    castInfoViewDissmissListener.onClose();
                break;
            case R.id.btn_f_replay:
            case R.id.tv_f_replay:
                // Replay starts the same content and quality on the device from position 0.
                startPlayerActivity(castManager.getContentId(), castManager.getQuality(), 0);
                break;
            case R.id.btn_open:
                // The open button toggles: collapse when expanded, expand otherwise.
                if (isExpanded())
                    collapse();
                else
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

                break;
            case R.id.btn_close:
                collapse();
                break;
            case R.id.tv_auto_order:
                // The tag holds the number set in onShowHomeshopping; the dialog shows it and
                // dials it only for the button code checked below.
                final String number = autoOrderTextView.getTag().toString();
                String title = getResources().getString(R.string.auto_order);
                String call = getResources().getString(R.string.call_phone);
                String cancel = getResources().getString(R.string.cancel);
                Utils.showTwoButtonDialog((BaseActivity) getContext(), title, number, call, cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        if (which == 11) {
                            Utils.dialPhoneNumber(getContext(), number);
                        }
                    }
                });

                // UI EVENT LOG
                UiEventUtil.sendUiEventLog(EventSource.PLAYER, makeEventLog(UiEventAction.ACTION_ITEM_BUTTON_CALL));

                break;
            case R.id.tv_counsel:
                final String cNumber = counselTextView.getTag().toString();
                title = getResources().getString(R.string.connect_consultant);
                call = getResources().getString(R.string.call_phone);
                cancel = getResources().getString(R.string.cancel);
                Utils.showTwoButtonDialog((BaseActivity) getContext(), title, cNumber, call, cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        if (which == 11) {
                            Utils.dialPhoneNumber(getContext(), cNumber);
                        }
                    }
                });

                // UI EVENT LOG
                UiEventUtil.sendUiEventLog(EventSource.PLAYER, makeEventLog(UiEventAction.ACTION_ITEM_BUTTON_CALL));

                break;
            case R.id.tv_mobile_order:
                String orderUrl = mobileOrderTextView.getTag().toString();
                if (!orderUrl.startsWith("http")) {
                    orderUrl = "http://" + orderUrl;
                }

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(orderUrl));
                getContext().startActivity(intent);

                // UI EVENT LOG
                UiEventUtil.sendUiEventLog(EventSource.PLAYER, makeEventLog(UiEventAction.ACTION_ITEM_BUTTON_ORDER));

                break;

            // The quality label opens the same setting panel as the setting button.
            case R.id.tv_change_quality:
                initSettingLayout();
                break;

            case R.id.tv_purchase:
                // With no tag the QUALITY action is used, which does nothing.
                if(purchaseTextView.getTag() != null) {
                    processPreviewButtonAction(purchaseTextView.getTag().toString());
                } else {
                    processPreviewButtonAction(PlayFinishPreviewView.PreviewAction.QUALITY.toString());
                }

                break;

            case R.id.tv_f_recommend:
                // The tag is the video id set by the video variant of initFinishLayout.
                startPlayerActivity(finishRecommendTextView.getTag().toString(), castManager.getQuality());

                break;
        }
    }

    /**
     * The listener is stored only while none is held; a later call, including one with null,
     * leaves a held listener in place.
     */
    public void setCastInfoViewStateListener(CastInfoViewStateListener listener) {
        if (castInfoViewStateListener == null)
            castInfoViewStateListener = listener;
    }

    public void setCastBehaviorStateListener(CastBehaviorStateListener listener) {
        if (castBehaviorStateListener == null)
            castBehaviorStateListener = listener;
    }

    public void setCastInfoViewDismissListener(CastInfoViewDissmissListener listener){
        if(castInfoViewDissmissListener == null)
            castInfoViewDissmissListener = listener;
    }

    /**
     * Null or empty gives -1, any text that Integer.parseInt rejects gives 0, and valid text gives
     * its value: "42" → 42, " 42" → 0, "" → -1. Callers treat only negative results as missing.
     */
    private int safeConvertStringToInt(String value) {
        try {
            if(value == null || value.isEmpty())
                return -1;

            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }
}
