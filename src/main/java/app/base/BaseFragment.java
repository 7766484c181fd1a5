/*
 * Base for fragments hosted in a BaseActivity. Each subclass supplies a layout, a header title, a
 * home-as-up flag and a navigation item id. On resume these are pushed to the host, but only when
 * MainActivity reports that it holds a fragment under this class's name. onResume therefore needs
 * a MainActivity host, and the header helpers need a BaseActivity host.
 */
package app.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import world.mnews.mobile.MainActivity;

public abstract class BaseFragment extends Fragment implements BaseView {
    public View rootView;

    public abstract int getLayoutResId();

    public abstract String getHeaderTitle();

    public abstract boolean shouldShowHomeAsUp();

    public abstract int getNavigationItemId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The lookup uses the fully qualified class name, so each fragment class is checked by
        // that name.
        if (((MainActivity) getBaseActivity()).hasFragment(getClass().getName())) {
            setupView();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    /**
     * The order matters: setHeaderMode turns the up arrow off for the " " mode, and applyHomeAsUp
     * afterwards sets it from shouldShowHomeAsUp.
     */
    public void setupView() {
        selectNavigationItem(getNavigationItemId());
        applyHeaderTitle(getHeaderTitle());
        applyHomeAsUp(shouldShowHomeAsUp());
    }

    public final void selectNavigationItem(int navigationItemId) {
        getBaseActivity().selectNavigationItem(navigationItemId);
    }

    public final void applyHomeAsUp(boolean isHomeAsUp) {
        // getActivity returns null once the fragment is detached, and then the call is skipped.
        if (getBaseActivity() != null) {
            getBaseActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(isHomeAsUp);
            getBaseActivity().setHomeHandled(isHomeAsUp);
        }
    }

    public final void applyHeaderTitle(String headerTitle) {
        // A null title leaves the header as it was, while "" is passed through and shows the logo.
        if (headerTitle != null && getBaseActivity() != null) {
            getBaseActivity().setHeaderMode(headerTitle);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.rootView = view;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(String message) {
    }
}
