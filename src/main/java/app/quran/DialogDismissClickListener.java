package app.quran;

import android.app.Dialog;
import android.view.View;

import com.dalbevex.android.kuranturkce.VersiculosCapituloActivity;

public final class DialogDismissClickListener implements View.OnClickListener {

	private VersiculosCapituloActivity activity;
	private final Dialog dialog;
	
	public DialogDismissClickListener(VersiculosCapituloActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view) {
		// Only dismisses the given dialog; the activity field is not used by this listener.
		dialog.dismiss();
	}
}
