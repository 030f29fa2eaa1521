/*
 * Lists genre filter items in a RecyclerView and reports a tapped item to doOnClick. Each row
 * shows the item's title. It is drawn larger and white when the item matches selectedItem, and
 * smaller and neutral otherwise. The selected item is fixed at construction. isSelected compares
 * each row against it during binding.
 */
package kr.co.garmelix.pooqV2.presentation.dialog.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.model.list.FilterItemListDto
import kr.co.garmelix.pooqV2.databinding.ItemLiveGenreFilterBinding

class LiveGenreFilterAdapter(
    private val filterItemList: List<FilterItemListDto>,
    private val selectedItem: FilterItemListDto,
    private val doOnClick: (FilterItemListDto) -> Unit,
) : RecyclerView.Adapter<LiveGenreFilterAdapter.LiveGenreFilterViewHolder>() {
    /**
     * An item matches on equal non-empty apiParameters first, then on equal non-empty apiPath. For
     * example, an item with null apiParameters but the same apiPath as the selection still counts
     * as selected. Two items whose fields are both null never match.
     */
    private fun isSelected(item: FilterItemListDto): Boolean {
        if (item.apiParameters.isNullOrEmpty().not() &&
            item.apiParameters == selectedItem.apiParameters
        ) return true

        if (item.apiPath.isNullOrEmpty().not() &&
            item.apiPath == selectedItem.apiPath
        ) return true

        return false
    }

    override fun onBindViewHolder(holder: LiveGenreFilterViewHolder, position: Int) {
        holder.bind(filterItemList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveGenreFilterViewHolder {
        val binding = DataBindingUtil.inflate<ItemLiveGenreFilterBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_live_genre_filter,
            parent,
            false
        )

        return LiveGenreFilterViewHolder(binding)
    }

    /**
     * One row is shown per list entry.
     */
    override fun getItemCount(): Int = filterItemList.size

    /**
     * This is declared inner so bind can reach the adapter's isSelected and doOnClick.
     */
    inner class LiveGenreFilterViewHolder(
        private val binding: ItemLiveGenreFilterBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(filterItemListDto: FilterItemListDto) {
            binding.tvGenre.apply {
                context?.let {
                    if (isSelected(filterItemListDto)) {
                        // The TextView textSize property is in sp, so the selected row uses 20sp
                        // against 16sp for the others.
                        textSize = 20.0f
                        // -1 is the fallback colour used when resources are null.
                        setTextColor(it.resources?.getColor(R.color.white) ?: -1)
                    } else {
                        textSize = 16.0f
                        setTextColor(it.resources?.getColor(R.color.neutral_80) ?: -1)
                    }
                }

                // The listener is replaced on every bind, so a recycled row reports its current
                // item.
                setOnClickListener {
                    doOnClick(filterItemListDto)
                }
            }

            // The text is assigned only for a non-empty title. Otherwise the view's existing text
            // is left unchanged.
            filterItemListDto.title.takeIf { it.isNullOrEmpty().not() }
                ?.let { binding.tvGenre.text = filterItemListDto.title }
        }
    }
}
