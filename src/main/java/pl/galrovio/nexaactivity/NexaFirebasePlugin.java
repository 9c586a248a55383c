/*
 * Validates the Firebase values sent from the web layer, stores them in the preferences the
 * Application reads at startup, and then initializes Firebase at once. The values are saved before
 * initialization. If the running app was built with other options, the new ones still apply on the
 * next launch while the call is rejected with a restart message.
 */
package pl.galrovio.nexaactivity;

import android.content.Context;
import android.content.SharedPreferences;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

@CapacitorPlugin(name = "NexaFirebase")
public class NexaFirebasePlugin extends Plugin {
  @PluginMethod
  public void configure(PluginCall call) {
    String appId = call.getString("appId", "");
    String apiKey = call.getString("apiKey", "");
    String senderId = call.getString("senderId", "");
    String projectId = call.getString("projectId", "");

    // Each field must match its whole pattern; for example, a senderId of "1234" is rejected for
    // being under five digits. A projectId must start with a lowercase letter and be 5 to 63
    // characters long.
    if (
      !appId.matches("1:[0-9]+:android:[a-fA-F0-9]+") ||
      !apiKey.matches("AIza[A-Za-z0-9_-]{35}") ||
      !senderId.matches("[0-9]{5,20}") ||
      !projectId.matches("[a-z][a-z0-9-]{4,62}")
    ) {
      // Rejection happens before anything is written, so the stored configuration stays unchanged.
      call.reject("Niepełna publiczna konfiguracja Firebase dla Androida.");
      return;
    }

    SharedPreferences preferences = getContext().getSharedPreferences("nexa-firebase-public", Context.MODE_PRIVATE);
    preferences
      .edit()
      .putString("appId", appId)
      .putString("apiKey", apiKey)
      .putString("senderId", senderId)
      .putString("projectId", projectId)
      .apply();

    try {
      NexaActivityApplication.initialize(getContext(), appId, apiKey, senderId, projectId);
      JSObject result = new JSObject();
      result.put("configured", true);
      call.resolve(result);
    } catch (RuntimeException error) {
      // This catches the restart-required mismatch but also any other runtime failure from
      // initialization.
      call.reject("Konfiguracja została zapisana. Uruchom ponownie aplikację przed rejestracją push.");
    }
  }
}
