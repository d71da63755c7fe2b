package unnamed;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Base service that can run in the foreground when a notification is set, with a configurable
 * restart mode.
 */
public abstract class ForegroundService extends Service {

	/**
	 * When true, {@link #onStartCommand(Intent, int, int)} returns
	 * START_REDELIVER_INTENT.
	 */
	public boolean redeliver;
	/**
	 * When true and {@link #redeliver} is false,
	 * {@link #onStartCommand(Intent, int, int)} returns START_STICKY.
	 */
	protected boolean sticky;

	/**
	 * ID of your notification
	 */
	protected int notificationId = 0;
	protected Notification notification;

	private ServiceCompat compat = new ServiceCompat();

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		DensityUtils.init(this);
		// Must run before setForeground, since it resolves the reflective methods.
		compat.onCreate(this);
		if (notification != null) {
			compat.setForeground(notificationId, notification);
		}
	}

	@Override
	public void onDestroy() {
		if (notification != null) {
			compat.stopForeground(notificationId);
		}
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Routes through onStart so subclasses overriding the older callback still get each start.
		onStart(intent, startId);
		return redeliver ? START_REDELIVER_INTENT : (sticky ? START_STICKY : START_NOT_STICKY);
	}
}
