/*
 * ButterKnife binder for PlayFinishPreviewView that wires the target's fields and click handlers
 * to views found in source. The constructor looks up every view by id and assigns it to a target
 * field, or only keeps it locally for listener wiring. It attaches debounced click listeners that
 * forward to the target's methods. Each clickable view is also kept in a field of this binder so
 * that unbind can detach its listener. unbind then nulls the target's fields and releases those
 * views. The binding is one-shot: after unbind the target reference is gone, and a second unbind
 * throws.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.finish;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class PlayFinishPreviewView_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind reads null here as "already cleared".
     */
    private PlayFinishPreviewView target;

    /**
     * These clickable views are held only so unbind can remove their listeners. The close button
     * and the back arrow have no matching field on the target, so this binder is their only
     * reference.
     */
    private View timemachineLeftButtonView;
    private View timemachineRightButtonView;
    private View finishLeftButtonView;
    private View finishRightButtonView;
    private View closeButtonView;
    private View backArrowView;

    @UiThread
    public PlayFinishPreviewView_ViewBinding(final PlayFinishPreviewView target, View source) {
        this.target = target;

        // A missing id or a wrong view type makes findRequiredViewAsType throw. The quoted
        // description is what the error message names, so the layout must contain every id listed
        // here.
        target.layoutTimemachinePreviewContainer = Utils.findRequiredViewAsType(source, R.id.layout_timemahcine_preview_container, "field 'layoutTimemachinePreviewContainer'", FrameLayout.class);
        target.tvTimemachineTitle = Utils.findRequiredViewAsType(source, R.id.tv_player_timemahcine_preview_title, "field 'tvTimemachineTitle'", TextView.class);
        target.tvTimemachineContent = Utils.findRequiredViewAsType(source, R.id.tv_player_timemahcine_preview_content, "field 'tvTimemachineContent'", TextView.class);
        target.tvTimemachineLeftButton = Utils.findRequiredViewAsType(source, R.id.tv_player_timemahcine_preview_button_left, "field 'tvTimemachineLeftButton'", TextView.class);
        target.tvTimemachineRightButton = Utils.findRequiredViewAsType(source, R.id.tv_player_timemahcine_preview_button_right, "field 'tvTimemachineRightButton'", TextView.class);
        // The container is looked up once as a plain View and then cast. The same instance
        // therefore serves as the target field, the listener holder and the reference kept for
        // unbind.
        View view = Utils.findRequiredView(source, R.id.player_timemahcine_preview_button_left_container, "field 'layoutTimemachineLeftButtonContainer' and method 'onLeftButtonClicked'");
        target.layoutTimemachineLeftButtonContainer = Utils.castView(view, R.id.player_timemahcine_preview_button_left_container, "field 'layoutTimemachineLeftButtonContainer'", FrameLayout.class);
        timemachineLeftButtonView = view;
        // DebouncingOnClickListener ignores clicks that arrive before the main thread re-enables
        // it. A fast double tap therefore calls onLeftButtonClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onLeftButtonClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.player_timemahcine_preview_button_right_container, "field 'layoutTimemachineRightButtonContainer' and method 'onRightButtonClicked'");
        target.layoutTimemachineRightButtonContainer = Utils.castView(view, R.id.player_timemahcine_preview_button_right_container, "field 'layoutTimemachineRightButtonContainer'", FrameLayout.class);
        timemachineRightButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onRightButtonClicked();
            }
        });
        target.layoutFinishPreviewContainer = Utils.findRequiredViewAsType(source, R.id.layout_finish_preview_container, "field 'layoutFinishPreviewContainer'", FrameLayout.class);
        target.tvFinishContent = Utils.findRequiredViewAsType(source, R.id.tv_player_finish_preview_content, "field 'tvFinishContent'", TextView.class);
        target.tvFinishLeftButton = Utils.findRequiredViewAsType(source, R.id.tv_player_finish_preview_button_left, "field 'tvFinishLeftButton'", TextView.class);
        target.tvFinishRightButton = Utils.findRequiredViewAsType(source, R.id.tv_player_finish_preview_button_right, "field 'tvFinishRightButton'", TextView.class);
        // This container forwards to the same onLeftButtonClicked as the time-machine left
        // container. The target method receives no argument telling which panel was tapped.
        view = Utils.findRequiredView(source, R.id.player_finish_preview_button_left_container, "field 'layoutFinishLeftButtonContainer' and method 'onLeftButtonClicked'");
        target.layoutFinishLeftButtonContainer = Utils.castView(view, R.id.player_finish_preview_button_left_container, "field 'layoutFinishLeftButtonContainer'", FrameLayout.class);
        finishLeftButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onLeftButtonClicked();
            }
        });
        // This container mirrors the left one and shares onRightButtonClicked with the
        // time-machine right container.
        view = Utils.findRequiredView(source, R.id.player_finish_preview_button_right_container, "field 'layoutFinishRightButtonContainer' and method 'onRightButtonClicked'");
        target.layoutFinishRightButtonContainer = Utils.castView(view, R.id.player_finish_preview_button_right_container, "field 'layoutFinishRightButtonContainer'", FrameLayout.class);
        finishRightButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onRightButtonClicked();
            }
        });
        // Only a listener is installed here, because the target has no field for this button or
        // for the back arrow below.
        view = Utils.findRequiredView(source, R.id.btn_timemahcine_preview_end_close, "method 'onCloseClicked'");
        closeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCloseClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_back_arrow, "method 'onExitClicked'");
        backArrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onExitClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PlayFinishPreviewView target = this.target;
        // A second unbind fails here rather than calling setOnClickListener on views already
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the target's references to the inflated views.
        target.layoutTimemachinePreviewContainer = null;
        target.tvTimemachineTitle = null;
        target.tvTimemachineContent = null;
        target.tvTimemachineLeftButton = null;
        target.tvTimemachineRightButton = null;
        target.layoutTimemachineLeftButtonContainer = null;
        target.layoutTimemachineRightButtonContainer = null;
        target.layoutFinishPreviewContainer = null;
        target.tvFinishContent = null;
        target.tvFinishLeftButton = null;
        target.tvFinishRightButton = null;
        target.layoutFinishLeftButtonContainer = null;
        target.layoutFinishRightButtonContainer = null;

        // The anonymous listeners capture the target. Clearing them removes the last link from
        // these views back to the target.
        timemachineLeftButtonView.setOnClickListener(null);
        timemachineLeftButtonView = null;
        timemachineRightButtonView.setOnClickListener(null);
        timemachineRightButtonView = null;
        finishLeftButtonView.setOnClickListener(null);
        finishLeftButtonView = null;
        finishRightButtonView.setOnClickListener(null);
        finishRightButtonView = null;
        closeButtonView.setOnClickListener(null);
        closeButtonView = null;
        backArrowView.setOnClickListener(null);
        backArrowView = null;
    }
}
