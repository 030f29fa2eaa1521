/*
 * Looks up HomeActivity's drawer, toolbar, navigation, container and app bar views by id and
 * stores them in its fields, failing if any is missing or of the wrong type. The logo view also
 * gets a click handler that calls onClickLogo, and unbind undoes both the fields and that
 * listener.
 */
package kr.co.garmelix.pooqV2.cloverfield.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;

import kr.co.garmelix.pooqV2.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * The logo view, kept so unbind can remove the click listener set on it.
   */
  private View view;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    View view;
    target.drawer = Utils.findRequiredViewAsType(source, R.id.layout_drawer, "field 'drawer'", DrawerLayout.class);
    // One lookup serves both the ivLogo field and the click handler; castView then checks the view
    // is an ImageView.
    view = Utils.findRequiredView(source, R.id.image_logo, "field 'ivLogo' and method 'onClickLogo'");
    target.ivLogo = Utils.castView(view, R.id.image_logo, "field 'ivLogo'", ImageView.class);
    this.view = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession before calling
    // onClickLogo.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLogo();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigationView'", NavigationView.class);
    target.navMenuPortrait = Utils.findRequiredViewAsType(source, R.id.layout_drawer_portrait, "field 'navMenuPortrait'", FrameLayout.class);
    target.navMenuLandscape = Utils.findRequiredViewAsType(source, R.id.layout_drawer_landscape, "field 'navMenuLandscape'", FrameLayout.class);
    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'mainContainer'", CoordinatorLayout.class);
    target.frame_content = Utils.findRequiredViewAsType(source, R.id.frame_content, "field 'frame_content'", FrameLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawer = null;
    target.ivLogo = null;
    target.toolbar = null;
    target.navigationView = null;
    target.navMenuPortrait = null;
    target.navMenuLandscape = null;
    target.mainContainer = null;
    target.frame_content = null;
    target.appBarLayout = null;

    // Removing the listener means the logo view no longer holds a handler that refers to the
    // activity.
    view.setOnClickListener(null);
    view = null;
  }
}
