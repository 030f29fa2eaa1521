/*
 * Connects AlarmFragment to its inflated view by finding each bound view by id, casting it to the
 * field's type and assigning it to the fragment. The three text buttons also get debouncing click
 * listeners that forward to the fragment's onClick. Their views are kept here so unbind can clear
 * those listeners. unbind nulls every field it set, so the fragment cannot use those views after
 * unbinding.
 */
package kr.co.garmelix.pooqV2.main.alarm;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.customview.LoadingView;

public class AlarmFragment_ViewBinding implements Unbinder {
  private AlarmFragment target;

  private View textAlarmDeleteView;

  private View textAlarmReadDeleteView;

  private View textAlarmSettingView;

  /**
   * A missing id or wrong view type makes findRequiredView or castView fail; the description
   * strings name the field or method in that error.
   */
  public AlarmFragment_ViewBinding(final AlarmFragment target, View source) {
    this.target = target;

    View view;
    // Each button is found once and used both as the fragment's field and as the click source.
    view = Utils.findRequiredView(source, R.id.text_alarm_delete, "field 'textAlarmDelete' and method 'onClick'");
    target.textAlarmDelete = Utils.castView(view, R.id.text_alarm_delete, "field 'textAlarmDelete'", TextView.class);
    textAlarmDeleteView = view;
    // Debouncing drops taps that arrive while another debounced click is still being handled, so a
    // double tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_alarm_read_delete, "field 'textAlarmReadDelete' and method 'onClick'");
    target.textAlarmReadDelete = Utils.castView(view, R.id.text_alarm_read_delete, "field 'textAlarmReadDelete'", TextView.class);
    textAlarmReadDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_alarm_setting, "field 'textAlarmSetting' and method 'onClick'");
    target.textAlarmSetting = Utils.castView(view, R.id.text_alarm_setting, "field 'textAlarmSetting'", TextView.class);
    textAlarmSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Stored as a plain View, so no cast is needed.
    target.viewNoAlarm = Utils.findRequiredView(source, R.id.view_no_alarm, "field 'viewNoAlarm'");
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LoadingView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The list, refresh layout and loading view are plain fields with no listeners here; the
    // fragment attaches its own in initLayout.
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AlarmFragment target = this.target;
    // A second call throws; the target reference is cleared first, and that is what marks the
    // bindings as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field bound in the constructor so the fragment drops its view references.
    target.textAlarmDelete = null;
    target.textAlarmReadDelete = null;
    target.textAlarmSetting = null;
    target.viewNoAlarm = null;
    target.loadingView = null;
    target.swipeRefreshLayout = null;
    target.recyclerList = null;

    // Listeners are removed from the held views so the buttons no longer reference the fragment.
    textAlarmDeleteView.setOnClickListener(null);
    textAlarmDeleteView = null;
    textAlarmReadDeleteView.setOnClickListener(null);
    textAlarmReadDeleteView = null;
    textAlarmSettingView.setOnClickListener(null);
    textAlarmSettingView = null;
  }
}
