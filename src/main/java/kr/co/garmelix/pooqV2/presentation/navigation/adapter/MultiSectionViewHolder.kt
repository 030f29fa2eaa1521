package kr.co.garmelix.pooqV2.presentation.navigation.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class MultiSectionViewHolder<out T : ViewDataBinding> : RecyclerView.ViewHolder {
    @Suppress("UNCHECKED_CAST")
    constructor(binding: ViewDataBinding) : super(binding.root) {
        this.binding = binding as T
    }

    @Suppress("UNCHECKED_CAST")
    constructor(view: View) : super(view) {
        // The !! throws when DataBindingUtil.bind returns null for this view.
        this.binding = DataBindingUtil.bind<ViewDataBinding>(view)!! as T
    }

    /**
     * Set by either constructor, as the binding type the holder is declared with.
     */
    val binding: T
}
