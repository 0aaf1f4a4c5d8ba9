/*
 * Runs an input method service: it shows a soft keyboard, turns key codes into text committed
 * through the current InputConnection, and switches among letter, symbol, emoji, font, preset and
 * setting layouts built in onInitializeInterface. onStartInput picks the starting layout and
 * whether prediction or editor completions are on, and onStartInputView puts that layout into the
 * view that onCreateInputView inflated. With prediction on, typed letters collect in mComposing as
 * composing text, and each change goes through updateCandidates to a case-sensitive prefix search
 * of the user dictionary shown in the candidate view. A separator commits the word and stores it
 * in the user dictionary. Theme and font choices live in the "setting" SharedPreferences, and the
 * font is read back on each letter to swap the letter for a styled string.
 */
package com.calvolix;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.provider.UserDictionary;
import android.text.InputType;
import android.text.method.MetaKeyKeyListener;
import android.util.Log;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;

import com.fancytextkeyboard.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SoftKeyboard extends InputMethodService
		implements KeyboardView.OnKeyboardActionListener {

	static final boolean DEBUG = false;
	static final boolean PROCESS_HARD_KEYS = true;

	private InputMethodManager mInputMethodManager;

	/**
	 * Static, so the view inflated most recently is reachable outside this instance; each call to
	 * onCreateInputView replaces it.
	 */
	public static LatinKeyboardView mInputView;

	private CandidateView mCandidateView;
	/**
	 * The array the editor last supplied while completion mode is on; pickSuggestionManually
	 * indexes straight into it.
	 */
	private CompletionInfo[] mCompletions;

	/**
	 * The word being typed but not yet committed, mirrored in the editor as composing text; it is
	 * emptied when committed, when the cursor leaves it, and when a field starts or finishes.
	 */
	private StringBuilder mComposing = new StringBuilder();
	/**
	 * True only for text fields that are not password, email, URI, filter or auto-complete; it
	 * gates composing and the hardware meta-key tracking.
	 */
	private boolean mPredictionOn;
	/**
	 * Set only for auto-complete fields in fullscreen mode; while true, the editor's completions
	 * replace dictionary lookups.
	 */
	private boolean mCompletionOn;
	/**
	 * Layout chosen by onStartInput, applied by onStartInputView and reset to the letter layout by
	 * onFinishInput.
	 */
	private KeyBoardHandler mCurKeyboard;
	private KeyBoardHandler mQwertyKeyboard;
	private KeyBoardHandler fonts_layout;
	private KeyBoardHandler mQwertyShiftedKeyboard;
	private KeyBoardHandler mEmogilayout;
	private KeyBoardHandler mEmogilayout1;
	private KeyBoardHandler mEmogilayout2;
	private KeyBoardHandler mEmogilayout3;
	private KeyBoardHandler mEmogilayout4;
	private KeyBoardHandler setting_keyboard;
	private KeyBoardHandler preset_keyboard;

	private KeyBoardHandler mSymbolsKeyboard;
	private KeyBoardHandler mSymbolsShiftedKeyboard;
	private boolean mCapsLock;
	/**
	 * Hardware shift/alt state that MetaKeyKeyListener carries across key down and key up events;
	 * it is cleared only when an input is not a restart.
	 */
	private long mMetaState;
	/**
	 * Width that the layouts were last rebuilt for; onInitializeInterface compares against it to
	 * skip rebuilding.
	 */
	private int mLastDisplayWidth;
	private ContentResolver resolver;
	/**
	 * Dictionary words currently shown as candidates; pickSuggestionManually reads the tapped word
	 * from it by the same index.
	 */
	private ArrayList<String> list_suggestions;

	/**
	 * Characters loaded from a string resource; a key whose code is one of them ends the current
	 * word.
	 */
	private String mWordSeparators;

	/**
	 * Private "setting" preferences holding the keys "background", "image_path" and "font".
	 */
	private SharedPreferences preferences;
	private String background = null;
	private String font=null;
	@Override
	public void onCreate() {
		super.onCreate();
		mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		mWordSeparators = getResources().getString(R.string.word_separators);
		resolver = getContentResolver();
		list_suggestions = new ArrayList<>();

		// Opened once here and then read by onCreateInputView, changeTheme and onKey, and written
		// by changeFont.
		preferences=getSharedPreferences("setting", Context.MODE_PRIVATE);



	}

	@SuppressLint({ "InflateParams", "ClickableViewAccessibility" })
	@Override
	public View onCreateInputView() {
	     // The saved theme is read only when the view is inflated, so a theme stored elsewhere
	     // shows the next time the view is created.
	     background = preferences.getString("background", null);

		mInputView = (LatinKeyboardView) getLayoutInflater().inflate(
				R.layout.input, null);
		mInputView.setOnKeyboardActionListener(this);

		// mQwertyKeyboard must already exist here; the service builds the layouts in
		// onInitializeInterface before it asks for the input view.
		mInputView.setKeyboard(mQwertyKeyboard);
		// With no saved theme the default drawable is used; an unrecognised saved name leaves the
		// background the layout inflated with.
		if (background == null) {
			mInputView.setBackground(getResources().getDrawable(R.drawable.bg1));
		}
		else
		   changeTheme(background);

		// Returning false lets every touch continue to the keyboard view's own key handling.
		mInputView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent event) {
				return false;
			}
		});


		return mInputView;
	}
  /**
   * Saves one of eight font names under "font"; any other name adds nothing, although the empty
   * edit is still committed.
   */
  private void changeFont(String font)
  {
	  SharedPreferences.Editor edit=preferences.edit();
	  switch (font){
		  case "font1":
			  edit.putString("font","font1");
			  break;

		  case "font2":
			  edit.putString("font","font2");
			  break;

		  case "font3":
			  edit.putString("font","font3");
			  break;

		  case "font4":
			  edit.putString("font","font4");
			  break;

		  case "font5":
			  edit.putString("font","font5");
			  break;

		  case "font6":
			  edit.putString("font","font6");
			  break;

		  case "font7":
			  edit.putString("font","font7");
			  break;

		  case "font8":
			  edit.putString("font","font8");
			  break;
	  }
	  // commit writes synchronously, so the next letter handled by onKey already sees the new
	  // font.
	  edit.commit();
  }

	/**
	 * Five fixed names pick a bundled drawable and "image" loads the picture whose path is stored
	 * under "image_path"; any other name changes nothing.
	 */
	private void changeTheme(String themename) {

		switch (themename) {
		case "one":
			mInputView.setBackground(getResources().getDrawable(R.drawable.bg));
			break;
		case "two":
			mInputView.setBackground(getResources().getDrawable(R.drawable.bg1));
			break;
		case "three":
			mInputView.setBackground(getResources().getDrawable(R.drawable.bg3));
			break;
		case "four":
			mInputView.setBackground(getResources().getDrawable(R.drawable.bg4));
			break;
		case "five":
			mInputView.setBackground(getResources().getDrawable(R.drawable.bg5));
			break;
			case "image":
				// A missing path skips the change, and an exception while loading is printed and
				// leaves the previous background in place.
				try {
					String image_path=preferences.getString("image_path",null);
					if (image_path != null) {
						Drawable d = BitmapDrawable.createFromPath(image_path);
						mInputView.setBackground(d);
						mInputView.invalidate();
					}
				} catch (Exception e)
				{
					e.printStackTrace();
				}

				break;
		}

	}

	@Override
	public void onInitializeInterface() {
		// The first call always builds, because mQwertyKeyboard is still null; later calls rebuild
		// only when getMaxWidth differs from the recorded width.
		if (mQwertyKeyboard != null) {
			// Rebuild the keyboards only when the available width changed

			int displayWidth = getMaxWidth();
			if (displayWidth == mLastDisplayWidth)
				return;
			// The width is recorded only on this path, so the first build does not record it and
			// the next call rebuilds once more before the early return takes effect.
			mLastDisplayWidth = displayWidth;
		}

		// Each layout is a distinct object; onKey, handleShift, handleAlt and handleCharacter find
		// the active layout by comparing references against these fields.
		mQwertyKeyboard = new KeyBoardHandler(this, R.xml.en_qwerty);
		mQwertyShiftedKeyboard = new KeyBoardHandler(
				this, R.xml.en_qwerty_back);
		mSymbolsKeyboard = new KeyBoardHandler(this,
				R.xml.en_symbols);
		mSymbolsShiftedKeyboard = new KeyBoardHandler(
				this, R.xml.en_symbols_shift);
		mEmogilayout = new KeyBoardHandler(this, R.xml.emoji_a1);
		mEmogilayout1 = new KeyBoardHandler(this, R.xml.emoji_a2);
		mEmogilayout2 = new KeyBoardHandler(this, R.xml.emoji_a3);
		mEmogilayout3 = new KeyBoardHandler(this, R.xml.emoji_a4);
		mEmogilayout4 = new KeyBoardHandler(this, R.xml.emoji_a5);
		fonts_layout = new KeyBoardHandler(this, R.xml.layout_fonts);
		preset_keyboard = new KeyBoardHandler(this, R.xml.keyboard_preset);
		setting_keyboard = new KeyBoardHandler(this, R.xml.keyboard_setting);
	}
	@Override
	public View onCreateCandidatesView() {
		// The candidate view holds this service, whose public pickSuggestionManually and
		// pickDefaultCandidate are the entry points for choosing a suggestion.
		mCandidateView = new CandidateView(this);
		mCandidateView.setService(this);
		return mCandidateView;
	}

	@Override
	public void onStartInput(EditorInfo attribute, boolean restarting) {
		super.onStartInput(attribute, restarting);

		// A word left from the previous field is dropped rather than committed, and
		// updateCandidates then clears the strip.
		mComposing.setLength(0);
		updateCandidates();

		// On a restart of the same field, held modifier keys stay in effect.
		if (!restarting) {
			mMetaState = 0;
		}

		mPredictionOn = false;
		mCompletionOn = false;
		mCompletions = null;

		// Only the class bits choose the layout; number, date/time and phone fields get the symbol
		// layout with prediction left off.
		switch (attribute.inputType & InputType.TYPE_MASK_CLASS) {
		case InputType.TYPE_CLASS_NUMBER:
		case InputType.TYPE_CLASS_DATETIME:
			mCurKeyboard = mSymbolsKeyboard;
			break;

		case InputType.TYPE_CLASS_PHONE:
			mCurKeyboard = mSymbolsKeyboard;
			break;

		case InputType.TYPE_CLASS_TEXT:
			mCurKeyboard = mQwertyKeyboard;
			mPredictionOn = true;

			// These variations turn prediction off, so letters are committed one at a time and
			// never reach insetData.
			int variation = attribute.inputType & InputType.TYPE_MASK_VARIATION;
			if (variation == InputType.TYPE_TEXT_VARIATION_PASSWORD
					|| variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
				mPredictionOn = false;
			}

			if (variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
					|| variation == InputType.TYPE_TEXT_VARIATION_URI
					|| variation == InputType.TYPE_TEXT_VARIATION_FILTER) {
				mPredictionOn = false;
			}

			// Auto-complete fields use the editor's own list, and only in fullscreen mode;
			// otherwise they get neither source of suggestions.
			if ((attribute.inputType & InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE) != 0) {
				mPredictionOn = false;
				mCompletionOn = isFullscreenMode();
			}

			// This has an effect only when the letter layout is already in the view.
			updateShiftKeyState(attribute);
			break;

		default:
			mCurKeyboard = mQwertyKeyboard;
			updateShiftKeyState(attribute);
		}

		// The field's IME options go to the chosen layout before onStartInputView shows it.
		mCurKeyboard.setImeOptions(getResources(), attribute.imeOptions);
	}

	/**
	 * This is called when the user is done editing a field. We can use this to
	 * reset our state.
	 */
	@Override
	public void onFinishInput() {
		super.onFinishInput();

		// The pending word is discarded, not committed, when the field closes.
		mComposing.setLength(0);
		updateCandidates();

		setCandidatesViewShown(false);

		// The next field starts from the letter layout unless its onStartInput picks another.
		mCurKeyboard = mQwertyKeyboard;
		if (mInputView != null) {

			mInputView.closing();

		}
	}

	@Override
	public void onStartInputView(EditorInfo attribute, boolean restarting) {
		super.onStartInputView(attribute, restarting);

		// mCurKeyboard was chosen in onStartInput, which runs before this for the same field.
		mInputView.setKeyboard(mCurKeyboard);
		// closing dismisses any open key popup left over from the previous field.
		mInputView.closing();
		final InputMethodSubtype subtype = mInputMethodManager
				.getCurrentInputMethodSubtype();
		mInputView.setSubtypeOnSpaceKey(subtype);

	}

	@Override
	public void onCurrentInputMethodSubtypeChanged(InputMethodSubtype subtype) {
		mInputView.setSubtypeOnSpaceKey(subtype);
	}

	@Override
	public void onUpdateSelection(int oldSelStart, int oldSelEnd,
			int newSelStart, int newSelEnd, int candidatesStart,
			int candidatesEnd) {

		super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd,
				candidatesStart, candidatesEnd);

		// If the selection moves off the end of the composing span, the word is abandoned.
		// Example: composing "hel" spans 0..3, and a tap at offset 1 gives newSelStart 1, not 3,
		// so the buffer is cleared and the editor keeps the text as plain text.
		if (mComposing.length() > 0
				&& (newSelStart != candidatesEnd || newSelEnd != candidatesEnd)) {
			mComposing.setLength(0);
			updateCandidates();
			InputConnection ic = getCurrentInputConnection();
			if (ic != null) {
				ic.finishComposingText();
			}
		}
	}

	@Override
	public void onDisplayCompletions(CompletionInfo[] completions) {
		// Ignored unless completion mode is on; a null array clears the candidates.
		if (mCompletionOn) {
			mCompletions = completions;
			if (completions == null) {
				setSuggestions(null, false, false);
				return;
			}

			List<String> stringList = new ArrayList<String>();
			// Null entries are skipped and the rest are shown as text in their array order.
			for (int i = 0; i < completions.length; i++) {
				CompletionInfo ci = completions[i];
				if (ci != null)
					stringList.add(ci.getText().toString());
			}
			setSuggestions(stringList, true, true);
		}
	}

	/**
	 * Handles hardware keys with prediction on and routes the resulting character through onKey,
	 * so hardware letters compose exactly like soft keys.
	 */
	private boolean translateKeyDown(int keyCode, KeyEvent event) {
		// The meta state is updated before the character is read, so a held shift changes it;
		// adjustMetaAfterKeypress then releases one-shot modifiers.
		mMetaState = MetaKeyKeyListener.handleKeyDown(mMetaState, keyCode,
				event);
		int c = event.getUnicodeChar(MetaKeyKeyListener
				.getMetaState(mMetaState));
		mMetaState = MetaKeyKeyListener.adjustMetaAfterKeypress(mMetaState);
		InputConnection ic = getCurrentInputConnection();
		// Keys that produce no character return false, so onKeyDown falls through to the default
		// handling.
		if (c == 0 || ic == null) {
			return false;
		}

		// A dead-key press keeps only the accent character by stripping the combining flag.
		if ((c & KeyCharacterMap.COMBINING_ACCENT) != 0) {
			c = c & KeyCharacterMap.COMBINING_ACCENT_MASK;
		}

		// If the last composed character and the new one form a dead-key pair, the pair is
		// replaced by the combined character.
		if (mComposing.length() > 0) {
			char accent = mComposing.charAt(mComposing.length() - 1);
			int composed = KeyEvent.getDeadChar(accent, c);

			if (composed != 0) {
				c = composed;
				mComposing.setLength(mComposing.length() - 1);
			}
		}

		onKey(c, null);

		return true;
	}

	/**
	 * Use this to monitor key events being delivered to the application. We get
	 * first crack at them, and can either consume them or let them continue to
	 * the app.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back is first offered to the keyboard view, and only on its first event rather than
			// on repeats.
			if (event.getRepeatCount() == 0 && mInputView != null) {
				if (mInputView.handleBack()) {
					return true;
				}
			}
			break;

		case KeyEvent.KEYCODE_DEL:
			// Delete edits the composing word when one exists; otherwise the editor deletes on its
			// own.
			if (mComposing.length() > 0) {
				onKey(Keyboard.KEYCODE_DELETE, null);
				return true;
			}
			break;

		case KeyEvent.KEYCODE_ENTER:
			// Let the underlying text editor always handle these.
			return false;

		default:
			// Alt+Space clears the alt state and then types a fixed seven-letter word as separate
			// key presses, so the letters arrive unmodified.
			if (keyCode == KeyEvent.KEYCODE_SPACE
					&& (event.getMetaState() & KeyEvent.META_ALT_ON) != 0) {

				final InputConnection ic = getCurrentInputConnection();
				if (ic != null) {
					ic.clearMetaKeyStates(KeyEvent.META_ALT_ON);
                    keyDownUp(KeyEvent.KEYCODE_A);
					keyDownUp(KeyEvent.KEYCODE_N);
					keyDownUp(KeyEvent.KEYCODE_D);
					keyDownUp(KeyEvent.KEYCODE_R);
					keyDownUp(KeyEvent.KEYCODE_O);
					keyDownUp(KeyEvent.KEYCODE_I);
					keyDownUp(KeyEvent.KEYCODE_D);
					return true;
				}
			}
			// Other keys are consumed only when prediction is on and the key produced a character.
			if (mPredictionOn && translateKeyDown(keyCode, event)) {
				return true;
			}
			break;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Key releases are tracked only with prediction on, matching translateKeyDown, which runs
		// only then.
		if (mPredictionOn) {
			mMetaState = MetaKeyKeyListener.handleKeyUp(mMetaState, keyCode,
					event);
		}

		return super.onKeyUp(keyCode, event);
	}

	/**
	 * Commits the composing word with the cursor after it and resets the buffer and candidates; it
	 * does nothing when nothing is composed.
	 */
	private void commitTyped(InputConnection inputConnection) {
		if (mComposing.length() > 0) {
			inputConnection.commitText(mComposing, 1);
			mComposing.setLength(0);
			updateCandidates();
		}
	}

	/**
	 * Acts only on the letter layout; the shift shows when mCapsLock is set or the editor reports
	 * a caps mode at the cursor, for example at the start of a sentence in a field that asks for
	 * sentence caps.
	 */
	private void updateShiftKeyState(EditorInfo attr) {
		if (attr != null && mInputView != null
				&& mQwertyKeyboard == mInputView.getKeyboard()) {
			int caps = 0;
			EditorInfo ei = getCurrentInputEditorInfo();
			if (ei != null && ei.inputType != InputType.TYPE_NULL) {
				caps = getCurrentInputConnection().getCursorCapsMode(
						attr.inputType);
			}
			mInputView.setShifted(mCapsLock || caps != 0);
		}
	}

	private boolean isAlphabet(int code) {
		if (Character.isLetter(code)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Sends a matching down and up event so the editor sees one complete press.
	 */
	private void keyDownUp(int keyEventCode) {
		getCurrentInputConnection().sendKeyEvent(
				new KeyEvent(KeyEvent.ACTION_DOWN, keyEventCode));
		getCurrentInputConnection().sendKeyEvent(
				new KeyEvent(KeyEvent.ACTION_UP, keyEventCode));
	}

	/**
	 * Newline becomes an Enter key event so the editor can run its action. A digit becomes its key
	 * code, for example '7' (55) gives 55 - 48 + KEYCODE_0 = KEYCODE_7. Anything else is committed
	 * as a single character.
	 */
	private void sendKey(int keyCode) {
		switch (keyCode) {
		case '\n':
			keyDownUp(KeyEvent.KEYCODE_ENTER);
			break;
		default:
			if (keyCode >= '0' && keyCode <= '9') {
				keyDownUp(keyCode - '0' + KeyEvent.KEYCODE_0);
			} else {
				getCurrentInputConnection().commitText(
						String.valueOf((char) keyCode), 1);
			}
			break;
		}
	}

	/**
	 * Handles soft keys and hardware characters; the else-if order matters, because a code that is
	 * a separator never reaches layout switching or fonts. A click plays for every code, including
	 * layout keys.
	 */
	public void onKey(int primaryCode, int[] keyCodes) {
        playClick(primaryCode);
		if (isWordSeparator(primaryCode)) {
			// On a separator the shown suggestions are dropped, the pending word is saved to the
			// user dictionary and committed, and then the separator itself is sent.
			list_suggestions.clear();
			// Handle separator
			if (mComposing.length() > 0) {
				insetData(mComposing.toString());
				commitTyped(getCurrentInputConnection());
			}

			sendKey(primaryCode);
			updateShiftKeyState(getCurrentInputEditorInfo());

		} else if (primaryCode == Keyboard.KEYCODE_DELETE) {
			handleBackspace();

		} else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
			handleShift();

		} else if (primaryCode == Keyboard.KEYCODE_CANCEL) {
			handleClose();
			return;

		}

		else if (primaryCode == Keyboard.KEYCODE_ALT) {
            handleAlt();

		} else if (primaryCode == -100) {
			// Key code -100 has no action

		} else if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE && mInputView != null) {
			// Toggles between letters and symbols; from any other layout, such as emoji or fonts,
			// it goes to symbols. The pending word is committed first.
			commitTyped(getCurrentInputConnection());
    		   Keyboard current = mInputView.getKeyboard();
				if (current == mSymbolsKeyboard
						|| current == mSymbolsShiftedKeyboard) {
					current = mQwertyKeyboard;
				} else {
					current = mSymbolsKeyboard;
				}

				mInputView.setKeyboard(current);
				// Entering the symbol layout always starts it unshifted.
				if (current == mSymbolsKeyboard) {
					current.setShifted(false);

				}
		}

		else if (primaryCode == EnumUtil.FONTS) {
			if (mInputView.getKeyboard() != fonts_layout) {
				commitTyped(getCurrentInputConnection());
				mInputView.setKeyboard(fonts_layout);

			}

		} else if (primaryCode == EnumUtil.ABC) {
			if (mInputView.getKeyboard() != mQwertyKeyboard) {
				commitTyped(getCurrentInputConnection());
				mInputView.setKeyboard(mQwertyKeyboard);

			}
		}

		else if (primaryCode == EnumUtil.EMOGI) {

			if (mInputView.getKeyboard() != mEmogilayout) {
				commitTyped(getCurrentInputConnection());
				mInputView.setKeyboard(mEmogilayout);

			}

		}else if (primaryCode == EnumUtil.PRESETVALUE) {

			if (mInputView.getKeyboard() != preset_keyboard) {
				commitTyped(getCurrentInputConnection());
				mInputView.setKeyboard(preset_keyboard);

			}

		}

		else if (primaryCode == EnumUtil.SETTING) {

			if (mInputView.getKeyboard() != setting_keyboard) {
				commitTyped(getCurrentInputConnection());
				mInputView.setKeyboard(setting_keyboard);

			}

		}
		else if (primaryCode == EnumUtil.BACKGROUND1) {
           changeTheme("one");
		}
	 else if (primaryCode == EnumUtil.BACKGROUND2) {
		changeTheme("two");
	}
else if (primaryCode == EnumUtil.BACKGROUND3) {
		changeTheme("three");
	}
else if (primaryCode == EnumUtil.BACKGROUND4) {
		changeTheme("four");
	}
else if (primaryCode == EnumUtil.BACKGROUND5) {
		changeTheme("five");
	}
 else if (primaryCode == EnumUtil.BACKGROUND6) {
	Intent i=new Intent(SoftKeyboard.this,MainActivity.class);
	i.putExtra("flag",true);
	i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	startActivity(i);
	}

		else if (primaryCode == EnumUtil.FONT1)
		{
			changeFont("font1");
		}
		else if (primaryCode == EnumUtil.FONT2)
		{
			changeFont("font2");
		}
		else if (primaryCode == EnumUtil.FONT3)
		{
			changeFont("font3");
		}
		else if (primaryCode == EnumUtil.FONT4)
		{
			changeFont("font4");
		}
		else if (primaryCode == EnumUtil.FONT5)
		{
			changeFont("font5");
		}
		else if (primaryCode == EnumUtil.FONT6)
		{
			changeFont("font6");
		}
		else if (primaryCode == EnumUtil.FONT7)
		{
			changeFont("font7");
		}
		else if (primaryCode == EnumUtil.FONT8)
		{
			changeFont("font8");
		}
					else if (primaryCode == EnumUtil.emoji_option1) {
			if (mInputView.getKeyboard() != mEmogilayout) {
				mInputView.setKeyboard(mEmogilayout);
			}

		}

		else if (primaryCode == EnumUtil.emoji_option2) {
			if (mInputView.getKeyboard() != mEmogilayout1) {
				mInputView.setKeyboard(mEmogilayout1);
			}

		} else if (primaryCode == EnumUtil.emoji_option3) {
			if (mInputView.getKeyboard() != mEmogilayout2) {
				mInputView.setKeyboard(mEmogilayout2);
			}

		} else if (primaryCode == EnumUtil.emoji_option4) {
			if (mInputView.getKeyboard() != mEmogilayout3) {
				mInputView.setKeyboard(mEmogilayout3);
			}

		} else if (primaryCode == EnumUtil.emoji_option5) {
			if (mInputView.getKeyboard() != mEmogilayout4) {
				mInputView.setKeyboard(mEmogilayout4);
			}

		}
		else {

				// The font is re-read from preferences on every key. A choice saved by changeFont
				// applies from the next key on. With no font or "font1", on the excluded layouts,
				// and for any code other than 'a' to 'z', keys go through handleCharacter as usual.
				String toFont = null;
				 font=preferences.getString("font",null);

				Keyboard keyboard = mInputView.getKeyboard();
						if (font != null && !font.equals("font1") && keyboard != mSymbolsKeyboard && keyboard != mSymbolsShiftedKeyboard && keyboard != mQwertyShiftedKeyboard && keyboard != mEmogilayout && keyboard != mEmogilayout1 && keyboard != mEmogilayout2 && keyboard != mEmogilayout3 && keyboard != mEmogilayout4 && keyboard != preset_keyboard && primaryCode >= 'a' && primaryCode <= 'z') {

							// Font names "font2" to "font8" map to indexes 0 to 6 into the seven
							// Util tables.
							int value=-1;
					switch (font)
					{
						case "font2":
							value=0;
							break;

						case "font3":
							value=1;
							break;

						case "font4":
							value=2;
							break;

						case "font5":
							value=3;
							break;

						case "font6":
							value=4;
							break;

						case "font7":
							value=5;
							break;

						case "font8":
							value=6;
							break;
					}
						switch (value)
						{
							case 0:
								// Letters index the table from 'a' = 0 to 'z' = 25; for example
								// "font3" and 'c' (99) select Util.toreplaceon2[2].
								toFont=Util.toreplaceon1[primaryCode-97];
								break;
							case 1:
								toFont=Util.toreplaceon2[primaryCode-97];
								break;
							case 2:
								toFont=Util.toreplaceon3[primaryCode-97];
								break;
							case 3:
								toFont=Util.toreplaceon4[primaryCode-97];
								break;
							case 4:
								toFont=Util.toreplaceon5[primaryCode-97];
								break;
							case 5:
								toFont=Util.toreplaceon6[primaryCode-97];
								break;
							case 6:
								toFont=Util.toreplaceon7[primaryCode-97];
								break;
						}

						// The styled string bypasses composing, so these letters are never
						// suggested or stored in the user dictionary.
						getCurrentInputConnection().commitText(toFont, 1);
			         	} else {
						handleCharacter(primaryCode, keyCodes);
					}
			}
		}

	/**
	 * Code 32 is space and 10 is newline; KEYCODE_DONE shares the return sound with newline.
	 */
	private void playClick(int keyCode) {
		AudioManager am = (AudioManager)getSystemService(AUDIO_SERVICE);
		switch(keyCode) {
			case 32:
				am.playSoundEffect(AudioManager.FX_KEYPRESS_SPACEBAR);
				break;
			case Keyboard.KEYCODE_DONE:
			case 10:
				am.playSoundEffect(AudioManager.FX_KEYPRESS_RETURN);
				break;
			case Keyboard.KEYCODE_DELETE:
				am.playSoundEffect(AudioManager.FX_KEYPRESS_DELETE);
				break;
			default: am.playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD);
		}
	}

	public void onText(CharSequence text) {
		InputConnection ic = getCurrentInputConnection();
		if (ic == null)
			return;
		// The batch lets the editor apply the pending word and the new text as one change.
		ic.beginBatchEdit();
		if (mComposing.length() > 0) {
			commitTyped(ic);
		}
		// Under InputConnection.commitText, a cursor position of 0 puts the cursor before the
		// inserted text.
		ic.commitText(text, 0);
		ic.endBatchEdit();
		updateShiftKeyState(getCurrentInputEditorInfo());
	}

	/**
	 * Outside completion mode, the only candidate is the composing word itself.
	 * showDictionaryMatches uses it as the prefix for the dictionary search.
	 */
	private void updateCandidates() {
		// In completion mode the editor's list stays until onDisplayCompletions replaces it.
		if (!mCompletionOn) {
			if (mComposing.length() > 0) {
				ArrayList<String> list = new ArrayList<String>();
				list.add(mComposing.toString());
				setSuggestions(list, true, true);
			} else {
				setSuggestions(null, false, false);
			}
		}
	}

	/**
	 * With an empty or null list the strip is forced visible only when the extract view shows, and
	 * it is not hidden here otherwise.
	 */
	public void setSuggestions(List<String> suggestions, boolean completions,
			boolean typedWordValid) {
		if (suggestions != null && suggestions.size() > 0) {
			setCandidatesViewShown(true);
			// The editor's completions are shown as given, so a pick commits the one tapped.
			if (mCompletionOn && mCandidateView != null) {
				mCandidateView.setSuggestions(suggestions, completions, typedWordValid);
			} else {
				showDictionaryMatches(suggestions);
			}

		} else if (isExtractViewShown()) {
			setCandidatesViewShown(true);
		}

	}

	/**
	 * Scans the whole user dictionary on every call and keeps words that start with the first
	 * suggestion. Matching is case-sensitive and duplicates are skipped; for example "he" matches
	 * "hello" and "help". The candidate view is refreshed after the scan, so a word with no
	 * match empties it. The cursor is closed in finally even if reading fails.
	 */
	private void showDictionaryMatches(List<String> suggestions) {
		// Emptied before the scan so that only matches for the current prefix remain.
		list_suggestions.clear();

		Cursor cursor = resolver.query(UserDictionary.Words.CONTENT_URI, null,
				null, null, null);
		try {
			int wordUserDict = cursor
					.getColumnIndex(UserDictionary.Words.WORD);

			while (cursor.moveToNext()) {
				String word = cursor.getString(wordUserDict);

				// Only the first entry is used, which from updateCandidates is the composing word.
				if (word.startsWith(suggestions.get(0))) {
					if (!list_suggestions.contains(word)) {
						list_suggestions.add(word);
					}
				}

			}
			if (mCandidateView != null) {
				mCandidateView.setSuggestions(list_suggestions,
						false, false);
			}
		} finally {
			cursor.close();
		}
	}

	/**
	 * Three cases: "cat" becomes composing "ca"; a single composed character is cleared and an
	 * empty commit removes it from the editor; with nothing composed, a Delete key goes to the
	 * editor.
	 */
	private void handleBackspace() {

		final int length = mComposing.length();
		if (length > 1) {
			mComposing.delete(length - 1, length);
			getCurrentInputConnection().setComposingText(mComposing, 1);
			updateCandidates();
		} else if (length > 0) {
			mComposing.setLength(0);
			getCurrentInputConnection().commitText("", 0);
			updateCandidates();
		} else {
			keyDownUp(KeyEvent.KEYCODE_DEL);
		}
		// Once no word is composed, the strip and the list are reset so that a later tap cannot
		// pick a stale word.
		if(mComposing.toString().length()==0){
			mCandidateView.clear();
			list_suggestions=new ArrayList<String>();
		}
		updateShiftKeyState(getCurrentInputEditorInfo());

	}

	/**
	 * Shift swaps between separate layouts rather than toggling one; for symbols it also sets the
	 * shifted flags so both layouts agree. Other layouts ignore shift.
	 */
	private void handleShift() {
		if (mInputView == null) {
			return;
		}

		Keyboard currentKeyboard = mInputView.getKeyboard();
		if (mQwertyKeyboard == currentKeyboard) {
			// Alphabet keyboard
			mInputView.setKeyboard(mQwertyShiftedKeyboard);
		} else if (currentKeyboard == mQwertyShiftedKeyboard) {
			mInputView.setKeyboard(mQwertyKeyboard);
		} else if (currentKeyboard == mSymbolsKeyboard) {
			mSymbolsKeyboard.setShifted(true);
			mInputView.setKeyboard(mSymbolsShiftedKeyboard);
			mSymbolsShiftedKeyboard.setShifted(true);
		} else if (currentKeyboard == mSymbolsShiftedKeyboard) {
			mSymbolsShiftedKeyboard.setShifted(false);
			mInputView.setKeyboard(mSymbolsKeyboard);
			mSymbolsKeyboard.setShifted(false);
		}
	}

	/**
	 * Returns to letters from the emoji, font, preset and setting layouts; it has no effect on
	 * letters or symbols.
	 */
	private void handleAlt() {
		if (mInputView == null)
			return;

		Keyboard currentKeyboard = mInputView.getKeyboard();
		if (currentKeyboard != mQwertyKeyboard
				&& currentKeyboard != mSymbolsKeyboard
				&& currentKeyboard != mSymbolsShiftedKeyboard) {
			mInputView.setKeyboard(mQwertyKeyboard);
		}
	}

	private void handleCharacter(int primaryCode, int[] keyCodes) {
		Keyboard currentKeyboard = mInputView.getKeyboard();

		// Upper-casing applies only while the soft keyboard is shown and shifted.
		if (isInputViewShown()) {
			if (mInputView.isShifted()) {
				primaryCode = Character.toUpperCase(primaryCode);
			}
		}

		// With prediction on, letters only extend the composing word; the emoji and preset checks
		// below are reached for letters only when prediction is off.
		if (isAlphabet(primaryCode) && mPredictionOn) {

			mComposing.append((char) primaryCode);
			getCurrentInputConnection().setComposingText(mComposing, 1);
			updateShiftKeyState(getCurrentInputEditorInfo());
			updateCandidates();

		} else if (currentKeyboard == mEmogilayout
				|| currentKeyboard == mEmogilayout1
				|| currentKeyboard == mEmogilayout2
				|| currentKeyboard == mEmogilayout3
				|| currentKeyboard == mEmogilayout4) {
			int emo_code = 0;
			// The code is written as "0x" plus lowercase hex, for example 65 gives "0x41", and
			// looked up in the Util method for the current page.
			String hexCode = "0x"
					+ Integer.toHexString(primaryCode);
			if (currentKeyboard == mEmogilayout) {

				emo_code = Util.getFirtEmogiKeyboard(hexCode);

			} else if (currentKeyboard == mEmogilayout1) {
				emo_code = Util.getSecondEmogiKeyboard(hexCode);

			} else if (currentKeyboard == mEmogilayout2) {
				emo_code = Util.getThirdEmogiKeyboard(hexCode);
			} else if (currentKeyboard == mEmogilayout3) {
				emo_code = Util.getFourthEmogiKeyboard(hexCode);
			} else {
				emo_code = Util.getFifthEmogiKeyboard(hexCode);
			}
			// Character.toChars turns the looked-up code point into one or two chars, so code
			// points above U+FFFF commit as a surrogate pair.
			getCurrentInputConnection().commitText(
					new String(Character.toChars(emo_code)), 1);

		}
		else if (currentKeyboard == preset_keyboard)
		{
			// Only the six preset codes commit anything; other codes on the preset layout do
			// nothing.
			if (primaryCode == EnumUtil.preset1) {
				commitPreset1();
			} else if (primaryCode == EnumUtil.preset2) {
				commitPreset2();
			} else if (primaryCode == EnumUtil.preset3) {
				commitPreset3();
			} else if (primaryCode == EnumUtil.preset4) {
				commitPreset4();
			} else if (primaryCode == EnumUtil.preset5) {
				commitPreset5();
			}
			else if (primaryCode == EnumUtil.preset6) {
				commitPreset6();
			}
		}
		else
			getCurrentInputConnection().commitText(
						String.valueOf((char) primaryCode), 1);

	}
	/**
	 * Builds a multi-line block that starts with a newline, mixes fixed words with code points
	 * converted by Character.toChars, and commits it in a single call.
	 */
	private void commitPreset1()
	{
		getCurrentInputConnection().commitText(
new StringBuilder().append("\n").append(new String(Character.toChars(128536))).append(new String(Character.toChars(128536))).append(new String(Character.toChars(128536))).append(new String(Character.toChars(128536))).append("\n")
		.append(new String(Character.toChars(128139))).append("Kiss").append(new String(Character.toChars(128139))).append("\n")
		.append(new String(Character.toChars(128139))).append("You").append(new String(Character.toChars(128139))).append("\n")
				.append(new String(Character.toChars(128536))).append(new String(Character.toChars(128536))).append(new String(Character.toChars(128536))).append(new String(Character.toChars(128536)))
				.toString(), 1);
	}
	/**
	 * Same shape as commitPreset1, with its own words and code points in five lines.
	 */
	private void commitPreset2()
	{
		getCurrentInputConnection().commitText(
				new StringBuilder().append("\n").append(new String(Character.toChars(128142))).append(new String(Character.toChars(128142))).append(new String(Character.toChars(128142))).append(new String(Character.toChars(128142))).append(new String(Character.toChars(128142))).append("\n")
						.append(new String(Character.toChars(128145))).append("MARRY").append(new String(Character.toChars(128145))).append("\n")
						.append(new String(Character.toChars(128145))).append(new String(Character.toChars(128145)))
						.append("Me").append(new String(Character.toChars(128145))).append(new String(Character.toChars(128145))).append("\n")
						.append(new String(Character.toChars(128142))).append(new String(Character.toChars(128142))).append(new String(Character.toChars(128142))).append(new String(Character.toChars(128142))).append(new String(Character.toChars(128142)))
						.toString(), 1);
	}
	/**
	 * Another fixed block, five lines after the leading newline, committed in one call.
	 */
	private void commitPreset3()
	{
		getCurrentInputConnection().commitText(
				new StringBuilder().append("\n").append(new String(Character.toChars(128074))).append(new String(Character.toChars(128074))).append(new String(Character.toChars(128074))).append(new String(Character.toChars(128074))).append(new String(Character.toChars(128074))).append("\n")
						.append(new String(Character.toChars(128074))).append("DOT Mess").append(new String(Character.toChars(128074))).append("\n")
						.append(new String(Character.toChars(128163))).append("With Me").append(new String(Character.toChars(128163))).append("\n")
						.append(new String(Character.toChars(128163))).append(new String(Character.toChars(128163))).append(new String(Character.toChars(128163))).append(new String(Character.toChars(128163))).append(new String(Character.toChars(128163)))
						.toString(), 1);
	}
	/**
	 * Uses one repeated code point around two words, over six lines including the leading empty
	 * one.
	 */
	private void commitPreset4()
	{
		getCurrentInputConnection().commitText(
				new StringBuilder().append("\n").append(new String(Character.toChars(128515))).append(new String(Character.toChars(128515))).append(new String(Character.toChars(128515))).append(new String(Character.toChars(128515))).append(new String(Character.toChars(128515))).append("\n")
						.append(new String(Character.toChars(128515))).append(new String(Character.toChars(128515))).append(new String(Character.toChars(128515))).append(new String(Character.toChars(128515))).append(new String(Character.toChars(128515))).append("\n")
						.append(new String(Character.toChars(128515))).append("GOOD").append(new String(Character.toChars(128515))).append(new String(Character.toChars(128515))).append("\n")
						.append(new String(Character.toChars(128515))).append("Morning").append(new String(Character.toChars(128515))).append("\n")
						.append(new String(Character.toChars(128515))).append(new String(Character.toChars(128515))).append(new String(Character.toChars(128515))).append(new String(Character.toChars(128515))).append(new String(Character.toChars(128515)))
						.toString(), 1);
	}
	/**
	 * Alternates two code points in rows of seven around a centred phrase.
	 */
	private void commitPreset5()
	{
		getCurrentInputConnection().commitText(
				new StringBuilder().append("\n").append(new String(Character.toChars(127799))).append(new String(Character.toChars(127799))).append(new String(Character.toChars(127799))).append(new String(Character.toChars(127799))).append(new String(Character.toChars(127799))).append(new String(Character.toChars(127799))).append(new String(Character.toChars(127799))).append("\n")
						.append(new String(Character.toChars(128529))).append(new String(Character.toChars(128529))).append(new String(Character.toChars(128529))).append(new String(Character.toChars(128529))).append(new String(Character.toChars(128529))).append(new String(Character.toChars(128529))).append(new String(Character.toChars(128529))).append("\n")
						.append(new String(Character.toChars(127799))).append(new String(Character.toChars(127799))).append("Miss You").append(new String(Character.toChars(127799))).append(new String(Character.toChars(127799))).append("\n")
						.append(new String(Character.toChars(127799))).append(new String(Character.toChars(127799))).append(new String(Character.toChars(127799))).append(new String(Character.toChars(127799))).append(new String(Character.toChars(127799))).append(new String(Character.toChars(127799))).append(new String(Character.toChars(127799))).append("\n")
						.append(new String(Character.toChars(128529))).append(new String(Character.toChars(128529))).append(new String(Character.toChars(128529))).append(new String(Character.toChars(128529))).append(new String(Character.toChars(128529))).append(new String(Character.toChars(128529))).append(new String(Character.toChars(128529))).append("\n")
						.append(new String(Character.toChars(127799))).append(new String(Character.toChars(127799))).append(new String(Character.toChars(127799))).append(new String(Character.toChars(127799))).append(new String(Character.toChars(127799))).append(new String(Character.toChars(127799))).append(new String(Character.toChars(127799)))
						.toString(), 1);
	}
	/**
	 * Like commitPreset5, but with a different second code point and phrase.
	 */
	private void commitPreset6()
	{
		getCurrentInputConnection().commitText(
				new StringBuilder().append("\n").append(new String(Character.toChars(127799))).append(new String(Character.toChars(127799))).append(new String(Character.toChars(127799))).append(new String(Character.toChars(127799))).append(new String(Character.toChars(127799))).append(new String(Character.toChars(127799))).append(new String(Character.toChars(127799))).append("\n")
						.append(new String(Character.toChars(128152))).append(new String(Character.toChars(128152))).append(new String(Character.toChars(128152))).append(new String(Character.toChars(128152))).append(new String(Character.toChars(128152))).append(new String(Character.toChars(128152))).append(new String(Character.toChars(128152))).append("\n")
						.append(new String(Character.toChars(127799))).append("I Love You").append(new String(Character.toChars(127799))).append(new String(Character.toChars(127799))).append("\n")
						.append(new String(Character.toChars(128152))).append(new String(Character.toChars(128152))).append(new String(Character.toChars(128152))).append(new String(Character.toChars(128152))).append(new String(Character.toChars(128152))).append(new String(Character.toChars(128152))).append(new String(Character.toChars(128152))).append("\n")
						.append(new String(Character.toChars(127799))).append(new String(Character.toChars(127799))).append(new String(Character.toChars(127799))).append(new String(Character.toChars(127799))).append(new String(Character.toChars(127799))).append(new String(Character.toChars(127799))).append(new String(Character.toChars(127799)))
						.toString(), 1);
	}
	private void handleClose() {
		// The pending word is committed before hiding so that nothing typed is lost.
		commitTyped(getCurrentInputConnection());
		requestHideSelf(0);
		mInputView.closing();

	}

	private String getWordSeparators() {
		return mWordSeparators;
	}

	public boolean isWordSeparator(int code) {
		String separators = getWordSeparators();
		// The code is cast to a char first, so a negative key code such as Keyboard.KEYCODE_DELETE
		// (-5) becomes a high char value and matches only if the separators contain that char.
		return separators.contains(String.valueOf((char) code));
	}

	public void pickDefaultCandidate() {
		// Index 0 with false means that, outside completion mode, the typed word is also saved to
		// the user dictionary.
		pickSuggestionManually(0, false);
	}

	/**
	 * In completion mode the index selects from mCompletions; otherwise it selects from
	 * list_suggestions, and a false btn_comp first stores the typed word in the user dictionary.
	 */
	public void pickSuggestionManually(int index, Boolean btn_comp) {
		if (mCompletionOn && mCompletions != null && index >= 0
				&& index < mCompletions.length) {
			CompletionInfo ci = mCompletions[index];
			getCurrentInputConnection().commitCompletion(ci);
			if (mCandidateView != null) {
				mCandidateView.clear();

			}

			updateShiftKeyState(getCurrentInputEditorInfo());
		} else if (mComposing.length() > 0) {
			// An index past the list is logged after insetData has already run, and the word stays
			// composing.
			try {
				if (btn_comp == false) {
					insetData(mComposing.toString());
				}
				commitTyped(getCurrentInputConnection(),
						list_suggestions.get(index));
			} catch (Exception e) {
				Log.e("this is exception", "" + e.getMessage());
			}
		}
	}

	/**
	 * Replaces the composing word with the given word, then resets the strip and the list.
	 */
	private void commitTyped(InputConnection inputConnection,
                             String word) {
		if (mComposing.length() > 0) {
			inputConnection.commitText(word, 1);
			mComposing.setLength(0);
			updateCandidates();
			mCandidateView.clear();
			list_suggestions = new ArrayList<String>();

		}
	}

	private void insetData(String word) {
		Locale locale = Locale.getDefault();
		// Stored with frequency 1 and the default locale; showDictionaryMatches skips repeated
		// words, so saving the same word again does not repeat it among the candidates.
		ContentValues values = new ContentValues(3);
		values.put(UserDictionary.Words.WORD, word);
		values.put(UserDictionary.Words.FREQUENCY, 1);
		values.put(UserDictionary.Words.LOCALE, locale.toString());
		resolver.insert(UserDictionary.Words.CONTENT_URI, values);
	}

	public void swipeRight() {
		// A right swipe picks the first candidate only in completion mode.
		if (mCompletionOn) {
			pickDefaultCandidate();
		}
	}

	public void swipeLeft() {
		handleBackspace();
	}

	public void swipeDown() {
		handleClose();
	}

	/**
	 * Required by OnKeyboardActionListener; this method and onPress and onRelease below do
	 * nothing.
	 */
	public void swipeUp() {

	}

	public void onPress(int primaryCode) {

	}

	public void onRelease(int primaryCode) {

	}

}
