/*
 * Holds one row of the download list and fills it from a DownloadItemModel. The base class looks
 * up its optional views by id once, at construction, and each is nullable, so a layout that lacks
 * one still works and each access through ?. skips it. Three nested subclasses wrap the complete,
 * in-progress and local bindings and pass the model to them in bind. Edit mode and the check state
 * go through the base members for all three.
 */
package kr.co.garmelix.pooqV2.presentation.download.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.databinding.ItemDownloadCompleteBinding
import kr.co.garmelix.pooqV2.databinding.ItemDownloadIngBinding
import kr.co.garmelix.pooqV2.databinding.ItemDownloadLocalBinding
import kr.co.garmelix.pooqV2.domain.download.DownloadItemModel

open class DownloadContentsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val checkGroup: Group? =
        itemView.findViewById(R.id.group_check_button)
    val editCheckBox: CheckBox? =
        itemView.findViewById(R.id.cb_edit_check)
    val editCheckArea: View? =
        itemView.findViewById(R.id.view_edit_check_area)
    private val nowPlayIcon: ImageView? =
        itemView.findViewById(R.id.iv_now_play_r)
    private val startPauseLayout: LinearLayout? =
        itemView.findViewById(R.id.ll_start_pause)

    /**
     * Reads false when the row has no checkbox, and a write then changes nothing.
     */
    var isChecked: Boolean
        get() = editCheckBox?.isChecked ?: false
        set(flag) {
            editCheckBox?.isChecked = flag
        }

    /**
     * The base version does nothing; only the subclasses fill in a row.
     */
    open fun bind(data: DownloadItemModel) {}

    /**
     * The two modes swap views: true shows the check group and hides the play icon and start/pause
     * controls, and false does the reverse.
     */
    fun setEditMode(isEdit: Boolean) {
        checkGroup?.visibility = if (isEdit) View.VISIBLE else View.GONE
        nowPlayIcon?.visibility = if (isEdit) View.GONE else View.VISIBLE
        startPauseLayout?.visibility = if (isEdit) View.GONE else View.VISIBLE
    }

    class DownloadedItemViewHolder(val binding: ItemDownloadCompleteBinding) :
        DownloadContentsViewHolder(binding.root) {
        override fun bind(data: DownloadItemModel) {
            binding.setData(data)
        }
    }

    class DownloadingItemViewHolder(val binding: ItemDownloadIngBinding) :
        DownloadContentsViewHolder(binding.root) {
        override fun bind(data: DownloadItemModel) {
            binding.setData(data)
        }
    }

    class LocalItemViewHolder(val binding: ItemDownloadLocalBinding) :
        DownloadContentsViewHolder(binding.root) {
        override fun bind(data: DownloadItemModel) {
            binding.setData(data)
        }
    }
}
