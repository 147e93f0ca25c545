/*
 * Stand-in for ir.mirrajabi.searchdialog.core.Searchable from the SearchDialog library (not served
 * by any registry): an item the search dialog can list, shown and filtered by its title.
 */
package ir.mirrajabi.searchdialog.core;

public interface Searchable {
    String getTitle();
}
