/*
 * Reads and writes app_list.csv files inside timestamped folders under the path given by
 * PrefWnd.getIoPath. Every public operation except getExportDir and deleteDir first clears the
 * shared static message buffer and appends error text when it fails; callers read that text
 * through getLastMessage after a null or false result. Export writes a creator row, a version row,
 * a header row and one row per removable app. Import scans for the version row, accepts versions 0
 * to 2, skips the header and builds a PseudoAppObj from each complete row.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.lorsaza.gphone.app2sd.IO.PseudoAppObj;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class AppListStorage
{
	/**
	 * One buffer shared by all calls; it holds the error text of the most recent operation only.
	 */
	protected static StringBuilder message = new StringBuilder(512);
	
	public static String getLastMessage()
	{
		// An empty buffer is reported as null, meaning the last operation recorded no error.
		return (message.length() == 0) ? null : message.toString();
	}

	@SuppressWarnings("deprecation")
	public static File getExportDir(Context context)
	{
		return new File(PrefWnd.getIoPath(context));
	}

	@SuppressWarnings("deprecation")
	@Nullable
	public static File[] listExportDirs(Context context)
	{
		// Returns null when external storage is absent or the folder cannot be listed; otherwise
		// returns an array, which may be empty.
		File dirs[] = null;
		message.setLength(0);

		if (Environment.getExternalStorageDirectory() != null)
		{
			File dir = new File(PrefWnd.getIoPath(context));
			dirs = dir.listFiles(new ReadableDirFilter());
			if (dirs == null)
			{
				message
					.append(context.getResources().getString(StringResources.io_no_exported_dirs,
						dir.getAbsolutePath()));
			}
			else
			{
				// Names are compared in descending order, so newer timestamp names come first, and
				// names starting with "latest_" come before digit-led names because 'l' is greater
				// than any digit.
				Arrays.sort(dirs, new ReverseNameComparator());
			}
		}

		return dirs;
	}

	@SuppressWarnings("deprecation")
	@Nullable
	public static File createExportDir(Context context, boolean updateLatest)
	{
		File exportDir = null;
		message.setLength(0);

		// A null external storage root is reported with "SD" in place of a path.
		if (Environment.getExternalStorageDirectory() == null)
		{
			message.append(
				context.getResources().getString(StringResources.io_failed_to_write, "SD"));
		}
		else
		{
			File dir = new File(PrefWnd.getIoPath(context));
			if (!dir.exists())
			{
				// The result of mkdirs is not checked here; the test below decides whether the
				// folder is usable.
				dir.mkdirs();
			}

			if (!dir.isDirectory() || !dir.exists())
			{
				message.append(
					context.getResources().getString(StringResources.io_failed_to_write,
						dir.getAbsolutePath()));
			}
			else
			{
				Date curDate = new Date(System.currentTimeMillis());
				SimpleDateFormat sdf =
					new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.ENGLISH);
				sdf.setTimeZone(TimeZone.getDefault());
				String curDateStr = sdf.format(curDate);

				if (updateLatest)
				{
					// Every existing latest_ folder is removed before the new one is named, so the
					// new folder replaces them; this also clears the message buffer again, which
					// is still empty at this point.
					deleteLatestDirs(context);
					curDateStr = "latest_" + curDateStr;
				}

				exportDir = new File(dir, curDateStr);
				// Two exports within the same second get the same name; the existing folder is
				// reused and its CSV is overwritten.
				if (!exportDir.exists())
				{
					exportDir.mkdirs();
				}
			}
		}

		return exportDir;
	}

	private static void deleteLatestDirs(@NonNull Context context)
	{
		// Matches names by the "latest_" prefix across all readable folders in the export path.
		File dirs[] = listExportDirs(context);
		if (dirs != null)
		{
			for (File dir : dirs)
			{
				if (dir.getName().startsWith("latest_"))
				{
					FileUtils.deleteRecursively(dir);
				}
			}
		}
	}

	public static boolean deleteDir(File dir)
	{
		return FileUtils.deleteRecursively(dir);
	}

	@SuppressWarnings("resource")
	public static ArrayList<PseudoAppObj> importAppList(File exportDir)
	{
		message.setLength(0);

		ArrayList<PseudoAppObj> al = null;
		File file = new File(exportDir, "app_list.csv");
		int lineNum = 0;
		int version = -1;
		CsvReader cr = null;

		try
		{
			cr = new CsvReader(new FileReader(file));

			// The first loop skips every row until a single-column row starting with "version=",
			// such as after the creator row. It stops at that row even when the number does not
			// parse, which leaves version at -1.
			for (;;)
			{
				String[] items;

				items = cr.readNext();
				if (items == null)
				{
					break;
				}

				++lineNum;
				if (items.length != 1)
				{
					continue;
				}
				if (!items[0].startsWith("version="))
				{
					continue;
				}

				items[0] = items[0].replace("version=", "");
				try{
					version = Integer.parseInt(items[0]);
				}catch (NumberFormatException e){}

				break;
			}

			// For example, "version=2" is accepted, while "version=3" or a missing version row
			// ends the import with null; lineNum then holds the last row read.
			if (version < 0 || version > 2)
			{
				message
					.append("Line #")
					.append(lineNum)
					.append(": failed to find version information, import abort!");
				return null;
			}

			al = new ArrayList<>(64);
			// The first row after the version row with 4 or 5 columns is taken as the header and
			// dropped.
			boolean titleLine = true;

			for (;;)
			{
				String[] items;

				items = cr.readNext();
				if (items == null)
				{
					break;
				}

				++lineNum;
				// A row with the wrong column count is noted in message, but the import goes on,
				// so message can be non-empty even after a successful import.
				if (items.length < 4 || items.length > 5)
				{
					message
						.append("Line #")
						.append(lineNum)
						.append(": column number is not correct, ignore it!");
					continue;
				}

				if (titleLine)
				{
					titleLine = false;
					continue;
				}

				boolean found = true;

				// A row with any empty cell is dropped without a message.
				for (int i = 0; i < items.length; ++i)
				{
					if (TextUtils.isEmpty(items[i]))
					{
						found = false;
						break;
					}
				}
				if (!found)
				{
					continue;
				}

				PseudoAppObj pao = new PseudoAppObj();

				pao.packageName = items[0];
				pao.name = items[1];
				// Only an exact "Y" counts as true; any other value reads as false.
				pao.onSdCard = items[2].equals("Y");
				pao.ignored = items[3].equals("Y");
				if (items.length >= 5)
				{
					// A size that does not parse jumps to the catch block below and fails the
					// whole import with null, rather than skipping the row.
					pao.size = Long.parseLong(items[4]);
				}

				al.add(pao);
			}
		}
		catch (IOException | NumberFormatException e)
		{
			message.append("Import(), exception=" + e.toString());
			al = null;
		}
		finally
		{
			if (cr != null)
			{
				try
				{
					cr.close();
				}
				catch (IOException ignored)
				{
				}
			}
		}

		return al;
	}

	@SuppressWarnings("resource")
	protected static boolean exportAppList(@NonNull Context context, File exportDir)
	{
		boolean success = false;
		message.setLength(0);
		File file = new File(exportDir, "app_list.csv");

		try{
			// write app info
			AppInfoCache appStore = App2SdApplication.getInstance().infoCache;
			// When the cache has no sorted entries, no file is written and false is returned with
			// an empty message.
			AppInfo apps[] = appStore.sortedEntries();
			if (apps != null)
			{
				String title =
					DateUtils.formatDateTime(context, System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR
							| DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_TIME);
				CsvWriter csvWriter = new CsvWriter(new FileWriter(file, false));
				// The first two rows are single-column rows; importAppList relies on that shape to
				// find the version row, and the version written must stay within the 0 to 2 range
				// it accepts.
				String line[] = new String[1];

				line[0] = String.format("Created by %s on %s",
							App2SdApplication.getInstance().pkgTitle, title);
				csvWriter.writeNext(line);
				line[0] = String.format("%s%d", "version=", 2);
				csvWriter.writeNext(line);

				line = new String[5];
				line[0] = "pkg_name";
				line[1] = "app_name";
				line[2] = "on_external";
				line[3] = "ignored";
				line[4] = "code_size";
				csvWriter.writeNext(line);

				for (AppInfo app : apps)
				{
					// Null entries, entries without a package name and apps that are not removable
					// are left out of the file.
					if ((app == null) || TextUtils.isEmpty(app.packageName) || !app.removable)
					{
						continue;
					}

					line[0] = app.packageName;
					line[1] = app.label;
					if (line[1] == null){
						line[1] = "unknown";
					}
					line[2] = app.onSdCard ? "Y" : "N";
					line[3] = PrefWnd.isIgnored(context, app.packageName) ? "Y" : "N";
					line[4] = Long.toString(app.getCodeSize(true));

					csvWriter.writeNext(line);
				}
				csvWriter.close();
				success = true;
			}
		}catch (IOException e){
			message.append("Export(), exception=" + e.toString());
		}

		return success;
	}
}
