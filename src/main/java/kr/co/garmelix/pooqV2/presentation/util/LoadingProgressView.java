/*
 * Frame layout that shows the view_loading_progress layout by inflating it in code and adding it
 * as a child.
 */
package kr.co.garmelix.pooqV2.presentation.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import kr.co.garmelix.pooqV2.R;

public class LoadingProgressView extends FrameLayout {
    private Context context;
    private View progressView;
    private Unbinder unbinder;

    public LoadingProgressView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflated with no parent and without attaching, so addView attaches it with default
        // layout params.
        this.progressView = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.view_loading_progress, null, false);
        // ButterKnife binds the targets declared on this view by looking them up inside
        // progressView.
        this.unbinder = ButterKnife.bind(this, this.progressView);
        addView(this.progressView);
    }
}
