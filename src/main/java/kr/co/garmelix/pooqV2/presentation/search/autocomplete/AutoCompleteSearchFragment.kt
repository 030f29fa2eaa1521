/*
 * Shows autocomplete search results as a grid of tappable cells, passing taps on to cell
 * navigation and action logging. newInstance or updateSearch keeps the keyword and
 * SearchListResponse in the fragment's arguments. restoreFromBundle turns that response into
 * adapter rows whenever the view is created or new results arrive. The SearchViewModel, shared
 * through the parent fragment, supplies the keyboard state that the scroll listener checks.
 */
package kr.co.garmelix.pooqV2.presentation.search.autocomplete

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import actionlog.ActionLogger
import kr.co.garmelix.pooqV2.data.model.band.CelllistDto
import kr.co.garmelix.pooqV2.data.model.search.SearchListResponse
import kr.co.garmelix.pooqV2.databinding.FragmentAutoCompleteSearchBinding
import kr.co.garmelix.pooqV2.presentation.search.SearchViewModel
import kr.co.garmelix.pooqV2.presentation.search.autocomplete.adapter.AutoCompleteSearchAdapter
import kr.co.garmelix.pooqV2.presentation.search.hideKeyboard
import kr.co.garmelix.pooqV2.presentation.search.openCell
import kr.co.garmelix.pooqV2.presentation.search.putArguments
import kr.co.garmelix.pooqV2.utils.Utils
import kr.co.garmelix.pooqV2.presentation.util.AppFlags
import kr.co.garmelix.pooqV2.remote.model.EventListDto

class AutoCompleteSearchFragment : Fragment() {

    private val tag = AutoCompleteSearchFragment::class.simpleName!!

    private lateinit var binding: FragmentAutoCompleteSearchBinding

    /**
     * Scoped to the parent fragment's ViewModelStore, so fragments under the same parent get the
     * same SearchViewModel. The factory runs only when that store does not yet hold one.
     */
    private val searchViewModel by lazy {
        ViewModelProvider(requireParentFragment(), object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return SearchViewModel() as T
            }
        })[SearchViewModel::class.java]
    }

    private val cellClickListener = object : SearchAutoCompleteRow.CellClickListener {
        override fun onCellClick(cellListDto: CelllistDto) {
            // The window token is null when the view is not attached; the keyboard is then left
            // alone, but navigation and logging still happen.
            requireView().windowToken?.let { it.hideKeyboard(requireContext()) }
            requireActivity().openCell(cellListDto)
            navigateToEvent(cellListDto.onNavigationEvent)
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // 스크롤이 시작될 때 키보드가 보이는 상태라면 키보드를 숨긴다.
            if (newState != RecyclerView.SCROLL_STATE_IDLE && searchViewModel.keyboardShown.value == true) {
                requireView().windowToken.hideKeyboard(requireContext())
            }
        }
    }

    private fun registerScrollListener() {
        binding.autoSearchList.addOnScrollListener(scrollListener)
    }

    private fun unregisterScrollListener() {
        binding.autoSearchList.removeOnScrollListener(scrollListener)
    }

    @Suppress("DEPRECATION") // getParcelable
    private fun restoreFromBundle(data: Bundle?) {
        data ?: return
        val keyword = data.getString(KEY_KEYWORD)
        // Returns without touching the adapter when the bundle has no SearchListResponse under
        // KEY_DATA, so a missing or partial bundle leaves the current rows as they are.
        val rawData = data.getParcelable<SearchListResponse>(KEY_DATA) ?: return
        val cellList = rawData.result.cellToplist.celllist
        val adapter = binding.autoSearchList.adapter
        if (adapter is AutoCompleteSearchAdapter) {
            cellList.forEach {
                // Each cell takes the cell type of its enclosing list before it is wrapped in a
                // row, and every row shares the one cellClickListener.
                it.cellType = rawData.result.cellToplist.cellType
                SearchAutoCompleteRow.CellItemImpl(it).run {
                    setClickListener(cellClickListener)
                    adapter.addRow(this)
                }
            }
            adapter.notifyDataSetChanged()
        }
    }

    private fun navigateToEvent(eventListDto: EventListDto?) {
        eventListDto?.let {
            ActionLogger.log(it)
        }
    }

    fun updateSearch(keyword: String, searchData: SearchListResponse) {
        (binding.autoSearchList.adapter as? AutoCompleteSearchAdapter)?.clearRows(false)
        // Storing the new results in arguments lets onViewCreated rebuild the same rows if the
        // view is recreated later.
        arguments = arguments.putArguments {
            it.putString(KEY_KEYWORD, keyword)
            it.putParcelable(KEY_DATA, searchData)
        }
        arguments?.let { restoreFromBundle(it) }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Seven columns on tablets and three otherwise, matching the count used when the layout
        // manager is first built.
        layoutManager.spanCount = if (AppFlags.isTablet) 7 else 3
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentAutoCompleteSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unregisterScrollListener()
        // The lazily built layout manager outlives the view, and RecyclerView rejects a layout
        // manager that is still attached to another list. So it is detached here before
        // onViewCreated reattaches it to the new list.
        binding.autoSearchList.layoutManager = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.autoSearchList.layoutManager = layoutManager
        binding.autoSearchList.addItemDecoration(
            GridSpacingItemDecoration(
                Utils.dpToPx(requireContext(), 8f), Utils.dpToPx(requireContext(), 20f)
            )
        )
        binding.autoSearchList.adapter = AutoCompleteSearchAdapter()
        // The adapter must be set first, because restoreFromBundle adds rows only when the list's
        // adapter is an AutoCompleteSearchAdapter.
        arguments?.let { restoreFromBundle(it) }
        registerScrollListener()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let { restoreFromBundle(it) }
    }

    private val layoutManager: GridLayoutManager by lazy {
        GridLayoutManager(
            requireContext(), if (AppFlags.isTablet) 7 else 3,
            GridLayoutManager.VERTICAL, false
        )
    }

    companion object {
        private val KEY_KEYWORD = "keyword"
        private val KEY_DATA = "data"

        fun newInstance(keyword: String, data: SearchListResponse) =
            AutoCompleteSearchFragment().apply {
                // Arguments set here are read back in onViewCreated, so the first display already
                // shows these results.
                arguments = arguments.putArguments {
                    it.putString(KEY_KEYWORD, keyword)
                    it.putParcelable(KEY_DATA, data)
                }
            }
    }
}
