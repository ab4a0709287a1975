/*
 * Robolectric tests of the home screen: the browse button starts a chooser for any image and shows
 * the picked picture, the validate button starts Effects only after a picture has come back with
 * RESULT_OK, and the settings icon opens Settings asking it to stay. Each test builds a new
 * Acceuil after granting permissions.
 */
package fenveTra.picturesEffetcsOverlay;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AcceuilTest {

	Acceuil acceuil;

	@Before
	public void setUp() {
		// Granting first means the screens find the permissions already given, so the next started
		// intent is the one each test expects.
		Outils_test.fct_accorder_permissions();
		acceuil = Robolectric.buildActivity(Acceuil.class).setup().get();
	}

	@Test
	public void parcourir_montre_l_image_choisie() throws Exception {
		acceuil.findViewById(R.id.button_parcourir).performClick();
		// fct_suivant pops the next intent the activity started, or null if there is none.
		Intent chooser = Outils_test.fct_suivant(acceuil);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent get_content = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_GET_CONTENT, get_content.getAction());
		assertEquals("image/*", get_content.getType());

		Uri uri = Outils_test.fct_image(20, 10, Color.RED, Color.BLUE);
		// The result is matched to the chooser request and delivered as a successful pick of the
		// uri.
		shadowOf(acceuil).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
		// Robolectric's MediaStore hands back a blank bitmap that names the picture it was read from.
		ImageView imageView1 = acceuil.findViewById(R.id.imageView1);
		assertEquals(View.VISIBLE, imageView1.getVisibility());
		// Finding the uri in the bitmap's description shows that this picture was loaded, not just
		// any bitmap.
		assertTrue(shadowOf(Outils_test.fct_bitmap(imageView1)).getDescription().contains(uri.toString()));
	}

	@Test
	public void valider_ouvre_effects_une_fois_l_image_revenue() throws Exception {
		acceuil.findViewById(R.id.button_valider).performClick();
		// No picture has been chosen yet, so the click starts nothing.
		assertNull(Outils_test.fct_suivant(acceuil));
		// nor after a cancelled pick
		acceuil.onActivityResult(2, Activity.RESULT_CANCELED, null);
		acceuil.findViewById(R.id.button_valider).performClick();
		assertNull(Outils_test.fct_suivant(acceuil));

		Uri uri = Outils_test.fct_image(10, 10, Color.GREEN);
		acceuil.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(uri));
		acceuil.findViewById(R.id.button_valider).performClick();
		Intent effects = Outils_test.fct_suivant(acceuil);
		assertEquals(Effects.class.getName(), effects.getComponent().getClassName());
		// Effects receives the picture under "imageUri", not "uri_img".
		assertEquals(uri, effects.getParcelableExtra("imageUri"));
	}

	@Test
	public void parametre_revient_au_choix_de_l_age() {
		acceuil.findViewById(R.id.image_param).performClick();
		Intent settings = Outils_test.fct_suivant(acceuil);
		assertEquals(Settings.class.getName(), settings.getComponent().getClassName());
		// The default of 0 makes a missing extra fail the check.
		assertEquals(1, settings.getIntExtra("num_stay_page", 0));
	}
}
