/*
 * Fills the search box with a past search record when its text view is tapped. The record is found
 * through the view captured at construction, not through the clicked view.
 */
package com.garradex.activity;

import android.view.View;
import android.widget.TextView;

import com.garradex.bean.RecordMsg;

class SearchRecordClickListener
  implements View.OnClickListener
{
  final USearchActivity activity;
  private final TextView view;
  
  SearchRecordClickListener(USearchActivity paramUSearchActivity, TextView paramTextView)
  {
    this.activity = paramUSearchActivity;
    this.view = paramTextView;
  }
  
  @Override
  public void onClick(View paramView)
  {
    // the record view's id is its index in the record list
    String str = ((RecordMsg)this.activity.records.get(this.view.getId())).getMsg();
    // Only the text is set; no search is started here.
    this.activity.searchEdit.setText(str);
  }
}
