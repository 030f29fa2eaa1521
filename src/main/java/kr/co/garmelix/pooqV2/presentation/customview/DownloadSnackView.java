/*
 * Download status bar that shows the offline download queue's progress and errors and forwards
 * taps to a listener. updateState reads the queue size and current item from
 * OfflineDownloadQueueController.INSTANCE. It then sets the icon, title and subtitle for the given
 * DownloadState2 and keeps that state for getState. Taps on the icon, the contents area and the
 * close area go to the DownloadSnackListener given to setEventListener. setVisibility is
 * overridden so the bar stays GONE while the hosting activity is in picture-in-picture mode.
 */
package kr.co.garmelix.pooqV2.presentation.customview;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.download.model.DownloadUiModel;
import kr.co.garmelix.pooqV2.presentation.offline.OfflineDownloadQueueController;
import kr.co.garmelix.pooqV2.presentation.util.AppFlags;
import kr.co.garmelix.pooqV2.utils.Utils;

public class DownloadSnackView extends FrameLayout implements View.OnClickListener {

    private LinearLayout softKeyLayout;
    private LinearLayout contentsLayout;
    private LinearLayout closeLayout;
    private LinearLayout subTitleLayout;
    private ImageView typeImage;
    private TextView titleText;
    private TextView subTitleText;
    private TextView subTitleSubjectText;
    private ImageView circleQImage;
    /**
     * Last state passed to updateState; null before the first call.
     */
    private DownloadState2 state;
    private DownloadSnackListener listener;

    public interface DownloadSnackListener {
        void onContentsClick();

        void onTypeImageClick();

        void onClose();
    }

    public enum DownloadState2 {
        DOWNLOADING, PAUSE, COMPLETE, WIFI, STORAGE, UNKNOWN_ERR, UI_UPDATE, SSL_ERR
    }


    public DownloadSnackView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        View view = View.inflate(context, R.layout.view_snackbar_download, null);
        addView(view);

        softKeyLayout = view.findViewById(R.id.linear_softley);
        contentsLayout = view.findViewById(R.id.linear_contents);
        contentsLayout.setOnClickListener(this);
        typeImage = view.findViewById(R.id.image_type);
        typeImage.setOnClickListener(this);
        closeLayout = view.findViewById(R.id.linear_close);
        closeLayout.setOnClickListener(this);
        titleText = view.findViewById(R.id.text_title);
        subTitleLayout = view.findViewById(R.id.linear_sub_title);
        subTitleText = view.findViewById(R.id.text_sub_title);
        circleQImage = view.findViewById(R.id.image_circle_q);
        subTitleSubjectText = view.findViewById(R.id.text_sub_title_subject);
    }

    /**
     * Only a context that is itself an Activity is checked; any other context counts as not in
     * picture-in-picture.
     */
    private boolean isInPipMode() {
        Context ctx = getContext();
        if (ctx == null) return false;
        if (ctx instanceof Activity) {
            return ((Activity) ctx).isInPictureInPictureMode();
        }
        return false;
    }

    public void updateState(DownloadState2 state, long progress) {
        // In landscape the bar shows only while AppFlags.isTablet is true. In picture-in-picture,
        // setVisibility forces GONE either way.
        if (Utils.getOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE && !AppFlags.isTablet) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }

        // The queue size and current item are read once per call, before the switch, and the count
        // is turned into text by string concatenation.
        final String count = "" + OfflineDownloadQueueController.INSTANCE.getDownloadCount();
        DownloadUiModel model;
        this.state = state;
        // The subtitle views are made visible on every call. A state that hid them (COMPLETE,
        // WIFI, STORAGE, UNKNOWN_ERR) therefore does not leave them hidden for the next state.
        subTitleLayout.setVisibility(VISIBLE);
        circleQImage.setVisibility(VISIBLE);
        subTitleSubjectText.setVisibility(VISIBLE);
        model = OfflineDownloadQueueController.INSTANCE.getCurrentItemFlow().getValue();

        // state must not be null, since a switch on a null enum throws NullPointerException after
        // the state field has already been updated.
        switch (state) {
            case DOWNLOADING:
                // With no current item, DOWNLOADING, PAUSE and UI_UPDATE change no text or icon,
                // so the previous content stays on screen.
                if (model != null) {
                    typeImage.setBackgroundResource(R.drawable.ic_popup_down);
                    // For example, 3 queued files and progress 42 give the title "3개 파일 다운로드" and
                    // the subtitle "42%".
                    titleText.setText(count + "개 파일 다운로드");
                    subTitleText.setText(progress + "%");
                    subTitleSubjectText.setText(model.getDisplayName());
                }

                break;
            case PAUSE:
                if (model != null) {
                    typeImage.setBackgroundResource(R.drawable.ic_popup_stop);
                    titleText.setText(count + " 개 파일 " + getContext().getResources().getString(R.string.download_suspended));
                    subTitleText.setText(progress + "%");
                    subTitleSubjectText.setText(model.getDisplayName());
                }
                break;
            case COMPLETE:
                typeImage.setBackgroundResource(R.drawable.ic_popup_fin);
                titleText.setText(getContext().getResources().getString(R.string.download_complete));
                subTitleLayout.setVisibility(GONE);
                break;
            case WIFI:
                typeImage.setBackgroundResource(R.drawable.ic_popup_wifi);
                titleText.setText(getContext().getResources().getString(R.string.download_suspended));
                subTitleText.setText("네트워크 연결상태를 확인해주세요.");
                circleQImage.setVisibility(GONE);
                subTitleSubjectText.setVisibility(GONE);
                break;
            case STORAGE:
                String titleString = getContext().getResources().getString(R.string.download_suspended);
                typeImage.setBackgroundResource(R.drawable.ic_popup_stop);
                titleText.setText(titleString);
                subTitleText.setText("휴대폰 저장 공간이 부족합니다.");
                circleQImage.setVisibility(GONE);
                subTitleSubjectText.setVisibility(GONE);
                break;
            case UNKNOWN_ERR:
                typeImage.setBackgroundResource(R.drawable.ic_popup_wifi);
                titleText.setText(getContext().getResources().getString(R.string.download_suspended));
                subTitleText.setText("알수 없는 오류가 발생했습니다.");
                circleQImage.setVisibility(GONE);
                subTitleSubjectText.setVisibility(GONE);
                break;
            // UI_UPDATE refreshes the texts only and keeps whatever icon an earlier state set.
            case UI_UPDATE:
                if (model != null) {
                    titleText.setText(count + "개 파일 다운로드");
                    subTitleText.setText(progress + "%");
                    subTitleSubjectText.setText(model.getDisplayName());
                }
                break;
            case SSL_ERR:
                // SSL_ERR shows "-%" in place of a percentage, and sets the display name only when
                // a current item exists.
                titleText.setText(count + "개 파일 다운로드");
                subTitleText.setText("-%");
                typeImage.setBackgroundResource(R.drawable.ic_popup_down);
                if (model != null) {
                    subTitleSubjectText.setText(model.getDisplayName());
                }
                break;
        }
    }

    public DownloadState2 getState() {
        return state;
    }

    @Override
    public void onClick(View v) {
        // Each tap is dropped while no listener is set.
        switch (v.getId()) {
            case R.id.image_type:
                if (listener != null) {
                    listener.onTypeImageClick();
                }
                break;
            case R.id.linear_close:
                if (listener != null) {
                    listener.onClose();
                }
                break;
            case R.id.linear_contents:
                if (listener != null) {
                    listener.onContentsClick();
                }
                break;
        }
    }

    public void setEventListener(DownloadSnackListener listener) {
        this.listener = listener;
    }

    public void setSoftKeyHeight(int softKeyHeight) {
        // The cast requires softKeyLayout's parent to be a LinearLayout; the height goes into
        // layout params, so it is in pixels.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) softKeyLayout.getLayoutParams();
        params.height = softKeyHeight;
        softKeyLayout.setLayoutParams(params);
    }

    @Override
    public void setVisibility(int visibility) {
        // The mode is read at call time. Within this class nothing re-checks it when
        // picture-in-picture ends; the next setVisibility or updateState call applies the
        // requested visibility.
        if (isInPipMode()) {
            super.setVisibility(GONE);
        } else {
            super.setVisibility(visibility);
        }
    }
}
