/*
 * Static binding adapters for the question rows, each setting one view from a question's fields.
 * The reply list reuses the QnaReplyListAdapter its RecyclerView already holds. It builds one,
 * with a vertical LinearLayoutManager, only when none is set and a delete listener is given.
 * Answer text goes through setFormattedText and then gets clickable links.
 */
package kr.co.garmelix.pooqV2.presentation.customer.adapter

import android.text.method.LinkMovementMethod
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kr.co.garmelix.pooqV2.data.model.ResponseQnaListData
import kr.co.garmelix.pooqV2.presentation.util.ViewBinder

/**
 * Binding adapters of the one-on-one question rows (AdapterQnaListBindingImpl, AdapterQnaListReplyBindingImpl).
 */
object QnaBindingAdapter {

    @JvmStatic
    fun setIconSelected(imageView: ImageView, selected: Boolean) {
        imageView.isSelected = selected
    }

    /** The replies of a question, listed under it with the question's delete listener. */
    @JvmStatic
    fun setAnswerList(
        recyclerView: RecyclerView,
        answers: List<ResponseQnaListData.QnaListItem.QnaListAnswersItem>?,
        listener: QnaListAdapter.OnQnaDeleteListener?
    ) {
        // A recycled row keeps its reply adapter, so only the replies change. With no adapter and
        // no listener, nothing is bound and the answers are dropped.
        val adapter = recyclerView.adapter as? QnaReplyListAdapter
            ?: listener?.let { QnaReplyListAdapter(recyclerView.context, it) }?.also {
                recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
                recyclerView.adapter = it
            }
        // A null answer list is passed on as an empty one.
        adapter?.setReplies(answers.orEmpty())
    }

    @JvmStatic
    fun setStatus(textView: TextView, status: String?, statusId: String?) {
        textView.text = status
    }

    @JvmStatic
    fun setAnswerIcon(imageView: ImageView, answers: List<ResponseQnaListData.QnaListItem.QnaListAnswersItem>?) {
        // The answer icon shows only when the question has at least one answer.
        ViewBinder.setVisible(imageView, !answers.isNullOrEmpty())
    }

    @JvmStatic
    fun setFormattedText(textView: TextView, text: String?) {
        textView.text = HtmlCompat.fromHtml(text.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    /** An answer may hold links, so they are made clickable. */
    @JvmStatic
    fun setAnswerText(textView: TextView, text: String?) {
        setFormattedText(textView, text)
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}
