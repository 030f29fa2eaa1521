/*
 * RecyclerView view holder that keeps a data binding and uses its root as the item view.
 */
package kr.co.garmelix.pooqV2.presentation.base

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class BaseballBindingViewHolder(
    val binding: ViewDataBinding,
) : RecyclerView.ViewHolder(binding.root)
