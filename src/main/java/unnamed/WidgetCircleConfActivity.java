/*
 * Configuration screen for one circle widget. onCreate reads the widget id from the launching
 * intent and closes at once if there is none. It then loads that widget's CircleWidgetConfig and
 * binds each control to one of its fields. This activity and the helper listener classes write
 * user changes straight into that shared settings object and invalidate the preview. Nothing is
 * stored while editing: onPause saves the settings and refreshes the widget, so changes persist
 * whenever the screen leaves the foreground.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorsaza.gphone.app2sd.widget.circle.PreviewView;
import com.lorsaza.gphone.app2sd.wnd.LicWnd;
import com.lorsaza.gphone.base.widget.blColorBtn;

public class WidgetCircleConfActivity extends BaseWallpaperActivity implements InterstitialListener, View.OnClickListener,
		SeekBar.OnSeekBarChangeListener, ColorPickCallback {

	/**
	 * Starts invalid so that a missing extra can be detected and the screen closed.
	 */
	private int widgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
	/**
	 * Shared with the preview and the listener classes, which edit it directly; saved in onPause.
	 */
	CircleWidgetConfig settings;
	PreviewView previewView;
	/**
	 * Chooses which tap-action labels are shown; when false, TapActionListener refuses position 1.
	 */
	boolean fullVersion;
	/**
	 * Package-visible so TapActionListener can reset its selection.
	 */
	Spinner tapActionSpinner;
	// controls
	private Spinner storageTypeSpinner;
	private Spinner innerTextTypeSpinner;
	private EditText innerTopTextEdit;
	private blColorBtn usedSizeColorBtn;
	private SeekBar usedLineWidthBar;
	private TextView usedLineWidthText;
	private blColorBtn cacheSizeColorBtn;
	private SeekBar cacheLineWidthBar;
	private TextView cacheLineWidthText;
	private blColorBtn freeSizeColorBtn;
	private SeekBar freeLineWidthBar;
	private TextView freeLineWidthText;
	private blColorBtn innerBgColorBtn;
	private blColorBtn innerTextColorBtn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if (intent != null) {
			Bundle extras = intent.getExtras();
			if (extras != null) {
				widgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
			}
		}
		setContentView(AppLayoutIds.widget_circle_conf_wnd);
		// Without a widget id there is nothing to configure; the layout is already set, but the
		// screen closes before any control is bound.
		if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
			finish();
			return;
		}
		setupToolbar(ViewIds3.toolbar_top);
		CacheOptions cacheOptions = CacheOptions.getInstance();
		App2SdApplication app = App2SdApplication.getInstance();
		if (app.fullscreen && cacheOptions.appsChanged) {
			LicWnd.verifyLicense(this);
		}
		// True unless appsChanged is set without cacheCleared; it picks the tap-action label array
		// below.
		fullVersion = !cacheOptions.appsChanged || cacheOptions.cacheCleared;
		// Must be loaded before the preview and the controls, which all read from it.
		settings = CircleWidgetConfig.load(this, widgetId);
		previewView = (PreviewView) findView(ViewIds3.preview);
		previewView.setConfig(settings);
		ArrayAdapter<CharSequence> storagePathAdapter;
		storagePathAdapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item,
				settings.getStoragePaths(this));
		storagePathAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		storageTypeSpinner = (Spinner) findView(ViewIds3.storage_type);
		storageTypeSpinner.setAdapter(storagePathAdapter);
		int selectedPosition = settings.storageType;
		// The stored position may be out of range for the current list of storage paths, so it
		// falls back to the first entry.
		if ((0 > selectedPosition) || (selectedPosition >= storagePathAdapter.getCount())) {
			selectedPosition = 0;
		}
		storageTypeSpinner.setSelection(selectedPosition);
		storageTypeSpinner.setOnItemSelectedListener(new StorageTypeListener(this));
		usedSizeColorBtn = (blColorBtn) findView(ViewIds3.used_size_line_color);
		usedSizeColorBtn.useCircleShape();
		usedSizeColorBtn.setOnClickListener(this);
		usedLineWidthText = (TextView) findView(ViewIds3.used_size_line_w_text);
		usedLineWidthBar = (SeekBar) findView(ViewIds3.used_size_line_w);
		// Progress 0..95 maps to a width fraction of 0.05..1.00 through (progress + 5) / 100; a
		// fraction of 0.29 gives progress 24.
		usedLineWidthBar.setMax(95);
		int progress = Math.round(100 * settings.usedLineWidth) - 5;
		// Set before the listener is attached, and onProgressChanged also ignores changes not made
		// by the user, so loading never writes back.
		usedLineWidthBar.setProgress(progress);
		usedLineWidthBar.setOnSeekBarChangeListener(this);
		cacheSizeColorBtn = (blColorBtn) findView(ViewIds3.cache_size_line_color);
		cacheSizeColorBtn.useCircleShape();
		cacheSizeColorBtn.setOnClickListener(this);
		cacheLineWidthText = (TextView) findView(ViewIds3.cache_size_line_w_text);
		cacheLineWidthBar = (SeekBar) findView(ViewIds3.cache_size_line_w);
		cacheLineWidthBar.setMax(95);
		progress = Math.round(100 * settings.cacheLineWidth) - 5;
		cacheLineWidthBar.setProgress(progress);
		cacheLineWidthBar.setOnSeekBarChangeListener(this);
		freeSizeColorBtn = (blColorBtn) findView(ViewIds3.free_size_line_color);
		freeSizeColorBtn.useCircleShape();
		freeSizeColorBtn.setOnClickListener(this);
		freeLineWidthText = (TextView) findView(ViewIds3.free_size_line_w_text);
		freeLineWidthBar = (SeekBar) findView(ViewIds3.free_size_line_w);
		freeLineWidthBar.setMax(95);
		progress = Math.round(100 * settings.freeLineWidth) - 5;
		freeLineWidthBar.setProgress(progress);
		freeLineWidthBar.setOnSeekBarChangeListener(this);
		innerBgColorBtn = (blColorBtn) findView(ViewIds3.inner_bg_color);
		innerBgColorBtn.useCircleShape();
		innerBgColorBtn.setOnClickListener(this);
		innerTextColorBtn = (blColorBtn) findView(ViewIds3.inner_text_color);
		innerTextColorBtn.useCircleShape();
		innerTextColorBtn.setOnClickListener(this);
		ArrayAdapter<CharSequence> statTypeAdapter;
		statTypeAdapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item,
				CircleWidgetConfig.getStatLabels(this));
		statTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		innerTextTypeSpinner = (Spinner) findView(ViewIds3.inner_text_type);
		innerTextTypeSpinner.setAdapter(statTypeAdapter);
		selectedPosition = settings.displayMode;
		innerTextTypeSpinner.setSelection(selectedPosition);
		innerTextTypeSpinner.setOnItemSelectedListener(new InnerTextTypeListener(this));
		innerTopTextEdit = (EditText) findView(ViewIds3.inner_top_text);
		innerTopTextEdit.setText(settings.innerText);
		innerTopTextEdit.addTextChangedListener(new InnerTopTextWatcher(this));
		// The menu always has four entries: the options item first, then the first three items of
		// the chosen array, which must hold at least three.
		String[] resItems = getResources().getStringArray(fullVersion ? ArrayIds.widget_menu_items_full
				: ArrayIds.widget_menu_items_free);
		String[] menuItems = new String[4];
		menuItems[0] = getString(StringResources.show_options);
		menuItems[1] = resItems[0];
		menuItems[2] = resItems[1];
		menuItems[3] = resItems[2];
		ArrayAdapter<CharSequence> tapActionAdapter;
		tapActionAdapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item, menuItems);
		tapActionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		tapActionSpinner = (Spinner) findView(ViewIds3.tap_action_type);
		tapActionSpinner.setAdapter(tapActionAdapter);
		selectedPosition = settings.tapAction;
		// default to 0
		if ((0 > selectedPosition) || (selectedPosition >= tapActionAdapter.getCount())) {
			selectedPosition = 0;
		}
		tapActionSpinner.setSelection(selectedPosition);
		tapActionSpinner.setOnItemSelectedListener(new TapActionListener(this));
		// Syncs the color swatches and percent labels with the loaded settings.
		refreshColorButtons();
		refreshPercentTexts();
		Intent resultValue = new Intent();
		resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
		// Reported as OK once setup finishes, so leaving by back does not cancel placing the
		// widget.
		setResult(RESULT_OK, intent);
		loadAd("/Ad/WidgetCircleConf");
	}

	/**
	 * Called when the interstitial closes; finishing the screen then leads to the save in onPause.
	 */
	@Override
	public final void onDismissed() {
		finish();
	}

	@Override
	public final void onAdLoadResult(boolean result) {
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with stopScreen in onStop, so tracking covers only the time the screen is
		// visible.
		AppAnalytics.getInstance().trackScreen(this, "/WidgetCircleConf");
	}

	@Override
	protected void onStop() {
		super.onStop();
		AppAnalytics.getInstance().stopScreen(this);
	}

	@Override
	protected void onPause() {
		// Saves the current settings and pushes them to the widget each time the screen leaves the
		// foreground.
		if (AppWidgetManager.INVALID_APPWIDGET_ID != widgetId) {
			settings.save(this);
			CircleWidgetProvider.updateWidget(this, AppWidgetManager.getInstance(this), widgetId, true);
		}
		super.onPause();
	}

	@Override
	public final void onColorPicked(ColorPickerDialogFragment fragment, int color) {
		// The key tells which field the picker was opened for and must match the keys used in
		// onClick; unknown keys change nothing and skip the refresh.
		String key = fragment.pickerKey;
		if ("ulc_picker".equals(key)) {
			settings.usedLineColor = color;
		} else if ("clc_picker".equals(key)) {
			settings.cacheLineColor = color;
		} else if ("flc_picker".equals(key)) {
			settings.freeLineColor = color;
		} else if ("ibc_picker".equals(key)) {
			settings.innerBackgroundColor = color;
		} else if ("itc_picker".equals(key)) {
			settings.innerTextColor = color;
		} else {
			return;
		}
		refreshColorButtons();
		previewView.invalidate();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Calls to setProgress from code are ignored, so only user drags change the settings.
		if (!fromUser) {
			return;
		}
		// Inverse of the mapping in onCreate, so progress 95 gives 1.0, the full width; any other
		// bar returns before the refresh.
		if (seekBar == usedLineWidthBar) {
			settings.usedLineWidth = (progress + 5) / 100.0f;
		} else if (seekBar == cacheLineWidthBar) {
			settings.cacheLineWidth = (progress + 5) / 100.0f;
		} else if (seekBar == freeLineWidthBar) {
			settings.freeLineWidth = (progress + 5) / 100.0f;
		} else {
			return;
		}
		refreshPercentTexts();
		previewView.invalidate();
	}

	@Override
	public void onClick(View v) {
		// Returns without acting whenever ClickGuard.isBlocked reports true.
		if (ClickGuard.isBlocked(this)) {
			return;
		}
		int id = v.getId();
		// Each button opens the picker with its own key and current color; onColorPicked routes
		// the result back by that key.
		if (id == ViewIds3.used_size_line_color) {
			ColorPickerDialogFragment.show(this, "ulc_picker", settings.usedLineColor);
		} else if (id == ViewIds3.cache_size_line_color) {
			ColorPickerDialogFragment.show(this, "clc_picker", settings.cacheLineColor);
		} else if (id == ViewIds3.free_size_line_color) {
			ColorPickerDialogFragment.show(this, "flc_picker", settings.freeLineColor);
		} else if (id == ViewIds3.inner_bg_color) {
			ColorPickerDialogFragment.show(this, "ibc_picker", settings.innerBackgroundColor);
		} else if (id == ViewIds3.inner_text_color) {
			ColorPickerDialogFragment.show(this, "itc_picker", settings.innerTextColor);
		}
	}

	/**
	 * Puts each configured color on its button; called after loading and after every pick.
	 */
	private void refreshColorButtons() {
		usedSizeColorBtn.setFillColor(settings.usedLineColor);
		cacheSizeColorBtn.setFillColor(settings.cacheLineColor);
		freeSizeColorBtn.setFillColor(settings.freeLineColor);
		innerBgColorBtn.setFillColor(settings.innerBackgroundColor);
		innerTextColorBtn.setFillColor(settings.innerTextColor);
	}

	/**
	 * Shows each width fraction as a whole percentage, 0.05 as 5%; called after loading and after
	 * each drag.
	 */
	private void refreshPercentTexts() {
		// Rounded, as 0.29f × 100 is just below 29.
		usedLineWidthText.setText(String.format("%d%%", Math.round(settings.usedLineWidth * 100)));
		cacheLineWidthText.setText(String.format("%d%%", Math.round(settings.cacheLineWidth * 100)));
		freeLineWidthText.setText(String.format("%d%%", Math.round(settings.freeLineWidth * 100)));
	}
}
