package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

//Represents an in-app billing purchase.
public final class License
{
	//Type of item.
	public String itemType;

	//The order ID of the purchase.
	public String orderId;

	//The package name of the application that the item was purchased from.
	String packageName;

	//The SKU identifying the item.
	public String sku;

	//Time the item was purchased.
	public long purchaseTime;

	//Indicates the state of the purchase of the item. 0: purchased, 1: canceled, 2: refunded.
	public int purchaseState;

	//The developer payload of the purchase.
	String developerPayload;

	//The purchase token.
	String token;

	//The original JSON data.
	public String originalJson;

	//The digital signature of the purchase.
	public String signature;
	
	/**
	 * This is decoded once on first use and shared by every License.
	 */
	private static String[] purchaseJsonKeys = null;

	//Constructs a License object from the given JSON.
	public License(String itemType, String jsonData, String signature) throws JSONException
	{
		if (License.purchaseJsonKeys == null)
		{
			// The decoded text must split on ';' into at least eight keys, or the reads below
			// throw an index exception rather than JSONException.
			License.purchaseJsonKeys = Base64Decoder.decode("b3JkZXIHYKzwSBRqQLkgXjSzWWtagn6gjIQ3SOR7oJPcB0nax4VCdS8tN0J9kcObYOHtQ5AptBV3YDM0JMzclVJnJPC4qV5eNQj9t1mtctxsvFTnbSCnLXOtj2Nh").split(";");
		}
		this.itemType = itemType;
		this.originalJson = jsonData;
		JSONObject o = new JSONObject(this.originalJson);
		
		this.orderId = o.optString(License.purchaseJsonKeys[0]);
		this.packageName = o.optString(License.purchaseJsonKeys[1]);
		this.sku = o.optString(License.purchaseJsonKeys[2]);
		// optLong and optInt return 0 for a missing key. A missing purchase state therefore reads
		// as 0, which the state names treat as purchased.
		this.purchaseTime = o.optLong(License.purchaseJsonKeys[3]);
		this.purchaseState = o.optInt(License.purchaseJsonKeys[4]);
		this.developerPayload = o.optString(License.purchaseJsonKeys[5]);
		// If the key at index 6 is absent, the token falls back to the value under the key at
		// index 7, or "" if neither exists.
		this.token = o.optString(License.purchaseJsonKeys[6], o.optString(License.purchaseJsonKeys[7]));
		this.signature = signature;
	}

    @Override
    public final String toString()
    { return "(t:" + this.itemType + "): " + this.originalJson; }
}
