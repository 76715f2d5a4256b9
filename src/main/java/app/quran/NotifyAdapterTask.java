/*
 * A Runnable that tells the owner's suraAdapter its data changed; any exception from that refresh
 * is swallowed.
 */
package app.quran;

final class NotifyAdapterTask implements Runnable {
	private ContextProvider owner;
	NotifyAdapterTask(ContextProvider activity) {
		owner = activity;
	}
	@Override
	public final void run() {
		try {
			owner.suraAdapter.notifyDataSetChanged();
		}
        catch (Exception e) {

        }		
	}
}
