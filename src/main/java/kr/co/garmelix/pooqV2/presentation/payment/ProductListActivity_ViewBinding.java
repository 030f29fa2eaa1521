/*
 * Binds ProductListActivity's views for ButterKnife, which builds it from ButterKnife.bind(this)
 * in the activity's onCreate. The constructor looks up the four annotated views in the source view
 * and sends taps on both title buttons to the activity's onClick. unbind reverses all of this and
 * may run only once.
 */
package kr.co.garmelix.pooqV2.presentation.payment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.customview.CustomViewPager;

public class ProductListActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null target means the binding was already released.
     */
    private ProductListActivity target;

    /**
     * Kept only so unbind can detach the click listeners.
     */
    private View titleLeftBtn0View;
    private View titleRightBtn1View;

    @UiThread
    public ProductListActivity_ViewBinding(final ProductListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing from the layout or the view has
        // another type, so the layout and the field type must agree.
        target.layoutTabContainer = Utils.findRequiredViewAsType(source, R.id.layout_tab_container, "field 'layoutTabContainer'", LinearLayout.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'pager'", CustomViewPager.class);
        target.loadingFrame = Utils.findRequiredViewAsType(source, R.id.fr_progress_cover, "field 'loadingFrame'", FrameLayout.class);

        view = Utils.findRequiredView(source, R.id.titleLeftBtn0, "method 'onClick'");
        titleLeftBtn0View = view;
        // The debouncing listener drops a repeat tap that arrives before the first is handled,
        // then passes the tapped view so onClick can switch on its id.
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

    @Override public void unbind() {
        ProductListActivity target = this.target;
        // A second call throws here, which is why the activity nulls its unbinder after the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutTabContainer = null;
        target.tab = null;
        target.pager = null;
        target.loadingFrame = null;

        titleLeftBtn0View.setOnClickListener(null);
        titleLeftBtn0View = null;
        titleRightBtn1View.setOnClickListener(null);
        titleRightBtn1View = null;
    }
}
