package com.velvirex.view

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import apistub.ApiStubServer
import com.velvirex.view.api.ApiKey
import org.robolectric.Shadows.shadowOf
import java.nio.file.Files
import java.nio.file.Paths
import java.nio.file.StandardCopyOption.REPLACE_EXISTING
import java.util.Timer
import java.util.TimerTask
import org.junit.Assert.assertThrows

/** Starts the API stand-in once per JVM and points the app at it. */
object TestSupport {
    /** The stand-in serves this copy of stubs/api-data.json, re-read at each request. */
    val apiData = Paths.get("target/api-data.json")

    fun startApi() {
        if (System.getProperty("velvirex.api.url") == null) {
            Files.copy(Paths.get("stubs/api-data.json"), apiData, REPLACE_EXISTING)
            val server = ApiStubServer.start(0, apiData)
            System.setProperty("velvirex.api.url", "http://127.0.0.1:${server.address.port}/")
        }
    }

    /** Runs [block] while the stand-in serves its data as [change] makes it (null: the file is gone). */
    fun withApiData(change: (String) -> String?, block: () -> Unit) {
        val data = Files.readAllBytes(apiData)
        val changed = change(String(data))
        if (changed == null) Files.delete(apiData) else Files.write(apiData, changed.toByteArray())
        try { block() } finally { Files.write(apiData, data) }
    }

    /**
     * Runs [block] while the stand-in refuses the app's token ([refuse]: an error status) or has
     * lost its data file (no answer at all: the request fails).
     */
    fun withApiFailing(refuse: Boolean, block: () -> Unit) = withApiData({
        if (refuse) it.replace("\"token\":\"${ApiKey.consumerKey}\"", "\"token\":\"other\"") else null }, block)

    /** Checks that [timer] was cancelled: it takes no more tasks. */
    fun assertCancelled(timer: Timer) {
        assertThrows(IllegalStateException::class.java) { timer.schedule(object : TimerTask() { override fun run() {} }, 1) }
    }

    /** The first view of class c in v's tree. */
    fun <T : View> firstViewOf(v: View, c: Class<T>): T? = if (c.isInstance(v)) c.cast(v)
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { firstViewOf(g.getChildAt(it), c) } }

    /** Measures and lays out v at 1080 x height, so lists and pagers place their children. */
    fun layOut(v: View, height: Int = 1920) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        v.layout(0, 0, 1080, height)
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
