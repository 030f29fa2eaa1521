/*
 * Shows recommended entries taken from the list inside a MutableLiveData of ResponseSearchPopular.
 * Both the count and the binding read the LiveData's current value directly and do not observe it.
 * So when the value changes, a notify call is needed before the rows are updated.
 */
package kr.co.garmelix.pooqV2.presentation.customer.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.model.ResponseSearchPopular
import kr.co.garmelix.pooqV2.databinding.ItemFaqRecommendsBinding

class RecommendsCustomerAdapter : RecyclerView.Adapter<RecommendsCustomerAdapter.RecommendsCustomerViewHolder>() {

	/**
	 * Starts with no value, so getItemCount returns zero and onBindViewHolder binds nothing
	 * until a value is set.
	 */
	private var mDataList: MutableLiveData<ResponseSearchPopular> = MutableLiveData()

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendsCustomerViewHolder {
		val binding: ItemFaqRecommendsBinding =
			DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_faq_recommends, parent, false)

		return RecommendsCustomerViewHolder(binding)
	}

	override fun onBindViewHolder(holder: RecommendsCustomerViewHolder, position: Int) {
		// Safe calls skip binding when the value, the list or the element at this position is
		// null.
		mDataList.value?.let { data ->
			data.list?.get(position)?.let { item ->
				item.apply {
					holder.binding.setItem(this)
					holder.binding.setPosition(position)
					// Applies the item and position now instead of on the next frame, so a
					// recycled row never shows its old values.
					holder.binding.executePendingBindings()
				}
			}
		}
	}

	/**
	 * Returns the size of the inner list, or 0 when either the value or its list is null.
	 */
	override fun getItemCount(): Int {
		mDataList.value?.let {
			it.list?.let { list ->
				return list.size
			}
		}
		return 0
	}


	class RecommendsCustomerViewHolder(val binding: ItemFaqRecommendsBinding) :
		RecyclerView.ViewHolder(binding.root)

	interface RecommendsListener
}
