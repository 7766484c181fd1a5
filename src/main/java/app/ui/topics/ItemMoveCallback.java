/*
 * Touch handling for a reorderable list: a long-press drag moves items up or down, and a swipe
 * toward either side is reported, each event forwarded to a ReorderListener as adapter positions.
 */
package app.ui.topics;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.ItemTouchHelper;

public class ItemMoveCallback extends ItemTouchHelper.Callback {

    public final ReorderListener listener;

    public ItemMoveCallback(ReorderListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // drag up/down, swipe start/end
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN,
                ItemTouchHelper.START | ItemTouchHelper.END);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper the move happened, so the listener must move the
        // item in its data and adapter; a drag across several rows arrives as one call per step,
        // for example 0 to 1, then 1 to 2.
        this.listener.onItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Only the position is passed on; the swipe direction is dropped.
        this.listener.onItemSwiped(viewHolder.getAdapterPosition());
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }
}
