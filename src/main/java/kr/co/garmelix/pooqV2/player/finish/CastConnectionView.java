/*
 * Shows a cast-connection panel with a caption naming the device, an optional background image, a
 * media route button and a back button. Construction inflates the layout, binds it and registers
 * the route button with CastManager. setCastName fills in and shows the caption, background and
 * controls, and resetCastView hides them again. setVisibilityCastName toggles the caption, back
 * button and route button together, and getVisibilityCastName reads the caption's state as that
 * group's state. The back tap goes to the listener set with setButtonClickListener.
 */
package kr.co.garmelix.pooqV2.player.finish;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.mediarouter.app.MediaRouteButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.playback.cast.CastManager;
import kr.co.garmelix.pooqV2.utils.ImageLoader;

public class CastConnectionView extends FrameLayout {

    private Context context;

    @BindView(R.id.tv_cast_name)
    TextView tvCastName;

    @BindView(R.id.background_image_view)
    ImageView backgroundImageView;

    @BindView(R.id.btn_media_route)
    MediaRouteButton mediaRouteButton;

    @BindView(R.id.btn_back)
    ImageButton mIbBack;

    public interface CastConnectionListener {
        void onBackButtonClicked();
    }

    /**
     * Must be set before the back button is tapped, since onBackButtonClicked calls it directly.
     */
    private CastConnectionListener listener;

    public CastConnectionView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public CastConnectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public CastConnectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.view_player_cast_connect, null, false);
        // The returned Unbinder is not kept, so these bindings last for the view's lifetime.
        ButterKnife.bind(this, rootView);
        CastManager.getInstance().setButton(getContext(), mediaRouteButton);
        // Context.getDrawable(int) needs API 21, so older devices keep the route button's default
        // indicator.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mediaRouteButton.setRemoteIndicatorDrawable(getContext().getDrawable(R.drawable.ic_cast_player_media_route));
        }
        addView(rootView);
    }

    public void setButtonClickListener(CastConnectionListener listener) {
        this.listener = listener;
    }

    public void setCastName(String castName, Uri imageUri) {
        // A null or empty name falls back to the title_chromecast string before it is formatted
        // into play_cast.
        if (TextUtils.isEmpty(castName)) {
            castName = context.getString(R.string.title_chromecast);
        }
        String playCastDeviceName = String.format(context.getString(R.string.play_cast), castName);

        tvCastName.setText(playCastDeviceName);
        tvCastName.setVisibility(VISIBLE);

        // Without an image URI the background is hidden rather than left showing an earlier image.
        if(imageUri != null) {
            ImageLoader.getInstance().displayImage(getContext(), imageUri.toString(), backgroundImageView);
            backgroundImageView.setVisibility(VISIBLE);
        } else {
            backgroundImageView.setVisibility(GONE);
        }
        // Also shows the back and route buttons along with the caption.
        setVisibilityCastName(VISIBLE);
    }

    @OnClick({R.id.btn_back})
    void onBackButtonClicked() {
        listener.onBackButtonClicked();
    }

    public void setVisibilityCastName(int visible) {
        if(tvCastName != null){
            tvCastName.setVisibility(visible);
        }

        if(mIbBack != null){
            mIbBack.setVisibility(visible);
        }

        if(mediaRouteButton != null){
            mediaRouteButton.setVisibility(visible);
        }
    }

    public void resetCastView() {
        if(backgroundImageView != null) {
            backgroundImageView.setVisibility(GONE);
            // Resource id 0 clears the drawable, so a later show does not display the old device
            // image.
            backgroundImageView.setImageResource(0);
        }
        setVisibilityCastName(GONE);
    }

    public int getVisibilityCastName() {
        // GONE is reported when the caption is not bound.
        return tvCastName != null ? tvCastName.getVisibility() : GONE;
    }
}
