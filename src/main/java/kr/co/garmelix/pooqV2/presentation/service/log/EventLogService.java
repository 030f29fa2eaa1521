/*
 * A bound service whose binder turns UI events or event providers into common log records and
 * posts each one as a JSON string wrapped under the key "data". Null input is ignored, a provider
 * is built into a CommonLogData, and only a non-null record reaches send.
 */
package kr.co.garmelix.pooqV2.presentation.service.log;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kr.co.garmelix.pooqV2.data.datasource.remote.Service.RestfulService;
import kr.co.garmelix.pooqV2.domain.model.log.CommonLogData;
import kr.co.garmelix.pooqV2.domain.model.log.EventLogProvider;
import kr.co.garmelix.pooqV2.domain.model.log.UIEventData;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * event 로그수집 서비스: PooqApplication 이 bind 하고, 받은 이벤트를 공통 로그(CommonLogData)로 만들어
 * {"data": ...} 형태로 UI 이벤트 로그 서버에 보낸다.
 */
public class EventLogService extends Service {

    private static final String END_POINT = "https://haystack.streaming.example/apis/v1/uievent";

    private final IEventLogService.Stub binder = new IEventLogService.Stub() {
        @Override
        public void logUIEvent(UIEventData data) {
            // Null data is dropped here because the builder takes the data directly.
            if (data == null) return;
            // 로그 타입이 없으면 CommonLogData 가 만들어지지 않으므로 보내는 것이 없다.
            logEventProvider(new EventLogProvider.Builder(data).build());
        }

        @Override
        public void logEventProvider(EventLogProvider data) {
            if (data == null) return;
            CommonLogData log = new CommonLogData.Builder().buildFromProvider(data);
            if (log != null) send(log);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private void send(CommonLogData log) {
        Gson gson = new Gson();
        JsonObject container = new JsonObject();
        container.add("data", gson.toJsonTree(log));
        // The request is enqueued, so send returns at once. The response is ignored, and a failure
        // only prints its trace with no retry.
        RestfulService.provideApiService(false, false)
                .sendBookmark(END_POINT, gson.toJson(container))
                .enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        t.printStackTrace();
                    }
                });
    }
}
