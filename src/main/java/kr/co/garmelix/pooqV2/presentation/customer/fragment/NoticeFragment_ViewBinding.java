/*
 * Wires the notice screen's views into a NoticeFragment. The constructor looks up each required
 * view in the inflated layout and stores it on the fragment's fields. It routes clicks from five
 * views to the fragment's single onClick(View), which has to tell them apart by view id. The five
 * clickable views are also kept here so unbind() can detach their listeners later. unbind() must
 * follow the constructor and may run only once: it nulls the fragment's view fields and listeners,
 * and a second call throws.
 */
package kr.co.garmelix.pooqV2.presentation.customer.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.customview.LoadingView;

public class NoticeFragment_ViewBinding implements Unbinder {
   /**
    * Fragment that receives the views; unbind() sets it to null, which is how a repeated unbind is
    * detected.
    */
   private NoticeFragment target;

   /**
    * Clickable views kept only so unbind() can remove their listeners; image_search_init and
    * linear_filter_btn have no field on the fragment, so these are the only references to them
    * here.
    */
   private View relativeSearchDeleteView;
   private View imageSearchDimView;
   private View imageFilterDimView;
   private View imageSearchInitView;
   private View linearFilterBtnView;

   @UiThread
   public NoticeFragment_ViewBinding(final NoticeFragment target, View source) {
      this.target = target;

      // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or
      // the view has another type, so the layout and the fragment's field types must stay in step.
      target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
      // Despite the local's name this holds the relative_search_delete view; it is found once,
      // then cast for the field and reused for the listener.
      View _editSearch = Utils.findRequiredView(source, R.id.relative_search_delete, "field 'relativeSearchDelete' and method 'onClick'");
      target.relativeSearchDelete = Utils.castView(_editSearch, R.id.relative_search_delete, "field 'relativeSearchDelete'", RelativeLayout.class);
      relativeSearchDeleteView = _editSearch;
      // The debouncing listener drops a tap that arrives while a previous click is still being
      // handled, so a fast double tap reaches onClick once.
      _editSearch.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View _target) {
            target.onClick(_target);
         }
      });
      View _imageSearchDim = Utils.findRequiredView(source, R.id.image_search_dim, "field 'imageSearchDim' and method 'onClick'");
      target.imageSearchDim = Utils.castView(_imageSearchDim, R.id.image_search_dim, "field 'imageSearchDim'", ImageView.class);
      imageSearchDimView = _imageSearchDim;
      _imageSearchDim.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View _target) {
            target.onClick(_target);
         }
      });
      View _imageFilterDim = Utils.findRequiredView(source, R.id.image_filter_dim, "field 'imageFilterDim' and method 'onClick'");
      target.imageFilterDim = Utils.castView(_imageFilterDim, R.id.image_filter_dim, "field 'imageFilterDim'", ImageView.class);
      imageFilterDimView = _imageFilterDim;
      _imageFilterDim.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View _target) {
            target.onClick(_target);
         }
      });
      // These views are only stored and get no listener, so unbind() has nothing to undo for them
      // beyond clearing the field.
      target.recyclerNotice = Utils.findRequiredViewAsType(source, R.id.recycler_notice, "field 'recyclerNotice'", RecyclerView.class);
      target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LoadingView.class);
      target.imageFilter = Utils.findRequiredViewAsType(source, R.id.image_filter, "field 'imageFilter'", ImageView.class);
      target.textFilter = Utils.findRequiredViewAsType(source, R.id.text_filter, "field 'textFilter'", TextView.class);
      target.recyclerFilter = Utils.findRequiredViewAsType(source, R.id.recycler_filter, "field 'recyclerFilter'", RecyclerView.class);
      target.viewCustomerNoSearch = Utils.findRequiredViewAsType(source, R.id.view_customer_no_search, "field 'viewCustomerNoSearch'", RelativeLayout.class);
      target.viewCustomerFilter = Utils.findRequiredViewAsType(source, R.id.view_customer_filter, "field 'viewCustomerFilter'", LinearLayout.class);
      target.textResult = Utils.findRequiredViewAsType(source, R.id.text_result, "field 'textResult'", TextView.class);
      // Click-only view: it gets no fragment field, only the listener, and a missing id fails here
      // with a message naming onClick.
      View _imageSearchInit = Utils.findRequiredView(source, R.id.image_search_init, "method 'onClick'");
      imageSearchInitView = _imageSearchInit;
      _imageSearchInit.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View _target) {
            target.onClick(_target);
         }
      });
      View _linearFilterBtn = Utils.findRequiredView(source, R.id.linear_filter_btn, "method 'onClick'");
      linearFilterBtnView = _linearFilterBtn;
      _linearFilterBtn.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View _target) {
            target.onClick(_target);
         }
      });
   }

   @Override
   public void unbind() {
      NoticeFragment target = this.target;
      // A second call fails fast here, before the listener fields below, which would already be
      // null, are used.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      // Clearing every view field stops the fragment from keeping the destroyed view tree
      // reachable.
      target.editSearch = null;
      target.relativeSearchDelete = null;
      target.imageSearchDim = null;
      target.imageFilterDim = null;
      target.recyclerNotice = null;
      target.loadingView = null;
      target.imageFilter = null;
      target.textFilter = null;
      target.recyclerFilter = null;
      target.viewCustomerNoSearch = null;
      target.viewCustomerFilter = null;
      target.textResult = null;

      // Each listener captures the fragment; removing it breaks the reference from the view tree
      // back to the fragment.
      relativeSearchDeleteView.setOnClickListener(null);
      relativeSearchDeleteView = null;
      imageSearchDimView.setOnClickListener(null);
      imageSearchDimView = null;
      imageFilterDimView.setOnClickListener(null);
      imageFilterDimView = null;
      imageSearchInitView.setOnClickListener(null);
      imageSearchInitView = null;
      linearFilterBtnView.setOnClickListener(null);
      linearFilterBtnView = null;
   }
}
