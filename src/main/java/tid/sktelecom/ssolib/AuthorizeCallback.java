/*
 * Builds and sends the authorize request once the server key step has finished. onSuccess2 checks
 * the result and loads the stored token for loginId. It encrypts the token, credentials and access
 * token with one CryptoHelper key, and RSA-encrypts that key with the public key kept in
 * preferences. It then fills the shared SSORequest field by field according to serviceType,
 * remapping some types for channel requests. Finally it opens /auth/authorize.do with an
 * AuthorizeResultListener holding the same key. Each path that stops early, and onError, sets
 * SSOInterface.lastResult and calls finishAndSendResult.
 */
package tid.sktelecom.ssolib;

import android.net.Uri;
import android.text.TextUtils;

import java.security.PublicKey;
import java.util.ArrayList;
import java.util.HashMap;

import rk.AppUtil;
import rk.Constants;
import rk.CryptoHelper;
import rk.Logger;
import rk.RequestValidator;
import rk.RsaKeyUtil;

import tid.sktelecom.ssolib.model.LoginWithWebviewParam;
import tid.sktelecom.ssolib.model.SSORequest;
import tid.sktelecom.ssolib.model.SSOToken;
import tid.sktelecom.ssolib.repository.PreferenceStore;
import tid.sktelecom.ssolib.unified.UnifiedHelper;

/**
 * Keeps every argument of one authorize call until the server's key answer arrives and the request
 * can be built.
 */
class AuthorizeCallback implements SSOInterface.SSOCallback {

    final SSOInterface sso;
    final SSOInterface.ResultCallback callback;
    final String serviceType;
    final String loginId;
    final boolean localAutoLogin;
    final PreferenceStore prefStore;
    /**
     * id, pw and recommended_id are removed from this map once moved into the body; what remains
     * is passed to openWebPage.
     */
    final HashMap params;
    /**
     * Mutated in place by onSuccess2 and then handed to openWebPage and checked by
     * RequestValidator.
     */
    final SSORequest request;
    /**
     * When true, types 11, 12 and 1B are sent as 10, 81 and 82 as 80, and 31 as 30, and a missing
     * stored SSO token is allowed.
     */
    final boolean isChannel;
    final boolean channelAgree;
    final String userId;
    final String linkChannelId;
    final String multiAppLinkCode;
    final LoginWithWebviewParam webviewParam;
    /**
     * When true, the encrypted token-info string is not attached for types 11 and 81.
     */
    final boolean skipSsoSessions;
    final String extraValue;
    final boolean unusedFlag;

    AuthorizeCallback(SSOInterface sso,
                      SSOInterface.ResultCallback callback,
                      String serviceType, String loginId,
                      boolean localAutoLogin, PreferenceStore prefStore,
                      HashMap params,
                      SSORequest request,
                      boolean isChannel,
                      boolean channelAgree,
                      String userId, String linkChannelId,
                      String multiAppLinkCode,
                      LoginWithWebviewParam webviewParam,
                      boolean skipSsoSessions,
                      String extraValue, boolean unusedFlag) {
        this.sso = sso;
        this.callback = callback;
        this.serviceType = serviceType;
        this.loginId = loginId;
        this.localAutoLogin = localAutoLogin;
        this.prefStore = prefStore;
        this.params = params;
        this.request = request;
        this.isChannel = isChannel;
        this.channelAgree = channelAgree;
        this.userId = userId;
        this.linkChannelId = linkChannelId;
        this.multiAppLinkCode = multiAppLinkCode;
        this.webviewParam = webviewParam;
        this.skipSsoSessions = skipSsoSessions;
        this.extraValue = extraValue;
        this.unusedFlag = unusedFlag;
    }

    /**
     * No request has been built yet, so the error is only recorded and reported.
     */
    @Override
    public void onError(ResultCode error) {
        SSOInterface.lastResult = error;
        SSOInterface.finishAndSendResult(callback);
    }

    @Override
    public void onSuccess2(String result, String retCode) {

        if(!"OK".equals(result)) {
            // Without the server's public key the request cannot be built.
            SSOInterface.lastResult = SSOInterface.makeError(ResultCode.CRYPTO_ERROR, null, "/auth/api/v1/keys.do", null);
            SSOInterface.finishAndSendResult(callback);
            return;
        }

        SSOToken tokenInfo;
        Thread tokenCleanupThread = null;

        // With exactly three stored tokens, a cleanup runs in a separate thread.
        if ("20".equals(serviceType)) {
            ArrayList<SSOToken> tokenList = SSOInterface.getDBHandler(SSOInterface.context).getTokenList();
            if (3 == tokenList.size()) {
                // The task gets this callback and the same list; it runs while keys and fields are
                // prepared below and is joined before the token count is set.
                tokenCleanupThread = new Thread(new TokenCleanupTask(this, tokenList));
                tokenCleanupThread.start();
            }
        }

        // A null or empty loginId means no stored token, so ssoToken stays null and
        // token-dependent steps are skipped or fail with NO_SSO_TOKEN.
        if (loginId == null || ("").equals(loginId)){
            tokenInfo = null;
        } else {
            tokenInfo = SSOInterface.getDBHandler(SSOInterface.context).getToken(loginId, localAutoLogin);
        }

        CryptoHelper crypto;
        String ssoToken;
        String sessionKey;
        String id;
        String pw;
        String accessToken;

        try {
            // The key held by this helper, read through getKey, encrypts every value below,
            // becomes the RSA-wrapped session key, and is later given to the listener and to the
            // session-token decryption.
            crypto = new CryptoHelper(null);
            // Any exception from here to the end of the try ends the call with CRYPTO_ERROR before
            // any request field beyond id and pw is touched.
            PublicKey publicKey = RsaKeyUtil.createPublicKey(prefStore.getString("PREF_RSA_MODULUS", ""),
                    prefStore.getString("PREF_RSA_EXPONENT", ""));

            if (tokenInfo != null)
                ssoToken = crypto.encrypt(tokenInfo.getSSOToken());
            else
                ssoToken = null;

            sessionKey = RsaKeyUtil.encrypt(crypto.getKey(), publicKey);

            // id and pw leave params so they travel only encrypted in the body, never in the plain
            // parameters.
            id = (String) params.get("id");
            pw = (String) params.get("pw");
            if(id != null && id.length() > 0) {
                params.remove("id");
                request.getBodyData().setID(crypto.encrypt(id));
            }

            if (pw != null && pw.length() > 0) {
                params.remove("pw");
                request.getBodyData().setPW(crypto.encrypt(pw));
            }

            // Only types that use an access token read one from the database; others keep
            // accessToken null.
            if (RequestValidator.usesAccessToken(serviceType)) {
                accessToken = crypto.encrypt(SSOInterface.getDBHandler(SSOInterface.context).getAccessToken(loginId));
            } else {
                accessToken = null;
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
            SSOInterface.lastResult = SSOInterface.makeError(ResultCode.CRYPTO_ERROR, e, null, loginId);
            SSOInterface.finishAndSendResult(callback);
            return;
        }

        // Kept final so the listener and the session-token decryption use the same key as the
        // encrypted fields.
        final String encryptionKey = crypto.getKey();

        request.setClientType("ANDROID");
        request.getDeviceInfo().setImei(AppUtil.getImei(SSOInterface.context));
        // This device ID may be replaced by the stored one in access-token mode further down.
        request.getDeviceInfo().setDeviceId(AppUtil.getDeviceId(SSOInterface.context, true));
        request.getDeviceInfo().setAppName(SSOInterface.appName);

        String inAppBrowserInfo = UnifiedHelper.getInAppInfo(SSOInterface.context);

        try {
            // Joining waits for the cleanup so the count reflects tokens it removed; if join
            // throws, the count is simply not set.
            if (null != tokenCleanupThread) {
                tokenCleanupThread.join();
                // DB has been modified by cleanup thread...
                request.getBodyData().setSSOTokenCount(String.valueOf(SSOInterface.getDBHandler(SSOInterface.context).getTokenCount()));
            }
        } catch (Exception e) {
        }

        request.getBodyData().setLocalAutoLoginYN(localAutoLogin ? "Y" : "N");
        // Types that do not use an SSO token have session ID and token cleared so nothing left on
        // the shared request is sent.
        if (RequestValidator.usesSsoToken(serviceType)) {
            if (RequestValidator.requiresSsoToken(serviceType) && null == tokenInfo && !isChannel) {
                // A stored SSO token is required unless this is a channel request.
                SSOInterface.lastResult = ResultCode.NO_SSO_TOKEN;
                SSOInterface.finishAndSendResult(callback);
                return;
            }

            // In access-token mode the encrypted access token, plus the stored device ID when
            // present, is sent instead of session ID and token; otherwise the same session fields
            // as below are sent when a token exists.
            if (RequestValidator.usesAccessToken(serviceType)) {
                if (RequestValidator.isAccessTokenMode(SSOInterface.context)) {
                    if (!TextUtils.isEmpty(accessToken)) {
                        request.getBodyData().setAccessToken(accessToken);
                        String deviceId = SSOInterface.getDBHandler(SSOInterface.context).getDeviceId();
                        if (!TextUtils.isEmpty(deviceId)) {
                            request.getDeviceInfo().setDeviceId(deviceId);
                        }
                    }
                } else if (tokenInfo != null) {
                    request.getBodyData().setSSOSessionID(Uri.encode(tokenInfo.getSessionID()));
                    request.getBodyData().setSSOToken(Uri.encode(ssoToken));
                }
            } else if (tokenInfo != null) {
                request.getBodyData().setSSOSessionID(Uri.encode(tokenInfo.getSessionID()));
                request.getBodyData().setSSOToken(Uri.encode(ssoToken));
            }
        } else {
            request.getBodyData().setSSOSessionID(null);
            request.getBodyData().setSSOToken(null);
        }

        // The wrapped key is sent only for types that use a session key; the KID below is chosen
        // by the mapped type.
        if (RequestValidator.usesSessionKey(serviceType))
            request.getBodyData().setSessionKey(Uri.encode(sessionKey));
        else
            request.getBodyData().setSessionKey(null);

        if (RequestValidator.isSupportedServiceType(serviceType)) {

            // Example: type 12 with isChannel true is sent as 10, with isChannel false it stays
            // 12; only non-channel 81 or 82 carries the channel-agree flag.
            if (serviceType.equals("11")
                    || serviceType.equals("12")
                    || serviceType.equals("1B")) {
                request.getBodyData().setServiceType(isChannel ? "10" : serviceType);
            } else {
                if (serviceType.equals("81") || serviceType.equals("82")) {
                    request.getBodyData().setServiceType(isChannel ? "80" : serviceType);
                    if(!isChannel){
                        request.getBodyData().setChannelAgreeProcess(channelAgree ? "Y" : "N");
                    }
                } else if (serviceType.equals("31")) {
                    request.getBodyData().setServiceType(isChannel ? "30" : serviceType);
                } else {
                    request.getBodyData().setServiceType(serviceType);
                }
            }

            // From here on the mapped type in the body is checked, not serviceType, so a channel
            // request of type 11 is treated as 10.
            if (request.getBodyData().getServiceType().equals("10")
                    || request.getBodyData().getServiceType().equals("80")
                    || request.getBodyData().getServiceType().equals("30")
                    || request.getBodyData().getServiceType().equals("92")) {
                request.getBodyData().setUserDeviceName(AppUtil.getDeviceName(SSOInterface.context));
            } else {
                request.getBodyData().setUserDeviceName(null);
            }

            if (RequestValidator.usesSessionKey(request.getBodyData().getServiceType())) {
                request.getBodyData().setKID(prefStore.getString("PREF_RSA_KID", null));
            } else {
                request.getBodyData().setKID(null);
            }

            // For 30 and 31 LoginID is userId and SSOLoginID is loginId when given; for 80 LoginID
            // is loginId; other types send loginId as SSOLoginID.
            if (RequestValidator.usesLoginId(request.getBodyData().getServiceType())) {
                if (request.getBodyData().getServiceType().equals("30")
                        || request.getBodyData().getServiceType().equals("31")) {
                    request.getBodyData().setLoginID(Uri.encode(userId));

                    if (loginId != null &&  loginId.length() > 0) {
                        request.getBodyData().setSSOLoginID(Uri.encode(loginId));
                    }
                } else if (request.getBodyData().getServiceType().equals("80")) {
                    request.getBodyData().setLoginID(Uri.encode(loginId));
                } else {
                    request.getBodyData().setSSOLoginID(Uri.encode(loginId));
                }
            } else {
                request.getBodyData().setSSOLoginID(null);
            }

            if (RequestValidator.usesLinkChannel(request.getBodyData().getServiceType())) {
                if (linkChannelId != null && linkChannelId.length() > 0 )
                    request.getBodyData().setLinkChannelID(linkChannelId);

                if (multiAppLinkCode != null && multiAppLinkCode.length() > 0 )
                    request.getBodyData().setMultiAppLinkCode(multiAppLinkCode);

            }

            // id is reused for the recommended ID, which is moved from params into the body
            // unencoded.
            id = (String) params.get("recommended_id");
            if(id != null && id.length() > 0) {
                params.remove("recommended_id");
                request.getBodyData().setRecommendedID(id);
            }

            // Type 92 gets no in-app flag; others get Y when getInAppInfo returns non-null.
            if (!request.getBodyData().getServiceType().equals("92")) {
                request.getBodyData().setEnableInapp(inAppBrowserInfo != null ? "Y" : "N");
            }

            if (request.getBodyData().getServiceType().equals("35")) {
                // webviewParam is dereferenced for types 35, 26, 21 and 2A, so callers of those
                // types must supply it.
                request.getBodyData().setEncryptedCi(webviewParam.getEncryptedCi());
            }

            if (!skipSsoSessions && (request.getBodyData().getServiceType().equals("11") ||
                    request.getBodyData().getServiceType().equals("81"))) {
                // The token-info string is encrypted with the request key; an empty string adds
                // nothing, and an encryption failure ends the call with SESSION_ERROR.
                String tokenInfoString = sso.getTokenInfoString();
                try {
                    if (!TextUtils.isEmpty(tokenInfoString)) {
                        String encodedInfoString = crypto.encrypt(tokenInfoString);
                        request.getBodyData().setSSOSessions(encodedInfoString);
                    }
                } catch (Exception e) {
                    SSOInterface.lastResult = SSOInterface.makeError(ResultCode.SESSION_ERROR, e, null, loginId);
                    SSOInterface.finishAndSendResult(callback);
                    return;
                }
            }

            if ("26".equals(request.getBodyData().getServiceType()) || "21".equals(request.getBodyData().getServiceType())) {
                String siTokenCi = webviewParam.getSessionToken();
                try {
                    if (!TextUtils.isEmpty(siTokenCi)) {
                        // The session token is decoded and then decrypted with the same key as
                        // this request, and the plain value is set in the body.
                        byte[] decodedBytes = AppUtil.decode(siTokenCi);
                        String decodedInfoString = (new CryptoHelper(encryptionKey)).decrypt(decodedBytes);
                        request.getBodyData().setSessionToken(decodedInfoString);
                    }
                } catch (Exception e) {
                    Logger.error(e.getMessage());
                    SSOInterface.lastResult = SSOInterface.makeError(ResultCode.CRYPTO_ERROR, e, null, loginId);
                    SSOInterface.finishAndSendResult(callback);
                    return;
                }
            }

            if ("2A".equals(request.getBodyData().getServiceType())) {
                String termsChannelId = webviewParam.getChannelId();
                String termsOfferStlId = webviewParam.getTermsOfferId();
                request.getBodyData().setTermsChannelId(termsChannelId);
                request.getBodyData().setTermsOfferStlId(termsOfferStlId);
            }

            // Validation runs only after every field is set, against the mapped type.
            if (RequestValidator.isValid(request, request.getBodyData().getServiceType())) {
                long startTime = System.currentTimeMillis();
                // A two-slot array handed to the listener together with the start time for its own
                // result logging.
                String urlResultCode[] = new String[2];
                SSOInterface.lastResult = sso.openWebPage(request, "/auth/authorize.do", params,
                        new AuthorizeResultListener(this, encryptionKey, startTime, urlResultCode));

                // Only a failure from openWebPage is logged and finished here; on SUCCESS the
                // listener reports the outcome later.
                if (SSOInterface.lastResult != ResultCode.SUCCESS) {
                    Logger.logApiCall(Constants.API_LOG_TYPE, "API Call", "fail", SSOInterface.appName, "/auth/authorize.do" + " [" + SSOInterface.lastResult.getCode() + "]," + (System.currentTimeMillis() - startTime));
                    SSOInterface.finishAndSendResult(callback);
                }
            } else {
                SSOInterface.lastResult = ResultCode.INVALID_REQUEST;
                SSOInterface.finishAndSendResult(callback);
            }
        } else {
            Logger.debug(Logger.getTag(), "not match serviceType:" + serviceType);
            // The body type is cleared before reporting INVALID_REQUEST for a type the validator
            // does not support.
            request.getBodyData().setServiceType(null);
            SSOInterface.lastResult = SSOInterface.makeError(ResultCode.INVALID_REQUEST,
                    new Exception("not match serviceType:" + serviceType), null, null);
            SSOInterface.finishAndSendResult(callback);
        }
    }
};
