/*
 * Receives drag and swipe events from ItemMoveCallback as adapter positions.
 */
package app.ui.topics;

public interface ReorderListener {
    void onItemMoved(int fromPosition, int toPosition);

    void onItemSwiped(int position);
}
