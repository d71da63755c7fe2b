package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.format.DateFormat;

/**
 * Dialog listing the local purchase log (PurchaseDatabase): one line per row with its time, order id,
 * product and state.
 */
public final class LicLogDialog extends DialogFragment
{
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		return new AlertDialog.Builder(getActivity())
				.setMessage(readLog())
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}

	private CharSequence readLog()
	{
		StringBuilder sb = new StringBuilder();
		try
		{
			PurchaseDatabase db = new PurchaseDatabase(getActivity());
			Cursor c = db.queryPurchases(null);
			if (c != null)
			{
				while (c.moveToNext())
				{
					License lic = db.readLicense(c);
					// Rows that readLicense cannot turn into a License are skipped.
					if (lic == null)
					{ continue; }
					// The row's state: a local purchase the service no longer reports is stored as refunded
					lic.purchaseState = c.getInt(c.getColumnIndexOrThrow(PurchaseDatabase.COL_PURCHASE_STATE));
					sb.append(DateFormat.format("yyyy/MM/dd kk:mm:ss", lic.purchaseTime))
							.append(" #").append(lic.orderId)
							.append(" (").append(lic.sku)
							.append("): ").append(SafeBillingHelper.getPurchaseStateName(lic)).append('\n');
				}
				c.close();
			}
			db.database.close();
		}
		catch (Exception e)
		{ }
		// A null cursor, no rows, or an exception before the first line all show the no-log
		// string. Lines read before an exception are still shown.
		if (sb.length() == 0)
		{ return getString(StringResources.bl_pref_no_app_log); }
		return sb;
	}
}
