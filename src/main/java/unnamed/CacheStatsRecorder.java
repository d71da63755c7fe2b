package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageStats;
import android.text.TextUtils;

import com.lorsaza.gphone.app2sd.widget.AppMgrSrvc;

import de.greenrobot.event.EventBus;

import java.util.Set;

@SuppressLint("CommitPrefEdits")
public final class CacheStatsRecorder extends CacheSizeCalculator {

	final AppMgrSrvc service;
	private boolean clearing;

	private StringBuilder keyBuilder;
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	private long cacheSize;
	private long internalCacheSize;
	private long externalCacheSize;
	private long largeCacheSize;
	
	public CacheStatsRecorder(AppMgrSrvc service, Context context) {
		super(context);
		this.keyBuilder = new StringBuilder(256);
		this.service = service;
		this.prefs = service.getSharedPreferences("app_mgr_srvc_v2", 0);
		this.editor = this.prefs.edit();
	}

	/**
	 * A null or empty set means a full rescan: totals restart at zero and every stored key is
	 * dropped. Otherwise the stored totals, less the stored sizes of the packages scanned again,
	 * are the base that new sizes get added to. While a calculation runs, nothing changes and
	 * false is returned.
	 */
	@Override
	public final boolean startCalculation(Set<String> set) {
		if (this.worker != null) {
			return false;
		}
		this.clearing = set == null || set.size() == 0;
		if (this.clearing) {
			this.cacheSize = 0;
			this.internalCacheSize = 0;
			this.externalCacheSize = 0;
			this.largeCacheSize = 0;
			// Clear is only staged on the editor; stored values stay until the next apply or
			// commit.
			this.editor.clear();
		} else {
			this.cacheSize = this.prefs.getLong("cs", 0);
			this.internalCacheSize = this.prefs.getLong("ics", 0);
			this.externalCacheSize = this.prefs.getLong("ecs", 0);
			this.largeCacheSize = this.prefs.getLong("cbitcs", 0);
		}
		return super.startCalculation(set);
	}

	@Override
	public final void onPackageSize(String packageName, PackageStats stats) {
		if (TextUtils.isEmpty(packageName)) {
			return;
		}

		// The shared editor and key builder may be reached from several size callbacks at once, so
		// both are used under this lock.
		synchronized (this.keyBuilder) {
			String nps = AppMgrSrvc.statsToString(stats);
			if (nps != null) {
				this.keyBuilder.setLength(0);
				this.keyBuilder.append("nps_").append(packageName);
				this.editor.putString(this.keyBuilder.toString(), nps);
				
				// After a clear there are no "dt_" keys left, so removing them is skipped.
				if (!this.clearing) {
					this.keyBuilder.setLength(0);
					this.keyBuilder.append("dt_").append(packageName);
					this.editor.remove(this.keyBuilder.toString());
					// The package's stored sizes leave the base totals, counted as StatsObserver
					// counts them, so a rescanned package is not counted twice.
					String[] old = this.prefs.getString("nps_" + packageName, "").split(",");
					if (old.length == 8) {
						long size = Long.parseLong(old[2]);
						long ext = Long.parseLong(old[5]);
						if (size > 0) {
							this.cacheSize -= size;
							this.internalCacheSize -= size;
							this.largeCacheSize -= size > 102400L ? size : 0;
						}
						if (ext > 0) {
							this.cacheSize -= this.sdCardEnabled ? ext : 0;
							this.largeCacheSize -= this.sdCardEnabled && ext > 102400L ? ext : 0;
							this.externalCacheSize -= ext;
						}
					}
				}
				
				// report progress every second package, flush prefs every 50th
				int curr = getFinishedCount();
				if (curr % 2 == 0) {
					int total = getPackageCount();
					if (AppEvent.pool == null) {
						AppEvent.pool = new ObjectPool<>();
					}
					AppEvent event = AppEvent.pool.obtain();
					if (event == null) {
						event = new AppEvent();
					}
					if (AppEvent.builder == null) {
						AppEvent.builder = new StringBuilder(32);
					} else {
						AppEvent.builder.setLength(0);
					}
					AppEvent.builder.append(curr).append("/").append(total);
					event.message = AppEvent.builder.toString();
					EventBus.getDefault().post(event);
				}

				// Flushing every 50 packages limits what is lost if the service dies mid-scan,
				// without writing on every callback.
				if (curr % 50 == 0) {
					EditorCompat.applyOrCommit(this.editor);
				}
			}
		}
	}

	@Override
	public final void onSizesCalculated(long cacheSize, long internalCacheSize, long externalCacheSize, long largeCacheSize) {
		// The stored totals are the values loaded at start, less the rescanned packages' stored
		// sizes, plus this run's sums; for example 100 stored, less 30 of a rescanned app, plus
		// its 40 new gives 110 under "cs".
		AppMgrSrvc.finishCalculation(this.context);

		this.editor.putLong("ut", System.currentTimeMillis());
		this.editor.putLong("cs", this.cacheSize + cacheSize);
		this.editor.putLong("ics", this.internalCacheSize + internalCacheSize);
		this.editor.putLong("ecs", this.externalCacheSize + externalCacheSize);
		this.editor.putLong("cbitcs", this.largeCacheSize + largeCacheSize);
		EditorCompat.applyOrCommit(this.editor);
		
		AppMgrSrvc.onStatsSaved(this.service);
		// The service stops only after the totals and the timestamp have been written.
		this.service.stopSelf();
	}
}
