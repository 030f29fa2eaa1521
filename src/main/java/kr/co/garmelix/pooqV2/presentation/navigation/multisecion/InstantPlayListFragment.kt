package kr.co.garmelix.pooqV2.presentation.navigation.multisecion

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.quarania.home.viewmodel.viewmore.ViewMoreListMutation
import com.quarania.home.viewmodel.viewmore.ViewMoreListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.model.band.CelllistDto
import kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionListDto
import kr.co.garmelix.pooqV2.databinding.ItemInstantPlayBinding
import kr.co.garmelix.pooqV2.databinding.ItemInstantPlayComingSoonListBinding
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.base.BindingViewHolder
import kr.co.garmelix.pooqV2.presentation.util.ViewBinder
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class InstantPlayListFragment : BaseBindingFragment<FragmentMultisectionBinding>()
                                , OnClickListener {

    class InstantPlayListAdapter(
        private val mHandler: CustomHandler
    ) : BindingVerticalListAdapter() {

        /**
         * Both item layouts route taps on their parent view to this adapter's own click handler.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
            val holder = super.onCreateViewHolder(parent, viewType)
            val binding = holder.binding

            if (binding is ItemInstantPlayComingSoonListBinding) {
                binding.vgInstantplayitemParent.setOnClickListener(this)
            } else if (binding is ItemInstantPlayBinding) {
                binding.vgInstantplayitemParent.setOnClickListener(this)
            }

            return holder
        }

        /**
         * Recycled holders are reused for other items, so every tag that pointed at this holder,
         * every listener holding the old dto and the loaded images are cleared here. Otherwise a
         * reused row could show or act on the previous item.
         */
        override fun onViewRecycled(holder: BindingViewHolder) {
            super.onViewRecycled(holder)

            val binding = holder.binding

            if (binding is ItemInstantPlayComingSoonListBinding) {
                binding.vgInstantplayitemParent.tag = null
                binding.ivInstantplayBackground.setImageDrawable(null)
                binding.ivInstantplayZzim.setOnClickListener(null)
                binding.lytInstantplayitemCover.setOnClickListener(null)
                binding.lytInstantplayitemCover.tag = null
                // Stops playback before reuse so an off-screen row does not keep playing.
                binding.contentVideoView.stop()
                binding.contentVideoView.setImageDrawable(null)
                binding.contentVideoView.tag = null
                binding.contentVideoItazzura.tag = null
            } else if (binding is ItemInstantPlayBinding) {
                binding.vgInstantplayitemParent.tag = null
                binding.ivInstantplayBackground.setImageDrawable(null)
                binding.ivInstantplayZzim.setOnClickListener(null)
                binding.layoutItemInstantplayCover.setOnClickListener(null)
                binding.layoutItemInstantplayCover.tag = null
                binding.contentVideoView.stop()
                binding.contentVideoView.setImageDrawable(null)
                binding.contentVideoView.tag = null
                binding.contentVideoItazzura.tag = null
            }
        }

        override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)

            // Every entry in itemList must be a MultiSectionListDto; any other type throws
            // ClassCastException here.
            val item = itemList[position] as MultiSectionListDto
            val dto = item.mBandItem
            val binding = holder.binding

            if (binding is ItemInstantPlayComingSoonListBinding) {
                binding.item = dto
                // The holder is stored as a tag on each clickable or playable view so handlers can
                // find the row from the view alone.
                binding.vgInstantplayitemParent.tag = holder
                binding.lytInstantplayitemCover.tag = holder
                binding.contentVideoView.tag = holder
                binding.contentVideoItazzura.tag = holder
                // The listener captures this bind's dto and holder, which is why onViewRecycled
                // removes it.
                binding.ivInstantplayZzim.setOnClickListener(object : ZzimClickListener(dto, holder) {
                    override fun onClick(view: View?) {
                        checkZzimCallAndPerform(dto, holder, binding.ivInstantplayZzim)
                    }
                })
            } else if (binding is ItemInstantPlayBinding) {
                binding.celllist = dto
                binding.vgInstantplayitemParent.tag = holder
                binding.layoutItemInstantplayCover.tag = holder
                binding.contentVideoView.tag = holder
                binding.contentVideoItazzura.tag = holder
                binding.ivInstantplayZzim.setOnClickListener(object : ZzimClickListener(dto, holder) {
                    override fun onClick(view: View?) {
                        checkZzimCallAndPerform(dto, holder, binding.ivInstantplayZzim)
                    }
                })
            }

            // With a null dto no thumbnail or video is requested, so the views stay as cleared on
            // recycle.
            if (null != dto) {
                ImageLoader.loadThumbnail(dto.getThumbnailImg(), object : TargetViewFinder {
                    // Any other binding type has no background view, so the loader gets null.
                    override fun getTargetView(): ImageView? {
                        return if (binding is ItemInstantPlayComingSoonListBinding) {
                            binding.ivInstantplayBackground
                        } else if (binding is ItemInstantPlayBinding) {
                            binding.ivInstantplayBackground
                        } else {
                            null
                        }
                    }

                    override fun requestImageLoading(imgUrl: String, imageView: ImageView?) {
                        GlideUtil.loadBackgroundImageForInstantPlayItem(imgUrl, imageView)
                    }
                })

                if (binding is ItemInstantPlayComingSoonListBinding) {
                    binding.contentVideoView.loadVideo(dto, binding.item, 0, mHandler)
                } else if (binding is ItemInstantPlayBinding) {
                    binding.contentVideoView.loadVideo(dto, binding.celllist, 0, mHandler)
                }
            }

            // Applies data-binding changes now rather than on the next frame, so a reused row
            // never briefly shows the previous item's values.
            if (binding is ItemInstantPlayComingSoonListBinding) {
                binding.executePendingBindings()
            } else if (binding is ItemInstantPlayBinding) {
                binding.executePendingBindings()
            }
        }

        /**
         * Called after a zzim-on request. It sets the flag to "y" on the dto and on the object
         * bound to the holder, so data-bound views and the button agree. onFailure changes
         * nothing, leaving the previous state shown.
         */
        class ZzimOnCallback(
            private val dto: CelllistDto,
            private val holder: BindingViewHolder,
            private val button: ImageButton?,
            private val fragment: InstantPlayListFragment
        ) : Callback<Any?> {

            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                dto.isZzim = "y"

                val binding = holder.binding

                if (binding is ItemInstantPlayComingSoonListBinding) {
                    binding.item?.isZzim = dto.isZzim
                } else if (binding is ItemInstantPlayBinding) {
                    binding.celllist?.isZzim = dto.isZzim
                }

                ViewBinder.setZzimDescription(button, dto.isZzim)
                showZzimToast(PooqApplication.getInstance(), dto, fragment.isCatalogApi())
            }

            override fun onFailure(call: Call<Any?>, t: Throwable) {
            }
        }

        /**
         * Mirror of ZzimOnCallback for a zzim-off request: sets the flag to "n" in the same
         * places.
         */
        class ZzimOffCallback(
            private val dto: CelllistDto,
            private val holder: BindingViewHolder,
            private val button: ImageButton?,
            private val fragment: InstantPlayListFragment
        ) : Callback<Any?> {

            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                dto.isZzim = "n"

                val binding = holder.binding

                if (binding is ItemInstantPlayComingSoonListBinding) {
                    binding.item?.isZzim = dto.isZzim
                } else if (binding is ItemInstantPlayBinding) {
                    binding.celllist?.isZzim = dto.isZzim
                }

                ViewBinder.setZzimDescription(button, dto.isZzim)
                showZzimToast(PooqApplication.getInstance(), dto, fragment.isCatalogApi())
            }

            override fun onFailure(call: Call<Any?>, t: Throwable) {
            }
        }

        // Saves the band's scroll position into its list item once scrolling stops
        class ScrollStateListener(private val holder: BindingViewHolder, private val adapter: InstantPlayListAdapter) : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Saving only when idle stores one state per gesture instead of one per scroll
                // frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // NO_POSITION means the holder is no longer bound to an adapter item; indexing
                    // with it would fail.
                    if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                        val data = adapter.itemList[holder.bindingAdapterPosition] as MultiSectionListDto
                        data.mBandScrollState = recyclerView.layoutManager?.onSaveInstanceState()
                        // Writes the updated item back so the band can restore its scroll position
                        // when it is rebound.
                        adapter.replaceItemAt(holder.bindingAdapterPosition, data)
                    }
                }
            }
        }
    }

    private fun observeViewMoreState(scope: CoroutineScope) {

        // collect suspends for as long as the flow is active, so the state flow and the mutation
        // flow each need their own coroutine.
        scope.launch {
            viewMoreViewModel.reactor.stateFlow.collect { state ->
                when (state) {
                    is ViewMoreListState.Loading -> {
                        viewMoreViewModel.refreshViewMoreListState()
                        showProgressFromFragment()
                    }

                    is ViewMoreListState.FetchViewMoreHome -> {
                        viewMoreViewModel.refreshViewMoreListState()
                        onHomeModelLoaded(state.homeModel)
                        refreshData()
                    }

                    is ViewMoreListState.FetchViewMoreList -> {
                        viewMoreViewModel.refreshViewMoreListState()
                        onListModelLoaded(state.listModel)
                        refreshData()
                    }
                }
            }
        }

        scope.launch {
            viewMoreViewModel.reactor.mutationFlow.collect { event ->
                when(event) {
                    is ViewMoreListMutation.HandleNetworkError -> {
                        // context is null once the fragment is detached. The toast is then
                        // skipped, but refreshData still runs.
                        context?.run {
                            Toast.makeText(applicationContext, getString(R.string.common_error_message_client), Toast.LENGTH_SHORT).show()
                        }

                        refreshData()
                    }
                }
            }
        }
    }
}
