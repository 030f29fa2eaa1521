/*
 * Binds CustomerCenterActivity's toolbar, tab layout, pager and kakao_advice button. It sends
 * clicks from kakao_advice and both title buttons to the activity's onClick(View), which branches
 * by id. The three clickable views are kept so unbind() can remove their listeners. unbind()
 * clears the activity's fields, detaches the listeners, and throws if called a second time.
 */
package kr.co.garmelix.pooqV2.presentation.customer.legacy;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.customview.CustomViewPager;

public class CustomerCenterActivity_ViewBinding implements Unbinder {
   private CustomerCenterActivity target;

   /**
    * Kept only for unbind(); the two title buttons have no field on the activity, so these are the
    * only references to them here.
    */
   private View kakaoAdviceView;
   private View titleLeftBtnView;
   private View titleRightBtnView;

   @UiThread
   public CustomerCenterActivity_ViewBinding(final CustomerCenterActivity target, View source) {
      this.target = target;

      target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
      target.tabCustomer = Utils.findRequiredViewAsType(source, R.id.tab_customer, "field 'tabCustomer'", TabLayout.class);
      target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CustomViewPager.class);
      // Found once and used for both the field and the listener, so a wrong view type fails in
      // castView with the field named.
      View _kakaoAdvice = Utils.findRequiredView(source, R.id.kakao_advice, "field 'kakaoAdvice' and method 'onClick'");
      target.kakaoAdvice = Utils.castView(_kakaoAdvice, R.id.kakao_advice, "field 'kakaoAdvice'", ImageButton.class);
      kakaoAdviceView = _kakaoAdvice;
      _kakaoAdvice.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View _target) {
            target.onClick(_target);
         }
      });
      // The title buttons get a listener only; a missing id fails with a message naming onClick.
      View _titleLeftBtn = Utils.findRequiredView(source, R.id.titleLeftBtn0, "method 'onClick'");
      titleLeftBtnView = _titleLeftBtn;
      _titleLeftBtn.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View _target) {
            target.onClick(_target);
         }
      });
      View _titleRightBtn = Utils.findRequiredView(source, R.id.titleRightBtn1, "method 'onClick'");
      titleRightBtnView = _titleRightBtn;
      _titleRightBtn.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View _target) {
            target.onClick(_target);
         }
      });
   }

   @Override
   public void unbind() {
      CustomerCenterActivity target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.toolbar = null;
      target.tabCustomer = null;
      target.viewpager = null;
      target.kakaoAdvice = null;

      // Each listener holds the activity; detaching them lets the activity be collected after it
      // is destroyed.
      kakaoAdviceView.setOnClickListener(null);
      kakaoAdviceView = null;
      titleLeftBtnView.setOnClickListener(null);
      titleLeftBtnView = null;
      titleRightBtnView.setOnClickListener(null);
      titleRightBtnView = null;
   }
}
