/*
 * Hosts a live player for one channel and stops it at a computed cutoff time. When the view is
 * created, the arguments are read into fields, a live player fragment is placed in the layout
 * container, a presenter is attached and cutout padding is applied. Each resume then builds the
 * channel record, starts playback and arms an expiry check on the main thread that repeats once a
 * minute. When the current time reaches the cutoff, the player is released and a notice that
 * cannot be cancelled is shown; its OK button finishes the activity. Destroying the fragment
 * unbinds the views and cancels the pending check.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail.emergency;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Rect;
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

import com.quarania.wvbusiness.definition.ContentType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.ResponseLiveChannelsID;
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment;
import kr.co.garmelix.pooqV2.presentation.playback.playerview.BasePlayerFragment;
import kr.co.garmelix.pooqV2.presentation.playback.playerview.BasePlayerPresenter;
import kr.co.garmelix.pooqV2.presentation.playback.playerview.live.LivePlayerFragment;
import kr.co.garmelix.pooqV2.presentation.util.FragmentTransactions;
import kr.co.garmelix.pooqV2.utils.DebugLogger;
import kr.co.garmelix.pooqV2.utils.Utils;

public class EmergencyDetailFragment extends BaseFragment {

    public static final String TAG = DebugLogger.INSTANCE.tagFor(EmergencyDetailFragment.class);

    @BindView(R.id.layout_instant_player)
    FrameLayout layoutPlayer;

    /**
     * Created by setupPlayer; applyCutoutMode and startTimedPlayback dereference it, so they rely
     * on onViewCreated having run first.
     */
    public BasePlayerFragment playerFragment;
    private BasePlayerPresenter playerPresenter;

    private ContentType contentType;
    private String channelId;
    private String title;
    private String startTime;

    /**
     * Main-thread handler that holds the pending expiry message; it is null when no check is
     * armed.
     */
    private Handler expiryHandler;
    /**
     * Epoch millis of the cutoff, six hours after the parsed start time.
     */
    private long endTimeMillis;

    public static EmergencyDetailFragment newInstance(ContentType contentType, String channelId, String title, String startTime) {
        EmergencyDetailFragment fragment = new EmergencyDetailFragment();
        Bundle args = new Bundle();
        // The content type is stored by name, but onViewCreated ignores it and always uses LIVE.
        args.putString("contentTypeName", contentType.name());
        args.putString("id", channelId);
        args.putString("title", title);
        args.putString("startTime", startTime);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return bindButterKnife(inflater.inflate(R.layout.fragment_player_instant, container, false));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view bindings and clears the reference so they are not unbound twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Stops the once-a-minute check so it cannot release the player or open the dialog after
        // the fragment is gone.
        cancelExpiryCheck();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be set before setupPlayer, which creates a player only for the live type.
        contentType = ContentType.LIVE; // LIVE only
        channelId = getArguments().getString("id");
        title = getArguments().getString("title");
        startTime = getArguments().getString("startTime");

        // Order matters: the player fragment must exist before the presenter wraps it and before
        // applyCutoutMode pads it.
        setupPlayer();
        createPresenter();
        applyCutoutMode();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the fragment restarts playback and rearms the
        // expiry check.
        startTimedPlayback();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation can switch between the cutout-aware landscape layout and the unpadded portrait
        // layout.
        applyCutoutMode();
    }

    public void releasePlayer() {
        if (playerFragment != null) {
            // Toggles play/pause on the embedded player; does nothing if no player was created.
            playerFragment.togglePlayPause();
        }
    }

    private void applyCutoutMode() {
        if (Utils.getOrientation(getActivity()) == Configuration.ORIENTATION_LANDSCAPE) {
            WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
            // In landscape the content may extend into cutout areas on the short edges.
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getActivity().getWindow().setAttributes(layoutParams);
            // Posted rather than run directly, so the insets are read after the new window
            // attributes take effect.
            new Handler(Looper.getMainLooper()).post(this::applyDisplayCutoutInsets);
        } else {
            playerFragment.applyPadding(0, 0, 0, 0);
        }
    }

    private void startTimedPlayback() {
        if (contentType.getType().equalsIgnoreCase(ContentType.LIVE.getType())) {
            // The live channel record is built here, not fetched; the fixed field values are
            // passed to the player unchanged.
            ResponseLiveChannelsID data = new ResponseLiveChannelsID(200, null);
            data.channelId = channelId;
            data.title = title;
            data.timemachine = "n";
            data.starttime = startTime;
            data.playType = "z";

            // endtime
            SimpleDateFormat endTimeSdf = new SimpleDateFormat("HH:mm", Locale.KOREA);
            Calendar calendar = Calendar.getInstance();

            // If parsing fails, endtime and endTimeMillis keep their previous values and playback
            // still starts.
            try {
                SimpleDateFormat sdf_date = new SimpleDateFormat("yyyyMMdd", Locale.KOREA);
                sdf_date.format(new Date());
                SimpleDateFormat sdf_startTime = new SimpleDateFormat("yyyyMMddHH:mm", Locale.KOREA);
                // The start time is expected as HH:mm and is anchored to today's date. For
                // example, 21:30 becomes 21:30 today; adding four hours gives 01:30 the next day,
                // so endtime is "1:30" (hour not padded, minutes two digits).
                calendar.setTime(sdf_startTime.parse(sdf_date.format(new Date()) + startTime));
                calendar.add(Calendar.HOUR, 4);

                String hours = Integer.toString(calendar.get(Calendar.HOUR_OF_DAY)); //시간
                String minutes = String.format(Locale.KOREA, "%02d", calendar.get(Calendar.MINUTE)); //분

                data.endtime = hours + ":" + minutes;
                // Two more hours past the displayed end time gives the cutoff; with a 21:30 start,
                // expiry is at 03:30 the next day.
                calendar.add(Calendar.HOUR, 2);
                endTimeMillis = calendar.getTimeInMillis();

            } catch (Exception e) {
            }

            playerFragment.playContentNow(contentType, data, -1L, null);
            // Armed only after playback starts; the first check runs a minute later.
            scheduleExpiryCheck();
        }
    }

    private void scheduleExpiryCheck() {
        // Clearing any earlier handler first keeps at most one check pending at a time.
        cancelExpiryCheck();
        expiryHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                // Compares wall-clock time against the cutoff on each tick.
                if (System.currentTimeMillis() >= endTimeMillis) {
                    Toast.makeText(getContext(), "Time expired!!", Toast.LENGTH_SHORT).show();
                    // 미편성 시간 -> 플레이어중지
                    playerFragment.release();
                    showExpiredDialog();
                } else {
                    // 미편성 시간 아니면 1분 후 재실행
                    if (expiryHandler != null) {
                        scheduleExpiryCheck();
                    }
                }
            }
        };
        // The check fires 60,000 ms (one minute) after scheduling.
        expiryHandler.sendEmptyMessageDelayed(0, 1000 * 60);
    }

    private void cancelExpiryCheck() {
        if (expiryHandler != null) {
            // Removes messages with what = 0, the only kind this handler is sent.
            expiryHandler.removeMessages(0);
            expiryHandler = null;
        }
    }

    private void showExpiredDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.str_popup_notice));
        builder.setMessage(getString(R.string.emergency_play_expired));
        // The dialog cannot be cancelled, so the only way out is OK, which finishes the host
        // activity.
        builder.setCancelable(false);
        builder.setPositiveButton(getContext().getString(R.string.str_ok), this::onExpiredDialogOk);
        builder.create().show();
    }

    private void onExpiredDialogOk(DialogInterface dialog, int which) {
        dialog.dismiss();
        getActivity().finish();
    }

    private void setupPlayer() {
        String tag = "";

        if (contentType.getType().equalsIgnoreCase(ContentType.LIVE.getType())) {
            playerFragment = LivePlayerFragment.newInstance();
            tag = LivePlayerFragment.class.getSimpleName();
        }
        // Uses the activity's fragment manager and replaces whatever fills the player container,
        // tagging the new fragment with the player class name.
        FragmentTransactions.replaceFragment(getActivity().getSupportFragmentManager(), playerFragment, R.id.layout_instant_player, tag);
        setPlayerListeners();
    }

    private void setPlayerListeners() {
        //프리뷰 종료 콜백
        playerFragment.setContentListener(new BasePlayerFragment.ClosePreviewListener() {
            @Override
            public void onDismiss() {
            }
        });
        //플레이어 상태콜백
        playerFragment.setPlayerListener(new BasePlayerFragment.ControlListener() {
        });

        //플레이다음콘텐츠 콜백
        playerFragment.setPlaybackListener(null);

        playerFragment.setDualMode(false);
    }

    private void createPresenter() {
        playerPresenter = new BasePlayerPresenter(playerFragment);
    }

    private void applyDisplayCutoutInsets() {
        // Root insets are null until the view is attached; in that case the padding is left
        // unchanged.
        if (getActivity().getWindow().getDecorView() == null
                || getActivity().getWindow().getDecorView().getRootWindowInsets() == null) {
            return;
        }

        DisplayCutout cutout = getActivity().getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();

        if (cutout == null) {
            playerFragment.applyPadding(0, 0, 0, 0);
        } else {
            List<Rect> rects = cutout.getBoundingRects();

            // A cutout with no bounding rectangles is treated the same as no cutout.
            if (rects == null || rects.size() == 0) {
                playerFragment.applyPadding(0, 0, 0, 0);
            } else {
                // Safe insets are the distances on each side that keep content clear of the
                // cutout.
                int insetLeft = cutout.getSafeInsetLeft();
                int insetTop = cutout.getSafeInsetTop();
                int insetRight = cutout.getSafeInsetRight();
                int insetBottom = cutout.getSafeInsetBottom();

                playerFragment.applyPadding(insetLeft, insetTop, insetRight, insetBottom);
            }
        }
    }
}
