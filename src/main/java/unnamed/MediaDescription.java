package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

/**
 * Plain holder for the fields of a media description.
 */
public final class MediaDescription
{
	/**
	 * Every field is public and mutable with no checks, so any of them may be null.
	 */
	public CharSequence  title;
	public CharSequence  subtitle;
	public CharSequence  description;
	public String        mediaId;
	public Bitmap        icon;
	public Uri           iconUri;
	public Bundle        extras;
}
