/*
 * Builds ActivityLoginBinding from an inflated activity_login tree. The static block gives each of
 * the twenty-five ids a slot from 1 to 25, and mapBindings collects the matching views into an
 * array of 26 with the LinearLayout root at slot 0. The private constructor casts each slot to the
 * type its base-class field expects. With no variables or expressions, the binding's own state is
 * just mDirtyFlags: all bits set at construction, 0x1 after invalidateAll, and 0 once the
 * scheduled executeBindings runs, with each access under synchronized(this).
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Written by hand in the shape of the generated Impl: no variables or expressions, only the
 * views found by their ids.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number is the index the private constructor casts from. For example, slot 3
        // must hold the button_facebook view cast to LoginButton, and slot 8 the OAuthLoginButton,
        // so renumbering here needs the same change in the cast list.
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.btn_log_in, 1);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.button_apple, 2);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.button_facebook, 3);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.button_fake_facebook, 4);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.button_fake_kakao, 5);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.button_fake_naver, 6);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.button_kakao, 7);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.button_naver, 8);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.button_tworld, 9);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.editText_id, 10);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.image_notice, 11);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.lay_id_notice, 12);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.lay_pw_notice, 13);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.password, 14);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.relative_login, 15);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.scrollView, 16);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.text_reset_pw, 17);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.text_search_id, 18);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.text_show_pwd, 19);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.text_sign_in, 20);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.textView_notice, 21);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.textView_pw_notice, 22);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.titleImg, 23);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.titleLeftBtn0, 24);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.titleRightBtn1, 25);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the root slot plus the twenty-five ids above; a slot whose id is not found in the
        // tree stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are watched, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (com.facebook.login.widget.LoginButton) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (com.kakao.usermgmt.LoginButton) bindings[7]
            , (com.nhn.android.naverlogin.ui.view.OAuthLoginButton) bindings[8]
            , (android.view.View) bindings[9]
            , (android.widget.EditText) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.EditText) bindings[14]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.ScrollView) bindings[16]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[25]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag after mapping, before setRootTag stores this binding on the
        // root for later lookup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts the rebind cycle, so hasPendingBindings stays true until the first
        // executeBindings clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock matches the writes in invalidateAll and executeBindings, so this read sees the
        // value last written by either.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and keeps nothing, as there are no variables to set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is written to views; clearing the flags is the whole rebind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
