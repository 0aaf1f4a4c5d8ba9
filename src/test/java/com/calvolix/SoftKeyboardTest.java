/*
 * Robolectric tests that drive the SoftKeyboard service the way a user would, through onKey codes,
 * hardware key events, taps on the candidate strip and the image picker in MainActivity. They
 * check the EditText's text and composing span, which layout is showing, the user dictionary's
 * rows, the strip's words and the keyboard's background. The service is created by the first
 * start() of a test and reused by later ones, so start() must run before type(), press() or key().
 * The helpers read state that the code under test keeps in static or private fields,
 * SoftKeyboard.mInputView and mCandidateView.
 */
package com.calvolix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.inputmethodservice.Keyboard;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.provider.UserDictionary;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;
import android.widget.EditText;
import android.widget.TextView;

import com.fancytextkeyboard.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import userdict.UserDictionaryProvider;

/**
 * Starts the keyboard as Android does: the service is created, bound to a real EditText with
 * startInput and shown, which runs onInitializeInterface, onCreateInputView,
 * onCreateCandidatesView and onStartInputView. Keys then arrive through onKey.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
public class SoftKeyboardTest {

	private Activity mActivity;
	/**
	 * Null until the first start() of a test; later calls bind new fields to this same service.
	 */
	private SoftKeyboard mService;
	private EditText mEditText;
	private InputMethod mMethod;
	private EditorInfo mInfo;

	@Before
	public void setUp() {
		// The authority matches UserDictionary.Words.CONTENT_URI, so words the keyboard inserts
		// and the rows that dictionary() queries reach the same in-memory provider.
		Robolectric.setupContentProvider(UserDictionaryProvider.class, "user_dictionary");
		mActivity = Robolectric.buildActivity(Activity.class).setup().windowFocusChanged(true)
				.get();
	}

	private void start(int inputType) {
		start(new EditText(mActivity), inputType);
	}

	/**
	 * The first field creates the keyboard; later fields are bound to the same keyboard, as when
	 * the user moves to another field.
	 */
	private void start(EditText editText, int inputType) {
		// setContentView replaces the previous field, so the activity holds only the field under
		// test.
		mEditText = editText;
		mEditText.setInputType(inputType);
		mActivity.setContentView(mEditText);
		mEditText.requestFocus();
		if (mService == null) {
			mService = Robolectric.buildService(SoftKeyboard.class).create().get();
			// The InputMethod is the interface the system calls; startInput below goes through it
			// rather than through the service directly.
			mMethod = (InputMethod) mService.onCreateInputMethodInterface();
			// The system gives the keyboard's window its token; Robolectric has no window
			// manager that would.
			ReflectionHelpers.callInstanceMethod(mService.getWindow(), "setToken",
					ClassParameter.from(IBinder.class, new Binder()));
		}
		// A fresh EditorInfo per field; onCreateInputConnection fills in its inputType and
		// imeOptions, which is how the keyboard learns the field's kind and action.
		mInfo = new EditorInfo();
		mMethod.startInput(mEditText.onCreateInputConnection(mInfo), mInfo);
		mService.showWindow(true);
		// Runs the messages that showing the window posts, so views and key labels are settled
		// before any assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Each char widens to its code, the same code a layout key sends: 'a' is 97, ' ' is 32 and
	 * '\n' is 10.
	 */
	private void type(String text) {
		for (int i = 0; i < text.length(); i++) {
			mService.onKey(text.charAt(i), null);
		}
	}

	/**
	 * For codes with no char, such as the negative codes of Keyboard and EnumUtil.
	 */
	private void press(int... codes) {
		for (int code : codes) {
			mService.onKey(code, null);
		}
	}

	/** Key events reach the EditText through the main looper. */
	private String text() {
		shadowOf(Looper.getMainLooper()).idle();
		return mEditText.getText().toString();
	}

	private boolean composing() {
		// A start of -1 means there is no composing span, so this is true only while the keyboard
		// holds a word it has not committed.
		return BaseInputConnection.getComposingSpanStart(mEditText.getText()) != -1;
	}

	private Keyboard.Key key(int code) {
		// Only the primary code of each key is compared, and the first match wins; null means the
		// showing layout has no such key.
		for (Keyboard.Key key : SoftKeyboard.mInputView.getKeyboard().getKeys()) {
			if (key.codes[0] == code) {
				return key;
			}
		}
		return null;
	}

	/** Each layout is told by a key that it alone has. */
	private void assertLayout(int code) {
		assertTrue("layout has key " + code, key(code) != null);
	}

	private List<String> dictionary() {
		List<String> words = new ArrayList<>();
		Cursor cursor = mActivity.getContentResolver().query(
				UserDictionary.Words.CONTENT_URI, null, null, null, null);
		// The stub ignores the projection and selection, so every stored word comes back,
		// duplicates included.
		while (cursor.moveToNext()) {
			words.add(cursor.getString(cursor.getColumnIndex(UserDictionary.Words.WORD)));
		}
		cursor.close();
		return words;
	}

	private CandidateView candidates() {
		return ReflectionHelpers.getField(mService, "mCandidateView");
	}

	private List<String> strip() {
		CandidateView strip = candidates();
		List<String> words = new ArrayList<>();
		// Children are in strip order, so an index from strip() is also the child index that the
		// tests click.
		for (int i = 0; i < strip.getChildCount(); i++) {
			words.add(((TextView) strip.getChildAt(i)).getText().toString());
		}
		return words;
	}

	private int backgroundResId() {
		// The resource id the drawable was made from, or -1 when it was made from a file.
		return shadowOf(SoftKeyboard.mInputView.getBackground()).getCreatedFromResId();
	}

	private static byte[] read(InputStream in) throws IOException {
		// The stream is closed once its bytes are read, whether or not the read succeeds.
		try (in) {
			return in.readAllBytes();
		}
	}

	@Test
	public void startsAndStoresTypedWords() {
		start(InputType.TYPE_CLASS_TEXT);
		// The space ends the word, commits it and stores it in the dictionary.
		type("hello ");
		assertEquals("hello ", text());
		assertTrue(dictionary().contains("hello"));
		type("hi there");
		assertEquals("hello hi there", text());
		// With no separator after it, "there" is still composing.
		assertTrue(composing());
		// A word typed before existing text leaves the cursor right after it.
		type(" ");
		mEditText.setSelection(0);
		type("oh ");
		assertEquals("oh hello hi there ", text());
	}

	@Test
	public void enterIsSentAsAKeyAfterTheWord() {
		start(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		type("hi\n");
		assertEquals("hi\n", text());
		assertFalse(composing());
	}

	@Test
	public void deleteRemovesComposingLetterThenSendsDel() {
		start(InputType.TYPE_CLASS_TEXT);
		type("ab cd");
		press(Keyboard.KEYCODE_DELETE);
		assertEquals("ab c", text());
		assertTrue(composing());
		// The first delete shrank the composing "cd" to "c"; this one empties it, so no span is
		// left; the third delete, with nothing composing, removes the space.
		press(Keyboard.KEYCODE_DELETE);
		assertEquals("ab ", text());
		assertFalse(composing());
		press(Keyboard.KEYCODE_DELETE);
		assertEquals("ab", text());
	}

	@Test
	public void shiftSwapsLettersAndSymbolsLayouts() {
		start(InputType.TYPE_CLASS_TEXT);
		// From lowercase letters shift gives the capital layout, then the lowercase one again; on
		// the digits layout shift moves to the '~' layout and back to the '1' layout.
		press(Keyboard.KEYCODE_SHIFT);
		assertLayout('Q');
		type("A");
		assertEquals("A", text());
		press(Keyboard.KEYCODE_SHIFT);
		assertLayout('q');
		press(Keyboard.KEYCODE_MODE_CHANGE, Keyboard.KEYCODE_SHIFT);
		assertLayout('~');
		press(Keyboard.KEYCODE_SHIFT);
		assertLayout('1');
	}

	@Test
	public void lettersShiftAtSentenceStart() {
		start(InputType.TYPE_CLASS_TEXT);
		assertFalse(SoftKeyboard.mInputView.isShifted());
		// Binding a CAP_SENTENCES field turns shift on at the start; "hi. " comes out as "Hi. "
		// and shift is on again after the full stop; typing 'o' gives 'O' and turns shift off.
		start(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
		assertLayout('q');
		assertTrue(SoftKeyboard.mInputView.isShifted());
		type("hi. ");
		assertTrue(SoftKeyboard.mInputView.isShifted());
		type("o");
		assertEquals("Hi. O", text());
		assertFalse(SoftKeyboard.mInputView.isShifted());
	}

	@Test
	public void modeChangeTypesDigitsAndSymbols() {
		start(InputType.TYPE_CLASS_TEXT);
		type("ok");
		// Leaving the letters layout commits the composing "ok".
		press(Keyboard.KEYCODE_MODE_CHANGE);
		assertLayout('1');
		assertFalse(composing());
		type("7?");
		assertEquals("ok7?", text());
		press(Keyboard.KEYCODE_MODE_CHANGE);
		assertLayout('q');
	}

	@Test
	public void dictionaryWordsAreSuggestedAndPicked() {
		start(InputType.TYPE_CLASS_TEXT);
		type("hello help world he");
		// hello, help and world were each stored by a space; the prefix "he" matches the first
		// two, in that order, and not world.
		assertEquals(List.of("hello", "help"), strip());
		candidates().getChildAt(strip().indexOf("help")).performClick();
		assertEquals("hello help world help", text());
		assertFalse(composing());
		assertTrue(strip().isEmpty());
		// The tap does not store the typed prefix.
		assertFalse(dictionary().contains("he"));
		// A pick before existing text leaves the cursor right after the word.
		type(" ");
		mEditText.setSelection(0);
		type("he");
		candidates().getChildAt(strip().indexOf("help")).performClick();
		type(" ");
		assertEquals("help hello help world help ", text());
	}

	@Test
	public void stripFollowsTheComposingWord() {
		start(InputType.TYPE_CLASS_TEXT);
		type("help help he");
		// help was stored twice but shows once; "hex" matches nothing, and deleting back to "he"
		// brings help back.
		assertEquals(List.of("help"), strip());
		type("x");
		assertTrue(strip().isEmpty());
		press(Keyboard.KEYCODE_DELETE);
		assertEquals(List.of("help"), strip());
		press(Keyboard.KEYCODE_DELETE, Keyboard.KEYCODE_DELETE);
		// Two more deletes empty the composing word, which clears the strip.
		assertTrue(strip().isEmpty());
		assertEquals("help help ", text());
	}

	@Test
	public void emojiPagesCommitTheirEmoji() {
		start(InputType.TYPE_CLASS_TEXT);
		// EMOGI opens the emoji layout and the code point 0x1f600 is committed as its surrogate
		// pair.
		press(EnumUtil.EMOGI, 0x1f600);
		assertEquals("\uD83D\uDE00", text());
		press(EnumUtil.emoji_option3, 0x1f34e);
		assertEquals("\uD83D\uDE00\uD83C\uDF4E", text());
		int[] pages = { EnumUtil.emoji_option1, EnumUtil.emoji_option2, EnumUtil.emoji_option3,
				EnumUtil.emoji_option4, EnumUtil.emoji_option5 };
		for (int page : pages) {
			press(page);
			for (Keyboard.Key key : SoftKeyboard.mInputView.getKeyboard().getKeys()) {
				// Codes above 32 skip the negative page and navigation keys and the space; every
				// other key's code is taken as a code point, and the field is emptied first so
				// text() holds just that emoji.
				if (key.codes[0] > 32) {
					mEditText.setText("");
					press(key.codes[0]);
					assertEquals(new String(Character.toChars(key.codes[0])), text());
				}
			}
		}
	}

	@Test
	public void fontsStyleLettersOnTheLettersLayout() {
		start(InputType.TYPE_CLASS_TEXT);
		press(EnumUtil.FONTS);
		assertLayout(EnumUtil.FONT1);
		// FONT2 then ABC returns to letters with the font kept, so 'a' and 'b' come out in FONT2's
		// forms.
		press(EnumUtil.FONT2, EnumUtil.ABC);
		type("ab");
		assertEquals("\u24D0\u24D1", text());
		press(EnumUtil.FONT8);
		type("z");
		// FONT1 gives plain letters again.
		press(EnumUtil.FONT1);
		type("z ");
		assertEquals("\u24D0\u24D1\u0179z ", text());
		// Capitals and symbols keep their plain form whatever the font.
		press(EnumUtil.FONT3, Keyboard.KEYCODE_SHIFT);
		type("A");
		press(Keyboard.KEYCODE_MODE_CHANGE);
		type("7");
		assertEquals("\u24D0\u24D1\u0179z A7", text());
		// A hardware digit on the letters layout is typed plain.
		press(Keyboard.KEYCODE_MODE_CHANGE);
		// FONT3 is still selected, yet the digit from a hardware key is expected plain.
		mService.onKeyDown(KeyEvent.KEYCODE_1, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_1));
		assertEquals("\u24D0\u24D1\u0179z A71", text());
	}

	@Test
	public void presetsCommitTheirText() {
		start(InputType.TYPE_CLASS_TEXT);
		press(EnumUtil.PRESETVALUE);
		assertLayout(EnumUtil.preset1);
		// preset6 commits a phrase that contains "I Love You".
		press(EnumUtil.preset6);
		assertTrue(text().contains("I Love You"));
		mEditText.setText("");
		press(EnumUtil.preset1);
		assertTrue(text().contains("Kiss") && text().contains("You"));
	}

	@Test
	public void abcReturnsToLettersFromEachLayout() {
		start(InputType.TYPE_CLASS_TEXT);
		int[] layouts = { EnumUtil.EMOGI, EnumUtil.FONTS, EnumUtil.PRESETVALUE, EnumUtil.SETTING };
		for (int layout : layouts) {
			// Each layout switch commits the composing "go", so four rounds give "gogogogo".
			type("go");
			press(layout);
			assertFalse(composing());
			press(EnumUtil.ABC);
			assertLayout('q');
		}
		assertEquals("gogogogo", text());
	}

	@Test
	public void fieldTypesChooseLayoutAndComposing() {
		// Number and phone fields open on the digits layout.
		start(InputType.TYPE_CLASS_NUMBER);
		assertLayout('1');
		start(InputType.TYPE_CLASS_PHONE);
		assertLayout('1');
		// A password field gets letters but no composing, so the space commits nothing as a word.
		start(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		assertLayout('q');
		type("pw ");
		assertEquals("pw ", text());
		assertFalse(composing());
		// A separator with nothing composing stores no word.
		assertTrue(dictionary().isEmpty());
	}

	@Test
	public void enterKeyFollowsTheEditorAction() {
		EditText search = new EditText(mActivity);
		// onCreateInputConnection copies this action into imeOptions, and the Enter key is
		// expected to read Search.
		search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		start(search, InputType.TYPE_CLASS_TEXT);
		assertEquals("Search", key('\n').label.toString());
		// A multi-line field sets IME_FLAG_NO_ENTER_ACTION, so the key gets its layout label back.
		start(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		assertEquals("Enter", key('\n').label.toString());
	}

	@Test
	public void spaceKeyShowsTheSubtype() {
		start(InputType.TYPE_CLASS_TEXT);
		assertEquals("space", key(' ').label.toString());
		InputMethodSubtype subtype = new InputMethodSubtype.InputMethodSubtypeBuilder()
				.setSubtypeLocale("en_US").setSubtypeMode("keyboard").build();
		shadowOf(mActivity.getSystemService(InputMethodManager.class))
				.setCurrentInputMethodSubtype(subtype);
		// The subtype set on the manager shows only once a field is bound again.
		start(InputType.TYPE_CLASS_TEXT);
		assertEquals("English (United States)", key(' ').label.toString());
	}

	@Test
	public void cursorMoveFinishesTheComposingWord() {
		start(InputType.TYPE_CLASS_TEXT);
		type("hel");
		// Arguments are old selection, new selection and composing range: the cursor moves from 2
		// to 3, the end of the composing 0..3, so the word stays composing.
		mService.onUpdateSelection(2, 2, 3, 3, 0, 3);
		assertTrue(composing());
		mEditText.setSelection(1);
		// The cursor moves to 1, inside the word, which commits it; the next delete removes the
		// 'h' before the cursor, leaving "el".
		mService.onUpdateSelection(3, 3, 1, 1, 0, 3);
		assertFalse(composing());
		press(Keyboard.KEYCODE_DELETE);
		assertEquals("el", text());
	}

	@Test
	public void hardwareKeysComposeAndDelete() {
		start(InputType.TYPE_CLASS_TEXT);
		int[] keys = { KeyEvent.KEYCODE_H, KeyEvent.KEYCODE_I, KeyEvent.KEYCODE_DEL };
		for (int code : keys) {
			assertTrue(mService.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code)));
			mService.onKeyUp(code, new KeyEvent(KeyEvent.ACTION_UP, code));
		}
		assertEquals("h", text());
		assertTrue(composing());
		// Enter from a hardware key is not handled, so the event goes on to the field.
		assertFalse(mService.onKeyDown(KeyEvent.KEYCODE_ENTER,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
		mEditText.setText("");
		// Alt with space is expected to commit the word android into the emptied field.
		assertTrue(mService.onKeyDown(KeyEvent.KEYCODE_SPACE, new KeyEvent(0, 0,
				KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SPACE, 0, KeyEvent.META_ALT_ON)));
		assertEquals("android", text());
	}

	@Test
	@Config(qualifiers = "+land")
	public void fullscreenCompletionIsCommitted() {
		EditText editor = new EditText(mActivity) {

			@Override
			public void onCommitCompletion(CompletionInfo completion) {
				// A committed completion is appended to the field, so it shows in text().
				append(completion.getText());
			}
		};
		// Typing in a first field shows the keyboard, which is fullscreen in landscape.
		start(InputType.TYPE_CLASS_TEXT);
		type("a");
		start(editor, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
		CompletionInfo[] completions = { new CompletionInfo(1, 0, "apple"),
				new CompletionInfo(2, 1, "apricot") };
		// The field is fullscreen, so its completions fill the strip.
		mService.onDisplayCompletions(completions);
		assertEquals(List.of("apple", "apricot"), strip());
		// The tap commits "apricot"; the list is sent again and swipeRight commits the first
		// entry, "apple".
		candidates().getChildAt(1).performClick();
		mService.onDisplayCompletions(completions);
		mService.swipeRight();
		assertEquals("apricotapple", text());
	}

	@Test
	public void closeCommitsTheComposingWord() {
		start(InputType.TYPE_CLASS_TEXT);
		type("bye");
		// Closing the keyboard commits "bye"; KEYCODE_CANCEL does the same for "now".
		mService.swipeDown();
		assertEquals("bye", text());
		assertFalse(composing());
		type("now");
		press(Keyboard.KEYCODE_CANCEL);
		assertEquals("byenow", text());
		assertFalse(composing());
	}

	@Test
	public void backgroundKeysSetTheKeyboardBackground() {
		start(InputType.TYPE_CLASS_TEXT);
		// bg1 is the background before any key is pressed.
		assertEquals(R.drawable.bg1, backgroundResId());
		press(EnumUtil.SETTING);
		assertLayout(EnumUtil.BACKGROUND1);
		press(EnumUtil.BACKGROUND1);
		// BACKGROUND1 gives bg, not bg1.
		assertEquals(R.drawable.bg, backgroundResId());
		press(EnumUtil.BACKGROUND3);
		assertEquals(R.drawable.bg3, backgroundResId());
		// BACKGROUND6 sets no drawable; it starts MainActivity with "flag" true.
		press(EnumUtil.BACKGROUND6);
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue(intent.getBooleanExtra("flag", false));
	}

	@Test
	public void pickedImageBecomesTheBackground() throws IOException {
		start(InputType.TYPE_CLASS_TEXT);
		Uri photo = Uri.parse("content://photos/1");
		// The resolver gives the bytes of bg3 for this content URI.
		shadowOf(mActivity.getContentResolver()).registerInputStream(photo,
				mActivity.getResources().openRawResource(R.drawable.bg3));
		MainActivity picker = Robolectric.buildActivity(MainActivity.class,
				new Intent().putExtra("flag", true)).setup().get();
		// The "flag" extra makes the picker ask for an image as soon as it is created.
		Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("image/*", pick.getType());
		shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
		assertTrue(picker.isFinishing());
		SharedPreferences setting = mActivity.getSharedPreferences("setting", 0);
		assertEquals("image", setting.getString("background", null));
		String path = setting.getString("image_path", null);
		// The saved file holds exactly the picked bytes.
		assertArrayEquals(read(mActivity.getResources().openRawResource(R.drawable.bg3)),
				read(new FileInputStream(path)));
		// A background from a file has no resource id.
		assertEquals(-1, backgroundResId());
		// A new input view reads the "setting" preferences and keeps the file background.
		mService.onCreateInputView();
		assertEquals(-1, backgroundResId());
	}

	@Test
	public void cancelledPickKeepsTheSettings() {
		MainActivity picker = Robolectric.buildActivity(MainActivity.class,
				new Intent().putExtra("flag", true)).setup().get();
		Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
		// A cancelled pick brings null data; the picker still finishes and writes no preference.
		shadowOf(picker).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertTrue(picker.isFinishing());
		assertTrue(mActivity.getSharedPreferences("setting", 0).getAll().isEmpty());
	}
}
