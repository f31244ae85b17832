/*
 * Draws a video player's bottom progress bar and turns drags on it into seeks. The player pushes
 * play states through onPlayStateChanged, which shows or hides the bar and starts or stops the
 * wrapper's progress ticks. It pushes times through setProgress, which maps the position onto the
 * bar and keeps the bar from stepping backwards. While the user drags, isTrackingTouch blocks
 * those ticks, onProgressChanged previews the target time, and onStopTrackingTouch seeks and
 * resumes ticking. The progress and drag callbacks use controlWrapper with no null check, so
 * attach must come first.
 */
package com.syvetor.drama.play.inner.videocontroller.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.drama.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.StringDecoder;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * 控制栏
 */
public class VodControlView extends FrameLayout implements IControlComponent, SeekBar.OnSeekBarChangeListener {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{})
            + VodControlView.class.getSimpleName();

    /**
     * Set only by attach. A null here would fail on the first progress tick, drag, or play state
     * that calls the wrapper.
     */
    public ControlWrapper controlWrapper;

    private final SeekBar seekBar;
    private final View timeLayout;
    private final TextView currentTime;
    private final TextView totalTime;
    /**
     * Highest bar position written by setProgress since the last reset; any lower computed
     * position is shown as this value instead. It is reset to 0 by the states that hide the bar
     * and when a drag ends.
     */
    private int lastProgress;

    /**
     * True from onStartTrackingTouch until onStopTrackingTouch. While it is set, setProgress
     * returns at once, so player ticks do not pull the thumb out from under the user's finger.
     */
    private boolean isTrackingTouch;

    public VodControlView(@NonNull Context context) {
        super(context);
        setVisibility(View.VISIBLE);
        // Inflates into this view itself (attach true), so the findViewById calls below search the
        // inflated content. The time row stays invisible until a drag starts.
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        seekBar = findViewById(R.id.seekBar);
        timeLayout = findViewById(R.id.ll_time);
        timeLayout.setVisibility(INVISIBLE);
        totalTime = findViewById(R.id.total_time);
        currentTime = findViewById(R.id.curr_time);
        seekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * Same setup as the one-argument constructor.
     */
    public VodControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.VISIBLE);

        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        seekBar = findViewById(R.id.seekBar);
        timeLayout = findViewById(R.id.ll_time);
        timeLayout.setVisibility(INVISIBLE);
        totalTime = findViewById(R.id.total_time);
        currentTime = findViewById(R.id.curr_time);
        seekBar.setOnSeekBarChangeListener(this);
    }

    public VodControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(View.VISIBLE);

        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        seekBar = findViewById(R.id.seekBar);
        timeLayout = findViewById(R.id.ll_time);
        timeLayout.setVisibility(INVISIBLE);
        totalTime = findViewById(R.id.total_time);
        currentTime = findViewById(R.id.curr_time);
        seekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    /**
     * 设置播放状态
     *
     * @param playState VideoView 的播放状态
     */
    @Override
    public void onPlayStateChanged(int playState) {
        // States -1, 1, 2 and 8 only hide the bar and reset lastProgress, leaving the bar's drawn
        // progress as it was.
        switch (playState) {
            case -1:
            case 1:
            case 2:
            case 8:
                lastProgress = 0;
                setVisibility(GONE);
                break;

            // State 0 has no break, so it falls into state 5, which also hides the bar and clears
            // both the played and the buffered progress.
            case 0:
                lastProgress = 0;
            case 5:
                setVisibility(GONE);
                lastProgress = 0;
                seekBar.setProgress(0);
                seekBar.setSecondaryProgress(0);
                break;
            // State 3 shows the bar and starts ticks, 6 stops them and 7 restarts them; any other
            // value, such as 4, changes nothing.
            case 3:
                setVisibility(VISIBLE);
                controlWrapper.startProgress();
                break;
            case 6:
                controlWrapper.stopProgress();
                break;
            case 7:
                controlWrapper.startProgress();
                break;
            default:
                break;
        }
    }

    /**
     * 锁定状态
     *
     * @param isLocked 是否锁定全屏
     */
    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    //设置进度条
    @Override
    public void setProgress(int duration, int position) {
        // 拖动中不更新进度
        if (isTrackingTouch) {
            return;
        }

        if (seekBar != null) {
            // A duration of zero or less disables dragging and keeps the old bar progress, but the
            // buffer level and both time labels are still updated.
            if (duration > 0) {
                seekBar.setEnabled(true);
                // seekBar 当前进度，不回退到已记录的进度之前
                int pos = (int) ((1.0 * position / duration) * seekBar.getMax());
                if (pos < lastProgress) {
                    seekBar.setProgress(lastProgress);
                } else {
                    seekBar.setProgress(pos);
                    lastProgress = pos;
                }
            } else {
                // seekBar 不能拖动
                seekBar.setEnabled(false);
            }
            // seekBar 当前缓冲进度
            int percent = controlWrapper.getBufferedPercentage();
            // At 95 percent or more the buffer fills the whole bar; below that it is percent times
            // 10, so 40 gives 400.
            if (percent >= 95) {
                seekBar.setSecondaryProgress(seekBar.getMax());
            } else {
                seekBar.setSecondaryProgress(percent * 10);
            }
        }

        if (totalTime != null) {
            totalTime.setText(PlayerUtils.stringForTime(duration));
        }

        if (currentTime != null) {
            currentTime.setText(PlayerUtils.stringForTime(position));
        }
    }

    public int getLayoutId() {
        return R.layout.gz_drama_video_vod_control_view;
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) {//只处理用户手动拖动
            return;
        }
        // Uses long arithmetic from the wrapper's duration: 120000 ms at progress 500 of 1000
        // previews 60000 ms. The preview only updates the label and does not seek.
        long duration = controlWrapper.getDuration();
        long newPosition = (duration * progress) / this.seekBar.getMax();
        // 显示拖动位置的时间
        if (currentTime != null) {
            currentTime.setText(PlayerUtils.stringForTime((int) newPosition));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stopping the wrapper's ticks and setting the flag together keep setProgress from
        // overwriting the thumb during the drag. The time row becomes visible for the preview.
        isTrackingTouch = true;
        controlWrapper.stopProgress();
        timeLayout.setVisibility(VISIBLE);
    }

    @Override
    @SensorsDataInstrumented
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Clearing lastProgress lets a backward seek show. Without it, dragging from 600 back to
        // 200 would leave the bar clamped at 600.
        lastProgress = 0;
        long duration = controlWrapper.getDuration();
        // Same mapping as the preview, applied to the final thumb position.
        long newPosition = (duration * seekBar.getProgress()) / this.seekBar.getMax();
        controlWrapper.seekTo(newPosition);
        isTrackingTouch = false;
        controlWrapper.startProgress();
        timeLayout.setVisibility(View.INVISIBLE);
        // Reports the drag end as a click on the bar to the analytics SDK.
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
    }
}
