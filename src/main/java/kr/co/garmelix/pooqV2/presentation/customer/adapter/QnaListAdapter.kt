/*
 * Shows Q&A entries as rows that each open or close on tap, with the open flags kept in a
 * BooleanArray that runs alongside the item list by position. The caller must call setItems, then
 * resetOpenedItems, then notify, because onBindViewHolder reads a flag for every position. A tap
 * flips that row's flag and rebinds only that row. Delete requests go to the listener, which is
 * handed to the row layout through data binding.
 */
package kr.co.garmelix.pooqV2.presentation.customer.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kr.co.garmelix.pooqV2.data.model.ResponseQnaListData
import kr.co.garmelix.pooqV2.databinding.AdapterQnaListBinding

class QnaListAdapter(
	private val context: Context,
	private val callback: OnQnaDeleteListener
) : RecyclerView.Adapter<QnaListAdapter.QnaListViewHolder>() {

	private val className = javaClass.name
	private var items = ArrayList<ResponseQnaListData.QnaListItem>()
	/**
	 * Indexed by adapter position and sized to itemCount. It stays unassigned while the list is
	 * empty, which is harmless because no rows are bound then.
	 */
	private lateinit var mOpenedItem: BooleanArray

	fun setItems(items: ArrayList<ResponseQnaListData.QnaListItem>) {
		this.items = items
	}

	fun resetOpenedItems() {
		if (itemCount > 0) {
			// A new BooleanArray already starts all false, so every row is closed again after a
			// reload.
			mOpenedItem = BooleanArray(itemCount)
			for (i in mOpenedItem.indices) {
				mOpenedItem[i] = false
			}
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QnaListViewHolder {
		val binding = AdapterQnaListBinding.inflate(LayoutInflater.from(context), parent, false)

		return QnaListViewHolder(binding)
	}

	override fun onBindViewHolder(holder: QnaListViewHolder, position: Int) {
		val data = items[position]

		holder.bind(position, data, mOpenedItem[position], callback)

		// Hides the divider under the last row only. For example, with 3 items, position 2 gets
		// GONE and positions 0 and 1 get VISIBLE.
		if (items.size > 0 && position == items.size - 1) {
			holder.binding.divider.visibility = View.GONE
		}
		else {
			holder.binding.divider.visibility = View.VISIBLE
		}

		holder.binding.root.setOnClickListener {
			mOpenedItem[position] = !mOpenedItem[position]
			// Rebinding lets the layout read the new open flag from the binding.
			notifyItemChanged(position)
		}
	}

	override fun getItemCount(): Int = items.size

	class QnaListViewHolder(val binding: AdapterQnaListBinding) : RecyclerView.ViewHolder(binding.root) {
		fun bind(position: Int, data: ResponseQnaListData.QnaListItem, isOpened: Boolean, listener: OnQnaDeleteListener) {
			binding.setPosition(position)
			binding.setItem(data)
			binding.open = isOpened
			binding.listener = listener
		}
	}

	interface OnQnaDeleteListener {
		fun onDeleteRequested(position: Int, qnaNum: String)
	}
}
