/*
 * Supplies FAQ filter rows to a RecyclerView from one of two LiveData sources that the caller
 * hands in: a ResponseFilters whose faqcategory list is read, or a plain list of filter items.
 * Each row is inflated from item_faq_filter and gets the item, its position and the click listener
 * through data binding. The sources are read only when rows are counted or bound, so after their
 * values change the caller has to trigger a refresh.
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
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import lib.app.common.util.log.LogTagHelper

class CustomerFilterAdapter(
    private val appData: PooqApplication,
    private val listener: CustomerFilterItemListener
): RecyclerView.Adapter<CustomerFilterAdapter.CustomerFilterViewHolder>() {
    private val logTag = CustomerFilterAdapter::class.java.name
    /**
     * Both sources start as LiveData with no value and are swapped wholesale by the setters below.
     */
    private var filterData = MutableLiveData<ResponseFilters>()
    private var itemList = MutableLiveData<ArrayList<ResponseFilters.Item>>()

    interface CustomerFilterItemListener {
        fun onFilterItemClick(position: Int, item: ResponseFilters.Item)
    }

    override fun onBindViewHolder(holder: CustomerFilterViewHolder, position: Int) {
        holder.binding?.setListener(listener)
        // Falls back to the plain item list when no category data is available
        val item = filterData.value?.faqcategory?.get(position) ?: itemList.value?.get(position)

        holder.binding?.setItem(item)
        holder.binding?.setPosition(position)
        holder.binding?.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomerFilterViewHolder {
        val binding = DataBindingUtil.inflate<ItemFaqFilterBinding>(LayoutInflater.from(parent.context), R.layout.item_faq_filter, parent, false)
        return CustomerFilterViewHolder(binding)
    }

    class CustomerFilterViewHolder(val binding: ItemFaqFilterBinding) : RecyclerView.ViewHolder(binding.root)

    fun setFilterData(list: MutableLiveData<ResponseFilters>) {
        filterData = list
    }

    fun setItemList(list: MutableLiveData<ArrayList<ResponseFilters.Item>>) {
        itemList = list
    }

    override fun getItemCount(): Int {
        LogTagHelper.e(logTag, "[getItemCount] size : ${itemList?.value?.size}")
        // The count prefers itemList while binding prefers faqcategory, so when both are set they
        // should hold the same items; with itemList at 3 items the count is 3 whatever faqcategory
        // holds.
        return itemList?.value?.size ?: filterData?.value?.faqcategory!!.size
    }
}
