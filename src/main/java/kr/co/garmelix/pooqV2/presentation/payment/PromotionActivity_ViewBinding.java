/*
 * Binds PromotionActivity for ButterKnife: the constructor sets the toolbar field and routes both
 * title buttons to the activity's onClick. unbind clears the field and detaches both listeners,
 * and it throws if called after the binding is already released.
 */
package kr.co.garmelix.pooqV2.presentation.payment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class PromotionActivity_ViewBinding implements Unbinder {
    private PromotionActivity target;

    /**
     * Stored only so unbind can remove their click listeners.
     */
    private View titleLeftBtn0View;
    private View titleRightBtn1View;

    @UiThread
    public PromotionActivity_ViewBinding(final PromotionActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the toolbar id is absent from the layout or the view is not a Toolbar.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);

        view = Utils.findRequiredView(source, R.id.titleLeftBtn0, "method 'onClick'");
        titleLeftBtn0View = view;
        // The debounced listener passes the tapped view so onClick can choose a case by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });


        view = Utils.findRequiredView(source, R.id.titleRightBtn1, "method 'onClick'");
        titleRightBtn1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PromotionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is nulled before the fields are cleared, so any later unbind hits the guard
        // above.
        this.target = null;

        target.toolbar = null;

        titleLeftBtn0View.setOnClickListener(null);
        titleLeftBtn0View = null;
        titleRightBtn1View.setOnClickListener(null);
        titleRightBtn1View = null;
    }
}
