/*
 * Turns off the shifting behaviour of a bottom navigation bar by setting a private field of its
 * menu view through reflection, then resetting every item view to match.
 */
package app.core.util;

import android.annotation.SuppressLint;
import android.util.Log;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;

import java.lang.reflect.Field;

public abstract class BottomNavigationHelper {

    // disables the shifting mode of the navigation items
    @SuppressLint("RestrictedApi")
    public static void disableShiftMode(BottomNavigationView nav) {

        // Expects the menu view to be the bar's first child; the cast fails with
        // ClassCastException otherwise.
        BottomNavigationMenuView menu = (BottomNavigationMenuView) nav.getChildAt(0);

        // using hacky reflection to access private props
        try {
            String methodName = "mShiftingMode";
            // getDeclaredField looks only at the menu view's own class; if the field is absent the
            // error is logged and the item views are left as they were.
            Field shiftingMode = menu.getClass().getDeclaredField(methodName);
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menu, false);
            shiftingMode.setAccessible(false);

            // update all item views
            for (int i = 0; i < menu.getChildCount(); i++) {
                BottomNavigationItemView menuItem = (BottomNavigationItemView) menu.getChildAt(i);
                menuItem.setShifting(false);
                // Re-applies each item's own checked state so it is refreshed after shifting is
                // switched off.
                menuItem.setChecked(menuItem.getItemData().isChecked());
            }

        } catch (NoSuchFieldException e) {
            Log.e("BNVHelper", "Unable to get shift mode field", e);
        } catch (IllegalAccessException e) {
            Log.e("BNVHelper", "Unable to change value of shift mode", e);
        }
    }
}
