package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Delayed message handler for ImportActivity. When storageChanged is false, it MD5-hashes the
 * signing certificate bytes and closes the activity if the hash's hashCode differs from a fixed
 * value.
 */
final class ImportHandler extends Handler
{
	final ImportActivity activity;

	ImportHandler(ImportActivity ctx)
	{
		activity = ctx;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		boolean exit = false;

		if (!CacheOptions.getInstance().storageChanged)
		{
			ImportActivity ctx = activity;
			byte[] cert = CertificateReader.getInstance().getSignatureBytes(ctx);
			String md5 = HashHelper.md5Hex(cert);

			// close the window when the signing certificate does not match
			if (md5.hashCode() != -1935103107)
			{
				exit = true;
			}
		}

		if (exit)
		{
			activity.finish();
		}
	}
}
