/*
 * Shows the GDT SDK's open-or-install app dialog, turns its outcome and the user's button choice
 * into AppActionCallback calls, and reports each step as a JSON event. showInstallOrOpenDialog
 * stores the SDK's return value in lastDialogResult. The later click path reads that value to pick
 * INSTALL (value 1) or OPEN (any other value). Every path ends in reportStatus, which sends the
 * dialog type and a click code: -100 when the dialog is shown, 0 for the confirm path and 1 for
 * the cancel path.
 */
package unnamed;

import com.qq.e.ads.dfa.GDTAppDialogClickListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.talratra.guang.adsource.gdtsource.apk.GdtApkType;

import org.json.JSONException;
import org.json.JSONObject;

public class GdtAppDialogHelper
{
  // Result of the last showOpenOrInstallAppDialog call: 0 no app, 1 install, 2 open
  private static int lastDialogResult = -100;

  private static void notifyInstallOrOpen(AppActionCallback callback)
  {
    long l = System.currentTimeMillis();
    // Any value other than 1 takes the OPEN branch, including the initial -100 when no dialog has
    // been shown yet.
    if (lastDialogResult == 1)
    {
      callback.onCancel(GdtApkType.Type.INSTALL);
      reportStatus(1, 1);
    }
    else
    {
      callback.onCancel(GdtApkType.Type.OPEN);
      reportStatus(2, 1);
    }
    l = System.currentTimeMillis() - l;
    if (l > 1715155359746L)
      System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
  }

  public static void handleInstallOrOpen(AppActionCallback callback)
  {
    long l = System.currentTimeMillis();
    notifyInstallOrOpen(callback);
    l = System.currentTimeMillis() - l;
    if (l > 1715155359746L)
      System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
  }

  public static void showInstallOrOpenDialog(final AppActionCallback callback)
  {
    long l = System.currentTimeMillis();
    // The listener is handed over before lastDialogResult is assigned below, so a click delivered
    // before this call returns would read the previous result.
    int i = GDTAdSdk.getGDTAdManger().showOpenOrInstallAppDialog(new GDTAppDialogClickListener()
    {
      @Override
      public void onButtonClick(int which)
      {
        long l = System.currentTimeMillis();
        // Button value 1 leads to onConfirm through the silent path; every other button value
        // leads to onCancel.
        if (which == 1)
          GdtAppDialogHelper.handleInstallOrOpenSilently(callback);
        else
          GdtAppDialogHelper.handleInstallOrOpen(callback);
        l = System.currentTimeMillis() - l;
        if (l > 1715155359745L)
          System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }
    });
    lastDialogResult = i;
    switch (i)
    {
    // Only result 0 calls the callback here. For 1 and 2 the callback is left to onButtonClick.
    // Other values are stored but are neither reported nor passed on.
    case 0:
      callback.onCancel(GdtApkType.Type.NO_APP);
      reportStatus(0, -100);
      break;
    case 1:
      reportStatus(1, -100);
      break;
    case 2:
      reportStatus(2, -100);
      break;
    default:
      break;
    }
    l = System.currentTimeMillis() - l;
    if (l > 1715155359746L)
      System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
  }

  private static void reportStatus(int dialogType, int clickResult)
  {
    long l = System.currentTimeMillis();
    // A JSONException while filling the object skips the dispatch, so no event is sent for that
    // step.
    try
    {
      JSONObject json = new JSONObject();
      json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), dialogType);
      json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), clickResult);
      EventReporter7.getInstance(AppBootstrap3.getAppContext()).dispatchEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), json);
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    l = System.currentTimeMillis() - l;
    if (l > 1715155359746L)
      System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
  }

  private static void notifyInstallOrOpenSilently(AppActionCallback callback)
  {
    long l = System.currentTimeMillis();
    if (lastDialogResult == 1)
    {
      callback.onConfirm(GdtApkType.Type.INSTALL);
      reportStatus(1, 0);
    }
    else
    {
      callback.onConfirm(GdtApkType.Type.OPEN);
      reportStatus(2, 0);
    }
    l = System.currentTimeMillis() - l;
    if (l > 1715155359746L)
      System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
  }

  public static void handleInstallOrOpenSilently(AppActionCallback callback)
  {
    long l = System.currentTimeMillis();
    notifyInstallOrOpenSilently(callback);
    l = System.currentTimeMillis() - l;
    if (l > 1715155359746L)
      System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
  }
}
