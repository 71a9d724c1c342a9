package pl.evtario.burgerking

import android.os.Looper
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.evtario.burgerking.stub.backend.StubBackend
import java.time.Duration

/** Runs the app on Robolectric against the stand-in backend, one backend per test class. */
@RunWith(RobolectricTestRunner::class)
abstract class AppRobolectricTest {

    companion object {
        val backend = StubBackend()
        private val backendUrl: String by lazy { backend.start() }
    }

    @Before
    fun pointAppAtBackend() {
        System.setProperty("backend.url", backendUrl)
    }

    @After
    fun stopApp() {
        stopKoin()
    }

    /** Lets the main looper and the app's background calls run until [done] holds. */
    fun waitUntil(timeoutMs: Long = 30_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** Moves the main looper's clock on, running what falls due. */
    fun passTime(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
}
