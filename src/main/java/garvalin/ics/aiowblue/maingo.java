/*
 * Checks whether the package in GO_PACKAGE is installed. If it is, the activity broadcasts
 * GO_APPLY_ACTION with type 1 and this app's package name, then starts that package's launch
 * activity; if not, it shows a toast. Either way finish() runs inside onCreate, so no screen of
 * its own is ever shown.
 */
package garvalin.ics.aiowblue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

public class maingo extends Activity {

	private static final String GO_PACKAGE = "com.gau.go.launcherex";
	private static final String GO_APPLY_ACTION = "com.gau.go.launcherex.MyThemes.mythemeaction";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		PackageManager packageManager = getPackageManager();
		try {
			// The PackageInfo result is discarded, so this call is only an install check.
			// NameNotFoundException skips both the broadcast and the launch.
			packageManager.getPackageInfo(GO_PACKAGE, 0);

			// Asks GO Launcher to apply this app's theme, then opens GO Launcher.
			Intent applyIntent = new Intent(GO_APPLY_ACTION);
			applyIntent.putExtra("type", 1);
			applyIntent.putExtra("pkgname", getPackageName());
			sendBroadcast(applyIntent);

			Intent goIntent = packageManager.getLaunchIntentForPackage(GO_PACKAGE);
			// getLaunchIntentForPackage returns null when the package has no launcher activity.
			// The broadcast has still been sent in that case.
			if (goIntent != null) {
				startActivity(goIntent);
			}
		} catch (PackageManager.NameNotFoundException e) {
			Toast.makeText(this, "GO Launcher is not installed", Toast.LENGTH_LONG).show();
		}

		finish();
	}

}
