/*
 * Declares the four views of the channel_item_text layout that have ids as final fields, each set
 * once by a subclass constructor, and offers two inflate entry points. The three-argument form
 * passes DataBindingUtil's default component to the four-argument form, which builds the tree and
 * its binding through ViewDataBinding's inflateInternal.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;

/**
 * Binding of the channel_item_text layout (written by hand in the shape of the generated ones).
 */
public abstract class ChannelItemTextBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recycler;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textTitle;

  /**
   * Views arrive in field order: button, list, then the two text views. Those last two share the
   * TextView type, so swapping them would still compile but fill the wrong fields.
   */
  protected ChannelItemTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonCancel, androidx.recyclerview.widget.RecyclerView recycler, TextView text, TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCancel = buttonCancel;
    this.recycler = recycler;
    this.text = text;
    this.textTitle = textTitle;
  }

  @NonNull
  public static ChannelItemTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChannelItemTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChannelItemTextBinding>inflateInternal(inflater, R.layout.channel_item_text, root, attachToRoot, component);
  }
}
