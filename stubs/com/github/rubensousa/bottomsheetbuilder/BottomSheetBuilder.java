// Stand-in for BottomSheetBuilder (com.github.rubensousa:bottomsheetbuilder, not served here):
// builds a bottom-sheet dialog that lists a menu resource's visible items by title and hands
// the tapped item to the listener. Only the list mode is offered.
package com.github.rubensousa.bottomsheetbuilder;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.MenuRes;

import com.github.rubensousa.bottomsheetbuilder.adapter.BottomSheetItemClickListener;

public class BottomSheetBuilder {

    public static final int MODE_LIST = 0;

    private final Context context;
    private int mode = MODE_LIST;
    private int menuRes;
    private BottomSheetItemClickListener itemClickListener;

    public BottomSheetBuilder(Context context) {
        this.context = context;
    }

    /** Kept for the caller's sake; every mode shows the plain list. */
    public BottomSheetBuilder setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public BottomSheetBuilder setMenu(@MenuRes int menuRes) {
        this.menuRes = menuRes;
        return this;
    }

    public BottomSheetBuilder setItemClickListener(BottomSheetItemClickListener listener) {
        this.itemClickListener = listener;
        return this;
    }

    /** A dialog holding one row per visible menu item; a tap dismisses it, then calls the listener. */
    public BottomSheetMenuDialog createDialog() {
        BottomSheetMenuDialog dialog = new BottomSheetMenuDialog(context);
        Context themed = dialog.getContext();

        LinearLayout list = new LinearLayout(themed);
        list.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(themed, 8);
        list.setPadding(0, padding, 0, padding);

        Menu menu = inflateMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.isVisible()) {
                list.addView(createRow(themed, dialog, item),
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        }

        dialog.setContentView(list);
        return dialog;
    }

    private Menu inflateMenu() {
        // PopupMenu is used only for its inflated Menu; it is never shown.
        PopupMenu popupMenu = new PopupMenu(context, new View(context));
        if (menuRes != 0) {
            popupMenu.inflate(menuRes);
        }
        return popupMenu.getMenu();
    }

    private View createRow(Context themed, BottomSheetMenuDialog dialog, MenuItem item) {
        TextView row = new TextView(themed);
        row.setText(item.getTitle());
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinHeight(dp(themed, 48));
        int padding = dp(themed, 16);
        row.setPadding(padding, 0, padding, 0);
        row.setEnabled(item.isEnabled());

        TypedValue background = new TypedValue();
        if (themed.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, background, true)
                && background.resourceId != 0) {
            row.setBackgroundResource(background.resourceId);
        }

        row.setOnClickListener(view -> {
            dialog.dismiss();
            if (itemClickListener != null) {
                itemClickListener.onBottomSheetItemClick(item);
            }
        });
        return row;
    }

    private static int dp(Context context, int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
