package app.keyserver.controller

import app.openid.Result
import dk.solvinix.app.App
import dk.solvinix.app.openid.keyserver.UserLockedException
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The key server of the Plys environment (plys_open_id_backend_url) answered by a MockWebServer. */
@RunWith(RobolectricTestRunner::class)
class KeyServerControllerTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start(8765)
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun lockedUserIsAFailure() {
        server.enqueue(MockResponse().setResponseCode(204))

        val result = runBlocking { KeyServerController(App.getOpenIdKeyService()).getKey("1234", "key-1") }

        assertTrue((result as Result.Failure).error is UserLockedException)
        assertEquals("/openid/keyservice/v1/key", server.takeRequest().path)
    }
}
