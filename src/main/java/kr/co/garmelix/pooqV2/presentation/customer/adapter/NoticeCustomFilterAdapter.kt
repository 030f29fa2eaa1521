/*
 * Binds a LiveData list of filter items into item_faq_filter rows, setting each row's item and
 * position but, unlike CustomerFilterAdapter, no click listener.
 */
package kr.co.garmelix.pooqV2.presentation.customer.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.model.ResponseFilters
import kr.co.garmelix.pooqV2.databinding.ItemFaqFilterBinding

class NoticeCustomFilterAdapter: RecyclerView.Adapter<NoticeCustomFilterAdapter.NoticeCutomFilterViewHolder>() {
    private var mDataList: MutableLiveData<ArrayList<ResponseFilters.Item>> = MutableLiveData()

    override fun onBindViewHolder(holder: NoticeCutomFilterViewHolder, position: Int) {
        val list = mDataList.value
        // With no value the row is left unbound; getItemCount already reports zero in that case,
        // so this branch matters only if the value is cleared without a refresh.
        if (list != null) {
            holder.binding.setItem(list[position])
            holder.binding.setPosition(position)
            holder.binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoticeCutomFilterViewHolder {
        // Reuses the FAQ filter layout and its binding class.
        val binding = DataBindingUtil.inflate<ItemFaqFilterBinding>(LayoutInflater.from(parent.context), R.layout.item_faq_filter, parent, false)
        return NoticeCutomFilterViewHolder(binding)
    }

    /**
     * There are zero rows while the LiveData holds no value. mDataList starts as an empty LiveData.
     */
    override fun getItemCount(): Int {
        return mDataList.value?.size ?: 0
    }

    class NoticeCutomFilterViewHolder(val binding: ItemFaqFilterBinding) : RecyclerView.ViewHolder(binding.root)

}
