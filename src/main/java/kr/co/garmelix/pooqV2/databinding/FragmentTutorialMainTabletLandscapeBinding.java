/*
 * Holds typed references to the image, index bar layout and text views of the landscape tablet
 * tutorial layout. It offers two inflate methods that create that layout together with its
 * binding. The fields are final and are set once by a subclass through the protected constructor.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;

public abstract class FragmentTutorialMainTabletLandscapeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout indexBarLayout;

  @NonNull
  public final TextView textView;

  protected FragmentTutorialMainTabletLandscapeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView, LinearLayout indexBarLayout, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.indexBarLayout = indexBarLayout;
    this.textView = textView;
  }

  @NonNull
  public static FragmentTutorialMainTabletLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil, which is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTutorialMainTabletLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_tutorial_main_tablet_landscape. The library chooses the concrete binding
    // for that layout, and root and attachToRoot behave as in LayoutInflater.inflate.
    return ViewDataBinding.<FragmentTutorialMainTabletLandscapeBinding>inflateInternal(inflater, R.layout.fragment_tutorial_main_tablet_landscape, root, attachToRoot, component);
  }
}
