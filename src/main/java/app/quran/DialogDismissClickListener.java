/*
 * View click handler that dismisses the dialog given to its constructor, so any view it is set on
 * closes that one dialog.
 */
package app.quran;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;


public final class DialogDismissClickListener implements View.OnClickListener {

	private Activity activity;
	private final Dialog dialog;
	
	public DialogDismissClickListener(Activity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
