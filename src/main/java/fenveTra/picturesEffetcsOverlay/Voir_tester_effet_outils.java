package fenveTra.picturesEffetcsOverlay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.InputStream;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

/**
 * Tool screen. With the love tool (effet_outil_love) each touch on the picture stamps a red heart
 * centred on the touched point; the stamps add up until the screen is left, and the result can be
 * saved.
 */
public class Voir_tester_effet_outils extends Activity
{
	public static Activity Static_activity_voir_tester_effet_outils=null;

	private Bitmap bitmap_resultat;
	private InterstitialAd mInterstitialAd;

	public ImageView imageView1;
	public Button button_sauvegarder;
	public TextView label_information_sauvegarder;
	public Uri public_uri_img;
	public String effet;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_voir_tester);
		Static_activity_voir_tester_effet_outils=this;
		try { Settings.Static_activity_settings.finish(); } catch(Exception e) { }
		try { Couleurs.Static_activity_couleurs.finish(); } catch(Exception e) { }
		try { Fonctions_files.Static_activity_fonctions_files.finish(); } catch(Exception e) { }
		try { Voir_tester.Static_activity_voir_tester.finish(); } catch(Exception e) { }

		// As on the other effect screens, only the stored age ranges 2 and 3 get ads.
		int int_age_saved = Fonctions_files.fct_read_file_range_age(getString(R.string.app_location), getString(R.string.file_age_range));
		if((int_age_saved==2)||(int_age_saved==3))
		{
			MobileAds.initialize(this, getString(R.string.app_id_admob));
			((AdView) findViewById(R.id.adView)).loadAd(new AdRequest.Builder().build());
			mInterstitialAd = new InterstitialAd(this);
			mInterstitialAd.setAdUnitId(getString(R.string.code_admob_interstitial));
			mInterstitialAd.loadAd(new AdRequest.Builder().build());
		}
		else
		{
			((RelativeLayout) findViewById(R.id.layout_admob_adView)).removeView(findViewById(R.id.adView));
		}

		imageView1 = findViewById(R.id.imageView1);
		button_sauvegarder = findViewById(R.id.button_sauvegarder);
		label_information_sauvegarder = findViewById(R.id.label_information_sauvegarder);
		button_sauvegarder.setText(getString(R.string.button_sauvegarder));
		label_information_sauvegarder.setText(getString(R.string.textView_information_sauvegarder)+" "+getString(R.string.app_name));

		try
		{
			Intent intent = getIntent();
			public_uri_img = intent.getParcelableExtra("uri_img");
			effet = intent.getStringExtra("effet");
			// A mutable copy, so the stamps can be drawn on it.
			InputStream imageStream = getContentResolver().openInputStream(public_uri_img);
			bitmap_resultat = BitmapFactory.decodeStream(imageStream).copy(Bitmap.Config.ARGB_8888, true);
			imageStream.close();
			imageView1.setImageBitmap(bitmap_resultat);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		imageView1.setOnTouchListener(new View.OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event)
			{
				if (event.getAction() == MotionEvent.ACTION_DOWN && "effet_outil_love".equals(effet))
				{
					// The touched view point goes back to picture coordinates through the inverse
					// of the matrix the view draws the picture with.
					Matrix matrix_inverse = new Matrix();
					imageView1.getImageMatrix().invert(matrix_inverse);
					float[] point_touche = {event.getX(), event.getY()};
					matrix_inverse.mapPoints(point_touche);
					fct_dessiner_coeur(point_touche[0], point_touche[1]);
					imageView1.invalidate();
				}
				return true;
			}
		});

		button_sauvegarder.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// mInterstitialAd is null when ads are off; the save still runs.
				try { mInterstitialAd.show(); } catch(Exception e) { }
				// The save helper reads these two values, which only its own onCreate would set.
				Fonctions_save_image.str_app_name = getString(R.string.app_name);
				Fonctions_save_image.str_value_toast_sauvegarde_reussi = getString(R.string.toast_sauvegarde_reussi);
				Fonctions_save_image.fct_new_save_bitmap(Voir_tester_effet_outils.this, bitmap_resultat);
			}
		});
	}

	/**
	 * Fills a red heart a tenth of the picture's width across, centred on (x, y): two circles for
	 * the top and a triangle for the point.
	 */
	private void fct_dessiner_coeur(float x, float y)
	{
		float rayon = bitmap_resultat.getWidth()/40f;
		Canvas canvas_coeur = new Canvas(bitmap_resultat);
		Paint paint_coeur = new Paint();
		paint_coeur.setColor(Color.RED);
		canvas_coeur.drawCircle(x-rayon, y-rayon/2, rayon, paint_coeur);
		canvas_coeur.drawCircle(x+rayon, y-rayon/2, rayon, paint_coeur);
		Path path_pointe = new Path();
		path_pointe.moveTo(x-2*rayon, y-rayon/2);
		path_pointe.lineTo(x+2*rayon, y-rayon/2);
		path_pointe.lineTo(x, y+3*rayon/2);
		path_pointe.close();
		canvas_coeur.drawPath(path_pointe, paint_coeur);
	}

	/**
	 * Back returns to Effects with the picture under "imageUri", as on the other effect screens.
	 */
	private void fct_retour_effects()
	{
		Intent intent = new Intent(this, Effects.class);
		intent.putExtra("imageUri", public_uri_img);
		startActivity(intent);
		super.finish();
	}

	@Override
	public void onBackPressed()
	{
		fct_retour_effects();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			fct_retour_effects();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
