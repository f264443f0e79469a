/*
 * Callback for a sort choice as an int; the dialog test expects 0, 1 or 2.
 */
package callbacks;

public interface SortingCallback {
    void onSortSelected(int sort);
}
