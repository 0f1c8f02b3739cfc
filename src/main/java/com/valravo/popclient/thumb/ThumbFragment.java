/*
 * Builds and publishes a package of up to five stocks. onCreateView creates an empty ThumbPackage
 * whose stock list is shared with GoldStockAdapter2. It wires the buttons, watchers and period
 * spinner to small listener classes, then starts the permission check through StatusCheckHandler.
 * The form edits one stock, at currentStockIndex: saveCurrentStock writes the fields into it and
 * selectStock loads another into them, so callers save before changing the index. publish checks
 * quota, name, summary, stock count, period and prices in that order, then sends the package;
 * PublishSuccessCallback or PublishFailCallback closes the progress dialog.
 */
package com.valravo.popclient.thumb;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.adapter.GoldStockAdapter2;
import com.valravo.popclient.api.ThumbApi;
import com.valravo.popclient.model.HoldingStock;
import com.valravo.popclient.model.ThumbPackage;
import com.valravo.popclient.state.Settings;
import com.valravo.popclient.util.AnimationHelper;
import com.valravo.popclient.util.DialogUtil;

import java.util.ArrayList;

public final class ThumbFragment extends Fragment {
    /**
     * Host activity, cast in onCreateView; used for the loading overlay.
     */
    public NewThumbActivity activity;
    Button addButton, summaryButton;
    private Button publishButton, periodButton, aboutMasterButton;
    private EditText targetPriceEdit, riskPriceEdit, explainEdit;
    EditText packageNameEdit;
    private TextView captionView;
    /**
     * Root layout, also used as the anchor for the stock keyboard and the publish dialog.
     */
    FrameLayout parentLayout;
    Spinner periodSpinner;

    /**
     * Overlay shown when publishing is not allowed: after a disabled permission answer, or when
     * the remaining quota is zero or less.
     */
    RelativeLayout permissionLayout;
    ListView stockList;

    /**
     * Set by publish just before the request; both publish callbacks dismiss it.
     */
    Dialog progressDialog;

    /**
     * Package being built. Its stock list is the same list the adapter shows, so changes appear
     * after notifyDataSetChanged.
     */
    ThumbPackage thumbPackage;
    GoldStockAdapter2 stockAdapter;
    /**
     * Spinner position, -1 until PeriodSelectListener reports one; saveCurrentStock copies it into
     * the package's sale state.
     */
    int selectedPeriod = -1;
    /**
     * Stock the form edits. It can reach the list size when no stock is loaded, e.g. 0 for an
     * empty package, and saveCurrentStock then does nothing.
     */
    int currentStockIndex = 0;
    /**
     * Set true after a successful publish and by a row tap, and cleared whenever selectStock loads a stock.
     */
    boolean dirty = false;

    /**
     * The remaining count comes from RemainingCountCallback and drops by one on each successful
     * publish. For example, 1 left allows one more publish, after which 0 shows the overlay.
     */
    static boolean hasPublishQuota() {
        return Settings.currentMode > 0;

    }

    /**
     * Prices reset to 0, which publish treats as missing, and the text fields go empty. The index
     * returns to 0, so the next save writes into the first stock, if there is one.
     */
    void clearForm() {
        currentStockIndex = 0;
        explainEdit.setText("");
        captionView.setText("");
        targetPriceEdit.setText("0");
        riskPriceEdit.setText("0");
    }

    // 校验输入后发布私募包
    final void publish() {
        // valid becomes true only in the branch where every earlier check passed, and any zero
        // price clears it again.
        boolean valid = false;
        if (!hasPublishQuota()) {
            MyApp.showShortToast("您发包次数已使用完毕！");
        } else {
            // Saving first puts the open fields and the period into the package, so the checks
            // below see them.
            saveCurrentStock();
            thumbPackage.setName(packageNameEdit.getText().toString());
            // The name is read from the form on each call. The description is not read here; it
            // must already be on the package.
            if (!"".equals(thumbPackage.getName()) && thumbPackage.getName() != null) {
                if (!"".equals(thumbPackage.getDescription()) && thumbPackage.getDescription() != null) {
                    // The checks stop at the first failure, each with a toast and a shake of the
                    // control to fix.
                    if (thumbPackage.getStocks().size() == 0) {
                        MyApp.showShortToast(MyApp.getResources2().getString(R.string.least_has_one_stock));
                        AnimationHelper.shake(addButton);
                    } else if (thumbPackage.getSaleState() >= 0) {
                        // Every stock is checked; only rows currently laid out are shaken.
                        // valid is still true only at the first zero-price stock, so only that
                        // one is selected.
                        valid = true;
                        // 标出目标价或止损价为0的个股，并选中第一个
                        for (int pos = 0; pos < thumbPackage.getStocks().size(); pos++) {
                            HoldingStock stock = thumbPackage.getStocks().get(pos);
                            if (stock.getHoldings() == 0.0 || stock.getCash() == 0.0) {
                                // Converts the adapter position into a child index among the
                                // visible rows. Off-screen stocks give null and are not shaken.
                                // For example, with first visible position 2, stock 3 is child 1.
                                View row = stockList.getChildAt(pos - stockList.getFirstVisiblePosition());
                                if (row != null)
                                    AnimationHelper.shake(row);
                                if (valid)
                                    selectStock(pos);
                                valid = false;
                            }
                        }
                        if (!valid)
                            MyApp.showShortToast(MyApp.getResources2().getString(R.string.must_write_stock_target_risk_price));
                    } else {
                        MyApp.showShortToast(MyApp.getResources2().getString(R.string.invest_period));
                        AnimationHelper.shake(periodSpinner);
                    }
                } else {
                    MyApp.showShortToast(MyApp.getResources2().getString(R.string.must_write_thumb_package_summary));
                    AnimationHelper.shake(summaryButton);
                }
            } else {
                AnimationHelper.shake(packageNameEdit);
                MyApp.showShortToast(MyApp.getResources2().getString(R.string.must_write_stock_package_name));
            }
            // This point is reached after failed checks too, so the request goes out only when
            // valid is still true.
            if (valid) {
                progressDialog = DialogUtil.showLoadingDialog(getActivity(),
                        MyApp.getResources2().getString(R.string.publish_package));
                ThumbApi.getInstance().publishPackage(thumbPackage, new PublishSuccessCallback(ThumbFragment.this),
                        new PublishFailCallback(ThumbFragment.this));
            }
        }
    }

    public int getCurrentStockIndex() {
        return currentStockIndex;
    }

    public void setCurrentStockIndex(int index) {
        this.currentStockIndex = index;
    }

    public void removeCurrentStock() {
        thumbPackage.setStocksCount(thumbPackage.getStocksCount() - 1);
    }

    /**
     * An index at or past the end clears the form instead. Prices are shown from the stored
     * doubles, so 12.5 shows as 12.5 and 0 shows as 0.0.
     */
    public void selectStock(int pos) {
        if (pos >= thumbPackage.getStocks().size())
            clearForm();
        else {
            currentStockIndex = pos;
            targetPriceEdit.setText(thumbPackage.getStocks().get(pos).getHoldings() + "");
            riskPriceEdit.setText(thumbPackage.getStocks().get(pos).getCash() + "");
            explainEdit.setText(thumbPackage.getStocks().get(pos).getTitle());
            captionView.setText(thumbPackage.getStocks().get(pos).getStockName());
            stockAdapter.notifyDataSetChanged();
            dirty = false;
        }
    }

    // 将当前输入保存到内存
    final void saveCurrentStock() {
        // Writes the fields back into the stock at currentStockIndex and skips when the index is
        // out of range, e.g. an empty package. Empty price fields, and text that is not a number
        // such as a lone ".", count as 0. The period is copied into the package only on this
        // path, i.e. when a stock exists.
        if (thumbPackage != null && currentStockIndex < thumbPackage.getStocks().size() && currentStockIndex >= 0) {
            HoldingStock stock = thumbPackage.getStocks().get(currentStockIndex);
            double target = 0;
            double risk = 0;
            try {
                target = !TextUtils.isEmpty(targetPriceEdit.getText()) ? Double.valueOf(targetPriceEdit.getText()
                        .toString()) : 0;
            } catch (NumberFormatException e) {
            }
            try {
                risk = !TextUtils.isEmpty(riskPriceEdit.getText()) ? Double.valueOf(riskPriceEdit.getText()
                        .toString()) : 0;
            } catch (NumberFormatException e) {
            }
            // holdings stores the target price and cash the risk price. selectStock reads them
            // back the same way, and publish rejects either being 0.
            stock.setHoldings(target);
            stock.setCash(risk);
            thumbPackage.setSaleState(selectedPeriod);
            stock.setTitle(explainEdit.getText().toString());
            stockAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View layout = inflater.inflate(R.layout.thumb_fragment, container, false);
        activity = (NewThumbActivity) getActivity();

        // Created fresh on each view build, so the form starts empty whenever this fragment is
        // shown again.
        thumbPackage = new ThumbPackage();
        thumbPackage.setStocks(new ArrayList<HoldingStock>());

        publishButton = (Button) layout.findViewById(R.id.btnPublish);
        addButton = (Button) layout.findViewById(R.id.btnAdd);
        packageNameEdit = (EditText) layout.findViewById(R.id.etPackageName);
        explainEdit = (EditText) layout.findViewById(R.id.etExplain);
        captionView = (TextView) layout.findViewById(R.id.tvCaption);

        // 下面是没有权限的悬浮窗
        parentLayout = (FrameLayout) layout.findViewById(R.id.llParent);
        permissionLayout = (RelativeLayout) layout.findViewById(R.id.rlPermission);

        summaryButton = (Button) layout.findViewById(R.id.btnPackageSummary);
        periodButton = (Button) layout.findViewById(R.id.btnPeriod);
        targetPriceEdit = (EditText) layout.findViewById(R.id.edt_target_price);
        riskPriceEdit = (EditText) layout.findViewById(R.id.edt_risk_price);
        aboutMasterButton = (Button) layout.findViewById(R.id.btnAboutMaster);
        periodSpinner = (Spinner) layout.findViewById(R.id.spIndex);

        stockList = (ListView) layout.findViewById(R.id.lvThumbStock);
        // The adapter gets the package's own list, so adding or clearing stocks needs only
        // notifyDataSetChanged.
        stockAdapter = new GoldStockAdapter2(ThumbFragment.this, thumbPackage.getStocks());
        stockList.setAdapter(stockAdapter);

        addButton.setOnClickListener(new AddStockClickListener(ThumbFragment.this));
        stockList.setOnItemClickListener(new ListItemClickListener(ThumbFragment.this));
        publishButton.setOnClickListener(new PublishClickListener(ThumbFragment.this));

        // 私募汇总.
        summaryButton.setOnClickListener(new SummaryClickListener(ThumbFragment.this));

        packageNameEdit.setOnClickListener(new RefreshClickListener(ThumbFragment.this));

        // 目标价，止损价
        targetPriceEdit.addTextChangedListener(new InputEmptyWatcher(ThumbFragment.this));
        riskPriceEdit.addTextChangedListener(new InputLengthWatcher(ThumbFragment.this));

        aboutMasterButton.setOnClickListener(new HowToClickListener(ThumbFragment.this));

        String[] periodArr = getResources().getStringArray(R.array.period_array);
        periodSpinner.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_ii, R.id.text1,
                periodArr));

        periodSpinner.setOnItemSelectedListener(new PeriodSelectListener(ThumbFragment.this));
        // Preselects the second period; selectedPeriod changes only when the listener reports a
        // selection.
        periodSpinner.setSelection(1);

        // The overlay stays until StatusCallback hides it. The handler is created on the main
        // thread, so the permission request starts there 100 ms later.
        activity.showLoading();
        Handler cb = new StatusCheckHandler(ThumbFragment.this);
        Message m = new Message();
        cb.sendMessageDelayed(m, 100);
        return layout;
    }
}
