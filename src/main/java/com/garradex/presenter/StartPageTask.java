package com.garradex.presenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import com.garradex.util.BitmapCacheUtil;

/**
 * Loads the start-page image on AsyncTask's worker thread with BitmapCacheUtil, using the URL and
 * the cache key taken from PrefKeys. Back on the UI thread it calls showLoading, starts the intent
 * that LoginCallback prepared, and finishes the login activity. Navigation happens whatever the
 * load returns, including null, so a failed image load does not block login.
 */
class StartPageTask extends AsyncTask<Object, Object, Object> {
   private String cacheKey = "";
   final LoginPresenter presenter;
   private String url = "";
   private Bitmap bitmap;

   public StartPageTask(LoginPresenter presenter, String url, String cacheKey) {
      this.presenter = presenter;
      this.url = url;
      this.cacheKey = cacheKey;
   }

   @Override
   protected Object doInBackground(Object... params) {
      Bitmap loaded = BitmapCacheUtil.loadBitmap(this.url, cacheKey);
      bitmap = loaded;
      return bitmap;
   }

   @Override
   protected void onPostExecute(Object result) {
      super.onPostExecute(result);
      this.presenter.view.showLoading();
      Log.d("rrcc", ">>>>--LoadTask=--");
      // presenter.intent must already carry a target class; LoginCallback sets it before calling
      // execute.
      this.presenter.context.startActivity(this.presenter.intent);
      ((Activity)this.presenter.context).finish();

   }
}
