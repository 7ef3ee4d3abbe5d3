/*
 * Closes the enterprise web page by finishing UEnterpriseActivity when the back view is clicked.
 */
package com.garradex.activity;

import android.view.View;

class UEnterpriseBackClickListener implements View.OnClickListener {
    final UEnterpriseActivity activity;

    UEnterpriseBackClickListener(UEnterpriseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
