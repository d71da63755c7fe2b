/*
 * Background thread that runs a whole calculation and then posts completion to the handler.
 */
package unnamed;

final class CalcThread extends Thread {
	final CacheSizeCalculator owner;

	CalcThread(CacheSizeCalculator owner) {
		this.owner = owner;
	}

	@Override
	public final synchronized void run() {
		owner.calculate();
		// Posted even when calculate returns false, so the caller is notified in every case.
		owner.handler.sendEmptyMessage(CalcHandler.MSG_ALL_PACKAGES_CALCED);
    }
}
