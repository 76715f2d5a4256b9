/*
 * Feeds the search screen's expandable list from a list of Chapter objects, each holding the
 * verses found in it. A group row shows the chapter number, name and hit count. A child row shows
 * one Verse: its number, its text with every occurrence of the query given a background colour,
 * and its Arabic text, all at the current text size. Positions index straight into groups and each
 * chapter's verses, so the lists must not change while shown unless the adapter is notified.
 */
package app.quran;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.dalbevex.android.kuranturkce.BusquedaVersiculosActivity;
import com.dalbevex.android.kuranturkce.R;

import java.util.ArrayList;

/**
 * Search results: one group per chapter and one child per found verse, with the query marked in
 * the verse text. The search screen has no verse options, so the row's options button is hidden.
 */
public final class SearchResultsAdapter extends BaseExpandableListAdapter {
    /**
     * Taken as given, not copied: the counts and views read the caller's list every time they are
     * asked.
     */
    private final ArrayList<Chapter> groups;
    /**
     * The query as given: its length sets the width of every highlight span in getChildView.
     */
    private final String query;
    private final LayoutInflater inflater;

    public SearchResultsAdapter(final BusquedaVersiculosActivity activity, final ArrayList<Chapter> groups, final String query) {
        this.groups = groups;
        this.query = query;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getGroupCount() { return groups.size(); }

    @Override
    public int getChildrenCount(final int groupPosition) { return groups.get(groupPosition).verses.size(); }

    @Override
    public Object getGroup(final int groupPosition) {
        // Chapter 2 with name N gives "2: N". The number is formatted with the app locale, so a
        // locale with other digits writes it in those.
        return String.format(FontSizeHelper.getAppLocale(), "%d", groups.get(groupPosition).number) + ": " + groups.get(groupPosition).name;
    }

    @Override
    public Object getChild(final int groupPosition, final int childPosition) { return groups.get(groupPosition).verses.get(childPosition); }

    /**
     * Ids are plain positions. ExpandableListView combines a child id with its group id, so child
     * ids that repeat across groups do not collide.
     */
    @Override
    public long getGroupId(final int groupPosition) { return groupPosition; }

    @Override
    public long getChildId(final int groupPosition, final int childPosition) { return childPosition; }

    @Override
    public boolean hasStableIds() { return true; }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, final ViewGroup parent) {
        // Rows are recycled, so a reused view still shows another chapter's text until the lines
        // below set it again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_capitulo, parent, false);
        }
        final TextView title = (TextView) convertView.findViewById(R.id.list_item_text_view);
        // A chapter with three hits reads as its getGroup label followed by " (3)".
        title.setText(getGroup(groupPosition).toString() + " (" + getChildrenCount(groupPosition) + ")");
        title.setTextColor(ContextColors.getColor(convertView.getContext(), R.color.color_versiculos));
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild, View convertView, final ViewGroup parent) {
        // A recycled verse row carries another verse's text, spans and sizes, so every field below
        // is set again on each call.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.versiculo, parent, false);
        }
        final Verse verse = groups.get(groupPosition).verses.get(childPosition);
        final Context context = convertView.getContext();
        final int color = ContextColors.getColor(context, R.color.color_versiculos);
        final TextView number = (TextView) convertView.findViewById(R.id.textoNumeroVersiculo);
        number.setText(String.format(FontSizeHelper.getAppLocale(), "%d", verse.verseNumber));
        number.setTextColor(color);
        number.setBackgroundResource(R.drawable.espejo2marron);
        // findOccurrences folds case and accents one character to one, so its indices fit the text.
        final SpannableString text = new SpannableString(verse.text);
        // For a query of length 2 found at indices 0 and 5, spans cover 0 to 2 and 5 to 7, with
        // exclusive ends. A new span object is made for each hit, because setting the same object
        // again would move it instead of adding a second mark.
        for (int index : FontSizeHelper.findOccurrences(query, verse.text)) {
            text.setSpan(new BackgroundColorSpan(ContextColors.getColor(context, R.color.color_intermedio)), index,
                    index + query.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        final TextView textView = (TextView) convertView.findViewById(R.id.textoNombreVersiculo);
        textView.setText(text);
        textView.setTextSize(FontSizeHelper.getTextSize(context));
        textView.setTextColor(color);
        final TextView textArab = (TextView) convertView.findViewById(R.id.textoNombreArabVersiculo);
        // Only the translated text gets query spans; the Arabic line goes through
        // ArabicNumberFormat.format, applyHighlightTags with false and toSpanned, in that order.
        textArab.setText(FontSizeHelper.toSpanned(FontSizeHelper.applyHighlightTags(ArabicNumberFormat.format(verse.arabic), false)));
        // The Arabic line is drawn AppConstants.arabicTextSizeExtra larger than the translation:
        // for example, size 18 with an extra of 4 gives 22.
        textArab.setTextSize(FontSizeHelper.getTextSize(context) + AppConstants.arabicTextSizeExtra);
        textArab.setTextColor(color);
        // The options, bismillah and notes views are removed with GONE, while info is only
        // INVISIBLE, so it still takes up its space in the row.
        convertView.findViewById(R.id.botonOpciones).setVisibility(View.GONE);
        convertView.findViewById(R.id.botonInfo).setVisibility(View.INVISIBLE);
        convertView.findViewById(R.id.botonBismillah).setVisibility(View.GONE);
        convertView.findViewById(R.id.textoNotas).setVisibility(View.GONE);
        convertView.findViewById(R.id.layoutIzquierdaVersiculo).setBackgroundResource(R.color.color_intermedio);
        convertView.findViewById(R.id.divisorColumnasVersiculo).setBackgroundResource(R.color.color_versiculos);
        convertView.findViewById(R.id.layoutDerechaVersiculo).setBackgroundResource(R.drawable.fondoversiculo);
        return convertView;
    }

    /**
     * Returning true lets child rows receive clicks even though their options button is hidden.
     */
    @Override
    public boolean isChildSelectable(final int groupPosition, final int childPosition) { return true; }
}
