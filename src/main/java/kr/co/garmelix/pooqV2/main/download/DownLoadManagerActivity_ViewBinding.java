/*
 * Wires the activity's annotated view fields and click handler to views found under a layout root,
 * and undoes that on unbind. The one-argument constructor uses the window's decor view as that
 * root. Both title buttons get debouncing listeners, which drop rapid repeat clicks and forward
 * the click to target.onClick.
 */
package kr.co.garmelix.pooqV2.main.download;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.customview.CustomViewPager;

public class DownLoadManagerActivity_ViewBinding implements Unbinder {
  private DownLoadManagerActivity target;

  private View viewTitleLeftBtn0;

  private View viewTitleRightBtn1;

  public DownLoadManagerActivity_ViewBinding(DownLoadManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its required view id is missing from source; the two button views are
   * kept so unbind can detach their listeners.
   */
  public DownLoadManagerActivity_ViewBinding(final DownLoadManagerActivity target, View source) {
    this.target = target;

    View view;
    target.tabDownload = Utils.findRequiredViewAsType(source, R.id.tab_download, "field 'tabDownload'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.titleLeftBtn0, "method 'onClick'");
    viewTitleLeftBtn0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titleRightBtn1, "method 'onClick'");
    viewTitleRightBtn1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DownLoadManagerActivity target = this.target;
    // Bindings can be cleared only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabDownload = null;
    target.viewpager = null;

    viewTitleLeftBtn0.setOnClickListener(null);
    viewTitleLeftBtn0 = null;
    viewTitleRightBtn1.setOnClickListener(null);
    viewTitleRightBtn1 = null;
  }
}
