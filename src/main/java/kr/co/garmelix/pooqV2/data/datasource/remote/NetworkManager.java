/*
 * Wraps each server endpoint in an asynchronous method that builds the request parameters,
 * enqueues a Retrofit call and reports back through OnNetworkListener together with an
 * APIConstants.URL tag. Many methods use the shared API client captured when the singleton is
 * built. Others create a service per call through RestfulService.provideApiService, and
 * requestDownloadStreaming picks a player streaming path from the content type. A 2xx body is
 * passed on as decoded; for other statuses parseError turns the error JSON into a code and message
 * that each method wraps in its response class; transport failures wrap the throwable's text. The
 * two search methods also re-parse each section's raw list into typed child lists with Gson before
 * calling back.
 */
package kr.co.garmelix.pooqV2.data.datasource.remote;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.quarania.wvbusiness.definition.ContentType;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr;
import kr.co.garmelix.pooqV2.data.datasource.remote.Service.RestfulService;
import kr.co.garmelix.pooqV2.data.datasource.remote.model.PlayerStreamingApiPath;
import kr.co.garmelix.pooqV2.data.model.ContentPermissionDto;
import kr.co.garmelix.pooqV2.data.model.ResponseAddinfo;
import kr.co.garmelix.pooqV2.data.model.ResponseAlarmDelete;
import kr.co.garmelix.pooqV2.data.model.ResponseAlarmReg;
import kr.co.garmelix.pooqV2.data.model.ResponseAlarms;
import kr.co.garmelix.pooqV2.data.model.ResponseAlarmsDelete;
import kr.co.garmelix.pooqV2.data.model.ResponseAlarmsNew;
import kr.co.garmelix.pooqV2.data.model.ResponseAlarmsReceiver;
import kr.co.garmelix.pooqV2.data.model.ResponseBase;
import kr.co.garmelix.pooqV2.data.model.ResponseChannelsID;
import kr.co.garmelix.pooqV2.data.model.ResponseClipClicked;
import kr.co.garmelix.pooqV2.data.model.ResponseClipID;
import kr.co.garmelix.pooqV2.data.model.ResponseContentID;
import kr.co.garmelix.pooqV2.data.model.ResponseError;
import kr.co.garmelix.pooqV2.data.model.ResponseEvent;
import kr.co.garmelix.pooqV2.data.model.ResponseEventContents;
import kr.co.garmelix.pooqV2.data.model.ResponseEventID;
import kr.co.garmelix.pooqV2.data.model.ResponseEventNotice;
import kr.co.garmelix.pooqV2.data.model.ResponseEventNoticeID;
import kr.co.garmelix.pooqV2.data.model.ResponseFaq;
import kr.co.garmelix.pooqV2.data.model.ResponseFilters;
import kr.co.garmelix.pooqV2.data.model.ResponseHomeShopping;
import kr.co.garmelix.pooqV2.data.model.ResponseIP;
import kr.co.garmelix.pooqV2.data.model.ResponseLiveChannelsID;
import kr.co.garmelix.pooqV2.data.model.ResponseLiveMultiviews;
import kr.co.garmelix.pooqV2.data.model.ResponseLogin;
import kr.co.garmelix.pooqV2.data.model.ResponseMovie;
import kr.co.garmelix.pooqV2.data.model.ResponseMovieID;
import kr.co.garmelix.pooqV2.data.model.ResponseMyCoinSummary;
import kr.co.garmelix.pooqV2.data.model.ResponseMyCoupon;
import kr.co.garmelix.pooqV2.data.model.ResponseMySummary;
import kr.co.garmelix.pooqV2.data.model.ResponseNotice;
import kr.co.garmelix.pooqV2.data.model.ResponsePooqZone;
import kr.co.garmelix.pooqV2.data.model.ResponsePooqZoneLogin;
import kr.co.garmelix.pooqV2.data.model.ResponsePooqzoneAdultAuth;
import kr.co.garmelix.pooqV2.data.model.ResponseProduct;
import kr.co.garmelix.pooqV2.data.model.ResponseProductData;
import kr.co.garmelix.pooqV2.data.model.ResponseProfileImageList;
import kr.co.garmelix.pooqV2.data.model.ResponseProfileInfo;
import kr.co.garmelix.pooqV2.data.model.ResponseProfiles;
import kr.co.garmelix.pooqV2.data.model.ResponseProgramClipID;
import kr.co.garmelix.pooqV2.data.model.ResponsePurchase;
import kr.co.garmelix.pooqV2.data.model.ResponsePurchaseContents;
import kr.co.garmelix.pooqV2.data.model.ResponsePurchaseID;
import kr.co.garmelix.pooqV2.data.model.ResponsePurchaseProduct;
import kr.co.garmelix.pooqV2.data.model.ResponsePushInfo;
import kr.co.garmelix.pooqV2.data.model.ResponseRelatedVod;
import kr.co.garmelix.pooqV2.data.model.ResponseSchedules;
import kr.co.garmelix.pooqV2.data.model.ResponseSearch;
import kr.co.garmelix.pooqV2.data.model.ResponseSearchData;
import kr.co.garmelix.pooqV2.data.model.ResponseSearchPopular;
import kr.co.garmelix.pooqV2.data.model.ResponseStreaming;
import kr.co.garmelix.pooqV2.data.model.ResponseTagGroup;
import kr.co.garmelix.pooqV2.data.model.ResponseTagItem;
import kr.co.garmelix.pooqV2.data.model.ResponseTagList;
import kr.co.garmelix.pooqV2.data.model.ResponseTemplate;
import kr.co.garmelix.pooqV2.data.model.ResponseTheme;
import kr.co.garmelix.pooqV2.data.model.ResponseUpdate;
import kr.co.garmelix.pooqV2.data.model.ResponseUserInfo;
import kr.co.garmelix.pooqV2.data.model.ResponseUserPinInfo;
import kr.co.garmelix.pooqV2.data.model.ResponseVodContents;
import kr.co.garmelix.pooqV2.data.model.ResponseWhitelist;
import kr.co.garmelix.pooqV2.data.model.ResponseZzimDelete;
import kr.co.garmelix.pooqV2.data.model.ResponseZzimReg;
import kr.co.garmelix.pooqV2.data.model.list.ListClip;
import kr.co.garmelix.pooqV2.data.model.list.ListEvent;
import kr.co.garmelix.pooqV2.data.model.list.ListFaq;
import kr.co.garmelix.pooqV2.data.model.list.ListLive;
import kr.co.garmelix.pooqV2.data.model.list.ListMovie;
import kr.co.garmelix.pooqV2.data.model.list.ListNotice;
import kr.co.garmelix.pooqV2.data.model.list.ListProgram;
import kr.co.garmelix.pooqV2.data.model.list.ListTheme;
import kr.co.garmelix.pooqV2.data.model.list.ListVod;
import kr.co.garmelix.pooqV2.data.model.list.ListVodSnapshot;
import kr.co.garmelix.pooqV2.data.model.user.ResponseFastPaymentRegister;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.presentation.service.coverpage.ResponseCoverPage;
import kr.co.garmelix.pooqV2.presentation.util.AdultRestrictManager;
import kr.co.garmelix.pooqV2.presentation.util.AppFlags;
import kr.co.garmelix.pooqV2.presentation.util.UserSessionManager;
import kr.co.garmelix.pooqV2.utils.DebugLogger;
import kr.co.garmelix.pooqV2.utils.Logger;
import kr.co.garmelix.pooqV2.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 네트워크 통신 매니저
 */
public class NetworkManager {
    /**
     * Log tag derived from this class through DebugLogger. Because it is static, every instance,
     * including ones made by recreateInstance, shares the same tag.
     */
    private static final String TAG = DebugLogger.INSTANCE.tagFor(NetworkManager.class);
    /**
     * Singleton slot. getInstance fills it on first use, onInit sets it to null so the next
     * getInstance builds a fresh manager, and recreateInstance overwrites it at once. Code that
     * already holds a reference keeps using the old object and the API client that object
     * captured.
     */
    private static NetworkManager mInstance;
    /**
     * API client taken once in the constructor from RestfulService.getInstance(). Every request
     * method that does not build its own service goes through this field, so it reflects the
     * client as it was when this manager was created. A manager built later by recreateInstance or
     * getInstance fetches the client again.
     */
    private PooqAPI pooqAPI;
    /**
     * Application instance captured by the constructor. requestLogin reads the connection
     * category, operator name and MCC/MNC codes through it. Being the application object, it lives
     * as long as the process, matching the lifetime of the singleton that holds it.
     */
    private Context context;

    /**
     * Maps a content type to a streaming path group. VOD, MOVIE and QVOD share the VOD path, and
     * LIVE and TIMEMACHINE share the LIVE path. Any other constant returns null, which
     * requestDownloadStreaming takes as the signal to fall back to the general API service. A Java
     * switch on an enum dereferences its argument, so a null contentType throws
     * NullPointerException here instead of reaching default.
     */
    private PlayerStreamingApiPath getStreamingApiPath(ContentType contentType) {
        switch (contentType) {
            case VOD:
            case MOVIE:
            case QVOD:
                return PlayerStreamingApiPath.VOD;
            case LIVE:
            case TIMEMACHINE:
                return PlayerStreamingApiPath.LIVE;
            default: return null;
        }
    }

    /**
     * Single callback type for every request in this class. The request methods take it as a raw
     * type, so the result arrives as Object. The receiver tells requests apart by the URL tag and
     * must check the runtime class before casting, because some tags carry different classes for
     * success, server error and transport failure.
     */
    public interface OnNetworkListener<T> {
        /**
         * 결과 컬백
         *
         * @param request 요청 코드
         * @param result  결과 객체
         */
        void OnNetworkResult(APIConstants.URL request, T result);
    }

    /**
     * Private, so instances come only from getInstance and recreateInstance. Both dependencies are
     * resolved here exactly once; no request method fetches the shared client again.
     */
    private NetworkManager() {
        this.context = PooqApplication.getInstance();
        pooqAPI = RestfulService.getInstance();
    }

    /**
     * 에러 객체를 파씽한다.
     */
    public static ResponseError parseError(Response<?> response) {
        // Turns a non-2xx Retrofit response into a ResponseError. It reads the whole error body as
        // JSON and picks out three optional fields. Each request callback calls it once, just
        // before building its own response wrapper, so every server error reaches listeners in the
        // same code-and-message shape.
        try {
            // errorBody().string() reads the entire body, and OkHttp closes the body after this
            // read. The error body can therefore be parsed only once per response, so a second
            // parseError on the same response cannot read it again.
            JSONObject jsonObject = new JSONObject(response.errorBody().string());
            // Absent keys fall back to code 0, an empty message and an empty optional text.
            // org.json's getInt also accepts a numeric string such as "401". A non-numeric
            // resultcode throws JSONException, which sends control into the catch below.
            int resultCode = jsonObject.has("resultcode") ? jsonObject.getInt("resultcode") : 0;
            String resultMessage = jsonObject.has("resultmessage") ? jsonObject.getString("resultmessage") : "";
            String resultOptional = jsonObject.has("resultoptional") ? jsonObject.getString("resultoptional") : "";
            return new ResponseError(resultCode, resultMessage, resultOptional);
        } catch (IOException | JSONException e) {
            // Any read or parse failure, such as an HTML error page, keeps the HTTP status when it
            // is exactly 502 and reports 999 for every other status. The exception text becomes
            // the message. Example: a 504 with an HTML body gives ResponseError(999,
            // "org.json.JSONException: …", ""), while a 502 with the same body gives code 502.
            return new ResponseError(response.raw().code() == 502 ? response.raw().code() : 999, e.toString(), "");
        }
    }

    /**
     * Returns the shared manager. It constructs the manager on first use, and again after onInit
     * has cleared the slot.
     */
    public static NetworkManager getInstance() {
        if (mInstance == null) {
            mInstance = new NetworkManager();
        }
        return mInstance;
    }

    /**
     * 네트워킹 매니저 재생성<br/>
     * 싱글톤 인스턴스를 재생성한다.
     */
    public static void recreateInstance() {
        // Builds a replacement unconditionally, so the new instance picks up whatever
        // RestfulService.getInstance() and the application instance return now. Requests already
        // enqueued through the old instance still complete and call their own listeners.
        mInstance = new NetworkManager();
    }

    /**
     * 결과를 리퀘스트 리스너에 콜백하기 위한 메서드
     *
     * @param l      OnNetworkListener
     * @param request  요청 code
     * @param object 결과 객체
     */
    private void setResult(OnNetworkListener l, APIConstants.URL request, Object object) {
        // A null listener silently drops the result, so fire-and-forget callers can pass null.
        // Exceptions thrown inside the listener are printed and swallowed, so a failing UI
        // callback does not escape into Retrofit's callback dispatch.
        if (l != null) {
            try {
                l.OnNetworkResult(request, object);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The three-argument form forwards an empty sub tag to the four-argument overload at the end
     * of the class. That overload calls the listener without the try/catch used in setResult, so
     * an exception thrown by the listener on an error path propagates out of the Retrofit
     * callback.
     */
    private void setResultError(OnNetworkListener l, APIConstants.URL request, Object object) {
        setResultError(l, request, "", object);
    }

    /**
     * Only clears the static slot. This object stays usable by anyone still holding it, and the
     * next getInstance call constructs a fresh manager with newly fetched dependencies.
     */
    public void onInit() {
        mInstance = null;
    }

    /**
     * 배너 데이터 호출
     *
     * @param listener OnNetworkListener
     */
    public void requesUiServiceBanners(final OnNetworkListener listener) {
        // Calls the shared client with no parameters. enqueue sends the request in the background,
        // so this method returns before any result exists, and the listener is called later from a
        // Retrofit callback.
        Call<ResponseTemplate> response = pooqAPI.requestUiServiceBanners();
        response.enqueue(new Callback<ResponseTemplate>() {
            @Override
            public void onResponse(Call<ResponseTemplate> call, Response<ResponseTemplate> response) {
                // isSuccessful is true for HTTP codes 200 to 299. In that case the decoded body is
                // passed on as is, without checking its own result fields.
                if (response.isSuccessful()) {
                    setResult(listener, APIConstants.URL.ALARMS_NEW, response.body());
                } else {
                    // For other statuses the error JSON is reduced to a code and message and
                    // rebuilt as a ResponseTemplate. The listener therefore gets the same class on
                    // success and on server error, and must read its result code to tell them
                    // apart.
                    ResponseError error = parseError(response);
                    setResult(listener, APIConstants.URL.ALARMS_NEW, new ResponseTemplate(error.getResultCode(), error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseTemplate> call, Throwable t) {
                // onFailure covers transport problems such as no connection or a timeout, and also
                // failures to decode the body. The throwable's text becomes the message of a
                // ResponseTemplate built with the single-string constructor.
                setResultError(listener, APIConstants.URL.ALARMS_NEW, new ResponseTemplate(t.toString()));
            }
        });
    }

    /**
     * 라이브 부가정보 호출
     *
     * @param channelid
     * @param listener
     */
    public void requestAddInfo(String channelid, final OnNetworkListener listener) {
        // channelid is passed straight to the client with no null or empty check; whatever the
        // caller holds is what the server sees.
        Call<ResponseAddinfo> response = pooqAPI.requestAddInfo(channelid);
        response.enqueue(new Callback<ResponseAddinfo>() {
            @Override
            public void onResponse(Call<ResponseAddinfo> call, Response<ResponseAddinfo> response) {
                if (response.isSuccessful()) {
                    setResult(listener, APIConstants.URL.HOMESHOPPING_ADDINFO, response.body());
                } else {
                    ResponseError error = parseError(response);
                    // Server errors here go through setResult, so a listener exception is
                    // swallowed. The onFailure path below uses setResultError and is not guarded
                    // that way.
                    setResult(listener, APIConstants.URL.HOMESHOPPING_ADDINFO, new ResponseAddinfo(error.getResultCode(), error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseAddinfo> call, Throwable t) {
                // Transport failures use the two-argument constructor with code 999, the same
                // fallback code parseError uses for unreadable error bodies, so a listener can
                // treat 999 as "no usable server answer".
                setResultError(listener, APIConstants.URL.HOMESHOPPING_ADDINFO, new ResponseAddinfo(999, t.toString()));
            }
        });
    }

    /**
     * 알림 예약 삭제
     *
     * @param alarmtype
     * @param contentid
     * @param releaseDateTime
     * @param listener
     */
    public void requestAlarmDelete(String alarmtype, String contentid, String releaseDateTime, final OnNetworkListener listener) {
        // The body is a Gson JsonObject with alarmtype, contentid and releasedatetime. addProperty
        // with a null String stores JsonNull, and JsonObject.toString writes nulls, so a missing
        // argument is sent as an explicit field such as "contentid":null rather than being left
        // out.
        JsonObject alarm = new JsonObject();
        alarm.addProperty("alarmtype", alarmtype);
        alarm.addProperty("contentid", contentid);
        alarm.addProperty("releasedatetime", releaseDateTime);
        // The JSON is turned into a String before the Call is created, so the client method
        // receives finished text and later changes to the alarm object cannot affect the request.
        Call<ResponseAlarmDelete> response = pooqAPI.requestAlarmDelete(alarm.toString());

        // Logged after the Call is built but before it is enqueued; the logged string is exactly
        // the body that was handed to the client.
        Logger.debug("json ", alarm.toString());
        response.enqueue(new Callback<ResponseAlarmDelete>() {
            @Override
            public void onResponse(Call<ResponseAlarmDelete> call, Response<ResponseAlarmDelete> response) {
                if (response.isSuccessful()) {
                    setResult(listener, APIConstants.URL.ALARMS_DELETE, response.body());
                } else {
                    ResponseError error = parseError(response);
                    // Here a server error goes through setResultError instead of setResult, so
                    // both non-success paths of this request reach the listener without exception
                    // guarding.
                    setResultError(listener, APIConstants.URL.ALARMS_DELETE, new ResponseAlarmDelete(error.getResultCode(), error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseAlarmDelete> call, Throwable t) {
                setResultError(listener, APIConstants.URL.ALARMS_DELETE, new ResponseAlarmDelete(t.toString()));
            }
        });
    }

    /**
     * 알림 예약등록
     *
     * @param alarmtype
     * @param contentid
     * @param programid
     * @param releaseDateTime
     * @param listener
     */
    public void requestAlarmReg(String alarmtype, String contentid, String programid, String releaseDateTime, final OnNetworkListener listener) {
        // Same fields as the delete body plus programid. Gson keeps insertion order, so the text
        // reads {"alarmtype":…,"contentid":…,"releasedatetime":…,"programid":…}; null arguments
        // appear as JSON null.
        JsonObject alarm = new JsonObject();
        alarm.addProperty("alarmtype", alarmtype);
        alarm.addProperty("contentid", contentid);
        alarm.addProperty("releasedatetime", releaseDateTime);
        alarm.addProperty("programid", programid);

        Call<ResponseAlarmReg> response = pooqAPI.requestAlarmReg(alarm.toString());
        response.enqueue(new Callback<ResponseAlarmReg>() {
            @Override
            public void onResponse(Call<ResponseAlarmReg> call, Response<ResponseAlarmReg> response) {
                if (response.isSuccessful()) {
                    setResult(listener, APIConstants.URL.ALARMS_REG, response.body());
                } else {
                    ResponseError error = parseError(response);
                    // Server-side rejection is wrapped as ResponseAlarmReg with the parsed code
                    // and message and delivered through the unguarded error path, under the same
                    // ALARMS_REG tag as success.
                    setResultError(listener, APIConstants.URL.ALARMS_REG, new ResponseAlarmReg(error.getResultCode(), error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseAlarmReg> call, Throwable t) {
                setResultError(listener, APIConstants.URL.ALARMS_REG, new ResponseAlarmReg(t.toString()));
            }
        });
    }

    /**
     * 알림 꺼내오기
     *
     * @param offset
     * @param limit
     * @param orderby
     * @param listener
     */
    public void requestAlarms(int offset, int limit, String orderby, final OnNetworkListener listener) {
        // offset, limit and orderby are forwarded unchecked; zero or negative paging values reach
        // the server as given, and orderby is passed verbatim.
        Call<ResponseAlarms> response = pooqAPI.requestAlarms(offset, limit, orderby);
        response.enqueue(new Callback<ResponseAlarms>() {
            @Override
            public void onResponse(Call<ResponseAlarms> call, Response<ResponseAlarms> response) {
                if (response.isSuccessful()) {
                    setResult(listener, APIConstants.URL.ALARMS, response.body());
                } else {
                    ResponseError error = parseError(response);
                    setResult(listener, APIConstants.URL.ALARMS, new ResponseAlarms(error.getResultCode(), error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseAlarms> call, Throwable t) {
                setResultError(listener, APIConstants.URL.ALARMS, new ResponseAlarms(t.toString()));
            }
        });
    }

    /**
     * 단건 알림 삭제
     *
     * @param alarmId
     * @param listener
     */
    public void requestAlarmsDelete(String alarmId, final OnNetworkListener listener) {
        // Deletes one alarm by id. The result uses the ALARMS_DELETE tag, the same one
        // requestAlarmDelete uses, so a listener shared by both sees one tag for two classes:
        // ResponseAlarmsDelete here and ResponseAlarmDelete there.
        Call<ResponseAlarmsDelete> call = pooqAPI.requestAlarmsDelete(alarmId);
        call.enqueue(new Callback<ResponseAlarmsDelete>() {
            @Override
            public void onResponse(Call<ResponseAlarmsDelete> call, Response<ResponseAlarmsDelete> response) {
                if (response.isSuccessful()) {
                    setResult(listener, APIConstants.URL.ALARMS_DELETE, response.body());
                } else {
                    ResponseError error = parseError(response);
                    setResult(listener, APIConstants.URL.ALARMS_DELETE, new ResponseAlarmsDelete(error.getResultCode(), error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseAlarmsDelete> call, Throwable t) {
                setResultError(listener, APIConstants.URL.ALARMS_DELETE, new ResponseAlarmsDelete(t.toString()));
            }
        });
    }

    /**
     * 푸시 수신설정 조회
     *
     * @param listener
     */
    public void requestAlarmsGetReceiver(final OnNetworkListener listener) {
        // Reads the receive settings with no parameters. requestAlarmsPostReceiver returns the
        // same class under the same ALARMS_RECEIVER tag, so one listener can handle both the read
        // and the update result alike.
        Call<ResponseAlarmsReceiver> call = pooqAPI.requestAlarmsGetReceiver();
        call.enqueue(new Callback<ResponseAlarmsReceiver>() {
            @Override
            public void onResponse(Call<ResponseAlarmsReceiver> call, Response<ResponseAlarmsReceiver> response) {
                if (response.isSuccessful()) {
                    setResult(listener, APIConstants.URL.ALARMS_RECEIVER, response.body());
                } else {
                    ResponseError error = parseError(response);
                    setResult(listener, APIConstants.URL.ALARMS_RECEIVER, new ResponseAlarmsReceiver(error.getResultCode(), error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseAlarmsReceiver> call, Throwable t) {
                setResultError(listener, APIConstants.URL.ALARMS_RECEIVER, new ResponseAlarmsReceiver(t.toString()));
            }
        });
    }

    /**
     * 알림 새글 여부 확인
     *
     * @param listener
     */
    public void requestAlarmsNew(final OnNetworkListener listener) {
        // Takes no parameters and reports under ALARMS_NEW. A server error is rebuilt as
        // ResponseAlarmsNew, so the listener always receives that class except when it gets a
        // transport failure wrapper, which is also ResponseAlarmsNew.
        Call<ResponseAlarmsNew> call = pooqAPI.requestAlarmsNew();
        call.enqueue(new Callback<ResponseAlarmsNew>() {
            @Override
            public void onResponse(Call<ResponseAlarmsNew> call, Response<ResponseAlarmsNew> response) {
                if (response.isSuccessful()) {
                    setResult(listener, APIConstants.URL.ALARMS_NEW, response.body());
                } else {
                    ResponseError error = parseError(response);
                    setResult(listener, APIConstants.URL.ALARMS_NEW, new ResponseAlarmsNew(error.getResultCode(), error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseAlarmsNew> call, Throwable t) {
                setResultError(listener, APIConstants.URL.ALARMS_NEW, new ResponseAlarmsNew(t.toString()));
            }
        });
    }

    /**
     * 푸시 수신설정 변경
     *
     * @param object   수신 설정 객체
     * @param listener OnNetworkListener
     */
    public void requestAlarmsPostReceiver(ResponseAlarmsReceiver object, final OnNetworkListener listener) {
        // Builds a partial settings body. Each of the eight flags is included only when its getter
        // returns a non-empty string, and any included value other than exactly "y" is sent as
        // "n". Example: live "Y" becomes "n" because the comparison is case-sensitive, while an
        // upload of "" or null leaves the upload key out of the body entirely.
        JsonObject param = new JsonObject();
        if (object.getLive() != null && !TextUtils.isEmpty(object.getLive())) {
            // For live the literal "y" is written. The other flags copy the getter's value, which
            // is "y" whenever that branch runs, so every flag can only produce "y" or "n".
            if ("y".equals(object.getLive())) {
                param.addProperty("live", "y");
            } else {
                param.addProperty("live", "n");
            }
        }

        if (object.getUpload() != null && !TextUtils.isEmpty(object.getUpload())) {
            if ("y".equals(object.getUpload())) {
                param.addProperty("upload", object.getUpload());
            } else {
                param.addProperty("upload", "n");
            }
        }

        if (object.getMovie() != null && !TextUtils.isEmpty(object.getMovie())) {
            if ("y".equals(object.getMovie())) {
                param.addProperty("movie", object.getMovie());
            } else {
                param.addProperty("movie", "n");
            }
        }

        if (object.getCoupon() != null && !TextUtils.isEmpty(object.getCoupon())) {
            if ("y".equals(object.getCoupon())) {
                param.addProperty("coupon", object.getCoupon());
            } else {
                param.addProperty("coupon", "n");
            }
        }

        if (object.getCoin() != null && !TextUtils.isEmpty(object.getCoin())) {
            if ("y".equals(object.getCoin())) {
                param.addProperty("coin", object.getCoin());
            } else {
                param.addProperty("coin", "n");
            }
        }

        if (object.getEvent() != null && !TextUtils.isEmpty(object.getEvent())) {
            if ("y".equals(object.getEvent())) {
                param.addProperty("event", object.getEvent());
            } else {
                param.addProperty("event", "n");
            }
        }

        if (object.getMyview() != null && !TextUtils.isEmpty(object.getMyview())) {
            if ("y".equals(object.getMyview())) {
                param.addProperty("myview", object.getMyview());
            } else {
                param.addProperty("myview", "n");
            }
        }
        if (object.getPopular() != null && !TextUtils.isEmpty(object.getPopular())) {
            if ("y".equals(object.getPopular())) {
                param.addProperty("popular", object.getPopular());
            } else {
                param.addProperty("popular", "n");
            }
        }

        // The body may be "{}" when every flag is empty, and it is still sent.
        Call<ResponseAlarmsReceiver> response = pooqAPI.requestAlarmsPostReceiver(param.toString());
        response.enqueue(new Callback<ResponseAlarmsReceiver>() {
            @Override
            public void onResponse(Call<ResponseAlarmsReceiver> call, Response<ResponseAlarmsReceiver> response) {
                if (response.isSuccessful()) {
                    setResult(listener, APIConstants.URL.ALARMS_RECEIVER, response.body());
                } else {
                    ResponseError error = parseError(response);
                    setResult(listener, APIConstants.URL.ALARMS_RECEIVER, new ResponseAlarmsReceiver(error.getResultCode(), error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseAlarmsReceiver> call, Throwable t) {
                setResultError(listener, APIConstants.URL.ALARMS_RECEIVER, new ResponseAlarmsReceiver(t.toString()));
            }
        });
    }

    /**
     * 알림 메시지 타입별전체 삭제
     *
     * @param type     삭제할 상태 값
     * @param listener OnNetworkListener
     */
    public void requestAlarmsTypeDelete(String type, final OnNetworkListener listener) {
        // Uses org.json rather than Gson. put declares JSONException, though with a fixed key and
        // a String value it does not throw here. If it did, the early return would skip both the
        // request and the listener call.
        JSONObject param = new JSONObject();
        try {
            // type is sent under the key "status". On Android, org.json's put with a null value
            // removes the key, so a null type yields the body "{}".
            param.put("status", type);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        Call<ResponseAlarmsDelete> call = pooqAPI.requestAlarmTypeDelete(param.toString());
        call.enqueue(new Callback<ResponseAlarmsDelete>() {
            @Override
            public void onResponse(Call<ResponseAlarmsDelete> call, Response<ResponseAlarmsDelete> response) {
                if (response.isSuccessful()) {
                    // Success, server error and transport failure are all tagged ALARMS, the tag
                    // requestAlarms uses for its list. The class differs, though: this method
                    // delivers ResponseAlarmsDelete, while requestAlarms delivers ResponseAlarms.
                    setResult(listener, APIConstants.URL.ALARMS, response.body());
                } else {
                    ResponseError error = parseError(response);
                    setResult(listener, APIConstants.URL.ALARMS, new ResponseAlarmsDelete(error.getResultCode(), error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseAlarmsDelete> call, Throwable t) {
                setResultError(listener, APIConstants.URL.ALARMS, new ResponseAlarmsDelete(t.toString()));
            }
        });
    }

    /**
     * MY POOQ 푸시 알림 전체 읽음
     *
     */
    public void requestAllAlarmsRead(final OnNetworkListener listener) {
        // No request parameters. The result reuses the ResponseAlarmsDelete class and is tagged
        // ALARMS_READ_POST on every path.
        Call<ResponseAlarmsDelete> response = pooqAPI.requestAllAlarmsRead();
        response.enqueue(new Callback<ResponseAlarmsDelete>() {
            @Override
            public void onResponse(Call<ResponseAlarmsDelete> call, Response<ResponseAlarmsDelete> response) {
                if (response.isSuccessful()) {
                    setResult(listener, APIConstants.URL.ALARMS_READ_POST, response.body());
                } else {
                    ResponseError error = parseError(response);
                    setResult(listener, APIConstants.URL.ALARMS_READ_POST, new ResponseAlarmsDelete(error.getResultCode(), error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseAlarmsDelete> call, Throwable t) {
                setResultError(listener, APIConstants.URL.ALARMS_READ_POST, new ResponseAlarmsDelete(t.toString()));
            }
        });
    }

    /**
     * 편성표 - 채널 호출
     *
     * @param channelid
     * @param start_time
     * @param end_time
     * @param offset
     * @param limit
     * @param orderBy
     * @param l
     */
    public void requestChannels(String channelid, String start_time, String end_time, int offset, int limit, String orderBy, final OnNetworkListener l) {
        // Requests one channel's schedule between start_time and end_time. The times are strings
        // in whatever format the caller uses, and nothing is parsed or validated before the call.
        Call<ResponseChannelsID> response = pooqAPI.requestChannelsId(channelid, start_time, end_time, offset, limit, orderBy);
        response.enqueue(new Callback<ResponseChannelsID>() {
            @Override
            public void onResponse(Call<ResponseChannelsID> call, Response<ResponseChannelsID> response) {
                if (response.isSuccessful()) {
                    setResult(l, APIConstants.URL.CHANNELS_ID, response.body());
                } else {
                    ResponseError error = parseError(response);
                    // Server errors for this schedule call go through setResultError, so a
                    // listener that throws on this path is not shielded as it would be by
                    // setResult.
                    setResultError(l, APIConstants.URL.CHANNELS_ID, new ResponseChannelsID(error.getResultCode(), error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseChannelsID> call, Throwable t) {
                setResultError(l, APIConstants.URL.CHANNELS_ID, new ResponseChannelsID(t.toString()));
            }
        });
    }

    /**
     * 편성표 채널 - 전체 채널
     *
     * @param start_time
     * @param end_time
     * @param offset
     * @param limit
     * @param orderBy
     * @param l
     */
    public void requestChannelsAll(String start_time, String end_time, int offset, int limit, String orderBy, final OnNetworkListener l) {
        // Same time window and paging as requestChannels but without a channel id. It decodes to
        // ResponseSchedules rather than ResponseChannelsID and reports under the CHANNELS tag.
        Call<ResponseSchedules> response = pooqAPI.requestChannelsAll(start_time, end_time, offset, limit, orderBy);
        response.enqueue(new Callback<ResponseSchedules>() {
            @Override
            public void onResponse(Call<ResponseSchedules> call, Response<ResponseSchedules> response) {
                if (response.isSuccessful()) {
                    setResult(l, APIConstants.URL.CHANNELS, response.body());
                } else {
                    ResponseError error = parseError(response);
                    setResultError(l, APIConstants.URL.CHANNELS, new ResponseSchedules(error.getResultCode(), error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseSchedules> call, Throwable t) {
                setResultError(l, APIConstants.URL.CHANNELS, new ResponseSchedules(t.toString()));
            }
        });
    }

    /**
     * 성인PIN 확인
     *
     * @param listener
     */
    public void requestCheckUserPin(final OnNetworkListener listener) {
        // Builds a dedicated service for this call from a fixed base URL instead of using the
        // shared client. The two boolean flags are interpreted by
        // RestfulService.provideApiService, and a new service object is created on every call.
        Call<ResponseUserPinInfo> resultObject = RestfulService.provideApiService("https://apis.quarania.com/", true, true).requestCheckUserPin();
        resultObject.enqueue(new Callback<ResponseUserPinInfo>() {
            @Override
            public void onResponse(Call<ResponseUserPinInfo> call, Response<ResponseUserPinInfo> response) {
                if (response.isSuccessful()) {
                    setResult(listener, APIConstants.URL.USER_PIN_ADULT, response.body());
                } else {
                    ResponseError error = parseError(response);
                    setResult(listener, APIConstants.URL.USER_PIN_ADULT, new ResponseUserPinInfo(error.getResultCode(), error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseUserPinInfo> call, Throwable t) {
                setResultError(listener, APIConstants.URL.USER_PIN_ADULT, new ResponseUserPinInfo(t.toString()));
            }
        });
    }

    /**
     * 클립 클릭 저장
     *
     * @param page
     * @param layout
     * @param timeStamp
     * @param listener OnNetworkListener
     */
    public void requestClipClick(String page, String layout, String cpid, String channelid, String section, String brand, String programid, String
            clipid, String targetclipid, String timeStamp, final OnNetworkListener listener) {
        // Uses the single-flag provideApiService(false) overload, which differs from the per-call
        // services elsewhere in this class, so this report does not go through the shared client.
        PooqAPI pooqServerApi = RestfulService.provideApiService(false);

        // Current local time formatted as yyyyMMddHHmmss; for example 14:03:07 gives a string
        // ending in 140307. No Locale is passed, so the device default locale formats the digits,
        // unlike requestCoverPage, which pins Locale.KOREA.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String currentTime = sdf.format(c.getTime());

        // All arguments are Strings passed by position: the fixed "1.0", the time built above, two
        // constants, the caller's ten values, two more constants, and finally the caller's own
        // timeStamp. Both the freshly built time and the caller's timestamp are sent in different
        // slots. The compiler cannot catch a swapped pair, so the order must match the client
        // method exactly.
        Call<ResponseClipClicked> call = pooqServerApi.requestClipClicked("1.0", currentTime, "SMR_MEMBERS", "SMRINPOOQ", page, layout, cpid, channelid, section, brand, programid, clipid, targetclipid, "SMR", "MO", timeStamp);
        call.enqueue(new Callback<ResponseClipClicked>() {
            @Override
            public void onResponse(Call<ResponseClipClicked> call, Response<ResponseClipClicked> response) {
                // The HTTP status is logged for every response, before the success branch is
                // chosen.
                Logger.debug("onResponse  == " + response.code());
                if (response.isSuccessful()) {
                    setResult(listener, APIConstants.URL.CLIP_CLICKED, response.body());
                } else {
                    ResponseError error = parseError(response);
                    setResult(listener, APIConstants.URL.CLIP_CLICKED, new ResponseClipClicked(error.getResultCode(), error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseClipClicked> call, Throwable t) {
                setResultError(listener, APIConstants.URL.CLIP_CLICKED, new ResponseClipClicked(t.toString()));
            }
        });
    }

    /**
     * 클립 id 호출
     *
     * @param id
     * @param listener OnNetworkListener
     */
    public void requestClipId(String id, final OnNetworkListener listener) {
        // Looks up a single clip; id is forwarded as given, and both error kinds are rebuilt as
        // ResponseClipID under CLIP_ID.
        Call<ResponseClipID> response = pooqAPI.requestClipID(id);
        response.enqueue(new Callback<ResponseClipID>() {
            @Override
            public void onResponse(Call<ResponseClipID> call, Response<ResponseClipID> response) {
                if (response.isSuccessful()) {
                    setResult(listener, APIConstants.URL.CLIP_ID, response.body());
                } else {
                    ResponseError error = parseError(response);
                    setResult(listener, APIConstants.URL.CLIP_ID, new ResponseClipID(error.getResultCode(), error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseClipID> call, Throwable t) {
                setResultError(listener, APIConstants.URL.CLIP_ID, new ResponseClipID(t.toString()));
            }
        });
    }

    /**
     * 커버페이지 데이터 호출
     */
    public void requestCoverPage(final OnNetworkListener listener) {
        // The timestamp uses Locale.KOREA, so its digits do not depend on the device locale. It
        // travels with a complete URL as the first argument, and the client method is called with
        // that absolute address rather than a path.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA);
        String timestamp = sdf.format(c.getTime());

        Call<ResponseCoverPage> response = pooqAPI.requestCoverPage("https://pooq3-static-json.quarania.com/service/marketing/coverpage.json", timestamp);
        response.enqueue(new Callback<ResponseCoverPage>() {
            @Override
            public void onResponse(Call<ResponseCoverPage> call, Response<ResponseCoverPage> response) {
                if (response.isSuccessful()) {
                    // The UPDATEINFO tag is also used by requestUpdate, so a listener that
                    // receives both must check whether the object is a ResponseCoverPage or a
                    // ResponseUpdate.
                    setResult(listener, APIConstants.URL.UPDATEINFO, response.body());
                } else {
                    ResponseError error = parseError(response);
                    setResult(listener, APIConstants.URL.UPDATEINFO, new ResponseCoverPage(error.getResultCode(), error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseCoverPage> call, Throwable t) {
                setResultError(listener, APIConstants.URL.UPDATEINFO, new ResponseCoverPage(t.toString()));
            }
        });
    }

    /**
     * 스트리밍 호출
     *
     * @param contenttype
     * @param contentid
     * @param quality
     * @param action
     * @param listener    OnNetworkListener
     */
    public void requestDownloadStreaming(final String contenttype, final String contentid,
                                         final String quality, final String action, final String authtype,
                                         final String lastplayid, final String isabr,
                                         final String ishevc, final OnNetworkListener listener) {
        Call<ResponseStreaming> response;
        // Resolves the string content type to the ContentType enum through
        // ContentType.Companion.findByType; the result decides which API family serves the stream
        // request.
        ContentType type = ContentType.Companion.findByType(contenttype);
        PlayerStreamingApiPath path = getStreamingApiPath(type);
        // Types with a streaming path go to the player streaming API, with path.getValue() as the
        // first argument. The "dash" format and the trailing "n" are fixed for every call, and the
        // caller's values fill the remaining positions in signature order.
        if(path != null) {
            response = RestfulService.providePlayerStreamingApi(true, true, true).requestDownloadStreaming(path.getValue(), contenttype, contentid, quality, action, "dash", authtype, lastplayid, isabr, ishevc, "n");
        } else {
            // Fallback for types without a streaming path: an error is logged, and the same
            // parameters without the path go to the general API service built with three true
            // flags.
            DebugLogger.INSTANCE.logError("스트리밍 도메인 변경작업으로 인해 접근되어서는 안되는 state지만 예상치 못한 ContentType으로 인해 접근하게 됨.");
            response = RestfulService.provideApiService(true, true, true).requestDownloadStreaming( contenttype, contentid, quality, action, "dash", authtype, lastplayid, isabr, ishevc, "n");
        }
        // Both branches produce a Call of the same type, so one callback handles the response
        // whichever service was chosen.
        response.enqueue(new Callback<ResponseStreaming>() {

            @Override
            public void onResponse(Call<ResponseStreaming> call, Response<ResponseStreaming> response) {
                Logger.debug("requestStreaming == " + response.toString() );
                if (response.isSuccessful()) {
                    // Results are tagged STREAMING whichever service answered, so the listener
                    // cannot tell from the tag which branch built the request.
                    setResult(listener, APIConstants.URL.STREAMING, response.body());
                } else {
                    ResponseError error = parseError(response);
                    setResult(listener, APIConstants.URL.STREAMING, new ResponseStreaming(error.getResultCode(), error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseStreaming> call, Throwable t) {
                setResultError(listener, APIConstants.URL.STREAMING, new ResponseStreaming(t.toString()));
            }
        });
    }

    /**
     * 프로파일 정보 수정
     *
     * @param profileid
     * @param imgid
     * @param profilename
     */
    public void requestEditProfileInfo(final String profileid, final String imgid, final String profilename, final OnNetworkListener listener) {
        // Only non-empty fields are sent. An empty imgid or profilename is left out, but null is
        // not equal to "", so a null value is added and written as JSON null. Example: imgid ""
        // with profilename "Kids" gives {"profilename":"Kids"}.
        JsonObject param = new JsonObject();

        if (!"".equals(imgid)) {
            param.addProperty("imageid", imgid);
        }
        if (!"".equals(profilename)) {
            param.addProperty("profilename", profilename);
        }

        // profileid travels as its own client argument, separate from the JSON body, through a
        // per-call service.
        Call<ResponseError> resultObject = RestfulService.provideApiService("https://apis.quarania.com/", true, true).requestEditProfileInfo(profileid, param.toString());
        resultObject.enqueue(new Callback<ResponseError>() {
            @Override
            public void onResponse(Call<ResponseError> call, Response<ResponseError> response) {
                // Success means status 200 exactly rather than isSuccessful, and the body is
                // ignored. The listener receives a synthetic ResponseError carrying 200 with an
                // empty message and an empty optional text.
                if (response.code() == 200) {
                    setResult(listener, APIConstants.URL.EDIT_PROFILE_INFO, new ResponseError(response.code(), "", ""));
                }
            }

            @Override
            public void onFailure(Call<ResponseError> call, Throwable t) {
                // Transport failure is reported as ResponseError(999, message), using a
                // two-argument constructor that has no optional text.
                setResultError(listener, APIConstants.URL.EDIT_PROFILE_INFO, new ResponseError(999, t.toString()));
            }
        });
    }

    /**
     * 이벤트 리스트
     *
     * @param status
     * @param offset
     * @param limit
     */
    public void requestEvent(String status, int offset, int limit, final OnNetworkListener listener) {
        // status filters the event list and is forwarded verbatim, together with the offset and
        // limit pair.
        Call<ResponseEvent> response = pooqAPI.requestEvent(status, offset, limit);
        response.enqueue(new Callback<ResponseEvent>() {
            @Override
            public void onResponse(Call<ResponseEvent> call, Response<ResponseEvent> response) {
                if (response.isSuccessful()) {
                    setResult(listener, APIConstants.URL.EVENT, response.body());
                } else {
                    ResponseError error = parseError(response);
                    // A server error for the event list is delivered through setResultError as
                    // ResponseEvent, under the same EVENT tag as a successful page.
                    setResultError(listener, APIConstants.URL.EVENT, new ResponseEvent(error.getResultCode(), error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseEvent> call, Throwable t) {
                setResultError(listener, APIConstants.URL.EVENT, new ResponseEvent(t.toString()));
            }
        });
    }

    /**
     * 이벤트 컨텐츠 리스트
     *
     * @param eventid     eventid
     * @param contenttype 컨텐츠 타입
     * @param offset
     * @param limit
     * @param listener
     */
    public void requestEventContents(String eventid, String contenttype, int offset, int limit, final OnNetworkListener listener) {
        // The endpoint answers with a bare JSON array, which is decoded straight into a List of
        // ResponseEventContents with no wrapper object around it.
        Call<List<ResponseEventContents>> response = pooqAPI.requestEventContents(eventid, contenttype, offset, limit);
        response.enqueue(new Callback<List<ResponseEventContents>>() {
            @Override
            public void onResponse(Call<List<ResponseEventContents>> call, Response<List<ResponseEventContents>> response) {
                Logger.debug("OnNetworkResult onResponse ===== " + response.toString());
                // There is no status check: the body is handed on directly, and Retrofit leaves
                // body() null for non-2xx responses, so the listener must accept a null result
                // under this tag.
                setResult(listener, APIConstants.URL.EVENT_NOTICE_CONTENTS, response.body());
            }

            @Override
            public void onFailure(Call<List<ResponseEventContents>> call, Throwable t) {
                Logger.debug("OnNetworkResult onFailure ===== ");
                // Transport failures also deliver null, so a non-null list arrives only when the
                // server answered 2xx with an array.
                setResultError(listener, APIConstants.URL.EVENT_NOTICE_CONTENTS, null);
            }
        });
    }

    /**
     * 이벤트 상세
     *
     * @param eventid
     * @param listener OnNetworkListener
     */
    public void requestEventId(final String eventid, final OnNetworkListener listener) {
        // Event detail by id; server errors are delivered through setResultError as
        // ResponseEventID.
        Call<ResponseEventID> response = pooqAPI.requestEventId(eventid);
        response.enqueue(new Callback<ResponseEventID>() {
            @Override
            public void onResponse(Call<ResponseEventID> call, Response<ResponseEventID> response) {
                if (response.isSuccessful()) {
                    setResult(listener, APIConstants.URL.EVENT_ID, response.body());
                } else {
                    ResponseError error = parseError(response);
                    setResultError(listener, APIConstants.URL.EVENT_ID, new ResponseEventID(error.getResultCode(), error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseEventID> call, Throwable t) {
                setResultError(listener, APIConstants.URL.EVENT_ID, new ResponseEventID(t.toString()));
            }
        });
    }

    /**
     * 이벤트 공지사항
     *
     * @param offset
     * @param limit
     */
    public void requestEventNotice(int offset, int limit, final OnNetworkListener listener) {
        // Paged event notices, taking only offset and limit; both error kinds use
        // ResponseEventNotice under EVENT_NOTICE.
        Call<ResponseEventNotice> response = pooqAPI.requestEventNotice(offset, limit);
        response.enqueue(new Callback<ResponseEventNotice>() {
            @Override
            public void onResponse(Call<ResponseEventNotice> call, Response<ResponseEventNotice> response) {
                if (response.isSuccessful()) {
                    setResult(listener, APIConstants.URL.EVENT_NOTICE, response.body());
                } else {
                    ResponseError error = parseError(response);
                    setResultError(listener, APIConstants.URL.EVENT_NOTICE, new ResponseEventNotice(error.getResultCode(), error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseEventNotice> call, Throwable t) {
                setResultError(listener, APIConstants.URL.EVENT_NOTICE, new ResponseEventNotice(t.toString()));
            }
        });
    }

    /**
     * 이벤트 공지사항 상세
     *
     * @param noticeid
     * @param listener OnNetworkListener
     */
    public void requestEventNoticeId(final String noticeid, final OnNetworkListener listener) {
        // Notice detail by id. Like the other event methods, a server error is reported through
        // setResultError rather than setResult.
        Call<ResponseEventNoticeID> response = pooqAPI.requestEventNoticeId(noticeid);
        response.enqueue(new Callback<ResponseEventNoticeID>() {
            @Override
            public void onResponse(Call<ResponseEventNoticeID> call, Response<ResponseEventNoticeID> response) {
                if (response.isSuccessful()) {
                    setResult(listener, APIConstants.URL.EVENT_NOTICE_ID, response.body());
                } else {
                    ResponseError error = parseError(response);
                    setResultError(listener, APIConstants.URL.EVENT_NOTICE_ID, new ResponseEventNoticeID(error.getResultCode(), error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseEventNoticeID> call, Throwable t) {
                setResultError(listener, APIConstants.URL.EVENT_NOTICE_ID, new ResponseEventNoticeID(t.toString()));
            }
        });
    }

    /**
     * FAQ
     *
     * @param type
     * @param id
     * @param offset
     * @param limit
     * @param listener OnNetworkListener
     */
    public void requestFaqs(String type, String id, int offset, int limit, final OnNetworkListener listener) {
        // The constant "new" is added as the fifth argument. requestNotice, requestSearchFaq and
        // requestSearchNotice pass the same constant in the same position, so callers cannot pick
        // that value.
        Call<ResponseFaq> response = pooqAPI.requestFaqs(type, id, offset, limit, "new");
        response.enqueue(new Callback<ResponseFaq>() {
            @Override
            public void onResponse(Call<ResponseFaq> call, Response<ResponseFaq> response) {
                if (response.isSuccessful()) {
                    setResult(listener, APIConstants.URL.FAQS, response.body());
                } else {
                    ResponseError error = parseError(response);
                    setResult(listener, APIConstants.URL.FAQS, new ResponseFaq(error.getResultCode(), error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseFaq> call, Throwable t) {
                setResultError(listener, APIConstants.URL.FAQS, new ResponseFaq(t.toString()));
            }
        });
    }

    /**
     * FAQ recommend
     *
     * @param listener OnNetworkListener
     */
    public void requestFaqsRecommend(final OnNetworkListener listener) {
        // Recommended FAQ entries are decoded with ResponseSearchPopular, the same class the
        // popular-search calls use, but under their own FAQS_RECOMMEND tag.
        Call<ResponseSearchPopular> response = pooqAPI.requestFaqsrecommend();
        response.enqueue(new Callback<ResponseSearchPopular>() {
            @Override
            public void onResponse(Call<ResponseSearchPopular> call, Response<ResponseSearchPopular> response) {
                if (response.isSuccessful()) {
                    setResult(listener, APIConstants.URL.FAQS_RECOMMEND, response.body());
                } else {
                    ResponseError error = parseError(response);
                    setResult(listener, APIConstants.URL.FAQS_RECOMMEND, new ResponseSearchPopular(error.getResultCode(), error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseSearchPopular> call, Throwable t) {
                setResultError(listener, APIConstants.URL.FAQS_RECOMMEND, new ResponseSearchPopular(t.toString()));
            }
        });
    }

    /**
     * 간편결제 가입여부 정보
     */
    public void requestFastPaymentRegistered(final OnNetworkListener listener) {

        // Takes no parameters. The result can arrive as one of two classes, depending on how the
        // call ends.
        Call<ResponseFastPaymentRegister> response = pooqAPI.requestFastPaymentIsRegister();
        response.enqueue(new Callback<ResponseFastPaymentRegister>() {
            @Override
            public void onResponse(Call<ResponseFastPaymentRegister> call, Response<ResponseFastPaymentRegister> response) {
                if (response.isSuccessful()) {
                    setResult(listener, APIConstants.URL.PURCHASE_PAYLETTER_FAST_PATMENT, response.body());
                } else {
                    ResponseError error = parseError(response);
                    // A server error is reported as a plain ResponseBase, while success and
                    // transport failure deliver ResponseFastPaymentRegister. A listener that casts
                    // must check the type first.
                    setResult(listener, APIConstants.URL.PURCHASE_PAYLETTER_FAST_PATMENT, new ResponseBase(error.getResultCode(), error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseFastPaymentRegister> call, Throwable t) {
                // Transport failure builds ResponseFastPaymentRegister with false as its first
                // argument, code 999 and the throwable text.
                setResultError(listener, APIConstants.URL.PURCHASE_PAYLETTER_FAST_PATMENT, new ResponseFastPaymentRegister(false, 999, t.toString()));

            }
        });


    }

    /**
     * 컨텐츠 타입에 따라 필터 호출
     *
     * @param type     필터 컨텐츠 타입
     * @param listener OnNetworkListener
     */
    public void requestFilters(String type, final OnNetworkListener listener) {
        // type chooses which content type's filters to fetch and is forwarded unchecked; both
        // error kinds come back as ResponseFilters.
        Call<ResponseFilters> response = pooqAPI.requestFilters(type);
        response.enqueue(new Callback<ResponseFilters>() {
            @Override
            public void onResponse(Call<ResponseFilters> call, Response<ResponseFilters> response) {
                if (response.isSuccessful()) {
                    setResult(listener, APIConstants.URL.FILTERS, response.body());
                } else {
                    ResponseError error = parseError(response);
                    setResult(listener, APIConstants.URL.FILTERS, new ResponseFilters(error.getResultCode(), error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseFilters> call, Throwable t) {
                setResultError(listener, APIConstants.URL.FILTERS, new ResponseFilters(t.toString()));
            }
        });
    }

    /**
     * knock 호출
     *
     */
    public void requestGetKnock() {
        // Fire-and-forget: there is no listener, and neither callback acts on the outcome, so only
        // sending the request has an effect.
        Call<ResponseBase> response = pooqAPI.requestKnock();
        response.enqueue(new Callback<ResponseBase>() {
            @Override
            public void onResponse(Call<ResponseBase> call, Response<ResponseBase> response) {
                response.isSuccessful();
            }

            @Override
            public void onFailure(Call<ResponseBase> call, Throwable t) {
            }
        });
    }

    /**
     * 스트리밍 남은 시간 리턴 함수
     *
     * 설명 : 남은시간을 받아옵니다.
     *
     * @param permit
     *
     */
    public void requestGetStreamRemainDuration(String permit, final OnNetworkListener listener) {
        // permit is the only parameter. Only a 2xx response calls the listener, with the body
        // under STREAM_REMAIN_DURATION; server errors and transport failures produce no callback.
        Call<ResponseBase> response = pooqAPI.requestGetStreamRemainDuration(permit);
        response.enqueue(new Callback<ResponseBase>() {
            @Override
            public void onResponse(Call<ResponseBase> call, Response<ResponseBase> response) {
                if (response.isSuccessful()) {
                    setResult(listener, APIConstants.URL.STREAM_REMAIN_DURATION, response.body());
                }
            }

            @Override
            public void onFailure(Call<ResponseBase> call, Throwable t) {
            }
        });
    }

    /**
     * 채널별 홈쇼핑 정보 호출
     *
     * @param channelid 브로드캐스트 채널아이디
     * @param listener  OnNetworkListener
     */
    public void requestHomeShopping(String channelid, final OnNetworkListener listener) {
        // channelid is forwarded unchecked, and the result is reported under HOMESHOPPING.
        Call<ResponseHomeShopping> response = pooqAPI.requestHomeshopping(channelid);
        response.enqueue(new Callback<ResponseHomeShopping>() {
            @Override
            public void onResponse(Call<ResponseHomeShopping> call, Response<ResponseHomeShopping> response) {
                if (response.isSuccessful()) {
                    setResult(listener, APIConstants.URL.HOMESHOPPING, response.body());
                } else {
                    ResponseError error = parseError(response);
                    setResult(listener, APIConstants.URL.HOMESHOPPING, new ResponseHomeShopping(error.getResultCode(), error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseHomeShopping> call, Throwable t) {
                // Failure uses the constructor that takes a numeric code, with 999, so the result
                // carries the same fallback code parseError uses for unreadable bodies.
                setResultError(listener, APIConstants.URL.HOMESHOPPING, new ResponseHomeShopping(999, t.toString()));
            }

        });
    }

    /**
     * outip 조회
     *
     * @param l 콜백
     */
    public void requestIPCheck(final OnNetworkListener l) {
        //get outip
        Call<ResponseIP> response = pooqAPI.requestIPCheck();
        // Retrieves a ResponseIP under OUT_IP. The status code is logged first for every response,
        // whatever the branch.
        response.enqueue(new Callback<ResponseIP>() {
            @Override
            public void onResponse(Call<ResponseIP> call, Response<ResponseIP> response) {
                Logger.debug("onResponse  == " + response.code());
                if (response.isSuccessful()) {
                    setResult(l, APIConstants.URL.OUT_IP, response.body());
                } else {
                    ResponseError error = parseError(response);
                    setResult(l, APIConstants.URL.OUT_IP, new ResponseIP(error.getResultCode(), error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseIP> call, Throwable t) {
                setResultError(l, APIConstants.URL.OUT_IP, new ResponseIP(t.toString()));
            }
        });
    }

    /**
     * 라이브 채널 상세 정보 호출
     *
     * @param channelid
     * @param l
     */
    public void requestLiveChannels(String channelid, final OnNetworkListener l) {
        // Channel detail by channelid, returned as ResponseLiveChannelsID under LIVE_CHANNELS.
        Call<ResponseLiveChannelsID> response = pooqAPI.requestLiveChannels(channelid);
        response.enqueue(new Callback<ResponseLiveChannelsID>() {
            @Override
            public void onResponse(Call<ResponseLiveChannelsID> call, Response<ResponseLiveChannelsID> response) {
                if (response.isSuccessful()) {
                    setResult(l, APIConstants.URL.LIVE_CHANNELS, response.body());
                } else {
                    ResponseError error = parseError(response);
                    setResult(l, APIConstants.URL.LIVE_CHANNELS, new ResponseLiveChannelsID(error.getResultCode(), error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseLiveChannelsID> call, Throwable t) {
                setResultError(l, APIConstants.URL.LIVE_CHANNELS, new ResponseLiveChannelsID(t.toString()));
            }
        });
    }

    /**
     * @param genre
     * @param contenttype
     * @param free
     * @param offset
     * @param limit
     * @param listener
     */
    public void requestLiveChannelsALL(String genre, String contenttype, String free, int offset, int limit, final OnNetworkListener listener) {
        // genre, contenttype and free are forwarded as strings along with paging. The result
        // decodes to ResponseChannelsID, the class requestChannels also uses, but under
        // LIVE_CHANNELS_ALL.
        Call<ResponseChannelsID> response = pooqAPI.requestLiveChannelsALL(genre, contenttype, free, offset, limit);
        response.enqueue(new Callback<ResponseChannelsID>() {
            @Override
            public void onResponse(Call<ResponseChannelsID> call, Response<ResponseChannelsID> response) {
                if (response.isSuccessful()) {
                    setResult(listener, APIConstants.URL.LIVE_CHANNELS_ALL, response.body());
                } else {
                    ResponseError error = parseError(response);
                    setResult(listener, APIConstants.URL.LIVE_CHANNELS_ALL, new ResponseChannelsID(error.getResultCode(), error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseChannelsID> call, Throwable t) {
                setResultError(listener, APIConstants.URL.LIVE_CHANNELS_ALL, new ResponseChannelsID(t.toString()));
            }
        });
    }

    /**
     * 멀티뷰 채널 호출
     *
     * @param main_contentid
     * @param sub_contentid
     * @param listener
     */
    public void requestLiveMultiviews(String main_contentid, String sub_contentid, final OnNetworkListener listener) {
        // Takes two content ids, main first and sub second, and forwards them in that order.
        Call<ResponseLiveMultiviews> response = pooqAPI.requestLiveMultiviews(main_contentid, sub_contentid);
        response.enqueue(new Callback<ResponseLiveMultiviews>() {
            @Override
            public void onResponse(Call<ResponseLiveMultiviews> call, Response<ResponseLiveMultiviews> response) {
                if (response.isSuccessful()) {
                    setResult(listener, APIConstants.URL.LIVE_MULTIVIEWS, response.body());
                } else {
                    ResponseError error = parseError(response);
                    // This response class takes the result code as a String, so the integer is
                    // converted; for example, resultcode 401 becomes "401". Transport failures are
                    // given "999" the same way.
                    setResult(listener, APIConstants.URL.LIVE_MULTIVIEWS, new ResponseLiveMultiviews(Integer.toString(error.getResultCode()), error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseLiveMultiviews> call, Throwable t) {
                setResultError(listener, APIConstants.URL.LIVE_MULTIVIEWS, new ResponseLiveMultiviews(Integer.toString(999), t.toString()));
            }
        });
    }

    /**
     * 회원 로그인
     *
     * @param type           계정구분
     * @param credential     계정 ID
     * @param profile        프로파일ID
     * @param pushidKey      푸시 아이디
     * @param password       패스워드
     * @param listener       OnNetworkListener
     */
    public void requestLogin(String type, String credential, String profile, String pushidKey, String password, final OnNetworkListener listener) {
        // Login body. A null profile, pushid or password is replaced by "", while type and id are
        // sent as given, so a null there becomes JSON null.
        JsonObject param = new JsonObject();
        param.addProperty("type", type);
        param.addProperty("id", credential);
        param.addProperty("profile", profile == null ? "" : profile);
        param.addProperty("pushid", pushidKey == null ? "" : pushidKey);
        param.addProperty("password", password == null ? "" : password);
        // Connection category, operator name and MCC and MNC codes are read through Utils using
        // the application context captured in the constructor.
        param.addProperty("networktype", Utils.getConnectionCategory(context));
        param.addProperty("carrier", Utils.getNetworkOperatorNameTrimmed(context));
        param.addProperty("mcc", Utils.getMccCode(context));
        param.addProperty("mnc", Utils.getMncCode(context));
        // The value of AppFlags.advertisingId is sent as "adid". When it is null or empty, the
        // placeholder "UNKNOWN_ADID" is sent instead.
        param.addProperty("adid", TextUtils.isEmpty(AppFlags.advertisingId) ? "UNKNOWN_ADID" : AppFlags.advertisingId);
        // Install source and SIM operator come from preferences, with the defaults "unknown",
        // "UNKNOWN_INSTALLER" and "UNKNOWN_SIM_OPERATOR" when no value has been stored.
        param.addProperty("markettype", PrefMgr.INSTANCE.getString("PREF_APP_INSTALLER_MARKET", "unknown"));
        param.addProperty("installerpackagename",PrefMgr.INSTANCE.getString("PERF_APP_INSTALLER_PACKAGE", "UNKNOWN_INSTALLER"));
        param.addProperty("simoperator", PrefMgr.INSTANCE.getString("PREF_SIM_OPERATOR", "UNKNOWN_SIM_OPERATOR"));

        // Sent through a per-call service from provideApiService rather than the shared client.
        Call<ResponseLogin> resultObject = RestfulService.provideApiService("https://apis.quarania.com/", true, true).requestLogin(param.toString());

        resultObject.enqueue(new Callback<ResponseLogin>() {
            @Override
            public void onResponse(Call<ResponseLogin> call, Response<ResponseLogin> response) {
                Logger.debug("onResponse  == " + response.code());
                // On success the steps run in order: the application's popup flag is reset to
                // false, the body is saved through UserSessionManager, and only then is the
                // listener called, so the listener can already read the stored session.
                if (response.isSuccessful()) {
                    PooqApplication.getInstance().setPopShown(false);
                    Logger.debug("response.body()  == " + response.body());
                    UserSessionManager.getInstance().saveLoginResponse(response.body());
                    setResult(listener, APIConstants.URL.LOGIN, response.body());
                } else {
                    Logger.debug("response parseError  == ");
                    ResponseError error = parseError(response);
                    // The error result keeps resultoptional as a third argument, unlike most
                    // wrappers in this class, which carry only a code and a message.
                    setResult(listener, APIConstants.URL.LOGIN, new ResponseLogin(error.getResultCode(), error.getResultMessage(), error.getResultOptional()));
                }
            }

            @Override
            public void onFailure(Call<ResponseLogin> call, Throwable t) {
                setResultError(listener, APIConstants.URL.LOGIN, new ResponseLogin(t.toString()));
            }
        });
    }

    /**
     * 회원 로그아웃
     *
     * @param pushid   푸시아이디
     * @param listener OnNetworkListener
     */
    public void requestLogout(String pushid, final OnNetworkListener listener) {
        // Sends only pushid in the body, on a per-call service; neither callback does anything
        // with the outcome.
        JsonObject param = new JsonObject();
        param.addProperty("pushid", pushid);
        Call<ResponseError> resultObject = RestfulService.provideApiService("https://apis.quarania.com/", true, true).requestLogout(param.toString());
        resultObject.enqueue(new Callback<ResponseError>() {
            @Override
            public void onResponse(Call<ResponseError> call, Response<ResponseError> response) {
            }

            @Override
            public void onFailure(Call<ResponseError> call, Throwable t) {
            }
        });
    }

    /**
     * 무비 VOD 상세 정보
     *
     * @param id       Movie id
     * @param listener OnNetworkListener
     */
    public void requestMovieContents(String id, final OnNetworkListener listener) {
        // Movie detail by id, with errors rebuilt as ResponseMovieID under MOVIE_CONTENTS.
        Call<ResponseMovieID> response = pooqAPI.requestMovieContents(id);
        response.enqueue(new Callback<ResponseMovieID>() {
            @Override
            public void onResponse(Call<ResponseMovieID> call, Response<ResponseMovieID> response) {
                if (response.isSuccessful()) {
                    setResult(listener, APIConstants.URL.MOVIE_CONTENTS, response.body());
                } else {
                    ResponseError error = parseError(response);
                    setResult(listener, APIConstants.URL.MOVIE_CONTENTS, new ResponseMovieID(error.getResultCode(), error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseMovieID> call, Throwable t) {
                setResultError(listener, APIConstants.URL.MOVIE_CONTENTS, new ResponseMovieID(t.toString()));
            }
        });
    }

    /**
     * VOD 무비 컨텐츠 전체
     *
     * @param genre         장르 서브 태그값
     * @param country       국가 서브 태그값
     * @param eventcategory 이벤트 카테고리
     * @param theme         태그 클라우드 테마 서브 태그값
     * @param offset
     * @param limit
     * @param orderBy       정렬방법
     * @param listener      OnNetworkListener
     */
    public void requestMovieContentsALL(String genre, String country, String eventcategory, String theme, int offset, int limit, String orderBy, final OnNetworkListener
            listener) {
        // genre, country, eventcategory and theme are four adjacent String arguments followed by
        // paging and orderBy. Their order must match the client method, because the compiler
        // cannot catch a swap.
        Call<ResponseMovie> response = pooqAPI.requestMovieContentsALL(genre, country, eventcategory, theme, offset, limit, orderBy);
        response.enqueue(new Callback<ResponseMovie>() {
            @Override
            public void onResponse(Call<ResponseMovie> call, Response<ResponseMovie> response) {
                if (response.isSuccessful()) {
                    setResult(listener, APIConstants.URL.MOVIE_CONTENTS_ALL, response.body());
                } else {
                    ResponseError error = parseError(response);
                    setResult(listener, APIConstants.URL.MOVIE_CONTENTS_ALL, new ResponseMovie(error.getResultCode(), error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseMovie> call, Throwable t) {
                setResultError(listener, APIConstants.URL.MOVIE_CONTENTS_ALL, new ResponseMovie(t.toString()));
            }
        });
    }

    public void requestMyCoinSummary(final OnNetworkListener listener) {
        // Coin summary from a per-call service with no parameters; both error kinds are rebuilt as
        // ResponseMyCoinSummary.
        Call<ResponseMyCoinSummary> call = RestfulService.provideApiService("https://apis.quarania.com/", true, true).requestMyCoinSummary();
        call.enqueue(new Callback<ResponseMyCoinSummary>() {
            @Override
            public void onResponse(Call<ResponseMyCoinSummary> call, Response<ResponseMyCoinSummary> response) {
                if (response.isSuccessful()) {
                    setResult(listener, APIConstants.URL.ALARMS_NEW, response.body());
                } else {
                    ResponseError error = parseError(response);
                    setResult(listener, APIConstants.URL.ALARMS_NEW, new ResponseMyCoinSummary(error.getResultCode(), error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseMyCoinSummary> call, Throwable t) {
                setResultError(listener, APIConstants.URL.ALARMS_NEW, new ResponseMyCoinSummary(t.toString()));
            }
        });
    }

    /**
     * 내 쿠폰 목록
     *
     * @param listener
     */
    public void requestMyCuponList(final OnNetworkListener listener) {
        // Coupon list from a per-call service; results are tagged MY_CUPONS_LIST.
        Call<ResponseMyCoupon> call = RestfulService.provideApiService("https://apis.quarania.com/", true, true).requestMyCuponList();
        call.enqueue(new Callback<ResponseMyCoupon>() {
            @Override
            public void onResponse(Call<ResponseMyCoupon> call, Response<ResponseMyCoupon> response) {
                if (response.isSuccessful()) {
                    setResult(listener, APIConstants.URL.MY_CUPONS_LIST, response.body());
                } else {
                    ResponseError error = parseError(response);
                    setResult(listener, APIConstants.URL.MY_CUPONS_LIST, new ResponseMyCoupon(error.getResultCode(), error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseMyCoupon> call, Throwable t) {
                setResultError(listener, APIConstants.URL.MY_CUPONS_LIST, new ResponseMyCoupon(t.toString()));
            }
        });
    }

    /**
     * My POOQ 홈
     *
     * @param listener
     */
    public void requestMySummary(final OnNetworkListener listener) {
        // Summary data from a per-call service with no parameters; the result is tagged
        // MY_SUMMARY.
        Call<ResponseMySummary> call = RestfulService.provideApiService("https://apis.quarania.com/", true, true).requestMySummary();
        call.enqueue(new Callback<ResponseMySummary>() {
            @Override
            public void onResponse(Call<ResponseMySummary> call, Response<ResponseMySummary> response) {
                if (response.isSuccessful()) {
                    setResult(listener, APIConstants.URL.MY_SUMMARY, response.body());
                } else {
                    ResponseError error = parseError(response);
                    setResult(listener, APIConstants.URL.MY_SUMMARY, new ResponseMySummary(error.getResultCode(), error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseMySummary> call, Throwable t) {
                setResultError(listener, APIConstants.URL.MY_SUMMARY, new ResponseMySummary(t.toString()));
            }
        });
    }

    /**
     * 공지사항
     *
     * @param type
     * @param top
     * @param offset
     * @param limit
     * @param listener OnNetworkListener
     */
    public void requestNotice(String type, String top, int offset, int limit, final OnNetworkListener listener) {
        // type, top and paging are forwarded together with the fixed "new" argument described at
        // requestFaqs.
        Call<ResponseNotice> response = pooqAPI.requestNotices(type, top, offset, limit, "new");
        response.enqueue(new Callback<ResponseNotice>() {
            @Override
            public void onResponse(Call<ResponseNotice> call, Response<ResponseNotice> response) {
                if (response.isSuccessful()) {
                    setResult(listener, APIConstants.URL.NOTICES, response.body());
                } else {
                    ResponseError error = parseError(response);
                    setResult(listener, APIConstants.URL.NOTICES, new ResponseNotice(error.getResultCode(), error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseNotice> call, Throwable t) {
                setResultError(listener, APIConstants.URL.NOTICES, new ResponseNotice(t.toString()));
            }
        });
    }

    /**
     * 컨텐츠 이용권을 가져온다
     */
    public void requestPermissionForContent(String contentType, String contentId, final OnNetworkListener listener) {

        Call<ContentPermissionDto> response = pooqAPI.getPermissionForContent(contentType, contentId);
        response.enqueue(new Callback<ContentPermissionDto>() {

            @Override
            public void onFailure(Call<ContentPermissionDto> call, Throwable t) {

                // Transport failure delivers ResponseBase with code 999, while success and server
                // error deliver ContentPermissionDto, so the class depends on how the call ended.
                setResultError(listener, APIConstants.URL.GET_CONTENT_PERMISSION, new ResponseBase(999, t.toString()));

            }

            @Override
            public void onResponse(Call<ContentPermissionDto> call, Response<ContentPermissionDto> response) {

                if (response.isSuccessful()) {
                    setResult(listener, APIConstants.URL.GET_CONTENT_PERMISSION, response.body());
                } else {
                    ResponseError error = parseError(response);
                    setResult(listener, APIConstants.URL.GET_CONTENT_PERMISSION, new ContentPermissionDto(error.getResultCode(), error.getResultMessage()));
                }
            }
        });

    }
    /**
     * 푸쿱존 정보 호출
     *
     */
    public void requestPooqZone(final OnNetworkListener listener) {
        // No parameters and a per-call service. The status code is logged before branching, and
        // both error kinds come back as the same class under one tag.
        Call<ResponsePooqZone> call = RestfulService.provideApiService("https://apis.quarania.com/", true, true).requestPooqZone();
        call.enqueue(new Callback<ResponsePooqZone>() {
            @Override
            public void onResponse(Call<ResponsePooqZone> call, Response<ResponsePooqZone> response) {
                Logger.debug("onResponse  == " + response.code());
                if (response.isSuccessful()) {
                    setResult(listener, APIConstants.URL.POOQZONE, response.body());
                } else {
                    ResponseError error = parseError(response);
                    setResult(listener, APIConstants.URL.POOQZONE, new ResponsePooqZone(error.getResultCode(), error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponsePooqZone> call, Throwable t) {
                setResultError(listener, APIConstants.URL.POOQZONE, new ResponsePooqZone(t.toString()));
            }
        });
    }


    /**
     * 해당 회원이 보유한 성인PIN을 확인.
     *
     * @param pincode
     * @param listener
     */
    public void requestPooqZoneAdultAuth(String pincode, final OnNetworkListener listener) {
        // pincode is passed directly as a client method argument rather than inside a JSON body as
        // in the login call below.
        Call<ResponsePooqzoneAdultAuth> call = RestfulService.provideApiService("https://apis.quarania.com/", true, true).requestPooqzoneAdultAuth(pincode);
        call.enqueue(new Callback<ResponsePooqzoneAdultAuth>() {
            @Override
            public void onResponse(Call<ResponsePooqzoneAdultAuth> call, Response<ResponsePooqzoneAdultAuth> response) {
                Logger.debug("onResponse  == " + response.code());
                if (response.isSuccessful()) {
                    setResult(listener, APIConstants.URL.POOQZONE_ADULT_AUTH, response.body());
                } else {
                    ResponseError error = parseError(response);
                    setResult(listener, APIConstants.URL.POOQZONE_ADULT_AUTH, new ResponsePooqZone(error.getResultCode(), error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponsePooqzoneAdultAuth> call, Throwable t) {
                setResultError(listener, APIConstants.URL.POOQZONE_ADULT_AUTH, new ResponsePooqZone(t.toString()));

            }
        });
    }
    /**
     * 푸쿱존 로그인
     *
     */
    public void requestPooqZoneLogin(String pooqzoneid, String pincode, final OnNetworkListener listener) {
        // The body carries the zone id and the pincode. Only the id is logged below, so the
        // pincode does not appear in debug output.
        JsonObject param = new JsonObject();
        param.addProperty("pooqzoneid", pooqzoneid);
        param.addProperty("pincode", pincode);

        Logger.debug("requestPooqZoneLogin - pooqzoneid : " + pooqzoneid);

        Call<ResponsePooqZoneLogin> call = RestfulService.provideApiService("https://apis.quarania.com/", true, true).requestPooqZoneLogin(param.toString());
        call.enqueue(new Callback<ResponsePooqZoneLogin>() {
            @Override
            public void onResponse(Call<ResponsePooqZoneLogin> call, Response<ResponsePooqZoneLogin> response) {
                Logger.debug("onResponse  == " + response.code());
                if (response.isSuccessful()) {
                    Logger.debug("response.body()  == " + response.body());
                    // The successful body is logged and passed to the listener; unlike
                    // requestLogin, nothing is saved to UserSessionManager here.
                    setResult(listener, APIConstants.URL.POOQZONE_LOGIN, response.body());
                } else {
                    Logger.debug("response parseError  == ");
                    ResponseError error = parseError(response);
                    setResult(listener, APIConstants.URL.POOQZONE_LOGIN, new ResponsePooqZoneLogin(error.getResultCode(), error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponsePooqZoneLogin> call, Throwable t) {
                setResultError(listener, APIConstants.URL.POOQZONE_LOGIN, new ResponsePooqZoneLogin(t.toString()));
            }
        });
    }

    /**
     * 가격정보 리스트
     *
     * @param cpId
     * @param channelId
     * @param programId
     * @param contentId
     * @param contentType
     * @param voucherType
     * @param isPlayY
     * @param listener
     */
    public void requestProduct(String cpId, String channelId, String programId, String contentId, String contentType, String voucherType, String isPlayY, final OnNetworkListener listener) {
        // Takes seven String filters in signature order, and the endpoint answers with a bare
        // array of ResponseProduct.
        Call<ArrayList<ResponseProduct>> response = pooqAPI.requestProduct(cpId, channelId, programId, contentId, contentType, voucherType, isPlayY );

        response.enqueue(new Callback<ArrayList<ResponseProduct>>() {
                             @Override
                             public void onResponse(Call<ArrayList<ResponseProduct>> call, Response<ArrayList<ResponseProduct>> response) {
                                 // The list is wrapped in ResponseProductData with the HTTP status
                                 // code and reason phrase. Success is judged by a non-null list
                                 // rather than by isSuccessful.
                                 ResponseProductData responseProductData = new ResponseProductData(response.code(), response.message());
                                 responseProductData.productList = response.body();
                                 if (responseProductData.productList != null) {
                                     setResult(listener, APIConstants.URL.PRODUCT, responseProductData);
                                 } else {
                                     parseError(response);
                                     // The listener receives the same wrapper either way; a null
                                     // productList together with the HTTP code marks the error
                                     // case.
                                     setResult(listener, APIConstants.URL.PRODUCT, responseProductData);
                                 }
                             }

                             @Override
                             public void onFailure(Call<ArrayList<ResponseProduct>> call, Throwable t) {
                                 setResultError(listener, APIConstants.URL.PRODUCT, new ResponseProductData(t.toString()));
                             }
                         }
        );

    }


    /**
     * 구매 VOD 상품 컨텐츠 페이지 리스트
     *
     * @param productId
     * @param offset
     * @param limit
     * @param listener
     */
    public void requestProductContents(String productId, String contents, int offset, int limit, final OnNetworkListener listener) {
        // Array endpoint for product contents; productId, contents and paging are forwarded in
        // order.
        Call<ArrayList<ResponsePurchaseContents>> response = pooqAPI.requestProductContents(productId, contents, offset, limit);
        response.enqueue(new Callback<ArrayList<ResponsePurchaseContents>>() {
            @Override
            public void onResponse(Call<ArrayList<ResponsePurchaseContents>> call, Response<ArrayList<ResponsePurchaseContents>> response) {
                // Every response is wrapped with the HTTP code and message and reported. For
                // non-2xx responses the list is null, so consumers must check the code or the
                // list.
                ResponsePurchaseProduct responsePurchaseProduct = new ResponsePurchaseProduct(response.code(), response.message());
                responsePurchaseProduct.list = response.body();
                setResult(listener, APIConstants.URL.PURCHASE_PRODUCT_CONTENTS, responsePurchaseProduct);
            }

            @Override
            public void onFailure(Call<ArrayList<ResponsePurchaseContents>> call, Throwable t) {
                setResultError(listener, APIConstants.URL.PURCHASE_PRODUCT_CONTENTS, new ResponsePurchaseProduct(t.toString()));
            }
        });
    }


    /**
     * 프로파일 이미지 리스트
     *
     * @param offset
     * @param limit
     * @param orderby
     * @param listener
     */
    public void requestProfileIImgList(int offset, int limit, String orderby, final OnNetworkListener listener) {
        // Image list from a per-call service with offset, limit and orderby forwarded unchecked.
        Call<ResponseProfileImageList> call = RestfulService.provideApiService("https://apis.quarania.com/", true, true).requestProfileImgList(offset, limit, orderby);
        call.enqueue(new Callback<ResponseProfileImageList>() {
            @Override
            public void onResponse(Call<ResponseProfileImageList> call, Response<ResponseProfileImageList> response) {
                if (response.isSuccessful()) {
                    setResult(listener, APIConstants.URL.PROFILE_IMAGE_LIST, response.body());
                } else {
                    ResponseError error = parseError(response);
                    setResult(listener, APIConstants.URL.PROFILE_IMAGE_LIST, new ResponseProfileImageList(error.getResultCode(), error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseProfileImageList> call, Throwable t) {
                setResultError(listener, APIConstants.URL.PROFILE_IMAGE_LIST, new ResponseProfileImageList(t.toString()));
            }
        });
    }

    /**
     * 프로파일 정보
     *
     * @param profileid
     * @param listener
     */
    public void requestProfileInfo(String profileid, final OnNetworkListener listener) {
        // Profile detail by profileid from a per-call service; errors are rebuilt as
        // ResponseProfileInfo.
        Call<ResponseProfileInfo> call = RestfulService.provideApiService("https://apis.quarania.com/", true, true).requestProfileInfo(profileid);
        call.enqueue(new Callback<ResponseProfileInfo>() {
            @Override
            public void onResponse(Call<ResponseProfileInfo> call, Response<ResponseProfileInfo> response) {
                if (response.isSuccessful()) {
                    setResult(listener, APIConstants.URL.PROFILE_INFO, response.body());
                } else {
                    ResponseError error = parseError(response);
                    setResult(listener, APIConstants.URL.PROFILE_INFO, new ResponseProfileInfo(error.getResultCode(), error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseProfileInfo> call, Throwable t) {
                setResultError(listener, APIConstants.URL.PROFILE_INFO, new ResponseProfileInfo(t.toString()));
            }
        });
    }

    /**
     * 프로파일 리스트
     *
     * @param offset
     * @param limit
     * @param orderby
     * @param listener
     */
    public void requestProfilesList(int offset, int limit, String orderby, final OnNetworkListener listener) {
        // Profile list with the same paging trio as the image list, from a per-call service.
        Call<ResponseProfiles> call = RestfulService.provideApiService("https://apis.quarania.com/", true, true).requestProfilesList(offset, limit, orderby);
        call.enqueue(new Callback<ResponseProfiles>() {
            @Override
            public void onResponse(Call<ResponseProfiles> call, Response<ResponseProfiles> response) {
                if (response.isSuccessful()) {
                    setResult(listener, APIConstants.URL.PROFILES_LIST, response.body());
                } else {
                    ResponseError error = parseError(response);
                    setResult(listener, APIConstants.URL.PROFILES_LIST, new ResponseProfiles(error.getResultCode(), error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseProfiles> call, Throwable t) {
                setResultError(listener, APIConstants.URL.PROFILES_LIST, new ResponseProfiles(t.toString()));
            }
        });
    }

    /**
     * 프로그램의 클립 ID를 호출
     *
     * @param programid
     * @param listener
     */
    public void requestProgramClipId(String programid, final OnNetworkListener listener) {
        // Tagged PROGRAMS_CONTENT_ID, which requestProgramsContentId also uses. This method
        // returns ResponseProgramClipID, while that one returns ResponseContentID, so a shared
        // listener must check the class.
        Call<ResponseProgramClipID> call = pooqAPI.requerstProgramsClipId(programid);
        call.enqueue(new Callback<ResponseProgramClipID>() {
            @Override
            public void onResponse(Call<ResponseProgramClipID> call, Response<ResponseProgramClipID> response) {
                if (response.isSuccessful()) {
                    setResult(listener, APIConstants.URL.PROGRAMS_CONTENT_ID, response.body());
                } else {
                    ResponseError error = parseError(response);
                    setResult(listener, APIConstants.URL.PROGRAMS_CONTENT_ID, new ResponseProgramClipID(error.getResultCode(), error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseProgramClipID> call, Throwable t) {
                setResultError(listener, APIConstants.URL.PROGRAMS_CONTENT_ID, new ResponseProgramClipID(t.toString()));
            }
        });
    }

    /**
     * 프로그램 상세 정보
     *
     * @param programid 프로그램 Id
     * @param listener  콜백 리스너
     */
    public void requestProgramsContentId(String programid, final OnNetworkListener listener) {
        // Program detail by id on the shared client; both error kinds are rebuilt as
        // ResponseContentID.
        Call<ResponseContentID> call = pooqAPI.requestProgramsContentId(programid);
        call.enqueue(new Callback<ResponseContentID>() {
            @Override
            public void onResponse(Call<ResponseContentID> call, Response<ResponseContentID> response) {
                if (response.isSuccessful()) {
                    setResult(listener, APIConstants.URL.PROGRAMS_CONTENT_ID, response.body());
                } else {
                    ResponseError error = parseError(response);
                    setResult(listener, APIConstants.URL.PROGRAMS_CONTENT_ID, new ResponseContentID(error.getResultCode(), error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseContentID> call, Throwable t) {
                setResultError(listener, APIConstants.URL.PROGRAMS_CONTENT_ID, new ResponseContentID(t.toString()));
            }
        });
    }

    /**
     * 구매 상품 목록
     *
     * @param targetDevice
     * @param concurrencyCount
     * @param offset
     * @param limit
     * @param orderBy
     * @param productType
     * @param contentType
     * @param contentId
     * @param qualityId
     * @param tag
     * @param listener
     */
    public void requestPurchaseProducts(String targetDevice, String concurrencyCount, int offset, int limit, String orderBy, String productType, String contentType, String contentId, String qualityId, String tag, final OnNetworkListener listener) {
        // Forwards ten values by position. orderBy through tag are six consecutive String
        // parameters, so their order must match the client method exactly.
        Call<ResponsePurchase> call = pooqAPI.requestPurchaseProducts(targetDevice, concurrencyCount, offset, limit, orderBy, productType, contentType, contentId, qualityId, tag);
        call.enqueue(new Callback<ResponsePurchase>() {
            @Override
            public void onResponse(Call<ResponsePurchase> call, Response<ResponsePurchase> response) {
                if (response.isSuccessful()) {
                    setResult(listener, APIConstants.URL.PURCHASE_PRODUCTS, response.body());
                } else {
                    ResponseError error = parseError(response);
                    // Server errors for the product list go through setResultError, while
                    // requestPurchaseRecommendation, which returns the same class, reports its
                    // server errors through setResult.
                    setResultError(listener, APIConstants.URL.PURCHASE_PRODUCTS, new ResponsePurchase(error.getResultCode(), error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponsePurchase> call, Throwable t) {
                setResultError(listener, APIConstants.URL.PURCHASE_PRODUCTS, new ResponsePurchase(t.toString()));
            }
        });
    }

    /**
     * 구매 상품 상세 정보
     *
     * @param productId   상품 Id
     * @param productType 상품 타입
     * @param contentId
     * @param contentType
     * @param listener
     */
    public void requestPurchaseProductsID(String productId, String productType, String contentId, String contentType, final OnNetworkListener listener) {
        // Product detail needs productId and productType, plus the content id and type, in that
        // order.
        Call<ResponsePurchaseID> call = pooqAPI.requestPurchaseProductsID(productId, productType, contentId, contentType);
        call.enqueue(new Callback<ResponsePurchaseID>() {
            @Override
            public void onResponse(Call<ResponsePurchaseID> call, Response<ResponsePurchaseID> response) {
                if (response.isSuccessful()) {
                    setResult(listener, APIConstants.URL.PURCHASE_PRODUCTS_ID, response.body());
                } else {
                    ResponseError error = parseError(response);
                    setResultError(listener, APIConstants.URL.PURCHASE_PRODUCTS_ID, new ResponsePurchaseID(error.getResultCode(), error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponsePurchaseID> call, Throwable t) {
                setResultError(listener, APIConstants.URL.PURCHASE_PRODUCTS_ID, new ResponsePurchaseID(t.toString()));
            }
        });
    }

    /**
     * 추천 구매 VOD 정보
     *
     * @param offset
     * @param limit
     * @param orderby
     * @param listener
     */
    public void requestPurchaseRecommendation(int offset, int limit, String orderby, final OnNetworkListener listener) {
        // Recommended purchases with the paging trio; the result is a ResponsePurchase under
        // PURCHASE_RECOMMENDATION.
        Call<ResponsePurchase> call = pooqAPI.requestPurchaseRecommendation(offset, limit, orderby);
        call.enqueue(new Callback<ResponsePurchase>() {
            @Override
            public void onResponse(Call<ResponsePurchase> call, Response<ResponsePurchase> response) {
                if (response.isSuccessful()) {
                    setResult(listener, APIConstants.URL.PURCHASE_RECOMMENDATION, response.body());
                } else {
                    ResponseError error = parseError(response);
                    setResult(listener, APIConstants.URL.PURCHASE_RECOMMENDATION, new ResponsePurchase(error.getResultCode(), error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponsePurchase> call, Throwable t) {
                setResultError(listener, APIConstants.URL.PURCHASE_RECOMMENDATION, new ResponsePurchase(t.toString()));
            }
        });
    }

    /**
     * 전체 컨텐츠 검색
     *
     * @param keyword
     * @param listener
     */
    public void requestSearch(String keyword, int offset, int limit, String ordedrby, final OnNetworkListener listener) {
        // Convenience overload that fixes type to "all". All parsing and error handling happen in
        // the six-argument requestSearch near the end of the class.
        requestSearch("all", keyword, offset, limit, ordedrby, listener);
    }

    /**
     * FAQ 검색
     *
     * @param keyword
     * @param offset
     * @param limit
     * @param listener OnNetworkListener
     */
    public void requestSearchFaq(String id, String keyword, int offset, int limit, final OnNetworkListener listener) {
        // id and keyword come first, then paging, and the fixed "new" closes the argument list.
        Call<ResponseFaq> response = pooqAPI.requestSearchFaq(id, keyword, offset, limit, "new");
        response.enqueue(new Callback<ResponseFaq>() {
            @Override
            public void onResponse(Call<ResponseFaq> call, Response<ResponseFaq> response) {
                if (response.isSuccessful()) {
                    setResult(listener, APIConstants.URL.FAQS, response.body());
                } else {
                    ResponseError error = parseError(response);
                    setResult(listener, APIConstants.URL.FAQS, new ResponseFaq(error.getResultCode(), error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseFaq> call, Throwable t) {
                setResultError(listener, APIConstants.URL.FAQS, new ResponseFaq(t.toString()));
            }
        });
    }

    /**
     * 공지사항 검색
     *
     * @param keyword
     * @param offset
     * @param limit
     * @param listener OnNetworkListener
     */
    public void requestSearchNotice(String id, String keyword, int offset, int limit, final OnNetworkListener listener) {
        // Notice search follows the same argument layout as the FAQ search above, with
        // ResponseNotice as the decoded class.
        Call<ResponseNotice> response = pooqAPI.requestSearchNotice(id, keyword, offset, limit, "new");
        response.enqueue(new Callback<ResponseNotice>() {
            @Override
            public void onResponse(Call<ResponseNotice> call, Response<ResponseNotice> response) {
                if (response.isSuccessful()) {
                    setResult(listener, APIConstants.URL.FAQS, response.body());
                } else {
                    ResponseError error = parseError(response);
                    setResult(listener, APIConstants.URL.FAQS, new ResponseNotice(error.getResultCode(), error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseNotice> call, Throwable t) {
                setResultError(listener, APIConstants.URL.FAQS, new ResponseNotice(t.toString()));
            }
        });
    }

    /**
     * 검색 인기목록
     *
     * @param type
     * @param juststype
     * @param listener  OnNetworkListener
     */
    public void requestSearchPopular(String type, String juststype, final OnNetworkListener listener) {
        // The exact value "movie" selects the movie endpoint and drops juststype. Any other value
        // uses the VOD endpoint with both values. A null type throws NullPointerException at
        // equals before any request is made.
        Call<ResponseSearchPopular> rs;
        if (type.equals("movie")) {
            rs = pooqAPI.requestSearchPopularMovie(type);
        } else {
            rs = pooqAPI.requestSearchPopularVod(type, juststype);
        }

        rs.enqueue(new Callback<ResponseSearchPopular>() {

            @Override
            public void onResponse(Call<ResponseSearchPopular> call, Response<ResponseSearchPopular> response) {
                if (response.isSuccessful()) {
                    setResult(listener, APIConstants.URL.SEARCH_POPULAR_KEYWORD, response.body());
                } else {
                    ResponseError error = parseError(response);
                    setResult(listener, APIConstants.URL.SEARCH_POPULAR_KEYWORD, new ResponseSearchPopular(error.getResultCode(), error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseSearchPopular> call, Throwable t) {
                setResultError(listener, APIConstants.URL.SEARCH_POPULAR_KEYWORD, new ResponseSearchPopular(t.toString()));
            }
        });
    }

    /**
     * 추천검색어
     *
     * @param listener OnNetworkListener
     */
    public void requestSearchRecommend(final OnNetworkListener listener) {
        // The constant "recommend" is the only argument; results use ResponseSearchPopular under
        // SEARCH_KEYWORD.
        Call<ResponseSearchPopular> response = pooqAPI.requestSearchRecommend("recommend");
        response.enqueue(new Callback<ResponseSearchPopular>() {
            @Override
            public void onResponse(Call<ResponseSearchPopular> call, Response<ResponseSearchPopular> response) {
                if (response.isSuccessful()) {
                    setResult(listener, APIConstants.URL.SEARCH_KEYWORD, response.body());
                } else {
                    ResponseError error = parseError(response);
                    setResult(listener, APIConstants.URL.SEARCH_KEYWORD, new ResponseSearchPopular(error.getResultCode(), error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseSearchPopular> call, Throwable t) {
                setResultError(listener, APIConstants.URL.SEARCH_KEYWORD, new ResponseSearchPopular(t.toString()));
            }
        });

    }

    /**
     * 컨텐츠 스트리밍 호출 시점을 보고
     *
     * @param contenttype
     * @param id
     * @param quality
     * @param listener
     */
    public void requestStreamingAddCount(String contenttype, String id, String quality, final OnNetworkListener listener) {
        // The body holds contenttype, id and quality in that order; null values are written as
        // JSON null.
        JsonObject param = new JsonObject();
        param.addProperty("contenttype", contenttype);
        param.addProperty("id", id);
        param.addProperty("quality", quality);

        Call<ResponseBase> call = pooqAPI.requestStreamingAddCount(param.toString());
        call.enqueue(new Callback<ResponseBase>() {
            @Override
            public void onResponse(Call<ResponseBase> call, Response<ResponseBase> response) {

                Logger.debug("requestStreamingAddCount ==== " + response.toString() );
                if (response.isSuccessful()) {
                    // Success, server error and transport failure are all tagged DOWNLOAD. Server
                    // errors go through setResultError with a ResponseBase.
                    setResult(listener, APIConstants.URL.DOWNLOAD, response.body());
                } else {
                    ResponseError error = parseError(response);
                    setResultError(listener, APIConstants.URL.DOWNLOAD, new ResponseBase(error.getResultCode(), error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseBase> call, Throwable t) {
                setResultError(listener, APIConstants.URL.DOWNLOAD, new ResponseBase(999, t.toString()));
            }
        });
    }

    /**
     * 태그 검색
     *
     * @param selectType 검색 타입
     * @param tagList    검색할 태그 목록
     * @param offset
     * @param limit
     * @param orderby
     * @param listener
     */
    public synchronized void requestTagSearch(final String selectType, ArrayList<ResponseTagItem> tagList, int offset, int limit, String orderby, final OnNetworkListener listener) {
        // synchronized on this manager, so two calls build and enqueue their requests one after
        // the other. The responses are handled later in callbacks, outside the lock.
        JSONObject param = new JSONObject();
        try {
            // Top-level fields type, offset, limit and orderby come first, followed by the
            // searchtags array built below.
            param.put("type", selectType);
            param.put("offset", offset);
            param.put("limit", limit);
            param.put("orderby", orderby);

            JSONArray tagArray = new JSONArray();
            // Each tag becomes {"value":…,"taggroup":…}. A non-empty code wins over value, and an
            // empty taggroup defaults to "tag". Example: code "", value "drama" and taggroup null
            // give {"value":"drama","taggroup":"tag"}.
            for (int i = 0; i < tagList.size(); i++) {
                JSONObject obCode = new JSONObject();
                if (!TextUtils.isEmpty(tagList.get(i).code)) {
                    obCode.put("value", tagList.get(i).code);
                } else {
                    obCode.put("value", tagList.get(i).value);
                }
                if (!TextUtils.isEmpty(tagList.get(i).taggroup)) {
                    obCode.put("taggroup", tagList.get(i).taggroup);
                } else {
                    obCode.put("taggroup", "tag");
                }

                tagArray.put(obCode);
            }
            param.put("searchtags", tagArray);

        } catch (JSONException e) {
            // A JSONException stops filling param, but the request is still sent with whatever
            // fields were added before the exception.
            e.printStackTrace();
        }

        // A millisecond timestamp string is passed as a second argument alongside the JSON body.
        Call<List<ResponseSearch>> call = pooqAPI.requestTagSearch(param.toString(), System.currentTimeMillis() + "");
        Logger.debug("json ", param.toString());

        call.enqueue(new Callback<List<ResponseSearch>>() {
            @Override
            public void onResponse(Call<List<ResponseSearch>> call, Response<List<ResponseSearch>> response) {
                // The response is wrapped with its HTTP code and message. Section processing and
                // the listener call happen only when the body list is non-null.
                ResponseSearchData responseTagData = new ResponseSearchData(response.code(), response.message());
                responseTagData.searchList = response.body();

                if (responseTagData.searchList != null) {
                    Gson gson = new Gson();

                    for (ResponseSearch data : responseTagData.searchList) {
                        String sType = data.getType();
                        // searchinfo entries carry summary fields instead of a list, so sList
                        // stays null for them. Other entries whose list is null are skipped by the
                        // next line.
                        String sList = sType.equals("searchinfo") ? null : (data.getList() != null ? data.getList().toString() : null);

                        if (sList == null && !sType.equals("searchinfo")) continue;

                        // Each recognized section is added to the result, and its raw list is
                        // turned back into JSON text with toString and re-parsed by Gson into the
                        // typed class. This variant handles four list types, while the general
                        // search handles ten.
                        if (sType.equalsIgnoreCase("livelist")) {
                            responseTagData.list.add(data);
                            data.setChildList(gson.fromJson(sList, new TypeToken<List<ListLive>>() {
                            }.getType()));

                        } else if (sType.equalsIgnoreCase("programlist")) {
                            responseTagData.list.add(data);
                            data.setChildList(gson.fromJson(sList, new TypeToken<List<ListProgram>>() {
                            }.getType()));

                        } else if (sType.equalsIgnoreCase("vodlist")) {
                            responseTagData.list.add(data);
                            data.setChildList(gson.fromJson(sList, new TypeToken<List<ListVod>>() {
                            }.getType()));

                        } else if (sType.equalsIgnoreCase("movielist")) {
                            responseTagData.list.add(data);
                            data.setChildList(gson.fromJson(sList, new TypeToken<List<ListMovie>>() {
                            }.getType()));

                        } else if (sType.equalsIgnoreCase("searchinfo")) {
                            // searchinfo stores the type, total count and changed keyword on the
                            // wrapper instead of adding an entry to the list.
                            responseTagData.setSearchInfo(data.getType(), data.getTotalcount(), data.getChangekeyword());
                        }
                    }
                    // The listener receives the wrapper with sections in server order, minus
                    // skipped and unrecognized entries.
                    setResult(listener, APIConstants.URL.TAG_SEARCH, responseTagData);
                }
            }

            @Override
            public void onFailure(Call<List<ResponseSearch>> call, Throwable t) {
                setResultError(listener, APIConstants.URL.TAG_SEARCH, null);
            }
        });
    }


    /**
     * 테마 그룹 태그 호출
     *
     * @param type     테마그룹 유형
     * @param listener OnNetworkListener
     */
    public void requestTagsGroup(String type, final OnNetworkListener listener) {
        // The constant "groups" selects the group variant of the tags endpoint, and type narrows
        // it. Server errors are delivered through setResultError.
        Call<ResponseTagGroup> response = pooqAPI.requestTagsGroups("groups", type);
        response.enqueue(new Callback<ResponseTagGroup>() {
            @Override
            public void onResponse(Call<ResponseTagGroup> call, Response<ResponseTagGroup> response) {
                if (response.isSuccessful()) {
                    setResult(listener, APIConstants.URL.TAGS, response.body());
                } else {
                    ResponseError error = parseError(response);
                    setResultError(listener, APIConstants.URL.TAGS, new ResponseTagGroup(error.getResultCode(), error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseTagGroup> call, Throwable t) {
                setResultError(listener, APIConstants.URL.TAGS, new ResponseTagGroup(t.toString()));

            }
        });
    }

    /**
     * 태그별 컨텐츠 리스트
     *
     * @param type     태그 유형
     * @param id       컨텐츠 ID
     * @param tagValue
     * @param listener OnNetworkListener
     */
    public void requestTagsList(String type, String id, String tagValue, final OnNetworkListener listener) {
        // The constant "list" selects the list variant. The same "list" is passed as the sub tag
        // on both error paths below.
        Call<ResponseTagList> response = pooqAPI.requestTagsList("list", type, id, tagValue);
        response.enqueue(new Callback<ResponseTagList>() {
            @Override
            public void onResponse(Call<ResponseTagList> call, Response<ResponseTagList> response) {
                if (response.isSuccessful()) {
                    setResult(listener, APIConstants.URL.TAGS, response.body());
                } else {
                    ResponseError error = parseError(response);
                    // Uses the four-argument setResultError directly with the "list" sub tag,
                    // under the same TAGS tag as requestTagsGroup.
                    setResultError(listener, APIConstants.URL.TAGS, "list", new ResponseTagList(error.getResultCode(), error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseTagList> call, Throwable t) {
                setResultError(listener, APIConstants.URL.TAGS, "list", new ResponseTagList(t.toString()));
            }
        });
    }

    /**
     * 테마 연관 컨텐츠
     *
     * @param cntid       컨텐츠 ID
     * @param cnttype     컨텐츠 타입
     * @param offset
     * @param limit
     * @param orderby
     * @param listener
     */
    public void requestThemeRelatedContents(String cntid, String cnttype, int offset, int limit, String orderby, final OnNetworkListener listener) {
        // The argument order differs from this method's signature: orderby goes third, before
        // offset and limit, matching the client method.
        Call<ResponseTheme> response = pooqAPI.requestThemeRelatedContents(cntid, cnttype, orderby, offset, limit);
        response.enqueue(new Callback<ResponseTheme>() {
            @Override
            public void onResponse(Call<ResponseTheme> call, Response<ResponseTheme> response) {
                if (response.isSuccessful()) {
                    setResult(listener, APIConstants.URL.THEMES, response.body());
                } else {
                    ResponseError error = parseError(response);
                    setResult(listener, APIConstants.URL.THEMES, new ResponseTheme(error.getResultCode(), error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseTheme> call, Throwable t) {
                setResultError(listener, APIConstants.URL.THEMES, new ResponseTheme(t.toString()));
            }
        });

    }

    /**
     * 테마 상세
     *
     * @param id
     * @param offset
     * @param limit
     * @param listener OnNetworkListener
     */
    public void requestThemes(String id, int offset, int limit, final OnNetworkListener listener) {
        // Returns ResponseTemplate under THEMES, the tag requestThemeRelatedContents also uses
        // with ResponseTheme, so a shared listener must check the class.
        Call<ResponseTemplate> response = pooqAPI.requestThemes(id, offset, limit);
        response.enqueue(new Callback<ResponseTemplate>() {
            @Override
            public void onResponse(Call<ResponseTemplate> call, Response<ResponseTemplate> response) {
                if (response.isSuccessful()) {
                    setResult(listener, APIConstants.URL.THEMES, response.body());
                } else {
                    ResponseError error = parseError(response);
                    setResult(listener, APIConstants.URL.THEMES, new ResponseTemplate(error.getResultCode(), error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseTemplate> call, Throwable t) {
                setResultError(listener, APIConstants.URL.THEMES, new ResponseTemplate(t.toString()));

            }
        });
    }

    /**
     * 메인 멀티 배너 리스트
     *
     * @param listener
     */
    public void requestUiServiceMultiBanners(final OnNetworkListener listener) {
        // No parameters; decoded as ResponseTemplate, the same class as the single-banner call at
        // the top of the class.
        Call<ResponseTemplate> response = pooqAPI.requestUiServiceMultiBanners();
        response.enqueue(new Callback<ResponseTemplate>() {
            @Override
            public void onResponse(Call<ResponseTemplate> call, Response<ResponseTemplate> response) {
                if (response.isSuccessful()) {
                    setResult(listener, APIConstants.URL.ALARMS_NEW, response.body());
                } else {
                    ResponseError error = parseError(response);
                    setResult(listener, APIConstants.URL.ALARMS_NEW, new ResponseTemplate(error.getResultCode(), error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseTemplate> call, Throwable t) {
                setResultError(listener, APIConstants.URL.ALARMS_NEW, new ResponseTemplate(t.toString()));
            }
        });
    }

    /**
     * 버전 데이터 호출
     */
    public void requestUpdate(final OnNetworkListener listener) {
        // Same KOREA-locale timestamp scheme as requestCoverPage; the update JSON is fetched from
        // a fixed absolute URL passed as the first argument.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA);
        String timestamp = sdf.format(c.getTime());

        Call<ResponseUpdate> response = pooqAPI.requestUpdate("https://pooq3-static-json.quarania.com/service/update/update_android.json", timestamp);
        response.enqueue(new Callback<ResponseUpdate>() {
            @Override
            public void onResponse(Call<ResponseUpdate> call, Response<ResponseUpdate> response) {
                if (response.isSuccessful()) {
                    setResult(listener, APIConstants.URL.UPDATEINFO, response.body());
                } else {
                    ResponseError error = parseError(response);
                    setResult(listener, APIConstants.URL.UPDATEINFO, new ResponseUpdate(error.getResultCode(), error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseUpdate> call, Throwable t) {
                setResultError(listener, APIConstants.URL.UPDATEINFO, new ResponseUpdate(t.toString()));
            }
        });
    }

    /**
     * 사용자 정보 호출
     *
     * @param listener OnNetworkListener
     */
    public void requestUserInfo(final OnNetworkListener listener) {
        // User details from a per-call service; errors are rebuilt as ResponseUserInfo under
        // USER_INFO.
        Call<ResponseUserInfo> response = RestfulService.provideApiService("https://apis.quarania.com/", true, true).requestUserInfo();
        response.enqueue(new Callback<ResponseUserInfo>() {
            @Override
            public void onResponse(Call<ResponseUserInfo> call, Response<ResponseUserInfo> response) {
                if (response.isSuccessful()) {
                    setResult(listener, APIConstants.URL.USER_INFO, response.body());
                } else {
                    ResponseError error = parseError(response);
                    setResult(listener, APIConstants.URL.USER_INFO, new ResponseUserInfo(error.getResultCode(), error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseUserInfo> call, Throwable t) {
                setResultError(listener, APIConstants.URL.USER_INFO, new ResponseUserInfo(t.toString()));
            }
        });
    }

    /**
     * 성인PIN confirm
     *
     * @param pincode
     * @param settings 성인설정값 (비어 있으면 전송하지 않음)
     * @param listener OnNetworkListener
     */
    public void requestUserPinConfirm(String pincode, String settings, final OnNetworkListener listener) {
        JsonObject param = new JsonObject();
        param.addProperty("pincode", pincode);
        // settings is added only when non-empty. requestUserPinSyncWithOTT instead substitutes the
        // current restriction setting, so only this call can send a pincode on its own.
        if (!TextUtils.isEmpty(settings)) {
            param.addProperty("settings", settings);
        }

        Call<ResponseBase> response = RestfulService.provideApiService("https://apis.quarania.com/", true, true).requestUserPinConfirm(param.toString());
        response.enqueue(new Callback<ResponseBase>() {
            @Override
            public void onResponse(Call<ResponseBase> call, Response<ResponseBase> response) {

                Logger.debug("requestUserPinConfirm ==== " + response.toString());
                if (response.isSuccessful()) {
                    setResult(listener, APIConstants.URL.USER_PIN_ADULT_CONFIRM, response.body());
                } else {
                    ResponseError error = parseError(response);
                    // A rejected pincode arrives as a server error, delivered through
                    // setResultError as a ResponseBase under USER_PIN_ADULT_CONFIRM.
                    setResultError(listener, APIConstants.URL.USER_PIN_ADULT_CONFIRM, new ResponseBase(error.getResultCode(), error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseBase> call, Throwable t) {
                setResultError(listener, APIConstants.URL.USER_PIN_ADULT_CONFIRM, new ResponseBase(999, t.toString()));
            }
        });
    }

    /**
     * 사용자 성인PIN 인증 OTT
     *
     * @param pincode
     * @param settings 성인설정값 (비어 있으면 현재 제한 설정값 사용)
     * @param listener OnNetworkListener
     */
    public void requestUserPinSyncWithOTT(String pincode, String settings, final OnNetworkListener listener) {
        JsonObject param = new JsonObject();
        param.addProperty("pincode", pincode);
        // An empty or null settings is replaced by AdultRestrictManager's current restriction
        // setting, so this body always contains a settings field.
        if(TextUtils.isEmpty(settings)) {
            param.addProperty("settings", AdultRestrictManager.getInstance().getRestrictSetting());
        } else {
            param.addProperty("settings", settings);
        }

        Call<ResponseBase> response = RestfulService.provideApiService("https://apis.quarania.com/", true, true).requestUserPinSyncWithOTT(param.toString());
        response.enqueue(new Callback<ResponseBase>() {
            @Override
            public void onResponse(Call<ResponseBase> call, Response<ResponseBase> response) {

                Logger.debug("requestUserPinSyncWithOTT ==== " + response.toString());
                if (response.isSuccessful()) {
                    setResult(listener, APIConstants.URL.USER_PIN_ADULT_OTT, response.body());
                } else {
                    ResponseError error = parseError(response);
                    // Server errors use setResultError with a two-argument ResponseBase, the same
                    // as in requestUserPinConfirm above.
                    setResultError(listener, APIConstants.URL.USER_PIN_ADULT_OTT, new ResponseBase(error.getResultCode(), error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseBase> call, Throwable t) {
                setResultError(listener, APIConstants.URL.USER_PIN_ADULT_OTT, new ResponseBase(999, t.toString()));
            }
        });
    }

    /**
     * 사용자 푸시정보
     *
     * @param listener OnNetworkListener
     */
    public void requestUserPush(final OnNetworkListener listener) {
        // Push information from a per-call service; the status is logged before branching.
        Call<ResponsePushInfo> response = RestfulService.provideApiService("https://apis.quarania.com/", true, true).requestUserPush();
        response.enqueue(new Callback<ResponsePushInfo>() {
            @Override
            public void onResponse(Call<ResponsePushInfo> call, Response<ResponsePushInfo> response) {
                Logger.debug("onResponse  == " + response.code());
                if (response.isSuccessful()) {
                    setResult(listener, APIConstants.URL.USER_PUSH, response.body());
                } else {
                    ResponseError error = parseError(response);
                    setResult(listener, APIConstants.URL.USER_PUSH, new ResponsePushInfo(error.getResultCode(), error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponsePushInfo> call, Throwable t) {
                setResultError(listener, APIConstants.URL.USER_PUSH, new ResponsePushInfo(t.toString()));
            }
        });
    }

    /**
     * UNO 고유번호를 가져오기 위해 호출
     *
     * @param l 콜백
     */
    public void requestUserUnoHash(final OnNetworkListener l) {
        Call<JsonObject> response = RestfulService.provideApiService("https://apis.quarania.com/", true, true).getUnoHash();
        response.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Only when the call succeeds and the body has a "data" member is that member
                // stored in preferences under "uno_hash". It is stored as the JsonElement returned
                // by get.
                if (response.isSuccessful() && response.body().has("data")) {
                    PrefMgr.INSTANCE.put("uno_hash", response.body().get("data"));
                }
                // The listener is called for every response with the raw body, which is null for
                // non-2xx responses.
                setResult(l, APIConstants.URL.UNO_HASH, response.body());
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Failure builds a JsonObject using the server's field names, resultcode 999 and
                // resultmessage, so the listener reads the same keys in both cases.
                JsonObject object = new JsonObject();
                object.addProperty("resultcode", 999);
                object.addProperty("resultmessage", t.toString());
                setResultError(l, APIConstants.URL.UNO_HASH, object);
            }
        });
    }


    /**
     * VOD 상세 정보 호출
     *
     * @param id contentid (Vod id)
     * @param l
     */
    public void requestVodContents(String id, final OnNetworkListener l) {
        // VOD detail by content id on the shared client; errors are rebuilt as
        // ResponseVodContents.
        Call<ResponseVodContents> response = pooqAPI.requestVodContents(id);
        response.enqueue(new Callback<ResponseVodContents>() {
            @Override
            public void onResponse(Call<ResponseVodContents> call, Response<ResponseVodContents> response) {
                if (response.isSuccessful()) {
                    setResult(l, APIConstants.URL.VOD_CONTENTS, response.body());
                } else {
                    ResponseError error = parseError(response);
                    setResult(l, APIConstants.URL.VOD_CONTENTS, new ResponseVodContents(error.getResultCode(), error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseVodContents> call, Throwable t) {
                setResultError(l, APIConstants.URL.VOD_CONTENTS, new ResponseVodContents(t.toString()));
            }
        });
    }

    /**
     * Vod 연관 컨텐츠 호출
     *
     * @param eventid
     * @param excep_contid
     * @param page
     * @param pagesize
     * @param l
     */
    public void requestVodRelatedContents(String eventid, String excep_contid, int page, int pagesize, final OnNetworkListener l) {
        // Uses page and pagesize rather than offset and limit, and excep_contid is forwarded as
        // given.
        Call<ResponseRelatedVod> response = pooqAPI.requestVodRelatedContents(eventid, excep_contid, page, pagesize);
        response.enqueue(new Callback<ResponseRelatedVod>() {
            @Override
            public void onResponse(Call<ResponseRelatedVod> call, Response<ResponseRelatedVod> response) {
                if (response.isSuccessful()) {
                    setResult(l, APIConstants.URL.VOD_RELATEDCONTENTS, response.body());
                } else {
                    ResponseError error = parseError(response);
                    setResult(l, APIConstants.URL.VOD_RELATEDCONTENTS, new ResponseRelatedVod(error.getResultCode(), error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseRelatedVod> call, Throwable t) {
                // Failure uses the numeric constructor with 999, like requestHomeShopping.
                setResultError(l, APIConstants.URL.VOD_RELATEDCONTENTS, new ResponseRelatedVod(999, t.toString()));
            }
        });
    }

    /**
     * 화이트리스트
     *
     */
    public void requestWhitelist(final OnNetworkListener listener) {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA);
        String timestamp = sdf.format(c.getTime());
        // A third static JSON, fetched with the same KOREA-locale timestamp as requestUpdate and
        // requestCoverPage.
        Call<ResponseWhitelist> response = pooqAPI.requestWhitelist("https://pooq3-static-json.quarania.com/service/android/whitelist.json", timestamp);
        response.enqueue(new Callback<ResponseWhitelist>() {
            @Override
            public void onResponse(Call<ResponseWhitelist> call, Response<ResponseWhitelist> response) {
                if (response.isSuccessful()) {
                    setResult(listener, APIConstants.URL.WHITELIST, response.body());
                } else {
                    ResponseError error = parseError(response);
                    setResult(listener, APIConstants.URL.WHITELIST, new ResponseUpdate(error.getResultCode(), error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseWhitelist> call, Throwable t) {
                setResultError(listener, APIConstants.URL.WHITELIST, new ResponseUpdate(t.toString()));
            }
        });
    }

    /**
     * 찜하기 리스트
     *
     * @param type     컨텐츠 타입
     * @param offset
     * @param limit
     * @param listener OnNetworkListener
     */
    public void requestZzim(String type, int offset, int limit, final OnNetworkListener listener) {
        // Zzim list with type and paging; results are decoded as ResponseTemplate under ZZIM.
        Call<ResponseTemplate> response = pooqAPI.requestZzim(type, offset, limit);
        response.enqueue(new Callback<ResponseTemplate>() {
            @Override
            public void onResponse(Call<ResponseTemplate> call, Response<ResponseTemplate> response) {
                if (response.isSuccessful()) {
                    setResult(listener, APIConstants.URL.ZZIM, response.body());
                } else {
                    ResponseError error = parseError(response);
                    setResult(listener, APIConstants.URL.ZZIM, new ResponseTemplate(error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseTemplate> call, Throwable t) {
                setResultError(listener, APIConstants.URL.ZZIM, new ResponseTemplate(t.toString()));
            }
        });
    }

    /**
     * 찜하기 취소 API
     *
     * @param contenttype 컨텐츠 타입
     * @param contentid   컨텐츠ID
     * @param del         알람 삭제 여부
     * @param listener    OnNetworkListener
     */
    public void requestZzimDelete(String contenttype, String contentid, String del, final OnNetworkListener listener) {
        // Builds {"contenttype":…,"contentids":[contentid],"delalarm":…}. The single id is wrapped
        // in an array, so the body format can hold several ids even though this method sends one.
        JSONObject param = new JSONObject();
        try {
            param.put("contenttype", contenttype);
            JSONArray arrayIds = new JSONArray();
            arrayIds.put(contentid);
            param.put("contentids", arrayIds);
            param.put("delalarm", del);
        } catch (JSONException e) {
            e.printStackTrace();
            // As in requestAlarmsTypeDelete, a JSONException returns before any request or
            // callback.
            return;
        }
        // 100~999 범위의 임의 값
        int random = Utils.randomInRange(100, 999);
        // The random number is passed as the first client argument, next to the body text.
        Call<ResponseZzimDelete> call = pooqAPI.requestZzimDelete(random, param.toString());
        Logger.debug("json ", param.toString());
        call.enqueue(new Callback<ResponseZzimDelete>() {
            @Override
            public void onResponse(Call<ResponseZzimDelete> call, Response<ResponseZzimDelete> response) {
                if (response.isSuccessful()) {
                    setResult(listener, APIConstants.URL.ZZIM_DELETE, response.body());
                } else {
                    ResponseError error = parseError(response);
                    // Server errors are delivered through setResultError as ResponseZzimDelete,
                    // the same as in the registration method below.
                    setResultError(listener, APIConstants.URL.ZZIM_DELETE, new ResponseZzimDelete(error.getResultCode(), error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseZzimDelete> call, Throwable t) {
                setResultError(listener, APIConstants.URL.ZZIM_DELETE, new ResponseZzimDelete(t.toString()));
            }
        });
    }

    /**
     * 찜하기 등록 API
     *
     * @param contentid   컨텐츠ID
     * @param contenttype 컨텐츠 타입
     * @param addalarm    알림 등록 여부
     * @param listener    OnNetworkListener
     */
    public void requestZzimReg(String contentid, String contenttype, String addalarm, final OnNetworkListener listener) {
        // contentid is not in the body: it goes to the client separately, together with the random
        // number. The body holds only contenttype and addalarm, for example
        // {"contenttype":"vod","addalarm":"y"}.
        JsonObject param = new JsonObject();
        param.addProperty("contenttype", contenttype);
        param.addProperty("addalarm", addalarm);
        // 100~999 범위의 임의 값
        int random = Utils.randomInRange(100, 999);
        // Argument order is contentid, random number, then body, unlike the delete call, where the
        // random number comes first.
        Call<ResponseZzimReg> call = pooqAPI.requestZzimReg(contentid, random, param.toString());
        Logger.debug("json ", param.toString());
        call.enqueue(new Callback<ResponseZzimReg>() {
            @Override
            public void onResponse(Call<ResponseZzimReg> call, Response<ResponseZzimReg> response) {
                if (response.isSuccessful()) {
                    setResult(listener, APIConstants.URL.ZZIM_REG, response.body());
                } else {
                    ResponseError error = parseError(response);
                    setResultError(listener, APIConstants.URL.ZZIM_REG, new ResponseZzimReg(error.getResultCode(), error.getResultMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseZzimReg> call, Throwable t) {
                setResultError(listener, APIConstants.URL.ZZIM_REG, new ResponseZzimReg(t.toString()));
            }
        });
    }

    /**
     * A null listener is ignored, as in setResult. Otherwise the object is handed over with the
     * request tag, and sub plays no part in what the listener receives.
     */
    private void setResultError(OnNetworkListener l, APIConstants.URL request, String sub, Object object) {
        if (l != null) {
            l.OnNetworkResult(request, object);
        }
    }

    /**
     * 전체 컨텐츠 검색
     *
     * @param type
     * @param keyword
     * @param offset
     * @param limit
     * @param orderby
     * @param listener
     */
    public void requestSearch(String type, String keyword, int offset, int limit, String orderby, final OnNetworkListener listener) {
        // type, keyword, paging and orderby are forwarded unchanged. The server answers with a
        // list of sections that the callback sorts by type.
        Call<List<ResponseSearch>> response = pooqAPI.requestSearch(type, keyword, offset, limit, orderby);
        response.enqueue(new Callback<List<ResponseSearch>>() {
            @Override
            public void onResponse(Call<List<ResponseSearch>> call, Response<List<ResponseSearch>> response) {
                // Only a 2xx response with a non-null list is parsed. Everything else falls
                // through to the error result after this block.
                if (response.isSuccessful()) {
                    ResponseSearchData responsSearchData = new ResponseSearchData(response.code(), response.message());
                    responsSearchData.searchList = response.body();

                    if (responsSearchData.searchList != null) {
                        Gson gson = new Gson();
                        for (ResponseSearch data : responsSearchData.searchList) {
                            String sType = data.getType();
                            // searchinfo entries have no list, so sList stays null for them, and
                            // entries of other types without a list are skipped on the next line.
                            String sList = sType.equals("searchinfo") ? null : (data.getList() != null ? data.getList().toString() : null);

                            if (sList == null && !sType.equals("searchinfo")) continue;

                            // Ten section types are recognized. Each one is added to the result,
                            // and its raw list is re-parsed from toString JSON text into the
                            // matching typed class.
                            if (sType.equalsIgnoreCase("livelist")) {
                                responsSearchData.list.add(data);
                                data.setChildList(gson.fromJson(sList, new TypeToken<List<ListLive>>() {
                                }.getType()));

                            } else if (sType.equalsIgnoreCase("programlist")) {
                                responsSearchData.list.add(data);
                                data.setChildList(gson.fromJson(sList, new TypeToken<List<ListProgram>>() {
                                }.getType()));

                            } else if (sType.equalsIgnoreCase("vodlist")) {
                                responsSearchData.list.add(data);
                                data.setChildList(gson.fromJson(sList, new TypeToken<List<ListVod>>() {
                                }.getType()));

                            } else if (sType.equalsIgnoreCase("movielist")) {
                                responsSearchData.list.add(data);
                                data.setChildList(gson.fromJson(sList, new TypeToken<List<ListMovie>>() {
                                }.getType()));

                            } else if (sType.equalsIgnoreCase("cliplist")) {
                                responsSearchData.list.add(data);
                                data.setChildList(gson.fromJson(sList, new TypeToken<List<ListClip>>() {
                                }.getType()));

                            } else if (sType.equalsIgnoreCase("faqlist")) {
                                responsSearchData.list.add(data);
                                data.setChildList(gson.fromJson(sList, new TypeToken<List<ListFaq>>() {
                                }.getType()));

                            } else if (sType.equalsIgnoreCase("noticelist")) {
                                responsSearchData.list.add(data);
                                data.setChildList(gson.fromJson(sList, new TypeToken<List<ListNotice>>() {
                                }.getType()));

                            } else if (sType.equalsIgnoreCase("themelist")) {
                                responsSearchData.list.add(data);
                                data.setChildList(gson.fromJson(sList, new TypeToken<List<ListTheme>>() {
                                }.getType()));

                            } else if (sType.equalsIgnoreCase("eventlist")) {
                                responsSearchData.list.add(data);
                                data.setChildList(gson.fromJson(sList, new TypeToken<List<ListEvent>>() {
                                }.getType()));

                            } else if (sType.equalsIgnoreCase("vodsnapshotlist")) {
                                responsSearchData.list.add(data);
                                data.setChildList(gson.fromJson(sList, new TypeToken<List<ListVodSnapshot>>() {
                                }.getType()));

                            } else if (sType.equalsIgnoreCase("searchinfo")) {
                                // searchinfo sets type, total count and changed keyword on the
                                // wrapper, and no entry is added for it.
                                responsSearchData.setSearchInfo(data.getType(), data.getTotalcount(), data.getChangekeyword());
                            }
                        }
                        // The return keeps the fallback error below from also firing after a
                        // successful parse.
                        setResult(listener, APIConstants.URL.SEARCH, responsSearchData);
                        return;
                    }
                }
                // isSuccessful is checked again because errorBody() is null for a 2xx response. A
                // 2xx with a null list therefore takes its code and message from the response
                // itself instead of calling parseError.
                ResponseError error = response.isSuccessful() ? new ResponseError(response.code(), response.message(), "") : parseError(response);
                // Reached for non-2xx responses and for a 2xx response without a list body; the
                // listener gets a ResponseSearchData built from that code and message.
                setResult(listener, APIConstants.URL.SEARCH_KEYWORD, new ResponseSearchData(error.getResultCode(), error.getResultMessage()));
            }

            @Override
            public void onFailure(Call<List<ResponseSearch>> call, Throwable t) {
                // Transport failures use the SEARCH tag and the string constructor, while server
                // errors above use SEARCH_KEYWORD.
                setResultError(listener, APIConstants.URL.SEARCH, new ResponseSearchData(t.toString()));
            }
        });
    }


    public void requestUserPush(String type, String apppush, final OnNetworkListener listener) {

        // The body holds pushtype and apppush. This overload posts a body, while the no-argument
        // requestUserPush sends none. Both report under USER_PUSH, with ResponseBase here and
        // ResponsePushInfo there.
        JsonObject param = new JsonObject();
        param.addProperty("pushtype", type);
        param.addProperty("apppush", apppush);
        Logger.error("requestLogin - json : " + param.toString());

        Call<ResponseBase> call = RestfulService.provideApiService("https://apis.quarania.com/", true, true).requestUserPush(param.toString());
        call.enqueue(new Callback<ResponseBase>() {
            @Override
            public void onResponse(Call<ResponseBase> call, Response<ResponseBase> response) {
                Logger.debug("onResponse  == " + response.code());
                if (response.isSuccessful()) {
                    Logger.debug("response.body()  == " + response.body());
                    setResult(listener, APIConstants.URL.USER_PUSH, response.body());
                } else {
                    Logger.debug("response parseError  == ");
                    ResponseError error = parseError(response);
                    // The error keeps resultoptional through the three-argument ResponseBase
                    // constructor, matching what requestLogin does for its error result.
                    setResult(listener, APIConstants.URL.USER_PUSH, new ResponseBase(error.getResultCode(), error.getResultMessage(), error.getResultOptional()));
                }
            }

            @Override
            public void onFailure(Call<ResponseBase> call, Throwable t) {
                setResultError(listener, APIConstants.URL.USER_PUSH, new ResponseBase(999, t.toString()));
            }
        });
    }
}
