/*
 * Captures the views of the home tab's bottom section, with its notice area, item images and
 * texts, and footer texts. The layout binds nothing: there are no variables and no observed
 * fields. So executeBindings only clears the single pending flag, and setVariable accepts any id
 * without storing it. The constructor maps 17 slots, hands slots 1 to 16 to the parent class and
 * keeps slot 0 as the root layout.
 */
package kr.co.garmelix.pooqV2.databinding;

import kr.co.garmelix.pooqV2.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentTabHomeBottomBindingImpl extends FragmentTabHomeBottomBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Three ids are written with the imported R and the rest with the full name; both refer to
        // the same class. The order of the puts does not matter, since each id names its own slot:
        // 1 to 13 for the notice and item views, 14 to 16 for the footer and privacy texts.
        sViewsWithIds.put(R.id.footer_bottom, 14);
        sViewsWithIds.put(R.id.footer_biz_info, 15);
        sViewsWithIds.put(R.id.privacy_statement, 16);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.notice_layout, 1);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.item_notice_image, 2);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.textSwitcher, 3);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.layout_image_container, 4);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.item_image, 5);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.item_image2, 6);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.item_image3, 7);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.layout_text_container, 8);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.item_text, 9);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.item_text2, 10);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.item_text3, 11);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.tvFooterBizInfo, 12);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.tvFooterCustomerInfo, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FragmentTabHomeBottomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: slot 0 for the root plus slots 1 to 16 from the id map. A new id needs a new
        // slot number and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentTabHomeBottomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 observed fields, nothing is watched. The parent receives every slot except 0,
        // which stays here as rootLayout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextSwitcher) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only flag. It records that a pass is pending, even though executeBindings
                // has nothing to set.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so any id is accepted, and the value is dropped.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag. hasPendingBindings then returns false until the next
        // invalidateAll.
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
