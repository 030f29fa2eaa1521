package kr.co.garmelix.pooqV2.presentation.navigation.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class MultiSectionViewHolder<out T : ViewDataBinding> : RecyclerView.ViewHolder {
    constructor(binding: T) : super(binding.root) {
        this.binding = binding
    }

    constructor(view: View) : super(view) {
        // The !! throws when DataBindingUtil.bind returns null for this view.
        this.binding = DataBindingUtil.bind<ViewDataBinding>(view)!!
    }

    /**
     * Set by either constructor.
     */
    val binding: ViewDataBinding
}
