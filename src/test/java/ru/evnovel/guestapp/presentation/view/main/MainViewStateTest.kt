/*
 * Checks what the main screen's view state replays to a view, according to each command's
 * strategy. A dynamic proxy stands for MainView. It writes every call it gets into calls as the
 * method name with its arguments, such as "setCurrentTab(2,null,true)". The tests send commands
 * while no view is attached, then attach a view and compare the recorded list.
 */
package ru.evnovel.guestapp.presentation.view.main

import com.redmadrobot.evnovel.model.common.Url
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test

/** What the main screen's view state replays to a view that attaches (again), by each command's strategy. */
class MainViewStateTest {

    private val calls = mutableListOf<String>()

    /**
     * hashCode, equals and toString are answered by the proxy itself, since the view state may
     * keep or compare views. Only MainView's own methods are recorded.
     */
    private val view = Proxy.newProxyInstance(MainView::class.java.classLoader, arrayOf(MainView::class.java)) { proxy, method, args ->
        when (method.name) {
            "hashCode" -> System.identityHashCode(proxy)
            "equals" -> proxy === args!![0]
            "toString" -> "view"
            else -> {
                calls += method.name + args.orEmpty().joinToString(",", "(", ")")
                null
            }
        }
    } as MainView

    @Test
    fun attachedViewGetsTheLastTabAndEveryAvatar() {
        val state = `MainView$$State`()
        state.setCurrentTab(1, null, false)
        state.showUserAvatar(Url("a"))
        state.setCurrentTab(2, null, true)
        state.showUserAvatar(null)

        state.attachView(view)
        // Only the last setCurrentTab is replayed, placed after the first avatar, while both
        // avatar calls stay in the order they were sent.
        assertEquals(listOf("showUserAvatar(Url(value=a))", "setCurrentTab(2,null,true)", "showUserAvatar(null)"), calls)

        // while attached, commands go straight to the view
        calls.clear()
        state.showError("нет связи")
        assertEquals(listOf("showError(нет связи)"), calls)
    }

    @Test
    fun backRunsOnceAndNotAgainOnTheScreenMadeAnew() {
        val state = `MainView$$State`()
        // This first view answers only hashCode and equals and records nothing, so calls holds
        // only what the second view receives.
        val before = Proxy.newProxyInstance(MainView::class.java.classLoader, arrayOf(MainView::class.java)) { proxy, method, args ->
            if (method.name == "hashCode") System.identityHashCode(proxy) else if (method.name == "equals") proxy === args!![0] else null
        } as MainView
        state.attachView(before)
        state.performBackButton()
        state.detachView(before)

        state.attachView(view)
        // The back command already reached the first view, so it must not be replayed to the view
        // that attaches next.
        assertEquals(emptyList<String>(), calls.filter { it.startsWith("performBackButton") })
    }
}
