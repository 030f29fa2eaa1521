/*
 * Links a SettingView to its layout by assigning ten view fields and wiring three close buttons.
 * The fields cover two margin frames, the main, sub and social containers with their inner lists,
 * the submenu title and a close frame. The close buttons call onCloseMainClick, onCloseSubClick
 * and onCloseSocialClick. Every lookup is required, so the layout must provide all thirteen ids.
 * unbind nulls the ten fields, detaches the three listeners and throws if it is called again.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.setting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class SettingView_ViewBinding implements Unbinder {

    private SettingView target;

    private View closeMainButton;
    private View closeSubButton;
    private View closeSocialButton;

    @UiThread
    public SettingView_ViewBinding(final SettingView target, View view) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view is not of the given
        // class. The quoted description names the field in that error.
        target.layoutMarginLeft = Utils.findRequiredViewAsType
                (view, R.id.layout_margin_left, "field 'layoutMarginLeft'", FrameLayout.class);
        target.layoutMarginRight = Utils.findRequiredViewAsType
                (view, R.id.layout_margin_right, "field 'layoutMarginRight'", FrameLayout.class);
        // Each pane comes as a container paired with an inner list (main, sub and social), so
        // SettingView can show a whole pane and fill its list separately.
        target.layoutSettingMainContainer = Utils.findRequiredViewAsType
                (view, R.id.layout_setting_main_container, "field 'layoutSettingMainContainer'", LinearLayout.class);
        target.layoutSettingMain = Utils.findRequiredViewAsType
                (view, R.id.layout_setting_main, "field 'layoutSettingMain'", LinearLayout.class);
        target.layoutSettingSubContainer = Utils.findRequiredViewAsType
                (view, R.id.layout_setting_sub_container, "field 'layoutSettingSubContainer'", LinearLayout.class);
        // The submenu title is bound on its own, separate from the sub list that follows.
        target.tvSettingSubTitle = Utils.findRequiredViewAsType
                (view, R.id.tv_setting_sub_title, "field 'tvSettingSubTitle'", TextView.class);
        target.layoutSettingSub = Utils.findRequiredViewAsType
                (view, R.id.layout_setting_sub, "field 'layoutSettingSub'", LinearLayout.class);
        target.layoutSettingSocialContainer = Utils.findRequiredViewAsType
                (view, R.id.layout_setting_social_container, "field 'layoutSettingSocialContainer'", LinearLayout.class);
        target.layoutSettingSocial = Utils.findRequiredViewAsType
                (view, R.id.layout_setting_social, "field 'layoutSettingSocial'", LinearLayout.class);
        target.layoutClose = Utils.findRequiredViewAsType
                (view, R.id.layout_close, "field 'layoutClose'", FrameLayout.class);

        // Each of the three close buttons has its own id and handler, so closing the main menu,
        // the submenu and the social panel are separate actions on SettingView.
        closeMainButton = Utils.findRequiredView(view, R.id.button_close, "method 'onCloseMainClick'");
        // The debouncing listener collapses rapid repeat taps, so one close tap does not fire the
        // handler twice.
        closeMainButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseMainClick();
            }
        });

        closeSubButton = Utils.findRequiredView(view, R.id.button_close_sub, "method 'onCloseSubClick'");
        closeSubButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseSubClick();
            }
        });

        closeSocialButton = Utils.findRequiredView(view, R.id.button_close_social, "method 'onCloseSocialClick'");
        closeSocialButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseSocialClick();
            }
        });
    }

    @Override
    public void unbind() {
        // The binding is cleared through a local copy, so this.target is null before any field is
        // touched, and a repeated call hits the check and throws.
        SettingView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All ten fields assigned in the constructor are nulled here, so the view drops its
        // references to the layout children.
        target.layoutMarginLeft = null;
        target.layoutMarginRight = null;
        target.layoutSettingMainContainer = null;
        target.layoutSettingMain = null;
        target.layoutSettingSubContainer = null;
        target.tvSettingSubTitle = null;
        target.layoutSettingSub = null;
        target.layoutSettingSocialContainer = null;
        target.layoutSettingSocial = null;
        target.layoutClose = null;

        // Each listener closes over target, so detaching all three lets SettingView be freed even
        // while the button views live on.
        closeMainButton.setOnClickListener(null);
        closeMainButton = null;

        closeSubButton.setOnClickListener(null);
        closeSubButton = null;

        closeSocialButton.setOnClickListener(null);
        closeSocialButton = null;
    }
}
