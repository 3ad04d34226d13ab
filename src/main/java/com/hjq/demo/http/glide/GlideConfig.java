/*
 * Configures Glide for the app at startup. It sets up a 500 MB disk cache under the app cache
 * directory and sizes the memory cache and bitmap pool 20% above Glide's computed defaults. It
 * also gives every request default placeholder and error images, and routes network loads through
 * the OkHttp client that EasyHttp holds.
 */
package com.hjq.demo.http.glide;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

import android.content.Context;

import androidx.annotation.NonNull;

import com.hjq.demo.R;
import com.hjq.demo.http.glide.loader.OkHttpUrlLoaderFactory;
import com.hjq.http.EasyConfig;

import java.io.File;
import java.io.InputStream;

@GlideModule
public final class GlideConfig extends AppGlideModule {

    /**
     * 500 × 1024 × 1024 = 524,288,000 bytes, which still fits in an int.
     */
    private static final int DISK_CACHE_SIZE = 500 * 1024 * 1024;

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false stops Glide from also scanning the manifest for older-style modules, so
        // this annotated module is the only configuration source.
        return false;
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // 设置磁盘缓存路径和大小
        File cacheDirectory = new File(context.getCacheDir(), "glide");
        // A plain file named glide would block mkdirs, so it is removed first; the result of
        // mkdirs is not checked.
        if (cacheDirectory.exists() && cacheDirectory.isFile()) {
            cacheDirectory.delete();
        }
        if (!cacheDirectory.exists()) {
            cacheDirectory.mkdirs();
        }
        builder.setDiskCache(() -> DiskLruCacheWrapper.create(cacheDirectory, DISK_CACHE_SIZE));

        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context).build();
        int memoryCacheSize = calculator.getMemoryCacheSize();
        int bitmapPoolSize = calculator.getBitmapPoolSize();

        // Scales the calculated defaults by 1.2 and truncates the result, so 100,000,000 bytes
        // becomes 120,000,000.
        builder.setMemoryCache(new LruResourceCache((int) (1.2 * memoryCacheSize)));
        builder.setBitmapPool(new LruBitmapPool((int) (1.2 * bitmapPoolSize)));

        builder.setDefaultRequestOptions(
                    new RequestOptions()
                            .placeholder(R.drawable.image_loading_ic)
                            .error(R.drawable.image_error_ic));
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // Replaces rather than appends, so GlideUrl-to-InputStream loads go only through this
        // factory and the shared client.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoaderFactory(EasyConfig.getInstance().getClient()));
    }
}
