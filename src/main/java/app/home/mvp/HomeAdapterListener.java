/*
 * Adapts NewsCallback events from a nested list to the listener of the enclosing HomeAdapter. Grid
 * and news selections are forwarded unchanged, and a bare position becomes a selection in the
 * stored grid.
 */
package app.home.mvp;

import app.attrs.NewsCallback;

import world.mnews.mobile.home.HomeAdapter;
import world.mnews.mobile.network.news.News;
import world.mnews.mobile.network.news.NewsGrid;

public class HomeAdapterListener implements NewsCallback {

    public final HomeAdapter adapter;

    public HomeAdapterListener(HomeAdapter adapter) {
        this.adapter = adapter;
    }

    /** The grid whose news the nested adapter shows; its long-press positions index that list. */
    public NewsGrid grid;

    public HomeAdapterListener(HomeAdapter adapter, NewsGrid grid) {
        this(adapter);
        this.grid = grid;
    }

    @Override
    public void onGridPositionSelected(NewsGrid grid, int position) {
        adapter.listener.onGridPositionSelected(grid, position);
    }

    /**
     * The callback gives only a position, so the grid field supplies the list it indexes; that
     * field is null when the one-argument constructor was used.
     */
    @Override
    public void onPositionSelected(int position) {
        adapter.listener.onGridPositionSelected(grid, position);

    }

    @Override
    public void onNewsSelected(News selectedItem) {
        adapter.listener.onNewsSelected(selectedItem);
    }
}
