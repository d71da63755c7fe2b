/*
 * Checks an RSA signature over purchase data. verifyPurchase rejects empty inputs, builds a public
 * key from the base64 X.509 key text, then verifies a SHA1withRSA signature. Every failure,
 * including an unparsable key or bad base64, ends as false rather than an exception.
 */
package unnamed;

import android.text.TextUtils;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

//Security-related methods.
class SignatureVerifier
{
	private static final String TAG = SignatureVerifier.class.getSimpleName();

	//Verifies that the data was signed with the given signature.
	public static boolean verifyPurchase(String base64PublicKey, String signedData, String signature)
	{
		if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signature))
		{
			return false;
		}
		// A key that cannot be parsed comes back as null, which verify treats as failure.
		return verify(generatePublicKey(base64PublicKey), signedData, signature);
	}
    
    private static PublicKey generatePublicKey(String encodedPublicKey)
	{
        try
		{
			byte[] decodedKey = Base64Decoder2.decode(encodedPublicKey);
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			return keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
		}
		catch (Throwable t)  { }
		return null;
    }
    
    private static boolean verify(PublicKey publicKey, String signedData, String signature)
	{
		boolean ret = false;
		
		if (publicKey != null)
		{
            try
			{
				Signature sig = Signature.getInstance("SHA1withRSA");
				sig.initVerify(publicKey);
				// getBytes uses the default charset, so the text must encode to the same bytes
				// that were signed.
				sig.update(signedData.getBytes());
				if (sig.verify(Base64Decoder2.decode(signature)))
                ret = true;
			}
			catch (Throwable t)
			{
			}
        }
        return ret;
    }
}
