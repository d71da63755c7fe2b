/*
 * Shows the PNG at the path given in the starting intent and lets the user share it through a
 * chooser or delete the file; the path read in onCreate serves both menu actions.
 */
package com.lorsaza.gphone.app2sd.scrsht;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;

import unnamed.App2SdApplication;
import unnamed.BaseBannerActivity;
import unnamed.CacheOptions;
import unnamed.AppLayoutIds;
import unnamed.MenuIds;
import unnamed.StringResources;
import unnamed.ViewIds3;

/**
 * Shows a screenshot PNG saved by ScreenshotTask (path in {@link #EXTRA_PATH}); its menu shares the
 * image or deletes the file.
 */
public class ScreenshotShareWnd extends BaseBannerActivity {
	public static final String EXTRA_PATH = "path";

	private String path;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppLayoutIds.screenshot_share_wnd);
		setupToolbar(ViewIds3.toolbar_top);
		path = getIntent().getStringExtra(EXTRA_PATH);
		// Without a path there is nothing to show or delete, so the window closes right away.
		if (path == null) {
			finish();
			return;
		}
		ImageView image = (ImageView) findViewById(ViewIds3.image);
		// decodeFile gives null when the file cannot be read, which leaves the image empty.
		image.setImageBitmap(BitmapFactory.decodeFile(path));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		inflateMenu(MenuIds.screenshot_share_wnd, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		final int id = item.getItemId();
		if (id == ViewIds3.menu_share) {
			share();
			return true;
		} else if (id == ViewIds3.menu_del) {
			// The window closes only when the file is really gone; on failure it stays open and a
			// short toast says so.
			if (new File(path).delete()) {
				finish();
			} else {
				Toast.makeText(this, StringResources.screenshot_del_error, Toast.LENGTH_SHORT).show();
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private void share() {
		// The dirty flag of CacheOptions picks the _ha variants of both the subject and the text.
		final boolean ha = CacheOptions.getInstance().dirty;
		final Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/png");
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
		intent.putExtra(Intent.EXTRA_SUBJECT, getString(ha ? StringResources.screenshot_share_subject_ha
				: StringResources.screenshot_share_subject));
		// The text may name the app (%1$s) and its store page (%2$s).
		intent.putExtra(Intent.EXTRA_TEXT, getString(ha ? StringResources.screenshot_share_content_ha
				: StringResources.screenshot_share_content, App2SdApplication.getInstance().pkgTitle,
				"https://play.google.com/store/apps/details?id=" + getPackageName()));
		// The chooser, titled with the share menu label, lets the user pick the receiving app.
		startActivity(Intent.createChooser(intent, getString(StringResources.bl_menu_share)));
	}
}
