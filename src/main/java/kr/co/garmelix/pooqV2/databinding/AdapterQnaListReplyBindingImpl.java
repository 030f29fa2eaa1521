/*
 * Binds a reply row to one answer. setAnswer stores the answer, sets dirty bit 0x4 and requests a
 * rebind. executeBindings then formats the answer text into the contents label and shows the
 * answer date. The listener and position are only stored: their setters set no bit, and the
 * binding pass reads neither of them.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.ResponseQnaListData;
import kr.co.garmelix.pooqV2.presentation.customer.adapter.QnaBindingAdapter;
import kr.co.garmelix.pooqV2.presentation.customer.adapter.QnaListAdapter;

public class AdapterQnaListReplyBindingImpl extends AdapterQnaListReplyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // iv_icon has an id but no binding expression, so it is found through this map as slot 3.
        sViewsWithIds.put(R.id.iv_icon, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AdapterQnaListReplyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: root 0, contents 1, date 2, icon 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AdapterQnaListReplyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvContents.setTag(null);
        this.tvDate.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough for the first pass to refresh both text views, because the
                // 0xc checks include it.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 16 routes to setAnswer here, the same id the question row uses for its item. Ids 33
        // and 6 only store values.
        if (33 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (6 == variableId) {
            setListener((kr.co.garmelix.pooqV2.presentation.customer.adapter.QnaListAdapter.OnQnaDeleteListener) variable);
        }
        else if (16 == variableId) {
            setAnswer((kr.co.garmelix.pooqV2.data.model.ResponseQnaListData.QnaListItem.QnaListAnswersItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable QnaListAdapter.OnQnaDeleteListener Listener) {
        // Sets no dirty bit and requests no rebind, so a new listener changes no view.
        this.mListener = Listener;
    }
    @Override
    public void setAnswer(@Nullable ResponseQnaListData.QnaListItem.QnaListAnswersItem Answer) {
        this.mAnswer = Answer;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        // Stored only. executeBindings never reads mPosition.
        this.mPosition = Position;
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
        java.lang.String answerRegdate = null;
        java.lang.String tvContentsAndroidStringCustomerOneOnOneListContentsAnswerAnswer = null;
        kr.co.garmelix.pooqV2.data.model.ResponseQnaListData.QnaListItem.QnaListAnswersItem answer = mAnswer;

        // 0xc covers answer (0x4) or initial (0x8).
        if ((dirtyFlags & 0xcL) != 0) {
                // With a null answer both values stay null, yet the label below is still formatted
                // with a null argument.
                if (answer != null) {
                    // read answer.regdate
                    answerRegdate = answer.getRegdate();
                    // read answer.answer
                    tvContentsAndroidStringCustomerOneOnOneListContentsAnswerAnswer = answer.getAnswer();
                }
                // Replaces the raw answer text with the contents label formatted around it,
                // reusing the same variable. The view therefore receives the formatted string,
                // never the raw answer.
                tvContentsAndroidStringCustomerOneOnOneListContentsAnswerAnswer = tvContents.getResources().getString(R.string.customer_one_on_one_list_contents, tvContentsAndroidStringCustomerOneOnOneListContentsAnswerAnswer);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            QnaBindingAdapter.setAnswerText(this.tvContents, tvContentsAndroidStringCustomerOneOnOneListContentsAnswerAnswer);
            TextViewBindingAdapter.setText(this.tvDate, answerRegdate);
        }
    }
    // dirty flags: 0x4 answer, 0x8 initial binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
