/*
 * Shows the filter items in a list inside the dialog. The caller first passes the selected item,
 * the list and a pick callback through setFilterData. onViewCreated then builds a RecyclerView in
 * code, gives the adapter all three and adds the list to the inflated root. The data lives only in
 * fields, so a dialog shown without it closes at once.
 */
package kr.co.garmelix.pooqV2.presentation.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kr.co.garmelix.pooqV2.data.model.list.FilterItemListDto
import kr.co.garmelix.pooqV2.databinding.DialogLiveGenreFilterBinding
import kr.co.garmelix.pooqV2.presentation.base.BaseDialog
import kr.co.garmelix.pooqV2.presentation.dialog.adapter.LiveGenreFilterAdapter

/**
 * Genre filter of the live detail screen: lists the filter items, marks the selected one and hands
 * the picked item to the caller, which closes the dialog.
 */
class LiveGenreFilterDialog : BaseDialog() {

    private var selectedItem: FilterItemListDto? = null
    private var filterItemList: List<FilterItemListDto> = emptyList()
    private var onPick: ((FilterItemListDto) -> Unit)? = null
    private var binding: DialogLiveGenreFilterBinding? = null

    /**
     * Call before the dialog's view is created, because the adapter is built once from these
     * values.
     */
    fun setFilterData(
        selected: FilterItemListDto,
        list: List<FilterItemListDto>,
        onPick: (FilterItemListDto) -> Unit,
    ) {
        selectedItem = selected
        filterItemList = list
        this.onPick = onPick
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DialogLiveGenreFilterBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A back press or an outside tap closes the dialog without calling onPick.
        setCancelable(true)

        val selected = selectedItem
        val pick = onPick
        // Recreated after process death the dialog has no data and closes.
        if (selected == null || pick == null) {
            dismissAllowingStateLoss()
            return
        }
        // The list is created here rather than in the layout. It is added below to the root, which
        // must be a ViewGroup for the cast, and fills it in both directions.
        val list = RecyclerView(view.context).apply {
            layoutManager = LinearLayoutManager(view.context)
            adapter = LiveGenreFilterAdapter(filterItemList, selected, pick)
        }
        (view as ViewGroup).addView(
            list,
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment no longer holds the destroyed view hierarchy.
        binding = null
    }
}
