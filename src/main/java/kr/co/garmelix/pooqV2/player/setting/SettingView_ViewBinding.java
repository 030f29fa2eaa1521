/*
 * Attaches a SettingView to its layout. Nine container and title views are looked up by id and
 * stored in the view's fields, and three close buttons get click listeners that call the matching
 * close handler on the view. The constructor runs once the layout is in place under source. unbind
 * later nulls every field and detaches every listener, after which the view's bound fields must
 * not be used. Any missing id or mismatched type stops binding with an exception at construction.
 */
package kr.co.garmelix.pooqV2.player.setting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class SettingView_ViewBinding implements Unbinder {

    private SettingView target;

    private View viewClose;
    private View viewCloseSub;
    private View viewCloseSocial;

    public SettingView_ViewBinding(SettingView target) {
        // Treats the view itself as the root to search, which fits when its layout is inflated
        // into it.
        this(target, target);
    }

    /**
     * target is final so that the anonymous click listeners below can call back into it.
     */
    public SettingView_ViewBinding(final SettingView target, View source) {
        this.target = target;

        View view;
        // Each lookup checks both that the id exists under source and that the view is the given
        // class. The text string names the field in the exception if either check fails.
        target.layoutMarginLeft = Utils.findRequiredViewAsType(source, R.id.layout_margin_left, "field 'layoutMarginLeft'", FrameLayout.class);
        target.layoutMarginRight = Utils.findRequiredViewAsType(source, R.id.layout_margin_right, "field 'layoutMarginRight'", FrameLayout.class);
        target.layoutSettingMainContainer = Utils.findRequiredViewAsType(source, R.id.layout_setting_main_container, "field 'layoutSettingMainContainer'", LinearLayout.class);
        target.layoutSettingMain = Utils.findRequiredViewAsType(source, R.id.layout_setting_main, "field 'layoutSettingMain'", LinearLayout.class);
        target.layoutSettingSubContainer = Utils.findRequiredViewAsType(source, R.id.layout_setting_sub_container, "field 'layoutSettingSubContainer'", LinearLayout.class);
        target.tvSettingSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_setting_sub_title, "field 'tvSettingSubTitle'", TextView.class);
        target.layoutSettingSub = Utils.findRequiredViewAsType(source, R.id.layout_setting_sub, "field 'layoutSettingSub'", LinearLayout.class);
        target.layoutSettingSocialContainer = Utils.findRequiredViewAsType(source, R.id.layout_setting_social_container, "field 'layoutSettingSocialContainer'", LinearLayout.class);
        target.layoutSettingSocial = Utils.findRequiredViewAsType(source, R.id.layout_setting_social, "field 'layoutSettingSocial'", LinearLayout.class);
        // From here on, the local view is reused for the three close buttons. Each one is also
        // kept in a field, because unbind needs it to remove the listener.
        view = Utils.findRequiredView(source, R.id.layout_close, "method 'onCloseMainClick'");
        viewClose = view;
        // Clicks are debounced, so a rapid double tap calls onCloseMainClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseMainClick();
            }
        });
        // Each close button has its own handler on the view, so the three taps can be told apart.
        view = Utils.findRequiredView(source, R.id.layout_close_sub, "method 'onCloseSubClick'");
        viewCloseSub = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseSubClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_close_social, "method 'onCloseSocialClick'");
        viewCloseSocial = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseSocialClick();
            }
        });
    }

    @Override
    public void unbind() {
        SettingView target = this.target;
        // Calling unbind twice throws here, since the field is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the nine fields releases the views from the SettingView. Code on it that uses
        // them afterwards gets a NullPointerException.
        target.layoutMarginLeft = null;
        target.layoutMarginRight = null;
        target.layoutSettingMainContainer = null;
        target.layoutSettingMain = null;
        target.layoutSettingSubContainer = null;
        target.tvSettingSubTitle = null;
        target.layoutSettingSub = null;
        target.layoutSettingSocialContainer = null;
        target.layoutSettingSocial = null;

        // Listeners come off before the references go, so the close buttons cannot reach the view
        // after unbind.
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewCloseSub.setOnClickListener(null);
        viewCloseSub = null;
        viewCloseSocial.setOnClickListener(null);
        viewCloseSocial = null;
    }
}
