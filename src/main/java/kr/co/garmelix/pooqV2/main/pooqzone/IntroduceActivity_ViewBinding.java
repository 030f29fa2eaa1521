/*
 * Binds the activity's toolbar by id into its field and clears the field on unbind, throwing if
 * unbind runs twice.
 */
package kr.co.garmelix.pooqV2.main.pooqzone;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class IntroduceActivity_ViewBinding implements Unbinder {
    private IntroduceActivity target;

    /**
     * With only the activity given, the lookup root is the window's decor view, so the search
     * covers the whole window hierarchy.
     */
    public IntroduceActivity_ViewBinding(IntroduceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public IntroduceActivity_ViewBinding(IntroduceActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        IntroduceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
    }
}
