/*
 * Callback through which UserCenterLoader reports whether the user-center reply flags new
 * feedback.
 */
package com.garradex.presenter;

public interface UserCenterListener {
   void onResult(boolean hasNewFeedback);
}
