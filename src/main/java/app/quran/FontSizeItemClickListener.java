/*
 * Handles a tap on a row of the font popup built by PopupOwner. Rows 0 and 1 grow or shrink the
 * text size, row 2 restores the default and row 3 opens the buy-pro dialog. FontSizeHelper reports
 * whether a size change was made; on success the activity's list is refreshed so the new size
 * shows. A toast reports the outcome, and the popup is dismissed after every tap.
 */
package app.quran;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.dalbevex.android.kuranturkce.R;

final class FontSizeItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Gives access to the owning CalcActivity through its activity field.
     */
    private PopupOwner popupListener;
    private final PopupWindow popupWindow;
    
    FontSizeItemClickListener(PopupOwner popupOwner, PopupWindow popupWindow) {
		this.popupListener = popupOwner;
		this.popupWindow = popupWindow;
		
	}

	@Override
    public final void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        // Positions follow the order of the items list given to PopupOwner. Any other position
        // only dismisses the popup.
        switch (position){
            case 0: //Fuente mas
                // A false result skips the list refresh and shows the other toast instead.
                if(FontSizeHelper.increaseTextSize(popupListener.activity.getApplicationContext()))
                {
                	// Each toast is posted through runOnUiThread as a ToastRunnable.
                	popupListener.activity.runOnUiThread(new ToastRunnable(popupListener.activity, popupListener.activity.getString(R.string.fuenteaumentada)));
                    popupListener.activity.refreshList();

                }
                else
                {
                	popupListener.activity.runOnUiThread(new ToastRunnable(popupListener.activity, popupListener.activity.getString(R.string.tamanhomaximo)));

                }
                break;
            case 1: //Fuente menos
                                    
                    // Mirrors case 0: the list is refreshed only when the decrease succeeds.
                    if(FontSizeHelper.decreaseTextSize(popupListener.activity.getApplicationContext()))
                    {                    	
                    	popupListener.activity.runOnUiThread(new ToastRunnable(popupListener.activity, popupListener.activity.getString(R.string.fuentedisminuida)));
                        popupListener.activity.refreshList();
                    }
                    else
                    {
                    	popupListener.activity.runOnUiThread(new ToastRunnable(popupListener.activity, popupListener.activity.getString(R.string.tamanhominimo)));
                    }
                
                
                break;
            case 2: //Fuente original

                // Resets to AppConstants.defaultTextSize; when storing fails no toast is shown and the
                // text size is not reapplied.
                if(FontSizeHelper.setTextSize(popupListener.activity.getApplicationContext(), AppConstants.defaultTextSize))
                {
                	popupListener.activity.runOnUiThread(new ToastRunnable(popupListener.activity, popupListener.activity.getString(R.string.fuentereiniciada)));
                    popupListener.activity.refreshList();
                }

                break;
            case 3: //Comprar pro
                // The dialog is shown before the popup is dismissed below.
                popupListener.activity.createBuyProDialog().show();

                break;

        }
        // Placed after the switch, so every row, including an unknown position, closes the popup.
        popupWindow.dismiss();
    }

}
