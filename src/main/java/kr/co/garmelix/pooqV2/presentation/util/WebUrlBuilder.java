/*
 * Builds the URL strings the app opens for its mobile-site, member-site and billing pages, using a
 * new android.net.Uri.Builder on each call. Mobile-site pages start from getBaseUriBuilder and
 * then append path segments. getBaseUriBuilder fills the shared query from the application,
 * UserSessionManager, AdultRestrictManager and the stored store type. Member-site and billing
 * pages list their own parameters instead. Device values come from the static app field that
 * getInstance(app) sets, so that call has to happen before any builder method. Builders whose
 * authority string carries a path all end with URLDecoder.decode, which restores that path and
 * decodes every query value except those pre-encoded with URLEncoder.
 */
package kr.co.garmelix.pooqV2.presentation.util;

import android.net.Uri;
import android.text.TextUtils;

import java.net.URLDecoder;
import java.net.URLEncoder;

import kr.co.garmelix.pooqV2.data.datasource.remote.APIConstants;
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.utils.Logger;

public class WebUrlBuilder {

    /**
     * Created on the first getInstance call and returned unchanged by every later call.
     */
    private static WebUrlBuilder instance = null;
    /**
     * Read by every builder that adds the API key, platform, partner, region or DRM values. It is
     * static and public, so the URLs use whatever was last assigned here. While it is null those
     * builders throw NullPointerException, and only the try/catch methods turn that into an empty
     * string.
     */
    public static PooqApplication app = null;

    /**
     * Stores the application in the static field rather than in an instance field, so the builders
     * read it through WebUrlBuilder.app.
     */
    private WebUrlBuilder(PooqApplication app) {
        WebUrlBuilder.app = app;
    }

    /**
     * Uses the same preference key and default as the pgname value in getBaseUriBuilder and
     * getCoverUrl, so an unset preference yields "generic".
     */
    private String getInstallStoreType() {
        return PrefMgr.INSTANCE.getString("install_store_type", "generic");
    }

    /**
     * Synchronized so that two threads cannot both see a null instance and construct it twice. The
     * app argument matters only on the first call. Later calls ignore it, so passing a different
     * application does not replace WebUrlBuilder.app.
     */
    public synchronized static WebUrlBuilder getInstance(PooqApplication app) {
        if (instance == null) {
            instance = new WebUrlBuilder(app);
        }

        return instance;
    }

    /**
     * Builds the billing payment page with its path added through appendPath, so unlike the
     * /Payment builders below the result is not decoded. Every value, returnUrl included, stays
     * percent-encoded as the builder produced it.
     */
    public String getPaymentUrl(String productid, String contenttype, String contentid, String returnUrl, String market) {

        Uri.Builder targetUrl = new Uri.Builder()
                .scheme("https")
                .authority("bill.service.example")
                .appendPath("payment")
                .appendQueryParameter("credential", UserSessionManager.getInstance().getCredential())
                .appendQueryParameter("uno", UserSessionManager.getInstance().getUserUno())
                .appendQueryParameter("productId", productid)
                .appendQueryParameter("productType", "all")
                .appendQueryParameter("deviceTypeId", "android")
                .appendQueryParameter("marketTypeId", market)
                .appendQueryParameter("targetage", AdultRestrictManager.getInstance().getTargetAgeGroup())
                .appendQueryParameter("returnUrl", returnUrl);

        // contentType and contentid are optional. TextUtils.isEmpty is true for both null and "",
        // so an empty argument leaves its parameter out of the query rather than sending it empty.
        if (!TextUtils.isEmpty(contenttype)) {
            targetUrl.appendQueryParameter("contentType", contenttype);
        }
        if (!TextUtils.isEmpty(contentid)) {
            targetUrl.appendQueryParameter("contentid", contentid);
        }
        return targetUrl.build().toString();
    }

    public String getTasteAnalysisUrl() {
        Uri.Builder targetUrl = getBaseUriBuilder();
        targetUrl.appendPath("mypooq");
        targetUrl.appendPath("taste_analysis.html");
        return targetUrl.build().toString();
    }

    public String getCoinUrl() {
        Uri.Builder targetUrl = getBaseUriBuilder();
        targetUrl.appendPath("mypooq");
        targetUrl.appendPath("coin.html");
        return targetUrl.build().toString();
    }

    public String getCouponUrl() {
        Uri.Builder targetUrl = getBaseUriBuilder();
        targetUrl.appendPath("mypooq");
        targetUrl.appendPath("coupon.html");
        return targetUrl.build().toString();
    }

    public String getVodHistoryUrl() {
        Uri.Builder targetUrl = getBaseUriBuilder();
        targetUrl.appendPath("mypooq");
        targetUrl.appendPath("use_list_vod_history.html");
        return targetUrl.build().toString();
    }

    public String getMovieHistoryUrl() {
        Uri.Builder targetUrl = getBaseUriBuilder();
        targetUrl.appendPath("mypooq");
        targetUrl.appendPath("use_list_movie_history.html");
        return targetUrl.build().toString();
    }

    public String getLikeChannelUrl() {
        Uri.Builder targetUrl = getBaseUriBuilder();
        targetUrl.appendPath("mypooq");
        targetUrl.appendPath("like_channel.html");
        return targetUrl.build().toString();
    }

    public String getLikeThemeUrl() {
        Uri.Builder targetUrl = getBaseUriBuilder();
        targetUrl.appendPath("mypooq");
        targetUrl.appendPath("like_theme.html");
        return targetUrl.build().toString();
    }

    public String getLikeMovieUrl() {
        Uri.Builder targetUrl = getBaseUriBuilder();
        targetUrl.appendPath("mypooq");
        targetUrl.appendPath("like_movie.html");
        return targetUrl.build().toString();
    }

    public String getLikeProgramUrl() {
        Uri.Builder targetUrl = getBaseUriBuilder();
        targetUrl.appendPath("mypooq");
        targetUrl.appendPath("like_program.html");
        return targetUrl.build().toString();
    }

    public String getReserveWatchUrl() {
        Uri.Builder targetUrl = getBaseUriBuilder();
        targetUrl.appendPath("mypooq");
        targetUrl.appendPath("reserve_watch.html");
        return targetUrl.build().toString();
    }

    public String getSubscriptionTicketUrl() {
        Uri.Builder targetUrl = getBaseUriBuilder();
        targetUrl.appendPath("mypooq");
        targetUrl.appendPath("subscription_ticket.html");
        return targetUrl.build().toString();
    }

    public String getMyPooqSubscriptionCoinUrl() {
        Uri.Builder targetUrl = getBaseUriBuilder();
        targetUrl.appendPath("mypooq");
        targetUrl.appendPath("subscription_coin.html");
        return targetUrl.build().toString();
    }

    public String getPackageVoucherListUrl() {
        Uri.Builder targetUrl = getBaseUriBuilder();
        targetUrl.appendPath("mypooq");
        targetUrl.appendPath("voucher_list_package.html");
        return targetUrl.build().toString();
    }

    public String getSingularVoucherListUrl() {
        Uri.Builder targetUrl = getBaseUriBuilder();
        targetUrl.appendPath("mypooq");
        targetUrl.appendPath("voucher_list_singular.html");
        return targetUrl.build().toString();
    }

    /**
     * The notice id is appended after the shared query, so noticeId is the last query parameter;
     * the builder encodes its value.
     */
    public String getNoticeViewUrl(String id) {
        Uri.Builder targetUrl = getBaseUriBuilder();
        targetUrl.appendPath("customer");
        targetUrl.appendPath("notice_view.html");
        targetUrl.appendQueryParameter("noticeId", id);
        return targetUrl.build().toString();
    }

    /**
     * Member-site pages are built from scratch rather than from getBaseUriBuilder. They carry only
     * the values listed on each, here the target age, the session credential and the device
     * platform.
     */
    public String getAdultPinUrl() {
        Uri.Builder targetUrl = new Uri.Builder()
                .scheme("https")
                .authority("member.service.example")
                .appendPath("mobile")
                .appendPath("auth")
                .appendPath("adultpin")
                .appendQueryParameter("targetage", AdultRestrictManager.getInstance().getTargetAgeGroup())
                .appendQueryParameter("credential", UserSessionManager.getInstance().getCredential())
                .appendQueryParameter("device", app.getPlatform());

        return targetUrl.build().toString();
    }

    /**
     * settings is sent as given, next to the fixed type=pin. Unlike getAgeVerifyUrl, this page
     * sends no uno.
     */
    public String getPinVerifyUrl(String settings) {
        Uri.Builder targetUrl = new Uri.Builder()
                .scheme("https")
                .authority("member.service.example")
                .appendPath("mobile")
                .appendPath("auth")
                .appendPath("verifyage")
                .appendQueryParameter("type", "pin")
                .appendQueryParameter("settings", settings)
                .appendQueryParameter("targetage", AdultRestrictManager.getInstance().getTargetAgeGroup())
                .appendQueryParameter("credential", UserSessionManager.getInstance().getCredential())
                .appendQueryParameter("device", app.getPlatform());

        return targetUrl.build().toString();
    }

    /**
     * Delegates to buildAgencyUrlBuilder, whose authority and path both come from the caller.
     */
    public String getAgencyUrl(String authority, String path, String agencyname, String producttype, String pincode) {
        return buildAgencyUrlBuilder(authority, path, agencyname, producttype, pincode).build().toString();
    }

    /**
     * Any exception while building, such as a null WebUrlBuilder.app reached inside
     * getBaseUriBuilder, is printed and returned as an empty string, so callers must read "" as
     * failure. The other methods that return "" in a catch follow the same rule.
     */
    public String getProfileLockUrl(String profileNo) {
        try {
            Uri.Builder targetUrl = getBaseUriBuilder()
                    .appendPath("auth")
                    .appendPath("profile-lock")
                    .appendQueryParameter("profileNumber", profileNo);
            return targetUrl.build().toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getProfileSettingUrl() {
        try {
            Uri.Builder targetUrl = getBaseUriBuilder()
                    .appendPath("my")
                    .appendPath("profile-setting");
            return targetUrl.build().toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The authority string carries the /Payment path. Uri.Builder percent-encodes a slash inside
     * an authority, so the closing URLDecoder.decode is also what turns it back into a path
     * separator. Without the decode, the host part would read bill.service.example%2FPayment.
     */
    public String getProductPaymentUrl(String productId, String returnUrl) {
        // contentType and partnerUserKey are always present with empty values, so the query
        // contains ...&contentType=&uno=... marketTypeId is fixed to "generic", while pgname comes
        // from the stored store type.
        Uri.Builder targetUrl = new Uri.Builder()
                .scheme("https")
                .authority("bill.service.example/Payment")
                .appendQueryParameter("credential", URLEncoder.encode(UserSessionManager.getInstance().getCredential()))
                .appendQueryParameter("productId", productId)
                .appendQueryParameter("productType", "all")
                .appendQueryParameter("deviceTypeId", "android")
                .appendQueryParameter("marketTypeId", "generic")
                .appendQueryParameter("pgname", getInstallStoreType())
                .appendQueryParameter("contentType", "")
                .appendQueryParameter("uno", UserSessionManager.getInstance().getUserUno())
                .appendQueryParameter("targetage", AdultRestrictManager.getInstance().getTargetAgeGroup())
                .appendQueryParameter("returnUrl", URLEncoder.encode(returnUrl))
                .appendQueryParameter("partnerUserKey", "");

        // This decode also removes the builder's encoding from every query value, so each value
        // except the credential and returnUrl appears exactly as passed. URLDecoder.decode(String)
        // uses the platform default charset.
        return URLDecoder.decode(targetUrl.build().toString());
    }

    /**
     * Differs from getProductPaymentUrl in taking contentType and contentid from the caller and in
     * sending no uno. As there, credential and returnUrl are pre-encoded so they stay encoded
     * after the final decode.
     */
    public String getLoggedPaymentUrl(String productid, String contenttype, String contentid, String returnUrl) {

        Uri.Builder targetUrl = new Uri.Builder()
                .scheme("https")
                .authority("bill.service.example/Payment")
                .appendQueryParameter("credential", URLEncoder.encode(UserSessionManager.getInstance().getCredential()))
                .appendQueryParameter("productId", productid)
                .appendQueryParameter("productType", "all")
                .appendQueryParameter("deviceTypeId", "android")
                .appendQueryParameter("marketTypeId", "generic")
                .appendQueryParameter("pgname", getInstallStoreType())
                .appendQueryParameter("contentType", contenttype)
                .appendQueryParameter("contentid", contentid)
                .appendQueryParameter("targetage", AdultRestrictManager.getInstance().getTargetAgeGroup())
                .appendQueryParameter("returnUrl", URLEncoder.encode(returnUrl))
                .appendQueryParameter("partnerUserKey", "");

        return URLDecoder.decode(targetUrl.build().toString());
    }

    /**
     * Same as getLoggedPaymentUrl, plus promotionCode. The coupon, like the other values except
     * the credential and returnUrl, appears decoded in the result.
     */
    public String getPromotionPaymentUrl(String productid, String coupon, String contenttype, String contentid, String returnUrl) {
        Uri.Builder targetUrl = new Uri.Builder()
                .scheme("https")
                .authority("bill.service.example/Payment")
                .appendQueryParameter("credential", URLEncoder.encode(UserSessionManager.getInstance().getCredential()))
                .appendQueryParameter("productId", productid)
                .appendQueryParameter("promotionCode", coupon)
                .appendQueryParameter("productType", "all")
                .appendQueryParameter("deviceTypeId", "android")
                .appendQueryParameter("marketTypeId", "generic")
                .appendQueryParameter("pgname", getInstallStoreType())
                .appendQueryParameter("contentType", contenttype)
                .appendQueryParameter("contentid", contentid)
                .appendQueryParameter("targetage", AdultRestrictManager.getInstance().getTargetAgeGroup())
                .appendQueryParameter("returnUrl", URLEncoder.encode(returnUrl))
                .appendQueryParameter("partnerUserKey", "");

        return URLDecoder.decode(targetUrl.build().toString());
    }

    /**
     * Builds the same query as getLoggedContentPaymentUrl; the only difference is that the two
     * pre-encoded values are computed into locals first. Compared with getLoggedPaymentUrl, it
     * sends uno and no pgname.
     */
    public String getContentPaymentUrl(String productid, String contenttype, String contentid, String returnUrl) {
        Uri.Builder targetUrl = new Uri.Builder();
        // URLEncoder.encode(String) uses the platform default charset and turns spaces into '+'.
        // The builder encodes those characters again, so after the closing decode the value is
        // back in this URLEncoder form, e.g. "a b" ends as "a+b".
        String credential = URLEncoder.encode(UserSessionManager.getInstance().getCredential());
        String returnUrl2 = URLEncoder.encode(returnUrl);
        targetUrl.scheme("https")
                .authority("bill.service.example/Payment")
                .appendQueryParameter("credential", credential)
                .appendQueryParameter("productId", productid)
                .appendQueryParameter("productType", "all")
                .appendQueryParameter("deviceTypeId", "android")
                .appendQueryParameter("marketTypeId", "generic")
                .appendQueryParameter("contentType", contenttype)
                .appendQueryParameter("contentid", contentid)
                .appendQueryParameter("uno", UserSessionManager.getInstance().getUserUno())
                .appendQueryParameter("targetage", AdultRestrictManager.getInstance().getTargetAgeGroup())
                .appendQueryParameter("returnUrl", returnUrl2)
                .appendQueryParameter("partnerUserKey", "");

        return URLDecoder.decode(targetUrl.build().toString());
    }

    /**
     * Same parameters as getContentPaymentUrl. returnUrl is encoded before building, as there, so
     * its own query stays inside the returnUrl value after the final decode.
     */
    public String getLoggedContentPaymentUrl(String productid, String contenttype, String contentid, String returnUrl) {

        Uri.Builder targetUrl = new Uri.Builder()
                .scheme("https")
                .authority("bill.service.example/Payment")
                .appendQueryParameter("credential", URLEncoder.encode(UserSessionManager.getInstance().getCredential()))
                .appendQueryParameter("productId", productid)
                .appendQueryParameter("productType", "all")
                .appendQueryParameter("deviceTypeId", "android")
                .appendQueryParameter("marketTypeId", "generic")
                .appendQueryParameter("contentType", contenttype)
                .appendQueryParameter("contentid", contentid)
                .appendQueryParameter("uno", UserSessionManager.getInstance().getUserUno())
                .appendQueryParameter("targetage", AdultRestrictManager.getInstance().getTargetAgeGroup())
                .appendQueryParameter("returnUrl", URLEncoder.encode(returnUrl))
                .appendQueryParameter("partnerUserKey", "");

        return URLDecoder.decode(targetUrl.build().toString());
    }

    /**
     * Logged-in users get their session credential in the query. Otherwise the same page is built
     * with no credential parameter; the two builders are identical in every other parameter.
     */
    public String getQnaAskUrl() {
        if (UserSessionManager.getInstance().isLoggedIn()) {
            Uri.Builder targetUrl = new Uri.Builder()
                    .scheme("https")
                    .authority("member.service.example")
                    .appendPath("mobile")
                    .appendPath("customer")
                    .appendPath("qna")
                    .appendPath("ask")
                    .appendQueryParameter("targetage", AdultRestrictManager.getInstance().getTargetAgeGroup())
                    .appendQueryParameter("credential", UserSessionManager.getInstance().getCredential())
                    .appendQueryParameter("device", app.getPlatform());

            return targetUrl.build().toString();
        } else {
            Uri.Builder targetUrl = new Uri.Builder()
                    .scheme("https")
                    .authority("member.service.example")
                    .appendPath("mobile")
                    .appendPath("customer")
                    .appendPath("qna")
                    .appendPath("ask")
                    .appendQueryParameter("targetage", AdultRestrictManager.getInstance().getTargetAgeGroup())
                    .appendQueryParameter("device", app.getPlatform());
            return targetUrl.build().toString();
        }

    }

    /**
     * Adds the single segment alarmNoticeList after the shared query; a failure returns "".
     */
    public String getAlarmNoticeUrl() {
        try {
            Uri.Builder targetUrl = getBaseUriBuilder()
                    .appendPath("alarmNoticeList");
            return targetUrl.build().toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The authority again carries a path, and the decode restores /QuickPaymentList. The
     * credential is not pre-encoded here, so after decoding it appears exactly as the session
     * returned it. returnUrl and partnerUserKey are sent empty.
     */
    public String getQuickPaymentListUrl() {
        Uri.Builder targetUrl = new Uri.Builder()
                .scheme("https")
                .authority("bill.service.example/QuickPaymentList")
                .appendQueryParameter("credential", UserSessionManager.getInstance().getCredential())
                .appendQueryParameter("deviceTypeId", "android")
                .appendQueryParameter("partnerUserKey", "")
                .appendQueryParameter("targetage", AdultRestrictManager.getInstance().getTargetAgeGroup())
                .appendQueryParameter("returnUrl", "");

        return URLDecoder.decode(targetUrl.build().toString());
    }

    /**
     * Returns the builder unbuilt so callers can add more parameters or segments before building.
     * path() replaces any existing path rather than appending to it, and the builder encodes the
     * value as a path, keeping its slashes. The pincode is sent as given.
     */
    public Uri.Builder buildAgencyUrlBuilder(String authority, String path, String agencyname, String producttype, String pincode) {

        Uri.Builder targetUrl = new Uri.Builder()
                .scheme("https")
                .authority(authority)
                .path(path)
                .appendQueryParameter("device", app.getPlatform())
                .appendQueryParameter("agencyname", agencyname)
                .appendQueryParameter("producttype", producttype)
                .appendQueryParameter("targetage", AdultRestrictManager.getInstance().getTargetAgeGroup())
                .appendQueryParameter("pincode", pincode);

        return targetUrl;
    }

    /**
     * category becomes a query parameter after the shared query, e.g.
     * .../customer/agreement.html?apikey=...&pgname=...&category=X.
     */
    public String getAgreementUrl(String category) {
        Uri.Builder targetUrl = getBaseUriBuilder();
        targetUrl.appendPath("customer");
        targetUrl.appendPath("agreement.html");
        targetUrl.appendQueryParameter("category", category);
        return targetUrl.build().toString();
    }

    /**
     * Starts every mobile-site page with the scheme, the host and the shared query. The values are
     * read fresh on each call, so a changed login, age setting or store type shows up in the next
     * URL. Callers add path segments afterwards, and the builder still renders those before the
     * query.
     */
    public Uri.Builder getBaseUriBuilder() {
        Uri.Builder builder = new Uri.Builder();
        // adultconfirm is the inverse of shouldShowPopUp: "n" while the age pop-up should still
        // show and "y" otherwise. pooqzone comes from the session here, whereas getCoverUrl and
        // getWebUrl use getDefaultDrm.
        builder.scheme("https")
                .authority("m.service.example")
                .appendQueryParameter("apikey", app.getClientKey())
                .appendQueryParameter("credential", UserSessionManager.getInstance().getCredential())
                .appendQueryParameter("device", app.getPlatform())
                .appendQueryParameter("partner", app.getServiceName())
                .appendQueryParameter("region", app.getLanguageCode())
                .appendQueryParameter("drm", app.getDeviceDrm())
                .appendQueryParameter("targetage", AdultRestrictManager.getInstance().getTargetAgeGroup())
                .appendQueryParameter("pooqzone", UserSessionManager.getInstance().getQuaraniaOnType())
                .appendQueryParameter("adultconfirm", AdultRestrictManager.getInstance().shouldShowPopUp() ? "n" : "y");
        // pgname is appended last, so it ends the shared query and any parameters a caller adds
        // follow it.
        builder.appendQueryParameter("pgname", PrefMgr.INSTANCE.getString("install_store_type", "generic"));
        return builder;
    }

    /**
     * The account page identifies the user by uno alone and sends no credential.
     */
    public String getAccountUrl() {
        Uri.Builder targetUrl = new Uri.Builder()
                .scheme("https")
                .authority("member.service.example")
                .appendPath("mobile")
                .appendPath("account")
                .appendQueryParameter("uno", UserSessionManager.getInstance().getUserUno())
                .appendQueryParameter("targetage", AdultRestrictManager.getInstance().getTargetAgeGroup())
                .appendQueryParameter("device", app.getPlatform());
        return targetUrl.build().toString();
    }

    /**
     * Adds the single segment schedule after the shared query; a failure returns "".
     */
    public String getScheduleUrl() {
        try {
            Uri.Builder targetUrl = getBaseUriBuilder().appendPath("schedule");
            return targetUrl.build().toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Builds the same page as getMeUrl but without uno; both send the session credential.
     */
    public String getMeCredentialUrl() {
        Uri.Builder targetUrl = new Uri.Builder()
                .scheme("https")
                .authority("member.service.example")
                .appendPath("mobile")
                .appendPath("me")
                .appendQueryParameter("targetage", AdultRestrictManager.getInstance().getTargetAgeGroup())
                .appendQueryParameter("credential", UserSessionManager.getInstance().getCredential())
                .appendQueryParameter("device", app.getPlatform());
        return targetUrl.build().toString();
    }

    /**
     * The authority carries the /ProductCoin path, which the final decode restores. returnUrl is
     * not pre-encoded here, so it appears fully decoded in the result, and storeType becomes
     * marketTypeId.
     */
    public String getCoinPurchaseUrl(String returnUrl, String storeType) {
        Uri.Builder targetUrl = new Uri.Builder()
                .scheme("https")
                .authority("bill.service.example/ProductCoin")
                .appendQueryParameter("credential", UserSessionManager.getInstance().getCredential())
                .appendQueryParameter("deviceTypeId", "android")
                .appendQueryParameter("marketTypeId", storeType)
                .appendQueryParameter("targetage", AdultRestrictManager.getInstance().getTargetAgeGroup())
                .appendQueryParameter("returnUrl", returnUrl);
        return URLDecoder.decode(targetUrl.build().toString());
    }

    /**
     * Builds the verifyage page with no type or settings. Unlike getPinVerifyUrl, it sends uno.
     */
    public String getAgeVerifyUrl() {
        Uri.Builder targetUrl = new Uri.Builder()
                .scheme("https")
                .authority("member.service.example")
                .appendPath("mobile")
                .appendPath("auth")
                .appendPath("verifyage")
                .appendQueryParameter("uno", UserSessionManager.getInstance().getUserUno())
                .appendQueryParameter("targetage", AdultRestrictManager.getInstance().getTargetAgeGroup())
                .appendQueryParameter("credential", UserSessionManager.getInstance().getCredential())
                .appendQueryParameter("device", app.getPlatform());
        return targetUrl.build().toString();
    }

    public String getMeUrl() {
        Uri.Builder targetUrl = new Uri.Builder()
                .scheme("https")
                .authority("member.service.example")
                .appendPath("mobile")
                .appendPath("me")
                .appendQueryParameter("uno", UserSessionManager.getInstance().getUserUno())
                .appendQueryParameter("targetage", AdultRestrictManager.getInstance().getTargetAgeGroup())
                .appendQueryParameter("credential", UserSessionManager.getInstance().getCredential())
                .appendQueryParameter("device", app.getPlatform());
        return targetUrl.build().toString();
    }

    /**
     * The voucher pages reuse the shared query and differ only in their two path segments.
     */
    public String getVoucherRegistUrl() {
        Uri.Builder targetUrl = getBaseUriBuilder();
        targetUrl.appendPath("voucher");
        targetUrl.appendPath("regist.html");
        return targetUrl.build().toString();
    }

    /**
     * Builds getCoinPurchaseUrl's query with marketTypeId fixed to "generic".
     */
    public String getGenericCoinPurchaseUrl(String returnUrl) {
        Uri.Builder targetUrl = new Uri.Builder()
                .scheme("https")
                .authority("bill.service.example/ProductCoin")
                .appendQueryParameter("credential", UserSessionManager.getInstance().getCredential())
                .appendQueryParameter("deviceTypeId", "android")
                .appendQueryParameter("marketTypeId", "generic")
                .appendQueryParameter("targetage", AdultRestrictManager.getInstance().getTargetAgeGroup())
                .appendQueryParameter("returnUrl", returnUrl);
        return URLDecoder.decode(targetUrl.build().toString());
    }

    public String getVoucherIndexUrl() {
        Uri.Builder targetUrl = getBaseUriBuilder();
        targetUrl.appendPath("voucher");
        targetUrl.appendPath("index.html");
        return targetUrl.build().toString();
    }

    public String getConsentPromotionUrl() {
        Uri.Builder targetUrl = getBaseUriBuilder();
        targetUrl.appendPath("consent");
        targetUrl.appendPath("promotion");
        return targetUrl.build().toString();
    }

    public String getQuaraniaOnVoucherUrl() {
        Uri.Builder targetUrl = getBaseUriBuilder();
        targetUrl.appendPath("voucher");
        targetUrl.appendPath("wavveon.html");
        return targetUrl.build().toString();
    }

    /**
     * Built without the session: credential is the literal "none" and pooqzone comes from
     * getDefaultDrm, not getQuaraniaOnType. The path is added last, which Uri.Builder still places
     * before the query.
     */
    public String getCoverUrl() {
        try {
            Uri.Builder targetUrl = new Uri.Builder();
            // The parameter order differs from getBaseUriBuilder, with pooqzone placed before
            // region. The same preference value fills pgname.
            targetUrl.scheme("https")
                    .authority("m.service.example")
                    .appendQueryParameter("apikey", app.getClientKey())
                    .appendQueryParameter("credential", "none")
                    .appendQueryParameter("device", app.getPlatform())
                    .appendQueryParameter("partner", app.getServiceName())
                    .appendQueryParameter("pooqzone", app.getDefaultDrm())
                    .appendQueryParameter("region", app.getLanguageCode())
                    .appendQueryParameter("drm", app.getDeviceDrm())
                    .appendQueryParameter("targetage", AdultRestrictManager.getInstance().getTargetAgeGroup())
                    .appendQueryParameter("adultconfirm", AdultRestrictManager.getInstance().shouldShowPopUp() ? "n" : "y");
            targetUrl.appendQueryParameter("pgname", PrefMgr.INSTANCE.getString("install_store_type", "generic"));
            targetUrl.appendPath("cover");
            return targetUrl.build().toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The host and a three-segment path all go in the authority, and the final decode restores
     * their slashes. As in the coin purchase builders, returnUrl appears decoded in the result.
     */
    public String getCoinTermsUrl(String returnUrl, String storeType) {
        Uri.Builder targetUrl = new Uri.Builder()
                .scheme("https")
                .authority("m.service.example/voucher/google/terms_coin")
                .appendQueryParameter("credential", UserSessionManager.getInstance().getCredential())
                .appendQueryParameter("deviceTypeId", "android")
                .appendQueryParameter("marketTypeId", storeType)
                .appendQueryParameter("targetage", AdultRestrictManager.getInstance().getTargetAgeGroup())
                .appendQueryParameter("returnUrl", returnUrl);

        return URLDecoder.decode(targetUrl.build().toString());
    }


    /**
     * Each category is optional and checked on its own. ("a", "") gives /customer/faq/a, while
     * ("", "b") gives /customer/faq/b with no placeholder for the missing first level.
     */
    public String getFaqUrl(String category1, String category2) {
        try {
            Uri.Builder builder = getBaseUriBuilder()
                    .appendPath("customer")
                    .appendPath("faq");
            if (!TextUtils.isEmpty(category1)) {
                builder.appendPath(category1);
            }

            if (!TextUtils.isEmpty(category2)) {
                builder.appendPath(category2);
            }

            return builder.build().toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getPrivacyAgreementUrl() {
        Uri.Builder targetUrl = getBaseUriBuilder();
        targetUrl.appendPath("agreement");
        targetUrl.appendPath("pooqzone_privacy");
        return targetUrl.build().toString();
    }


    /**
     * Follows the same optional-segment rule as getFaqUrl, under customer/notice_list.
     */
    public String getNoticeListUrl(String category1, String category2) {
        try {
            Uri.Builder builder = getBaseUriBuilder()
                    .appendPath("customer")
                    .appendPath("notice_list");

            if (!TextUtils.isEmpty(category1)) {
                builder.appendPath(category1);
            }

            if (!TextUtils.isEmpty(category2)) {
                builder.appendPath(category2);
            }
            return builder.build().toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getPooqzoneAgreementUrl() {
        Uri.Builder targetUrl = getBaseUriBuilder();
        targetUrl.appendPath("agreement");
        targetUrl.appendPath("pooqzone");
        return targetUrl.build().toString();
    }

    public String getUserQnaUrl() {
        try {
            Uri.Builder builder = getBaseUriBuilder()
                    .appendPath("customer")
                    .appendPath("user_qna");
            return builder.build().toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    public String getWebUrl(String url, String credential, boolean isProtocol) {
        String protocol = "https";
        Logger.debug("getWebUrl ==== " + url);
        // Only http and https prefixes are recognised, and a url with neither keeps its text and
        // gets https. "https" is tested first because every https URL also starts with "http".
        if (url.startsWith("https")) {
            url = url.replace("https://", "");
        } else if (url.startsWith("http")) {
            url = url.replace("http://", "");
            protocol = "http";
        }

        Uri.Builder builder = new Uri.Builder();

        // With isProtocol false, the result is just the scheme and the stripped url, with no added
        // query.
        if (isProtocol) {
            // The caller's credential is used unless it is null, empty or "none" in any letter
            // case; in that case the session credential is sent. The two branches are otherwise
            // identical, and here pooqzone is getDefaultDrm rather than the session value.
            if (!TextUtils.isEmpty(credential) && !credential.equalsIgnoreCase("none")) {
                builder.scheme(protocol)
                        .encodedAuthority(url)
                        .appendQueryParameter("apikey", app.getClientKey())
                        .appendQueryParameter("device", app.getPlatform())
                        .appendQueryParameter("partner", app.getServiceName())
                        .appendQueryParameter("pooqzone", app.getDefaultDrm())
                        .appendQueryParameter("region", app.getLanguageCode())
                        .appendQueryParameter("drm", app.getDeviceDrm())
                        .appendQueryParameter("uno", UserSessionManager.getInstance().getUserUno())
                        .appendQueryParameter("targetage", AdultRestrictManager.getInstance().getTargetAgeGroup())
                        .appendQueryParameter("credential", credential);
            } else {
                builder.scheme(protocol)
                        .encodedAuthority(url)
                        .appendQueryParameter("apikey", app.getClientKey())
                        .appendQueryParameter("device", app.getPlatform())
                        .appendQueryParameter("partner", app.getServiceName())
                        .appendQueryParameter("pooqzone", app.getDefaultDrm())
                        .appendQueryParameter("region", app.getLanguageCode())
                        .appendQueryParameter("drm", app.getDeviceDrm())
                        .appendQueryParameter("uno", UserSessionManager.getInstance().getUserUno())
                        .appendQueryParameter("targetage", AdultRestrictManager.getInstance().getTargetAgeGroup())
                        .appendQueryParameter("credential", UserSessionManager.getInstance().getCredential());
            }


        } else {
            builder.scheme(protocol)
                    .encodedAuthority(url);
        }


        return builder.build().toString();
    }

    public String getDeviceHistoryUrl() {
        Uri.Builder targetUrl = getBaseUriBuilder();
        targetUrl.appendPath("my");
        targetUrl.appendPath("device-history");
        return targetUrl.build().toString();
    }

    /**
     * profileNo becomes one path segment, so the builder percent-encodes any slash in it rather
     * than adding a level.
     */
    public String getEditOneProfileUrl(String profileNo) {
        try {
            Uri.Builder targetUrl = getBaseUriBuilder()
                    .appendPath("lnbEditUserOneOfProfile")
                    .appendPath(profileNo);
            return targetUrl.build().toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getEditProfileUrl() {
        try {
            Uri.Builder targetUrl = getBaseUriBuilder()
                    .appendPath("lnbEditUserProfile");
            return targetUrl.build().toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getEventListUrl() {
        try {
            Uri.Builder targetUrl = getBaseUriBuilder()
                    .appendPath("event")
                    .appendPath("list");
            return targetUrl.build().toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The id is a single encoded path segment after event/detail; a failure returns "".
     */
    public String getEventDetailUrl(String id) {
        try {
            Uri.Builder targetUrl = getBaseUriBuilder()
                    .appendPath("event")
                    .appendPath("detail")
                    .appendPath(id);
            return targetUrl.build().toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Builds the same path as getEventBoardUrl with the id as a third, encoded segment.
     */
    public String getEventBoardDetailUrl(String id) {
        try {
            Uri.Builder targetUrl = getBaseUriBuilder()
                    .appendPath("event")
                    .appendPath("board")
                    .appendPath(id);
            return targetUrl.build().toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getEventBoardUrl() {
        try {
            Uri.Builder targetUrl = getBaseUriBuilder()
                    .appendPath("event")
                    .appendPath("board");
            return targetUrl.build().toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Like getFindPasswordUrl, this page sends the session's uno but no credential.
     */
    public String getFindIdUrl() {
        Uri.Builder targetUrl = new Uri.Builder()
                .scheme("https")
                .authority("member.service.example")
                .appendPath("mobile")
                .appendPath("find")
                .appendPath("id")
                .appendQueryParameter("uno", UserSessionManager.getInstance().getUserUno())
                .appendQueryParameter("targetage", AdultRestrictManager.getInstance().getTargetAgeGroup())
                .appendQueryParameter("device", app.getPlatform());
        return targetUrl.build().toString();
    }

    /**
     * The member site's sign-up page; like getFindIdUrl, it sends no credential.
     */
    public String getSignUpUrl() {
        Uri.Builder targetUrl = new Uri.Builder()
                .scheme("https")
                .authority("member.service.example")
                .appendPath(APIConstants.URL_MOBILE)
                .appendPath(APIConstants.URL_MOBILE_SIGN_UP)
                .appendQueryParameter("targetage", AdultRestrictManager.getInstance().getTargetAgeGroup())
                .appendQueryParameter("device", app.getPlatform());
        return targetUrl.build().toString();
    }

    public String getFindPasswordUrl() {
        Uri.Builder targetUrl = new Uri.Builder()
                .scheme("https")
                .authority("member.service.example")
                .appendPath("mobile")
                .appendPath("find")
                .appendPath("password")
                .appendQueryParameter("uno", UserSessionManager.getInstance().getUserUno())
                .appendQueryParameter("targetage", AdultRestrictManager.getInstance().getTargetAgeGroup())
                .appendQueryParameter("device", app.getPlatform());
        return targetUrl.build().toString();
    }

    /**
     * Starts from getBaseUriBuilder and then sets the scheme and authority to the values they
     * already hold. The shared query stays, and the popup parameters follow pgname.
     */
    public String getPopupUrl(String type, String cpId, String channelId, String programId, String contentId, String contentType, String isplayy, String downloadyn, String returnUrl) {

        Uri.Builder targetUrl = getBaseUriBuilder()
                .scheme("https")
                .authority("m.service.example")
                .appendPath("voucher")
                .appendPath("popup_new.html")
                .appendQueryParameter("returnUrl", returnUrl)
                .appendQueryParameter("type", type)
                .appendQueryParameter("contentid", contentId)
                .appendQueryParameter("contenttype", contentType)
                .appendQueryParameter("isplayy", isplayy)
                .appendQueryParameter("downloadyn", downloadyn);

        // cpid, programid and channelid are appended only when non-empty, in that order, whatever
        // the argument order. The popup values before them are always sent, even when null or
        // empty.
        if (!TextUtils.isEmpty(cpId)) {
            targetUrl.appendQueryParameter("cpid", cpId);
        }

        if (!TextUtils.isEmpty(programId)) {
            targetUrl.appendQueryParameter("programid", programId);
        }

        if (!TextUtils.isEmpty(channelId)) {
            targetUrl.appendQueryParameter("channelid", channelId);
        }

        return targetUrl.build().toString();
    }

    /**
     * Reads uicode from the api URL's query and uses it as a path segment, then sends the whole
     * api string as the api parameter, encoded by the builder. Uri.parse never throws, but
     * getQueryParameter throws for a non-hierarchical URI such as a mailto: string, and the catch
     * turns that into "".
     */
    public String getUiCodeListUrl(String api) {
        try {
            Uri url = Uri.parse(api);
            String uicode = url.getQueryParameter("uicode");
            Uri.Builder targetUrl = getBaseUriBuilder()
                    .appendPath("list")
                    .appendPath(uicode)
                    .appendQueryParameter("api", api);
            return targetUrl.build().toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Builds the same query as getCoinPurchaseUrl, with storeType as marketTypeId and returnUrl
     * appearing decoded.
     */
    public String getMarketCoinPurchaseUrl(String returnUrl, String storeType) {
        Uri.Builder targetUrl = new Uri.Builder()
                .scheme("https")
                .authority("bill.service.example/ProductCoin")
                .appendQueryParameter("credential", UserSessionManager.getInstance().getCredential())
                .appendQueryParameter("deviceTypeId", "android")
                .appendQueryParameter("marketTypeId", storeType)
                .appendQueryParameter("targetage", AdultRestrictManager.getInstance().getTargetAgeGroup())
                .appendQueryParameter("returnUrl", returnUrl);
        return URLDecoder.decode(targetUrl.build().toString());
    }
}
