/*
 * Connects DetailEventFragment's five view fields to views found by id under the given root, and
 * clears them again on unbind. Each id is looked up as a required view of the expected type, so a
 * missing or mistyped view fails at bind time. Once unbind has nulled the fields, the fragment's
 * observer sees textEventTitle as null and skips updates. Because the first unbind clears target,
 * a second unbind throws IllegalStateException.
 */
package kr.co.garmelix.pooqV2.main.event;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class DetailEventFragment_ViewBinding implements Unbinder {
  private DetailEventFragment target;

  @UiThread
  public DetailEventFragment_ViewBinding(DetailEventFragment target, View source) {
    this.target = target;

    target.textEventTitle = Utils.findRequiredViewAsType(source, R.id.text_event_title, "field 'textEventTitle'", TextView.class);
    target.textDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'textDate'", TextView.class);
    target.imageEvent = Utils.findRequiredViewAsType(source, R.id.image_event, "field 'imageEvent'", ImageView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.recyclerViewContents = Utils.findRequiredViewAsType(source, R.id.recyclerView_contents, "field 'recyclerViewContents'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DetailEventFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textEventTitle = null;
    target.textDate = null;
    target.imageEvent = null;
    target.nestedScrollView = null;
    target.recyclerViewContents = null;
  }
}
