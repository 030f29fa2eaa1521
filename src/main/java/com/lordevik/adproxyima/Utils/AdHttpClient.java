package com.lordevik.adproxyima.Utils;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lordevik.adproxyima.AdError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AdHttpClient {

    /**
     * One RequestQueue per application Context, keyed by identity of that Context object. The shown
     * code adds entries but never removes them.
     */
    static final HashMap queues = new HashMap();

    public interface ResponseCallback {
        void onResponse(AdHttpClient request, String response, AdError fail);
    }

    // Request URL.
    String url;

    // Networks service preferences.
    JSONObject preferences;

    // Response callback.
    ResponseCallback callback;

    /**
     * cancel all requests tagged with the given context instance.
     *
     * @param context
     */
    public static void cancelAll(Context context) {
        // Requests are tagged with their Context in send, so this cancels only that context's
        // requests. It does nothing if no request was ever queued for its application.
        RequestQueue queue = (RequestQueue) queues.get(context.getApplicationContext());
        if (queue == null) return;
        queue.cancelAll(context);
    }

    public static void send(final Context ctx, final String url, JSONObject pref, final JSONObject preference, ResponseCallback callback) {
        final AdHttpClient client = new AdHttpClient();
        client.url = url.trim();
        client.preferences = pref;
        client.callback = callback;
        final long startTime = System.currentTimeMillis();
        Request request = new StringRequest(client.url, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((String) response);
            }

            public void handleResponse(String response) {
                AdLog.verbose("[Http] " + response.toString());
                if (client.callback != null) {
                    client.callback.onResponse(client, response, null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Stays -1 when Volley got no HTTP response at all, such as a timeout or no
                // connection.
                int statusCode = -1;
                if (error.networkResponse != null) {
                    statusCode = error.networkResponse.statusCode;
                }
                AdLog.warn("[Http] Error statusCode: " + statusCode + "\n ErrorURL: " + url);
                if (client.callback != null) {
                    client.callback.onResponse(client, null, new AdError("request", url, error.toString(), statusCode, startTime));
                }
            }
        }) {

            @Override
            protected Map getParams() throws AuthFailureError {
                return super.getParams();
            }

            @Override
            public String getBodyContentType() {
                return super.getBodyContentType();
            }

            @Override
            public Map getHeaders() {
                // The map is empty when preference is null. Otherwise its JSON text goes in the
                // "_aproxy_pref" header.
                Map headers = new HashMap();
                if (preference != null) {
                    headers.put("_aproxy_pref", preference.toString());
                }
                return headers;
            }

        };

        request.setTag(ctx);
        // 10000 ms timeout, at most 1 retry. Volley grows the timeout by timeout × multiplier, so
        // the retry waits 20000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
        AdLog.verbose("[Http] Request : " + url);
        client.enqueue(ctx, request);
    }

    /**
     * put queue request by context instance.
     *
     * @param ctx
     * @param request
     */

    void enqueue(Context ctx, Request request) {

        RequestQueue queue;
        Context appCtx = ctx.getApplicationContext();
        // reuse the queue already created for this application context
        if (queues.containsKey(appCtx)) {
            queue = (RequestQueue) queues.get(appCtx);
        } else {
            queue = Volley.newRequestQueue(appCtx);
            queues.put(appCtx, queue);
        }
        queue.add(request);
    }
}
