/*
 * An abstract holder for three typed views: an ImageView, a LinearLayout and a TextView. Its
 * static inflate helpers return the concrete binding for fragment_tutorial_main_tablet_portrait.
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

/**
 * Written by hand in the shape of the generated binding: typed views of
 * fragment_tutorial_main_tablet_portrait, named after its ids as TutorialViewBinder reads them.
 */
public abstract class FragmentTutorialMainTabletPortraitBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageTutorial;

  @NonNull
  public final LinearLayout indexBar;

  @NonNull
  public final TextView textMessage;

  /**
   * Only a subclass can call this constructor, and it must pass the views in the order
   * imageTutorial, indexBar, textMessage.
   */
  protected FragmentTutorialMainTabletPortraitBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageTutorial, LinearLayout indexBar, TextView textMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageTutorial = imageTutorial;
    this.indexBar = indexBar;
    this.textMessage = textMessage;
  }

  /**
   * Delegates to the four-argument form with the app-wide default component, which is null unless
   * one was set through DataBindingUtil.
   */
  @NonNull
  public static FragmentTutorialMainTabletPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true and root is non-null, the inflated tree is added to root. Otherwise
   * root only supplies layout parameters. DataBindingUtil resolves the concrete binding class for
   * the layout id.
   */
  @NonNull
  public static FragmentTutorialMainTabletPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTutorialMainTabletPortraitBinding>inflateInternal(inflater, R.layout.fragment_tutorial_main_tablet_portrait, root, attachToRoot, component);
  }
}
