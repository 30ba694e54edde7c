/*
 * Passes an uncaught throwable to the platform's uncaught-exception pre-handler, but only on SDK
 * levels 26 and 27. The Thread method that returns that pre-handler is found by reflection on the
 * first call and cached in _preHandler. Later calls skip the lookup. The call does nothing when
 * the method cannot be found or is not public static, or when it returns something other than an
 * UncaughtExceptionHandler.
 */
package crash;

import dispatch.MainDispatcher;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import errors.BaseExceptionHandler;
import errors.ExceptionHandler;
import errors.ExceptionInfo;

public final class UncaughtHandler extends BaseExceptionHandler implements ExceptionHandler {

  public UncaughtHandler() {
    super(MainDispatcher.dispatcher);
  }

  // Holds this until the pre-handler getter has been looked up, then the getter or null
  private volatile Object _preHandler = this;

  public void dispatchUncaught(Throwable e, ExceptionInfo info)
      throws IllegalAccessException, InvocationTargetException {
    // Levels 26 and 27 only; on every other level the throwable is not forwarded.
    if ((26 <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT < 28)) {
      Thread.UncaughtExceptionHandler handler = null;
      {
        Object preExceptionHandler = _preHandler;
        Method preGetter;
        // A cached lookup result may be null, which skips the call below.
        if (preExceptionHandler != this) preGetter = (Method) preExceptionHandler;
        else {
          try {
            preGetter = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
            // The getter is invoked without a receiver below, so it must be both public and static
            // to be used.
            if (!Modifier.isPublic(preGetter.getModifiers())
                || !Modifier.isStatic(preGetter.getModifiers())) {
              preGetter = null;
            }
          } catch (Throwable er) {
            preGetter = null;
          }
          // Concurrent first calls may each run the lookup, but they all store the same outcome.
          _preHandler = preGetter;
        }
        if (preGetter != null) {
          // Any exception from the getter reaches the caller wrapped in InvocationTargetException.
          Object ieh = preGetter.invoke(null);
          if (ieh instanceof Thread.UncaughtExceptionHandler) handler = (Thread.UncaughtExceptionHandler) ieh;
        }
      }
      // Passes the current thread, so the pre-handler sees the thread that called
      // dispatchUncaught.
      if (handler != null) handler.uncaughtException(Thread.currentThread(), e);
    }
  }
}
