/*
 * Runnable that branches on the integer type fixed at construction: run() switches on a, casts the
 * stored target b to the type that case expects and performs one short action on it, such as
 * finishing a fragment step, rebuilding a toolbar menu, peeking a drawer, writing queued websocket
 * buffers or failing a pending call with a timeout. Types 0 to 28 each have their own case, and
 * any other value falls through to the search-field keyboard case. Three longer cases live in the
 * private helpers a(), b() and c(). The target must match the type's case, or the cast throws
 * ClassCastException.
 */
package androidx.activity;

import app.analytics.ImageLoader;
import data.ServiceHolder;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import androidx.appcompat.widget.SearchView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.L;
import androidx.lifecycle.A_2;
import androidx.viewpager.widget.ViewPager;
import androidx.work.Worker;

import app.items.adapter.ProgressDialog;
import appbar.ToolbarController;
import casting.ControlsUpdate;
import checks.Conditions;
import controls.ControlsView;
import details.DetailComponent;
import drawables.ProgressDrawable;
import drawer.DragCallback;
import drawer.DrawerParams;
import filters.RestrictiveDataFilter;
import filters.RestrictiveRule;
import menus.MenuList;
import pages.PageFragment;
import playback.PlaybackService;
import player.PlayerSession;
import results.WorkResult;
import rpc.Host;
import scheduling.StateMachine;
import scroll.ScrollListener;
import sessions.SessionEvent;
import sessions.SessionLogger;
import sessions.SessionTracker;
import sheets.OptionsSheet;
import tracking.StatusCheck;
import tracking.TrackingJob;
import utils.ListUtils;
import websocket.WriteLoop;
import widgets.ListRowView;

import com.app.chromecast.activity.ExpandedControlsActivity;
import com.app.home.HomeFragment;
import com.google.android.gms.cast.framework.media.widget.CastSeekBar;
import com.google.android.gms.internal.ads.xo;

import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

// Runs one of several small tasks on its target, chosen by the index given at construction.
public final class g_2 implements Runnable {
   /**
    * Selects the case run() takes; 0 to 28 have cases of their own, anything else falls to
    * default.
    */
   public final int a;
   /**
    * Target object; each case casts it to a different type, so it must match a.
    */
   public final Object b;

   public g_2(Object target, int type) {
      this.a = type;
      this.b = target;
   }

   /**
    * Ends the tracked session only when the active count is zero or below. It logs the session end
    * with the event's screen name, removes the four stored session keys and the two
    * source-application keys from the default shared preferences, and drops the current session.
    * apply() writes asynchronously. The pending task slot is cleared under the tracker lock
    * whether or not the session ended.
    */
   private void a() {
      if (SessionTracker.activeCount.get() <= 0) {
         SessionLogger.logSessionEnd(((SessionEvent)this.b).screenName, SessionTracker.currentSession, SessionTracker.sessionSource);
         HashSet loggingSet = com.facebook.l_2.a_4;
         ImageLoader.checkInitialized();
         SharedPreferences.Editor sessionEditor = PreferenceManager.getDefaultSharedPreferences(com.facebook.l_2.h).edit();
         sessionEditor.remove("com.facebook.appevents.SessionInfo.sessionStartTime");
         sessionEditor.remove("com.facebook.appevents.SessionInfo.sessionEndTime");
         sessionEditor.remove("com.facebook.appevents.SessionInfo.interruptionCount");
         sessionEditor.remove("com.facebook.appevents.SessionInfo.sessionId");
         sessionEditor.apply();
         ImageLoader.checkInitialized();
         SharedPreferences.Editor sourceEditor = PreferenceManager.getDefaultSharedPreferences(com.facebook.l_2.h).edit();
         sourceEditor.remove("com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage");
         sourceEditor.remove("com.facebook.appevents.SourceApplicationInfo.openedByApplink");
         sourceEditor.apply();
         SessionTracker.currentSession = null;
      }

      synchronized (SessionTracker.lock) {
         SessionTracker.pendingTask = null;
      }
   }

   /**
    * Rebuilds the restrictive-data rules from the settings object's restrictive_data_filter_params
    * string, only while the filter is enabled and under the class lock. An empty string leaves the
    * current rules and deprecated set as they are. Otherwise both are cleared and refilled: for
    * {"Purchase":{"is_deprecated_event":true},"Search":{"restrictive_param":{"q":"1"}}}, Purchase
    * goes into the deprecated set and Search becomes one rule holding its parameter map. An entry
    * with neither key is dropped.
    */
   private void b() {
      String rulesJson = ((JSONObject)this.b).optString("restrictive_data_filter_params");
      boolean wasEnabled = RestrictiveDataFilter.enabled;
      synchronized (RestrictiveDataFilter.class) {
         if (RestrictiveDataFilter.enabled) {
            try {
               if (!rulesJson.isEmpty()) {
                  JSONObject settings = new JSONObject(rulesJson);
                  RestrictiveDataFilter.rules.clear();
                  RestrictiveDataFilter.deprecatedEvents.clear();
                  Iterator<String> keys = settings.keys();

                  while (keys.hasNext()) {
                     String eventName = keys.next();
                     // getJSONObject throws when a value is not an object; the catch below logs
                     // it, and entries read before that point stay in the collections.
                     JSONObject eventRule = settings.getJSONObject(eventName);
                     if (eventRule != null) {
                        if (eventRule.optBoolean("is_deprecated_event")) {
                           RestrictiveDataFilter.deprecatedEvents.add(eventName);
                        } else {
                           JSONObject params = settings.getJSONObject(eventName).optJSONObject("restrictive_param");
                           if (params != null) {
                              ArrayList ruleList = RestrictiveDataFilter.rules;
                              HashMap paramMap = ListUtils.toMap(params);
                              RestrictiveRule rule = new RestrictiveRule();
                              rule.eventName = eventName;
                              rule.params = paramMap;
                              ruleList.add(rule);
                           }
                        }
                     }
                  }
               }
            } catch (JSONException e) {
               Log.w("c4.b", "updateRulesFromSetting failed", e);
            } catch (Exception e) {
               Log.w("c4.b", "updateFromSetting failed", e);
            }
         }
      }
   }

   /**
    * Under the state machine's shared lock, moves an active machine to state 15; an inactive one
    * is left unchanged. Holding the lock keeps the isActive check and the move together against
    * other holders of that lock.
    */
   private void c() {
      StateMachine machine = (StateMachine)this.b;
      Object lock = StateMachine.LOCK;
      synchronized (lock) {
         if (machine.isActive()) {
            machine.moveToState(15);
         }
      }
   }

   @Override
   public final void run() {
      switch (this.a) {
         case 0:
            // Case 0 swallows only the two exceptions whose messages match exactly: the one thrown
            // for an action after the state has been saved, and the null-handler one. Any other
            // IllegalStateException or NullPointerException is rethrown.
            try {
               k_2.c((k_2)this.b);
            } catch (IllegalStateException e) {
               if (!TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                  throw e;
               }
            } catch (NullPointerException e) {
               if (!TextUtils.equals(e.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                  throw e;
               }
            }

            return;
         case 1: {
            androidx.fragment.app.n_2 dialogFragment = (androidx.fragment.app.n_2)this.b;
            dialogFragment.x0.onDismiss(dialogFragment.F0);
            return;
         }
         case 2: {
            Fragment fragment = (Fragment)this.b;
            // The fragment checks its own postponed enter transition.
            fragment.startPostponedEnterTransition();
            return;
         }
         case 3:
            ((L)this.b).x(true);
            return;
         // Swaps the pending value out under the lock on a, putting the shared value A_2.k back in
         // its place, then hands the old value to k() after the lock is released, so k() never
         // runs while the lock is held.
         case 4: {
            Object pending;
            synchronized (((A_2)this.b).a) {
               pending = ((A_2)this.b).f;
               ((A_2)this.b).f = A_2.k;
            }

            ((A_2)this.b).k(pending);
            return;
         }
         case 5: {
            ViewPager pager = (ViewPager)this.b;
            // The scroll has ended: the pager completes it, which takes it back to the idle state
            // and populates its pages.
            pager.computeScroll();
            return;
         }
         case 6: {
            Worker worker = (Worker)this.b;

            // Any Throwable from doWork, errors included, goes to f.k instead of propagating, so
            // it never leaves run(); a normal result goes to f.j.
            try {
               WorkResult result = worker.doWork();
               worker.f.j(result);
            } catch (Throwable e) {
               worker.f.k(e);
            }

            return;
         }
         case 7:
            a();
            return;
         case 8: {
            com.bumptech.glide.k_2 request = (com.bumptech.glide.k_2)this.b;
            request.c.i(request);
            return;
         }
         case 9:
            ((com.facebook.f_2)this.b).d();
            return;
         case 10:
            TrackingJob.runJob((TrackingJob)this.b);
            return;
         case 11: {
            StatusCheck check = (StatusCheck)this.b;
            // Conditions.isMet is evaluated on the running thread, and its boolean goes straight
            // to the check's callback.
            boolean met = Conditions.isMet(check.target);
            check.callback.onResult(met);
            return;
         }
         case 12:
            b();
            return;
         case 13: {
            PlayerSession session = ((PlaybackService)((ServiceHolder)this.b).service).getSession();
            // The service may hold no session; in that case nothing is stopped.
            if (session != null) {
               session.stop();
            }

            return;
         }
         // Case 14 slides a drawer partly open from its edge; gravity 3 is LEFT and 5 is RIGHT.
         // For a left drawer 300 px wide and an edge size of 20, finalLeft is -300 + 20 = -280, so
         // 20 px show; for a right drawer in a 1080 px layout, finalLeft is 1080 - 20 = 1060.
         case 14: {
            DragCallback callback = (DragCallback)this.b;
            int edgeSize = callback.dragHelper.edgeSize;
            int gravity = callback.gravity;
            int index = 0;
            boolean leftEdge;
            if (gravity == 3) {
               leftEdge = true;
            } else {
               leftEdge = false;
            }

            DrawerLayout drawerLayout = callback.drawerLayout;
            View drawer;
            int finalLeft;
            if (leftEdge) {
               drawer = callback.findDrawer(3);
               if (drawer != null) {
                  finalLeft = -drawer.getWidth();
               } else {
                  finalLeft = 0;
               }

               finalLeft += edgeSize;
            } else {
               drawer = callback.findDrawer(5);
               finalLeft = drawerLayout.getWidth() - edgeSize;
            }

            // Without a drawer at that gravity there is nothing to peek.
            if (drawer == null) {
               return;
            }

            // It stops if the drawer already shows at least the peek width or its lock mode is not 0 (unlocked).
            if ((!leftEdge || drawer.getLeft() >= finalLeft) && (leftEdge || drawer.getLeft() <= finalLeft) || drawerLayout.getDrawerLockMode(drawer) != 0) {
               return;
            }

            // The peek is recorded on the drawer's layout params, and invalidate makes the layout
            // redraw during the slide.
            DrawerParams params = (DrawerParams)drawer.getLayoutParams();
            callback.dragHelper.slideViewTo(drawer, finalLeft, drawer.getTop());
            params.peeking = true;
            drawerLayout.invalidate();
            View otherDrawer;
            // Only one drawer peeks at a time: the drawer on the opposite side is closed with
            // animation.
            if (callback.gravity == 3) {
               otherDrawer = callback.findDrawer(5);
            } else {
               otherDrawer = callback.findDrawer(3);
            }

            if (otherDrawer != null) {
               drawerLayout.closeDrawer(otherDrawer, true);
            }

            // Action 3 is ACTION_CANCEL. While childrenCanceledTouch stays true, later peeks skip sending it.
            if (!callback.childrenCanceledTouch) {
               long now = SystemClock.uptimeMillis();
               // Cancel any touch in progress on the children
               MotionEvent cancelEvent = MotionEvent.obtain(now, now, 3, 0.0F, 0.0F, 0);
               int childCount = drawerLayout.getChildCount();

               while (index < childCount) {
                  drawerLayout.getChildAt(index).dispatchTouchEvent(cancelEvent);
                  ++index;
               }

               // The event was obtained from the recycled pool, so it goes back only after every
               // child has received it.
               cancelEvent.recycle();
               callback.childrenCanceledTouch = true;
            }

            return;
         }
         case 15: {
            // Rebuilds the toolbar menu through the window callback with feature id 0. Updates on
            // the menu list are stopped while the menu is cleared and refilled, and the finally
            // block restarts them on every exit, including the early return and an exception. When
            // onCreatePanelMenu or onPreparePanel returns false, the menu is left empty.
            ToolbarController controller = (ToolbarController)this.b;
            Window.Callback windowCallback = controller.windowCallback;
            Menu menu = controller.getMenu();
            MenuList menuList;
            if (menu instanceof MenuList) {
               menuList = (MenuList)menu;
            } else {
               menuList = null;
            }

            if (menuList != null) {
               menuList.stopUpdates();
            }

            try {
               menu.clear();
               if (!windowCallback.onCreatePanelMenu(0, menu) || !windowCallback.onPreparePanel(0, (View)null, menu)) {
                  menu.clear();
                  return;
               }
            } finally {
               if (menuList != null) {
                  menuList.startUpdates();
               }

            }

            return;
         }
         case 16: {
            HomeFragment home = (HomeFragment)this.b;
            // The preference flag is stored before the dialog check, so it is set even when no
            // dialog is showing.
            home.getPreferences().putBoolean("isLabelItemsPathsUpdated", true);
            ProgressDialog dialog = home.progressDialog;
            if (dialog != null && dialog.isShowing()) {
               dialog.dismiss();
               return;
            }

            return;
         }
         case 17:
            ((ControlsView)this.b).update(false);
            return;
         case 18: {
            ProgressDrawable drawable = (ProgressDrawable)this.b;
            // The drawable is marked complete and then invalidated, so its next draw uses the
            // finished state.
            drawable.setComplete(true);
            drawable.invalidateSelf();
            return;
         }
         case 19:
            ((PageFragment)this.b).reload();
            return;
         case 20:
            ((CastSeekBar)this.b).sendAccessibilityEvent(4);
            return;
         case 21: {
            ControlsUpdate update = (ControlsUpdate)this.b;
            ExpandedControlsActivity activity = update.activity;
            int defaultState = ExpandedControlsActivity.DEFAULT_STATE;
            activity.updateControls(update.state);
            return;
         }
         case 22: {
            // Blocks on the connection's out queue and writes each buffer's backing bytes from
            // index 0 up to its limit, flushing after each one. An IOException closes the
            // connection; an interrupt, whether seen by the loop check or thrown from take(), ends
            // the loop quietly. The thread keeps the name set here after the loop ends.
            WriteLoop writeLoop = (WriteLoop)this.b;
            Thread.currentThread().setName("WebsocketWriteThread");

            try {
               while (!Thread.interrupted()) {
                  ByteBuffer buffer = (ByteBuffer)writeLoop.connection.outQueue.take();
                  writeLoop.output.write(buffer.array(), 0, buffer.limit());
                  writeLoop.output.flush();
               }
            } catch (IOException e) {
               writeLoop.connection.closeConnection();
            } catch (InterruptedException e) {
               // Interrupted while waiting: stop writing
            }

            return;
         }
         case 23: {
            xo ad = (xo)this.b;
            // The anchor view is held weakly and may already be gone; the scroll listener is
            // removed only while it is still reachable, and the popup is dismissed only when one
            // exists.
            Reference anchorRef = (WeakReference)ad.b;
            if (anchorRef.get() != null) {
               ((View)anchorRef.get()).getViewTreeObserver().removeOnScrollChangedListener((ScrollListener)ad.g);
            }

            PopupWindow popup = (PopupWindow)ad.e;
            if (popup != null) {
               popup.dismiss();
               return;
            }

            return;
         }
         case 24:
            c();
            return;
         case 25:
            ((DetailComponent)this.b).close();
            return;
         case 26: {
            Host host = (Host)this.b;
            IOException timeout = new IOException("TIMEOUT");
            // The warning is logged only when setException returns true; the timeout exception is
            // built either way.
            if (host.setException(timeout)) {
               Log.w("Rpc", "No response");
            }

            return;
         }
         case 27:
            ((OptionsSheet)this.b).viewModelFactory.dismiss();
            return;
         case 28: {
            ListRowView row = (ListRowView)this.b;
            // The row's stored runnable is cleared before its drawable state is refreshed.
            row.pendingRunnable = null;
            row.drawableStateChanged();
            return;
         }
         default: {
            SearchView.SearchAutoComplete searchText = (SearchView.SearchAutoComplete)this.b;
            // Every type above 28 lands here. The search view keeps its pending request itself; the
            // keyboard is shown while the text has focus.
            if (searchText.hasFocus()) {
               ((InputMethodManager)searchText.getContext().getSystemService("input_method")).showSoftInput(searchText, 0);
               return;
            }

            return;
         }
      }
   }
}
