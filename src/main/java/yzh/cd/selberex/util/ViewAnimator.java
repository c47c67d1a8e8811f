/*
 * Plays a short exit or enter animation on a view. Exit scales it to 80 %, fades it to half alpha
 * and lifts it by a tenth of height; enter plays the reverse from those values, and both tilt the
 * view on the X axis and back. Each method starts all animators together and returns at once. End
 * values stay on the view, so after an exit it remains shrunk and faded until the enter animation
 * runs.
 */
package yzh.cd.selberex.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * View动画相关的工具类
 *
 */
public class ViewAnimator
{

	/**
	 * 动画退场动画
	 *
	 * @param view
	 * @param height
	 */
	public static void playExitAnimation(View view, int height)
	{
		// 设置缩小动画
		ObjectAnimator scaleAnimationX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.8f);
		scaleAnimationX.setDuration(350);

		ObjectAnimator scaleAnimationY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.8f);
		scaleAnimationY.setDuration(350);

		// 设置透明动画
		ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.5f);
		alphaAnimation.setDuration(350);

		// 设置旋转动画
		ObjectAnimator rotateForward = ObjectAnimator.ofFloat(view, "rotationX", 0.0f, 10.0f);
		// The tilt goes 0 to 10 degrees in 200 ms; the backward animator waits 200 ms and takes
		// 150 ms, ending at 350 ms along with the others.
		rotateForward.setDuration(200);

		ObjectAnimator rotateBackward = ObjectAnimator.ofFloat(view, "rotationX", 10.0f, 0.0f);
		rotateBackward.setDuration(150);
		rotateBackward.setStartDelay(200);

		// 设置位移动画
		ObjectAnimator moveAnimation = ObjectAnimator.ofFloat(view, "translationY", 0f, -0.1f * height);
		// With height 1000 the view moves from 0 to -100 px, upward.
		moveAnimation.setDuration(350);

		// 同时开始所有动画
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(scaleAnimationX, rotateForward, rotateBackward, moveAnimation, alphaAnimation, scaleAnimationY);
		animatorSet.start();
	}

	/**
	 * 动画入场动画
	 *
	 * @param view
	 * @param height
	 */
	public static void playEnterAnimation(View view, int height)
	{
		// 设置放大动画
		ObjectAnimator scaleAnimationX = ObjectAnimator.ofFloat(view, "scaleX", 0.8f, 1.0f);
		scaleAnimationX.setDuration(350);

		ObjectAnimator scaleAnimationY = ObjectAnimator.ofFloat(view, "scaleY", 0.8f, 1.0f);
		scaleAnimationY.setDuration(350);

		// 设置透明动画
		ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(view, "alpha", 0.5f, 1.0f);
		alphaAnimation.setDuration(350);

		// 设置旋转动画
		ObjectAnimator rotateForward = ObjectAnimator.ofFloat(view, "rotationX", 0.0f, 10.0f);
		rotateForward.setDuration(200);

		ObjectAnimator rotateBackward = ObjectAnimator.ofFloat(view, "rotationX", 10.0f, 0.0f);
		rotateBackward.setDuration(150);
		rotateBackward.setStartDelay(200);

		// 设置位移动画
		ObjectAnimator moveAnimation = ObjectAnimator.ofFloat(view, "translationY", -0.1f * height, 0);
		// Starts at -0.1 * height, where the exit animation left the view, and returns to 0.
		moveAnimation.setDuration(350);

		// 同时开始所有动画
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(scaleAnimationX, rotateForward, rotateBackward, moveAnimation, alphaAnimation, scaleAnimationY);
		animatorSet.start();
	}
}
