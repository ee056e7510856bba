/*
 * Wires the reels feature into Koin. It provides one shared media data source factory that reads
 * video through a disk cache, and a ReelsCallback that is a new PlaybackComponents on each
 * request. Reads try the cache first, then go to the network or another URI source, and the
 * fetched bytes are written back into the cache.
 */
package net.fendevik.feature.reels

import android.content.Context
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.FileDataSource
import androidx.media3.datasource.cache.CacheDataSink
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import java.io.File
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

val cacheModule = module {
    defineCacheModule(this)
}

@OptIn(UnstableApi::class)
private fun defineCacheModule(module: Module) {
    // single keeps one SimpleCache for the whole app; media3 allows only one SimpleCache per
    // directory at a time, so opening a second one over reels/videos would fail.
    module.single<DataSource.Factory> { provideCacheDataSourceFactory(this, it) }
    // factory builds a new PlaybackComponents, with its own started playback thread, each time
    // ReelsCallback is resolved.
    module.factory<ReelsCallback> { providePlayerProvider(this, it) }
}

@OptIn(UnstableApi::class)
private fun provideCacheDataSourceFactory(scope: Scope, it: ParametersHolder): DataSource.Factory {
    val context: Context = scope.get()

    val cacheDirectory = File(context.cacheDir, "reels")

    if (!cacheDirectory.exists()) {
        cacheDirectory.mkdirs()
    }

    val cacheSubDirectory = File(cacheDirectory, "videos")
    if (!cacheSubDirectory.exists()) {
        cacheSubDirectory.mkdirs()
    }

    // 50 * 1024 * 1024 = 52,428,800 bytes; once the cache grows past this, the least recently used
    // spans are evicted.
    val cacheSize = 50 * 1024 * 1024L
    val evictor = LeastRecentlyUsedCacheEvictor(cacheSize)
    val databaseProvider = StandaloneDatabaseProvider(context)
    val reelsCache = SimpleCache(cacheSubDirectory, evictor, databaseProvider)

    val cacheWriteFactory = CacheDataSink.Factory()
        .setCache(reelsCache)

    val upstreamFactory = DefaultHttpDataSource.Factory()

    val defaultUpstreamFactory =
        DefaultDataSource.Factory(context, upstreamFactory)

    val cacheDataSourceFactory = CacheDataSource.Factory()
        .setCache(reelsCache)
        .setCacheWriteDataSinkFactory(cacheWriteFactory)
        .setCacheReadDataSourceFactory(FileDataSource.Factory())
        .setUpstreamDataSourceFactory(defaultUpstreamFactory)
        .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)

    return cacheDataSourceFactory
}

private fun providePlayerProvider(scope: Scope, it: ParametersHolder): ReelsCallback {
    return PlaybackComponents(scope.androidContext())
}
