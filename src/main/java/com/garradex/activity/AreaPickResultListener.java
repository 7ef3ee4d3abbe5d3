/*
 * Turns the three wheel positions from the area picker into the order activity's area text and its
 * three ids. Each index goes one level deeper in the activity's areas list: first an entry of
 * areas, then a City in its getCities list, then an entry of that City's own getCities list.
 */
package com.garradex.activity;

import com.garradex.bean.AreaBean;
import com.garradex.widget.OnOptionsSelectListener;

class AreaPickResultListener implements OnOptionsSelectListener {
    final USubmitOrderActivity activity;
    AreaPickResultListener(USubmitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3) {
        //返回的分别是三个级别的选中位置

        String tx = this.activity.areas.get(options1).getAreaName() + " " +
                ((AreaBean.City) this.activity.areas.get(options1).getCities().get(options2)).getAreaName() + " " +
                ((AreaBean.cities) ((AreaBean.City) this.activity.areas.get(options1).getCities().get(options2)).getCities().get(options3)).getAreaName();
        // The ids follow the same index path as the text. For example, options1=2, options2=0,
        // options3=3 gives the name and id of areas[2], that entry's city 0, and that city's entry
        // 3. An index past a list's end throws before the text view is updated.
        this.activity.provinceId = this.activity.areas.get(options1).getAreaId();
        this.activity.cityId = ((AreaBean.City) this.activity.areas.get(options1).getCities().get(options2)).getAreaId();
        this.activity.areaId = ((AreaBean.cities) ((AreaBean.City) this.activity.areas.get(options1).getCities().get(options2)).getCities().get(options3)).getAreaId();
        this.activity.cityText.setText(tx);
    }
}
