/*
 * Builds Firebase options from four values, then reuses the default FirebaseApp if its options
 * match or creates it if none exists. At process start, onCreate reads the values that the plugin
 * saved under "nexa-firebase-public" and initializes only when an appId was stored. A running app
 * with different options raises FIREBASE_RESTART_REQUIRED; onCreate swallows it, and the plugin
 * turns it into a restart message.
 */
package pl.galrovio.nexaactivity;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

public class NexaActivityApplication extends Application {
  static FirebaseApp initialize(
    Context context,
    String appId,
    String apiKey,
    String senderId,
    String projectId
  ) {
    FirebaseOptions options = new FirebaseOptions.Builder()
      .setApplicationId(appId)
      .setApiKey(apiKey)
      .setGcmSenderId(senderId)
      .setProjectId(projectId)
      .build();

    try {
      // getInstance throws IllegalStateException when no default app exists, which falls into the
      // catch below and creates one.
      FirebaseApp current = FirebaseApp.getInstance();

      if (!current.getOptions().equals(options)) {
        throw new IllegalStateException("FIREBASE_RESTART_REQUIRED");
      }

      return current;
    } catch (IllegalStateException error) {
      // The message check separates the deliberate mismatch from the "no default app" case, so
      // only the latter reaches initializeApp.
      if ("FIREBASE_RESTART_REQUIRED".equals(error.getMessage())) {
        throw error;
      }

      return FirebaseApp.initializeApp(context, options);
    }
  }

  @Override
  public void onCreate() {
    super.onCreate();

    SharedPreferences preferences = getSharedPreferences("nexa-firebase-public", MODE_PRIVATE);

    // The plugin writes all four keys together, so appId serves as the marker that a configuration
    // was saved.
    if (!preferences.contains("appId")) {
      return;
    }

    try {
      initialize(
        this,
        preferences.getString("appId", ""),
        preferences.getString("apiKey", ""),
        preferences.getString("senderId", ""),
        preferences.getString("projectId", "")
      );
    } catch (RuntimeException ignored) {
      // A failing stored configuration must not crash app startup.
    }
  }
}
