/*
 * Shows one rank page: it reads the "position" argument to choose a RankCategory, requests that
 * category's rank list, and lets SearchResultHandler fill the adapter or show the error view. The
 * companion functions expose the fragment's private state to that handler. While the list scrolls,
 * the scroll listener calls cellListener through a weak reference, so the keyboard can be hidden.
 * The view model is resolved from the grandparent fragment's store.
 */
package kr.co.garmelix.pooqV2.presentation.search.rank.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kr.co.garmelix.pooqV2.presentation.search.rank.RankCategory
import kr.co.garmelix.pooqV2.presentation.search.rank.SearchRankRow

import java.lang.ref.WeakReference

import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.model.band.CelllistDto
import kr.co.garmelix.pooqV2.databinding.FragmentSearchHomeRankBinding
import kr.co.garmelix.pooqV2.presentation.search.SearchViewModel
import kr.co.garmelix.pooqV2.presentation.search.hideKeyboard
import kr.co.garmelix.pooqV2.presentation.search.openCell

import actionlog.ActionLogger

class SearchRankFragment : Fragment() {
    private lateinit var binding: FragmentSearchHomeRankBinding
    private val className = SearchRankFragment::class.simpleName!!
    /**
     * When the home fragment creates this page on its child manager, the grandparent is the home
     * fragment's own parent, so both fragments get the same SearchViewModel instance.
     */
    private val searchViewModel: SearchViewModel by lazy {
        val vm = requireParentFragment().requireParentFragment().run {
            ViewModelProvider(
                this,
                object : ViewModelProvider.Factory {
                    override fun <T : ViewModel> create(modelClass: Class<T>): T {
                        @Suppress("UNCHECKED_CAST")
                        return SearchViewModel() as T
                    }
                }
            ).get(SearchViewModel::class.java)
        }
        vm
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSearchHomeRankBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Each onViewCreated adds the same listener object to a new list, so it is detached here
        // from the view being destroyed.
        binding.rankList.removeOnScrollListener(scrollListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments must be non-null. A missing "position" gives 0, the first category, and a
        // value outside the RankCategory range throws.
        val position: Int = arguments!!.getInt("position", 0)
        val category = RankCategory.values()[position]

        val launchJob = searchViewModel

        binding.rankList.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false)
        val adapter = SearchRankAdapter()
        val dividerItemDecoration = DividerItemDecoration(view.context, DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(resources.getDrawable(R.drawable.line_252525))
        binding.rankList.addItemDecoration(dividerItemDecoration)
        binding.rankList.addOnScrollListener(scrollListener)
        binding.rankList.adapter = adapter

        // Loading starts before the request; SearchResultHandler calls finishLoading on every path
        // it takes.
        searchViewModel.startLoading()

        // The list is visible by default, and the handler switches to the error view only when
        // there are no rows.
        showList()
        // Observing with viewLifecycleOwner stops delivery when this view is destroyed.
        searchViewModel.getRankList(category.path, 0, 10).observe(viewLifecycleOwner, SearchResultHandler(adapter, this))
    }

    private val cellListener = object : SearchRankRow.RankRowCallback {
        override fun onCellClick(cellListDto: CelllistDto) {
            requireView().windowToken?.also {
                it.hideKeyboard(requireContext())
            }
            requireActivity().openCell(cellListDto)

            // 액션 로깅
            ActionLogger.logCellClick(cellListDto)
        }

        override fun onScroll() {
            if (searchViewModel?.keyboardShown?.value == true) {
                requireView().windowToken?.hideKeyboard(requireContext())
            }
        }
    }

    /**
     * The cellListener field keeps a strong reference, so get() returns the listener for as long
     * as this fragment exists; result rows get their callback from here.
     */
    private var cellListenerRef: WeakReference<SearchRankRow.RankRowCallback> = WeakReference( cellListener )

    private val scrollListener = object: RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any non-idle state, whether dragging or settling, triggers onScroll, so both
                // drags and flings can hide the keyboard.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    cellListenerRef.get()?.onScroll()
                }
            }
        }

    private fun showList() {
        binding.rankList.visibility = View.VISIBLE
        binding.errorView.visibility = View.GONE
    }

    private fun showEmptyView() {
        binding.rankList.visibility = View.GONE
        binding.errorView.visibility = View.VISIBLE
    }



    /**
     * These functions let SearchResultHandler reach the private empty view, view model and
     * callback without making them public members.
     */
    companion object {
        fun showEmptyViewOf(fragment: SearchRankFragment) {
            fragment.showEmptyView()
        }

        fun getSearchViewModelOf(fragment: SearchRankFragment): SearchViewModel {
            return fragment.searchViewModel
        }

        fun getCellListenerRef(fragment: SearchRankFragment): WeakReference<SearchRankRow.RankRowCallback> {
            return fragment.cellListenerRef
        }
    }
}
