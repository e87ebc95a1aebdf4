/*
 * Reads resources through the application instance from AppController, so most helpers need no
 * Context. Colors from theme attributes are resolved against a given Context and returned as
 * opaque "#RRGGBB" strings or as ints. dp/px conversion uses the system display density.
 * getThemeName pulls the theme's resource id out of framework fields by reflection and maps that
 * id to its entry name.
 */
package com.evmemex.traincol.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.evmemex.traincol.AppController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;

public class ResourceUtils {
    public static String getString(int resId) {
        return AppController.getInstance().getString(resId);
    }

    public static Drawable getDrawable(int res) {
        return ContextCompat.getDrawable(AppController.getInstance(), res);
    }

    public static int getColor(int res) {
        return ContextCompat.getColor(AppController.getInstance(), res);
    }

    public static int getAttrColor(Context context, int attrColor, String attrColorName) {
        // Parses the six-digit string, so the returned int always has full alpha.
        return Color.parseColor(getAttrColorString(context, attrColor, attrColorName));
    }

    public static String getAttrColorString(Context context, int attrColor, String attrColorName) {
        TypedValue value = new TypedValue();

        // From Lollipop the attribute id is resolved directly; before that the id is looked up by
        // attrColorName in the app's package, so callers must pass both.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            context.getTheme().resolveAttribute(attrColor, value, true);
        } else {
            int identifier = context.getResources().getIdentifier(attrColorName, "attr", context.getPackageName());
            context.getTheme().resolveAttribute(identifier, value, true);
        }


        // Masks off the alpha byte and prints six hex digits, e.g. data 0x803F51B5 gives
        // "#3F51B5", so any transparency is lost.
        return String.format("#%06X", (0xFFFFFF & value.data));
    }

    public static int getDimen(int dim) {
        // getDimension returns pixels as a float; the cast truncates, e.g. 10.5 becomes 10.
        return (int) AppController.getInstance().getResources().getDimension(dim);
    }

    public static int dpToPx(int dp) {
        // Uses the system display density and truncates, e.g. 10 dp at density 2.625 gives 26.25
        // and so 26; pxToDp truncates the same way.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int pxToDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Copies the array resource into a new mutable list in resource order.
     */
    public static ArrayList<String> getStringArrayList(int res) {
        ArrayList<String> arrayList = new ArrayList<>();

        String[] strings = AppController.getInstance().getResources().getStringArray(res);

        Collections.addAll(arrayList, strings);

        return arrayList;
    }

    public static ArrayList<Integer> getIntArrayList(int res) {
        ArrayList<Integer> arrayList = new ArrayList<>();
        int[] intArray = AppController.getInstance().getResources().getIntArray(res);
        for (int i = 0; i < intArray.length; i++) {
            arrayList.add(intArray[i]);
        }

        return arrayList;
    }

    // Reads the theme resource id through reflection, falling back to "AppTheme" on failure
    public static String getThemeName(Context context, Resources.Theme theme) {
        try {
            int themeResId;
            // From Android N the resource id sits inside the theme's mThemeImpl object; on earlier
            // versions it sits directly on the theme.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Field mThemeImpl = theme.getClass().getDeclaredField("mThemeImpl");
                if (!mThemeImpl.isAccessible()) {
                    mThemeImpl.setAccessible(true);
                }
                Object implObj = mThemeImpl.get(theme);

                Field mThemeResId = implObj.getClass().getDeclaredField("mThemeResId");
                if (!mThemeResId.isAccessible()) {
                    mThemeResId.setAccessible(true);
                }
                themeResId = mThemeResId.getInt(implObj);
            } else {
                Field mThemeResId = theme.getClass().getDeclaredField("mThemeResId");
                if (!mThemeResId.isAccessible()) {
                    mThemeResId.setAccessible(true);
                }
                themeResId = mThemeResId.getInt(theme);
            }

            // The entry name comes from the theme's own resources from Lollipop on, otherwise from
            // the context's resources.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                return theme.getResources().getResourceEntryName(themeResId);
            return context.getResources().getResourceEntryName(themeResId);
        } catch (Exception e) {
            return "AppTheme";
        }
    }

    public static String getThemeName(int resId) {
            return AppController.getInstance().getResources().getResourceEntryName(resId);
    }

    public static int getColorIdentifierViaName(String prefix, String colorName, Activity activity) {
        int colorId = 0;
        if (activity != null) {
            // Looks up a color resource named prefix followed by colorName in the activity's
            // package; 0 is returned when the activity is null or no such color exists.
            colorId = activity.getResources().getIdentifier(prefix+colorName, "color", activity.getPackageName());
        }

        return colorId;
    }
}
