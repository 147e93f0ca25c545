package com.velvirex.view

import android.os.Looper
import apistub.ApiStubServer
import org.robolectric.Shadows.shadowOf
import java.nio.file.Paths

/** Starts the API stand-in once per JVM and points the app at it. */
object TestSupport {
    fun startApi() {
        if (System.getProperty("velvirex.api.url") == null) {
            val server = ApiStubServer.start(0, Paths.get("stubs/api-data.json"))
            System.setProperty("velvirex.api.url", "http://127.0.0.1:${server.address.port}/")
        }
    }

    /** Runs the main looper until the condition holds (API answers arrive on it). */
    fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }
}
