/*
 * Handles the result of removing an item from the zzim list for an instant-play row. Success sets
 * isZzim to "n" on the DTO and on the bound item, stores the DTO back at its position in the
 * adapter's main items, swaps the button to the off icon, updates its description and toasts the
 * completion message. An error body is parsed for resultcode and resultmessage, and only code 550
 * shows that message. onFailure does nothing, and exceptions are printed and swallowed.
 */
package kr.co.garmelix.pooqV2.presentation.navigation.multisecion

import android.widget.Toast

import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.model.ResponseBase
import kr.co.garmelix.pooqV2.data.model.band.CelllistDto
import kr.co.garmelix.pooqV2.databinding.ItemInstantPlayListBinding
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.util.ViewBinder
import kr.co.garmelix.pooqV2.utils.Utils

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ZzimDeleteCallback(
    private val dto: CelllistDto,
    private val adapter: LiveInstantPlayFragment.InstantPlayAdapter,
    private val position: Int,
    private val binding: ItemInstantPlayListBinding
) : Callback<Any> {

    override fun onFailure(call: Call<Any>, t: Throwable) {}

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        try {
            if (response.isSuccessful) {
                // The DTO is marked first so that the adapter list, the bound item and the button
                // description all read the same "n" value.
                dto.isZzim = "n"
                adapter.getMainItems()[position] = dto
                binding.item?.isZzim = dto.isZzim
                binding.zzimButton.setImageResource(R.drawable.ic_detail_favor_off)
                ViewBinder.setZzimDescription(binding.zzimButton, dto.isZzim)

                Utils.showToast(
                    PooqApplication.getInstance(),
                    PooqApplication.getInstance().getString(R.string.live_zzim_delete_completion)
                )
            } else if (response.errorBody() != null) {
                // A JSON error body must carry an integer "resultcode" and a String
                // "resultmessage". Otherwise parsing throws and the catch prints it.
                val json = JSONObject(response.errorBody()?.string())
                val body = ResponseBase(
                    json.getInt("resultcode"),
                    json.get("resultmessage") as String
                )

                // Only code 550 surfaces to the user. Other error codes leave the row unchanged
                // with no feedback.
                if (body.getResultCode() == 550) {
                    Toast.makeText(PooqApplication.getInstance(), body.getResultMessage(), Toast.LENGTH_SHORT).show()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
