/*
 * Lets words be stored and read back through the user_dictionary authority, holding rows only for
 * the life of one provider instance.
 */
package userdict;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.UserDictionary.Words;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Android's user dictionary provider (authority user_dictionary), which Robolectric
 * does not have. It keeps the inserted rows in memory; a query returns them all.
 */
public class UserDictionaryProvider extends ContentProvider {

	private static final String[] COLUMNS = { Words._ID, Words.WORD, Words.FREQUENCY,
			Words.LOCALE };

	private final List<Object[]> mRows = new ArrayList<>();

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id = mRows.size() + 1;
		mRows.add(new Object[] { id, values.getAsString(Words.WORD),
				values.getAsInteger(Words.FREQUENCY), values.getAsString(Words.LOCALE) });
		return ContentUris.withAppendedId(uri, id);
	}

	/**
	 * Projection, selection and sort order are ignored, unlike Android's provider, which filters
	 * and sorts the rows.
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		MatrixCursor cursor = new MatrixCursor(COLUMNS);
		for (Object[] row : mRows) {
			cursor.addRow(row);
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		// Android's provider returns a MIME type here.
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// Nothing is removed, unlike Android's provider, which deletes the matching rows.
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		return 0;
	}
}
