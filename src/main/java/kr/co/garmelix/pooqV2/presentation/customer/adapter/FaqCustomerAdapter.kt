/*
 * Shows FAQ entries as expandable rows, each with a title and an answer rendered as HTML in a
 * WebView, highlighting a search query in both when one is set. The caller passes the LiveData
 * through setFaqList and the query through setSearchStr, then calls initOpenedItems, which sizes a
 * per-row open flag array and refreshes the list; since these fields are lateinit, they have to be
 * set before the first bind. A row click flips its flag and rebinds just that row to swap the
 * plus/minus icon and show or hide the answer. clearSearch empties the query and resets the flags.
 */
package kr.co.garmelix.pooqV2.presentation.customer.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.model.ResponseFaq
import kr.co.garmelix.pooqV2.databinding.ItemFaqHeaderBinding
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.util.SpanTextUtils
import lib.app.common.util.log.LogTagHelper
import kr.co.garmelix.pooqV2.utils.Utils

class FaqCustomerAdapter(
    private val appData: PooqApplication
): RecyclerView.Adapter<FaqCustomerAdapter.FaqCustomerViewHolder>() {
    private val logTag = FaqCustomerAdapter::class.java.name
    /**
     * One flag per row, true while that row's answer is shown; its size is fixed at the row count
     * when initOpenedItems last ran.
     */
    private lateinit var mOpenedItem: BooleanArray
    private lateinit var mCurrentFaqList: MutableLiveData<ResponseFaq>
    private lateinit var faqId : String
    private lateinit var mSearchStr : String

    fun initOpenedItems() {
        // With no rows the array is left as it was, which is harmless because nothing is bound at
        // a count of zero.
        if (itemCount > 0) {
            // Example: 4 FAQs with the query "pay" give [true, false, false, false], so the first
            // answer opens; with an empty query all four start closed and faqId is cleared.
            mOpenedItem = BooleanArray(itemCount) { false }

            // In search mode the first item starts opened
            if (mSearchStr != "") {
                mOpenedItem[0] = true
            } else {
                mOpenedItem[0] = false
                faqId = ""
            }
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: FaqCustomerViewHolder, position: Int) {
        LogTagHelper.e(logTag, "[onBindViewHolder] : ")
        val item = mCurrentFaqList.value?.list?.get(position)
        holder.binding.setFaq(item)
        holder.binding.setPosition(position)
        holder.binding.executePendingBindings()

        // If the item or its example is null, toString yields the text "null", and that is what
        // gets rendered.
        var questionAnswer: String = item?.example.toString()

        if (mSearchStr != "") {
            SpanTextUtils.setHighlightText(holder.binding.titleText, item?.faqtitle.toString(), mSearchStr, "#3887ff")

            // The answer goes to a WebView, so the highlighted version comes back as a string for
            // the HTML page instead of being set on a view as the title is.
            questionAnswer = Utils.getHighlightedText(questionAnswer, mSearchStr, "#3887ff")
        } else {
            holder.binding.titleText.text = item?.faqtitle.toString()
        }


        // Wraps the answer in a full page whose inline style sets the text and background colours
        // for the WebView.
        val strHtml = "<html><head><style type=\"text/css\">body{color: #a5a5a5; background-color: #1b1b1b;}</style></head><body>" + questionAnswer + "</body></html>"
        holder.binding.webView.loadDataWithBaseURL(null, strHtml, "text/html", "utf-8", null)
        // Pins the WebView text zoom at 100 percent.
        holder.binding.webView.getSettings().setTextZoom(100)

        if (mOpenedItem[position]) {
            holder.binding.moreImage.setBackgroundResource(R.drawable.ic_list_minus)
            holder.binding.contentsLayout?.visibility = View.VISIBLE
        } else {
            holder.binding.moreImage.setBackgroundResource(R.drawable.ic_list_plus)
            holder.binding.contentsLayout?.visibility = View.GONE
        }

        holder.binding.root.setOnClickListener {
            // The flag is flipped before notifyItemChanged so that the rebind reads the new state.
            mOpenedItem[position] = !mOpenedItem[position]
            notifyItemChanged(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaqCustomerViewHolder {
        val binding = DataBindingUtil.inflate<ItemFaqHeaderBinding>(LayoutInflater.from(parent.context), R.layout.item_faq_header, parent, false)
        return FaqCustomerViewHolder(binding)
    }

    class FaqCustomerViewHolder(val binding: ItemFaqHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    fun setFaqList(data: MutableLiveData<ResponseFaq>) {
        mCurrentFaqList = data
    }

    override fun getItemCount(): Int {
       return mCurrentFaqList.value?.list?.size ?: 0
    }

    /**
     * initOpenedItems already clears faqId and refreshes the list, so the extra refresh here only
     * repeats that step.
     */
    fun clearSearch() {
        mSearchStr = ""
        initOpenedItems()
        notifyDataSetChanged()
    }
    fun setFaqId(faqId: String) {
        this.faqId = faqId
    }

    fun setSearchStr(searchStr: String) {
        this.mSearchStr = searchStr
    }
}
