/*
 * Lists notices in a RecyclerView, binding each notice, its position and the listener given to the
 * constructor into item_notice_header rows. The caller sets the LiveData with setDataList and the
 * query with setSearchStr before the first bind, since both are lateinit. A non-empty query
 * highlights matches in the title, and an isnew value of "y" shows the new badge. clearSearch
 * empties the query and rebinds every row.
 */
package kr.co.garmelix.pooqV2.presentation.customer.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.model.ResponseNotice
import kr.co.garmelix.pooqV2.databinding.ItemNoticeHeaderBinding
import kr.co.garmelix.pooqV2.presentation.util.SpanTextUtils

class NoticeCustomerAdapter(listener: NoticeItemListener): RecyclerView.Adapter<NoticeCustomerAdapter.NoticeHeaderViewHolder>() {
    private val logTag = NoticeCustomerAdapter::class.java.name
    private lateinit var mDataList: MutableLiveData<ResponseNotice>
    /**
     * Set once in init from the constructor argument and handed to every row's binding.
     */
    private lateinit var mListener: NoticeItemListener
    private lateinit var mSearchStr : String

    init {
        mListener = listener
    }

    interface NoticeItemListener {
        fun onNoticeClick(position: Int, item: ResponseNotice.List)
    }

    override fun onBindViewHolder(holder: NoticeHeaderViewHolder, position: Int) {
        val list = mDataList.value?.list
        if (list != null) {
            val data: ResponseNotice.List = list[position]
            holder.binding.setListener(mListener)
            holder.binding.setNotice(data)
            holder.binding.setPosition(position)
            // The pending bindings run first so the binding's own title is applied before the
            // highlight call replaces titleText with the spanned version.
            holder.binding.executePendingBindings()

            // Only a non-empty query passes the title through SpanTextUtils. Otherwise the title
            // is left to the binding.
            if (mSearchStr != "") {
                SpanTextUtils.setHighlightText(holder.binding.titleText, data.noticetitle.toString(), mSearchStr, "#3887ff")
            }

            // Any value other than "y" hides the badge; when isnew is null its visibility is not
            // touched here, so it keeps whatever an earlier bind set on the recycled view.
            if (data?.isnew != null) {
                if (data?.isnew == "y") {
                    holder.binding.newText.visibility = View.VISIBLE
                } else {
                    holder.binding.newText.visibility = View.GONE
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoticeHeaderViewHolder {
        val binding = DataBindingUtil.inflate<ItemNoticeHeaderBinding>(LayoutInflater.from(parent.context), R.layout.item_notice_header, parent, false)
        return NoticeHeaderViewHolder(binding)
    }

    /**
     * Rebinding every row drops the highlight, so titles go back to the plain text the binding
     * sets.
     */
    fun clearSearch() {
        mSearchStr = ""
        notifyDataSetChanged()
    }

    fun setDataList(dataList: MutableLiveData<ResponseNotice>) {
        mDataList = dataList
    }

    fun setSearchStr(input_search: String) {
        this.mSearchStr = input_search
    }

    override fun getItemCount(): Int {
        return mDataList.value?.list?.size ?: 0
    }

    class NoticeHeaderViewHolder(val binding: ItemNoticeHeaderBinding) : RecyclerView.ViewHolder(binding.root)
}
