/*
 * Connects TeamFilterDialog to its inflated layout. The constructor looks up the two views by id
 * into the dialog's fields and routes close-button clicks to onViewClicked through a
 * DebouncingOnClickListener, which drops rapid repeat clicks. unbind reverses this and may run
 * only once.
 */
package kr.co.garmelix.pooqV2.baseball.list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class TeamFilterDialog_ViewBinding implements Unbinder {

    private TeamFilterDialog target;

    private View closeButtonView;

    public TeamFilterDialog_ViewBinding(TeamFilterDialog t, View source) {
        this.target = t;

        t.layoutFilter = Utils.findRequiredViewAsType(source, R.id.layout_filter, "field 'layoutFilter'", LinearLayout.class);
        t.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);

        closeButtonView = Utils.findRequiredView(source, R.id.button_close, "method 'onViewClicked'");
        closeButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        TeamFilterDialog t = this.target;
        // Clearing target before the other fields makes a second unbind throw instead of running
        // again.
        if (t == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        t.layoutFilter = null;
        t.scrollView = null;

        // Removing the listener drops the close button's reference back to the dialog.
        closeButtonView.setOnClickListener(null);
        closeButtonView = null;

    }
}
