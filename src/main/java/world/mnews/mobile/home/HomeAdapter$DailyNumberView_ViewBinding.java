package world.mnews.mobile.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.wtoday.news.R;

import e.b.b_2;
import e.b.c_2;

/**
 * Assigns the holder's three text fields and wires the row click to onContentDailyNumberClick.
 */
public class HomeAdapter$DailyNumberView_ViewBinding implements Unbinder {
    public HomeAdapter.DailyNumberView target;
    /**
     * This reference is kept so unbind can remove the listener. The listener captures target, so
     * leaving it set keeps the holder reachable from the view.
     */
    public View contentView;

    public HomeAdapter$DailyNumberView_ViewBinding(final HomeAdapter.DailyNumberView target, View source) {
        this.target = target;

        target.tvDailyNumber = c_2.d(source, R.id.tvDailyNumber, "field 'tvDailyNumber'", TextView.class);
        target.tvDailyNumberDate = c_2.d(source, R.id.tvDailyNumberDate, "field 'tvDailyNumberDate'", TextView.class);
        target.tvDailyNumberDescription = c_2.d(source, R.id.tvDailyNumberDescription, "field 'tvDailyNumberDescription'", TextView.class);
        contentView = c_2.c(source, R.id.contentDailyNumber, "method 'onContentDailyNumberClick'");
        contentView.setOnClickListener(new b_2() {
            @Override
            public void a(View source) {
                target.onContentDailyNumberClick();
            }
        });
    }

    @Override
    public void unbind() {
        HomeAdapter.DailyNumberView target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDailyNumber = null;
        target.tvDailyNumberDate = null;
        target.tvDailyNumberDescription = null;

        contentView.setOnClickListener(null);
        contentView = null;
    }
}
