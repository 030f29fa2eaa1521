/*
 * Connects SchedulesActivity's view fields and title-button handler to its inflated layout; this
 * is the binding that ButterKnife.bind creates in onCreate. The constructor looks up each required
 * view by id, assigns it to the matching activity field and routes both title buttons to
 * target.onClick. unbind reverses this by nulling the fields and detaching the listeners. The
 * target field doubles as a state flag, so a binding can be cleared only once.
 */
package kr.co.garmelix.pooqV2.presentation.schedules;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.customview.ObservableHorizontalScrollView;

public class SchedulesActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind, which reads it to detect a second call.
     */
    private SchedulesActivity target;

    /**
     * Kept only so that unbind can remove the click listeners set here.
     */
    private View titleLeftBtnView;
    private View titleRightBtnView;

    @UiThread public SchedulesActivity_ViewBinding(final SchedulesActivity target, View source) {
        this.target = target;

            // findRequiredViewAsType throws IllegalStateException, naming the field, if the id is
            // missing from the layout or the view has another type; a layout that drops one of
            // these ids therefore fails at bind time.
            target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);

            target.weekBtn = Utils.findRequiredViewAsType(source, R.id.button_week, "field 'weekBtn'", ImageButton.class);
            target.todayTxt = Utils.findRequiredViewAsType(source, R.id.text_today, "field 'todayTxt'", TextView.class);
            target.nowTimeTxt = Utils.findRequiredViewAsType(source, R.id.text_now_time, "field 'nowTimeTxt'", TextView.class);
            target.dateTxt = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'dateTxt'", TextView.class);
            target.nowBtn = Utils.findRequiredViewAsType(source, R.id.button_now, "field 'nowBtn'", Button.class);
            target.nowTxt = Utils.findRequiredViewAsType(source, R.id.text_now, "field 'nowTxt'", TextView.class);

            target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ObservableHorizontalScrollView.class);
            target.horizontalBar = Utils.findRequiredViewAsType(source, R.id.horizontalbar, "field 'horizontalBar'", LinearLayout.class);
            target.prevBtn = Utils.findRequiredViewAsType(source, R.id.button_prev, "field 'prevBtn'", ImageButton.class);
            target.nextBtn = Utils.findRequiredViewAsType(source, R.id.button_next, "field 'nextBtn'", ImageButton.class);

            target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
            target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);

        titleLeftBtnView = Utils.findRequiredView(source, R.id.titleLeftBtn0, "method 'onClick'");
        // DebouncingOnClickListener ignores further clicks until a reset it posts to the main
        // thread after the first click has run, so a quick double tap calls onClick once.
        titleLeftBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });

        // The right button uses the same handler; the activity's onClick tells the two apart by
        // view id.
        titleRightBtnView = Utils.findRequiredView(source, R.id.titleRightBtn1, "method 'onClick'");
        titleRightBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override public void unbind() {
        SchedulesActivity target = this.target;
        // A second unbind fails here; the activity avoids this by nulling its Unbinder after the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

            // The fields are nulled so that the destroyed activity no longer holds its views.
            target.toolbar = null;

            target.weekBtn = null;
            target.todayTxt = null;
            target.nowTimeTxt = null;
            target.dateTxt = null;
            target.nowBtn = null;
            target.nowTxt = null;

            target.scrollView = null;
            target.horizontalBar = null;
            target.prevBtn = null;
            target.nextBtn = null;

            target.recycler = null;
            target.swipeLayout = null;

        // Detaching the listeners drops the anonymous listeners' references to target.
        titleLeftBtnView.setOnClickListener(null);
        titleLeftBtnView = null;
        titleRightBtnView.setOnClickListener(null);
        titleRightBtnView = null;
    }
}
