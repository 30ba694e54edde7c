/*
 * Executor that defers a submitted task to the next draw of the activity's decor view. execute()
 * stores the task and requests a redraw, and onDraw() runs it there. The draw listener is added
 * once through a(View) and removed by posting run(), since the platform does not allow removing an
 * OnDrawListener during draw dispatch. Only one task is held: a second execute before the next
 * draw replaces the first.
 */
package androidx.activity;

import data.DispatchTask;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.Executor;

// Runs a submitted task on the next draw of the activity's decor view.
public final class j_2 implements Executor, ViewTreeObserver.OnDrawListener, Runnable {
   public final k_2 d;
   // Time after which the draw listener removes itself if nothing was submitted
   public final long a;
   /**
    * True while this object is registered as the draw listener; a() checks it so it registers only
    * once.
    */
   public boolean c;
   public Runnable b;

   public j_2(FragmentActivity activity) {
      this.d = activity;
      this.a = SystemClock.uptimeMillis() + 10000L;
      this.c = false;
   }

   public final void a(View view) {
      if (!this.c) {
         this.c = true;
         view.getViewTreeObserver().addOnDrawListener(this);
      }

   }

   @Override
   public final void execute(Runnable task) {
      this.b = task;
      View decorView = this.d.getWindow().getDecorView();
      if (this.c) {
         if (Looper.myLooper() == Looper.getMainLooper()) {
            decorView.invalidate();
         } else {
            decorView.postInvalidate();
         }
      } else {
         decorView.postOnAnimation(new DispatchTask(this, 5));
      }
   }

   @Override
   public final void onDraw() {
      Runnable pending = this.b;
      if (pending != null) {
         pending.run();
         this.b = null;
         com.bumptech.glide.manager.t_2 reporter = this.d.i;
         boolean ready;
         synchronized (reporter.c) {
            ready = reporter.b;
         }

         // After a task, the listener is removed only when reporter.b, read under its lock, is
         // true; without a task it is removed once the deadline in a has passed.
         if (ready) {
            this.c = false;
            this.d.getWindow().getDecorView().post(this);
            return;
         }
      } else if (SystemClock.uptimeMillis() > this.a) {
         this.c = false;
         this.d.getWindow().getDecorView().post(this);
         return;
      }

   }

   @Override
   public final void run() {
      this.d.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(this);
   }
}
