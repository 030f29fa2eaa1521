/*
 * Butter Knife binding for DownloadManagerFragment: the constructor finds each required view by id
 * in the source view, stores it in the fragment's fields, and routes clicks on the edit, delete,
 * delete-all and cancel views to target.onClick through a DebouncingOnClickListener. unbind clears
 * the fields and listeners; a second call throws.
 */
package kr.co.garmelix.pooqV2.main.download;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.customview.LoadingView;

public class DownloadManagerFragment_ViewBinding implements Unbinder {
  private DownloadManagerFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners.
   */
  private View viewTextEdit;

  private View viewTextDelete;

  private View viewTextDeleteAll;

  private View viewTextCancel;

  public DownloadManagerFragment_ViewBinding(final DownloadManagerFragment target, View source) {
    this.target = target;

    View view;
    // Utils here is Butter Knife's helper: findRequired* fails when the id is missing, and the
    // quoted text names the field in that error.
    target.relativeEditOn = Utils.findRequiredViewAsType(source, R.id.relative_edit_on, "field 'relativeEditOn'", RelativeLayout.class);
    target.relativeEdit = Utils.findRequiredViewAsType(source, R.id.relative_edit, "field 'relativeEdit'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.text_edit, "field 'textEdit' and method 'onClick'");
    target.textEdit = Utils.castView(view, R.id.text_edit, "field 'textEdit'", TextView.class);
    viewTextEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_delete, "field 'textDelete' and method 'onClick'");
    target.textDelete = Utils.castView(view, R.id.text_delete, "field 'textDelete'", TextView.class);
    viewTextDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_delete_all, "field 'textDeleteAll' and method 'onClick'");
    target.textDeleteAll = Utils.castView(view, R.id.text_delete_all, "field 'textDeleteAll'", TextView.class);
    viewTextDeleteAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.viewNoDownload = Utils.findRequiredView(source, R.id.view_no_download, "field 'viewNoDownload'");
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LoadingView.class);
    target.textResult = Utils.findRequiredViewAsType(source, R.id.text_result, "field 'textResult'", TextView.class);
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerList'", RecyclerView.class);
    // The cancel view gets only a click handler; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.text_cancel, "method 'onClick'");
    viewTextCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    DownloadManagerFragment target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeEditOn = null;
    target.relativeEdit = null;
    target.textEdit = null;
    target.textDelete = null;
    target.textDeleteAll = null;
    target.viewNoDownload = null;
    target.loadingView = null;
    target.textResult = null;
    target.recyclerList = null;

    viewTextEdit.setOnClickListener(null);
    viewTextEdit = null;
    viewTextDelete.setOnClickListener(null);
    viewTextDelete = null;
    viewTextDeleteAll.setOnClickListener(null);
    viewTextDeleteAll = null;
    viewTextCancel.setOnClickListener(null);
    viewTextCancel = null;
  }
}
