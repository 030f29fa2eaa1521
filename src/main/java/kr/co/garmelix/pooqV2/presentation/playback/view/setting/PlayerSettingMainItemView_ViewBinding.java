/*
 * Links a PlayerSettingMainItemView to its inflated layout by writing its two TextView fields and
 * routing taps on the row to onClickItem. unbind undoes this and can run only once.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class PlayerSettingMainItemView_ViewBinding implements Unbinder {

    private PlayerSettingMainItemView target;

    private View layoutItem;

    @UiThread
    public PlayerSettingMainItemView_ViewBinding(final PlayerSettingMainItemView target, View view) {
        this.target = target;

        // The lookup throws if the id is missing or the view has the wrong type, and the quoted
        // description names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType
                (view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSetValue = Utils.findRequiredViewAsType
                (view, R.id.tv_set_value, "field 'tvSetValue'", TextView.class);

        layoutItem = Utils.findRequiredView(view, R.id.layout_item, "method 'onClickItem'");
        // The debouncing listener collapses rapid repeat taps, so the settings listener is not
        // flooded by a double tap.
        layoutItem.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickItem();
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the field first makes a second unbind throw
        // instead of clearing fields twice.
        PlayerSettingMainItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvSetValue = null;

        // Removing the listener drops the anonymous class that holds target, so the row view can
        // be freed.
        layoutItem.setOnClickListener(null);
        layoutItem = null;
    }
}
