package unnamed;

/**
 * Runs owner.execute once for the stored index, always with an amount of 1.
 */
final class DeferredCallback implements Runnable // package-private
{
	final ListHost owner;
	final int index;
	final int amount;

	DeferredCallback(ListHost owner, int index)
	{
		this.owner = owner;
		this.index = index;
		amount = 1;
	}

	@Override
	public final void run()
	{
		ListHost owner = this.owner;
		SupportActivity activity = this.owner.activity;
		owner.execute(index, amount);
	}
}
