/*
 * Serves the stub backend file on loopback, then starts the app's launch intent the way the
 * launcher does and prints each screen's visible text. With start.agree set to true, it presses
 * Agree and follows the next started activity, for at most three screens.
 */
package com.alrevex

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.nio.file.Path

/**
 * The README's start command: serves stubs/backend/backend.json on loopback, launches the app's
 * launcher activity as the OS does and prints what the screen shows. With -Dstart.agree=true it
 * then presses Agree and follows the screens that the app opens, printing each.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        // Port 0 takes a free port; the app reads the actual port through the lanledor.backend
        // property.
        val backend = BackendServer.start(0, Path.of("stubs/backend/backend.json"))
        System.setProperty("lanledor.backend", "http://localhost:" + backend.address.port)
        val context = TestSupport.context
        var intent: Intent? = context.packageManager.getLaunchIntentForPackage(context.packageName)
        var steps = 0
        // steps is 1 on the first pass, which gets only 200 ms of idle; later screens get 5000 ms
        // to finish their network work.
        while (intent != null && steps++ < 3) {
            @Suppress("UNCHECKED_CAST")
            val screen = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(screen, intent).setup().get()
            TestSupport.idle(if (steps == 1) 200 else 5000)
            println("== " + screen.simpleName)
            print(activity.window.decorView, "")
            if (System.getProperty("start.agree") != "true") break
            // The safe call skips screens that have no Agree button, so the click does nothing
            // there.
            activity.findViewById<View>(R.id.btnAgree)?.performClick()
            TestSupport.idle(200)
            // Null when nothing new was started, which ends the loop.
            intent = shadowOf(activity).nextStartedActivity
        }
        backend.stop(0)
    }

    private fun print(view: View, indent: String) {
        // Hidden views are skipped along with their whole subtree; only visible TextViews with
        // text are printed, two spaces deeper for each level.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) println(indent + view.javaClass.simpleName + ": " + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent  ")
    }
}
