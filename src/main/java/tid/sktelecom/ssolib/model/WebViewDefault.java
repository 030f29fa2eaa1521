/*
 * Turns a web page's request to open or close a sub web view into a WebViewType value.
 * "openWebview" gives the open type, plus the url and title read from the URL-decoded JSON in the
 * second argument. "closeWebview" gives the close type only, and any other name leaves the type
 * null. The remaining interface methods return fixed values: an empty app list, no callback
 * result, failure and no callback.
 */
package tid.sktelecom.ssolib.model;

import android.net.Uri;

import org.json.JSONObject;

import util.Logger;

public class WebViewDefault implements WebViewType {

    public static final String ACCOUNT_TYPE_GOOGLE = "com.google";
    public static final String ACCOUNT_NAME_GOOGLE = "google";

    private SUB_WEBVIEW_TYPE subWebViewType;
    private String accountUrl;

    private String accountTitle;

    public WebViewDefault(String webViewType, String accountJson){
        if("openWebview".equals(webViewType)){
            subWebViewType = SUB_WEBVIEW_TYPE.OPEN_SUB_WEBVIEW;

            // A parse failure is only logged, so the open type stays set while url and title stay
            // null; a missing key likewise leaves that field null.
            String decodeJson = Uri.decode(accountJson);
            try {
                JSONObject data = new JSONObject(decodeJson);
                if(data.has("url"))
                    accountUrl = data.getString("url");
                if(data.has("title"))
                    accountTitle = data.getString("title");

            }catch (Exception e){
                Logger.warn(Logger.getTag(), e.getMessage());
            }
        } else if ("closeWebview".equals(webViewType)){
            subWebViewType = SUB_WEBVIEW_TYPE.CLOSE_SUB_WEBVIEW;
        } else {
            Logger.info(Logger.getTag(), "not support webViewType");
        }
    }

    @Override
    public WebViewType.SUB_WEBVIEW_TYPE getWebViewType() {
        return subWebViewType;
    }

    @Override
    public String getAccountUrl() {
        return accountUrl;
    }

    @Override
    public String getAccountTitle() {
        return accountTitle;
    }

    @Override
    public String[] getAccountApp(){
        // An empty array rather than null, so callers can loop over it without a null check.
        return new String[0];
    }

    @Override
    public String getCallbackResult() {
        return null;
    }

    @Override
    public boolean getIsSuccess() {
        return false;
    }

    @Override
    public boolean shouldWebViewCallback() {
        return false;
    }
}
