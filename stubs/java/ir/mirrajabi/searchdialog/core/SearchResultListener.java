/*
 * Stand-in for ir.mirrajabi.searchdialog.core.SearchResultListener from the SearchDialog library
 * (not served by any registry): called when the user picks an item. The dialog parameter is raw so
 * Kotlin overrides may declare it as BaseSearchDialogCompat<*> or BaseSearchDialogCompat<Searchable>.
 */
package ir.mirrajabi.searchdialog.core;

public interface SearchResultListener<T> {
    @SuppressWarnings("rawtypes")
    void onSelected(BaseSearchDialogCompat dialog, T item, int position);
}
