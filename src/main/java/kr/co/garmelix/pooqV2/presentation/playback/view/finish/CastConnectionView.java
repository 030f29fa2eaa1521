/*
 * Cast overlay for the player, with a media-route button, a back button, a line naming the
 * receiver and an optional background image. The constructor inflates and binds the layout, then
 * registers the route button with CastManager. showCastContent fills the name line and image and
 * shows the controls, while hideBackground clears the image and hides them. Back presses go to the
 * listener set through setButtonClickListener.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.finish;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.mediarouter.app.MediaRouteButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.playback.cast.CastManager;
import kr.co.garmelix.pooqV2.utils.ImageLoader;

public class CastConnectionView extends FrameLayout {
    @BindView(R.id.tv_cast_name)
    TextView           tvCastName;
    @BindView(R.id.background_image_view)
    ImageView          backgroundImageView;
    @BindView(R.id.btn_media_route)
    MediaRouteButton   mediaRouteButton;
    @BindView(R.id.btn_back)
    ImageButton mIbBack;

    private Context context;
    private CastButtonListener listener;

    public CastConnectionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View inflatedView = inflater.inflate(R.layout.view_player_cast_connect, null, false);
        ButterKnife.bind(this, inflatedView);

        // The route button is given to CastManager during construction, and the drawable set next
        // replaces its remote indicator icon.
        CastManager.getInstance().setButton(getContext(), mediaRouteButton);
        mediaRouteButton.setRemoteIndicatorDrawable(getContext().getDrawable(R.drawable.ic_cast_player_media_route));
        addView(inflatedView);
    }

    /**
     * Setting resource 0 clears the displayed image as well as hiding the view, and the name, back
     * and route controls are hidden with it.
     */
    public void hideBackground() {
        if (backgroundImageView != null) {
            backgroundImageView.setVisibility(View.GONE);
            backgroundImageView.setImageResource(0);
        }
        setVisibilityCastName(View.GONE);
    }

    /**
     * An empty or null title falls back to the chromecast string; the chosen name is put into the
     * play_cast format, so a title "Living Room" yields play_cast with "Living Room" in its slot.
     */
    public void showCastContent(String title, Uri uri) {
        String castName;
        if (TextUtils.isEmpty(title)) {
            castName = context.getString(R.string.title_chromecast);
        } else {
            castName = title;
        }
        String contentTitle = String.format(context.getString(R.string.play_cast), castName);

        tvCastName.setText(contentTitle);
        tvCastName.setVisibility(VISIBLE);

        // With no uri the image view is hidden, though any image set by an earlier call stays on
        // it.
        if (uri != null) {
            ImageLoader.getInstance().loadImageSimple(getContext(), uri.toString(), backgroundImageView);
            backgroundImageView.setVisibility(View.VISIBLE);
        } else {
            backgroundImageView.setVisibility(View.GONE);
        }

        setVisibilityCastName(View.VISIBLE);
    }

    /**
     * Returns GONE when the text view is not bound.
     */
    public int getVisibilityCastName() {
        if (tvCastName != null) {
            return tvCastName.getVisibility();
        }
        return View.GONE;
    }

    @OnClick
    void onBackButtonClicked() {
        // Forwards to the listener registered through setButtonClickListener.
        listener.onBack();
    }

    public void setButtonClickListener(CastButtonListener listener) {
        this.listener = listener;
    }

    /**
     * One visibility value is applied to the name, back button and route button together.
     */
    public void setVisibilityCastName(int visibility) {
        if (tvCastName != null) {
            tvCastName.setVisibility(visibility);
        }

        if (mIbBack != null) {
            mIbBack.setVisibility(visibility);
        }

        if (mediaRouteButton != null) {
            mediaRouteButton.setVisibility(visibility);
        }
    }

    public interface CastButtonListener {
        void onBack();
    }
}
