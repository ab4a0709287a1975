/*
 * Shows a photo with a jigsaw-puzzle effect drawn over it and saves the result as a JPEG. onCreate
 * reads the image URI and the effect key from the intent, then fct_ram_memory decodes the image
 * and scales it down against device RAM into bitmap_ram_memory. Each render in fct_puzzle_10_8
 * starts from fresh copies made by fct_charger_img, paints according to effet and shows
 * bitmap_resultat in imageView1. Touching the border palette stores a color in shared fields and
 * renders again. The save button shows an interstitial and then writes bitmap_resultat, and the
 * back key returns to Effects with the same URI.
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
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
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

/**
 * All state lives in fields: the decoded bitmaps, the picked colors and the ad objects. onCreate,
 * the touch listener, the render method and the save path all share them, so a render must not run
 * before fct_ram_memory has set the working image.
 */
public class Voir_tester_effet_puzzles_10_8 extends Activity {
 
/////
public static Activity Static_activity_voir_tester_effet_puzzles = null;
    
	 /**
	  * Full-size bitmap decoded from the intent's image URI; it is only read to build the scaled
	  * working copy and is never drawn on.
	  */
	 private Bitmap bitmap_img; 
	 
	 /**
	  * Effect key from the intent extra "effet". fct_puzzle_10_8 compares it with two literal
	  * keys, and any other non-null value shows the image unchanged; a null value makes the render
	  * throw at the first comparison.
	  */
	 public String effet;
	 
	 /**
	  * Canvas that the piece effect paints on; fct_charger_img replaces it with a fresh mutable
	  * copy of bitmap_ram_memory at the start of every render.
	  */
	 private Bitmap bitmap_copy;
	 /**
	  * Working image, either an exact copy of the photo or a downscaled one chosen by
	  * fct_ram_memory. Every render copies from it and none modifies it, so repeated renders do
	  * not accumulate earlier colors.
	  */
	 private Bitmap bitmap_ram_memory;
	 /**
	  * Bitmap shown in imageView1 and written by the save button; after the piece effect it refers
	  * to the same object as bitmap_copy.
	  */
	 private Bitmap bitmap_resultat;

	 
		public ImageView imageView1;
		
		/**
		 * Piece views hidden in onCreate; the effect itself is rendered into imageView1 as one
		 * composed bitmap.
		 */
		ImageView imageView_morceau_x;
		ImageView imageView_morceau_y;
		ImageView imageView_morceau_z;


		
		//admob
		private InterstitialAd mInterstitialAd;
		 /** The view to show the ad. */
	    private AdView mAdView;
	    RelativeLayout layout_admob_adView_banner;

		/**
		 * Number of extra interstitial loads made after failures, shared by the ad listener and
		 * its retry threads; no further retry load is made once it reaches 3.
		 */
		int int_interstitial = 0;
		
		LinearLayout linear_1;
		LinearLayout linear_2;
		LinearLayout linear_3;
		LinearLayout linear_4;
		ImageView image_couleur_bordure;
		ImageView image_couleur_bordure_picked;
		private SeekBar seekBar2;
		private SeekBar seekBar3;

		/**
		 * Border color components taken from the palette touch; they start at 0,0,0, so the first
		 * render in onCreate draws black borders until the user picks a color.
		 */
		private int int_color_r_bordure = 0;
		private int int_color_g_bordure = 0;
		private int int_color_b_bordure = 0;
		
		private int color_r_background = 0;
		private int color_g_background = 0;
		private int color_b_background = 0;
		
		ImageView image_couleur_background;
		ImageView image_couleur_background_picked;
		ImageView image_seekbar_2;
		ImageView image_seekbar_3;
		ImageView image_icone_couleur_background;
		
		public Button button_sauvegarder;
		public TextView label_information_sauvegarder;
		public String str_value_toast_sauvegarde_reussi;
		public int  ecran_width;
		public int ecran_height;


		/**
		 * Total RAM in kB, parsed from the first line of /proc/meminfo; it stays 0 if the file
		 * cannot be opened or read.
		 */
		public long long_total_memory;
		
		/**
		 * Image URI from the intent, kept so it can be passed back to Effects under the key
		 * "imageUri" when leaving this screen.
		 */
		public Uri public_uri_img;
		
		int int_old_image_width = 0;
		int int_old_image_height = 0;

		int int_new_image_width = 0;
		int int_new_image_height = 0;

		
		/**
		 * App name, used both in the save hint text and as the folder name that saved pictures go
		 * into.
		 */
		String str_app_name = "";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
         
      try {
          // The version check passes on any device that can run this code, since the constant is
          // API level 3.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
        	  setContentView(R.layout.activity_voir_tester_effet_puzzles_min_api_3);
          }
         } catch (Exception e) {}
      
      // Published in a static field so other screens can finish this one, the same way this screen
      // finishes them just below.
      Static_activity_voir_tester_effet_puzzles = this;

	         //fermer les activites existantes
			try {Settings.Static_activity_settings.finish();} catch (Exception e) {}
			// Each screen is finished inside its own try, so a null static reference for a screen
			// that was never opened throws, is ignored, and the remaining screens are still
			// closed.
			try {Couleurs.Static_activity_couleurs.finish();} catch (Exception e) {}
			try {Fonctions_files.Static_activity_fonctions_files.finish();} catch (Exception e) {}
			try {Voir_tester_effet_outils.Static_activity_voir_tester_effet_outils.finish();} catch (Exception e) {}
			try {Voir_tester.Static_activity_voir_tester.finish();} catch (Exception e) {}

			
	        //recuperer les valeurs
	  		String str_app_location = this.getString(R.string.app_location);
	  		String str_file_age_range = this.getString(R.string.file_age_range);
	  		// The saved age range decides the ad setup: values 2 and 3 load banner and
	  		// interstitial ads, and any other value removes the banner view from its layout.
	  		int int_age_saved = Fonctions_files.fct_read_file_range_age(str_app_location, str_file_age_range);
	  		        
	  		
	  		if (int_age_saved ==2 || int_age_saved==3){
	                  ////////////////////////////////
	  			//admob interstitial //
		////////////////////////////////
			String str_value_app_id_admob = this.getString(R.string.app_id_admob);
			// The app id and both ad unit codes come from string resources, so switching units
			// needs no code change here.
			String str_value_code_admob_banner = this.getString(R.string.code_admob_banner);
			String str_value_code_admob_interstitial = this.getString(R.string.code_admob_interstitial);
			
			  try {
					// Initialize the Mobile Ads SDK.
				    MobileAds.initialize(this, str_value_app_id_admob);
				    // Look up the AdView as a resource and load a request.
					AdView adView = new AdView(this);
					adView.setAdSize(AdSize.BANNER);
					adView.setAdUnitId(str_value_code_admob_banner);
		  			// The banner request is loaded into the AdView found in the layout by id.
		  			mAdView = findViewById(R.id.adView);
					AdRequest adRequest = new AdRequest.Builder().build();
					mAdView.loadAd(adRequest);
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			  //interstitial
		        MobileAds.initialize(this, str_value_app_id_admob);
					  	
		        // The interstitial is created once and reused: fct_afficher_interstitial shows it,
		        // and onAdClosed loads the next one.
		        mInterstitialAd = new InterstitialAd(this);
		        mInterstitialAd.setAdUnitId(str_value_code_admob_interstitial);
		        		
		        mInterstitialAd.loadAd(new AdRequest.Builder().build());
		        mInterstitialAd.setAdListener(new AdListener() {
	            	@Override
	                public void onAdLoaded() {
	                }
	            	
	            	@Override
	                public void onAdFailedToLoad(int errorCode) {
	            		  // Immediate retry on failure, counted against the same limit of three as
	            		  // the polling thread started below.
	            		  if(int_interstitial < 3){
	            			  mInterstitialAd.loadAd(new AdRequest.Builder().build());
	            			  int_interstitial++;
	            		  }
						  // After a failed load, this thread wakes every 100 ms. The shared counter
						  // caps the extra loads at three for the activity's lifetime; the thread
						  // ends once they are spent or the screen is finishing. Each new failure
						  // starts another such thread.
						  Thread thread_failed_interstitial = new Thread() {
							  @Override
							  public void run() {
							    while (!isInterrupted() && int_interstitial < 3 && !isFinishing()) {
							      try {
							        Thread.sleep(100);
							        // The outer runnable already runs on the UI thread, so the
							        // inner runOnUiThread executes its body at once. The counter
							        // is checked again there because several threads may have
							        // queued loads in the same interval.
							        runOnUiThread(new Runnable() {
							          @Override
							          public void run() {
							           runOnUiThread(new Runnable() {
											  @Override
									          public void run() {
					                        if(int_interstitial < 3){
										        	 mInterstitialAd.loadAd(new AdRequest.Builder().build());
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

	                @Override
	                public void onAdLeftApplication() {
	                }

	                public void onAdClicked() {
	                }

	                @Override
	                public void onAdClosed() {
	            		 // Reloading after each close gives the next save click a fresh ad to
	            		 // show.
	            		 mInterstitialAd.loadAd(new AdRequest.Builder().build());
	                }
	                
		        });
	  		} else{
	            // Without ads the banner is removed from its layout and mInterstitialAd stays
	            // null, so the show call made on save throws and the exception is ignored.
	            mAdView = findViewById(R.id.adView);
			    layout_admob_adView_banner = findViewById(R.id.layout_admob_adView);
			    layout_admob_adView_banner.removeView(mAdView);
	  		}
	          ////////////////////////////
	          //FIN admob interstitial  //
	  	////////////////////////////
      
    //recuperer grandeur ecran
  	  DisplayMetrics displayMetrics = new DisplayMetrics();
  	  // Screen size in pixels, stored in fields; the render sizes every mask from the image, not
  	  // from the screen.
  	  getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
  	  ecran_height = displayMetrics.heightPixels;
  	  ecran_width = displayMetrics.widthPixels;
      
      //initialisation des objets
      imageView1 = findViewById(R.id.imageView1);
      button_sauvegarder = findViewById(R.id.button_sauvegarder);
      label_information_sauvegarder = findViewById(R.id.label_information_sauvegarder);
      linear_1 = findViewById(R.id.linear_1);
      linear_2 = findViewById(R.id.linear_2);
      linear_3 = findViewById(R.id.linear_3);
      linear_4 = findViewById(R.id.linear_4);
      image_couleur_bordure = findViewById(R.id.image_couleur_bordure);
      image_couleur_bordure_picked = findViewById(R.id.image_couleur_bordure_picked);
      seekBar2 = findViewById(R.id.seekBar2);
      seekBar3 = findViewById(R.id.seekBar3);
      image_couleur_background = findViewById(R.id.image_couleur_background);
      image_couleur_background_picked = findViewById(R.id.image_couleur_background_picked);
      image_seekbar_2 = findViewById(R.id.image_seekbar_2);
      image_seekbar_3 = findViewById(R.id.image_seekbar_3);
      image_icone_couleur_background = findViewById(R.id.image_icone_couleur_background);
      imageView_morceau_x = findViewById(R.id.imageView_morceau_x);
      imageView_morceau_y = findViewById(R.id.imageView_morceau_y);
      imageView_morceau_z = findViewById(R.id.imageView_morceau_z);
      
      // The three piece views start hidden; the composed result in imageView1 is what the user
      // sees.
      imageView_morceau_x.setVisibility(View.GONE);
      imageView_morceau_y.setVisibility(View.GONE);
      imageView_morceau_z.setVisibility(View.GONE);
      
      // Both sliders start at 0 and snap back to 0 when released (see their listeners), so no
      // position is ever kept between touches.
      seekBar2.setProgress(0);
      seekBar3.setProgress(0);

      
    
    // The same off icon is shown next to both sliders and next to the background color control.
    Bitmap bitmap_icone_off = BitmapFactory.decodeResource(this.getResources(), R.drawable.icone_off);
    image_seekbar_2.setImageBitmap(bitmap_icone_off);
    image_seekbar_3.setImageBitmap(bitmap_icone_off);
    image_icone_couleur_background.setImageBitmap(bitmap_icone_off);
      
	try {
		// Get Information from Intent
	    Intent intent = getIntent();
	    Bundle extras = intent.getExtras();
	    // The URI is read without a check; fct_ram_memory reads it again from the intent on its
	    // own.
	    Uri uri_img = intent.getParcelableExtra( "uri_img" );
		public_uri_img = uri_img;

	    // If the intent carries no extras, getExtras returns null and this line throws; the catch
	    // then skips fct_ram_memory and leaves bitmap_ram_memory null.
	    if(extras.containsKey("effet")){
	    	effet = intent.getStringExtra("effet");
	    }
	    	// Decodes and scales the image before the first render; every render depends on
	    	// bitmap_ram_memory being set here.
	    	fct_ram_memory();
	} catch (Exception e) {
	}
	
    seekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
		 @Override
		 public void onProgressChanged(final SeekBar seekBar, int progress,boolean fromUser) {
		 }

		 @Override
		 public void onStartTrackingTouch(final SeekBar seekBar) {
		 }

		 @Override
		 public void onStopTrackingTouch(final SeekBar seekBar) {
		   // Resetting in onStopTrackingTouch makes the slider snap back as soon as the finger
		   // lifts; no value is read from it.
		   seekBar2.setProgress(0);
		 }
	});

    seekBar3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
		 @Override
		 public void onProgressChanged(final SeekBar seekBar, int progress,boolean fromUser) {
		 }

		 @Override
		 public void onStartTrackingTouch(final SeekBar seekBar) {
		 }

		 @Override
		 public void onStopTrackingTouch(final SeekBar seekBar) {
		   seekBar3.setProgress(0);
		 }
	});
  
    // The drawing cache gives a bitmap of the palette as drawn on screen, so touch coordinates map
    // directly to its pixels.
    image_couleur_bordure.setDrawingCacheEnabled(true);
    image_couleur_bordure.buildDrawingCache(true);
    image_couleur_bordure.setOnTouchListener(new View.OnTouchListener() {
        public boolean onTouch(View v, MotionEvent event) {
            // DOWN and MOVE both sample the palette, so dragging across it picks a new color and
            // re-renders the effect at each move event.
            if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_DOWN) {
                Bitmap bitmap_couleurs = image_couleur_bordure.getDrawingCache();
                int x = (int)event.getX();
                int y = (int)event.getY();
                // ignore touches dragged outside the color picker
                if (x < 0 || y < 0 || x >= bitmap_couleurs.getWidth() || y >= bitmap_couleurs.getHeight()) {
                    return true;
                }
                int pixel = bitmap_couleurs.getPixel(x, y);

                int_color_r_bordure = Color.red(pixel);
                int_color_g_bordure = Color.green(pixel);
                int_color_b_bordure = Color.blue(pixel);
	  		
                image_couleur_bordure_picked.setBackgroundColor(Color.rgb(int_color_r_bordure, int_color_g_bordure, int_color_b_bordure)); 
                // Re-renders the whole effect from the working copy on the UI thread; nothing
                // wraps this call, so a render that throws here is not caught.
                fct_puzzle_10_8(int_color_r_bordure, int_color_g_bordure, int_color_b_bordure);
            }
            return true;
        }
    });
    
    
    button_sauvegarder.setOnClickListener(new View.OnClickListener() {
          public void onClick(View view) {
  			// The interstitial is requested first, and the save runs right after the show call
  			// returns.
  			fct_afficher_interstitial();
        	  fct_sauvegarder_bitmap();
          }
      });
      
      
      
  		//recuperer les parametres de configuration
		String str_value_button_sauvegarder = this.getString(R.string.button_sauvegarder);
		String str_value_textView_information_sauvegarder = this.getString(R.string.textView_information_sauvegarder);
		str_value_toast_sauvegarde_reussi = this.getString(R.string.toast_sauvegarde_reussi);

		button_sauvegarder.setText(str_value_button_sauvegarder);
		str_app_name = this.getString(R.string.app_name);
		// The hint names the app, which is also the name of the folder the save writes into.
		label_information_sauvegarder.setText(str_value_textView_information_sauvegarder + " " + str_app_name);

		try {
			// First render with the default black border, wrapped in a try so that a missing image
			// or effect key leaves the view empty instead of ending the activity.
			fct_puzzle_10_8(int_color_r_bordure, int_color_g_bordure, int_color_b_bordure);
			} catch (Exception e) {}
}

	    
private void fct_ram_memory(){


	try {
		double totRam = 0;

	    RandomAccessFile reader = new RandomAccessFile("/proc/meminfo", "r");
	    // Only the first line is read; on Linux that is the MemTotal entry, given in kB.
	    String load = reader.readLine();

	    // Get the Number value from the string
	    Pattern p = Pattern.compile("(\\d+)");
	    Matcher m = p.matcher(load);
	    String value = "";
	    // The loop keeps the last run of digits in the line, which for a line like "MemTotal:  N
	    // kB" is N.
	    while (m.find()) {
	        value = m.group(1);
	    }
	    reader.close();

	    // If the line holds no digits, parseDouble throws NumberFormatException; that is not an
	    // IOException, so it reaches the catch in onCreate.
	    totRam = Double.parseDouble(value);

	    long_total_memory = (long) totRam;


	} catch (IOException ex) {
	    ex.printStackTrace();
	}

	//ram memory image
	Intent intent = getIntent();
    Bundle extras = intent.getExtras();
    Uri uri_img = intent.getParcelableExtra( "uri_img" );
    
	InputStream imageStream2 = null;
	try {
		// Failures here are only logged: a failed open or decode leaves bitmap_img null, and the
		// pixel count below then throws.
		imageStream2 = getContentResolver().openInputStream(uri_img);
	} catch (FileNotFoundException e) {
		e.printStackTrace();
	}
	bitmap_img = BitmapFactory.decodeStream(imageStream2);
	try {
		imageStream2.close();
	} catch (Exception e) {
		e.printStackTrace();
	}
	
	int int_nbr_pixel_img =bitmap_img.getWidth() * bitmap_img.getHeight();
	// Integer division: pixels divided by total kB, truncated before it becomes a float. Example:
	// 4000x3000 = 12,000,000 pixels with 2,000,000 kB gives 6, above the 0.4 target. A total of 0
	// throws ArithmeticException.
	float float_facteur_memory = int_nbr_pixel_img/(int)long_total_memory;
	float float_facteur_memory_voulu = (float) 0.4;
	
	//if image is smalll comparing to memory
	if((int)float_facteur_memory == 0){
		 // Small images truncate to 0, so the ratio is recomputed with ten times the pixels
		 // against a target of 1. Example: 1000x1000 with 2,000,000 kB gives 10,000,000 /
		 // 2,000,000 = 5, scaled by 1/5 to 200x200; 300x300 gives 0 and is copied unchanged.
		 float_facteur_memory = int_nbr_pixel_img*10/(int)long_total_memory;
		 float_facteur_memory_voulu = 1;
	}

	 try {
		 //PICTURE IS OK
		 if(float_facteur_memory <= float_facteur_memory_voulu){
     		 bitmap_ram_memory = bitmap_img.copy(Bitmap.Config.ARGB_8888, true);
		 }
		//RESIZE PICTURE TO SAVE RAM MEMORY SIZE
		 if(float_facteur_memory > float_facteur_memory_voulu){
	   		// Both sides are scaled by target/ratio, without filtering. For the 4000x3000 example,
	   		// 0.4/6 is about 0.0667, giving 266x200.
	   		bitmap_ram_memory = Bitmap.createScaledBitmap(bitmap_img, (int)(bitmap_img.getWidth()*float_facteur_memory_voulu/float_facteur_memory), (int)(bitmap_img.getHeight()*float_facteur_memory_voulu/float_facteur_memory), false);
	     }
	  }  catch (Exception e) {
		e.printStackTrace();
	 }

}

/**
 * Makes two mutable ARGB_8888 copies of the untouched working image, so each render starts clean
 * instead of drawing over the previous border color.
 */
public void fct_charger_img(){
	//copier l'image de travail
    bitmap_copy = bitmap_ram_memory.copy(Bitmap.Config.ARGB_8888, true);
    bitmap_resultat  = bitmap_ram_memory.copy(Bitmap.Config.ARGB_8888, true);
}

/**
 * Rebuilds the effect from scratch on every call. The body reads the int_color_*_bordure fields
 * rather than its parameters, and both callers pass those same fields, so the values match.
 */
public void fct_puzzle_10_8(int int_rouge_bordure, int int_vert_bordure, int int_bleu_bordure){
 	 
	///////////////////////////////////////////////
    ///   CHARGER IMAGE
	///////////////////////////////////////////////
	 fct_charger_img();

	 
	 // Masks are scaled to the working image size without filtering, so they line up pixel for
	 // pixel with bitmap_copy, and nearest sampling keeps pure white and fully transparent values
	 // exact for the tests below.
	 Bitmap bitmap_puzzle_10_8 = BitmapFactory.decodeResource(this.getResources(), R.drawable.puzzle_10_8);
	 bitmap_puzzle_10_8 = Bitmap.createScaledBitmap(bitmap_puzzle_10_8, bitmap_copy.getWidth(), bitmap_copy.getHeight(), false);
	 
	 // As the tests below read them, each piece mask is opaque white inside one piece, another
	 // opaque color on its outline, and transparent elsewhere.
	 Bitmap bitmap_puzzle_10_8_morceau_5 = BitmapFactory.decodeResource(this.getResources(), R.drawable.puzzle_10_8_morceau_5);
	 bitmap_puzzle_10_8_morceau_5 = Bitmap.createScaledBitmap(bitmap_puzzle_10_8_morceau_5, bitmap_copy.getWidth(), bitmap_copy.getHeight(), false);
			 
	 Bitmap bitmap_puzzle_10_8_morceau_13 = BitmapFactory.decodeResource(this.getResources(), R.drawable.puzzle_10_8_morceau_13);
	 bitmap_puzzle_10_8_morceau_13 = Bitmap.createScaledBitmap(bitmap_puzzle_10_8_morceau_13, bitmap_copy.getWidth(), bitmap_copy.getHeight(), false);

	 Bitmap bitmap_puzzle_10_8_morceau_27 = BitmapFactory.decodeResource(this.getResources(), R.drawable.puzzle_10_8_morceau_27);
	 bitmap_puzzle_10_8_morceau_27 = Bitmap.createScaledBitmap(bitmap_puzzle_10_8_morceau_27, bitmap_copy.getWidth(), bitmap_copy.getHeight(), false);

	 Bitmap bitmap_puzzle_10_8_morceau_34 = BitmapFactory.decodeResource(this.getResources(), R.drawable.puzzle_10_8_morceau_34);
	 bitmap_puzzle_10_8_morceau_34 = Bitmap.createScaledBitmap(bitmap_puzzle_10_8_morceau_34, bitmap_copy.getWidth(), bitmap_copy.getHeight(), false);

	 Bitmap bitmap_puzzle_10_8_morceau_50 = BitmapFactory.decodeResource(this.getResources(), R.drawable.puzzle_10_8_morceau_50);
	 bitmap_puzzle_10_8_morceau_50 = Bitmap.createScaledBitmap(bitmap_puzzle_10_8_morceau_50, bitmap_copy.getWidth(), bitmap_copy.getHeight(), false);

	 Bitmap bitmap_puzzle_10_8_morceau_79 = BitmapFactory.decodeResource(this.getResources(), R.drawable.puzzle_10_8_morceau_79);
	 bitmap_puzzle_10_8_morceau_79 = Bitmap.createScaledBitmap(bitmap_puzzle_10_8_morceau_79, bitmap_copy.getWidth(), bitmap_copy.getHeight(), false);

	 
		 	
			// Grid-only mode: every non-transparent pixel of the grid mask is painted in the
			// border color on bitmap_resultat, dropping the mask's own color, while transparent
			// mask pixels keep the photo.
			if(effet.equals("effet_puzzle_10_8")){
		 	 
		    for(int i = 0; i < bitmap_copy.getWidth(); i++)
		    {
		    	for(int j = 0; j < bitmap_copy.getHeight(); j++)
		  	    {
		    		int color_pixel_i_j_10_8 = bitmap_puzzle_10_8.getPixel(i, j);
		    		int red_pixel_i_j_10_8 = Color.red(color_pixel_i_j_10_8);
		    		int green_pixel_i_j_10_8 = Color.green(color_pixel_i_j_10_8);
		    		int blue_pixel_i_j_10_8 = Color.blue(color_pixel_i_j_10_8);
		    		int alpha_pixel_i_j_10_8 = Color.alpha(color_pixel_i_j_10_8);

		    		
		    		//BORDERS
		  			if(alpha_pixel_i_j_10_8 != 0){
		  				bitmap_resultat.setPixel(i, j, Color.rgb(int_color_r_bordure, int_color_g_bordure, int_color_b_bordure));
		  			}
		  	    }
		    }
		    
			} else if(effet.equals("effet_puzzle_10_8_morceaux_5_13_27_34_50_79")){
				
				
				// Stripe colors are two grays, 200 and 220 on every channel, alternating in
				// vertical bands ten pixels wide.
				int int_color_bg_red_1 = 200;
				int int_color_bg_red_2 = 220;
				
				int int_color_bg_green_1 = 200;
				int int_color_bg_green_2 = 220;
				
				int int_color_bg_blue_1 = 200;
				int int_color_bg_blue_2 = 220;

			    //////////////////////////////////////
			    //BACKGROUND ET NO MORCEAU 1  (5)
		    //////////////////////////////////////
			    for(int i = 0; i < bitmap_copy.getWidth(); i++)
			    {
			    	for(int j = 0; j < bitmap_copy.getHeight(); j++)
			  	    {
			    		int color_pixel_i_j = bitmap_puzzle_10_8_morceau_5.getPixel(i, j);
			    		int red_pixel_i_j = Color.red(color_pixel_i_j);
			    		int green_pixel_i_j = Color.green(color_pixel_i_j);
			    		int blue_pixel_i_j = Color.blue(color_pixel_i_j);
			    		int alpha_pixel_i_j = Color.alpha(color_pixel_i_j);

			    	    int color_pixel_i_j_2 = bitmap_copy.getPixel(i, j);
			    		int red_pixel_i_j_2 = Color.red(color_pixel_i_j_2);
			    		int green_pixel_i_j_2 = Color.green(color_pixel_i_j_2);
			    		int blue_pixel_i_j_2 = Color.blue(color_pixel_i_j_2);

			  	
			  			//NO MORCEAU 1  (5)
			  			if(alpha_pixel_i_j != 0 && red_pixel_i_j == 255 && green_pixel_i_j == 255 && blue_pixel_i_j == 255){
			  				bitmap_puzzle_10_8_morceau_5.setPixel(i, j, Color.rgb(red_pixel_i_j_2, green_pixel_i_j_2, blue_pixel_i_j_2));
			  			
			  				
				  			//BG1
			  				if((i/10)%2 == 0){
				  				bitmap_copy.setPixel(i, j, Color.rgb(int_color_bg_red_1, int_color_bg_green_1, int_color_bg_blue_1));
			  				}
			  				
				  			//BG2
			  				if((i/10)%2 == 1){
				  				bitmap_copy.setPixel(i, j, Color.rgb(int_color_bg_red_2, int_color_bg_green_2, int_color_bg_blue_2));
			  				}
			  				
			  				
			  			} else if(alpha_pixel_i_j != 0){ //BORDERS
			  				bitmap_copy.setPixel(i, j, Color.rgb(int_color_r_bordure, int_color_g_bordure, int_color_b_bordure));
			  			}
			  	
			  	    }
			    }
			    
			    //NO MORCEAU 2 (13)
			    for(int i = 0; i < bitmap_copy.getWidth(); i++)
			    {
			    	for(int j = 0; j < bitmap_copy.getHeight(); j++)
			  	    {
			    		int color_pixel_i_j = bitmap_puzzle_10_8_morceau_13.getPixel(i, j);
			    		int red_pixel_i_j = Color.red(color_pixel_i_j);
			    		int green_pixel_i_j = Color.green(color_pixel_i_j);
			    		int blue_pixel_i_j = Color.blue(color_pixel_i_j);
			    		int alpha_pixel_i_j = Color.alpha(color_pixel_i_j);
			    		
			    	    int color_pixel_i_j_2 = bitmap_copy.getPixel(i, j);
			    		int red_pixel_i_j_2 = Color.red(color_pixel_i_j_2);
			    		int green_pixel_i_j_2 = Color.green(color_pixel_i_j_2);
			    		int blue_pixel_i_j_2 = Color.blue(color_pixel_i_j_2);

			  			if(alpha_pixel_i_j != 0 && red_pixel_i_j == 255 && green_pixel_i_j == 255 && blue_pixel_i_j == 255){
			  				bitmap_puzzle_10_8_morceau_13.setPixel(i, j, Color.rgb(red_pixel_i_j_2, green_pixel_i_j_2, blue_pixel_i_j_2));
			  			
		  	
				  			//BG1
			  				if((i/10)%2 == 0){
				  				bitmap_copy.setPixel(i, j, Color.rgb(int_color_bg_red_1, int_color_bg_green_1, int_color_bg_blue_1));
			  				}
			  				
				  			//BG2
			  				if((i/10)%2 == 1){
				  				bitmap_copy.setPixel(i, j, Color.rgb(int_color_bg_red_2, int_color_bg_green_2, int_color_bg_blue_2));
			  				}
			  				
			  				
			  			} else if(alpha_pixel_i_j != 0){ //BORDERS
			  				bitmap_copy.setPixel(i, j, Color.rgb(int_color_r_bordure, int_color_g_bordure, int_color_b_bordure));
			  		    }
			  	
			  	    }
			    }

			    
			    //NO MORCEAU 3 (27)
			    for(int i = 0; i < bitmap_copy.getWidth(); i++)
			    {
			    	for(int j = 0; j < bitmap_copy.getHeight(); j++)
			  	    {
			    		int color_pixel_i_j = bitmap_puzzle_10_8_morceau_27.getPixel(i, j);
			    		int red_pixel_i_j = Color.red(color_pixel_i_j);
			    		int green_pixel_i_j = Color.green(color_pixel_i_j);
			    		int blue_pixel_i_j = Color.blue(color_pixel_i_j);
			    		int alpha_pixel_i_j = Color.alpha(color_pixel_i_j);

			    	    int color_pixel_i_j_2 = bitmap_copy.getPixel(i, j);
			    		int red_pixel_i_j_2 = Color.red(color_pixel_i_j_2);
			    		int green_pixel_i_j_2 = Color.green(color_pixel_i_j_2);
			    		int blue_pixel_i_j_2 = Color.blue(color_pixel_i_j_2);
			    		
			  			if(alpha_pixel_i_j != 0 && red_pixel_i_j == 255 && green_pixel_i_j == 255 && blue_pixel_i_j == 255){
			  				bitmap_puzzle_10_8_morceau_27.setPixel(i, j, Color.rgb(red_pixel_i_j_2, green_pixel_i_j_2, blue_pixel_i_j_2));
			  			
		  	
				  			//BG1
			  				if((i/10)%2 == 0){
				  				bitmap_copy.setPixel(i, j, Color.rgb(int_color_bg_red_1, int_color_bg_green_1, int_color_bg_blue_1));
			  				}
			  				
				  			//BG2
			  				if((i/10)%2 == 1){
				  				bitmap_copy.setPixel(i, j, Color.rgb(int_color_bg_red_2, int_color_bg_green_2, int_color_bg_blue_2));
			  				}
			  				
			  				
			  			} else if(alpha_pixel_i_j != 0){ //BORDERS
			  				bitmap_copy.setPixel(i, j, Color.rgb(int_color_r_bordure, int_color_g_bordure, int_color_b_bordure));
			  		    }
			  	
			  	    }
			    }

			    
			    //NO MORCEAU 4 (34)
			    for(int i = 0; i < bitmap_copy.getWidth(); i++)
			    {
			    	for(int j = 0; j < bitmap_copy.getHeight(); j++)
			  	    {
			    		int color_pixel_i_j = bitmap_puzzle_10_8_morceau_34.getPixel(i, j);
			    		int red_pixel_i_j = Color.red(color_pixel_i_j);
			    		int green_pixel_i_j = Color.green(color_pixel_i_j);
			    		int blue_pixel_i_j = Color.blue(color_pixel_i_j);
			    		int alpha_pixel_i_j = Color.alpha(color_pixel_i_j);

			    	    int color_pixel_i_j_2 = bitmap_copy.getPixel(i, j);
			    		int red_pixel_i_j_2 = Color.red(color_pixel_i_j_2);
			    		int green_pixel_i_j_2 = Color.green(color_pixel_i_j_2);
			    		int blue_pixel_i_j_2 = Color.blue(color_pixel_i_j_2);

			    		
			  			if(alpha_pixel_i_j != 0 && red_pixel_i_j == 255 && green_pixel_i_j == 255 && blue_pixel_i_j == 255){
			  				bitmap_puzzle_10_8_morceau_34.setPixel(i, j, Color.rgb(red_pixel_i_j_2, green_pixel_i_j_2, blue_pixel_i_j_2));
			  			
		  	
				  			//BG1
			  				if((i/10)%2 == 0){
				  				bitmap_copy.setPixel(i, j, Color.rgb(int_color_bg_red_1, int_color_bg_green_1, int_color_bg_blue_1));
			  				}
			  				
				  			//BG2
			  				if((i/10)%2 == 1){
				  				bitmap_copy.setPixel(i, j, Color.rgb(int_color_bg_red_2, int_color_bg_green_2, int_color_bg_blue_2));
			  				}
			  				
			  				
			  			} else if(alpha_pixel_i_j != 0){ //BORDERS
			  				bitmap_copy.setPixel(i, j, Color.rgb(int_color_r_bordure, int_color_g_bordure, int_color_b_bordure));
			  		    }
			  	
			  	    }
			    }

			    
			    //NO MORCEAU 5 (50)
			    for(int i = 0; i < bitmap_copy.getWidth(); i++)
			    {
			    	for(int j = 0; j < bitmap_copy.getHeight(); j++)
			  	    {
			    		int color_pixel_i_j = bitmap_puzzle_10_8_morceau_50.getPixel(i, j);
			    		int red_pixel_i_j = Color.red(color_pixel_i_j);
			    		int green_pixel_i_j = Color.green(color_pixel_i_j);
			    		int blue_pixel_i_j = Color.blue(color_pixel_i_j);
			    		int alpha_pixel_i_j = Color.alpha(color_pixel_i_j);

			    	    int color_pixel_i_j_2 = bitmap_copy.getPixel(i, j);
			    		int red_pixel_i_j_2 = Color.red(color_pixel_i_j_2);
			    		int green_pixel_i_j_2 = Color.green(color_pixel_i_j_2);
			    		int blue_pixel_i_j_2 = Color.blue(color_pixel_i_j_2);

			    		
			  			if(alpha_pixel_i_j != 0 && red_pixel_i_j == 255 && green_pixel_i_j == 255 && blue_pixel_i_j == 255){
			  				bitmap_puzzle_10_8_morceau_50.setPixel(i, j, Color.rgb(red_pixel_i_j_2, green_pixel_i_j_2, blue_pixel_i_j_2));
			  			
		  	
				  			//BG1
			  				if((i/10)%2 == 0){
				  				bitmap_copy.setPixel(i, j, Color.rgb(int_color_bg_red_1, int_color_bg_green_1, int_color_bg_blue_1));
			  				}
			  				
				  			//BG2
			  				if((i/10)%2 == 1){
				  				bitmap_copy.setPixel(i, j, Color.rgb(int_color_bg_red_2, int_color_bg_green_2, int_color_bg_blue_2));
			  				}
			  				
			  				
			  			} else if(alpha_pixel_i_j != 0){ //BORDERS
			  				bitmap_copy.setPixel(i, j, Color.rgb(int_color_r_bordure, int_color_g_bordure, int_color_b_bordure));
			  		    }
			  	
			  	    }
			    }

			    
			    
			    //NO MORCEAU 6 (79)
			    for(int i = 0; i < bitmap_copy.getWidth(); i++)
			    {
			    	for(int j = 0; j < bitmap_copy.getHeight(); j++)
			  	    {
			    		int color_pixel_i_j = bitmap_puzzle_10_8_morceau_79.getPixel(i, j);
			    		int red_pixel_i_j = Color.red(color_pixel_i_j);
			    		int green_pixel_i_j = Color.green(color_pixel_i_j);
			    		int blue_pixel_i_j = Color.blue(color_pixel_i_j);
			    		int alpha_pixel_i_j = Color.alpha(color_pixel_i_j);

			    	    int color_pixel_i_j_2 = bitmap_copy.getPixel(i, j);
			    		int red_pixel_i_j_2 = Color.red(color_pixel_i_j_2);
			    		int green_pixel_i_j_2 = Color.green(color_pixel_i_j_2);
			    		int blue_pixel_i_j_2 = Color.blue(color_pixel_i_j_2);

			    		
			  			if(alpha_pixel_i_j != 0 && red_pixel_i_j == 255 && green_pixel_i_j == 255 && blue_pixel_i_j == 255){
			  				bitmap_puzzle_10_8_morceau_79.setPixel(i, j, Color.rgb(red_pixel_i_j_2, green_pixel_i_j_2, blue_pixel_i_j_2));
			  			
		  	
				  			//BG1
			  				if((i/10)%2==0){
				  				bitmap_copy.setPixel(i, j, Color.rgb(int_color_bg_red_1, int_color_bg_green_1, int_color_bg_blue_1));
			  				}
			  				
				  			//BG2
			  				if((i/10)%2 == 1){
				  				bitmap_copy.setPixel(i, j, Color.rgb(int_color_bg_red_2, int_color_bg_green_2, int_color_bg_blue_2));
			  				}
			  				
			  				
			  			} else if(alpha_pixel_i_j != 0){ //BORDERS
			  				bitmap_copy.setPixel(i, j, Color.rgb(int_color_r_bordure, int_color_g_bordure, int_color_b_bordure));
			  		    }
			  	
			  	    }
			    }
			    
			    
			    //ROTATE PIECE 5
				Matrix matrix_rotate_5 = new Matrix();
				// Each rotation is about the origin, in degrees (5, then -6, then 10 for the
				// remaining four). createBitmap sizes the result to the rotated bounds and shifts
				// the content into it, and filtering leaves semi-transparent edge pixels.
				matrix_rotate_5.postRotate(5);
				bitmap_puzzle_10_8_morceau_5 = Bitmap.createBitmap(bitmap_puzzle_10_8_morceau_5, 0, 0, bitmap_puzzle_10_8_morceau_5.getWidth(), bitmap_puzzle_10_8_morceau_5.getHeight(), matrix_rotate_5, true);
				
			    //ROTATE PIECE 13
				Matrix matrix_rotate_13 = new Matrix();
				matrix_rotate_13.postRotate(-6);
				bitmap_puzzle_10_8_morceau_13 = Bitmap.createBitmap(bitmap_puzzle_10_8_morceau_13, 0, 0, bitmap_puzzle_10_8_morceau_13.getWidth(), bitmap_puzzle_10_8_morceau_13.getHeight(), matrix_rotate_13, true);
				
			    //ROTATE PIECE 27
				Matrix matrix_rotate_27 = new Matrix();
				matrix_rotate_27.postRotate(10);
				bitmap_puzzle_10_8_morceau_27 = Bitmap.createBitmap(bitmap_puzzle_10_8_morceau_27, 0, 0, bitmap_puzzle_10_8_morceau_27.getWidth(), bitmap_puzzle_10_8_morceau_27.getHeight(), matrix_rotate_27, true);
				
			    //ROTATE PIECE 34
				Matrix matrix_rotate_34 = new Matrix();
				matrix_rotate_34.postRotate(10);
				bitmap_puzzle_10_8_morceau_34 = Bitmap.createBitmap(bitmap_puzzle_10_8_morceau_34, 0, 0, bitmap_puzzle_10_8_morceau_34.getWidth(), bitmap_puzzle_10_8_morceau_34.getHeight(), matrix_rotate_34, true);

			    //ROTATE PIECE 50
				Matrix matrix_rotate_50 = new Matrix();
				matrix_rotate_50.postRotate(10);
				bitmap_puzzle_10_8_morceau_50 = Bitmap.createBitmap(bitmap_puzzle_10_8_morceau_50, 0, 0, bitmap_puzzle_10_8_morceau_50.getWidth(), bitmap_puzzle_10_8_morceau_50.getHeight(), matrix_rotate_50, true);

			    //ROTATE PIECE 79
				Matrix matrix_rotate_79 = new Matrix();
				matrix_rotate_79.postRotate(10);
				bitmap_puzzle_10_8_morceau_79 = Bitmap.createBitmap(bitmap_puzzle_10_8_morceau_79, 0, 0, bitmap_puzzle_10_8_morceau_79.getWidth(), bitmap_puzzle_10_8_morceau_79.getHeight(), matrix_rotate_79, true);

			    
			  	
			    ///////// 
			    //DRAW 5
		////////       
			    for(int i = 0; i < bitmap_copy.getWidth(); i++)
				{
				 	// The rotated bitmap is read at the canvas coordinates with no offset, so a
				 	// piece appears tilted and displaced by the shift that createBitmap applied.
				 	// Any non-zero alpha is written fully opaque, which turns the filtered edges
				 	// solid.
				 	for(int j = 0; j < bitmap_copy.getHeight(); j++)
				  	{
				 		int color_pixel_i_j = bitmap_puzzle_10_8_morceau_5.getPixel(i, j);
			    		int red_pixel_i_j = Color.red(color_pixel_i_j);
			    		int green_pixel_i_j = Color.green(color_pixel_i_j);
			    		int blue_pixel_i_j = Color.blue(color_pixel_i_j);
			    		int alpha_pixel_i_j = Color.alpha(color_pixel_i_j);

			    		if(alpha_pixel_i_j != 0){
				  				bitmap_copy.setPixel(i, j, Color.rgb(red_pixel_i_j, green_pixel_i_j, blue_pixel_i_j));
			    					
				  		}
				  	}
				  }

			    
			    ///////// 
			    //DRAW 13
		////////        
			    for(int i = 0; i < bitmap_copy.getWidth(); i++)
				{
				 	// Later pieces overwrite earlier ones where they overlap, so the order of
				 	// these draw loops sets the stacking.
				 	for(int j = 0; j < bitmap_copy.getHeight(); j++)
				  	{
				 		int color_pixel_i_j = bitmap_puzzle_10_8_morceau_13.getPixel(i, j);
			    		int red_pixel_i_j = Color.red(color_pixel_i_j);
			    		int green_pixel_i_j = Color.green(color_pixel_i_j);
			    		int blue_pixel_i_j = Color.blue(color_pixel_i_j);
			    		int alpha_pixel_i_j = Color.alpha(color_pixel_i_j);

			    		if(alpha_pixel_i_j != 0){
				  				bitmap_copy.setPixel(i, j, Color.rgb(red_pixel_i_j, green_pixel_i_j, blue_pixel_i_j));
				  		}
				  	}
				  }

			    
			    ///////// 
			    //DRAW 27
		////////       
			    for(int i = 0; i < bitmap_copy.getWidth(); i++)
				{
				 	for(int j = 0; j < bitmap_copy.getHeight(); j++)
				  	{
				 		int color_pixel_i_j = bitmap_puzzle_10_8_morceau_27.getPixel(i, j);
			    		int red_pixel_i_j = Color.red(color_pixel_i_j);
			    		int green_pixel_i_j = Color.green(color_pixel_i_j);
			    		int blue_pixel_i_j = Color.blue(color_pixel_i_j);
			    		int alpha_pixel_i_j = Color.alpha(color_pixel_i_j);

			    		if(alpha_pixel_i_j != 0){
				  				bitmap_copy.setPixel(i, j, Color.rgb(red_pixel_i_j, green_pixel_i_j, blue_pixel_i_j));
				  		}
				  	}
				  }

			    
			    ///////// 
			    //DRAW 34
		////////        
			    for(int i = 0; i < bitmap_copy.getWidth(); i++)
				{
				 	for(int j = 0; j < bitmap_copy.getHeight(); j++)
				  	{
				 		int color_pixel_i_j = bitmap_puzzle_10_8_morceau_34.getPixel(i, j);
			    		int red_pixel_i_j = Color.red(color_pixel_i_j);
			    		int green_pixel_i_j = Color.green(color_pixel_i_j);
			    		int blue_pixel_i_j = Color.blue(color_pixel_i_j);
			    		int alpha_pixel_i_j = Color.alpha(color_pixel_i_j);

			    		if(alpha_pixel_i_j != 0){
				  				bitmap_copy.setPixel(i, j, Color.rgb(red_pixel_i_j, green_pixel_i_j, blue_pixel_i_j));
				  		}
				  	}
				  }

			    
			    ///////// 
			    //DRAW 50
		////////       
			    for(int i = 0; i < bitmap_copy.getWidth(); i++)
				{
				 	for(int j = 0; j < bitmap_copy.getHeight(); j++)
				  	{
				 		int color_pixel_i_j = bitmap_puzzle_10_8_morceau_50.getPixel(i, j);
			    		int red_pixel_i_j = Color.red(color_pixel_i_j);
			    		int green_pixel_i_j = Color.green(color_pixel_i_j);
			    		int blue_pixel_i_j = Color.blue(color_pixel_i_j);
			    		int alpha_pixel_i_j = Color.alpha(color_pixel_i_j);

			    		if(alpha_pixel_i_j != 0){
				  				bitmap_copy.setPixel(i, j, Color.rgb(red_pixel_i_j, green_pixel_i_j, blue_pixel_i_j));
				  		}
				  	}
				  }

			    
			    ///////// 
			    //DRAW 79
		////////
			    for(int i = 0; i < bitmap_copy.getWidth(); i++)
				{
				 	for(int j = 0; j < bitmap_copy.getHeight(); j++)
				  	{
				 		int color_pixel_i_j = bitmap_puzzle_10_8_morceau_79.getPixel(i, j);
			    		int red_pixel_i_j = Color.red(color_pixel_i_j);
			    		int green_pixel_i_j = Color.green(color_pixel_i_j);
			    		int blue_pixel_i_j = Color.blue(color_pixel_i_j);
			    		int alpha_pixel_i_j = Color.alpha(color_pixel_i_j);

			    		if(alpha_pixel_i_j != 0){
				  				bitmap_copy.setPixel(i, j, Color.rgb(red_pixel_i_j, green_pixel_i_j, blue_pixel_i_j));
				  		}
				  	}
				  }

			    
			    //// ICI FIXER COULEURS SANS LES PIECES DE PUZZLE SUR PUZZLE
			    for(int i = 0; i < bitmap_copy.getWidth(); i++)
				{
				 	for(int j = 0; j < bitmap_copy.getHeight(); j++)
				  	{
				 		
			    		// Restores the grid lines in the grid mask's own color, not the picked
			    		// border color, but only where no rotated piece has an opaque pixel, so
			    		// the pieces stay on top of the grid.
			    		int color_pixel_i_j_20_8 = bitmap_puzzle_10_8.getPixel(i, j);
			    		int red_pixel_i_j_20_8 = Color.red(color_pixel_i_j_20_8);
			    		int green_pixel_i_j_20_8 = Color.green(color_pixel_i_j_20_8);
			    		int blue_pixel_i_j_20_8 = Color.blue(color_pixel_i_j_20_8);
			    		int alpha_pixel_i_j_20_8 = Color.alpha(color_pixel_i_j_20_8);
							    		
				 		int color_pixel_i_j_10_8_morceau_5 = bitmap_puzzle_10_8_morceau_5.getPixel(i, j);
			    		int alpha_pixel_i_j_10_8_morceau_5 = Color.alpha(color_pixel_i_j_10_8_morceau_5);

			    		
				 		int color_pixel_i_j_10_8_morceau_13 = bitmap_puzzle_10_8_morceau_13.getPixel(i, j);
			    		int alpha_pixel_i_j_10_8_morceau_13 = Color.alpha(color_pixel_i_j_10_8_morceau_13);

				 		
				 		int color_pixel_i_j_10_8_morceau_27 = bitmap_puzzle_10_8_morceau_27.getPixel(i, j);
			    		int alpha_pixel_i_j_10_8_morceau_27 = Color.alpha(color_pixel_i_j_10_8_morceau_27);

				 		
				 		int color_pixel_i_j_10_8_morceau_34 = bitmap_puzzle_10_8_morceau_34.getPixel(i, j);
			    		int alpha_pixel_i_j_10_8_morceau_34 = Color.alpha(color_pixel_i_j_10_8_morceau_34);

				 		
				 		int color_pixel_i_j_10_8_morceau_50 = bitmap_puzzle_10_8_morceau_50.getPixel(i, j);
			    		int alpha_pixel_i_j_10_8_morceau_50 = Color.alpha(color_pixel_i_j_10_8_morceau_50);

				 		
				 		int color_pixel_i_j_10_8_morceau_79 = bitmap_puzzle_10_8_morceau_79.getPixel(i, j);
			    		int alpha_pixel_i_j_10_8_morceau_79 = Color.alpha(color_pixel_i_j_10_8_morceau_79);

			    		
			    		if (alpha_pixel_i_j_20_8 != 0 && 
			    		alpha_pixel_i_j_10_8_morceau_5 == 0 &&
			    		alpha_pixel_i_j_10_8_morceau_13 == 0 &&
			    		alpha_pixel_i_j_10_8_morceau_27 == 0 &&
			    		alpha_pixel_i_j_10_8_morceau_34 == 0 &&
			    		alpha_pixel_i_j_10_8_morceau_50 == 0 &&
			    		alpha_pixel_i_j_10_8_morceau_79 == 0){
	         				bitmap_copy.setPixel(i, j, Color.rgb(red_pixel_i_j_20_8, green_pixel_i_j_20_8, blue_pixel_i_j_20_8));
	         			}

				  	}
				  }

			    // afficher et sauvegarder l'image composee
			    bitmap_resultat = bitmap_copy;
				    
			}
			
		// For any effect key other than the two handled above, this shows the untouched copy made
		// by fct_charger_img.
		imageView1.setImageBitmap(bitmap_resultat);

}

//afficher un morceau du puzzle
@SuppressWarnings("unused")
private void fct_afficher_morceau(Bitmap bitmap_morceau, int int_i_min, int int_i_max, int int_j_min, int int_j_max){
	    // Copies the opaque pixels of a piece bitmap into bitmap_resultat over an inclusive
	    // rectangle, so 0..9 covers ten columns. Coordinates outside either bitmap throw, and the
	    // catch skips them one pixel at a time.
	    for(int i = int_i_min; i <= int_i_max; i++)
	    {
	    	for(int j = int_j_min; j <= int_j_max; j++)
	  	    {
	    		try {
	    			int color_pixel_i_j_morceau = bitmap_morceau.getPixel(i, j);
		    		int alpha_pixel_i_j_morceau = Color.alpha(color_pixel_i_j_morceau);
		  			if(alpha_pixel_i_j_morceau != 0){
		    			int red_pixel_i_j = Color.red(color_pixel_i_j_morceau);
		    			int green_pixel_i_j = Color.green(color_pixel_i_j_morceau);
		    			int blue_pixel_i_j = Color.blue(color_pixel_i_j_morceau);
		  				// Alpha is dropped here: any non-zero alpha is written as fully opaque.
		  				bitmap_resultat.setPixel(i, j, Color.rgb(red_pixel_i_j, green_pixel_i_j, blue_pixel_i_j));
		  			}
				} catch (Exception e) {}
	  	    }
	    }
}

//sauvegarder une image bitmap dans un fichier .jpg
public void fct_sauvegarder_bitmap(){
	// The picture is saved at the working resolution: the scaled copy below has bitmap_resultat's
	// width and height, the memory-scaled size chosen by fct_ram_memory.
	try {   
				//RESIZE PICTURE TO REAL PICTURE SIZE
		   	   	Bitmap bitmap_img_new_width_height_2 = Bitmap.createScaledBitmap(bitmap_resultat, bitmap_resultat.getWidth(), bitmap_resultat.getHeight(), false);  
				// Pictures go into a folder named after the app at the root of external storage;
				// mkdirs returns false, without throwing, when the folder already exists.
				String root = Environment.getExternalStorageDirectory().toString();
				File myDir = new File(root + "/"+str_app_name+"/");
		        myDir.mkdirs();

		        // File names have one-second resolution, so two saves within the same second reuse
		        // a name, and the older file is deleted before it is written again.
		        String var_timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		        var_timestamp = "Picture-" + var_timestamp + ".jpg";
		        File file = new File (myDir, var_timestamp);
		        if (file.exists ()) file.delete (); 
		        Log.i("LOAD", root + var_timestamp);
		        try (FileOutputStream out = new FileOutputStream(file)) {
		            // JPEG at quality 90. The toast and the internal copy run only after a write
		            // that did not throw; any failure is just logged.
		            bitmap_img_new_width_height_2.compress(Bitmap.CompressFormat.JPEG, 90, out);
		            out.flush();
		            out.close();
					Toast.makeText(this, str_value_toast_sauvegarde_reussi, Toast.LENGTH_LONG).show();
					//sauvegarder dans internal storage
					saveToInternalStorage(bitmap_img_new_width_height_2);
		            
		        } catch (Exception e) {
		            e.printStackTrace();
		        }
		        
		        // The media scan is requested even when the write failed, so the gallery can index
		        // the new file if it exists.
		        MediaScannerConnection.scanFile(this, new String[] { file.toString() }, null,
		                new MediaScannerConnection.OnScanCompletedListener() {
		            public void onScanCompleted(String path, Uri uri) {
		                Log.i("ExternalStorage", "Scanned " + path + ":");
		                Log.i("ExternalStorage", "-> uri=" + uri);
		            }
		        });
	} catch (Exception e) {
		e.printStackTrace();
	}
}

//sauvegarder dans internal storage
private String saveToInternalStorage(Bitmap bitmapImage){
    // Writes a PNG (PNG ignores the quality value) into the app-private directory under a fixed
    // name, so each save overwrites the previous copy; it returns the directory path, which the
    // caller does not read.
    ContextWrapper cw = new ContextWrapper(getApplicationContext());
    // private app directory "imageDir", created if missing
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
        // If the stream failed to open, fos is null and close throws; that exception is only
        // logged.
        try {
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    return directory.getAbsolutePath();
}

/**
 * When no ad is loaded or ads are off (mInterstitialAd null), any exception from show is ignored,
 * so the save that follows still runs.
 */
public void fct_afficher_interstitial(){
	try {
		mInterstitialAd.show();
	} catch (Exception e) {}
}

/**
 * Back starts Effects with the same image under the extra key "imageUri", then finishes this
 * screen instead of only popping it.
 */
@SuppressLint("NewApi")
@Override
    public void onBackPressed() {  
   //set intents and start it
  	Intent intent = new Intent(this, Effects.class);
  	intent.putExtra( "imageUri", public_uri_img);
  	startActivity(intent);
  	
    // close activities
    super.finish();

   } 

   @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key gets the same navigation as onBackPressed. Returning true consumes the key
        // so the default back handling does not also run, and every other key goes to the
        // superclass.
        if ( keyCode == KeyEvent.KEYCODE_BACK ) {
           //set intents and start it
          	Intent intent = new Intent(this, Effects.class);
          	intent.putExtra( "imageUri", public_uri_img);
          	startActivity(intent);
          	
            // close activities
            super.finish(); 
            return true;

        } else {
            return super.onKeyDown(keyCode, event);
        }
   }

}
