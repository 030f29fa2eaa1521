/*
 * Binds WebActivity's toolbar and web view fields from a view tree and sends clicks on the left
 * and right title buttons to its onClick. unbind reverses each step and can run only once.
 */
package kr.co.garmelix.pooqV2.main.web;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.customview.PooqWebView;

public class WebActivity_ViewBinding implements Unbinder {
    private WebActivity target;

    private View titleLeftButtonView;
    private View titleRightButtonView;

    /**
     * Looks views up in the activity's window decor view.
     */
    public WebActivity_ViewBinding(WebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WebActivity_ViewBinding(WebActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", PooqWebView.class);

        titleLeftButtonView = Utils.findRequiredView(source, R.id.titleLeftBtn0, "method 'onClick'");
        // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
        // triggers onClick once.
        titleLeftButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        titleRightButtonView = Utils.findRequiredView(source, R.id.titleRightBtn1, "method 'onClick'");
        titleRightButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        WebActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of detaching the listeners
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.webView = null;

        titleLeftButtonView.setOnClickListener(null);
        titleLeftButtonView = null;
        titleRightButtonView.setOnClickListener(null);
        titleRightButtonView = null;

    }
}
