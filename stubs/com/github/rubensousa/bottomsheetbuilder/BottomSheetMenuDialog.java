// Stand-in for BottomSheetBuilder's BottomSheetMenuDialog (com.github.rubensousa:bottomsheetbuilder,
// not served here): the Material bottom-sheet dialog that BottomSheetBuilder.createDialog fills.
package com.github.rubensousa.bottomsheetbuilder;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BottomSheetMenuDialog extends BottomSheetDialog {

    public BottomSheetMenuDialog(Context context) {
        super(context);
    }
}
