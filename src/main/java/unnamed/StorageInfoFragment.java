/*
 * Builds the storage summary view once, in onCreateView, from three CircleWidgetConfig objects.
 * Each object is loaded fresh, set to display mode 99 and a storage type (0 for the internal
 * config, 1 for external, 2 for the second external), and refreshed before its numbers are read.
 * The second external set is built only when StorageUtils.getSdCardPath returns non-null;
 * otherwise its circle panel and size rows are hidden. setSizeText turns each byte count into a
 * size plus its rounded share of that storage's total.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorsaza.gphone.app2sd.widget.AppMgrSrvc;
import com.lorsaza.gphone.app2sd.widget.circle.PreviewView;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

import java.text.DateFormat;

/**
 * Shows free, used and cache sizes for internal, external and an optional second external
 * storage, each with a circle preview, plus the last update time.
 */
public final class StorageInfoFragment extends BaseFragment {
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup ctr, Bundle bundle) {
		View v = inflater.inflate(AppLayoutIds.storage_info_frg, ctr, false);
		Context ctx = getActivity();
		// Only whether ext2Root is null is used: it decides if the second external circle and size
		// rows appear.
		ext2Root = StorageUtils.getSdCardPath();
		String totalStr = ctx.getString(StringResources.total_title);
		CircleWidgetConfig info = CircleWidgetConfig.load(ctx, 0);

		// paths[0] and paths[1] are read in every case, so getStoragePaths must return at least
		// two entries; a third path is shown whenever present, whatever ext2Root is.
		String []paths = info.getStoragePaths(ctx);
		TextView path = (TextView) ViewUtils.findView(v, ViewIds3.internal_path);
		path.setText(paths[0]);
		path = (TextView) ViewUtils.findView(v, ViewIds3.external_path);
		path.setText(paths[1]);
		if (paths.length >= 3) {
			path = (TextView) ViewUtils.findView(v, ViewIds3.external2_path);
			path.setText(paths[2]);
		}

		internalInfo = info;
		info.displayMode = 99;
		info.storageType = 0;
		info.innerText = totalStr;
		info.refreshStats(ctx);
		PreviewView pv = (PreviewView) ViewUtils.findView(v, ViewIds3.internal_circle);
		pv.setConfig(info);
		pv.autoValues = false;

		// A separate config is loaded rather than reusing info, because internalInfo still refers
		// to the first object.
		info = CircleWidgetConfig.load(ctx, 0);
		externalInfo = info;
		info.displayMode = 99;
		info.storageType = 1;
		info.innerText = totalStr;
		info.refreshStats(ctx);
		pv = (PreviewView) ViewUtils.findView(v, ViewIds3.external_circle);
		pv.setConfig(info);
		pv.autoValues = false;

		if (ext2Root != null) {
			info = CircleWidgetConfig.load(ctx, 0);
			external2Info = info;
			info.displayMode = 99;
			info.storageType = 2;
			info.innerText = totalStr;
			info.refreshStats(ctx);
			pv = (PreviewView) ViewUtils.findView(v, ViewIds3.external2_circle);
			pv.setConfig(info);
			pv.autoValues = false;
		} else {
			ViewUtils.findView(v, ViewIds3.external2_circle_panel).setVisibility(View.GONE);
		}

		// Each storage's percentages use its own totalBytes as the denominator.
		long total = internalInfo.totalBytes;
		setSizeText((TextView) ViewUtils.findView(v, ViewIds3.internal_free_size),
				internalInfo.freeBytes, total);
		setSizeText((TextView) ViewUtils.findView(v, ViewIds3.internal_used_size),
				internalInfo.usedBytes, total);
		setSizeText((TextView) ViewUtils.findView(v, ViewIds3.internal_cache_size),
				internalInfo.cacheBytes, total);
		total = externalInfo.totalBytes;
		setSizeText((TextView) ViewUtils.findView(v, ViewIds3.external_free_size),
				externalInfo.freeBytes, total);
		setSizeText((TextView) ViewUtils.findView(v, ViewIds3.external_used_size),
				externalInfo.usedBytes, total);
		setSizeText((TextView) ViewUtils.findView(v, ViewIds3.external_cache_size),
				externalInfo.cacheBytes, total);

		if (ext2Root != null) {
			total = external2Info.totalBytes;
			setSizeText((TextView) ViewUtils.findView(v, ViewIds3.external2_free_size),
					external2Info.freeBytes, total);
			setSizeText((TextView) ViewUtils.findView(v, ViewIds3.external2_used_size),
					external2Info.usedBytes, total);
			setSizeText((TextView) ViewUtils.findView(v, ViewIds3.external2_cache_size),
					external2Info.cacheBytes, total);
		} else {
			ViewUtils.findView(v, ViewIds3.external2_free_size).setVisibility(View.GONE);
			ViewUtils.findView(v, ViewIds3.external2_used_size).setVisibility(View.GONE);
			ViewUtils.findView(v, ViewIds3.external2_cache_size).setVisibility(View.GONE);
		}

		boolean bExtStorageSupported = PrefWnd.isExternalStorageSupported();
		// The note appears only when external storage has cache bytes but external storage is
		// not supported.
		if (externalInfo.cacheBytes > 0
				&& !bExtStorageSupported) {
			v.findViewById(ViewIds3.sys_not_clear_ext_cache).setVisibility(
					View.VISIBLE);
		}

		long lastUpdateTime = AppMgrSrvc.getLastUpdateTime(ctx);
		StringBuilder sb = new StringBuilder(32);
		sb.append(getResources().getString(StringResources.last_update));
		// A zero or negative time means no update was recorded and shows "- none -"; otherwise the
		// default-locale MEDIUM date and SHORT time follow the label.
		if (lastUpdateTime <= 0) {
			sb.append("- none -");
		} else {
			sb.append(DateFormat
					.getDateTimeInstance(DateFormat.MEDIUM,
							DateFormat.SHORT).format(
									lastUpdateTime));
		}
		((TextView) ViewUtils.findView(v, ViewIds3.date)).setText(sb);
		return v;
	}
	
	private CircleWidgetConfig internalInfo, externalInfo, external2Info;
	private String ext2Root;

	private static void setSizeText(TextView tv, long size, long total) {
		String str;
		// A negative size or total marks an unknown value and shows the not-available string.
		if (total < 0 || size < 0) {
			str = tv.getContext().getString(StringResources.not_available);
		} else if (total == 0 || size == 0) {
			str = String.format("%s", SizeFormatUtil.formatSize(size, 1, false));
		} else {
			// Rounds half up: a size of 1,250 out of 10,000 gives 12.5 + 0.5 = 13.0, shown as 13%.
			str = String.format("%s (%d%%)", SizeFormatUtil.formatSize(size, 1, false),
					(int) (size * 100f/ total + 0.5f));
		}
		tv.setText(str);
	}
}
