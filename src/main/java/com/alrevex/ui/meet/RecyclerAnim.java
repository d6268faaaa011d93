/*
 * Loads the layout_fall_down layout animation onto a RecyclerView and schedules it to play on the
 * next layout pass; the returned RecyclerAnim holds no state.
 */
package com.alrevex.ui.meet;

import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.recyclerview.widget.RecyclerView;

import com.alrevex.R;

public class RecyclerAnim {

    public static RecyclerAnim recyclerAnim(RecyclerView recyclerView)
    {
        LayoutAnimationController layoutAnimationController = AnimationUtils.loadLayoutAnimation(recyclerView.getContext(), R.anim.layout_fall_down);
        recyclerView.setLayoutAnimation(layoutAnimationController);
        recyclerView.scheduleLayoutAnimation();

        return new RecyclerAnim();

    }
}
