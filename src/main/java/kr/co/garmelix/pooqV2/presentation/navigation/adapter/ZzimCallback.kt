/*
 * Mirrors the reverse callback with the flag value "y". After a successful reply it updates the
 * DTO, then the ItemInstantPlayBinding's celllist if the holder has one, then the button icon, and
 * finally launches the instant-play list when the adapter has a context.
 */
package kr.co.garmelix.pooqV2.presentation.navigation.adapter

import android.widget.ImageButton
import kr.co.garmelix.pooqV2.data.model.band.CelllistDto
import kr.co.garmelix.pooqV2.databinding.ItemInstantPlayBinding
import kr.co.garmelix.pooqV2.presentation.base.BindingViewHolder
import kr.co.garmelix.pooqV2.presentation.navigation.multisecion.InstantPlayListFragment
import kr.co.garmelix.pooqV2.presentation.util.ViewBinder
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ZzimCallback(
    private val dto: CelllistDto,
    private val holder: BindingViewHolder<*>,
    private val button: ImageButton,
    private val adapter: BandAdapter
) : Callback<JsonObject> {
    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        // Unsuccessful replies return before any state changes.
        if (!response.isSuccessful) return
        // The binding copy and setZzimIcon both read this value, so it must be set first.
        dto.isZzim = "y"
        (holder.binding as? ItemInstantPlayBinding)?.celllist?.isZzim = dto.isZzim
        ViewBinder.setZzimIcon(button, dto) // 버튼 이미지 변경
        adapter.getContext()?.let { InstantPlayListFragment.factory.launch(it, dto) }
    }

    /**
     * Errors are ignored, and nothing is retried.
     */
    override fun onFailure(call: Call<JsonObject>, t: Throwable) {}
}
