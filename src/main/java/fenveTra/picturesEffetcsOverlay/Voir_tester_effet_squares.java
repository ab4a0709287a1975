/*
 * Applies a grid-of-squares tint to a picture received by URI and lets the user save the result.
 * onCreate decodes the image, may scale it down using total RAM read from /proc/meminfo, and
 * stores that base in bitmap_ram_memory. fct_graffiti_1 runs on first display and after each seek
 * bar release. It recopies the base into bitmap_copy and bitmap_copy_2, averages each grid cell
 * from bitmap_copy, and has fct_set_couleur pull that cell's pixels in bitmap_copy_2 toward the
 * average. The save button shows an interstitial, then writes bitmap_copy_2 as a JPEG in an
 * app-named folder on external storage and as a PNG in app-private storage. Ads are set up only
 * for saved age ranges 2 and 3, and back navigation returns to Effects with the same URI.
 */
package fenveTra.picturesEffetcsOverlay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Voir_tester_effet_squares extends Activity {
	/**
	 * Holds this activity once it is created, the same kind of static reference that onCreate uses
	 * to finish the other screens.
	 */
	public static Activity Static_activity_voir_tester_effet_squares = null;
	/**
	 * Counts interstitial reloads made after a load failure; the failure handler and its polling
	 * thread stop issuing loads once it reaches 3.
	 */
	int int_interstitial = 0;
	public String str_value_toast_sauvegarde_reussi;

	private InterstitialAd mInterstitialAd;
	private AdView mAdView;
	RelativeLayout layout_admob_adView_banner;

	/**
	 * Bitmap decoded straight from the URI; only used to build bitmap_ram_memory.
	 */
	private Bitmap bitmap_img;
	/**
	 * Base image for every effect pass, either a mutable full-size copy or a scaled-down version;
	 * fct_charger_img rebuilds both working bitmaps from it.
	 */
	private Bitmap bitmap_ram_memory;
	/**
	 * Read-only source during a pass: cell averages and per-pixel inputs are both taken from here.
	 */
	private Bitmap bitmap_copy;
	/**
	 * Output of a pass, shown in imageView1 and written to disk by fct_sauvegarder_bitmap.
	 */
	private Bitmap bitmap_copy_2;
	private Bitmap bitmap_copy_3;
	private Bitmap bitmap_calque_graffiti;
	
	int int_red_i_bitmap_4;
	int int_green_i_bitmap_4;
	int int_blue_i_bitmap_4;
	
	/**
	 * Average colour of the current cell, set just before fct_set_couleur is called and zeroed
	 * right after.
	 */
	private int color_r, color_g, color_b;

	public Uri public_uri_img;

	public ImageView imageView1;
	public Button button_sauvegarder;
	public TextView label_information_sauvegarder;
	
	String str_app_name="";
	
	public int ecran_height;
	public int ecran_width;
	public String effet;
	/**
	 * Effect strength: fct_set_couleur moves each channel by (gap/10)*this value, so red 200
	 * toward an average of 100 at strength 5 becomes 200-(100/10)*5 = 150.
	 */
	public int int_effet_progress=5;
	/**
	 * Seek bar values; fct_graffiti_1 is always called with value+3, so the defaults give 1+3 = 4
	 * rows and 5+3 = 8 columns.
	 */
	public int int_effet_nombre_horizontal=5;
	public int int_effet_nombre_vertical=1;
	
	private SeekBar seekBar1;
	private SeekBar seekBar2;
	private SeekBar seekBar3;
	LinearLayout linear_1;
	LinearLayout linear_2;
	LinearLayout linear_3;
	
	public long long_total_memory;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		try {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
			
			setContentView(R.layout.activity_voir_tester_effet_squares_min_api_3);

			} else {
				setContentView(R.layout.activity_voir_tester_effet_squares_min_api_3);
			}
		} catch(Exception e) {
			
		}

		// _______________Static_activity______________
		Static_activity_voir_tester_effet_squares = this;
		try {
			Settings.Static_activity_settings.finish();
		} catch (Exception e) {

		}
		try {
			Couleurs.Static_activity_couleurs.finish();
		} catch (Exception e) {

		}

		try {
			Fonctions_files.Static_activity_fonctions_files.finish();
		} catch (Exception e) {

		}

		try {
			Voir_tester_effet_outils.Static_activity_voir_tester_effet_outils.finish();
		} catch (Exception e) {

		}
		try {
			Voir_tester.Static_activity_voir_tester.finish();
		} catch (Exception e) {

		}

		// ______AdMob---------------
		String str_app_location = this.getString(R.string.app_location);
		String str_file_age_range = this.getString(R.string.file_age_range);

		int int_age_saved = Fonctions_files.fct_read_file_range_age(
				str_app_location, str_file_age_range);
		// Ads are requested only when the stored age range is 2 or 3; any other value removes the
		// banner view from its layout instead.
		if (int_age_saved == 2 || int_age_saved == 3) {

			String str_value_app_id_admob = this
					.getString(R.string.app_id_admob);
			String str_value_code_admob_banner = this
					.getString(R.string.code_admob_banner);
			String str_value_code_admob_interstitial = this
					.getString(R.string.code_admob_interstitial);
			try {

				MobileAds.initialize(this, str_value_app_id_admob);
				AdView adView = new AdView(this);
				adView.setAdSize(AdSize.BANNER);
				adView.setAdUnitId(str_value_code_admob_banner);

				mAdView = findViewById(R.id.adView);
				AdRequest adRequest = new AdRequest.Builder().build();
				mAdView.loadAd(adRequest);

			} catch (Exception e) {
				e.printStackTrace();
			}

			MobileAds.initialize(this, str_value_app_id_admob);

			mInterstitialAd = new InterstitialAd(this);

			mInterstitialAd.setAdUnitId(str_value_code_admob_interstitial); // Pub_id

			AdRequest adRequest = new AdRequest.Builder().build();

			// Load ads into Interstitial Ads
			mInterstitialAd.loadAd(adRequest);

			mInterstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {

				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					// The first failure triggers one immediate reload before the polling thread is
					// started.
					if (int_interstitial < 3) {
						mInterstitialAd
								.loadAd(new AdRequest.Builder().build());
						int_interstitial++;
					}

					// Polls every 100 ms until the extra loads are spent or the screen is
					// finishing. int_interstitial is never reset, so at most three extra loads
					// are sent over this activity's life, however many failures occur.
					final Thread thread_failed_interstitial = new Thread() {

						@Override
						public void run() {
							while (!isInterrupted() && int_interstitial < 3 && !isFinishing()) {
								try {
									Thread.sleep(100);
									runOnUiThread(new Runnable() {

										@Override
										public void run() {
											runOnUiThread(new Runnable() {

												@Override
												public void run() {
													if (int_interstitial < 3) {
														mInterstitialAd
																.loadAd(new AdRequest.Builder()
																		.build());
														int_interstitial++;
													}
												}
											});

										}

									});

								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						}

					};

					thread_failed_interstitial.start();

				}

				@Override
				public void onAdOpened() {
				}

				public void onAdClicked() {
				}

				@Override
				public void onAdLeftApplication() {
				}

				@Override
				public void onAdClosed() {

					// Requests a new interstitial after one closes, so a later save has an ad to
					// show.
					mInterstitialAd.loadAd(new AdRequest.Builder().build());
				}
			});

		} else {
			mAdView = findViewById(R.id.adView);

			layout_admob_adView_banner = findViewById(R.id.layout_admob_adView);
			layout_admob_adView_banner.removeView(mAdView);
		}

		// ---------------------------------------

		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		ecran_height = displayMetrics.heightPixels;
		ecran_width = displayMetrics.widthPixels;

		imageView1 = this.findViewById(R.id.imageView1);

		
		button_sauvegarder = this.findViewById(R.id.button_sauvegarder);
		label_information_sauvegarder = this.findViewById(R.id.label_information_sauvegarder);

		linear_1 = this.findViewById(R.id.linear_1);
		linear_2 = this.findViewById(R.id.linear_2);
		linear_3 = this.findViewById(R.id.linear_3);		
		
		seekBar1 = this.findViewById(R.id.seekBar1);
		seekBar2 = this.findViewById(R.id.seekBar2);
		seekBar3 = this.findViewById(R.id.seekBar3);
		
		
		// Progress is set before the listeners are attached, so these initial values do not reach
		// the change callbacks.
		seekBar1.setProgress(int_effet_progress);
		seekBar2.setProgress(int_effet_nombre_vertical);
		seekBar3.setProgress(int_effet_nombre_horizontal);
		
		seekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// The effect is recomputed only when the thumb is released, because a pass reads
				// and writes every pixel; onProgressChanged only records the value.
				fct_graffiti_1(int_effet_nombre_vertical+3, int_effet_nombre_horizontal+3);
				
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				int_effet_progress = progress;
			}
		});		
		
		seekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				fct_graffiti_1(int_effet_nombre_vertical+3, int_effet_nombre_horizontal+3);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				int_effet_nombre_vertical = progress;
			}
		});			

		seekBar3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				fct_graffiti_1(int_effet_nombre_vertical+3, int_effet_nombre_horizontal+3);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				int_effet_nombre_horizontal = progress;
			}
		});	
		
		
		
		
		// ---------Button_sauvegarder-----------
		button_sauvegarder.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The ad is shown first and the save runs right after in the same click; any
				// exception from show() is swallowed.
				fct_afficher_interstitial();
				fct_sauvegarder_bitmap();

			}
		});
		// ****************************

		String str_value_button_sauvegarder = this
				.getString(R.string.button_sauvegarder);
		String str_value_textView_information_sauvegarder = this
				.getString(R.string.textView_information_sauvegarder);
		// Kept in a field because fct_sauvegarder_bitmap shows it after a successful write.
		str_value_toast_sauvegarde_reussi = this
				.getString(R.string.toast_sauvegarde_reussi);

		button_sauvegarder.setText(str_value_button_sauvegarder);
		
		str_app_name = this.getString(R.string.app_name);
		label_information_sauvegarder.setText(str_value_textView_information_sauvegarder + " " + str_app_name);


		try {
			Intent intent = getIntent();
		    Bundle extras = intent.getExtras();
		  
		    // The image URI is required: decoding below opens it, and a missing file is only
		    // logged via the FileNotFoundException catch.
		    public_uri_img  = intent.getParcelableExtra("uri_img");
			if(extras.containsKey("effet")) {
				effet = intent.getStringExtra("effet");
			}

		    
		    try {
		    	
		      // total RAM read from the first line of /proc/meminfo
		      RandomAccessFile reader = new RandomAccessFile("/proc/meminfo", "r");
		      String load = reader.readLine();

		      Pattern p = Pattern.compile("(\\d+)");
		      Matcher m = p.matcher(load);
		      String value = "";
		      while (m.find()) {
		        value = m.group(1);
		      }
		      reader.close();
		      double totRam = Double.parseDouble(value);
		      long_total_memory = (long) totRam;
		      
		    } catch (IOException ex) {
		      ex.printStackTrace();
		    }
		    
			
			// Charge le bitmap d'après l'uri
			InputStream imageStream = getContentResolver().openInputStream(public_uri_img);
			bitmap_img = BitmapFactory
					.decodeStream(imageStream);
			try {
				imageStream.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		
			
			int int_nbr_pixel_img = bitmap_img.getWidth()*bitmap_img.getHeight();
			// Integer division of pixel count by total RAM: 4000x3000 = 12,000,000 pixels over
			// 3,887,560 gives 3 (not 3.08) before it becomes a float.
			float float_facteur_memory = (int_nbr_pixel_img/(int)long_total_memory);
			float float_facteur_memory_voulu=0.6f;

			// Small images give 0, so the ratio is recomputed with ten times the pixels and a
			// target of 3.0: 1600x1250 gives 20,000,000/3,887,560 = 5.
			if((int)float_facteur_memory ==0) {
				float_facteur_memory = (int_nbr_pixel_img*10/(int)long_total_memory);
				float_facteur_memory_voulu=3.0f;
			}
			
			try {
				// The two conditions are complementary, so exactly one assignment runs: a mutable
				// ARGB_8888 copy at or under the target, otherwise a scale by target/factor.
				if(!(float_facteur_memory > float_facteur_memory_voulu)) {
					bitmap_ram_memory = bitmap_img.copy( Bitmap.Config.ARGB_8888 , true);
				}
				if(float_facteur_memory > float_facteur_memory_voulu) {
					// With factor 3 and target 0.6 each side is scaled by 0.2, so 4000x3000
					// becomes 800x600; with factor 5 and target 3.0, 1600x1250 becomes 960x750.
					bitmap_ram_memory = Bitmap.createScaledBitmap(bitmap_img, (int) ((bitmap_img.getWidth()*float_facteur_memory_voulu)/float_facteur_memory), (int) ((bitmap_img.getHeight()*float_facteur_memory_voulu)/float_facteur_memory),false);
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
			
			
		    // Two separate copies keep reading and writing apart, so cell averages never see
		    // pixels already tinted in the same pass.
		    bitmap_copy = bitmap_ram_memory.copy(
					Bitmap.Config.ARGB_8888, true);
		    bitmap_copy_2 = bitmap_ram_memory.copy(
					Bitmap.Config.ARGB_8888, true);
		    
		    imageView1.setImageBitmap(bitmap_copy);
			// First render uses the defaults: 4 rows by 8 columns at strength 5.
			fct_graffiti_1(int_effet_nombre_vertical+3, int_effet_nombre_horizontal+3);
			
		
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

	}

	
	/**
	 * Resets both working bitmaps from the base, so each pass starts from the unmodified image and
	 * effects never pile up across seek bar changes.
	 */
	public void fct_charger_img() {
		bitmap_copy = bitmap_ram_memory.copy(
				Bitmap.Config.ARGB_8888, true);
		bitmap_copy_2 = bitmap_ram_memory.copy(
				Bitmap.Config.ARGB_8888, true);		
	}
	
	
	/**
	 * Splits the image into rows by columns cells, averages each cell's RGB from bitmap_copy, then
	 * tints that cell in bitmap_copy_2 and displays the result. Cell size is floored: 800 wide
	 * over 8 columns gives 100, 600 high over 4 rows gives 150, and leftover edge pixels are
	 * handled by fct_set_couleur.
	 */
	public void fct_graffiti_1(int int_nombre_rectangle_dans_height, int int_nombre_rectangle_dans_width){
		fct_charger_img();
		int color_bitmap_4_pixel;
		int int_somme_red=0;
		int int_somme_green=0;
		int int_somme_blue=0;
		int int_red_i_bitmap_4;
		int int_green_i_bitmap_4;
		int int_blue_i_bitmap_4;
		int int_taille_width_rectangle;
		int int_taille_height_rectangle;
		int int_last_j=0;

		int width_bitmap = bitmap_copy_2.getWidth();
		int height_bitmap = bitmap_copy_2.getHeight();
		
		// A bitmap narrower or shorter than the requested count gives a cell size of 0, which
		// makes the averaging division below throw ArithmeticException.
		int_taille_width_rectangle = (width_bitmap/int_nombre_rectangle_dans_width);
		int_taille_height_rectangle = (height_bitmap/int_nombre_rectangle_dans_height);
		
		for(int j_rectangle=0; j_rectangle < int_nombre_rectangle_dans_height; j_rectangle++) {
			for(int i_rectangle=0; i_rectangle < int_nombre_rectangle_dans_width; i_rectangle++) {
				
				// average colour of the current rectangle
				for(int i=0; i<int_taille_width_rectangle; i++) {
					for(int j=0; j<int_taille_height_rectangle; j++) {
						color_bitmap_4_pixel = bitmap_copy.getPixel(
								(i_rectangle*int_taille_width_rectangle)+i, 
								(j_rectangle*int_taille_height_rectangle)+j);
						
						int_red_i_bitmap_4 = Color.red(color_bitmap_4_pixel);
						int_green_i_bitmap_4 = Color.green(color_bitmap_4_pixel);
						int_blue_i_bitmap_4 = Color.blue(color_bitmap_4_pixel);

						int_somme_red=(int_somme_red + int_red_i_bitmap_4);
						int_somme_green=(int_somme_green + int_green_i_bitmap_4);
						int_somme_blue=(int_somme_blue + int_blue_i_bitmap_4);
					}
				}
				
				// Truncating average: a red sum of 1,500,000 over a 100x150 cell gives 100.
				color_r = (int_somme_red/(int_taille_width_rectangle*int_taille_height_rectangle));
				color_g = (int_somme_green/(int_taille_width_rectangle*int_taille_height_rectangle));
				color_b = (int_somme_blue/(int_taille_width_rectangle*int_taille_height_rectangle));

				int_somme_red=0;
				int_somme_green=0;
				int_somme_blue=0;	
				
				
				// Rectangle passed as left, top, right, bottom; int_last_j is the top edge of the
				// current row.
				fct_set_couleur(i_rectangle*int_taille_width_rectangle, 
						int_last_j, 
						(i_rectangle*int_taille_width_rectangle)
						+int_taille_width_rectangle, 
								int_last_j
								+int_taille_height_rectangle, 
								color_r, 
								color_g, 
								color_b);
				
				color_r = 0;
				color_g = 0;
				color_b = 0;
				int_somme_red=0;
				int_somme_green=0;
				int_somme_blue=0;	
				
				
				// After the last column of a row, the top edge moves down one cell height, so
				// int_last_j always equals j_rectangle times the cell height.
				if(i_rectangle == int_nombre_rectangle_dans_width-1) {
					int_last_j=int_last_j + int_taille_height_rectangle;
				}
			}
			
		}
		imageView1.setImageBitmap(bitmap_copy_2);
	}
	
	
	/**
	 * Tints the pixels in [int_debut_i, int_fin_i) x [int_debut_j, int_fin_j), reading from
	 * bitmap_copy and writing to bitmap_copy_2. First clamps the end to the bitmap edge, then
	 * stretches a final cell to that edge.
	 */
	public void fct_set_couleur(int int_debut_i, 
			int int_debut_j, 
			int int_fin_i, 
			int int_fin_j, 
			int couleur_rouge, 
			int couleur_verte, 
			int couleur_bleu) {

		if(int_fin_i>bitmap_copy.getWidth()) {
			int_fin_i=bitmap_copy.getWidth();
		}
		if(int_fin_j>bitmap_copy.getHeight()) {
			int_fin_j=bitmap_copy.getHeight();
		}		
		
		// the last rectangle of a row or column stretches to the bitmap edge
		if(int_fin_i*2-int_debut_i>bitmap_copy.getWidth()) {
			int_fin_i=bitmap_copy.getWidth();
		}
		if(int_fin_j*2-int_debut_j>bitmap_copy.getHeight()) {
			int_fin_j=bitmap_copy.getHeight();
		}
		

		for (int i = int_debut_i; i < int_fin_i; i++) {
			for (int j = int_debut_j; j < int_fin_j; j++) {
				// ---Base espace colorimétrique RVB-----

				int int_red_i = 0;
				int int_green_i = 0;
				int int_blue_i = 0;
				int color_bitmap_4_pixel = bitmap_copy.getPixel(i, j);
				int_red_i = Color.red(color_bitmap_4_pixel);
				int_green_i = Color.green(color_bitmap_4_pixel);
				int_blue_i = Color.blue(color_bitmap_4_pixel);
				
				int couleur_rouge_suite=0;
				int couleur_verte_suite=0;
				int couleur_bleu_suite=0;

				// Each channel moves toward the cell average; the gap is divided by 10 before
				// scaling, so gaps under 10 give no change. Equal values take the addition branch
				// with 0.
				if(int_red_i > couleur_rouge) {
					couleur_rouge_suite = fct_color_soustraction(int_red_i, ((int_red_i-couleur_rouge)/10)*int_effet_progress);
				} else if(int_red_i <= couleur_rouge) {
					couleur_rouge_suite = fct_color_addition(int_red_i, ((couleur_rouge-int_red_i)/10)*int_effet_progress);
				}
				
				if(int_green_i > couleur_verte) {
					couleur_verte_suite = fct_color_soustraction(int_green_i, ((int_green_i-couleur_verte)/10)*int_effet_progress);
				} else if(int_green_i <= couleur_verte) { 
					couleur_verte_suite = fct_color_addition(int_green_i, ((couleur_verte-int_green_i)/10)*int_effet_progress);
				}				
				
				if(int_blue_i > couleur_bleu) {
					couleur_bleu_suite = fct_color_soustraction(int_blue_i, ((int_blue_i-couleur_bleu)/10)*int_effet_progress);
				} else if(int_blue_i <= couleur_bleu) {
					couleur_bleu_suite = fct_color_addition(int_blue_i, ((couleur_bleu-int_blue_i)/10)*int_effet_progress);
				}

				
				// Only bitmap_copy_2 is written, so later cells still read original values from
				// bitmap_copy.
				bitmap_copy_2.setPixel(i,j, Color.rgb(couleur_rouge_suite, couleur_verte_suite, couleur_bleu_suite));
			}
		}
	}
	
    /**
     * Adds the full amount if the result stays at or under 255, otherwise half of it (integer
     * halving, so floor changes nothing). If even that overflows the channel is unchanged: 200+80
     * gives 240, while 240+60 stays 240.
     */
    public int fct_color_addition(int int_color, int int_valeur_ajoutee) {
    	if(int_color + int_valeur_ajoutee <=255) {
    		int_color = int_color + int_valeur_ajoutee;
    	} else if(int_color+(Math.floor(int_valeur_ajoutee/2))<=255) {
    		int_color = (int) (int_color + Math.floor(int_valeur_ajoutee/2));
    	}
		return int_color;     	
    }
    /**
     * Mirror of fct_color_addition toward 0: 50-80 falls back to 50-40 = 10, and 20-80 leaves 20
     * unchanged.
     */
    public int fct_color_soustraction(int int_color, int int_valeur_soustraite) {

    	if(int_color - int_valeur_soustraite >=0) {
    		   int_color = int_color - int_valeur_soustraite;
    	} else if(int_color-(Math.floor(int_valeur_soustraite/2))>=0) {
    		   int_color = (int) (int_color - Math.floor(int_valeur_soustraite/2));
    	}
		return int_color;      	
    } 
	
	/**
	 * Saves the current output as a JPEG at quality 90 under external storage in a folder named
	 * after the app. The toast and the private copy only happen when the write and compress finish
	 * without an exception.
	 */
	public void fct_sauvegarder_bitmap(){

	    try {
	    	Bitmap bitmap_img_new_width_height_2 = Bitmap.createScaledBitmap(bitmap_copy_2, (bitmap_copy_2.getWidth()), (bitmap_copy_2.getHeight()), false);

	    	String root = Environment.getExternalStorageDirectory().toString();
	        File myDir = new File(root + "/"+str_app_name+"/");     
	        myDir.mkdirs();
	        
	    	String var_timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
	        // The timestamp has one-second resolution, so two saves in the same second share a
	        // name, and the existing file is deleted first.
	        String fname = "PicStudio-" + var_timestamp + ".jpg";

	        File file = new File (myDir, fname);

	        if (file.exists ()){
	        	file.delete (); 
	        }
	        Log.i("LOAD", root + fname);

	        try (FileOutputStream out = new FileOutputStream(file)) {

	             
	             bitmap_img_new_width_height_2.compress(Bitmap.CompressFormat.JPEG, 90, out);
	             
	             out.flush();
	             out.close();
	             
	             Toast.makeText(this, str_value_toast_sauvegarde_reussi, Toast.LENGTH_LONG).show();
	             
	             saveToInternalStorage(bitmap_img_new_width_height_2); 
	             

	        	} catch (Exception e) {

	        	         e.printStackTrace();

	        	}
	        
	        // Runs whether or not the write succeeded, so the file is handed to the media scanner
	        // and can show up in the gallery.
	        MediaScannerConnection.scanFile(this, new String[] { file.toString() }, null,
	             new MediaScannerConnection.OnScanCompletedListener() {
	        @Override
	        public void onScanCompleted(String path, Uri uri) {
	             Log.i("ExternalStorage", "Scanned " + path + ":");
	             Log.i("ExternalStorage", "-> uri=" + uri);
	        }
	   });
	    } catch (Exception e) {
	    	e.printStackTrace();
	    }

	}
	
	//____________________________
	private String saveToInternalStorage(Bitmap bitmapImage){
	    ContextWrapper cw = new ContextWrapper(getApplicationContext());
	    // app-private directory "imageDir"
	    File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
	    File mypath=new File(directory,"profile.jpg");

	    FileOutputStream fos = null;
	    try {           

	        fos = new FileOutputStream(mypath);

	   // Use the compress method on the BitMap object to write image to the OutputStream
	        bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
	    } catch (Exception e) {
	        e.printStackTrace();
	    } finally {
	        try {
	            fos.close();
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    }
	    return directory.getAbsolutePath();
	}

	
	/**
	 * Any exception thrown by show() is caught and ignored, so saving goes on regardless.
	 */
	public void fct_afficher_interstitial() {

		try {

			mInterstitialAd.show();
		} catch (Exception e) {

		}

	}

	/**
	 * Returns to Effects, passing the image URI back under the key "imageUri", and finishes this
	 * screen.
	 */
	@SuppressLint("NewApi")
	public void onBackPressed() {
		Intent intent = new Intent(Voir_tester_effet_squares.this, Effects.class);
		intent.putExtra("imageUri", public_uri_img);
		startActivity(intent);
		super.finish();
	}

	/**
	 * Handles the back key the same way as onBackPressed and returns true, consuming the event;
	 * other keys go to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			Intent intent = new Intent(Voir_tester_effet_squares.this, Effects.class);
			intent.putExtra("imageUri", public_uri_img);
			startActivity(intent);
			super.finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

}
