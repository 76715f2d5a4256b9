/*
 * Click listener that opens the font-size popup menu below an anchor button. Each click inflates a
 * new layout and fills its list from the given items through a SimpleAdapter. It also attaches a
 * FontSizeItemClickListener, which acts on the chosen row and closes the popup. The popup takes
 * the measured width of the list and closes when touched outside.
 */
package app.quran;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;

import com.dalbevex.android.kuranturkce.R;

import java.util.ArrayList;

final class PopupOwner implements View.OnClickListener {
	
    
    /**
     * Package-private so FontSizeItemClickListener can reach the activity through it.
     */
    CalcActivity activity;
    private final ArrayList items;
    /**
     * keys and ids are paired by index: the value under keys[i] in each item map is shown in the
     * view with ids[i].
     */
    private final String[] keys;
    private final int[] ids;
    private final ImageButton imgAnchor;

    PopupOwner(CalcActivity activity,  ArrayList items, String[] keys, int[] ids, ImageButton imgAnchor) {
    	
        this.activity = activity;
        this.items = items;
        this.keys = keys;
        this.ids = ids;
        this.imgAnchor = imgAnchor;
    }

    /**
     * Crear vista con el menu de selección de fuentes
     */
    @SuppressLint("InflateParams")
	@Override
    public final void onClick(View v) {

    	
    	//Cargar el xml que contiene el contenedor emergente
        LayoutInflater inflater = (LayoutInflater)
                activity.getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because the popup window supplies the container.
        View commentLayout = inflater.inflate(R.layout.emergente, null);


        //Crear ventana emergente
        final PopupWindow popupWindow = new PopupWindow(
                commentLayout,
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true
        );
     

        
        //Enlazar con la lista
        SimpleAdapter sa = new SimpleAdapter(activity.getBaseContext(), items,
                R.layout.elementopopup,
                keys,
                ids
                );

        final ListView lvAlquiler = (ListView) commentLayout.findViewById(R.id.listView1);
        lvAlquiler.setAdapter(sa);

        // The listener receives this owner for access to the activity, and the popup so it can
        // dismiss it.
        lvAlquiler.setOnItemClickListener(new FontSizeItemClickListener(this, popupWindow));
        
        //Establecer propiedades para que se cierre al pulsar fuera de él
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // A background drawable is set so that outside touches can close the popup on older
        // platform releases.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setTouchInterceptor(new PopupDismissTouchListener(this, popupWindow));
  
        //Ajustar ancho del popup al contenido
        lvAlquiler.measure(0, 0);
        int longitud = lvAlquiler.getMeasuredWidth();
        popupWindow.setWidth(longitud);

        //Mostrar al lado de la imagen invocadora
        popupWindow.showAsDropDown(
                imgAnchor,
                AppConstants.popupOffsetX,
                activity.getBaseContext().getResources().getInteger(R.integer.paddingpopout)
        );
    }


}
