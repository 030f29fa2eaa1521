/*
 * A ButterKnife binding for LiveDetailFiltertView. The constructor looks up layoutFilter and the
 * refresh button in the given view, keeps the button, and routes its debounced clicks to
 * OnClickRefresh. unbind undoes this once, and a second call throws IllegalStateException.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class LiveDetailFiltertView_ViewBinding
implements Unbinder {
    private LiveDetailFiltertView target;
    private View refreshView;

    @UiThread
    public LiveDetailFiltertView_ViewBinding(final LiveDetailFiltertView liveDetailFiltertView, View view) {
        this.target = liveDetailFiltertView;
        // findRequiredViewAsType throws if the id is missing or the view has the wrong type, so a
        // bad layout fails at bind time.
        liveDetailFiltertView.layoutFilter = Utils.findRequiredViewAsType(view, R.id.layoutFilter, "field 'layoutFilter'", LinearLayout.class);
        // The view parameter is reused to hold the refresh button, so layoutFilter must be looked
        // up from the root before this reassignment.
        view = Utils.findRequiredView(view, R.id.layout_btn_refresh, "method 'OnClickRefresh'");
        this.refreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){

            public void doClick(View view) {
                liveDetailFiltertView.OnClickRefresh();
            }
        });
    }

    @Override
    public void unbind() {
        LiveDetailFiltertView liveDetailFiltertView = this.target;
        if (liveDetailFiltertView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a repeated unbind fails at the null check above.
        this.target = null;
        liveDetailFiltertView.layoutFilter = null;
        this.refreshView.setOnClickListener(null);
        this.refreshView = null;
    }
}
