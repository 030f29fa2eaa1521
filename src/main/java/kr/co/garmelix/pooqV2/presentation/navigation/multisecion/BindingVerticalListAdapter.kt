package kr.co.garmelix.pooqV2.presentation.navigation.multisecion

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import kr.co.garmelix.pooqV2.presentation.base.BindingViewHolder

/**
 * Vertical list of data-binding rows: itemList holds the rows' data and the view type is the row's
 * layout id. Subclasses bind the rows and handle the taps they route to this adapter.
 */
abstract class BindingVerticalListAdapter : RecyclerView.Adapter<BindingViewHolder<*>>(), View.OnClickListener {

    val itemList = ArrayList<Any>()

    override fun getItemCount(): Int = itemList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> =
        BindingViewHolder<ViewDataBinding>(DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), viewType, parent, false))

    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {}

    // Replaces the data only; the row is not rebound.
    fun replaceItemAt(position: Int, item: Any) {
        itemList[position] = item
    }
}
