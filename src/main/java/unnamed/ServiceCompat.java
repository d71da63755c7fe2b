/*
 * Moves a Service into and out of the foreground through methods found by reflection in onCreate,
 * so the same calls work where startForeground/stopForeground exist, where only setForeground
 * exists, or where both do. onCreate must run before setForeground or stopForeground, because it
 * stores the service, the notification manager and the Method handles they use. When
 * startForeground is present it is used, and setForeground is also called if found; otherwise
 * setForeground is paired with posting or cancelling the notification. Invocation failures are
 * swallowed, and with neither method found both calls do nothing.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ServiceCompat {

	Service service;
	// startForeground / stopForeground, looked up by reflection
	Method startForegroundMethod, stopForegroundMethod;
	// legacy setForeground, looked up by reflection
	Method setForegroundMethod;
	NotificationManager notificationManager;

	ServiceCompat() {
	}

	void onCreate(Service service) {
		this.service = service;
		this.notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);

		Class<? extends Service> clazz = service.getClass();

		try {
			// Both are looked up in one try: if either is missing, both are nulled, so the pair is
			// only ever used together.
			startForegroundMethod = clazz.getMethod("startForeground", new Class[] { int.class, Notification.class });
			stopForegroundMethod = clazz.getMethod("stopForeground", new Class[] { boolean.class });
		} catch (NoSuchMethodException e) {
			stopForegroundMethod = startForegroundMethod = null;
		}

		try {
			setForegroundMethod = clazz.getMethod("setForeground", new Class[] { boolean.class });
		} catch (NoSuchMethodException e) {
			setForegroundMethod = null;
		}
	}

	public void setForeground(int notiId, Notification noti) {
		if (startForegroundMethod != null) {
			// The id is autoboxed to Integer, and reflection unboxes it for the int parameter.
			Object[] startForegroundArgs = new Object[] { notiId, noti };
			try {
				startForegroundMethod.invoke(service, startForegroundArgs);
			} catch (InvocationTargetException e) {
				// Unable to invoke
			} catch (IllegalAccessException e) {
				// Unable to invoke
			}

			if (setForegroundMethod != null) {
				try {
					setForegroundMethod.invoke(service, new Object[] { true });
				} catch (InvocationTargetException e) {
					// Unable to invoke
				} catch (IllegalAccessException e) {
					// Unable to invoke
				}
			}
		} else if (setForegroundMethod != null) {
			try {
				setForegroundMethod.invoke(service, new Object[] { true });
				// Posted only after setForeground(true) succeeds, since a throw from invoke skips
				// this line.
				notificationManager.notify(notiId, noti);
			} catch (InvocationTargetException e) {
				// Unable to invoke
			} catch (IllegalAccessException e) {
				// Unable to invoke
			}
		}
	}

	public void stopForeground(int notiId) {
		if (stopForegroundMethod != null) {
			// true asks stopForeground to remove the notification as well.
			Object[] stopForegroundArgs = new Object[] { true };

			try {
				stopForegroundMethod.invoke(service, stopForegroundArgs);
			} catch (InvocationTargetException e) {
				// Unable to invoke
			} catch (IllegalAccessException e) {
				// Unable to invoke
			}

			if (setForegroundMethod != null) {
				try {
					setForegroundMethod.invoke(service, new Object[] { false });
				} catch (InvocationTargetException e) {
					// Unable to invoke
				} catch (IllegalAccessException e) {
					// Unable to invoke
				}
			}
		} else if (setForegroundMethod != null) {
			try {
				setForegroundMethod.invoke(service, new Object[] { false });
				// The legacy path cancels the same id that setForeground posted.
				notificationManager.cancel(notiId);
			} catch (InvocationTargetException e) {
				// Unable to invoke
			} catch (IllegalAccessException e) {
				// Unable to invoke
			}
		}
	}
}
