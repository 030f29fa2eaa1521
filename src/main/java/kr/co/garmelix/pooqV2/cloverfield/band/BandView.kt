/*
 * Shows one horizontal band of cells in a RecyclerView inflated through data binding, and passes
 * content, clicks and playback on to BandAdapter. Callers send cells through displayListView or
 * displayShadowItemList. Both lead to displayCells, which tags and filters the list, gives it to
 * the adapter, and then picks decorations and the layout manager from the adapter's resulting view
 * type. Players stop when a stop action arrives on the event bus, when the view is hidden and when
 * the window loses focus. The view is registered on the bus only while attached to a window.
 */
package kr.co.garmelix.pooqV2.cloverfield.band

import android.content.Context
import android.os.Parcelable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.squareup.otto.Subscribe
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.cloverfield.api.data.band.CelllistDto
import kr.co.garmelix.pooqV2.presentation.navigation.adapter.BandAdapter
import kr.co.garmelix.pooqV2.cloverfield.band.adapter.PaddingItemDecoration
import kr.co.garmelix.pooqV2.cloverfield.multisection.callback.MultiSectionCallback
import kr.co.garmelix.pooqV2.common.event.EventBus
import kr.co.garmelix.pooqV2.common.widget.CenterSnapHelper
import kr.co.garmelix.pooqV2.common.widget.GridSpacingDecoration
import kr.co.garmelix.pooqV2.databinding.BandListBinding
import kr.co.garmelix.pooqV2.utils.BandUtils
import kr.co.garmelix.pooqV2.utils.Utils

/**
 * 셀 목록을 표시하는 Band View
 */
class BandView : ConstraintLayout {

    private lateinit var binding: BandListBinding
    /**
     * Attached to the list in initViews, so a horizontal fling settles on a single cell.
     */
    private val snapHelper: SnapHelper = CenterSnapHelper()
    private lateinit var adapter: BandAdapter
    /**
     * Starts with one shadow placeholder item and is replaced as a whole, not merged, on each
     * displayCells call.
     */
    private var cellList: MutableList<CelllistDto> = mutableListOf()

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews()
    }

    /**
     * Every constructor calls this, so binding and adapter are set before any public method can
     * use them.
     */
    private fun initViews() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_band_list, this, true)

        /**
         * 멤버 변수 초기화
         */
        cellList.add(CelllistDto().apply { isShadow = true })

        with(binding.recyclerView) {
            setItemViewCacheSize(20)
            isDrawingCacheEnabled = true
            drawingCacheQuality = RecyclerView.DRAWING_CACHE_QUALITY_HIGH

            // Raises the cached-view limit to 20 for each of these view type ids.
            // setRecycledViewPool swaps in a different pool, so these limits only apply to the
            // pool created here.
            recycledViewPool.setMaxRecycledViews(1, 20)
            recycledViewPool.setMaxRecycledViews(2, 20)
            recycledViewPool.setMaxRecycledViews(3, 20)
            recycledViewPool.setMaxRecycledViews(5, 20)
            recycledViewPool.setMaxRecycledViews(9, 20)
            recycledViewPool.setMaxRecycledViews(14, 20)
            recycledViewPool.setMaxRecycledViews(12, 20)
            recycledViewPool.setMaxRecycledViews(19, 20)

            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            setHasFixedSize(true)
            // Keeps the adapter in the field as well as on the RecyclerView, because the public
            // methods delegate to the field.
            this@BandView.adapter = BandAdapter(context, binding.recyclerView)
            this.adapter = this@BandView.adapter
        }

        snapHelper.attachToRecyclerView(binding.recyclerView)
    }

    fun removeCell(position: Int) {
        adapter.removeCell(position)
    }

    /**
     * The list must not be null, or the !! below throws. The list is changed in place: every item
     * gets cellType, and for view type 8 some items may be removed.
     */
    private fun displayCells(cellType: String, list: MutableList<CelllistDto>?, position: Int) {
        for (cellListDto in list!!) {
            cellListDto.cellType = cellType
        }

        // For view type 8, an item with a non-empty whiteListType is dropped when the adapter
        // rejects that type. Items with an empty type are always kept. The iterator's remove
        // avoids a ConcurrentModificationException.
        if (BandUtils.getViewType(cellType) == 8) {
            val each = list.iterator()
            while (each.hasNext()) {
                val item = each.next()
                if (!TextUtils.isEmpty(item.whiteListType)) {
                    if (!adapter.checkWhiteListForType(item.whiteListType)) {
                        each.remove()
                    }
                }
            }
        }

        cellList = list
        // The adapter takes the list together with position, then receives the element type
        // derived from the same cellType.
        adapter.setCellList(cellList, position)
        adapter.setUIElement(BandUtils.getElementType(cellType))

        // remove item decorations
        while (binding.recyclerView.itemDecorationCount > 0) {
            binding.recyclerView.removeItemDecorationAt(0)
        }

        // The branch uses the view type the adapter reports after setCellList, not cellType
        // directly. Types 11 and 15 also swap in a 4-column or 2-column grid with 4dp spacing.
        // Every other type keeps its current layout manager and gets a padding decoration from a
        // dimension resource.
        when (adapter.getViewType()) {
            3 ->
                binding.recyclerView.addItemDecoration(PaddingItemDecoration(context.resources.getDimensionPixelSize(R.dimen.cell_circle_padding)))
            11 -> {
                val spacing = Utils.dpToPx(context, 4f)
                val headerPadding = Utils.dpToPx(context, 27f)
                binding.recyclerView.layoutManager = GridLayoutManager(context, 4)
                binding.recyclerView.addItemDecoration(GridSpacingDecoration(4, spacing, true))
            }
            15 -> {
                val spacing = Utils.dpToPx(context, 4f)
                val headerPadding = Utils.dpToPx(context, 27f)
                binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
                binding.recyclerView.addItemDecoration(GridSpacingDecoration(2, spacing, true))
            }
            8 -> {
                binding.recyclerView.addItemDecoration(PaddingItemDecoration(context.resources.getDimensionPixelSize(R.dimen.cell_launcher_padding)))
            }
            else -> {
                binding.recyclerView.addItemDecoration(PaddingItemDecoration(context.resources.getDimensionPixelSize(R.dimen.cell_landscape_padding)))
            }
        }

        // View type 9 replaces the layout manager with a horizontal one that refuses scrolling on
        // both axes, so the cells stay fixed in place.
        if (adapter.getViewType() == 9) {
            binding.recyclerView.layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
                override fun canScrollVertically(): Boolean {
                    return false
                }

                override fun canScrollHorizontally(): Boolean {
                    return false
                }
            }
        }
    }

    fun checkMultiSectionScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        adapter.checkMultiSectionScrolled(recyclerView, dx, dy)
    }

    /**
     * For cellType band_43 (case ignored), a list of exactly one item whose gameId is blank after
     * trimming shows the empty view bound to that item. displayCells is not called in that case,
     * so the adapter keeps its previous cells. Any other list, or any other cellType, hides the
     * empty view and displays the cells.
     */
    fun displayListView(cellType: String, list: MutableList<CelllistDto>?, position: Int) {
        if (cellType.equals("band_43", true)) {
            if (list != null && list.size == 1) {
                val item = list[0]
                val text = item.gameId
                val hasEmptyGameId =
                    TextUtils.isEmpty(text.trim { it <= ' ' })
                if (hasEmptyGameId) {
                    setEmptyBand43CellListDto(item)
                } else {
                    setEmptyBand43View(false)
                    displayCells(cellType, list, position)
                }
            } else {
                setEmptyBand43View(false)
                displayCells(cellType, list, position)
            }
        } else {
            setEmptyBand43View(false)
            displayCells(cellType, list, position)
        }
    }

    fun setEmptyBand43View(isVisible: Boolean) {
        binding.isShowEmptyView = isVisible
    }

    /**
     * Binds the item to the empty layout and shows it in one step.
     */
    fun setEmptyBand43CellListDto(data: CelllistDto?) {
        binding.cellListDto = data
        binding.isShowEmptyView = true
    }

    /**
     * Sends a single shadow placeholder through the normal display path, so decorations and layout
     * still follow cellType.
     */
    fun displayShadowItemList(cellType: String, position: Int) {
        val list = mutableListOf<CelllistDto>()
        list.add(CelllistDto().apply { isShadow = true })
        displayCells(cellType, list, position)
    }

    fun setSearchKeyword(keyword: String?) {
        adapter.setSearchKeyword(keyword!!)
    }

    fun getViewType(): Int {
        return adapter.getViewType()
    }

    fun setBandClickListener(listener: MultiSectionCallback?) {
        adapter.setMultiSectionCallBack(listener)
    }

    fun setScrollListener(listener: RecyclerView.OnScrollListener?) {
        // Listeners are added, never replaced, so each call stacks another one. A null listener
        // throws at the !!.
        binding.recyclerView.addOnScrollListener(listener!!)
    }

    /**
     * Restores into whatever layout manager is current, which after displayCells may be a grid or
     * the non-scrolling manager.
     */
    fun setRecyclerViewState(state: Parcelable?) {
        binding.recyclerView.layoutManager!!.onRestoreInstanceState(state)
    }

    /**
     * Unregisters before the parent detaches, matching the register call in onAttachedToWindow, so
     * the bus does not keep delivering events to a detached view.
     */
    override fun onDetachedFromWindow() {
        EventBus.getInstance().unregister(this)
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBus.getInstance().register(this)
    }

    /**
     * Otto calls this for String events posted on the bus. Only ACTION_STOP_PLAYER has an effect;
     * any other string is ignored.
     */
    @Subscribe
    fun onBusEvent(action: String) {
        when (action) {
            "ACTION_STOP_PLAYER" -> instantPlayStop()
        }
    }

    /**
     * 재생 중인 재생기 중지
     */
    fun instantPlayStop() {
        adapter.instantPlayStop()
    }

    /**
     * 재생 중인 영상 재생기 중지
     */
    fun instantPlayVideoStop() {
        adapter.instantPlayVideoStop()
    }

    /**
     * Any state other than VISIBLE, meaning INVISIBLE or GONE on this view or an ancestor, stops
     * playback.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Stop playback when the view is no longer visible
        if (visibility != View.VISIBLE) {
            instantPlayStop()
        }
    }

    /**
     * 윈도우 포커스를 잃으면 재생 중인 플레이어를 중지
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (!hasWindowFocus) {
            instantPlayStop()
        }
    }

    /**
     * Lets several bands share one pool. The pool created in initViews and its per-type limits are
     * then no longer used.
     */
    fun setRecycledViewPool(viewPool: RecyclerView.RecycledViewPool?) {
        binding.recyclerView.setRecycledViewPool(viewPool)
    }
}
