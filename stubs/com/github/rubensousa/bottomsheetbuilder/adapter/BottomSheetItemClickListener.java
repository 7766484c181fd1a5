// Stand-in for BottomSheetBuilder's BottomSheetItemClickListener
// (com.github.rubensousa:bottomsheetbuilder, not served here): told which menu item was tapped.
package com.github.rubensousa.bottomsheetbuilder.adapter;

import android.view.MenuItem;

public interface BottomSheetItemClickListener {

    void onBottomSheetItemClick(MenuItem item);
}
