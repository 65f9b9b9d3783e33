/* Stand-in for Qt's QtActivity: loads the native stand-in for the Qt side, as Qt loads the app's
 * native library, and keeps each CallJni that reached it. */
package org.qtproject.qt5.android.bindings;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class QtActivity extends Activity
{
	public static final List<String> received = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Loads just this one library, unlike Qt's QtActivity, which loads the Qt libraries and
		// starts the app.
		System.loadLibrary("qtstandin");
		super.onCreate(savedInstanceState);
	}

	static void receive(int retIdx, String text)
	{
		System.out.println("Qt side <- CallJni(" + retIdx + ", \"" + text + "\")");
		received.add(retIdx + ":" + text);
	}
}
