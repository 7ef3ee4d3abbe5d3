/*
 * Handles the reply to the collect or cancel-collect POST sent by requestCollection, turning the
 * server result into the presenter's collected flag, the view's collected state and a short
 * message.
 */
package com.garradex.presenter;

import com.garradex.util.ApiResponse;
import com.garradex.util.ResultCallback;

class CollectCallback extends ResultCallback<String> {

	final ProductDetailPresenter presenter;

	CollectCallback(ProductDetailPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(String response) {
		presenter.view.hideLoading();
		ApiResponse resultBody = new ApiResponse();
		resultBody.parseJson(response);
		String message ;
		// Any success code other than 1 leaves collected unchanged, so the next request repeats
		// the same collect or cancel type.
		if (resultBody.getSuccess() != 1) {
			message = "收藏失败。";
		} else {
			// Flipped only on success. The message below reads the new state, where true means a
			// collect just succeeded.
			presenter.collected = !presenter.collected;
			presenter.view.showCollected(presenter.collected);
			if(presenter.collected){
				message = "收藏成功。";
			}else{
				message =  "取消成功。";
			}
		}
		presenter.view.showError(message);
	}
	
	@Override
	public void onFailure(Exception e) {
		presenter.view.showError(e.getMessage());
	}
}
