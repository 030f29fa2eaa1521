/*
 * ButterKnife binder for PlayFinishViewPortrait. It assigns the two layer views and the replay row
 * to the target, and routes clicks on the back button, the replay button and the finish container
 * to the target's single onClick. The clicked view is passed along so the target can branch on its
 * id. unbind removes the listeners, nulls the target fields, and throws if called a second time.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.finish;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class PlayFinishViewPortrait_ViewBinding implements Unbinder {
    private PlayFinishViewPortrait target;

    /**
     * Held so unbind can detach their listeners; none of the three is a field on the target.
     */
    private View backButtonView;
    private View finishReplayButtonView;
    private View finishContainerView;

    @UiThread
    public PlayFinishViewPortrait_ViewBinding(final PlayFinishViewPortrait target, View source) {
        this.target = target;

        // The target declares these two fields as View, so no cast step is needed.
        target.layerContainerFull = Utils.findRequiredView(source, R.id.layer_container_full, "field 'layerContainerFull'");
        target.layerContainerPip = Utils.findRequiredView(source, R.id.layer_container_pip, "field 'layerContainerPip'");
        target.layoutFinishReplayContainer = Utils.findRequiredViewAsType(source, R.id.layout_finish_replay, "field 'layoutFinishReplayContainer'", LinearLayout.class);
        // All three listeners call the same onClick and pass the clicked view, whose id selects
        // the branch.
        View view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_finish_replay, "method 'onClick'");
        finishReplayButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_finish_container, "method 'onClick'");
        finishContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        PlayFinishViewPortrait target = this.target;
        // Clearing target first makes any repeated unbind throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layerContainerFull = null;
        target.layerContainerPip = null;
        target.layoutFinishReplayContainer = null;

        // Removing the listeners breaks the link from these views to the captured target.
        backButtonView.setOnClickListener(null);
        backButtonView = null;
        finishReplayButtonView.setOnClickListener(null);
        finishReplayButtonView = null;
        finishContainerView.setOnClickListener(null);
        finishContainerView = null;
    }
}
