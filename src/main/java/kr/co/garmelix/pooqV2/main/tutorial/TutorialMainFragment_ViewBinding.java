/*
 * Assigns TutorialMainFragment's three view fields from a layout root and clears them on unbind.
 * Each lookup throws IllegalStateException if the id is missing or the view has another type, so
 * any layout bound this way must contain all three ids.
 */
package kr.co.garmelix.pooqV2.main.tutorial;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class TutorialMainFragment_ViewBinding implements Unbinder {
  private TutorialMainFragment target;

  /**
   * No listeners are set, so this binding holds only the target reference.
   */
  public TutorialMainFragment_ViewBinding(TutorialMainFragment target, View source) {
    this.target = target;

    target.messageTxt = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'messageTxt'", TextView.class);
    target.tutorialImg = Utils.findRequiredViewAsType(source, R.id.image_tutorial, "field 'tutorialImg'", ImageView.class);
    target.indexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'indexBar'", LinearLayout.class);
  }

  /**
   * A second call throws because target was already cleared. Nulling the fields keeps the fragment
   * from holding views of the released layout.
   */
  @Override
  public void unbind() {
    TutorialMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTxt = null;
    target.tutorialImg = null;
    target.indexBar = null;
  }
}
