/*
 * Adapter that draws a chapter's or search's verses in the list, one R.layout.versiculo row per
 * Verse. Each bind reads the current settings (text size, tajweed, favourites, storage permission)
 * through FontSizeHelper and PermissionHelper, so rows pick up changes as they rebind.
 * highlightedPosition picks the single row drawn with the "playing" backgrounds. The chapter and
 * verse numbers are put on the options button as tags, which is how a tap on a row's options is
 * tied back to its verse.
 */
package app.quran;

import android.annotation.SuppressLint;
import android.app.ListActivity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbevex.android.kuranturkce.R;
import com.dalbevex.android.kuranturkce.VersiculosCapituloActivity;

import java.util.ArrayList;

/**
 * Binds each Verse to a row of R.layout.versiculo. Rows are recycled, and their child views are
 * cached in a ViewHolder kept in the row's tag.
 */
public final class VerseListAdapter extends ArrayAdapter {

    /**
     * The list screen used for preferences, resources, colours and the permission check on every
     * bind.
     */
    private final ListActivity activity;

    /**
     * When true, the Bismillah icon stays hidden even on a chapter's first verse. Only the first
     * constructor sets it from its argument.
     */
    private final boolean hideBismillah;

    /**
     * List position drawn with the "playing" backgrounds. -1 matches no row, so nothing is
     * highlighted. It is public so callers can move it before the list redraws.
     */
    public int highlightedPosition;
    /**
     * The caller's own list, not a copy, which getView and getItem index into directly.
     */
    private final ArrayList<Verse> verses;
    /**
     * Fetched once here, so getView does not look up the inflater service for every new row.
     */
    private LayoutInflater inflater;

    public VerseListAdapter(boolean hideBismillah, ListActivity activity, ArrayList<Verse> verses) {
        // The same list goes to the superclass, so its count follows that list and stays in step
        // with getItem and getView. Rows come from getView, which inflates R.layout.versiculo.
        super(activity, R.layout.lista_versiculos, verses);
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.activity = activity;
        this.verses = verses;
        // Starts at -1, so no row is highlighted until a caller sets a position.
        highlightedPosition = -1;
        this.hideBismillah = hideBismillah;
    }

    /**
     * Starts with a given row highlighted. With this constructor the Bismillah icon is always
     * shown where it applies, whatever hideBismillah holds.
     */
    public VerseListAdapter(boolean hideBismillah, VersiculosCapituloActivity activity,
                         ArrayList<Verse> verses, int highlightedPosition) {
        super(activity, R.layout.lista_versiculos, verses);
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.activity = activity;
        this.verses = verses;
        // Any value outside the list's positions highlights nothing, just like -1.
        this.highlightedPosition = highlightedPosition;
        this.hideBismillah = false;
    }

    /**
     * Reads from the list passed to the constructor, so later changes to that list show here.
     */
    @Override
    public Object getItem(int position) {
        return verses.get(position);
    }

    @Override
    @SuppressWarnings("deprecation")
    @SuppressLint("RtlHardcoded")
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // A recycled row still shows the previous verse. So every text, visibility, tag and
        // background below is set on every call, not only after inflating.
        View rowView = convertView;
        // Either a new holder for a freshly inflated row or the one taken back from a recycled
        // row's tag.
        final ViewHolder holder;
        if (rowView == null) {
            // attachToRoot is false because the ListView adds the row itself. The parent only
            // supplies the layout params.
            rowView = this.inflater.inflate(R.layout.versiculo, parent, false);
            holder = new ViewHolder();
            holder.numberText = (TextView) rowView.findViewById(R.id.textoNumeroVersiculo);
            holder.nameText = (TextView) rowView.findViewById(R.id.textoNombreVersiculo);
            holder.arabicNameText = (TextView) rowView.findViewById(R.id.textoNombreArabVersiculo);
            holder.optionsButton = (ImageView) rowView.findViewById(R.id.botonOpciones);
            holder.favoriteIcon = (ImageView) rowView.findViewById(R.id.botonInfo);
            holder.bismillahIcon = (ImageView) rowView.findViewById(R.id.botonBismillah);
            // optionsButton and optionsIcon both refer to botonOpciones. One of them carries the
            // verse tags and the other the drawable.
            holder.optionsIcon = (ImageView) rowView.findViewById(R.id.botonOpciones);
            holder.notesText = (TextView) rowView.findViewById(R.id.textoNotas);
            holder.rightLayout = rowView.findViewById(R.id.layoutDerechaVersiculo);
            holder.leftLayout = rowView.findViewById(R.id.layoutIzquierdaVersiculo);
            holder.divider = rowView.findViewById(R.id.divisorColumnasVersiculo);
            // Keeping the holder in the tag lets the else branch reuse the views without another
            // findViewById.
            rowView.setTag(holder);
        } else {
            // The cast assumes every recycled row was built by this adapter, because only those
            // rows carry a ViewHolder tag.
            holder = (ViewHolder) rowView.getTag();
        }

        // Read straight from the stored list, the same element getItem would return.
        Verse v = verses.get(position);

        // Formatted with the app locale so the digits match the interface language.
        holder.numberText.setText(String.format(FontSizeHelper.getAppLocale(), "%d", v.verseNumber));
        holder.nameText.setText(v.text);
        // The size is read from settings on every bind, so a changed size shows up as rows are
        // rebound.
        holder.nameText.setTextSize(FontSizeHelper.getTextSize(getContext()));
        String ar_uzat = v.arabic;
        // The Arabic text goes through three steps: ArabicNumberFormat.format, then highlight tags
        // that depend on the tajweed setting, then toSpanned to turn the tagged string into styled
        // text.
        String arVers = ArabicNumberFormat.format(ar_uzat);
        String arVers2 = FontSizeHelper.applyHighlightTags(arVers, FontSizeHelper.isTajweedEnabled(activity));
        holder.arabicNameText.setText(FontSizeHelper.toSpanned(arVers2));
        // The Arabic text is always arabicTextSizeExtra larger than the translation, and both follow the
        // stored size.
        holder.arabicNameText.setTextSize(FontSizeHelper.getTextSize(getContext())
                + AppConstants.arabicTextSizeExtra);
        // The custom font is applied only while the storage permission is granted.
        if (PermissionHelper.checkPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            FontSizeHelper.applyDecryptedFont(activity, holder.arabicNameText);
        }
        // Left gravity is forced only on API 11 to 13. Gravity.LEFT is used rather than START,
        // hence the RtlHardcoded suppression.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.HONEYCOMB || Build.VERSION.SDK_INT == Build.VERSION_CODES.HONEYCOMB_MR1 || Build.VERSION.SDK_INT == Build.VERSION_CODES.HONEYCOMB_MR2)
            holder.arabicNameText.setGravity(Gravity.LEFT);

        // Chapter and verse travel on the options button as string tags, so its click handler can
        // tell which verse this row shows.
        holder.optionsButton.setTag(R.id.TAG_ONLINE_ID_CAPITULO, Integer.valueOf(v.chapterNumber).toString());
        holder.optionsButton.setTag(R.id.TAG_ONLINE_ID_VERSICULO, Integer.valueOf(v.verseNumber).toString());

        // Favourite state is asked of FontSizeHelper for each row rather than taken from
        // v.favorite, so it reflects the current stored state.
        boolean isFavorite = FontSizeHelper.hasFavorite(v.chapterNumber, v.verseNumber, activity);

        // Bismillah icon on the first verse of every chapter except 1 and 9, unless hidden
        boolean isBismillahVerse = (v.chapterNumber != 1
                && v.chapterNumber != 9
                && v.verseNumber == 1 ? true
                : false);
        // For example, chapter 2 verse 1 shows the icon, while chapter 9 verse 1 and chapter 2
        // verse 5 do not. With hideBismillah set, no row shows it.
        if (isBismillahVerse && !this.hideBismillah) {
            holder.bismillahIcon.setVisibility(View.VISIBLE);
        } else {
            holder.bismillahIcon.setVisibility(View.GONE);
        }

        // QuranDao.readVerse leaves the note as "" when the verse has no note, and then the notes
        // line is hidden.
        String note = v.note;
        if (note != "") {
            holder.notesText.setText(note);
            holder.notesText.setVisibility(View.VISIBLE);
        } else {
            holder.notesText.setVisibility(View.GONE);
        }

        // Set Colours
        holder.numberText.setTextColor(PermissionHelper.getColor(activity, R.color.color_versiculos));
        holder.nameText.setTextColor(PermissionHelper.getColor(activity, R.color.color_versiculos));
        holder.arabicNameText.setTextColor(PermissionHelper.getColor(activity, R.color.color_versiculos));
        holder.notesText.setTextColor(PermissionHelper.getColor(activity, R.color.color_versiculos));

        // Backgrounds and icons are reassigned on every bind. The rightLayout background set here
        // is overwritten by the highlight check below.
        holder.leftLayout.setBackgroundResource(R.color.color_intermedio);
        holder.divider.setBackgroundResource(R.color.color_versiculos);
        holder.rightLayout.setBackgroundResource(R.drawable.fondoversiculo);
        holder.bismillahIcon.setImageDrawable(DrawableLoader.loadDrawable(activity.getResources(),
                R.drawable.bismillahmarron, null));
        holder.optionsIcon.setImageDrawable(DrawableLoader.loadDrawable(activity.getResources(),
                R.drawable.opcionesmarron, null));

        // A favourite gets the brown favourites icon, and every other row gets a transparent
        // drawable.
        if (isFavorite) {
            holder.favoriteIcon.setImageDrawable(DrawableLoader.loadDrawable(activity.getResources(),
                    R.drawable.favoritosmarron, null));
        } else {
            // A transparent drawable is set rather than hiding the view, so the icon keeps its
            // place in the row.
            holder.favoriteIcon.setImageDrawable(DrawableLoader.loadDrawable(activity.getResources(),
                    android.R.color.transparent, null));
        }

        // Every row other than the highlighted one is reset to the normal backgrounds. A recycled
        // row may have been the highlighted one.
        if (position != highlightedPosition) {
            holder.rightLayout.setBackgroundResource(R.drawable.fondoversiculo);
            holder.numberText.setBackgroundResource(R.drawable.espejo2marron);
        } else {
            // The highlighted row gets the "rep" background and the "play" number badge.
            holder.rightLayout.setBackgroundResource(R.drawable.fondoversiculorep);
            holder.numberText.setBackgroundResource(R.drawable.espejo2marronplay);
        }

        return rowView;
    }

    /**
     * Caches the row's views so findViewById runs only when a row is first inflated.
     */
    static final class ViewHolder {
        ImageView bismillahIcon;
        ImageView optionsIcon;
        TextView notesText;
        View divider;
        TextView numberText;
        TextView nameText;
        TextView arabicNameText;
        ImageView optionsButton;
        View rightLayout;
        ImageView favoriteIcon;
        View leftLayout;
    }
}
