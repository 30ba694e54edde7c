/*
 * Runs the program headlessly as the launcher would. Each of two runs starts from the manifest's
 * launch intent and builds the activity it names. It then advances the main looper in half-second
 * steps to catch the next activity that activity starts, and repeats until one opens nothing more.
 * A screen that stays put is printed as its visible view tree and saved as a PNG. If it has a
 * skip_button, the button is tapped up to three times to get past it. main runs this class through
 * JUnitCore so it can be started as a plain program, with an exit code of 0 on success and 1
 * otherwise.
 */
package com.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The README's start command (not a test): starts the launcher activity that the manifest declares,
 * with the real Application, twice (a first start, then a later one), follows the activities each
 * start opens, and prints what the screen then shows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartProgram {

    @Test
    fun start() {
        // Both runs share one Application instance, so the second run starts with whatever the
        // first left behind.
        for (run in 1..2) {
            println("=== start $run")
            val app = RuntimeEnvironment.getApplication()
            // The loop below goes on while each started activity opens another; a null launch
            // intent means nothing runs at all.
            var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
            var activity: Activity? = null
            while (intent != null) {
                val next = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
                activity = next
                println("started ${next.javaClass.name}")
                intent = null
                // Waits up to 20 × 500 ms = 10 s of looper time and keeps only the first activity
                // started in that span.
                repeat(20) {
                    ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
                    if (intent == null) intent = shadowOf(app).nextStartedActivity
                }
                if (intent == null) {
                    screen(next, run)
                    // The tutorial waits for the user: go through it with its skip_button, as a user would.
                    val button = next.findViewById<View>(next.resources.getIdentifier("skip_button", "id", next.packageName))
                    var taps = 0
                    // The loop stops on the first of these: a new activity started, the button
                    // gone or hidden, or 3 taps made. Each tap is followed by 4 × 500 ms of looper
                    // time.
                    while (intent == null && button != null && button.isShown && taps < 3) {
                        println("tap skip_button \"${(button as TextView).text}\"")
                        button.performClick()
                        taps++
                        repeat(4) {
                            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
                            if (intent == null) intent = shadowOf(app).nextStartedActivity
                        }
                    }
                    // The screen is printed a second time only if taps happened and still opened
                    // nothing, so the state after skipping is shown.
                    if (intent == null && taps > 0) screen(next, run)
                }
            }
        }
    }

    /**
     * Counts screenshots across both runs, so file names never repeat within one start: e.g.
     * start-1-1.png, then start-2-2.png.
     */
    private var shots = 0

    private fun screen(activity: Activity, run: Int) {
        println("screen of ${activity.javaClass.name}${if (activity.isFinishing) " (finishing)" else ""}:")
        val root = activity.window.decorView
        dump(root, "  ")
        try {
            // createBitmap rejects a zero width or height, so an unmeasured root is drawn into a
            // 1×1 bitmap instead. Native graphics mode is what makes draw produce real pixels.
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(android.graphics.Canvas(bitmap))
            val file = File("target/start-$run-${++shots}.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: ${file.path}")
        } catch (e: Throwable) {
            println("no screenshot: $e")
        }
    }

    private fun dump(view: View, indent: String) {
        // A hidden or gone view ends the walk for its whole subtree, so only what could be seen is
        // listed.
        if (view.visibility != View.VISIBLE) return
        // Generated ids have no resource entry, and getResourceEntryName throws for them; the raw
        // number is printed instead.
        val id = if (view.id != View.NO_ID) try { view.resources.getResourceEntryName(view.id) } catch (e: Exception) { "${view.id}" } else ""
        val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: ""
        // Views with neither an id nor text are skipped but still walked, so their children appear
        // one indent deeper.
        if (id.isNotEmpty() || text.isNotEmpty()) println("$indent${view.javaClass.simpleName} $id$text")
        if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), "$indent  ")
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(StartProgram::class.java)
            result.failures.forEach { println(it.trace) }
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
