/*
 * Parses one product's listing JSON into fields and keeps the raw text for toString. Field names
 * come from a key list decoded on the first construction. Missing fields become empty strings
 * through optString, while text that is not a JSON object throws JSONException.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

//Represents an in-app product's listing details.
public class SkuDetails
{
	String itemType;
	String productId;
	String type;
	public String price;
	public String title;
	public String description;
	String json;
	private static String[] skuDetailsKeys = null;
    
    @Override
    public String toString()
    { return (SkuDetails.class.getSimpleName() + ":" + this.json); }

	public SkuDetails(String itemType, String jsonSkuDetails) throws JSONException
	{
		// The key array is static, built once and shared by all later instances.
		if (SkuDetails.skuDetailsKeys == null)
		{
			SkuDetails.skuDetailsKeys = Base64Decoder.decode("cHJvZHVjdElkO3R5cGU7cHJpY2U7dGl0bGU7ZGVzY3JpcHRpb24=").split(";");
		}
		this.itemType = itemType;
		this.json = jsonSkuDetails;
		JSONObject o = new JSONObject(this.json);
		
		this.productId = o.optString(SkuDetails.skuDetailsKeys[0]);
		this.type = o.optString(SkuDetails.skuDetailsKeys[1]);
		this.price = o.optString(SkuDetails.skuDetailsKeys[2]);
		this.title = o.optString(SkuDetails.skuDetailsKeys[3]);
		this.description = o.optString(SkuDetails.skuDetailsKeys[4]);
	}
}
