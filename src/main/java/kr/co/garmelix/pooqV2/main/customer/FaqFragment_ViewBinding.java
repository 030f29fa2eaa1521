/*
 * Looks up the FAQ screen's views by resource id under the given root view and stores them in the
 * fragment's fields. It also routes clicks on five of those views to the fragment's single
 * onClick. Three of the clickable views are also stored in fragment fields; the other two are kept
 * only in this object so their listeners can be removed later. unbind() nulls every fragment field
 * and listener and may run only once; a second call throws.
 */
package kr.co.garmelix.pooqV2.main.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.customview.LoadingView;

public class FaqFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind() runs; unbind() sets it to null, and that is how a second unbind() call
   * is detected.
   */
  private FaqFragment target;

  /**
   * Each view* field keeps a view whose click listener was set, so unbind() can remove it even
   * when the fragment has no field for that view.
   */
  private View viewRelativeSearchDelete;

  private View viewImageSearchDim;

  private View viewImageFilterDim;

  private View viewImageSearchInit;

  private View viewLinearFilterBtn;

  public FaqFragment_ViewBinding(final FaqFragment target, View source) {
    this.target = target;

    View view;
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    // The description names both the field and the method, so the exception thrown for a missing
    // view says what needed it.
    view = Utils.findRequiredView(source, R.id.relative_search_delete, "field 'relativeSearchDelete' and method 'onClick'");
    // castView throws if the view found under this id is not a RelativeLayout, so a layout change
    // of type fails here at bind time.
    target.relativeSearchDelete = Utils.castView(view, R.id.relative_search_delete, "field 'relativeSearchDelete'", RelativeLayout.class);
    viewRelativeSearchDelete = view;
    // All five listeners call the same target.onClick, so the fragment has to tell the sources
    // apart by v.getId(). The debouncing listener drops a click that arrives while an earlier one
    // is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_search_dim, "field 'imageSearchDim' and method 'onClick'");
    target.imageSearchDim = Utils.castView(view, R.id.image_search_dim, "field 'imageSearchDim'", ImageView.class);
    viewImageSearchDim = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_filter_dim, "field 'imageFilterDim' and method 'onClick'");
    target.imageFilterDim = Utils.castView(view, R.id.image_filter_dim, "field 'imageFilterDim'", ImageView.class);
    viewImageFilterDim = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views bound without a click handler are fetched and type-checked in one call.
    target.recyclerFaq = Utils.findRequiredViewAsType(source, R.id.recycler_faq, "field 'recyclerFaq'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LoadingView.class);
    target.imageFilter = Utils.findRequiredViewAsType(source, R.id.image_filter, "field 'imageFilter'", ImageView.class);
    target.textFilter = Utils.findRequiredViewAsType(source, R.id.text_filter, "field 'textFilter'", TextView.class);
    target.recyclerFilter = Utils.findRequiredViewAsType(source, R.id.recycler_filter, "field 'recyclerFilter'", RecyclerView.class);
    target.viewCustomerNoSearch = Utils.findRequiredViewAsType(source, R.id.view_customer_no_search, "field 'viewCustomerNoSearch'", RelativeLayout.class);
    target.viewCustomerFilter = Utils.findRequiredViewAsType(source, R.id.view_customer_filter, "field 'viewCustomerFilter'", LinearLayout.class);
    target.textResult = Utils.findRequiredViewAsType(source, R.id.text_result, "field 'textResult'", TextView.class);
    target.recyclerRecommends = Utils.findRequiredViewAsType(source, R.id.recycler_recommends, "field 'recyclerRecommends'", RecyclerView.class);
    // No fragment field exists for this view; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.image_search_init, "method 'onClick'");
    viewImageSearchInit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_filter_btn, "method 'onClick'");
    viewLinearFilterBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy keeps the fragment reachable so its fields can be cleared after this.target is
    // set to null.
    FaqFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearch = null;
    target.relativeSearchDelete = null;
    target.imageSearchDim = null;
    target.imageFilterDim = null;
    target.recyclerFaq = null;
    target.loadingView = null;
    target.imageFilter = null;
    target.textFilter = null;
    target.recyclerFilter = null;
    target.viewCustomerNoSearch = null;
    target.viewCustomerFilter = null;
    target.textResult = null;
    target.recyclerRecommends = null;

    // The anonymous listeners capture the fragment, so removing them stops the views from holding
    // a reference to it after unbinding.
    viewRelativeSearchDelete.setOnClickListener(null);
    viewRelativeSearchDelete = null;
    viewImageSearchDim.setOnClickListener(null);
    viewImageSearchDim = null;
    viewImageFilterDim.setOnClickListener(null);
    viewImageFilterDim = null;
    viewImageSearchInit.setOnClickListener(null);
    viewImageSearchInit = null;
    viewLinearFilterBtn.setOnClickListener(null);
    viewLinearFilterBtn = null;
  }
}
