package fenveTra.picturesEffetcsOverlay;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import java.io.File;
import java.io.FileOutputStream;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared steps of the tests: pictures, the saved age, touches and the next screen. */
class Outils_test {

	/** Grants what the screens ask for, so no permission screen comes between two screens. */
	static void fct_accorder_permissions() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_SETTINGS, Manifest.permission.WRITE_SECURE_SETTINGS);
	}

	/** Saves the age range as the age screen does; 0 saves none. */
	static void fct_age(int int_age) {
		Fonctions_files.int_everything = 0;
		if (int_age != 0) {
			Fonctions_files.fct_write_age_range(int_age, "PicturesEffectsOverlay", "age_range.txt");
		}
	}

	/** A PNG picture whose pixel (i, j) is couleurs[i * couleurs.length / w]: vertical bands. */
	static Uri fct_image(int w, int h, int... couleurs) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		for (int i = 0; i < w; i++) {
			for (int j = 0; j < h; j++) {
				bitmap.setPixel(i, j, couleurs[i * couleurs.length / w]);
			}
		}
		File file = File.createTempFile("image", ".png", RuntimeEnvironment.getApplication().getCacheDir());
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return Uri.fromFile(file);
	}

	static <T extends Activity> T fct_ouvrir(Class<T> classe, Uri uri, String effet) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), classe);
		intent.putExtra("uri_img", uri);
		intent.putExtra("effet", effet);
		return Robolectric.buildActivity(classe, intent).setup().get();
	}

	static Bitmap fct_bitmap(ImageView imageView) {
		return ((BitmapDrawable) imageView.getDrawable()).getBitmap();
	}

	static void fct_toucher(View view, float x, float y) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	/** Moves a seek bar and lets it go, as a finger does. */
	static void fct_glisser(Activity activity, int id, int progress) {
		SeekBar seekBar = activity.findViewById(id);
		seekBar.setProgress(progress);
		shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
	}

	static Intent fct_suivant(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}
}
