/*
 * A ButterKnife binding for VodDetailFilterView. The constructor finds the season container,
 * filter row, both filter containers and both filter labels, assigns them to the target's fields,
 * and wires each container's debounced click to OnClickFilterFirst or OnClickFilterSecond. It
 * keeps the target and both clickable views so unbind can null the six fields, detach the two
 * listeners and drop its own references. unbind works once, and a second call throws
 * IllegalStateException.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class VodDetailFilterView_ViewBinding
implements Unbinder {
    private VodDetailFilterView target;
    private View firstFilterView;
    private View secondFilterView;

    @UiThread
    public VodDetailFilterView_ViewBinding(final VodDetailFilterView vodDetailFilterView, View view) {
        this.target = vodDetailFilterView;
        // Each findRequired call throws if the id is missing or the view has the wrong type, so a
        // layout lacking any of these views fails at bind time.
        vodDetailFilterView.layoutSeasonFilter = Utils.findRequiredViewAsType(view, R.id.layout_season_filter, "field 'layoutSeasonFilter'", LinearLayout.class);
        vodDetailFilterView.layoutFilter = Utils.findRequiredViewAsType(view, R.id.layout_filter, "field 'layoutFilter'", LinearLayout.class);
        // One lookup serves as both the field and the click target. castView then checks its type,
        // and the description string names both uses for the error message.
        View firstView = Utils.findRequiredView(view, R.id.layout_filter_first, "field 'layoutFilterFirst' and method 'OnClickFilterFirst'");
        vodDetailFilterView.layoutFilterFirst = Utils.castView(firstView, R.id.layout_filter_first, "field 'layoutFilterFirst'", LinearLayout.class);
        this.firstFilterView = firstView;
        // DebouncingOnClickListener filters rapid repeat taps before calling doClick.
        firstView.setOnClickListener(new DebouncingOnClickListener(){

            // The constructor parameter is final, so this anonymous listener can capture it.
            public void doClick(View view) {
                vodDetailFilterView.OnClickFilterFirst();
            }
        });
        vodDetailFilterView.tvFilterFirst = Utils.findRequiredViewAsType(view, R.id.tv_filter_first, "field 'tvFilterFirst'", TextView.class);
        View secondView = Utils.findRequiredView(view, R.id.layout_filter_second, "field 'layoutFilterSecond' and method 'OnClickFilterSecond'");
        vodDetailFilterView.layoutFilterSecond = Utils.castView(secondView, R.id.layout_filter_second, "field 'layoutFilterSecond'", LinearLayout.class);
        this.secondFilterView = secondView;
        // Wired the same way as the first container, but routed to OnClickFilterSecond.
        secondView.setOnClickListener(new DebouncingOnClickListener(){

            public void doClick(View view) {
                vodDetailFilterView.OnClickFilterSecond();
            }
        });
        vodDetailFilterView.tvFilterSecond = Utils.findRequiredViewAsType(view, R.id.tv_filter_second, "field 'tvFilterSecond'", TextView.class);
    }

    @Override
    public void unbind() {
        VodDetailFilterView vodDetailFilterView = this.target;
        if (vodDetailFilterView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before anything else, so a repeated unbind fails at the null check
        // above rather than on the already-nulled views.
        this.target = null;
        vodDetailFilterView.layoutSeasonFilter = null;
        vodDetailFilterView.layoutFilter = null;
        vodDetailFilterView.layoutFilterFirst = null;
        vodDetailFilterView.tvFilterFirst = null;
        vodDetailFilterView.layoutFilterSecond = null;
        vodDetailFilterView.tvFilterSecond = null;
        // Each listener is removed before its view reference is dropped, so the views stop holding
        // listeners that capture the target.
        this.firstFilterView.setOnClickListener(null);
        this.firstFilterView = null;
        this.secondFilterView.setOnClickListener(null);
        this.secondFilterView = null;
    }
}
