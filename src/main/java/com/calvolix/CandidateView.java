package com.calvolix;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The candidate strip: the suggested words in a row. A tap on a word picks it by its index.
 */
public class CandidateView extends LinearLayout {

	private SoftKeyboard mService;

	public CandidateView(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
	}

	public void setService(SoftKeyboard listener) {
		mService = listener;
	}

	/**
	 * The words are read once, so the strip keeps them after the caller's list changes. The tap
	 * passes true, so the typed prefix is not stored as a word.
	 */
	public void setSuggestions(List<String> suggestions, boolean completions,
			boolean typedWordValid) {
		clear();
		for (int i = 0; i < suggestions.size(); i++) {
			final int index = i;
			TextView word = new TextView(getContext());
			word.setText(suggestions.get(i));
			word.setPadding(24, 12, 24, 12);
			word.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					mService.pickSuggestionManually(index, true);
				}
			});
			addView(word);
		}
	}

	public void clear() {
		removeAllViews();
	}
}
