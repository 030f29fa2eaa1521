/*
 * A bound Android service that exposes the ISSOService AIDL interface, so other apps can read and
 * write the shared token store and device id. Most calls identify the calling app from
 * Binder.getCallingUid and run checkAuthAndUpdate, which authenticates the caller through
 * JNIModule and records its package with today's date. They then use the DBHandler from
 * SSOInterface.getDBHandler, opened first, and log a success or failure event with the elapsed
 * time. The third-party read path works differently: it decrypts a request made for the caller,
 * requires it to be at most three seconds old and validated, and returns encrypted results.
 */
package tid.sktelecom.ssolib.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.text.ParseException;

import util.AppUtil;
import util.Constants;
import util.CryptoHelper;
import util.JsonUtil;
import util.Logger;

import tid.sktelecom.ssolib.DeviceIdCallback;
import tid.sktelecom.ssolib.ISSOService;
import tid.sktelecom.ssolib.JNIModule;
import tid.sktelecom.ssolib.RequestValidator;
import tid.sktelecom.ssolib.ResultCode;
import tid.sktelecom.ssolib.SSOInterface;
import tid.sktelecom.ssolib.model.SSOThirdPartyRequest;
import tid.sktelecom.ssolib.repository.DBHandler;

public class ReceiverService extends Service {
    /**
     * Stub methods run during a binder transaction, so Binder.getCallingUid here and in
     * checkAuthAndUpdate reports the client app's uid.
     */
    ISSOService.Stub binder = new ISSOService.Stub() {
        @Override
        public String getVersion() {
            // Returns the library version constant without any caller check.
            return Constants.VERSION;
        }

        @Override
        public boolean registerPackage(String sdkVersion){
            Logger.debug("ssoRegPackage : sdkVersion="+sdkVersion);
            long start = System.currentTimeMillis();
            Context context = getApplicationContext();

            // The store is opened before the auth check, which records the caller's package entry.
            SSOInterface.getDBHandler(context).open();

            int uid = Binder.getCallingUid();
            String callerPackageName = AppUtil.getPackageNameForUid(context, uid);
            // A uid with no resolvable package gives null, and "" replaces it so log text shows an
            // empty caller rather than the word null.
            if (callerPackageName == null) callerPackageName = "";

            boolean ret = false;
            // Registration requires exactly 1. A failed package update (0) therefore counts as
            // failure here, while the other methods reject only -1.
            int authRet = checkAuthAndUpdate(sdkVersion);
            if(authRet == 1){
                ret = true;
                String result = "receiver:"+getApplicationContext().getApplicationInfo().packageName;
                String caller = "caller:"+callerPackageName;
                long duration = System.currentTimeMillis()-start;
                Logger.logEvent(Constants.LOG_TAG, "Sync", "success", result, caller+ "_registerPackageName,"+duration+"ms");
            } else {
                String result = "receiver:"+getApplicationContext().getApplicationInfo().packageName;
                String caller = "caller:"+callerPackageName;
                long duration = System.currentTimeMillis()-start;
                Logger.logEvent(Constants.LOG_TAG, "Sync", "fail", result, caller+ "_registerPackageName,"+duration+"ms");
            }
            return ret;
        }

        @Override
        public String getTokenInfo(String loginId, String sdkVersion) {
            Logger.info("ssoGetTokenInfo", "account="+loginId+", sdkVersion="+sdkVersion);

            long start = System.currentTimeMillis();
            Context context = getApplicationContext();
            DBHandler dbHandler = SSOInterface.getDBHandler(context);
            dbHandler.open();

            int uid = Binder.getCallingUid();
            String callerPackageName = AppUtil.getPackageNameForUid(context, uid);
            if (callerPackageName == null) callerPackageName = "";

            // Only failed authentication (-1) blocks the call; a failed package update (0) still
            // returns the token.
            if (checkAuthAndUpdate(sdkVersion) < 0) {
                Logger.logEvent(Constants.LOG_TAG, "Sync", "fail", getApplicationContext().getApplicationInfo().packageName, callerPackageName+"_getTokenInfo," + (System.currentTimeMillis() - start));
                return null;
            }
            Logger.logEvent(Constants.LOG_TAG, "Sync", "success", getApplicationContext().getApplicationInfo().packageName, callerPackageName+"_getTokenInfo," + (System.currentTimeMillis() - start));
            return dbHandler.getToken(loginId);
        }

        @Override
        public String[] getTokenInfoAll(String sdkVersion) {
            Logger.info("ssoGetTokenInfoAll", "sdkVersion="+sdkVersion);
            long start = System.currentTimeMillis();
            Context context = getApplicationContext();
            DBHandler dbHandler = SSOInterface.getDBHandler(context);
            dbHandler.open();
            String ret = null;
            String[] tokens = null;

            int uid = Binder.getCallingUid();
            String callerPackageName = AppUtil.getPackageNameForUid(context, uid);
            if (callerPackageName == null) callerPackageName = "";

            if (checkAuthAndUpdate(sdkVersion) < 0) {
                Logger.logEvent(Constants.LOG_TAG, "Sync", "fail", getApplicationContext().getApplicationInfo().packageName, callerPackageName+"_getTokenInfoAll," + (System.currentTimeMillis() - start));
                return null;
            }
            // The store returns all tokens joined by '|', and the pipe is escaped because split
            // takes a regex, so "a|b" gives {"a","b"}. A null or empty string leaves tokens null,
            // so the caller gets null rather than {""}.
            ret = dbHandler.getAllTokens();
            if (ret != null && ret.length() > 0) {
                tokens = ret.split("\\|");
            }
            Logger.logEvent(Constants.LOG_TAG, "Sync", "success", "receiver:"+getApplicationContext().getApplicationInfo().packageName, "caller:"+callerPackageName+"_getTokenInfoAll,"+(System.currentTimeMillis()-start)+"ms");
            return tokens;
        }

        @Override
        public String[] getTokenInfoAllFor3rdPartyApp(String sdkVersion, String encrypted) {
            Logger.info("ssoGetTokenInfoAllFor3rdPartyApp", "sdkVersion="+sdkVersion);
            long currTime = System.currentTimeMillis();
            Context context = getApplicationContext();
            SSOInterface sso = new SSOInterface();
            // The helper is built for the calling uid. If decryption fails, the error is logged
            // and ret stays null.
            CryptoHelper crypto = new CryptoHelper(context, Binder.getCallingUid());
            String ret = null;
            String[] tokens = null;
            SSOThirdPartyRequest sstpr = null;
            try {
                ret = crypto.decrypt(encrypted);
            } catch (Exception e) {
                Logger.error(e.toString());
            }

            sstpr = JsonUtil.fromJson(ret, SSOThirdPartyRequest.class);

            // The request timestamp is in milliseconds and may trail the current time by at most
            // 3000: a timestamp of 1000 passes at time 3500 (difference 2500) but fails at 4500
            // (difference 3500).
            if (sstpr != null && (currTime - Long.parseLong(sstpr.getTimestamp())) <= 3000L) { // 3sec
                int uid = Binder.getCallingUid();
                String callerPackageName = AppUtil.getPackageNameForUid(context, uid);
                if (callerPackageName == null) callerPackageName = "";
                // RequestValidator judges the caller package against the decoded request; a
                // rejected request returns null without logging an event.
                if (RequestValidator.isValid(context, callerPackageName, sstpr)) {
                    DBHandler dbHandler = SSOInterface.getDBHandler(context);
                    dbHandler.open();
                    ret = dbHandler.getAllTokens();
                    if (ret != null && ret.length() > 0) {
                        tokens = ret.split("\\|");
                    }
                    String did = AppUtil.getDeviceId(context, false);
                    // The result is one slot longer than the token count. Slot 0 holds the
                    // encrypted device id and slots 1 to n hold the tokens in store order, so with
                    // no tokens the result is just the device id.
                    int l = (tokens == null) ? 0 : tokens.length;
                    String[] encrypts = new String[l + 1];
                    int i=0;
                    try {
                        // i is incremented before encrypt runs, so if encryption throws, slot 0
                        // stays null and the tokens still start at index 1.
                        encrypts[i++] = crypto.encrypt(did);
                    } catch (Exception e) {
                        Logger.error(e.toString());
                    }
                    Logger.logEvent(Constants.LOG_TAG, "Sync", "success", "receiver:"+getApplicationContext().getApplicationInfo().packageName, "caller:"+callerPackageName+"_getTokenInfoAllFor3rdPartyApp," + (System.currentTimeMillis() - currTime) + "ms");
                    if (tokens != null && tokens.length > 0) {
                        for (String token : tokens) {
                            try {
                                // A token that fails to encrypt leaves a null slot. The i++ after
                                // the catch keeps later tokens in their positions.
                                encrypts[i] = crypto.encrypt(token);
                                Logger.debug("_GET_3RD_, encrypted token=" + encrypts[i]);
                            } catch (Exception e) {
                                Logger.error("_GET_3RD_, " + e.toString());
                            }
                            i++;
                        }
                    }
                    return encrypts;
                } else {
                    return null;
                }
            } else {
                Logger.debug("timestamp expired !!!");
                return null;
            }
        }

        @Override
        public String syncToken(int loginType, String payload) {
            Logger.debug("ssoSyncToken");
            // Logs and returns null for any input; nothing is stored.
            return null;
        }

        @Override
        public boolean putTokenInfo(String tokenInfo, String sdkVersion){
            long start = System.currentTimeMillis();
            Context context = getApplicationContext();
            DBHandler dbHandler = SSOInterface.getDBHandler(context);
            dbHandler.open();

            int uid = Binder.getCallingUid();
            String callerPackageName = AppUtil.getPackageNameForUid(context, uid);
            if (callerPackageName == null) callerPackageName = "";

            // As in the read methods, only -1 blocks this write.
            if (checkAuthAndUpdate(sdkVersion) < 0) {
                Logger.logEvent(Constants.LOG_TAG, "Sync", "fail", getApplicationContext().getApplicationInfo().packageName, callerPackageName+"_putTokenInfo," + (System.currentTimeMillis() - start));
                return false;
            }

            Logger.info("ssoPutTokenInfo", "caller packageName:"+callerPackageName+", sdkVersion="+sdkVersion);

            boolean ret = false;
            try{
                // The limit -1 keeps trailing empty fields, so "a:b:c:d:5" splits into 5 parts and
                // "a:b:c:d:5:::" into 8. With 5 parts the last three stored values are "". Any
                // other count reads parts 5 to 7 through AppUtil.normalize. Fewer than 5 parts, 6
                // or 7 parts, a non-numeric fifth part or a null tokenInfo throws; the exception
                // is caught and logged, and the method returns false.
                String[] info = tokenInfo.split(":", -1);
                if (info.length == 5) {
                    ret = dbHandler.putToken(info[0].trim(), info[1].trim(), info[2].trim(), info[3].trim(), Long.valueOf(info[4]), false, "", "", "");
                } else {
                    ret = dbHandler.putToken(info[0].trim(), info[1].trim(), info[2].trim(), info[3].trim(), Long.valueOf(info[4]), false, AppUtil.normalize(info[5]), AppUtil.normalize(info[6]), AppUtil.normalize(info[7]));
                }

                if (ret) {
                    Logger.logEvent(Constants.LOG_TAG, "Sync", "success", "receiver:"+getApplicationContext().getApplicationInfo().packageName, ", caller:"+callerPackageName+"_putTokenInfo,"+(System.currentTimeMillis()-start)+"ms");
                } else {
                    Logger.logEvent(Constants.LOG_TAG, "Sync", "fail", "receiver:"+getApplicationContext().getApplicationInfo().packageName, "caller:"+callerPackageName+"_putTokenInfo,"+(System.currentTimeMillis()-start)+"ms");
                }
            } catch(Exception e) {
                Logger.error(e.getMessage());
            }
            return ret;
        }

        @Override
        public String[] putTokenInfoAll(String[] tokenInfos, String sdkVersion) {
            Logger.info("ssoPutTokenInfoAll", "sdkVersion="+sdkVersion);

            long start = System.currentTimeMillis();
            Context context = getApplicationContext();
            DBHandler dbHandler = SSOInterface.getDBHandler(context);
            dbHandler.open();

            int uid = Binder.getCallingUid();
            String callerPackageName = AppUtil.getPackageNameForUid(context, uid);
            if (callerPackageName == null) callerPackageName = "";

            if (checkAuthAndUpdate(sdkVersion) < 0) {
                Logger.logEvent(Constants.LOG_TAG, "Sync", "fail", getApplicationContext().getApplicationInfo().packageName, callerPackageName+"_putTokenInfoAll,"+(System.currentTimeMillis()-start));
                return null;
            }

            // The count from putTokens only chooses which event to log; the method returns null on
            // every path.
            if (dbHandler.putTokens(tokenInfos) > 0) {
                Logger.logEvent(Constants.LOG_TAG, "Sync", "success", "receiver:"+getApplicationContext().getApplicationInfo().packageName, "caller:"+callerPackageName+"_putTokenInfoAll,"+(System.currentTimeMillis()-start)+"ms");
            } else {
                Logger.logEvent(Constants.LOG_TAG, "Sync", "fail", "receiver:"+getApplicationContext().getApplicationInfo().packageName, "caller:"+callerPackageName+"_putTokenInfoAll,"+(System.currentTimeMillis()-start)+"ms");
            }
            return null;
        }

        @Override
        public boolean deleteAccount(String loginId, String sdkVersion) {
            Logger.info("ssoDeleteAccount", "tokenInfo="+loginId+", sdkVersion="+sdkVersion);

            long start = System.currentTimeMillis();
            Context context = getApplicationContext();
            DBHandler dbHandler = SSOInterface.getDBHandler(context);
            dbHandler.open();

            int uid = Binder.getCallingUid();
            String callerPackageName = AppUtil.getPackageNameForUid(context, uid);
            if (callerPackageName == null) callerPackageName = "";
            if (checkAuthAndUpdate(sdkVersion) < 0) {
                Logger.logEvent(Constants.LOG_TAG, "Sync", "fail", getApplicationContext().getApplicationInfo().packageName, callerPackageName+"_deleteToken," + (System.currentTimeMillis() - start));
                return false;
            }
            // Success or failure of the delete decides both the logged event and the return value.
            boolean ret = dbHandler.deleteToken(loginId, false);

            if (ret) {
                Logger.logEvent(Constants.LOG_TAG, "Sync", "success", "receiver:"+getApplicationContext().getApplicationInfo().packageName, "caller:"+callerPackageName+"_deleteToken,"+(System.currentTimeMillis()-start)+"ms");
            } else {
                Logger.logEvent(Constants.LOG_TAG, "Sync", "fail", "receiver:"+getApplicationContext().getApplicationInfo().packageName, "caller:"+callerPackageName+"_deleteToken,"+(System.currentTimeMillis()-start)+"ms");
            }
            return ret;
        }

        @Override
        public boolean putDeviceId(String encDID, String sdkVersion) {
            // The whole body sits in the try block, so any exception, including a failed
            // decryption, makes the method return false.
            try {
                long start = System.currentTimeMillis();
                Context context = getApplicationContext();

                int uid = Binder.getCallingUid();
                String callerPackageName = AppUtil.getPackageNameForUid(context, uid);
                if (callerPackageName == null) callerPackageName = "";

                if (checkAuthAndUpdate(sdkVersion) < 0) {
                    Logger.logEvent(Constants.LOG_TAG, "Sync", "fail", getApplicationContext().getApplicationInfo().packageName, callerPackageName+"_putDeviceId," + (System.currentTimeMillis() - start));
                    return false;
                }

                CryptoHelper cryotoHelper = new CryptoHelper(context, Binder.getCallingUid());
                // The incoming id was encrypted for this caller, so it is decrypted with a helper
                // built for the same calling uid.
                String in_deviceid = cryotoHelper.decrypt(encDID);

                Logger.info(Constants.LOG_TAG, "caller packageName:" + callerPackageName + ", deviceId=" + in_deviceid + ", sdkVersion="+sdkVersion);
                // A valid id is saved directly. Anything else goes to AppUtil.updateDeviceId with
                // the caller package and a callback tagged PUT_DEVICE_ID. Both paths return true,
                // so true means the request was accepted, not that this id was stored.
                if(AppUtil.isValidDeviceId(in_deviceid)) {
                    AppUtil.saveDeviceId(context, in_deviceid);
                } else {
                    AppUtil.updateDeviceId(context, in_deviceid, callerPackageName, new DeviceIdCallback(ResultCode.PUT_DEVICE_ID));
                }
                return true;
            } catch (Exception e) {
                Logger.error(e.toString());
            }
            return false;
        }

        @Override
        public String getDeviceId(String sdkVersion){
            // The caller gets "" on a failed auth check or on any exception, and otherwise the
            // stored device id encrypted for its uid.
            String ret = "";
            try {
                long start = System.currentTimeMillis();
                Context context = getApplicationContext();

                int uid = Binder.getCallingUid();
                String callerPackageName = AppUtil.getPackageNameForUid(context, uid);
                if (callerPackageName == null) callerPackageName = "";

                if (checkAuthAndUpdate(sdkVersion) < 0) {
                    Logger.logEvent(Constants.LOG_TAG, "Sync", "fail", getApplicationContext().getApplicationInfo().packageName, callerPackageName+"_getDeviceId," + (System.currentTimeMillis() - start));
                    return ret;
                }

                CryptoHelper cryotoHelper = new CryptoHelper(context, Binder.getCallingUid());
                String deviceId = AppUtil.getDeviceId(context, false);

                Logger.info(Constants.LOG_TAG, "caller packageName:"+callerPackageName+", deviceId="+deviceId+", sdkVersion="+sdkVersion);

                return cryotoHelper.encrypt(deviceId);
            } catch (Exception e) {
                Logger.error(e.toString());
            }
            return ret;
        }
    };

    // 호출 앱 인증 후 패키지 정보 갱신: 인증 실패 -1, 갱신 성공 1, 갱신 실패 0
    private int checkAuthAndUpdate(String sdkVersion){
        // The method reads the calling uid itself, so it gives the client's identity only while
        // running inside a binder call, as it is from the stub methods.
        Context context = getApplicationContext();
        int uid = Binder.getCallingUid();
        String callerPackageName = AppUtil.getPackageNameForUid(context, uid);
        try {
            // Any result other than 1 from AuthCheck, or an exception, counts as failed
            // authentication. The package name may still be null here, because only the callers
            // substitute "".
            if (JNIModule.AuthCheck(context, callerPackageName) != 1) {
                Logger.debug("Auth fail:" + callerPackageName);
                return -1;
            }
        } catch (Exception e) {
            Logger.error(e.toString());
            Logger.debug("Auth fail:" + callerPackageName);
            return -1;
        }

        String cdate = "";
        try {
            // The date is a yyyyMMdd string. If formatting throws ParseException, cdate stays ""
            // and the package update still runs with an empty date.
            cdate = AppUtil.formatDate("yyyyMMdd", System.currentTimeMillis());
        } catch (ParseException ex) {
            Logger.warn(ex.getMessage());
        }

        Logger.debug("do update. caller packageName:"+callerPackageName);
        // The package entry is updated only after authentication succeeds, and the outcome maps to
        // 1 or 0.
        boolean updateRet = SSOInterface.getDBHandler(this).updatePackage(callerPackageName,cdate);

        return updateRet?1:0;

    }
    /**
     * Android creates services through a public no-argument constructor.
     */
    public ReceiverService(){}
    @Override
    public IBinder onBind(Intent intent) {
        // Every bind gets the same stub instance.
        return binder;
    }

    @Override
    public void onCreate() {
        Logger.info("_ssolib_token_", "");

        super.onCreate();
    }

    @Override
    public void onDestroy(){
        Logger.debug("end");

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flag, int startId) {
        Logger.info("_ssolib_token_", "intent="+intent+", flag="+flag+", startId="+startId);

        if(binder != null) {
            // The service is meant for binding. Started through an intent, it only flushes pending
            // binder commands and resets this thread's calling identity. START_NOT_STICKY keeps
            // the system from recreating it after it is killed unless a new start request arrives.
            Binder.flushPendingCommands();
            Binder.clearCallingIdentity();
        }
        return Service.START_NOT_STICKY;
    }
}
