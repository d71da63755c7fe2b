/*
 * Relists the picker's folder on the UI thread after a DirectoryObserver event. It reads
 * currentDir when it runs, not the path that was watched.
 */
package unnamed;

final class RefreshRunnable implements Runnable // package-private
{
	final DirectoryObserver observer;
	
	RefreshRunnable(DirectoryObserver observer)
	{
		this.observer = observer;
	}
	
	@Override
	public final void run()
	{
		if (observer.picker.currentDir != null)
        {
            observer.picker.showDirectory(observer.picker.currentDir);
        }
	}
}
