/*
 * Registers the NexaFirebase plugin before super.onCreate, which starts the Capacitor bridge, so
 * the bridge sees it.
 */
package pl.galrovio.nexaactivity;

import android.os.Bundle;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    registerPlugin(NexaFirebasePlugin.class);
    super.onCreate(savedInstanceState);
  }
}
