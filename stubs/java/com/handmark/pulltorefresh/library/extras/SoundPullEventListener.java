/*
 * Stand-in for the PullToRefresh library (not served by any registry): plays the raw sound added
 * for a pull state with MediaPlayer when the view enters that state.
 */
package com.handmark.pulltorefresh.library.extras;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.HashMap;

public class SoundPullEventListener<V extends View> implements PullToRefreshBase.OnPullEventListener<V> {

    private final Context mContext;
    private final HashMap<PullToRefreshBase.State, Integer> mSoundMap = new HashMap<PullToRefreshBase.State, Integer>();
    private MediaPlayer mCurrentMediaPlayer;

    public SoundPullEventListener(Context context) {
        mContext = context;
    }

    public void addSoundEvent(PullToRefreshBase.State event, int resId) {
        mSoundMap.put(event, resId);
    }

    @Override
    public final void onPullEvent(PullToRefreshBase<V> refreshView, PullToRefreshBase.State event, PullToRefreshBase.Mode direction) {
        Integer resId = mSoundMap.get(event);
        if (resId != null) {
            playSound(resId);
        }
    }

    private void playSound(int resId) {
        // Only one sound plays at a time; the previous player is let go first.
        if (mCurrentMediaPlayer != null) {
            mCurrentMediaPlayer.stop();
            mCurrentMediaPlayer.release();
        }
        // create returns null when the sound cannot be played here.
        mCurrentMediaPlayer = MediaPlayer.create(mContext, resId);
        if (mCurrentMediaPlayer != null) {
            mCurrentMediaPlayer.start();
        }
    }
}
