package com.calvolix;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodSubtype;

/**
 * The keyboard view that res/layout/input.xml inflates. It writes the language in use on the
 * space key.
 */
public class LatinKeyboardView extends KeyboardView {

	public LatinKeyboardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Shows the subtype's display name on the space key (code 32) of the current layout. With no
	 * subtype the space key keeps its label.
	 */
	void setSubtypeOnSpaceKey(InputMethodSubtype subtype) {
		if (subtype == null) {
			return;
		}
		Context context = getContext();
		for (Keyboard.Key key : getKeyboard().getKeys()) {
			if (key.codes[0] == 32) {
				key.label = subtype.getDisplayName(context, context.getPackageName(),
						context.getApplicationInfo());
			}
		}
		invalidateAllKeys();
	}
}
