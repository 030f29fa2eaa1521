/*
 * Holds typed references to four views of the tutorial page layout, and offers inflate methods
 * that build that layout and its binding in one step. A subclass fills the final fields through
 * the protected constructor, so they stay fixed for the life of the binding. The short inflate
 * overload delegates to the long one, using the default component.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;

public abstract class FragmentTutorialMainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageTutorial;

  @NonNull
  public final LinearLayout indexBar;

  @NonNull
  public final RelativeLayout tutorialGuideLayout;

  @NonNull
  public final TextView textMessage;

  protected FragmentTutorialMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageTutorial, LinearLayout indexBar, RelativeLayout tutorialGuideLayout,
      TextView textMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageTutorial = imageTutorial;
    this.indexBar = indexBar;
    this.tutorialGuideLayout = tutorialGuideLayout;
    this.textMessage = textMessage;
  }

  @NonNull
  public static FragmentTutorialMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent set through DataBindingUtil, which is null if none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTutorialMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The data binding library picks the concrete binding for fragment_tutorial_main; root and
    // attachToRoot behave as in LayoutInflater.inflate.
    return ViewDataBinding.<FragmentTutorialMainBinding>inflateInternal(inflater, R.layout.fragment_tutorial_main, root, attachToRoot, component);
  }
}
