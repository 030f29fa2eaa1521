/*
 * Reports the server's answer to an alarm-removal request to the user. A successful reply shows a
 * completion toast and tells the optional ToggleListener that the alarm is now off. An error reply
 * is read as JSON carrying resultcode and resultmessage.
 */
package kr.co.garmelix.pooqV2.presentation.navigation.adapter;

import android.content.Context;
import android.widget.Toast;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.ResponseBase;
import kr.co.garmelix.pooqV2.presentation.baseball.ToggleListener;
import kr.co.garmelix.pooqV2.utils.Utils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AlarmDeleteCallback implements Callback {
    final Context       context;
    final ToggleListener toggleListener;

    AlarmDeleteCallback(Context context, ToggleListener toggleListener) {
        this.context = context;
        this.toggleListener = toggleListener;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            if (response.isSuccessful()) {
                Utils.showToast(context, context.getString(R.string.alarm_reservation_delete_completion));
                // false means the alarm is no longer set, which lets the caller switch its button
                // back to the reserve state. The listener is optional, so null is skipped.
                if (toggleListener != null) toggleListener.onToggled(false);
            } else if (response.errorBody() != null) {
                // The error body is parsed with org.json. Non-JSON text, or a missing resultcode
                // or resultmessage key, throws and lands in the catch below, so no toast appears.
                JSONObject        error          = new JSONObject(response.errorBody().string());
                ResponseBase      resultResponse = new ResponseBase(error.getInt("resultcode"), (String) error.get("resultmessage"));
                // Only code 550 with a non-empty message is shown, and it is trimmed first. Any
                // other code ends without a toast and without calling the listener.
                if (resultResponse.getResultCode() == 550 && resultResponse.getResultMessage() != null && !resultResponse.getResultMessage().isEmpty()) {
                    Toast.makeText(context, resultResponse.getResultMessage().trim(), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
