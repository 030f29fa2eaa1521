/*
 * Binds one notice row: the notice's title, registration date and type text go into three
 * TextViews, and a click on the root passes the stored position and notice to the listener. Each
 * setter stores its value, ORs its bit into mDirtyFlags (0x1 for position, 0x2 for listener, 0x4
 * for notice) and requests a rebind. executeBindings takes and clears the bits under the lock and
 * writes the texts when 0x4 or 0x8 is set. It attaches the click listener only when the
 * full-refresh bit 0x8 is set. handleClick reads the fields when the click happens, so a new
 * listener or notice applies to clicks without waiting for a rebind.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;

public class ItemNoticeHeaderBindingImpl extends ItemNoticeHeaderBinding implements kr.co.garmelix.pooqV2.generated.callback.OnClickListener.ViewClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists slots 4 to 6. Slot 0 (the root), slot 1 (type), slot 2 (title) and slot 3 (date) are
     * found by mapBindings without id entries.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.linear_root, 4);
        sViewsWithIds.put(R.id.text_new, 5);
        sViewsWithIds.put(R.id.image_driver, 6);
    }

    /**
     * The row's real root, named rootLayout2 because the parent class already uses rootLayout for
     * the slot-4 layout.
     */
    private final android.widget.LinearLayout rootLayout2;
    /**
     * Created once, with source id 1, and routed back to handleClick.
     */
    private final android.view.View.OnClickListener mCallback2;

    public ItemNoticeHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root, the three data-bound texts and the three views with id entries.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemNoticeHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout2 = (android.widget.LinearLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.dateText.setTag(null);
        this.titleText.setTag(null);
        // Clears the tags used to find the root and the three data-bound texts, before the root
        // gets this binding as its tag.
        this.typeText.setTag(null);
        setRootTag(root);
        mCallback2 = new kr.co.garmelix.pooqV2.generated.callback.OnClickListener(this, 1);
        // Sets only 0x8, so the first pass attaches the click listener and writes all three texts,
        // empty if no notice has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for ids other than the three handled here. A value of the wrong type
        // throws ClassCastException.
        boolean variableSet = true;
        if (33 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (6 == variableId) {
            setListener((kr.co.garmelix.pooqV2.presentation.customer.adapter.NoticeCustomerAdapter.NoticeItemListener) variable);
        }
        else if (16 == variableId) {
            setNotice((kr.co.garmelix.pooqV2.data.model.ResponseNotice.List) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPosition(java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // ORing keeps bits from other setters pending until the next executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setListener(kr.co.garmelix.pooqV2.presentation.customer.adapter.NoticeCustomerAdapter.NoticeItemListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setNotice(kr.co.garmelix.pooqV2.data.model.ResponseNotice.List Notice) {
        this.mNotice = Notice;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing under one lock ensures a bit set concurrently is handled either
            // in this pass or in the next.
            mDirtyFlags = 0;
        }
        java.lang.String noticeTitle = null;
        java.lang.String noticeRegdate = null;
        kr.co.garmelix.pooqV2.data.model.ResponseNotice.List notice = mNotice;
        java.lang.String noticeNoticetypetext = null;

        // Example: setNotice gives 0x4 & 0xC = 0x4, so all three getters are called. setListener
        // alone gives 0x2 & 0xC = 0, so no text is redrawn.
        if ((dirtyFlags & 0xcL) != 0) {



                // With a null notice all three strings stay null, and the date, title and type
                // views show empty.
                if (notice != null) {
                    // read notice.noticetitle
                    noticeTitle = notice.getNoticetitle();
                    // read notice.regdate
                    noticeRegdate = notice.getRegdate();
                    // read notice.noticetypetext
                    noticeNoticetypetext = notice.getNoticetypetext();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only on a full refresh; the same listener object is reattached each time.
            this.rootLayout2.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // All three texts are written in the same pass from the same notice, so they always
            // show values from one entry.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, noticeRegdate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, noticeTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeText, noticeNoticetypetext);
        }
    }

    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        java.lang.Integer position = this.mPosition;
        kr.co.garmelix.pooqV2.presentation.customer.adapter.NoticeCustomerAdapter.NoticeItemListener listener = mListener;
        kr.co.garmelix.pooqV2.data.model.ResponseNotice.List notice = mNotice;
        boolean listenerJavaLangObjectNull = false;



        // With a null listener the click is ignored. Position and notice are passed as they stand
        // and may be null.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {




            listener.onNoticeClick(position, notice);
        }
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces this with 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): position
        flag 1 (0x2L): listener
        flag 2 (0x4L): notice
        flag 3 (0x8L): null
    flag mapping end*/
}
