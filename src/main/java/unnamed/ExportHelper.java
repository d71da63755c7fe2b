package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Exports to a file made by createExportDir on a background task; silent skips every dialog.
 */
public final class ExportHelper extends AppListStorage {
	ProgressAlertDialog progressDialog;
	Context context;

	public final void exportFile(Context context, boolean silent) {
		this.context = context;
		File targetFile = createExportDir(context, silent);
		ExportTask exportTask = new ExportTask(this, silent);
		exportTask.execute(new File[]{targetFile});
	}
}
