/*
 * Runs one browser-based login round trip and reports its outcome through one static callback.
 * createLoginIntent packs the authorize URL and request data into extras, which onCreate restores.
 * In the NOT_STARTED state, onResume runs a background SSL check; on success the task binds the
 * custom tabs service and moves the state to STARTED. The redirect comes back through
 * createResultIntent and onNewIntent, and the next onResume parses its query into a code exchange
 * or an error mapping. If no data arrived, that onResume reports a cancel instead. buildSsoRequest
 * separately produces the SSORequest that createLoginIntent needs.
 */
package tid.sktelecom.ssolib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.browser.customtabs.CustomTabsIntent;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.List;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import ssoutil.AppUtil;
import ssoutil.Constants;
import ssoutil.CryptoHelper;
import ssoutil.JsonUtil;
import ssoutil.Logger;
import ssoutil.RequestValidator;

import tid.sktelecom.ssolib.exception.SSOException;
import tid.sktelecom.ssolib.model.LoginWithWebviewParam;
import tid.sktelecom.ssolib.model.SSORequest;
import tid.sktelecom.ssolib.model.SSOToken;
import tid.sktelecom.ssolib.repository.PreferenceStore;
import tid.sktelecom.ssolib.unified.UnifiedAuth;

/**
 * Sso 요청 결과 Activity, Sso 요청에 따른 결과값을 callback 으로 전달 해준다.
 */
public class CustomTabAuthResultActivity extends Activity implements UnifiedAuth.Listener {
    /**
     * Same object as this; kept so the background task's result handler and the code exchange can
     * be given a Context.
     */
    private Context context;
    /**
     * These fields mirror the intent extras and saved-state keys one to one; restoreState fills
     * them and onSaveInstanceState writes them back so a recreated activity can still finish the
     * flow.
     */
    private HashMap<String, String> oidcParams;
    private String appName;
    private String verifier;
    private String code;
    private String serviceType;
    /**
     * Filled only for service types 85 and 87, the only types for which createLoginIntent adds
     * these extras; otherwise null.
     */
    private String linkChannelId;
    private String multiAppLink;

    protected interface ResultCallback {
        void onResult(ResultCode code, HashMap<String, String> channelData);

        void onLoginWithWebview(LoginWithWebviewParam loginWithWebviewParam);
    }

    private enum AuthState {
        NOT_STARTED,
        STARTED,
        FINISHED
    }

    /**
     * NOT_STARTED makes onResume run the SSL check; any other value makes onResume treat the visit
     * as the return from the browser. FINISHED also stops onDestroy from reporting a cancel.
     */
    private AuthState authState = AuthState.NOT_STARTED;
    private String requestUrl;
    private UnifiedAuth unifiedAuth;

    // 결과 callback 은 Class 단위의 static 변수로 저장해 사용한다.
    private static ResultCallback callback;

    /**
     * Must be called before the activity is launched; results produced while no callback is set
     * are dropped, since each use is guarded by a null check.
     */
    protected static void setCallback(ResultCallback ssoAuthResultCallback) {
        callback = ssoAuthResultCallback;
    }

    protected static ResultCallback getCallback() {
        return callback;
    }

    protected static void clearCallback() {
        callback = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ssolib_activity_sso_request);

        context = this;

        // A first launch reads the extras written by createLoginIntent; a recreated activity reads
        // what onSaveInstanceState stored under the same keys.
        if (savedInstanceState == null) {
            restoreState(getIntent().getExtras());
        } else {
            restoreState(savedInstanceState);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        Logger.debug("mAuthState:" + authState);
        // Only a fresh start runs the check, and only the check's success path starts the unified
        // auth.
        if (authState == AuthState.NOT_STARTED) {
            // SSL Check.
            new SslCheckTask().execute(Constants.getBaseUrl());
        } else {
            // Any later resume is taken as the return from the browser: a redirect delivered
            // through onNewIntent carries data, while a user who comes back without finishing
            // leaves it empty, which counts as a cancel.
            if (getIntent().getData() != null) {
                handleUnifiedAuthorization();
            } else {
                handleAuthorizationCanceled();
            }

            // Set before finish so onDestroy does not send a second result.
            authState = AuthState.FINISHED;
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent is what lets onResume see the redirect data, since getIntent
        // otherwise keeps returning the launch intent.
        setIntent(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);

        state.putSerializable("authStarted", authState);
        state.putString("authRequest", requestUrl);
        state.putSerializable("authOidcParams", oidcParams);
        state.putString("authAppName", appName);
        state.putString("authVerifier", verifier);
        state.putString("code", code);
        state.putString("authServiceType", serviceType);
        state.putString("authLinkChannelId", linkChannelId);
        state.putString("authMultiAppLink", multiAppLink);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 결과 data 없이 종료되었고 아직 FINISHED 가 아니면, callback 이 null 이 아닌 경우 취소로 처리한다.
        if (unifiedAuth != null) {
            // Releases the service binding made in startUnifiedAuth.
            unifiedAuth.unbindCustomTabsService(this);
            unifiedAuth.setListener(null);
        }

        if ((getIntent().getData() == null) && (authState != AuthState.FINISHED)) {
            if (callback != null) {
                authState = AuthState.FINISHED;
                callback.onResult(ResultCode.USER_CANCELED, null);
            }
        }
    }

    private void restoreState(Bundle state) {
        // Reached when a first launch has no extras. With no request to resume, an internal error
        // is reported and the activity closes. Because finish runs inside onCreate, onResume does
        // not follow.
        if (state == null) {
            Logger.debugWithTag(Logger.getTag(), "No stored state - unable to handle response");
            if (callback != null) {
                // The exception is attached to the shared INTERNAL_ERROR constant itself before it
                // is passed on.
                ResultCode.INTERNAL_ERROR.setException(new Exception("No stored state - unable to handle response"));
                callback.onResult(ResultCode.INTERNAL_ERROR, null);
            }

            finish();
            return;
        }

        authState = (AuthState) state.getSerializable("authStarted");
        // A bundle without this key restarts the flow from the SSL check.
        if (authState == null) {
            authState = AuthState.NOT_STARTED;
        }

        requestUrl = state.getString("authRequest");
        oidcParams = (HashMap<String, String>) state.getSerializable("authOidcParams");
        appName = state.getString("authAppName");
        verifier = state.getString("authVerifier");
        code = state.getString("code");
        serviceType = state.getString("authServiceType");
        linkChannelId = state.getString("authLinkChannelId");
        multiAppLink = state.getString("authMultiAppLink");
    }

    public static Intent createLoginIntent(
            Context context,
            SSORequest ssoRequest,
            HashMap<String, String> oidcParam,
            String appName,
            String code,
            String verifier,
            String serviceType) {

        // Example: with base URL B and query q the request becomes B/auth/authorize.do?q, and
        // openCustomTab later loads this string unchanged.
        String requestUrl = Constants.getBaseUrl() + "/auth/authorize.do?" + ssoRequest.getQueryString();
        Intent intent = new Intent(context, CustomTabAuthResultActivity.class);
        intent.setAction("tid.sktelecom.ssolib.REQUEST_LOGIN");
        intent.putExtra("authRequest", requestUrl);
        intent.putExtra("authOidcParams", oidcParam);
        intent.putExtra("authAppName", appName);
        intent.putExtra("authVerifier", verifier);
        intent.putExtra("code", code);
        intent.putExtra("authServiceType", serviceType);
        // Link channel and multi-app link values travel only for types 85 and 87;
        // handleUnifiedAuthorization copies them onto the parameters for the same two types.
        if (("85".equals(serviceType)) || ("87".equals(serviceType))) {
            intent.putExtra("authLinkChannelId", ssoRequest.getBodyData().getLinkChannelID());
            intent.putExtra("authMultiAppLink", ssoRequest.getBodyData().getMultiAppLinkCode());
        }
        // CLEAR_TOP with SINGLE_TOP lets a later launch reach an existing top instance through
        // onNewIntent; NEW_TASK lets this intent be started from a Context that is not an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    public static Intent createResultIntent(Context context, Uri responseData) {
        Intent intent = new Intent(context, CustomTabAuthResultActivity.class);
        intent.setData(responseData);
        // The same two flags make the redirect land in the running instance through onNewIntent,
        // so its restored fields are still there.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    private boolean startUnifiedAuth() {
        unifiedAuth = new UnifiedAuth();
        unifiedAuth.setListener(this);
        boolean result = unifiedAuth.bindCustomTabsService(this);
        // The state becomes STARTED whatever the bind result, so any later onResume treats the
        // visit as a return from the browser; the caller handles a false result by finishing.
        authState = AuthState.STARTED;
        return result;
    }

    @Override
    public void onUnifiedAuthReady() {
    }

    /**
     * Needs startUnifiedAuth to have run, since it reads the session from unifiedAuth; passing
     * that session to the builder ties the tab to the bound service.
     */
    @Override
    public void openCustomTab() {
        Logger.debugWithTag(Logger.getTag(), "[chrome]request url:" + requestUrl);
        Uri uri = Uri.parse(requestUrl);

        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder(unifiedAuth.getSession());
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.intent.setData(uri);
        startActivity(customTabsIntent.intent);
    }

    /**
     * Always false, so doInBackground performs the check for every https URL.
     */
    private boolean isSkipSSLCheck() {
        return false;
    }

    private class SslCheckTask extends AsyncTask<String, Void, Boolean> {
        private String url;
        private Throwable exception;

        private HttpsURLConnection httpsConnection;
        private InputStream inputStream;

        /**
         * Returns true without any network access when the URL is not https. Otherwise it returns
         * true only if the host name matches the certificate and a full request to the URL
         * completes.
         */
        @Override
        protected Boolean doInBackground(String... params) {
            url = params[0];
            if (isSkipSSLCheck()) {
                return true;
            }

            Boolean isSuccess = false;
            if (params[0].startsWith("https://")) {
                try {
                    URL myURL = new URL(url);

                    SocketFactory factory = SSLSocketFactory.getDefault();
                    SSLSocket sock = null;
                    int port = myURL.getPort();

                    if (port <= 0) {
                        port = 443;
                    }

                    sock = (SSLSocket) factory.createSocket(myURL.getHost(), port);

                    // The socket's handshake yields the session whose certificate the default
                    // verifier compares against the host name.
                    HostnameVerifier hv = HttpsURLConnection.getDefaultHostnameVerifier();
                    SSLSession session = sock.getSession();
                    boolean isMatchCN = hv.verify(myURL.getHost(), session);

                    try {
                        sock.close();
                    } catch (Exception e) {
                        Logger.warn("exception=" + e.toString());
                    }

                    // hostname 이 일치하지 않으면 진행하지 않는다.
                    if (!isMatchCN) {
                        // A mismatch returns false while exception is still null, so
                        // SSL_VERIFY_FAIL is later reported with a null exception.
                        return false;
                    }

                    // After the host check a real request is made; a handshake failure, a missing
                    // resource or any other error lands in the catches below and is kept for the
                    // error report.
                    httpsConnection = (HttpsURLConnection) myURL.openConnection();

                    inputStream = httpsConnection.getInputStream();
                    httpsConnection.disconnect();
                    inputStream.close();
                    isSuccess = true;
                } catch (SSLHandshakeException e) {
                    Logger.error(e.getMessage());
                    isSuccess = false;
                    exception = e;
                } catch (FileNotFoundException e) {
                    Logger.error(e.getMessage());
                    isSuccess = false;
                    exception = e;
                } catch (Exception e) {
                    Logger.error(e.getMessage());
                    isSuccess = false;
                    exception = e;
                } finally {
                    // Releases the connection and stream whatever happened in the try, and nulls
                    // the fields once they are handled.
                    if (httpsConnection != null) {
                        httpsConnection.disconnect();
                        httpsConnection = null;
                    }

                    if (inputStream != null) {
                        try {
                            inputStream.close();
                            inputStream = null;
                        } catch (IOException e) {
                            Logger.error(e.getMessage());
                        }
                    }
                }

                return isSuccess;
            } else {
                return true;
            }
        }

        @Override
        protected void onPostExecute(Boolean isSuccess) {
            // Runs on the main thread, so it can start the service binding and finish the
            // activity.
            if (isSuccess) {
                Logger.debugWithTag(Logger.getTag(), "SSL verify success.");

                boolean result = startUnifiedAuth();
                if (!result) {
                    // #1. unified auth 시작 실패 시 서비스 타입을 지정해 callback
                    if (callback != null) {
                        LoginWithWebviewParam loginWithWebviewParam = new LoginWithWebviewParam();
                        // Example: one or more stored tokens give service type 11; none gives 10.
                        if (SSOInterface.getDBHandler(context).getStoredTokens().size() > 0) {
                            loginWithWebviewParam.setServiceType("11");
                        } else {
                            loginWithWebviewParam.setServiceType("10");
                        }
                        callback.onLoginWithWebview(loginWithWebviewParam);
                    }
                    authState = AuthState.FINISHED;
                    finish();
                }
            } else {
                Logger.debugWithTag(Logger.getTag(), "SSL verify fail.");
                if (callback != null) {
                    // The stored exception and the checked URL are attached to SSL_VERIFY_FAIL
                    // before it is sent.
                    ResultCode resultCode = attachError(ResultCode.SSL_VERIFY_FAIL, exception, url, null);
                    callback.onResult(resultCode, null);
                }
                authState = AuthState.FINISHED;
                finish();
            }
        }
    }


    /**
     * Writes the detail onto the passed constant and returns that same object, so callers can
     * attach and report in one expression.
     */
    private static ResultCode attachError(ResultCode resultCode, Throwable exception, String url, String cause) {
        resultCode.setErrorDetail(exception, url, cause, null);
        return resultCode;
    }

    private void handleAuthorizationCanceled() {
        Logger.debugWithTag(Logger.getTag(), "handleAuthorizationCanceled");
        if (callback != null) {
            callback.onResult(ResultCode.USER_CANCELED, null);
        }
    }

    private void handleUnifiedAuthorization() {
        Logger.debugWithTag(Logger.getTag(), "handleUnifiedAuthorization");
        Uri resultUri = getIntent().getData();
        if (resultUri != null) {
            // A query containing neither code nor error produces no callback; onResume then just
            // finishes.
            try {
                String resultString = resultUri.getQuery();
                Logger.debugWithTag(Logger.getTag(), "resultString:" + resultString);
                // An empty or missing query becomes EMPTY_RESULT and is reported through the
                // SSOException catch below.
                if (TextUtils.isEmpty(resultString)) {
                    throw new SSOException(ResultCode.EMPTY_RESULT, new Exception("resultString isEmpty"), null, null, null);
                }

                // This is a substring test on the raw query, so any query mentioning code takes
                // this branch, even one that also has an error field; parseAuthCode then throws
                // RESPONSE_ERROR when that error field is non-empty.
                if (resultString.contains("code")) {
                    // #2. 사용자 인증 및 동의 결과, Success 로 종료, code 전달(success)
                    LoginWithWebviewParam loginWithWebviewParam = new LoginWithWebviewParam();
                    loginWithWebviewParam.setServiceType(serviceType);
                    // This code is the value saved from createLoginIntent, not the authorization
                    // code parsed from the redirect, which goes to exchangeCode separately.
                    loginWithWebviewParam.setCode(code);
                    if ("85".equals(serviceType) || "87".equals(serviceType)) {
                        loginWithWebviewParam.setLinkChannelID(linkChannelId);
                        loginWithWebviewParam.setMultiAppLinkCode(multiAppLink);
                    }
                    String authCode = parseAuthCode(resultString);
                    // Only codeExchangeDone forwards anything; the other callback methods are left
                    // empty.
                    new CodeExchange(context, oidcParams, appName, new CodeExchange.Callback() {
                        @Override
                        public void codeExchangeDone(ResultCode resultCode, HashMap<String, String> channelData) {
                            if (callback != null) {
                                callback.onResult(resultCode, channelData);
                            }
                        }

                        @Override
                        public void doSsoLogin(LoginWithWebviewParam loginWithWebviewParam, String channelKey) {
                        }

                        @Override
                        public void getUserInfoDone(ResultCode resultCode, HashMap<String, String> userInfo, String url) {
                        }

                        @Override
                        public void getTokenAndUserInfoDone(ResultCode resultCode,
                                      HashMap<String, Object> userInfo,
                                      List<SSOToken> ssoTokenList) {
                        }
                    }).exchangeCode(authCode, loginWithWebviewParam, verifier);
                } else if (resultString.contains("error")) {
                    // #3. 내부에러 및 사용자 인증 및 동의 결과, error 코드에 따른 callback, 서비스 타입 값 변경
                    String errorCode;
                    // finish only schedules destruction, so the result handling below still runs
                    // in this call.
                    finish();

                    if (callback == null) {
                        // This SSOException is caught at the end of this method, where the null
                        // callback means nothing is reported.
                        throw new SSOException(ResultCode.INTERNAL_ERROR, new Exception("ssoAuthResultCallback is null"), null, null, null);
                    } else {
                        // The query is converted to JSON and then to a map so the error value can
                        // be read by key.
                        String errorStr = AppUtil.queryToJson(resultString);
                        HashMap<String, String> channelData = JsonUtil.fromJson(errorStr, HashMap.class);
                        errorCode = channelData.get("error");
                        LoginWithWebviewParam loginWithWebviewParam = new LoginWithWebviewParam();

                        if (TextUtils.isEmpty(errorCode)) {
                            // #3-1. error 코드가 없는 경우.
                            throw new SSOException(ResultCode.EMPTY_RESULT, new Exception("errorCode isEmpty"), null, null, null);
                        } else if ("3801".equals(errorCode)
                                || "3802".equals(errorCode)
                                || "3803".equals(errorCode)) {
                            // Mapping: 3801 gives service type 22, 3803 gives 20 and 3802 gives
                            // 23; the webview login callback receives only that type.
                            if ("3801".equals(errorCode)) {
                                loginWithWebviewParam.setServiceType("22");
                            } else if ("3803".equals(errorCode)) {
                                loginWithWebviewParam.setServiceType("20");
                            } else {
                                loginWithWebviewParam.setServiceType("23");
                            }
                            callback.onLoginWithWebview(loginWithWebviewParam);
                        } else {
                            // #3-5. 내부에러, 사용자 OR 서버 에러.
                            callback.onResult(ResultCode.RESPONSE_ERROR, channelData);
                        }
                    }
                }
            } catch (SSOException e) {
                Logger.errorWithTag(Logger.getTag(), e.getMessage());
                // The SSOException already carries its ResultCode and any error map, and these are
                // passed on as they are.
                ResultCode resultCode = e.getResultCode();
                HashMap<String, String> channelData = e.getErrorData();

                if (callback != null) {
                    callback.onResult(resultCode, channelData);
                }
            } catch (Exception e) {
                Logger.errorWithTag(Logger.getTag(), e.getMessage());
                // Any other exception becomes INTERNAL_ERROR with the exception attached.
                ResultCode resultCode = attachError(ResultCode.INTERNAL_ERROR, e, null, null);
                if (callback != null) {
                    callback.onResult(resultCode, null);
                }
            }
        }
    }

    /**
     * Gets the authorization code by converting the query to JSON and reading its code key. The
     * trimmed text must start and end with braces, or INVALID_RESULT_FORMAT is thrown. Example:
     * {"code":"abc"} returns abc, while {"code":""} or a map without code throws
     * AUTH_CODE_PARSE_FAIL.
     */
    private String parseAuthCode(String codeResult) throws SSOException {
        String resultJson = AppUtil.queryToJson(codeResult);
        if (resultJson.trim().startsWith("{") && resultJson.trim().endsWith("}")) {
            HashMap<String, String> channelData = null;
            try {
                channelData = JsonUtil.fromJson(resultJson, HashMap.class);
            } catch (Exception e) {
                throw new SSOException(ResultCode.AUTH_CODE_PARSE_FAIL, e, null, null, null);
            }

            if (channelData == null) {
                throw new SSOException(ResultCode.AUTH_CODE_PARSE_FAIL, new Exception("channelData is null"), null, null, null);
            } else if (channelData.containsKey("error") && !"".equals(channelData.get("error"))) {
                throw new SSOException(ResultCode.RESPONSE_ERROR, channelData);
            }

            String authCode = channelData.get("code");

            if (TextUtils.isEmpty(authCode)) {
                throw new SSOException(ResultCode.AUTH_CODE_PARSE_FAIL, new Exception("KEY_AUTH_CODE is null"), null, null, null);
            } else {
                return authCode;
            }
        } else {
            throw new SSOException(ResultCode.INVALID_RESULT_FORMAT, new Exception("result:" + resultJson), null, null, null);
        }
    }

    /**
     * SSO 요청 데이터를 생성하고 검증한다.
     *
     * @param context        context.
     * @param oidcParam      oidc parameter.
     * @param loginWithParam 각 서비스에 따른 세팅 필요한 parameter
     * @param appName        app name
     * @param clientState    client state
     * @param verifier       code verifier
     * @return SSO request data.
     */
    public static SSORequest buildSsoRequest(
            Context context,
            HashMap<String, String> oidcParam,
            LoginWithWebviewParam loginWithParam,
            String appName,
            String clientState,
            String verifier
    ) throws SSOException {
        // A null map or parameter object, or an empty client state, is rejected before any
        // preference or device access.
        if (oidcParam == null || loginWithParam == null || TextUtils.isEmpty(clientState)) {
            Exception exception =
                    new Exception("oidcParam:" + oidcParam + ", loginWithWebviewParam:" + loginWithParam + ", sessionKey:" + clientState);
            ResultCode resultCode = attachError(ResultCode.INVALID_REQUEST, exception, null, null);
            throw new SSOException(resultCode);
        }

        PreferenceStore preferenceStore = new PreferenceStore(context);
        // Null when no key id has been stored.
        String kid = preferenceStore.getString("PREF_RSA_KID", null);
        String deviceName = AppUtil.getDeviceName(context);
        String serviceType = loginWithParam.getServiceType();

        String codeChallenge = null;
        // Only types 90, 93 and 85 get a code challenge; for every other type it stays null when
        // passed to the builder.
        if ("90".equals(serviceType) || "93".equals(serviceType) || "85".equals(serviceType)) {
            String deviceId = AppUtil.getCachedDeviceId(context);
            try {
                CryptoHelper cryptoHelper = new CryptoHelper(verifier);
                // The cached id is tried first and an empty one is fetched through getDeviceId;
                // any failure while fetching or encrypting becomes CODE_CHALLENGE_FAIL.
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = AppUtil.getDeviceId(context, true);
                }
                codeChallenge = cryptoHelper.encrypt(deviceId);
            } catch (Exception e) {
                throw new SSOException(ResultCode.CODE_CHALLENGE_FAIL, e, null, null, null);
            }
        }

        // The request's own device id is fetched here through getDeviceId, apart from the cached
        // value used for the challenge.
        String deviceId = AppUtil.getDeviceId(context, true);
        String modelName = AppUtil.getModelName(context);
        SSORequest.SSORequestBuilder requestBuilder = new SSORequest.SSORequestBuilder(
                oidcParam, modelName, deviceId, codeChallenge, appName, loginWithParam);

        // build request
        SSORequest ssoRequest = requestBuilder
                .sessionKey(clientState)
                .ssoSessions()
                .serviceType()
                .deviceName(deviceName)
                .addCodeVerifier()
                .addCodeChallenge()
                .kid(kid)
                .ssoLoginId()
                .setAccessToken()
                .channelId()
                .build();

        // request validate.
        boolean validateResult = RequestValidator.validate(ssoRequest, ssoRequest.getBodyData().getServiceType());
        // Validation uses the service type from the built body; a false result is reported as
        // INVALID_REQUEST with no detail attached.
        if (!validateResult) {
            throw new SSOException(ResultCode.INVALID_REQUEST);
        }
        return ssoRequest;
    }
}
