package app.ui.topics;

import androidx.recyclerview.widget.RecyclerView;

import d.u.e.e0;

public class ItemMoveCallback extends e0.a {

    /**
     * All reorder and swipe handling is left to this listener.
     */
    public final ReorderListener listener;

    public ItemMoveCallback(ReorderListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean q() {
        return true;
    }

    @Override
    public int k(RecyclerView recyclerView, RecyclerView.d0 viewHolder) {
        // drag up/down, swipe start/end
        return t(3, 48);
    }

    @Override
    public boolean y(RecyclerView recyclerView, RecyclerView.d0 source, RecyclerView.d0 target) {
        // Returns true for every pair, so every move is accepted. The listener alone keeps the
        // data in step.
        this.listener.onItemMoved(source.t(), target.t());
        return true;
    }

    @Override
    public void B(RecyclerView.d0 viewHolder, int direction) {
        // Only the position is reported. What a swipe does is decided entirely by the listener.
        this.listener.onItemSwiped(viewHolder.t());
    }

    @Override
    public boolean r() {
        return true;
    }
}
