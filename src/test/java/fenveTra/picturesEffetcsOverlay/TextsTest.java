package fenveTra.picturesEffetcsOverlay;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.ImageView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextsTest {

	Voir_tester_effet_texts texts;

	/**
	 * Leftmost column and pixel count of the text (what is not white), and how many of its pixels
	 * are not blue blended with the white picture.
	 */
	int[] fct_texte() {
		Bitmap bitmap = Outils_test.fct_bitmap((ImageView) texts.findViewById(R.id.imageView1));
		int gauche = bitmap.getWidth(), nombre = 0, autres = 0;
		for (int i = 0; i < bitmap.getWidth(); i++) {
			for (int j = 0; j < bitmap.getHeight(); j++) {
				if (bitmap.getPixel(i, j) != Color.WHITE) {
					gauche = Math.min(gauche, i);
					nombre++;
					int pixel = bitmap.getPixel(i, j);
					if (Color.blue(pixel) != 255 || Color.red(pixel) != Color.green(pixel)) autres++;
				}
			}
		}
		return new int[] {gauche, nombre, autres};
	}

	@Test
	public void titres_texte_saisi_fleches_et_couleur() throws Exception {
		Outils_test.fct_age(0);
		texts = Outils_test.fct_ouvrir(Voir_tester_effet_texts.class, Outils_test.fct_image(100, 100, Color.WHITE), "effet_texts");
		// the palette's fourth band is blue
		Outils_test.fct_toucher(texts.findViewById(R.id.image_couleur_bordure), 70, 20);
		texts.findViewById(R.id.text_heading_text_1).performClick();
		int[] love = fct_texte();
		assertTrue(love[1] > 0);
		assertEquals(0, love[2]);
		// a quarter of the way across, as the position starts at 0
		assertTrue(love[0] >= 25 && love[0] < 30);

		((EditText) texts.findViewById(R.id.text_your_text)).setText("WWWWW");
		texts.findViewById(R.id.button_your_text).performClick();
		int[] saisi = fct_texte();
		assertNotEquals(love[1], saisi[1]);
		assertEquals(0, saisi[2]);

		// one step right is a twentieth of the width
		texts.findViewById(R.id.button_arrow_right).performClick();
		assertEquals(saisi[0] + 5, fct_texte()[0]);
		texts.findViewById(R.id.button_agrandir).performClick();
		assertTrue(fct_texte()[1] > saisi[1]);

		texts.findViewById(R.id.button_sauvegarder).performClick();
		VoirTesterTest.fct_verifier_sauvegarde("FenveTra-");
	}
}
