package app;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import app.core.util.ThemedContext;

/**
 * Base of every screen with the app's chrome: the saved language reaches each screen through
 * attachBaseContext, and the home/up item goes back while home handling is on.
 */
public class RootActivity extends AppCompatActivity {
    private boolean homeHandled = true;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(ThemedContext.localeHelper.wrapContext(base));
    }

    public void setHomeHandled(boolean homeHandled) {
        this.homeHandled = homeHandled;
    }

    public void startActivitySlide(Intent intent) {
        startActivity(intent);
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (homeHandled && item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
