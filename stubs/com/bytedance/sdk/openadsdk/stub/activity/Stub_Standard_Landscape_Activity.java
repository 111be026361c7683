/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): an ad service that cannot be had here.
 * The app only names this activity class (to exclude it from AutoSize); the stand-in never starts it. */
package com.bytedance.sdk.openadsdk.stub.activity;

import android.app.Activity;

public class Stub_Standard_Landscape_Activity extends Activity {
}
