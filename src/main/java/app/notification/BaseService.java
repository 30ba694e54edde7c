/*
 * An empty abstract Service subclass; its subclasses must still implement onBind.
 */
package app.notification;

import android.app.Service;

public abstract class BaseService extends Service {
}
