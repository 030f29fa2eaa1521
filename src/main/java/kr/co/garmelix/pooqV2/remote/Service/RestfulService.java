/*
 * Builds Retrofit ApiService instances over OkHttp clients. Their interceptor appends common query
 * parameters and a credential to each request URL. The provideApiService overloads choose a base
 * URL and flags, and provideClient returns one of four lazily built, cached clients keyed by the
 * two flags, or a fresh client when keep-alive is given. provideRetrofit then attaches the
 * converters. The shared instance behind getInstance is built on first use from the static
 * context, and a context set later by initInstance does not reach clients already cached. Every
 * builder passes through enableTlsOnPreLollipop.
 */
package kr.co.garmelix.pooqV2.remote.Service;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import kr.co.garmelix.pooqV2.base.PooqApplication;
import kr.co.garmelix.pooqV2.device.DeviceInfo2;
import kr.co.garmelix.pooqV2.manager.AdultManager;
import kr.co.garmelix.pooqV2.manager.UserManager;
import kr.co.garmelix.pooqV2.tracking.ApiService;
import kr.co.garmelix.pooqV2.remote.model.ResponsePooqZoneLogin;

import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr;

import okhttp3.ConnectionSpec;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.TlsVersion;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RestfulService {
    /**
     * Values are in milliseconds: 4 s to connect and 10 s per read, used by both createHttpBuilder
     * variants. The SMR ad client reuses only the read timeout.
     */
    private static final int HTTP_CONNECT_TIMEOUT = 4000;
    private static final int HTTP_READ_TIMEOUT    = 10000;
    private static final int CACHE_SIZE_BYTES     = 2 * 1024 * 1024;
    /**
     * Read when a client is built, not per request. A null value makes RequestInterceptor fall
     * back to PooqApplication.getGlobalApplicationContext().
     */
    private static Context context = null;

    private static ApiService apiInterface = null;
    /**
     * One client per addCredential/addParameter combination. Each is built on first request in
     * provideClient and then shared by every ApiService that asks for that combination.
     */
    private static OkHttpClient httpClient = null;
    private static OkHttpClient httpClientWithParam = null;
    private static OkHttpClient httpClientWithCredential = null;
    private static OkHttpClient httpClientWithParamAndCredential = null;

    /**
     * The first call loads SingletonHolder, which builds a service with both credential and
     * parameters. Later calls return that same object until recreateInstance replaces it.
     */
    public static synchronized ApiService getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static synchronized void initInstance(Context cxt) {
        context = cxt;
    }

    /**
     * Holder idiom: INSTANCE is not created until this class is first touched, so initInstance can
     * set the static context before then.
     */
    private final static class SingletonHolder {
        private static ApiService INSTANCE = RestfulService.provideApiService();
    }

    /**
     * Builds a new Retrofit service, but provideClient's cache keeps the same OkHttpClient for it.
     * Credential values are read per request by the interceptor either way.
     */
    public static void recreateInstance() {
        SingletonHolder.INSTANCE = RestfulService.provideApiService();
    }

    public void onDestroy() {
        apiInterface = null;
    }

    /**
     * Backs the shared instance: the default base URL, with both credential and common parameters.
     */
    private static ApiService provideApiService() {
        return provideRetrofit("https://api.vod-service.example/", provideClient(context, true, true)).create(ApiService.class);
    }

    public static ApiService provideApiService(boolean addCredential, boolean addParameter) {
        return provideRetrofit("https://api.vod-service.example/", provideClient(context, addCredential, addParameter)).create(ApiService.class);
    }

    /**
     * Unlike the other overloads, this one builds a fresh, uncached OkHttpClient on every call.
     */
    public static ApiService provideApiService(boolean addCredential, boolean addParameter, boolean keepAlive) {
        return provideRetrofit("https://api.vod-service.example/", provideClient(context, addCredential, addParameter, keepAlive)).create(ApiService.class);
    }

    public static ApiService provideApiService(boolean addParameter) {
        return provideRetrofit("https://api.vod-service.example/", provideClient(context, true, addParameter)).create(ApiService.class);
    }

    public static ApiService provideApiService(String url, boolean addCredential, boolean addParameter) {
        return provideRetrofit(url, provideClient(context, addCredential, addParameter)).create(ApiService.class);
    }

    /**
     * cxt only takes effect if no client with these flags is cached yet, since provideClient
     * returns an existing one unchanged.
     */
    public static ApiService provideApiService(Context cxt, String url, boolean addParameter) {
        return provideRetrofit(url, provideClient(cxt, true, addParameter)).create(ApiService.class);
    }

    /**
     * Uses a 1-second connect timeout and no retry on connection failure. The client is kept apart
     * from httpClient, which provideClient returns for the no-credential, no-parameter case.
     */
    public static ApiService provideApiServiceForSMRAd(String url) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(new RequestInterceptor(context, false, false))
                .connectTimeout(1000, TimeUnit.MILLISECONDS)
                .readTimeout(HTTP_READ_TIMEOUT, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(false);

        HttpLoggingInterceptor interceptor2 = new HttpLoggingInterceptor();
        interceptor2.setLevel(HttpLoggingInterceptor.Level.NONE);

        // A new client is built on every call, because this path does not go through
        // provideClient's cache.
        OkHttpClient smrClient = enableTlsOnPreLollipop(builder).build();
        return provideRetrofit(url, smrClient).create(ApiService.class);
    }

    private static OkHttpClient.Builder createHttpBuilder(Context context, boolean addCredential, boolean addParameter, boolean keepAlive) {

        // Either branch yields an interceptor whose isKeepAlive equals keepAlive, because the
        // three-argument constructor sets it to true.
        Interceptor interceptor = keepAlive ?
                new RequestInterceptor(context, addCredential, addParameter) : new RequestInterceptor(context, addCredential, addParameter, keepAlive);

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .connectTimeout(HTTP_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(HTTP_READ_TIMEOUT, TimeUnit.MILLISECONDS);

        HttpLoggingInterceptor interceptor2 = new HttpLoggingInterceptor();
        interceptor2.setLevel(HttpLoggingInterceptor.Level.NONE);

        return enableTlsOnPreLollipop(builder);
    }

    private static OkHttpClient.Builder createHttpBuilder(Context context, boolean addCredential, boolean addParameter) {

        Interceptor interceptor = new RequestInterceptor(context, addCredential, addParameter);

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .connectTimeout(HTTP_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(HTTP_READ_TIMEOUT, TimeUnit.MILLISECONDS);

        HttpLoggingInterceptor interceptor2 = new HttpLoggingInterceptor();
        interceptor2.setLevel(HttpLoggingInterceptor.Level.NONE);

        return enableTlsOnPreLollipop(builder);
    }

    /**
     * Example: (true, false) returns httpClientWithCredential and builds it only on the first such
     * call. The context passed at that moment stays captured in its interceptor for every later
     * call.
     */
    static OkHttpClient provideClient(Context context, boolean addCredential, boolean addParameter) {
        if(addParameter && addCredential) {
            if (httpClientWithParamAndCredential == null) {
                httpClientWithParamAndCredential = createHttpBuilder(context, addCredential, addParameter).build();
            }
            return httpClientWithParamAndCredential;
        }else if(addParameter && !addCredential) {
            if (httpClientWithParam == null) {
                httpClientWithParam = createHttpBuilder(context, addCredential, addParameter).build();
            }
            return httpClientWithParam;
        }else if(!addParameter && addCredential){
            if (httpClientWithCredential == null) {
                httpClientWithCredential = createHttpBuilder(context, addCredential, addParameter).build();
            }
            return httpClientWithCredential;
        }else{
            if (httpClient == null) {
                httpClient = createHttpBuilder(context, addCredential, addParameter).build();
            }
            return httpClient;
        }
    }

    static OkHttpClient provideClient(Context context, boolean addCredential, boolean addParameter, boolean keepAlive) {
        return createHttpBuilder(context, addCredential, addParameter, keepAlive).build();
    }

    /**
     * Retrofit asks converter factories in order. NullOnEmpty comes first and hands non-empty
     * bodies to the next match, so String and primitive types go to the scalars converter and
     * other types go to Gson.
     */
    private static Retrofit provideRetrofit(String url, OkHttpClient okHttpClient) {
        return new Retrofit.Builder().baseUrl(url).client(okHttpClient)
                .addConverterFactory(NullOnEmptyConverterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .build();
    }

    /**
     * Adds the common query parameters and the credential to each request.
     */
    static class RequestInterceptor implements Interceptor {
        private Context context;
        private boolean addCredential = false;
        private boolean addParameter = false;
        /**
         * When false, requests get a "Connection: close" header so the connection is not reused
         * after the response.
         */
        private boolean isKeepAlive = true;

        public RequestInterceptor(Context context, boolean addCredential, boolean addParameter) {
            this.context = context;
            this.addCredential = addCredential;
            this.addParameter = addParameter;
            this.isKeepAlive = true;
        }

        public RequestInterceptor(Context context, boolean addCredential, boolean addParameter, boolean keepAlive) {
            this.context = context;
            this.addCredential = addCredential;
            this.addParameter = addParameter;
            this.isKeepAlive = keepAlive;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder builder = chain.request()
                    .newBuilder();


            if(!isKeepAlive) {
                builder.addHeader("Connection", "close");
            }

            Request request = builder.build();

            PooqApplication application;
            // The application context is cast to PooqApplication, so the cast throws if it is any
            // other type.
            if (context != null)
                application = (PooqApplication) context.getApplicationContext();
            else
                application = PooqApplication.getGlobalApplicationContext();

            // The stored analytics GUID, or an empty string if none was saved. It is sent as guid
            // in both cases.
            String guid = PrefMgr.INSTANCE.getString("analytics_guid", "");
            HttpUrl httpUrl = request.url();
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();

            if(addParameter) {
                // Example: a request to /vod?id=1 becomes
                // /vod?id=1&apikey=..&device=..&modelid=.., with new values after the existing
                // query. addQueryParameter appends, so a name already in the URL is sent twice.
                urlBuilder
                        .addQueryParameter("apikey", application.getApiKey())
                        .addQueryParameter("device", application.getDevice())
                        .addQueryParameter("modelid", android.os.Build.MODEL)
                        .addQueryParameter("partner", application.getPartner())
                        .addQueryParameter("region", application.getRegion())
                        .addQueryParameter("drm", application.getDrm().toLowerCase())
                        .addQueryParameter("VR", application.getVRSupport().toLowerCase())
                        .addQueryParameter("targetage", AdultManager.getInstance().getTargetAge())
                        .addQueryParameter("guid", guid);

                String securetoken = DeviceInfo2.securetoken;

                // A null or empty token becomes the literal "none", so securetoken is present
                // whenever parameters are added.
                if(TextUtils.isEmpty(securetoken)) {
                    urlBuilder.addQueryParameter("securetoken", "none");
                } else {
                    urlBuilder.addQueryParameter("securetoken", securetoken);
                }

                // pooqzone is added whenever parameters are. It carries the zone type, or "none"
                // outside a zone or when the type is empty.
                if (application.isPooqZone()) {
                    String pooqzonetype = application.getPooqZoneInfo().getPooqzonetype();
                    if (TextUtils.isEmpty(pooqzonetype)) {
                        urlBuilder.addQueryParameter("pooqzone", "none");
                    } else {
                        urlBuilder.addQueryParameter("pooqzone", pooqzonetype);
                    }
                } else {
                    urlBuilder.addQueryParameter("pooqzone", "none");
                }
            }

            if(addCredential) {
                // Inside a zone the zone login's credential is used, or "none" while that login is
                // null. Otherwise the credential comes from UserManager.
                if (application.isPooqZone()) {
                    ResponsePooqZoneLogin pzl = application.getPooqZoneLogIn();
                    if (pzl != null) {
                        urlBuilder.addQueryParameter("credential", pzl.getCredential());
                    } else {
                        urlBuilder.addQueryParameter("credential", "none");
                    }
                } else {
                    urlBuilder.addQueryParameter("credential", UserManager.getInstance().getCredential());
                }
            }

            HttpUrl url = urlBuilder.build();

            // Only the URL is replaced here; headers and body come from the already rebuilt
            // request.
            return chain.proceed(request.newBuilder().url(url).build());
        }
    }

    public static OkHttpClient.Builder enableTlsOnPreLollipop(OkHttpClient.Builder builder) {
        // Covers API levels 16 through 21 inclusive; on any other level the builder is returned
        // untouched.
        if (Build.VERSION.SDK_INT >= 16 && Build.VERSION.SDK_INT < 22) {
            try {
                SSLContext sc = SSLContext.getInstance("TLSv1.2");
                // Null arguments select the default key managers, trust managers and random
                // source.
                sc.init(null, null, null);
                builder.sslSocketFactory(new TLSSocketFactory(sc.getSocketFactory()));

                ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                        .tlsVersions(TlsVersion.TLS_1_2)
                        .build();

                // The order matters: the TLS 1.2-only spec is tried first, with COMPATIBLE_TLS as
                // a fallback, and CLEARTEXT keeps plain http URLs usable.
                List<ConnectionSpec> specs = new ArrayList<>();
                specs.add(cs);
                specs.add(ConnectionSpec.COMPATIBLE_TLS);
                specs.add(ConnectionSpec.CLEARTEXT);

                builder.connectionSpecs(specs);
            } catch (Exception exc) {
                Log.e("OkHttpTLSCompat", "Error while setting TLS 1.2", exc);
            }
        }

        return builder;
    }
}
