/*
 * Stand-in for ir.mirrajabi.searchdialog.SimpleSearchDialogCompat from the SearchDialog library
 * (not served by any registry): a dialog with a search field over a list of the items' titles.
 * Typing keeps the items whose title contains the text, ignoring case; tapping one calls the
 * listener with this dialog, the item and its index in the list given to the constructor. The
 * filter argument is not used (the app always passes null).
 */
package ir.mirrajabi.searchdialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.ListView;

import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.SearchResultListener;
import ir.mirrajabi.searchdialog.core.Searchable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SimpleSearchDialogCompat<T extends Searchable> extends BaseSearchDialogCompat<T> {
    public SimpleSearchDialogCompat(Context context, String title, String searchHint, Filter filter,
                                    ArrayList<T> items, SearchResultListener<T> listener) {
        super(context);
        setTitle(title);
        List<Integer> shown = new ArrayList<>();
        ArrayAdapter<String> adapter =
            new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
        EditText search = new EditText(context);
        search.setHint(searchHint);
        search.setSingleLine(true);
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, row, id) -> {
            int index = shown.get(row);
            listener.onSelected(this, items.get(index), index);
        });
        Runnable refresh = () -> {
            String query = search.getText().toString().toLowerCase(Locale.ROOT);
            shown.clear();
            adapter.clear();
            for (int i = 0; i < items.size(); i++) {
                String itemTitle = String.valueOf(items.get(i).getTitle());
                if (itemTitle.toLowerCase(Locale.ROOT).contains(query)) {
                    shown.add(i);
                    adapter.add(itemTitle);
                }
            }
        };
        search.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) { refresh.run(); }
        });
        refresh.run();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(search);
        root.addView(list);
        setContentView(root);
    }
}
