/*
 * Butter Knife view binding for NoticeFragment. The constructor looks up each required view in
 * source and assigns it to the fragment's fields, and it sends five clickable views to
 * target.onClick through debouncing listeners. unbind undoes all of this.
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

public class NoticeFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private NoticeFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners. image_search_init and
   * linear_filter_btn exist only here, since the fragment has no fields for them.
   */
  private View viewSearchDelete;

  private View viewSearchDim;

  private View viewFilterDim;

  private View viewSearchInit;

  private View viewFilterBtn;

  public NoticeFragment_ViewBinding(final NoticeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the
    // description string is used in that error message.
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    // For a view that is both a field and a click target, it is looked up once and then cast into
    // the field.
    view = Utils.findRequiredView(source, R.id.relative_search_delete, "field 'relativeSearchDelete' and method 'onClick'");
    target.relativeSearchDelete = Utils.castView(view, R.id.relative_search_delete, "field 'relativeSearchDelete'", RelativeLayout.class);
    viewSearchDelete = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before passing the click on to
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_search_dim, "field 'imageSearchDim' and method 'onClick'");
    target.imageSearchDim = Utils.castView(view, R.id.image_search_dim, "field 'imageSearchDim'", ImageView.class);
    viewSearchDim = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_filter_dim, "field 'imageFilterDim' and method 'onClick'");
    target.imageFilterDim = Utils.castView(view, R.id.image_filter_dim, "field 'imageFilterDim'", ImageView.class);
    viewFilterDim = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.recyclerNotice = Utils.findRequiredViewAsType(source, R.id.recycler_notice, "field 'recyclerNotice'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LoadingView.class);
    target.imageFilter = Utils.findRequiredViewAsType(source, R.id.image_filter, "field 'imageFilter'", ImageView.class);
    target.textFilter = Utils.findRequiredViewAsType(source, R.id.text_filter, "field 'textFilter'", TextView.class);
    target.recyclerFilter = Utils.findRequiredViewAsType(source, R.id.recycler_filter, "field 'recyclerFilter'", RecyclerView.class);
    target.viewCustomerNoSearch = Utils.findRequiredViewAsType(source, R.id.view_customer_no_search, "field 'viewCustomerNoSearch'", RelativeLayout.class);
    target.viewCustomerFilter = Utils.findRequiredViewAsType(source, R.id.view_customer_filter, "field 'viewCustomerFilter'", LinearLayout.class);
    target.textResult = Utils.findRequiredViewAsType(source, R.id.text_result, "field 'textResult'", TextView.class);
    // Only a click listener is attached here, with no field assigned.
    view = Utils.findRequiredView(source, R.id.image_search_init, "method 'onClick'");
    viewSearchInit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_filter_btn, "method 'onClick'");
    viewFilterBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    NoticeFragment target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the views.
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

    // Removing the listeners stops the views from calling back into the fragment.
    viewSearchDelete.setOnClickListener(null);
    viewSearchDelete = null;
    viewSearchDim.setOnClickListener(null);
    viewSearchDim = null;
    viewFilterDim.setOnClickListener(null);
    viewFilterDim = null;
    viewSearchInit.setOnClickListener(null);
    viewSearchInit = null;
    viewFilterBtn.setOnClickListener(null);
    viewFilterBtn = null;
  }
}
