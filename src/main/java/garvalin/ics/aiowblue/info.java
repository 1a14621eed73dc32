/*
 * An activity that shows how-to text and three buttons: one opens a web address through
 * ACTION_VIEW, one shows a thank-you toast and closes, and one searches the app market. Its
 * options menu can start the maingo activity found by class name, disable this activity's
 * component after a Yes/No confirmation, or exit. Close and Exit both call finish(), so onDestroy
 * then ends the whole process.
 */
package garvalin.ics.aiowblue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class info extends Activity {

	/**
	 * Menu item ids passed to menu.add and matched in onOptionsItemSelected, so each must stay
	 * distinct.
	 */
	private final int MENU_APPLYGO = 0;
	private final int MENU_NOICON = 1;
	private final int MENU_QUIT = 2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info);

		Button twitter = findViewById(R.id.twitter);
		twitter.setOnClickListener(new TwitterHandler());


		Button close = findViewById(R.id.close);
		close.setOnClickListener(new CloseHandler());
		
		Button youtube = findViewById(R.id.youtube);
		youtube.setOnClickListener(new MoreThemesHandler());

		//the text view
		
		TextView text = findViewById(R.id.textView1); 
		// The how-to text comes from a string resource rather than from the layout.
		text.setText(getString(R.string.info_howto)); 
		

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// All three items share group 0 and order 0, so they keep the order in which they are
		// added.
		menu.add(0, MENU_APPLYGO, 0, "Apply GO Launcher Theme");
		menu.add(0, MENU_NOICON, 0, "Remove App Icon");
		menu.add(0, MENU_QUIT, 0, "Exit");
		// Returning true lets the menu be shown.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		case MENU_APPLYGO: {
			try {
				
				// The target class is looked up by name at run time; if it is absent, the catch
				// below shows a toast instead of crashing.
				Class<?> goClass = Class.forName("garvalin.ics.aiowblue.maingo");

				Intent goIntent = new Intent(this, goClass);

				startActivity(goIntent);
				

			} catch (ClassNotFoundException e) {
				Toast.makeText(this,
						"error in opening golauncher class", Toast.LENGTH_SHORT)
						.show();

					e.printStackTrace();
			}
			result = true;
		}
			break;

		case MENU_NOICON: 
		{
			
		    AlertDialog.Builder builder = new AlertDialog.Builder(this);
		    // setCancelable(false) means the dialog can only be closed through Yes or No, not by
		    // back or an outside touch.
		    builder.setMessage(R.string.removeicon)
		           .setCancelable(false)
		           .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
		               @Override
		               public void onClick(DialogInterface dialog, int id) {
		            	   PackageManager packageManager = getPackageManager();
		            	   
		            	   // Package and class are hard-coded strings, so they must be updated if
		            	   // this class or its package is renamed.
		            	   ComponentName componentName = new ComponentName("garvalin.ics.aiowblue", "garvalin.ics.aiowblue.info");
	
		            	   // This disables the component for this very class, and the process keeps
		            	   // running so the toast below can still show.
		            	   packageManager.setComponentEnabledSetting(componentName,
		            			   PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
		            	   Toast.makeText(info.this,
		            			   
		           					info.this.getResources().getString(R.string.removeicon2), Toast.LENGTH_SHORT)
		           					.show();
		            	   
		   			}
		           })
		           .setNegativeButton("No", new DialogInterface.OnClickListener() {
		               @Override
		               public void onClick(DialogInterface dialog, int id) {
		                    // No only dismisses the dialog and leaves the component setting
		                    // unchanged.
		                    dialog.cancel();
		               }
		           });
		    AlertDialog alertDialog = builder.create();
		    alertDialog.show();
		    
				
		}
		break;

		case MENU_QUIT: {
			finish();

		}
			break;

		// Unknown ids return false so the framework can pass the selection on.
		default:
			result = false;
			break;
		}

		return result;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
 		// Finishing this activity, by Exit or Close, ends the whole app process, not just this
 		// screen; a destroy for a rotation or other configuration change does not.
 		if (isFinishing())
 			android.os.Process.killProcess(android.os.Process.myPid());
	}

	private class TwitterHandler implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			Uri twitterUri = Uri.parse("http://goo.gl/ds1cJ");

			Intent twitterIntent = new Intent(Intent.ACTION_VIEW,
					twitterUri);
			// If nothing can open the address, the error is only logged and the user sees no
			// message.
			try {

				startActivity(twitterIntent);

			} catch (ActivityNotFoundException e) {

				e.printStackTrace();

			}
		}
	}

	private class CloseHandler implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// The toast is shown before finish(), which leads to the process kill in onDestroy.
			Toast.makeText(info.this, info.this.getResources().getString(R.string.thankstxt), Toast.LENGTH_LONG).show();

			finish();

		}

	}
	
	private class MoreThemesHandler implements View.OnClickListener {
		@Override
		public void onClick(View v) {
		    // The market: scheme is handled by a store app if one is installed; otherwise the
		    // catch below shows a toast.
		    String marketuriString = "market://search?q=garvalin aio";
		    
		    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketuriString));
			
			try {

				startActivity(intent);

			} catch (ActivityNotFoundException e) {

				e.printStackTrace();

					Toast.makeText(info.this, "Google Market Not Found...", Toast.LENGTH_LONG).show();
					
				
			}
		}
	}

}
