package app.quran;

import android.content.DialogInterface;

import com.dalbevex.android.kuranturkce.VersiculosJuzActivity;

public final class JuzShowDialogListener implements DialogInterface.OnClickListener {

	private VersiculosJuzActivity activity;

	public JuzShowDialogListener(VersiculosJuzActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
          // Ignores the clicked dialog and id, and shows the activity's own dialog from getProDialog.
          VersiculosJuzActivity.getProDialog(this.activity).show();
	}
}
