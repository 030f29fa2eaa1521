/*
 * Shows a guide popup whose buttons are handed on to an AbroadGuideListener. onCreateView inflates
 * the layout, binds views and click handlers with ButterKnife and clears the window background.
 * onViewCreated then fixes the popup box size, and each onResume stretches the window to full
 * width. The confirm button only dismisses the dialog, while taps on the root layout and the
 * detail button go to the listener. onDestroyView releases the bindings made in onCreateView.
 */
package kr.co.garmelix.pooqV2.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.utils.CommonUtils2;
import kr.co.garmelix.pooqV2.utils.Utils;

public class AbroadGuideDialog extends DialogFragment {

    @BindView(R.id.layout_popup_container)
    LinearLayout layoutPopupContainer;

    @BindView(R.id.root)
    LinearLayout layoutRoot;

    private View rootView;
    private Unbinder unbinder;

    private AbroadGuideListener listener;

    /**
     * The listener lives only in a field. An instance built any other way has none, and the root
     * and detail clicks then do nothing.
     */
    public static  AbroadGuideDialog newInstance(AbroadGuideListener listener){
        AbroadGuideDialog dialog = new AbroadGuideDialog();
        dialog.setListener(listener);
        return dialog;
    }

    /**
     * Closes the dialog without notifying the listener.
     */
    @OnClick(R.id.layout_btn_confirm)
    void onClickConfirm(){
        this.dismiss();
    }

    /**
     * Reports onConfirm to the listener but leaves the dialog open.
     */
    @OnClick(R.id.root)
    void onClickRoot(){
        if (listener != null) {
            listener.onConfirm();
        }
    }

    @OnClick(R.id.layout_btn_see_detail)
    void onClickSeeDetail(){
        if (listener != null) {
            listener.onShowDetail();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned view itself.
        this.rootView = inflater.inflate(R.layout.abroad_guide_dialog, container, false);
        // Binding must follow inflation because it looks up ids inside rootView. The Unbinder is
        // kept so onDestroyView can clear the fields and click listeners.
        this.unbinder = ButterKnife.bind(this, rootView);
        // A transparent window background lets only the layout's own drawn shape show around the
        // popup.
        this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if onCreateView never ran, so unbind is skipped then.
        if(this.unbinder != null){
            this.unbinder.unbind();
        }
    }


    @Override
    public void onResume() {
       super.onResume();
       // Runs on every resume, once the dialog's window exists, so the window spans the full
       // screen width and takes its content's height.
       getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
           WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewGroup.LayoutParams params = layoutPopupContainer.getLayoutParams();
        // The popup box gets a fixed 315 by 480 size, as returned by Utils.dpToPx for
        // the current context.
        params.width = Utils.dpToPx(getContext(), 315f);
        params.height = Utils.dpToPx(getContext(), 480f);
        layoutPopupContainer.setLayoutParams(params);
        // Redraws the container after its size changed.
        layoutPopupContainer.invalidate();

    }

    public interface AbroadGuideListener{
        void onShowDetail();
        void onConfirm();
    }

    public void setListener(AbroadGuideListener listener) {
        this.listener = listener;
    }
}
