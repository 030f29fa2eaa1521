/*
 * Shows the user's one-on-one questions in a list whose state lives in a ChildFnqViewModel.
 * onCreateView gets the view model and binds the layout to it. Then onViewCreated builds the
 * adapter, the scroll paging and the observer, and only after that asks for the first page, so the
 * first result has an observer waiting for it. Each qnaList emission either replaces the adapter's
 * items or shows the empty view. Deletes pass through a confirmation dialog to the view model, and
 * the register button asks the hosting activity to open its one-on-one web view.
 */
package kr.co.garmelix.pooqV2.presentation.customer.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.model.ResponseQnaListData
import kr.co.garmelix.pooqV2.databinding.FragmentQnaListBinding
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment
import kr.co.garmelix.pooqV2.presentation.customer.ChildFnqViewModel
import kr.co.garmelix.pooqV2.presentation.customer.adapter.QnaListAdapter
import kr.co.garmelix.pooqV2.presentation.customer.CustomerActivity
import kr.co.garmelix.pooqV2.presentation.customer.legacy.CustomerCenterActivity
import kr.co.garmelix.pooqV2.presentation.customview.AlphaItemAnimator

@Deprecated("")
class QnaListFragment : BaseFragment() {

	companion object

	private val className = javaClass.name
	private lateinit var binding: FragmentQnaListBinding
	private lateinit var viewModel: ChildFnqViewModel
	private lateinit var qnalistAdapter: QnaListAdapter

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// Passing the fragment scopes the view model to this fragment and not to the activity.
		viewModel = ViewModelProvider(this).get(ChildFnqViewModel::class.java)

		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_qna_list, container, false)
		// Using the view lifecycle makes LiveData in the layout stop updating once the view is
		// destroyed.
		binding.lifecycleOwner = viewLifecycleOwner
		binding.setViewModel(viewModel)
		binding.executePendingBindings()

		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		setupRecyclerView()
		requestQnaList()
	}

	private fun setupRecyclerView() {
		qnalistAdapter = QnaListAdapter(
			requireContext(),
			object : QnaListAdapter.OnQnaDeleteListener {
				override fun onDeleteRequested(position: Int, qnaNum: String) {
					AlertDialog.Builder(requireContext()).apply {
						setMessage(resources.getString(R.string.customer_one_on_one_dialog_delete_msg))
						// Only OK calls deleteQna, with the row's number and position. Cancel just
						// closes the dialog.
						setPositiveButton(resources.getString(R.string.str_ok)) { _, _ ->
							viewModel.deleteQna(requireActivity(), qnaNum, position)
						}
						setNegativeButton(resources.getString(R.string.cancel)) { _, _ ->
						}
						show()
					}
				}
			}
		)

		binding.recyclerView.apply {
			adapter = qnalistAdapter
			itemAnimator = AlphaItemAnimator()
			addItemDecoration(
				DividerItemDecoration(requireContext(),1).apply {
					setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.shape_divider)!!)
				}
			)
			addOnScrollListener(object : RecyclerView.OnScrollListener() {
				override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
					super.onScrolled(recyclerView, dx, dy)

					// The cast only works while the RecyclerView uses a LinearLayoutManager.
					val lastVisiblePosition = (recyclerView.layoutManager as LinearLayoutManager)
						.findLastCompletelyVisibleItemPosition()

					if (lastVisiblePosition == recyclerView.adapter!!.itemCount -1) {
						// Asks for another page only when 1 <= totalCount < pageCount. For
						// example, totalCount 3 with pageCount 5 loads, while totalCount 0 or 5
						// does not.
						if (viewModel.totalCount in 1 until viewModel.pageCount) {
							requestQnaList()
						}
					}
				}
			})
		}

		binding.registerButton.setOnClickListener { onBackClick(it) }

		viewModel.qnaList.observe(viewLifecycleOwner) { data ->
			if (data.list.isNotEmpty()) {
				showEmptyState(false)
				// This order matters: resetOpenedItems sizes the flag array from the new item
				// count, and the adapter must have both before notifyDataSetChanged rebinds.
				qnalistAdapter.setItems(data.list as ArrayList<ResponseQnaListData.QnaListItem>)
				qnalistAdapter.resetOpenedItems()
				qnalistAdapter.notifyDataSetChanged()
			}
			else {
				// The adapter keeps its previous items and only the list container is hidden.
				showEmptyState(true)
			}
		}
	}

	private fun requestQnaList() {
		viewModel.loadQnaList(requireActivity())
	}

	private fun showEmptyState(show: Boolean) {
		if (show) {
			binding.listContainer.visibility = View.GONE
			binding.noSearchBinding.messageView.text = getString(R.string.customer_one_on_one_no_data)
			binding.noSearchBinding.root.visibility = View.VISIBLE
			binding.noSearchBinding.root.setBackgroundResource(R.color.dp_background_black)
		}
		else {
			binding.listContainer.visibility = View.VISIBLE
			binding.noSearchBinding.root.visibility = View.GONE
		}
	}

	private fun onBackClick(view: View) {
		// Does nothing when detached; the host is CustomerActivity or the legacy customer center,
		// whose pagers hold this page.
		when (val host = activity) {
			is CustomerActivity -> host.openOneOnOneWebView()
			is CustomerCenterActivity -> host.openOneOnOneWebView()
			else -> {}
		}
	}
}
