package pl.galrovio.nexaactivity;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;
import android.webkit.WebView;

import com.getcapacitor.BridgeActivity;
import com.getcapacitor.CapConfig;
import com.getcapacitor.MessageHandler;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: launches the app in Robolectric, the host, as Android would, then plays the page's
 * part by posting each NexaFirebase.configure call of -Dconfigure (a JSON array of options) to the
 * bridge and printing the reply.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
  private static int callbackId;

  static MainActivity launch() {
    // Host's part: Robolectric's WebView has no provider package, which the Bridge checks.
    PackageInfo webView = new PackageInfo();
    webView.packageName = "com.google.android.webview";
    webView.versionName = "120.0";
    ShadowWebView.setCurrentWebViewPackage(webView);

    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
    // Host's part: Robolectric has no ServiceWorkerController, so the Bridge must not ask for one.
    CapConfig config = new CapConfig.Builder(RuntimeEnvironment.getApplication())
      .setResolveServiceWorkerRequests(false)
      .create();
    ReflectionHelpers.setField(BridgeActivity.class, controller.get(), "config", config);
    return controller.setup().get();
  }

  /** Posts one configure call as the page's native-bridge.js does and returns the reply. */
  static String configure(MainActivity activity, String options) throws InterruptedException {
    WebView webView = activity.getBridge().getWebView();
    String id = "\"callbackId\":\"" + ++callbackId + "\"";
    MessageHandler bridge = (MessageHandler) shadowOf(webView).getJavascriptInterface("androidBridge");
    bridge.postMessage("{" + id + ",\"pluginId\":\"NexaFirebase\",\"methodName\":\"configure\",\"options\":" + options + "}");

    // The plugin runs on Capacitor's own thread, which posts the reply to the main looper.
    for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
      shadowOf(Looper.getMainLooper()).idle();
      String reply = shadowOf(webView).getLastEvaluatedJavascript();
      if (reply != null && reply.contains(id)) {
        return reply;
      }
    }
    throw new AssertionError("No reply to " + options);
  }

  @Test
  public void start() throws Exception {
    MainActivity activity = launch();
    System.out.println(
      "Application " + activity.getApplication().getClass().getName() + " started; NexaFirebase plugin loaded: " +
      (activity.getBridge().getPlugin("NexaFirebase") != null)
    );

    JSONArray calls = new JSONArray(System.getProperty("configure", "[]"));
    for (int i = 0; i < calls.length(); i++) {
      System.out.println(configure(activity, calls.getJSONObject(i).toString()));
    }
  }
}
