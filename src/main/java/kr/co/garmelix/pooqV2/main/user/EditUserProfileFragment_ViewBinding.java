/*
 * Connects EditUserProfileFragment's fields to views in its inflated layout and sends clicks on
 * the prompt text and the OK button to the fragment's onClick. Each lookup is required, so a
 * missing view or a view of another type fails during binding. Both click listeners are debouncing
 * and drop repeat clicks that arrive before the main thread next runs. unbind nulls the fields,
 * detaches both listeners and clears the stored views; calling it twice throws.
 */
package kr.co.garmelix.pooqV2.main.user;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import kr.co.garmelix.pooqV2.R;

public class EditUserProfileFragment_ViewBinding implements Unbinder {
  private EditUserProfileFragment target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View txtProfileImgChView;

  private View btnOkView;

  public EditUserProfileFragment_ViewBinding(final EditUserProfileFragment target, View source) {
    this.target = target;

    target.imgUserProfile = Utils.findRequiredViewAsType(source, R.id.img_user_profile, "field 'imgUserProfile'", CircleImageView.class);
    target.profileImgRecyclerView = Utils.findRequiredViewAsType(source, R.id.profile_img_list, "field 'profileImgRecyclerView'", RecyclerView.class);
    View view;
    // One lookup serves both the txtProfileImgCh field and the click listener; the cast then
    // checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.txt_profile_img_ch, "field 'txtProfileImgCh' and method 'onClick'");
    target.txtProfileImgCh = Utils.castView(view, R.id.txt_profile_img_ch, "field 'txtProfileImgCh'", TextView.class);
    txtProfileImgChView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", LinearLayout.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    EditUserProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgUserProfile = null;
    target.profileImgRecyclerView = null;
    target.txtProfileImgCh = null;
    target.editName = null;
    target.btnOk = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment.
    txtProfileImgChView.setOnClickListener(null);
    txtProfileImgChView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
