package com.garradex.widget;

/**
 * Notified once when a wheel scroll starts and once when it finishes.
 */
public interface OnWheelScrollListener {
	/**
	 *
	 * 在WheelView开始滚动时调用
	 * @param wheel 轮
	 */
	void onScrollingStarted(WheelView wheel);
	
	/**
	 * 当WheelView的滚动完成时调用
	 * @param wheel
	 */
	void onScrollingFinished(WheelView wheel);
}
