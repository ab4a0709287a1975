/*
 * Test of the squares screen on a 16 x 8 picture whose columns alternate black and grey 200. After
 * each slider move it reads the grey level in row 4 and checks it against the averages.
 */
package fenveTra.picturesEffetcsOverlay;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SquaresTest {

	Voir_tester_effet_squares squares;

	/**
	 * Asserts the pixel is grey (red equals green) and returns its level.
	 */
	int fct_gris(int i) {
		Bitmap bitmap = Outils_test.fct_bitmap((ImageView) squares.findViewById(R.id.imageView1));
		assertEquals(Color.green(bitmap.getPixel(i, 4)), Color.red(bitmap.getPixel(i, 4)));
		return Color.red(bitmap.getPixel(i, 4));
	}

	@Test
	public void les_curseurs_redessinent_les_rectangles() throws Exception {
		Outils_test.fct_age(0);
		// columns alternately black and grey 200, 16 x 8
		int noir = Color.BLACK, gris = Color.rgb(200, 200, 200);
		squares = Outils_test.fct_ouvrir(Voir_tester_effet_squares.class,
				Outils_test.fct_image(16, 8, noir, gris, noir, gris, noir, gris, noir, gris, noir, gris, noir, gris, noir, gris,
						noir, gris),
				"effet_squares_1");
		// at first 8 rectangles across, 2 columns each (average 100), moved halfway (progress 5)
		assertEquals(50, fct_gris(0));
		// Each rectangle averages (0 + 200) / 2 = 100. Halfway moves black from 0 to 50 and grey
		// from 200 to 150.
		assertEquals(150, fct_gris(1));
		// progress 10 reaches the average
		Outils_test.fct_glisser(squares, R.id.seekBar1, 10);
		assertEquals(100, fct_gris(0));
		// At progress 10 both columns reach the average, 100.
		assertEquals(100, fct_gris(1));
		// 3 rectangles across: columns 0-4 average 80, columns 5-9 average 120
		Outils_test.fct_glisser(squares, R.id.seekBar3, 0);
		assertEquals(80, fct_gris(1));
		// With progress 0, columns 0 to 4 are black, grey, black, grey, black, so 400 / 5 = 80.
		// Columns 5 to 9 are grey, black, grey, black, grey, so 600 / 5 = 120.
		assertEquals(120, fct_gris(6));

		squares.findViewById(R.id.button_sauvegarder).performClick();
		// The save must write a file whose name is one word followed by '-'.
		VoirTesterTest.fct_verifier_sauvegarde("\\w+-");
	}
}
