/*
 * RecyclerView holder that keeps the data binding for its item view, either passed in directly or
 * obtained from the view.
 */
package kr.co.garmelix.pooqV2.presentation.base;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class BindingViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {

    private ViewDataBinding binding;

    public BindingViewHolder(T binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void clearBinding() {
        // After this call, getBinding returns null.
        binding = null;
    }

    public ViewDataBinding getBinding() {
        return binding;
    }

    public BindingViewHolder(View itemView) {
        super(itemView);
        this.binding = DataBindingUtil.bind(itemView);
    }
}
