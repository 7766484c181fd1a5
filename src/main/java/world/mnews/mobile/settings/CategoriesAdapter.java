/*
 * Displays categories as rows showing each title, with a checkbox checked when its id is in
 * selectedIds, and reports row taps as Category values on clickSubject. Both lists belong to
 * CategoriesActivity and are only read here, never copied or changed. The rows therefore show
 * whatever state the activity has set, and the activity must call notifyDataSetChanged after each
 * change.
 */
package world.mnews.mobile.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wtoday.news.R;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

import world.mnews.mobile.network.category.Category;

public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.ItemRowHolder> {

    public List<Category> categories;
    public List<Integer> selectedIds;
    public PublishSubject<Category> clickSubject;

    public CategoriesAdapter(List<Category> categories, List<Integer> selectedIds, PublishSubject<Category> clickSubject) {
        this.categories = categories;
        this.selectedIds = selectedIds;
        this.clickSubject = clickSubject;
    }

    @Override
    public void onBindViewHolder(ItemRowHolder itemRowHolder, int i) {
        itemRowHolder.tvCategoryName.setText(categories.get(i).getTitle());
        itemRowHolder.cbxCategory.setChecked(selectedIds.contains(categories.get(i).getId()));
    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.content_category, viewGroup, false);

        return new ItemRowHolder(view);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Non-static inner class, so its click handler can read the adapter's categories and
     * clickSubject.
     */
    public class ItemRowHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvCategoryName)
        public TextView tvCategoryName;
        @BindView(R.id.cbxCategory)
        public CheckBox cbxCategory;

        public ItemRowHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.contentCategory)
        public void onContentCategoryClick() {
            // No position while a changed list is not laid out yet.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // getAdapterPosition gives the row's current index in categories, so the emitted item
            // matches what the row shows even after the list has changed.
            clickSubject.onNext(categories.get(getAdapterPosition()));
        }

    }

}
