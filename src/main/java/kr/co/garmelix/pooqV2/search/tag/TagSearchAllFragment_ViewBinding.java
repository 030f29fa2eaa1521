/*
 * Binds the all-results fragment's list, empty-state layout, message text and chip cloud fields to
 * views found under the given root, and nulls them again on unbind. Each lookup is required and
 * fails when the id is absent or the view has the wrong type. unbind may be called once; a second
 * call throws.
 */
package kr.co.garmelix.pooqV2.search.tag;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.customview.chipcloud.ChipCloud;

public class TagSearchAllFragment_ViewBinding implements Unbinder {
  private TagSearchAllFragment target;

  @UiThread
  public TagSearchAllFragment_ViewBinding(TagSearchAllFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler_contents, "field 'recycler'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.linear_emtpy, "field 'emptyLayout'", LinearLayout.class);
    target.messageTxt = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'messageTxt'", TextView.class);
    target.chipCloud = Utils.findRequiredViewAsType(source, R.id.chipCloud, "field 'chipCloud'", ChipCloud.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagSearchAllFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the fragment object lives on.
    target.recycler = null;
    target.emptyLayout = null;
    target.messageTxt = null;
    target.chipCloud = null;
  }
}
