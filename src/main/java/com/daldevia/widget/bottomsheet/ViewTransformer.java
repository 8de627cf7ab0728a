package com.daldevia.widget.bottomsheet;

import android.view.View;

/**
 * Responsible for deciding how the view is transformed as the sheet is pulled.
 */
public interface ViewTransformer {

	/**
	 * @param parent The BottomSheetLayout object that manages this view
	 * @return a normalized (0 - 1) value that specifies how dark the dimming view overlay should be
	 */
	float getDimAlpha(float progressToDismiss, float collapsedOffsetPx,
	                  float expandedOffsetPx, BottomSheetLayout parent, View tiv);
	/**
	 * This method is responsible for setting any value that changes from resting to final position as the sheet is pulled.
	 * This could be alpha value, color, scale, etc.
	 * @param parent The BottomSheetLayout object that manages this view
	 */
	void transformView(float progressToDismiss, float collapsedOffsetPx,
	                   float expandedOffsetPx, BottomSheetLayout parent, View tiv);
}
