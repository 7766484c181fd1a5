/*
 * Shows the categories as reorderable rows. onCreate injects the store and presenter, wires the
 * RecyclerView with an ItemTouchHelper, then asks the presenter for categories in the stored
 * language. showCategories filters and orders them by the saved ids. Drag and swipe callbacks edit
 * the shared topics list, notify the adapter of the matching change, and call saveTopics.
 */
package world.mnews.mobile.topics;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wtoday.news.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.base.BaseActivity;
import app.core.util.EventSubjects;
import app.core.util.PreferencesStore;
import app.ui.topics.ItemMoveCallback;
import app.ui.topics.ReorderListener;
import app.ui.topics.TopicsInsetsListener;
import app.ui.topics.TopicsPresenter;
import app.ui.topics.TopicsView;

import world.mnews.mobile.MyApplication;
import world.mnews.mobile.network.category.Category;

/**
 * The news feed's topics in their saved order (all categories when none are saved). A drag moves a
 * topic and a swipe removes it; each change is saved at once, so the feed's tabs follow.
 */
public class TopicsActivity extends BaseActivity implements TopicsView, ReorderListener {

    /**
     * Both injected fields are null until the inject call in onCreate fills them, so nothing may
     * touch them before that call.
     */
    @Inject
    public PreferencesStore topicManager;
    @Inject
    public TopicsPresenter<TopicsView> presenter;

    public RecyclerView rvTopics;
    public TopicsAdapter adapter;
    /**
     * The single list the adapter reads; every change to it is followed by the matching notify
     * call.
     */
    public List<Category> topics = new ArrayList<>();

    /**
     * Pads the view's top by the stable top inset and returns the insets unconsumed.
     */
    public static WindowInsets applyStableInsetTop(View view, WindowInsets insets) {
        view.setPadding(0, insets.getStableInsetTop(), 0, 0);
        return insets;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_topics;
    }

    @Override
    public boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MyApplication) getApplicationContext()).getMainComponent().inject(this);
        selectNavigationItem(R.id.navigation_settings);
        setHeaderMode(getString(R.string.title_pref_categories));
        appBarLayout.setOnApplyWindowInsetsListener(TopicsInsetsListener.INSTANCE);

        adapter = new TopicsAdapter();
        rvTopics = findViewById(R.id.rvTopics);
        rvTopics.setLayoutManager(new LinearLayoutManager(this));
        rvTopics.setAdapter(adapter);
        // Drags and swipes on rvTopics are routed through ItemMoveCallback, which is given this
        // activity.
        new ItemTouchHelper(new ItemMoveCallback(this)).attachToRecyclerView(rvTopics);

        presenter.attachView(this);
        presenter.loadCategories(topicManager.getLanguageKey());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void showCategories(List<Category> categories) {
        // The saved ids set the order. With saved [7, 3] and loaded categories with ids 3, 7 and
        // 12, topics becomes [7, 3]: 12 is left out, a saved id with no loaded category is
        // skipped, and a repeated saved id adds that category twice.
        List<Integer> savedIds = topicManager.getCategoryIds();
        topics.clear();
        // With no saved ids, every loaded category shows in the order the presenter gave.
        if (savedIds.isEmpty()) {
            topics.addAll(categories);
        } else {
            for (Integer id : savedIds) {
                for (Category category : categories) {
                    if (category.getId().equals(id)) {
                        topics.add(category);
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        // Moves one step. In [A, B, C, D], moving 0 to 2 removes A to give [B, C, D], then inserts
        // it at 2 to give [B, C, A, D], which matches notifyItemMoved(0, 2).
        topics.add(toPosition, topics.remove(fromPosition));
        adapter.notifyItemMoved(fromPosition, toPosition);
        // Saves on each move callback, not when the drag ends.
        saveTopics();
    }

    @Override
    public void onItemSwiped(int position) {
        // Removing the last topic leaves an empty list. saveTopics then stores no ids, so the next
        // showCategories lists every category again.
        topics.remove(position);
        adapter.notifyItemRemoved(position);
        saveTopics();
    }

    /**
     * Saved as ChipsActivity saves its selection: the ids, the "3,7,12" string ("all" when empty)
     * and the search event the news feed reloads on.
     */
    public final void saveTopics() {
        List<Integer> ids = new ArrayList<>();
        for (Category topic : topics) {
            // Ids are taken in list order, so the saved order is the on-screen order: [12, 3]
            // gives "12,3".
            ids.add(topic.getId());
        }
        topicManager.setCategoryIds(ids);
        String slugList = ids.isEmpty() ? "all" : TextUtils.join(",", ids);
        topicManager.setCategoriesString(slugList);
        EventSubjects.getInstance().emitSearch(slugList);
    }

    /**
     * An inner class that reads the activity's topics list directly, so it keeps no data of its
     * own.
     */
    public class TopicsAdapter extends RecyclerView.Adapter<TopicsAdapter.TopicHolder> {

        @Override
        public TopicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TopicHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.content_topic, parent, false));
        }

        @Override
        public void onBindViewHolder(TopicHolder holder, int position) {
            holder.tvTopicTitle.setText(topics.get(position).getTitle());
        }

        @Override
        public int getItemCount() {
            return topics.size();
        }

        public class TopicHolder extends RecyclerView.ViewHolder {
            public TextView tvTopicTitle;

            public TopicHolder(View view) {
                super(view);
                tvTopicTitle = view.findViewById(R.id.tvTopicTitle);
            }
        }
    }
}
