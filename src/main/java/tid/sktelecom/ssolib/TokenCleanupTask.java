/*
 * Deletes the stored SSO token for the last SSOToken in the list, with local auto-login on when
 * its flag is "Y" in any case, then logs the login ID.
 */
package tid.sktelecom.ssolib;

import java.util.ArrayList;

import rk.Logger;
import tid.sktelecom.ssolib.model.SSOToken;

class TokenCleanupTask implements Runnable {
	final AuthorizeCallback owner;
	final ArrayList tokens;

	TokenCleanupTask(AuthorizeCallback authorizeCallback, ArrayList _tokens) {
		owner = authorizeCallback;
		tokens = _tokens;
	}

	@Override
	public void run() {
		// The last element must be an SSOToken. An empty list throws.
		SSOToken ssoToken = (SSOToken)tokens.get(tokens.size()-1);
		SSOInterface.getDBHandler(SSOInterface.context).deleteSSOToken(ssoToken.getLoginID(), "Y".equalsIgnoreCase(ssoToken.getLocalAutoLoginYn()));
		Logger.debug(Logger.getTag(), "회원가입 토큰 삭제 : loginId:" + ssoToken.getLoginID());
	}
}
