/*
 * Captures a view into a bitmap on the UI thread, saves it in the background under a timestamped
 * PNG name, then opens a share screen with the saved path or shows a no-storage dialog. The bitmap
 * is created in onPreExecute, so doInBackground and onPostExecute rely on that step having run
 * first.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.lorsaza.gphone.app2sd.scrsht.ScreenshotShareWnd;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class ScreenshotTask extends AsyncJob {
	private Context context;
	private View view;
	private Bitmap bitmap;
	
	@Override
	protected final void onPostExecute(Object result) {
		String path = (String) result;
		// Frees the pixel memory and drops the view before the user sees the outcome, and clears
		// ScreenshotSaver.inProgress.
		bitmap.recycle();
		bitmap = null;
		view = null;
		ScreenshotSaver.inProgress = false;

		if (path == null) {
			new AlertDialog.Builder(context)
			.setTitle(StringResources.screenshot_no_sd_title)
			.setMessage(StringResources.screenshot_no_sd)
			.setPositiveButton(android.R.string.ok, null)
			.show();
		} else {
			Intent intent = new Intent(context, ScreenshotShareWnd.class);
			intent.putExtra(ScreenshotShareWnd.EXTRA_PATH, path);
			context.startActivity(intent);
		}
	}
	
	@Override
	protected final Object doInBackground(Object[] params) {
		Date date = new Date(System.currentTimeMillis());
		// kk prints hours 1 to 24, so midnight appears as 24; the dashes keep colons out of the
		// file name.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd_kk-mm-ss", Locale.ENGLISH);
		format.setTimeZone(TimeZone.getDefault());
		String imgSuffix = format.format(date) + ".png";
		File file = ScreenshotSaver.saveScreenshot(context, bitmap, imgSuffix);
		return file == null ? null : file.getPath();
	}
	
	public ScreenshotTask(Context context, View view) {
		this.context = context;
		this.view = view;
	}
	
	@Override
	protected final void onPreExecute() {
		Toast.makeText(context.getApplicationContext(),
				StringResources.bl_waiting,
				Toast.LENGTH_SHORT).show();
		
		// Sized to the view's current dimensions at 4 bytes per pixel, e.g. a 1080x1920 view takes
		// 8,294,400 bytes.
		bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas cvs = new Canvas(bitmap);
		view.draw(cvs);
	}
}
