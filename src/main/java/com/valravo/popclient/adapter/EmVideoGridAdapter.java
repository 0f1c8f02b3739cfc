/*
 * Binds StockDetail objects to grid cells showing a name, a second text line and an optional score
 * count. Cells are reused through a holder kept in each view's tag, and the score block is hidden
 * whenever the score is 0.
 */
package com.valravo.popclient.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.model.StockDetail;

import java.util.List;

public final class EmVideoGridAdapter extends BaseAdapter {

	/**
	 * Elements must be StockDetail, because getView casts each one.
	 */
	private List videos;

	public EmVideoGridAdapter(List videos) {
		this.videos = videos;
	}

	@Override
	public int getCount() {
		return videos.size();
	}

	@Override
	public Object getItem(int position) {
		return videos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		EmVideoViewHolder viewHolder;

		if (convertView == null) {
			// attachToRoot is false, so the inflated cell is returned unattached and the grid adds
			// it itself.
			convertView = LayoutInflater.from(MyApp.getContext()).inflate(
					R.layout.emvideo_griditem, null, false);
			viewHolder = new EmVideoViewHolder(convertView);
			convertView.setTag(viewHolder);
		}
		else {
			viewHolder = (EmVideoViewHolder) convertView.getTag();
		}

		StockDetail video = (StockDetail) videos.get(position);

		// 没有赞时隐藏赞的布局
		int good = video.getScore();
		// A non-zero score is wrapped in parentheses, so 7 shows as (7); both branches set
		// visibility because cells are recycled.
		if (good == 0) {
			viewHolder.goodView.setText("");
			viewHolder.goodLayout.setVisibility(View.GONE);
		} else {
			viewHolder.goodView.setText("(" + good + ")");
			viewHolder.goodLayout.setVisibility(View.VISIBLE);
		}
		viewHolder.videoNameView.setText(video.getName());
		// The view held as uploadTimeView receives the value returned by getStockName.
		viewHolder.uploadTimeView.setText(video.getStockName());

		return convertView;
	}

	final class EmVideoViewHolder {
		TextView videoNameView;
		TextView uploadTimeView;
		TextView goodView;
		View goodLayout;

		public EmVideoViewHolder(View convertView) {
			goodLayout = convertView.findViewById(R.id.llGood);
			goodView = (TextView) convertView.findViewById(R.id.tvGood);
			videoNameView = (TextView) convertView.findViewById(R.id.tvVideoName);
			uploadTimeView = (TextView) convertView.findViewById(R.id.tvUploadTime);
		}
	}
}
