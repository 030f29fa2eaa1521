/*
 * Binds the zone activity's web view and logo layout from either the window's decor view or a
 * given root. unbind nulls both fields and can run only once.
 */
package kr.co.garmelix.pooqV2.main;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.customview.PooqWebView;

public class PooqZoneActivity_ViewBinding implements Unbinder {
  private PooqZoneActivity target;

  public PooqZoneActivity_ViewBinding(PooqZoneActivity target) {
    // With no root given, the whole window's decor view is searched, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public PooqZoneActivity_ViewBinding(PooqZoneActivity target, View source) {
    this.target = target;

    // A missing id or wrong widget type throws with the quoted field description.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", PooqWebView.class);
    target.relativeLogo = Utils.findRequiredViewAsType(source, R.id.relative_logo, "field 'relativeLogo'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PooqZoneActivity target = this.target;
    // A second unbind throws instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.relativeLogo = null;
  }
}
