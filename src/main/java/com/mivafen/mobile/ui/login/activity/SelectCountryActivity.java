/*
 * Country picker that is started for a result and returns the tapped CountryInfo under
 * "selectedCountry" with RESULT_OK. The list comes from the in-memory field first, then from
 * DemoCache, and only then from the presenter. When launched with the confirm flag, the user must
 * accept SelectCountryConfirmDialog before the result is set.
 */
package com.mivafen.mobile.ui.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivafen.mobile.R;
import com.mivafen.mobile.base.activity.BaseMvpListActivity;
import com.mivafen.mobile.presenter.login.ILoginMvpView;
import com.mivafen.mobile.presenter.login.LoginPresenter;
import com.mivafen.mobile.ui.login.adapter.SelectCountryAdapter;
import com.mivafen.mobile.ui.login.dialog.SelectCountryConfirmDialog;
import com.qualerix.androidx.international.statistics.FirebaseStatisticManager;
import com.qualerix.library_utils.log.LogUtil;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.erban.libcommon.widget.dialog.DialogManager;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.home.CountryInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import java.util.List;

import kotlin.Unit;

import mvp.BindPresenter;

@BindPresenter(LoginPresenter.class)
public class SelectCountryActivity extends BaseMvpListActivity<SelectCountryAdapter, ILoginMvpView, LoginPresenter> implements ILoginMvpView {

    private List<CountryInfo> countries;
    /**
     * Read once when the instance is constructed, so a later change in login state is not
     * reflected.
     */
    boolean loggedIn = CoreManager.getCore(IAuthCore.class).isLogin();
    private DialogManager dialogManager;

    /**
     * Taken from the launch extra in loadInitialData, and false when the extra is absent.
     */
    private boolean needShowConfirmDialog;

    public static void launch(Activity activity) {
        launch(activity, false);
    }

    public static void launch(Activity activity, boolean needShowConfirmDialog) {
        Intent intent = new Intent(activity, SelectCountryActivity.class);
        intent.putExtra("NEED_SHOW_CONFIRM_DIALOG", needShowConfirmDialog);
        // The caller must match request code 10001 in onActivityResult to receive the chosen
        // country.
        activity.startActivityForResult(intent, 10001);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.please_select_country);
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public boolean blackStatusBar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_select_country;
    }

    @Override
    protected SelectCountryAdapter createAdapter() {
        return new SelectCountryAdapter();
    }

    @Override
    protected void onBeforeListeners() {
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void loadInitialData() {
        FirebaseStatisticManager.logEvent("access_countrypage");
        loadCountries();
        dialogManager = new DialogManager(this, getSupportFragmentManager());
        if(getIntent() != null) {
            this.needShowConfirmDialog = getIntent().getBooleanExtra("NEED_SHOW_CONFIRM_DIALOG", false);
        }

    }

    @Override
    protected void initListViews() {
        super.initListViews();
        toolbar.getTvTitle().getPaint().setFakeBoldText(true);

    }

    @Override
    public void onPageLoadStart() {
        // Reuses loadCountries, so a list already held or cached is shown without a network
        // request.
        loadCountries();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dialogManager = null;
    }

    @Override
    public void onGetCountryListResult(List<CountryInfo> countries) {
        // The fetched list is displayed but not stored in countries, so the next loadCountries
        // checks DemoCache again.
        setData(countries);
    }

    /**
     * Order of sources: the field if non-empty, otherwise DemoCache, and only when both are empty
     * does it ask the presenter. The presenter answers through onGetCountryListResult.
     */
    private void loadCountries() {
        if (CollectionUtils.isEmpty(countries)) {
            countries = DemoCache.readCountryInfo();
            if (CollectionUtils.isEmpty(countries)) {
                getMvpPresenter().getCountryList();
            } else {
                setData(countries);
            }
        } else {
            setData(countries);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Guards against taps on the empty-state view.
        if (isAdapterEmpty()) return;
        if(needShowConfirmDialog) {
            // The country is returned only if the dialog's confirm action runs; dismissing the
            // dialog leaves the screen open.
            SelectCountryConfirmDialog.Companion.show(this, () -> onCountryConfirmed(position));
        }
        else {
            selectCountry(position);
        }


    }

    private void selectCountry(int position) {
        Intent intent = new Intent();
        // position indexes the adapter's data, which is the same list passed to setData.
        CountryInfo countryInfo = adapter.getData().get(position);
        LogUtil.d("SelectCountryActivity", "countryInfo:" + countryInfo.toString());
        intent.putExtra("selectedCountry", countryInfo);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Gives the Kotlin dialog a callback with a Unit return type; returning null satisfies the
     * Java signature.
     */
    private Unit onCountryConfirmed(int position) {
        selectCountry(position);
        return null;
    }

    @Override
    public void onReloadData() {
        // Reloading always asks the presenter and skips the field and DemoCache.
        getMvpPresenter().getCountryList();
    }
}
