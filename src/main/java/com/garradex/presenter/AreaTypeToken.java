/*
 * Gson type token for List<AreaBean>, used by OrderPresenter.loadAreas to parse the area JSON.
 */
package com.garradex.presenter;

import com.garradex.bean.AreaBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class AreaTypeToken extends TypeToken<List<AreaBean>> {
    final OrderPresenter outer;

    AreaTypeToken(OrderPresenter presenter) {
        outer = presenter;
    }
}
