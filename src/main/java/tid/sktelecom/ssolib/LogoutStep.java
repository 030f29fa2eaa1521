/*
 * Builds and sends the SSO logout request when onSuccess2 gets host "OK". If an access token is
 * held, it is encrypted into the body and no SSO token is sent. Otherwise the given SSO token, or
 * one loaded through the DB handler, is encrypted together with its session id. A session key
 * wrapped with the RSA key from preferences is added, the request is validated, and the call to
 * /sso/api/v1/ssologout.do goes to LogoutCallback and is kept in SSOInterface.currentRequest.
 * isClose picks the finish method for errors and network failures, while KEY_ERROR and
 * REQUEST_INVALID always use finishAndSendResult.
 */
package tid.sktelecom.ssolib;

import android.content.Context;
import android.text.TextUtils;

import java.security.PublicKey;

import util.CryptoHelper;
import util.Logger;
import util.RequestValidator;
import util.RsaKeyUtil;
import util.AppUtil;
import tid.sktelecom.ssolib.http.HttpClient;
import tid.sktelecom.ssolib.http.HttpResponseHandler;
import tid.sktelecom.ssolib.model.SSORequest;
import tid.sktelecom.ssolib.model.SSOToken;
import tid.sktelecom.ssolib.repository.PreferenceStore;

class LogoutStep implements SSOInterface.SSOCallback {

	/**
	 * True selects finishAndSendResult; false selects finishWithResult with context.
	 */
	final boolean isClose;
	final SSOInterface.ResultCallback callback;
	final Context context;
	final PreferenceStore prefs;
	/**
	 * A non-empty value sends the access token instead of any SSO token.
	 */
	final String accessToken;
	final SSORequest request;
	final SSOToken ssoToken;
	final String loginId;
	final boolean localAutoLogin;

	LogoutStep(boolean isClose, SSOInterface.ResultCallback callback, Context context, PreferenceStore prefs, String accessToken,
					  SSORequest request, SSOToken ssoToken, String loginId, boolean localAutoLogin) {
		this.isClose = isClose;
		this.callback = callback;
		this.context = context;
		this.prefs = prefs;
		this.accessToken = accessToken;
		this.request = request;
		this.ssoToken = ssoToken;
		this.loginId = loginId;
		this.localAutoLogin = localAutoLogin;
	}

	@Override
	public void onError(ResultCode resultCode) {
		SSOInterface.lastResult = resultCode;
		if (isClose) {
			SSOInterface.finishAndSendResult(callback);
		} else {
			SSOInterface.finishWithResult(context, callback, resultCode);
		}
	}

	@Override
	public void onSuccess2(String host, String keyResponse) {
		if (!"OK".equals(host)) {
			SSOInterface.lastResult = ResultCode.NETWORK_ERROR;

			if (isClose) {
				SSOInterface.finishAndSendResult(callback);
			} else {
				SSOInterface.finishWithResult(context, callback, ResultCode.NETWORK_ERROR);
			}
			return;
		}

		// This local shadows the field and becomes the token given to LogoutCallback; it stays
		// null on the access-token path.
		SSOToken ssoToken = null;
		String sessionKeyData;
		try {
			/*
			SSO 토큰을 암호화하고 session key 를 RSA 로 암호화
			prefs 에서 받은 모듈러스와 익스포넌트를 갖고 publicKey 생성
			*/
			CryptoHelper helper = new CryptoHelper(null);
			PublicKey publicKey = RsaKeyUtil.createPublicKey(prefs.getString("PREF_RSA_MODULUS", ""),
					prefs.getString("PREF_RSA_EXPONENT", ""));

			if(TextUtils.isEmpty(accessToken) == false) {
				// Access token이 있을 경우 SSOToken 미사용
				final String accessToken = helper.encryptToken(this.accessToken);
				request.getBodyData().setAccessToken(accessToken);
				ssoToken = null;
			} else { // 기존 SSO Token 사용...
				// Uses the given token if there is one, otherwise reads the stored token for
				// loginId in the requested auto-login mode; if none is found, no token fields are
				// set.
				ssoToken = this.ssoToken == null ? SSOInterface.getDBHandler(SSOInterface.context).getSsoToken(loginId, localAutoLogin) : this.ssoToken;
				if(ssoToken != null) {
					final String ssoTokenData = helper.encryptToken(ssoToken.getSSOToken());
					request.getBodyData().setSSOSessionID(ssoToken.getSessionID());
					request.getBodyData().setSSOToken(ssoTokenData);
				}
			}
			sessionKeyData = RsaKeyUtil.encryptWithRsa(helper.generateSessionKey(), publicKey);
		} catch (Exception e) {
			Logger.logError(e.getMessage());
			// Unlike the network-error path, this uses finishAndSendResult whatever isClose is.
			SSOInterface.lastResult = SSOInterface.makeError(ResultCode.KEY_ERROR, e, "/sso/api/v1/ssologout.do", loginId);
			SSOInterface.finishAndSendResult(callback);
			return;
		}

		request.setClientType("ANDROID");
		request.getDeviceInfo().setImei(AppUtil.getImei(SSOInterface.context));
		request.getDeviceInfo().setDeviceId(AppUtil.getDeviceId(SSOInterface.context, true));
		request.getDeviceInfo().setAppName(SSOInterface.appName);
		request.getBodyData().setSessionKey(sessionKeyData);
		request.getBodyData().setKID(prefs.getString("PREF_RSA_KID", null));
		request.getBodyData().setLocalAutoLoginYN(localAutoLogin ? "Y" : "N");

		// Request 값이 유효한지 검사
		if(!RequestValidator.isValidRequest(request, "2005")) {
			// Validation here is called with the fixed value "2005" instead of a service type.
			SSOInterface.lastResult = ResultCode.REQUEST_INVALID;
			SSOInterface.finishAndSendResult(callback);
			return;
		}

		// 로그아웃
		final HttpClient httpClient = new HttpClient(SSOInterface.context);
		httpClient.setRequestBody(request.getJsonString());
		final long startTime = System.currentTimeMillis();
		httpClient.send("/sso/api/v1/ssologout.do", HttpClient.SendType.SEND_TYPE_JSON, new HttpResponseHandler(new LogoutCallback(this, ssoToken)));
		// Stored after send so that LogoutCallback.onResult can clear it.
		SSOInterface.currentRequest = httpClient;
	}
}
