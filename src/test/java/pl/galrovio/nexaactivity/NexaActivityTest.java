package pl.galrovio.nexaactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NexaActivityTest {
  static final String APP_ID = "1:1234567890:android:abcdef0123456789";
  static final String API_KEY = "AIzaSyA1234567890abcdefghijklmnopqrstuv";
  static final String VALID = "{'appId':'" + APP_ID + "','apiKey':'" + API_KEY + "','senderId':'1234567890','projectId':'nexa-demo'}";
  static final String RESOLVED = "\"data\":{\"configured\":true}";

  static SharedPreferences stored() {
    return RuntimeEnvironment.getApplication().getSharedPreferences("nexa-firebase-public", Context.MODE_PRIVATE);
  }

  @After
  public void clearFirebase() {
    FirebaseApp.clearInstancesForTest();
  }

  @Test
  public void launchLoadsThePluginAndSetsNothingUp() {
    MainActivity activity = Launch.launch();
    assertTrue(activity.getApplication() instanceof NexaActivityApplication);
    assertNotNull(activity.getBridge().getPlugin("NexaFirebase"));
    assertTrue(FirebaseApp.getApps(activity).isEmpty());
  }

  @Test
  public void configureStoresValidValuesAndSetsUpTheDefaultApp() throws Exception {
    MainActivity activity = Launch.launch();
    assertTrue(Launch.configure(activity, VALID).contains(RESOLVED));
    FirebaseOptions options = new FirebaseOptions.Builder().setApplicationId(APP_ID).setApiKey(API_KEY)
      .setGcmSenderId("1234567890").setProjectId("nexa-demo").build();
    assertEquals(options, FirebaseApp.getInstance().getOptions());
    assertEquals(API_KEY, stored().getString("apiKey", null));

    // The same values again find the running app.
    assertTrue(Launch.configure(activity, VALID).contains(RESOLVED));

    // Other values are stored for the next launch, which the running app must wait for.
    String reply = Launch.configure(activity, VALID.replace("nexa-demo", "nexa-other"));
    assertTrue(reply.contains("Konfiguracja została zapisana. Uruchom ponownie aplikację przed rejestracją push."));
    assertEquals("nexa-other", stored().getString("projectId", null));
    assertEquals(options, FirebaseApp.getInstance().getOptions());
  }

  @Test
  public void configureRejectsMissingOrMalformedValues() throws Exception {
    MainActivity activity = Launch.launch();
    for (String options : new String[] { "{}", VALID.replace(API_KEY, "AIza-short") }) {
      assertTrue(Launch.configure(activity, options).contains("Niepełna publiczna konfiguracja Firebase dla Androida."));
    }
    assertFalse(stored().contains("appId"));
    assertTrue(FirebaseApp.getApps(activity).isEmpty());
  }

  @Test
  public void nextLaunchSetsUpTheStoredConfiguration() {
    stored().edit().putString("appId", APP_ID).putString("apiKey", API_KEY).putString("senderId", "1234567890")
      .putString("projectId", "nexa-demo").apply();
    RuntimeEnvironment.getApplication().onCreate();
    assertEquals("nexa-demo", FirebaseApp.getInstance().getOptions().getProjectId());

    // A stored configuration that fails does not stop start-up.
    stored().edit().putString("projectId", "nexa-other").apply();
    RuntimeEnvironment.getApplication().onCreate();
    assertEquals("nexa-demo", FirebaseApp.getInstance().getOptions().getProjectId());
  }
}
