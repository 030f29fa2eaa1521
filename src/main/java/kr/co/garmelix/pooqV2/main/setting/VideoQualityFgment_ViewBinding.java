/*
 * Connects a VideoQualityFgment to its inflated layout. The constructor looks up twelve ImageView
 * fields and twelve button views by resource id. It routes every button's click to the fragment's
 * single onClick(View), which has to tell the buttons apart by v.getId(). The button views are
 * held here rather than on the fragment because only their listeners need them. unbind() detaches
 * the listeners and clears every reference; it may run once per binding, after which the
 * fragment's image fields are null again.
 */
package kr.co.garmelix.pooqV2.main.setting;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class VideoQualityFgment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind; a null here marks the binding as
   * already released.
   */
  private VideoQualityFgment target;

  /**
   * Each btn field is kept only so unbind can remove its click listener later; the fragment itself
   * has no field for these buttons.
   */
  private View btnVoidFhd;

  private View btnVoidHd;

  private View btnVoidSd;

  private View btnVoidMobile;

  private View btnLiveFhd;

  private View btnLiveHd;

  private View btnLiveSd;

  private View btnLiveMobile;

  private View btnMovieFhd;

  private View btnMovieHd;

  private View btnMovieSd;

  private View btnMovieMobile;

  /**
   * source is the root of the fragment's inflated layout, and every id below must exist in it. A
   * layout lacking one of them fails here with an IllegalStateException that names the field or
   * method in the quoted description.
   */
  public VideoQualityFgment_ViewBinding(final VideoQualityFgment target, View source) {
    this.target = target;

    // Each lookup also checks that the view is an ImageView, so a view with the right id but
    // another type throws instead of being assigned to a wrong-typed field.
    target.imgVoidFhd = Utils.findRequiredViewAsType(source, R.id.img_void_fhd, "field 'imgVoidFhd'", ImageView.class);
    target.imgVoidHd = Utils.findRequiredViewAsType(source, R.id.img_void_hd, "field 'imgVoidHd'", ImageView.class);
    target.imgVoidSd = Utils.findRequiredViewAsType(source, R.id.img_void_sd, "field 'imgVoidSd'", ImageView.class);
    target.imgVoidMobile = Utils.findRequiredViewAsType(source, R.id.img_void_mobile, "field 'imgVoidMobile'", ImageView.class);
    target.imgLiveFhd = Utils.findRequiredViewAsType(source, R.id.img_live_fhd, "field 'imgLiveFhd'", ImageView.class);
    target.imgLiveHd = Utils.findRequiredViewAsType(source, R.id.img_live_hd, "field 'imgLiveHd'", ImageView.class);
    target.imgLiveSd = Utils.findRequiredViewAsType(source, R.id.img_live_sd, "field 'imgLiveSd'", ImageView.class);
    target.imgLiveMobile = Utils.findRequiredViewAsType(source, R.id.img_live_mobile, "field 'imgLiveMobile'", ImageView.class);
    target.imgMovieFhd = Utils.findRequiredViewAsType(source, R.id.img_movie_fhd, "field 'imgMovieFhd'", ImageView.class);
    target.imgMovieHd = Utils.findRequiredViewAsType(source, R.id.img_movie_hd, "field 'imgMovieHd'", ImageView.class);
    target.imgMovieSd = Utils.findRequiredViewAsType(source, R.id.img_movie_sd, "field 'imgMovieSd'", ImageView.class);
    target.imgMovieMobile = Utils.findRequiredViewAsType(source, R.id.img_movie_mobile, "field 'imgMovieMobile'", ImageView.class);
    // findRequiredView does no type check, since the button is only used as a plain View to carry
    // a listener.
    btnVoidFhd = Utils.findRequiredView(source, R.id.btn_void_fhd, "method 'onClick'");
    // DebouncingOnClickListener suppresses a click that follows another debounced click before the
    // main thread has re-enabled clicks, so a rapid double tap calls target.onClick once. It
    // forwards the tapped view so the fragment can see which button it was.
    btnVoidFhd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    btnVoidHd = Utils.findRequiredView(source, R.id.btn_void_hd, "method 'onClick'");
    btnVoidHd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    btnVoidSd = Utils.findRequiredView(source, R.id.btn_void_sd, "method 'onClick'");
    btnVoidSd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    btnVoidMobile = Utils.findRequiredView(source, R.id.btn_void_mobile, "method 'onClick'");
    btnVoidMobile.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    btnLiveFhd = Utils.findRequiredView(source, R.id.btn_live_fhd, "method 'onClick'");
    btnLiveFhd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    btnLiveHd = Utils.findRequiredView(source, R.id.btn_live_hd, "method 'onClick'");
    btnLiveHd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    btnLiveSd = Utils.findRequiredView(source, R.id.btn_live_sd, "method 'onClick'");
    btnLiveSd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    btnLiveMobile = Utils.findRequiredView(source, R.id.btn_live_mobile, "method 'onClick'");
    btnLiveMobile.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    btnMovieFhd = Utils.findRequiredView(source, R.id.btn_movie_fhd, "method 'onClick'");
    btnMovieFhd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    btnMovieHd = Utils.findRequiredView(source, R.id.btn_movie_hd, "method 'onClick'");
    btnMovieHd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    btnMovieSd = Utils.findRequiredView(source, R.id.btn_movie_sd, "method 'onClick'");
    btnMovieSd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    btnMovieMobile = Utils.findRequiredView(source, R.id.btn_movie_mobile, "method 'onClick'");
    btnMovieMobile.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Copies target into a local before clearing the field, so a second call sees null and throws
   * instead of silently doing nothing.
   */
  @Override
  public void unbind() {
    VideoQualityFgment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to views of the released layout; using
    // them afterwards gives a NullPointerException.
    target.imgVoidFhd = null;
    target.imgVoidHd = null;
    target.imgVoidSd = null;
    target.imgVoidMobile = null;
    target.imgLiveFhd = null;
    target.imgLiveHd = null;
    target.imgLiveSd = null;
    target.imgLiveMobile = null;
    target.imgMovieFhd = null;
    target.imgMovieHd = null;
    target.imgMovieSd = null;
    target.imgMovieMobile = null;

    // Each listener must be removed because the anonymous listener captures target, and a view
    // still holding it keeps the fragment reachable. The listener is cleared before the field
    // because setOnClickListener(null) still needs the view reference.
    btnVoidFhd.setOnClickListener(null);
    btnVoidFhd = null;
    btnVoidHd.setOnClickListener(null);
    btnVoidHd = null;
    btnVoidSd.setOnClickListener(null);
    btnVoidSd = null;
    btnVoidMobile.setOnClickListener(null);
    btnVoidMobile = null;
    btnLiveFhd.setOnClickListener(null);
    btnLiveFhd = null;
    btnLiveHd.setOnClickListener(null);
    btnLiveHd = null;
    btnLiveSd.setOnClickListener(null);
    btnLiveSd = null;
    btnLiveMobile.setOnClickListener(null);
    btnLiveMobile = null;
    btnMovieFhd.setOnClickListener(null);
    btnMovieFhd = null;
    btnMovieHd.setOnClickListener(null);
    btnMovieHd = null;
    btnMovieSd.setOnClickListener(null);
    btnMovieSd = null;
    btnMovieMobile.setOnClickListener(null);
    btnMovieMobile = null;
  }
}
