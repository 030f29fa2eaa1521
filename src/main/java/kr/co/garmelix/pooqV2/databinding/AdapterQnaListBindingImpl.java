/*
 * Binds one question row to a QnaListItem, an open flag, a position and a delete listener. Each
 * setter stores its value, sets one dirty bit and requests a rebind. executeBindings takes a
 * snapshot of the bits and refreshes only the view groups they touch: item text and status, the
 * answer list, or the open and closed visibility. The reply button gets one callback object, and
 * handleClick reads the stored listener, item and position at click time. Later setter calls
 * therefore change what a click sends without any rebinding of the button.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.ResponseQnaListData;
import kr.co.garmelix.pooqV2.presentation.customer.adapter.QnaBindingAdapter;
import kr.co.garmelix.pooqV2.presentation.util.ViewBinder;
import kr.co.garmelix.pooqV2.presentation.customer.adapter.QnaListAdapter;

/**
 * Binding for one question row. It implements the click listener interface so the reply button's
 * click arrives at handleClick.
 */
public class AdapterQnaListBindingImpl extends AdapterQnaListBinding implements kr.co.garmelix.pooqV2.generated.callback.OnClickListener.ViewClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No layouts are included. layout_title (slot 22) and divider (slot 23) are the only views
        // found by id alone.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_title, 22);
        sViewsWithIds.put(R.id.divider, 23);
    }
    /**
     * The root, the status text and the answer icon are bound but not exposed by the parent class,
     * so they are held here.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView19;
    /**
     * The reply button's click listener, which routes to handleClick with source id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public AdapterQnaListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots cover indices 0 to 23 cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private AdapterQnaListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange returns false for every id.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[21]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.answerList.setTag(null);
        this.collapseIcon.setTag(null);
        this.contentLayout.setTag(null);
        this.contentsView.setTag(null);
        this.dateView.setTag(null);
        this.emailView.setTag(null);
        this.env1View.setTag(null);
        this.env2View.setTag(null);
        this.expandIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView19 = (android.widget.ImageView) bindings[19];
        this.mboundView19.setTag(null);
        this.nameView.setTag(null);
        this.phoneView.setTag(null);
        this.programinfoView.setTag(null);
        this.questiontypeView.setTag(null);
        this.replyButton.setTag(null);
        this.replyDateView.setTag(null);
        this.servicetypeView.setTag(null);
        this.titleView.setTag(null);
        this.titleView2.setTag(null);
        this.tvContentsQna.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the callback exists when the initial pass attaches it.
        mCallback1 = new kr.co.garmelix.pooqV2.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x10 alone. Every mask tested in executeBindings (0x13, 0x12, 0x18,
                // 0x10) includes 0x10, so the first pass refreshes every group.
                mDirtyFlags = 0x10L;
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
        // Variable ids are 6 listener, 16 item, 33 position and 32 open. Unknown ids return
        // false.
        if (6 == variableId) {
            setListener((kr.co.garmelix.pooqV2.presentation.customer.adapter.QnaListAdapter.OnQnaDeleteListener) variable);
        }
        else if (16 == variableId) {
            setItem((kr.co.garmelix.pooqV2.data.model.ResponseQnaListData.QnaListItem) variable);
        }
        else if (33 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (32 == variableId) {
            setOpen((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable kr.co.garmelix.pooqV2.presentation.customer.adapter.QnaListAdapter.OnQnaDeleteListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable kr.co.garmelix.pooqV2.data.model.ResponseQnaListData.QnaListItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Bit 0x4 is set, but no check in executeBindings tests it. The position only matters
            // when handleClick reads mPosition.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setOpen(@Nullable java.lang.Boolean Open) {
        this.mOpen = Open;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(32);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        QnaListAdapter.OnQnaDeleteListener listener = mListener;
        ResponseQnaListData.QnaListItem item = mItem;
        // The open flag is read as the selected state of the expand and collapse views.
        java.lang.Boolean selected = mOpen;
        String itemRegdate = null;
        String itemTitle = null;
        String itemContents = null;
        String itemStatus = null;
        String itemStatusid = null;
        List<ResponseQnaListData.QnaListItem.QnaListAnswersItem> itemAnswers = null;
        String phoneText = null;
        String env1Text = null;
        String programinfoText = null;
        String contentsText = null;
        String emailText = null;
        String questiontypeText = null;
        String env2Text = null;
        String servicetypeText = null;
        String nameText = null;
        boolean selectedValue = false;
        boolean notSelectedValue = false;

        // 0x13 covers listener, item or initial, because the answer list depends on both the
        // listener and the item.
        if ((dirtyFlags & 0x13L) != 0) {
            // 0x12 covers item or initial, so a change to the listener alone skips all label
            // formatting.
            if ((dirtyFlags & 0x12L) != 0) {
                String itemPhone = null;
                String itemEnv1 = null;
                String itemPrograminfo = null;
                String itemEmail = null;
                String itemQuestiontype = null;
                String itemEnv2 = null;
                String itemServicetype = null;
                String itemName = null;
                // With a null item every field stays null, and the label resources below are still
                // formatted with null arguments.
                if (item != null) {
                    itemPhone = item.getPhone();
                    itemEnv1 = item.getEnv_1();
                    itemRegdate = item.getRegdate();
                    itemTitle = item.getTitle();
                    itemPrograminfo = item.getPrograminfo();
                    itemContents = item.getContents();
                    itemEmail = item.getEmail();
                    itemStatusid = item.getStatusid();
                    itemQuestiontype = item.getQuestiontype();
                    itemEnv2 = item.getEnv_2();
                    itemStatus = item.getStatus();
                    itemServicetype = item.getServicetype();
                    itemName = item.getName();
                }
                // Each label resource is formatted with the matching item value as its argument,
                // using the target view's own Resources.
                phoneText = this.phoneView.getResources().getString(R.string.customer_one_on_one_list_phone, itemPhone);
                env1Text = this.env1View.getResources().getString(R.string.customer_one_on_one_list_env_1, itemEnv1);
                programinfoText = this.programinfoView.getResources().getString(R.string.customer_one_on_one_list_programinfo, itemPrograminfo);
                contentsText = this.contentsView.getResources().getString(R.string.customer_one_on_one_list_contents, itemContents);
                emailText = this.emailView.getResources().getString(R.string.customer_one_on_one_list_email, itemEmail);
                questiontypeText = this.questiontypeView.getResources().getString(R.string.customer_one_on_one_list_questiontype, itemQuestiontype);
                env2Text = this.env2View.getResources().getString(R.string.customer_one_on_one_list_env_2, itemEnv2);
                servicetypeText = this.servicetypeView.getResources().getString(R.string.customer_one_on_one_list_servicetype, itemServicetype);
                nameText = this.nameView.getResources().getString(R.string.customer_one_on_one_list_name, itemName);
            }
            // Answers are read whenever the listener or the item changed, since setAnswerList
            // needs both.
            if (item != null) {
                // read item.answers
                itemAnswers = item.getAnswers();
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // safeUnbox turns a null open flag into false. Example: with open null, selectedValue
            // is false and notSelectedValue is true. expandIcon, tvContentsQna and titleView2 then
            // get true, and contentLayout and titleView get false.
            selectedValue = ViewDataBinding.safeUnbox(selected);
            // notSelectedValue is always the negation of selectedValue, because the boxed value
            // passed here is never null.
            notSelectedValue = ViewDataBinding.safeUnbox(Boolean.valueOf(!selectedValue));
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Attached only on the initial pass. The callback reads the current fields when
            // clicked, so it does not need attaching again.
            this.replyButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            ViewBinder.setVisible(this.expandIcon, notSelectedValue);
            // The collapse icon takes the selected state through setIconSelected rather than
            // through a visibility call.
            QnaBindingAdapter.setIconSelected(this.collapseIcon, selectedValue);
            ViewBinder.setVisible(this.contentLayout, selectedValue);
            ViewBinder.setVisible(this.titleView, selectedValue);
            ViewBinder.setVisible(this.tvContentsQna, notSelectedValue);
            ViewBinder.setVisible(this.titleView2, notSelectedValue);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // Rebinds when the listener changes as well as when the item changes, because the
            // listener is passed along with the answers.
            QnaBindingAdapter.setAnswerList(this.answerList, itemAnswers, listener);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // The status view gets both the status label and its id.
            QnaBindingAdapter.setStatus(this.mboundView1, itemStatus, itemStatusid);
            // The answer icon is derived from the answers list, not from any single field.
            QnaBindingAdapter.setAnswerIcon(this.mboundView19, itemAnswers);
            QnaBindingAdapter.setFormattedText(this.contentsView, contentsText);
            // The question date and the reply date both show the item's regdate.
            TextViewBindingAdapter.setText(this.dateView, itemRegdate);
            TextViewBindingAdapter.setText(this.replyDateView, itemRegdate);
            QnaBindingAdapter.setFormattedText(this.emailView, emailText);
            QnaBindingAdapter.setFormattedText(this.env1View, env1Text);
            QnaBindingAdapter.setFormattedText(this.env2View, env2Text);
            QnaBindingAdapter.setFormattedText(this.nameView, nameText);
            QnaBindingAdapter.setFormattedText(this.phoneView, phoneText);
            QnaBindingAdapter.setFormattedText(this.programinfoView, programinfoText);
            QnaBindingAdapter.setFormattedText(this.questiontypeView, questiontypeText);
            QnaBindingAdapter.setFormattedText(this.servicetypeView, servicetypeText);
            // Both title views get the same title, and the open flag drives their visibility in
            // opposite directions.
            QnaBindingAdapter.setFormattedText(this.titleView, itemTitle);
            QnaBindingAdapter.setFormattedText(this.tvContentsQna, itemContents);
            QnaBindingAdapter.setFormattedText(this.titleView2, itemTitle);
        }
    }

    /**
     * sourceId is not checked, since this class creates only callback id 1.
     */
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // position
        java.lang.Integer position = mPosition;
        // listener
        kr.co.garmelix.pooqV2.presentation.customer.adapter.QnaListAdapter.OnQnaDeleteListener listener = mListener;
        // item
        kr.co.garmelix.pooqV2.data.model.ResponseQnaListData.QnaListItem item = mItem;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // item != null
        boolean itemJavaLangObjectNull = false;

        listenerJavaLangObjectNull = (listener) != (null);
        itemJavaLangObjectNull = (item) != (null);
        // Requires a non-null listener and a non-null item. The position is passed exactly as
        // stored. Example: if the listener and item are set but setPosition was never called,
        // onDeleteRequested receives a null position and the item's qnaid.
        if ((listenerJavaLangObjectNull) && (itemJavaLangObjectNull)) {
            listener.onDeleteRequested(position, item.getQnaid());
        }
    }
    // dirty flags: 0x1 listener, 0x2 item, 0x4 position, 0x8 open, 0x10 initial binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
