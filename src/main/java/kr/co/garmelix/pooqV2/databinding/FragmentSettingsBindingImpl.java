/*
 * Binds the settings screen, whose only variable is a single click listener shared by seventeen
 * clickable views. The constructor takes the 85 mapped slots, passes each one, cast to its view
 * type, to the parent class in the parent's parameter order, and keeps the root layout itself.
 * setClickListener sets flag 0 and asks for a rebind; invalidateAll sets flag 1. executeBindings
 * copies and clears those flags under the lock, and if either is set it hands the current
 * listener, even a null one, to every one of the seventeen views. Nothing in the layout is
 * observed, so field changes never cause a rebind.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Holds the listener wiring for the settings screen; every other view is only captured for the
 * parent class's public fields.
 */
public class FragmentSettingsBindingImpl extends FragmentSettingsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No layouts are included in this screen.
        sIncludes = null;
        // Each id maps to its slot in the bindings array. Slot 0 is the root, and the highest slot
        // used is 84.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 17 are absent from this map, so the views in them are not placed through an
        // id listed here. Entries come in runs for each setting row; for example, slots 19 to 22
        // are the container, title, content and spacer of the next-episode row.
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.sv_contents, 18);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.layout_next_episode_play_onoff_container, 19);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.txt_next_episode_play_onoff_title, 20);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.txt_next_episode_play_onoff_content, 21);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.spacer_next_episode_play_onoff, 22);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.txt_http_title, 23);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.txt_http_content, 24);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.spacer_http, 25);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.layout_exoplayer_on_off_container, 26);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.txt_exoplayer_onoff_title, 27);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.txt_exoplayer_onoff_content, 28);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.spacer_exoplayer_onoff, 29);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.txt_lte_onoff_title, 30);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.txt_lte_onoff_content, 31);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.spacer_lte_onoff, 32);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.layout_auto_play_lte_onoff_container, 33);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.txt_autoplay_lte_onoff_title, 34);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.txt_autoplay_lte_onoff_content, 35);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.spacer_autoplay_lte_onoff, 36);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.txt_download_lte_onoff_title, 37);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.txt_download_lte_onoff_content, 38);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.spacer_download_lte_onoff, 39);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.ll_adult_contents_settings, 40);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.txt_parental_controls_setting_title, 41);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.spacer_parental_controls_setting, 42);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.icon_parental_controls_setting, 43);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.rl_edit_user_info_title, 44);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.txt_edit_user_info_title, 45);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.spacer_edit_user_info, 46);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.btn_edit_user_info, 47);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.txt_notification_permission_title, 48);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.spacer_notification_permission, 49);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.btn_notification_permission, 50);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.txt_abroad_setting_title, 51);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.spacer_abroad_setting, 52);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.btn_abroad_setting, 53);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.txt_push_setting_title, 54);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.spacer_push_setting, 55);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.btn_push_setting, 56);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.txt_app_version_title, 57);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.spacer_app_version, 58);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.txt_app_version_container, 59);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.txt_app_version, 60);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.txt_app_version_content, 61);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.txt_drm_title, 62);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.spacer_drm, 63);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.txt_drm_container, 64);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.txt_drm_support, 65);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.txt_drm_support_detail, 66);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.layout_developer, 67);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.tv_developer_title, 68);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.tv_developer_content, 69);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.spacer_network_tracking_onoff, 70);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.txt_service_agreement_title, 71);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.spacer_service_agreement, 72);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.ic_service_agreement, 73);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.txt_open_source_title, 74);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.spacer_open_source, 75);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.icon_open_source, 76);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.layout_app_lab, 77);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.btn_app_lab, 78);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.txt_app_lab_title, 79);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.spacer_app_lab, 80);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.icon_app_lab, 81);
        // Slots 82 to 84 hold the legacy and optional setting layouts and the member setting row;
        // slot 84 sets the array size.
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.layout_legacy_setting, 82);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.layout_optional_setting, 83);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.rl_member_setting, 84);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FragmentSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 85 slots are needed because the largest index used is 84. Any new id mapping beyond that
        // index needs a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 85, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 observed local fields, nothing here is watched, so onFieldChange has no cases.
        // The arguments must follow the parent constructor's order exactly. A slot given the wrong
        // cast fails at construction with a ClassCastException, and a wrong slot of the same type
        // silently binds the wrong view. Note that some slots hold a different type than their
        // name suggests; for example, slot 78 is a ConstraintLayout.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[53]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[78]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[47]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[15]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[50]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.ImageButton) bindings[56]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.ImageButton) bindings[73]
            , (android.widget.ImageButton) bindings[81]
            , (android.widget.ImageButton) bindings[76]
            , (android.widget.ImageButton) bindings[43]
            , (android.widget.LinearLayout) bindings[77]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[67]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[82]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[83]
            , (android.widget.LinearLayout) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[84]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.view.View) bindings[52]
            , (android.view.View) bindings[80]
            , (android.view.View) bindings[58]
            , (android.view.View) bindings[36]
            , (android.view.View) bindings[39]
            , (android.view.View) bindings[63]
            , (android.view.View) bindings[46]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[70]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[49]
            , (android.view.View) bindings[75]
            , (android.view.View) bindings[42]
            , (android.view.View) bindings[55]
            , (android.view.View) bindings[72]
            , (android.widget.ScrollView) bindings[18]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[79]
            , (android.widget.TextView) bindings[60]
            , (android.widget.LinearLayout) bindings[59]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[57]
            , (kr.co.garmelix.pooqV2.presentation.customview.CharacterWrapTextView) bindings[35]
            , (android.widget.TextView) bindings[34]
            , (kr.co.garmelix.pooqV2.presentation.customview.CharacterWrapTextView) bindings[38]
            , (android.widget.TextView) bindings[37]
            , (android.widget.LinearLayout) bindings[64]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[45]
            , (kr.co.garmelix.pooqV2.presentation.customview.CharacterWrapTextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (kr.co.garmelix.pooqV2.presentation.customview.CharacterWrapTextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (kr.co.garmelix.pooqV2.presentation.customview.CharacterWrapTextView) bindings[31]
            , (android.widget.TextView) bindings[30]
            , (kr.co.garmelix.pooqV2.presentation.customview.CharacterWrapTextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[71]
            );
        // Clears the tags on the seventeen views that executeBindings later gives the click
        // listener; nothing in this class reads those tags again.
        this.btnAbroadSetting.setTag(null);
        this.btnAppLab.setTag(null);
        this.settingButton5.setTag(null);
        this.settingButton6.setTag(null);
        this.btnEditUserInfo.setTag(null);
        this.settingButton3.setTag(null);
        this.settingButton2.setTag(null);
        this.settingButton13.setTag(null);
        this.settingButton4.setTag(null);
        this.settingButton15.setTag(null);
        this.settingButton1.setTag(null);
        // Slot 0 is the root LinearLayout. It is kept here rather than in the parent class.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.btnNotificationPermission.setTag(null);
        this.settingButton17.setTag(null);
        this.btnPushSetting.setTag(null);
        this.settingButton16.setTag(null);
        this.icServiceAgreement.setTag(null);
        this.iconAppLab.setTag(null);
        // Marks the root view with this binding. invalidateAll then queues the first pass, so the
        // views get the listener as it stands, even if still null.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) means a full rebind. It lies inside the 0x3 mask, so the next pass
                // sets every listener even if setClickListener was never called.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no included layouts, only this binding's own flags decide.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 12 is the id for clickListener. Any other id returns false and stores nothing.
        if (12 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Flag 0 (0x1), which is inside the 0x3 mask.
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 12 are told first. The listener only reaches the views when
        // executeBindings runs after the requested rebind.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with a local field count of 0, no observable is registered, so no field
        // change can arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setClickListener call during this pass sets
        // a new bit and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.mClickListener;

        // The 0x3 mask covers flag 0 (a new listener) and flag 1 (a full rebind). Example: after
        // invalidateAll, flags are 0x2, and 0x2 & 0x3 = 0x2, so all seventeen views are set. A
        // pass with neither bit set leaves the listeners as they are.
        if ((dirtyFlags & 0x3L) != 0) {

            // A null listener is passed through unchanged, which leaves these views with no click
            // listener.
            this.btnAbroadSetting.setOnClickListener(clickListener);
            this.btnAppLab.setOnClickListener(clickListener);
            this.settingButton5.setOnClickListener(clickListener);
            this.settingButton6.setOnClickListener(clickListener);
            this.btnEditUserInfo.setOnClickListener(clickListener);
            this.settingButton3.setOnClickListener(clickListener);
            this.settingButton2.setOnClickListener(clickListener);
            this.settingButton13.setOnClickListener(clickListener);
            this.settingButton4.setOnClickListener(clickListener);
            this.settingButton15.setOnClickListener(clickListener);
            this.settingButton1.setOnClickListener(clickListener);
            this.btnNotificationPermission.setOnClickListener(clickListener);
            this.settingButton17.setOnClickListener(clickListener);
            this.btnPushSetting.setOnClickListener(clickListener);
            this.settingButton16.setOnClickListener(clickListener);
            this.icServiceAgreement.setOnClickListener(clickListener);
            this.iconAppLab.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
