/*
 * Routes Glide's image URL downloads through an OkHttp client with ten-second read, write and
 * connect timeouts. Before it is built, the client builder passes through
 * RestfulService.enableTlsOnPreLollipop.
 */
package kr.co.garmelix.pooqV2.manager;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import kr.co.garmelix.pooqV2.data.datasource.remote.Service.RestfulService;

import okhttp3.OkHttpClient;

public class GlideSetup extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        super.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        super.registerComponents(context, glide, registry);
        // register ModelLoaders here.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(10, TimeUnit.SECONDS);
        builder.writeTimeout(10, TimeUnit.SECONDS);
        builder.connectTimeout(10, TimeUnit.SECONDS);
        // The helper returns a builder, so the result is assigned back and the timeouts set above
        // must be carried on it.
        builder = RestfulService.enableTlsOnPreLollipop(builder);

        // append adds this loader for GlideUrl to InputStream after any loaders already registered
        // for that pair, so Glide tries those first.
        registry.append(GlideUrl.class, InputStream.class, new com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader.Factory(builder.build()));
    }
}
