/*
 * Binding for CastConnectionView. It finds the name text, background image and route button by id,
 * plus the back button, which serves both as the mIbBack field and as the click source for
 * onBackButtonClicked through a debouncing listener. unbind works once: it clears the fields and
 * detaches that listener.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.finish;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.mediarouter.app.MediaRouteButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class CastConnectionView_ViewBinding implements Unbinder {
  private CastConnectionView target;

  private View viewBack;

  @UiThread
  public CastConnectionView_ViewBinding(final CastConnectionView target, View source) {
    this.target = target;

    View view;
    target.tvCastName = Utils.findRequiredViewAsType(source, R.id.tv_cast_name, "field 'tvCastName'", TextView.class);
    target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.background_image_view, "field 'backgroundImageView'", ImageView.class);
    target.mediaRouteButton = Utils.findRequiredViewAsType(source, R.id.btn_media_route, "field 'mediaRouteButton'", MediaRouteButton.class);
    // One lookup serves both the field and the method, so the description names both; castView
    // then checks that the view is an ImageButton.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mIbBack' and method 'onBackButtonClicked'");
    target.mIbBack = Utils.castView(view, R.id.btn_back, "field 'mIbBack'", ImageButton.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CastConnectionView target = this.target;
    // A second unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCastName = null;
    target.backgroundImageView = null;
    target.mediaRouteButton = null;
    target.mIbBack = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
