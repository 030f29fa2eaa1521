/*
 * Feeds a RecyclerView of sections. getItemViewType maps each MultiSectionListDto's cellType
 * string to a numeric code, onCreateViewHolder inflates the matching data-binding layout, and
 * onBindViewHolder fills it. Many band and banner types hand their content event and position to
 * the callback's onItemIndexSelected when their cell list is missing. When cells exist but
 * isDisplayedCellList is false, the bind sets the flag and writes the dto back through updateItem.
 * Callbacks are held weakly, set on bindings when views attach and cleared when they detach.
 * Nested band views share one RecycledViewPool, and the host passes its RecyclerView to
 * updateVisibleBands, detachBannerTextBands and stopAutoScroll.
 */
package kr.co.garmelix.pooqV2.presentation.navigation.adapter

import android.content.DialogInterface
import android.content.res.Configuration
import android.content.res.Resources
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import java.lang.ref.WeakReference
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr
import kr.co.garmelix.pooqV2.data.model.band.BandDto
import kr.co.garmelix.pooqV2.data.model.band.ButtonInfoDto
import kr.co.garmelix.pooqV2.data.model.band.CelllistDto
import kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionListDto
import kr.co.garmelix.pooqV2.databinding.ItemBand23CategoryRecentlyBinding
import kr.co.garmelix.pooqV2.databinding.ItemBlank10Binding
import kr.co.garmelix.pooqV2.databinding.ItemBlank70Binding
import kr.co.garmelix.pooqV2.databinding.ItemCellBandTitleBinding
import kr.co.garmelix.pooqV2.databinding.ItemMultiSectionBand1Binding
import kr.co.garmelix.pooqV2.databinding.ItemMultiSectionBand41Binding
import kr.co.garmelix.pooqV2.databinding.ItemMultiSectionBannerBinding
import kr.co.garmelix.pooqV2.databinding.ItemMultiSectionBannerButtonBinding
import kr.co.garmelix.pooqV2.databinding.ItemMultiSectionBigBannerBinding
import kr.co.garmelix.pooqV2.databinding.ItemMultiSectionCustomerBinding
import kr.co.garmelix.pooqV2.databinding.ItemMultiSectionFooterBinding
import kr.co.garmelix.pooqV2.databinding.ItemMultiSectionFooterMovieBinding
import kr.co.garmelix.pooqV2.databinding.ItemMultiSectionMultibannerBinding
import kr.co.garmelix.pooqV2.databinding.ItemMultiSectionText1Binding
import kr.co.garmelix.pooqV2.databinding.ItemMultisectionHighlightBinding
import kr.co.garmelix.pooqV2.databinding.ItemMultisectionHighlightTabletBinding
import kr.co.garmelix.pooqV2.databinding.ItemMyMenuProfileBinding
import kr.co.garmelix.pooqV2.databinding.ItemSearchChangeKeywordBinding
import kr.co.garmelix.pooqV2.databinding.ItemSearchResultListBinding
import kr.co.garmelix.pooqV2.databinding.ItemWavveonExitBinding
import kr.co.garmelix.pooqV2.databinding.ViewCategoryBand24Binding
import kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener
import kr.co.garmelix.pooqV2.presentation.search.adapter.SearchCustomerAdapter
import kr.co.garmelix.pooqV2.presentation.util.AppFlags
import kr.co.garmelix.pooqV2.presentation.util.BandUtils
import kr.co.garmelix.pooqV2.presentation.util.SimpleDiffCallback
import kr.co.garmelix.pooqV2.presentation.util.debug.DebugReporter
import kr.co.garmelix.pooqV2.utils.DebugLogger
import kr.co.garmelix.pooqV2.utils.ImageLoader
import kr.co.garmelix.pooqV2.utils.Utils
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventLogger

/**
 * Takes the section callback and an optional debug reporter and wraps both in WeakReference at
 * once. The adapter never keeps them alive, and each use goes through get() with a null-safe call
 * that does nothing once they are gone.
 */
@StabilityInferred(parameters = 0)
class MultiSectionAdapter(multiSectionCallback: DebouncedItemListener, aPITrackingCallback: DebugReporter?) : RecyclerView.Adapter<MultiSectionViewHolder<*>>() {

    companion object {
        /**
         * Holds exactly the 24 codes that getItemViewType can return. Codes 0, 9 and 25 have no
         * layout of their own and get the blank_10 binding from onCreateViewHolder's default
         * branch.
         */
        val viewTypes = arrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 99, 98, 97, 96, 23, 24, 25)
    }

    /**
     * Label passed to DebugLogger by the attach, detach and bind logging.
     */
    private val tag = MultiSectionAdapter::class.simpleName!!

    /**
     * Every callback path in the adapter reads this reference. If the listener has been collected,
     * clicks and content requests do nothing, and binding listeners are set to null.
     */
    private val callbackRef = WeakReference(multiSectionCallback)
    /**
     * Read only when a type-3 band is bound. A null or collected reporter means no long-click
     * listener is installed on that bind.
     */
    private val trackingCallbackRef = WeakReference(aPITrackingCallback)
    /**
     * Backing list in adapter order. Entries may be null: a null entry makes onBindViewHolder
     * return early and makes getItemViewType fall through to code 0.
     */
    private val items = ArrayList<MultiSectionListDto?>()
    /**
     * Handed in onCreateViewHolder to the nested band views of types 3, 15, 16, 23 and 24, so they
     * all draw from one pool.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()
    /**
     * Upper bound on the cells a type-24 band shows. A list of 12 is cut to its first 8 with
     * subList; a list of 5 is passed whole.
     */
    private val maxPreviewCount = 8

    /**
     * Set through setSearchState. Read once per holder when a type-3 binding is created, and on
     * every type-3 bind together with searchTheme.
     */
    private var searchResult: Boolean = false
    private var searchTheme: Boolean = false
    /**
     * Read when a type-3 holder is created and on every type-7 bind. setSearchInfo must therefore
     * run before holders are made for the keyword to reach type-3 band views.
     */
    private var searchKeyword: String = ""
    /**
     * Shown as the count on the type-99 header each time it is bound.
     */
    private var searchCount = 0
    private var searchTabName: String = ""
    /**
     * Passed, together with searchKeyword, to the customer view on each type-7 bind; may be null.
     */
    var searchSupportListener: SearchCustomerAdapter.OnSearchSupportListener? = null
    private val mCache = HashMap<Any, Any>()

    /**
     * Reads the section at the position captured when the long-click listener was set, and passes
     * its title and content URL to the reporter. Missing event flags default to true. Any
     * exception, such as an out-of-range index, is printed and ignored.
     */
    private fun onItemLongClick(adapter: MultiSectionAdapter, position: Int, reporter: DebugReporter, view: View): Boolean {
        try {
            val title = adapter.items[position]?.title
            val onContentEvent = adapter.items[position]?.onContentEvent
            reporter.report(title, onContentEvent?.url, onContentEvent?.isAddCommonParams() ?: true, onContentEvent?.isAddCredential() ?: true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Returns false, so the long click is not consumed.
        return false
    }

    /**
     * Forwards the section's onViewMoreEvent to onItemSelected; set on the type-3 more layout.
     */
    private fun onViewMoreClick(adapter: MultiSectionAdapter, dto: MultiSectionListDto, view: View) {
        adapter.callbackRef.get()?.onItemSelected(dto.onViewMoreEvent)
    }

    /**
     * Hands the whole section to onListLoaded; set on the type-3 header layout.
     */
    private fun onItemClick(adapter: MultiSectionAdapter, dto: MultiSectionListDto, view: View) {
        adapter.callbackRef.get()?.onListLoaded(dto)
    }

    /**
     * Listener body for the two-button dialog that onButtonClick opens for a major confirmation.
     */
    private fun onConfirmResult(
        adapter: MultiSectionAdapter,
        buttonInfo: ButtonInfoDto,
        band: BandDto,
        dialog: DialogInterface,
        which: Int
    ) {
        // Only a which value of 11 triggers clickSection, with the button's navigation and click
        // events and the band's cellType. Any other value leaves the dialog result unused.
        if (which == 11) {
            adapter.callbackRef.get()?.clickSection(buttonInfo.onNavigationEvent, buttonInfo.onClickEvent, band.cellType)
        }
    }

    /**
     * Sends a cell's navigation event, click event and cellType to clickSection. Used for a type-2
     * banner whose cells were already displayed.
     */
    private fun onCellClick(adapter: MultiSectionAdapter, dto: CelllistDto, view: View) {
        adapter.callbackRef.get()?.clickSection(dto.onNavigationEvent, dto.onClickEvent, dto.cellType)
    }

    /**
     * Same forwarding as onCellClick. Used for a type-2 banner on the bind that first marks its
     * cells displayed.
     */
    private fun onCellLinkClick(adapter: MultiSectionAdapter, dto: CelllistDto, view: View) {
        adapter.callbackRef.get()?.clickSection(dto.onNavigationEvent, dto.onClickEvent, dto.cellType)
    }

    /**
     * Binds a type-10 section. The banner view gets the current callback on every bind, then one
     * of three cases runs. Displayed non-empty cells are bound directly. A null or empty list asks
     * the callback for content. A non-empty list not yet shown is marked displayed, written back
     * and bound.
     */
    private fun bindBand41(binding: ItemMultiSectionBand41Binding, item: MultiSectionListDto, adapterPosition: Int) {
        binding.bannerView.setCallback(callbackRef.get())
        if (item.isDisplayedCellList && item.mCellList != null && item.mCellList.size > 0) {
            binding.bannerView.bindCells(item.mCellList)
        } else if (item.mCellList == null || item.mCellList.size == 0) {
            callbackRef.get()?.onItemIndexSelected(item.onContentEvent, adapterPosition)
        } else {
            // Setting the flag before updateItem means later binds of this position take the first
            // branch.
            item.isDisplayedCellList = true
            updateItem(adapterPosition, item)
            binding.bannerView.bindCells(item.mCellList)
        }
    }

    /**
     * Collapses a holder by hiding it and setting its height to 0; the holder needs non-null
     * layout params. The type-3 bind reverses this when the band later has cells.
     */
    private fun hideHolderItem(holder: MultiSectionViewHolder<*>) {
        holder.itemView.visibility = View.GONE
        holder.itemView.layoutParams.height = 0
    }

    /**
     * Alias used by the type-2 and type-3 binds, always through itemView.post.
     */
    private fun hideHolder(holder: MultiSectionViewHolder<*>) = hideHolderItem(holder)

    /**
     * Collapses the item view of a hidden tablet highlight band, clearing its margins as well as
     * its height so it takes no space.
     */
    private fun hideTabletView(view: View) {
        view.visibility = View.GONE
        // A null layoutParams casts to null, and the safe calls skip the margin and height
        // changes; visibility is still set to GONE.
        val layoutParams: ViewGroup.MarginLayoutParams? = view.layoutParams as ViewGroup.MarginLayoutParams?
        layoutParams?.setMargins(0, 0, 0, 0)
        layoutParams?.height = 0
        view.layoutParams = layoutParams
    }

    /**
     * Same collapse as hideTabletView, applied by the phone highlight bind.
     */
    private fun hideView(view: View) {
        view.visibility = View.GONE
        val layoutParams: ViewGroup.MarginLayoutParams? = view.layoutParams as ViewGroup.MarginLayoutParams?
        layoutParams?.setMargins(0, 0, 0, 0)
        layoutParams?.height = 0
        view.layoutParams = layoutParams
    }

    /**
     * The part of blurImageUrl from its first "/" onward is kept and prefixed with a size segment
     * chosen by AppFlags.isTablet and orientation. For example, "abc/x.jpg" with the flag off
     * gives ".../image/390_432_b20_100/x.jpg". With no "/", indexOf returns -1, substring throws,
     * and the catch returns the input unchanged.
     */
    private fun buildBlurImageUrl(resources: Resources, blurImageUrl: String): String {
        return try {
            // Only the first slash counts: "a/b/c.jpg" keeps "/b/c.jpg".
            val index = blurImageUrl.indexOf("/")
            val url = "https://images.example/v1/thumbnails/image"
            // Tablets choose between two sizes by orientation; phones use one size whatever the
            // orientation.
            if (AppFlags.isTablet) {
                val param = blurImageUrl.substring(index, blurImageUrl.length)
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    url + "/1000_340_b20_100" + param
                } else {
                    url + "/1342_371_b20_100" + param
                }
            } else {
                val param = blurImageUrl.substring(index, blurImageUrl.length)
                url + "/390_432_b20_100" + param
            }
        } catch (e: Exception) {
            e.printStackTrace()
            blurImageUrl
        }
    }

    /**
     * Switches either highlight binding between the title and subtitle shadow placeholders and the
     * real text layouts. Highlight binds pass true while cells are loading and false once cells
     * are set. Any other binding, or null, is ignored.
     */
    private fun setShadowVisible(binding: ViewDataBinding?, isNeededToShowShadow: Boolean) {
        if (binding is ItemMultisectionHighlightBinding) {
            if (isNeededToShowShadow) {
                binding.titleShadow.visibility = View.VISIBLE
                binding.subtitleShadow.visibility = View.VISIBLE
                binding.titleTextLayout.visibility = View.GONE
                binding.subtitleLayout.visibility = View.GONE
            } else {
                binding.titleShadow.visibility = View.GONE
                binding.subtitleShadow.visibility = View.GONE
                binding.titleTextLayout.visibility = View.VISIBLE
                binding.subtitleLayout.visibility = View.VISIBLE
            }
        } else if (binding is ItemMultisectionHighlightTabletBinding) {
            if (isNeededToShowShadow) {
                binding.titleShadow.visibility = View.VISIBLE
                binding.subtitleShadow.visibility = View.VISIBLE
                binding.titleTextLayout.visibility = View.GONE
                binding.subtitleLayout.visibility = View.GONE
            } else {
                binding.titleShadow.visibility = View.GONE
                binding.subtitleShadow.visibility = View.GONE
                binding.titleTextLayout.visibility = View.VISIBLE
                binding.subtitleLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Indents the tablet highlight's background frame from the start by two side paddings plus two
     * cell spacings, and gives the band view an 8dp end padding. The side padding is a share of
     * screen width chosen by orientation. Any failure, such as a frame without margin params, is
     * printed, and the frame's margin is left unchanged.
     */
    private fun applyTabletMargins(binding: ItemMultisectionHighlightTabletBinding) {
        try {
            val resources: Resources = binding.backgroundFrame.context.resources
            val screenWidth: Int = resources.displayMetrics.widthPixels
            val spacingPx: Float = resources.getDimension(R.dimen.cell_spacing)
            val sidePadding: Double
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                // Portrait uses 18% of the width and landscape 15%: a 1600px portrait screen gives
                // 288px, and a 2560px landscape one gives 384px.
                sidePadding = screenWidth * 0.18
            } else {
                sidePadding = screenWidth * 0.15
            }
            binding.bandView.setContentPadding(0, 0, Utils.dpToPx(binding.bandView.context, 8f), 0)
            val params: ViewGroup.MarginLayoutParams =
                binding.backgroundFrame.layoutParams as ViewGroup.MarginLayoutParams
            // Example: 288px side padding and a 16px cell spacing give a start margin of 288*2 +
            // 16*2 = 608px; toInt drops any fraction.
            params.setMargins((sidePadding * 2 + spacingPx * 2).toInt(), 0, 0, 0)
            binding.backgroundFrame.layoutParams = params
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Handles the button on a type-8 banner-button band. The band's confirmation block decides the
     * path. With no confirmation, the click goes straight to clickSection. A minor confirmation
     * shows a toast and navigates. A major one asks first in a two-button dialog.
     */
    fun onButtonClick(view: View, band: BandDto) {
        val buttonInfoDto = band.buttonInfoDto
        // Confirmation is on only when use equals "y" in any case; any other value, "yes"
        // included, skips it.
        val isConfirmUse = "y".equals(buttonInfoDto.confirmation.use, ignoreCase = true)

        if (isConfirmUse) {
            // The positive label comes from resources, while the negative label comes from the
            // dto. With confirmation on and a priority that is neither major nor minor, the click
            // does nothing.
            if ("major".equals(buttonInfoDto.confirmation.priority, ignoreCase = true)) {
                val positive =
                    view.context.getString(R.string.ppv_banner_positive_button)
                Utils.showTwoButtonDialog(
                    view.context,
                    buttonInfoDto.confirmation.guideTitle,
                    buttonInfoDto.confirmation.guideText,
                    positive,
                    buttonInfoDto.confirmation.negative,
                    DialogInterface.OnClickListener { dialog, which ->
                        onConfirmResult(this, buttonInfoDto, band, dialog, which)
                    }
                )
            } else if ("minor".equals(buttonInfoDto.confirmation.priority, ignoreCase = true)) {
                // The toast does not wait for the user; navigation follows at once.
                Toast.makeText(view.context, buttonInfoDto.confirmation.guideText, Toast.LENGTH_SHORT).show()
                callbackRef.get()?.clickSection(buttonInfoDto.onNavigationEvent, buttonInfoDto.onClickEvent, band.cellType)
            }
        } else {
            // Without confirmation, the button events go straight to clickSection with the band's
            // cellType.
            callbackRef.get()?.clickSection(buttonInfoDto.onNavigationEvent, buttonInfoDto.onClickEvent, band.cellType)
        }
    }

    /**
     * Maps a view-type code to its inflated binding, wrapped in a MultiSectionViewHolder. Setup
     * here runs once per holder, not per bind, so state read here, such as search settings,
     * reaches only holders created after it changes. Codes with no case, including 0, 9 and 25,
     * fall back to the blank_10 layout.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MultiSectionViewHolder<*> {
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        return when (viewType) {
            1 -> {
                // 배너 타입 1
                val binding: ItemMultiSectionMultibannerBinding = DataBindingUtil.inflate(
                    layoutInflater, R.layout.item_multi_section_multibanner, viewGroup, false
                )
                // When AppFlags.isTablet is set, the banner frame height becomes wrap content
                // when the holder is created.
                if (AppFlags.isTablet) {
                    val param: ViewGroup.LayoutParams = binding.bannerFrame.layoutParams
                    param.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                MultiSectionViewHolder(binding)
            }

            2 -> {
                // 배너 타입 2
                val binding: ItemMultiSectionBannerBinding = DataBindingUtil.inflate(
                    layoutInflater, R.layout.item_multi_section_banner, viewGroup, false
                )
                MultiSectionViewHolder(binding)
            }

            3 -> {
                // 밴드 타입 1
                val binding: ItemMultiSectionBand1Binding = DataBindingUtil.inflate(
                    layoutInflater, R.layout.item_multi_section_band_1, viewGroup, false
                )
                // The shared pool, the current search keyword and the search-result flag are fixed
                // on this holder at creation; rebinding refreshes neither the keyword nor the
                // flag.
                binding.bandView.setRecycledViewPool(recycledViewPool)
                binding.bandView.setSearchKeyword(searchKeyword)
                binding.isSearchResult = searchResult
                MultiSectionViewHolder(binding)
            }

            4 -> {
                val binding: ItemBlank10Binding = DataBindingUtil.inflate(
                    layoutInflater, R.layout.item_blank_10, viewGroup, false
                )
                MultiSectionViewHolder(binding)
            }

            5 -> {
                val binding: ItemBlank70Binding = DataBindingUtil.inflate(
                    layoutInflater, R.layout.item_blank_70, viewGroup, false
                )
                MultiSectionViewHolder(binding)
            }

            6 -> {
                val binding: ItemMultiSectionText1Binding = DataBindingUtil.inflate(
                    layoutInflater, R.layout.item_multi_section_text_1, viewGroup, false
                )
                MultiSectionViewHolder(binding)
            }

            7 -> {
                val binding: ItemMultiSectionCustomerBinding = DataBindingUtil.inflate(
                    layoutInflater, R.layout.item_multi_section_customer, viewGroup, false
                )
                MultiSectionViewHolder(binding)
            }

            8 -> {
                val binding: ItemMultiSectionBannerButtonBinding = DataBindingUtil.inflate(
                    layoutInflater, R.layout.item_multi_section_banner_button, viewGroup, false
                )
                // The banner-button binding holds this adapter, and onBindViewHolder sets it again
                // on each type-8 bind.
                binding.setAdapter(this)
                MultiSectionViewHolder(binding)
            }

            10 -> {
                // 밴드 아이디 41
                val binding: ItemMultiSectionBand41Binding = DataBindingUtil.inflate(
                    layoutInflater, R.layout.item_multi_section_band_41, viewGroup, false
                )
                MultiSectionViewHolder(binding)
            }

            11 -> {
                // 내정보
                val binding: ItemMyMenuProfileBinding = DataBindingUtil.inflate(
                    layoutInflater, R.layout.item_my_menu_profile, viewGroup, false
                )
                MultiSectionViewHolder(binding)
            }

            12 -> {
                val binding: ItemCellBandTitleBinding = DataBindingUtil.inflate(
                    layoutInflater, R.layout.item_cell_band_title, viewGroup, false
                )
                MultiSectionViewHolder(binding)
            }

            13 -> {
                val binding: ItemWavveonExitBinding = DataBindingUtil.inflate(
                    layoutInflater, R.layout.item_wavveon_exit, viewGroup, false
                )
                MultiSectionViewHolder(binding)
            }

            14 -> {
                val binding: ItemMultiSectionBigBannerBinding = DataBindingUtil.inflate(
                    layoutInflater, R.layout.item_multi_section_big_banner, viewGroup, false
                )
                MultiSectionViewHolder(binding)
            }

            15 -> {
                val binding: ItemMultisectionHighlightBinding = DataBindingUtil.inflate(
                    layoutInflater, R.layout.item_multisection_highlight, viewGroup, false
                )
                // Both highlight layouts share the adapter pool with the type-3, type-23 and
                // type-24 bands.
                binding.bandView.setRecycledViewPool(recycledViewPool)
                MultiSectionViewHolder(binding)
            }

            16 -> {
                val binding: ItemMultisectionHighlightTabletBinding = DataBindingUtil.inflate(
                    layoutInflater, R.layout.item_multisection_highlight_tablet, viewGroup, false
                )
                binding.bandView.setRecycledViewPool(recycledViewPool)
                MultiSectionViewHolder(binding)
            }

            23 -> {
                // 밴드 아이디 23
                val binding: ItemBand23CategoryRecentlyBinding = DataBindingUtil.inflate(
                    layoutInflater, R.layout.item_band23_category_recently, viewGroup, false
                )
                binding.bandView.setRecycledViewPool(recycledViewPool)
                MultiSectionViewHolder(binding)
            }

            24 -> {
                val binding: ViewCategoryBand24Binding = DataBindingUtil.inflate(
                    layoutInflater, R.layout.view_category_band_24, viewGroup, false
                )
                binding.bandView.setRecycledViewPool(recycledViewPool)
                MultiSectionViewHolder(binding)
            }

            96 -> {
                val binding: ItemSearchChangeKeywordBinding = DataBindingUtil.inflate(
                    layoutInflater, R.layout.item_search_change_keyword, viewGroup, false
                )
                MultiSectionViewHolder(binding)
            }

            97 -> {
                val binding: ItemMultiSectionFooterMovieBinding = DataBindingUtil.inflate(
                    layoutInflater, R.layout.item_multi_section_footer_movie, viewGroup, false
                )
                MultiSectionViewHolder(binding)
            }

            98 -> {
                val binding: ItemMultiSectionFooterBinding = DataBindingUtil.inflate(
                    layoutInflater, R.layout.item_multi_section_footer, viewGroup, false
                )
                MultiSectionViewHolder(binding)
            }

            99 -> {
                // 검색 결과 타이틀
                val binding: ItemSearchResultListBinding = DataBindingUtil.inflate(
                    layoutInflater, R.layout.item_search_result_list, viewGroup, false
                )
                MultiSectionViewHolder(binding)
            }

            else -> {
                // Default type
                val binding: ItemBlank10Binding = DataBindingUtil.inflate(
                    layoutInflater, R.layout.item_blank_10, viewGroup, false
                )
                // Types 0, 9 and 25 get this blank layout. onBindViewHolder still runs the type-9
                // and type-25 branches on it, but returns early for type 0.
                MultiSectionViewHolder(binding)
            }
        }
    }

    /**
     * Walks the inclusive adapter range first..last and hands the RecyclerView to every band-1
     * binding whose band view reports viewType 14. An unset bound, or first greater than last,
     * does nothing. A position without a bound holder makes the cast fail, and the catch skips it.
     * Example: first 2 and last 5 checks positions 2, 3, 4 and 5.
     */
    fun updateVisibleBands(recyclerView: RecyclerView, first: Int, last: Int) {
        if (first == RecyclerView.NO_POSITION ||
            last == RecyclerView.NO_POSITION ||
            first > last
        ) {
            return
        }

        for (i in first..last) {
            try {
                val holder = recyclerView.findViewHolderForAdapterPosition(i) as MultiSectionViewHolder<*>
                val binding = holder.binding

                if (binding is ItemMultiSectionBand1Binding) {
                    val bandView = binding.bandView

                    // The band view's own viewType decides here, while detachBannerTextBands
                    // decides by the item's cellType.
                    if (bandView.viewType == 14) {
                        bandView.attachRecyclerView(recyclerView)
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Gives the attached holder's views the current callback. onViewDetachedFromWindow clears the
     * same fields, so a detached view holds no listener. Bindings with no listener, such as
     * blanks, footers and search headers, are left as they are.
     */
    override fun onViewAttachedToWindow(holder: MultiSectionViewHolder<*>) {
        super.onViewAttachedToWindow(holder)
        val binding = holder.binding
        when (binding) {
            is ItemMultiSectionBigBannerBinding -> {
                binding.bigBannerView.setMultiSectionCallback(callbackRef.get())
            }

            is ItemMultiSectionMultibannerBinding -> {
                binding.multiBannerView.setMultiSectionCallback(callbackRef.get())
            }

            is ItemMultiSectionBannerBinding -> {
                binding.listener = callbackRef.get()
            }

            is ItemMultiSectionBannerButtonBinding -> {
            }

            is ItemMultiSectionBand1Binding -> {
                binding.bandView.setBandClickListener(callbackRef.get())
                binding.listener = callbackRef.get()
            }

            is ItemBlank10Binding, is ItemBlank70Binding -> {
            }

            is ItemMultiSectionFooterBinding,
            is ItemMultiSectionFooterMovieBinding,
                -> {}
            is ItemMultiSectionText1Binding -> {
                binding.listener = callbackRef.get()
            }

            is ItemMultiSectionCustomerBinding -> {
                binding.listener = callbackRef.get()
            }

            is ItemSearchResultListBinding,
            is ItemSearchChangeKeywordBinding -> {
            }

            is ItemMultiSectionBand41Binding -> {
                binding.listener = callbackRef.get()
            }

            is ItemMyMenuProfileBinding -> {
                binding.itemListener = callbackRef.get()
                // The type-11 bind also calls onBindingReady, so a profile row gets it on bind and
                // again on attach.
                binding.itemListener?.onBindingReady(binding)
            }

            is ItemCellBandTitleBinding -> {
                binding.handler = callbackRef.get()
            }

            is ItemWavveonExitBinding -> {
                binding.listener = callbackRef.get()
            }

            is ItemBand23CategoryRecentlyBinding -> {
                binding.bandView.setBandClickListener(callbackRef.get())
                binding.eventHandler = callbackRef.get()
            }

            is ViewCategoryBand24Binding -> {
                binding.bandView.setBandClickListener(callbackRef.get())
                binding.listener = callbackRef.get()
            }

            is ItemMultisectionHighlightBinding -> {
                binding.listener = callbackRef.get()
            }

            is ItemMultisectionHighlightTabletBinding -> {
                binding.listener = callbackRef.get()
            }
        }
        DebugLogger.logDebug(tag, "called | onViewAttachedFromWindow : " + holder.binding + " ")
    }

    /**
     * Mirrors onViewAttachedToWindow for the same binding types, setting each listener or callback
     * to null.
     */
    override fun onViewDetachedFromWindow(holder: MultiSectionViewHolder<*>) {
        super.onViewDetachedFromWindow(holder)

        when (val binding = holder.binding) {
            is ItemMultiSectionBigBannerBinding -> {
                binding.bigBannerView.setMultiSectionCallback(null)
            }

            is ItemMultiSectionMultibannerBinding -> {
                binding.multiBannerView.setMultiSectionCallback(null)
            }

            is ItemMultiSectionBannerBinding -> {
                binding.listener = null
            }

            is ItemMultiSectionBannerButtonBinding -> {
            }

            is ItemMultiSectionBand1Binding -> {
                binding.bandView.setBandClickListener(null)
                binding.listener = null
            }

            is ItemBlank10Binding, is ItemBlank70Binding -> {
            }

            is ItemMultiSectionFooterBinding,
            is ItemMultiSectionFooterMovieBinding,
                -> {}
            is ItemMultiSectionText1Binding -> {
                binding.listener = null
            }

            is ItemMultiSectionCustomerBinding -> {
                binding.listener = null
            }
            is ItemSearchResultListBinding,
            is ItemSearchChangeKeywordBinding -> {
            }

            is ItemMultiSectionBand41Binding -> {
                binding.listener = null
            }

            is ItemMyMenuProfileBinding -> {
                // The profile listener gets onBindItem before it is cleared. Reversing these two
                // lines would make the safe call reach nothing.
                binding.itemListener?.onBindItem(binding)
                binding.itemListener = null
            }

            is ItemCellBandTitleBinding -> {
                binding.handler = null
            }

            is ItemWavveonExitBinding -> {
                binding.listener = null
            }

            is ItemBand23CategoryRecentlyBinding -> {
                binding.bandView.setBandClickListener(null)
                binding.eventHandler = null
            }

            is ViewCategoryBand24Binding -> {
                binding.bandView.setBandClickListener(null)
                binding.listener = null
            }

            is ItemMultisectionHighlightBinding -> {
                binding.listener = null
            }

            is ItemMultisectionHighlightTabletBinding -> {
                binding.listener = null
            }
        }
        DebugLogger.logDebug(tag, "called | onViewDetachedFromWindow : " + holder.binding + " ")
    }

    /**
     * Drops the band-1 item and both of its header click listeners, and the type-2 thumbnail
     * listener, before the holder returns to the pool; the next bind sets them again.
     */
    override fun onViewRecycled(holder: MultiSectionViewHolder<*>) {
        val binding = holder.binding
        when (binding) {
            is ItemMultiSectionBand1Binding -> {
                binding.item = null
                binding.moreLayout.setOnClickListener(null)
                binding.headerLayout.setOnClickListener(null)
            }
            is ItemMultiSectionBannerBinding -> {
                binding.thumbnail.setOnClickListener(null)
            }
        }

        super.onViewRecycled(holder)
    }

    /**
     * Marks every row as changed, with no structural change; an empty list sends nothing.
     */
    fun notifyAllChanged() {
        if (items.size > 0) notifyItemRangeChanged(0, items.size)
    }

    /**
     * Replaces the whole list and dispatches the diff against the old one, so RecyclerView gets
     * per-row inserts, removes and changes. A null or empty list is ignored, so this cannot empty
     * the adapter. Moves are not detected, and any exception is printed.
     */
    fun updateItems(list: List<MultiSectionListDto?>?) {
        try {
            if (!list.isNullOrEmpty()) {
                // The diff is computed before items is cleared and refilled, and dispatchUpdatesTo
                // runs after the refill, so the notifications describe the new contents.
                val result = DiffUtil.calculateDiff(SimpleDiffCallback(items, list), false)
                items.clear()
                items.addAll(list)
                result.dispatchUpdatesTo(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only stores the flags; nothing is rebound. searchResult is read when type-3 holders are
     * created, and both flags are read on each type-3 bind.
     */
    fun setSearchState(isSearchResult: Boolean, isSearchTheme: Boolean) {
        searchResult = isSearchResult
        searchTheme = isSearchTheme
    }

    /**
     * Only stores the values. The count shows on the next type-99 bind, and the keyword is read as
     * noted at searchKeyword.
     */
    fun setSearchInfo(keyword: String, searchCnt: Int, searchTabName: String) {
        searchKeyword = keyword
        searchCount = searchCnt
        this.searchTabName = searchTabName
    }

    /**
     * The bind paths call this mid-bind to store a section they have just marked displayed. No
     * notify is sent for an in-range replacement.
     */
    fun updateItem(position: Int, item: MultiSectionListDto) {
        if (items.size > position) {
            items[position] = item
        } else {
            // An out-of-range position does not insert; it only re-notifies the existing rows.
            // Example: with 3 items, position 5 leaves the list alone and marks rows 0 to 2 as
            // changed.
            notifyAllChanged()
        }
    }

    /**
     * Removes from the backing list only; no notify call is made here, and an out-of-range
     * position throws.
     */
    fun removeItem(position: Int) {
        items.removeAt(position)
    }

    override fun getItemCount() = items.size

    /**
     * A null item or a null index both give id 0.
     */
    override fun getItemId(position: Int): Long = items[position]?.index?.toLong() ?: 0

    /**
     * Turns a section's cellType into a view-type code. Comparisons ignore case, except for the
     * two startsWith checks. A missing section or cellType counts as the empty string and yields
     * 0.
     */
    override fun getItemViewType(position: Int): Int {
        val dto = getItem(position)

        val cellType = dto?.cellType ?: ""

        // Exact names such as band_23, band_24, band_41, band_61 and band_highlight are all tested
        // before the generic band_ fallback, so they never reach code 3.
        return if (cellType.equals("banner_text", ignoreCase = true)) {
            14
        } else if (cellType.equals("banner_1", ignoreCase = true)) {
            1
        } else if (cellType.equals("banner_2", ignoreCase = true)) {
            2
        } else if (cellType.equals("band_61", ignoreCase = true)) {
            8
        } else if (cellType.equals("band_41", ignoreCase = true)) {
            10
        } else if (cellType.equals("blank_10", ignoreCase = true)) {
            4
        } else if (cellType.equals("blank_70", ignoreCase = true)) {
            5
        } else if (cellType.equals("footer", ignoreCase = true)) {
            98
        } else if (cellType.equals("footer_movie", ignoreCase = true)) {
            97
        } else if (cellType.equals("titleonly", ignoreCase = true)) {
            6
        } else if (cellType.equals("customer", ignoreCase = true)) {
            7
        } else if (cellType.equals("header", ignoreCase = true)) {
            99
        } else if (cellType.equals("changekeyword", ignoreCase = true)) {
            // Case-sensitive prefix: "band_99x" gives 9, but "BAND_99" fails here and also fails
            // the later case-sensitive band_ check, so it yields 0.
            96
        } else if (cellType.startsWith("band_99")) {
            9
        } else if (cellType.equals("band_23", ignoreCase = true)) {
            23
        } else if (cellType.equals("band_24", ignoreCase = true)) {
            24
        } else if (cellType.equals("band_highlight", ignoreCase = true)) {
            // Highlight bands switch between the tablet layout (16) and the phone layout (15) on
            // AppFlags.isTablet. The flag is read each time a type is requested.
            if (AppFlags.isTablet) {
                16
            } else {
                15
            }
        } else if (cellType.equals("user_info", ignoreCase = true)) {
            11
        } else if (cellType.equals("text_button", ignoreCase = true)) {
            12
        } else if (cellType.equals("text_button_2", ignoreCase = true)) {
            13
        } else if (cellType.equals("floating_banner_1", ignoreCase = true)) {
            25
        } else {
            // Fallback: "band_12" gives 3 and binds as a generic band; "promo" or "" gives 0.
            if (cellType.startsWith("band_")) 3 else 0
        }
    }

    /**
     * Appends only entries not already present by equals, sending one insert per append at the new
     * last index. Example: items [A] and list [B, A, B] add only B, giving [A, B] and one insert
     * at 1.
     */
    fun addItems(list: List<MultiSectionListDto?>) {
        for (i in list.indices) {
            if (!items.contains(list[i])) {
                items.add(list[i])
                notifyItemInserted(items.size - 1)
            }
        }
    }

    /**
     * Calls release on the nested band view of each child the RecyclerView currently has, for the
     * six band bindings listed. Holders not attached as children are not reached.
     */
    fun stopAutoScroll(recyclerView: RecyclerView) {
        for (i in recyclerView.children) {
            val holder = recyclerView.getChildViewHolder(i)
            if (holder != null && holder is MultiSectionViewHolder<*>) {
                val binding = holder.binding

                when (binding) {
                    is ItemMultiSectionBannerButtonBinding -> {
                        binding.bandView.release()
                    }

                    is ItemMultiSectionBand1Binding -> {
                        binding.bandView.release()
                    }

                    is ItemBand23CategoryRecentlyBinding -> {
                        binding.bandView.release()
                    }

                    is ViewCategoryBand24Binding -> {
                        binding.bandView.release()
                    }

                    is ItemMultisectionHighlightBinding -> {
                        binding.bandView.release()
                    }

                    is ItemMultisectionHighlightTabletBinding -> {
                        binding.bandView.release()
                    }
                }
            }
        }
    }

    /**
     * Any lookup failure, out of range included, yields null instead of throwing; getItemViewType
     * depends on this for missing positions.
     */
    fun getItem(index: Int): MultiSectionListDto? {
        try {
            return items[index]
        } catch (e: Exception) {
        }
        return null
    }

    /**
     * A null item, or a holder that is not bound for a type-14 position, throws. The exception
     * skips only that position.
     */
    fun detachBannerTextBands(recyclerView: RecyclerView) {
        // Unlike updateVisibleBands, this scans every index and picks rows by
        // BandUtils.getViewType of the cellType, not by the band view's viewType.
        for (i in 0 until items.size) {
            try {
                if (BandUtils.getViewType(items[i]!!.cellType) == 14) {
                    val holder = recyclerView.findViewHolderForAdapterPosition(i) as MultiSectionViewHolder<*>
                    (holder.binding as ItemMultiSectionBand1Binding).bandView.detachRecyclerView()
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Binds a section by the holder's view-type code. Many branches follow one of three states:
     * cells present and displayed; cells missing, so content is requested; or cells present but
     * not yet displayed, which sets the flag, writes back through updateItem and binds. Each
     * handled code ends by dispatching the section's onDisplay event.
     */
    override fun onBindViewHolder(viewHolder: MultiSectionViewHolder<*>, position: Int) {
        val viewType = viewHolder.itemViewType

        DebugLogger.logDebug(tag, "onBindViewHolder : " + viewHolder.binding)
        // A holder without a binding, or an unset position, binds nothing.
        if (viewHolder.binding == null || position == RecyclerView.NO_POSITION) {
            return
        }

        // A null section returns here, before the onDisplay dispatch at the end.
        val dto = items[position] ?: return
        when (viewType) {
            1 -> {
                // 밴드타입 1
                val binding = (viewHolder.binding) as ItemMultiSectionMultibannerBinding
                val cellList = dto.mCellList

                // A displayed list, even an empty one, sets the banners. A null list requests
                // content. A list not yet displayed is flagged, stored and set.
                if (dto.isDisplayedCellList && cellList != null) {
                    binding.multiBannerView.setBanners(cellList)
                } else if (dto.mCellList == null) {
                    callbackRef.get()?.onItemIndexSelected(dto.getOnContentEvent(), position)
                } else {
                    dto.isDisplayedCellList = true
                    updateItem(position, dto)
                    binding.multiBannerView.setBanners(dto.mCellList)
                }
            }

            2 -> {
                // 밴드타입 2
                val binding = (viewHolder.binding) as ItemMultiSectionBannerBinding
                val cellList = dto.mCellList

                // Only the first cell is shown, and its thumbnail click goes to onCellClick.
                if (dto.isDisplayedCellList && cellList != null && cellList.size > 0) {
                    val item = dto.mCellList[0]
                    binding.item = item
                    binding.thumbnail.setOnClickListener { view: View -> onCellClick(this, item, view) }
                    binding.setImageUrl(dto.bgColor)
                    binding.executePendingBindings()
                } else {
                    // Clears any image a reused holder still shows before the no-content cases
                    // run.
                    binding.thumbnail.setImageResource(0)
                    if (dto.mCellList == null) {
                        callbackRef.get()?.onItemIndexSelected(dto.getOnContentEvent(), position)
                    } else if (dto.mCellList.isEmpty()) {
                        // An empty list collapses the row after the bind returns, while a null
                        // list requests content instead.
                        viewHolder.itemView.post{hideHolder(viewHolder)}
                    } else {
                        dto.isDisplayedCellList = true
                        updateItem(position, dto)

                        if (dto.mCellList.size > 0) {
                            val item = dto.mCellList[0]
                            binding.item = item
                            binding.thumbnail.setOnClickListener { view: View -> onCellLinkClick(this, item, view) }
                            binding.setImageUrl(dto.bgColor)
                            binding.executePendingBindings()
                        }
                    }
                }
            }

            3 -> {
                // 밴드 타입 1
                val binding = (viewHolder.binding) as ItemMultiSectionBand1Binding
                // In search results without a search theme, a band whose bgColor is "#f6f4fc" has
                // it cleared on the dto itself, so the change persists for later binds.
                if (searchResult && !searchTheme && dto.bgColor == "#f6f4fc") {
                    dto.bgColor = ""
                }

                binding.item = dto
                binding.executePendingBindings()

                val cellList = dto.mCellList
                if (dto.isDisplayedCellList && cellList != null && cellList.isNotEmpty()) {
                    // A reused holder may still be collapsed by hideHolder, so it is restored to
                    // visible with wrap-content height before its cells are set.
                    if (viewHolder.itemView.visibility != View.VISIBLE) {
                        viewHolder.itemView.visibility = View.VISIBLE
                        viewHolder.itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                    binding.contentLayout.visibility = View.VISIBLE
                    binding.emptyText.visibility = View.GONE
                    binding.bandView.setCellList(dto.cellType, dto.mCellList, position)
                } else if (dto.isHiddenBand) {
                    // A hidden band with no empty text is collapsed only while still visible, so
                    // an already collapsed holder is not posted again.
                    if (TextUtils.isEmpty(dto.emptyText)) {
                        // 안내 문구 없이 숨김 처리된 밴드는 영역을 접어서 보이지 않게 처리
                        if (viewHolder.itemView.visibility == View.VISIBLE) {
                            viewHolder.itemView.post{hideHolder(viewHolder)}
                        }
                    } else {
                        binding.contentLayout.visibility = View.GONE
                        binding.moreLayout.visibility = View.GONE
                        binding.emptyText.visibility = View.VISIBLE
                        binding.emptyText.text = dto.emptyText
                    }
                } else {
                    // Loading placeholders show, and content is requested only when the section
                    // has a content event.
                    binding.bandView.setLoadingCells(dto.cellType, position)
                    if (dto.onContentEvent != null) {
                        callbackRef.get()?.onItemIndexSelected(dto.onContentEvent, position)
                    }
                }

                val reporter: DebugReporter? = trackingCallbackRef.get()
                if (reporter != null) {
                    // The lambda captures this bind's position; onItemLongClick reads items at
                    // that index when pressed.
                    binding.itemLayout.setOnLongClickListener{ view -> onItemLongClick(this, position, reporter, view) }
                }

                // Restores the nested list's saved scroll state when the dto carries one.
                if (dto.mBandScrollState != null) {
                    binding.bandView.setRecyclerViewState(dto.mBandScrollState)
                }

                // Both listeners are replaced on each bind and cleared in onViewRecycled.
                binding.moreLayout.setOnClickListener { view: View -> onViewMoreClick(this, dto, view) }
                binding.headerLayout.setOnClickListener { view: View -> onItemClick(this, dto, view) }
            }

            6 -> {
                val binding = (viewHolder.binding) as ItemMultiSectionText1Binding
                binding.item = dto
                binding.executePendingBindings()
            }

            7 -> {
                // 밴드타입 7
                val binding = (viewHolder.binding) as ItemMultiSectionCustomerBinding
                // The customer view reloads with the current keyword and support listener on every
                // bind.
                binding.customerCenterView.loadCustomerSearch(searchKeyword, searchSupportListener)
                binding.section = dto
                binding.executePendingBindings()
            }

            8 -> {
                // 밴드타입 8, 버튼 밴드
                val binding = (viewHolder.binding) as ItemMultiSectionBannerButtonBinding
                binding.setAdapter(this)
                binding.executePendingBindings()

                // The band is set only when both the band JSON and its band exist.
                if (dto.mBandJsonDto != null && dto.mBandJsonDto.band != null) {
                    binding.setBand(dto.mBandJsonDto.band)
                }

                if (dto.isDisplayedCellList && dto.mCellList != null && dto.mCellList.size > 0) {
                    // The cell list decides the branch, but the cells shown come from
                    // mBandJsonDto.band.cellList.
                    binding.bandView.setCellList(dto.cellType, dto.mBandJsonDto.band.cellList, position)

                } else {
                    // Loading cells are set first. They are replaced at once when cells exist but
                    // were not yet flagged displayed.
                    binding.bandView.setLoadingCells(dto.cellType, position)
                    if (dto.mCellList == null || dto.mCellList.size == 0) {
                        callbackRef.get()?.onItemIndexSelected(dto.getOnContentEvent(), position)
                    } else {
                        dto.isDisplayedCellList = true
                        updateItem(position, dto)
                        binding.bandView.setCellList(dto.cellType, dto.mBandJsonDto.band.cellList, position)
                    }
                }
            }

            // Type 9 binds nothing but still reaches the onDisplay dispatch.
            9 -> {}
            10 -> {
                // band_id 41
                val band41Binding = (viewHolder.binding) as ItemMultiSectionBand41Binding
                bindBand41(band41Binding, dto, position)
            }

            11 -> {
                // 밴드 타입 11 - 내정보
                val binding = (viewHolder.binding) as ItemMyMenuProfileBinding
                binding.itemListener = callbackRef.get()
                // onBindingReady goes to the callback on each bind, and attach calls it again
                // through itemListener.
                callbackRef.get()?.onBindingReady(binding)
            }

            12 -> {
                val binding = (viewHolder.binding) as ItemCellBandTitleBinding
                binding.section = dto
                binding.handler = callbackRef.get()
            }

            13 -> {
                val binding = (viewHolder.binding) as ItemWavveonExitBinding
                binding.item = dto
                binding.listener = callbackRef.get()
            }

            14 -> {
                // 밴드타입 14
                val binding = viewHolder.binding as ItemMultiSectionBigBannerBinding
                // The banner frame's ConstraintLayout ratio is set on every bind: width 1024 to
                // height 420 on tablets, and 375 to 480 otherwise.
                val constraintSet =  binding.flBanner.layoutParams as ConstraintLayout.LayoutParams
                if (AppFlags.isTablet) {
                    constraintSet.dimensionRatio = "1024:420"
                } else {
                    constraintSet.dimensionRatio = "375:480"
                }

                // Same three states as type 1, using the big banner view.
                if (dto.isDisplayedCellList && dto.mCellList != null) {
                    binding.bigBannerView.setBanners(dto.mCellList)
                } else if (dto.mCellList == null) {
                    callbackRef.get()?.onItemIndexSelected(dto.getOnContentEvent(), position)
                } else {
                    dto.isDisplayedCellList = true
                    updateItem(position, dto)
                    binding.bigBannerView.setBanners(dto.mCellList)
                }
            }

            15 -> {
                val binding = viewHolder.binding
                if (binding is ItemMultisectionHighlightBinding) {
                    // Displayed non-empty cells fill the phone highlight. Otherwise a hidden band
                    // collapses, and any other band shows shadow placeholders and loading cells
                    // while content is requested.
                    if (dto.isDisplayedCellList && dto.mCellList != null && dto.mCellList.isNotEmpty()) {
                        binding.item = dto
                        val celltopBandDto = dto.mBandJsonDto?.cellToplistDto
                        if (celltopBandDto != null) {
                            // An empty button text falls back to the str_more_view string.
                            binding.moreText.text = if (!TextUtils.isEmpty(celltopBandDto.viewMoreActionButtonText)) celltopBandDto.viewMoreActionButtonText else viewHolder.itemView.context.getString(R.string.str_more_view)
                            if (!TextUtils.isEmpty(celltopBandDto.blurTargetImg)) {
                                // A non-empty blur image path is rewritten by buildBlurImageUrl
                                // and loaded into the background image.
                                ImageLoader.getInstance().loadImageSimple(viewHolder.itemView.context, buildBlurImageUrl(viewHolder.itemView.context.resources, celltopBandDto.blurTargetImg), binding.backgroundImage)
                            }
                        }
                        setShadowVisible(binding, false)

                        binding.bandView.setRecyclerViewClipToPadding(false)
                        // Sets a 28dp start padding and an 8dp end padding, with clip-to-padding
                        // turned off on the nested list.
                        binding.bandView.setContentPadding(Utils.dpToPx(binding.bandView.context, 28f), 0, Utils.dpToPx(binding.bandView.context, 8f), 0)
                        binding.bandView.setBandClickListener(callbackRef.get())
                        binding.bandView.setCellList(dto.cellType, dto.mCellList, position)
                    } else {
                        if (dto.isHiddenBand) {
                            val view = viewHolder.itemView
                            if (view.visibility == View.VISIBLE) {
                                // The collapse is posted, and only while the item view is still
                                // visible.
                                view.post{hideView(view)}
                            }
                        } else {
                            setShadowVisible(binding, true)
                            binding.bandView.setLoadingCells(dto.cellType, position)
                            if (dto.onContentEvent != null) {
                                callbackRef.get()?.onItemIndexSelected(dto.onContentEvent, position)
                            }
                        }
                    }
                }
            }

            16 -> {
                val binding = viewHolder.binding
                if (binding is ItemMultisectionHighlightTabletBinding) {

                    if (dto.isDisplayedCellList && dto.mCellList != null && dto.mCellList.isNotEmpty()) {
                        binding.item = dto
                        val celltopBandDto = dto.mBandJsonDto?.cellToplistDto
                        if (celltopBandDto != null) {
                            binding.moreText.text = if (!TextUtils.isEmpty(celltopBandDto.viewMoreActionButtonText)) celltopBandDto.viewMoreActionButtonText else viewHolder.itemView.context.getString(R.string.str_more_view)
                            if (!TextUtils.isEmpty(celltopBandDto.blurTargetImg)) {
                                ImageLoader.getInstance().loadImageSimple(viewHolder.itemView.context, buildBlurImageUrl(viewHolder.itemView.context.resources, celltopBandDto.blurTargetImg), binding.backgroundImage)
                            }
                        }
                        // The tablet layout takes its start margin from screen width, instead of
                        // the fixed 28dp padding the phone bind uses.
                        applyTabletMargins(binding)
                        setShadowVisible(binding, false)

                        binding.bandView.setBandClickListener(callbackRef.get())
                        binding.bandView.setCellList(dto.cellType, dto.mCellList, position)
                    } else {
                        if (dto.isHiddenBand) {
                            val view = viewHolder.itemView
                            if (view.visibility == View.VISIBLE) {
                                // Same posted collapse as the phone highlight, using
                                // hideTabletView.
                                view.post{hideTabletView(view)}
                            }
                        } else {
                            setShadowVisible(binding, true)
                            binding.bandView.setLoadingCells(dto.cellType, position)
                            if (dto.onContentEvent != null) {
                                callbackRef.get()?.onItemIndexSelected(dto.getOnContentEvent(), position)
                            }
                        }
                    }
                }
            }

            23 -> {
                // 밴드 타입 23 - 최근 카테고리 목록은 저장된 값에서 불러옴
                val binding = (viewHolder.binding) as ItemBand23CategoryRecentlyBinding
                binding.data = dto
                binding.position = position
                binding.executePendingBindings()
                // Gson needs the TypeToken to keep the ArrayList<CelllistDto> element type at
                // runtime.
                val type = object : TypeToken<ArrayList<CelllistDto>>() {}.type
                // Recent categories come from preferences, not the dto, so the cells reflect what
                // is saved at bind time.
                val recentlyList = PrefMgr.getObjectArray("RECENTLY_CATEGORY_LIST", CelllistDto::class.java, type)
                recentlyList?.let{
                    binding.bandView.setCellList(dto.cellType, recentlyList, position)
                    binding.bandView.setRecyclerViewState(dto.mBandScrollState)
                }
                // With nothing saved, the badge and content frames are hidden, while the data
                // binding still receives the section.
                binding.badgeFrame.visibility = if (recentlyList == null) View.GONE else View.VISIBLE
                binding.contentFrame.visibility = if (recentlyList == null) View.GONE else View.VISIBLE
            }

            // Binds only when cells are flagged displayed and non-empty. An undisplayed or empty
            // list always requests content; there is no write-back branch as in the other types.
            24 -> {
                // 밴드 타입 24
                if (dto.isDisplayedCellList && dto.mCellList?.isNotEmpty() == true) {
                    val celllistDto = dto.mCellList
                    val binding = (viewHolder.binding) as ViewCategoryBand24Binding
                    binding.sectionList = dto
                    binding.index = position
                    // Each bind resets the collapsed look: visible is false, the image is
                    // unselected, and the title is set to the str_more_view string.
                    binding.visible = false
                    // Example: 12 cells show the first 8, while 6 cells show all 6.
                    binding.bandView.setCellList(dto.cellType, if (dto.mCellList.size > maxPreviewCount) celllistDto.subList(0, maxPreviewCount) else celllistDto, position)
                    binding.imageView.setSelected(false)
                    binding.titleText.text = viewHolder.itemView.context.getString(R.string.str_more_view)
                    binding.executePendingBindings()
                } else {
                    callbackRef.get()?.onItemIndexSelected(dto.getOnContentEvent(), position)
                }
            }

            // Type 25 has no layout of its own and only requests content, on every bind.
            25 -> {
                // 밴드 타입 25
                callbackRef.get()?.onItemIndexSelected(dto.getOnContentEvent(), position)
            }

            96 -> {
                val binding = (viewHolder.binding) as ItemSearchChangeKeywordBinding
                val msg = viewHolder.itemView.context.getString(R.string.search_change_keyword)
                // The title fills the placeholder in search_change_keyword, then
                // Utils.colorizeSubstring colors the title within that text with the fixed
                // highlight color.
                val formatted = String.format(msg, dto.title)
                val highlightColor = "#3887ff"
                val finalMessage = Utils.colorizeSubstring(formatted, dto.title, highlightColor)
                binding.changeKeywordView.text = finalMessage
            }

            97 -> {
            }

            98 -> {
                val binding: ItemMultiSectionFooterBinding = (viewHolder.binding) as ItemMultiSectionFooterBinding
                // Notices are loaded again on each bind.
                binding.bottomView.loadNotices()
            }

            99 -> {
                val binding = (viewHolder.binding) as ItemSearchResultListBinding
                binding.count = searchCount
            }

            else -> {
                // Types 0, 4 and 5 end here, so they never dispatch onDisplay.
                return
            }
        }

        // The onDisplay event goes out on every bind of a handled type, rebinds included.
        UiEventLogger.dispatch(dto.onDisplay)
    }

}
