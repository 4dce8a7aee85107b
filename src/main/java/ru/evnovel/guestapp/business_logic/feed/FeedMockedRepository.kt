/*
 * Serves a personal feed read from a bundled raw JSON resource in place of the network, through
 * the same FeedRepository contract. Each getPersonalFeed call reads the file again, parses it with
 * the network Gson into NWPersonalFeed, and wraps it in NWDataResponse. It then runs the same
 * PersonalFeedConverter step as the network repository, so the emitted model has the same shape as
 * real data.
 */
package ru.evnovel.guestapp.business_logic.feed

import account.UserSession
import android.content.Context
import app.data.BaseAuthRepository
import com.redmadrobot.evnovel.model.network.base.NWDataResponse
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.plazius.network.GsonFactory
import io.reactivex.Completable
import io.reactivex.Single
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.StringWriter
import ru.evnovel.guestapp.model.converter.feed.PersonalFeedConverter
import ru.evnovel.guestapp.model.feed.PersonalFeed
import ru.evnovel.guestapp.model.network.feed.NWPersonalFeed
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.repository.FeedRepository
import ru.platius.mobile.R

class FeedMockedRepository(private val apiHolder: ApiHolder<Api>,
                           authHolder: UserSession, val context: Context) :
    BaseAuthRepository(authHolder), FeedRepository {

    /**
     * Decodes the raw resource as UTF-8 in 1024-character chunks into a StringWriter. stream.use
     * closes the underlying stream even when reading throws.
     */
    private fun readJsonFile(context: Context): String {
        val stream = context.resources.openRawResource(R.raw.personal_feed_real)
        val writer = StringWriter()
        val buffer = CharArray(1024)
        stream.use {
            val reader = BufferedReader(InputStreamReader(it, "UTF-8"))
            var numRead: Int
            // also copies each read count into numRead before the comparison, so a count of -1
            // ends the loop at end of stream.
            while (reader.read(buffer).also { count -> numRead = count } != -1) {
                writer.write(buffer, 0, numRead)
            }
        }
        return writer.toString()
    }

    override fun getPersonalFeed(
        latitude: Double?,
        longitude: Double?,
        cityId: Int
    ): Single<PersonalFeed> {
      // Latitude, longitude and cityId are ignored, so every call returns the same feed.
      return Single.create<NWDataResponse<NWPersonalFeed>> {
            try {
                val jsonString = readJsonFile(context)
                val personalFeedNetwork =
                        GsonFactory().networkGson.fromJson(jsonString, NWPersonalFeed::class.java)
                it.onSuccess(NWDataResponse(personalFeedNetwork))
            } catch (ex: Throwable) {
                it.onError(ex)
            }
        }.map { PersonalFeedConverter.fromNetwork(it.data) }
    }

    override fun isFavorite(id: Long): Boolean {
        TODO("not implemented")
    }

    override fun toggleFavorites(place: ShortPlace): Completable {
        TODO("not implemented")
    }
}
