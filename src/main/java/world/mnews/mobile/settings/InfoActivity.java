/*
 * Shows the app information screen. After binding views, it fills tvAppVersion by formatting a
 * string resource with a fixed version text. It then installs the layout's toolbar as the action
 * bar, with a custom back indicator and a title.
 */
package world.mnews.mobile.settings;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wtoday.news.R;

import app.base.BaseActivity;

public class InfoActivity extends BaseActivity {

    @BindView(R.id.tvAppVersion)
    public TextView tvAppVersion;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_info;
    }

    @Override
    public boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        selectNavigationItem(R.id.navigation_settings);
        setHeaderMode(getString(R.string.title_info_activity));
        tvAppVersion.setText(getString(R.string.app_version_info_activity, "1.1.0"));

        // mToolbar is only set by ButterKnife.bind above, so these action bar calls must stay
        // after it.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.select_topics);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);


    }
}
