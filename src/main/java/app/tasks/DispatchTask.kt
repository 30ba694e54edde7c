/*
 * Wraps many unrelated deferred actions in one Runnable, so each can be posted to a handler or
 * executor as the same type. The kind given to the constructor picks the branch in run. That
 * branch casts target and argument to the types it expects; extra is read only by kind 18. Several
 * branches pair a piece of work with a step that must follow it, through finally blocks, a latch
 * or a result handle, so whoever waits is released even when the work fails.
 */
package app.tasks

import L0.y_2
import android.app.Activity
import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.util.Log
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.lifecycle.tracking.ActivityCallbacks
import com.app.detail.DetailPageFragment
import com.app.gallery.BucketItemsFragment
import com.app.itemslistui.ItemsFragment
import com.app.label.LabelFragment
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import java.util.Random
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import kotlin.jvm.functions.Function1
import s4.r_2

// Runs one of several deferred actions, chosen by kind, on the target with the argument.
class DispatchTask(val target: Any, val kind: Int, val argument: Any) : Runnable {
    // The load's callback, for kind 18 only.
    private var extra: Any? = null

    /**
     * Only kind 18 needs this constructor: run casts extra to a non-null callback, and a null
     * extra would throw there.
     */
    constructor(target: Any, argument: Any, extra: Any, kind: Int) : this(target, kind, argument) {
        this.extra = extra
    }

    /**
     * Each branch casts target and argument without checks, so a pairing that does not match its
     * kind throws ClassCastException from run.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Any kind outside 0..16 and 18 falls through to the job-finished branch.
        when (kind) {
            0 -> (target as androidx.core.content.res.ResourcesCompat.FontCallback).onFontRetrieved(argument as Typeface)
            // From API 28 on this uses an async handler, whose messages are not held back by sync
            // barriers. The delay is 5000 plus nextInt(1000), so it falls between 5000 and 5999
            // ms.
            1 -> {
                if (Build.VERSION.SDK_INT >= 28) {
                    Handler.createAsync(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }.postDelayed(
                    J0.f_2(argument as Context, 0),
                    (Random().nextInt(Math.max(1000, 1)) + 5000).toLong(),
                )
            }
            2 -> {
                val n = target as K6.n_2
                val b = argument as k7.b_2
                // A call that finds n.b no longer identical to K6.n_2.d throws, so a second
                // provide fails.
                if (n.b !== K6.n_2.d) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // Swaps the pending list out and stores b under the lock, so only one caller takes
                // the list. Calling b on that list happens after the lock is released.
                val arrayList = synchronized(n) {
                    val arrayList = n.a
                    n.a = null
                    n.b = b
                    arrayList
                }
                arrayList!!.b(b)
            }
            3 -> {
                val m = target as K6.m_2
                val c = argument as k7.b_2
                // While m.b is null, the argument itself is queued in m.a. Once m.b is set, the
                // argument's get() result is added straight to m.b. Both paths run under the lock
                // on m.
                synchronized(m) {
                    if (m.b == null) {
                        m.a.add(c)
                    } else {
                        m.b!!.add(c.get())
                    }
                }
            }
            4 -> {
                val b = target as Runnable
                val componentReference = argument as y_2
                // The finally makes componentReference.b() run even when the runnable throws. Kind
                // 11 does the same with target and argument swapped.
                try {
                    b.run()
                } finally {
                    componentReference.b()
                }
            }
            5 -> {
                val priority = target as L6.a_2
                // The priority and the StrictMode policy apply to whichever thread runs this task,
                // and they stay in force after it finishes.
                android.os.Process.setThreadPriority(priority.c)
                val policy = priority.d
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                (argument as Runnable).run()
            }
            6 -> {
                val responseHandle = target as Callable<*>
                val receipt = argument as n4.d_2
                // Only an Exception is passed to j; an Error thrown by call escapes run.
                try {
                    val result = responseHandle.call()
                    (receipt.b as L6.i_2).i(result)
                } catch (e: Exception) {
                    (receipt.b as L6.i_2).j(e)
                }
            }
            7 -> {
                val fragment = target as DetailPageFragment
                val bundle = argument as Bundle
                val string = fragment.getString(2132017193)
                // Shows the bundle's Name in quotes, followed by a resource string, as a short
                // toast; a missing Name prints null. Kinds 9 and 13 do the same, and kind 12 drops
                // the quotes.
                Toast.makeText(fragment.requireContext(), '\''.toString() + bundle.getString("Name") + "' " + string, 0).show()
            }
            8 -> {
                val sender = target as W6.c_2
                // Any Exception from sending is dropped, so the latch below is still counted down
                // and its waiter released.
                try {
                    val transport = sender.h
                    val priority = p4.d_2.HIGHEST
                    if (transport is s4.q_2) {
                        val context = transport.a.b(priority)
                        r_2.a().d.a(context, 1)
                    } else {
                        val tag = D6.b_2.O("ForcedSender")
                        // Level 5 is Log.WARN.
                        if (Log.isLoggable(tag, 5)) {
                            Log.w(tag, "Expected instance of `TransportImpl`, got `$transport`.")
                        }
                    }
                } catch (e: Exception) {
                    // ignored
                }
                (argument as CountDownLatch).countDown()
            }
            9 -> {
                val intent = target as BucketItemsFragment
                val screenComponent = argument as Bundle
                Toast.makeText(
                    intent.requireContext(),
                    '\''.toString() + screenComponent.getString("Name") + "' " + intent.getString(2132017193),
                    0,
                ).show()
            }
            10 -> {
                val fragment = target as Function1<Activity, Unit>
                val repository = argument as Activity
                com.smartlook.d_2.b(fragment, repository)
            }
            11 -> {
                val router = argument as Runnable
                val a = target as y_2
                try {
                    router.run()
                } finally {
                    a.b()
                }
            }
            12 -> {
                val listFragment = target as ItemsFragment
                val pageViewModel = argument as Bundle
                Toast.makeText(listFragment.requireContext(), "${pageViewModel.getString("Name")} ${listFragment.getString(2132017193)}", 0).show()
            }
            13 -> {
                val fragment = target as LabelFragment
                val bundle = argument as Bundle
                Toast.makeText(fragment.requireContext(), '\''.toString() + bundle.getString("Name") + "' " + fragment.getString(2132017193), 0).show()
            }
            // This branch ignores target.
            14 -> ActivityCallbacks.handleConversionIntent(argument as Intent)
            15 -> {
                val handle = argument as T5.g_2
                val filter = target as r7.m_2
                // The result of filter.a() goes to handle.b, and any Exception it throws goes to
                // handle.a.
                try {
                    handle.b(filter.a())
                } catch (t: Exception) {
                    handle.a(t)
                }
            }
            16 -> {
                val function = target as I8.b_2
                val navigator = argument as Fragment
                function.invoke(u3.j_2.END, navigator)
            }
            // An ad load moved off the calling thread.
            18 -> com.google.android.gms.internal.ads.wb(target as Context, (argument as requests.AdRequestSpec).internalRequest).e(extra as requests.LoadResultCallback)
            else -> {
                // Passing false tells the job scheduler not to reschedule the finished job.
                target as JobInfoSchedulerService
                val parameters = argument as JobParameters
                target.jobFinished(parameters, false)
            }
        }
    }
}
