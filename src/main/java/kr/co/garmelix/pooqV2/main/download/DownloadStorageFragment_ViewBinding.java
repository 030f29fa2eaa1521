/*
 * Binds the fragment's views by id and connects four clickable views to the fragment's onClick,
 * then undoes all of it in unbind. The constructor fills the fragment's fields and keeps its own
 * references to the click views so unbind can detach their listeners. Each click goes through a
 * debouncing listener before reaching onClick.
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

public class DownloadStorageFragment_ViewBinding implements Unbinder {
  private DownloadStorageFragment target;

  private View viewTextDelete;

  private View viewTextEdit;

  private View viewTextDeleteAll;

  private View viewTextCancel;

  /**
   * Each required lookup fails when the id is missing from source; the description string names
   * the field or method for that error.
   */
  public DownloadStorageFragment_ViewBinding(final DownloadStorageFragment target, View source) {
    this.target = target;

    View view;
    target.relativeEditOn = Utils.findRequiredViewAsType(source, R.id.relative_edit_on, "field 'relativeEditOn'", RelativeLayout.class);
    target.relativeEdit = Utils.findRequiredViewAsType(source, R.id.relative_edit, "field 'relativeEdit'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.text_edit, "field 'textEdit' and method 'onClick'");
    target.textEdit = Utils.castView(view, R.id.text_edit, "field 'textEdit'", TextView.class);
    viewTextEdit = view;
    // The debouncing listener passes the click to the fragment's onClick, the same path used by
    // the other three click views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_delete, "field 'textDelete' and method 'onClick'");
    target.textDelete = Utils.castView(view, R.id.text_delete, "field 'textDelete'", TextView.class);
    viewTextDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_delete_all, "field 'textDeleteAll' and method 'onClick'");
    target.textDeleteAll = Utils.castView(view, R.id.text_delete_all, "field 'textDeleteAll'", TextView.class);
    viewTextDeleteAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.viewNoDownload = Utils.findRequiredView(source, R.id.view_no_download, "field 'viewNoDownload'");
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LoadingView.class);
    target.textResult = Utils.findRequiredViewAsType(source, R.id.text_result, "field 'textResult'", TextView.class);
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerList'", RecyclerView.class);
    // The cancel view has no fragment field, so only its click handler is set.
    viewTextCancel = Utils.findRequiredView(source, R.id.text_cancel, "method 'onClick'");
    viewTextCancel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DownloadStorageFragment target = this.target;
    // A second unbind throws because target was already cleared by the first.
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

    // Listeners are removed so the views no longer call back into the fragment.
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
