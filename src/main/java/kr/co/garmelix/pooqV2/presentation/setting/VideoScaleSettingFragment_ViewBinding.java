/*
 * Binds VideoScaleSettingFragment to its layout. Three indicator images are written into the
 * fragment's fields, and three buttons get debouncing listeners that forward to its onClick.
 * unbind clears both and may run once per binding.
 */
package kr.co.garmelix.pooqV2.presentation.setting;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class VideoScaleSettingFragment_ViewBinding implements Unbinder {
    private VideoScaleSettingFragment target;

    private View btnScaleOrigin;
    private View btnScaleFit;
    private View btnScaleFill;

    @UiThread
    public VideoScaleSettingFragment_ViewBinding(final VideoScaleSettingFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent from source or the view is not an ImageView, so
        // the layout must define all three.
        target.ivScaleOrigin = Utils.findRequiredViewAsType(source, R.id.img_scale_origin, "field 'ivScaleOrigin'", ImageView.class);
        target.ivScaleFit = Utils.findRequiredViewAsType(source, R.id.img_scale_fit, "field 'ivScaleFit'", ImageView.class);
        target.ivScaleFill = Utils.findRequiredViewAsType(source, R.id.img_scale_fill, "field 'ivScaleFill'", ImageView.class);
        // The button views are kept in this object's fields only so unbind can detach their
        // listeners, which capture the fragment.
        view = Utils.findRequiredView(source, R.id.btn_scale_origin, "method 'onClick'");
        btnScaleOrigin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_scale_fit, "method 'onClick'");
        btnScaleFit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_scale_fill, "method 'onClick'");
        btnScaleFill = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        VideoScaleSettingFragment target = this.target;
        // A second call sees target already cleared and throws. target is nulled first so that
        // this check holds for any later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's image fields are null, so updateScaleViews and onClick must
        // not run on an unbound fragment.
        target.ivScaleOrigin = null;
        target.ivScaleFit = null;
        target.ivScaleFill = null;
        btnScaleOrigin.setOnClickListener(null);
        btnScaleOrigin=null;
        btnScaleFit.setOnClickListener(null);
        btnScaleFit=null;
        btnScaleFill.setOnClickListener(null);
        btnScaleFill=null;
    }
}
