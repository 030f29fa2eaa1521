package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Written by hand in the shape of the generated binding: the view fields come from the ids and
 * tagged views of AdapterQnaListBindingImpl, in its constructor order.
 */
public abstract class AdapterQnaListBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView answerList;

  @NonNull
  public final android.widget.ImageView collapseIcon;

  @NonNull
  public final android.widget.LinearLayout contentLayout;

  @NonNull
  public final android.widget.ImageView ivDevider;

  @NonNull
  public final android.widget.RelativeLayout layoutTitle;

  @NonNull
  public final android.widget.TextView contentsView;

  @NonNull
  public final android.widget.TextView dateView;

  @NonNull
  public final android.widget.TextView emailView;

  @NonNull
  public final android.widget.TextView env1View;

  @NonNull
  public final android.widget.TextView env2View;

  @NonNull
  public final android.widget.ImageView expandIcon;

  @NonNull
  public final android.widget.TextView nameView;

  @NonNull
  public final android.widget.TextView phoneView;

  @NonNull
  public final android.widget.TextView programinfoView;

  @NonNull
  public final android.widget.TextView questiontypeView;

  @NonNull
  public final android.widget.Button replyButton;

  @NonNull
  public final android.widget.TextView replyDateView;

  @NonNull
  public final android.widget.TextView servicetypeView;

  @NonNull
  public final android.widget.TextView titleView;

  @NonNull
  public final android.widget.TextView titleView2;

  @NonNull
  public final android.widget.TextView tvContentsQna;

  @Nullable
  protected kr.co.garmelix.pooqV2.presentation.customer.adapter.QnaListAdapter.OnQnaDeleteListener mListener;

  @Nullable
  protected kr.co.garmelix.pooqV2.data.model.ResponseQnaListData.QnaListItem mItem;

  @Nullable
  protected java.lang.Integer mPosition;

  @Nullable
  protected java.lang.Boolean mSelected;

  protected AdapterQnaListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button replyButton,
      android.widget.ImageView collapseIcon,
      android.widget.ImageView expandIcon,
      android.widget.ImageView ivDevider,
      android.widget.RelativeLayout layoutTitle,
      android.widget.LinearLayout contentLayout,
      androidx.recyclerview.widget.RecyclerView answerList,
      android.widget.TextView contentsView,
      android.widget.TextView dateView,
      android.widget.TextView emailView,
      android.widget.TextView env1View,
      android.widget.TextView env2View,
      android.widget.TextView nameView,
      android.widget.TextView phoneView,
      android.widget.TextView programinfoView,
      android.widget.TextView questiontypeView,
      android.widget.TextView replyDateView,
      android.widget.TextView servicetypeView,
      android.widget.TextView titleView,
      android.widget.TextView titleView2,
      android.widget.TextView tvContentsQna) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerList = answerList;
    this.collapseIcon = collapseIcon;
    this.contentLayout = contentLayout;
    this.ivDevider = ivDevider;
    this.layoutTitle = layoutTitle;
    this.contentsView = contentsView;
    this.dateView = dateView;
    this.emailView = emailView;
    this.env1View = env1View;
    this.env2View = env2View;
    this.expandIcon = expandIcon;
    this.nameView = nameView;
    this.phoneView = phoneView;
    this.programinfoView = programinfoView;
    this.questiontypeView = questiontypeView;
    this.replyButton = replyButton;
    this.replyDateView = replyDateView;
    this.servicetypeView = servicetypeView;
    this.titleView = titleView;
    this.titleView2 = titleView2;
    this.tvContentsQna = tvContentsQna;
  }

  public abstract void setListener(@Nullable kr.co.garmelix.pooqV2.presentation.customer.adapter.QnaListAdapter.OnQnaDeleteListener listener);

  @Nullable
  public kr.co.garmelix.pooqV2.presentation.customer.adapter.QnaListAdapter.OnQnaDeleteListener getListener() {
    return mListener;
  }

  public abstract void setItem(@Nullable kr.co.garmelix.pooqV2.data.model.ResponseQnaListData.QnaListItem item);

  @Nullable
  public kr.co.garmelix.pooqV2.data.model.ResponseQnaListData.QnaListItem getItem() {
    return mItem;
  }

  public abstract void setPosition(@Nullable java.lang.Integer position);

  @Nullable
  public java.lang.Integer getPosition() {
    return mPosition;
  }

  public abstract void setSelected(@Nullable java.lang.Boolean selected);

  @Nullable
  public java.lang.Boolean getSelected() {
    return mSelected;
  }

}
