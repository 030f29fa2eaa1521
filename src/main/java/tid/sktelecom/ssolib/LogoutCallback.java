/*
 * Finishes a logout after the /sso/api/v1/ssologout.do call and counts both a reply and an error
 * as SUCCESS. On a reply it deletes the stored access token when one was used and updates local
 * auto-login for a sent SSO token. isClose then picks finishAndSendResult or finishWithResult.
 */
package tid.sktelecom.ssolib;

import android.text.TextUtils;

import util.Logger;
import tid.sktelecom.ssolib.http.HttpCallback;
import tid.sktelecom.ssolib.model.SSOToken;

class LogoutCallback extends HttpCallback {

	final LogoutStep logoutStep;
	/**
	 * The SSO token that was sent; null when an access token was used or none was found.
	 */
	final SSOToken token;

	LogoutCallback(LogoutStep logoutStep, SSOToken token) {
		this.logoutStep = logoutStep;
		this.token = token;
	}

	@Override
	public void onResult(String host, String jsonResponse) {
		// Clears the client handle LogoutStep stored after send; the host and body are not
		// examined.
		SSOInterface.currentRequest = null;
		SSOInterface.lastResult = ResultCode.SUCCESS;
		if(TextUtils.isEmpty(logoutStep.accessToken) == false) {
			SSOInterface.getDBHandler(SSOInterface.context).deleteAccessTokenById(logoutStep.loginId);
		}

		if(token != null) {
			SSOInterface.getDBHandler(SSOInterface.context).setLocalAutoLogin(logoutStep.loginId, logoutStep.localAutoLogin);
			// 토큰 동기화 해제 요청
			if(logoutStep.localAutoLogin == false) {
				// The code 2 sync uses the token's own login id, not logoutStep.loginId.
				SSOInterface.getSyncTokenManager(SSOInterface.context).requestSync(new Object[]{2, token.getLoginID()});
			}
		}
		Logger.logDebug("logout isClose : " + logoutStep.isClose);
		if (logoutStep.isClose) {
			SSOInterface.finishAndSendResult(logoutStep.callback);
		} else {
			SSOInterface.finishWithResult(logoutStep.context, logoutStep.callback, SSOInterface.lastResult);
		}
	}

	@Override
	public void onError(ResultCode resultCode) {
		// 로그아웃은 API 에러가 나도 성공으로 처리함.
		ResultCode result = SSOInterface.lastResult = ResultCode.SUCCESS;

		// Unlike onResult, the token store is left untouched here.
		if (logoutStep.isClose) {
			SSOInterface.finishAndSendResult(logoutStep.callback);
		} else {
			SSOInterface.finishWithResult(logoutStep.context, logoutStep.callback, result);
		}
	}
}
