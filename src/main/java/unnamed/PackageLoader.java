/*
 * Base loader that keeps the context's PackageManager in a field for subclasses.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

abstract class PackageLoader<D> extends BaseDataLoader<D> {
	protected PackageManager packageManager;

	public PackageLoader(Context context, Bundle args) {
		super(context, args);
		packageManager = context.getPackageManager();
	}
}
