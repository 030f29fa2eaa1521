/*
 * Binds one section title row. setSection and setHandler store a value, set a dirty bit and call
 * requestRebind, which schedules executeBindings. executeBindings copies the section title into
 * the text view and, on a full rebind, attaches the shared click listener to the root layout. A
 * click runs handleClick, which reads the current section and handler and forwards the section's
 * view-more event. The dirty bits live in mDirtyFlags and are always read and changed under the
 * instance lock.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;

/**
 * All clicks go through one callback created with source id 1, so handleClick does
 * not need to check sourceId.
 */
public class ItemCellBandTitleBindingImpl extends ItemCellBandTitleBinding implements kr.co.garmelix.pooqV2.generated.callback.OnClickListener.ViewClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the title band layout is located by id, into slot 2. mapBindings fills slots 0 and
        // 1, the root and the text view, by their binding tags.
        sViewsWithIds.put(R.id.ll_title_band, 2);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    // State
    private long mDirtyFlags = -1L;

    public ItemCellBandTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, 0 to 2, which match the indices read in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemCellBandTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            );
        // Clears the tags that mapBindings used to locate these views. setRootTag then ties the
        // root view to this binding.
        this.rootLayout.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new kr.co.garmelix.pooqV2.generated.callback.OnClickListener(this, 1);
        // Replaces the initial -1L with 0x4, the full-rebind bit. The first executeBindings
        // therefore sets both the title and the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit map: 0x1 handler, 0x2 section, 0x4 full rebind.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        if (6 == variableId) {
            setHandler((kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener) variable);
        }
        else if (26 == variableId) {
            setSection((kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionListDto) variable);
        }
        else {
            // Any id other than 6 or 26 returns false, so the caller can tell this layout has no
            // such variable.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(@Nullable kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Bit 0x1 alone matches neither mask in executeBindings, so this rebind changes no view.
        // handleClick picks up the new handler at click time.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setSection(@Nullable kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionListDto Section) {
        this.mSection = Section;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and zeroed under the lock, so a setter that runs during the bind
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidXDatabindingsViewAdaptersTextViewTextSection = null;
        kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionListDto section = mSection;

        // Example: setSection alone leaves 0x2. Since 0x2 & 0x6 is nonzero the title is set, and
        // since 0x2 & 0x4 is zero the listener is left as it is. A null section gives a null
        // title.
        if ((dirtyFlags & 0x6L) != 0) {

                // read section.title
                androidXDatabindingsViewAdaptersTextViewTextSection = (section) != null ? section.getTitle() : null;
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.rootLayout.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, androidXDatabindingsViewAdaptersTextViewTextSection);
        }
    }
    // callback impls
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // section
        kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionListDto section = mSection;
        // section != null
        boolean sectionJavaLangObjectNull = false;
        // handler
        kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;

        // The handler is checked before the section, and if either is null the click does nothing.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {

            sectionJavaLangObjectNull = (section) != (null);
            if (sectionJavaLangObjectNull) {

                handler.onItemSelected(section.getOnViewMoreEvent());
            }
        }
    }

}
