/*
 * Shows the saved favorite verses grouped by chapter in an expandable list. A popup menu, an
 * options menu and several dialogs let the user change the text size, buy the pro version and
 * remove favorites. onCreate wires up the views and listeners, loadFavorites rebuilds the groups,
 * and onResume reloads them so that changes made on other screens appear. Single-element arrays
 * hold the current adapter and the chapter, verse and favorite flag chosen in funcionOpciones, in
 * package-visible fields that the listener objects given this activity can read after a dialog
 * closes.
 */
package app.quran;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalbevex.android.kuranturkce.CoranActivity;
import com.dalbevex.android.kuranturkce.R;

import java.util.ArrayList;
import java.util.HashMap;

public class VerseDetailActivity extends Activity {
    ExpandableListView expandableList;
    private ArrayList<Verse> verses;
    /**
     * loadFavorites replaces the adapter in slot 0 on every reload.
     */
    VerseExpandableAdapter[] adapterHolder = new VerseExpandableAdapter[1];


    /**
     * funcionOpciones sets these before it shows its options dialog, recording the tapped verse
     * and whether that verse was already a favorite.
     */
    final int[] chapterHolder = new int[1];
    final int[] verseHolder = new int[1];
    /**
     * This is a boxed Boolean, so it holds null until funcionOpciones first runs.
     */
    final Boolean[] favoriteHolder = new Boolean[1];

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lista_versiculos_favoritos);

        expandableList = this.findViewById(R.id.expandable_list);
        this.getResources();

        VerseRepository.getChapters(this.getApplicationContext());

        // This call must come after expandableList is found above, because loadFavorites sets the
        // adapter on it.
        this.loadFavorites();

        // textosMenu and iconos are parallel arrays: index i of each forms one popup row, so both
        // must keep the same length and order.
        final String[] textosMenu = { this.getString(R.string.menuZoomMas),
                this.getString(R.string.menuZoomMenos),
                this.getString(R.string.menuZoomReiniciar),
                this.getString(R.string.menuComprarPro),
                this.getString(R.string.eliminartodosfavoritos) };

        final int[] iconos = { R.drawable.massel,
                R.drawable.menossel, R.drawable.resetletra, R.drawable.emergentepro,
                R.drawable.borraremergente };

        final ArrayList<HashMap<String, String>> elementosMenu = new ArrayList<>();

        for (int i = 0; i < textosMenu.length; i++) {
            final HashMap<String, String> datos = new HashMap<>();
            datos.put("texto1", textosMenu[i]);
            datos.put("ign", "");
            // Icons are stored as the resource id written in decimal, so every value in the row
            // map is a string.
            datos.put("icono1", Integer.toString(iconos[i]));
            elementosMenu.add(datos);
        }
        // The keys in desde pair up in order with the view ids in hasta: icono1 goes to
        // R.id.icono1 and texto1 goes to R.id.texto1.
        final String[] desde = { "icono1", "texto1" };
        final int[] hasta = { R.id.icono1, R.id.texto1 };

        final ImageButton btn = this.findViewById(R.id.botonPuntosListaFavoritos);

        btn.setOnClickListener(new FavoritesPopupListener(this, elementosMenu, desde, hasta, btn));

        //fuente roboto
        final View view = this.findViewById(android.R.id.content);
        FontSizeHelper.applyRobotoFont(this.getApplicationContext(), view);

        expandableList.setOnChildClickListener(new FavoritesChildClickListener(this));

        expandableList.setOnItemLongClickListener(new VerseLongClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so on first launch the list is built twice.
        this.loadFavorites();
    }

    /**
     * Each favorite either joins the existing group with the same chapter number or starts a new
     * group. Groups therefore appear in the order their first favorite appears, and count totals
     * the favorites placed in groups.
     */
    final void loadFavorites() {
        int count = 0;

        // Each favorite is added to verses before its chapter lookup. A favorite whose lookup
        // throws therefore stays in verses but lands in no group and is not counted.
        this.verses = new ArrayList<>();

        final ArrayList<Chapter> chapterlist = new ArrayList<>();

        final ArrayList<Verse> listaFavoritos = FontSizeHelper.getFavorites(this.getBaseContext());

        for (final Verse fav : listaFavoritos) {
            boolean existe = false;
            try {
                this.verses.add(fav);
                final Chapter temp = VerseRepository.getChapter(Integer.valueOf(fav.chapterNumber).toString(), this.getBaseContext());
                // The group is a new Chapter built from the looked-up number and names, and fav is
                // added to its verses below.
                final Chapter chapter = new Chapter(temp.number, temp.name, temp.arabicName);
                // This is a linear scan. For example, favorites in chapters 2, 5, 2 give the
                // groups [2 with two verses, 5 with one] and a count of 3.
                for (Chapter cap : chapterlist) {
if (cap.number == chapter.number) {
cap.verses.add(fav);
existe = true;
count++;
break;
}
}




                if (!existe) {
                    chapter.verses.add(fav);
                    chapterlist.add(chapter);
                    count++;
                }

            } catch (final Exception e) {
            }
        }

        // A new adapter is built and set on every reload, so the list always reflects the latest
        // grouping.
        this.adapterHolder[0] = new VerseExpandableAdapter(this, chapterlist);
        this.expandableList.setAdapter(this.adapterHolder[0]);

        final TextView tv = this.findViewById(R.id.textoNoResultadosFavoritos);

        // The empty-state text is shown only when no favorite could be placed in a group.
        if (chapterlist.size() > 0) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
        }

        final TextView tvTitulo = this.findViewById(R.id.textoArribaListaVersiculos);
        tvTitulo.setText(R.string.favoritos);

        // The title becomes the favorites string followed by the count in parentheses; for
        // example, three grouped favorites add " (3)".
        tvTitulo.setText(tvTitulo.getText() + " (" + count + ")");

        // Colors are reapplied on every reload, after the new adapter is set.
        this.applyColors();
    }

    public void funcionIrAHome(final View view) {
        final Context context = view.getContext();
        final Intent intent = new Intent(context, CoranActivity.class);
        // CLEAR_TOP closes the activities above an existing CoranActivity in the task instead of
        // stacking another copy on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {

        final MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(R.menu.menu_favoritos, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        String message;
        switch (item.getItemId()) {
            case R.id.menu_comprar_pro:
                this.createProDialog().show();
                return true;
            case R.id.menu_aumentar_letra:
                // increaseTextSize returns false at the largest size. The list is reloaded only
                // when the size actually changes.
                if (FontSizeHelper.increaseTextSize(this.getApplicationContext())) {
                    message = this.getString(R.string.fuenteaumentada);
                    // onOptionsItemSelected already runs on the UI thread, so runOnUiThread runs
                    // the runnable at once.
                    this.runOnUiThread(new FavoriteToastRunnable(this, message));
                    this.loadFavorites();
                } else {
                    message = this.getString(R.string.tamanhomaximo);
                    this.runOnUiThread(new FavoriteToastRunnable(this, message));
                }
                return true;
            case R.id.menu_disminuir_letra:
                if (FontSizeHelper.decreaseTextSize(this.getApplicationContext())) {
                    message = this.getString(R.string.fuentedisminuida);
                    this.runOnUiThread(new FavoriteToastRunnable(this, message));
                    this.loadFavorites();
                } else {
                    message = this.getString(R.string.tamanhominimo);
                    this.runOnUiThread(new FavoriteToastRunnable(this, message));
                }
                return true;
            case R.id.menu_reiniciar_letra:
                // Resets to AppConstants.defaultTextSize. Nothing is shown when setTextSize
                // returns false.
                if (FontSizeHelper.setTextSize(this.getApplicationContext(), AppConstants.defaultTextSize)) {
                    message = this.getString(R.string.fuentereiniciada);
                    this.runOnUiThread(new FavoriteToastRunnable(this, message));
                    this.loadFavorites();
                }
                return true;
            case R.id.eliminartodosfavoritos:
                this.createClearDialog().show();
                return true;
            default:
                // Any other menu id is handed to the framework's default handling.
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Asks for confirmation before all favorites are removed; the positive button hands the work
     * to ConfirmClearListener.
     */
    final AlertDialog createClearDialog() {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(this.getString(R.string.eliminarFavorito));
        dialog.setMessage(this.getString(R.string.deseaeliminartodos));

        dialog.setPositiveButton(this.getString(R.string.eliminar), new ConfirmClearListener(this));

        dialog.setNegativeButton(this.getString(R.string.cancelar), new CancelDialogListener(this));

        return dialog.create();
    }

    /** Dialog about the limit on favorites, offering to buy the pro version. */
    static AlertDialog createLimitDialog(final VerseDetailActivity activity) {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle(activity.getString(R.string.limitacion));
        dialog.setMessage(activity.getString(R.string.limitacionfav));

        dialog.setPositiveButton(activity.getString(R.string.comprar), new ShowDialogListener(activity));

        dialog.setNegativeButton(activity.getString(R.string.cancelar), new CancelDialogListener(activity));

        return dialog.create();
    }

    public void funcionOpciones(final View view) {

        // The view tags hold the chapter and verse ids as strings; a missing or non-numeric tag
        // makes parseInt throw.
        final int chapterId = Integer.parseInt((String) view.getTag(R.id.TAG_ONLINE_ID_CAPITULO));
        final int verseId = Integer.parseInt((String) view.getTag(R.id.TAG_ONLINE_ID_VERSICULO));

        final AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setTitle(this.getString(R.string.elijaopcion));

        final String opcion1;
        // The first item toggles: it reads as remove when the verse is already a favorite and as
        // add otherwise, and favoriteHolder records which case applies.
        if (FontSizeHelper.hasFavorite(chapterId, verseId, view.getContext())) {
            opcion1 = this.getString(R.string.eliminarFavorito);
            this.favoriteHolder[0] = true;
        } else {
            opcion1 = this.getString(R.string.agregar);
            this.favoriteHolder[0] = false;
        }
        this.chapterHolder[0] = chapterId;
        this.verseHolder[0] = verseId;

        // The listener receives the tapped position as which, so this order (favorite toggle,
        // copy, share, cancel) fixes what each position means.
        final CharSequence[] items = { opcion1, this.getString(R.string.copiarPortapapeles),
                this.getString(R.string.compartir), this.getString(R.string.cancelar) };

        builder.setItems(items, new VerseActionDialogListener(this));

        builder.create().show();
    }

    /** Dialog de Google play para comprar el pro */
    final AlertDialog createProDialog() {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(this.getString(R.string.googleplay));

        final SpannableString s = new SpannableString(this.getApplicationContext().getString(R.string.vaaserpro)); // Message
        dialog.setMessage(s);

        dialog.setPositiveButton(this.getString(R.string.continuar), new ProPurchaseListener(this));

        dialog.setNegativeButton(this.getString(R.string.cancelar), new CancelDialogListener2(this));

        return dialog.create();
    }

    /**
     * Recolors the background, the empty-state text and both list dividers from the color
     * resources; loadFavorites calls it at the end of each reload.
     */
    private void applyColors() {
        final View relative = this.findViewById(R.id.relativeListaVersiculosFavoritos);
        relative.setBackgroundColor(PermissionHelper.getColor(this, R.color.color_izquierda));

        final TextView tv = this.findViewById(R.id.textoNoResultadosFavoritos);
        tv.setTextColor(PermissionHelper.getColor(this, R.color.color_versiculos));

        this.expandableList.setDivider(new ColorDrawable(PermissionHelper.getColor(this, R.color.color_versiculos)));
        this.expandableList.setChildDivider(new ColorDrawable(PermissionHelper.getColor(this, R.color.color_versiculos)));
        // This must come after setDivider, which resets the height from the drawable's intrinsic
        // height, and a ColorDrawable has none.
        this.expandableList.setDividerHeight(1);
    }
}
