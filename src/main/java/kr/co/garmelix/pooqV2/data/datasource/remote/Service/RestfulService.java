/*
 * Builds the Retrofit services the app uses to reach its API host and its streaming-delivery host,
 * on OkHttp clients that share one request and response interceptor. Factory methods pass a
 * credential flag and a parameter flag to provideClient, which builds one client per flag pair on
 * first use and caches it; the keep-alive overload builds a fresh client on every call instead.
 * The SMR-ad methods build their own uncached clients with a shorter connect timeout.
 * RequestInterceptor adds common device and session query parameters and the stored credential,
 * then adds a targetUrl field to successful JSON object responses. Every factory reads the static
 * context set by initInstance, so it should be set before the first client or singleton is built.
 */
package kr.co.garmelix.pooqV2.data.datasource.remote.Service;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.datadog.android.okhttp.DatadogEventListener;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarania.domain.constants.DatadogConstants;
import com.quarania.wvbusiness.WvApplication;
import com.quarania.wvbusiness.data.network.networkhandler.DomainRequestInterceptor;
import com.quarania.wvbusiness.domain.storage.AuthInfoStorage;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr;
import kr.co.garmelix.pooqV2.data.datasource.remote.PooqAPI;
import kr.co.garmelix.pooqV2.data.datasource.remote.api.PlayerStreamingAPI;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.presentation.util.AdultRestrictManager;
import kr.co.garmelix.pooqV2.presentation.util.AppFlags;
import kr.co.garmelix.pooqV2.presentation.util.UserSessionManager;
import kr.co.garmelix.pooqV2.utils.DatadogTraceFactory;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RestfulService {
  /**
   * Set only by initInstance and may still be null when clients are built; RequestInterceptor then
   * falls back to PooqApplication.getInstance().
   */
  private static Context context;
  /**
   * Builds a new service on every call; SingletonHolder calls it once to fill its instance.
   */
  static PooqAPI getApiService() { return RestfulService.provideApiService(); }
  static PlayerStreamingAPI getPlayerStreamingApi() { return RestfulService.providePlayerStreamingApi(); }
  /**
   * The four client fields each cache the client for one (credential, parameter) flag pair.
   * provideClient fills each one on first use with an unsynchronized null check and never rebuilds
   * it.
   */
  private static OkHttpClient httpClient;
  private static OkHttpClient httpClientWithCredential;
  private static OkHttpClient httpClientWithParam;
  private static OkHttpClient httpClientWithParamAndCredential;

  private static PooqAPI apiInterface;
  /**
   * Timeouts are in milliseconds: 4 s to connect and 10 s to read. The SMR-ad clients override the
   * connect timeout with 1 s.
   */
  private static final int HTTP_CONNECT_TIMEOUT = 4000;
  private static final int HTTP_READ_TIMEOUT = 10000;
  private static final int CACHE_SIZE_BYTES = 2 * 1024 * 1024;

  /**
   * Runs in every client built here. On the way out it rewrites the request URL and headers
   * according to its three flags. On the way back it can replace the body of a successful JSON
   * response.
   */
  static class RequestInterceptor implements Interceptor {
    // Instance Variables
    private Context context;
    private boolean addCredential = false;
    private boolean addParameter = false;
    private boolean isKeepAlive = false;

    /**
     * This three-argument form always keeps connections alive, so no "Connection: close" header is
     * added.
     */
    public RequestInterceptor(Context context, boolean addCredential, boolean addParameter) {
      this.context = context;
      this.addCredential = addCredential;
      this.addParameter = addParameter;

      this.isKeepAlive = true;
    }

    public RequestInterceptor(Context context, boolean addCredential, boolean addParameter, boolean isKeepAlive){
      this.context = context;
      this.addCredential = addCredential;
      this.addParameter = addParameter;
      this.isKeepAlive = isKeepAlive;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
      Request.Builder builder = chain.request().newBuilder();
      // The header is added before original is built, so every request derived from original below
      // also carries it.
      if(!isKeepAlive) {
        builder.addHeader("Connection", "close");
      }
      Request original = builder.build();
      // The application context must be a PooqApplication for this cast to succeed. With no
      // context, the process-wide instance is used instead.
      PooqApplication pooqApplication =
                      (context != null) ? (PooqApplication) context.getApplicationContext() :
                      PooqApplication.getInstance();
      boolean is_delivery_api = false;
      // "none" is sent as the guid when no analytics guid has been stored.
      String guid = PrefMgr.INSTANCE.getString("analytics_guid", "none");

      // Define new Query Parameters
      HttpUrl.Builder httpUrl = original.url().newBuilder();

      // Check if add to query parameter
      if (addParameter) {
        // OTT Common Query Parameters
        httpUrl
            .addQueryParameter("apikey", pooqApplication.getClientKey())
            .addQueryParameter("device", pooqApplication.getPlatform())
            .addQueryParameter("modelid", android.os.Build.MODEL)
            .addQueryParameter("partner", pooqApplication.getServiceName())
            .addQueryParameter("region", pooqApplication.getLanguageCode())
            .addQueryParameter("drm", pooqApplication.getDeviceDrm().toLowerCase())
            .addQueryParameter("VR", pooqApplication.getVrSupport().toLowerCase())
            .addQueryParameter("targetage", AdultRestrictManager.getInstance().getTargetAgeGroup())
            .addQueryParameter("guid", guid)
            .addQueryParameter("client_version", "7.2.50")
            .addQueryParameter("pg_name", WvApplication.Companion.getInstance().ispPackageName());

        // secure token
        if (TextUtils.isEmpty(AppFlags.secureToken)) {
          // TextUtils.isEmpty treats null as empty too, so a missing token is always sent as "none".
          httpUrl.addQueryParameter("securetoken", "none");
        } else {
          httpUrl.addQueryParameter("securetoken", AppFlags.secureToken);
        }

        // Only added when addParameter is true. With both flags false the URL is sent unchanged
        // apart from a possible credential.
        httpUrl.addQueryParameter("pooqzone", UserSessionManager.getInstance().getQuaraniaOnType());
      }

      if ("https://apis.vodplatform.example/".contains(original.url().host())
          || "https://delivery.vodplatform.example/".contains(original.url().host())) {
        is_delivery_api = true;
      }

      // Credential
      String authToken = AuthInfoStorage.INSTANCE.getCredential();

      // isCredential drops to false only for an empty token. A null token leaves it true, so the
      // query step below still runs, while the header branch is skipped by its own null check.
      boolean isCredential = addCredential;
      if (addCredential) {
        if (authToken != null) {
          if (authToken.isEmpty()) {
            isCredential = false;
          }
        }
      }

      // Requests to hosts matched above get the credential only as the "quarania-credential" header,
      // never as a query parameter.
      if (isCredential && !is_delivery_api) {
        httpUrl.addQueryParameter("credential", authToken);
      }

      // Append OTT Query Parameters
      HttpUrl url = httpUrl.build();
      // The credential header is attached only when the flag survived and a token exists. In every
      // other case only the rebuilt URL replaces the original.
      Response response;
      if (isCredential && authToken != null) {
        response =
            chain.proceed(
                original.newBuilder()
                    .url(url)
                    .addHeader("quarania-credential", authToken)
                    .build());
      } else {
        response = chain.proceed(original.newBuilder().url(url).build());
      }

      // Successful JSON object responses get the request URL added as "targetUrl"
      if (response.isSuccessful()) {
        try {
          // peekBody buffers the whole body without consuming the response. If rewriting is
          // skipped, the original response stays readable by Retrofit.
          String jsonString = response.peekBody(Long.MAX_VALUE).string();

          JsonElement jsonElement = JsonParser.parseString(jsonString);
          // Arrays pass through untouched. A JSON primitive or null makes getAsJsonObject throw,
          // and the catch below returns the response unchanged.
          if (!jsonElement.isJsonArray()) {
            JsonObject jsonObj = jsonElement.getAsJsonObject();
            // chain.request() is the request as it reached this interceptor, so targetUrl holds
            // the URL before the common parameters and credential were added. For example, a call
            // to ".../x?a=1" gets targetUrl ".../x?a=1" even though the request actually sent also
            // carried apikey, device and the other parameters.
            jsonObj.addProperty("targetUrl", chain.request().url().toString());
            // The new body keeps the original content type but holds Gson's compact
            // re-serialization of the object, not the server's bytes.
            ResponseBody newBody = ResponseBody.create(
                                    response.body().contentType(),
                                    jsonObj.toString());
            // The original response is closed once its body has been copied. newBuilder still
            // carries over its status and headers to the returned response.
            response.close();
            return response.newBuilder()
                    .body(newBody)
                    .build();
          }
        } catch (Exception ignored) { }

      }

      return response;
    }
  }

  /**
   * Holder idiom: both fields are initialized together the first time the class is touched, from
   * getInstance, getPlayerStreamingApiInstance or recreateInstance. Both then share the cached
   * client with both flags on, built with whatever context was set at that moment.
   */
  private static final class SingletonHolder {
    private static PooqAPI INSTANCE = getApiService();
    private static final PlayerStreamingAPI playerInstance = getPlayerStreamingApi();
    static PooqAPI getInstance(){
      return INSTANCE;
    }
    static PlayerStreamingAPI getPlayerInstance(){
      return playerInstance;
    }

    /**
     * Only INSTANCE can be swapped; playerInstance is final and keeps its first value.
     */
    static void setInstance(PooqAPI api) {INSTANCE = api;}
  }

  /**
   * Interceptor order matters. The tracing interceptor is added first, so it sees each request
   * before RequestInterceptor changes it. DomainRequestInterceptor runs after and sees the added
   * parameters. The network trace interceptor sees the final request as sent.
   */
  private static OkHttpClient.Builder createHttpBuilder(final Context context, final boolean addCredential, final boolean addParameter) {
    // Interceptors
    RequestInterceptor requestInterceptor = new RequestInterceptor(context, addCredential, addParameter);
    // Create Client
    OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();

    httpClientBuilder.addInterceptor(DatadogTraceFactory.createTracingInterceptor(DatadogConstants.INSTANCE.getTRACED_HOSTS(), 6.0F)).addNetworkInterceptor(DatadogTraceFactory.createTraceInterceptor(DatadogConstants.INSTANCE.getTRACED_HOSTS(), 6.0F)).eventListenerFactory(new DatadogEventListener.Factory());
    // Add Interceptors
    httpClientBuilder
        .addInterceptor(requestInterceptor)
        .addInterceptor(new DomainRequestInterceptor())
        .connectTimeout(HTTP_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
        .readTimeout(HTTP_READ_TIMEOUT, TimeUnit.MILLISECONDS);

    HttpLoggingInterceptor logger = new HttpLoggingInterceptor();
    logger.setLevel(HttpLoggingInterceptor.Level.NONE);

    return enableTlsOnPreLollipop(httpClientBuilder);
  }

  public static OkHttpClient.Builder enableTlsOnPreLollipop(OkHttpClient.Builder client) {
    // Returns the builder as given, with no changes.
    return client;
  }


  // Singleton
  public static synchronized PooqAPI getInstance() {
    // Synchronized on the class, but recreateInstance swaps the holder's instance without that
    // lock.
    return SingletonHolder.getInstance();
  }

  public static synchronized PlayerStreamingAPI getPlayerStreamingApiInstance() { return SingletonHolder.getPlayerInstance(); }

  // Init Context
  public static synchronized void initInstance(Context context) {
    // Only clients built after this call use the new context. Clients already cached in the four
    // fields keep the context they were built with.
    RestfulService.context = context;
  }



  // Retrofit
  public static Retrofit makeRetrofit(boolean addCredential, boolean addParameter) {
    // Returns a Retrofit rather than a service, so callers can create any interface against the
    // API base URL on the cached client.
    return RestfulService.provideRetrofit(
            "https://apis.vodplatform.example/",
            RestfulService.provideClient(context, addCredential, addParameter));
  }

  /**
   * Uses both flags on, so it reuses the same cached client as the player singleton.
   */
  private static PooqAPI provideApiService() {
    return RestfulService.provideRetrofit(
        "https://apis.vodplatform.example/",
            RestfulService.provideClient(context, true, true))
        .create(PooqAPI.class);
  }

  /**
   * Builds a new client on every call, never cached. It has a 1 s connect timeout and
   * retryOnConnectionFailure(false), so an unreachable ad server fails fast instead of being
   * retried.
   */
  public static PooqAPI provideApiServiceForSMRAd(String baseUrl) {
    // Interceptors
    RequestInterceptor requestInterceptor = new RequestInterceptor(context, false, false);
    // Create Client
    OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
    httpClientBuilder.addInterceptor(DatadogTraceFactory.createTracingInterceptor(DatadogConstants.INSTANCE.getTRACED_HOSTS(), 6.0F)).addNetworkInterceptor(DatadogTraceFactory.createTraceInterceptor(DatadogConstants.INSTANCE.getTRACED_HOSTS(), 6.0F)).eventListenerFactory(new DatadogEventListener.Factory());
    // Add Interceptors
    httpClientBuilder
        .addInterceptor(requestInterceptor)
        .addInterceptor(new DomainRequestInterceptor())
        .connectTimeout(1000, TimeUnit.MILLISECONDS)
        .readTimeout(HTTP_READ_TIMEOUT, TimeUnit.MILLISECONDS)
        .retryOnConnectionFailure(false);

    HttpLoggingInterceptor logger = new HttpLoggingInterceptor();
    logger.setLevel(HttpLoggingInterceptor.Level.NONE);

    // This SMR client, with its 1 s connect timeout and no retry, is kept apart from the shared
    // httpClient field.
    OkHttpClient smrClient = enableTlsOnPreLollipop(httpClientBuilder).build();
    return RestfulService.provideRetrofit(
            baseUrl, smrClient
          ).create(PooqAPI.class);
  }

  /**
   * Four branches map the flag pair onto the four cache fields. For example, (true, false) returns
   * httpClientWithCredential and builds it on the first such call. The context argument matters
   * only on that first build; later calls with a different context get the already cached client.
   */
  static OkHttpClient provideClient(final Context context, final boolean addCredential, final boolean addParameter) {
    if(addParameter && addCredential) {
      if (httpClientWithParamAndCredential == null) {
        httpClientWithParamAndCredential =
                createHttpBuilder(context, addCredential, addParameter).build();
      }
      return httpClientWithParamAndCredential;
    } else if(addParameter && !addCredential){
      if (httpClientWithParam == null) {
        httpClientWithParam =
                createHttpBuilder(context, addCredential, addParameter).build();
      }
      return httpClientWithParam;
    } else if(!addParameter && addCredential){
      if (httpClientWithCredential == null) {
        httpClientWithCredential =
                createHttpBuilder(context, addCredential, addParameter).build();
      }
      return httpClientWithCredential;
    } else {
      if (httpClient == null) {
        httpClient =
                createHttpBuilder(context, addCredential, addParameter).build();
      }
      return httpClient;
    }
  }

  /**
   * Like provideApiServiceForSMRAd, this builds a fresh fail-fast client per call, but it returns
   * a Retrofit fixed to the API base URL.
   */
  public static Retrofit provideClientForSMRAd() {
    // Interceptors
    RequestInterceptor requestInterceptor = new RequestInterceptor(context, false, false);
    // Create Client
    OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
    httpClientBuilder.addInterceptor(DatadogTraceFactory.createTracingInterceptor(DatadogConstants.INSTANCE.getTRACED_HOSTS(), 6.0F)).addNetworkInterceptor(DatadogTraceFactory.createTraceInterceptor(DatadogConstants.INSTANCE.getTRACED_HOSTS(), 6.0F)).eventListenerFactory(new DatadogEventListener.Factory());
    // Add Interceptors
    httpClientBuilder
        .addInterceptor(requestInterceptor)
        .connectTimeout(1000, TimeUnit.MILLISECONDS)
        .readTimeout(HTTP_READ_TIMEOUT, TimeUnit.MILLISECONDS)
        .retryOnConnectionFailure(false);

    HttpLoggingInterceptor logger = new HttpLoggingInterceptor();
    logger.setLevel(HttpLoggingInterceptor.Level.NONE);

    // This client is kept apart from the cached no-credential, no-parameter client.
    // Unlike the other builders, this client has no DomainRequestInterceptor.
    OkHttpClient smrClient = enableTlsOnPreLollipop(httpClientBuilder).build();

    return RestfulService.provideRetrofit(
            "https://apis.vodplatform.example/", smrClient
    );
  }

  /**
   * Shares the API singleton's cached client, so both hosts get the same interceptor flags.
   */
  private static PlayerStreamingAPI providePlayerStreamingApi() {
    return RestfulService.provideRetrofit(
            "https://delivery.vodplatform.example/",
            RestfulService.provideClient(context, true, true))
            .create(PlayerStreamingAPI.class);
  }

  /**
   * Retrofit asks converter factories in the order they were added. NullOnEmptyConverterFactory is
   * asked first and scalars before Gson, so String and primitive return types are not sent to
   * Gson. Gson accepts any type and therefore has to come last.
   */
  private static Retrofit provideRetrofit(final String apiUrl, OkHttpClient client) {
    return new Retrofit.Builder()
        .baseUrl(apiUrl)
        .client(client)
        .addConverterFactory(NullOnEmptyConverterFactory.create())
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .build();
  }

  public static void recreateInstance() {
    // provideApiService reuses the cached client, so only the Retrofit wrapper and service proxy
    // are new; the player service is unaffected.
    RestfulService.SingletonHolder.setInstance(RestfulService.provideApiService());
  }

  public void onDestroy() {
    apiInterface = null;
  }


  /************
   * @brief : Provide API with various method to call Restful APIs
   * [Parameter]
   * addParameter : to/not-to add query parameter in http call
   * addCredential : to/not-to add credential in http call
   * keepAlive : to/not-to keep connection alive after session
   ***********/
  public static PooqAPI provideApiService(boolean addCredential, boolean addParameter) {
    // The same flag pair always yields the same cached client. Each call still creates a new
    // Retrofit and service proxy.
    return RestfulService.provideRetrofit(
        "https://apis.vodplatform.example/", RestfulService.provideClient(context, addCredential, addParameter))
        .create(PooqAPI.class);
  }

  public static PlayerStreamingAPI providePlayerStreamingApi(boolean addCredential, boolean addParameter) {
    return RestfulService.provideRetrofit(
            "https://delivery.vodplatform.example/", RestfulService.provideClient(context, addCredential, addParameter))
            .create(PlayerStreamingAPI.class);
  }

  /**
   * Goes through the uncached keepAlive overload of provideClient, so every call builds a new
   * OkHttpClient with its own connection pool. With keepAlive false, every request carries
   * "Connection: close".
   */
  public static PooqAPI provideApiService(boolean addCredential, boolean addParameter, boolean keepAlive) {
    return RestfulService.provideRetrofit(
            "https://apis.vodplatform.example/", RestfulService.provideClient(context, addCredential, addParameter,
            keepAlive))
            .create(PooqAPI.class);
  }

  public static PlayerStreamingAPI providePlayerStreamingApi(boolean addCredential, boolean addParameter, boolean keepAlive) {
    return RestfulService.provideRetrofit(
            "https://delivery.vodplatform.example/", RestfulService.provideClient(context, addCredential, addParameter,
            keepAlive))
            .create(PlayerStreamingAPI.class);
  }



  /**
   * The one-flag forms always turn the credential on and let the caller choose only whether the
   * query parameters are added.
   */
  public static PooqAPI provideApiService(boolean addParameter) {
    return RestfulService.provideRetrofit(
            "https://apis.vodplatform.example/", RestfulService.provideClient(context, true, addParameter))
            .create(PooqAPI.class);
  }

  public static PlayerStreamingAPI providePlayerStreamingApi(boolean addParameter) {
    return RestfulService.provideRetrofit(
            "https://delivery.vodplatform.example/", RestfulService.provideClient(context, true, addParameter))
            .create(PlayerStreamingAPI.class);
  }

  /**
   * The base URL is caller-supplied. Whether the credential goes into the query still depends on
   * the host check in RequestInterceptor.
   */
  public static PooqAPI provideApiService(String baseUrl, boolean addCredential, boolean addParameter) {
    return RestfulService.provideRetrofit(
            baseUrl, RestfulService.provideClient(context, addCredential, addParameter))
            .create(PooqAPI.class);
  }

  public static PlayerStreamingAPI providePlayerStreamingApi(String baseUrl, boolean addCredential, boolean addParameter) {
    return RestfulService.provideRetrofit(
            baseUrl, RestfulService.provideClient(context, addCredential, addParameter))
            .create(PlayerStreamingAPI.class);
  }

  /**
   * This context reaches the interceptor only if the client for (true, addParameter) has not been
   * cached yet; otherwise the cached client's context is used.
   */
  public static PooqAPI provideApiService(Context context, String baseUrl, boolean addParameter) {
    return RestfulService.provideRetrofit(
            baseUrl, RestfulService.provideClient(context, true, addParameter))
            .create(PooqAPI.class);
  }

  public static PlayerStreamingAPI providePlayerStreamingApi(Context context, String baseUrl, boolean addParameter) {
    return RestfulService.provideRetrofit(
            baseUrl, RestfulService.provideClient(context, true, addParameter))
            .create(PlayerStreamingAPI.class);
  }


  static OkHttpClient provideClient(
          final Context context,
          final boolean addCredential,
          final boolean addParameter,
          final boolean keepAlive
  ) {
    // No caching here; each call builds a separate client.
    return createHttpBuilder(context, addCredential, addParameter, keepAlive).build();
  }

  private static OkHttpClient.Builder createHttpBuilder(final Context context, final boolean addCredential, final boolean addParameter, final boolean keepAlive) {
    // Interceptors
    RequestInterceptor requestInterceptor = (keepAlive) ?
            new RequestInterceptor(context, addCredential, addParameter)
            :
            new RequestInterceptor(context, addCredential, addParameter,
                    keepAlive);

    // Create Client
    OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
    // Same interceptor chain and timeouts as the three-flag builder, so the two paths differ only
    // in keep-alive handling and caching.
    httpClientBuilder.addInterceptor(DatadogTraceFactory.createTracingInterceptor(DatadogConstants.INSTANCE.getTRACED_HOSTS(), 6.0F)).addNetworkInterceptor(DatadogTraceFactory.createTraceInterceptor(DatadogConstants.INSTANCE.getTRACED_HOSTS(), 6.0F)).eventListenerFactory(new DatadogEventListener.Factory());
    // Add Interceptors
    httpClientBuilder
        .addInterceptor(requestInterceptor)
        .addInterceptor(new DomainRequestInterceptor())
        .connectTimeout(HTTP_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
        .readTimeout(HTTP_READ_TIMEOUT, TimeUnit.MILLISECONDS);

    HttpLoggingInterceptor logger = new HttpLoggingInterceptor();
    logger.setLevel(HttpLoggingInterceptor.Level.NONE);

    return enableTlsOnPreLollipop(httpClientBuilder);
  }
}
