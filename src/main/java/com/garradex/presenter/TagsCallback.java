/*
 * Passes the tag-list reply to ScreeningPresenter and writes a failure's message into the keyword
 * field.
 */
package com.garradex.presenter;

import com.garradex.config.PrefKeys;
import com.garradex.util.ResultCallback;

class TagsCallback extends ResultCallback<String>{

    final ScreeningPresenter presenter;

    TagsCallback(final ScreeningPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Exception e) {
        presenter.view.setKeyword(e.getMessage());
    }

    @Override
    public void onSuccess(String result) {
        // The timestamp is saved in whole seconds, even when the reply reported an error or held
        // no tags.
        presenter.handleTagsResponse(result);
        //记录标签更新时间（秒）
        PrefKeys.tagsTimestamp= System.currentTimeMillis()/1000+"";
    }
}
