package app.attrs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for a row that binds no data, such as the loading footer.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
