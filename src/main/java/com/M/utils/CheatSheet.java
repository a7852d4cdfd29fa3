/*
 * Attaches long-click handlers that pop up a short Toast with a label for a view. The Toast sits
 * just above the view, or just below it when the view is too near the top of the screen. Both
 * setup overloads route to showCheatSheet, and remove clears the listener again.
 */
package com.M.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

public class CheatSheet {
	/**
	 * Rough Toast height in dp, scaled by display density into pixels to decide whether there is
	 * room above the view.
	 */
	private static final int ESTIMATED_TOAST_HEIGHT_DIPS = 48;
	
	public static void setup(final Activity activity, final View view, final int textResId) {
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override public boolean onLongClick(View v) {
                return showCheatSheet(activity, view, view.getContext().getString(textResId));
            }
        });
    }
	
	public static void setup(final Activity activity, final View view, final String text) {
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override public boolean onLongClick(View v) {
                return showCheatSheet(activity, view, text);
            }
        });
    }
	
    public static void remove(View view) {
        view.setOnLongClickListener(null);
    }
    
    /**
     * Returns false for null or empty text so the long click is not consumed; otherwise it shows
     * the Toast and returns true.
     */
    private static boolean showCheatSheet(Activity activity, View view, CharSequence text) {
    	if (TextUtils.isEmpty(text)) {
            return false;
        }

        final int[] screenPos = new int[2]; 
        final Rect displayFrame = new Rect(); 
        view.getLocationOnScreen(screenPos);
        view.getWindowVisibleDisplayFrame(displayFrame);

        final Context context = view.getContext();
        final int width = view.getWidth();
        final int height = view.getHeight();
        // Horizontal offsets are measured from the screen centre because of CENTER_HORIZONTAL
        // gravity: on a 1080 px wide screen, a view centred at x=200 gives an offset of 200-540 =
        // -340.
        final int centerX = screenPos[0] + width / 2;
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels; 
        final int estimatedToastHeight = (int) (ESTIMATED_TOAST_HEIGHT_DIPS * context
                .getResources().getDisplayMetrics().density); 

        Toast cheatSheet = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        // With density 2.0 the estimate is 96 px, so a view whose top is at y=80 gets its Toast
        // below it.
        boolean showBelow = screenPos[1] < estimatedToastHeight; 
        if (showBelow) {
            // Show below
            // Offsets are after decorations (e.g. status bar) are factored in
            cheatSheet.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL,
                    centerX - screenWidth / 2, screenPos[1] - displayFrame.top + height);
        } else {
            // Show above
            // Offsets are after decorations (e.g. status bar) are factored in
        	int statusBarHeight = UIUtility.getStatusBarHeight(activity);
        	int appHeight = UIUtility.getAppHeight(activity);
        	// The part of the screen height not covered by the status bar or the app height is
        	// added to the distance from the view's top to the visible frame's bottom, giving the
        	// y offset for BOTTOM gravity.
        	int offset = UIUtility.getScreenHeight(activity) - statusBarHeight - appHeight;
        	cheatSheet.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                    centerX - screenWidth / 2, displayFrame.bottom - screenPos[1] + offset);
        }
        cheatSheet.show();
        return true;
    }
}
