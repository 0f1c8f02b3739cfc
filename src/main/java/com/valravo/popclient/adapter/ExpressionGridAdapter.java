/*
 * Supplies grid cells that each show one expression image, using every item's getCode value as a
 * drawable resource id.
 */
package com.valravo.popclient.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.model.ResponseData;

import java.util.List;

public final class ExpressionGridAdapter extends BaseAdapter {
	
	/**
	 * Items are cast to ResponseData when drawn, and a null list makes the grid report no cells.
	 */
	private List items;
	
	final class ExpressionViewHolder {
		public ImageView image;
		
		public ExpressionViewHolder(View view) {
			image = (ImageView) view.findViewById(R.id.ivImg);
		}
	}
	
	/**
	 * A scratch reference reset on each getView call; each cell's own holder lives in its view
	 * tag.
	 */
	private ExpressionViewHolder holder;
	
	public void setItems(List items) {
		this.items = items;
	}
	
	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}
	
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null) {
			convertView = LayoutInflater.from(MyApp.getContext()).inflate(R.layout.expression_griditem, null);
			holder = new ExpressionViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ExpressionViewHolder) convertView.getTag();
		}
		// Sets the background, not the image source, from the item's code treated as a resource
		// id.
		holder.image.setBackgroundResource(((ResponseData) items.get(position)).getCode());
		return convertView;
	}
}
