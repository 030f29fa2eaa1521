/*
 * Connects a PlayerSettingMainItemView to its layout. It looks up the title and value text views
 * by id, stores them in the row's fields, and routes clicks on the row container to onClickItem.
 * unbind reverses this once, clearing those fields and the click listener so the row no longer
 * holds them.
 */
package kr.co.garmelix.pooqV2.player.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class PlayerSettingMainItemView_ViewBinding implements Unbinder {

    private PlayerSettingMainItemView target;

    private View viewLayoutItem;

    public PlayerSettingMainItemView_ViewBinding(PlayerSettingMainItemView target) {
        // The row itself is the search root, since its layout is inflated into it.
        this(target, target);
    }

    public PlayerSettingMainItemView_ViewBinding(final PlayerSettingMainItemView target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSetValue = Utils.findRequiredViewAsType(source, R.id.tv_set_value, "field 'tvSetValue'", TextView.class);
        // A missing required id throws, with the given description in the message, so the layout
        // must contain all three ids.
        view = Utils.findRequiredView(source, R.id.layout_item, "method 'onClickItem'");
        viewLayoutItem = view;
        // The debouncing listener ignores a click that follows another too closely, so a quick
        // double tap calls onClickItem once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickItem();
            }
        });
    }

    @Override
    public void unbind() {
        PlayerSettingMainItemView target = this.target;
        // A second unbind fails here, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvSetValue = null;

        viewLayoutItem.setOnClickListener(null);
        viewLayoutItem = null;
    }
}
