/*
 * Binds the fragment's web view container, looked up by id in the given root view, into the
 * target's field, and clears that field again on unbind.
 */
package kr.co.garmelix.pooqV2.main.mypooq;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class TasteAnalysisFragment_ViewBinding implements Unbinder {
    private TasteAnalysisFragment target;

    public TasteAnalysisFragment_ViewBinding(TasteAnalysisFragment target, View source) {
        this.target = target;

        target.webviewContainer = Utils.findRequiredViewAsType(source, R.id.webview_container, "field 'webviewContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        TasteAnalysisFragment target = this.target;
        // The first unbind drops the target reference, so a second unbind finds it null and throws
        // instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webviewContainer = null;
    }
}
