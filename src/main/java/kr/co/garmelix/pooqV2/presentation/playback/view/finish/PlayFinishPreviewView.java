/*
 * Preview-end overlay holding two variants in one layout: a timemachine variant with title, text
 * and up to two buttons, and a finish variant with text and up to two buttons. show picks the
 * variant from the content type, sets button labels through Utils.getButtonText, stores the raw
 * button names as tags and keeps the callback. The click handlers return those tags through
 * onSelect, or signal close or exit. bindViewModel subscribes to PiP changes from a
 * PlayerViewModel taken from the given store, and setPadding pads only the finish container.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.finish;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarania.wvbusiness.definition.ContentType;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.playback.PlayerViewModel;
import kr.co.garmelix.pooqV2.utils.Utils;

public class PlayFinishPreviewView extends FrameLayout {
    @BindView(R.id.tv_player_timemahcine_preview_button_left)
    TextView       tvTimemachineLeftButton;
    @BindView(R.id.tv_player_timemahcine_preview_button_right)
    TextView       tvTimemachineRightButton;
    @BindView(R.id.tv_player_timemahcine_preview_title)
    TextView       tvTimemachineTitle;
    @BindView(R.id.tv_player_timemahcine_preview_content)
    TextView       tvTimemachineContent;
    @BindView(R.id.tv_player_finish_preview_content)
    TextView       tvFinishContent;
    @BindView(R.id.tv_player_finish_preview_button_left)
    TextView       tvFinishLeftButton;
    @BindView(R.id.tv_player_finish_preview_button_right)
    TextView       tvFinishRightButton;
    @BindView(R.id.layout_timemahcine_preview_container)
    FrameLayout    layoutTimemachinePreviewContainer;
    @BindView(R.id.player_timemahcine_preview_button_right_container)
    FrameLayout    layoutTimemachineRightButtonContainer;
    @BindView(R.id.player_timemahcine_preview_button_left_container)
    FrameLayout    layoutTimemachineLeftButtonContainer;
    @BindView(R.id.player_finish_preview_button_right_container)
    FrameLayout    layoutFinishRightButtonContainer;
    @BindView(R.id.player_finish_preview_button_left_container)
    FrameLayout    layoutFinishLeftButtonContainer;
    @BindView(R.id.layout_finish_preview_container)
    FrameLayout    layoutFinishPreviewContainer;

    private Context context;
    /**
     * Replaced on every show call; the click handlers check it for null first.
     */
    private PlayFinishCallback callback;
    /**
     * Null until bindViewModel runs.
     */
    private PlayerViewModel viewModel = null;

    public PlayFinishPreviewView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void onPipChanged(Boolean enabled) {
        applyPipMode(enabled);
    }

    private void applyPipMode(boolean enabled) {
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View inflatedView = inflater.inflate(R.layout.view_player_finish_preview, null, false);
        ButterKnife.bind(this, inflatedView);
        addView(inflatedView);
    }

    /**
     * contentType must be non-null because equals is called on it. For example, TIMEMACHINE with
     * secondButtonName null shows the timemachine container with only its left button.
     */
    public void show(ContentType contentType,
        String title,
        String content,
        String firstButtonName,
        String secondButtonName,
        PlayFinishCallback callback) {
        // Button clicks read the tags of the timemachine buttons in both layouts
        tvTimemachineLeftButton.setTag(firstButtonName);
        tvFinishLeftButton.setTag(firstButtonName);
        // Any type other than TIMEMACHINE gets the finish variant.
        if (contentType.equals(ContentType.TIMEMACHINE)) {
            layoutTimemachinePreviewContainer.setVisibility(View.VISIBLE);
            layoutFinishPreviewContainer.setVisibility(View.GONE);

            tvTimemachineTitle.setText(title);
            tvTimemachineContent.setText(content);
            tvTimemachineLeftButton.setText(Utils.getButtonText(context, firstButtonName));
            // A null second name hides the right button container instead of setting its label and
            // tag.
            if (secondButtonName != null) {
                tvTimemachineRightButton.setText(Utils.getButtonText(context, secondButtonName));
                tvTimemachineRightButton.setTag(secondButtonName);
                layoutTimemachineRightButtonContainer.setVisibility(View.VISIBLE);
            } else {
                layoutTimemachineRightButtonContainer.setVisibility(View.GONE);
            }
        } else {
            layoutTimemachinePreviewContainer.setVisibility(View.GONE);
            layoutFinishPreviewContainer.setVisibility(View.VISIBLE);

            tvFinishContent.setText(content);
            tvFinishLeftButton.setText(Utils.getButtonText(context, firstButtonName));
            if (secondButtonName != null) {
                tvFinishRightButton.setText(Utils.getButtonText(context, secondButtonName));
                tvFinishRightButton.setTag(secondButtonName);
                // The finish variant's right-button name is also stored on the timemachine right
                // button, because onRightButtonClicked reads that tag in both variants.
                tvTimemachineRightButton.setTag(secondButtonName);
                layoutFinishRightButtonContainer.setVisibility(View.VISIBLE);
            } else {
                layoutFinishRightButtonContainer.setVisibility(View.GONE);
            }
        }

        this.callback = callback;
    }

    public void bindViewModel(ViewModelStore owner, LifecycleOwner lifecycleOwner) {
        // As with any ViewModelProvider, the factory runs only if the store has no PlayerViewModel
        // yet, and the new one starts with pending seek -1.
        viewModel = new ViewModelProvider(owner, new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                PlayerViewModel viewModel = new PlayerViewModel();
                viewModel.setPendingSeek(-1L);
                return (T) viewModel;
            }
        }).get(PlayerViewModel.class);

        // PiP updates reach applyPipMode only while lifecycleOwner is active.
        viewModel.getPipModeLive().observe(lifecycleOwner, this::onPipChanged);
    }

    /**
     * Clicks that arrive before any show call are ignored because callback is still null.
     */
    @OnClick
    void onCloseClicked() {
        if (callback != null) {
            callback.onClose();
        }
    }

    @OnClick
    void onExitClicked() {
        if (callback != null) {
            callback.onExit();
        }
    }

    @OnClick
    void onLeftButtonClicked() {
        if (callback != null) {
            // The tag is the raw button name given to show, not the label produced by
            // getButtonText.
            callback.onSelect((String) tvTimemachineLeftButton.getTag());
        }
    }

    @OnClick
    void onRightButtonClicked() {
        // In the finish variant this tag was copied over by show, so the right button reports the
        // finish button's name.
        if (callback != null) {
            callback.onSelect((String) tvTimemachineRightButton.getTag());
        }
    }

    /**
     * Overrides FrameLayout padding without calling super, so the padding goes to the finish
     * container and this view's own padding stays unchanged; invalidate redraws that container.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        layoutFinishPreviewContainer.setPadding(left, top, right, bottom);
        layoutFinishPreviewContainer.invalidate();
    }

    /**
     * Each constant's toString gives a lowercase key that differs from name(); for example,
     * EVENT_PURCHASE.toString() is "eventpurchase", while name() stays "EVENT_PURCHASE".
     */
    public enum PreviewAction {
        LOGIN {
            @Override
            public String toString() {
                return "login";
            }
        },
        JOIN {
            @Override
            public String toString() {
                return "join";
            }
        },
        QUALITY {
            @Override
            public String toString() {
                return "quality";
            }
        },
        PURCHASE {
            @Override
            public String toString() {
                return "purchase";
            }
        },
        EVENT_PURCHASE {
            @Override
            public String toString() {
                return "eventpurchase";
            }
        },
        VERIFY {
            @Override
            public String toString() {
                return "verify";
            }
        },
        CONFIRM {
            @Override
            public String toString() {
                return "confirm";
            }
        },
        CANCEL {
            @Override
            public String toString() {
                return "cancel";
            }
        },
        DELETE {
            @Override
            public String toString() {
                return "delete";
            }
        }
    }
}
