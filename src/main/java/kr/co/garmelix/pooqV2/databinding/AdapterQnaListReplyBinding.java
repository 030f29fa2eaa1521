/*
 * Declares the reply row's three views and its answer, position and listener slots, and inflates
 * the adapter_qna_list_reply layout into this binding type. The views are final and set once by
 * the constructor. The three data slots are protected fields that start null, and only subclasses
 * write them through the abstract setters.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.ResponseQnaListData;
import kr.co.garmelix.pooqV2.presentation.customer.adapter.QnaListAdapter;

public abstract class AdapterQnaListReplyBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivIcon;

    @NonNull
    public final android.widget.TextView tvContents;

    @NonNull
    public final android.widget.TextView tvDate;

    /**
     * In AdapterQnaListReplyBindingImpl only mAnswer triggers a rebind. mPosition and mListener
     * are stored but never read during binding.
     */
    protected ResponseQnaListData.QnaListItem.QnaListAnswersItem mAnswer;
    protected Integer mPosition;
    protected QnaListAdapter.OnQnaDeleteListener mListener;

    protected AdapterQnaListReplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivIcon, TextView tvContents, TextView tvDate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvContents = tvContents;
        this.tvDate = tvDate;
    }

    public abstract void setAnswer(ResponseQnaListData.QnaListItem.QnaListAnswersItem answer);

    public abstract void setPosition(Integer position);

    public abstract void setListener(QnaListAdapter.OnQnaDeleteListener listener);

    /**
     * Uses the library's default binding component when the caller supplies none.
     */
    @NonNull
    public static AdapterQnaListReplyBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterQnaListReplyBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot, Object component) {
        // inflateInternal inflates the layout and returns its binding cast to this type.
        // attachToRoot decides whether the new view is added to root.
        return ViewDataBinding.<AdapterQnaListReplyBinding>inflateInternal(inflater, R.layout.adapter_qna_list_reply, root, attachToRoot, component);
    }
}
