/*
 * Connects a daily-number holder to its layout. The constructor fills the holder's three text
 * fields from the item view and sends taps on the contentDailyNumber area to the holder's click
 * method. unbind undoes both steps and runs only once for each binding.
 */
package world.mnews.mobile.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.wtoday.news.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeAdapter$DailyNumberView_ViewBinding implements Unbinder {
    public HomeAdapter.DailyNumberView target;
    public View contentView;

    public HomeAdapter$DailyNumberView_ViewBinding(final HomeAdapter.DailyNumberView target, View source) {
        this.target = target;

        target.tvDailyNumber = Utils.findRequiredViewAsType(source, R.id.tvDailyNumber, "field 'tvDailyNumber'", TextView.class);
        target.tvDailyNumberDate = Utils.findRequiredViewAsType(source, R.id.tvDailyNumberDate, "field 'tvDailyNumberDate'", TextView.class);
        target.tvDailyNumberDescription = Utils.findRequiredViewAsType(source, R.id.tvDailyNumberDescription, "field 'tvDailyNumberDescription'", TextView.class);
        // contentView is kept on this object rather than the holder so unbind can detach its
        // listener later. If the view is missing, the lookup throws and names the method in its
        // message.
        contentView = Utils.findRequiredView(source, R.id.contentDailyNumber, "method 'onContentDailyNumberClick'");
        // The debouncing listener drops extra taps that come in quick succession, so a fast double
        // tap runs the click method only once.
        contentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onContentDailyNumberClick();
            }
        });
    }

    @Override
    public void unbind() {
        HomeAdapter.DailyNumberView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDailyNumber = null;
        target.tvDailyNumberDate = null;
        target.tvDailyNumberDescription = null;

        contentView.setOnClickListener(null);
        contentView = null;
    }
}
