package kr.co.garmelix.pooqV2.utils.loader

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import java.io.InputStream

class UrlModelLoader : ModelLoader<String, InputStream> {
    private val tag = UrlModelLoader::class.java.simpleName
    public override fun handles(model: String): Boolean {
        // Matching is case-sensitive, so a scheme written in capitals is not handled by this
        // loader.
        return model.startsWith("http://") || model.startsWith("https://")
    }

    public override fun buildLoadData(
        model: String,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<InputStream> {
        // The full URL text is the source key, and width, height and options play no part in
        // fetching.
        return ModelLoader.LoadData<InputStream>(ObjectKey(model), UrlDataFetcher(model))
    }

    class UrlModelLoaderFactory : ModelLoaderFactory<String, InputStream> {
        public override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<String, InputStream> {
            return UrlModelLoader()
        }

        public override fun teardown() {}
    }
}
