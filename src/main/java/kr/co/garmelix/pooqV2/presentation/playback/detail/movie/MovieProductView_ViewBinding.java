/*
 * Binds the rootView LinearLayout of a MovieProductView from its inflated layout and nulls it on
 * unbind. A missing or wrongly typed view fails the lookup, and a second unbind throws
 * IllegalStateException because the first call nulled target.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail.movie;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class MovieProductView_ViewBinding implements Unbinder {
    private MovieProductView target;

    @UiThread
    public MovieProductView_ViewBinding(MovieProductView target, View source) {
        this.target = target;

        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView,
                "field 'rootView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MovieProductView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rootView = null;
    }
}
