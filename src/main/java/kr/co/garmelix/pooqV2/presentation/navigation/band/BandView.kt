/*
 * Hosts a horizontally scrolling band of cells backed by a BandAdapter inside a data-bound layout.
 * Each time cells are bound, it picks the layout manager and item decoration to match the
 * adapter's layout type. Callers feed it through setCellList or setLoadingCells, and both end in
 * bindCells. A band_43 list whose single cell has a blank gameId shows the layout's empty view
 * instead of binding. Playback is paused through the adapter when the view stops being visible,
 * loses window focus, or receives the ACTION_STOP_PLAYER string on the Otto bus, which it joins
 * only while attached to a window.
 */
package kr.co.garmelix.pooqV2.presentation.navigation.band

import android.content.Context
import android.os.Handler
import android.os.Looper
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
import kr.co.garmelix.pooqV2.data.model.band.CelllistDto
import kr.co.garmelix.pooqV2.databinding.ViewBandListBinding
import kr.co.garmelix.pooqV2.presentation.navigation.adapter.BandAdapter
import kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener
import kr.co.garmelix.pooqV2.presentation.util.AppFlags
import kr.co.garmelix.pooqV2.presentation.util.BandUtils
import kr.co.garmelix.pooqV2.presentation.util.GridSpacingItemDecoration
import kr.co.garmelix.pooqV2.presentation.util.RecyclerViewDecoration
import kr.co.garmelix.pooqV2.presentation.util.StartSnapHelper
import kr.co.garmelix.pooqV2.utils.Utils
import kr.co.garmelix.pooqV2.utils.eventbus.BusProvider

/**
 * 밴드 VIEW
 */
class BandView(context: Context, attrs: AttributeSet?) :
	ConstraintLayout(context, attrs) {
	/**
	 * Set in initViews and cleared by release; every access uses safe calls, so after release the
	 * calls that go through it do nothing.
	 */
	private var binding: ViewBandListBinding? = null
	/**
	 * Assigned in initViews during init, so it is set before any public method can run, including
	 * after release.
	 */
	private lateinit var adapter: BandAdapter
	/**
	 * Holds only the most recent listener given to setScrollListener; onDetachedFromWindow removes
	 * that one.
	 */
	private var scrollListener: RecyclerView.OnScrollListener? = null
	/**
	 * Starts with one shadow cell from initViews; bindCells replaces the reference with the
	 * caller's list, the same list handed to adapter.updateItems.
	 */
	private var cellList = mutableListOf<CelllistDto>()

	private var snapHelper: SnapHelper = StartSnapHelper()

	init {
		initViews()
	}

	private fun initViews() {
		binding = DataBindingUtil.inflate(
			LayoutInflater.from(context),
			R.layout.view_band_list, this, true
		)
		val shadowCell = CelllistDto()
		shadowCell.isShadow = true
		cellList.apply {
			add(shadowCell)
		}
		// Keeps up to 20 off-screen item views attached and raises the pool's limit to 20 for each
		// listed view type, so scrolling back and forth rebinds less.
		binding?.recyclerView?.setItemViewCacheSize(20)
		binding?.recyclerView?.isDrawingCacheEnabled = true
		binding?.recyclerView?.drawingCacheQuality = DRAWING_CACHE_QUALITY_HIGH
		binding?.recyclerView?.recycledViewPool?.run {
			setMaxRecycledViews(1, 20)
			setMaxRecycledViews(2, 20)
			setMaxRecycledViews(3, 20)
			setMaxRecycledViews(5, 20)
			setMaxRecycledViews(9, 20)
			setMaxRecycledViews(14, 20)
			setMaxRecycledViews(12, 20)
			setMaxRecycledViews(19, 20)
		}

		// The starting manager; bindCells may swap it for a grid or a non-scrolling linear one.
		binding?.recyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
		binding?.recyclerView?.setHasFixedSize(true)
		adapter = BandAdapter(context, binding?.recyclerView)
		binding?.recyclerView?.adapter = adapter

		// Attached only here, so it is not re-attached when bindCells swaps the layout manager.
		snapHelper.attachToRecyclerView(binding?.recyclerView)
	}


	/**
	 * A null or empty list returns at once, leaving the adapter, layout manager and decorations as
	 * they were.
	 */
	private fun bindCells(cellType: String?, cells: MutableList<CelllistDto>?, multiSectionPosition: Int) {
		if (!cells.isNullOrEmpty()) {
			cells.forEach {
				it.cellType = cellType
			}

			// For band index 8, cells with a non-empty whiteListType the adapter reports disabled
			// are removed from the caller's own list. For example, three cells with one disabled
			// type leave two. The filtered list is bound even if it ends up empty.
			if (BandUtils.getBandIndex(cellType) == 8) {
				val iterator = cells.iterator()
				while (iterator.hasNext()) {
					val dto = iterator.next()
					if (!TextUtils.isEmpty(dto.whiteListType)) {
						if (!adapter.isFeatureEnabled(dto.whiteListType)) {
							iterator.remove()
						}
					}
				}
			}

			cellList = cells
			adapter.updateItems(cellList, multiSectionPosition)

			// getLayoutType is read only after this call, so the branch below follows the new
			// element type.
			adapter.setElementType(BandUtils.parseBand(cellType))
			// Every decoration is cleared, so each bind leaves exactly one and spacing never
			// stacks across rebinds.
			while ((binding?.recyclerView?.itemDecorationCount ?: 0) > 0) {
				binding?.recyclerView?.removeItemDecorationAt(0)
			}

			when (adapter.getLayoutType()) {
				// Layout type 11 becomes a 4-column grid with 4dp spacing; type 15 below uses 2
				// columns.
				11 -> {
					val spacing = Utils.dpToPx(context, 4f)
					Utils.dpToPx(context, 15f + 12f)
					binding?.recyclerView?.layoutManager = GridLayoutManager(context, 4)
					binding?.recyclerView?.addItemDecoration(GridSpacingItemDecoration(4, spacing, true))
				}
				15 -> {
					val spacing = Utils.dpToPx(context, 4f)
					Utils.dpToPx(context, 15f + 12f)
					binding?.recyclerView?.layoutManager = GridLayoutManager(context, 2)
					binding?.recyclerView?.addItemDecoration(GridSpacingItemDecoration(2, spacing, true))
				}
				else -> {
					// Replaced only when a grid is current, so an existing linear manager and its
					// scroll state are kept.
					if (binding?.recyclerView?.layoutManager is GridLayoutManager) {
						binding?.recyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
					}
					binding?.recyclerView?.addItemDecoration(
						RecyclerViewDecoration(
							context.resources.getDimensionPixelSize(
								R.dimen.cell_spacing
							)
						)
					)
				}
			}

			// Type 9 first gets linear spacing from the else branch above. Its manager is then
			// replaced by one that refuses scrolling in both directions, built fresh on each bind.
			if (adapter.getLayoutType() == 9) {
				val linearLayoutManager: LinearLayoutManager = object : LinearLayoutManager(context,
					RecyclerView.HORIZONTAL, false) {
					override fun canScrollVertically(): Boolean {
						return false
					}

					override fun canScrollHorizontally(): Boolean {
						return false
					}
				}
				binding?.recyclerView?.layoutManager = linearLayoutManager
			}

			// Posted so the reset to the first item runs on a later main-thread message, after
			// this bind returns.
			Handler(Looper.getMainLooper()).post {
				binding?.recyclerView?.scrollToPosition(0)
			}
		}
	}

	fun attachRecyclerView(recyclerView: RecyclerView) {
		adapter.onVerticalScrolled(recyclerView)
	}

	/** Leaving the outer list stops the band's instant play. */
	fun detachRecyclerView() {
		adapter.stopInstantPlay()
	}

	/**
	 * The adapter is detached from the RecyclerView before it is released, then the binding is
	 * dropped.
	 */
	fun release() {
		binding?.recyclerView?.adapter = null
		adapter.release()
		binding = null
	}

	fun setCellList(cellType: String, cellList: MutableList<CelllistDto>?, multiSectionPosition: Int) {
		// The match ignores case. Only a list of exactly one cell whose gameId is blank after
		// trimming, such as " ", shows the empty view. It skips bindCells, so the previous cells
		// and layout stay.
		if (cellType.equals("band_43", ignoreCase = true)) {
			if (!cellList.isNullOrEmpty() && cellList.size == 1) {
				cellList.first().let {
					val gameId = it.gameId.trim()
					if (TextUtils.isEmpty(gameId)) {
						setEmptyBand43CellListDto(it)
					} else {
						setEmptyBand43View(false)
						bindCells(cellType, cellList, multiSectionPosition)
					}
				}

			} else {
				setEmptyBand43View(false)
				bindCells(cellType, cellList, multiSectionPosition)
			}
		} else {
			setEmptyBand43View(false)
			bindCells(cellType, cellList, multiSectionPosition)
		}
	}

	fun setLoadingCells(cellType: String, multiSectionPosition: Int) {
		val list: MutableList<CelllistDto> = mutableListOf()
		val shadowCell = CelllistDto()

		shadowCell.isShadow = true
		// Loading placeholder of 7 shadow cells while AppFlags.isTablet, else 4. Every entry is
		// the same object.
		repeat(if (AppFlags.isTablet) 7 else 4) {
			list.add(shadowCell)
		}


		// Goes through bindCells, so the placeholders get the cell type and the same layout choice
		// as real content.
		bindCells(cellType, list, multiSectionPosition)
	}

	/**
	 * 플레이어 멈춤
	 */
	fun stopPlayer() {
		adapter.pauseInstantPlay()
	}

	/**
	 * Both are read live from the adapter, so they reflect the last bind.
	 */
	val cellSize: Int
		get() = adapter.itemCount
	val viewType: Int
		get() = adapter.getLayoutType()

	fun resumePlayer() {
		adapter.tryAutoPlayInstantVideo()
	}

	fun selectCell(cellPosition: Int) {
		adapter.removeCell(cellPosition)
	}

	/**
	 * 밴드 리스트 패딩 설정
	 */
	fun setContentPadding(left: Int, top: Int, right: Int, bottom: Int) {
		binding?.recyclerView?.setPadding(left, top, right, bottom)
	}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		// Paired with unregister in onDetachedFromWindow, so bus events arrive only while
		// attached.
		BusProvider.getBus().register(this)
	}

	@Subscribe
	fun onBusEvent(action: String) {
		// Any other string is ignored.
		when (action) {
			"ACTION_STOP_PLAYER" -> stopPlayer()
		}
	}

	override fun onDetachedFromWindow() {
		BusProvider.getBus().unregister(this)
		if (scrollListener != null) {
			binding?.recyclerView?.removeOnScrollListener(scrollListener!!)
		}
		super.onDetachedFromWindow()
	}

	override fun onVisibilityChanged(changedView: View, visibility: Int) {
		super.onVisibilityChanged(changedView, visibility)
		// Both INVISIBLE and GONE pause playback; becoming visible again does not resume it, so
		// resumePlayer must be called.
		if (visibility != VISIBLE) {
			stopPlayer()
		}
	}

	override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
		super.onWindowFocusChanged(hasWindowFocus)
		if (!hasWindowFocus) {
			stopPlayer()
		}
	}

	fun setBandClickListener(callback: DebouncedItemListener?) {
		adapter.setCellEventListener(callback)
	}

	/**
	 * Sets the layout's visible variable to true, which shows the band_43 empty view for this
	 * cell.
	 */
	fun setEmptyBand43CellListDto(cellListDto: CelllistDto?) {
		binding?.celllist = cellListDto
		binding?.visible = true
	}

	fun setEmptyBand43View(isEmpty: Boolean) {
		binding?.visible = isEmpty
	}

	/**
	 * Replaces the view's own pool, including the limits initViews raised on it.
	 */
	fun setRecycledViewPool(viewPool: RecyclerView.RecycledViewPool?) {
		binding?.recyclerView?.setRecycledViewPool(viewPool)
	}

	fun setRecyclerViewClipToPadding(isNeededToClipToPadding: Boolean) {
		binding?.recyclerView?.clipToPadding = isNeededToClipToPadding
	}

	fun setRecyclerViewState(state: Parcelable?) {
		// Applied to whichever layout manager is current; if a later bindCells swaps managers, the
		// restored position does not carry over.
		binding?.recyclerView?.layoutManager?.onRestoreInstanceState(state)
	}

	fun setScrollListener(listener: RecyclerView.OnScrollListener) {
		this.scrollListener = listener
		binding?.recyclerView?.addOnScrollListener(listener)
	}

	fun setSearchKeyword(searchKeyword: String?) {
		adapter.setSearchKeyword(searchKeyword!!)
	}
}
