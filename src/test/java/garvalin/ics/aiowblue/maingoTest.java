/*
 * Robolectric tests for maingo's two paths. With the launcher package installed and given a
 * MAIN/LAUNCHER activity, maingo must send exactly one theme broadcast and start that activity.
 * Without the package, it must toast, send nothing and start nothing. In both cases it must
 * finish, and since each test builds it through setup(), all of this happens during onCreate.
 */
package garvalin.ics.aiowblue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class maingoTest {

	private final Application application = RuntimeEnvironment.getApplication();

	@Test
	public void appliesThemeAndOpensGoLauncher() {
		PackageInfo go = new PackageInfo();
		go.packageName = "com.gau.go.launcherex";
		// Installing this PackageInfo makes getPackageInfo succeed, so maingo takes the broadcast
		// path.
		shadowOf(application.getPackageManager()).installPackage(go);
		ComponentName home = new ComponentName("com.gau.go.launcherex", "com.gau.go.launcherex.Home");
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(application.getPackageManager()).addActivityIfNotPresent(home);
		// The launcher filter makes getLaunchIntentForPackage return an intent aimed at home.
		// Without it, only the broadcast would be observed.
		shadowOf(application.getPackageManager()).addIntentFilterForActivity(home, launcher);

		Activity activity = Robolectric.buildActivity(maingo.class).setup().get();

		List<Intent> sent = shadowOf(application).getBroadcastIntents();
		assertEquals(1, sent.size());
		assertEquals("com.gau.go.launcherex.MyThemes.mythemeaction", sent.get(0).getAction());
		assertEquals(1, sent.get(0).getIntExtra("type", 0));
		// maingo fills pkgname from getPackageName(), so this literal must match the test app's
		// package.
		assertEquals("garvalin.ics.aiowblue", sent.get(0).getStringExtra("pkgname"));
		assertEquals(home, shadowOf(activity).getNextStartedActivity().getComponent());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void withoutGoLauncherToastsAndSendsNothing() {
		// Nothing is installed in this test, so getPackageInfo throws and only the catch branch
		// and finish() run.
		Activity activity = Robolectric.buildActivity(maingo.class).setup().get();

		assertEquals("GO Launcher is not installed", ShadowToast.getTextOfLatestToast());
		assertTrue(shadowOf(application).getBroadcastIntents().isEmpty());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(activity.isFinishing());
	}
}
