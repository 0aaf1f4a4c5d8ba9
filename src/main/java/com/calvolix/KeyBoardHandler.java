package com.calvolix;

import android.content.Context;
import android.content.res.Resources;
import android.inputmethodservice.Keyboard;
import android.view.inputmethod.EditorInfo;

import com.fancytextkeyboard.R;

/**
 * A layout read from XML. It keeps its Enter key (code 10), whose label follows the editor's
 * action.
 */
public class KeyBoardHandler extends Keyboard {

	private Key mEnterKey;
	private CharSequence mEnterLabel;

	public KeyBoardHandler(Context context, int xmlLayoutResId) {
		super(context, xmlLayoutResId);
		for (Key key : getKeys()) {
			if (key.codes[0] == 10) {
				mEnterKey = key;
				mEnterLabel = key.label;
			}
		}
	}

	/**
	 * Go, Next, Search and Send show on the Enter key. Any other action gives the key its own
	 * label back.
	 */
	void setImeOptions(Resources res, int options) {
		if (mEnterKey == null) {
			return;
		}

		switch (options & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION)) {
		case EditorInfo.IME_ACTION_GO:
			mEnterKey.label = res.getText(R.string.label_go_key);
			break;
		case EditorInfo.IME_ACTION_NEXT:
			mEnterKey.label = res.getText(R.string.label_next_key);
			break;
		case EditorInfo.IME_ACTION_SEARCH:
			mEnterKey.label = res.getText(R.string.label_search_key);
			break;
		case EditorInfo.IME_ACTION_SEND:
			mEnterKey.label = res.getText(R.string.label_send_key);
			break;
		default:
			mEnterKey.label = mEnterLabel;
			break;
		}
	}
}
