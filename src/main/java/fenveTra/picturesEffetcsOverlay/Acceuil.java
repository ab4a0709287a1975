/*
 * Home screen where the user picks a picture before moving on to the effects screen. onCreate
 * closes the Settings, Couleurs and Effects screens if they are open, sets the texts, fades in the
 * label and browse button, records the screen size and, on Android 6.0 and later, asks for storage
 * and settings permissions. The browse button opens a system chooser for images. onActivityResult
 * stores the returned URI in uri_img, shows the picture, caps the view at the screen size, then
 * sets int_picture_loaded. The validate button passes uri_img on to Effects only after that flag
 * is set, so the order is pick, then validate.
 */
package fenveTra.picturesEffetcsOverlay;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;

public class Acceuil extends Activity {



    /**
     * Last picked image, written only by onActivityResult and read by fct_send_uri; once a pick
     * succeeds it stays set, so a later cancelled pick keeps the earlier picture.
     */
    public Uri uri_img = null;
    final Uri str_uri_img = null;

    public Button button_parcourir,button_valider;
    public TextView label_choisir_image;

    protected static final int PICKFILE_RESULT_CODE = 0;

    public int var_width_img,var_height_img;

    public RelativeLayout RelativeLayout_child_2;


    public ImageView imageView1;
    /**
     * Static handle to the current instance, set in onCreate, so other screens can finish it the
     * same way this screen finishes Settings, Couleurs and Effects below.
     */
    public static Activity Static_activity_acceuil;
    /**
     * Request code for the image chooser; onActivityResult matches it to know the result carries a
     * picked image.
     */
    public int PICK_IMAGE_REQUEST =2;

    public int ecran_height,ecran_width;


    private InterstitialAd mInterstitialAd;
    private AdView mAdView;


    /**
     * Second request code handled by onActivityResult; a result under it only sets uri_img and
     * shows the URI, without the size capping done for PICK_IMAGE_REQUEST.
     */
    private static final int READ_REQUEST_CODE = 42;



    ImageView image_param;


  @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acceuil);


      Static_activity_acceuil=this;

        // Each finish call has its own try: when that screen was never opened its static handle is
        // null, and the NullPointerException is swallowed so the next screen is still closed.
        try {
            Settings.Static_activity_settings.finish();
        }
        catch (Exception e){

        }

        try {
            Couleurs.Static_activity_couleurs.finish();
        }
        catch (Exception e){

        }

        try {
            Effects.Static_activity_effects.finish();
        }
        catch (Exception e){

        }








          //region admob
          String value_app_id_admob = this.getString(R.string.app_id_admob);
          String value_code_admob_banner = this.getString(R.string.code_admob_banner);
          String value_code_admob_interstitial = this.getString(R.string.code_admob_interstitial);


          //endregion








        image_param=findViewById(R.id.image_param);

        label_choisir_image = findViewById(R.id.label_choisir_image);
        button_parcourir = findViewById(R.id.button_parcourir);

        button_valider = findViewById(R.id.button_valider);

        imageView1 = findViewById(R.id.imageView1);
        // Hidden until onActivityResult receives a picture, so at first the layout shows only the
        // label and buttons.
        imageView1.setVisibility(View.GONE);
        RelativeLayout_child_2 = findViewById(R.id.RelativeLayout_child_2);






        String str_value_label_choisir_image = this.getString(R.string.label_choisir_image);
        String str_value_button_parcourir = this.getString(R.string.button_parcourir);
        String str_value_button_valider = this.getString(R.string.button_valider_image);


        label_choisir_image.setText(str_value_label_choisir_image);
        button_parcourir.setText(str_value_button_parcourir);
        button_valider.setText(str_value_button_valider);


        //region anim
        final Animation animation_alpha_numero_1 = AnimationUtils.loadAnimation(this, R.anim.animation_alpha_numero_1);
        final Animation animation_alpha_numero_2 = AnimationUtils.loadAnimation(this, R.anim.animation_alpha_numero_2);
        final Animation animation_alpha_numero_3 = AnimationUtils.loadAnimation(this, R.anim.animation_alpha_numero_3);
        final Animation animation_alpha_numero_4 = AnimationUtils.loadAnimation(this, R.anim.animation_alpha_numero_4);


        // Only the label and browse button are animated here; the third and fourth animations are
        // loaded but not started in this method.
        label_choisir_image.startAnimation(animation_alpha_numero_1);

        button_parcourir.startAnimation(animation_alpha_numero_2);
        //endregion

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Screen size in pixels, kept for onActivityResult, which caps the image view to it.
        ecran_height = metrics.heightPixels;
        ecran_width = metrics.widthPixels;







        // Runtime permission requests exist only from Android 6.0 (API 23); before that,
        // permissions are granted at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //permission
            try {

                // Each permission is checked and requested separately with its own request code
                // (123, 124, 125), so a result can be matched to the permission it answers.
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                    Log.d("permission", "permission denied to WRITE_EXTERNAL_STORAGE - requesting it");
                    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    requestPermissions(permissions, 123);
                }

                if (checkSelfPermission(Manifest.permission.WRITE_SETTINGS) == PackageManager.PERMISSION_DENIED) {
                    Log.d("permission", "permission denied to WRITE_SETTINGS - requesting it");
                    String[] permissions = {Manifest.permission.WRITE_SETTINGS};
                    requestPermissions(permissions, 124);
                }

                if (checkSelfPermission(Manifest.permission.WRITE_SECURE_SETTINGS) == PackageManager.PERMISSION_DENIED) {
                    Log.d("permission", "permission denied to WRITE_SECURE_SETTINGS - requesting it");
                    String[] permissions = {Manifest.permission.WRITE_SECURE_SETTINGS};
                    requestPermissions(permissions, 125);
                }

            }
            catch (Exception e){
            }
            //fin permission
        }





        image_param.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {






                try {
                    Intent intent_settings = new Intent(Acceuil.this, Settings.class);
                    intent_settings.putExtra("num_stay_page", 1);
                    startActivity(intent_settings);
                }
                catch (Exception e){
                    e.printStackTrace();
                }







            }



        });









            button_parcourir.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {



                    try {

                        // Opens the chooser; the picture comes back later through
                        // onActivityResult, not from this call.
                        Acceuil.this.fct_chercher_img();

                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }




                }
            });


        button_valider.setOnClickListener(new View.OnClickListener() {
            public void onClick(View button_valider_img_start_process) {


                try {

                    // Does nothing until a picture has been loaded, so tapping validate first has
                    // no effect.
                    Acceuil.this.fct_send_uri();

                }
                catch (Exception e){
                    e.printStackTrace();
                }









            }
        });






    }


    public void fct_chercher_img(){


        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The chooser lists the apps that can return image content; its result comes back to
        // onActivityResult with request code PICK_IMAGE_REQUEST (2).
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);


    }


    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        // Result of a request made with READ_REQUEST_CODE: show the returned URI directly

        if (requestCode == READ_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (resultData != null) {
                uri_img = resultData.getData();

                imageView1.setImageURI(uri_img);
                imageView1.setVisibility(View.VISIBLE);
            }
        }

        // Needs both a result intent and a data URI; a cancelled pick fails the RESULT_OK test and
        // leaves uri_img as it was.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK
                && resultData != null && resultData.getData() != null )
        {
            uri_img = resultData.getData();


            try {
                // Decodes the full picture. On IOException the view stays as it was, but uri_img
                // is already set, so validate still sends this URI.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri_img);
                imageView1.setImageBitmap(bitmap);
                imageView1.setVisibility(View.VISIBLE);
            }
            catch (IOException e) {
                e.printStackTrace();
            }


            try {


                //ajustement hauteur
                if (imageView1.getHeight() > ecran_height) {

                    // requestLayout schedules a layout pass that runs after this method returns,
                    // so it sees the sizes set below.
                    imageView1.requestLayout();

                    // Caps both the image view and its container at the screen height.
                    imageView1.getLayoutParams().height = ecran_height;


                    RelativeLayout_child_2.getLayoutParams().height = ecran_height;
                }


                if (imageView1.getWidth() > ecran_width) {

                    imageView1.requestLayout();

                    imageView1.getLayoutParams().width = ecran_width;


                    RelativeLayout_child_2.getLayoutParams().width = ecran_width;
                }


                if(imageView1.getWidth()>imageView1.getHeight()){
                    // For a landscape view, height follows the width ratio of the current measured
                    // size: a view measured 1200 by 600 on a 1080-pixel-wide screen gets
                    // 1080*600/1200 = 540. Integer division truncates the result.
                    imageView1.getLayoutParams().height = ecran_width*imageView1.getHeight()/imageView1.getWidth();
                }


            }
            catch (Exception e){
                e.printStackTrace();
            }

        }
        // Set once a result has brought a picture; a cancelled first pick leaves it at 0.
        if (uri_img != null) { int_picture_loaded=1; }

        }


        /**
         * Starts Effects only once onActivityResult has brought a picture. The URI travels under
         * the key "imageUri".
         */
        public void fct_send_uri(){

            if(int_picture_loaded==1){
                Intent Intent_effects = new Intent(this, Effects.class);

                Intent_effects.putExtra("imageUri", uri_img);

                startActivity(Intent_effects);

        }
    }




    /**
     * fct_send_uri checks this flag; nothing resets it to 0.
     */
    private int int_picture_loaded=0;



}
