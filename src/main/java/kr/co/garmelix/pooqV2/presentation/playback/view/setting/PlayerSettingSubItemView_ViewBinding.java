/*
 * Links a PlayerSettingSubItemView to its layout by writing ivCheck and tvTitle and routing taps
 * on the row to onClickItem. unbind reverses both steps and allows only one call.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class PlayerSettingSubItemView_ViewBinding implements Unbinder {

    private PlayerSettingSubItemView target;

    private View layoutItem;

    @UiThread
    public PlayerSettingSubItemView_ViewBinding(final PlayerSettingSubItemView target, View view) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is of another type, so a layout
        // without iv_check fails at bind time instead of at first use.
        target.ivCheck = Utils.findRequiredViewAsType
                (view, R.id.iv_check, "field 'ivCheck'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType
                (view, R.id.tv_title, "field 'tvTitle'", TextView.class);

        layoutItem = Utils.findRequiredView(view, R.id.layout_item, "method 'onClickItem'");
        // Rapid repeat taps are collapsed by the debouncing listener, so a quick double tap does
        // not report the same choice twice.
        layoutItem.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickItem();
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets the fields be cleared after this.target is nulled, and a second
        // unbind then throws.
        PlayerSettingSubItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCheck = null;
        target.tvTitle = null;

        // Removing the listener releases the anonymous class that holds target.
        layoutItem.setOnClickListener(null);
        layoutItem = null;
    }
}
