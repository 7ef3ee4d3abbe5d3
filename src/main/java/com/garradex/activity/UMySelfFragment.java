/*
 * Shows the signed-in user's profile tab: name, level and contact phone read from preferences, a
 * menu grid, a call row and a logout button. onCreateView builds the views, an ActionDispatcher
 * constructed with this fragment, and a UserCenterLoader. onResume and onHiddenChanged both reload
 * the user centre through that loader, so they rely on onCreateView having run first. Most
 * ActionListener methods start one activity each, while callPhone places a call and confirmLogout
 * asks before logging out. logout wipes the stored session before returning to LoginActivity.
 */
package com.garradex.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garradex.adapter.MenuGridAdapter;
import com.garradex.config.MessageStore;
import com.garradex.config.PrefKeys;
import com.garradex.config.PrefsHelper;
import com.garradex.presenter.ActionDispatcher;
import com.garradex.presenter.TabStatusChecker;
import com.garradex.presenter.UserCenterLoader;
import com.garradex.util.AlertDialogBuilder;
import com.garradex.util.BitmapCacheUtil;
import com.garradex.util.ProductCart;
import com.garradex.util.ViewFinder;
import com.garradex.view.ActionListener;
import com.garradex.view.ResultCallback;
import com.garradex.widget.MyGridView;

import rrcc.com.GarraDex.GarraDexBusiness.R;

public class UMySelfFragment extends Fragment implements View.OnClickListener, ResultCallback,ActionListener{

    /**
     * Set from getActivity() in onCreateView, and used for every Intent, preference read and
     * dialog here. showError casts it to BaseActivity, so the host activity must be one.
     */
    private Context context;
    private MyGridView gridView;
    MenuGridAdapter menuAdapter;
    private UserCenterLoader userInfoLoader;
    /**
     * Despite its name, it holds the argument of the last onHiddenChanged call. It starts true, so
     * showResult reloads nothing until onHiddenChanged(false) has run.
     */
    private boolean visible = true;

    ActionDispatcher contactPresenter;

    /**
     * Ends the session by clearing the in-memory and stored login flag, the access token, the
     * cart, messages, the bitmap cache and the stored profile strings, then opens LoginActivity.
     * finish() follows startActivity so the host leaves the back stack, and Back cannot return to
     * this logged-out tab.
     */
    final void logout() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        PrefKeys.loggedIn = false;
        PrefsHelper.saveBoolean(getActivity(), PrefKeys.keyIsLogin, false);
        PrefsHelper.saveString(getActivity(), PrefKeys.keyAccessToken, "");
        ProductCart.getInstance().clear();
        MessageStore.getInstance().clear();
        BitmapCacheUtil.clearCache();
        PrefsHelper.saveString(getActivity(), PrefKeys.keyCompanyName, "");
        PrefsHelper.saveString(getActivity(), PrefKeys.keyMobile, "");
        PrefsHelper.saveString(getActivity(), PrefKeys.keyUserType, "");
        PrefsHelper.saveString(getActivity(), PrefKeys.keyUserType, "");
        PrefsHelper.saveString(getActivity(), PrefKeys.keyCartNo, "");
        PrefsHelper.saveString(getActivity(), PrefKeys.keyUserId, "");
        PrefsHelper.saveString(getActivity(), PrefKeys.keyUserLevel, "");
        PrefsHelper.saveString(getActivity(), PrefKeys.keyRoleId, "");
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * 初始化控件
     */
    private void initViews(View view) {
        // Every read defaults to an empty string, so a preference that was never stored shows as
        // blank text.
        TextView userName = (TextView) ViewFinder.findView(view, R.id.username_text);
        userName.setText(PrefsHelper.getString(context, PrefKeys.keyUsername, ""));
        TextView userLevel = (TextView) ViewFinder.findView(view, R.id.userlevel_text);
        userLevel.setText(PrefsHelper.getString(context, PrefKeys.keyUserLevel, ""));
        ViewFinder.findView(view, R.id.exit_btn).setOnClickListener(this);
        ViewFinder.findView(view, R.id.ll_phone).setOnClickListener(this);
        // callPhone dials the same keyTel value, so the number shown is the number called.
        TextView tvTel = (TextView) ViewFinder.findView(view, R.id.tv_tel);
        tvTel.setText(PrefsHelper.getString(context, PrefKeys.keyTel, ""));
    }

    private void initGridView(View view) {
        gridView = (MyGridView) ViewFinder.findView(view, R.id.gv_function);
        menuAdapter = new MenuGridAdapter(context);
        gridView.setAdapter(menuAdapter);
        // Grid item clicks go to MySelfItemClickListener, which is given this fragment.
        menuAdapter.setItemClickListener(new MySelfItemClickListener(this));
    }

    @Override
    public void openOrderList() {
        Intent intent = new Intent(context, UOrderListActivity.class);
        startActivity(intent);
    }

    @Override
    public void openRefundList() {
        Intent intent = new Intent(context, UOrderRefundListActivity.class);
        startActivity(intent);
    }

    @Override
    public void openStatementList() {
        Intent intent = new Intent(context, UStatementListActivity.class);
        startActivity(intent);
    }

    @Override
    public void openInvoiceList() {
        Intent intent = new Intent(context, UInvoiceListActivity.class);
        startActivity(intent);
    }

    @Override
    public void openMessages() {
        startActivity(new Intent(context, MessageActivity.class));
    }

    @Override
    public void openModifyPassword() {
        startActivity(new Intent(context, ModifyPwdActivity.class));
    }

    @Override
    public void openFeedback() {
        startActivity(new Intent(context, UFeedbackActivity.class));
    }

    @Override
    public void openVersion() {
        startActivity(new Intent(context, BVersionActivity.class));
    }

    @Override
    public void callPhone() {
        // ACTION_CALL dials at once instead of opening the dialer, and it needs the CALL_PHONE
        // permission.
        Intent itself = new Intent(Intent.ACTION_CALL,
                Uri.parse("tel:" + PrefsHelper.getString(context, PrefKeys.keyTel, "")));
        startActivity(itself);
    }

    @Override
    public void confirmLogout() {
        // The positive button gets MySelfActionClickListener and the negative gets
        // MySelfNoopClickListener, both created with this fragment. logout itself is not called
        // from here.
        AlertDialogBuilder builder = new AlertDialogBuilder(context);
        builder.builder().setTitle("提示").setMessage("是否退出登录？？？")
                .setPositiveButton("是", new MySelfActionClickListener(this))
                .setNegativeButton("否", new MySelfNoopClickListener(this))
                .show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_umyself, container, false);
        // context must be set before initViews and initGridView, which read preferences and build
        // the adapter with it.
        context = getActivity();
        this.initViews(view);
        this.initGridView(view);
        contactPresenter = new ActionDispatcher(this);
        userInfoLoader = new UserCenterLoader();
        // The loader is created only here, so onResume, onHiddenChanged and showResult all depend
        // on onCreateView having run before them.
        userInfoLoader.setListener(new MySelfSwitchListener(this));

        return view;
    }

    @Override
    public void openEnterprise() {
        Intent itself = new Intent(context, UEnterpriseActivity.class);
        itself.putExtra("title","企业风采");
        itself.putExtra("orderUrl", "");
        startActivity(itself);
    }

    @Override
    public void showResult(int requestType, String tag) {
        // Reloads only for a type 0 result tagged user while the tab is showing. For example,
        // showResult(0, "user") after onHiddenChanged(false) reloads. The same call while hidden,
        // or a call with any other tag, does nothing.
        if ("user".equals(tag) && requestType == 0) {
            if (!visible) {
                userInfoLoader.loadUserCenter(getActivity());
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean isVisibleToUser) {
        super.onHiddenChanged(isVisibleToUser);
        // The argument is true when the tab is hidden. Kept for showResult. When the tab is shown
        // again it also reloads the user centre and checks the "user" tab against the time of the
        // last user centre load.
        this.visible = isVisibleToUser;
        if (!isVisibleToUser) {
            userInfoLoader.loadUserCenter(getActivity());
            TabStatusChecker.getInstance(this).checkTabStatus("user", PrefKeys.lastUserCenterTime, getActivity());
        }
    }

    @Override
    public void showError(String error) {
        ((BaseActivity) context).showUpdateDialog(error);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the user centre every time super.onResume() runs.
        userInfoLoader.loadUserCenter(getActivity());
    }

    @Override
    public void onClick(View v) {
        // Only the phone row and the exit button are registered in initViews, and other ids match
        // no case.
        switch (v.getId()) {
            case R.id.ll_phone:
                contactPresenter.dispatchAction(9);
                break;
            case R.id.exit_btn:
                contactPresenter.dispatchAction(-1);
                break;
        }
    }

}
