/*
 * Shows a debug dialog for one API address. It rebuilds the full request URL for display, sends a
 * request for the same address through RestfulService, and fills the response area with the JSON
 * text, a status word or the error. The constructor only stores settings. show() inflates the
 * layout, builds and shows the URL, wires the four click handlers and starts the request, and the
 * text areas then feed the DebugDialogListener for copying or sharing. The dialog field also works
 * as an open flag: onCloseClick clears it, and the network callbacks write only while it is set.
 */
package kr.co.garmelix.pooqV2.presentation.util.debug;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quarania.wvbusiness.domain.storage.AuthInfoStorage;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.datasource.remote.PooqAPI;
import kr.co.garmelix.pooqV2.data.datasource.remote.Service.RestfulService;
import kr.co.garmelix.pooqV2.data.model.ApiCallback;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.presentation.util.AdultRestrictManager;
import kr.co.garmelix.pooqV2.presentation.util.UrlHelper;
import kr.co.garmelix.pooqV2.presentation.util.UserSessionManager;

/**
 * Debug用のダイアログ
 */
public class DebugDialog {
    /**
     * Host callbacks. Each receives the text of a TextView at click time, so a response share made
     * before the reply arrives passes the placeholder text, not JSON.
     */
    public interface DebugDialogListener {
        /**
         * API URL表示領域が選択された
         *
         * @param text テキスト
         */
        void onRequestUrlSelected(String text);

        /**
         * 共有ボタンが選択されたイベント
         *
         * @param text テキスト
         */
        void onTextShared(String text);
    }

    /**
     * ダイアログ表示のコンテキスト
     */
    private Context context;
    /**
     * ダイアリログ
     */
    private AlertDialog dialog;
    /**
     * ダイアリログのタイトル
     */
    private String title;
    /**
     * 調べたい API
     */
    private String url;
    /**
     * 調べたい API 取り出す時の区分
     */
    private boolean withApiParams = false;
    /**
     * When true, a credential query parameter is added to the shown URL, and the same flag is
     * passed to RestfulService for the real request.
     */
    private boolean withCredential = false;
    /**
     * ダイアリログのレイアウト
     */
    private int layoutResId;
    /**
     * ダイアリログのタイトルテキスト領域
     */
    private TextView titleView;
    /**
     * 調べたい API 文字列テキスト領域
     */
    private TextView requestUrlView;
    /**
     * レスポンス文字列テキスト領域
     */
    private TextView responseView;
    /**
     * イベント管理(レスポンス文字列をリターン)
     */
    private DebugDialogListener listener;

    /**
     * コンストラクタ
     *
     * @param context  呼び出し元のコンテキスト
     * @param title       ダイアログタイトル
     * @param url        調べたい API
     * @param showParam    urlの中にparamを進入する可否
     * @param showCredential    urlの中にCredentialを進入する可否
     * @param listener     イベントリスナー
     */
    public DebugDialog(final Context context, final String title, final String url, final boolean showParam, boolean showCredential, final DebugDialogListener listener) {
        // The layout is fixed here, and show() inflates a fresh copy on each call, so the view
        // fields always point at the latest dialog.
        this.layoutResId = R.layout.dialog_debug;
        this.context = context;
        this.title = title;
        this.url = url;
        this.withApiParams = showParam;
        this.withCredential = showCredential;
        this.listener = listener;
    }

    /**
     * Debug用ダイアログを表示
     */
    public void show() {
        // context must be an Activity because its layout inflater is used; any other Context
        // throws ClassCastException at this cast.
        final View layout = ((Activity) context).getLayoutInflater().inflate(layoutResId, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);

        titleView = layout.findViewById(R.id.tv_title);
        requestUrlView = layout.findViewById(R.id.tv_request_url);
        responseView = layout.findViewById(R.id.tv_response);

        // ダイアログタイトル
        titleView.setText(title);
        // 調べたい API を設定
        String prepareUrl = "https://" + url;

        // Every query value below is read from the shared singletons when show() runs, so the
        // shown URL reflects the session at that moment, not at construction.
        PooqApplication appData = PooqApplication.getInstance();
        if (withApiParams) {
            // The first parameter is joined with '?' unless the address already has a query, and
            // every later one uses '&'. For url "h/p" the text continues "h/p?apikey=", while
            // "h/p?x=1" gives "h/p?x=1&apikey=".
            if (prepareUrl.contains("?")) {
                prepareUrl = prepareUrl + "&apikey=" + appData.getClientKey();
            } else {
                prepareUrl = prepareUrl + "?apikey=" + appData.getClientKey();
            }
            prepareUrl = prepareUrl + "&device=" + appData.getPlatform();
            prepareUrl = prepareUrl + "&partner=" + appData.getServiceName();
            prepareUrl = prepareUrl + "&region=" + appData.getLanguageCode();
            // getDeviceDrm() must not return null, since it is lowercased before being appended.
            prepareUrl = prepareUrl + "&drm=" + appData.getDeviceDrm().toLowerCase();
            prepareUrl = prepareUrl + "&targetage=" + AdultRestrictManager.getInstance().getTargetAgeGroup();
            // The credential source depends on isQuaraniaOn(): AuthInfoStorage supplies it when
            // on, UserSessionManager when off, and only the on branch adds pooqzone.
            if (appData.isQuaraniaOn()) {
                String pooqzone = UserSessionManager.getInstance().getQuaraniaOnType();
                String quaraniaCredential = AuthInfoStorage.INSTANCE.getCredential();
                // A null or empty zone type is written as "none", so this parameter is always
                // present when the flag is on.
                prepareUrl = prepareUrl + "&pooqzone=" + (TextUtils.isEmpty(pooqzone) ? "none" : pooqzone);

                if (withCredential) {
                    prepareUrl = prepareUrl + "&credential=" + quaraniaCredential;
                }
            } else {
                if (withCredential) {
                    String sapCredential = UserSessionManager.getInstance().getCredential();

                    prepareUrl = prepareUrl + "&credential=" + sapCredential;
                }
            }
        } else {
            // Without API params the credential may be the only parameter, so it picks the '?' or
            // '&' joiner itself, and here it always comes from UserSessionManager.
            if (withCredential) {
                if (prepareUrl.contains("?")) {
                    prepareUrl = prepareUrl + "&credential=" + UserSessionManager.getInstance().getCredential();
                } else {
                    prepareUrl = prepareUrl + "?credential=" + UserSessionManager.getInstance().getCredential();
                }
            }
        }

        // This string is only displayed. The request started below is built from the raw url and
        // the two flags, not from this text.
        requestUrlView.setText(prepareUrl);

        // 共有ボタン
        TextView btnRequestUrl = layout.findViewById(R.id.tv_share);
        TextView btnResponse = layout.findViewById(R.id.tv_response_share);
        // 閉じるボタン
        TextView btnClose = layout.findViewById(R.id.tv_close);

        // 選択ボタンコンポーネントのクリックリスナーを設定
        requestUrlView.setOnClickListener(this::onRequestUrlClick);
        // 共有ボタンコンポーネントのクリックリスナーを設定
        btnRequestUrl.setOnClickListener(this::onShareClick);
        // レスポンス用
        btnResponse.setOnClickListener(this::onResponseShareClick);
        // 閉じるボタンコンポーネントのクリックリスナーを設定
        btnClose.setOnClickListener(this::onCloseClick);

        // 調べたいな情報を取得
        requestDebugInfo(url, withApiParams, withCredential);

        builder.setView(layout);

        // The request was started before this point, and dialog is assigned only here, so a
        // callback that runs while it is still null leaves the placeholder in place.
        dialog = builder.create();
        dialog.show();
    }

    /**
     * 表示テキストをクリックされたイベント
     *
     * @param view view
     */
    private void onRequestUrlClick(View view) {
        // Tapping the URL text itself, not a button, hands the whole shown URL to the host.
        listener.onRequestUrlSelected(requestUrlView.getText().toString());
    }

    /**
     * 共有ボタンをクリックされたイベント
     *
     * @param view view
     */
    private void onShareClick(View view) {
        // Same URL text as the URL tap, but routed to onTextShared for sharing.
        listener.onTextShared(requestUrlView.getText().toString());
    }

    /**
     * 共有ボタンをクリックされたイベント
     *
     * @param view view
     */
    private void onResponseShareClick(View view) {
        // Shares whatever the response area holds at click time: JSON, a status word, an error
        // string or the placeholder.
        listener.onTextShared(responseView.getText().toString());
    }

    /**
     * 閉じるボタンがクリックされたイベント
     *
     * @param view view
     */
    private void onCloseClick(View view) {
        dialog.dismiss();
        // Clearing dialog marks the dialog closed, so a response that arrives later is dropped
        // instead of being written into views that are no longer shown.
        dialog = null;
    }

    /**
     * デバッグ情報を取得
     */
    private void requestDebugInfo(String url, boolean showParam, boolean showCredential) {
        // The host part of url becomes the HTTPS base address, and the rest, with its first
        // segment stripped, becomes the request path. The flags are passed credential first, the
        // reverse of this method's parameter order.
        PooqAPI pooqAPI = RestfulService.provideApiService(UrlHelper.toHttpsHost(url), showCredential, showParam);

        // Placeholder text that stays until one of the three callbacks replaces it.
        responseView.setText(API_STATE_REQUESTING);

        pooqAPI.requestAPI(UrlHelper.stripFirstSegment(url)).enqueue(new ApiCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                // Each callback checks dialog first, because the user may have closed the dialog
                // before the reply came back.
                if (dialog != null) {
                    // If turning the JSON into text or setting it throws, the exception text is
                    // shown instead, so a success never leaves the placeholder behind.
                    try {
                        responseView.setText(jsonObject.toString());
                    } catch (Exception e) {
                        responseView.setText(e.toString());
                    }
                }
            }

            @Override
            public void onNotModified() {
                if (dialog != null) {
                    // A not-modified reply carries no body to show, so a fixed status word is
                    // displayed.
                    responseView.setText("not modified");
                }
            }

            @Override
            public void onFailed(Throwable t) {
                if (dialog != null) {
                    // The throwable's toString, which holds its class name and message, is shown
                    // so that failures are visible in the dialog.
                    responseView.setText(t.toString());
                }
            }
        });
    }

    /**
     * Text shown in the response area while the request is in flight.
     */
    private static final String API_STATE_REQUESTING = "요청 중...";
}
