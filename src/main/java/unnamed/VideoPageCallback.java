package unnamed;

import android.view.MotionEvent;

/** What the video feed page (MyVideoFragment) asks of its VideoRecyclerView. */
public interface VideoPageCallback {
    void myDispatchTouchEvent(MotionEvent ev);

    void onPause();

    void onResume();

    void resetVideoAnswer();

    void setVideoShow(boolean show);

    void videoCanAnswer(boolean videoCanAnswer);

    void videoGuideAnswer(boolean show);

    void pageSelect(boolean nextPage, boolean lastPage, int selectPos);

    void setUserLabel(String userAge, String userGender);
}
