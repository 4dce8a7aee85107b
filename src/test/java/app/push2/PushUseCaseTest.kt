/*
 * Builds a working PushUseCase on PushRepositoryImpl, PersistentStorageImpl and the app's network
 * classes, with every other collaborator a dynamic proxy made by fake. A payload string goes
 * through processPush. The PushHandler proxy collects each Push it is handed into shown, and the
 * CrashReporter proxy collects each call's first argument into reported. The tests read the
 * outcome from those two lists.
 */
package app.push2

import account.UserSession
import app.analytics.AnalyticsTracker
import app.data.PushRepositoryImpl
import app.data2.AnalyticsApi
import app.network.Environment
import app.placetag.storage.PersistentStorageImpl
import app.report.ReportBuilder
import app.resources2.PushHandler
import app.resources2.ResourceManager
import binding.StateBinding
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.app.CompilationDeepLink
import com.redmadrobot.evnovel.model.app.DeepLinkPush
import com.redmadrobot.evnovel.model.app.Push
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiFactory
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.plazius.network.ClientFactory
import com.redmadrobot.plazius.network.GsonFactory
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.evnovel.guestapp.model.converter.InternalServerErrorConverter

/** A push's payload (as EvnovelFirebaseMessagingService hands it on) becomes the Push that the notifier shows. */
@RunWith(RobolectricTestRunner::class)
class PushUseCaseTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Answers each call with the method name and its arguments, using an empty array when Java
     * passes null for a method with no parameters. A null answer becomes false for a primitive
     * boolean return, because a proxy returning null there throws.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>) -> Any? = { _, _ -> null }): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, args ->
            answer(m.name, args ?: emptyArray()) ?: if (m.returnType == java.lang.Boolean.TYPE) false else null
        } as T

    private val reported = mutableListOf<Any?>()
    private val shown = mutableListOf<Push>()

    /**
     * Only getString is answered, by looking the id up in the app's resources. Every other method
     * gets null.
     */
    private val resources = fake<ResourceManager> { name, args -> if (name == "getString") app.getString(args[0] as Int) else null }
    private val crashReporter = fake<CrashReporter> { _, args -> reported += args[0]; null }
    private val storage = PersistentStorageImpl(app, GsonFactory(), resources, crashReporter)
    private val session = fake<UserSession>()
    private val analytics = AnalyticsTracker(app, fake<AnalyticsApi>(), ReportBuilder(app, resources, crashReporter), storage, resources, crashReporter)
    /**
     * The binding's state is always Environment.PROD.
     */
    private val binding = fake<StateBinding> { name, _ -> if (name == "getState") Environment.PROD else null }
    private val api = ApiHolder(binding, Api::class.java, ApiFactory(ClientFactory(app, storage,
        InternalServerErrorConverter(GsonFactory().createNetwork(), resources, crashReporter), session, analytics), GsonFactory()))

    private val useCase = PushUseCase(PushRepositoryImpl(api, GsonFactory(), storage, session),
        fake<PushHandler> { name, args -> if (name == "handlePush") shown += args[0] as Push; null }, analytics, crashReporter)

    @Test
    fun aDeepLinkPayloadIsShownWithItsLink() {
        useCase.processPush("""{"type":"deepLink","alert":"Новая подборка","deepLink":{"deepLink":"guestapp://compilation/15"}}""", "guestapp")

        val push = shown.single() as DeepLinkPush
        assertEquals("Новая подборка", push.alert)
        assertEquals(CompilationDeepLink(15), push.deepLink)
        assertTrue(reported.isEmpty())
    }

    @Test
    fun aBrokenPayloadIsReportedAndNotShown() {
        val payload = """{"type":"deepLink","alert":"Новая подборка","deepLink":{"deepLink":"guestapp://unknown/1"}}"""

        useCase.processPush(payload, "guestapp")

        assertTrue(shown.isEmpty())
        // Two reports come in order: first the message with the payload appended, then the
        // Throwable.
        assertEquals("broken push json - $payload", reported[0])
        assertTrue(reported[1] is Throwable)
    }
}
