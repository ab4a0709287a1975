/*
 * Static helpers that ask the user for a permission on behalf of a given activity: write external
 * storage, write settings and write secure settings. Each one checks the current state with
 * ContextCompat. It calls ActivityCompat.requestPermissions with its own request code only when
 * the permission is not granted and the system says no rationale is due. The answer goes to the
 * passed activity's onRequestPermissionsResult, where the request code tells which helper asked.
 */
package fenveTra.picturesEffetcsOverlay;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class Fonctions_permissions extends Activity {



    public static Activity Static_activity_fonctions_permissions;



    /**
     * Request codes 1243 to 1245, one per helper, distinct from the 123 to 125 that Acceuil uses
     * for its own requests.
     */
    static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 1243;
    static final int MY_PERMISSIONS_REQUEST_WRITE_SETT = 1244;
    static final int MY_PERMISSIONS_REQUEST_WRITE_SECURE_SETT = 1245;

    static int int_everything=0;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Static handle to the running instance, set each time it is created.
        Static_activity_fonctions_permissions=this;
    }








    public static void fct_permission_write_external_storage(Activity Activity_permission){


        // ContextCompat.checkSelfPermission works on every API level, so the helper needs no
        // version check of its own.
        int permissionCheck_write_ext_storage = ContextCompat.checkSelfPermission(Activity_permission, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            // shouldShowRequestPermissionRationale is true after the user has denied once without
            // choosing not to be asked again; that case falls into the empty branch.
            if (permissionCheck_write_ext_storage!= PackageManager.PERMISSION_GRANTED)
            {
                // Should we show an explanation?
                if (ActivityCompat.shouldShowRequestPermissionRationale(Activity_permission,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE))
                {
                    // no explanation is shown and the permission is not requested again
                }
                else
                {
                    // Ask for the permission.
                    ActivityCompat.requestPermissions(Activity_permission,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
                }
            }



    }



    public static void fct_permission_write_settings(Activity Activity_permission){


        // Same flow as the storage helper, with WRITE_SETTINGS and code 1244.
        int permissionCheck_write_sett = ContextCompat.checkSelfPermission(Activity_permission, Manifest.permission.WRITE_SETTINGS);

        if (permissionCheck_write_sett!= PackageManager.PERMISSION_GRANTED)
        {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(Activity_permission,
                    Manifest.permission.WRITE_SETTINGS))
            {
                // no explanation is shown and the permission is not requested again
            }
            else
            {
                // Ask for the permission.
                ActivityCompat.requestPermissions(Activity_permission,
                        new String[]{Manifest.permission.WRITE_SETTINGS},
                        MY_PERMISSIONS_REQUEST_WRITE_SETT);
            }
        }



    }



    public static void fct_permission_write_secure_settings(Activity Activity_permission){

        // Same flow again, with WRITE_SECURE_SETTINGS and code 1245.
        int permissionCheck_write_sec_set = ContextCompat.checkSelfPermission(Activity_permission, Manifest.permission.WRITE_SECURE_SETTINGS);

        if (permissionCheck_write_sec_set!= PackageManager.PERMISSION_GRANTED)
        {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(Activity_permission,
                    Manifest.permission.WRITE_SECURE_SETTINGS))
            {
                // no explanation is shown and the permission is not requested again
            }
            else
            {
                // Ask for the permission.
                ActivityCompat.requestPermissions(Activity_permission,
                        new String[]{Manifest.permission.WRITE_SECURE_SETTINGS},
                        MY_PERMISSIONS_REQUEST_WRITE_SECURE_SETT);
            }
        }



    }





}
