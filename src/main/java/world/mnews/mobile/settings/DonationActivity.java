/*
 * Shows the donation screen under the settings navigation item. Tapping the tvBitcoinWallet view
 * copies the text of the string resource bitcoin_wallet_donation_activity to the system clipboard
 * as plain text and confirms with a short toast.
 */
package world.mnews.mobile.settings;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wtoday.news.R;

import app.base.BaseActivity;

public class DonationActivity extends BaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_donation;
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
        setHeaderMode(getString(R.string.title_donation_activity));
    }

    @OnClick(R.id.tvBitcoinWallet)
    public void onBitcoinWalletClick() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The first argument is only the clip's label; the copied content is the second string.
        ClipData clip = ClipData.newPlainText(getString(R.string.action_copy_link), getString(R.string.bitcoin_wallet_donation_activity));
        clipboard.setPrimaryClip(clip);

        Toast.makeText(this, getString(R.string.toast_message_wallet_copied), Toast.LENGTH_SHORT).show();
    }
}
