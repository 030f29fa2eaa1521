/*
 * Lists the answers to one Q&A entry. setReplies replaces the whole list and refreshes every row.
 * Each row gets its position, its answer and the delete listener shared with QnaListAdapter
 * through data binding. The icon is hidden on the last row only.
 */
package kr.co.garmelix.pooqV2.presentation.customer.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kr.co.garmelix.pooqV2.data.model.ResponseQnaListData
import kr.co.garmelix.pooqV2.databinding.AdapterQnaListReplyBinding

class QnaReplyListAdapter(
	private val context: Context,
	private val callback: QnaListAdapter.OnQnaDeleteListener
) : RecyclerView.Adapter<QnaReplyListAdapter.QnaReplyViewHolder>() {

	private val className = javaClass.name
	/**
	 * Starts empty, so getItemCount returns zero until setReplies runs.
	 */
	private var replies: List<ResponseQnaListData.QnaListItem.QnaListAnswersItem> = emptyList()

	fun setReplies(data: List<ResponseQnaListData.QnaListItem.QnaListAnswersItem>) {
		replies = data
		// Every row is redrawn, because the new list may differ in length and content.
		notifyDataSetChanged()
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QnaReplyViewHolder {
		val binding = AdapterQnaListReplyBinding.inflate(LayoutInflater.from(context), parent, false)

		return QnaReplyViewHolder(binding)
	}

	override fun onBindViewHolder(holder: QnaReplyViewHolder, position: Int) {
		val data = replies[position]

		holder.bind(position, data, callback)

		// With 2 replies, position 0 shows the icon and position 1 hides it.
		if (replies.isNotEmpty() && position == replies.size - 1) {
			holder.binding.ivIcon.visibility = View.GONE
		}
		else {
			holder.binding.ivIcon.visibility = View.VISIBLE
		}
	}

	override fun getItemCount(): Int = replies.size

	class QnaReplyViewHolder(val binding: AdapterQnaListReplyBinding) : RecyclerView.ViewHolder(binding.root) {
		fun bind(
			position: Int,
			data: ResponseQnaListData.QnaListItem.QnaListAnswersItem,
			listener: QnaListAdapter.OnQnaDeleteListener
		) {
			binding.setPosition(position)
			binding.setAnswer(data)
			// The same listener instance goes to every row, so the row layout has to pass its own
			// position and number when it asks for a delete.
			binding.setListener(listener)
		}
	}
}
