package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Represents a block of information about in-app items. An Inventory
 * is returned by such methods as {@link SafeBillingHelper#queryInventory}.
 */
public final class Inventory
{
	//Map of SKU -> SkuDetails.
	public Map<String, SkuDetails> skuDetailsMap = new HashMap<>();

	//Map of SKU -> License.
	public Map<String, License> purchaseMap = new HashMap<>();

	Inventory() {}
	
	//Returns the SKUs of the owned items of the given item type.
	final List<String> getAllOwnedSkus(String itemType)
	{
		List<String> results = new ArrayList<String>();
		for (License p : this.purchaseMap.values()) 
		{
			// Each stored License needs a non-null itemType, or this call throws.
			if (p.itemType.equals(itemType))
				results.add(p.sku);
		}
		return results;
	}

	//Returns a list of all purchases.
	public final List<License> getAllPurchases()
	{
		List<License> results = new ArrayList<>(); 
		// Returns a new list, so changing it does not change purchaseMap. The order follows the
		// HashMap and is unspecified.
		results.addAll(this.purchaseMap.values());
		return results;
	}
	
	public final void addPurchase(License p)
	{
		// Purchases are keyed by SKU, so a second purchase of the same SKU replaces the first.
		this.purchaseMap.put(p.sku, p);
	}
}
