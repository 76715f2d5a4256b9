/*
 * Shows the user's noted verses grouped by chapter in an expandable list, with a count in the
 * title and a message when there are none. refreshList rebuilds the groups and the adapter from
 * stored notes; it runs on create, on every resume and after each text-size change that takes
 * effect. The verse options dialog, the popup menu, the options menu and the buy dialog each pass
 * this activity to small listener objects that act on it.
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
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalbevex.android.kuranturkce.CoranActivity;
import com.dalbevex.android.kuranturkce.R;

import java.util.ArrayList;
import java.util.HashMap;

public class CalcActivity
  extends Activity
{
  /**
   * One-element holder for the current adapter, replaced on each refreshList.
   */
  FavoriteVerseAdapter[] adapters = new FavoriteVerseAdapter[1];
  ExpandableListView expandableList;
  /**
   * Verses from the last refresh, including any whose chapter lookup failed.
   */
  private ArrayList<Verse> notesItems;
  /**
   * Chapter and verse of the row whose options dialog is open, written before the dialog is shown.
   */
  final int[] selectedChapters = new int[1];
  final int[] selectedVerses = new int[1];
  
  /**
   * Runs at the end of every refreshList; dividers use the verse text colour and are one pixel
   * high.
   */
  private void applyColors()
  {
    findViewById(R.id.relativeListaVersiculosNotas).setBackgroundColor(ContextColors.getColor(this, R.color.color_izquierda));
    ((TextView)findViewById(R.id.textoNoResultadosNotas)).setTextColor(ContextColors.getColor(this, R.color.color_versiculos));
    expandableList.setDivider(new ColorDrawable(ContextColors.getColor(this, R.color.color_versiculos)));
    expandableList.setChildDivider(new ColorDrawable(ContextColors.getColor(this, R.color.color_versiculos)));
    expandableList.setDividerHeight(1);
  }
  
  public void funcionIrAHome(View view)
  {
    Context context = view.getContext();
    Intent intent = new Intent(context, CoranActivity.class);
    // Activities above an existing home instance are closed rather than a new copy being stacked.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
  }
  
  public void funcionOpciones(View view)
  {
    // The ids come from String tags on the clicked view; a non-numeric tag throws
    // NumberFormatException and a non-String tag throws ClassCastException.
    int chapter = Integer.parseInt((String)view.getTag(R.id.TAG_ONLINE_ID_CAPITULO));
    int verse = Integer.parseInt((String)view.getTag(R.id.TAG_ONLINE_ID_VERSICULO));
    AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
    builder.setTitle(getString(R.string.elijaopcion));
    selectedChapters[0] = chapter;
    selectedVerses[0] = verse;
    // Items are ordered copy, share, cancel, so the listener receives index 0, 1 or 2 in that
    // order.
    builder.setItems(new CharSequence[] { getString(R.string.copiarPortapapeles), getString(R.string.compartir), getString(R.string.cancelar) }, new ShareDialogClickListener(this));
    builder.create().show();
  }
  
  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    getMenuInflater().inflate(R.menu.menu_notas, menu);
    return true;
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.lista_versiculos_notas);
    expandableList = ((ExpandableListView)findViewById(R.id.expandable_list));
    getResources();
    VerseRepository.getChapters(getApplicationContext());
    refreshList();
    String[] labels = new String[] { getString(R.string.menuZoomMas), getString(R.string.menuZoomMenos), getString(R.string.menuZoomReiniciar), getString(R.string.menuComprarPro) };
    int[] icons = new int[4];
    icons[0] = R.drawable.massel;
    icons[1] = R.drawable.menossel;
    icons[2] = R.drawable.resetletra;
    icons[3] = R.drawable.emergentepro;
    // Four popup rows whose labels and icons pair by index; each row maps texto1 to the label,
    // icono1 to the drawable id as a string, and ign to an empty string.
    ArrayList menuItems = new ArrayList();
    for (int i = 0; i < 4; i++)
    {
      HashMap<String, String> item = new HashMap<>();
      item.put("texto1", labels[i]);
      item.put("ign", "");
      item.put("icono1", Integer.toString(icons[i]));
      menuItems.add(item);
    }
    // keys and viewIds pair by position, binding icono1 to R.id.icono1 and texto1 to R.id.texto1.
    String[] keys = new String[] { "icono1", "texto1" };
    int[] viewIds = new int[2];
    viewIds[0] = R.id.icono1;
    viewIds[1] = R.id.texto1;
    ImageButton menuButton = (ImageButton)findViewById(R.id.botonPuntosListaNotas);
    menuButton.setOnClickListener(new PopupOwner(this, menuItems, keys, viewIds, menuButton));
    FontSizeHelper.applyRobotoFont(getApplicationContext(), findViewById(android.R.id.content));
    expandableList.setOnChildClickListener(new FavoritesChildClickListener(this));
    expandableList.setOnItemLongClickListener(new VerseLongClickListener(this));
  }
  
  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    switch (item.getItemId())
    {
    case R.id.menu_comprar_pro:
      createBuyProDialog().show();
      return true;
    case R.id.menu_aumentar_letra:
      // The list is rebuilt only when the size actually changed; at the limit only the
      // maximum-size message is shown.
      if (FontSizeHelper.increaseTextSize(getApplicationContext()))
      {
        String message = getString(R.string.fuenteaumentada);
        runOnUiThread(new ToastRunnable(this, message));
        refreshList();
      }
      else
      {
        String message = getString(R.string.tamanhomaximo);
        runOnUiThread(new ToastRunnable(this, message));
      }
      return true;
    case R.id.menu_disminuir_letra:
      if (FontSizeHelper.decreaseTextSize(getApplicationContext()))
      {
        String message = getString(R.string.fuentedisminuida);
        runOnUiThread(new ToastRunnable(this, message));
        refreshList();
      }
      else
      {
        String message = getString(R.string.tamanhominimo);
        runOnUiThread(new ToastRunnable(this, message));
      }
      return true;
    case R.id.menu_reiniciar_letra:
      // Resets the size to AppConstants.defaultTextSize; no toast is shown if storing fails.
      if (FontSizeHelper.setTextSize(getApplicationContext(), AppConstants.defaultTextSize))
      {
        String message = getString(R.string.fuentereiniciada);
        runOnUiThread(new ToastRunnable(this, message));
        refreshList();
      }
      return true;
    default: 
      return super.onOptionsItemSelected(item);
    }
  }
  
  @Override
  protected void onResume()
  {
    super.onResume();
    // Rebuilding on each resume makes notes added or removed elsewhere appear on return.
    refreshList();
  }
    
  final void refreshList()
  {
    notesItems = new ArrayList<>();
    ArrayList<Chapter> chapters = new ArrayList<>();
    ArrayList<Verse> notedVerses = FontSizeHelper.getNotedVerses(getBaseContext());
    int count = 0;
    for (Verse verse : notedVerses)
    {
      boolean found = false;
      try
      {
        // The verse is added before the chapter lookup, so a verse whose lookup throws stays in
        // notesItems but is neither grouped nor counted.
        notesItems.add(verse);
        Chapter storedChapter = VerseRepository.getChapter(Integer.valueOf(verse.chapterNumber).toString(), getBaseContext());
        // Verses go into fresh Chapter objects built from the stored chapter's number, name and
        // Arabic name.
        Chapter chapter = new Chapter(storedChapter.number, storedChapter.name, storedChapter.arabicName);
        // group the verse under an already listed chapter when there is one
        for (Chapter existing : chapters)
        {
          if (existing.number == chapter.number)
          {
            existing.verses.add(verse);
            found = true;
            // count rises once per grouped verse in either branch; verses in chapters 2, 2 and 5
            // give two groups and a count of 3.
            count++;
            break;
          }
        }
        if (!found)
        {
          chapter.verses.add(verse);
          chapters.add(chapter);
          count++;
        }
      }
      catch (Exception e)
      {
        // verses whose chapter cannot be loaded are left out of the list
      }
    }
    adapters[0] = new FavoriteVerseAdapter(this, chapters);
    expandableList.setAdapter(adapters[0]);
    TextView emptyText = (TextView)findViewById(R.id.textoNoResultadosNotas);
    if (chapters.size() > 0) {
      emptyText.setVisibility(View.GONE);
    } else {
      emptyText.setVisibility(View.VISIBLE);
    }
    TextView titleText = (TextView)findViewById(R.id.textoArribaListaNotas);
    // Setting the resource text again before appending keeps counts from piling up across
    // refreshes; the example above ends in " (3)".
    titleText.setText(R.string.notas);
    titleText.setText(titleText.getText() + " (" + count + ")");
    applyColors();
  }
  
  /**
   * Builds the dialog without showing it; the positive button goes to ProPurchaseListener and the
   * negative one to CancelDialogClickListener, both given this activity.
   */
  final AlertDialog createBuyProDialog()
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(getString(R.string.googleplay));
    builder.setMessage(new SpannableString(getApplicationContext().getString(R.string.vaaserpro)));
    builder.setPositiveButton(getString(R.string.continuar), new ProPurchaseListener(this));
    builder.setNegativeButton(getString(R.string.cancelar), new CancelDialogClickListener(this));
    return builder.create();
  }
}
