/*
 * Reads the signing certificate of the app's own package file and keeps its encoded bytes.
 * getInstance lazily creates one shared reader; getSignatureBytes opens the package path as a jar,
 * looks up an entry named by HashHelper.decode, and has readCertificates read that entry to its
 * end so its certificates become available. Any failure yields a four-byte placeholder instead.
 */
package unnamed;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Extracts signature from the .apk package.
 * Not thread-safe.
 */
public class CertificateReader {

  private static final byte[] emptySignature = new byte[] { 0, 0, 0, 0 };
  private static CertificateReader instance;
  private byte[] cachedSignature;

  CertificateReader() {
    super();
  }

  public static CertificateReader getInstance() {
    if (null == instance) {
      synchronized (CertificateReader.class) {
        if (null == instance)
          instance = new CertificateReader();
      }
    }
    return instance;
  }

  public byte[] getSignatureBytes(Context context) {
    if (null != cachedSignature) {
      return cachedSignature;
    }
    byte[] result = emptySignature;
    try {
      final String entryName = HashHelper.decode("AgEKBgoREA4OAB0DHQc3QRYZCQ", Context.class.getSimpleName());
      final JarFile jarFile = new JarFile(context.getPackageCodePath());
      JarEntry jarEntry = jarFile.getJarEntry(entryName);
      if (null != jarEntry) {
        Certificate[] certs = readCertificates(jarFile, jarEntry, new byte[2048]);
        if (null != certs) {
          // Only the first certificate is kept, even when the entry carries several.
          result = certs[0].getEncoded();
        }
      }
      jarFile.close();
    } catch (Throwable e) {
      // Use the default empty signature
    }
    // Failures are cached as well, so a failed read is never retried and later calls return this
    // same array.
    cachedSignature = result;
    return result;
  }

  private static Certificate[] readCertificates(JarFile jarFile, JarEntry jarEntry, byte[] readBuffer) {
    Certificate[] certs = null;
    try {
      InputStream is = new BufferedInputStream(jarFile.getInputStream(jarEntry));
      // The entry must be read fully before its certificates are available
      while (is.read(readBuffer, 0, readBuffer.length) != -1) {
        // do nothing
      }
      is.close();
      // Null when the entry is unsigned; a read error also leaves certs null.
      certs = jarEntry.getCertificates();
    } catch (Throwable e) {
      // Failed to read certs
    }
    return certs;
  }
}
