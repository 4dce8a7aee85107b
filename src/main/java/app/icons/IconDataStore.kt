/*
 * Prepares map pin icons for organizations: each logo URL read from persistent storage either
 * reuses two processed files already in the external cache or is queued for background loading. Up
 * to four downloader tasks take URLs from a queue and fetch a bitmap from the network or the icon
 * directory, depending on the URL's recorded status. A single saver task turns each bitmap into
 * active and passive variants and writes both files. Per-URL status lives in a concurrent map that
 * loadedIconFor reads, while observeIcons subscribers are notified in batches; idle workers exit
 * and the next preparation call restarts them.
 */
package app.icons

import android.content.Context
import android.graphics.Bitmap
import logging.Logger
import app.maps.MapIconsRepository
import app.rx2.BitmapUtils
import app.rx2.DensityUtils
import app.rx2.FileUtils
import app.util.StringUtils
import com.bumptech.glide.Glide
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.app.LoadedImageInfo
import com.redmadrobot.evnovel.model.app.LoadedImageInfoStatus
import com.redmadrobot.evnovel.model.app.OrganizationMapInfo
import com.redmadrobot.plazius.model.bitmap_converter.MapIconsBitmapConverter
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import java.io.File
import java.io.IOException
import java.util.concurrent.BlockingQueue
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class IconDataStore(
        private val context: Context,
        private val storage: PersistentStorage,
        private val converter: MapIconsBitmapConverter,
        private val crashReporter: CrashReporter
        ) : MapIconsRepository {

    /**
     * loadFromDisk looks for prefetched icons in this directory, under the sanitized URL as the
     * file name.
     */
    companion object IconPaths {
        fun getIconDirectory(context: Context): String {
            return context.filesDir.absolutePath + File.separator + "place_icons"
        }
    }

    private data class BitmapImage(
            val url: String,
            val bitmap: Bitmap
    )

    /**
     * Both processed variants of one URL sit side by side in the external cache and differ only by
     * the suffix appended to the sanitized URL.
     */
    private fun buildPath(url: String, suffix: String): String {
        return context.externalCacheDir.toString() + File.separator + BitmapUtils.sanitizeFileName(url) + suffix
    }

    /**
     * urlQueue feeds the downloaders and bitmapQueue feeds the saver; both are unbounded, so put
     * and offer do not block on capacity.
     */
    private val urlQueue: BlockingQueue<String> = LinkedBlockingQueue()
    private val bitmapQueue: BlockingQueue<BitmapImage> = LinkedBlockingQueue()

    /**
     * Each submitted worker loops until its queue stays idle, so it occupies one pool thread; the
     * counters below keep submissions within the four and one threads.
     */
    private val loadExecutor: ExecutorService = ThreadPoolExecutor(4, 4, 2L, TimeUnit.MINUTES, LinkedBlockingDeque<Runnable>())
    private val saveExecutor: ExecutorService = ThreadPoolExecutor(1, 1, 4L, TimeUnit.MINUTES, LinkedBlockingQueue<Runnable>())

    /**
     * Incremented in startWorkers before submitting, and decremented by the worker itself when it
     * exits on an idle timeout.
     */
    private val activeLoaders = AtomicInteger()
    private val activeSavers = AtomicInteger()

    /**
     * Starts with a value, so each new observeIcons subscriber gets one emission at once and then
     * every later notification.
     */
    private val updates : Subject<Unit> = BehaviorSubject.createDefault(Unit)

    /**
     * Once set, only a forced call re-runs preparation, because nothing in this class clears the
     * flag.
     */
    private val loading = AtomicBoolean(false)
    private val notifyCount = AtomicInteger(0)

    /**
     * A present entry means the URL was already requested, so preparation skips it.
     */
    private val infos: ConcurrentHashMap<String, LoadedImageInfo> = ConcurrentHashMap()

    private val iconSize = DensityUtils.dpToPx(60, context)

    /**
     * Synchronized so two concurrent callers cannot both see zero savers and start two. The loop
     * tops downloaders up to four: with one still running, it submits three more and breaks on the
     * fourth pass.
     */
    private fun startWorkers() {
        synchronized(this) {
            if (activeSavers.get() == 0) {
                activeSavers.incrementAndGet()
                saveExecutor.submit(BitmapSaver())
            }

            for (i in 1..4) {
                if (activeLoaders.get() >= 4) break
                activeLoaders.incrementAndGet()
                loadExecutor.submit(ImageDownloader())
            }
        }
    }

    /**
     * Waits up to one minute for a URL; on a timeout it lowers the loader count and ends.
     */
    private inner class ImageDownloader : Runnable {
        override fun run() {
            var url: String?
            while (true) {
                url = urlQueue.poll(1, TimeUnit.MINUTES)
                if (url == null) {
                    activeLoaders.decrementAndGet()
                    return
                }

                // The entry may have been removed by saveIcon after the URL was queued.
                val info = infos[url] ?: continue

                val bitmap : Bitmap?
                when (info.status) {
                    // PRE_FETCHING tries the icon directory first; loadFromDisk itself falls back
                    // to the network.
                    LoadedImageInfoStatus.LOADING -> bitmap = loadFromNetwork(url)
                    LoadedImageInfoStatus.PRE_FETCHING -> bitmap = loadFromDisk(url)
                    else -> continue
                }

                when {
                    bitmap != null -> bitmapQueue.offer(BitmapImage(url, bitmap))
                    else -> {
                        val e = NullPointerException("Ошибка обработки изображения для пина $url")
                        Logger.e("IconDataStore").d(e)
                        crashReporter.setCustomKey("url", url)
                        crashReporter.recordException(e)
                        // On failure, saveIcon deletes any files at the entry's paths and drops
                        // the URL from infos, so a later preparation call requests it again.
                        saveIcon(infos[url] ?: continue)
                    }
                }
            }
        }
    }

    /**
     * A single thread, so conversions and file writes run one at a time. After four idle minutes
     * it exits with a focused notification, so subscribers see the last batch even when fewer than
     * 21 unfocused changes built up.
     */
    private inner class BitmapSaver : Runnable {
        override fun run() {
            while (true) {
                val bitmapImage : BitmapImage = bitmapQueue.poll(4, TimeUnit.MINUTES) ?: break
                applyProcessed(bitmapImage)
            }
            activeSavers.decrementAndGet()
            notifyChanged(true)
        }
    }

    /**
     * The URL counts as Loaded only when both variants exist; if either is missing, it is queued
     * again and both are rebuilt.
     */
    private fun requestImage(url : String, prefetch : Boolean) {
        val bitmapPath = buildPath(url, "PASSIVE")
        val localPath = buildPath(url, "ACTIVE")
        when {
            File(localPath).exists() && File(bitmapPath).exists() -> putInfo(url, LoadedImageInfo.Loaded(url, localPath, bitmapPath))
            prefetch -> {
                putInfo(url, LoadedImageInfo.PreFetching(url))
                // The status is stored before the URL is queued so that the downloader finds a
                // matching entry.
                urlQueue.put(url)
            }
            else -> {
                putInfo(url, LoadedImageInfo.Loading(url))
                urlQueue.put(url)
            }
        }
    }

    // Without the flag, subscribers are only notified on every 21st change
    private fun notifyChanged(focused: Boolean) {
        // Synchronized so the counter reset and the emission happen together and onNext is never
        // called from two threads at once.
        synchronized(this) {

            if (!focused) {
                val i = notifyCount.incrementAndGet()
                // For example, the 21st unfocused call gets past this check, resets the counter to
                // zero and emits.
                if (i <= 20) return
            }

            notifyCount.set(0)
            updates.onNext(Unit)
        }
    }

    private fun putInfo(url : String, info: LoadedImageInfo) {
        infos[url] = info
        // Only Loaded entries count toward a notification; Loading, PreFetching and Empty entries
        // are stored silently.
        if (info.status == LoadedImageInfoStatus.LOADED) {
            notifyChanged(false)
        }
    }

    private fun applyProcessed(img: BitmapImage) {
        val activePath = buildPath(img.url, "ACTIVE")
        val passivePath = buildPath(img.url, "PASSIVE")

        // The infix `and` does not short-circuit, so both variants are written even when the first
        // fails; a failure in either yields Empty, and that stored entry stops later preparation
        // calls from retrying the URL.
        val loadedImageInfo = if (saveBitmap(converter.processPassive(img.bitmap), passivePath) and saveBitmap(converter.processActive(img.bitmap), activePath)) {
            LoadedImageInfo.Loaded(img.url, activePath, passivePath)
        } else {
            LoadedImageInfo.Empty
        }

        putInfo(img.url, loadedImageInfo)
    }

    private fun loadFromDisk(url: String): Bitmap? {
        val iconName = BitmapUtils.sanitizeFileName(url)
        val filePath = getIconDirectory(context) + File.separator + iconName
        val file = File(filePath)

        // Any exception, including a null result, is reported and then retried from the network.
        return try {
            Glide.with(context)
                    .load(file)
                    .asBitmap()
                    .into(iconSize, iconSize)
                    .get() ?: throw NullPointerException("Файл изображения не найден")
        } catch (exc: Exception) {
            Logger.e("IconDataStore").d(exc)
            crashReporter.setCustomKey("url", url)
            crashReporter.recordException(exc)
            loadFromNetwork(url)
        }
    }

    private fun loadFromNetwork(url: String): Bitmap? {
        // get() blocks the downloader thread until the image is decoded; a failure returns null,
        // which the downloader handles.
        return try {
            Glide.with(context)
                    .load(url)
                    .asBitmap()
                    .into(iconSize, iconSize).get()
        } catch (exc: Exception) {
            Logger.e("IconDataStore").d(exc)
            crashReporter.setCustomKey("url", url)
            crashReporter.recordException(exc)
            null
        }
    }

    private fun saveBitmap(bitmap: Bitmap, path: String): Boolean {
        val file = File(path)
        // Any old file is removed first; the helper's result decides whether applyProcessed
        // records Loaded or Empty.
        if (file.exists()) {
            file.delete()
        }
        return BitmapUtils.saveBitmap(bitmap, path)
    }

    override fun checkAndPrepareOrganizationsMapIcons(force: Boolean, prefetch : Boolean): Completable {
        // Runs on each subscription. The Completable finishes when the storage stream completes,
        // before any downloads do; their progress arrives through observeIcons.
        return Completable.create { emitter ->
            if (force || !loading.get()) {
                loading.set(true)

                startWorkers()

                storage.storage().getOrganizationMapInfoData().subscribe(
                        { organizationMapInfo ->
                            val url = organizationMapInfo.logoImageUrl?.value
                            // Only URLs with no entry are requested, so duplicates across
                            // organizations or calls are loaded once.
                            if (url != null && infos[url] == null) {
                                requestImage(url, prefetch)
                            }
                        },
                        { exception ->
                            Logger.e("IconDataStore").d(exception)
                            emitter.onError(exception)
                        },
                        { emitter.onComplete() }
                )
            } else
                emitter.onComplete()
        }
    }

    override fun observeIcons(): Observable<Unit> {
        // Emits only Unit; callers read the current status through loadedIconFor.
        return updates
    }

    override fun loadedIconFor(organizationMapInfo: OrganizationMapInfo): LoadedImageInfo {
        val url = organizationMapInfo.logoImageUrl?.value
        // Returns Empty both when there is no logo URL and when the URL has no entry yet.
        return when (url) {
            is String -> infos[url] ?: LoadedImageInfo.Empty
            else -> LoadedImageInfo.Empty
        }
    }

    override fun saveIcon(loadedImageInfo: LoadedImageInfo) {
        // Blank or missing paths are skipped. A deletion IOException is reported, and the entry is
        // still removed below.
        loadedImageInfo.activePath?.let {
            if (!StringUtils.isBlank(it) && File(it).exists()) {
                try {
                    FileUtils.delete(File(it))
                } catch (e : IOException) {
                    Logger.e("IconDataStore").d(e)
                    crashReporter.recordException(e)
                }
            }
        }

        loadedImageInfo.passivePath?.let {
            if (!StringUtils.isBlank(it) && File(it).exists()) {
                try {
                    FileUtils.delete(File(it))
                } catch (e : IOException) {
                    Logger.e("IconDataStore").d(e)
                    crashReporter.recordException(e)
                }
            }
        }

        // Removing the entry lets the next preparation call request this URL again.
        loadedImageInfo.imageUrl?.let {
            infos.remove(it)
        }
    }
}
