package com.calvolix;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Started by the keyboard's BACKGROUND6 key with the extra "flag". It asks for an image, keeps a
 * copy in the app's files folder and makes it the keyboard's background.
 */
public class MainActivity extends Activity {

	private static final int PICK_IMAGE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getIntent().getBooleanExtra("flag", false)) {
			Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
			pick.setType("image/*");
			startActivityForResult(pick, PICK_IMAGE);
		}
	}

	/**
	 * A picked image is stored as theme "image", which SoftKeyboard reads from the "setting"
	 * preferences for every new view. A cancelled pick changes nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
			File image = new File(getFilesDir(), "background");
			try (InputStream in = getContentResolver().openInputStream(data.getData());
					OutputStream out = new FileOutputStream(image)) {
				byte[] buffer = new byte[8192];
				int read;
				while ((read = in.read(buffer)) != -1) {
					out.write(buffer, 0, read);
				}
				getSharedPreferences("setting", MODE_PRIVATE).edit()
						.putString("image_path", image.getAbsolutePath())
						.putString("background", "image").commit();
				SoftKeyboard.mInputView.setBackground(
						Drawable.createFromPath(image.getAbsolutePath()));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		finish();
	}
}
