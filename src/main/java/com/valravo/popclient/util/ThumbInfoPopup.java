/*
 * Builds and shows a full-screen popup for editing a stock package (StockRank) of up to five
 * stocks, each with a target price, a risk price and an explanation, plus the package name and a
 * period. The constructor inflates and wires the views, enables input only for mode 3, and
 * requests the stock list; StockListCallback fills the list and creates the adapter later.
 * selectedIndex names the item the edit fields belong to, the price watchers save into it after
 * each edit, and suppressWatch stops that while fields are filled from code. Publishing checks the
 * package and sends it, and the success and failure handlers finish the flow.
 */
package com.valravo.popclient.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.adapter.GoldStockAdapter;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.api.ThumbApi;
import com.valravo.popclient.model.PriceInfo;
import com.valravo.popclient.model.StockRank;
import com.valravo.popclient.state.Settings;

/**
 * 发包框显示相关逻辑
 */
public final class ThumbInfoPopup implements View.OnClickListener {

	/**
	 * The item that saveCurrentStock writes into; it must be set before showStockAt fills the
	 * fields for it.
	 */
	int selectedIndex = 0;//当前选中股票在列表中的索引
	
	ListView stockListView;//发包股票项列表     
	/**
	 * Shared with every helper class. Items hold highPrice as the target price, latestPrice as the
	 * risk price and name as the explanation, and pageSize holds the period index.
	 */
	StockRank thumbPackage;
	GoldStockAdapter adapter;//股票列表项适配器
	
	private Button addButton;//添加当前股票按钮  
	private Button publishButton;//发布按钮  
	private Button summaryButton;//查看全部按钮
	
	private EditText explainEdit;//股票说明框
	private EditText targetPriceEdit;//目标价格框  
	private EditText riskPriceEdit;//防守价格框
	private Spinner periodSpinner;//周期选择下拉框
	private EditText packageNameEdit;//包名称说明框
	
	/**
	 * -1 until the spinner reports a selection; copied into pageSize on each save, and a negative
	 * pageSize blocks publishing.
	 */
	int periodIndex = -1;
	
	/**
	 * Set before an item is loaded into the fields and cleared at the end of the in-range branch
	 * of showStockAt; while it is set, the watchers do not save.
	 */
	boolean suppressWatch = false;//抑制价格输入监听
	/**------------------------------  弹出框所需数据   ------------------------------**/		
	private Context context;
	private View anchorView;
	private View contentView;
	private boolean enabled = false;//弹窗中元素是否可用	
	PopupWindow popupWindow;//发包框弹窗
	Handler handler;
	/**
	 * Loading dialog shown just before the publish request; the publish handlers dismiss it.
	 */
	Dialog dialog;
	
	/**
	 * 弹出金股发包弹出框(包含股票推荐等)
	 * @param context 上下文
	 * @param v 弹出框依附的控件
	 * @param pg 此发包框所对应的金股包数据
	 * @param handler 发包成功后接收刷新消息的Handler
	 */
	public ThumbInfoPopup(Context context ,View v,StockRank pg,Handler handler){		
		this.thumbPackage = pg;
		this.anchorView = v;
		this.handler = handler;
		this.context = context;
		popupWindow = new PopupWindow();
		contentView = LayoutInflater.from(this.context).inflate(R.layout.dialog_thumb_info, null);
		stockListView = (ListView) contentView.findViewById(R.id.lvThumbStock);
		addButton = (Button) contentView.findViewById(R.id.btnAdd);
		publishButton = (Button) contentView.findViewById(R.id.btnPublish);
		summaryButton = (Button) contentView.findViewById(R.id.btnPackageSummary);
		packageNameEdit = (EditText) contentView.findViewById(R.id.etPackageName);
		explainEdit = (EditText) contentView.findViewById(R.id.etExplain);
		targetPriceEdit = (EditText) contentView.findViewById(R.id.edt_target_price);		
		riskPriceEdit = (EditText) contentView.findViewById(R.id.edt_risk_price);   		
		periodSpinner = (Spinner)contentView.findViewById(R.id.spIndex);
			
		addButton.setOnClickListener(this);
		publishButton.setOnClickListener(this);
		summaryButton.setOnClickListener(this);
		targetPriceEdit.addTextChangedListener(new TargetPriceWatcher(this));
		riskPriceEdit.addTextChangedListener(new RiskPriceWatcher(this));
		stockListView.setOnItemClickListener(new StockItemClickListener2(this));				
		String[] strIndexs = context.getResources().getStringArray(R.array.period_array);
		ArrayAdapter<String> adapterThumbIndex = new ArrayAdapter<String>(context, R.layout.spinner_item_ii,R.id.text1, strIndexs);
		periodSpinner.setAdapter(adapterThumbIndex);
		periodSpinner.setOnItemSelectedListener(new PeriodSelectListener(this));		
		// Only mode 3 is editable; PublishSuccessHandler sets mode 1, so a published package opens
		// read-only.
		boolean mode = thumbPackage.getMode() == 3;		
		addButton.setEnabled(mode);				
		periodSpinner.setEnabled(mode);	
		publishButton.setEnabled(mode);
		summaryButton.setEnabled(mode);		
		packageNameEdit.setEnabled(mode);
		explainEdit.setEnabled(mode);
		targetPriceEdit.setEnabled(mode);
		riskPriceEdit.setEnabled(mode);
		enabled = mode;		
		packageNameEdit.setText(thumbPackage.getDescription());
		// The stored pageSize is used as the spinner position, so a period chosen earlier comes
		// back.
		periodSpinner.setSelection(thumbPackage.getPageSize());
		// The rank is sent as a string; the list and adapter arrive later in StockListCallback.
		ServerApi.getInstance().fetchPackageStocks("" + thumbPackage.getRank(), new StockListCallback(this));		
	}	
				
	/**
	 * 当前选中股票项内容显示 
	 * index 选中股票项索引
	 */
	final void showStockAt(int index){			
		// An index past the end, as on an empty list, resets the selection to 0 and shows an empty
		// explanation and zero prices; suppressWatch is left unchanged in this branch.
		if(index >= thumbPackage.getItems().size()){			
			selectedIndex = 0;
			explainEdit.setText("");
			targetPriceEdit.setText("0");
			riskPriceEdit.setText("0");					
		}else{
			PriceInfo g = thumbPackage.getItems().get(index);
			// Prices are shown as Java double text, so 12.5 appears as 12.5 and 0 as 0.0.
			targetPriceEdit.setText(""+g.getHighPrice());				
			riskPriceEdit.setText(""+g.getLatestPrice());											
			explainEdit.setText(g.getName());
			adapter.notifyDataSetChanged();
			// Cleared only after all three fields are set, so the watchers fired by these setText
			// calls did not save a mix of old and new values.
			suppressWatch = false;
		}				
	}		
	
	/**
	 * 保存当前股票项内容
	 */
	final void saveCurrentStock(){		
		if(thumbPackage.getItems() == null || selectedIndex >= thumbPackage.getItems().size() || selectedIndex < 0) return;	
		PriceInfo g = thumbPackage.getItems().get(selectedIndex);				
		Editable ep1 = targetPriceEdit.getText();
		double targetPrice = 0;
		if(!TextUtils.isEmpty(ep1)){
			try{
				// Text that is not a number, such as a lone dot, is stored as 0, which the publish
				// check then treats as missing.
				targetPrice = Double.valueOf(ep1.toString());
			}catch(NumberFormatException e){
				targetPrice = 0;
			}
		}
		Editable ep2 = riskPriceEdit.getText();
		double riskPrice = 0;
		if(!TextUtils.isEmpty(ep2)){
			try{
				riskPrice = Double.valueOf(ep2.toString());
			}catch(NumberFormatException e){
				riskPrice = 0;
			}
		}		
		
		g.setHighPrice(targetPrice);			
		g.setLatestPrice(riskPrice);
		// Every save also stores the current period, so the period reaches the package even if no
		// price changes after it is chosen.
		thumbPackage.setPageSize(periodIndex);						
		g.setName(explainEdit.getText().toString());		
		adapter.notifyDataSetChanged();
	}	

	/**
	 * 弹出股票发包弹出框
	 */
	public final void show() {						
		View anchor = anchorView;
		View contentView = this.contentView;
		// Any exception while showing is logged, and the popup does not appear.
		try {			
			popupWindow.setWidth(LayoutParams.MATCH_PARENT);
			popupWindow.setHeight(LayoutParams.MATCH_PARENT);			
			popupWindow.setContentView(contentView);
			popupWindow.setAnimationStyle(R.style.AnimationFade);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setFocusable(true);
			popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
			SoundPlayer.playSound(R.raw.guloo);//播放提示音
		} catch (Exception e) {
			Log.e("popError", "DialogUtil.showPopupWindow()中出现异常：e=" + e);
			e.printStackTrace();
		}
	}	

	
	public final int getSelectedIndex() {
		return selectedIndex;
	}


	public final boolean isEnabled() {
		return enabled;
	}
	
	@Override
	public final void onClick(View v) {
		// Stays true only while no period or price check fails; it decides whether the request is
		// sent.
		boolean flag = true;
		switch (v.getId()) {
		case R.id.btnAdd://点击添加箭头按钮
			if(thumbPackage.getItems() == null){
				return;
			}
			if(thumbPackage.getItems().size()>= 5){
				MyApp.showShortToast(MyApp.getResources2().getString(R.string.exceed_max_stock));
				return;
			}
			StockKeyboard.getInstance().showKeyboard(context, anchorView, new AddStockCallback(this));
			break;
		case R.id.btnPackageSummary://点击 查看全部信息 按钮
			// Saved first so the summary dialog shows the latest edits.
			saveCurrentStock();
			DialogUtil.getInstance().showStockSummaryDialog(context, thumbPackage, anchorView);
			break;
		case R.id.btnPublish:///当前股票发包按钮
			//判断剩余使用次数         
			boolean canUse = Settings.currentMode > 0;
			if (!canUse) {
				MyApp.showShortToast("您的发包次数已使用完毕");
				return;
			}
			//保存最后选中元素数据
			saveCurrentStock();
			//发送前判断包名称是否为空 
			thumbPackage.setDescription(packageNameEdit.getText().toString());
			// Name, summary code, items and period are checked in turn, and the first failure
			// shakes its control and stops.
			if(TextUtils.isEmpty(thumbPackage.getDescription())){
				AnimationHelper.getInstance().shake(packageNameEdit);
				MyApp.showShortToast(MyApp.getResources2().getString(R.string.must_write_stock_package_name));
				break;
			}
			//发送前判断是否写入全面分析
			if(TextUtils.isEmpty(thumbPackage.getCode())){
				MyApp.showShortToast(MyApp.getResources2().getString(R.string.must_write_thumb_package_summary));
				AnimationHelper.getInstance().shake(summaryButton);
				break;
			}		
			//发送前判断是否缺少股票项
			if(thumbPackage.getItems().size() == 0){
				MyApp.showShortToast(MyApp.getResources2().getString(R.string.least_has_one_stock));
				AnimationHelper.getInstance().shake(addButton);
				break;
			}								
			//发车前判断是否有股票选择周期
			if(thumbPackage.getPageSize() < 0){
				flag = false;
				MyApp.showShortToast(MyApp.getResources2().getString(R.string.invest_period));
				AnimationHelper.getInstance().shake(periodSpinner);						
				break;
			}				
			//发包前判断各股票项的目标价格和防守价格是否已填写
			for(int i = 0;i<thumbPackage.getItems().size();i++){	
				// A price of 0 counts as missing. Every missing row that is laid out is shaken, and
				// only the first is loaded into the fields.
				if(thumbPackage.getItems().get(i).getHighPrice() == 0||thumbPackage.getItems().get(i).getLatestPrice() == 0){
					// Children are counted from the first visible row: with row 2 first on screen,
					// item 3 is child 1, and a row off screen gives null.
					View icon = stockListView.getChildAt(i - stockListView.getFirstVisiblePosition());
					if(icon != null)
						AnimationHelper.getInstance().shake(icon);
					if(flag){
						// Suppressed so showStockAt does not save into the item while it fills the
						// fields.
						suppressWatch = true;
						selectedIndex = i;
						showStockAt(i);
						flag = false;
					}
				}
			}		
			if(flag == false){						
				MyApp.showShortToast(MyApp.getResources2().getString(R.string.must_write_stock_target_risk_price));
			}					
			if(flag == true){
				// The request runs with the loading dialog open, and PublishSuccessHandler or
				// PublishFailureHandler closes it.
				dialog = DialogUtil.getInstance().showLoadingDialog(context, MyApp.getResources2().getString(R.string.publish_package));
				ThumbApi.getInstance().publishPackageDetail(thumbPackage, new PublishSuccessHandler(this), new PublishFailureHandler(this));
			}
			break;

		default:
			break;
		}
	}
}
