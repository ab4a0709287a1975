package fenveTra.picturesEffetcsOverlay;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PubliciteTest {

	boolean fct_banniere(Class<? extends Activity> classe, int int_age, Uri uri) {
		Outils_test.fct_age(int_age);
		Activity activity = Outils_test.fct_ouvrir(classe, uri, "effet_outil_love");
		return activity.findViewById(R.id.layout_admob_adView).findViewById(R.id.adView) != null;
	}

	@Test
	public void la_banniere_suit_l_age_enregistre() throws Exception {
		Uri uri = Outils_test.fct_image(20, 20, Color.GRAY);
		for (Class<? extends Activity> classe : new Class[] {Effects.class, Voir_tester_effet_outils.class}) {
			assertFalse(fct_banniere(classe, 1, uri));
			assertTrue(fct_banniere(classe, 2, uri));
		}
	}
}
