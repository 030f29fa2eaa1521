/*
 * Holds typed references to the views of an adapter_qna_list item, plus four bindable values: a
 * delete listener, the list item, its position and an open flag. The values sit in protected
 * fields that plain getters read, while their setters are abstract, so a subclass decides how a
 * new value is stored and pushed to the views. The static inflate and bind overloads all end in
 * ViewDataBinding calls with R.layout.adapter_qna_list. Only the inflate forms that take a root
 * exist, so a caller must pass a parent or null and an attach flag.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;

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
  public final android.widget.ImageView divider;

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

  /**
   * Each of these four fields stays null until a subclass setter writes it, so the getters can
   * return null before the first set.
   */
  @Nullable
  protected kr.co.garmelix.pooqV2.presentation.customer.adapter.QnaListAdapter.OnQnaDeleteListener mListener;

  @Nullable
  protected kr.co.garmelix.pooqV2.data.model.ResponseQnaListData.QnaListItem mItem;

  /**
   * Boxed Integer here and Boolean below, so an unset position or open flag is null rather than 0
   * or false.
   */
  @Nullable
  protected java.lang.Integer mPosition;

  @Nullable
  protected java.lang.Boolean mOpen;

  /**
   * Parameters come in a different order from the field declarations, and each one is assigned by
   * name, so the declaration order can change freely. The parameter order cannot change, because
   * subclasses pass views by position and many of them share the TextView type, so a swap still
   * compiles but fills the wrong field.
   */
  protected AdapterQnaListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button replyButton,
      android.widget.ImageView collapseIcon,
      android.widget.ImageView expandIcon,
      android.widget.ImageView divider,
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
    this.divider = divider;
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

  /**
   * Abstract, because the base class only reads mListener; storing the value and scheduling a
   * rebind are left to the subclass.
   */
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

  public abstract void setOpen(@Nullable java.lang.Boolean open);

  @Nullable
  public java.lang.Boolean getOpen() {
    return mOpen;
  }

  @NonNull
  public static AdapterQnaListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component and delegates, so both inflate forms share one path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterQnaListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Builds the binding chosen for adapter_qna_list; with attachToRoot false, root only lends
    // layout parameters.
    return ViewDataBinding.<AdapterQnaListBinding>inflateInternal(inflater, R.layout.adapter_qna_list, root, attachToRoot, component);
  }

  public static AdapterQnaListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static AdapterQnaListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from adapter_qna_list.
    return (AdapterQnaListBinding)bind(component, view, R.layout.adapter_qna_list);
  }
}
