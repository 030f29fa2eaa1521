/*
 * Binds CustomerCenterActivity's toolbar, tab layout, pager and consultation button from the
 * window's decor view or a given root. Clicks on the consultation button and both title buttons go
 * to the activity's onClick through debouncing listeners. The title buttons get listeners only,
 * with no fields. unbind nulls the four fields, removes the three listeners and throws if it is
 * called again.
 */
package kr.co.garmelix.pooqV2.main.customer;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.customview.CustomViewPager;

public class CustomerCenterActivity_ViewBinding implements Unbinder {
  private CustomerCenterActivity target;

  private View viewKakaoAdvice;

  private View viewTitleLeftBtn0;

  private View viewTitleRightBtn1;

  /**
   * Searches the whole window's decor view, so the ids may sit anywhere in the activity's layout.
   */
  public CustomerCenterActivity_ViewBinding(CustomerCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomerCenterActivity_ViewBinding(final CustomerCenterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with a message naming the field when the id is missing or the view has a
    // different type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabCustomer = Utils.findRequiredViewAsType(source, R.id.tab_customer, "field 'tabCustomer'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.kakao_advice, "field 'kakaoAdvice' and method 'onClick'");
    target.kakaoAdvice = Utils.castView(view, R.id.kakao_advice, "field 'kakaoAdvice'", ImageButton.class);
    viewKakaoAdvice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The title buttons are looked up only to attach listeners, and the activity keeps no field
    // for them.
    view = Utils.findRequiredView(source, R.id.titleLeftBtn0, "method 'onClick'");
    viewTitleLeftBtn0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.titleRightBtn1, "method 'onClick'");
    viewTitleRightBtn1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CustomerCenterActivity target = this.target;
    // target being null means this binding was already cleared, so it serves as the bound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabCustomer = null;
    target.viewpager = null;
    target.kakaoAdvice = null;

    viewKakaoAdvice.setOnClickListener(null);
    viewKakaoAdvice = null;
    viewTitleLeftBtn0.setOnClickListener(null);
    viewTitleLeftBtn0 = null;
    viewTitleRightBtn1.setOnClickListener(null);
    viewTitleRightBtn1 = null;
  }
}
