/*
 * Pauses and resumes a video view as system audio focus comes and goes. requestAudioFocus asks the
 * AudioManager for lasting music-stream focus and registers this object as the listener. The
 * system's focus callbacks skip repeats of the last value and are posted to the main thread.
 * There, a loss pauses a playing view, and a gain restarts it only if a loss paused it or an
 * earlier request was denied, then restores full volume unless the view is muted. The flags and
 * the last focus value are shared between these paths.
 */
package unnamed;

import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.syvetor.drama.play.inner.BaseVideoView;

import java.lang.ref.WeakReference;

/**
 * 音频焦点管理辅助类
 * 用于管理视频播放时的音频焦点
 */
public class VideoAudioFocusHelper implements AudioManager.OnAudioFocusChangeListener {
    // 音频管理器
    private AudioManager audioManager;
    // 关联的视频视图
    private WeakReference<BaseVideoView> videoViewRef;
    // 主线程Handler
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    
    // 音频焦点状态标志
    private boolean formerFocusDenied = false;
    /**
     * Set only when a loss actually paused a playing view, so a gain does not restart a video the
     * user paused.
     */
    private boolean formerFocusPausing = false;
    /**
     * The last focus value seen; requestAudioFocus returns early when it is GAIN, and
     * onAudioFocusChange ignores a callback that repeats it.
     */
    private int formerFocusChange = AudioManager.AUDIOFOCUS_NONE;
    
    /**
     * 构造函数
     * @param videoView 视频视图
     */
    public VideoAudioFocusHelper(@NonNull BaseVideoView videoView) {
        // A weak reference keeps this helper from holding the view alive; handleFocusChange simply
        // returns once the view is collected.
        videoViewRef = new WeakReference<>(videoView);
        // The service is taken from the application context, so the AudioManager holds no
        // reference to the view's own context.
        this.audioManager = (AudioManager) videoView.getContext().getApplicationContext()
                .getSystemService(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
    }
    
    /**
     * 分发焦点变化（静态包装方法）
     * @param helper VideoAudioFocusHelper实例
     * @param focusChange 焦点变化类型
     */
    public static void dispatchFocusChange(VideoAudioFocusHelper helper, int focusChange) {
        helper.handleFocusChange(focusChange);
    }
    
    /**
     * 处理焦点变化
     * @param focusChange 焦点变化类型
     */
    private void handleFocusChange(int focusChange) {
        BaseVideoView videoView = videoViewRef.get();
        if (videoView == null) return;
        
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // 失去焦点，如果正在播放则暂停
                if (videoView.isPlaying()) {
                    formerFocusPausing = true;
                    videoView.pause();
                }
                break;
            case AudioManager.AUDIOFOCUS_GAIN:
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                // 获得焦点，恢复播放状态
                if (formerFocusDenied || formerFocusPausing) {
                    videoView.start();
                    formerFocusDenied = false;
                    formerFocusPausing = false;
                }
                // 恢复音量
                if (!videoView.isMute()) {
                    videoView.setVolume(1.0f, 1.0f);
                }
                break;
        }
    }
    
    /**
     * 请求音频焦点
     * 用于获取播放音频的权限
     */
    public void requestAudioFocus() {
        if (formerFocusChange == AudioManager.AUDIOFOCUS_GAIN) {
            return;
        }
        if (audioManager == null) {
            return;
        }
        // 请求音频焦点
        if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager
                .requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)) {
            formerFocusChange = AudioManager.AUDIOFOCUS_GAIN;
        } else {
            // A denied request is remembered so that a later gain callback starts playback.
            formerFocusDenied = true;
        }
    }
    
    /**
     * 放弃音频焦点
     * 释放音频播放权限
     */
    public void abandonAudioFocus() {
        if (audioManager == null) {
            return;
        }
        // The denied flag is cleared so a gain arriving after release does not start playback.
        formerFocusDenied = false;
        audioManager.abandonAudioFocus(this);
    }
    
    /**
     * 音频焦点变化回调
     * @param i 焦点变化类型
     */
    @Override
    public void onAudioFocusChange(final int i) {
        // The check runs on the callback thread, before posting, so repeated identical changes
        // never reach handleFocusChange.
        if (formerFocusChange == i) {
            return;
        }
        // 通过Handler在主线程处理焦点变化
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                VideoAudioFocusHelper.dispatchFocusChange(VideoAudioFocusHelper.this, i);
            }
        });
        // The new value is recorded right away, before the posted runnable runs on the main
        // thread.
        formerFocusChange = i;
    }
}
