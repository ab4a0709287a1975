/*
 * One test of the colour screen with real graphics. A touch on the palette picks that band's
 * colour and shows it as the sample view's background. Continue starts Voir_tester with the
 * incoming uri, effect name and detection value, plus the picked colour as three 0 to 255
 * components.
 */
package fenveTra.picturesEffetcsOverlay;

import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CouleursTest {

	@Test
	public void toucher_choisit_la_couleur_puis_voir_tester() {
		// Age 0 resets Fonctions_files.int_everything and writes no age file.
		Outils_test.fct_age(0);
		Uri uri = Uri.parse("file:///image.png");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Couleurs.class).putExtra("uri_img", uri)
				.putExtra("effet", "effet_dessin_2_couleur").putExtra("int_valeur_detection_dessin", 40);
		Couleurs couleurs = Robolectric.buildActivity(Couleurs.class, intent).setup().get();
		View palette = couleurs.findViewById(R.id.imageView_couleurs);
		View montre = couleurs.findViewById(R.id.text_show_color_in_background);

		// the palette's third band is green
		Outils_test.fct_toucher(palette, 50, 20);
		assertEquals(Color.GREEN, ((ColorDrawable) montre.getBackground()).getColor());
		// a touch outside the palette is ignored
		Outils_test.fct_toucher(palette, palette.getWidth() + 5, 20);
		assertEquals(Color.GREEN, ((ColorDrawable) montre.getBackground()).getColor());

		couleurs.findViewById(R.id.button_continuer_couleurs).performClick();
		Intent suivant = Outils_test.fct_suivant(couleurs);
		assertEquals(Voir_tester.class.getName(), suivant.getComponent().getClassName());
		assertEquals(uri, suivant.getParcelableExtra("uri_img"));
		assertEquals("effet_dessin_2_couleur", suivant.getStringExtra("effet"));
		assertEquals(40, suivant.getIntExtra("int_valeur_detection_dessin", 0));
		// The -1 defaults make a missing component fail. Green splits into red 0, green 255 and
		// blue 0.
		assertEquals(0, suivant.getIntExtra("couleur_rouge_dessin", -1));
		assertEquals(255, suivant.getIntExtra("couleur_vert_dessin", -1));
		assertEquals(0, suivant.getIntExtra("couleur_bleu_dessin", -1));
	}
}
