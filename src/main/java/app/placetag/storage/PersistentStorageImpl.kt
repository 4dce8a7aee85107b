/*
 * Builds every app storage from one Application and hands out one instance of each. The
 * constructor only sets up ValueRepository on the general preferences file. The database and each
 * storage are created on first use, and the three Room-backed storages share one Database. Search
 * history rows point at place and tag rows written in the same transaction, and reports are
 * written and removed as converted entities.
 */
package app.placetag.storage

import android.app.Application
import android.content.Context
import androidx.room.Room
import app.resources2.ResourceManager
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.analytics.report.BaseReport
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.plazius.model.storage.ActiveSearchStorage
import com.redmadrobot.plazius.model.storage.CommonStorage
import com.redmadrobot.plazius.model.storage.PlaceTagStorage
import com.redmadrobot.plazius.model.storage.ReportsStorage
import com.redmadrobot.plazius.model.storage.SecureStorage
import com.redmadrobot.plazius.network.GsonFactory
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import repository.ValueRepository
import ru.evnovel.guestapp.model.active_search.ActiveSearchResult
import ru.evnovel.guestapp.model.db.DBActiveSearchHistoryItem
import ru.evnovel.guestapp.model.db_converter.PlaceTagStorageConverter
import ru.evnovel.guestapp.model.db_converter.ReportStorageConverter
import ru.evnovel.guestapp.model.db_converter.ShortPlaceStorageConverter
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.model.tag.PlaceTag
import ru.evnovel.guestapp.storage.db.Database

/**
 * The app's storage: flags and settings in SharedPreferences (CommonStorageImpl), the user's
 * token, id and phone hash in a preferences file of their own, place tags, the search history and
 * unsent reports in the Room database.
 */
internal class PersistentStorageImpl(
    private val application: Application,
    gsonFactory: GsonFactory,
    private val resourceManager: ResourceManager,
    private val crashReporter: CrashReporter
) : PersistentStorage {

    init {
        // Runs in the constructor, before any storage accessor can be called, so ValueRepository
        // is ready as soon as PersistentStorageImpl exists.
        ValueRepository.init(
            application.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE),
            gsonFactory.createProperties()
        )
    }

    /**
     * Kotlin's lazy is synchronized by default, so even from several threads the database is built
     * once, on the first access from any Room-backed storage.
     */
    private val database: Database by lazy {
        // When no migration covers a version change, Room drops and recreates the tables, so
        // stored tags, search history and unsent reports are lost instead of the app failing to
        // open.
        Room.databaseBuilder(application, Database::class.java, DATABASE)
            .fallbackToDestructiveMigration()
            .build()
    }

    private val commonStorage by lazy { CommonStorageImpl(application, crashReporter) }

    private val secureStorage by lazy {
        PreferencesSecureStorage(application.getSharedPreferences(SECURE_PREFERENCES, Context.MODE_PRIVATE))
    }

    private val placeTagStorage by lazy { PlaceTagStorageImpl(database.daoPlaceTagGroup(), database.daoPlaceTag()) }

    private val activeSearchStorage by lazy { RoomActiveSearchStorage(database) }

    private val reportsStorage by lazy { RoomReportsStorage(database) }

    override fun storage(): CommonStorage = commonStorage

    override fun secureStorage(): SecureStorage = secureStorage

    override fun placeTagStorage(): PlaceTagStorage = placeTagStorage

    override fun activeSearchStorage(): ActiveSearchStorage = activeSearchStorage

    override fun reportsStorage(): ReportsStorage = reportsStorage

    private companion object {
        const val PREFERENCES = "storage"
        const val SECURE_PREFERENCES = "secure_storage"
        const val DATABASE = "guestapp.db"
    }
}

internal class PreferencesSecureStorage(private val preferences: android.content.SharedPreferences) : SecureStorage {

    override fun setAuthData(accessToken: String, userId: String, hashedPhone: String) {
        // All three values go in one edit and are applied together; apply updates the in-memory
        // preferences at once and writes to disk in the background.
        preferences.edit()
            .putString(ACCESS_TOKEN, accessToken)
            .putString(USER_ID, userId)
            .putString(HASHED_PHONE, hashedPhone)
            .apply()
    }

    override fun clearAuthData() {
        preferences.edit().remove(ACCESS_TOKEN).remove(USER_ID).remove(HASHED_PHONE).apply()
    }

    /**
     * A missing and an empty token both count as none: after setAuthData with an empty token, this
     * returns false.
     */
    override fun hasAccessToken(): Boolean = !getAccessToken().isNullOrEmpty()

    override fun getAccessToken(): String? = preferences.getString(ACCESS_TOKEN, null)

    override fun getUserId(): String? = preferences.getString(USER_ID, null)

    override fun getHashedPhone(): String? = preferences.getString(HASHED_PHONE, null)

    private companion object {
        const val ACCESS_TOKEN = "accessToken"
        const val USER_ID = "userId"
        const val HASHED_PHONE = "hashedPhone"
    }
}

/** The last searches: a place, a tag or a typed text, newest first (the DAO keeps the last 7). */
internal class RoomActiveSearchStorage(private val database: Database) : ActiveSearchStorage {

    /**
     * Takes only the first list the DAO emits. Within an item a place wins over a tag, and a tag
     * over a text; items with none of the three are dropped, and if nothing is left the Maybe
     * completes empty.
     */
    override fun getSearchHistory(): Maybe<List<ActiveSearchResult>> =
        database.daoActiveSearch().getHistory()
            .firstElement()
            .map { history ->
                history.mapNotNull { item ->
                    when {
                        item.shortPlace != null -> ActiveSearchResult.Place(ShortPlaceStorageConverter.fromDatabase(item.shortPlace!!))
                        item.placeTag != null -> ActiveSearchResult.Tag(PlaceTagStorageConverter.fromDatabase(item.placeTag!!))
                        item.suggest != null -> ActiveSearchResult.Suggest(item.suggest!!)
                        else -> null
                    }
                }
            }
            .filter { it.isNotEmpty() }

    /**
     * Single.fromCallable runs the work only on subscription, on the subscriber's scheduler, and
     * emits the input back; a failed insert becomes onError.
     */
    override fun insertActiveSearchHistoryPlace(place: ShortPlace): Single<ShortPlace> = Single.fromCallable {
        // The place row and the history row are written in one transaction, place first, so
        // neither stays if the other fails; the history row points at the place through
        // shortPlaceId.
        database.runInTransaction {
            database.daoShortPlace().insert(ShortPlaceStorageConverter.toDatabase(place))
            database.daoActiveSearch().insert(DBActiveSearchHistoryItem(shortPlaceId = place.idAfisha))
        }
        place
    }

    override fun insertActiveSearchHistoryTag(tag: PlaceTag): Single<PlaceTag> = Single.fromCallable {
        database.runInTransaction {
            database.daoPlaceTag().insert(PlaceTagStorageConverter.toDatabase(tag))
            database.daoActiveSearch().insert(DBActiveSearchHistoryItem(tagId = tag.id))
        }
        tag
    }

    override fun insertActiveSearchHistorySuggest(text: String): Single<String> = Single.fromCallable {
        // A text needs no other row, so a single insert is enough.
        database.daoActiveSearch().insert(DBActiveSearchHistoryItem(suggest = text))
        text
    }

    override fun clearSearchHistory(): Completable = Completable.fromAction { database.daoActiveSearch().clearHistory() }
}

/** Reports waiting to be sent. */
internal class RoomReportsStorage(private val database: Database) : ReportsStorage {

    override fun getAllReports(): Single<List<BaseReport>> =
        database.daoReport().getAll().map { reports -> reports.map(ReportStorageConverter::fromDatabase) }

    override fun saveReport(baseReport: BaseReport): Completable =
        Completable.fromAction { database.daoReport().insert(ReportStorageConverter.toDatabase(baseReport)) }

    override fun saveReports(baseReports: List<BaseReport>): Completable = Completable.fromAction {
        // All reports go to one insert call as a vararg array.
        database.daoReport().insert(*baseReports.map(ReportStorageConverter::toDatabase).toTypedArray())
    }

    override fun removerReports(baseReports: List<BaseReport>): Completable = Completable.fromAction {
        // One transaction covers all the deletes, so if one fails none of the reports is removed;
        // each report is converted to an entity again for its delete.
        database.runInTransaction { baseReports.forEach { database.daoReport().delete(ReportStorageConverter.toDatabase(it)) } }
    }
}
