/*
 * Supplies an ExpandableListView with chapters as groups and each chapter's verses as children.
 * Group rows read "number: name (verse count)". Child rows fill the verse layout with the verse
 * number, translation, Arabic text and note, coloured in one fixed scheme. Each child bind also
 * asks FontSizeHelper whether that chapter and verse is a favourite, and shows a marker icon when
 * it is. Text sizes come from FontSizeHelper at bind time, so a size change shows only once rows
 * are bound again.
 */
package app.quran;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbevex.android.kuranturkce.R;

import java.util.ArrayList;

public final class FavoriteVerseAdapter extends BaseExpandableListAdapter {

    /**
     * Raw list from the constructor; each element must be a Chapter, or the implicit cast in the
     * getters throws ClassCastException.
     */
    private ArrayList<Chapter> groups;
    private LayoutInflater inflater;


    /**
     * The list is kept as given, not copied. The inflater is taken from the activity, so inflated
     * rows use its context and theme.
     */
    public FavoriteVerseAdapter(final CalcActivity activity, final ArrayList groups) {

        this.groups = groups;

        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getGroupCount() { return groups.size(); }

    @Override
    public int getChildrenCount(final int groupPosition) {

        return groups.get(groupPosition).verses.size();
    }

    @Override
    public Object getGroup(final int groupPosition) {

        // The number is formatted with the app locale, so its digits follow that locale; chapter 2
        // named N gives "2: N".
        return String.format(FontSizeHelper.getAppLocale(), "%d", groups.get(groupPosition).number) + ": " + groups.get(groupPosition).name;
    }

    @Override
    public Object getChild(final int groupPosition, final int childPosition) { return groups.get(groupPosition).verses.get(childPosition); }

    @Override
    public long getGroupId(final int groupPosition) { return groupPosition; }

    @Override
    public long getChildId(final int groupPosition, final int childPosition) { return childPosition; }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, final ViewGroup parent) {

        if (convertView == null) {

            // A recycled row keeps every property set on a former bind, so each view below is set
            // on every call rather than only after inflation.
            convertView = inflater.inflate(R.layout.list_item_capitulo, parent, false);
        }

        final TextView title = (TextView) convertView.findViewById(R.id.list_item_text_view);
        // Appends the child count, so a chapter with 5 verses reads "2: N (5)".
        title.setText(getGroup(groupPosition).toString() + " (" + getChildrenCount(groupPosition) + ")");
        title.setTextColor(ContextColors.getColor(convertView.getContext(), R.color.color_versiculos));

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild, View convertView, final ViewGroup parent) {

        if (convertView == null) {

            convertView = inflater.inflate(R.layout.versiculo, parent, false);
        }

        final Verse verse = groups.get(groupPosition).verses.get(childPosition);

        final Context context = convertView.getContext();
        final TextView textView;
        final TextView textArab;
        final View layoutR;
        final View layoutL;
        final View separador;

        final ImageView botonOpc = (ImageView) convertView.findViewById(R.id.botonOpciones);
        final ImageView botonInfo = (ImageView) convertView.findViewById(R.id.botonInfo);
        final ImageView botonBismi = (ImageView) convertView.findViewById(R.id.botonBismillah);
        final TextView textoNotas;

        textView = (TextView) convertView.findViewById(R.id.textoNumeroVersiculo);
        textView.setText(String.format(FontSizeHelper.getAppLocale(), "%d", verse.verseNumber));

        final TextView textView2 = (TextView) convertView.findViewById(R.id.textoNombreVersiculo);
        textView2.setText(verse.text);
        textView2.setTextSize(FontSizeHelper.getTextSize(context));

        textArab = (TextView) convertView.findViewById(R.id.textoNombreArabVersiculo);
        // The Arabic text is formatted by ArabicNumberFormat, passed through applyHighlightTags
        // with false, then turned into styled text.
        textArab.setText(FontSizeHelper.toSpanned(FontSizeHelper.applyHighlightTags(ArabicNumberFormat.format(verse.arabic), false)));
        // The Arabic size follows the stored size plus the AppConstants.arabicTextSizeExtra offset.
        textArab.setTextSize(FontSizeHelper.getTextSize(context) + AppConstants.arabicTextSizeExtra);

        // The special font is applied only when storage write permission is granted; without it
        // the view keeps whatever typeface it already had.
        if (ContextColors.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
            FontSizeHelper.applyDecryptedFont(context, textArab);

        // The options button carries the chapter and verse numbers as decimal strings under two
        // tag keys, so code that gets this button can tell which verse it belongs to.
        botonOpc.setTag(R.id.TAG_ONLINE_ID_CAPITULO, Integer.valueOf(verse.chapterNumber).toString());
        botonOpc.setTag(R.id.TAG_ONLINE_ID_VERSICULO, Integer.valueOf(verse.verseNumber).toString());

        // Favourite state is looked up on each bind, so the marker reflects the stored state at
        // that moment.
        final boolean favVersiculo = FontSizeHelper.hasFavorite(verse.chapterNumber, verse.verseNumber, context);
        textoNotas = (TextView) convertView.findViewById(R.id.textoNotas);
        textoNotas.setText(verse.note);

        layoutR = convertView.findViewById(R.id.layoutDerechaVersiculo);
        layoutL = convertView.findViewById(R.id.layoutIzquierdaVersiculo);
        separador = convertView.findViewById(R.id.divisorColumnasVersiculo);
        // The bismillah button stays hidden in every row of this list.
        botonBismi.setVisibility(View.GONE);

        textView.setTextColor(ContextColors.getColor(context, R.color.color_versiculos));
        textView2.setTextColor(ContextColors.getColor(context, R.color.color_versiculos));
        textArab.setTextColor(ContextColors.getColor(context, R.color.color_versiculos));
        textoNotas.setTextColor(ContextColors.getColor(context, R.color.color_versiculos));
        layoutL.setBackgroundResource(R.color.color_intermedio);
        separador.setBackgroundResource(R.color.color_versiculos);
        layoutR.setBackgroundResource(R.drawable.fondoversiculo);
        textView.setBackgroundResource(R.drawable.espejo2marron);

        // Both branches set a drawable; the transparent one clears a marker that a recycled row
        // may still show from a favourite verse.
        if (favVersiculo)
            botonInfo.setImageDrawable(DrawableLoader.loadDrawable(context.getResources(), R.drawable.favoritosmarron, null));
        else
            botonInfo.setImageDrawable(DrawableLoader.loadDrawable(context.getResources(), android.R.color.transparent, null));

        return convertView;
    }

    /**
     * Returning true lets child rows receive clicks.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) { return true; }
}
