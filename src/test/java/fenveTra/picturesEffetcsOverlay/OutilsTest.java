/*
 * One test of the heart tool on a 60 x 60 grey picture. Touches are placed through the image
 * matrix, so they land on the intended picture pixels at any view scale. It checks that two hearts
 * both stay, that the save writes a file, and that back returns to Effects with the uri.
 */
package fenveTra.picturesEffetcsOverlay;

import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ImageView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OutilsTest {

	/**
	 * Grey differs from red, so each pixel read tells a stamp from the background.
	 */
	static final int GRIS = Color.rgb(90, 90, 90);

	/** Touches the view where it shows the picture's point (x, y). */
	void fct_toucher_image(ImageView imageView1, float x, float y) {
		float[] point = {x, y};
		// The forward matrix maps a picture point to the view, and the activity's listener applies
		// the inverse, so the stamp lands on (x, y).
		imageView1.getImageMatrix().mapPoints(point);
		Outils_test.fct_toucher(imageView1, point[0], point[1]);
	}

	@Test
	public void chaque_toucher_ajoute_un_coeur() throws Exception {
		Outils_test.fct_age(0);
		Uri uri = Outils_test.fct_image(60, 60, GRIS);
		Voir_tester_effet_outils outils = Outils_test.fct_ouvrir(Voir_tester_effet_outils.class, uri, "effet_outil_love");
		ImageView imageView1 = outils.findViewById(R.id.imageView1);
		fct_toucher_image(imageView1, 30, 30);
		Bitmap resultat = Outils_test.fct_bitmap(imageView1);
		assertEquals(Color.RED, resultat.getPixel(30, 30));
		assertEquals(GRIS, resultat.getPixel(0, 0));
		// a tenth of the width across: 6 pixels
		assertEquals(GRIS, resultat.getPixel(34, 30));
		assertEquals(GRIS, resultat.getPixel(15, 45));

		fct_toucher_image(imageView1, 15, 45);
		resultat = Outils_test.fct_bitmap(imageView1);
		assertEquals(Color.RED, resultat.getPixel(15, 45));
		// The first heart is still there: stamps build up on one bitmap.
		assertEquals(Color.RED, resultat.getPixel(30, 30));

		outils.findViewById(R.id.button_sauvegarder).performClick();
		// The save is checked against a file name starting with "FenveTra-".
		VoirTesterTest.fct_verifier_sauvegarde("FenveTra-");

		outils.onBackPressed();
		Intent effects = Outils_test.fct_suivant(outils);
		assertEquals(Effects.class.getName(), effects.getComponent().getClassName());
		// Back hands the picture to Effects under "imageUri".
		assertEquals(uri, effects.getParcelableExtra("imageUri"));
	}
}
