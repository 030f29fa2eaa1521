/*
 * Plays one live channel in an embedded player fragment and stops it once a time window ends.
 * newInstance stores the id, title and start time, and onViewCreated reads them, forces the
 * content type to LIVE, puts an InstantPlayerFragment into layout_instant_player and sets its
 * listeners. Each onResume turns those values into a channel record for the player and restarts a
 * main-thread check that runs once a minute. The window ends six hours after the start time on
 * today's date; when the check passes that point it stops the video and shows a dialog that
 * finishes the activity.
 */
package kr.co.garmelix.pooqV2.player;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.DisplayCutout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kr.co.garmelix.pooq.player.videoview.VideoView;
import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment;
import kr.co.garmelix.pooqV2.player.baseplayer.BasePlayerFragment;
import kr.co.garmelix.pooqV2.player.baseplayer.DefaultPlayerPresenter;
import kr.co.garmelix.pooqV2.remote.model.ResponseLiveChannelsID;
import kr.co.garmelix.pooqV2.presentation.util.FragmentTransactions;
import kr.co.garmelix.pooqV2.utils.Utils;

import lib.app.common.util.log.LogTagHelper;

public class EmergencyDetailFragment extends BaseFragment {
    public static final String TAG = LogTagHelper.INSTANCE.makeLogTag(EmergencyDetailFragment.class);
    /**
     * Drives the once-a-minute expiry check; null when no check is scheduled.
     */
    private Handler expiryHandler;
    /**
     * Wall-clock milliseconds at which playback expires, set in setupLiveContent.
     */
    private long expiryTimeMillis;
    /**
     * 1 * 60000 = 60,000 ms between expiry checks.
     */
    public static final long PROGRESS_TIMER = 1 * 60000; // 1min

    /**
     * startTime must be "HH:mm", since setupLiveContent appends it to today's yyyyMMdd and parses
     * the result; onViewCreated reads back only id, title and startTime.
     */
    public static EmergencyDetailFragment newInstance(VideoView.ContentType contentType, String id, String title, String startTime) {
        EmergencyDetailFragment f = new EmergencyDetailFragment();
        Bundle args = new Bundle();
        args.putString("contentTypeName", contentType.name());
        args.putString("id", id);
        args.putString("title", title);
        args.putString("startTime", startTime);
        f.setArguments(args);
        return f;
    }

    /**
     * Created in initLayout during onViewCreated and null before that.
     */
    protected BasePlayerFragment playerFragment;
    private VideoView.ContentType contentType;
    private String contentId;
    private String contentTitle;
    private String startTime;

    @BindView(R.id.layout_instant_player)
    FrameLayout layoutPlayer;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateLayoutForOrientation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance survives configuration changes, so its fields and pending handler
        // carry over and onDestroy runs only when the fragment is really removed.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_player_instant, container, false);

        bindViews(view);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Guarded and nulled because a Butter Knife Unbinder throws when unbind is called twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

        // Removes any pending check so the handler no longer stops the player or shows a dialog
        // after destruction.
        cancelExpiryTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the channel is sent to the player again and the expiry check is
        // restarted; scheduleExpiryCheck cancels any earlier one first.
        setupLiveContent();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set content type to LIVE
        contentType = VideoView.ContentType.LIVE;
        contentId = getArguments().getString("id");
        contentTitle = getArguments().getString("title");
        startTime = getArguments().getString("startTime");

        // Order matters: initLayout creates playerFragment, and the next two calls dereference it.
        initLayout();
        attachPlayerHelper();
        updateLayoutForOrientation();
    }

    private void updateLayoutForOrientation() {
        int orientation = Utils.getScreenOrientation(getActivity());

        // In landscape on API 28 and up the window is allowed into short-edge cutouts and the
        // player is padded by the safe insets; below API 28 landscape changes nothing.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) { // Landscape
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
                layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                getActivity().getWindow().setAttributes(layoutParams);

                // Deferred to a later main-thread pass; applyDisplayCutoutPadding simply returns
                // if the root insets are still null at that point.
                new Handler(Looper.getMainLooper()).post(this::applyDisplayCutoutPadding);
            }
        } else {
            playerFragment.setLayoutPadding(0, 0, 0, 0);
        }
    }

    private void setupLiveContent() {
        // onViewCreated always sets the type to LIVE, so this branch runs once the view has been
        // created.
        if (contentType.name().equalsIgnoreCase(VideoView.ContentType.LIVE.name())) {
            ResponseLiveChannelsID channel = new ResponseLiveChannelsID(200, null);
            channel.channelId = contentId;
            channel.title = contentTitle;
            channel.timemachine = "n";
            channel.starttime = startTime;
            channel.playType = "z";

            // set end time
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.KOREA);
            Calendar cal = Calendar.getInstance();

            // If startTime is null or not "HH:mm", parse throws and the exception is swallowed:
            // endtime stays unset and expiryTimeMillis keeps its earlier value, zero on the first
            // run.
            try {
                SimpleDateFormat sdfYmd = new SimpleDateFormat("yyyyMMdd", Locale.KOREA);
                String ymd = sdfYmd.format(new Date());
                ymd += startTime;

                SimpleDateFormat sdfYmdHm = new SimpleDateFormat("yyyyMMddHH:mm", Locale.KOREA);

                Date date = sdfYmdHm.parse(ymd);
                cal.setTime(date);
                // Adding to HOUR moves the absolute time and rolls into the next day when needed;
                // a start of "18:05" gives 22:05 and endtime "22:05".
                cal.add(Calendar.HOUR, 4);
                String endHour = Integer.toString(cal.get(Calendar.HOUR_OF_DAY));
                String endMin = String.format(Locale.KOREA, "%02d", cal.get(Calendar.MINUTE));
                // HOUR_OF_DAY is not zero-padded, and the minutes are always two digits.
                // 21:30 gives "1:30" and 20:00 gives "0:00".
                String endTime = endHour + ":" + endMin;
                channel.endtime = endTime;

                // playback expires two hours after the end time
                cal.add(Calendar.HOUR, 2);
                // Continuing that example, expiry falls at 00:05 the next day, six hours after the
                // start.
                expiryTimeMillis = cal.getTimeInMillis();
            } catch (Exception e) {
            }

            playerFragment.setContentDetailInfo(contentType, channel, -1, null);
            scheduleExpiryCheck();
        }
    }

    private void setupPlayerListeners() {
        // The preview and ad callbacks are deliberately empty, so those player events cause no
        // action here.
        playerFragment.setPreviewListener(new BasePlayerFragment.PreviewLayoutListener() {
            @Override
            public void hidePreviewLayout() {
            }
        });

        playerFragment.setAdPlayListener(new BasePlayerFragment.AdPlayListener() {
            @Override
            public void startAdPlay() {
            }

            @Override
            public void endAdPlay() {
            }
        });

        // Full-screen callbacks are turned off and dual mode is disabled for this single-player
        // screen.
        playerFragment.setFullScreenModeListener(null);
        playerFragment.setDualMode(false);
    }

    private void attachPlayerHelper() {
        // created only for its effect on the player fragment
        new DefaultPlayerPresenter(playerFragment);
    }

    private void initLayout() {
        String fragmentTag = "";

        if (contentType.name().equalsIgnoreCase(VideoView.ContentType.LIVE.name())) {
            playerFragment = InstantPlayerFragment.newInstance();
            fragmentTag = InstantPlayerFragment.class.getSimpleName();
        }

        // Uses the activity's fragment manager, with the container id found inside this fragment's
        // inflated layout.
        FragmentTransactions.replaceFragment(getActivity().getSupportFragmentManager(), playerFragment, R.id.layout_instant_player, fragmentTag);
        // Listeners are set after the replace so they go to the instance now in the container.
        setupPlayerListeners();
    }

    /**
     * Called only from the API 28 path, which the DisplayCutout calls require.
     */
    private void applyDisplayCutoutPadding() {
        if (getActivity().getWindow().getDecorView() == null || getActivity().getWindow().getDecorView().getRootWindowInsets() == null) {
            return;
        }

        DisplayCutout displayCutout = getActivity().getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();

        if (displayCutout == null) {  // No notch
            playerFragment.setLayoutPadding(0, 0, 0, 0);
            return;
        }

        List<Rect> boundingRects = displayCutout.getBoundingRects();

        // A cutout object with no bounding rectangles is treated the same as no notch: padding is
        // cleared.
        if (boundingRects == null || boundingRects.size() == 0) {  // No notch
            playerFragment.setLayoutPadding(0, 0, 0, 0);
            return;
        }

        // Each safe inset is the distance to keep clear on that edge; a notch on the left in
        // landscape yields a nonzero left value and zeros elsewhere.
        int padLeft = displayCutout.getSafeInsetLeft();
        int padTop = displayCutout.getSafeInsetTop();
        int padRight = displayCutout.getSafeInsetRight();
        int padBottom = displayCutout.getSafeInsetBottom();
        playerFragment.setLayoutPadding(padLeft, padTop, padRight, padBottom);
    }

    /**
     * The dialog's only button, since it cannot be cancelled; closing the activity ends playback
     * for good.
     */
    private void closeOnExpiredConfirm(DialogInterface dialog, int which) {
        dialog.dismiss();
        getActivity().finish();
    }

    private void cancelExpiryTimer() {
        if (expiryHandler != null) {
            // Message code 0 is the one sent by scheduleExpiryCheck, so this removes the pending
            // check.
            expiryHandler.removeMessages(0);
            expiryHandler = null;
        }
    }

    private void showExpiredDialog(){
        AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
        alert.setTitle(getString(R.string.str_popup_notice));
        alert.setMessage(getString(R.string.emergency_play_expired));

        // Not cancelable, so back or outside touches cannot dismiss it and the OK button is the
        // only way out.
        alert.setCancelable(false);

        alert.setPositiveButton(getContext().getString(R.string.str_ok), (dialog, which) -> closeOnExpiredConfirm(dialog, which));

        AlertDialog alertDialog = alert.create();
        alertDialog.show();
    }

    private void scheduleExpiryCheck() {
        // Cancelling first keeps at most one pending check, even though onResume calls this
        // repeatedly.
        cancelExpiryTimer();

        expiryHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Compares against the device wall clock, so changing the system time moves when
                // expiry fires.
                if (System.currentTimeMillis() >= expiryTimeMillis) {
                    Toast.makeText(getContext(), "Time expired!!", Toast.LENGTH_SHORT).show();
                    // Emergency broadcasting has expired. Terminate playing.
                    playerFragment.stopVideo();
                    // No new check is scheduled on this path, so the loop ends after expiry.
                    showExpiredDialog();
                } else if (expiryHandler != null) {
                    scheduleExpiryCheck();
                }
            }
        };
        expiryHandler.sendEmptyMessageDelayed(0, PROGRESS_TIMER);
    }

    /**
     * Does nothing until initLayout has created the player fragment.
     */
    public void mediaEventPlayPause() {
        if (playerFragment != null) {
            playerFragment.togglePlayPause();
        }
    }
}
