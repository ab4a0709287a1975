/*
 * Saves a bitmap to shared external storage and keeps a private copy inside the app. The
 * activity's onCreate loads the app name and the success message into static fields, and
 * fct_new_save_bitmap reads them, so this activity must have been created before saving.
 * fct_new_save_bitmap writes a timestamped JPEG, shows a toast, calls saveToInternalStorage for
 * the private copy, then asks the media scanner to index the new file.
 */
package fenveTra.picturesEffetcsOverlay;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Fonctions_save_image extends Activity {

	/**
	 * Set only in onCreate, so it is null until this activity has been created.
	 */
	public static String str_value_toast_sauvegarde_reussi;

	public static Activity Static_activity_fonctions_save_image;

    static int int_everything;

    /**
     * Name of the folder under the external storage root; while it is still empty the path becomes
     * root + "//", which File resolves to the root itself.
     */
    static String str_app_name = "";

    
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Static_activity_fonctions_save_image = Fonctions_save_image.this;

		str_app_name = getString(R.string.app_name);

		str_value_toast_sauvegarde_reussi = getString(R.string.toast_sauvegarde_reussi);
	}

	 public static void fct_new_save_bitmap(Activity activity_activity, Bitmap bitmap_to_save)
	 {
		 
		 
		 try {
			 
				String root = Environment.getExternalStorageDirectory().toString();
				File myDir = new File(root + "/" + str_app_name + "/");
				// The mkdirs result is ignored; if the folder cannot be made, opening the stream
				// below fails and that exception is caught.
				myDir.mkdirs();
				
				// The pattern yyyyMMdd_HHmmss gives one name per second, so two saves in the same
				// second target the same file and the older one is deleted just below.
				SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
				String var_timestamp = format.format(new Date());
				
				
				String fname = "FenveTra-" + var_timestamp + ".jpg";

				File file = new File(myDir, fname);
				if (file.exists()) file.delete();

				Log.i("LOAD", root+fname);
				try (FileOutputStream out = new FileOutputStream(file)) {
				         // JPEG at quality 90 of 100; the try-with-resources closes the stream
				         // again after the explicit close.
				         bitmap_to_save.compress(Bitmap.CompressFormat.JPEG, 90, out);
				         out.flush();
				         out.close();

				         Toast.makeText(activity_activity, str_value_toast_sauvegarde_reussi, Toast.LENGTH_LONG).show();
				         
				         // Reached only when the external write did not throw; the private copy is
				         // replaced on every save.
				         saveToInternalStorage(activity_activity, bitmap_to_save);
				         

				   } catch (Exception e) {
				       e.printStackTrace();
				   }

			        // Placed outside the inner try, so the scan is requested even when writing
			        // failed; the callback only logs the scanned path and its content URI.
			        MediaScannerConnection.scanFile(activity_activity, new String[]{file.toString()}, null,
						        new MediaScannerConnection.OnScanCompletedListener() {
						            public void onScanCompleted(String path, Uri uri) {
						                Log.i("ExternalStorage", "Scanned " + path + ":");
						                Log.i("ExternalStorage", "-> uri=" + uri);
						            }
						        });
				
				}
				catch(Exception except)
				{
					except.printStackTrace();
				}
				
				
	 }
	

	 /**
	  * Writes the bitmap as PNG to profile.jpg in the app-private imageDir and returns the folder
	  * path, not the file path. Each call overwrites the previous file. If the stream cannot be
	  * opened, fos stays null and the exception from close is caught and printed as well.
	  */
	 public static String saveToInternalStorage(Context context_activity_2, Bitmap bitmapImage){
         // path to the app's private imageDir
         File directory = new ContextWrapper(context_activity_2).getDir("imageDir", Context.MODE_PRIVATE);

         // Create imageDir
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
	 
	 
	 
}
