/*
 * Wires DonationActivity's tvBitcoinWallet view to onBitcoinWalletClick through a debouncing click
 * listener, and keeps that view so unbind can remove the listener. findRequiredView fails at once
 * if the layout lacks the view. unbind clears the target, and a second unbind throws
 * IllegalStateException.
 */
package world.mnews.mobile.settings;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.wtoday.news.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DonationActivity_ViewBinding implements Unbinder {
  public DonationActivity target;

  public View bitcoinWalletView;

  public DonationActivity_ViewBinding(final DonationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvBitcoinWallet, "method 'onBitcoinWalletClick'");
    bitcoinWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBitcoinWalletClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DonationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    bitcoinWalletView.setOnClickListener(null);
    bitcoinWalletView = null;
  }
}
