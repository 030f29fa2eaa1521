/*
 * Acts as the static entry point of an SSO client SDK. initializeSDK records the app's client
 * settings, migrates the local token database, seeds the package list and asks the server for an
 * app list. The public login, validation and account-page methods then build a
 * LoginWithWebviewParam, LoginWithUserIdParam or SSORequest and route it through startWebLogin,
 * loginWithWebview or loginWithUserIdToken. Those routes pass through ensureRsaKeysThen, which
 * fetches or reuses the server RSA key and continues in a callback that encrypts a session key and
 * starts a login activity or an OidcLoginHandler. All of them share static state: the context, a
 * ready flag that allows one operation at a time, lastResult and resultMap for the outcome, and
 * pendingCallback for pages shown in SSOActivity. Asynchronous outcomes end in
 * finishAndSendResult, which resets that state and hands the result to SendResultTask, while BUSY
 * replies go through sendResult and leave the running operation alone.
 */
package tid.sktelecom.ssolib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.skplanet.fido.uaf.tidclient.RpClient;
import com.skplanet.fido.uaf.tidclient.data.FidoResult;
import com.skplanet.fido.uaf.tidclient.data.OIDCError;
import com.skplanet.fido.uaf.tidclient.data.RequestFIDOAuthorizeVo;
import com.skplanet.fido.uaf.tidclient.util.RpInterface;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

import report.ReportClient;
import ssoutil.AppUtil;
import ssoutil.Constants;
import ssoutil.CryptoHelper;
import ssoutil.JsonUtil;
import ssoutil.Logger;
import ssoutil.PkceHelper;
import ssoutil.RequestValidator;
import ssoutil.RsaKeyUtil;
import ssoutil.SdkSession;
import tokensync.SyncTokenTask;
import tid.sktelecom.ssolib.blockstore.model.BlockStoreData;
import tid.sktelecom.ssolib.callback.AddedResultCallback;
import tid.sktelecom.ssolib.exception.SSOException;
import tid.sktelecom.ssolib.http.HttpCallback;
import tid.sktelecom.ssolib.http.HttpClient;
import tid.sktelecom.ssolib.http.HttpResponseHandler;
import tid.sktelecom.ssolib.http.SyncHttpClient;
import tid.sktelecom.ssolib.model.HttpSyncResponse;
import tid.sktelecom.ssolib.model.LoginWithUserIdParam;
import tid.sktelecom.ssolib.model.LoginWithWebviewParam;
import tid.sktelecom.ssolib.model.SSOBaseModel;
import tid.sktelecom.ssolib.model.SSORequest;
import tid.sktelecom.ssolib.model.SSOResponse;
import tid.sktelecom.ssolib.model.SSOToken;
import tid.sktelecom.ssolib.model.SelectUserIdParam;
import tid.sktelecom.ssolib.repository.DBHandler;
import tid.sktelecom.ssolib.repository.PreferenceStore;
import tid.sktelecom.ssolib.service.SyncTokenListener;
import tid.sktelecom.ssolib.unified.UnifiedHelper;

/**
 * The SSOInterface class provides SSO services. To use this class, call {@link SSOInterface#initializeSDK(Context, String, String, boolean, boolean)} first in application's onCreated.
 */
public class SSOInterface {

    /**
     * Returns Application's Context.
     */
    public static Context getContext() {
        // Holds whatever context was stored last, either by initializeSDK or by an entry method
        // that accepted a caller's context; it is null until one of them runs.
        return context;
    }

    /**
     * Only ChannelAppTypeSKT and ChannelAppTypeThirdParty are assigned in this class.
     * isThirdPartyApp compares against the latter, and a true answer switches ssoLoginInternal to
     * SdkLoginRequest, makes ssoLoginIdList report NO_TOKENS and clears a database flag when
     * SendResultTask delivers a result.
     */
    private enum ChannelAppType {
        ChannelAppTypeNone, ChannelAppTypeSKT, ChannelAppTypeThirdParty
    }

    /**
     * Starts as ChannelAppTypeSKT, so an app that never calls setThirdPartyApp is handled as a
     * first-party app.
     */
    private static ChannelAppType channelAppType = ChannelAppType.ChannelAppTypeSKT;

    public static boolean isThirdPartyApp() {
        return channelAppType == ChannelAppType.ChannelAppTypeThirdParty;
    }

    /**
     * Shared by all operations and overwritten by each entry method whose checks pass. Activities,
     * intents, preference stores and lazy re-initialization read this field, so they use the most
     * recent caller's context rather than the context handed to the method that is still running.
     */
    static Context context;

    /**
     * clientId, clientName, realName and channelLogin are captured by initializeSDK and replayed
     * by each lazy re-initialization; while clientId is null those paths skip the
     * re-initialization and report NOT_INITIALIZED or KEY_CHANGE_FAILED.
     */
    static String clientId;
    static String clientName;
    static boolean realName;

    /**
     * Package name of the host app, set by initializeSDK; it tags tracking events and goes into
     * request device info and activity extras.
     */
    static String appName;


    /**
     * Becomes true in initializeSDK's finally block, which is reached only after the migration
     * step passed. A null context or clientId, or a migrate result of -1 or -2, returns earlier
     * and leaves it false, so the methods that check it try to initialize again.
     */
    private static boolean sdkInitialized = false;
    /**
     * Serialises the preference reset and the first-run block of initializeSDK.
     */
    private static final Object initLock = new Object();

    /**
     * Outcome of the operation in progress. SUCCESS after an entry method's call chain leaves
     * delivery to a later callback, any other non-null value is delivered by finishAndSendResult,
     * and null means nothing is sent, as set by the third-party login path and by
     * finishAndSendResult itself.
     */
    static ResultCode lastResult;

    /**
     * Extra keys returned with the result; SendResultTask adds the error keys from lastResult only
     * when this map has no non-empty error of its own, and finishAndSendResult nulls the field
     * after passing the map on.
     */
    static HashMap<String, String> resultMap;

    /**
     * Set from the account-list response in ssoLoginIdList and nulled by finishAndSendResult in
     * the same callback, so it holds a value only briefly.
     */
    private static HashMap<String, Object> extraResultMap;

    /**
     * dbHandler and syncTokenManager are created lazily by their getters and then reused; the
     * context passed on the first call is the one they keep.
     */
    private static DBHandler dbHandler;

    private static SyncTokenTask syncTokenManager;

    /**
     * Set when the database migration in initializeSDK returns -1; re-initialization paths read it
     * to report KEY_CHANGE_FAILED instead of NOT_INITIALIZED, and initializeSDK clears it before
     * each migration.
     */
    private static boolean keyChangeFailed = false;

    static boolean channelLogin;

    /**
     * Lets one operation run at a time. Entry methods answer BUSY while it is false and set it
     * false once their arguments pass; finishAndSendResult, the end of initializeSDK,
     * ssoValidateSync and several continuation callbacks set it back to true.
     */
    private static boolean ready = true;

    private static final SecureRandom secureRandom = new SecureRandom();

    /**
     * Yields a non-negative integer of at most 128 random bits in decimal, so the string has 1 to
     * 39 digits (2^128 is about 3.4 × 10^38); fidoLogin uses it for the state and the nonce.
     */
    private static String generateRandomValue() {
        return new BigInteger(128, secureRandom).toString();
    }

    /**
     * @hide
     */
    protected static SSOCallback pendingCallback;

    /**
     * @hide
     */
    protected interface SSOCallback{
        /**
         * Continuation used by the key step and by pages that report back: onError carries a
         * ResultCode, onSuccess2 a string code and a body. ensureRsaKeysThen passes a null body
         * and either the code it uses for a stored key or "FAIL" when the key response carried an
         * error.
         */
        void onError(ResultCode error);

        void onSuccess2(String resultCode, String body);
    }

    /**
     * Attaches the throwable and request context to the given constant and returns that same
     * constant, so callers can still compare the result with == against ResultCode values.
     */
    static ResultCode makeError(ResultCode resultCode, Throwable error, String path, String params) {
        resultCode.attachError( error, path, params, null );
        return resultCode;
    }

    /**
     * Same as makeError but also records the request's query string; ensureRsaKeysThen uses it
     * when the key response cannot be parsed.
     */
    static ResultCode makeErrorWithDetail(ResultCode resultCode, Throwable error, String path, String params, String query) {
        resultCode.attachError( error, path, params, query );
        return resultCode;
    }

    /**
     * Holds the asynchronous key request while it is in flight: ensureRsaKeysThen stores the
     * client after sending and clears it when a response arrives, and releaseRequest cancels
     * whatever is stored.
     */
    static HttpClient currentRequest;

    static void releaseRequest() {
        // Reads the field once so the null test and the cancel act on the same client even if the
        // field changes meanwhile.
        HttpClient request = currentRequest;
        if (request != null) {
            request.cancel();
            currentRequest = null;
        }
    }



    /**
     * Delivers a result straight to the callback, bypassing lastResult, resultMap, ready and
     * SendResultTask; entry methods use it for BUSY so the operation that holds the SDK keeps its
     * state. With an Activity context the callback runs on the UI thread, otherwise on the calling
     * thread, and a null resultCode delivers nothing.
     */
    static void sendResult(final Context context, final ResultCallback callback, final ResultCode resultCode) {
        Logger.trackEvent(Constants.LOG_TAG, "SDK send Result", "success", appName, "sendResult");
        final HashMap<String, String> result = new HashMap<>();
        if (resultCode != null) {
            result.put("error", resultCode.getCode());
            result.put("error_description", resultCode.getDescription());
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResult(result);
                        }
                    }
                });
            } else {
                if (callback != null) {
                    callback.onResult(result);
                }
            }
        }
    }

    /**
     * Callback for the result.
     */
    public interface ResultCallback {

        /**
         * onResult method is called when the method such as login is returned.
         *
         * @param result
         * <p>ResultCallback's onResult method is called with the result of the method.
         * HashMap's parameters are as follows:</p>
         * <ul>
         * <li>Key: error, Value: Error code,(success: 0)</li>
         * <li>Key: error_description, Value: Error details</li>
         * </ul>
         */
        void onResult(HashMap<String, String> result);
    }

    /**
     * Callback for the result with an extra data.
     */
    public abstract static class AbstractResultCallback implements ResultCallback {
    }

    /**
     * Custom tabs service chosen by loginForceInApp. Once set it stays for later calls, and
     * LoginResultHandler.onRedirect uses it to look up the package for that service instead of the
     * default lookup.
     */
    private static String customTabsServiceName;

    /**
     * Sets the timeout for server communication. A value below 5 seconds is raised to 5 seconds, and a value above the current timeout is not applied.
     *
     * @param timeout Timeout in seconds.
     */
    public static void setRequestTimeout(int timeout) {
        // Constants.requestTimeout is kept in milliseconds. With a current value of 20000, timeout
        // 3 gives 5000, timeout 10 gives 10000 and timeout 25 leaves 20000. A lowered value
        // becomes the new ceiling, so after setting 10 a later call with 15 leaves 10000.
        try {
            if (timeout < 5) {
                Logger.info(Logger.getTag(), "Timeout minimum value is 5 seconds. Request Timeout value is set to 5 seconds.");
                Constants.requestTimeout = 5 * 1000;
            } else if (timeout > Constants.requestTimeout / 1000) {
                Logger.info(Logger.getTag(), "Timeout maximum value is " + Constants.requestTimeout / 1000 + " seconds. Request Timeout value is set to " + (Constants.requestTimeout / 1000) + " seconds.");
            } else {
                Constants.requestTimeout = timeout * 1000;
            }
            Logger.info(Logger.getTag(), "Request Timeout value is set to " + Constants.requestTimeout / 1000 + " seconds");
        } catch (Exception e) {
            Logger.error(Logger.getTag(), e.getMessage());
        }
    }

    /**
     * @hide
     */
    public static boolean setServerURL(String serverURL) {
        Logger.debug("set host url : " + serverURL);
        // Replaces the global server URL read by later requests and report clients; the value is
        // not checked and true is returned for any input.
        Constants.serverUrl = serverURL;
        return true;
    }

    /**
     * Sets logging enabled.
     *
     * @param fgLog Logging enabled or not.
     */
    public static void setLogEnable(Boolean fgLog) {
        Logger.setLogEnabled(fgLog);
        ReportClient.setLogEnabled(fgLog);
    }

    /**
     * If a third party app is released, call this method before calling sdk (eg. loginSSO).
     *
     * @param context context
     * @param enable true - third party, false - SKT 1st party
     */
    public static void setThirdPartyApp(Context context, boolean enable) {
        // The type is stored before the check below, so isThirdPartyApp already reflects the
        // caller's choice; the check can only log a warning and does not change the stored type.
        if (enable) {
            channelAppType = ChannelAppType.ChannelAppTypeThirdParty;
        } else {
            channelAppType = ChannelAppType.ChannelAppTypeSKT;
        }

        try {
            // AuthCheck receives the auth key for the app's uid; a return of 1 counts as not
            // self-authenticated and any other value as self-authenticated. A mismatch with the
            // requested type is only logged, and an exception is logged after the type has already
            // been set.
            int authCheck = JNIModule.AuthCheck(context, AppUtil.getAuthKey(context, context.getApplicationInfo().uid));
            boolean selfAuth = true;
            if (authCheck == 1){
                selfAuth = false;
            }

            if (selfAuth != isThirdPartyApp() ){
                Logger.warn("_GET_3RD_, !!! WARNING !!! setThirdPartyApp value is different with Self Auth. mChannelAppType=" + channelAppType + ", from Channel App value=" + (enable ? "true" : "false") +
                        ", from JNI value=" + (selfAuth ? "true" : "false"));
            }


        } catch (Exception e) {
            Logger.logException(e.toString());
        }
    }

    /**
     * Gets a DBHandler instance.
     *
     * @param context context
     * @return DBHandler instance
     */
    public static DBHandler getDBHandler(Context context) {
        // Lazily creates one shared DBHandler without synchronisation; the context from the first
        // call is kept and later arguments are ignored.
        if (dbHandler == null) {
            dbHandler = new DBHandler(context);
        }
        return dbHandler;
    }

    /**
     * Returns SyncTokenManager instance.
     *
     * @param context           context
     * @return SyncTokenManager instance
     * @hide
     */
    protected static SyncTokenTask getSyncTokenManager(Context context) {
        // Creates the shared SyncTokenTask once; its listener only logs each sync outcome with the
        // sync type name and package names.
        if (syncTokenManager == null) {
            syncTokenManager = new SyncTokenTask(context, new SyncTokenListener() {
                @Override
                public void onSync(int syncType, boolean result, String[] packageNames) {
                    Logger.debug("SyncTokenTask syncType=" + SyncTokenListener.getSyncTypeName(syncType) + ", status=" + result + ", value=" + Arrays.toString(packageNames));
                }
            });

            // An initial sync is requested only when the database has no package names at the
            // moment the task is created.
            String[] list = getDBHandler(context).getPackageNames();
            if (list == null || list.length <= 0) {
                syncTokenManager.requestInitialSync();
            }
        }

        return syncTokenManager;
    }

    /**
     * Values restored from the block store backup. restoreBlockStore fills them from its listener,
     * loginWithWebview sends the unified device ID and access token encrypted when no unified ID
     * is stored and the current device ID differs from restoreDeviceId, and clearRestoreData drops
     * them on login outcomes and redirects.
     */
    private static String restoreDeviceId;
    private static String restoreUnifiedDeviceId;
    private static String restoreAccessToken;

    /**
     * @hide
     */
    protected static void restoreBlockStore(Context context) {

        // The restore fields are written only inside the listeners registered here, not from a
        // return value, so a login may begin before they are filled. The success listener decodes
        // the bytes as UTF-8 JSON, and the failure listener reports BLOCK_STORE_ERROR through
        // BlockStoreHelper with the exception.
        r2.a_2.a(context).h()
                .g(new o3.f<byte[]>() {
                    @Override
                    public void onSuccess(byte[] result) {
                        String retrieveData = new String(result, Charset.forName("UTF8"));
                        Logger.debug("BlockStore retrieveData length:" + retrieveData.length());
                        // An empty payload returns without reporting an error and leaves the
                        // fields unchanged.
                        if (TextUtils.isEmpty(retrieveData)) {
                            return;
                        }

                        try {
                            // nextValue can yield an object, array, string or other value; only an
                            // object with a non-empty string under the lookup key is parsed with
                            // Gson into BlockStoreData, and any other shape is reported as
                            // BLOCK_STORE_ERROR together with the raw data.
                            Object jsonObject = new JSONTokener(retrieveData).nextValue();
                            if (jsonObject instanceof JSONObject && !"".equals(((JSONObject) jsonObject).optString(""))) {
                                String stringValue = ((JSONObject) jsonObject).getString("");
                                BlockStoreData blockStoreData = (new Gson())
                                        .fromJson( stringValue, BlockStoreData.class);
                                Logger.debug("blockStoreData:" + blockStoreData);
                                // The fields are overwritten only when Gson produced an object, so
                                // a JSON null keeps the earlier values.
                                if (blockStoreData != null) {
                                    restoreDeviceId = blockStoreData.getDeviceId();
                                    restoreUnifiedDeviceId = blockStoreData.getUnifiedDeviceId();
                                    restoreAccessToken = blockStoreData.getAccessToken();

                                    Logger.debug("restoreDeviceId:" + restoreDeviceId + ", restoreUnifiedDeviceId:" + restoreUnifiedDeviceId + ", restoreAccessToken:" + (TextUtils.isEmpty(restoreAccessToken) ? "empty" : "****"));
                                }
                            } else {
                                BlockStoreHelper.handleError(SSOInterface.context, new DeviceId.DeviceIdCallback(ResultCode.BLOCK_STORE_ERROR), null, retrieveData);
                            }
                        } catch (Exception e) {
                            Logger.warn(e.getMessage());
                            // Parse failures from nextValue, getString or Gson are logged and
                            // reported with the exception and raw data attached.
                            BlockStoreHelper.handleError(SSOInterface.context, new DeviceId.DeviceIdCallback(ResultCode.BLOCK_STORE_ERROR), e, retrieveData);
                        }
                    }
                }).e(new o3.e_2() {
                    @Override
                    public void b(Exception exception) {
                        Logger.debug("Retrieved Exception:" + exception.getMessage());
                        BlockStoreHelper.handleError(SSOInterface.context, new DeviceId.DeviceIdCallback(ResultCode.BLOCK_STORE_ERROR), exception, "");
                    }
                });
    }

    /**
     * Drops the restored backup values; LoginResultHandler and the custom-tab callback call it on
     * each outcome, redirect or fallback, so later logins do not resend them unless
     * restoreBlockStore runs again.
     */
    private void clearRestoreData() {
        restoreAccessToken = null;
        restoreDeviceId = null;
        restoreUnifiedDeviceId = null;
    }

    /**
     * BUSY is tested before the arguments so a rejected call changes nothing. When both checks
     * pass, ready becomes false and the context is stored, which obliges the caller to reach
     * finishAndSendResult to release the SDK; failures are thrown as SSOException for the caller's
     * catch block.
     */
    private void checkAvailable(Context context, HashMap<String,String> oidcParams, ResultCallback handler) throws SSOException {
        if (!ready) throw new SSOException(ResultCode.BUSY);
        if (context == null || null == oidcParams || handler == null)
            throw new SSOException(ResultCode.INVALID_PARAMETER);

        ready = false;
        SSOInterface.context = context;
    }

    /**
     * Returns the version of the SSOInterface SDK.
     */
    public static String getSDKVersion() {
        return Constants.VERSION;
    }

    /**
     * Initializes the sdk with the application information.<br>
     * This MUST BE CALLED once in your application's onCreated method.
     *
     * @param context         context
     * @param clientId        OIDC client ID of application
     * @param clientName      application name
     * @param isChannelLogin  -
     * @param isRealName      -
     */
    public static void initializeSDK(Context context, String clientId, String clientName, boolean isChannelLogin, boolean isRealName) {
        // The block store read starts before any argument check, so it runs even when
        // initialization returns early below.
        restoreBlockStore(context);

        // pass the context to the fido library
        com.skplanet.fido.uaf.tidclient.util.c.a(context,null);

        Log.i(Logger.getTag(), "SDKVersion : " + Constants.VERSION + ", build type=release, clientName=" + clientName + ""+ isChannelLogin + ", realNameYN=" + isRealName );
        try {
            StringBuilder sbLog = new StringBuilder();
            // The library reports its package list version as a number string; a non-numeric value
            // throws NumberFormatException, which the catch below logs, and the build type is
            // added only for versions above the fixed threshold.
            String s = JNIModule.getPackageListVersion();
            sbLog.append("lib version=").append(s);
            if( Integer.parseInt(s) > 20170826 ) {
                sbLog.append(", lib build type=").append(JNIModule.getBuildType());
            }
            Log.i(Logger.getTag(), sbLog.toString() );
        } catch (Exception e) {
            Logger.logException(e.toString());
        }

        // The package name is recorded before SdkSession.begin; with a null context only the
        // session begins and the method returns at the next check.
        if (context != null) {
            SdkSession.setPackageName(context.getApplicationInfo().packageName);
        }
        SdkSession.begin();

        Logger.setDebugMode(false);
        Logger.init();
        // Without a context or clientId nothing is stored and sdkInitialized stays false, so
        // operations keep reporting an initialization error until a call with both values arrives.
        if (null == context || null == clientId) {
            return;
        }

        SSOInterface.context = context;
        SSOInterface.clientId = clientId;
        SSOInterface.realName = isRealName;
        SSOInterface.clientName = clientName;
        SSOInterface.channelLogin = isChannelLogin;
        SSOInterface.appName = SSOInterface.context.getApplicationInfo().packageName;

        // Cleared before migrating so a successful retry removes an earlier KEY_CHANGE_FAILED
        // state.
        keyChangeFailed = false;

        // Migration result -1 marks a failed key change and -2 stops without marking; both return
        // before the try block, so sdkInitialized, ready and SdkSession.end are left as they were.
        // Other values continue into normal initialization.
        int result = getDBHandler(context).migrate();
        switch(result) {
            case -1 :
                keyChangeFailed = true;
                Logger.debug("_SSO_MIG_, change key fail!");
                return;
            case -2 :
                return;
        }

        try {
            synchronized(initLock) {
                final PreferenceStore preferenceStore = new PreferenceStore(SSOInterface.context);

                // The cached RSA key ID, modulus and exponent are reset on each initialization;
                // ensureRsaKeysThen and requestRsaKeys fetch a new key whenever the stored key ID
                // reads as empty.
                preferenceStore.putString("PREF_RSA_KID", null );
                preferenceStore.putString("PREF_RSA_MODULUS", null);
                preferenceStore.putString("PREF_RSA_EXPONENT", null);

                // The package-list block runs only while sdkInitialized is false, that is until
                // the first initialization that reaches the finally block.
                if(sdkInitialized == false) {
                    // The first-time flag defaults to "true" when unset and is compared
                    // case-insensitively; it is set to "false" only after a server app list has
                    // been saved.
                    boolean isFirstTime =
                            "true".equalsIgnoreCase(preferenceStore.getFlag("PREF_IS_FIRST_TIME_V4","true"));
                    String[] tmp = getDBHandler(SSOInterface.context).getPackageNames();
                    if( null != tmp && tmp.length > 0 ) {
                        Logger.info(Logger.getTag(), "initialize packageNameList not null. isFirstTime false.");
                    } else {
                        Logger.info(Logger.getTag(), "initialize packageNameList null. isFirstTime true.");
                        // without a stored package list the package list is always loaded
                        isFirstTime = true;
                    }

                    if (isFirstTime) {
                        String[] jniArray = null;
                        String version = null;
                        try {
                            // The JNI list is a pipe-separated string; the bar is escaped because
                            // split takes a regular expression, so "a|b|c" becomes three entries.
                            // If getPackageList throws, jniArray stays null, nothing is saved or
                            // synced here, and the app-list request below still runs.
                            jniArray = JNIModule.getPackageList().split("\\|");
                            version = JNIModule.getPackageListVersion();
                        } catch (Exception e) {
                            Logger.logException(e.toString());
                        }

                        if (null != jniArray && jniArray.length > 0) {
                            // The JNI list is saved with its version, then the sync task receives
                            // the packages the database selects for syncing and a token sync
                            // starts.
                            getDBHandler(SSOInterface.context).savePackages(version, jniArray);
                            Logger.info(Logger.getTag(), "putPackages. JNI packageList done.");

                            getSyncTokenManager(SSOInterface.context).setPackageList(getDBHandler(SSOInterface.context).getSyncPackages());
                            syncTokens();
                        }

                        // The app-list request carries only client_id in its OIDC map, plus the
                        // IMEI, device ID and app name.
                        final SSORequest request = new SSORequest();
                        HashMap<String, String> tempHash = new HashMap<String, String>();
                        tempHash.put("client_id", clientId);
                        request.setClientType("ANDROID");
                        request.setOidc(tempHash);

                        request.getDeviceInfo().setImei(AppUtil.getImei(SSOInterface.context));
                        request.getDeviceInfo().setDeviceId(AppUtil.getDeviceId(SSOInterface.context, false));
                        request.getDeviceInfo().setAppName(appName);

                        // The body is serialised from a clone taken before validation rather than
                        // from the validated request; a failed validation skips the app-list call
                        // entirely.
                        SSOBaseModel tempModel = (SSORequest) request.clone();
                        if (RequestValidator.validate(request, "2002")) {
                            HttpClient client = new HttpClient(SSOInterface.context);
                            client.setBody(tempModel.getJsonString());

                            final long time = System.currentTimeMillis();

                            // The app-list call completes through its handler, which runs after
                            // initializeSDK has already set sdkInitialized and ready in the
                            // finally block.
                            client.send("/sso/api/v1/applist.do", HttpClient.SendType.SEND_TYPE_JSON, new HttpResponseHandler(new HttpCallback() {

                                @Override
                                public void onResponse(String resultCode, String body) {
                                    // Only one result code leads to parsing; any other code, or a
                                    // body that parses to null, skips saving but still reaches
                                    // syncTokens.
                                    if ("".equals(resultCode)) {
                                        SSOResponse response = JsonUtil.fromJson(body, SSOResponse.class);
                                        if (response != null) {
                                            // The server list replaces the stored packages only
                                            // when the error code is null or empty and the list is
                                            // non-empty; otherwise the JNI list stays and no
                                            // tracking event is sent.
                                            if ((response.getErrorCode() == null || "".equals(response.getErrorCode()))
                                                    && (response.getAppPkgList() != null) && (response.getAppPkgList().length > 0)) {
                                                String date = "";
                                                try {
                                                    // If the timestamp cannot be formatted the date
                                                    // stays empty and the packages are saved anyway.
                                                    date = AppUtil.formatDate("", System.currentTimeMillis());
                                                } catch (ParseException e) {
                                                    Logger.warn(e.getMessage());
                                                }
                                                SSOInterface.getDBHandler(SSOInterface.context).savePackages(date, response.getAppPkgList());
                                                // The first-time flag is cleared only here, after a
                                                // server list is stored, so after a failed call a
                                                // later first-run pass asks for the list again.
                                                preferenceStore.putFlag("PREF_IS_FIRST_TIME_V4", "false");

                                                if (response.getVisibleType() != null) {
                                                    preferenceStore.putString("PREF_VISIBLE_TYPE", response.getVisibleType());
                                                }

                                                // The milliseconds elapsed since the request was
                                                // prepared are appended to the tracked path.
                                                Logger.trackEvent(Constants.LOG_TAG, "API Call", "success", appName, "/sso/api/v1/applist.do," + (System.currentTimeMillis() - time));
                                            }
                                        } else {
                                            Logger.trackEvent(Constants.LOG_TAG, "API Call", "fail", appName, "/sso/api/v1/applist.do," + (System.currentTimeMillis() - time));
                                        }
                                    }
                                    // Token sync follows every response that reaches onResponse,
                                    // whatever its result code.
                                    syncTokens();
                                }

                                // Transport errors end in this empty handler, with no package
                                // update and no token sync.
                                @Override
                                public void onError(ResultCode resultCode) {
                                }
                            }));
                        }
                    }
                }
            }

        } catch (Exception e) {
            Logger.warn(e.getMessage());
        } finally {
            // Runs after success and after any exception inside the try, marking the SDK
            // initialized and free and starting ReportClient.sync against the current server URL.
            sdkInitialized = true;
            ready = true;

            ReportClient sp = new ReportClient(SSOInterface.context, Constants.getServerUrl());
            sp.sync();
        }
        SdkSession.end();

    }

    /**
     * Synchronised on the class; each call asks the shared manager for a sync with request type 0.
     */
    private static synchronized void syncTokens() {
        Logger.debug("SyncTokenTask !!!!!!!!!!");

        getSyncTokenManager(context).requestSync(new Object[]{0, ""});
    }

    /**
     * Retries initialization when settings are known, then throws in every case: KEY_CHANGE_FAILED
     * after a failed migration, otherwise NOT_INITIALIZED. The current call therefore fails even
     * if the retry succeeded, and the next call can proceed.
     */
    private void throwIfNotInitialized() throws SSOException {
        if (SSOInterface.context != null && clientId != null) {
            SSOInterface.initializeSDK(SSOInterface.context, clientId, clientName, channelLogin, realName);
        }

        if (keyChangeFailed) {
            throw new SSOException(ResultCode.KEY_CHANGE_FAILED);
        } else {
            throw new SSOException(ResultCode.NOT_INITIALIZED);
        }
    }

    /**
     * Linear scan of the stored SSO tokens for an exact login ID match; null tokens and empty IDs
     * are skipped, and a null or empty list gives false.
     */
    private boolean containsLoginId(Context context, String tmapID) {
        boolean fgRC = false;

        ArrayList<SSOToken> tokens = getDBHandler(context).getSsoTokenList();
        if (tokens != null) {
            if (tokens.size() > 0) {
                SSOToken[] list = tokens.toArray(new SSOToken[0]);

                for (SSOToken token : list) {
                    if (token != null) {
                        if (!TextUtils.isEmpty(token.getLoginID())) {
                            if (token.getLoginID().equals(tmapID)) {
                                fgRC = true;
                                break;
                            }
                        }
                    }
                }
            }
        }

        return fgRC;
    }

    /**
     * Joins the session IDs of the stored and extra SSO tokens with ':' in list order, so three
     * tokens give "s1:s2:s3" and no tokens give an empty string; it relies on getSsoTokenList
     * returning a list that accepts addAll.
     */
    private String getSessionIdsString() {
        StringBuffer s = new StringBuffer("");

        List<SSOToken> ssoTokenList = getDBHandler(context).getSsoTokenList();
        ssoTokenList.addAll(getDBHandler(context).getExtraSsoTokens());

        for (int i = 0; i < ssoTokenList.size(); i++) {
            final SSOToken token = ssoTokenList.get(i);
            final String sessionId = token.getSessionID();
            s.append(sessionId);

            if (i < ssoTokenList.size() - 1) {
                s.append(":"); // 구분자
            }
        }

        return s.toString();
    }

    /**
     * Account list cached by ssoLoginIdList for trusted apps; ssoAutoLogin searches it for the
     * requested login ID and replaces it with an empty list once a match is used, so one cached
     * list serves one exchange.
     */
    private static List<SSOToken> ssoTokenList;

    /**
     * @hide
     */
    final void loginInCustomTab(Context context, HashMap<String, String> oidcParams, LoginWithWebviewParam param, ResultCallback callback) {
        // Fills a fresh LoginWithWebviewParam from the optional param: service type 90 when none
        // is given, login IDs copied only when non-empty and link channel values copied as they
        // are, while changeability, merge ID and local auto login are forced off. Service type 90
        // is not one of loginWithWebview's direct types, so the login runs through the custom-tab
        // callback.
        Logger.trackEvent(Constants.LOG_TAG, "SDK Call", "success", appName, "loginByInApp");
        SdkSession.begin();

        if (!ready) {
            sendResult(context, callback, ResultCode.BUSY);
            return;
        }

        // Invalid arguments leave ready untouched; the failure is delivered by finishAndSendResult
        // below.
        if (context == null || null == oidcParams || callback == null) {

            lastResult = makeError(ResultCode.INVALID_PARAMETER, new Exception("context:" + context + "" + oidcParams + ", callback:" + callback), null, null);
        } else {

            SSOInterface.context = context;
            ready = false;

            LoginWithWebviewParam authorizationParameter = new LoginWithWebviewParam();
            if (param != null) {
                if(TextUtils.isEmpty(param.getServiceType())) {
                    authorizationParameter.setServiceType("90");
                } else {
                    authorizationParameter.setServiceType(param.getServiceType());
                }
                if(!TextUtils.isEmpty(param.getLoginID())){
                    authorizationParameter.setLoginID(param.getLoginID());
                }
                if(!TextUtils.isEmpty(param.getSsoLoginID())){
                    authorizationParameter.setSsoLoginID(param.getSsoLoginID());
                }
                authorizationParameter.setLinkChannelName(param.getLinkChannelName());
                authorizationParameter.setLinkChannelID(param.getLinkChannelID());

            }else {
                authorizationParameter.setServiceType("90");
            }
            authorizationParameter.setServiceTypeChangeAble(false);
            authorizationParameter.setMergeLoginID(null);
            authorizationParameter.setLocalAutoLogin(false);

            lastResult = loginWithWebview(oidcParams, authorizationParameter, callback);
        }

        // SUCCESS means the key step started and delivery is left to the callbacks; any other
        // code, including BUSY from an already registered custom-tab callback, is delivered now.
        if(lastResult != ResultCode.SUCCESS) {
            finishAndSendResult(callback);
        }

    }


    /**
     * Central finish step. The map is defaulted to empty, SendResultTask starts only for a
     * non-null lastResult, and then the shared operation fields are cleared, ready is set true and
     * the custom-tab callback removed. The task receives the objects themselves, so nulling the
     * fields afterwards does not change what it delivers.
     */
    static void finishAndSendResult(ResultCallback callback) {
        if (null == SSOInterface.resultMap) {
            SSOInterface.resultMap = new HashMap<>();
        }

        if (null != SSOInterface.lastResult) {
            // The argument order must match the casts in SendResultTask.doInBackground: context,
            // map, result code, callback.
            new SendResultTask().execute(SSOInterface.context, SSOInterface.resultMap, SSOInterface.lastResult, callback);
        }
        SSOInterface.lastResult = null;
        SSOInterface.resultMap = null;
        SSOInterface.extraResultMap = null;

        SSOInterface.pendingCallback = null;
        SSOInterface.ready = true;
        CustomTabAuthResultActivity.clearCallback();
    }

    /**
     * @hide
     */
    public void connectAccount(Context context, HashMap<String, String> params, String encryptedCi, ResultCallback callback) {
        // Starts the account-link flow through startWebLogin with service type 35, carrying the
        // encrypted CI and no login ID or link channel values.
        Logger.trackEvent(Constants.LOG_TAG, "SDK Call", "success", appName, "linkMember");
        SdkSession.begin();
        if (!ready) {
            sendResult(context, callback, ResultCode.BUSY);
            return;
        }

        if (context == null || params == null || callback == null) {
            lastResult = makeError(ResultCode.INVALID_PARAMETER, new Exception("context:" + context + "" + params + ", callback:" + callback), null, null);
        } else {
            ready = false;
            SSOInterface.context = context;

            LoginWithWebviewParam linkMemberParams = new LoginWithWebviewParam();
            linkMemberParams.setServiceType("35");
            linkMemberParams.setServiceTypeChangeAble(false);
            linkMemberParams.setLoginID(null);
            linkMemberParams.setMergeLoginID(null);
            linkMemberParams.setLocalAutoLogin(false);
            linkMemberParams.setLinkChannelName(null);
            linkMemberParams.setLinkChannelID(null);
            linkMemberParams.setLinkIsRealName(false);
            linkMemberParams.setEncryptedCi(encryptedCi);

            lastResult = startWebLogin(params, linkMemberParams, callback);
        }
        if (lastResult != ResultCode.SUCCESS) {
            finishAndSendResult(callback);
        }

    }

    /**
     * @param context      application contxt
     * @param oidcParams   api parameters map
     * @param loginId      USim_MDN or LoginID
     * @param isWidget     is widget or not
     * @param callback     UI result callback
     */
    public void app2webSSOAutoLogin(Context context, final HashMap<String, String> oidcParams, String loginId, final boolean isWidget, final ResultCallback callback) {
        // Runs an SSO login through OidcLoginHandler.startSsoLogin, where only onResult is used:
        // it stores the outcome and finishes. checkAvailable has already taken the SDK, so an
        // uninitialized SDK is reported through the catch block, which releases it again.
        Logger.trackEvent(Constants.LOG_TAG, "SDK Call", "success", appName, "");
        SdkSession.begin();

        try {
            checkAvailable(context, oidcParams, callback);
            if (!sdkInitialized) {
                throwIfNotInitialized();
            }

            new OidcLoginHandler(context, oidcParams, appName, new OidcLoginHandler.LoginCallback() {
                @Override
                public void onResult(ResultCode resultCode, HashMap<String, String> resultMap) {
                    SSOInterface.lastResult = resultCode;
                    SSOInterface.resultMap = resultMap;
                    finishAndSendResult(callback);
                }

                @Override
                public void onRedirect(LoginWithWebviewParam param, String loginType) {
                    // not used
                }

                @Override
                public void onFallback(ResultCode resultCode, HashMap<String, String> resultMap, String loginId) {
                    // not used
                }

                @Override
                public void onAccountList(ResultCode resultCode, HashMap<String, Object> resultMap, List<SSOToken> list) {
                    // not used
                }
            }).startSsoLogin(loginId, isWidget);
        } catch (SSOException e) {
            // BUSY leaves the running operation's state, callbacks and ready flag alone.
            if (e.getResultCode() == ResultCode.BUSY) {
                sendResult(context, callback, ResultCode.BUSY);
                return;
            }
            // Any other failure is delivered through finishAndSendResult, which sets ready back to
            // true whether or not checkAvailable had cleared it.
            lastResult = e.getResultCode();
            finishAndSendResult(callback);
        }
    }

    /**
     * Opens  Webview and request sso auto login.<br>
     * After the login is completed, the callback is called and the result is returned.
     *
     * @param context      application context
     * @param params       api parameters map
     * @param loginId      Tmap ID
     * @param isWidget     is widget or not
     * @param isLocalAutoLogin use local auto login
     * @param isBackground whether it's background process or not
     * @param callback     UI result callback
     */
    public void ssoAutoLogin(Context context, HashMap<String, String> params, String loginId, boolean isWidget, boolean isLocalAutoLogin, boolean isBackground, ResultCallback callback) {
        // Chooses among four routes. Trusted apps use a matching token from the cached account
        // list, then unifiedAutoLogin when an access token is stored for the login ID, then
        // NO_TOKENS; other apps need an SSO token in the database and continue through
        // loginWithUserIdToken.
        Logger.trackEvent(Constants.LOG_TAG, "SDK Call", "success", appName, "ssoAutoLogin");
        Logger.debug("" + loginId + ", isWidget=" + isWidget + ", isLocalAutoLogin=" + isLocalAutoLogin + ", isBackground=" + isBackground);
        SdkSession.begin();
        if (!ready) {
            sendResult(context, callback, ResultCode.BUSY);
            return;
        }

        if (context == null || params == null || callback == null || loginId == null) {
            lastResult = makeError(ResultCode.INVALID_PARAMETER, new Exception("context:" + context + "" + params + ", callback:" + callback + "" + loginId), null, null);
        } else {
            ready = false;
            SSOInterface.context = context;

            // The stored access token for the login ID is read up front; only the trusted branch
            // uses it.
            String accessToken = getDBHandler(context).getAccessTokenById(loginId);

            if (RequestValidator.isTrustedApp(SSOInterface.context)) {
                SSOToken ssoToken = null;
                // The cached list is consulted only when local auto login is off. With cached IDs
                // a and b and loginId b, token b is exchanged and the cache emptied; with loginId
                // c the stored access token decides between unifiedAutoLogin and NO_TOKENS.
                if (ssoTokenList != null && ssoTokenList.size() > 0 && isLocalAutoLogin == false) {
                    Logger.info(Logger.getTag(), "ssoTokenList not null");
                    for (int i = 0; i < ssoTokenList.size(); i++) {
                        SSOToken tempToken = ssoTokenList.get(i);
                        if (tempToken != null) {
                            if (!TextUtils.isEmpty(tempToken.getLoginID())) {
                                if (loginId.equals(tempToken.getLoginID())) {
                                    ssoToken = tempToken;
                                    break;
                                }
                            }
                        }
                    }

                    if (ssoToken != null) {
                        Logger.info(Logger.getTag(), "ssoToken find. progress exchangeSSOToken4AccessToken");
                        ssoTokenList = new ArrayList<>();
                        lastResult = exchangeAccessToken(params, ssoToken, callback);
                    }else if(accessToken != null){
                        lastResult = unifiedAutoLogin(params, loginId, isWidget, isBackground, callback);
                    }else{
                        lastResult = ResultCode.NO_TOKENS;
                    }

                } else if(accessToken != null) {
                    Logger.info(Logger.getTag(), "ssoTokenList null. progress unifiedSSOAutoLogin");
                    lastResult = unifiedAutoLogin(params, loginId, isWidget, isBackground, callback);
                }else{
                    lastResult = ResultCode.NO_TOKENS;
                }
            } else {
                // Without a stored SSO token the cause is reported as an initialization error
                // after one re-initialization attempt when the SDK is not initialized, and as
                // NO_TOKENS otherwise.
                SSOToken ssoToken = getDBHandler(SSOInterface.context).getSsoTokenById(loginId, isLocalAutoLogin);
                if (ssoToken == null) {
                    if (!sdkInitialized) {
                        if (SSOInterface.context != null && clientId != null) {
                            SSOInterface.initializeSDK(SSOInterface.context, clientId, clientName, channelLogin, realName);
                        }

                        if (keyChangeFailed) {
                            lastResult = ResultCode.KEY_CHANGE_FAILED;
                        } else {
                            lastResult = ResultCode.NOT_INITIALIZED;
                        }
                    } else {
                        lastResult = ResultCode.NO_TOKENS;
                    }
                } else {
                    LoginWithUserIdParam loginWithUserIdParam = new LoginWithUserIdParam();
                    loginWithUserIdParam.setSsoLoginID(loginId);
                    loginWithUserIdParam.setMergeLoginID(null);
                    loginWithUserIdParam.setRetry(false);
                    loginWithUserIdParam.setWidget(isWidget);
                    loginWithUserIdParam.setShowLoadingPopup(false);
                    loginWithUserIdParam.setLocalAutoLogin(isLocalAutoLogin);
                    loginWithUserIdParam.setBackground(isBackground);
                    loginWithUserIdParam.setLinkChannelID(null);
                    loginWithUserIdParam.setLinkChannelName(null);
                    loginWithUserIdParam.setLinkIsRealName(false);

                    // A QR request is normalised in the caller's map: a non-empty qr_code goes
                    // through AppUtil.processQrCode, otherwise qr_code takes the value of the
                    // alternate key. QR requests then use their own service type and all others
                    // use 12.
                    if (params.containsKey("qr_code") || params.containsKey("")) {
                        String qrCode = params.get("qr_code");
                        if (!TextUtils.isEmpty(qrCode)) {
                            params.put("qr_code", AppUtil.processQrCode(qrCode));
                        } else {
                            params.put("qr_code", params.get(""));
                        }
                        loginWithUserIdParam.setServiceType("");

                    } else {
                        loginWithUserIdParam.setServiceType("12");
                    }

                    // The token already loaded is passed in so loginWithUserIdToken does not look
                    // it up again.
                    lastResult = loginWithUserIdToken(params, loginWithUserIdParam, ssoToken, callback);
                }
            }

        }

        if (lastResult != ResultCode.SUCCESS) {
            finishAndSendResult(callback);
        }
    }

    /**
     * Builds the param for a direct login with the login ID and the widget and background flags,
     * then lets loginWithWebview run it. Service type 12 and the QR type are direct types there,
     * so the login goes through OidcLoginHandler rather than a custom tab; the QR step may change
     * the caller's map.
     */
    private ResultCode unifiedAutoLogin(HashMap<String, String> params, String loginId, boolean isWidget, boolean isBackground, ResultCallback callback) {
        Logger.trackEvent(Constants.LOG_TAG, "SDK Call", "success", appName, "unifiedSSOAutoLogin");
        SdkSession.begin();
        LoginWithWebviewParam param = new LoginWithWebviewParam();
        param.setServiceTypeChangeAble(false);
        param.setLoginID(loginId);
        param.setMergeLoginID(null);
        param.setIsWidget(isWidget);
        param.setIsBackground(isBackground);
        param.setLinkChannelName(null);
        param.setLinkChannelID(null);
        param.setLinkIsRealName(false);

        if (params.containsKey("qr_code") || params.containsKey("")) {
            String qrCode = params.get("qr_code");
            if (!TextUtils.isEmpty(qrCode)) {
                params.put("qr_code", AppUtil.processQrCode(qrCode));
            } else {
                params.put("qr_code", params.get(""));
            }

            param.setServiceType("");
        } else {
            param.setServiceType("12");
        }

        lastResult = loginWithWebview(params, param, callback);
        return lastResult;
    }

    /**
     * Opens Webview and request sso valid.<br>
     * After the valid is completed, the callback is called and the result is returned.
     *
     * @param context      application context
     * @param params       api parameters map
     * @param loginId      USim MDN string or Tmap ID
     * @param isLocalAutoLogin bypass local auto login logic
     * @param callback     UI results callback
     */
    public void ssoValidate(final Context context, final HashMap<String, String> params, final String loginId, final boolean isLocalAutoLogin, final ResultCallback callback) {
        // Asynchronous validation: after the shared checks and a possible re-initialization,
        // ensureRsaKeysThen hands control to SsoValidateListener, which builds and sends the
        // validate request and delivers the result.
        Logger.trackEvent(Constants.LOG_TAG, "SDK Call", "success", appName, "ssoValidate");
        Logger.debug("" + loginId + ", isLocalAutoLogin=" + isLocalAutoLogin);
        SdkSession.begin();

        if (!ready) {
            sendResult(context, callback, ResultCode.BUSY);
            return;
        }

        if (context == null || params == null || callback == null || loginId == null) {
            lastResult = makeError(ResultCode.INVALID_PARAMETER, new Exception("context:" + context + "" + params + ", callback:" + callback + "" + loginId), null, null);
            // Invalid calls are finished inside this branch, since the method has no finish step
            // after its branches.
            finishAndSendResult(callback);
        } else {
            ready = false;
            SSOInterface.context = context;

            final PreferenceStore pref = new PreferenceStore(context);

            // When not initialized, one re-initialization is attempted and the call still fails
            // with KEY_CHANGE_FAILED or NOT_INITIALIZED.
            if (!sdkInitialized) {
                if (SSOInterface.context != null && clientId != null) {
                    SSOInterface.initializeSDK(SSOInterface.context, clientId, clientName, channelLogin, realName);
                }

                if (keyChangeFailed) {
                    lastResult = ResultCode.KEY_CHANGE_FAILED;
                    finishAndSendResult(callback);
                    return;
                } else {
                    lastResult = ResultCode.NOT_INITIALIZED;
                    finishAndSendResult(callback);
                    return;
                }
            }

            final SSORequest request = new SSORequest();
            request.setOidc(params);

            final long apiStartTime = System.currentTimeMillis();

            // A return other than SUCCESS means the key step could not start; it is tracked as a
            // failed validate call and delivered at once.
            lastResult = ensureRsaKeysThen(request, false, new SsoValidateListener(this, callback, context, loginId, isLocalAutoLogin, pref, request, apiStartTime));
            if (lastResult != ResultCode.SUCCESS) {
                Logger.trackEvent(Constants.LOG_TAG, "API Call", "fail", appName, "/sso/api/v1/ssovalidate.do [" + lastResult.getCode() + "]," + (System.currentTimeMillis() - apiStartTime));
                finishAndSendResult(callback);
            }
        }
    }

    /**
     * Send SSO valid request and response synchronous.
     *
     * @param context      application context
     * @param params       api parameters map
     * @param loginId      USim MDN string or Tmap ID
     * @param isLocalAutoLogin bypass local auto login logic
     * @return arResult
     */
    public HashMap<String, String> ssoValidateSync(final Context context, final HashMap<String, String> params, final String loginId, final boolean isLocalAutoLogin) {
        // Blocking variant: the key and validate requests run on the calling thread and the map is
        // returned instead of sent to a callback. Each return path puts error and
        // error_description into the map, and SendResultTask is not used, so no device report is
        // sent.
        Logger.trackEvent(Constants.LOG_TAG, "SDK Call", "success", appName, "ssoValidateSync");
        Logger.debug("" + loginId + ", isLocalAutoLogin=" + isLocalAutoLogin);
        SdkSession.begin();

        HashMap<String, String> arResult = new HashMap<String, String>();

        // BUSY and invalid arguments return without touching ready or the shared context.
        if (!ready) {
            final ResultCode e = ResultCode.BUSY;
            arResult.put("error", e.getCode());
            arResult.put("error_description", e.getDescription());
            return arResult;
        }

        if (context == null || params == null || loginId == null) {
            final ResultCode e = makeError(ResultCode.INVALID_PARAMETER, new Exception("context:" + context + "" + params + "" + loginId), null, null);
            arResult.put("error", e.getCode());
            arResult.put("error_description", e.getDescription());
            return arResult;
        } else {
            ready = false;
            SSOInterface.context = context;


            // rc starts as SUCCESS and each later stage runs only while it stays SUCCESS; its
            // final value supplies the error keys unless the server response already did.
            ResultCode rc = ResultCode.SUCCESS;

            final PreferenceStore pref = new PreferenceStore(SSOInterface.context);
            final long apiStartTime = System.currentTimeMillis();

            if (!sdkInitialized) {
                if (SSOInterface.context != null && clientId != null) {
                    SSOInterface.initializeSDK(SSOInterface.context, clientId, clientName, channelLogin, realName);
                }

                if (keyChangeFailed) {
                    rc = ResultCode.KEY_CHANGE_FAILED;
                } else {
                    rc = ResultCode.NOT_INITIALIZED;
                }

            } else {

                // Trusted apps need a stored access token for the login ID; other apps need an SSO
                // token from the database. ssoToken stays null for trusted apps, so only the
                // access token is sent for them.
                final String accessToken = getDBHandler(context).getAccessTokenById(loginId);
                SSOToken ssoToken = null;

                if(RequestValidator.isTrustedApp(SSOInterface.context) ) {
                    if(TextUtils.isEmpty(accessToken)){
                        rc = ResultCode.NO_TOKENS;
                    }
                }else {
                    ssoToken = getDBHandler(SSOInterface.context).getSsoTokenById(loginId, isLocalAutoLogin);
                    if (ssoToken == null) {
                        rc = ResultCode.NO_TOKENS;
                    }
                }

                if(rc == ResultCode.SUCCESS) {

                    final SSORequest request = new SSORequest();
                    request.setOidc(params);

                    // requestRsaKeys blocks until a key is stored or the call fails, and returns
                    // SUCCESS at once when a key ID is cached.
                    rc = requestRsaKeys(request);
                    if (rc == ResultCode.SUCCESS) {
                        String sessionKey;
                        try {

                            // The access token and SSO token are encrypted with cryptoHelper, the
                            // SSO session ID is sent as is, and cryptoHelper's session key is
                            // RSA-encrypted with the server key rebuilt from the stored modulus
                            // and exponent.
                            final CryptoHelper cryptoHelper = new CryptoHelper(null);
                            final PublicKey key = RsaKeyUtil.createPublicKey(pref.getString("PREF_RSA_MODULUS", ""), pref.getString("PREF_RSA_EXPONENT", ""));

                            if (!TextUtils.isEmpty(accessToken)) {
                                final String encVal = cryptoHelper.encrypt(accessToken);
                                request.getBodyData().setAccessToken(encVal);
                            }
                            if (ssoToken != null) {
                                String encVal1 = cryptoHelper.encrypt(ssoToken.getSSOToken());
                                request.getBodyData().setSSOSessionID(ssoToken.getSessionID());
                                request.getBodyData().setSSOToken(encVal1);
                            }

                            sessionKey = RsaKeyUtil.encrypt(cryptoHelper.generateSessionKey(), key);
                        } catch (Exception e) {
                            Logger.warn(e.getMessage());

                            // A crypto failure returns at once with CRYPTO_ERROR, releasing ready
                            // but skipping the failure tracking and SdkSession.end at the bottom.
                            rc = makeError(ResultCode.CRYPTO_ERROR, e, "/sso/api/v1/ssovalidate.do", loginId);

                            arResult.put("error", rc.getCode() );
                            arResult.put("error_description", rc.getDescription() );
                            ready = true;
                            return arResult;
                        }

                        request.setClientType("ANDROID");
                        request.getDeviceInfo().setImei(AppUtil.getImei(SSOInterface.context));
                        request.getDeviceInfo().setDeviceId(AppUtil.getDeviceId(SSOInterface.context, true));
                        request.getDeviceInfo().setAppName(appName);

                        request.getBodyData().setSessionKey(sessionKey);
                        request.getBodyData().setKID(pref.getString("PREF_RSA_KID", null));
                        request.getBodyData().setLocalAutoLoginYN(isLocalAutoLogin ? "" : "");

                        // A request that fails validation is not sent and reports
                        // INVALID_PARAMETER.
                        if (RequestValidator.validate(request, "2004")) {
                            final SyncHttpClient client = new SyncHttpClient(SSOInterface.context);
                            client.setPath("/sso/api/v1/ssovalidate.do");
                            client.setBody(request.getJsonString());
                            final HttpSyncResponse resp = client.execute();

                            // Only the expected transport code leads to parsing; SSL_VERIFY_FAIL
                            // keeps its own code and any other code becomes NETWORK_ERROR.
                            if ("".equals(resp.getResultCode())) {
                                Logger.trackEvent(Constants.LOG_TAG, "API Call", "success", appName, "/sso/api/v1/ssovalidate.do," + (System.currentTimeMillis() - apiStartTime));

                                if (resp.getResult() != null && !"".equals(resp.getResult())) {
                                    try {
                                        final SSOResponse response = JsonUtil.fromJson(resp.getResult(), SSOResponse.class);
                                        if(response == null) {
                                            Logger.warn("response is null.");
                                            rc = ResultCode.INVALID_RESPONSE;
                                        } else if (response.getErrorCode() != null && !"".equals(response.getErrorCode())) {
                                            // A server error returns the response's channel data
                                            // with the server's error keys, so the final step does
                                            // not replace them; SERVER_ERROR in rc then only
                                            // affects the failure tracking.
                                            rc = ResultCode.SERVER_ERROR;
                                            response.getChannelData().put("error", response.getErrorCode());
                                            response.getChannelData().put("error_description", response.getErrorDescription());
                                            arResult = response.getChannelData();
                                        } else {
                                            // validate_yn is copied into the channel data. When it
                                            // matches the checked value, without an access token
                                            // the local auto-login flag is stored and, when that
                                            // flag is off, a sync of type 2 for this login ID is
                                            // requested; with an access token the stored token is
                                            // deleted and the block store reset.
                                            response.getChannelData().put("validate_yn", response.getValidateYN());
                                            if("".equalsIgnoreCase(response.getValidateYN())) {
                                                boolean bLocalAutoLoginYN = "".equalsIgnoreCase(response.getSSOTokenSet().getLocalAutoLoginYN());

                                                if(TextUtils.isEmpty(accessToken)) {
                                                    getDBHandler(SSOInterface.context).setLocalAutoLogin(loginId, bLocalAutoLoginYN);
                                                    if (!bLocalAutoLoginYN) {
                                                        getSyncTokenManager(SSOInterface.context).requestSync(new Object[]{2, loginId});
                                                    }
                                                } else {
                                                    Logger.info(Logger.getTag(), "deleteAccessTokenById : " + loginId);
                                                    getDBHandler(SSOInterface.context).deleteAccessTokenById(loginId);
                                                    BlockStoreHelper.reset(SSOInterface.context);
                                                }
                                            }

                                            arResult = response.getChannelData();

                                            // The visible type is kept in PREF_VISIBLE_TYPE, which
                                            // selectAccount passes to the selection screen.
                                            if (response.getVisibleType() != null) {
                                                pref.putString("PREF_VISIBLE_TYPE", response.getVisibleType());
                                            }
                                        }
                                    } catch (Exception e) {
                                        Logger.warn(e.getMessage());
                                        rc = ResultCode.INVALID_RESPONSE;
                                    }
                                } else {
                                    rc = ResultCode.EMPTY_RESULT;
                                }

                            } else if("SSL_VERIFY_FAIL".equals(resp.getResultCode())) {
                                rc = ResultCode.SSL_VERIFY_FAIL;
                            } else {
                                rc = ResultCode.NETWORK_ERROR;
                            }
                        } else {
                            rc = ResultCode.INVALID_PARAMETER;
                        }
                    }
                }

            }

            if(rc != ResultCode.SUCCESS) {
                Logger.trackEvent(Constants.LOG_TAG, "API Call", "fail", appName, "/sso/api/v1/ssovalidate.do [" + rc.getDescription() + "]," + (System.currentTimeMillis() - apiStartTime));
            }

            // On success the channel data has no error key yet, so rc's code and description are
            // added here.
            if(!arResult.containsKey("error") ) {
                Logger.debug("error=" + rc.getCode());
                Logger.debug("error_description=" + rc.getDescription());
                arResult.put("error", rc.getCode() );
                arResult.put("error_description", rc.getDescription() );
            }

            ready = true;
            Logger.trackEvent(Constants.LOG_TAG, "SDK send result", "success", appName, "ssoValidateSync");
            SdkSession.end();

            return arResult;
        }
    }

    /**
     * 웹뷰를 열고 로그인/로그아웃 및 회원가입 view를 보여준다.
     * Custom tab is used when a custom tabs service is available, otherwise a webview.
     *
     * @param context      application context
     * @param params       api parameters map
     * @param callback     UI result callback
     */
    public void login(Context context, HashMap<String, String> params, ResultCallback callback) {
        // Normalises a QR request in the caller's map, then opens a custom tab when UnifiedHelper
        // reports a custom tabs package and uses the SSO webview otherwise.
        String packageName = UnifiedHelper.getPackageName(SSOInterface.context);
        Logger.info(Logger.getTag(), "login InApp packageName:" + packageName);

        if(params != null && (params.containsKey("qr_code") || params.containsKey(""))) {
            String qrCode = params.get("qr_code");
            if(!TextUtils.isEmpty(qrCode)){
                params.put("qr_code", AppUtil.processQrCode(qrCode));
            }else{
                params.put("qr_code", params.get(""));
            }
        }
        if (TextUtils.isEmpty(packageName)) {
            Logger.info(Logger.getTag(), "unable customtabs service. execute webview");
            loginInWebView(context, params, callback);
        } else {
            Logger.info(Logger.getTag(), "enable customtabs service. packageName:" + packageName);
            loginInCustomTab(context, params, null, callback);
        }
    }

    /**
     * Same choice as login but for the named custom tabs service; an empty service name only logs
     * and the callback is not invoked.
     */
    public void loginForceInApp(Context context, HashMap<String, String> params, String serviceName, ResultCallback callback) {
        if(TextUtils.isEmpty(serviceName)) {
            Logger.info(Logger.getTag(), "customTabsServiceName is null");
            return;
        }
        String packageName = UnifiedHelper.getPackageNameForService(context, serviceName);
        Logger.info(Logger.getTag(), "login InApp packageName:" + packageName);
        if (TextUtils.isEmpty(packageName)) {
            Logger.info(Logger.getTag(), "unable customtabs service. execute webview");
            loginInWebView(context, params, callback);
        } else {
            Logger.info(Logger.getTag(), "enable customtabs service. packageName:" + packageName);
            // The service name is kept so redirects in LoginResultHandler look up the same
            // service.
            customTabsServiceName = serviceName;
            loginInCustomTab(context, params, null, callback);
        }
    }

    /**
     * @hide
     */
    private void loginInWebView(Context context, HashMap<String, String> params, ResultCallback callback) {
        // Initialises RequestValidator for the context before delegating to ssoLoginInternal,
        // which checks ready itself and takes the SDK.
        Logger.trackEvent(Constants.LOG_TAG, "SDK Call", "success", appName, "login");
        SdkSession.begin();

        if (!ready) {
            sendResult(context, callback, ResultCode.BUSY);
            return;
        }

        if (context == null || params == null || callback == null) {
            lastResult = makeError(ResultCode.INVALID_PARAMETER, new Exception("context:" + context + "" + params + ", callback:" + callback), null, null);

        } else {
            SSOInterface.context = context;
            RequestValidator.init(context);
            ssoLoginInternal(context, params, callback);
        }
        // If ssoLoginInternal already delivered a result, lastResult is null here, so this second
        // finish step sends nothing more.
        if (lastResult != ResultCode.SUCCESS) {
            finishAndSendResult(callback);
        }
    }

    /**
     * Opens Webview and request sso login.<br>
     * This function is available only for application that uses WebView API, not for applications that uses Custom Tab API. (internal use only)
     *
     * @param context      application context
     * @param params       api parameters
     * @param callback     UI results callback
     */
    private void ssoLoginInternal(final Context context, final HashMap<String, String> params, final ResultCallback callback) {
        // Webview login: third-party apps hand the whole flow to SdkLoginRequest, while
        // first-party apps choose between account selection and service types 10 and 11.
        Logger.trackEvent(Constants.LOG_TAG, "SDK Call", "success", appName, "ssoLogin");
        SdkSession.begin();

        if (!ready) {
            sendResult(context, callback, ResultCode.BUSY);
            return;
        }

        if (context == null || params == null || callback == null) {
            lastResult = makeError(ResultCode.INVALID_PARAMETER, new Exception("context:" + context + "" + params + ", callback:" + callback), null, null);
        } else {
            ready = false;
            SSOInterface.context = context;

            // SdkLoginRequest delivers the result for third-party apps; lastResult is null so the
            // check at the end does not finish the operation.
            if (SSOInterface.isThirdPartyApp()) {
                SdkLoginRequest sdkLogin = new SdkLoginRequest(context, params, callback);
                sdkLogin.start();
                lastResult = null;
                return;
            } else {
                // With a recommended_id, bNoSso records whether that ID is already stored; if it
                // is not and at least 3 SSO tokens exist, account selection opens instead. For
                // example, 3 stored tokens and an unknown recommended ID open the selection, 2
                // tokens continue with service type 10, and a stored recommended ID gives 11.
                ArrayList<SSOToken> tokens = getDBHandler(SSOInterface.context).getSsoTokenList();
                boolean bNoSso = true;

                String tmapID =  params.get("recommended_id");
                boolean isNotEmpty =!TextUtils.isEmpty(tmapID);
                if(isNotEmpty){
                    bNoSso = containsLoginId(context, tmapID);

                    if(!bNoSso && tokens.size() >= 3) {
                        SelectUserIdParam selectParam = new SelectUserIdParam();
                        selectParam.setTransferLogin(false);
                        selectParam.setIDPWLogin(true);
                        selectParam.setMergeLoginID(null);
                        selectParam.setTmapID(tmapID);
                        selectParam.setLinkChannelName(null);
                        selectParam.setLinkChannelID(null);
                        selectParam.setLinkIsRealName(false);

                        lastResult = selectAccount(params, selectParam, callback);
                        return;
                    }
                }else{
                    // Without a recommended ID any stored token selects service type 11, unless
                    // force_id_pwd_login_yn matches the checked value, which selects 10; no stored
                    // tokens also give 10.
                    String forceNoSsoLogin = params.get("force_id_pwd_login_yn");
                    bNoSso = tokens.size() > 0 ;
                    if ("".equalsIgnoreCase(forceNoSsoLogin)) {
                        bNoSso = false;
                    }
                }


                Logger.info(Logger.getTag(), "" + bNoSso);

                final LoginWithWebviewParam param = new LoginWithWebviewParam();
                param.setServiceType(bNoSso ? "11" : "10");
                param.setServiceTypeChangeAble(false);
                param.setLoginID(null);
                param.setMergeLoginID(null);
                param.setLocalAutoLogin(false);
                param.setLinkChannelName(null);
                param.setLinkChannelID(null);
                param.setLinkIsRealName(false);
                lastResult = startWebLogin(params, param, callback);

            }
        }
        // A null lastResult comes from the third-party path and is not delivered here.
        if (lastResult != null && lastResult != ResultCode.SUCCESS) {
            finishAndSendResult(callback);
        }
    }

    /**
     * Starts a login with the given authorization parameter, either directly through the OIDC handler or through the custom tab.
     *
     * @param params       api parameters
     * @param param        authorization require params
     * @param callback     UI results callback
     */
    final ResultCode loginWithWebview(final HashMap<String, String> params, final LoginWithWebviewParam param, final ResultCallback callback) {
        // Runs a login by one of two routes chosen from the service type, after making sure an RSA
        // key is available. It returns an initialization error, BUSY, or what ensureRsaKeysThen
        // returns; the result itself arrives later through callbacks.
        lastResult = ResultCode.SUCCESS;
        OidcLoginHandler handler = null;
        resultMap = null;

        if (!SSOInterface.sdkInitialized) {
            if (SSOInterface.context != null && clientId != null) {
                SSOInterface.initializeSDK(SSOInterface.context, clientId, clientName, channelLogin, realName);
            }

            if (keyChangeFailed) {
                return ResultCode.KEY_CHANGE_FAILED;
            }

            return ResultCode.NOT_INITIALIZED;
        }

        final String serviceType = param.getServiceType();
        // Service types other than 12, 87 and the empty one go through the custom tab. A second
        // such login is refused with BUSY while a custom-tab callback is registered, and the new
        // callback either delivers the outcome or, on redirect, removes itself and restarts
        // through startWebLogin.
        if (!"12".equals(serviceType) && !"87".equals(serviceType) && !"".equals(serviceType)) {
            if (CustomTabAuthResultActivity.getCallback() != null) {
                return ResultCode.BUSY;
            }

            // redirect callback set
            CustomTabAuthResultActivity.setCallback( new CustomTabAuthResultActivity.ResultCallback() {
                @Override
                public void onResult(final ResultCode resultCode, final HashMap<String, String> resultMap) {
                    clearRestoreData();

                    lastResult = resultCode;
                    SSOInterface.resultMap = resultMap;
                    finishAndSendResult(callback);
                }

                @Override
                public void onRedirect(final LoginWithWebviewParam redirectInfo) {
                    if (CustomTabAuthResultActivity.getCallback() != null) {
                        CustomTabAuthResultActivity.clearCallback();
                    }

                    clearRestoreData();

                    lastResult = startWebLogin(params, redirectInfo, callback);
                }
            });
        } else {
            // Direct service types skip the custom tab and let OidcLoginHandler run the login,
            // reporting through LoginResultHandler.
            handler = new OidcLoginHandler(SSOInterface.context, params, SSOInterface.appName, new LoginResultHandler(callback, params));
        }

        final SSORequest request = new SSORequest();
        request.setOidc(params);
        final OidcLoginHandler oidcHandler = handler;

        lastResult = ensureRsaKeysThen(request, false, new SSOCallback() {
            @Override
            public void onSuccess2(String result, String response) {
                try {
                    // ready is released once a key is available, so new calls are accepted while
                    // the login UI runs; overlapping custom-tab logins are still refused by the
                    // callback check above.
                    ready = true;
                    if ("12".equals(serviceType) || "87".equals(serviceType) || "".equals(serviceType)) {

                        // login intent
                        oidcHandler.loginWithParam(param);
                        return;
                    }
                    // Widget and background are marked on the request body only when set.
                    if(param.getIsWidget()) {
                        request.getBodyData().setIsWidget("");
                    }
                    if(param.getIsBackground()){
                        request.getBodyData().setIsBackground("");
                    }

                    final PreferenceStore pref = new PreferenceStore(SSOInterface.context);

                    CryptoHelper cryptoHelper;
                    String sessionKey;
                    String stepA_encrypted_sessionKey;
                    try {
                        // A fresh session key is generated for each login, RSA-encrypted with the
                        // server key and URL-encoded for the query; any failure becomes
                        // SESSION_KEY_ERROR with the request's query string attached.
                        cryptoHelper = new CryptoHelper(null);
                        final String modulus = pref.getString("PREF_RSA_MODULUS", "");
                        final String exponent = pref.getString("PREF_RSA_EXPONENT", "");
                        final PublicKey publicKey = RsaKeyUtil.createPublicKey(modulus, exponent);
                        sessionKey = cryptoHelper.generateSessionKey();

                        stepA_encrypted_sessionKey = Uri.encode(RsaKeyUtil.encrypt(sessionKey, publicKey));
                    } catch (Exception e) {
                        lastResult = ResultCode.SESSION_KEY_ERROR;
                        throw new SSOException(ResultCode.SESSION_KEY_ERROR, e, null, null, request.getQueryString());
                    }

                    // pkce
                    PkceHelper p = new PkceHelper();
                    // The verifier stays on the device and is handed to the login intent, while
                    // only the derived challenge is placed in the param.
                    String codeVerifier;
                    try {
                        codeVerifier = p.generateCodeVerifier();
                        String codeChallenge = p.generateCodeChallenge(codeVerifier);
                        param.setCodeChallenge(codeChallenge);
                    } catch (Exception e) {
                        Logger.warn(e.getMessage());
                        throw new SSOException(ResultCode.SESSION_KEY_ERROR, e, null, null, request.getQueryString());
                    }

                    // For service types 93, 90 and 85, session IDs are sent encrypted: trusted
                    // apps send the param's session ID for 93 and none for the other two, while
                    // other apps send all stored session IDs joined by ':'. Nothing is added when
                    // the string is empty.
                    if ("93".equals(serviceType) || "90".equals(serviceType) || "85".equals(serviceType)) {
                        String sso_sessions;
                        if(RequestValidator.isTrustedApp(SSOInterface.context) ){
                            if("93".equals(serviceType)){
                                sso_sessions = param.getSessionId();
                            } else {
                                sso_sessions = null;
                            }
                        }else{
                            sso_sessions = getSessionIdsString();
                        }
                        if(!TextUtils.isEmpty(sso_sessions)) {
                            String encVal1 = cryptoHelper.encrypt(sso_sessions);
                            param.setSsoSessions(encVal1);
                        }
                    }

                    // The stored unified device ID and the current device ID decide below whether
                    // the backup values are sent; both are logged.
                    String unifiedDeviceId = getDBHandler(SSOInterface.context).getUnifiedDeviceId();
                    String deviceId = AppUtil.getDeviceId(SSOInterface.context, false);
                    Logger.warn("unifiedDeviceId:" + unifiedDeviceId+", deviceId:" + deviceId);

                    // pass the values restored from the block store when the backed up device id differs from the current one
                    if(TextUtils.isEmpty(unifiedDeviceId) && !TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(restoreDeviceId) && !deviceId.equals(restoreDeviceId)){
                        String encDeviceId = cryptoHelper.encrypt(restoreUnifiedDeviceId);
                        String encAccessToken = cryptoHelper.encrypt(restoreAccessToken) ;

                        param.setRestoreUnifiedDeviceId(encDeviceId);
                        param.setRestoreAccessToken(encAccessToken);
                    }

                    // The built request, encrypted and plain session key, code verifier and
                    // service type go into the login intent, which is started from the shared
                    // context.
                    SSORequest ssologinRequest = CustomTabAuthResultActivity.buildSsoRequest(SSOInterface.context, params, param, appName, stepA_encrypted_sessionKey, sessionKey);

                    Intent intent = CustomTabAuthResultActivity.createLoginIntent(SSOInterface.context, ssologinRequest, params, appName, param.getCode(), codeVerifier, param.getServiceType());
                    SSOInterface.context.startActivity(intent);
                } catch (SSOException e) {
                    SSOInterface.lastResult = e.getResultCode();
                    finishAndSendResult(callback);
                } catch (Exception e) {
                    Logger.error(Logger.getTag(), e.getMessage());
                    SSOInterface.lastResult = SSOInterface.makeError(ResultCode.UNKNOWN_ERROR, e, null, null);
                    finishAndSendResult(callback);
                }
            }

            @Override
            public void onError(ResultCode error) {
                SSOInterface.lastResult = error;
                finishAndSendResult(callback);
            }

        });

        // With a cached key the continuation has already run before this line, and the SUCCESS
        // from ensureRsaKeysThen replaces any lastResult it set.
        return lastResult;
    }


    /**
     * Adapts OidcLoginHandler callbacks: outcomes are stored and delivered, redirects restart the
     * login in a webview or custom tab according to the login type, and fallbacks either deliver
     * an error or retry with unifiedAutoLogin.
     */
    private class LoginResultHandler implements OidcLoginHandler.LoginCallback {
        private ResultCallback callback;
        private HashMap<String, String> oidcParams;

        public LoginResultHandler(ResultCallback callback, final HashMap<String, String> oidcParams) {
            this.callback = callback;
            this.oidcParams = oidcParams;
        }

        @Override
        public void onResult(ResultCode resultCode, HashMap<String, String> resultMap) {
            clearRestoreData();

            SSOInterface.lastResult = resultCode;
            SSOInterface.resultMap = resultMap;
            finishAndSendResult(callback);
        }

        @Override
        public void onRedirect(LoginWithWebviewParam param, String type) {
            if (CustomTabAuthResultActivity.getCallback() != null) {
                CustomTabAuthResultActivity.clearCallback();
            }

            clearRestoreData();

            // Webview login types restart through startWebLogin and return. Custom-tab login types
            // drop the QR code and reopen a custom tab when a package is found, or use
            // startWebLogin after RequestValidator.init otherwise; a type in neither list does
            // nothing.
            for (String webviewLoginType : Constants.WEBVIEW_LOGIN_TYPES) {
                if (webviewLoginType.equals(type)) {
                    lastResult = startWebLogin(oidcParams, param, callback);
                    return;
                }
            }

            for (String customTabLoginType : Constants.CUSTOM_TAB_LOGIN_TYPES) {
                if (customTabLoginType.equals(type)) {
                    // remove qr code
                    if (oidcParams.containsKey("qr_code")) {
                        oidcParams.remove("qr_code");
                    }

                    String packageName;
                    // A service name stored by loginForceInApp narrows the package lookup to that
                    // service.
                    if(TextUtils.isEmpty(customTabsServiceName)) {
                        packageName = UnifiedHelper.getPackageName(SSOInterface.context);
                    } else {
                        packageName = UnifiedHelper.getPackageNameForService(SSOInterface.context, customTabsServiceName);
                    }
                    if (packageName == null) {
                        RequestValidator.init(SSOInterface.context);
                        lastResult = startWebLogin(oidcParams, param, callback);
                    } else {
                        loginInCustomTab(SSOInterface.context, oidcParams, param, callback);
                    }
                }
            }

        }

        @Override
        public void onFallback(ResultCode resultCode, HashMap<String, String> params, String loginId) {
            clearRestoreData();

            // A failed fallback delivers the code with the handler's map; a successful one retries
            // as an automatic login for the given login ID with widget and background off.
            if (resultCode != ResultCode.SUCCESS) {
                SSOInterface.resultMap = params;
                SSOInterface.lastResult = resultCode;
                finishAndSendResult(callback);
            } else {
                unifiedAutoLogin(oidcParams, loginId, false, false, callback);
            }
        }

        @Override
        public void onAccountList(ResultCode resultCode, HashMap<String, Object> resultMap, List<SSOToken> list) {
            // not used
        }

    }


    /**
     * Delivers a result in two phases: doInBackground fills in the error keys and sends a device
     * report for failures off the main thread, then onPostExecute hands the map to the callback on
     * the main thread.
     */
    private static class SendResultTask extends AsyncTask<Object, Void, Boolean> {

        private Context context;
        private HashMap<String, String> oidcParams;
        private ResultCode lastResult;
        private ResultCallback callback;

        @Override
        protected Boolean doInBackground(Object... params) {
            Logger.debug("SendResultTask::doInBackground");

            context = (Context) params[0];
            oidcParams = (HashMap<String, String>) params[1];
            lastResult = (ResultCode) params[2];
            callback = (ResultCallback) params[3];

            if (null == oidcParams) {
                oidcParams = new HashMap<>();
            }

            // Error keys come from lastResult only when the map has no non-empty error. A map
            // {error: E1} from a server response keeps E1 and gets no error_description from
            // lastResult, while an empty map receives both keys from lastResult.
            if (null == oidcParams.get("error") || "".equals( oidcParams.get("error") )) {
                Logger.debug("error=" + lastResult.getCode());
                Logger.debug("error_description=" + lastResult.getDescription());
                oidcParams.put("error", lastResult.getCode());
                oidcParams.put("error_description", lastResult.getDescription());

                // Only codes other than "0" are reported, and only when the ResultCode carries a
                // DeviceId handler; the report includes the client settings and the current user
                // ID and is sent through ReportClient.
                if (!lastResult.getCode().equals("0")) {
                    DeviceId deviceId = lastResult.getCallbackHandler();

                    if( deviceId != null ) {
                        String userID = SSOInterface.getDBHandler(SSOInterface.context).getCurrentUserId();
                        deviceId.report(SSOInterface.clientId, SSOInterface.clientName, SSOInterface.channelLogin, SSOInterface.realName, userID);

                        ReportClient sp = new ReportClient(SSOInterface.context, Constants.getServerUrl());
                        sp.send( deviceId.getPayload(SSOInterface.context) );
                    }
                }
            }


            return Boolean.TRUE;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // Without a callback nothing is delivered and SdkSession.end is skipped; for
            // third-party apps the database flag is cleared before the callback runs.
            if (callback != null) {
                Logger.debug("Send result : " + oidcParams);
                Logger.trackEvent(Constants.LOG_TAG, "SDK send result", "success", SSOInterface.appName, "SendResultTask");
                SdkSession.end();

                if(SSOInterface.isThirdPartyApp()) {
                    SSOInterface.getDBHandler(SSOInterface.context).setThirdPartyFlag(false);
                }
                callback.onResult(oidcParams);
            }
        }
    }

    /**
     * @param params       api parameters map
     * @param param        authorization require params
     * @param callback     UI result callback
     */
    ResultCode startWebLogin(HashMap<String, String> params, final LoginWithWebviewParam param, final ResultCallback callback) {
        // Unpacks the param, checks initialization, then hands everything to AuthorizeCallback,
        // which continues once an RSA key is available.
        String serviceType = param.getServiceType();
        boolean serviceTypeChangeAble = param.isServiceTypeChangeAble();
        String loginID = param.getLoginID();
        String mergeLoginID = param.getMergeLoginID();
        boolean localAutoLogin = param.isLocalAutoLogin();
        String linkChannelName = param.getLinkChannelName();
        String linkChannelID = param.getLinkChannelID();
        boolean linkIsRealName = param.getLinkIsRealName();
        String multiAppLinkCode = param.getMultiAppLinkCode();
        boolean linkIsAgreeProcess = param.getLinkIsAgreeProcess();
        boolean bDontNeedSessions = param.getDontNeeedSessions();

        lastResult = ResultCode.SUCCESS;
        resultMap = null;

        // Lazy re-initialization, repeated across this class: when settings are known
        // initializeSDK runs again, but this call still fails with KEY_CHANGE_FAILED or
        // NOT_INITIALIZED, and a later call has to try again.
        if (!SSOInterface.sdkInitialized) {
            if (SSOInterface.context != null && clientId != null) {
                SSOInterface.initializeSDK(SSOInterface.context, clientId, clientName, channelLogin, realName);
            }

            if (keyChangeFailed) {
                return ResultCode.KEY_CHANGE_FAILED;
            }
            return ResultCode.NOT_INITIALIZED;
        }

        final PreferenceStore pref = new PreferenceStore(SSOInterface.context);
        final SSORequest request = new SSORequest();
        request.setOidc(params);


        lastResult = ensureRsaKeysThen(request, false, new AuthorizeCallback(this, callback, serviceType, loginID, localAutoLogin, pref, params, request, serviceTypeChangeAble, linkIsAgreeProcess, mergeLoginID, linkChannelID, multiAppLinkCode, param, bDontNeedSessions, linkChannelName, linkIsRealName));

        return lastResult;
    }

    /**
     * Ensures that RSA keys are present in preference store. If not, header content are prepared to load RSA keys.
     * Eventually, callback is called. Calls onSuccess if needed content is properly packed. Otherwise onError with ResultCode.
     *
     * @param request  Reference to API request object. Request body are not used.
     * @param keepAlive keepAlive
     * @param listener SSOCallback
     * @return ResultCode for success or fail cause
     */
    private static ResultCode ensureRsaKeysThen(final SSORequest request, boolean keepAlive, final SSOCallback listener) {

        // A cached key ID makes the listener run before this method returns; otherwise a key
        // request is sent and the listener runs from its handler. SUCCESS thus means the listener
        // has run or a request is in flight, while INVALID_PARAMETER means validation stopped the
        // request without calling the listener.
        if (!sdkInitialized) {
            if (SSOInterface.context != null && clientId != null) {
                SSOInterface.initializeSDK(SSOInterface.context, clientId, clientName, channelLogin, realName);
            }

            if (keyChangeFailed) {
                return ResultCode.KEY_CHANGE_FAILED;
            }
            return ResultCode.NOT_INITIALIZED;
        }

        final PreferenceStore pref = new PreferenceStore(SSOInterface.context);

        final String rsaKid = pref.getString("PREF_RSA_KID", "");

        if ("".equals(rsaKid)) {

            // The key request is built on a clone of the caller's request, with client type,
            // device info and use type added.
            final SSORequest keyRequest = (SSORequest) request.clone();

            keyRequest.setClientType("ANDROID");
            keyRequest.getDeviceInfo().setImei(AppUtil.getImei(SSOInterface.context));
            keyRequest.getDeviceInfo().setDeviceId(AppUtil.getDeviceId(SSOInterface.context, true));
            keyRequest.getDeviceInfo().setAppName(appName);
            keyRequest.getBodyData().setUseType("API");

            if (RequestValidator.validate(keyRequest, "2003")) {
                final HttpClient client = new HttpClient(SSOInterface.context);
                client.setTrusted(keepAlive);
                client.setBody(keyRequest.getJsonString());

                final long apiStartTime = System.currentTimeMillis();
                client.send("/auth/api/v1/keys.do", HttpClient.SendType.SEND_TYPE_JSON, new HttpResponseHandler(new HttpCallback() {
                    @Override
                    public void onResponse(String resultCode, String body) {
                        // The in-flight request is forgotten as soon as any response arrives.
                        currentRequest = null;

                        if ("".equals(resultCode)) {
                            boolean keysSaved = false;
                            try {
                                final SSOResponse response = JsonUtil.fromJson(body, SSOResponse.class);
                                // Keys are stored only when the response parses and has no error
                                // code. An exception while parsing or storing becomes
                                // KEY_REQUEST_FAILED through onError, and an error response is
                                // reported as "FAIL" through onSuccess2.
                                if (response != null && ((response.getErrorCode() == null) || "".equals(response.getErrorCode()))) {
                                    pref.putString("PREF_RSA_KID", response.getKid());
                                    pref.putString("PREF_RSA_MODULUS", response.getN());
                                    pref.putString("PREF_RSA_EXPONENT", response.getE());
                                    keysSaved = true;
                                }
                            } catch (Exception e) {
                                Logger.warn(e.getMessage());
                                final ResultCode result = makeErrorWithDetail(ResultCode.KEY_REQUEST_FAILED, e, "/auth/api/v1/keys.do", null, keyRequest.getQueryString());

                                listener.onError(result);
                                return;
                            }
                            if (keysSaved) {
                                listener.onSuccess2("",null);
                            } else {
                                listener.onSuccess2("FAIL",null);
                            }
                        }
                    }

                    @Override
                    public void onError(ResultCode result) {
                        listener.onError(result);
                    }
                }));
                // Stored after send so releaseRequest can cancel the pending key call.
                SSOInterface.currentRequest = client;
            } else {
                return ResultCode.INVALID_PARAMETER;
            }
        } else {
            listener.onSuccess2("",null);
        }

        return ResultCode.SUCCESS;
    }

    /**
     * Loads the RSA keys synchronously if they are not present in preference store.
     *
     * @param request  Reference to API request object. Request body are not used.
     * @return ResultCode for success or fail cause
     */
    static ResultCode requestRsaKeys(SSORequest request) {
        // Blocking counterpart of ensureRsaKeysThen used by ssoValidateSync: SUCCESS when a key ID
        // is cached or a fetched key was stored, GET_KEYS_FAILED when the call or its response
        // fails, and INVALID_PARAMETER when validation rejects the request.
        if (!sdkInitialized) {
            if (SSOInterface.context != null && clientId != null) {
                SSOInterface.initializeSDK(SSOInterface.context, clientId, clientName, channelLogin, realName);
            }

            if (keyChangeFailed) {
                return ResultCode.KEY_CHANGE_FAILED;
            }
            return ResultCode.NOT_INITIALIZED;
        }

        final PreferenceStore pref = new PreferenceStore(SSOInterface.context);

        if ("".equals(pref.getString("PREF_RSA_KID", ""))) {
            final SSORequest keyRequest = (SSORequest) request.clone();

            keyRequest.setClientType("ANDROID");
            keyRequest.getDeviceInfo().setImei(AppUtil.getImei(SSOInterface.context));
            keyRequest.getDeviceInfo().setDeviceId(AppUtil.getDeviceId(SSOInterface.context, true));
            keyRequest.getDeviceInfo().setAppName(appName);
            keyRequest.getBodyData().setUseType("API");

            if (RequestValidator.validate(keyRequest, "2003")) {
                final SyncHttpClient client = new SyncHttpClient(SSOInterface.context);
                client.setPath("/auth/api/v1/keys.do");
                client.setBody(keyRequest.getJsonString());

                final long apiStartTime = System.currentTimeMillis();
                final HttpSyncResponse resp = client.execute();

                if ("".equals(resp.getResultCode())) {
                    boolean keysSaved = false;
                    try {
                        final SSOResponse response = JsonUtil.fromJson(resp.getResult(), SSOResponse.class);
                        if (response != null && (response.getErrorCode() == null || "".equals(response.getErrorCode()))) {
                            pref.putString("PREF_RSA_KID", response.getKid());
                            pref.putString("PREF_RSA_MODULUS", response.getN());
                            pref.putString("PREF_RSA_EXPONENT", response.getE());
                            keysSaved = true;
                        }
                    } catch (NullPointerException e) {
                        // A NullPointerException while reading the response is logged and leads to
                        // GET_KEYS_FAILED below.
                        Logger.warn(e.getMessage());
                    }
                    if (keysSaved) {
                        Logger.trackEvent(Constants.LOG_TAG, "API Call", "success", appName, "/auth/api/v1/keys.do," + (System.currentTimeMillis() - apiStartTime));
                        return ResultCode.SUCCESS;
                    }
                }
                Logger.trackEvent(Constants.LOG_TAG, "API Call", "fail", appName, "/auth/api/v1/keys.do," + (System.currentTimeMillis() - apiStartTime));
                return ResultCode.GET_KEYS_FAILED;
            }
            return ResultCode.INVALID_PARAMETER;
        }
        return ResultCode.SUCCESS;
    }

    /**
     * Opens the given page in the SSO webview activity.
     *
     * @param request  API request whose query string is passed to the page
     * @param url      page path
     * @param params   api parameters map
     * @param listener SSOCallback
     * @return ResultCode for success or fail cause
     */
    final ResultCode openWebPage(SSORequest request, String url, HashMap<String, String> params, final SSOCallback listener) {
        // Opens an SSOActivity page whose reply reaches listener through pendingCallback; while
        // another page holds pendingCallback it returns BUSY without opening anything.
        if (!sdkInitialized) {
            if (SSOInterface.context != null && clientId != null) {
                SSOInterface.initializeSDK(SSOInterface.context, clientId, clientName, channelLogin, realName);
            }

            if (keyChangeFailed) {
                return ResultCode.KEY_CHANGE_FAILED;
            }
            return ResultCode.NOT_INITIALIZED;
        }

        new PreferenceStore(SSOInterface.context);

        if (pendingCallback == null) {
            // The wrapper clears pendingCallback before forwarding, so the listener may open the
            // next page or account selection from inside its own callback.
            pendingCallback = new SSOCallback() {
                @Override
                public void onError(ResultCode error) {
                    SSOInterface.pendingCallback = null;
                    listener.onError(error);
                }

                @Override
                public void onSuccess2(String resultCode, String body) {
                    SSOInterface.pendingCallback = null;
                    listener.onSuccess2(resultCode, body);
                }
            };

            // A null or empty url installs the pending callback without starting an activity.
            // Before launching, ready is released; the activity gets the path, the request's query
            // string, the webview layout, the app name and the params, and FLAG_ACTIVITY_NEW_TASK
            // lets a non-Activity context start it.
            if (url != null) {
                try {
                    if (!"".equals(url)) {
                        ready = true;
                        Intent intent = new Intent(SSOInterface.context, SSOActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("parameter", request.getQueryString());
                        intent.putExtra("layout", SSOActivity.LayoutMode.WEBVIEW.getCode());
                        intent.putExtra("app_name", appName);
                        intent.putExtra("param", params);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        SSOInterface.context.startActivity(intent);
                    }
                } catch (Exception e) {
                    // A launch failure removes the pending callback so later pages are not
                    // blocked, and returns UNKNOWN_ERROR.
                    Logger.logException(e.getMessage());
                    pendingCallback = null;
                    return makeError(ResultCode.UNKNOWN_ERROR, e, null, null);
                }
            }
            return ResultCode.SUCCESS;
        }
        return ResultCode.BUSY;
    }


    /**
     * Exchanges the SSO token in client's SSO token list to accessToken.<br>
     * SSO token should contain in client's SSO token list.<br>
     * After the token is exchanges, the callback is called and the result is returned.
     *
     * @param oidcParams   api parameters map
     * @param token        SSO token to exchange
     * @param callback     UI result callback
     */
    private ResultCode exchangeAccessToken(HashMap<String, String> oidcParams, final SSOToken token, final ResultCallback callback) {

        // Exchanges a cached account-list token through OidcLoginHandler.requestLoginWithToken
        // once an RSA key is available, with LoginResultHandler delivering the result.
        lastResult = ResultCode.SUCCESS;
        resultMap = null;

        if (!SSOInterface.sdkInitialized) {
            if (SSOInterface.context != null && clientId != null) {
                SSOInterface.initializeSDK(SSOInterface.context, clientId, clientName, channelLogin, realName);
            }

            if (keyChangeFailed) {
                return ResultCode.KEY_CHANGE_FAILED;
            }
            return ResultCode.NOT_INITIALIZED;
        }

        final OidcLoginHandler oidcHandler = new OidcLoginHandler(SSOInterface.context, oidcParams, appName, new LoginResultHandler(callback, oidcParams));
        final SSORequest request = new SSORequest();
        request.setOidc(oidcParams);

        lastResult = ensureRsaKeysThen(request, false, new SSOCallback() {
            @Override
            public void onSuccess2(String result, String response) {
                try {
                    ready = true;
                    // Any key outcome other than a stored key, such as "FAIL", becomes
                    // KEY_REQUEST_FAILED.
                    if (!"".equals(result)) {
                        throw new SSOException(ResultCode.KEY_REQUEST_FAILED, null, "/auth/api/v1/keys.do", null, request.getQueryString());
                    }
                    // The client token is passed as the user argument of the exchange.
                    String userId = AppUtil.getClientToken(SSOInterface.context);
                    oidcHandler.requestLoginWithToken(userId, token);
                } catch (SSOException e) {
                    SSOInterface.lastResult = e.getResultCode();
                    finishAndSendResult(callback);
                } catch (Exception e) {
                    Logger.error(Logger.getTag(), e.getMessage());
                    SSOInterface.lastResult = makeError(ResultCode.UNKNOWN_ERROR, e, "/sso/api/v1/unifiedToken.do", null);
                    finishAndSendResult(callback);
                }
            }

            @Override
            public void onError(ResultCode error) {
                SSOInterface.lastResult = error;
                finishAndSendResult(callback);
            }
        });
        return lastResult;
    }

    /**
     * Open webview that client can select an Tmap ID to login.<br>
     * This function is available only for application that uses WebView API, not for applications that uses Custom Tab API. (internal use only)
     *
     * @param oidcParams   api parameters map
     * @param param        account param
     * @param callback     UI results callback
     */
    private ResultCode selectAccount(final HashMap<String, String> oidcParams, final SelectUserIdParam param, final ResultCallback callback) {

        // Opens account selection in SSOActivity and maps its string outcome to the next step. The
        // selection reports through pendingCallback, so another selection or page is refused with
        // BUSY while one is open.
        final boolean transferLogin = param.isTransferLogin();
        final boolean IDPWLogin = param.isIDPWLogin();
        final String mergeLoginID = param.getMergeLoginID();
        final String tmapID = param.getTmapID();
        final String linkChannelName = param.getLinkChannelName();
        final String linkChannelID = param.getLinkChannelID();
        final boolean linkIsRealName = param.isLinkIsRealName();
        final String multiAppLinkCode = param.getMultiAppLinkCode();
        lastResult = ResultCode.SUCCESS;
        final ResultCode result = lastResult;

        final PreferenceStore pref = new PreferenceStore(SSOInterface.context);

        if (SSOInterface.pendingCallback == null) {
            SSOInterface.pendingCallback = new SSOCallback() {

                @Override
                public void onError(ResultCode error) {
                    // Errors are delivered directly; finishAndSendResult also clears
                    // pendingCallback.
                    SSOInterface.lastResult = error;
                    finishAndSendResult(callback);
                }

                @Override
                public void onSuccess2(String result, String response) {
                    SSOInterface.pendingCallback = null;
                    // A new account uses service type 80 when both link channel values are set,
                    // else 10, through startWebLogin.
                    if("NEWID".equals(result) ){// 신규가입
                        LoginWithWebviewParam param = new LoginWithWebviewParam();
                        if (!TextUtils.isEmpty(linkChannelID) && !TextUtils.isEmpty(linkChannelName)) {
                            param.setServiceType("80");
                            param.setLinkChannelName(linkChannelName);
                            param.setLinkChannelID(linkChannelID);
                            param.setLinkIsRealName(linkIsRealName);
                            param.setMultiAppLinkCode(multiAppLinkCode);
                        } else {
                            param.setServiceType("10");
                        }

                        lastResult = startWebLogin(oidcParams, param, callback);
                    } else if("ID_PW_LOGIN".equals(result) ){// id_pw 로그인
                        String serviceType = "";
                        if(transferLogin) {
                            serviceType = "";
                        }else {
                            // Outside a transfer login a non-empty suggested ID is written into
                            // the caller's map as recommended_id before the ID and password login
                            // starts.
                            if(tmapID != null && tmapID.length() > 0) {
                                oidcParams.put("recommended_id", tmapID);
                            }
                            if(linkChannelID != null) {
                                serviceType = "";
                            }
                        }
                        LoginWithWebviewParam param = new LoginWithWebviewParam();
                        param.setServiceType(serviceType);
                        param.setServiceTypeChangeAble(false);
                        param.setLoginID(null);
                        param.setMergeLoginID(mergeLoginID);
                        param.setLocalAutoLogin(false);
                        param.setLinkChannelName(linkChannelName);
                        param.setLinkChannelID(linkChannelID);
                        param.setLinkIsRealName(linkIsRealName);
                        param.setMultiAppLinkCode(multiAppLinkCode);
                        lastResult = startWebLogin(oidcParams, param, callback);
                    } else if("SELECTID".equals(result) ){// 기존계정선택
                        // The chosen login ID arrives as the response body; transfer logins use
                        // 31, plain logins 11 and linked or multi-app logins 81, through
                        // loginWithUserId.
                        String serviceType;
                        if(transferLogin){
                            serviceType = "31";
                        }else{
                            serviceType = (linkChannelID == null && multiAppLinkCode == null) ? "11" : "81";
                        }
                        LoginWithUserIdParam param = new LoginWithUserIdParam();
                        param.setSsoLoginID(response);
                        param.setServiceType(serviceType);
                        param.setMergeLoginID(mergeLoginID);
                        param.setRetry(false);
                        param.setWidget(false);
                        param.setShowLoadingPopup(false);
                        param.setLocalAutoLogin(false);
                        param.setBackground(false);
                        param.setLinkChannelID(linkChannelID);
                        param.setLinkChannelName(linkChannelName);
                        param.setLinkIsRealName(linkIsRealName);
                        param.setMultiAppLinkCode(multiAppLinkCode);

                        lastResult = loginWithUserId(oidcParams, param, callback);
                    } else if("NO TOKENS".equals(result) ){// 토큰없음
                        // The remaining string outcomes map one to one onto ResultCode values, and
                        // an unrecognised string becomes UNKNOWN_ERROR.
                        lastResult = ResultCode.NO_TOKENS;
                    } else if("NO TMAP ID TOKEN".equals(result) ){
                        lastResult = ResultCode.NO_TMAP_ID_TOKEN;
                    } else if("CANCEL".equals(result) ){
                        lastResult = ResultCode.CANCELED;
                    } else if("CHANNEL_ID_LOGIN".equals(result) ){
                        lastResult = ResultCode.CHANNEL_ID_LOGIN;
                    } else {
                        lastResult = ResultCode.UNKNOWN_ERROR;
                    }

                    // Only codes other than SUCCESS are delivered here; a login that was started
                    // delivers later.
                    if(lastResult != ResultCode.SUCCESS) {
                        finishAndSendResult(callback);
                    }
                }
            };
        } else {
            return ResultCode.BUSY;
        }

        // ready is released while the selection screen is shown. The shared context is cast to
        // Activity, so this path requires the last caller to have passed an Activity; any other
        // context throws ClassCastException.
        SSOInterface.ready = true;
        Activity a = (Activity) SSOInterface.context;
        Intent intent = new Intent(a, SSOActivity.class);
        intent.putExtra("app_name", clientName);
        intent.putExtra("layout", SSOActivity.LayoutMode.SELECT_ACCOUNT.getCode());
        intent.putExtra("mergeLoginID", mergeLoginID);
        intent.putExtra("tmapID", tmapID);
        intent.putExtra("linkChannelName", linkChannelName);
        intent.putExtra("linkChannelID", linkChannelID);
        intent.putExtra("linkIsRealName", linkIsRealName);

        // The stored visible type, the realName and channelLogin settings from initializeSDK and
        // the OIDC params go to the screen as extras.
        intent.putExtra("visibleType", pref.getString("PREF_VISIBLE_TYPE", ""));
        intent.putExtra("isRealName", realName);
        intent.putExtra("", IDPWLogin);
        intent.putExtra("isChannelLogin", channelLogin);

        intent.putExtra("param", oidcParams);
        a.startActivity(intent);

        // Returns the SUCCESS captured before the activity started.
        return result;
    }

    /**
     * Opens the account selection when SSO tokens exist.
     *
     * @param context      application context
     * @param oidcParams   api parameters map
     * @param tokens       SSO token list
     * @param callback     UI results callback
     */
    ResultCode selectAccountFromList(Context context, HashMap<String, String> oidcParams, ArrayList<SSOToken> tokens, ResultCallback callback) {
        // Opens account selection when tokens exist; with none, it reports an initialization error
        // after one re-initialization attempt if the SDK is not initialized, else NO_TOKENS.
        ResultCode result;
        if (tokens != null && tokens.size() != 0) {
            SelectUserIdParam selectParam = new SelectUserIdParam();
            selectParam.setTransferLogin(false);
            selectParam.setIDPWLogin(false);
            selectParam.setMergeLoginID(null);
            selectParam.setTmapID(null);
            selectParam.setLinkChannelName(null);
            selectParam.setLinkChannelID(null);
            selectParam.setLinkIsRealName(false);
            result = selectAccount(oidcParams, selectParam, callback);
        } else if (!sdkInitialized) {
            if (SSOInterface.context != null && clientId != null) {
                SSOInterface.initializeSDK(SSOInterface.context, clientId, clientName, channelLogin, realName);
            }
            result = keyChangeFailed ? ResultCode.KEY_CHANGE_FAILED : ResultCode.NOT_INITIALIZED;
        } else {
            result = ResultCode.NO_TOKENS;
        }
        return result;
    }

    /**
     * Continues the login with the result of the account selection.<br>
     * This function is available only for application that uses WebView API, not for applications that uses Custom Tab API. (internal use only)
     *
     * @param oidcParams   api parameters map
     * @param param        account param
     * @param callback     UI results callback
     */
    final void loginBySelectResult(final HashMap<String, String> oidcParams, final SelectUserIdParam param, final ResultCallback callback) {
        // Continues from a selection result: SELECTID logs in with the chosen ID and marks the SSO
        // callback, NEWID opens sign-up with service type 10 or 80 but without link values, and
        // SELECTID_LOGOUT runs loginWithId in logout mode.
        param.isIDPWLogin();
        String linkChannelName = param.getLinkChannelName();
        String linkChannelID = param.getLinkChannelID();
        boolean linkIsRealName = param.isLinkIsRealName();
        String multiAppLinkCode = param.getMultiAppLinkCode();
        String resultCode = param.getResultCode();
        String loginID = param.getLoginID();

        if ("SELECTID".equals(resultCode)) {// 기존계정선택
            String serviceType = (linkChannelID == null && multiAppLinkCode == null) ? "11" : "81";

            LoginWithUserIdParam userIdParam = new LoginWithUserIdParam();
            userIdParam.setServiceType(serviceType);
            userIdParam.setRetry(false);
            userIdParam.setWidget(false);
            userIdParam.setShowLoadingPopup(false);
            userIdParam.setLocalAutoLogin(false);
            userIdParam.setBackground(false);
            userIdParam.setLinkChannelID(linkChannelID);
            userIdParam.setLinkChannelName(linkChannelName);
            userIdParam.setLinkIsRealName(linkIsRealName);
            userIdParam.setMultiAppLinkCode(multiAppLinkCode);
            userIdParam.setSsoLoginID(loginID);
            userIdParam.setSsoCallback(true);

            lastResult = loginWithUserId(oidcParams, userIdParam, callback);
        } else if ("NEWID".equals(resultCode)) {// 신규가입
            String serviceType = (linkChannelID == null && multiAppLinkCode == null) ? "10" : "80";
            LoginWithWebviewParam webParam = new LoginWithWebviewParam();
            webParam.setServiceType(serviceType);
            webParam.setServiceTypeChangeAble(false);
            webParam.setLoginID(null);
            webParam.setMergeLoginID(null);
            webParam.setLocalAutoLogin(false);
            webParam.setLinkChannelName(null);
            webParam.setLinkChannelID(null);
            webParam.setLinkIsRealName(false);

            lastResult = startWebLogin(oidcParams, webParam, callback);
        } else if ("SELECTID_LOGOUT".equals(resultCode)) {
            // The shared context is passed because this method receives none.
            lastResult = loginWithId(context, oidcParams, loginID, true, false, callback);
        }

        if (lastResult != ResultCode.SUCCESS) {
            finishAndSendResult(callback);
        }
    }

    /**
     * Returns the list of the SSO login IDs through the callback.
     *
     * @param context      application context
     * @param oidcParams   api parameters map
     * @param callback     UI results callback
     */
    public void ssoLoginIdList(Context context, final HashMap<String, String> oidcParams, final AddedResultCallback callback) {
        // Returns the login ID list through an AddedResultCallback. Third-party apps get
        // NO_TOKENS, trusted apps ask the server through OidcLoginHandler.requestAccountList, and
        // other apps read the database and report NO_TOKENS or an initialization error when it is
        // empty.
        Logger.trackEvent(Constants.LOG_TAG, "SDK Call", "success", appName, "ssoLoginIdList");
        SdkSession.begin();


        try {
            checkAvailable(context, oidcParams, callback);

            if(isThirdPartyApp()) throw new SSOException(ResultCode.NO_TOKENS);
            if (RequestValidator.isTrustedApp(SSOInterface.context)) {
                OidcLoginHandler oidcHandler = new OidcLoginHandler(context, oidcParams, appName, new OidcLoginHandler.LoginCallback() {
                    @Override
                    public void onResult(ResultCode resultCode, HashMap<String, String> resultMap) {
                        // not used
                    }

                    @Override
                    public void onRedirect(LoginWithWebviewParam param, String loginType) {
                        // not used
                    }

                    @Override
                    public void onFallback(ResultCode resultCode, HashMap<String, String> resultMap, String loginId) {
                        // not used
                    }

                    @Override
                    public void onAccountList(ResultCode resultCode, HashMap<String, Object> resultMap, List<SSOToken> list) {
                        // The account list is sent through the callback's request first, then its
                        // tokens are cached in ssoTokenList for a later ssoAutoLogin and the
                        // result code is delivered.
                        callback.new Request(SSOInterface.context, AddedResultCallback.RequestType.SERVER_SSO_LOGIN_ID_LIST, realName).send( resultMap );
                        lastResult = resultCode;
                        extraResultMap = resultMap;
                        ssoTokenList = list;
                        finishAndSendResult(callback);
                    }
                });
                String userToken = AppUtil.getClientToken(context);
                oidcHandler.requestAccountList(userToken, realName);
            } else {
                final List<SSOToken> itemizedList = getDBHandler(SSOInterface.context).getSsoTokenList();
                if (itemizedList == null || itemizedList.size() == 0) {
                    if (sdkInitialized) {
                        throw new SSOException(ResultCode.NO_TOKENS);
                    } else {
                        throwIfNotInitialized();
                    }
                } else {
                    callback.new Request(SSOInterface.context, AddedResultCallback.RequestType.SSO_LOGIN_ID_LIST, realName );
                    lastResult = ResultCode.SUCCESS;
                    finishAndSendResult(callback);
                }
            }
        } catch(SSOException e) {
            // BUSY leaves the running operation's state, callbacks and ready flag alone.
            if (e.getResultCode() == ResultCode.BUSY) {
                sendResult(context, callback, ResultCode.BUSY);
                return;
            }
            lastResult = e.getResultCode();
            finishAndSendResult(callback);
        }
    }

    /**
     * FIDO login in the application.<br>
     * After the login is completed, the callback is called and the result is returned.
     *
     * @param context      application context
     * @param oidcParams   api parameters map
     * @param apiKey       key used in the FIDO redirect uri
     * @param callback     UI results callback
     */
    public void fidoLogin(Context context, final HashMap<String, String> oidcParams, String apiKey, String channelToken, String ssoToken, final ResultCallback callback) {
        // Starts a FIDO authorization with fresh random state and nonce and a redirect URI of the
        // form <server>/fidoRedirect/<apiKey>/token.json. On a response the code query parameter
        // of the returned location is exchanged by fidoLoginWithAuthCode; on failure the error
        // name and message form the result map and FIDO_FAILED is delivered.
        lastResult = ResultCode.SUCCESS;
        resultMap = null;
        Logger.trackEvent(Constants.LOG_TAG, "SDK Call", "success", appName, "fidoLogin");
        SdkSession.begin();

        if (!sdkInitialized) {
            if (SSOInterface.context != null && clientId != null) {
                SSOInterface.initializeSDK(SSOInterface.context, clientId, clientName, channelLogin, realName);
            }

            if (keyChangeFailed) {
                lastResult = ResultCode.KEY_CHANGE_FAILED;
            } else {
                lastResult = ResultCode.NOT_INITIALIZED;
            }
        } else if (!ready) {
            // BUSY leaves the running operation's callbacks and ready flag alone.
            sendResult(context, callback, ResultCode.BUSY);
            return;
        } else if (context == null || oidcParams == null || callback == null) {
            lastResult = makeError(ResultCode.INVALID_PARAMETER, new Exception("context:" + context + "" + oidcParams + ", callback:" + callback), null, null);
        } else {
            SSOInterface.context = context;
            ready = false;

            try {
                String redirect_uri = Constants.getServerUrl() + "/fidoRedirect/" + apiKey + "/token.json";

                RequestFIDOAuthorizeVo authorizeVo = new RequestFIDOAuthorizeVo();

                authorizeVo.state = generateRandomValue();
                authorizeVo.nonce = generateRandomValue();
                authorizeVo.redirectUri = redirect_uri;
                // RpClient is given the context cast to Activity, so this call requires an
                // Activity context.
                RpClient.requestFIDOAuthorize(((Activity) context), authorizeVo, new RpInterface.RpFidoResultCallback() {

                    @Override
                    public void onResponse(FidoResult result) {
                        Logger.debug("FidoResult:"+result);

                        String location = result.getLocation();

                        String authCode = new UrlQuerySanitizer(location).getValue("code");

                        fidoLoginWithAuthCode(oidcParams, authCode, callback);
                    }

                    @Override
                    public void onFailure(OIDCError oidcError) {
                        Logger.debug(""+oidcError);
                        resultMap = new HashMap<>();
                        resultMap.put(oidcError.getError(), oidcError.getErrorMessage());
                        lastResult = makeError(ResultCode.FIDO_FAILED, new Exception(oidcError.getErrorMessage()), null, null);
                        finishAndSendResult(callback);
                    }
                });
            }catch(Exception e){

            }

        }
        if (lastResult != ResultCode.SUCCESS) {
            finishAndSendResult(callback);
        }
    }

    /**
     * Once an RSA key is available, runs OidcLoginHandler.login with the FIDO authorization code
     * as the OIDC code; LoginResultHandler delivers the outcome.
     */
    private void fidoLoginWithAuthCode(final HashMap<String, String> oidcParams, final String authCode, final ResultCallback callback){

        final SSORequest request = new SSORequest();

        request.setOidc(oidcParams);

        lastResult = ensureRsaKeysThen(request, false, new SSOCallback() {
            @Override
            public void onSuccess2(String result, String response) {
                try {
                    ready = true;

                    LoginWithWebviewParam param = new LoginWithWebviewParam();
                    param.setServiceType("");
                    param.setIsWidget(false);
                    param.setIsBackground(false);
                    param.setOidcCode(authCode);

                    new OidcLoginHandler(SSOInterface.context, oidcParams, appName, new LoginResultHandler(callback, oidcParams)).login(param);
                } catch (SSOException e) {
                    lastResult = SSOInterface.makeError(e.getResultCode(), e, "/sso/api/v1/fidologin.do", null);
                    finishAndSendResult(callback);
                } catch (Exception e) {
                    Logger.error(Logger.getTag(), e.getMessage());
                    SSOInterface.lastResult = SSOInterface.makeError(ResultCode.UNKNOWN_ERROR, e, "/sso/api/v1/fidologin.do", null);
                    finishAndSendResult(callback);
                }
            }

            @Override
            public void onError(ResultCode error) {
                lastResult = error;
                finishAndSendResult(callback);
            }

        });
    }



    /**
     * Login or logout with the given Tmap ID.<br>
     * After it is completed, the callback is called and the result is returned.
     *
     * @param context      application context
     * @param oidcParams   api parameters map
     * @param loginId      Tmap ID
     * @param isLogout     logout or not
     * @param isLocalAutoLogin use local auto login
     * @param callback     UI result callback
     */
    protected static ResultCode loginWithId(final Context context, final HashMap<String, String> oidcParams, final String loginId, boolean isLogout, boolean isLocalAutoLogin, final ResultCallback callback) {
        // Delegates with null for the extra service type and the preloaded token.
        return loginWithToken(context, oidcParams, loginId, isLogout, isLocalAutoLogin, null, null, callback);
    }

    /**
     * Login or logout with the given Tmap ID and SSO token.<br>
     * After it is completed, the callback is called and the result is returned.
     *
     * @param context      application context
     * @param oidcParams   api parameters map
     * @param loginId      Tmap ID
     * @param isLogout     logout or not
     * @param isLocalAutoLogin use local auto login
     * @param etcServiceType service type
     * @param ssoToken     SSO token
     * @param callback     UI result callback
     */
    protected static ResultCode loginWithToken(final Context context, final HashMap<String, String> oidcParams, final String loginId, boolean isLogout, boolean isLocalAutoLogin, String etcServiceType, SSOToken ssoToken, final ResultCallback callback) {

        // Shared path for login and logout by ID: after the initialization check
        // BlockStoreHelper.reset runs, then LogoutStep continues once an RSA key is available.
        final PreferenceStore pref = new PreferenceStore(SSOInterface.context);
        if (!SSOInterface.sdkInitialized) {
            if (SSOInterface.context != null && clientId != null) {
                SSOInterface.initializeSDK(SSOInterface.context, clientId, clientName, channelLogin, realName);
            }

            if (keyChangeFailed) {
                return ResultCode.KEY_CHANGE_FAILED;
            }
            return ResultCode.NOT_INITIALIZED;
        }

        BlockStoreHelper.reset(SSOInterface.context);

        final SSORequest request = new SSORequest();
        request.setOidc(oidcParams);

        lastResult = ensureRsaKeysThen(request, false, new LogoutStep(isLogout, callback, context, pref, etcServiceType, request, ssoToken, loginId, isLocalAutoLogin));
        return lastResult;
    }

    /**
     * Returns the information for the sso token list.<br>
     *
     * @return SSO token list information.<br>
     * @hide
     */
    final String getTokenInfoString() {
        // Builds one entry per stored and extra token as sessionID,loginID,realYN, adding
        // ssoMdnId, emailVerifiedYn and mdnVerifiedYn only when non-empty, and joins entries with
        // ':'. Tokens (s1,u1,r1,m1) and (s2,u2,r2) with no verified flags give
        // "s1,u1,r1,m1:s2,u2,r2".
        StringBuffer s = new StringBuffer("");

        List<SSOToken> tokens = getDBHandler(context).getSsoTokenList();

        tokens.addAll( getDBHandler(context).getExtraSsoTokens() );

        for (int i = 0; i < tokens.size(); i++) {
            SSOToken token = tokens.get(i);
            String sessionID = token.getSessionID();

            String loginID = token.getLoginID();
            String realYN = token.getRealYN();
            String ssoMdnId = token.getSsoMdnId();
            String emailVerifiedYn = token.getEmailVerifiedYn();
            String mdnVerifiedYn = token.getMdnVerifiedYn();
            s.append(sessionID).append(",").append(loginID).append(",").append(realYN);
            if (!TextUtils.isEmpty(ssoMdnId)) {
                s.append(",").append(ssoMdnId);
            }
            if (!TextUtils.isEmpty(emailVerifiedYn)) {
                s.append(",").append(emailVerifiedYn);
            }
            if (!TextUtils.isEmpty(mdnVerifiedYn)) {
                s.append(",").append(mdnVerifiedYn);
            }
            if (i < tokens.size() - 1) {
                s.append(":"); // 구분자
            }

        }
        return s.toString();
    }

    /**
     * Login with the SSO token of the given Tmap ID.<br>
     * After the login is completed, the callback is called and the result is returned.
     *
     * @param oidcParams      api parameters map
     * @param param           login parameter
     * @param callback        UI results callback
     */
    final ResultCode loginWithUserId(HashMap<String, String> oidcParams, final LoginWithUserIdParam param, final ResultCallback callback) {
        // Passes no token, so loginWithUserIdToken loads it from the database by login ID.
        return loginWithUserIdToken(oidcParams, param, null, callback);
    }

    /**
     * Checks the login ID, takes the SSO token from the argument or the database, takes the SDK by
     * clearing ready and lets LoginStep continue once an RSA key is available. An empty login ID
     * gives INVALID_PARAMETER and no stored token gives NO_TOKENS, both before ready is cleared.
     */
    private ResultCode loginWithUserIdToken(HashMap<String, String> oidcParams, final LoginWithUserIdParam param, final SSOToken token, final ResultCallback callback) {

        String loginId = param.getSsoLoginID();
        final String serviceType  = param.getServiceType();
        final String mergeLoginID = param.getMergeLoginID();
        final String linkChannelID = param.getLinkChannelID();
        final String linkChannelName = param.getLinkChannelName();
        final boolean linkIsRealName = param.isLinkIsRealName();
        final boolean isRetry = param.isRetry();
        final boolean isWidget = param.isWidget();
        final boolean isShowLoadingPopup = param.isShowLoadingPopup();
        final boolean isLocalAutoLogin = param.isLocalAutoLogin();
        final boolean isBackground = param.isBackground();
        final boolean isAgreeProcess = param.getLinkIsAgreeProcess();
        final String multiAppLinkCode = param.getMultiAppLinkCode();
        final boolean isSsoCallback  = param.getSsoCallback();

        lastResult = ResultCode.SUCCESS;
        resultMap = null;


        if (!SSOInterface.sdkInitialized) {
            if (SSOInterface.context != null && clientId != null) {
                SSOInterface.initializeSDK(SSOInterface.context, clientId, clientName, channelLogin, realName);
            }

            if (keyChangeFailed) {
                return ResultCode.KEY_CHANGE_FAILED;
            }
            return ResultCode.NOT_INITIALIZED;
        }

        final PreferenceStore pref = new PreferenceStore(SSOInterface.context);

        if (loginId == null || "".equals(loginId)) {
            return makeError(ResultCode.INVALID_PARAMETER, new Exception("" + loginId), null, null);
        } else {

            SSOToken ssoToken = token;
            if(ssoToken == null) {
                ssoToken = getDBHandler(SSOInterface.context).getSsoTokenById(loginId, isLocalAutoLogin);
                if (ssoToken == null) return ResultCode.NO_TOKENS;
            }

            final SSORequest unifiedRequest = new SSORequest();
            unifiedRequest.setOidc(oidcParams);

            SSOInterface.ready = false;

            lastResult = ensureRsaKeysThen(unifiedRequest, false, new LoginStep(this, callback, pref, ssoToken, loginId, unifiedRequest, isLocalAutoLogin, isWidget, isBackground, serviceType, mergeLoginID, linkChannelID, multiAppLinkCode, isAgreeProcess, isShowLoadingPopup, oidcParams, linkChannelName, linkIsRealName, isSsoCallback, isRetry));
        }

        return lastResult;
    }

    /**
     * Starts the web flow with service type 40 for the given login ID through startWebLogin. Like
     * the other page entries below, it answers BUSY directly, takes the SDK once the arguments
     * pass, and finishes at once when startWebLogin does not return SUCCESS.
     */
    public void authPassword(Context context, HashMap<String, String> params, String loginId, ResultCallback callback) {
        Logger.trackEvent(Constants.LOG_TAG, "SDK Call", "success", appName, "authPassword");
        SdkSession.begin();
        if (!ready) {
            sendResult(context, callback, ResultCode.BUSY);
            return;
        }

        if (context == null || params == null || callback == null || loginId == null) {
            lastResult = makeError(ResultCode.INVALID_PARAMETER, new Exception("context:" + context + "" + params + ", callback:" + callback + "" + loginId), null, null);
        } else {
            ready = false;
            SSOInterface.context = context;

            LoginWithWebviewParam param = new LoginWithWebviewParam();
            param.setServiceType("40");
            param.setServiceTypeChangeAble(false);
            param.setLoginID(loginId);
            param.setMergeLoginID(null);
            param.setLocalAutoLogin(false);
            param.setLinkChannelName(null);
            param.setLinkChannelID(null);
            param.setLinkIsRealName(false);

            lastResult = startWebLogin(params, param, callback);
        }
        if (lastResult != ResultCode.SUCCESS) {
            finishAndSendResult(callback);
        }
    }

    /**
     * Service type 24 for the given login ID, with the same checks and finish handling as
     * authPassword.
     */
    public void changePassword(Context context, HashMap<String, String> params, String loginId, ResultCallback callback) {
        Logger.trackEvent(Constants.LOG_TAG, "SDK Call", "success", appName, "changePassword");
        SdkSession.begin();
        if (!ready) {
            sendResult(context, callback, ResultCode.BUSY);
            return;
        }

        if (context == null || params == null || callback == null || loginId == null) {
            lastResult = makeError(ResultCode.INVALID_PARAMETER, new Exception("context:" + context + "" + params + ", callback:" + callback + "" + loginId), null, null);
        } else {
            ready = false;
            SSOInterface.context = context;

            LoginWithWebviewParam param = new LoginWithWebviewParam();
            param.setServiceType("24");
            param.setServiceTypeChangeAble(false);
            param.setLoginID(loginId);
            param.setMergeLoginID(null);
            param.setLocalAutoLogin(false);
            param.setLinkChannelName(null);
            param.setLinkChannelID(null);
            param.setLinkIsRealName(false);

            lastResult = startWebLogin(params, param, callback);
        }
        if (lastResult != ResultCode.SUCCESS) {
            finishAndSendResult(callback);
        }
    }

    /**
     * Service type 70 for the given login ID, otherwise the same flow as authPassword.
     */
    public void changeToRealname(Context context, HashMap<String, String> params, String loginId, ResultCallback callback) {
        Logger.trackEvent(Constants.LOG_TAG, "SDK Call", "success", appName, "changeToRealname");
        SdkSession.begin();
        if (!ready) {
            sendResult(context, callback, ResultCode.BUSY);
            return;
        }

        if (context == null || params == null || callback == null || loginId == null) {
            lastResult = makeError(ResultCode.INVALID_PARAMETER, new Exception("context:" + context + "" + params + ", callback:" + callback + "" + loginId), null, null);
        } else {
            ready = false;
            SSOInterface.context = context;

            LoginWithWebviewParam param = new LoginWithWebviewParam();
            param.setServiceType("70");
            param.setServiceTypeChangeAble(false);
            param.setLoginID(loginId);
            param.setMergeLoginID(null);
            param.setLocalAutoLogin(false);
            param.setLinkChannelName(null);
            param.setLinkChannelID(null);
            param.setLinkIsRealName(false);

            lastResult = startWebLogin(params, param, callback);
        }
        if (lastResult != ResultCode.SUCCESS) {
            finishAndSendResult(callback);
        }
    }

    /**
     * Requires both link channel values besides the context, params and callback; the login ID may
     * be null.
     */
    public void channelInfoLogin(Context context, HashMap<String, String> params, String linkChannelName, String linkChannelID, boolean linkIsRealName, String loginId, ResultCallback callback) {
        Logger.trackEvent(Constants.LOG_TAG, "SDK Call", "success", appName, "channelInfoLogin");
        SdkSession.begin();
        if (!ready) {
            sendResult(context, callback, ResultCode.BUSY);
            return;
        }

        if (context == null || params == null || callback == null || TextUtils.isEmpty(linkChannelID) || TextUtils.isEmpty(linkChannelName)) {
            lastResult = makeError(ResultCode.INVALID_PARAMETER, new Exception("context:" + context + "" + params + ", callback:" + callback + ", linkChannelID:" + linkChannelID + ", linkChannelName:" + linkChannelName), null, null);
        } else {
            SSOInterface.context = context;

            // Without a custom tabs package the webview route is used with service type 81 when
            // any SSO token is stored and 80 otherwise; with a package, service type 85 goes
            // through loginWithWebview's custom-tab route carrying the link channel values.
            if (TextUtils.isEmpty(UnifiedHelper.getPackageName(context))) {
                RequestValidator.init(SSOInterface.context);
                ready = false;

                LoginWithWebviewParam param = new LoginWithWebviewParam();
                if (getDBHandler(context).getSsoTokenCount() > 0) {
                    param.setServiceType("81");
                } else {
                    param.setServiceType("80");
                }
                param.setServiceTypeChangeAble(false);
                param.setLoginID(loginId);
                param.setMergeLoginID(null);
                param.setLocalAutoLogin(false);
                param.setLinkChannelName(linkChannelName);
                param.setLinkChannelID(linkChannelID);
                param.setLinkIsRealName(linkIsRealName);

                lastResult = startWebLogin(params, param, callback);
            } else {
                LoginWithWebviewParam param = new LoginWithWebviewParam();
                param.setServiceType("85");
                param.setLoginID(loginId);
                param.setLinkChannelName(linkChannelName);
                param.setLinkChannelID(linkChannelID);
                param.setLinkIsRealName(linkIsRealName);

                lastResult = loginWithWebview(params, param, callback);
            }
        }
        if (lastResult != ResultCode.SUCCESS) {
            finishAndSendResult(callback);
        }
    }

    /**
     * Requires a non-empty linkChannelID and a login ID; the agree-process flag is passed on in
     * both routes.
     */
    public void channelInfoSSOAutoLogin(Context context, HashMap<String, String> params, String linkChannelID, boolean linkIsRealName, boolean linkIsAgreeProcess, String loginId, boolean isLocalAutoLogin, ResultCallback callback) {
        Logger.trackEvent(Constants.LOG_TAG, "SDK Call", "success", appName, "ssoAutoLogin");
        Logger.debug("" + loginId + ", isLocalAutoLogin=" + isLocalAutoLogin);
        SdkSession.begin();
        if (!ready) {
            sendResult(context, callback, ResultCode.BUSY);
            return;
        }

        if (context == null || params == null || callback == null || loginId == null || TextUtils.isEmpty(linkChannelID)) {
            lastResult = makeError(ResultCode.INVALID_PARAMETER, new Exception("context:" + context + "" + params + ", callback:" + callback + "" + loginId + ", linkChannelID:" + linkChannelID), null, null);
        } else {
            SSOInterface.context = context;

            // Trusted apps need any stored access token, not one for this login ID, and log in
            // directly with service type 87; other apps need a stored SSO token for the login ID
            // and continue through loginWithUserId with service type 82.
            if (RequestValidator.isTrustedApp(context)) {
                if (TextUtils.isEmpty(getDBHandler(SSOInterface.context).getAccessToken())) {
                    lastResult = ResultCode.NO_TOKENS;
                } else {
                    LoginWithWebviewParam param = new LoginWithWebviewParam();
                    param.setLoginID(loginId);
                    param.setServiceType("87");
                    param.setIsWidget(false);
                    param.setIsBackground(false);
                    param.setLinkChannelID(linkChannelID);
                    param.setLinkIsRealName(linkIsRealName);
                    param.setLinkIsAgreeProcess(linkIsAgreeProcess);

                    lastResult = loginWithWebview(params, param, callback);
                }
            } else {
                ready = false;
                if (getDBHandler(SSOInterface.context).getSsoTokenById(loginId, isLocalAutoLogin) == null) {
                    if (!sdkInitialized) {
                        if (SSOInterface.context != null && clientId != null) {
                            SSOInterface.initializeSDK(SSOInterface.context, clientId, clientName, channelLogin, realName);
                        }

                        if (keyChangeFailed) {
                            lastResult = ResultCode.KEY_CHANGE_FAILED;
                        } else {
                            lastResult = ResultCode.NOT_INITIALIZED;
                        }
                    } else {
                        lastResult = ResultCode.NO_TOKENS;
                    }
                } else {
                    LoginWithUserIdParam param = new LoginWithUserIdParam();
                    param.setSsoLoginID(loginId);
                    param.setServiceType("82");
                    param.setMergeLoginID(null);
                    param.setRetry(false);
                    param.setWidget(false);
                    param.setShowLoadingPopup(false);
                    param.setLocalAutoLogin(isLocalAutoLogin);
                    param.setBackground(false);
                    param.setLinkChannelID(linkChannelID);
                    param.setLinkIsRealName(linkIsRealName);
                    param.setLinkIsAgreeProcess(linkIsAgreeProcess);

                    lastResult = loginWithUserId(params, param, callback);
                }
            }
        }
        if (lastResult != ResultCode.SUCCESS) {
            finishAndSendResult(callback);
        }
    }

    /**
     * Service type 56 for the given login ID through startWebLogin, with the same checks and
     * finish handling as authPassword.
     */
    public void identityVerification(Context context, HashMap<String, String> params, String loginId, ResultCallback callback) {
        Logger.trackEvent(Constants.LOG_TAG, "SDK Call", "success", appName, "identityVerification");
        SdkSession.begin();
        if (!ready) {
            sendResult(context, callback, ResultCode.BUSY);
            return;
        }

        if (context == null || params == null || callback == null || loginId == null) {
            lastResult = makeError(ResultCode.INVALID_PARAMETER, new Exception("context:" + context + "" + params + ", callback:" + callback + "" + loginId), null, null);
        } else {
            ready = false;
            SSOInterface.context = context;
            lastResult = ResultCode.SUCCESS;

            LoginWithWebviewParam param = new LoginWithWebviewParam();
            param.setServiceType("56");
            param.setServiceTypeChangeAble(false);
            param.setLoginID(loginId);
            param.setMergeLoginID(null);
            param.setLocalAutoLogin(false);
            param.setLinkChannelName(null);
            param.setLinkChannelID(null);
            param.setLinkIsRealName(false);

            lastResult = startWebLogin(params, param, callback);
        }
        if (lastResult != ResultCode.SUCCESS) {
            finishAndSendResult(callback);
        }
    }

    /**
     * Service type 20 with no login ID, otherwise the same flow as authPassword.
     */
    public void joinMember(Context context, HashMap<String, String> params, ResultCallback callback) {
        Logger.trackEvent(Constants.LOG_TAG, "SDK Call", "success", appName, "joinMember");
        SdkSession.begin();
        if (!ready) {
            sendResult(context, callback, ResultCode.BUSY);
            return;
        }

        if (context == null || params == null || callback == null) {
            lastResult = makeError(ResultCode.INVALID_PARAMETER, new Exception("context:" + context + "" + params + ", callback:" + callback), null, null);
        } else {
            ready = false;
            SSOInterface.context = context;

            LoginWithWebviewParam param = new LoginWithWebviewParam();
            param.setServiceType("20");
            param.setServiceTypeChangeAble(false);
            param.setLoginID(null);
            param.setMergeLoginID(null);
            param.setLocalAutoLogin(false);
            param.setLinkChannelName(null);
            param.setLinkChannelID(null);
            param.setLinkIsRealName(false);

            lastResult = startWebLogin(params, param, callback);
        }
        if (lastResult != ResultCode.SUCCESS) {
            finishAndSendResult(callback);
        }
    }

    /**
     * Service type 55 for the given login ID, otherwise the same flow as authPassword.
     */
    public void mdnVerification(Context context, HashMap<String, String> params, String loginId, ResultCallback callback) {
        Logger.trackEvent(Constants.LOG_TAG, "SDK Call", "success", appName, "mdnVerification");
        SdkSession.begin();
        if (!ready) {
            sendResult(context, callback, ResultCode.BUSY);
            return;
        }

        if (context == null || params == null || callback == null || loginId == null) {
            lastResult = makeError(ResultCode.INVALID_PARAMETER, new Exception("context:" + context + "" + params + ", callback:" + callback + "" + loginId), null, null);
        } else {
            ready = false;
            SSOInterface.context = context;

            LoginWithWebviewParam param = new LoginWithWebviewParam();
            param.setServiceType("55");
            param.setServiceTypeChangeAble(false);
            param.setLoginID(loginId);
            param.setMergeLoginID(null);
            param.setLocalAutoLogin(false);
            param.setLinkChannelName(null);
            param.setLinkChannelID(null);
            param.setLinkIsRealName(false);

            lastResult = startWebLogin(params, param, callback);
        }
        if (lastResult != ResultCode.SUCCESS) {
            finishAndSendResult(callback);
        }
    }

    public void multiChannelInfoSSOAutoLogin(Context context, HashMap<String, String> params, String linkChannelID, String multiAppLinkCode, boolean linkIsRealName, boolean linkIsAgreeProcess, String loginId, boolean isLocalAutoLogin, AbstractResultCallback callback) {
        Logger.trackEvent(Constants.LOG_TAG, "SDK Call", "success", appName, "multiChannelInfoSSOAutoLogin");
        Logger.debug("" + loginId + ", isLocalAutoLogin=" + isLocalAutoLogin);
        SdkSession.begin();
        if (!ready) {
            sendResult(context, callback, ResultCode.BUSY);
            return;
        }

        lastResult = makeError(ResultCode.INVALID_PARAMETER, new Exception("context:" + context + "" + params + ", callback:" + callback + ", linkChannelID:" + linkChannelID + ", multiAppLinkCode:" + multiAppLinkCode), null, null);
        if (lastResult != ResultCode.SUCCESS) {
            finishAndSendResult(callback);
        }
    }

    /**
     * Service type 23 with no login ID, otherwise the same flow as authPassword.
     */
    public void resetPassword(Context context, HashMap<String, String> params, ResultCallback callback) {
        Logger.trackEvent(Constants.LOG_TAG, "SDK Call", "success", appName, "resetPassword");
        SdkSession.begin();
        if (!ready) {
            sendResult(context, callback, ResultCode.BUSY);
            return;
        }

        if (context == null || params == null || callback == null) {
            lastResult = makeError(ResultCode.INVALID_PARAMETER, new Exception("context:" + context + "" + params + ", callback:" + callback), null, null);
        } else {
            ready = false;
            SSOInterface.context = context;

            LoginWithWebviewParam param = new LoginWithWebviewParam();
            param.setServiceType("23");
            param.setServiceTypeChangeAble(false);
            param.setLoginID(null);
            param.setMergeLoginID(null);
            param.setLocalAutoLogin(false);
            param.setLinkChannelName(null);
            param.setLinkChannelID(null);
            param.setLinkIsRealName(false);

            lastResult = startWebLogin(params, param, callback);
        }
        if (lastResult != ResultCode.SUCCESS) {
            finishAndSendResult(callback);
        }
    }

    /**
     * Runs the shared web flow for the given login ID with the terms channel and offer IDs in the
     * param; the tracked label includes both IDs.
     */
    public void termsAgreement(Context context, HashMap<String, String> params, String loginId, String termsChannelId, String termsOfferId, ResultCallback callback) {
        Logger.trackEvent(Constants.LOG_TAG, "SDK Call", "success", appName, "termsAgreement, termsChannelID=" + termsChannelId + "" + termsOfferId);
        SdkSession.begin();
        if (!ready) {
            sendResult(context, callback, ResultCode.BUSY);
            return;
        }

        if (context == null || params == null || callback == null || loginId == null) {
            lastResult = makeError(ResultCode.INVALID_PARAMETER, new Exception("context:" + context + "" + params + ", callback:" + callback + "" + loginId), null, null);
        } else {
            ready = false;
            SSOInterface.context = context;

            LoginWithWebviewParam param = new LoginWithWebviewParam();
            param.setServiceType("");
            param.setServiceTypeChangeAble(false);
            param.setLoginID(loginId);
            param.setMergeLoginID(null);
            param.setLocalAutoLogin(false);
            param.setLinkChannelName(null);
            param.setLinkChannelID(null);
            param.setLinkIsRealName(false);
            param.setChannelId(termsChannelId);
            param.setTermsOfferId(termsOfferId);

            lastResult = startWebLogin(params, param, callback);
        }
        if (lastResult != ResultCode.SUCCESS) {
            finishAndSendResult(callback);
        }
    }

    /**
     * Service type 21 for the given login ID.
     */
    public void viewMember(Context context, HashMap<String, String> params, String loginId, ResultCallback callback) {
        Logger.trackEvent(Constants.LOG_TAG, "SDK Call", "success", appName, "viewMember");
        SdkSession.begin();
        if (!ready) {
            sendResult(context, callback, ResultCode.BUSY);
            return;
        }

        if (context == null || params == null || callback == null || loginId == null) {
            lastResult = makeError(ResultCode.INVALID_PARAMETER, new Exception("context:" + context + "" + params + ", callback:" + callback + "" + loginId), null, null);
        } else {
            ready = false;
            SSOInterface.context = context;

            LoginWithWebviewParam param = new LoginWithWebviewParam();
            param.setServiceType("21");
            param.setServiceTypeChangeAble(false);
            param.setLoginID(loginId);
            param.setMergeLoginID(null);
            param.setLocalAutoLogin(false);
            param.setLinkChannelName(null);
            param.setLinkChannelID(null);
            param.setLinkIsRealName(false);

            // session_token is moved out of the caller's map into the param, so it is not sent
            // among the OIDC params; an empty value is dropped.
            String sessionToken = params.get("session_token");
            params.remove("session_token");
            if (!TextUtils.isEmpty(sessionToken)) {
                param.setSessionToken(sessionToken);
            }

            lastResult = startWebLogin(params, param, callback);
        }
        if (lastResult != ResultCode.SUCCESS) {
            finishAndSendResult(callback);
        }
    }

    /**
     * Service type 26; session_token is handled as in viewMember.
     */
    public void viewMemberSecurity(Context context, HashMap<String, String> params, String loginId, ResultCallback callback) {
        Logger.trackEvent(Constants.LOG_TAG, "SDK Call", "success", appName, "viewMemberSecurity");
        SdkSession.begin();
        if (!ready) {
            sendResult(context, callback, ResultCode.BUSY);
            return;
        }

        if (context == null || params == null || callback == null || loginId == null) {
            lastResult = makeError(ResultCode.INVALID_PARAMETER, new Exception("context:" + context + "" + params + ", callback:" + callback + "" + loginId), null, null);
        } else {
            ready = false;
            SSOInterface.context = context;

            LoginWithWebviewParam param = new LoginWithWebviewParam();
            param.setServiceType("26");
            param.setServiceTypeChangeAble(false);
            param.setLoginID(loginId);
            param.setMergeLoginID(null);
            param.setLocalAutoLogin(false);
            param.setLinkChannelName(null);
            param.setLinkChannelID(null);
            param.setLinkIsRealName(false);

            String sessionToken = params.get("session_token");
            params.remove("session_token");
            if (!TextUtils.isEmpty(sessionToken)) {
                param.setSessionToken(sessionToken);
            }

            lastResult = startWebLogin(params, param, callback);
        }
        if (lastResult != ResultCode.SUCCESS) {
            finishAndSendResult(callback);
        }
    }

    /**
     * Service type 59 for the given login ID.
     */
    public void viewMembershipInfo(Context context, HashMap<String, String> params, String loginId, ResultCallback callback) {
        Logger.trackEvent(Constants.LOG_TAG, "SDK Call", "success", appName, "viewMembershipInfo");
        SdkSession.begin();
        if (!ready) {
            sendResult(context, callback, ResultCode.BUSY);
            return;
        }

        if (context == null || params == null || callback == null || loginId == null) {
            lastResult = makeError(ResultCode.INVALID_PARAMETER, new Exception("context:" + context + "" + params + ", callback:" + callback + "" + loginId), null, null);
        } else {
            ready = false;
            SSOInterface.context = context;

            LoginWithWebviewParam param = new LoginWithWebviewParam();
            param.setServiceType("59");
            param.setServiceTypeChangeAble(false);
            param.setLoginID(loginId);
            param.setMergeLoginID(null);
            param.setLocalAutoLogin(false);
            param.setLinkChannelName(null);
            param.setLinkChannelID(null);
            param.setLinkIsRealName(false);

            lastResult = startWebLogin(params, param, callback);
        }
        if (lastResult != ResultCode.SUCCESS) {
            finishAndSendResult(callback);
        }
    }

    /**
     * Opens /auth/viewwebpage.do in SSOActivity with the given service type in the request body
     * and maps the page's reply to a ResultCode; unlike the other entries it does not begin an
     * SdkSession.
     */
    public void viewWebPage(Context context, HashMap<String, String> params, String serviceType, final ResultCallback callback) {
        Logger.trackEvent(Constants.LOG_TAG, "SDK Call", "success", appName, "viewWebPage");
        if (!ready) {
            sendResult(context, callback, ResultCode.BUSY);
            return;
        }

        if (context != null && params != null && callback != null) {
            ready = false;
            SSOInterface.context = context;

            new PreferenceStore(context);
            SSORequest request = new SSORequest();
            request.setOidc(params);
            request.setClientType("ANDROID");
            request.getDeviceInfo().setImei(AppUtil.getImei(SSOInterface.context));
            request.getDeviceInfo().setDeviceId(AppUtil.getDeviceId(SSOInterface.context, true));
            request.getDeviceInfo().setAppName(appName);
            request.getBodyData().setServiceType(serviceType);
            new HttpClient(SSOInterface.context).setBody(request.getJsonString());

            lastResult = openWebPage(request, "/auth/viewwebpage.do", params, new SSOCallback() {
                @Override
                public void onError(ResultCode error) {
                    SSOInterface.lastResult = error;
                    finishAndSendResult(callback);
                }

                @Override
                public void onSuccess2(String result, String response) {
                    HashMap<String, String> responseMap = null;
                    SSOInterface.resultMap = null;
                    SSOInterface.lastResult = ResultCode.SUCCESS;
                    // On the expected code the body is read as a JSON map: a non-empty error gives
                    // SERVER_ERROR with that map as the result, no error gives SUCCESS, and an
                    // unreadable or null body gives EMPTY_RESULT. CANCEL, SSL_VERIFY_FAIL and FAIL
                    // map to their own codes and anything else to EMPTY_RESULT.
                    if ("".equals(result)) {
                        try {
                            responseMap = JsonUtil.fromJson(response, HashMap.class);
                        } catch (Exception e) {
                            SSOInterface.lastResult = ResultCode.EMPTY_RESULT;
                        }
                        if (responseMap != null) {
                            if (responseMap.containsKey("error") && !"".equals(responseMap.get("error"))) {
                                SSOInterface.lastResult = ResultCode.SERVER_ERROR;
                                SSOInterface.resultMap = responseMap;
                            } else {
                                SSOInterface.lastResult = ResultCode.SUCCESS;
                            }
                        } else {
                            SSOInterface.lastResult = ResultCode.EMPTY_RESULT;
                        }
                    } else if ("CANCEL".equals(result)) {
                        SSOInterface.lastResult = ResultCode.CANCELED;
                    } else if ("SSL_VERIFY_FAIL".equals(result)) {
                        SSOInterface.lastResult = ResultCode.SSL_VERIFY_FAIL;
                    } else if ("FAIL".equals(result)) {
                        SSOInterface.lastResult = ResultCode.REQUEST_FAILED;
                    } else {
                        SSOInterface.lastResult = ResultCode.EMPTY_RESULT;
                    }
                    finishAndSendResult(callback);
                }
            });
            if (lastResult != ResultCode.SUCCESS) {
                finishAndSendResult(callback);
            }
            return;
        }
        // A null context, params or callback reaches here and is delivered as INVALID_PARAMETER.
        lastResult = makeError(ResultCode.INVALID_PARAMETER, new Exception("context:" + context + "" + params + ", callback:" + callback), null, null);
        finishAndSendResult(callback);
    }

}
