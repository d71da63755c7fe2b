package unnamed;

import android.content.Context;
import android.content.pm.Signature;

import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Helper class for application identification
 * 
 * Extracts birth time and signature from the .apk package.
 */
public final class AppSignatureHelper {

  /**
   * Returns the time of a package entry, or 0 on any failure, including a missing entry.
   */
  public static long getBuildTime(Context context) {
    ZipFile zipfile = null;
    try {
      final String entryName = HashHelper.decode("IAMPBxYdB20LCww", Context.class.getSimpleName());
      zipfile = new ZipFile(context.getPackageCodePath());
      final ZipEntry dbtEntry = zipfile.getEntry(entryName);
      final long buildTime = dbtEntry.getTime();
      zipfile.close();
      return buildTime;
    } catch (Exception e) {
      try {  // also close on error
        if (zipfile != null) zipfile.close();
      } catch (Exception e2) { /* do nothing */ }
      return 0L;
    }
  }

  public static Signature getSignature(Context context) {
    // Wraps the first certificate, or the fixed four-byte fallback when none can be read.
    return new Signature(CertificateReader.getInstance().getSignatureBytes(context));
  }
}
