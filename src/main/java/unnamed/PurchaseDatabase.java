package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local SQLite log of in-app purchases (License rows): what the billing service last reported, kept
 * so the licence can be shown and checked while the service is not reachable. The caller closes
 * {@link #database} when done.
 */
public final class PurchaseDatabase
{
	static final String DATABASE_NAME = "purchases.db";
	static final int DATABASE_VERSION = 1;
	static final String TABLE = "purchases";

	static final String COL_ID = "_id";
	static final String COL_ITEM_TYPE = "item_type";
	static final String COL_SKU = "sku";
	static final String COL_PURCHASE_STATE = "purchase_state";
	static final String COL_JSON = "json";
	static final String COL_SIGNATURE = "signature";

	public final SQLiteDatabase database;

	public PurchaseDatabase(Context context)
	{
		// The database is opened, and created on first use, in the constructor on the calling
		// thread.
		this.database = new OpenHelper(context).getWritableDatabase();
	}

	/** All rows, or only those of the given SKU, in the order they were saved. */
	public Cursor queryPurchases(String skuOrNull)
	{
		if (skuOrNull == null)
		{ return database.query(TABLE, null, null, null, null, null, COL_ID); }
		// The SKU is bound as an argument and never put into the SQL text.
		return database.query(TABLE, null, COL_SKU + "=?", new String[] { skuOrNull }, null, null, COL_ID);
	}

	/** The License of the cursor's current row, or null if its purchase data does not parse. */
	public License readLicense(Cursor cursor)
	{
		try
		{
			// A missing column also throws in getColumnIndexOrThrow, and the catch returns null
			// for it, as for unparsable data.
			return new License(cursor.getString(cursor.getColumnIndexOrThrow(COL_ITEM_TYPE)),
					cursor.getString(cursor.getColumnIndexOrThrow(COL_JSON)),
					cursor.getString(cursor.getColumnIndexOrThrow(COL_SIGNATURE)));
		}
		catch (Exception e)
		{
			return null;
		}
	}

	public void clearPurchases()
	{
		// Removes every row; AUTOINCREMENT keeps ids given later above the deleted ones.
		database.delete(TABLE, null, null);
	}

	public void savePurchase(License license)
	{
		ContentValues values = new ContentValues();
		values.put(COL_ITEM_TYPE, license.itemType);
		values.put(COL_SKU, license.sku);
		values.put(COL_PURCHASE_STATE, license.purchaseState);
		values.put(COL_JSON, license.originalJson);
		values.put(COL_SIGNATURE, license.signature);
		// Each call adds a row, so saving the same SKU twice gives two rows.
		database.insert(TABLE, null, values);
	}

	private static final class OpenHelper extends SQLiteOpenHelper
	{
		OpenHelper(Context context)
		{
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db)
		{
			// purchase_state is the only integer column.
			db.execSQL("CREATE TABLE " + TABLE + " (" + COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ COL_ITEM_TYPE + " TEXT, " + COL_SKU + " TEXT, " + COL_PURCHASE_STATE + " INTEGER, "
					+ COL_JSON + " TEXT, " + COL_SIGNATURE + " TEXT)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{
			// Any version change drops all saved purchases and recreates the table empty.
			db.execSQL("DROP TABLE IF EXISTS " + TABLE);
			onCreate(db);
		}
	}
}
