/*
 * Fills the history fragment's three layout fields from the given root view, failing at bind time
 * if an id is missing or has the wrong type. Unbind nulls them so the fragment holds no views
 * after its view is gone.
 */
package kr.co.garmelix.pooqV2.main.mypooq;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class UseHistoryFragment_ViewBinding implements Unbinder {
    private UseHistoryFragment target;

    public UseHistoryFragment_ViewBinding(UseHistoryFragment target, View source) {
        this.target = target;

        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
        target.tabContainer = Utils.findRequiredViewAsType(source, R.id.linear_tab_container, "field 'tabContainer'", LinearLayout.class);
        target.webviewContainer = Utils.findRequiredViewAsType(source, R.id.webview_container, "field 'webviewContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        UseHistoryFragment target = this.target;
        // Unbinding twice is an error: the first call drops the target reference, so the second
        // one throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
        target.tabContainer = null;
        target.webviewContainer = null;
    }
}
