package app.home.mvp;

import app.attrs.NewsCallback;

import world.mnews.mobile.home.HomeAdapter;
import world.mnews.mobile.network.news.News;

public class HomeAdapterListener implements NewsCallback {

    public final HomeAdapter adapter;

    public HomeAdapterListener(HomeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPositionSelected(int position) {
        HomeAdapter.getListener(adapter).onPositionSelected(position);

    }

    @Override
    public void onNewsSelected(News selectedItem) {
        HomeAdapter.getListener(adapter).onNewsSelected(selectedItem);
    }
}
