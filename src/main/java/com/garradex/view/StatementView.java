/*
 * Statement page contract: paged statement lists with an isLoadMore flag, one statement's detail,
 * and error and message text.
 */
package com.garradex.view;

import com.garradex.bean.UStatement;

import java.util.List;

public interface StatementView extends BaseView {

    void showStatements(boolean isLoadMore, List<UStatement.StatementList> statements);

    void showError(String errMsg);

    void showMessage(String msg);

    void showStatementDetail(UStatement.Statement statement);

}
