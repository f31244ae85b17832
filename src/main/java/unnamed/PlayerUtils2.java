/*
 * Helper functions around the video player. They turn state and screen codes into formatted
 * labels, read private fields of ControlWrapper, MyVideoView and the global VideoViewConfig by
 * reflection, resolve a Uri to a path string, and detach a view from a FrameLayout parent.
 * getVideoViewFromControl reads a controller field and passes a MyVideoView found there on to
 * getFieldFromVideoView. Reflection failures are printed and yield null.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import java.lang.reflect.Field;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.player.MyVideoView;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

public final class PlayerUtils2
{

    private PlayerUtils2()
    {
    }

    /**
     * Maps a player state code to a decoded name inside a decoded format string; codes 0 and 5,
     * like any code outside the listed cases, get the default name.
     */
    public static String describePlayerState(int playerState)
    {
        String stateName;
        switch (playerState)
        {
            case -1:
                stateName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 1:
                stateName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 2:
                stateName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 3:
                stateName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 4:
                stateName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 6:
                stateName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 7:
                stateName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            default:
                stateName = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), stateName);
    }

    public static Object getVideoViewFromControl(ControlWrapper mediaController)
    {
        Object o;
        try
        {
            // getDeclaredField searches only the runtime class itself, so a field declared in a
            // superclass of the controller is not found and the catch returns null.
            Field field = mediaController.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            field.setAccessible(true);
            o = field.get(mediaController);
            // Any value that is not a MyVideoView, null included, yields null instead of reaching
            // the second lookup.
            if (o instanceof MyVideoView)
                return getFieldFromVideoView((MyVideoView) o);
            return null;
        } catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Codes 11 and 12 get their own names; every other code shares the default name.
     */
    public static String describeScreenState(int screenState)
    {
        String screenName;
        switch (screenState)
        {
            case 11:
                screenName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 12:
                screenName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            default:
                screenName = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), screenName);
    }

    public static String getFilePathFromUri(
            Context context,
            Uri uri
    )
    {
        String result = null;
        // A null Uri returns null before any scheme check or query.
        if (uri == null)
            return null;
        // A matching scheme returns the Uri's own text without querying anything.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getScheme()))
            return uri.toString();
        else
        {
            String[] strings = new String[]{};//需要查询的字段
            // Otherwise the named column is read from the first row; result stays null when the
            // cursor is null or has no rows.
            Cursor cursor = context.getContentResolver().query(uri, strings, null, null, null);
            if (cursor != null)
            {
                if (cursor.moveToFirst())
                    result = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                cursor.close();
            }
        }
        return result;
    }

    /**
     * 获取MyVideoView中的field
     */
    public static Object getFieldFromVideoView(MyVideoView videoView)
    {
        Object result = null;
        try
        {
            // Same lookup pattern as getVideoViewFromControl; on any exception the trace is
            // printed and null is returned.
            Field field = videoView.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            field.setAccessible(true);
            result = field.get(videoView);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取VideoViewConfig的field
     */
    public static Object getConfigFieldValue()
    {
        VideoViewConfig config = VideoViewManager.getConfig();
        Object result = null;
        try
        {
            Field field = config.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            field.setAccessible(true);
            result = field.get(config);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 从父容器中移除自身
     */
    public static void removeFromParent(View view)
    {
        if (view == null)
            return;
        ViewParent parent = view.getParent();
        // Only a FrameLayout parent is handled; a view inside any other kind of parent stays
        // attached.
        if (parent instanceof FrameLayout)
        {
            ((FrameLayout) parent).removeView(view);
        }
    }
}
