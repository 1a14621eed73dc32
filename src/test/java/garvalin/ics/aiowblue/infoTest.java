/*
 * Robolectric tests that drive the app's launcher activity through its buttons, options menu and
 * dialog, then check the resulting intents, toasts, dialogs, process kill and component state.
 * launch() finds the activity through the manifest's launcher entry rather than naming a class.
 * select() pushes a menu title through both menu callbacks. handle() and
 * nothingHandlesActivities() set up the package manager before launch(), so each test decides
 * which outside links can resolve.
 */
package garvalin.ics.aiowblue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class infoTest {

	/**
	 * This is the shared application context. Its shadowed package manager is the one handle()
	 * configures and launch() reads.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	/** Starts the app as a phone does, from its launcher entry in the manifest. */
	private ActivityController<? extends Activity> launch() throws Exception {
		// This resolves the manifest's MAIN/LAUNCHER entry. If none is declared, the intent is
		// null and the next line throws NullPointerException.
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// asSubclass throws ClassCastException if the resolved class is not an Activity.
		Class<? extends Activity> activity = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() drives create, start, resume and visible, so the layout exists before tests look
		// up views.
		return Robolectric.buildActivity(activity, launcher).setup();
	}

	/**
	 * A fresh menu is built on every call. The title must match exactly, and both
	 * onCreateOptionsMenu and onOptionsItemSelected must return true.
	 */
	private void select(Activity activity, String title) {
		Menu menu = new RoboMenu(activity);
		assertTrue(activity.onCreateOptionsMenu(menu));
		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			if (title.equals(item.getTitle().toString())) {
				assertTrue(activity.onOptionsItemSelected(item));
				return;
			}
		}
		throw new AssertionError("no menu item " + title);
	}

	/** Makes an app present that handles this ACTION_VIEW link, and nothing else. */
	private void handle(String uri) {
		// checkActivities(true) makes startActivity throw for any intent with no resolver, so only
		// the one link registered below can start.
		nothingHandlesActivities();
		ResolveInfo handler = new ResolveInfo();
		handler.activityInfo = shadowOf(context.getPackageManager()).addActivityIfNotPresent(new ComponentName("handler.app", "handler.app.Main"));
		// The resolve info is tied to this ACTION_VIEW intent with this exact URI string; every
		// other intent stays unresolved.
		shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), handler);
	}

	private void nothingHandlesActivities() {
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
	}

	@Test
	public void startShowsHowToFromLauncherEntryAndAfterRotation() throws Exception {
		ActivityController<? extends Activity> controller = launch();
		assertTrue(controller.get() instanceof info);
		Configuration rotated = new Configuration(context.getResources().getConfiguration());
		rotated.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// Rotation recreates the activity. The next check confirms the recreate did not kill the
		// process, and the text is read from the new instance through controller.get().
		controller.configurationChange(rotated);
		assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
		TextView text = controller.get().findViewById(R.id.textView1);
		assertEquals(context.getString(R.string.info_howto), text.getText().toString());
	}

	@Test
	public void twitterOpensLink() throws Exception {
		handle("http://goo.gl/ds1cJ");
		Activity activity = launch().get();
		activity.findViewById(R.id.twitter).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("http://goo.gl/ds1cJ", started.getDataString());
	}

	@Test
	public void twitterWithoutBrowserOnlyLogs() throws Exception {
		nothingHandlesActivities();
		Activity activity = launch().get();
		activity.findViewById(R.id.twitter).performClick();
		// With no handler, the R.id.twitter click must stay silent: no toast and no finish.
		assertNull(ShadowToast.getLatestToast());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void youtubeSearchesMarket() throws Exception {
		handle("market://search?q=garvalin aio");
		Activity activity = launch().get();
		activity.findViewById(R.id.youtube).performClick();
		assertEquals("market://search?q=garvalin aio", shadowOf(activity).getNextStartedActivity().getDataString());
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void youtubeWithoutMarketToasts() throws Exception {
		nothingHandlesActivities();
		Activity activity = launch().get();
		activity.findViewById(R.id.youtube).performClick();
		// Unlike R.id.twitter, a missing handler for R.id.youtube must be reported with this exact
		// toast text.
		assertEquals("Google Market Not Found...", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void closeThanksFinishesAndEndsProcess() throws Exception {
		ActivityController<? extends Activity> controller = launch();
		controller.get().findViewById(R.id.close).performClick();
		assertEquals(context.getString(R.string.thankstxt), ShadowToast.getTextOfLatestToast());
		assertTrue(controller.get().isFinishing());
		// The kill is checked only after the lifecycle reaches destroy, so a kill in the click
		// handler or one during teardown would both pass.
		controller.pause().stop().destroy();
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void exitFinishes() throws Exception {
		Activity activity = launch().get();
		select(activity, "Exit");
		assertTrue(activity.isFinishing());
	}

	@Test
	public void removeIconYesDisablesLauncherEntry() throws Exception {
		Activity activity = launch().get();
		select(activity, "Remove App Icon");
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(context.getString(R.string.removeicon), shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the posted click work before the component state and toast
		// are read.
		shadowOf(Looper.getMainLooper()).idle();
		ComponentName entry = new ComponentName(context, info.class);
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, context.getPackageManager().getComponentEnabledSetting(entry));
		assertEquals(context.getString(R.string.removeicon2), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void removeIconNoAndBackKeepLauncherEntry() throws Exception {
		Activity activity = launch().get();
		select(activity, "Remove App Icon");
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// Back must leave the dialog showing. Only the negative button closes it, and the launcher
		// entry must not end up disabled.
		dialog.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		ComponentName entry = new ComponentName(context, info.class);
		assertNotEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, context.getPackageManager().getComponentEnabledSetting(entry));
	}

	@Test
	public void applyGoStartsMaingo() throws Exception {
		Activity activity = launch().get();
		select(activity, "Apply GO Launcher Theme");
		// Only the class name of the started component is compared, so the intent's action and
		// extras are not checked.
		assertEquals(maingo.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertNull(ShadowToast.getLatestToast());
	}
}
