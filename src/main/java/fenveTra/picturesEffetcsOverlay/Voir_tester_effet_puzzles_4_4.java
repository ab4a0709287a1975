/*
 * Shows a picked picture cut into a 4-by-4 grid of puzzle pieces, with the piece outlines painted
 * in a chosen border colour, gaps between columns and rows set by two sliders, and a chosen
 * background colour showing through the gaps, and saves the result as a JPEG. The image Uri and an
 * effect key arrive in the launching Intent. Every slider release or colour touch calls
 * fct_puzzle, which reloads and downsizes the image through fct_charger_img and fct_ram_memory,
 * masks it with sixteen drawable piece shapes, moves the pieces apart and paints them into
 * bitmap_resultat for imageView1. The colour and slider values live in fields that all listeners
 * share, and each redraw starts again from the decoded image rather than from the previous result.
 * When a stored value read by Fonctions_files.fct_read_file_range_age is 2 or 3, a banner and an
 * interstitial ad are loaded, and the interstitial is shown before each save; Back returns to the
 * Effects screen with the image Uri.
 */
package fenveTra.picturesEffetcsOverlay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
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
 * Activity holding the editing state in fields shared by the touch, slider and button listeners,
 * so every redraw reads the latest colour and gap values no matter which control triggered it.
 */
public class Voir_tester_effet_puzzles_4_4 extends Activity {
	
	
	/**
	 * Static handle to the running instance, assigned in onCreate, so code outside this class can
	 * reach and finish this screen the same way onCreate finishes the other screens through their
	 * handles.
	 */
	public static Activity Static_activity_voir_tester_effet_puzzles = null;
	
	public ImageView imageView1;
	public TextView label_information_sauvegarder;
	/**
	 * Full-size decode of the image Uri; each fct_ram_memory call decodes it again from the
	 * stream.
	 */
	private Bitmap bitmap_img;
	/**
	 * Output bitmap shown in imageView1 and written by fct_sauvegarder_bitmap; it can be taller or
	 * wider than bitmap_copy by the slider amounts, and the extra area becomes the gaps between
	 * pieces.
	 */
	private Bitmap bitmap_resultat;
	/**
	 * Copy of the working bitmap at its unstretched size; the piece masks are scaled to its
	 * dimensions, and its pixels fill the pieces.
	 */
	private Bitmap bitmap_copy;
	public Button button_sauvegarder;
	public int ecran_width; 
	public int ecran_height; 
	/**
	 * Working copy of bitmap_img, shrunk by fct_ram_memory when the image has many pixels relative
	 * to total RAM, so the per-pixel loops in fct_puzzle run on a smaller bitmap.
	 */
	private Bitmap bitmap_ram_memory;
	/**
	 * Total RAM in kilobytes, taken from the first line of /proc/meminfo by fct_ram_memory and
	 * used as the divisor of the pixel-to-memory ratio.
	 */
	public long long_total_memory;
	public Uri public_uri_img;
	public String str_value_toast_sauvegarde_reussi;
	public String effet;
	LinearLayout linear_1;
	LinearLayout linear_2;
	LinearLayout linear_3;
	LinearLayout linear_4;
	ImageView image_couleur_bordure;
	ImageView image_couleur_bordure_picked;
	private SeekBar seekBar2;
	private SeekBar seekBar3;
	ImageView image_couleur_background;
	ImageView image_couleur_background_picked;
	RelativeLayout layout_admob_adView_banner;
	private AdView mAdView;
	/**
	 * Counter of interstitial reload attempts made after load failures; it is shared by the
	 * failure callback and every retry thread that callback starts.
	 */
	int int_interstitial = 0;
	private InterstitialAd mInterstitialAd;
	/**
	 * Border colour components, each 0 to 255, taken from the touched pixel of the border picker;
	 * they start at 0, so the first render draws black outlines.
	 */
	private int int_color_r_bordure = 0;
	private int int_color_g_bordure = 0;
	private int int_color_b_bordure = 0;
	/**
	 * Slider positions: vertical spacing from seekBar2 and horizontal spacing from seekBar3; 0
	 * means no gap in that direction, and each step adds a tenth of the image size.
	 */
	int int_effet_progress_vertical = 0;
	int int_effet_progress_horizontal = 0;
	/**
	 * Background colour components, each 0 to 255, from the background picker; they start at 0, so
	 * the first render fills the gaps and the area outside the pieces with black.
	 */
	private int color_r_background = 0;
	private int color_g_background = 0;
	private int color_b_background = 0;
	ImageView imageView_morceau_x;
	ImageView imageView_morceau_y;
	ImageView imageView_morceau_z;
	/**
	 * Sizes recorded by fct_charger_img: the unstretched working size and the stretched size
	 * computed from the slider values.
	 */
	int int_old_image_width = 0;
	int int_old_image_height = 0;
	int int_new_image_width = 0;
	int int_new_image_height = 0;
	/**
	 * Application name, used both as the folder name for saved pictures and at the end of the save
	 * information label.
	 */
	String str_app_name = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set inside a try; the version guard holds on every API level from 3
		// upwards.
		super.onCreate(savedInstanceState);
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
				setContentView(R.layout.activity_voir_tester_effet_puzzles_min_api_3);
			}
		} catch(Exception e){} 
		
		// Register this instance in the static handle before anything else can look it up.
		Static_activity_voir_tester_effet_puzzles = this;
		
		// Closes each of the other editing screens if it is open; every call has its own try, so a
		// null handle for a screen that was never opened skips only that one call.
		try {
			Settings.Static_activity_settings.finish();
			} catch (Exception e)
			{}
		try {
			Couleurs.Static_activity_couleurs.finish();
			} catch (Exception e)
			{}
		try {
			Fonctions_files.Static_activity_fonctions_files.finish();
			} catch (Exception e)
			{}
		try {
			Voir_tester_effet_outils.Static_activity_voir_tester_effet_outils.finish();
			} catch (Exception e)
			{}
		try {
			Voir_tester.Static_activity_voir_tester.finish();
			} catch (Exception e)
			{}
		
		
	
				
		// The stored value read from the file named by these two strings decides below whether ads
		// are shown at all.
		String str_app_location = getString(R.string.app_location);
		String str_file_age_range = getString(R.string.file_age_range);
		int int_age_saved = Fonctions_files.fct_read_file_range_age(str_app_location, str_file_age_range);
		
		
		// Ads are requested only when the stored value is 2 or 3; for any other value, including a
		// failed read, the banner view is taken out of the layout instead.
		if ((int_age_saved==2)||(int_age_saved==3)) {
			String str_value_app_id_admob = getString(R.string.app_id_admob);
			String str_value_code_admob_banner = getString(R.string.code_admob_banner);
			String str_value_code_admob_interstitial = getString(R.string.code_admob_interstitial);
			
			// The banner that actually receives the request is the layout's adView found by id;
			// any exception in this block is printed and the screen carries on without a banner.
			try{
			MobileAds.initialize(this,str_value_app_id_admob);
			AdView adView = new AdView(this);
			adView.setAdSize(AdSize.BANNER);
			adView.setAdUnitId(str_value_code_admob_banner);
	        mAdView = findViewById(R.id.adView);
		    AdRequest adRequest = new AdRequest.Builder().build();
		    mAdView.loadAd(adRequest);
		    }catch (Exception e) 
				{e.printStackTrace();}
			
			
			// The interstitial is loaded as the screen opens so it can be ready when the save
			// button calls fct_afficher_interstitial.
			MobileAds.initialize(this,str_value_app_id_admob);
			mInterstitialAd = new InterstitialAd(this);
			mInterstitialAd.setAdUnitId(str_value_code_admob_interstitial);
			mInterstitialAd.loadAd(new AdRequest.Builder().build());
			mInterstitialAd.setAdListener(new AdListener() {
				public void onAdLoaded() {
				}
				// On a failure a reload is requested at once, and then a new thread posts a reload
				// every 100 ms until int_interstitial reaches 3. The counter is shared across
				// failures, so at most three such retries happen in total. Each thread ends once
				// they are spent or the screen is finishing, and each failure starts another
				// one.
				public void onAdFailedToLoad(int errorCode) {
					if (int_interstitial<3) {
						mInterstitialAd.loadAd(new AdRequest.Builder().build());
						int_interstitial++;
					}
					final Thread thread_failed_interstitial = new Thread() {
					    @Override
					    public void run() {
					        while (!isInterrupted() && int_interstitial<3 && !isFinishing()) {
					            try {
					                Thread.sleep(100);
					                runOnUiThread(new Runnable() {
					                @Override
					                public void run() {
					                runOnUiThread(new Runnable() {
					                @Override
					                public void run() {
					                	if (int_interstitial<3) {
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
				public void onAdOpened() { }
				public void onAdClicked() { }
				public void onAdLeftApplication() { }
				// A shown interstitial cannot be shown again, so a new one is requested after each
				// close for the next save.
				public void onAdClosed()
				{ 
					mInterstitialAd.loadAd(new AdRequest.Builder().build());
				}
			});
		
		} else {
			// With ads off, removing the banner view from its container frees the space the layout
			// reserved for it.
			mAdView = findViewById(R.id.adView);
			layout_admob_adView_banner = findViewById(R.id.layout_admob_adView);
			layout_admob_adView_banner.removeView(mAdView);
		}   
		
		
		
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		ecran_height = displayMetrics.heightPixels;
		ecran_width = displayMetrics.widthPixels;
		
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
		imageView_morceau_x = findViewById(R.id.imageView_morceau_x);
		imageView_morceau_y = findViewById(R.id.imageView_morceau_y);
		imageView_morceau_z = findViewById(R.id.imageView_morceau_z);
		
		// The three piece previews stay hidden; fct_puzzle still hands them bitmaps of pieces 1, 2
		// and 4 on each redraw.
		imageView_morceau_x.setVisibility(View.GONE);
		imageView_morceau_y.setVisibility(View.GONE);
		imageView_morceau_z.setVisibility(View.GONE);
		
		// Sliders start at 0 to match the fields, so the first render shows the pieces without
		// gaps.
		seekBar2.setProgress(int_effet_progress_vertical);
		seekBar3.setProgress(int_effet_progress_horizontal);
		
		
		try 
		{
		// The Intent must carry its extras: if getExtras returns null, the containsKey call throws
		// and the catch skips the rest of this block, including the effet lookup.
		Intent intent_picture_uri= getIntent();
		Bundle b=intent_picture_uri.getExtras();
		Uri uri_img=intent_picture_uri.getParcelableExtra("uri_img");
		public_uri_img = uri_img;
	    // effet has to be set here, because fct_puzzle compares it with a string at the end of
	    // onCreate and on every redraw, which needs a non-null value.
	    if (b.containsKey("effet")) {
		          effet = intent_picture_uri.getStringExtra("effet");
		    }
		// Builds the working bitmap once; fct_puzzle builds it again through fct_charger_img each
		// time it runs.
		fct_ram_memory();
		}catch (Exception e) {}
		
	
		// Vertical spacing: each progress step only updates the field, and the full redraw runs
		// once when the finger leaves the slider, since a redraw walks every pixel several times.
		seekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				fct_puzzle(int_color_r_bordure , int_color_g_bordure , int_color_b_bordure , int_effet_progress_vertical , int_effet_progress_horizontal , color_r_background , color_g_background , color_b_background );
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				int_effet_progress_vertical = progress;
			}
		});
		
		// Horizontal spacing, following the same pattern: the value is stored while dragging and
		// the redraw happens on release.
		seekBar3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				fct_puzzle(int_color_r_bordure , int_color_g_bordure , int_color_b_bordure , int_effet_progress_vertical , int_effet_progress_horizontal , color_r_background , color_g_background , color_b_background );
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				int_effet_progress_horizontal = progress;
			}
		});
		
		// With the drawing cache enabled, getDrawingCache returns the picker as rendered on
		// screen, and touch coordinates, which are relative to the view, index straight into it.
		image_couleur_bordure.setDrawingCacheEnabled(true);
		image_couleur_bordure.buildDrawingCache(true);
		image_couleur_bordure.setOnTouchListener   (new View.OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event){
				// Every DOWN and MOVE event inside the cached bitmap redraws the full effect.
				if(event.getAction() == MotionEvent.ACTION_MOVE ||event.getAction() == MotionEvent.ACTION_DOWN){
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
					fct_puzzle(int_color_r_bordure , int_color_g_bordure , int_color_b_bordure , int_effet_progress_vertical , int_effet_progress_horizontal , color_r_background , color_g_background , color_b_background );
				}
			// Returning true for the DOWN event keeps the following MOVE events of the gesture
			// coming to this listener, which lets the colour follow the finger.
			return true;
			}
		});
		
		// Background colour picker, working like the border picker above but writing the
		// background fields and preview swatch.
		image_couleur_background.setDrawingCacheEnabled(true);
		image_couleur_background.buildDrawingCache(true);
		image_couleur_background.setOnTouchListener   (new View.OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event){
				if(event.getAction() == MotionEvent.ACTION_MOVE ||event.getAction() == MotionEvent.ACTION_DOWN){
					Bitmap bitmap_couleurs = image_couleur_background.getDrawingCache();
					int x = (int)event.getX();
					int y = (int)event.getY();
					if (x < 0 || y < 0 || x >= bitmap_couleurs.getWidth() || y >= bitmap_couleurs.getHeight()) {
						return true;
					}
					int pixel = bitmap_couleurs.getPixel(x, y);
					color_r_background = Color.red(pixel);
					color_g_background = Color.green(pixel);
					color_b_background = Color.blue(pixel);
					image_couleur_background_picked.setBackgroundColor(Color.rgb(color_r_background, color_g_background, color_b_background));
					// Every DOWN and MOVE event inside the picker redraws the full effect with the
					// new background colour.
					fct_puzzle(int_color_r_bordure , int_color_g_bordure , int_color_b_bordure , int_effet_progress_vertical , int_effet_progress_horizontal , color_r_background , color_g_background , color_b_background );
				}
			return true;
			}
		});
		
		// The interstitial is shown first and the file is written right after, so the save does
		// not wait for the ad to close.
		button_sauvegarder.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				fct_afficher_interstitial();
				fct_sauvegarder_bitmap();
			} 
		});
		
		String str_value_button_sauvegarder = getString(R.string.button_sauvegarder);
		String str_value_textView_information_sauvegarder = getString(R.string.textView_information_sauvegarder);
		// Kept in a field because fct_sauvegarder_bitmap shows this text in a toast after a
		// successful write.
		str_value_toast_sauvegarde_reussi = getString(R.string.toast_sauvegarde_reussi);
		
		button_sauvegarder.setText(str_value_button_sauvegarder);
		str_app_name = getString(R.string.app_name);
		// The label ends with the app name, which is also the name of the folder the picture is
		// saved into.
		label_information_sauvegarder.setText(str_value_textView_information_sauvegarder+" "+str_app_name);
		
		// First render, with border and background colours at 0 and both sliders at 0.
		fct_puzzle(int_color_r_bordure , int_color_g_bordure , int_color_b_bordure , int_effet_progress_vertical , int_effet_progress_horizontal , color_r_background , color_g_background , color_b_background );
		
	}

	/**
	 * Sets long_total_memory and bitmap_img, then chooses the working bitmap bitmap_ram_memory: an
	 * unchanged copy when the image is small relative to total RAM, otherwise a copy scaled down
	 * by the ratio between a target factor and the measured one. The target factor drops as the
	 * two slider values add up, because larger gaps make fct_charger_img enlarge the result
	 * further.
	 */
	private void fct_ram_memory() {
	     try { 

	     
	     // Reads only the first line; the loop keeps the last run of digits on that line, so a
	     // line such as "MemTotal: 3809248 kB" gives 3809248.
	     RandomAccessFile reader = new RandomAccessFile("/proc/meminfo", "r");
	 	 String load = reader.readLine();
	    
	 	 Pattern p = Pattern.compile("(\\d+)");
	 	 Matcher m = p.matcher(load);
	 	 String value = "";
	 	 while(m.find()) {
	    	 value = m.group(1);
				 
	 	 	}
	 	reader.close();
	 	double totRam = Double.parseDouble(value);
	 	long_total_memory = (long)totRam;
	 	 } catch (IOException ex) {
	 		ex.printStackTrace();
		}
	    
	    // The Uri is read from the Intent again on every call, so each redraw decodes the full
	    // picture from its source.
	    Intent intent_picture_uri= getIntent();
		Uri uri_img=intent_picture_uri.getParcelableExtra("uri_img");
		
		InputStream imageStream2 = null;
		try {
			imageStream2 = getContentResolver().openInputStream(uri_img);
		}
		  catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		 // If the stream failed to open, decodeStream returns null and the pixel count below throws.
		 bitmap_img = BitmapFactory.decodeStream(imageStream2);
		 try {
			// Closing sits in its own try, so a stream that never opened only prints a stack trace
			// here.
			imageStream2.close();
		 } catch (Exception e) {
			e.printStackTrace();
		 }
		 
		// Pixel count of the full decode, for example 4000 by 3000 giving 12000000.
		int int_nbr_pixel_img = bitmap_img.getWidth()*bitmap_img.getHeight();
		
		// Both operands are integers, so the ratio is truncated before it is stored: 12000000
		// pixels over 3809248 kB gives 3, not 3.15.
		float float_facteur_memory = int_nbr_pixel_img/(int) long_total_memory;
		
		// Default target ratio, kept when the first ratio is already 1 or more.
		float float_facteur_memory_voulu = (float) 0.4;
		
		// A ratio that truncates to 0 is measured again at ten times the pixel count, with a
		// target starting at 0.5: 2000000 pixels over 3809248 kB gives 20000000 divided by
		// 3809248, that is 5.
		if (((int) float_facteur_memory)==0) 
		{
			float_facteur_memory = int_nbr_pixel_img*10/(int) long_total_memory;
			float_facteur_memory_voulu = (float) 0.5;
			// The target drops as the two slider values add up: a sum of 3 gives 0.4, 4 gives
			// 0.35, 5 gives 0.3, 6 gives 0.25 and 7 or more gives 0.2, while sums of 0 to 2 keep
			// 0.5.
			if (int_effet_progress_vertical+int_effet_progress_horizontal==3) {
				float_facteur_memory_voulu = (float) 0.4;
			} else if (int_effet_progress_vertical+int_effet_progress_horizontal==4) {
				float_facteur_memory_voulu = (float) 0.35;
			} else if (int_effet_progress_vertical+int_effet_progress_horizontal==5) {
				float_facteur_memory_voulu = (float) 0.3;
			} else if (int_effet_progress_vertical+int_effet_progress_horizontal==6) {
				float_facteur_memory_voulu = (float) 0.25;
			} else if (int_effet_progress_vertical+int_effet_progress_horizontal>=7) {
				float_facteur_memory_voulu = (float) 0.2;
			}
		}
		
        try {
        	
            // At or under the target the image is copied at full size, for example a 500 by 400
            // image whose tenfold ratio still truncates to 0.
            if (float_facteur_memory<=float_facteur_memory_voulu) {
	        	bitmap_ram_memory = bitmap_img.copy(Bitmap.Config.ARGB_8888, true);
        	}
            if (float_facteur_memory>float_facteur_memory_voulu) {
	    		
	    		
            	// Above the target both sides are scaled by target divided by ratio: a ratio of 5
            	// with target 0.5 scales by 0.1, turning 2000 by 1000 into 200 by 100; a ratio of
            	// 3 with target 0.4 turns 4000 by 3000 into 533 by 400.
            	bitmap_ram_memory = Bitmap.createScaledBitmap(bitmap_img,(int) (bitmap_img.getWidth()*float_facteur_memory_voulu/float_facteur_memory), (int) (bitmap_img.getHeight()*float_facteur_memory_voulu/float_facteur_memory), false);
            
        	}
       	
        } catch (Exception e) {e.printStackTrace();}
		
	}
	
	/**
	 * Rebuilds the working bitmap, then makes bitmap_copy at its size and bitmap_resultat grown by
	 * the slider values, ten percent of the original side per slider step.
	 */
	public void fct_charger_img() {
		fct_ram_memory();
		
		bitmap_copy = bitmap_ram_memory.copy(Bitmap.Config.ARGB_8888, true);
		bitmap_resultat = bitmap_ram_memory.copy(Bitmap.Config.ARGB_8888, true);
		int_old_image_width = bitmap_copy.getWidth();
		int_old_image_height = bitmap_copy.getHeight();
		
		// Height grows by a tenth per step: progress 3 on an 800-pixel image gives 800 times 13
		// over 10, that is 1040; the stretched content is later covered by the background fill in
		// fct_puzzle, so only the new size matters.
		if (int_effet_progress_vertical!=0) {
			int_new_image_height = int_old_image_height*(int_effet_progress_vertical+10)/10;
			bitmap_resultat = Bitmap.createScaledBitmap(bitmap_resultat,bitmap_resultat.getWidth(),int_new_image_height,false);
		}
		if (int_effet_progress_horizontal!=0) {
			// Width grows the same way from the unstretched width: progress 5 on 600 pixels gives
			// 900.
			int_new_image_width = int_old_image_width*(int_effet_progress_horizontal+10)/10;
			bitmap_resultat = Bitmap.createScaledBitmap(bitmap_resultat,int_new_image_width,bitmap_resultat.getHeight(),false);
		}
	}
	
	/**
	 * Redraws the whole effect from a freshly loaded image. Each of the sixteen piece masks is
	 * filled with the photo where it is opaque black and with the border colour where it is opaque
	 * white, tracking the white area's bounding box. Pieces are then moved apart by column and row
	 * shares of the size increase and copied onto a background-coloured bitmap_resultat.
	 */
	public void fct_puzzle(int int_rouge_bordure , int int_vert_bordure , int int_bleu_bordure ,int int_progress_v , int int_progress_h ,int int_rouge_back , int int_vert_back , int int_bleu_back) {
		fct_charger_img();
		
		// Only the "effet_puzzle_4_4" key draws pieces; for any other non-null value the stretched
		// copy from fct_charger_img is shown as it is.
		if (effet.equals("effet_puzzle_4_4")) {
			Bitmap bitmap_puzzle_4_4 = BitmapFactory.decodeResource(getResources(),R.drawable.puzzle_4_4);
			bitmap_puzzle_4_4=Bitmap.createScaledBitmap(bitmap_puzzle_4_4,bitmap_copy.getWidth(),bitmap_copy.getHeight(),false);
			
			
			// Each mask is decoded anew on every redraw and scaled to the unstretched size, so
			// mask pixel (i, j) lines up with photo pixel (i, j) in bitmap_copy and edits from an
			// earlier redraw never carry over.
			Bitmap bitmap_puzzle_4_4_morceau_1 = BitmapFactory.decodeResource(getResources(),R.drawable.puzzle_4_4_morceau_1);
			bitmap_puzzle_4_4_morceau_1=Bitmap.createScaledBitmap(bitmap_puzzle_4_4_morceau_1,bitmap_copy.getWidth(),bitmap_copy.getHeight(),false);
			Bitmap bitmap_puzzle_4_4_morceau_2 = BitmapFactory.decodeResource(getResources(),R.drawable.puzzle_4_4_morceau_2);
			bitmap_puzzle_4_4_morceau_2=Bitmap.createScaledBitmap(bitmap_puzzle_4_4_morceau_2,bitmap_copy.getWidth(),bitmap_copy.getHeight(),false);
			Bitmap bitmap_puzzle_4_4_morceau_3 = BitmapFactory.decodeResource(getResources(),R.drawable.puzzle_4_4_morceau_3);
			bitmap_puzzle_4_4_morceau_3=Bitmap.createScaledBitmap(bitmap_puzzle_4_4_morceau_3,bitmap_copy.getWidth(),bitmap_copy.getHeight(),false);
			Bitmap bitmap_puzzle_4_4_morceau_4 = BitmapFactory.decodeResource(getResources(),R.drawable.puzzle_4_4_morceau_4);
			bitmap_puzzle_4_4_morceau_4=Bitmap.createScaledBitmap(bitmap_puzzle_4_4_morceau_4,bitmap_copy.getWidth(),bitmap_copy.getHeight(),false);
			Bitmap bitmap_puzzle_4_4_morceau_5 = BitmapFactory.decodeResource(getResources(),R.drawable.puzzle_4_4_morceau_5);
			bitmap_puzzle_4_4_morceau_5=Bitmap.createScaledBitmap(bitmap_puzzle_4_4_morceau_5,bitmap_copy.getWidth(),bitmap_copy.getHeight(),false);
			Bitmap bitmap_puzzle_4_4_morceau_6 = BitmapFactory.decodeResource(getResources(),R.drawable.puzzle_4_4_morceau_6);
			bitmap_puzzle_4_4_morceau_6=Bitmap.createScaledBitmap(bitmap_puzzle_4_4_morceau_6,bitmap_copy.getWidth(),bitmap_copy.getHeight(),false);
			Bitmap bitmap_puzzle_4_4_morceau_7 = BitmapFactory.decodeResource(getResources(),R.drawable.puzzle_4_4_morceau_7);
			bitmap_puzzle_4_4_morceau_7=Bitmap.createScaledBitmap(bitmap_puzzle_4_4_morceau_7,bitmap_copy.getWidth(),bitmap_copy.getHeight(),false);
			Bitmap bitmap_puzzle_4_4_morceau_8 = BitmapFactory.decodeResource(getResources(),R.drawable.puzzle_4_4_morceau_8);
			bitmap_puzzle_4_4_morceau_8=Bitmap.createScaledBitmap(bitmap_puzzle_4_4_morceau_8,bitmap_copy.getWidth(),bitmap_copy.getHeight(),false);
			Bitmap bitmap_puzzle_4_4_morceau_9 = BitmapFactory.decodeResource(getResources(),R.drawable.puzzle_4_4_morceau_9);
			bitmap_puzzle_4_4_morceau_9=Bitmap.createScaledBitmap(bitmap_puzzle_4_4_morceau_9,bitmap_copy.getWidth(),bitmap_copy.getHeight(),false);
			Bitmap bitmap_puzzle_4_4_morceau_10 = BitmapFactory.decodeResource(getResources(),R.drawable.puzzle_4_4_morceau_10);
			bitmap_puzzle_4_4_morceau_10=Bitmap.createScaledBitmap(bitmap_puzzle_4_4_morceau_10,bitmap_copy.getWidth(),bitmap_copy.getHeight(),false);
			Bitmap bitmap_puzzle_4_4_morceau_11 = BitmapFactory.decodeResource(getResources(),R.drawable.puzzle_4_4_morceau_11);
			bitmap_puzzle_4_4_morceau_11=Bitmap.createScaledBitmap(bitmap_puzzle_4_4_morceau_11,bitmap_copy.getWidth(),bitmap_copy.getHeight(),false);
			Bitmap bitmap_puzzle_4_4_morceau_12 = BitmapFactory.decodeResource(getResources(),R.drawable.puzzle_4_4_morceau_12);
			bitmap_puzzle_4_4_morceau_12=Bitmap.createScaledBitmap(bitmap_puzzle_4_4_morceau_12,bitmap_copy.getWidth(),bitmap_copy.getHeight(),false);
			Bitmap bitmap_puzzle_4_4_morceau_13 = BitmapFactory.decodeResource(getResources(),R.drawable.puzzle_4_4_morceau_13);
			bitmap_puzzle_4_4_morceau_13=Bitmap.createScaledBitmap(bitmap_puzzle_4_4_morceau_13,bitmap_copy.getWidth(),bitmap_copy.getHeight(),false);
			Bitmap bitmap_puzzle_4_4_morceau_14 = BitmapFactory.decodeResource(getResources(),R.drawable.puzzle_4_4_morceau_14);
			bitmap_puzzle_4_4_morceau_14=Bitmap.createScaledBitmap(bitmap_puzzle_4_4_morceau_14,bitmap_copy.getWidth(),bitmap_copy.getHeight(),false);
			Bitmap bitmap_puzzle_4_4_morceau_15 = BitmapFactory.decodeResource(getResources(),R.drawable.puzzle_4_4_morceau_15);
			bitmap_puzzle_4_4_morceau_15=Bitmap.createScaledBitmap(bitmap_puzzle_4_4_morceau_15,bitmap_copy.getWidth(),bitmap_copy.getHeight(),false);
			Bitmap bitmap_puzzle_4_4_morceau_16 = BitmapFactory.decodeResource(getResources(),R.drawable.puzzle_4_4_morceau_16);
			bitmap_puzzle_4_4_morceau_16=Bitmap.createScaledBitmap(bitmap_puzzle_4_4_morceau_16,bitmap_copy.getWidth(),bitmap_copy.getHeight(),false);
			
	        int i;
	        int j;
	        // Fills the whole result, including the strip added by the sliders, with the
	        // background colour; whatever no piece covers afterwards, such as the gaps, keeps this
	        // colour.
	        for(i=0;i<bitmap_resultat.getWidth();i++) {
	            for(j=0;j<bitmap_resultat.getHeight();j++) {
	            	bitmap_resultat.setPixel(i, j, Color.rgb(color_r_background,color_g_background,color_b_background));
	            }
	        }
			
			// Bounding boxes start inverted, minimum at the full size and maximum at 0, so the
			// first white pixel sets them; a mask with no white pixel keeps a minimum above its
			// maximum, and its later copy loops run zero times.
			int int_morceau_1_min_i = bitmap_resultat.getWidth();
			int int_morceau_1_min_j = bitmap_resultat.getHeight();
			int int_morceau_1_max_i = 0;
			int int_morceau_1_max_j = 0;
			int int_morceau_2_min_i = bitmap_resultat.getWidth();
			int int_morceau_2_min_j = bitmap_resultat.getHeight();
			int int_morceau_2_max_i = 0;
			int int_morceau_2_max_j = 0;
			int int_morceau_3_min_i = bitmap_resultat.getWidth();
			int int_morceau_3_min_j = bitmap_resultat.getHeight();
			int int_morceau_3_max_i = 0;
			int int_morceau_3_max_j = 0;
			int int_morceau_4_min_i = bitmap_resultat.getWidth();
			int int_morceau_4_min_j = bitmap_resultat.getHeight();
			int int_morceau_4_max_i = 0;
			int int_morceau_4_max_j = 0;
			int int_morceau_5_min_i = bitmap_resultat.getWidth();
			int int_morceau_5_min_j = bitmap_resultat.getHeight();
			int int_morceau_5_max_i = 0;
			int int_morceau_5_max_j = 0;
			int int_morceau_6_min_i = bitmap_resultat.getWidth();
			int int_morceau_6_min_j = bitmap_resultat.getHeight();
			int int_morceau_6_max_i = 0;
			int int_morceau_6_max_j = 0;
			int int_morceau_7_min_i = bitmap_resultat.getWidth();
			int int_morceau_7_min_j = bitmap_resultat.getHeight();
			int int_morceau_7_max_i = 0;
			int int_morceau_7_max_j = 0;
			int int_morceau_8_min_i = bitmap_resultat.getWidth();
			int int_morceau_8_min_j = bitmap_resultat.getHeight();
			int int_morceau_8_max_i = 0;
			int int_morceau_8_max_j = 0;
			int int_morceau_9_min_i = bitmap_resultat.getWidth();
			int int_morceau_9_min_j = bitmap_resultat.getHeight();
			int int_morceau_9_max_i = 0;
			int int_morceau_9_max_j = 0;
			int int_morceau_10_min_i = bitmap_resultat.getWidth();
			int int_morceau_10_min_j = bitmap_resultat.getHeight();
			int int_morceau_10_max_i = 0;
			int int_morceau_10_max_j = 0;
			int int_morceau_11_min_i = bitmap_resultat.getWidth();
			int int_morceau_11_min_j = bitmap_resultat.getHeight();
			int int_morceau_11_max_i = 0;
			int int_morceau_11_max_j = 0;
			int int_morceau_12_min_i = bitmap_resultat.getWidth();
			int int_morceau_12_min_j = bitmap_resultat.getHeight();
			int int_morceau_12_max_i = 0;
			int int_morceau_12_max_j = 0;
			int int_morceau_13_min_i = bitmap_resultat.getWidth();
			int int_morceau_13_min_j = bitmap_resultat.getHeight();
			int int_morceau_13_max_i = 0;
			int int_morceau_13_max_j = 0;
			int int_morceau_14_min_i = bitmap_resultat.getWidth();
			int int_morceau_14_min_j = bitmap_resultat.getHeight();
			int int_morceau_14_max_i = 0;
			int int_morceau_14_max_j = 0;
			int int_morceau_15_min_i = bitmap_resultat.getWidth();
			int int_morceau_15_min_j = bitmap_resultat.getHeight();
			int int_morceau_15_max_i = 0;
			int int_morceau_15_max_j = 0;
			int int_morceau_16_min_i = bitmap_resultat.getWidth();
			int int_morceau_16_min_j = bitmap_resultat.getHeight();
			int int_morceau_16_max_i = 0;
			int int_morceau_16_max_j = 0;
			int int_diff_horizontal = 0;
			int int_diff_vertical = 0;
			
	        
			
	        // The loop covers the enlarged result while the masks have the unstretched size, so
	        // for coordinates past a mask's edge getPixel throws and the catch skips the rest of
	        // that pixel.
	        for(i=0;i<bitmap_resultat.getWidth();i++) {
	            for(j=0;j<bitmap_resultat.getHeight();j++) {
	            	
	            	try {
					int color_pixel_i_j_morceau_1 = bitmap_puzzle_4_4_morceau_1.getPixel(i, j);
					int red_pixel_i_j_morceau_1 = Color.red(color_pixel_i_j_morceau_1);
					int green_pixel_i_j_morceau_1 = Color.green(color_pixel_i_j_morceau_1);
					int blue_pixel_i_j_morceau_1 = Color.blue(color_pixel_i_j_morceau_1);
					int alpha_pixel_i_j_morceau_1 = Color.alpha(color_pixel_i_j_morceau_1);
					
					int color_pixel_i_j_morceau_2 = bitmap_puzzle_4_4_morceau_2.getPixel(i, j);
					int red_pixel_i_j_morceau_2 = Color.red(color_pixel_i_j_morceau_2);
					int green_pixel_i_j_morceau_2 = Color.green(color_pixel_i_j_morceau_2);
					int blue_pixel_i_j_morceau_2 = Color.blue(color_pixel_i_j_morceau_2);
					int alpha_pixel_i_j_morceau_2 = Color.alpha(color_pixel_i_j_morceau_2);
					int color_pixel_i_j_morceau_3 = bitmap_puzzle_4_4_morceau_3.getPixel(i, j);
					int red_pixel_i_j_morceau_3 = Color.red(color_pixel_i_j_morceau_3);
					int green_pixel_i_j_morceau_3 = Color.green(color_pixel_i_j_morceau_3);
					int blue_pixel_i_j_morceau_3 = Color.blue(color_pixel_i_j_morceau_3);
					int alpha_pixel_i_j_morceau_3 = Color.alpha(color_pixel_i_j_morceau_3);
					int color_pixel_i_j_morceau_4 = bitmap_puzzle_4_4_morceau_4.getPixel(i, j);
					int red_pixel_i_j_morceau_4 = Color.red(color_pixel_i_j_morceau_4);
					int green_pixel_i_j_morceau_4 = Color.green(color_pixel_i_j_morceau_4);
					int blue_pixel_i_j_morceau_4 = Color.blue(color_pixel_i_j_morceau_4);
					int alpha_pixel_i_j_morceau_4 = Color.alpha(color_pixel_i_j_morceau_4);
					int color_pixel_i_j_morceau_5 = bitmap_puzzle_4_4_morceau_5.getPixel(i, j);
					int red_pixel_i_j_morceau_5 = Color.red(color_pixel_i_j_morceau_5);
					int green_pixel_i_j_morceau_5 = Color.green(color_pixel_i_j_morceau_5);
					int blue_pixel_i_j_morceau_5 = Color.blue(color_pixel_i_j_morceau_5);
					int alpha_pixel_i_j_morceau_5 = Color.alpha(color_pixel_i_j_morceau_5);
					int color_pixel_i_j_morceau_6 = bitmap_puzzle_4_4_morceau_6.getPixel(i, j);
					int red_pixel_i_j_morceau_6 = Color.red(color_pixel_i_j_morceau_6);
					int green_pixel_i_j_morceau_6 = Color.green(color_pixel_i_j_morceau_6);
					int blue_pixel_i_j_morceau_6 = Color.blue(color_pixel_i_j_morceau_6);
					int alpha_pixel_i_j_morceau_6 = Color.alpha(color_pixel_i_j_morceau_6);
					int color_pixel_i_j_morceau_7 = bitmap_puzzle_4_4_morceau_7.getPixel(i, j);
					int red_pixel_i_j_morceau_7 = Color.red(color_pixel_i_j_morceau_7);
					int green_pixel_i_j_morceau_7 = Color.green(color_pixel_i_j_morceau_7);
					int blue_pixel_i_j_morceau_7 = Color.blue(color_pixel_i_j_morceau_7);
					int alpha_pixel_i_j_morceau_7 = Color.alpha(color_pixel_i_j_morceau_7);
					int color_pixel_i_j_morceau_8 = bitmap_puzzle_4_4_morceau_8.getPixel(i, j);
					int red_pixel_i_j_morceau_8 = Color.red(color_pixel_i_j_morceau_8);
					int green_pixel_i_j_morceau_8 = Color.green(color_pixel_i_j_morceau_8);
					int blue_pixel_i_j_morceau_8 = Color.blue(color_pixel_i_j_morceau_8);
					int alpha_pixel_i_j_morceau_8 = Color.alpha(color_pixel_i_j_morceau_8);
					int color_pixel_i_j_morceau_9 = bitmap_puzzle_4_4_morceau_9.getPixel(i, j);
					int red_pixel_i_j_morceau_9 = Color.red(color_pixel_i_j_morceau_9);
					int green_pixel_i_j_morceau_9 = Color.green(color_pixel_i_j_morceau_9);
					int blue_pixel_i_j_morceau_9 = Color.blue(color_pixel_i_j_morceau_9);
					int alpha_pixel_i_j_morceau_9 = Color.alpha(color_pixel_i_j_morceau_9);
					int color_pixel_i_j_morceau_10 = bitmap_puzzle_4_4_morceau_10.getPixel(i, j);
					int red_pixel_i_j_morceau_10 = Color.red(color_pixel_i_j_morceau_10);
					int green_pixel_i_j_morceau_10 = Color.green(color_pixel_i_j_morceau_10);
					int blue_pixel_i_j_morceau_10 = Color.blue(color_pixel_i_j_morceau_10);
					int alpha_pixel_i_j_morceau_10 = Color.alpha(color_pixel_i_j_morceau_10);
					int color_pixel_i_j_morceau_11 = bitmap_puzzle_4_4_morceau_11.getPixel(i, j);
					int red_pixel_i_j_morceau_11 = Color.red(color_pixel_i_j_morceau_11);
					int green_pixel_i_j_morceau_11 = Color.green(color_pixel_i_j_morceau_11);
					int blue_pixel_i_j_morceau_11 = Color.blue(color_pixel_i_j_morceau_11);
					int alpha_pixel_i_j_morceau_11 = Color.alpha(color_pixel_i_j_morceau_11);
					int color_pixel_i_j_morceau_12 = bitmap_puzzle_4_4_morceau_12.getPixel(i, j);
					int red_pixel_i_j_morceau_12 = Color.red(color_pixel_i_j_morceau_12);
					int green_pixel_i_j_morceau_12 = Color.green(color_pixel_i_j_morceau_12);
					int blue_pixel_i_j_morceau_12 = Color.blue(color_pixel_i_j_morceau_12);
					int alpha_pixel_i_j_morceau_12 = Color.alpha(color_pixel_i_j_morceau_12);
					int color_pixel_i_j_morceau_13 = bitmap_puzzle_4_4_morceau_13.getPixel(i, j);
					int red_pixel_i_j_morceau_13 = Color.red(color_pixel_i_j_morceau_13);
					int green_pixel_i_j_morceau_13 = Color.green(color_pixel_i_j_morceau_13);
					int blue_pixel_i_j_morceau_13 = Color.blue(color_pixel_i_j_morceau_13);
					int alpha_pixel_i_j_morceau_13 = Color.alpha(color_pixel_i_j_morceau_13);
					int color_pixel_i_j_morceau_14 = bitmap_puzzle_4_4_morceau_14.getPixel(i, j);
					int red_pixel_i_j_morceau_14 = Color.red(color_pixel_i_j_morceau_14);
					int green_pixel_i_j_morceau_14 = Color.green(color_pixel_i_j_morceau_14);
					int blue_pixel_i_j_morceau_14 = Color.blue(color_pixel_i_j_morceau_14);
					int alpha_pixel_i_j_morceau_14 = Color.alpha(color_pixel_i_j_morceau_14);
					int color_pixel_i_j_morceau_15 = bitmap_puzzle_4_4_morceau_15.getPixel(i, j);
					int red_pixel_i_j_morceau_15 = Color.red(color_pixel_i_j_morceau_15);
					int green_pixel_i_j_morceau_15 = Color.green(color_pixel_i_j_morceau_15);
					int blue_pixel_i_j_morceau_15 = Color.blue(color_pixel_i_j_morceau_15);
					int alpha_pixel_i_j_morceau_15 = Color.alpha(color_pixel_i_j_morceau_15);
					int color_pixel_i_j_morceau_16 = bitmap_puzzle_4_4_morceau_16.getPixel(i, j);
					int red_pixel_i_j_morceau_16 = Color.red(color_pixel_i_j_morceau_16);
					int green_pixel_i_j_morceau_16 = Color.green(color_pixel_i_j_morceau_16);
					int blue_pixel_i_j_morceau_16 = Color.blue(color_pixel_i_j_morceau_16);
					int alpha_pixel_i_j_morceau_16 = Color.alpha(color_pixel_i_j_morceau_16);
					
					int color_pixel_i_j_origine = bitmap_copy.getPixel(i, j);
					int red_pixel_i_j_origine = Color.red(color_pixel_i_j_origine);
					int green_pixel_i_j_origine = Color.green(color_pixel_i_j_origine);
					int blue_pixel_i_j_origine = Color.blue(color_pixel_i_j_origine);
					int alpha_pixel_i_j_origine = Color.alpha(color_pixel_i_j_origine);
				
					// An opaque black mask pixel takes the photo colour at the same place; the
					// else-if chain fills only the first mask that matches, and Color.rgb makes
					// the written pixel fully opaque.
					if ((alpha_pixel_i_j_morceau_1!=0) & ((red_pixel_i_j_morceau_1==0) & (green_pixel_i_j_morceau_1==0) & (blue_pixel_i_j_morceau_1==0))) {
						bitmap_puzzle_4_4_morceau_1.setPixel(i, j,Color.rgb(red_pixel_i_j_origine,green_pixel_i_j_origine,blue_pixel_i_j_origine));
					} else if ((alpha_pixel_i_j_morceau_2!=0) & ((red_pixel_i_j_morceau_2==0) & (green_pixel_i_j_morceau_2==0) & (blue_pixel_i_j_morceau_2==0))) {
						bitmap_puzzle_4_4_morceau_2.setPixel(i, j,Color.rgb(red_pixel_i_j_origine,green_pixel_i_j_origine,blue_pixel_i_j_origine));
					} else if ((alpha_pixel_i_j_morceau_3!=0) & ((red_pixel_i_j_morceau_3==0) & (green_pixel_i_j_morceau_3==0) & (blue_pixel_i_j_morceau_3==0))) {
						bitmap_puzzle_4_4_morceau_3.setPixel(i, j,Color.rgb(red_pixel_i_j_origine,green_pixel_i_j_origine,blue_pixel_i_j_origine));
					} else if ((alpha_pixel_i_j_morceau_4!=0) & ((red_pixel_i_j_morceau_4==0) & (green_pixel_i_j_morceau_4==0) & (blue_pixel_i_j_morceau_4==0))) {
						bitmap_puzzle_4_4_morceau_4.setPixel(i, j,Color.rgb(red_pixel_i_j_origine,green_pixel_i_j_origine,blue_pixel_i_j_origine));
					} else if ((alpha_pixel_i_j_morceau_5!=0) & ((red_pixel_i_j_morceau_5==0) & (green_pixel_i_j_morceau_5==0) & (blue_pixel_i_j_morceau_5==0))) {
						bitmap_puzzle_4_4_morceau_5.setPixel(i, j,Color.rgb(red_pixel_i_j_origine,green_pixel_i_j_origine,blue_pixel_i_j_origine));
					} else if ((alpha_pixel_i_j_morceau_6!=0) & ((red_pixel_i_j_morceau_6==0) & (green_pixel_i_j_morceau_6==0) & (blue_pixel_i_j_morceau_6==0))) {
						bitmap_puzzle_4_4_morceau_6.setPixel(i, j,Color.rgb(red_pixel_i_j_origine,green_pixel_i_j_origine,blue_pixel_i_j_origine));
					} else if ((alpha_pixel_i_j_morceau_7!=0) & ((red_pixel_i_j_morceau_7==0) & (green_pixel_i_j_morceau_7==0) & (blue_pixel_i_j_morceau_7==0))) {
						bitmap_puzzle_4_4_morceau_7.setPixel(i, j,Color.rgb(red_pixel_i_j_origine,green_pixel_i_j_origine,blue_pixel_i_j_origine));
					} else if ((alpha_pixel_i_j_morceau_8!=0) & ((red_pixel_i_j_morceau_8==0) & (green_pixel_i_j_morceau_8==0) & (blue_pixel_i_j_morceau_8==0))) {
						bitmap_puzzle_4_4_morceau_8.setPixel(i, j,Color.rgb(red_pixel_i_j_origine,green_pixel_i_j_origine,blue_pixel_i_j_origine));
					} else if ((alpha_pixel_i_j_morceau_9!=0) & ((red_pixel_i_j_morceau_9==0) & (green_pixel_i_j_morceau_9==0) & (blue_pixel_i_j_morceau_9==0))) {
						bitmap_puzzle_4_4_morceau_9.setPixel(i, j,Color.rgb(red_pixel_i_j_origine,green_pixel_i_j_origine,blue_pixel_i_j_origine));
					} else if ((alpha_pixel_i_j_morceau_10!=0) & ((red_pixel_i_j_morceau_10==0) & (green_pixel_i_j_morceau_10==0) & (blue_pixel_i_j_morceau_10==0))) {
						bitmap_puzzle_4_4_morceau_10.setPixel(i, j,Color.rgb(red_pixel_i_j_origine,green_pixel_i_j_origine,blue_pixel_i_j_origine));
					} else if ((alpha_pixel_i_j_morceau_11!=0) & ((red_pixel_i_j_morceau_11==0) & (green_pixel_i_j_morceau_11==0) & (blue_pixel_i_j_morceau_11==0))) {
						bitmap_puzzle_4_4_morceau_11.setPixel(i, j,Color.rgb(red_pixel_i_j_origine,green_pixel_i_j_origine,blue_pixel_i_j_origine));
					} else if ((alpha_pixel_i_j_morceau_12!=0) & ((red_pixel_i_j_morceau_12==0) & (green_pixel_i_j_morceau_12==0) & (blue_pixel_i_j_morceau_12==0))) {
						bitmap_puzzle_4_4_morceau_12.setPixel(i, j,Color.rgb(red_pixel_i_j_origine,green_pixel_i_j_origine,blue_pixel_i_j_origine));
					} else if ((alpha_pixel_i_j_morceau_13!=0) & ((red_pixel_i_j_morceau_13==0) & (green_pixel_i_j_morceau_13==0) & (blue_pixel_i_j_morceau_13==0))) {
						bitmap_puzzle_4_4_morceau_13.setPixel(i, j,Color.rgb(red_pixel_i_j_origine,green_pixel_i_j_origine,blue_pixel_i_j_origine));
					} else if ((alpha_pixel_i_j_morceau_14!=0) & ((red_pixel_i_j_morceau_14==0) & (green_pixel_i_j_morceau_14==0) & (blue_pixel_i_j_morceau_14==0))) {
						bitmap_puzzle_4_4_morceau_14.setPixel(i, j,Color.rgb(red_pixel_i_j_origine,green_pixel_i_j_origine,blue_pixel_i_j_origine));
					} else if ((alpha_pixel_i_j_morceau_15!=0) & ((red_pixel_i_j_morceau_15==0) & (green_pixel_i_j_morceau_15==0) & (blue_pixel_i_j_morceau_15==0))) {
						bitmap_puzzle_4_4_morceau_15.setPixel(i, j,Color.rgb(red_pixel_i_j_origine,green_pixel_i_j_origine,blue_pixel_i_j_origine));
					} else if ((alpha_pixel_i_j_morceau_16!=0) & ((red_pixel_i_j_morceau_16==0) & (green_pixel_i_j_morceau_16==0) & (blue_pixel_i_j_morceau_16==0))) {
						bitmap_puzzle_4_4_morceau_16.setPixel(i, j,Color.rgb(red_pixel_i_j_origine,green_pixel_i_j_origine,blue_pixel_i_j_origine));
					}
					
					// An opaque white mask pixel becomes the border colour and widens that piece's
					// bounding box; these are separate ifs, so every mask that is white at this
					// point is painted, not only the first one.
					if ((alpha_pixel_i_j_morceau_1!=0) & ((red_pixel_i_j_morceau_1==255) & (green_pixel_i_j_morceau_1==255) & (blue_pixel_i_j_morceau_1==255))) {
						bitmap_puzzle_4_4_morceau_1.setPixel(i, j,Color.rgb(int_color_r_bordure,int_color_g_bordure,int_color_b_bordure));
						if (i<int_morceau_1_min_i) {int_morceau_1_min_i = i;}
						if (j<int_morceau_1_min_j) {int_morceau_1_min_j = j;}
						if (i>int_morceau_1_max_i) {int_morceau_1_max_i = i;}
						if (j>int_morceau_1_max_j) {int_morceau_1_max_j = j;}
						
					} if ((alpha_pixel_i_j_morceau_2!=0) & ((red_pixel_i_j_morceau_2==255) & (green_pixel_i_j_morceau_2==255) & (blue_pixel_i_j_morceau_2==255))) {
						bitmap_puzzle_4_4_morceau_2.setPixel(i, j,Color.rgb(int_color_r_bordure,int_color_g_bordure,int_color_b_bordure));
						if (i<int_morceau_2_min_i) {int_morceau_2_min_i = i;}
						if (j<int_morceau_2_min_j) {int_morceau_2_min_j = j;}
						if (i>int_morceau_2_max_i) {int_morceau_2_max_i = i;}
						if (j>int_morceau_2_max_j) {int_morceau_2_max_j = j;}
						
					} if ((alpha_pixel_i_j_morceau_3!=0) & ((red_pixel_i_j_morceau_3==255) & (green_pixel_i_j_morceau_3==255) & (blue_pixel_i_j_morceau_3==255))) {
						bitmap_puzzle_4_4_morceau_3.setPixel(i, j,Color.rgb(int_color_r_bordure,int_color_g_bordure,int_color_b_bordure));
						if (i<int_morceau_3_min_i) {int_morceau_3_min_i = i;}
						if (j<int_morceau_3_min_j) {int_morceau_3_min_j = j;}
						if (i>int_morceau_3_max_i) {int_morceau_3_max_i = i;}
						if (j>int_morceau_3_max_j) {int_morceau_3_max_j = j;}
						
					} if ((alpha_pixel_i_j_morceau_4!=0) & ((red_pixel_i_j_morceau_4==255) & (green_pixel_i_j_morceau_4==255) & (blue_pixel_i_j_morceau_4==255))) {
						bitmap_puzzle_4_4_morceau_4.setPixel(i, j,Color.rgb(int_color_r_bordure,int_color_g_bordure,int_color_b_bordure));
						if (i<int_morceau_4_min_i) {int_morceau_4_min_i = i;}
						if (j<int_morceau_4_min_j) {int_morceau_4_min_j = j;}
						if (i>int_morceau_4_max_i) {int_morceau_4_max_i = i;}
						if (j>int_morceau_4_max_j) {int_morceau_4_max_j = j;}
						
					} if ((alpha_pixel_i_j_morceau_5!=0) & ((red_pixel_i_j_morceau_5==255) & (green_pixel_i_j_morceau_5==255) & (blue_pixel_i_j_morceau_5==255))) {
						bitmap_puzzle_4_4_morceau_5.setPixel(i, j,Color.rgb(int_color_r_bordure,int_color_g_bordure,int_color_b_bordure));
						if (i<int_morceau_5_min_i) {int_morceau_5_min_i = i;}
						if (j<int_morceau_5_min_j) {int_morceau_5_min_j = j;}
						if (i>int_morceau_5_max_i) {int_morceau_5_max_i = i;}
						if (j>int_morceau_5_max_j) {int_morceau_5_max_j = j;}
						
					} if ((alpha_pixel_i_j_morceau_6!=0) & ((red_pixel_i_j_morceau_6==255) & (green_pixel_i_j_morceau_6==255) & (blue_pixel_i_j_morceau_6==255))) {
						bitmap_puzzle_4_4_morceau_6.setPixel(i, j,Color.rgb(int_color_r_bordure,int_color_g_bordure,int_color_b_bordure));
						if (i<int_morceau_6_min_i) {int_morceau_6_min_i = i;}
						if (j<int_morceau_6_min_j) {int_morceau_6_min_j = j;}
						if (i>int_morceau_6_max_i) {int_morceau_6_max_i = i;}
						if (j>int_morceau_6_max_j) {int_morceau_6_max_j = j;}
						
					} if ((alpha_pixel_i_j_morceau_7!=0) & ((red_pixel_i_j_morceau_7==255) & (green_pixel_i_j_morceau_7==255) & (blue_pixel_i_j_morceau_7==255))) {
						bitmap_puzzle_4_4_morceau_7.setPixel(i, j,Color.rgb(int_color_r_bordure,int_color_g_bordure,int_color_b_bordure));
						if (i<int_morceau_7_min_i) {int_morceau_7_min_i = i;}
						if (j<int_morceau_7_min_j) {int_morceau_7_min_j = j;}
						if (i>int_morceau_7_max_i) {int_morceau_7_max_i = i;}
						if (j>int_morceau_7_max_j) {int_morceau_7_max_j = j;}
						
					} if ((alpha_pixel_i_j_morceau_8!=0) & ((red_pixel_i_j_morceau_8==255) & (green_pixel_i_j_morceau_8==255) & (blue_pixel_i_j_morceau_8==255))) {
						bitmap_puzzle_4_4_morceau_8.setPixel(i, j,Color.rgb(int_color_r_bordure,int_color_g_bordure,int_color_b_bordure));
						if (i<int_morceau_8_min_i) {int_morceau_8_min_i = i;}
						if (j<int_morceau_8_min_j) {int_morceau_8_min_j = j;}
						if (i>int_morceau_8_max_i) {int_morceau_8_max_i = i;}
						if (j>int_morceau_8_max_j) {int_morceau_8_max_j = j;}
						
					} if ((alpha_pixel_i_j_morceau_9!=0) & ((red_pixel_i_j_morceau_9==255) & (green_pixel_i_j_morceau_9==255) & (blue_pixel_i_j_morceau_9==255))) {
						bitmap_puzzle_4_4_morceau_9.setPixel(i, j,Color.rgb(int_color_r_bordure,int_color_g_bordure,int_color_b_bordure));
						if (i<int_morceau_9_min_i) {int_morceau_9_min_i = i;}
						if (j<int_morceau_9_min_j) {int_morceau_9_min_j = j;}
						if (i>int_morceau_9_max_i) {int_morceau_9_max_i = i;}
						if (j>int_morceau_9_max_j) {int_morceau_9_max_j = j;}
						
					} if ((alpha_pixel_i_j_morceau_10!=0) & ((red_pixel_i_j_morceau_10==255) & (green_pixel_i_j_morceau_10==255) & (blue_pixel_i_j_morceau_10==255))) {
						bitmap_puzzle_4_4_morceau_10.setPixel(i, j,Color.rgb(int_color_r_bordure,int_color_g_bordure,int_color_b_bordure));
						if (i<int_morceau_10_min_i) {int_morceau_10_min_i = i;}
						if (j<int_morceau_10_min_j) {int_morceau_10_min_j = j;}
						if (i>int_morceau_10_max_i) {int_morceau_10_max_i = i;}
						if (j>int_morceau_10_max_j) {int_morceau_10_max_j = j;}
						
					} if ((alpha_pixel_i_j_morceau_11!=0) & ((red_pixel_i_j_morceau_11==255) & (green_pixel_i_j_morceau_11==255) & (blue_pixel_i_j_morceau_11==255))) {
						bitmap_puzzle_4_4_morceau_11.setPixel(i, j,Color.rgb(int_color_r_bordure,int_color_g_bordure,int_color_b_bordure));
						if (i<int_morceau_11_min_i) {int_morceau_11_min_i = i;}
						if (j<int_morceau_11_min_j) {int_morceau_11_min_j = j;}
						if (i>int_morceau_11_max_i) {int_morceau_11_max_i = i;}
						if (j>int_morceau_11_max_j) {int_morceau_11_max_j = j;}
						
					} if ((alpha_pixel_i_j_morceau_12!=0) & ((red_pixel_i_j_morceau_12==255) & (green_pixel_i_j_morceau_12==255) & (blue_pixel_i_j_morceau_12==255))) {
						bitmap_puzzle_4_4_morceau_12.setPixel(i, j,Color.rgb(int_color_r_bordure,int_color_g_bordure,int_color_b_bordure));
						if (i<int_morceau_12_min_i) {int_morceau_12_min_i = i;}
						if (j<int_morceau_12_min_j) {int_morceau_12_min_j = j;}
						if (i>int_morceau_12_max_i) {int_morceau_12_max_i = i;}
						if (j>int_morceau_12_max_j) {int_morceau_12_max_j = j;}
						
					} if ((alpha_pixel_i_j_morceau_13!=0) & ((red_pixel_i_j_morceau_13==255) & (green_pixel_i_j_morceau_13==255) & (blue_pixel_i_j_morceau_13==255))) {
						bitmap_puzzle_4_4_morceau_13.setPixel(i, j,Color.rgb(int_color_r_bordure,int_color_g_bordure,int_color_b_bordure));
						if (i<int_morceau_13_min_i) {int_morceau_13_min_i = i;}
						if (j<int_morceau_13_min_j) {int_morceau_13_min_j = j;}
						if (i>int_morceau_13_max_i) {int_morceau_13_max_i = i;}
						if (j>int_morceau_13_max_j) {int_morceau_13_max_j = j;}
						
					} if ((alpha_pixel_i_j_morceau_14!=0) & ((red_pixel_i_j_morceau_14==255) & (green_pixel_i_j_morceau_14==255) & (blue_pixel_i_j_morceau_14==255))) {
						bitmap_puzzle_4_4_morceau_14.setPixel(i, j,Color.rgb(int_color_r_bordure,int_color_g_bordure,int_color_b_bordure));
						if (i<int_morceau_14_min_i) {int_morceau_14_min_i = i;}
						if (j<int_morceau_14_min_j) {int_morceau_14_min_j = j;}
						if (i>int_morceau_14_max_i) {int_morceau_14_max_i = i;}
						if (j>int_morceau_14_max_j) {int_morceau_14_max_j = j;}
						
					} if ((alpha_pixel_i_j_morceau_15!=0) & ((red_pixel_i_j_morceau_15==255) & (green_pixel_i_j_morceau_15==255) & (blue_pixel_i_j_morceau_15==255))) {
						bitmap_puzzle_4_4_morceau_15.setPixel(i, j,Color.rgb(int_color_r_bordure,int_color_g_bordure,int_color_b_bordure));
						if (i<int_morceau_15_min_i) {int_morceau_15_min_i = i;}
						if (j<int_morceau_15_min_j) {int_morceau_15_min_j = j;}
						if (i>int_morceau_15_max_i) {int_morceau_15_max_i = i;}
						if (j>int_morceau_15_max_j) {int_morceau_15_max_j = j;}
						
					} if ((alpha_pixel_i_j_morceau_16!=0) & ((red_pixel_i_j_morceau_16==255) & (green_pixel_i_j_morceau_16==255) & (blue_pixel_i_j_morceau_16==255))) {
						bitmap_puzzle_4_4_morceau_16.setPixel(i, j,Color.rgb(int_color_r_bordure,int_color_g_bordure,int_color_b_bordure));
						if (i<int_morceau_16_min_i) {int_morceau_16_min_i = i;}
						if (j<int_morceau_16_min_j) {int_morceau_16_min_j = j;}
						if (i>int_morceau_16_max_i) {int_morceau_16_max_i = i;}
						if (j>int_morceau_16_max_j) {int_morceau_16_max_j = j;}
						
					}
	            	}
	            	catch(Exception e) {}
	            	
	            }
	        }
			
	        
	        
			// Pieces are moved only when a slider is above 0; otherwise the masks keep their
			// original positions and both differences stay 0.
			if ((int_effet_progress_vertical!=0) || (int_effet_progress_horizontal!=0)) 
			{
				// Every moved piece, 2 to 16, is copied onto a bitmap the size of the result
				// before it is shifted, so the shift has room inside the larger canvas; piece 1
				// keeps its place and is not copied.
				bitmap_puzzle_4_4_morceau_4 = fct_agrandir_sans_modifier(bitmap_puzzle_4_4_morceau_4,int_morceau_4_min_i,int_morceau_4_max_i,int_morceau_4_min_j,int_morceau_4_max_j);
				bitmap_puzzle_4_4_morceau_8 = fct_agrandir_sans_modifier(bitmap_puzzle_4_4_morceau_8,int_morceau_8_min_i,int_morceau_8_max_i,int_morceau_8_min_j,int_morceau_8_max_j);
				bitmap_puzzle_4_4_morceau_12 = fct_agrandir_sans_modifier(bitmap_puzzle_4_4_morceau_12,int_morceau_12_min_i,int_morceau_12_max_i,int_morceau_12_min_j,int_morceau_12_max_j);
				bitmap_puzzle_4_4_morceau_16 = fct_agrandir_sans_modifier(bitmap_puzzle_4_4_morceau_16,int_morceau_16_min_i,int_morceau_16_max_i,int_morceau_16_min_j,int_morceau_16_max_j);
				
				bitmap_puzzle_4_4_morceau_2 = fct_agrandir_sans_modifier(bitmap_puzzle_4_4_morceau_2,int_morceau_2_min_i,int_morceau_2_max_i,int_morceau_2_min_j,int_morceau_2_max_j);
				bitmap_puzzle_4_4_morceau_3 = fct_agrandir_sans_modifier(bitmap_puzzle_4_4_morceau_3,int_morceau_3_min_i,int_morceau_3_max_i,int_morceau_3_min_j,int_morceau_3_max_j);
				bitmap_puzzle_4_4_morceau_5 = fct_agrandir_sans_modifier(bitmap_puzzle_4_4_morceau_5,int_morceau_5_min_i,int_morceau_5_max_i,int_morceau_5_min_j,int_morceau_5_max_j);
				bitmap_puzzle_4_4_morceau_6 = fct_agrandir_sans_modifier(bitmap_puzzle_4_4_morceau_6,int_morceau_6_min_i,int_morceau_6_max_i,int_morceau_6_min_j,int_morceau_6_max_j);
				bitmap_puzzle_4_4_morceau_7 = fct_agrandir_sans_modifier(bitmap_puzzle_4_4_morceau_7,int_morceau_7_min_i,int_morceau_7_max_i,int_morceau_7_min_j,int_morceau_7_max_j);
				bitmap_puzzle_4_4_morceau_9 = fct_agrandir_sans_modifier(bitmap_puzzle_4_4_morceau_9,int_morceau_9_min_i,int_morceau_9_max_i,int_morceau_9_min_j,int_morceau_9_max_j);
				bitmap_puzzle_4_4_morceau_10 = fct_agrandir_sans_modifier(bitmap_puzzle_4_4_morceau_10,int_morceau_10_min_i,int_morceau_10_max_i,int_morceau_10_min_j,int_morceau_10_max_j);
				bitmap_puzzle_4_4_morceau_11 = fct_agrandir_sans_modifier(bitmap_puzzle_4_4_morceau_11,int_morceau_11_min_i,int_morceau_11_max_i,int_morceau_11_min_j,int_morceau_11_max_j);
				bitmap_puzzle_4_4_morceau_13 = fct_agrandir_sans_modifier(bitmap_puzzle_4_4_morceau_13,int_morceau_13_min_i,int_morceau_13_max_i,int_morceau_13_min_j,int_morceau_13_max_j);
				bitmap_puzzle_4_4_morceau_14 = fct_agrandir_sans_modifier(bitmap_puzzle_4_4_morceau_14,int_morceau_14_min_i,int_morceau_14_max_i,int_morceau_14_min_j,int_morceau_14_max_j);
				bitmap_puzzle_4_4_morceau_15 = fct_agrandir_sans_modifier(bitmap_puzzle_4_4_morceau_15,int_morceau_15_min_i,int_morceau_15_max_i,int_morceau_15_min_j,int_morceau_15_max_j);
				bitmap_puzzle_4_4_morceau_16 = fct_agrandir_sans_modifier(bitmap_puzzle_4_4_morceau_16,int_morceau_16_min_i,int_morceau_16_max_i,int_morceau_16_min_j,int_morceau_16_max_j);
				
				
				if (int_effet_progress_vertical==0 && int_effet_progress_horizontal!=0) 
				{
					// With only horizontal spacing, the columns move right by thirds of the extra
					// width, pieces 2, 6, 10 and 14 by one third up to 4, 8, 12 and 16 by all of
					// it; an extra 240 pixels gives shifts of 80, 160 and 240.
					int_diff_horizontal = bitmap_resultat.getWidth()-bitmap_copy.getWidth();
					
					try { 
						bitmap_puzzle_4_4_morceau_2 = fct_canvas_bitmap_translation(bitmap_puzzle_4_4_morceau_2,int_diff_horizontal/3,0);
						bitmap_puzzle_4_4_morceau_6 = fct_canvas_bitmap_translation(bitmap_puzzle_4_4_morceau_6,int_diff_horizontal/3,0);
						bitmap_puzzle_4_4_morceau_10 = fct_canvas_bitmap_translation(bitmap_puzzle_4_4_morceau_10,int_diff_horizontal/3,0);
						bitmap_puzzle_4_4_morceau_14 = fct_canvas_bitmap_translation(bitmap_puzzle_4_4_morceau_14,int_diff_horizontal/3,0);
						bitmap_puzzle_4_4_morceau_3 = fct_canvas_bitmap_translation(bitmap_puzzle_4_4_morceau_3,int_diff_horizontal*2/3,0);
						bitmap_puzzle_4_4_morceau_7 = fct_canvas_bitmap_translation(bitmap_puzzle_4_4_morceau_7,int_diff_horizontal*2/3,0);
						bitmap_puzzle_4_4_morceau_11 = fct_canvas_bitmap_translation(bitmap_puzzle_4_4_morceau_11,int_diff_horizontal*2/3,0);
						bitmap_puzzle_4_4_morceau_15 = fct_canvas_bitmap_translation(bitmap_puzzle_4_4_morceau_15,int_diff_horizontal*2/3,0);
						bitmap_puzzle_4_4_morceau_4 = fct_canvas_bitmap_translation(bitmap_puzzle_4_4_morceau_4,int_diff_horizontal*3/3,0);
						bitmap_puzzle_4_4_morceau_8 = fct_canvas_bitmap_translation(bitmap_puzzle_4_4_morceau_8,int_diff_horizontal*3/3,0);
						bitmap_puzzle_4_4_morceau_12 = fct_canvas_bitmap_translation(bitmap_puzzle_4_4_morceau_12,int_diff_horizontal*3/3,0);
						bitmap_puzzle_4_4_morceau_16 = fct_canvas_bitmap_translation(bitmap_puzzle_4_4_morceau_16,int_diff_horizontal*3/3,0);
		
				}
		        catch(Exception e) {}
					
				}else if (int_effet_progress_vertical!=0 && int_effet_progress_horizontal==0) {
					
					
					// With only vertical spacing, the rows move down the same way: pieces 5 to 8
					// by a third, 9 to 12 by two thirds and 13 to 16 by the whole extra height.
					int_diff_vertical = bitmap_resultat.getHeight()-bitmap_copy.getHeight();
					
					try { 
						bitmap_puzzle_4_4_morceau_5 = fct_canvas_bitmap_translation(bitmap_puzzle_4_4_morceau_5,0,int_diff_vertical/3);
						bitmap_puzzle_4_4_morceau_6 = fct_canvas_bitmap_translation(bitmap_puzzle_4_4_morceau_6,0,int_diff_vertical/3);
						bitmap_puzzle_4_4_morceau_7 = fct_canvas_bitmap_translation(bitmap_puzzle_4_4_morceau_7,0,int_diff_vertical/3);
						bitmap_puzzle_4_4_morceau_8 = fct_canvas_bitmap_translation(bitmap_puzzle_4_4_morceau_8,0,int_diff_vertical/3);
						bitmap_puzzle_4_4_morceau_9 = fct_canvas_bitmap_translation(bitmap_puzzle_4_4_morceau_9,0,int_diff_vertical*2/3);
						bitmap_puzzle_4_4_morceau_10 = fct_canvas_bitmap_translation(bitmap_puzzle_4_4_morceau_10,0,int_diff_vertical*2/3);
						bitmap_puzzle_4_4_morceau_11 = fct_canvas_bitmap_translation(bitmap_puzzle_4_4_morceau_11,0,int_diff_vertical*2/3);
						bitmap_puzzle_4_4_morceau_12 = fct_canvas_bitmap_translation(bitmap_puzzle_4_4_morceau_12,0,int_diff_vertical*2/3);
						bitmap_puzzle_4_4_morceau_13 = fct_canvas_bitmap_translation(bitmap_puzzle_4_4_morceau_13,0,int_diff_vertical*3/3);
						bitmap_puzzle_4_4_morceau_14 = fct_canvas_bitmap_translation(bitmap_puzzle_4_4_morceau_14,0,int_diff_vertical*3/3);
						bitmap_puzzle_4_4_morceau_15 = fct_canvas_bitmap_translation(bitmap_puzzle_4_4_morceau_15,0,int_diff_vertical*3/3);
						bitmap_puzzle_4_4_morceau_16 = fct_canvas_bitmap_translation(bitmap_puzzle_4_4_morceau_16,0,int_diff_vertical*3/3);
						
				}
		        catch(Exception e) {}
					
				}else if (int_effet_progress_vertical!=0 && int_effet_progress_horizontal!=0) {
				
				
					// With both sliders set, each piece moves by its column share of the width
					// difference and its row share of the height difference: piece 11 moves by two
					// thirds of both, and pieces 2 to 4 move only sideways.
					int_diff_horizontal = bitmap_resultat.getWidth()-bitmap_copy.getWidth();
					int_diff_vertical = bitmap_resultat.getHeight()-bitmap_copy.getHeight();
					
					try { 
						bitmap_puzzle_4_4_morceau_5 = fct_canvas_bitmap_translation(bitmap_puzzle_4_4_morceau_5,0,int_diff_vertical*1/3);
						bitmap_puzzle_4_4_morceau_9 = fct_canvas_bitmap_translation(bitmap_puzzle_4_4_morceau_9,0,int_diff_vertical*2/3);
						bitmap_puzzle_4_4_morceau_13 = fct_canvas_bitmap_translation(bitmap_puzzle_4_4_morceau_13,0,int_diff_vertical*3/3);
						bitmap_puzzle_4_4_morceau_2 = fct_canvas_bitmap_translation(bitmap_puzzle_4_4_morceau_2,int_diff_horizontal/3,0);
						bitmap_puzzle_4_4_morceau_6 = fct_canvas_bitmap_translation(bitmap_puzzle_4_4_morceau_6,int_diff_horizontal/3,int_diff_vertical/3);
						bitmap_puzzle_4_4_morceau_10 = fct_canvas_bitmap_translation(bitmap_puzzle_4_4_morceau_10,int_diff_horizontal/3,int_diff_vertical*2/3);
						bitmap_puzzle_4_4_morceau_14 = fct_canvas_bitmap_translation(bitmap_puzzle_4_4_morceau_14,int_diff_horizontal/3,int_diff_vertical*3/3);
						bitmap_puzzle_4_4_morceau_3 = fct_canvas_bitmap_translation(bitmap_puzzle_4_4_morceau_3,int_diff_horizontal*2/3,0);
						bitmap_puzzle_4_4_morceau_7 = fct_canvas_bitmap_translation(bitmap_puzzle_4_4_morceau_7,int_diff_horizontal*2/3,int_diff_vertical*1/3);
						bitmap_puzzle_4_4_morceau_11 = fct_canvas_bitmap_translation(bitmap_puzzle_4_4_morceau_11,int_diff_horizontal*2/3,int_diff_vertical*2/3);
						bitmap_puzzle_4_4_morceau_15 = fct_canvas_bitmap_translation(bitmap_puzzle_4_4_morceau_15,int_diff_horizontal*2/3,int_diff_vertical*3/3);
						bitmap_puzzle_4_4_morceau_4 = fct_canvas_bitmap_translation(bitmap_puzzle_4_4_morceau_4,int_diff_horizontal*3/3,0);
						bitmap_puzzle_4_4_morceau_8 = fct_canvas_bitmap_translation(bitmap_puzzle_4_4_morceau_8,int_diff_horizontal*3/3,int_diff_vertical*1/3);
						bitmap_puzzle_4_4_morceau_12 = fct_canvas_bitmap_translation(bitmap_puzzle_4_4_morceau_12,int_diff_horizontal*3/3,int_diff_vertical*2/3);
						bitmap_puzzle_4_4_morceau_16 = fct_canvas_bitmap_translation(bitmap_puzzle_4_4_morceau_16,int_diff_horizontal*3/3,int_diff_vertical*3/3);
						
				}
		        catch(Exception e) {}
					
				}
			
		}
		
		// The hidden preview views receive pieces 1, 2 and 4 as they stand after the moves.
		imageView_morceau_x.setImageBitmap(bitmap_puzzle_4_4_morceau_1);
		imageView_morceau_y.setImageBitmap(bitmap_puzzle_4_4_morceau_2);
		imageView_morceau_z.setImageBitmap(bitmap_puzzle_4_4_morceau_4);
		
		// Each bounding box is moved by the same offset as its piece, so the copy window below
		// matches the moved pixels; when no spacing branch ran, both differences are 0 and these
		// additions change nothing.
		int_morceau_2_min_i += int_diff_horizontal/3;
		int_morceau_2_max_i += int_diff_horizontal/3;
		
		// Integer division rounds each share down separately: an extra 100 pixels gives offsets of
		// 33, 66 and 100.
		int_morceau_3_min_i += int_diff_horizontal*2/3;
		int_morceau_3_max_i += int_diff_horizontal*2/3;
		
		int_morceau_4_min_i += int_diff_horizontal*3/3;
		int_morceau_4_max_i += int_diff_horizontal*3/3;
		
		
		int_morceau_5_min_j += int_diff_vertical/3;
		int_morceau_5_max_j += int_diff_vertical/3;
		
		int_morceau_6_min_i += int_diff_horizontal/3;
		int_morceau_6_min_j += int_diff_vertical/3;
		int_morceau_6_max_i += int_diff_horizontal/3;
		int_morceau_6_max_j += int_diff_vertical/3;
		
		int_morceau_7_min_i += int_diff_horizontal*2/3;
		int_morceau_7_min_j += int_diff_vertical/3;
		int_morceau_7_max_i += int_diff_horizontal*2/3;
		int_morceau_7_max_j += int_diff_vertical/3;
		
		int_morceau_8_min_i += int_diff_horizontal*3/3;
		int_morceau_8_min_j += int_diff_vertical/3;
		int_morceau_8_max_i += int_diff_horizontal*3/3;
		int_morceau_8_max_j += int_diff_vertical/3;
		
		
		int_morceau_9_min_j += int_diff_vertical*2/3;
		int_morceau_9_max_j += int_diff_vertical*2/3;
		
		int_morceau_10_min_i += int_diff_horizontal/3;
		int_morceau_10_min_j += int_diff_vertical*2/3;
		int_morceau_10_max_i += int_diff_horizontal/3;
		int_morceau_10_max_j += int_diff_vertical*2/3;
		
		int_morceau_11_min_i += int_diff_horizontal*2/3;
		int_morceau_11_min_j += int_diff_vertical*2/3;
		int_morceau_11_max_i += int_diff_horizontal*2/3;
		int_morceau_11_max_j += int_diff_vertical*2/3;
		
		int_morceau_12_min_i += int_diff_horizontal*3/3;
		int_morceau_12_min_j += int_diff_vertical*2/3;
		int_morceau_12_max_i += int_diff_horizontal*3/3;
		int_morceau_12_max_j += int_diff_vertical*2/3;
		
		
		int_morceau_13_min_j += int_diff_vertical*3/3;
		int_morceau_13_max_j += int_diff_vertical*3/3;
		
		int_morceau_14_min_i += int_diff_horizontal/3;
		int_morceau_14_min_j += int_diff_vertical*3/3;
		int_morceau_14_max_i += int_diff_horizontal/3;
		int_morceau_14_max_j += int_diff_vertical*3/3;
		
		int_morceau_15_min_i += int_diff_horizontal*2/3;
		int_morceau_15_min_j += int_diff_vertical*3/3;
		int_morceau_15_max_i += int_diff_horizontal*2/3;
		int_morceau_15_max_j += int_diff_vertical*3/3;
		
		int_morceau_16_min_i += int_diff_horizontal*3/3;
		int_morceau_16_min_j += int_diff_vertical*3/3;
		int_morceau_16_max_i += int_diff_horizontal*3/3;
		int_morceau_16_max_j += int_diff_vertical*3/3;
		
		
		
		// The last column's windows reach the right edge and the bottom row's windows reach the
		// bottom edge; the one-past-the-end coordinate this produces is absorbed by the per-pixel
		// catch in fct_afficher_morceau.
		int_morceau_4_max_i = bitmap_resultat.getWidth();
		int_morceau_8_max_i = bitmap_resultat.getWidth();
		int_morceau_12_max_i = bitmap_resultat.getWidth();
		int_morceau_16_max_i = bitmap_resultat.getWidth();
		
		int_morceau_13_max_j = bitmap_resultat.getHeight();
		int_morceau_14_max_j = bitmap_resultat.getHeight();
		int_morceau_15_max_j = bitmap_resultat.getHeight();
		int_morceau_16_max_j = bitmap_resultat.getHeight();
		
		
		// Piece 1 uses its own box, while pieces 2 to 4 start their windows at the top row; pieces
		// are painted in number order, so where windows overlap a later piece covers an earlier
		// one.
		fct_afficher_morceau(bitmap_puzzle_4_4_morceau_1,int_morceau_1_min_i,int_morceau_1_max_i,int_morceau_1_min_j,int_morceau_1_max_j);
		fct_afficher_morceau(bitmap_puzzle_4_4_morceau_2,int_morceau_2_min_i,int_morceau_2_max_i,0,int_morceau_2_max_j);
		fct_afficher_morceau(bitmap_puzzle_4_4_morceau_3,int_morceau_3_min_i,int_morceau_3_max_i,0,int_morceau_3_max_j);
		fct_afficher_morceau(bitmap_puzzle_4_4_morceau_4,int_morceau_4_min_i,int_morceau_4_max_i,0,int_morceau_4_max_j);
		
		fct_afficher_morceau(bitmap_puzzle_4_4_morceau_5,int_morceau_5_min_i,int_morceau_5_max_i,int_morceau_5_min_j,int_morceau_5_max_j);
		fct_afficher_morceau(bitmap_puzzle_4_4_morceau_6,int_morceau_6_min_i,int_morceau_6_max_i,int_morceau_6_min_j,int_morceau_6_max_j);
		fct_afficher_morceau(bitmap_puzzle_4_4_morceau_7,int_morceau_7_min_i,int_morceau_7_max_i,int_morceau_7_min_j,int_morceau_7_max_j);
		fct_afficher_morceau(bitmap_puzzle_4_4_morceau_8,int_morceau_8_min_i,int_morceau_8_max_i,int_morceau_8_min_j,int_morceau_8_max_j);
		
		fct_afficher_morceau(bitmap_puzzle_4_4_morceau_9,int_morceau_9_min_i,int_morceau_9_max_i,int_morceau_9_min_j,int_morceau_9_max_j);
		fct_afficher_morceau(bitmap_puzzle_4_4_morceau_10,int_morceau_10_min_i,int_morceau_10_max_i,int_morceau_10_min_j,int_morceau_10_max_j);
		fct_afficher_morceau(bitmap_puzzle_4_4_morceau_11,int_morceau_11_min_i,int_morceau_11_max_i,int_morceau_11_min_j,int_morceau_11_max_j);
		fct_afficher_morceau(bitmap_puzzle_4_4_morceau_12,int_morceau_12_min_i,int_morceau_12_max_i,int_morceau_12_min_j,int_morceau_12_max_j);
		
		fct_afficher_morceau(bitmap_puzzle_4_4_morceau_13,int_morceau_13_min_i,int_morceau_13_max_i,int_morceau_13_min_j,int_morceau_13_max_j);
		fct_afficher_morceau(bitmap_puzzle_4_4_morceau_14,int_morceau_14_min_i,int_morceau_14_max_i,int_morceau_14_min_j,int_morceau_14_max_j);
		fct_afficher_morceau(bitmap_puzzle_4_4_morceau_15,int_morceau_15_min_i,int_morceau_15_max_i,int_morceau_15_min_j,int_morceau_15_max_j);
		fct_afficher_morceau(bitmap_puzzle_4_4_morceau_16,int_morceau_16_min_i,int_morceau_16_max_i,int_morceau_16_min_j,int_morceau_16_max_j);
		
		
		}
		
		// The result is shown on every call, including when the effect key did not select the
		// puzzle drawing.
		imageView1.setImageBitmap(bitmap_resultat);
	
	}
	
	/**
	 * Copies every non-transparent pixel of a piece inside the inclusive window from min to max
	 * onto bitmap_resultat at the same coordinates, written fully opaque. The try around each
	 * pixel turns out-of-range coordinates, such as a window ending at the bitmap width, into
	 * skipped pixels rather than an aborted loop.
	 */
	private void fct_afficher_morceau(Bitmap bitmap_morceau,int int_i_min,int int_i_max,int int_j_min,int int_j_max) {
        int i;
        int j;
        for(i=int_i_min;i<=int_i_max;i++) {
            for(j=int_j_min;j<=int_j_max;j++) {
            	try 
            	{
            	
				int color_pixel_i_j_morceau = bitmap_morceau.getPixel(i, j);
				int alpha_pixel_i_j_morceau = Color.alpha(color_pixel_i_j_morceau);
				if (alpha_pixel_i_j_morceau!=0) 
				{
					int red_pixel_i_j = Color.red(color_pixel_i_j_morceau);
					int green_pixel_i_j = Color.green(color_pixel_i_j_morceau);
					int blue_pixel_i_j = Color.blue(color_pixel_i_j_morceau);
					bitmap_resultat.setPixel(i,j,Color.rgb(red_pixel_i_j,green_pixel_i_j,blue_pixel_i_j));
				}
				
            	}catch (Exception e) {}
            }
        }
	}
	
	
	/**
	 * Returns a bitmap the size of bitmap_resultat holding the non-transparent pixels of the given
	 * bitmap inside the inclusive window, written fully opaque at the same coordinates. The window
	 * has to fit inside the source bitmap, because this loop has no catch around getPixel.
	 */
	private Bitmap fct_agrandir_sans_modifier(Bitmap bitmap_to_resize,int int_debut_i,int int_fin_i,int int_debut_j,int int_fin_j) {
		Bitmap bitmap_to_return;
        int i;
        int j;
		// The base bitmap is decoded from a drawable and scaled to the result size; only the
		// copied piece pixels are written onto it.
		bitmap_to_return = BitmapFactory.decodeResource(getResources(),R.drawable.image_all_alpha_empty);
        bitmap_to_return=Bitmap.createScaledBitmap(bitmap_to_return,bitmap_resultat.getWidth(),bitmap_resultat.getHeight(),false);
        for(i=int_debut_i;i<=int_fin_i;i++) {
            for(j=int_debut_j;j<=int_fin_j;j++) {
				int color_pixel_i_j = bitmap_to_resize.getPixel(i, j);
				int alpha_pixel_i_j = Color.alpha(color_pixel_i_j);
				if (alpha_pixel_i_j!=0) 
				{
					int red_pixel_i_j = Color.red(color_pixel_i_j);
					int green_pixel_i_j = Color.green(color_pixel_i_j);
					int blue_pixel_i_j = Color.blue(color_pixel_i_j);
					bitmap_to_return.setPixel(i,j,Color.argb(255,red_pixel_i_j,green_pixel_i_j,blue_pixel_i_j));
				}
            }
        }
        
        return bitmap_to_return;
	}
	
	/**
	 * Returns a bitmap of the same size with the content moved right by int_horizontal and down by
	 * int_vertical, so pixels pushed past the right or bottom edge are cut off. If any step
	 * throws, it returns null.
	 */
	private Bitmap fct_canvas_bitmap_translation(Bitmap bitmap_to_translate, int int_horizontal , int int_vertical) {
   		Canvas canvas2;
   	    Paint paint2;
   	    Bitmap bitmap_to_return = null;
		Matrix matrix_rotate_3;
		
		try {
	    Bitmap alteredBitmap = Bitmap.createBitmap(bitmap_to_translate.getWidth(), bitmap_to_translate.getHeight(), bitmap_to_translate.getConfig());
	    
	      canvas2 = new Canvas(alteredBitmap);
	      paint2 = new Paint();
	      
		 matrix_rotate_3 = new Matrix();
		 matrix_rotate_3.setTranslate(int_horizontal,int_vertical);
	
	      // This draw is where the shift takes effect; the new bitmap starts empty, so the strip
	      // left behind at the top and left stays empty.
	      canvas2.drawBitmap(bitmap_to_translate, matrix_rotate_3, paint2);
		
		  // The same translate matrix is passed again, but createBitmap places its output by the
		  // mapped bounds, so a pure translation does not move the pixels a second time.
		  bitmap_to_return = Bitmap.createBitmap(alteredBitmap,0,0, bitmap_to_translate.getWidth(), bitmap_to_translate.getHeight(), matrix_rotate_3, true);
		
		} catch(Exception e) {}
		
		return bitmap_to_return;
	
	}
	
	
	/**
	 * Writes bitmap_resultat as a JPEG at quality 90 into a folder named after the app at the root
	 * of external storage, also stores a private copy through saveToInternalStorage, and asks the
	 * media scanner to index the file. Failures are printed, and the success toast appears only
	 * when the write completed.
	 */
	public void fct_sauvegarder_bitmap() {
		try {
			String root ;
			
			Bitmap bitmap_img_new_width_height_2 = Bitmap.createScaledBitmap(bitmap_resultat,bitmap_resultat.getWidth(), bitmap_resultat.getHeight(), false);
			root = Environment.getExternalStorageDirectory().toString();
			File myDir = new File(root + "/"+str_app_name+"/");    
			// mkdirs returns false when the folder already exists, which is fine here because the
			// result is not checked.
			myDir.mkdirs();
			// The name carries the date and time to the second, so two saves within the same
			// second share a name and the second one replaces the first through the delete below.
			String var_timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
			String fname = "Picfx-"+ var_timestamp +".jpg";
			File file = new File (myDir, fname);
			if (file.exists ()) file.delete (); 
			Log.i("LOAD", root + fname);
			// The toast and the private copy come after compress and close, so a failed write
			// skips both.
			try (FileOutputStream out = new FileOutputStream(file)) {
			       bitmap_img_new_width_height_2.compress(Bitmap.CompressFormat.JPEG, 90, out);
			       out.flush();
			       out.close();
			       Toast.makeText(Voir_tester_effet_puzzles_4_4.this, str_value_toast_sauvegarde_reussi, Toast.LENGTH_LONG).show();
			       saveToInternalStorage(bitmap_img_new_width_height_2);
			       } catch (Exception e) 
			{
			       e.printStackTrace();
			}
			
			// The scan is requested even when the write failed, since it sits outside the inner
			// try.
			MediaScannerConnection.scanFile(Voir_tester_effet_puzzles_4_4.this,new String[] { file.toString() }, null,
				        new MediaScannerConnection.OnScanCompletedListener() {
				     public void onScanCompleted(String path, Uri uri) {
				          Log.i("ExternalStorage", "Scanned " + path + ":");
				          Log.i("ExternalStorage", "-> uri=" + uri);
			
				}
			});
	    } catch (Exception e1) 
			{
	    		e1.printStackTrace();
	    	}
	}
	
	/**
	 * Writes the bitmap PNG-compressed to the file "profile.jpg" in the app-private directory
	 * "imageDir", replacing the previous one on each save, and returns the directory path. If the
	 * stream fails to open, fos stays null, and the close in finally throws into the inner catch.
	 */
	private String saveToInternalStorage(Bitmap bitmapImage){
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        File mypath=new File(directory,"profile.jpg");

        FileOutputStream fos = null;
        try {           

            fos = new FileOutputStream(mypath);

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
	 * Shows the interstitial if one is loaded; when ads are off mInterstitialAd is null, and the
	 * exception this raises is absorbed, so saving goes on either way.
	 */
	public void fct_afficher_interstitial() {
		try{
		mInterstitialAd.show();
		} catch (Exception e)
		{}
	}
	
	/**
	 * Back opens the Effects screen with the same image Uri under the key "imageUri" and closes
	 * this one, so the user can choose another effect for the same picture.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
	    Intent intent = new Intent(this, Effects.class);
	    intent.putExtra("imageUri", public_uri_img);
	    startActivity(intent);
	    super.finish();
	}
	
	 /**
	  * The Back key is handled here and consumed by returning true, with the same navigation as
	  * onBackPressed; every other key goes to the default handling.
	  */
	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		 
		 if (keyCode == KeyEvent.KEYCODE_BACK)
		 {
		Intent intent = new Intent(this, Effects.class);
	    intent.putExtra("imageUri", public_uri_img);
	    startActivity(intent);
	    super.finish();
		    return true;
		 }
	    return super.onKeyDown(keyCode, event);
	 }
	
}
