package kr.co.garmelix.pooqV2.presentation.search.rank.adapter

import androidx.lifecycle.Observer

import kr.co.garmelix.pooqV2.presentation.search.rank.SearchRankRow

import kr.co.garmelix.pooqV2.data.model.search.SearchListResponse
import kr.co.garmelix.pooqV2.presentation.search.rank.adapter.SearchRankFragment.Companion.getCellListenerRef
import kr.co.garmelix.pooqV2.presentation.search.rank.adapter.SearchRankFragment.Companion.getSearchViewModelOf
import kr.co.garmelix.pooqV2.presentation.search.rank.adapter.SearchRankFragment.Companion.showEmptyViewOf

/**
 * SearchViewModel.getRankList 로 조회한 랭킹 아이템들을 처리
 * 이 클래스는 결과를 받아서 [SearchListResponse] 아이템들을 어댑터에 추가
 * @param adapter [SearchRankAdapter] 아이템들을 추가할 어댑터
 * @param fragment [SearchRankFragment] 보여줄 프래그먼트
 * */
internal class SearchResultHandler(private val adapter: SearchRankAdapter, private val fragment: SearchRankFragment) : Observer<SearchListResponse> {
    override fun onChanged(response: SearchListResponse) {
        // With no list at all, with or without an error, the empty view is shown and loading is
        // finished.
        if (response.result == null || response.result!!.cellToplist == null) {
            getSearchViewModelOf(fragment).finishLoading()
            showEmptyViewOf(fragment)
            return
        }

        var count = 0
        try {
            // A count that fails to parse stays 0 and is treated as empty.
            count = response.result!!.cellToplist!!.count.toInt()
        } catch (e: Exception) {
        }
        if (response.result!!.cellToplist != null && count > 0) {
            for (item in response.result!!.cellToplist!!.celllist) {
                val row = SearchRankRow.RankRow(item)
                // The callback may be null if the reference has been cleared.
                row.setCallback(getCellListenerRef(fragment).get())
                // Rows are appended; the adapter is not cleared first.
                adapter.addRow(row)
            }

            adapter.notifyDataSetChanged()
        } else {
            showEmptyViewOf(fragment)
        }
        // Reached on both the filled path and the zero-count path.
        getSearchViewModelOf(fragment).finishLoading()
    }
}
