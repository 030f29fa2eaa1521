/*
 * Binds a PlayerSettingSubItemView to its layout. It finds the check image and title text by id,
 * stores them in the row's fields, and sends clicks on the row container to onClickItem. unbind
 * clears those fields and detaches the listener, and can be called only once.
 */
package kr.co.garmelix.pooqV2.player.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class PlayerSettingSubItemView_ViewBinding implements Unbinder {

    private PlayerSettingSubItemView target;

    private View viewLayoutItem;

    public PlayerSettingSubItemView_ViewBinding(PlayerSettingSubItemView target) {
        // Uses the row as the search root because its layout is inflated into it.
        this(target, target);
    }

    public PlayerSettingSubItemView_ViewBinding(final PlayerSettingSubItemView target, View source) {
        this.target = target;

        View view;
        // These lookups throw if an id is missing or the view is not of the stated class, so the
        // layout must match these types.
        target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_item, "method 'onClickItem'");
        viewLayoutItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickItem();
            }
        });
    }

    @Override
    public void unbind() {
        PlayerSettingSubItemView target = this.target;
        // Because target is nulled just after this check, a second call throws rather than
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCheck = null;
        target.tvTitle = null;

        viewLayoutItem.setOnClickListener(null);
        viewLayoutItem = null;
    }
}
