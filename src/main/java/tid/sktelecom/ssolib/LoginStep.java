/*
 * Builds and sends the SSO login request when onSuccess2 is called with host "OK". It encrypts the
 * held SSO token, if there is one, and an RSA-wrapped session key, using the modulus, exponent and
 * key id kept in preferences. It then fills in device and body fields, limits the service type to
 * a fixed set and validates the request. The request goes to /sso/api/v1/ssologin.do with a
 * LoginCallback holding this step, a session key and the send time. A failure before sending sets
 * SSOInterface.lastResult and calls finishAndSendResult at once.
 */
package tid.sktelecom.ssolib;

import java.security.PublicKey;
import java.util.HashMap;

import util.AppUtil;
import util.CryptoHelper;
import util.Logger;
import util.RequestValidator;
import util.RsaKeyUtil;
import tid.sktelecom.ssolib.http.HttpClient;
import tid.sktelecom.ssolib.http.HttpResponseHandler;
import tid.sktelecom.ssolib.model.SSORequest;
import tid.sktelecom.ssolib.model.SSOToken;
import tid.sktelecom.ssolib.repository.PreferenceStore;

/**
 * SSO 토큰을 받아오는 요청을 날리는 콜백
 */
class LoginStep implements SSOInterface.SSOCallback {

	final SSOInterface ssoInterface;
	final SSOInterface.ResultCallback callback;
	final PreferenceStore prefs;
	/**
	 * May be null; then no token or session id is put in the body.
	 */
	final SSOToken ssoToken;
	final String loginId;
	final SSORequest request;
	final boolean localAutoLogin;
	final boolean widget;
	final boolean background;
	final String serviceType;
	final String mergeLoginId;
	final String linkChannelId;
	final String multiAppLinkCode;
	final boolean linkIsAgreeProcess;
	final boolean showLoadingPopup;
	/**
	 * Caller parameters shared with LoginCallback, which may remove qr_code from them before a web
	 * login.
	 */
	final HashMap params;
	final String linkChannelName;
	final boolean linkIsRealName;
	final boolean dontNeedSessions;
	/**
	 * True when this step was built for a retry; LoginCallback then does not retry again on
	 * RETRY_REQUIRED.
	 */
	final boolean retried;

	LoginStep(SSOInterface ssoInterface, SSOInterface.ResultCallback callback, PreferenceStore prefs, SSOToken ssoToken, String loginId, SSORequest request,
					 boolean localAutoLogin, boolean widget, boolean background, String serviceType, String mergeLoginId, String linkChannelId,
					 String multiAppLinkCode, boolean linkIsAgreeProcess, boolean showLoadingPopup, HashMap params, String linkChannelName, boolean linkIsRealName, boolean dontNeedSessions, boolean retried) {
		this.ssoInterface = ssoInterface;
		this.callback = callback;
		this.prefs = prefs;
		this.ssoToken = ssoToken;
		this.loginId = loginId;
		this.request = request;
		this.localAutoLogin = localAutoLogin;
		this.widget = widget;
		this.background = background;
		this.serviceType = serviceType;
		this.mergeLoginId = mergeLoginId;
		this.linkChannelId = linkChannelId;
		this.multiAppLinkCode = multiAppLinkCode;
		this.linkIsAgreeProcess = linkIsAgreeProcess;
		this.showLoadingPopup = showLoadingPopup;
		this.params = params;
		this.linkChannelName = linkChannelName;
		this.linkIsRealName = linkIsRealName;
		this.dontNeedSessions = dontNeedSessions;
		this.retried = retried;
	}

	@Override
	public void onError(ResultCode resultCode) {
		SSOInterface.lastResult = resultCode;
		SSOInterface.finishAndSendResult(callback);
	}

	@Override
	public void onSuccess2(String host, String keyResponse) {
		// A host other than "OK" ends the flow as NETWORK_ERROR before any request is built.
		if(!"OK".equals(host)) {
			SSOInterface.lastResult = ResultCode.NETWORK_ERROR;
			SSOInterface.finishAndSendResult(callback);
			return;
		}

		CryptoHelper helper;
		String ssoTokenData;
		String sessionKeyData;
		try {
			/*
	    			SSO 토큰을 암호화하고 session key 를 RSA 로 암호화
	    			prefs 에서 받은 모듈러스와 익스포넌트를 갖고 publicKey 생성
	    		*/
			helper = new CryptoHelper(null);
			// A missing modulus or exponent falls back to an empty string, and any exception while
			// building the key or encrypting is reported as KEY_ERROR.
			PublicKey publicKey = RsaKeyUtil.createPublicKey(prefs.getString("PREF_RSA_MODULUS", ""), prefs.getString("PREF_RSA_EXPONENT", ""));
			ssoTokenData =  (ssoToken != null ? helper.encryptToken(ssoToken.getSSOToken()) : null);
			sessionKeyData = RsaKeyUtil.encryptWithRsa(helper.generateSessionKey(), publicKey);
		} catch (Exception e) {
			Logger.logError(e.getMessage());
			SSOInterface.lastResult = SSOInterface.makeError(ResultCode.KEY_ERROR, e, null, loginId);
			SSOInterface.finishAndSendResult(callback);
			return;
		}
		// This key is the one LoginCallback uses to decrypt the token returned by the server.
		final String sessionKey = helper.generateSessionKey();

		request.setClientType("ANDROID");
		request.getDeviceInfo().setImei(AppUtil.getImei(SSOInterface.context));
		request.getDeviceInfo().setDeviceId(AppUtil.getDeviceId(SSOInterface.context, true));
		request.getDeviceInfo().setAppName(SSOInterface.appName);
		request.getBodyData().setSSOSessionID(ssoToken != null ? ssoToken.getSessionID() : null);
		request.getBodyData().setSSOToken(ssoTokenData);
		request.getBodyData().setSessionKey(sessionKeyData);
		// The key id defaults to null when absent, unlike the modulus and exponent.
		request.getBodyData().setKID(prefs.getString("PREF_RSA_KID", null));
		request.getBodyData().setLocalAutoLoginYN(localAutoLogin ? "Y" : "N");

		// The widget and background fields are only ever set to "Y"; when the flags are false they
		// are left unset.
		if(widget) {
			request.getBodyData().setIsWidget("Y");
		}
		if(background) {
			request.getBodyData().setIsBackground("Y");
		}

		// 지원하는 서비스타입이면 넣어보내고, 아니면 비워서 보낸다.
		if(!serviceType.equals("11") &&
				!serviceType.equals("12") &&
				!serviceType.equals("13") &&
				!serviceType.equals("31") &&
				!serviceType.equals("81") &&
				!serviceType.equals("82") &&
				!serviceType.equals("1B")) {
			// serviceType must not be null, since equals is called on it; any value outside 11,
			// 12, 13, 31, 81, 82 and 1B is sent as null.
			request.getBodyData().setServiceType(null);
		} else {
			request.getBodyData().setServiceType(serviceType);
		}

		// For type 31 the body login id is replaced with mergeLoginId.
		if("31".equals(request.getBodyData().getServiceType())) {
			request.getBodyData().setLoginID(mergeLoginId);
		}

		// 연동채널 토큰 요청시 필요한 추가 파라미터
		if("81".equals(request.getBodyData().getServiceType()) ||
				"82".equals(request.getBodyData().getServiceType())) {
			// Link-channel fields are added only for types 81 and 82.
			request.getBodyData().setLinkChannelID(linkChannelId);
			request.getBodyData().setMultiAppLinkCode(multiAppLinkCode);
			request.getBodyData().setChannelAgreeProcess(linkIsAgreeProcess ? "Y" : "N");
		}

		// Request 값이 유효한지 검사
		if(!RequestValidator.isValidRequest(request, serviceType)) {
			// The validator gets the original serviceType, not the body value that may have been
			// cleared.
			SSOInterface.lastResult = ResultCode.REQUEST_INVALID;
			SSOInterface.finishAndSendResult(callback);
			return;
		}

		final HttpClient httpClient = new HttpClient(SSOInterface.context);
		httpClient.setShowLoadingPopup(showLoadingPopup);
		// The body is serialized here, after every field is set.
		httpClient.setRequestBody(request.getJsonString());
		final long startTime = System.currentTimeMillis();
		// startTime is taken just before send, so LoginCallback logs the time of the network round
		// trip.
		httpClient.send("/sso/api/v1/ssologin.do", HttpClient.SendType.SEND_TYPE_JSON, new HttpResponseHandler(new LoginCallback(this, sessionKey, startTime)));
	}
}
