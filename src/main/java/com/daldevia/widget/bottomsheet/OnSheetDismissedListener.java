package com.daldevia.widget.bottomsheet;

/**
 * Invoked when the BottomSheet is completely dismissed by the user.
 */
public interface OnSheetDismissedListener {
	/**
	 * sheet is the layout that was dismissed, so one listener can serve several sheets.
	 */
	void onDismissed(BottomSheetLayout sheet);
}
