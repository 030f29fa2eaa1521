/*
 * RecyclerView view holder that keeps the row's root view and returns it from getView so callers
 * can fill it in.
 */
package kr.co.garmelix.pooqV2.presentation.home.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class vhItem extends RecyclerView.ViewHolder {
    private View view;
    private boolean checked = false;

    public vhItem(View view) {
        super(view);
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
