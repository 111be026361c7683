/* Stand-in for the Sigmob ad SDK (com.sigmob.sdk): an ad service that cannot be had here.
 * The app only names this activity class (to exclude it from AutoSize); the stand-in never starts it. */
package com.sigmob.sdk.base.common;

import android.app.Activity;

public class AdActivity extends Activity {
}
