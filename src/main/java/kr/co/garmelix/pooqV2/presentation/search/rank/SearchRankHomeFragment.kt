/*
 * Builds the search home screen: a row with a series tag and a movie tag, plus a tab strip linked
 * to a pager of rank categories. A tag click passes through bindTagRow's click handler and the
 * row's listener to tagListener, which asks the parent NavSearchFragment to open tag search. Pager
 * pages come from SearchHomeRankAdapter, which gets cellListener, and each tab title is read from
 * RankCategory by its position. The SearchViewModel is looked up lazily from the parent fragment's
 * store, so it is shared with any other code that uses that same owner.
 */
package kr.co.garmelix.pooqV2.presentation.search.rank

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModel
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.model.band.CelllistDto
import kr.co.garmelix.pooqV2.databinding.FragmentSearchHomeBinding
import kr.co.garmelix.pooqV2.presentation.search.NavSearchFragment
import kr.co.garmelix.pooqV2.presentation.search.SearchViewModel
import kr.co.garmelix.pooqV2.presentation.search.hideKeyboard
import kr.co.garmelix.pooqV2.presentation.search.openCell
import kr.co.garmelix.pooqV2.presentation.search.rank.adapter.SearchHomeRankAdapter
import kr.co.garmelix.pooqV2.utils.DebugLogger

import actionlog.ActionLogger

class SearchRankHomeFragment : Fragment() {
    private lateinit var binding: FragmentSearchHomeBinding
    private val className = SearchRankHomeFragment::class.simpleName!!
    /**
     * The lookup runs on first access, so the fragment must be nested by then or
     * requireParentFragment throws. The factory runs only when the parent's store has no
     * SearchViewModel yet; otherwise the existing instance is returned.
     */
    private val searchViewModel: SearchViewModel by lazy {
        val vm = requireParentFragment().run {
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
        // binding is lateinit, so touching it before this line throws.
        binding = FragmentSearchHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val tagRow = SearchRankRow.TagRow(
            TagItem.Series(resources),
            TagItem.Movie(resources)
        )
        // The click handlers read the listener through getListener at click time; with no listener
        // set, a tag click would only hide the keyboard.
        tagRow.setListener(tagListener)
        bindTagRow(tagRow, binding.viewTag)

        // 랭킹
        val tabs = binding.tabRankCategory
        val pager = binding.vpRankCategory
        // The child fragment manager and this fragment's lifecycle make the rank pages children of
        // this fragment, which SearchRankFragment depends on to find its view model.
        pager.adapter = SearchHomeRankAdapter(childFragmentManager, lifecycle, cellListener)

        // Each tab title is taken from RankCategory by position, so the adapter must not report
        // more pages than RankCategory has entries.
        TabLayoutMediator(tabs, pager) { tab, position ->
            configureTab(this, tab, position)
        }.attach()
    }


    private val tagListener = object : SearchRankRow.TagListener {
        override fun onTagClick(tagItem: TagItem) {
            val parentFragment = parentFragment
            // Clicks do nothing, and log nothing, unless the parent is a NavSearchFragment.
            if (parentFragment is NavSearchFragment) {
                // A Series tag maps to 0 and any other tag maps to 1, for example the Movie tag.
                parentFragment.openTagSearchActivity(true, if (tagItem is TagItem.Series) 0 else 1)

                // 액션 로깅
                ActionLogger.logTagClick(tagItem)
            }
        }
    }

    private val cellListener = object : SearchRankRow.RankRowCallback {
        override fun onCellClick(cellListDto: CelllistDto) {
            DebugLogger.logDebug(className, "onCellClick : $cellListDto")
            // windowToken is null when the view is not attached to a window, and then the keyboard
            // step is skipped.
            requireView().windowToken?.also {
                it.hideKeyboard(requireContext())
            }
            requireActivity().openCell(cellListDto)

            // 액션 로깅은 SearchRankFragment에서 처리함
        }

        override fun onScroll() {
            // The keyboard is hidden on scroll only when the shared view model reports it as
            // shown; a null value counts as not shown.
            if (searchViewModel.keyboardShown.value == true) {
                requireView().windowToken?.also {
                    it.hideKeyboard(requireContext())
                }
            }
        }

    }


    /**
     * 태그 뷰 바인딩
     * @param row
     * @param view
     */
    private fun bindTagRow(row: SearchRankRow.TagRow, view: View) {
        // The tag view must contain tag_series and tag_movie, and each must contain iv_tag and
        // tv_tag; requireViewById throws if any of them is missing.
        val tagSeries = view.requireViewById<View>(R.id.tag_series)
        val tagMovie = view.requireViewById<View>(R.id.tag_movie)
        // 시리즈 태그 아이콘과 텍스트 설정
        tagSeries.requireViewById<ImageView>(R.id.iv_tag).setImageDrawable(row.getSeriesTag().getIcon())
        tagSeries.requireViewById<TextView>(R.id.tv_tag).text = row.getSeriesTag().getTitle()
        // 영화 아이콘과 텍스트 설정
        tagMovie.requireViewById<ImageView>(R.id.iv_tag).setImageDrawable(row.getMovieTag().getIcon())
        tagMovie.requireViewById<TextView>(R.id.tv_tag).text = row.getMovieTag().getTitle()

        // 시리즈, 영화 클릭 리스너 설정
        tagSeries.setOnClickListener { onTagSeriesClick(row, it) }
        tagMovie.setOnClickListener { onTagMovieClick(row, it) }
    }


    /**
     * These helpers take the row and the view as arguments instead of reading fragment state.
     */
    companion object {
        /**
         * 시리즈 태그 클릭 처리
         */
        private fun onTagSeriesClick(row: SearchRankRow.TagRow, view: View) {
            // The keyboard is hidden before the listener runs, so a click always closes it even
            // when no listener is set.
            hideKeyboard(view)
            row.getListener()?.onTagClick(row.getSeriesTag())
        }

        /**
         * 영화 태그 클릭 처리
         */
        private fun onTagMovieClick(row: SearchRankRow.TagRow, view: View) {
            hideKeyboard(view)
            row.getListener()?.onTagClick(row.getMovieTag())
        }

        private fun configureTab(fragment: SearchRankHomeFragment, tab: TabLayout.Tab, position: Int) {
            // RankCategory.id is used as a string resource id; for example, position 0 shows the
            // title of the first RankCategory entry.
            tab.text = fragment.resources.getString(RankCategory.values()[position].id)
        }
    }
}
