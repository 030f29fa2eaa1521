/*
 * Once the preparation step reports "OK", loads the stored credential for loginId: an access token
 * when RequestValidator selects access-token mode, otherwise the SSO token. The credential is
 * encrypted with a CryptoHelper, that helper's encoded key is wrapped with the server RSA public
 * key kept in preferences, and the request is filled in, checked as "2004" and posted to
 * ssovalidate.do. Every failure path sets lastResult and calls finishAndSendResult before
 * returning. A sent request is answered through ValidateCallback.
 */
package tid.sktelecom.ssolib;

import android.content.Context;
import android.text.TextUtils;

import java.security.PublicKey;

import rk.CryptoHelper;
import rk.Logger;
import rk.AppUtil;
import rk.RequestValidator;
import rk.RsaKeyUtil;
import tid.sktelecom.ssolib.http.HttpClient;
import tid.sktelecom.ssolib.http.HttpResponseHandler;
import tid.sktelecom.ssolib.model.SSORequest;
import tid.sktelecom.ssolib.model.SSOToken;
import tid.sktelecom.ssolib.repository.PreferenceStore;

/**
 * 저장된 토큰을 암호화하여 ssovalidate 요청을 보내는 콜백.
 */
class SsoValidateListener implements SSOInterface.SSOCallback {

	final SSOInterface ssoInterface;
	final SSOInterface.ResultCallback callback;
	final Context context;
	final String loginId;
	final boolean localAutoLogin;
	final PreferenceStore preferenceStore;
	final SSORequest request;
	final long startTime;

	SsoValidateListener(SSOInterface ssoing, SSOInterface.ResultCallback resultCallback, Context context,
						String loginId, boolean localAutoLogin, PreferenceStore preferenceStore,
						SSORequest request, long startTime) {
		ssoInterface = ssoing;
		callback = resultCallback;
		this.context = context;
		this.loginId = loginId;
		this.localAutoLogin = localAutoLogin;
		this.preferenceStore = preferenceStore;
		this.request = request;
		this.startTime = startTime;
	}

	@Override
	public void onError(ResultCode resultCode) {
		SSOInterface.lastResult = resultCode;
		SSOInterface.finishAndSendResult(callback);
	}

	@Override
	public void onSuccess2(String transactionID, String refreshToken) {
		if(!"OK".equals(transactionID)) {
			SSOInterface.lastResult = ResultCode.PREPARE_FAIL;
			SSOInterface.finishAndSendResult(callback);
			return;
		}

		String accessToken = null;
		SSOToken ssoToken = null;

		// Read in both modes, so in SSO-token mode a stored access token is still encrypted and
		// sent alongside the SSO token.
		accessToken = SSOInterface.getDBHandler(context).getAccessToken(loginId);

		// access token 방식이면 SSO 토큰 없이 access token만 검증한다
		if(RequestValidator.useAccessToken(SSOInterface.context)) {
			if( TextUtils.isEmpty(accessToken) ) {
				SSOInterface.lastResult = ResultCode.NO_TOKEN;
				SSOInterface.finishAndSendResult(callback);
				return;
			}
		}
		else {
			ssoToken = SSOInterface.getDBHandler(SSOInterface.context).getSSOToken(loginId, localAutoLogin);
			if(ssoToken==null) {
				SSOInterface.lastResult = ResultCode.NO_TOKEN;
				SSOInterface.finishAndSendResult(callback);
				return;
			}
		}

		// Any exception while building the key or encrypting ends the call with ENCRYPT_FAIL. The
		// modulus and exponent fall back to empty strings when preferences lack them.
		String aesKey = "";
		try {
			CryptoHelper cryptoHelper = new CryptoHelper(null);
			String modulus = preferenceStore.getString("PREF_RSA_MODULUS", "");
			String exponent = preferenceStore.getString("PREF_RSA_EXPONENT", "");
			PublicKey rsaPubKey = RsaKeyUtil.makePublicKey(modulus, exponent);
			if(!TextUtils.isEmpty(accessToken)) {
				String encryptedAccessToken = cryptoHelper.encrypt(accessToken);
				request.getBodyData().setAccessToken(encryptedAccessToken);
			}
			if(ssoToken!=null) {
				String sso_encrypted_token = ssoToken.getSSOToken();
				sso_encrypted_token = cryptoHelper.encrypt(sso_encrypted_token);
				request.getBodyData().setSSOSessionID(ssoToken.getSessionID());
				request.getBodyData().setSSOToken(sso_encrypted_token);
			}
			// 세션 키는 서버 RSA 공개키로 암호화해 전달한다
			aesKey = cryptoHelper.getEncodedKey();
			aesKey = RsaKeyUtil.encrypt(aesKey, rsaPubKey);
		}
		catch(Exception e) {
			Logger.error(e.getMessage());
			ResultCode returnCode = ResultCode.ENCRYPT_FAIL;
			SSOInterface.lastResult = SSOInterface.makeError(returnCode, e, null, loginId);
			SSOInterface.finishAndSendResult(callback);
			return;
		}

		request.setClientType("ANDROID");

		request.getDeviceInfo().setImei(AppUtil.getImei(SSOInterface.context));
		request.getDeviceInfo().setDeviceId(AppUtil.getDeviceId(SSOInterface.context, true));
		request.getDeviceInfo().setAppName(SSOInterface.appName);

		request.getBodyData().setSessionKey(aesKey);
		// The key ID is null when it was never stored.
		request.getBodyData().setKID(preferenceStore.getString("PREF_RSA_KID", null));
		request.getBodyData().setLocalAutoLoginYN(localAutoLogin ? "Y" : "N");

		boolean validationResult = RequestValidator.isValid(request, "2004");

		// A failed check ends with INVALID_REQUEST and no network call.
		if(!validationResult) {
			SSOInterface.lastResult = ResultCode.INVALID_REQUEST;
			SSOInterface.finishAndSendResult(callback);
			return;
		}

		HttpClient http = new HttpClient(SSOInterface.context);
		String JSONParam = request.getJsonString();
		http.setBody(JSONParam);
		// ValidateCallback gets this listener and the plaintext access token, which may be null in
		// SSO-token mode.
		http.send("/sso/api/v1/ssovalidate.do", HttpClient.SendType.SEND_TYPE_JSON, new HttpResponseHandler(new ValidateCallback(this, accessToken)));

	}
}
