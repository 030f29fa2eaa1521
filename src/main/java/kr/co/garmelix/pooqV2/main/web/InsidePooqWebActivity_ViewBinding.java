/*
 * ButterKnife binding for InsidePooqWebActivity. It fills the toolbar and webView fields and sends
 * clicks on both titleLeftBtn0 and titleRightBtn1 to the activity's single onClick, which tells
 * them apart by id. The one-argument constructor takes views from the window's decor view. unbind
 * nulls the fields and detaches both listeners, and it works only once.
 */
package kr.co.garmelix.pooqV2.main.web;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.customview.PooqWebView;

public class InsidePooqWebActivity_ViewBinding implements Unbinder {
    private InsidePooqWebActivity target;

    /**
     * Both button views are kept so that unbind can remove each one's listener.
     */
    private View titleLeftBtn0View;
    private View titleRightBtn1View;

    @UiThread
    public InsidePooqWebActivity_ViewBinding(InsidePooqWebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InsidePooqWebActivity_ViewBinding(final InsidePooqWebActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", PooqWebView.class);
        // Throws at binding time if the layout lacks titleLeftBtn0, even though setTitleBar
        // tolerates a missing titlebar.
        view = Utils.findRequiredView(source, R.id.titleLeftBtn0, "method 'onClick'");
        titleLeftBtn0View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Reuses the local view variable; the field assigned next keeps the reference for unbind.
        view = Utils.findRequiredView(source, R.id.titleRightBtn1, "method 'onClick'");
        titleRightBtn1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InsidePooqWebActivity target = this.target;
        // A repeated unbind fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.webView = null;

        // Listeners are cleared so the buttons no longer hold the activity through the anonymous
        // listener classes.
        titleLeftBtn0View.setOnClickListener(null);
        titleLeftBtn0View = null;
        titleRightBtn1View.setOnClickListener(null);
        titleRightBtn1View = null;
    }
}
